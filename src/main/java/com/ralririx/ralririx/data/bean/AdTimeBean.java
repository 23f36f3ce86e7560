package com.ralririx.ralririx.data.bean;

import java.io.Serializable;
import java.util.List;

public class AdTimeBean implements Serializable {
    public DataBean data;

    public static class DataBean implements Serializable {
        public int brand_ad;
        public int cmdbtn;
        public int xcd_availble;
        public int playlist_reg;
        public int banner_ad_secs;
        public int mreward;
        public int mbanner_secs;
        public int myd;
        public int ad_play_sec;
        public int line_sw_sec;
        public int play_lock_tlimit;
        public String c1;
        public String tel1;
        public String k5;
        public String k8;
        public String i2;
        public String l2;
        public long k12;
        public AppInfoBean airplay;
        public List<String> s1;
        public String whale_regular;
        public int inter_screen_ad_secs;
        public HeadLinkBean head_link;
        public int preload;
    }

    public static class HeadLinkBean implements Serializable {
        public String link_3;
    }
}
