/*
 * Plain getter and setter bean for one category record: identifiers, display text, a cover image
 * reference and three count-like fields. It has no validation or derived values.
 */
package com.ralririx.ralririx.data.bean;

public class CategoryBean {

    private String id;
    private String name;
    private String title;
    private String type;
    private String cover;
    /**
     * The mcnt, tcnt and mtv_cnt fields are held as String, not as numbers, so any arithmetic or
     * sorting on them must parse them first and handle null or non-numeric text.
     */
    private String mcnt;
    private String tcnt;
    private String mtv_cnt;

    public String getCover() {
        return cover;
    }

    public String getId() {
        return id;
    }

    public String getMcnt() {
        return mcnt;
    }

    public String getMtv_cnt() {
        return mtv_cnt;
    }

    public String getName() {
        return name;
    }

    public String getTcnt() {
        return tcnt;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMcnt(String mcnt) {
        this.mcnt = mcnt;
    }

    public void setMtv_cnt(String mtv_cnt) {
        this.mtv_cnt = mtv_cnt;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTcnt(String tcnt) {
        this.tcnt = tcnt;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
