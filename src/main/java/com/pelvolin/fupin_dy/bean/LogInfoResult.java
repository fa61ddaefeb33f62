/*
 * Holds a log-entry response: errorcode and error at the top and one DataBean with the entry's
 * text fields, a comment count, and lists of voice and image attachments. The two attachment lists
 * start as empty ArrayLists, so their getters return a non-null list until setLog_voice or
 * setLog_image replaces it, possibly with null. DataBean also carries a field of its own type, so
 * an entry can hold a nested DataBean whose fields and lists are independent of the outer one.
 */
package com.pelvolin.fupin_dy.bean;

import java.util.ArrayList;
import java.util.List;

public class LogInfoResult {


    private int errorcode;
    private String error;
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
         * The comment count is a String, so a caller must parse it before comparing or adding; it
         * is null when never set.
         */
        private String log_comment_count;
        /**
         * Same type as the enclosing class, so the structure can nest to any depth; each level has
         * its own lists, and getData() on the innermost level returns null.
         */
        private DataBean data;


        private String log_id;
        /**
         * log_status and log_status_name are set separately; changing the code does not update the
         * name.
         */
        private String log_status;
        private String log_status_name;
        private String log_topic;
        private String log_desc;
        private String log_content;
        /**
         * The add time stays raw text; no parsing or format check happens here.
         */
        private String log_addtime;
        /**
         * Starting as an empty list means a reader can loop over getLog_voice() without a null
         * check, unless a setter has stored null.
         */
        private List<LogVoiceBean> log_voice = new ArrayList<LogVoiceBean>();
        /**
         * Same rule as log_voice: empty by default and replaced as a whole by setLog_image.
         */
        private List<LogImageBean> log_image=new ArrayList<LogImageBean>();

        public String getLog_status() {
            return log_status;
        }

        public void setLog_status(String log_status) {
            this.log_status = log_status;
        }

        public String getLog_status_name() {
            return log_status_name;
        }

        public void setLog_status_name(String log_status_name) {
            this.log_status_name = log_status_name;
        }

        public String getLog_comment_count() {
            return log_comment_count;
        }

        public void setLog_comment_count(String log_comment_count) {
            this.log_comment_count = log_comment_count;
        }

        public String getLog_id() {
            return log_id;
        }

        public void setLog_id(String log_id) {
            this.log_id = log_id;
        }

        public String getLog_topic() {
            return log_topic;
        }

        public void setLog_topic(String log_topic) {
            this.log_topic = log_topic;
        }

        public String getLog_desc() {
            return log_desc;
        }

        public void setLog_desc(String log_desc) {
            this.log_desc = log_desc;
        }

        public String getLog_content() {
            return log_content;
        }

        public void setLog_content(String log_content) {
            this.log_content = log_content;
        }

        public String getLog_addtime() {
            return log_addtime;
        }

        public void setLog_addtime(String log_addtime) {
            this.log_addtime = log_addtime;
        }

        public List<LogVoiceBean> getLog_voice() {
            return log_voice;
        }

        /**
         * Replaces the default list by reference; the earlier empty list is dropped and the
         * caller's list is shared, not copied.
         */
        public void setLog_voice(List<LogVoiceBean> log_voice) {
            this.log_voice = log_voice;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public List<LogImageBean> getLog_image() {
            return log_image;
        }

        public void setLog_image(List<LogImageBean> log_image) {
            this.log_image = log_image;
        }

        /**
         * One voice attachment; voice_length is a String, so any duration arithmetic needs parsing
         * first.
         */
        public static class LogVoiceBean {
            private String file_url;
            private String file_id;
            private String voice_length;

            public String getFile_url() {
                return file_url;
            }

            public void setFile_url(String file_url) {
                this.file_url = file_url;
            }

            public String getFile_id() {
                return file_id;
            }

            public void setFile_id(String file_id) {
                this.file_id = file_id;
            }

            public String getVoice_length() {
                return voice_length;
            }

            public void setVoice_length(String voice_length) {
                this.voice_length = voice_length;
            }
        }

        /**
         * One image attachment; file_width and file_height are Strings, so code that uses them as
         * sizes must parse them and handle null when they were never set.
         */
        public static class LogImageBean {
            private String file_url;
            private String file_id;

            private String file_width;
            private String file_height;

            public String getFile_height() {
                return file_height;
            }

            public void setFile_height(String file_height) {
                this.file_height = file_height;
            }

            public String getFile_width() {
                return file_width;
            }

            public void setFile_width(String file_width) {
                this.file_width = file_width;
            }

            public String getFile_url() {
                return file_url;
            }

            public void setFile_url(String file_url) {
                this.file_url = file_url;
            }

            public String getFile_id() {
                return file_id;
            }

            public void setFile_id(String file_id) {
                this.file_id = file_id;
            }
        }
    }
}
