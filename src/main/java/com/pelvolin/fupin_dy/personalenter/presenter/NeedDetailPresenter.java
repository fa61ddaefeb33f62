/*
 * Loads a need's detail and sends an assist rating through ApiService, passing each result, or an
 * error message, to the attached view. Each public method copies its arguments into fields and
 * then starts a request registered in onCreate, whose factory lambda reads those fields.
 */
package com.pelvolin.fupin_dy.personalenter.presenter;

import android.os.Bundle;

import com.pelvolin.fupin_dy.api.ApiService;
import com.pelvolin.fupin_dy.base.BasePresenter;
import com.pelvolin.fupin_dy.personalenter.view.NeedDetailView;

public class NeedDetailPresenter extends BasePresenter<NeedDetailView>{

    /**
     * Request arguments shared between the public methods and the factory lambdas; they hold the
     * values from the latest call.
     */
    private String assist_id;
    private String id;
    private String type;
    private String content;
    private String tag;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Ids 1 and 2 must match the start calls in getNeedDetail and getAssist_rate.
        restartableFirst(1, () -> ApiService.getInstance().getNeedDetail(assist_id,tag),
                (needDetailView, needHelpDetailResult) -> {
                   needDetailView.getResult(needHelpDetailResult);
                },
                (needDetailView, throwable) -> {
                    String message = getError(throwable);
                    needDetailView.showError(message);
                });
        restartableFirst(2, () -> ApiService.getInstance().getAssist_rate(id,type,content,tag),
                (needDetailView, emptyResult) -> {
                    needDetailView.getAssist_rate(emptyResult);
                },
                (needDetailView, throwable) -> {
                    String message = getError(throwable);
                    needDetailView.showError(message);
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the tag from the most recent getNeedDetail or getAssist_rate call is cancelled,
        // since both overwrite the same field.
        ApiService.getInstance().cancelRequest(tag);
    }

    public void getNeedDetail(String assist_id, String tag){
        // Fields are set before start(1) because the factory reads them when the request runs.
        this.assist_id=assist_id;
        this.tag = tag;
        start(1);
    }

    public void getAssist_rate(String id,String type,String content,String tag){
        this.id=id;
        this.type=type;
        this.content=content;
        // This overwrites the tag set by getNeedDetail, so both requests share one tag value.
        this.tag = tag;
        start(2);
    }
}
