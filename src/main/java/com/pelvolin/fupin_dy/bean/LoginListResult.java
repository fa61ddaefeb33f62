/*
 * Holds a login response: errorcode and error at the top and one DataEntity of account fields.
 * Every field in DataEntity is a String, including is_sign and user_type, and each starts null, so
 * a caller must check for null and compare with equals. The getters and setters only store and
 * return values; help_user_id is declared below its accessors, which Java allows because field
 * order does not affect access.
 */
package com.pelvolin.fupin_dy.bean;

public class LoginListResult {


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
     * A nested static class, so instances exist without an outer LoginListResult; the outer data
     * field is null until setData is called.
     */
    public static class DataEntity {

        private String username;
        /**
         * uuid is stored as plain text; nothing here checks its format.
         */
        private String uuid;
        private String head_icon;
        private String user_type;

        public String getUser_type() {
            return user_type;
        }

        public void setUser_type(String user_type) {
            this.user_type = user_type;
        }

        public String getHelp_user_id() {
            return help_user_id;
        }

        public void setHelp_user_id(String help_user_id) {
            this.help_user_id = help_user_id;
        }

        private String help_user_id;
        private String village_name;
        private String is_sign;
        /**
         * push_tag is held exactly as set, with no trimming or validation.
         */
        private String push_tag;

        public void setUsername(String username) {
            this.username = username;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public void setHead_icon(String head_icon) {
            this.head_icon = head_icon;
        }

        public void setVillage_name(String village_name) {
            this.village_name = village_name;
        }

        public void setIs_sign(String is_sign) {
            this.is_sign = is_sign;
        }

        public void setPush_tag(String push_tag) {
            this.push_tag = push_tag;
        }

        public String getUsername() {
            return username;
        }

        public String getUuid() {
            return uuid;
        }

        public String getHead_icon() {
            return head_icon;
        }

        public String getVillage_name() {
            return village_name;
        }

        public String getIs_sign() {
            return is_sign;
        }

        public String getPush_tag() {
            return push_tag;
        }
    }
}
