/*
 * Holds one page of notices: a status code, an error text and a list of rows, each with a notice
 * id, topic, content and add time kept as raw strings.
 */
package com.pelvolin.fupin_dy.bean;

import java.util.List;

/**
 * Reply of com.official.notice.index: one page of notices.
 */
public class NoticeResult {

    private int errorcode;
    private String error;
    /**
     * Null until set; iterate only after checking.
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
         * The id field is named not_id here, while the message replies use notice_id and send_id,
         * so code moving between them must map the names.
         */
        private String not_id;
        private String not_topic;
        private String not_content;
        private String not_addtime;

        public String getNot_id() {
            return not_id;
        }

        public void setNot_id(String not_id) {
            this.not_id = not_id;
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
    }
}
