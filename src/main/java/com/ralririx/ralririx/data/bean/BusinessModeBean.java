package com.ralririx.ralririx.data.bean;

import java.io.Serializable;
import java.util.List;

public class BusinessModeBean implements Serializable {
    public int status;
    public DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        public String prize_video_time;
        public String search_union;
        public Tab1Bean tab1;
        public Tab7Bean tab5;
        public Tab7Bean tab7;
        public Tab9Bean tab9;

        public Tab1Bean getTab1() {
            return tab1;
        }

        public Tab7Bean getTab5() {
            return tab5;
        }

        public Tab7Bean getTab7() {
            return tab7;
        }

        public Tab9Bean getTab9() {
            return tab9;
        }

        public static class Tab1Bean implements Serializable {
            public List<ChannelTabBean> data;
            public String msg;

            public List<ChannelTabBean> getData() {
                return data;
            }

            public String getMsg() {
                return msg;
            }

        }

        public static class Tab7Bean implements Serializable {
            public String resolution;
        }

        public static class Tab9Bean implements Serializable {
            public String resolution;
            public String resolution_tmp;
            public String resolution_tmp_tt;
            public String HLS;
        }
    }
}
