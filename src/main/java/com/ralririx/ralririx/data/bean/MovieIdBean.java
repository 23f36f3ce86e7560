package com.ralririx.ralririx.data.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Unique;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

public class MovieIdBean implements Serializable {
    @PrimaryKey(AssignType.BY_MYSELF)
    @Unique
    public String mID;
    public String text;
    public long insertTime;

    public String getmID() {
        return mID;
    }

    public void setmID(String mID) {
        this.mID = mID;
    }

    public void setText(String text) {
        this.text = text;
    }

    public long getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(long insertTime) {
        this.insertTime = insertTime;
    }

}
