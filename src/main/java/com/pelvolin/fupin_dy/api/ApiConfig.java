package com.pelvolin.fupin_dy.api;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.mylibrary.utils.SPUtil;
import com.pelvolin.fupin_dy.MyApplication;
import com.squareup.picasso.Transformation;

/**
 * Values every request carries, and the server address.
 */
public class ApiConfig {
    /**
     * The system property "fupin.api" points the app at another server; it is read on each call.
     */
    public static String getApiUrl() {
        return System.getProperty("fupin.api", "http://api.server.example/rest.php");
    }

    /**
     * The uuid saved at login, or "" before login.
     */
    public static String getUUID() {
        return (String) SPUtil.get(MyApplication.get(), Parameter.KEY_UUID, "");
    }

    public static String getUserAgent() {
        return "android";
    }

    /**
     * Scales the picture to fit inside the view, keeping its proportions. A view not laid out yet
     * gets the picture unchanged.
     */
    public static Transformation setPicasso(final ImageView view) {
        return new Transformation() {
            @Override
            public Bitmap transform(Bitmap source) {
                int width = view.getWidth();
                int height = view.getHeight();
                if (width <= 0 || height <= 0) {
                    return source;
                }
                float scale = Math.min((float) width / source.getWidth(), (float) height / source.getHeight());
                int w = Math.max(1, Math.round(source.getWidth() * scale));
                int h = Math.max(1, Math.round(source.getHeight() * scale));
                Bitmap result = Bitmap.createScaledBitmap(source, w, h, true);
                if (result != source) {
                    source.recycle();
                }
                return result;
            }

            @Override
            public String key() {
                return "fit" + view.getWidth() + "x" + view.getHeight();
            }
        };
    }
}
