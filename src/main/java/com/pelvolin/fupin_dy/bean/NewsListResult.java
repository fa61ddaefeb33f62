/*
 * Holds one page of the news list: a status code, an error text and a list of rows. Each row
 * carries a news item's id, title, content, status code and label, add time and file list.
 * Compared with the detail reply, it lacks the user name and the two push fields. All values stay
 * strings with no checks.
 */
package com.pelvolin.fupin_dy.bean;

import java.util.List;

/**
 * Reply of com.official.news.index: one page of the user's news.
 */
public class NewsListResult {

    private int errorcode;
    private String error;
    /**
     * Rows of the page in reply order; null until set.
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

        /**
         * Id of the item, the same field the detail reply carries.
         */
        private String news_id;
        private String news_name;
        private String news_content;
        private String news_status;
        private String news_status_name;
        private String news_addtime;
        /**
         * Files attached to the row; may be null or empty, so code that shows a picture from it
         * must check the size first.
         */
        private List<FileBean> news_thumb;

        public String getNews_id() {
            return news_id;
        }

        public void setNews_id(String news_id) {
            this.news_id = news_id;
        }

        public String getNews_name() {
            return news_name;
        }

        public void setNews_name(String news_name) {
            this.news_name = news_name;
        }

        public String getNews_content() {
            return news_content;
        }

        public void setNews_content(String news_content) {
            this.news_content = news_content;
        }

        public String getNews_status() {
            return news_status;
        }

        public void setNews_status(String news_status) {
            this.news_status = news_status;
        }

        public String getNews_status_name() {
            return news_status_name;
        }

        public void setNews_status_name(String news_status_name) {
            this.news_status_name = news_status_name;
        }

        public String getNews_addtime() {
            return news_addtime;
        }

        public void setNews_addtime(String news_addtime) {
            this.news_addtime = news_addtime;
        }

        public List<FileBean> getNews_thumb() {
            return news_thumb;
        }

        public void setNews_thumb(List<FileBean> news_thumb) {
            this.news_thumb = news_thumb;
        }

        /**
         * A separate nested type from NewsInfoResult's FileBean even though the fields match, so
         * lists of the two are not interchangeable.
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
