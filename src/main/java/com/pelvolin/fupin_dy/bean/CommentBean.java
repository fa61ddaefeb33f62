/*
 * Holds only errorcode and error, the same two fields as BeanResult; an errorcode that is never
 * set stays 0, the value BasePresentActivity.isError returns true for.
 */
package com.pelvolin.fupin_dy.bean;

/**
 * Reply of com.official.comment.add. Only the outcome is read.
 */
public class CommentBean {

    private int errorcode;
    private String error;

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
}
