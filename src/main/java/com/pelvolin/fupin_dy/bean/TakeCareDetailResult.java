/*
 * Holds one detail response in public fields: errorcode, error, and a DataBean of id, title,
 * content, addtime and a thumb list whose ThumbBean items hold an id and a path.
 */
package com.pelvolin.fupin_dy.bean;

import java.util.List;

public class TakeCareDetailResult {


    public int errorcode;
    public String error;
    public DataBean data;

    public static class DataBean {

        public String id;
        public String title;
        public String content;
        public String addtime;
        public List<ThumbBean> thumb;

        public static class ThumbBean {

            public String id;
            public String path;
        }
    }
}
