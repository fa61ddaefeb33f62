/*
 * Loads the take-care list for a screen. takeCareList stores the page, recogniser id, type and
 * tag, then starts request 1. The factory registered in onCreate reads those fields and sends the
 * TakeCareListResult, or an error text, to HelpCenterView. onDestroy cancels calls under the
 * stored tag.
 */
package com.pelvolin.fupin_dy.personalenter.presenter;

import android.os.Bundle;

import com.pelvolin.fupin_dy.api.ApiService;
import com.pelvolin.fupin_dy.base.BasePresenter;
import com.pelvolin.fupin_dy.bean.TakeCareListResult;
import com.pelvolin.fupin_dy.personalenter.view.HelpCenterView;

public class HelpCenterPresenter extends BasePresenter<HelpCenterView>{
    private String page;
    private String recogniser_id;
    private String type;
    private String tag;
    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        restartableFirst(1,
                () -> ApiService.getInstance().takeCareList(page,recogniser_id,type,tag),
                (HelpCenterView view, TakeCareListResult result) -> {
                    view.getResult(result);
                },
                (view, throwable) -> {
                    String error = getError(throwable);
                    view.showError(error);

                }
        );
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiService.getInstance().cancelRequest(tag);
    }
    public void takeCareList(String page, String recogniser_id, String type, String tag) {
        this.page=page;
        this.recogniser_id=recogniser_id;
        this.type=type;
        this.tag=tag;
        // The fields must be assigned before this call, because the id 1 factory reads them only
        // when it runs.
        start(1);
    }
}
