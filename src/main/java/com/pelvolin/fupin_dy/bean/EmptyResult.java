/*
 * Public-field reply with errorcode, error text and an untyped List<?> for data.
 */
package com.pelvolin.fupin_dy.bean;

import java.util.List;

public class EmptyResult {


    /**
     * errorcode : 0
     * data : []
     * error :
     */

    public int errorcode;
    public String error;
    public List<?> data;

}
