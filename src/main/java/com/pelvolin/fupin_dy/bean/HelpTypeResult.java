/*
 * Holds a list of types as DataBean entries of id and name, with errorcode and error giving the
 * outcome.
 */
package com.pelvolin.fupin_dy.bean;

import java.util.List;

/**
 * Reply of the type lists (recogniser.helptype, recogniser.type) and of
 * recogniser.typecount, which also fills type_count.
 */
public class HelpTypeResult {

    private int errorcode;
    private String error;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String type_id;
        private String type_name;
        /**
         * An int, unlike the String ids and names, so a reply that leaves it out, as the lists
         * without counts do, gives 0 rather than null; a 0 therefore cannot tell a type with no
         * entries from a list that sends no counts.
         */
        private int type_count;

        public String getType_id() {
            return type_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public int getType_count() {
            return type_count;
        }

        public void setType_count(int type_count) {
            this.type_count = type_count;
        }
    }
}
