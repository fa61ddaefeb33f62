/*
 * Holds a list under data whose entries are TypeResult.DataBean, with errorcode and error giving
 * the outcome; it declares no entry type of its own, so any change to that shared entry type
 * changes what this reply holds.
 */
package com.pelvolin.fupin_dy.bean;

import java.util.List;

/**
 * Reply of com.official.project.type read by ItemPresenter.toItemLable.
 */
public class ItemLabelResult {

    private int errorcode;
    private String error;
    private List<TypeResult.DataBean> data;

    public int getErrorcode() {
        return errorcode;
    }

    public void setErrorcode(int errorcode) {
        this.errorcode = errorcode;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public List<TypeResult.DataBean> getData() {
        return data;
    }

    public void setData(List<TypeResult.DataBean> data) {
        this.data = data;
    }
}
