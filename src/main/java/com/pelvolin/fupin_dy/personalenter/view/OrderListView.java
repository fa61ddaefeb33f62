/*
 * Implements BaseView for OrderListResult. Each of its four callbacks has an empty body and
 * returns without doing anything.
 */
package com.pelvolin.fupin_dy.personalenter.view;

import com.pelvolin.fupin_dy.base.BaseView;
import com.pelvolin.fupin_dy.bean.OrderListResult;

/**
 * 订单列表
 */

public class OrderListView implements BaseView<OrderListResult> {
    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void getResult(OrderListResult data) {

    }

    @Override
    public void showError(String errMsg) {

    }
}
