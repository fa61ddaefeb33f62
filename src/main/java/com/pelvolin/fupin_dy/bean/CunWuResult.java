/*
 * Reply model for a single village summary. errorcode and error text wrap one DataBean holding int
 * counts of families, villagers, recognisers and projects, an int year_income, money as text, and
 * a description. The class has getters and setters only.
 */
package com.pelvolin.fupin_dy.bean;

public class CunWuResult {


    /**
     * errorcode : 0
     * error :
     * data : {"village_code":"210113102","family_count":4721,"villager_count":13177,"recogniser_count":127,"project_count":150,"money":"18564.90万元","year_income":7}
     */

    private int errorcode;
    private String error;
    /**
     * A single object rather than a list; null until set.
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
        /**
         * village_code : 210113102
         * family_count : 4721
         * villager_count : 13177
         * recogniser_count : 127
         * project_count : 150
         * money : 18564.90万元
         * year_income : 7
         */
        private String desc;
        /**
         * village_code is a String, so any leading zeros are kept. desc above is not in the sample
         * and stays null when it is never set.
         */
        private String village_code;
        private int family_count;
        private int villager_count;
        private int recogniser_count;
        private int project_count;
        /**
         * money is display text that includes its unit in the sample, so parse it before doing
         * arithmetic. The counts and year_income are ints and read 0 when unset.
         */
        private String money;
        private int year_income;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getVillage_code() {
            return village_code;
        }

        public void setVillage_code(String village_code) {
            this.village_code = village_code;
        }

        public int getFamily_count() {
            return family_count;
        }

        public void setFamily_count(int family_count) {
            this.family_count = family_count;
        }

        public int getVillager_count() {
            return villager_count;
        }

        public void setVillager_count(int villager_count) {
            this.villager_count = villager_count;
        }

        public int getRecogniser_count() {
            return recogniser_count;
        }

        public void setRecogniser_count(int recogniser_count) {
            this.recogniser_count = recogniser_count;
        }

        public int getProject_count() {
            return project_count;
        }

        public void setProject_count(int project_count) {
            this.project_count = project_count;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public int getYear_income() {
            return year_income;
        }

        public void setYear_income(int year_income) {
            this.year_income = year_income;
        }
    }
}
