/*
 * Sends a login request and an APK request for a login screen, registered in onCreate as
 * restartable requests with ids 1 and 2. Each result goes to a LoginView callback and each error
 * to showError. toLogin and toAPP set the fields the requests read, then start them.
 */
package com.pelvolin.fupin_dy.personalenter.presenter;

import android.os.Bundle;

import com.pelvolin.fupin_dy.api.ApiService;
import com.pelvolin.fupin_dy.base.BasePresenter;
import com.pelvolin.fupin_dy.personalenter.view.LoginView;

public class LoginPresenter extends BasePresenter<LoginView> {
    private String mobile;
    private String pwd;
    private String coord;
    /**
     * Both requests and onDestroy share this field, so cancelRequest gets the tag from the latest
     * toLogin or toAPP call, or null if neither ran.
     */
    private String tag;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        restartableFirst(1, () -> ApiService.getInstance().getLogin(mobile, pwd, coord, tag),
                LoginView::getResult, (view, throwable) -> {
                    String error = getError(throwable);
                    view.showError(error);
                });
        restartableFirst(2, () -> ApiService.getInstance().getAPK(tag),
                LoginView::getApk, (view, throwable) -> {
                    String error = getError(throwable);
                    view.showError(error);
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiService.getInstance().cancelRequest(tag);
    }

    public void toLogin(String mobile, String pwd, String coord, String tag) {
        this.mobile = mobile;
        this.pwd = pwd;
        this.coord = coord;
        this.tag = tag;
        start(1);
    }

    public void toAPP(String tag) {
        this.tag = tag;
        start(2);
    }
}
