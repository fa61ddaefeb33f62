/*
 * Holds a list response in public fields: errorcode, error, and a list of DataBean items carrying
 * help_type, content, addtime, member, status and a thumb list of id and path pairs.
 */
package com.pelvolin.fupin_dy.bean;

import java.util.List;

public class TakeCareListResult {

    public int errorcode;
    public String error;
    public List<DataBean> data;

    public static class DataBean {

        public String id;
        public String help_type;
        public String content;
        public String addtime;
        public String member;
        public String status;
        public List<ThumbBean> thumb;

        public static class ThumbBean {

            public String id;
            public String path;
        }
    }
}
