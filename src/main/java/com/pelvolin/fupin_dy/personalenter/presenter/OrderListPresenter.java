/*
 * Stores order-list query values for an OrderListView and cancels ApiService requests by tag when
 * the presenter is destroyed. getOrderlistData assigns its four arguments and then calls start(1).
 */
package com.pelvolin.fupin_dy.personalenter.presenter;

import android.os.Bundle;

import com.pelvolin.fupin_dy.api.ApiService;
import com.pelvolin.fupin_dy.base.BasePresenter;
import com.pelvolin.fupin_dy.personalenter.view.OrderListView;

public class OrderListPresenter extends BasePresenter<OrderListView> {
    private String orderTye;
    private String page;
    private String pageSize;
    private String tag;
    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only getOrderlistData sets tag, so this cancel uses the tag from its last call.
        ApiService.getInstance().cancelRequest(tag);
    }



    public void getOrderlistData(String mOrderTye, String mpage, String mpageSize, String mtag) {
        orderTye = mOrderTye;
        page = mpage;
        pageSize = mpageSize;
        tag = mtag;
        start(1);

    }
}
