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
        int WHAT = 1, WHAT2 = 2, WHAT3 = 3, WHAT4 = 4, WHAT5 = 5, WHAT6 = 6;
        // The factory reads page and tag when the request starts, not when it is registered, so
        // callers must set them before start().
        restartableFirst(WHAT, () -> {
                    return ApiService.getInstance().getMyNewList(page, tag);
                },
                (newsView, o) -> newsView.getNewListResult(o),
                (newsView, throwable) -> {
                    String error = getError(throwable);
                    newsView.showError(error);
                });
        restartableFirst(WHAT2, () -> {
                    return ApiService.getInstance().getNewsInfo(pid, tag);
                },
                (newsView, o) -> newsView.getNewInfoResult(o),
                (newsView, throwable) -> {
                    String error = getError(throwable);
                    newsView.showError(error);
                });
        restartableFirst(WHAT3, () -> {
                    return ApiService.getInstance().getNewsList(page, tag);
                },
                (newsView, o) -> newsView.getResult(o),
                (newsView, throwable) -> {
                    String error = getError(throwable);
                    newsView.showError(error);
                });
        restartableFirst(WHAT4, () -> {
                    return ApiService.getInstance().getNewsMent(pid, page, tag);
                },
                (newsView, o) -> newsView.getNewMent(o),
                (newsView, throwable) -> {
                    String error = getError(throwable);
                    newsView.showError(error);
                });
        restartableFirst(WHAT5, () -> {
                    return ApiService.getInstance().getPartyList(type, page, tag);
                },
                (newsView, o) -> newsView.getPartyList(o),
                (newsView, throwable) -> {
                    String error = getError(throwable);
                    newsView.showError(error);
                });
        restartableFirst(WHAT6, () -> {
                    return ApiService.getInstance().getPartyInfo(pid, tag);
                },
                (newsView, o) -> newsView.getPartyInfo(o),
                (newsView, throwable) -> {
                    String error = getError(throwable);
                    newsView.showError(error);
                });
    }


    /**
     * Fields are written before start(1) because the factory registered under id 1 reads them at
     * that moment.
     */
    public void getMyNewList(int mpage, String mtag) {
        page = mpage;
        tag = mtag;
        start(1);
    }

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


    public void toNewMent(String id, int mpage, String mtag) {
        pid = id;
        page = mpage;
        tag = mtag;
        start(4);
    }

    /**
     * type is read only by the request registered under id 5.
     */
    public void getPartyList(String mtype, int mpage, String mtag) {
        type = mtype;
        page = mpage;
        tag = mtag;
        start(5);
    }

    public void getPartyInfo(String id, String mtag) {
        pid = id;
        tag = mtag;
        start(6);
    }
}
