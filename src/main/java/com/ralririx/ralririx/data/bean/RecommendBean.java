package com.ralririx.ralririx.data.bean;

import java.io.Serializable;
import java.util.List;

public class RecommendBean implements Serializable {
    public List<DataBean> data;

    public static class DataBean implements Serializable {
        public List<RecommendMovie> cmlist;
    }

    public static class RecommendMovie implements Serializable {
        public String id;
        public String title;
        public String cover;
    }
}
