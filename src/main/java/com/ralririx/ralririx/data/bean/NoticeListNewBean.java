package com.ralririx.ralririx.data.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;
import java.util.List;

public class NoticeListNewBean implements Serializable {
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        public List<DataBean> push;

        public List<DataBean> getPush() {
            return push;
        }

    }

    public static class DataBean implements Serializable {
        @PrimaryKey(AssignType.AUTO_INCREMENT)
        public long _id;
        public int push_time;
        public String flag;
        public String root_id;
        public int unread;
        public int commentReadStatus;
        public String url;
        public String mid;
        public String mname;
        public String TTid;
        public String TTname;
        public String sid;
        public String v_id;
        public String jobid;

        public int getPush_time() {
            return push_time;
        }

        public String getFlag() {
            return flag;
        }

        public String getRoot_id() {
            return root_id;
        }

        public int getUnread() {
            return unread;
        }

        public void setUnread(int unread) {
            this.unread = unread;
        }

        public int getCommentReadStatus() {
            return commentReadStatus;
        }

        public void setCommentReadStatus(int commentReadStatus) {
            this.commentReadStatus = commentReadStatus;
        }

        public String getUrl() {
            return url;
        }

        public String getMid() {
            return mid;
        }

        public String getMname() {
            return mname;
        }

        public String getTTid() {
            return TTid;
        }

        public String getTTname() {
            return TTname;
        }

        public String getSid() {
            return sid;
        }

        public String getV_id() {
            return v_id;
        }

        public String getJobid() {
            return jobid;
        }

    }
}
