/*
 * Loads a take-care detail page for a TakeCareCenterView through ApiService.getTakeCareDetail,
 * registered as restartable request 1. getTakeCareDetail stores page, assist_id and tag and then
 * starts that request. A result goes to getResult, and a failure goes through getError to
 * showError.
 */
package com.pelvolin.fupin_dy.personalenter.presenter;

import android.os.Bundle;

import com.pelvolin.fupin_dy.api.ApiService;
import com.pelvolin.fupin_dy.base.BasePresenter;
import com.pelvolin.fupin_dy.personalenter.view.TakeCareCenterView;

public class TakeCareCenterPresenter extends BasePresenter<TakeCareCenterView> {
    private String page;
    private String assist_id;
    private String tag;
    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        restartableFirst(1, () -> {
                    return ApiService.getInstance().getTakeCareDetail(page, assist_id, tag);
                },
                (takeCareCenterView, result) -> takeCareCenterView.getResult(result),
                (takeCareCenterView, throwable) -> {
                    String error = getError(throwable);
                    takeCareCenterView.showError(error);
                });



    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This cancels with the tag from the last getTakeCareDetail call, which is the same tag
        // the request was sent with.
        ApiService.getInstance().cancelRequest(tag);
    }


    public void getTakeCareDetail(String mpage, String massist_id, String mtag) {
        page = mpage;
        assist_id = massist_id;
        tag = mtag;
        start(1);
    }






}
