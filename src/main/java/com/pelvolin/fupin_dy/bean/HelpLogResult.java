/*
 * Holds one help record: data is a single DataBean rather than a list, errorcode and error give
 * the outcome, and the record's pictures sit in help_image as FileBean entries. The record pairs
 * each id with a display name, help_type with help_type_name and help_family with
 * help_family_name, so a screen can show the names and still send the ids back.
 */
package com.pelvolin.fupin_dy.bean;

import java.util.List;

/**
 * Reply of com.official.recogniser.helpdetail: one help record, with the type and
 * family member ids an edit sends back.
 */
public class HelpLogResult {

    private int errorcode;
    private String error;
    /**
     * A single object, not a list, and it stays null when nothing sets it.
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

        private String help_id;
        /**
         * Kept as a String, like every id in these beans, so comparing ids needs equals rather
         * than ==.
         */
        private String help_type;
        private String help_type_name;
        /**
         * The family side of the record as an id String, with help_family_name as its readable
         * form.
         */
        private String help_family;
        private String help_family_name;
        private String help_content;
        private String help_addtime;
        /**
         * FileBean here is a nested type of HelpLogResult.DataBean, distinct from
         * ItemInfoResult.DataBean.FileBean despite the same two fields, so a list of one cannot be
         * assigned to a list of the other.
         */
        private List<FileBean> help_image;

        public String getHelp_id() {
            return help_id;
        }

        public void setHelp_id(String help_id) {
            this.help_id = help_id;
        }

        public String getHelp_type() {
            return help_type;
        }

        public void setHelp_type(String help_type) {
            this.help_type = help_type;
        }

        public String getHelp_type_name() {
            return help_type_name;
        }

        public void setHelp_type_name(String help_type_name) {
            this.help_type_name = help_type_name;
        }

        public String getHelp_family() {
            return help_family;
        }

        public void setHelp_family(String help_family) {
            this.help_family = help_family;
        }

        public String getHelp_family_name() {
            return help_family_name;
        }

        public void setHelp_family_name(String help_family_name) {
            this.help_family_name = help_family_name;
        }

        public String getHelp_content() {
            return help_content;
        }

        public void setHelp_content(String help_content) {
            this.help_content = help_content;
        }

        public String getHelp_addtime() {
            return help_addtime;
        }

        public void setHelp_addtime(String help_addtime) {
            this.help_addtime = help_addtime;
        }

        public List<FileBean> getHelp_image() {
            return help_image;
        }

        public void setHelp_image(List<FileBean> help_image) {
            this.help_image = help_image;
        }

        /**
         * One picture: file_id names it and file_url is the address to load; both are Strings left
         * null when unset.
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
    }
}
