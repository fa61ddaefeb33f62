package com.pelvolin.fupin_dy.bean;

/**
 * Reply of com.official.article.detail: one policy article, shaped as a row of the article list.
 */
public class PartyInfoResult {

    private int errorcode;
    private String error;
    private PartyResult.DataBean data;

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

    public PartyResult.DataBean getData() {
        return data;
    }

    public void setData(PartyResult.DataBean data) {
        this.data = data;
    }
}
