/*
 * Holds one page of comments under data, with errorcode and error giving the outcome. Each
 * DataBean's comment_reply holds further DataBean entries, so a comment and its answers share one
 * type and the tree has no depth limit in the type itself.
 */
package com.pelvolin.fupin_dy.bean;

import java.util.List;

/**
 * Reply of com.official.comment.list: one page of comments on the thing ext_id names.
 * comment_reply holds the answers to a comment, in the same shape.
 */
public class CommentResult {

    /**
     * An int left at 0 when nothing sets it, and 0 is the value BasePresentActivity.isError
     * returns true for.
     */
    private int errorcode;
    private String error;
    /**
     * Left null when nothing sets it, so a caller iterating the page has to allow for null as well
     * as an empty list.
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

    /**
     * One comment; the same class also describes a reply, so code walking comment_reply can
     * recurse with the same getters at every level.
     */
    public static class DataBean {

        private String comment_id;
        private String comment_user_name;
        private String comment_content;
        private String comment_addtime;
        /**
         * Null when not set, like every reference field here, so a comment with no answers can
         * give null or an empty list, and recursive code meets that case at each level.
         */
        private List<DataBean> comment_reply;

        public String getComment_id() {
            return comment_id;
        }

        public void setComment_id(String comment_id) {
            this.comment_id = comment_id;
        }

        public String getComment_user_name() {
            return comment_user_name;
        }

        public void setComment_user_name(String comment_user_name) {
            this.comment_user_name = comment_user_name;
        }

        public String getComment_content() {
            return comment_content;
        }

        public void setComment_content(String comment_content) {
            this.comment_content = comment_content;
        }

        public String getComment_addtime() {
            return comment_addtime;
        }

        public void setComment_addtime(String comment_addtime) {
            this.comment_addtime = comment_addtime;
        }

        public List<DataBean> getComment_reply() {
            return comment_reply;
        }

        public void setComment_reply(List<DataBean> comment_reply) {
            this.comment_reply = comment_reply;
        }
    }
}
