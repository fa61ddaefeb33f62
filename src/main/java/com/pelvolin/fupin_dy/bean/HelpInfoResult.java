/*
 * Holds one response describing a single recogniser record: an int errorcode and a String error at
 * the top level, and a DataBean with the record's text fields plus two lists of options. Every
 * class here is a plain holder with a default constructor and paired get/set methods that store
 * and return values as given, with no checks, conversion or copying. data stays null until setData
 * is called, so a reader should test getData() before using its members.
 */
package com.pelvolin.fupin_dy.bean;

import java.util.List;

public class HelpInfoResult {


    /**
     * Primitive int, so a value that is never set reads as 0.
     */
    private int errorcode;
    /**
     * Text that goes with errorcode; null unless setError is called.
     */
    private String error;
    /**
     * Payload of the response; null until setData is called, so nested reads need a null check
     * first.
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

    /**
     * A nested static class, so it can be created without an outer HelpInfoResult instance; every
     * field starts null and changes only through its setter.
     */
    public static class DataBean {

        /**
         * The identifier is kept as a String, not a number, so comparisons must use equals rather
         * than ==.
         */
        private String recogniser_id;
        private String recogniser_name;
        private String recogniser_cardid;
        private String recogniser_mobile;
        private String recogniser_address;
        private String recogniser_standard;
        private String recogniser_property;
        private String recogniser_reason;
        private String recogniser_shake_off;
        /**
         * Income and the two money amounts below are Strings, so a caller that sums or compares
         * them must parse each one first and handle null or non-numeric text.
         */
        private String recogniser_income;
        private String recogniser_subsidy_money;
        private String recogniser_poverty_money;
        /**
         * This pair is separate from recogniser_name and recogniser_mobile above; setting one pair
         * never touches the other.
         */
        private String recogniser_help_man;
        private String recogniser_help_man_mobile;
        private String recogniser_help_plan;
        /**
         * Neither list is initialised, so both start as null rather than empty; iterate only after
         * a null check.
         */
        private List<RecogniserIncomeSourceBean> recogniser_income_source;
        private List<RecogniserLiveConditionBean> recogniser_live_condition;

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

        public String getRecogniser_cardid() {
            return recogniser_cardid;
        }

        public void setRecogniser_cardid(String recogniser_cardid) {
            this.recogniser_cardid = recogniser_cardid;
        }

        public String getRecogniser_mobile() {
            return recogniser_mobile;
        }

        public void setRecogniser_mobile(String recogniser_mobile) {
            this.recogniser_mobile = recogniser_mobile;
        }

        public String getRecogniser_address() {
            return recogniser_address;
        }

        public void setRecogniser_address(String recogniser_address) {
            this.recogniser_address = recogniser_address;
        }

        public String getRecogniser_standard() {
            return recogniser_standard;
        }

        public void setRecogniser_standard(String recogniser_standard) {
            this.recogniser_standard = recogniser_standard;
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

        public String getRecogniser_shake_off() {
            return recogniser_shake_off;
        }

        public void setRecogniser_shake_off(String recogniser_shake_off) {
            this.recogniser_shake_off = recogniser_shake_off;
        }

        public String getRecogniser_income() {
            return recogniser_income;
        }

        public void setRecogniser_income(String recogniser_income) {
            this.recogniser_income = recogniser_income;
        }

        public String getRecogniser_subsidy_money() {
            return recogniser_subsidy_money;
        }

        public void setRecogniser_subsidy_money(String recogniser_subsidy_money) {
            this.recogniser_subsidy_money = recogniser_subsidy_money;
        }

        public String getRecogniser_poverty_money() {
            return recogniser_poverty_money;
        }

        public void setRecogniser_poverty_money(String recogniser_poverty_money) {
            this.recogniser_poverty_money = recogniser_poverty_money;
        }

        public String getRecogniser_help_man() {
            return recogniser_help_man;
        }

        public void setRecogniser_help_man(String recogniser_help_man) {
            this.recogniser_help_man = recogniser_help_man;
        }

        public String getRecogniser_help_man_mobile() {
            return recogniser_help_man_mobile;
        }

        public void setRecogniser_help_man_mobile(String recogniser_help_man_mobile) {
            this.recogniser_help_man_mobile = recogniser_help_man_mobile;
        }

        public String getRecogniser_help_plan() {
            return recogniser_help_plan;
        }

        public void setRecogniser_help_plan(String recogniser_help_plan) {
            this.recogniser_help_plan = recogniser_help_plan;
        }

        /**
         * Returns the stored list itself, so adding or removing items through it changes this
         * bean's contents.
         */
        public List<RecogniserIncomeSourceBean> getRecogniser_income_source() {
            return recogniser_income_source;
        }

        /**
         * Stores the caller's list by reference with no copy; later changes to that list show
         * through the getter.
         */
        public void setRecogniser_income_source(List<RecogniserIncomeSourceBean> recogniser_income_source) {
            this.recogniser_income_source = recogniser_income_source;
        }

        public List<RecogniserLiveConditionBean> getRecogniser_live_condition() {
            return recogniser_live_condition;
        }

        public void setRecogniser_live_condition(List<RecogniserLiveConditionBean> recogniser_live_condition) {
            this.recogniser_live_condition = recogniser_live_condition;
        }

        /**
         * One entry of recogniser_income_source: an int id, a name and an int income_selected
         * value.
         */
        public static class RecogniserIncomeSourceBean {

            private int income_id;
            private String income_name;
            /**
             * Held as an int, so a value that is never set and an explicit 0 read the same.
             */
            private int income_selected;

            public int getIncome_id() {
                return income_id;
            }

            public void setIncome_id(int income_id) {
                this.income_id = income_id;
            }

            public String getIncome_name() {
                return income_name;
            }

            public void setIncome_name(String income_name) {
                this.income_name = income_name;
            }

            public int getIncome_selected() {
                return income_selected;
            }

            public void setIncome_selected(int income_selected) {
                this.income_selected = income_selected;
            }
        }

        /**
         * Same shape as RecogniserIncomeSourceBean with live_condition_ prefixes; the two are
         * separate types, so a list of one cannot be passed where a list of the other is expected.
         */
        public static class RecogniserLiveConditionBean {

            private int live_condition_id;
            private String live_condition_name;
            /**
             * Reads as 0 when never set, like income_selected.
             */
            private int live_condition_selected;

            public int getLive_condition_id() {
                return live_condition_id;
            }

            public void setLive_condition_id(int live_condition_id) {
                this.live_condition_id = live_condition_id;
            }

            public String getLive_condition_name() {
                return live_condition_name;
            }

            public void setLive_condition_name(String live_condition_name) {
                this.live_condition_name = live_condition_name;
            }

            public int getLive_condition_selected() {
                return live_condition_selected;
            }

            public void setLive_condition_selected(int live_condition_selected) {
                this.live_condition_selected = live_condition_selected;
            }
        }
    }
}
