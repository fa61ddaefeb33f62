/*
 * Holds a response of five summary counts inside DataEntity, next to the int errorcode and String
 * error. The outer class and DataEntity only store and return what their setters receive, so data
 * is null and every count is 0 until set.
 */
package com.pelvolin.fupin_dy.bean;

public class HomeResult {


    private int errorcode;
    private String error;
    private DataEntity data;

    public void setErrorcode(int errorcode) {
        this.errorcode = errorcode;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public int getErrorcode() {
        return errorcode;
    }

    public String getError() {
        return error;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * All counts are primitive ints, so a count that is never set cannot be told apart from a real
     * 0.
     */
    public static class DataEntity {

        /**
         * over_project_count and carry_project_count are separate totals; nothing here checks that
         * they agree with any other count.
         */
        private int over_project_count;
        private int carry_project_count;
        private int work_log_count;
        private int recoginser_count;
        private int help_count;

        public void setOver_project_count(int over_project_count) {
            this.over_project_count = over_project_count;
        }

        public void setCarry_project_count(int carry_project_count) {
            this.carry_project_count = carry_project_count;
        }

        public void setWork_log_count(int work_log_count) {
            this.work_log_count = work_log_count;
        }

        public void setRecoginser_count(int recoginser_count) {
            this.recoginser_count = recoginser_count;
        }

        public void setHelp_count(int help_count) {
            this.help_count = help_count;
        }

        public int getOver_project_count() {
            return over_project_count;
        }

        public int getCarry_project_count() {
            return carry_project_count;
        }

        public int getWork_log_count() {
            return work_log_count;
        }

        public int getRecoginser_count() {
            return recoginser_count;
        }

        public int getHelp_count() {
            return help_count;
        }
    }
}
