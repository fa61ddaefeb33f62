/*
 * Runs a log screen's list, detail and delete requests, registered in onCreate as restartable
 * requests with ids 1, 2 and 3. Each public method copies its arguments into fields and then
 * starts the matching id. Results reach the matching LogView callback, and failures reach
 * showError as a message.
 */
package com.pelvolin.fupin_dy.personalenter.presenter;

import android.os.Bundle;

import com.pelvolin.fupin_dy.api.ApiService;
import com.pelvolin.fupin_dy.base.BasePresenter;
import com.pelvolin.fupin_dy.personalenter.view.LogView;

public class LogPresenter extends BasePresenter<LogView> {
    /**
     * Each instance keeps its own id and page. Both the detail and delete requests read id.
     */
    private String id;
    private String page;
    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // These factory lambdas read page, id and tag when a request runs, not at registration, so
        // they see whatever the last public call stored.
        restartableFirst(1, () -> ApiService.getInstance().getLogList(page, tag),
                LogView::getResult, (view, throwable) -> {
                    String error = getError(throwable);
                    view.showError(error);
                });
        restartableFirst(2, () -> ApiService.getInstance().getLogInfo(id, tag),
                LogView::getLogInfo, (view, throwable) -> {
                    String error = getError(throwable);
                    view.showError(error);
                });
        restartableFirst(3, () -> ApiService.getInstance().getDelLog(id, tag),
                LogView::getDelLog, (view, throwable) -> {
                    String error = getError(throwable);
                    view.showError(error);
                });
    }

     //获取日志列表
    public void getLogList(String s, String tag) {
        page = s;
        this.tag = tag;
        // start(1) has to come after the assignments above, or the request would use the previous
        // page and tag.
        start(1);
    }

    public void toLogInfo(String id, String tag) {
        this.id = id;
        this.tag = tag;
        start(2);
    }

    public void toDelLog(String log_id, String tag) {
        id = log_id;
        this.tag = tag;
        start(3);
    }
}
