package com.ralririx.ralririx.data.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

public class NoticeListBean implements Serializable {

    public static class DataBean implements Serializable {
        @PrimaryKey(AssignType.AUTO_INCREMENT)
        public long _id;
        public int push_time;

        public int getPush_time() {
            return push_time;
        }

    }
}
