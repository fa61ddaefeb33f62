/*
 * Reply model for one feedback item in full. errorcode and error text wrap a single DataBean. It
 * holds the topic, content, contact mobile, reply-state fields, department, reply text, add time,
 * and two attachment lists. Each attachment entry is a nested bean with a file id and url, and
 * voice entries also carry a length. The class has getters and setters only.
 */
package com.pelvolin.fupin_dy.bean;

import java.util.List;

public class FeedbackInfoResult {


    /**
     * errorcode : 0
     * error :
     * data : {"appeal_id":"1007","appeal_topic":"反馈信息","appeal_content":"反馈信息","appeal_mobile":"...","appeal_is_answer":"1","appeal_dept":"docotor","appeal_result":"412423","appeal_addtime":"2017-05-31 14:14:31","appeal_recogniser_name":"...","appeal_status_name":"已回复"}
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
         * appeal_id : 1007
         * appeal_topic : 反馈信息
         * appeal_content : 反馈信息
         * appeal_mobile
         * appeal_is_answer : 1
         * appeal_dept : docotor
         * appeal_result : 412423
         * appeal_addtime : 2017-05-31 14:14:31
         * appeal_recogniser_name
         * appeal_status_name : 已回复
         * appedl_need_answer_status:需要回复状态
         * appeal_need_answer:是否需要回复
         * appeal_voice:音频
         * appeal_thumb:图片
         * appeal_status_name
         * appeal_is_answer
         * appeal_dept
         * appeal_result
         */

        private String appeal_id;
        private String appeal_topic;
        private String appeal_content;
        private String appeal_recogniser_name;
        private String appeal_mobile;
        private String appeal_need_answer;
        /**
         * The spelling appedl is shared by this field, its getter and setter, and the key listed
         * in the comment above, so change all of them together or none.
         */
        private String appedl_need_answer_status;
        private String appeal_status_name;
        /**
         * A String such as "1" in the sample, so compare it as text rather than as a boolean or
         * number.
         */
        private String appeal_is_answer;
        private String appeal_dept;
        private String appeal_result;
        /**
         * Text in the yyyy-MM-dd HH:mm:ss pattern shown in the sample, the same pattern
         * BaseApiMatch.mFormatter uses, so that formatter can parse it.
         */
        private String appeal_addtime;
        /**
         * Both attachment lists are null until set, not empty.
         */
        private List<AppealVoiceBean> appeal_voice;
        private List<AppealThumbBean> appeal_thumb;

        public String getAppeal_id() {
            return appeal_id;
        }

        public void setAppeal_id(String appeal_id) {
            this.appeal_id = appeal_id;
        }

        public String getAppeal_topic() {
            return appeal_topic;
        }

        public void setAppeal_topic(String appeal_topic) {
            this.appeal_topic = appeal_topic;
        }

        public String getAppeal_content() {
            return appeal_content;
        }

        public void setAppeal_content(String appeal_content) {
            this.appeal_content = appeal_content;
        }

        public String getAppeal_recogniser_name() {
            return appeal_recogniser_name;
        }

        public void setAppeal_recogniser_name(String appeal_recogniser_name) {
            this.appeal_recogniser_name = appeal_recogniser_name;
        }

        public String getAppeal_mobile() {
            return appeal_mobile;
        }

        public void setAppeal_mobile(String appeal_mobile) {
            this.appeal_mobile = appeal_mobile;
        }

        public String getAppeal_need_answer() {
            return appeal_need_answer;
        }

        public void setAppeal_need_answer(String appeal_need_answer) {
            this.appeal_need_answer = appeal_need_answer;
        }

        public String getAppedl_need_answer_status() {
            return appedl_need_answer_status;
        }

        public void setAppedl_need_answer_status(String appedl_need_answer_status) {
            this.appedl_need_answer_status = appedl_need_answer_status;
        }

        public String getAppeal_status_name() {
            return appeal_status_name;
        }

        public void setAppeal_status_name(String appeal_status_name) {
            this.appeal_status_name = appeal_status_name;
        }

        public String getAppeal_is_answer() {
            return appeal_is_answer;
        }

        public void setAppeal_is_answer(String appeal_is_answer) {
            this.appeal_is_answer = appeal_is_answer;
        }

        public String getAppeal_dept() {
            return appeal_dept;
        }

        public void setAppeal_dept(String appeal_dept) {
            this.appeal_dept = appeal_dept;
        }

        public String getAppeal_result() {
            return appeal_result;
        }

        public void setAppeal_result(String appeal_result) {
            this.appeal_result = appeal_result;
        }

        public String getAppeal_addtime() {
            return appeal_addtime;
        }

        public void setAppeal_addtime(String appeal_addtime) {
            this.appeal_addtime = appeal_addtime;
        }

        public List<AppealThumbBean> getAppeal_thumb() {
            return appeal_thumb;
        }

        public void setAppeal_thumb(List<AppealThumbBean> appeal_thumb) {
            this.appeal_thumb = appeal_thumb;
        }

        public List<AppealVoiceBean> getAppeal_voice() {
            return appeal_voice;
        }

        public void setAppeal_voice(List<AppealVoiceBean> appeal_voice) {
            this.appeal_voice = appeal_voice;
        }

        /**
         * Voice attachment: file_id and file_url plus voice_length, which the comment below does
         * not list.
         */
        public static class AppealVoiceBean {
            /**
             * file_id:
             * file_url:
             */
            private String file_id;
            private String file_url;
            /**
             * Kept as text; parse it before using it as a number.
             */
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
         * Image attachment with the same two file fields as AppealVoiceBean but no length.
         */
        public static class AppealThumbBean {
            /**
             * file_id:
             * file_url:
             */
            private String file_id;
            private String file_url;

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
