/*
 * Holds a response in public fields: errorcode, error, and a DataBean holding thumb_id and
 * thumb_url.
 */
package com.pelvolin.fupin_dy.bean;

public class MoreImageResult {


    public int errorcode;
    public String error;
    public DataBean data;

    public static class DataBean {

        public String thumb_id;
        public String thumb_url;
    }
}
