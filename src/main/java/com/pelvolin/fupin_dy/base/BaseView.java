/*
 * View callbacks: show or dismiss progress, receive a result of type T, or show an error message.
 */
package com.pelvolin.fupin_dy.base;

/**
 * Base View
 */

public interface BaseView<T> {

    void showProgress();

    void dismissProgress();

    void getResult(T data);

    void showError(String errorMsg);
}
