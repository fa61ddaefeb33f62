/*
 * Reply model for a list of feedback items in summary form, where errorcode and error text wrap
 * DataBean rows. Each row shares appeal_id and five other fields with FeedbackInfoResult.DataBean.
 * It lacks that class's content, mobile, department, reply text and attachments.
 */
package com.pelvolin.fupin_dy.bean;

import java.util.List;

public class FeedbackListResult {

    /**
     * errorcode : 0
     * error :
     * data : [{"appeal_id":"644","appeal_topic":"反馈信息","appeal_recogniser_name":"...","appeal_status_name":"已回复","appeal_is_answer":"1","appeal_addtime":"2015-10-23 20:41:36"}]
     */

    private int errorcode;
    private String error;
    /**
     * Null until set, with no empty-list default, so check it before iterating.
     */
    private List<DataBean> data;

    /**
     * An int that reads 0 until set, which isError treats as success.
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

    public static class DataBean {
        /**
         * appeal_id : 667
         * appeal_topic : aaaaaaa
         * appeal_recogniser_name
         * appeal_status_name : 未回复
         * appeal_is_answer : 0
         * appeal_addtime : 2015-11-11 20:59:25
         */

        private String appeal_id;
        private String appeal_topic;
        private String appeal_recogniser_name;
        private String appeal_status_name;
        /**
         * A String; in the samples, "1" appears with the replied status name and "0" with the
         * unreplied one.
         */
        private String appeal_is_answer;
        private String appeal_addtime;

        public String getAppeal_id() {
            return appeal_id;
        }

        public void setAppeal_id(String appeal_id) {
            this.appeal_id = appeal_id;
        }

        public String getAppeal_topic() {
            return appeal_topic;
        }

        public void setAppeal_topic(String appeal_topic) {
            this.appeal_topic = appeal_topic;
        }

        public String getAppeal_recogniser_name() {
            return appeal_recogniser_name;
        }

        public void setAppeal_recogniser_name(String appeal_recogniser_name) {
            this.appeal_recogniser_name = appeal_recogniser_name;
        }

        public String getAppeal_status_name() {
            return appeal_status_name;
        }

        public void setAppeal_status_name(String appeal_status_name) {
            this.appeal_status_name = appeal_status_name;
        }

        public String getAppeal_is_answer() {
            return appeal_is_answer;
        }

        public void setAppeal_is_answer(String appeal_is_answer) {
            this.appeal_is_answer = appeal_is_answer;
        }

        public String getAppeal_addtime() {
            return appeal_addtime;
        }

        public void setAppeal_addtime(String appeal_addtime) {
            this.appeal_addtime = appeal_addtime;
        }
    }
}
