/*
 * Holds one page of the message list: a status code, an error text and a list of message rows,
 * each row a plain set of string fields with no checks or conversions.
 */
package com.pelvolin.fupin_dy.bean;

import java.util.List;

/**
 * Reply of com.official.message.messagelist: one page of the user's messages. is_read
 * is "1" once the message was opened.
 */
public class MyNotileResult {

    private int errorcode;
    private String error;
    /**
     * Rows of the page in the order given; null until set, so check before iterating.
     */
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

        /**
         * Message id; the detail reply carries a field of the same name.
         */
        private String send_id;
        private String not_topic;
        private String not_content;
        private String not_addtime;
        /**
         * Kept as a string, so test it against "1" as text rather than parsing a number; null when
         * the field was never set.
         */
        private String is_read;

        public String getSend_id() {
            return send_id;
        }

        public void setSend_id(String send_id) {
            this.send_id = send_id;
        }

        public String getNot_topic() {
            return not_topic;
        }

        public void setNot_topic(String not_topic) {
            this.not_topic = not_topic;
        }

        public String getNot_content() {
            return not_content;
        }

        public void setNot_content(String not_content) {
            this.not_content = not_content;
        }

        public String getNot_addtime() {
            return not_addtime;
        }

        public void setNot_addtime(String not_addtime) {
            this.not_addtime = not_addtime;
        }

        public String getIs_read() {
            return is_read;
        }

        public void setIs_read(String is_read) {
            this.is_read = is_read;
        }
    }
}
