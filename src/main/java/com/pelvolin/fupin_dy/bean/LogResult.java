/*
 * Holds one page of work logs as DataBean entries under data, with errorcode and error giving the
 * outcome.
 */
package com.pelvolin.fupin_dy.bean;

import java.util.List;

/**
 * Reply of com.official.log.list: one page of the user's work logs.
 */
public class LogResult {

    /**
     * An int left at 0 when unset, the value BasePresentActivity.isError returns true for.
     */
    private int errorcode;
    private String error;
    /**
     * Null until set, so a caller reading a reply that lacks data gets null here, not an empty
     * list.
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

        private String log_id;
        private String log_topic;
        private String log_content;
        private String log_addtime;
        /**
         * The status arrives only as its display name, with no status id beside it, unlike
         * project_status in ItemInfoResult, so code that branches on a log's status has to compare
         * this text.
         */
        private String log_status_name;

        public String getLog_id() {
            return log_id;
        }

        public void setLog_id(String log_id) {
            this.log_id = log_id;
        }

        public String getLog_topic() {
            return log_topic;
        }

        public void setLog_topic(String log_topic) {
            this.log_topic = log_topic;
        }

        public String getLog_content() {
            return log_content;
        }

        public void setLog_content(String log_content) {
            this.log_content = log_content;
        }

        public String getLog_addtime() {
            return log_addtime;
        }

        public void setLog_addtime(String log_addtime) {
            this.log_addtime = log_addtime;
        }

        public String getLog_status_name() {
            return log_status_name;
        }

        public void setLog_status_name(String log_status_name) {
            this.log_status_name = log_status_name;
        }
    }
}
