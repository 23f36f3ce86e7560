package com.ralririx.ralririx.data.bean;

import java.io.Serializable;

public class MLinkResponse implements Serializable {
    public DataBean data;

    public static class DataBean implements Serializable {
        public LinkBean hd;
        public LinkBean sd;
        public String status;
        public String k5;
    }

    public static class LinkBean implements Serializable {
        public String link;
    }
}
