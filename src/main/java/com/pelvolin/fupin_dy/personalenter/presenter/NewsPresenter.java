/*
 * Runs six ApiService calls for a NewsView, each registered in onCreate as a numbered restartable
 * request. Each request has a factory that builds the call, a success callback that passes the
 * result to one view method, and an error callback. Each public method writes its arguments into
 * the shared page, pid, type and tag fields and then starts its id, so the factory reads those
 * values.
 */
package com.pelvolin.fupin_dy.personalenter.presenter;

import android.os.Bundle;

import com.pelvolin.fupin_dy.api.ApiService;
import com.pelvolin.fupin_dy.base.BasePresenter;
import com.pelvolin.fupin_dy.personalenter.view.NewsView;

public class NewsPresenter extends BasePresenter<NewsView> {


    /**
     * Each instance keeps its own page, pid and type, so a call on one instance does not change
     * what another instance's restarted request sends.
     */
    public int page;
    public String pid;
    public String type;


    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Each id here must match the literal passed to start() in the public methods below; for
        // example, getPartyInfo starts 6.
        // The factory reads page and tag when the request starts, not when it is registered, so
        // callers must set them before start().
        restartableFirst(1, () -> {
                    // Requests 1 and 3 both send page and tag, but they call different ApiService
                    // methods and report to different view methods (getNewListResult versus
                    // getResult).
                    return ApiService.getInstance().getMyNewList(page, tag);
                },
                (newsView, result) -> newsView.getNewListResult(result),
                (newsView, throwable) -> {
                    // The six error callbacks all do the same thing: getError turns the throwable
                    // into a string for showError. The view gets only the message, not which
                    // request failed.
                    String error = getError(throwable);
                    newsView.showError(error);
                });
        restartableFirst(2, () -> {
                    return ApiService.getInstance().getNewsInfo(pid, tag);
                },
                (newsView, result) -> newsView.getNewInfoResult(result),
                (newsView, throwable) -> {
                    String error = getError(throwable);
                    newsView.showError(error);
                });
        restartableFirst(3, () -> {
                    return ApiService.getInstance().getNewsList(page, tag);
                },
                (newsView, result) -> newsView.getResult(result),
                (newsView, throwable) -> {
                    String error = getError(throwable);
                    newsView.showError(error);
                });
        restartableFirst(4, () -> {
                    // Request 4 is the only one that reads pid and page together.
                    return ApiService.getInstance().getNewsMent(pid, page, tag);
                },
                (newsView, result) -> newsView.getNewMent(result),
                (newsView, throwable) -> {
                    String error = getError(throwable);
                    newsView.showError(error);
                });
        restartableFirst(5, () -> {
                    return ApiService.getInstance().getPartyList(type, page, tag);
                },
                (newsView, result) -> newsView.getPartyList(result),
                (newsView, throwable) -> {
                    String error = getError(throwable);
                    newsView.showError(error);
                });
        restartableFirst(6, () -> {
                    return ApiService.getInstance().getPartyInfo(pid, tag);
                },
                (newsView, result) -> newsView.getPartyInfo(result),
                (newsView, throwable) -> {
                    String error = getError(throwable);
                    newsView.showError(error);
                });
    }


    /**
     * Requests 1, 3, 4 and 5 share the page field, so each of those factories sees the value most
     * recently written by any of these methods.
     */
    public void getMyNewList(int mpage, String mtag) {
        page = mpage;
        tag = mtag;
        start(1);
    }

    /**
     * Requests 2, 4 and 6 share pid, and page keeps its old value here.
     */
    public void getNewsInfo(String id, String mtag) {
        pid = id;
        tag = mtag;
        start(2);
    }

    public void getNewList(int mpage, String mtag) {
        page = mpage;
        tag = mtag;
        start(3);
    }


    /**
     * All three inputs are assigned before start(4) because the factory reads pid, page and tag
     * when it runs.
     */
    public void toNewMent(String id, int mpage, String mtag) {
        pid = id;
        page = mpage;
        tag = mtag;
        start(4);
    }

    /**
     * This is the only method that writes type, and request 5 is the only reader of it.
     */
    public void getPartyList(String mtype, int mpage, String mtag) {
        type = mtype;
        page = mpage;
        tag = mtag;
        start(5);
    }

    /**
     * It sets the same fields as getNewsInfo but starts request 6, so the result goes to
     * getPartyInfo on the view.
     */
    public void getPartyInfo(String id, String mtag) {
        pid = id;
        tag = mtag;
        start(6);
    }
}
