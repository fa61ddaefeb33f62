/*
 * Holds a list response in public fields; data is a list of DataBean items with text fields and a
 * thumb list. ThumbBean sits at the top level here, so it is a separate type from other ThumbBean
 * classes.
 */
package com.pelvolin.fupin_dy.bean;

import java.util.List;

public class TakeCareFragmentResult {


    public int errorcode;
    public String error;
    public List<DataBean> data;

    public static class ThumbBean {

        public String id;
        public String path;
    }

    public static class DataBean {

        public String id;
        public String title;
        public String content;
        public String addtime;
        public List<ThumbBean> thumb;
    }
}
