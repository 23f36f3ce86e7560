package com.ralririx.ralririx.data.bean;

import java.io.Serializable;

public class LoginResponse implements Serializable {
    public int status;
    public DataBean data;

    public static class DataBean implements Serializable {
        public String uid;
        public String fav_plid;
        public String fid;
        public String master;
        public int val;
        public String pid;
        public String appname;
        public String iconlink;
    }
}
