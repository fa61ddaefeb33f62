/*
 * Holds a response with code and message at the top and a ResultEntity of errno, error and file,
 * all public fields.
 */
package com.pelvolin.fupin_dy.bean;

public class UpLoaderImageBean {


    public ResultEntity result;
    public int code;
    public String message;

    public static class ResultEntity {
        public int errno;
        public String error;
        public String file;
    }
}
