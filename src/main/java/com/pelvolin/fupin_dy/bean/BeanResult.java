package com.pelvolin.fupin_dy.bean;

/**
 * Reply of the calls whose data is not read: errorcode 0 is success, and error is the
 * message to show either way.
 */
public class BeanResult {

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
