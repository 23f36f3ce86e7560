package com.ralririx.ralririx.data.bean;

import java.io.Serializable;

public class ReplyResponse implements Serializable {
    public int status;
    public DataBean data;

    public static class DataBean implements Serializable {
        public String update_time;
    }
}
