/*
 * Plain holder of four strings for one list row, with no reply status and no checks; each field is
 * null until its setter runs.
 */
package com.pelvolin.fupin_dy.bean;

/**
 * One row of NewsAdapter: title, date, summary and picture url.
 */
public class NewsResult {

    private String top;
    private String date;
    private String desc;
    /**
     * Picture location kept as a string; nothing here loads it.
     */
    private String url;

    public String getTop() {
        return top;
    }

    public void setTop(String top) {
        this.top = top;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
