/*
 * Holds the selectable family members as DataBean entries of uid and uname under data, with
 * errorcode and error giving the outcome.
 */
package com.pelvolin.fupin_dy.bean;

import java.util.List;

/**
 * Reply of com.official.recogniser.helpfamily: the family members a help record can
 * name, uid being what help_fmily sends.
 */
public class HelpUIDResult {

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

        /**
         * uid is the value to send and uname the text to show for it; both are Strings left null
         * when unset.
         */
        private String uid;
        private String uname;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUname() {
            return uname;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }
    }
}
