/*
 * Holds the unread-count reply: a status code, an error text and an int count, each reading 0 or
 * null until set.
 */
package com.pelvolin.fupin_dy.bean;

/**
 * Reply of com.official.message.messagenum: data is the number of unread messages.
 */
public class MyNotileSumResult {

    private int errorcode;
    private String error;
    /**
     * Reads 0 when unset, which looks the same as a real count of zero.
     */
    private int data;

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

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
