/*
 * Loads home-screen data through ApiService under a tag given by the caller. The result goes to
 * HomeView, or the error is turned into a message by getError and shown.
 */
package com.pelvolin.fupin_dy.personalenter.presenter;

import android.os.Bundle;

import com.pelvolin.fupin_dy.api.ApiService;
import com.pelvolin.fupin_dy.base.BasePresenter;
import com.pelvolin.fupin_dy.personalenter.view.HomeView;

public class HomePresenter extends BasePresenter<HomeView> {
    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // No tag field is declared in this class, so this lambda reads the tag inherited from
        // BasePresenter, which toHomeResult sets before start(1).
        restartableFirst(1,
                () -> ApiService.getInstance().getHomeResult(tag),
                (view, result) -> {
                    view.getResult(result);
                },
                (view, throwable) -> {
                    String error = getError(throwable);
                    view.showError(error);
                });
    }
    public void toHomeResult(String tag) {
        this.tag = tag;
        start(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests under the tag that toHomeResult stored most recently.
        ApiService.getInstance().cancelRequest(tag);
    }

}
