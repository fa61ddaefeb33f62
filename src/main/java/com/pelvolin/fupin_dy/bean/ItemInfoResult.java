/*
 * Holds one project in a single DataBean: its description, type, owner, money figures and status,
 * each as a String, plus two lists. project_image holds the project's pictures as FileBean
 * entries, and project_item holds progress entries as ProjectItemBean, each with its own
 * item_image list of the same FileBean type. The type and status each come as an id and a display
 * name, project_type_id with project_type_name and project_status with project_status_name, so a
 * screen can show the name and still compare or send the id.
 */
package com.pelvolin.fupin_dy.bean;

import java.util.List;

/**
 * Reply of com.official.project.detail: the project, and one page of its progress
 * entries in project_item.
 */
public class ItemInfoResult {

    private int errorcode;
    private String error;
    /**
     * A single object, null when not set; both lists are reached through it, so a missing data
     * also means no pictures and no progress entries.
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

        private String project_id;
        private String project_name;
        private String project_desc;
        private String project_type_id;
        private String project_type_name;
        private String project_user_name;
        /**
         * A count kept as a String, so showing it needs no conversion but comparing or adding
         * needs a parse that can fail on empty or non-numeric text.
         */
        private String project_help_count;
        /**
         * Both money figures are Strings, not numbers; for example, working out the unspent amount
         * from project_money "1000" and project_money_use "250" takes two parses and a
         * subtraction, giving 750, and either parse fails on empty text.
         */
        private String project_money;
        private String project_money_use;
        /**
         * project_status is the raw value and project_status_name its label; code that branches on
         * status compares Strings, so equals, not ==.
         */
        private String project_status;
        private String project_status_name;
        private String project_addtime;
        private List<FileBean> project_image;
        private List<ProjectItemBean> project_item;

        public String getProject_id() {
            return project_id;
        }

        public void setProject_id(String project_id) {
            this.project_id = project_id;
        }

        public String getProject_name() {
            return project_name;
        }

        public void setProject_name(String project_name) {
            this.project_name = project_name;
        }

        public String getProject_desc() {
            return project_desc;
        }

        public void setProject_desc(String project_desc) {
            this.project_desc = project_desc;
        }

        public String getProject_type_id() {
            return project_type_id;
        }

        public void setProject_type_id(String project_type_id) {
            this.project_type_id = project_type_id;
        }

        public String getProject_type_name() {
            return project_type_name;
        }

        public void setProject_type_name(String project_type_name) {
            this.project_type_name = project_type_name;
        }

        public String getProject_user_name() {
            return project_user_name;
        }

        public void setProject_user_name(String project_user_name) {
            this.project_user_name = project_user_name;
        }

        public String getProject_help_count() {
            return project_help_count;
        }

        public void setProject_help_count(String project_help_count) {
            this.project_help_count = project_help_count;
        }

        public String getProject_money() {
            return project_money;
        }

        public void setProject_money(String project_money) {
            this.project_money = project_money;
        }

        public String getProject_money_use() {
            return project_money_use;
        }

        public void setProject_money_use(String project_money_use) {
            this.project_money_use = project_money_use;
        }

        public String getProject_status() {
            return project_status;
        }

        public void setProject_status(String project_status) {
            this.project_status = project_status;
        }

        public String getProject_status_name() {
            return project_status_name;
        }

        public void setProject_status_name(String project_status_name) {
            this.project_status_name = project_status_name;
        }

        public String getProject_addtime() {
            return project_addtime;
        }

        public void setProject_addtime(String project_addtime) {
            this.project_addtime = project_addtime;
        }

        public List<FileBean> getProject_image() {
            return project_image;
        }

        public void setProject_image(List<FileBean> project_image) {
            this.project_image = project_image;
        }

        public List<ProjectItemBean> getProject_item() {
            return project_item;
        }

        public void setProject_item(List<ProjectItemBean> project_item) {
            this.project_item = project_item;
        }

        /**
         * Shared by project_image and by each ProjectItemBean's item_image, so code showing
         * pictures handles the project's and a progress entry's pictures with the same type.
         */
        public static class FileBean {

            private String file_id;
            private String file_url;

            public String getFile_id() {
                return file_id;
            }

            public void setFile_id(String file_id) {
                this.file_id = file_id;
            }

            public String getFile_url() {
                return file_url;
            }

            public void setFile_url(String file_url) {
                this.file_url = file_url;
            }
        }

        /**
         * One progress entry: item_content and item_addtime are text, and item_image lists its
         * pictures as FileBean, the same type the project's own pictures use; any list field left
         * unset is null, so a caller walking item_image meets null at this second level as well.
         */
        public static class ProjectItemBean {

            private String item_id;
            private String item_content;
            private String item_addtime;
            private List<FileBean> item_image;

            public String getItem_id() {
                return item_id;
            }

            public void setItem_id(String item_id) {
                this.item_id = item_id;
            }

            public String getItem_content() {
                return item_content;
            }

            public void setItem_content(String item_content) {
                this.item_content = item_content;
            }

            public String getItem_addtime() {
                return item_addtime;
            }

            public void setItem_addtime(String item_addtime) {
                this.item_addtime = item_addtime;
            }

            public List<FileBean> getItem_image() {
                return item_image;
            }

            public void setItem_image(List<FileBean> item_image) {
                this.item_image = item_image;
            }
        }
    }
}
