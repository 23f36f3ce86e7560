package com.ralririx.ralririx.data.bean;

import java.io.Serializable;
import java.util.List;

public class SubtitleInfoBean implements Serializable {
    public DataBean data;

    public static class DataBean implements Serializable {
        public List<MovieSubittleInfoBean2> subtitle;
    }

    public static class MovieSubittleInfoBean2 implements Serializable {
        public String t_name;
        public String lang;
        public String l_display;
        public String l_short;
        public String sub;
        public int mflx_forward;
        public int mflx_delay;
        public int m123_forward;
        public int m123_delay;
        public boolean isSclect;
    }
}
