package com.ralririx.ralririx.data.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Unique;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

public class SearchKeywordRecord implements Serializable {
    @PrimaryKey(AssignType.BY_MYSELF)
    @Unique
    public String text;

    public void setText(String text) {
        this.text = text;
    }

}
