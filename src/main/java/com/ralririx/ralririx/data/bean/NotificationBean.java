package com.ralririx.ralririx.data.bean;

import java.io.Serializable;

public class NotificationBean implements Serializable {
    private String flag;
    private String mid;
    private String mname;
    private String TTid;
    private String TTname;
    private String TTeps;
    private String text;
    private String ctype;
    private String url;
    private String eid;
    private String sid;
    private String fb_Id;
    private String fb_update_time;
    private String jobid;
    private String push_title;
    private String mGtitle1;
    private String mGtitle2;
    private String mGtext1;
    private String mGtext2;
    private String mGlinkDn;
    private String mGapkPg;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getMname() {
        return mname;
    }

    public void setMname(String mname) {
        this.mname = mname;
    }

    public String getTTid() {
        return TTid;
    }

    public void setTTid(String TTid) {
        this.TTid = TTid;
    }

    public String getTTname() {
        return TTname;
    }

    public void setTTname(String TTname) {
        this.TTname = TTname;
    }

    public String getTTeps() {
        return TTeps;
    }

    public void setTTeps(String TTeps) {
        this.TTeps = TTeps;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getCtype() {
        return ctype;
    }

    public void setCtype(String ctype) {
        this.ctype = ctype;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getFb_Id() {
        return fb_Id;
    }

    public void setFb_Id(String fb_Id) {
        this.fb_Id = fb_Id;
    }

    public String getFb_update_time() {
        return fb_update_time;
    }

    public void setFb_update_time(String fb_update_time) {
        this.fb_update_time = fb_update_time;
    }

    public String getJobid() {
        return jobid;
    }

    public void setJobid(String jobid) {
        this.jobid = jobid;
    }

    public String getPush_title() {
        return push_title;
    }

    public void setPush_title(String push_title) {
        this.push_title = push_title;
    }

    public String getmGtitle1() {
        return mGtitle1;
    }

    public void setmGtitle1(String mGtitle1) {
        this.mGtitle1 = mGtitle1;
    }

    public void setmGtitle2(String mGtitle2) {
        this.mGtitle2 = mGtitle2;
    }

    public String getmGtext1() {
        return mGtext1;
    }

    public void setmGtext1(String mGtext1) {
        this.mGtext1 = mGtext1;
    }

    public void setmGtext2(String mGtext2) {
        this.mGtext2 = mGtext2;
    }

    public String getmGlinkDn() {
        return mGlinkDn;
    }

    public void setmGlinkDn(String mGlinkDn) {
        this.mGlinkDn = mGlinkDn;
    }

    public String getmGapkPg() {
        return mGapkPg;
    }

    public void setmGapkPg(String mGapkPg) {
        this.mGapkPg = mGapkPg;
    }

}
