/*
 * Holds the reply to an upload: a status code, an error text and one row per file. Each row holds
 * the file id and its url, and matches the file pairs in the news beans field for field.
 */
package com.pelvolin.fupin_dy.bean;

import java.util.List;

/**
 * Reply of com.official.upload: one entry per uploaded file. Forms send file_id back,
 * and file_url is where the file is served.
 */
public class UploadingResult {

    private int errorcode;
    private String error;
    /**
     * Null until set, so check before reading the first file.
     */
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
