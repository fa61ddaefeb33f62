/*
 * Base Rx presenter that turns a failed request's Throwable into a short Chinese message for
 * display. getError logs the throwable, tests it against five exception types in order, and
 * returns the text for the first match. Anything else falls back to a generic data-error text.
 */
package com.pelvolin.fupin_dy.base;

import android.util.Log;

import com.alibaba.fastjson.JSONException;
import com.android.mylibrary.exceptions.NetworkUnknownException;
import com.android.mylibrary.exceptions.ServerErrorException;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import nucleus.presenter.RxPresenter;

public class BasePresenter<View> extends RxPresenter<View> {

    /**
     * Each presenter keeps the tag of its own latest request.
     */
    public String tag;

    /**
     * The first matching instanceof wins, so a subclass of an earlier type gets that earlier
     * message. A null throwable throws at the first Log call.
     */
    public String getError(Throwable throwable) {
        Log.e("异常返回值", throwable.toString());
        String error = "";
        if (throwable instanceof ServerErrorException) {
            error = "服务器异常";
        } else if (throwable instanceof NetworkUnknownException) {
            error = "未知错误";
        } else if (throwable instanceof JSONException) {
            Log.e("异常", throwable.toString());
            error = "数据解析异常";
        } else if (throwable instanceof UnknownHostException) {
            error = "网络连接异常";
        } else if (throwable instanceof SocketTimeoutException) {
            error = "网络差请重试";
        } else {
            error = "数据异常";
        }
        return error;
    }
}
