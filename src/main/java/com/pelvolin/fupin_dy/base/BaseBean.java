/*
 * Public reply fields: success flag, then code, status, url and message as strings.
 */
package com.pelvolin.fupin_dy.base;

public class BaseBean {
    public boolean success;
    public String error_code;
    public String status;
    public String url;
    public String msg;
}
