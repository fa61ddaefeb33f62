/*
 * Holds the household's family members as DataBean entries under data, with errorcode and error
 * giving the outcome; every member field, age included, is a String, so nothing numeric is parsed
 * here and any arithmetic on age needs a conversion that can fail on text.
 */
package com.pelvolin.fupin_dy.bean;

import java.util.List;

/**
 * Reply of com.official.recogniser.family: the household's family members.
 */
public class HelpMenberResult {

    /**
     * An int left at 0 when unset, the value BasePresentActivity.isError returns true for, so a
     * reply without errorcode reads the same as success.
     */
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

        private String family_id;
        private String family_name;
        private String family_relationship;
        /**
         * Age arrives as a String, not an int, so an empty or non-numeric value reaches the caller
         * unchanged instead of failing while the reply is filled.
         */
        private String family_age;
        private String family_health;

        public String getFamily_id() {
            return family_id;
        }

        public void setFamily_id(String family_id) {
            this.family_id = family_id;
        }

        public String getFamily_name() {
            return family_name;
        }

        public void setFamily_name(String family_name) {
            this.family_name = family_name;
        }

        public String getFamily_relationship() {
            return family_relationship;
        }

        public void setFamily_relationship(String family_relationship) {
            this.family_relationship = family_relationship;
        }

        public String getFamily_age() {
            return family_age;
        }

        public void setFamily_age(String family_age) {
            this.family_age = family_age;
        }

        public String getFamily_health() {
            return family_health;
        }

        public void setFamily_health(String family_health) {
            this.family_health = family_health;
        }
    }
}
