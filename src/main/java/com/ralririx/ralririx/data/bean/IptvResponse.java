package com.ralririx.ralririx.data.bean;

import java.io.Serializable;
import java.util.List;

public class IptvResponse implements Serializable {
    public FilterDTO filter;
    public List<ListDTO> data;

    public static class FilterDTO implements Serializable {
        public List<FilterBean> g1;
        public List<FilterBean> g2;
        public List<FilterBean> g3;

        public static class FilterBean implements Serializable {
            public String id;
            public String name;
            public boolean isselect;
        }
    }

    public static class ListDTO implements Serializable {
        public String id;
        public String m3u8;
        public String desc;
        public String tvg_id;
        public String logo;
        public String title;
        public String country;
        public List<ChannelListResponse.DataDTO.ListDTO> list;

        public String getId() {
            return id;
        }

        public String getM3u8() {
            return m3u8;
        }

        public String getDesc() {
            return desc;
        }

        public String getTvg_id() {
            return tvg_id;
        }

        public String getLogo() {
            return logo;
        }

        public String getTitle() {
            return title;
        }

        public String getCountry() {
            return country;
        }

        public List<ChannelListResponse.DataDTO.ListDTO> getList() {
            return list;
        }

    }
}
