/*
 * Mutable holder for what a share action sends: URL, title, message, summary, and an integer id
 * and count, each with a plain getter and setter. The handlers shown read only the title and URL.
 */
package com.ralririx.ralririx.share;

public class ShareData {
    private String url;
    private String title;
    private String message;
    private String summary;
    private int id;
    private int count;

    public String getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }

    public String getMessage() {
        return message;
    }

    public String getSummary() {
        return summary;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * The int overload stores the number's decimal text, so setMessage(42) makes getMessage()
     * return "42".
     */
    public void setMessage(int message) {
        this.message = message + "";
    }

    public void setMessage(String message) {
        this.message = message;

    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
