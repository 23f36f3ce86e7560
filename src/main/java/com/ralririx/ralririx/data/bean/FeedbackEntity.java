package com.ralririx.ralririx.data.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Unique;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

public class FeedbackEntity implements Serializable {
    @PrimaryKey(AssignType.BY_MYSELF)
    @Unique
    public String feedbackId;
    public String create_time;
    public String update_time;
    public String content;
}
