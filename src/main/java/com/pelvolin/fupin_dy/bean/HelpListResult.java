/*
 * Holds one page of help records as DataBean entries under data, with errorcode and error giving
 * the outcome; unlike HelpLogResult.DataBean, an entry here carries help_type_name but no
 * help_type or help_family id and no pictures.
 */
package com.pelvolin.fupin_dy.bean;

import java.util.List;

/**
 * Reply of com.official.recogniser.helplist: one page of a household's help records.
 */
public class HelpListResult {

    /**
     * An int left at 0 when unset, the same value BasePresentActivity.isError returns true for.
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

        /**
         * Each of these four fields also appears, with the same name and type, in
         * HelpLogResult.DataBean, which adds the type and family ids and the image list.
         */
        private String help_id;
        private String help_type_name;
        private String help_content;
        private String help_addtime;

        public String getHelp_id() {
            return help_id;
        }

        public void setHelp_id(String help_id) {
            this.help_id = help_id;
        }

        public String getHelp_type_name() {
            return help_type_name;
        }

        public void setHelp_type_name(String help_type_name) {
            this.help_type_name = help_type_name;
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
    }
}
