/*
 * Holds a project-list response: errorcode and error at the top, then a DataEntity pairing one
 * ProjectCountEntity summary with a list of ProjectEntity rows. Each class is a plain holder whose
 * setters store values as given and whose getters return them unchanged; no field is initialised,
 * so data, project_count and project all start null. A reader goes from getData() to either
 * getProject_count() for totals or getProject() for the rows, checking each step for null.
 */
package com.pelvolin.fupin_dy.bean;

import java.util.List;

public class ItemListResult {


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

    public static class DataEntity {

        /**
         * Summary for the list as a whole; it is set independently of project, so its totals need
         * not match the number of rows.
         */
        private ProjectCountEntity project_count;

        /**
         * Row list; the getter hands back this same list, so changes made through it alter the
         * bean.
         */
        private List<ProjectEntity> project;

        public void setProject_count(ProjectCountEntity project_count) {
            this.project_count = project_count;
        }

        public void setProject(List<ProjectEntity> project) {
            this.project = project;
        }

        public ProjectCountEntity getProject_count() {
            return project_count;
        }

        public List<ProjectEntity> getProject() {
            return project;
        }

        /**
         * over, carry and money are all Strings, so a caller that shows them as numbers or does
         * arithmetic must parse them and handle null or non-numeric text.
         */
        public static class ProjectCountEntity {
            private String over;
            private String carry;
            private String money;

            public void setCarry(String carry) {
                this.carry = carry;
            }

            public void setOver(String over) {
                this.over = over;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getCarry() {
                return carry;
            }

            public String getOver() {
                return over;
            }

            public String getMoney() {
                return money;
            }
        }

        /**
         * One project row; every field, including project_id and project_status, is a String with
         * no default, so unset values read as null.
         */
        public static class ProjectEntity {
            private String project_id;
            private String project_name;
            /**
             * The add time is kept as raw text; this class neither parses it nor checks its
             * format.
             */
            private String project_addtime;
            private String project_desc;
            private String project_user_name;
            private String project_type_name;
            private String project_village_name;
            /**
             * project_thumb is stored exactly as given, with no format check.
             */
            private String project_thumb;
            /**
             * Status is held both as a code and as a display name, set independently, so updating
             * one does not update the other.
             */
            private String project_status_name;
            private String project_status;

            public void setProject_id(String project_id) {
                this.project_id = project_id;
            }

            public void setProject_name(String project_name) {
                this.project_name = project_name;
            }

            public void setProject_addtime(String project_addtime) {
                this.project_addtime = project_addtime;
            }

            public void setProject_desc(String project_desc) {
                this.project_desc = project_desc;
            }

            public void setProject_user_name(String project_user_name) {
                this.project_user_name = project_user_name;
            }

            public void setProject_type_name(String project_type_name) {
                this.project_type_name = project_type_name;
            }

            public void setProject_village_name(String project_village_name) {
                this.project_village_name = project_village_name;
            }

            public void setProject_thumb(String project_thumb) {
                this.project_thumb = project_thumb;
            }

            public void setProject_status_name(String project_status_name) {
                this.project_status_name = project_status_name;
            }

            public void setProject_status(String project_status) {
                this.project_status = project_status;
            }

            public String getProject_id() {
                return project_id;
            }

            public String getProject_name() {
                return project_name;
            }

            public String getProject_addtime() {
                return project_addtime;
            }

            public String getProject_desc() {
                return project_desc;
            }

            public String getProject_user_name() {
                return project_user_name;
            }

            public String getProject_type_name() {
                return project_type_name;
            }

            public String getProject_village_name() {
                return project_village_name;
            }

            public String getProject_thumb() {
                return project_thumb;
            }

            public String getProject_status_name() {
                return project_status_name;
            }

            public String getProject_status() {
                return project_status;
            }
        }
    }
}
