/*
 * Holds one detail response in public fields with no methods: errorcode, error, and a DataBean of
 * String fields plus two lists, thumb and info_list. Any field can be read or replaced directly,
 * and the lists are null until assigned.
 */
package com.pelvolin.fupin_dy.bean;

import java.util.List;

public class NeedHelpDetailResult {


    public int errorcode;
    public String error;
    public DataBean data;

    public static class DataBean {

        public String age;
        public String department_name;
        public String help_name;
        public String member;
        public String help_type_name;
        public String content;
        public String status;
        public String help_type;
        public String assist_rate;
        public String id;
        public String addtime;
        public String department;
        public List<ThumbBean> thumb;
        public List<InfoListBean> info_list;

        public static class ThumbBean {

            public String id;
            public String path;
        }

        public static class InfoListBean {

            public String id;
            public String content;
            public String addtime;
            public String department;
            /**
             * Declared as Object, so its runtime type depends on what was assigned; check the type
             * before casting.
             */
            public Object refused;
        }
    }
}
