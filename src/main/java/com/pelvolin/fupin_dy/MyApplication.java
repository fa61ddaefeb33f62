/*
 * Sets up process-wide state when the app starts. It records the application instance for static
 * access through get(), loads the language setting, then starts JPush push delivery only when a
 * stored flag allows it. Push setup reads two preference values through SPUtil: the on/off flag
 * under Parameter.KEY_JPush and an alias under Parameter.PUSH_TAG. The alias is registered only
 * when it is non-empty. Last, it registers two GlideImageLoader instances with NineGridView, one
 * for grid images and one for the preview, which differ only in decode size.
 */
package com.pelvolin.fupin_dy;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.android.mylibrary.utils.SPUtil;
import com.bumptech.glide.Glide;
import com.pelvolin.fupin_dy.api.Parameter;
import com.pelvolin.fupin_dy.personalenter.util.LanguageConfig;
import com.lzy.ninegrid.NineGridView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.Set;

import org.litepal.LitePalApplication;

//MyApplication继承 LitePalApplication 初始化数据库
public class MyApplication extends LitePalApplication {
    /**
     * Null until onCreate runs; get() returns this field as it stands, so calls made before that
     * see null.
     */
    private static MyApplication _instance;
    private static Context mContext;
    /**
     * Built once when the class loads and ends with a separator, so a file name can be appended
     * directly.
     */
    public static final String DEFAULT_SAVE_PATH = Environment.getExternalStorageDirectory() + File.separator + "FuPin" + File.separator;

    public static MyApplication get() {
        return _instance;
    }


    public void onCreate() {
        super.onCreate();
        // For an Application the application context is the instance itself, which is why this
        // cast succeeds.
        _instance = (MyApplication) getApplicationContext();
        mContext = getApplicationContext();
        LanguageConfig.loadLanguage(this);
        //umeng相关的统计代码，可用来测试
        MobclickAgent.setDebugMode(true);
        // Any exception from reading the preferences or starting push is caught below and dropped,
        // so the NineGridView loaders after this block are still registered.
        try {
            //JPushFlay 为 1 的时候开启移动推送，未设置时默认开启
            String JPushFlay = (String) SPUtil.get(mContext, Parameter.KEY_JPush, "1");
            // Defaults to an empty string, which the isEmpty check below treats as "no alias".
            String push_tag = (String) SPUtil.get(mContext, Parameter.PUSH_TAG, "");
            if (JPushFlay.equals("1")) {
                // 初始化 JPush
                if (JPushInterface.isPushStopped(mContext)) {
                    JPushInterface.resumePush(mContext);
                }
                JPushInterface.init(mContext);
                //清除所有通知
                JPushInterface.clearAllNotifications(mContext);
                JPushInterface.setDebugMode(true);
                // TextUtils.isEmpty is true for both null and "", so either one skips alias
                // registration.
                if (!TextUtils.isEmpty(push_tag)) {
                    JPushInterface.setAlias(mContext, push_tag, new TagAliasCallback() {
                        // The result code, alias and tag set handed back here are ignored.
                        @Override
                        public void gotResult(int i, String s, Set<String> set) {

                        }
                    });
                }

            }
        } catch (Exception e) {
        }

        //NineGridView主要用于九宫格布局的图片展示
        NineGridView.setImageLoader(new MyApplication.GlideImageLoader(1));
        // Tag 0 gives the 480 by 800 preview loader; the grid loader registered just above uses
        // tag 1 and 400 by 400.
        NineGridView.setPreViewImageLoader(new MyApplication.GlideImageLoader(0));



    }

    /**
     * Loader whose tag picks the decode size: 1 means 400 by 400, and any other value means 480 by
     * 800. Both sizes show default_info while loading and on failure, and skip the fade animation.
     */
    private class GlideImageLoader implements NineGridView.ImageLoader {
        int tag;

        public GlideImageLoader(int tag) {
            this.tag = tag;
        }


        @Override
        public void onDisplayImage(Context context, ImageView imageView, String url) {


            if (tag == 1)
                Glide.with(context)
                        .load(url)
                        .dontAnimate()
                        .placeholder(R.drawable.default_info)
                        .error(R.drawable.default_info)
                        .override(400, 400)
                        .into(imageView);
            else {
                Glide.with(context)
                        .load(url)
                        .dontAnimate()
                        .placeholder(R.drawable.default_info)
                        .error(R.drawable.default_info)
                        .override(480, 800)
                        .into(imageView);
            }
        }


        @Override
        public Bitmap getCacheImage(String url) {
            // Returns null for every url, so no cached bitmap is offered to NineGridView.
            return null;
        }
    }
}
