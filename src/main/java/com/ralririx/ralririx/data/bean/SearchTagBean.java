package com.ralririx.ralririx.data.bean;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Unique;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

public class SearchTagBean implements Serializable {
    @Column("mid")
    @PrimaryKey(AssignType.BY_MYSELF)
    @Unique
    public String id;
    public String text;

    public void setId(String id) {
        this.id = id;
    }

    public void setText(String text) {
        this.text = text;
    }

}
