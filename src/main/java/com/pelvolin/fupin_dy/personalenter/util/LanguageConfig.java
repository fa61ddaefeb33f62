/*
 * Stores the app language ("zh" or "uy") in preferences through SPUtil and applies it to the
 * resource configuration. isChinese and isUygur each reread the stored value, which defaults to
 * "zh", and overwrite the static language field as a side effect. setLanguage saves the new code
 * first and then chooses the locale from the saved value.
 */
package com.pelvolin.fupin_dy.personalenter.util;

import android.content.Context;
import android.content.res.Configuration;

import com.android.mylibrary.utils.SPUtil;

import java.util.Locale;

public class LanguageConfig {


    public static   String language="zh";

    public static final String KEY_LANGUAGE = "language";
    //汉语
    public static final String CHINESE = "zh";
    //维吾尔语
    public static final String UYGUR = "uy";

    /**
     * Both checks assign the stored string to language, so an unknown stored value is written back
     * unchanged and the locale is left as it was.
     */
    public static void loadLanguage(Context context){
        if (isChinese(context)){
            language = CHINESE;
        }else if (isUygur(context)){
            language = UYGUR;
        }
        setLanguage(context,language);
    }


    public static void setLanguage(Context context, String language) {
        LanguageConfig.language = language;
        SPUtil.putAndApply(context, KEY_LANGUAGE, language);
        // The preference is written before isChinese reads it back, so the locale follows the
        // argument; "uy" maps to Locale.US here.
        Configuration configuration = context.getResources().getConfiguration();
        if (isChinese(context)){
            configuration.locale=Locale.SIMPLIFIED_CHINESE;
        }else if (isUygur(context)){
            configuration.locale=Locale.US;
        }
        context.getResources().updateConfiguration(
                configuration,
                context.getResources().getDisplayMetrics());
    }


    public static boolean isChinese(Context context) {
        language = (String) SPUtil.get(context, KEY_LANGUAGE, LanguageConfig.CHINESE);
        return language.equals(LanguageConfig.CHINESE);
    }

    public static boolean isUygur(Context context) {
        language = (String) SPUtil.get(context, KEY_LANGUAGE, LanguageConfig.CHINESE);
        return language.equals(LanguageConfig.UYGUR);
    }

}
