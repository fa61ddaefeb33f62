/*
 * Reply model for a list of recognisers. An errorcode and error text wrap a list of DataBean rows.
 * Each row carries an id, name, property, reason, standard and an int count. The class has plain
 * getters and setters and no other logic.
 */
package com.pelvolin.fupin_dy.bean;

import java.util.List;

public class CunWuListResult {
    /**
     * errorcode : 0
     * error :
     * data : [{"recogniser_id":"...","recogniser_name":"...","recogniser_property":"监督员","recogniser_reason":"代表媒体","recogniser_count":0}]
     */

    private int errorcode;
    private String error;
    /**
     * Null until set, with no empty-list default, so check it before iterating.
     */
    private List<DataBean> data;

    /**
     * errorcode is an int, so it reads 0 until set; isError in BasePresentFragment treats 0 as
     * success.
     */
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

    /**
     * One row; recogniser_count is its only int field, and every other field is a String.
     */
    public static class DataBean {
        /**
         * recogniser_id
         * recogniser_name
         * recogniser_property : 监督员
         * recogniser_reason : 代表媒体
         * recogniser_count : 0
         */

        private String recogniser_id;
        private String recogniser_name;
        private int recogniser_count;
        private String recogniser_property;
        private String recogniser_reason;
        /**
         * Not in the sample reply above, so it stays null whenever it is never set.
         */
        private String  recogniser_standard;

        public String getRecogniser_standard() {
            return recogniser_standard;
        }

        public void setRecogniser_standard(String recogniser_standard) {
            this.recogniser_standard = recogniser_standard;
        }

        public String getRecogniser_id() {
            return recogniser_id;
        }

        public void setRecogniser_id(String recogniser_id) {
            this.recogniser_id = recogniser_id;
        }

        public String getRecogniser_name() {
            return recogniser_name;
        }

        public void setRecogniser_name(String recogniser_name) {
            this.recogniser_name = recogniser_name;
        }

        public int getRecogniser_count() {
            return recogniser_count;
        }

        public void setRecogniser_count(int recogniser_count) {
            this.recogniser_count = recogniser_count;
        }

        public String getRecogniser_property() {
            return recogniser_property;
        }

        public void setRecogniser_property(String recogniser_property) {
            this.recogniser_property = recogniser_property;
        }

        public String getRecogniser_reason() {
            return recogniser_reason;
        }

        public void setRecogniser_reason(String recogniser_reason) {
            this.recogniser_reason = recogniser_reason;
        }
    }
}
