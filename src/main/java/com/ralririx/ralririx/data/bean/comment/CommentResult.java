/*
 * Carries an id string and an integer res value as a plain holder with setters and getters.
 */
package com.ralririx.ralririx.data.bean.comment;

public class CommentResult {

    private String id;
    private int res;

    public void setId(String id) {
        this.id = id;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public String getId() {
        return id;
    }

    public int getRes() {
        return res;
    }
}
