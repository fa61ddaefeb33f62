/*
 * Loads one care-detail record for a TakeCareDetailView. A caller passes an id and a tag to
 * getTakeCareDetail1, which stores them and starts request 1. The request registered in onCreate
 * reads those fields and sends the response to getResult, or the error text to showError.
 * onDestroy cancels requests under the stored tag.
 */
package com.pelvolin.fupin_dy.personalenter.presenter;

import android.os.Bundle;

import com.pelvolin.fupin_dy.api.ApiService;
import com.pelvolin.fupin_dy.base.BasePresenter;
import com.pelvolin.fupin_dy.personalenter.view.TakeCareDetailView;

/**
 * 关爱详情页面
 */

public class TakeCareDetailPresenter extends BasePresenter<TakeCareDetailView> {
    private String help_info_id;
    private String tag;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        restartableFirst(1, () ->
                ApiService.getInstance().getTakeCareDetail1(help_info_id,tag),
                TakeCareDetailView::getResult, (view, throwable) -> {
                    String error = getError(throwable);
                    view.showError(error);
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiService.getInstance().cancelRequest(tag);
    }

    public void getTakeCareDetail1(String help_info_id,String tag) {
        // Both fields must be set before start(1), because the request factory reads them only
        // when it runs.
        this.help_info_id =help_info_id;
        this.tag =tag;
        start(1);
    }
}
