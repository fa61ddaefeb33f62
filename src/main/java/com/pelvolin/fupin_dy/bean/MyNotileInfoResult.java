/*
 * Holds the decoded reply for one message's detail: a status code, an error text and one DataBean
 * with the message and the list of replies sent to it. Nothing here checks or converts values.
 * Every field is a plain String, int or List that keeps its Java default (0 or null) until a
 * setter assigns it, so a caller reading data or reply must allow for null.
 */
package com.pelvolin.fupin_dy.bean;

import java.util.List;

/**
 * Reply of com.official.message.detail: one message, and the replies sent to it.
 */
public class MyNotileInfoResult {

    /**
     * Status of the call; as an int it reads 0 when never set. The activities here pass it to
     * isError and take their success branch when that returns true.
     */
    private int errorcode;
    /**
     * Text sent with the status; the activities here toast this field when a call fails.
     */
    private String error;
    /**
     * Null when never set, so check it before reading the message fields.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String send_id;
        private String notice_id;
        private String not_topic;
        private String not_content;
        /**
         * The add time stays the raw string; nothing parses it into a date.
         */
        private String not_addtime;
        private String not_user_name;
        /**
         * Replies in the order given, each a content and time pair; null if never set, empty if
         * set to an empty list.
         */
        private List<ReplyBean> reply;

        public String getSend_id() {
            return send_id;
        }

        public void setSend_id(String send_id) {
            this.send_id = send_id;
        }

        public String getNotice_id() {
            return notice_id;
        }

        public void setNotice_id(String notice_id) {
            this.notice_id = notice_id;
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

        public String getNot_user_name() {
            return not_user_name;
        }

        public void setNot_user_name(String not_user_name) {
            this.not_user_name = not_user_name;
        }

        public List<ReplyBean> getReply() {
            return reply;
        }

        public void setReply(List<ReplyBean> reply) {
            this.reply = reply;
        }

        public static class ReplyBean {

            private String reply_content;
            private String reply_addtime;

            public String getReply_content() {
                return reply_content;
            }

            public void setReply_content(String reply_content) {
                this.reply_content = reply_content;
            }

            public String getReply_addtime() {
                return reply_addtime;
            }

            public void setReply_addtime(String reply_addtime) {
                this.reply_addtime = reply_addtime;
            }
        }
    }
}
