package com.ralririx.ralririx.data.bean;

import java.io.Serializable;
import java.util.List;

public class MovieDetailResponse implements Serializable {
    public int status;
    public MovieDetailBean1 data;
    public List<ModuleBean> data_2;
    public List<ModuleBean> data_3;

    public static class MovieDetailBean1 implements Serializable {
        public String logout;
        public String ua;
        public String like;
        public String unlike;
        public String lock;
        public String play_lock;
        public String title;
        public String cover;
        public String rate;
        public String quality;
        public String country;
        public String tags;
        public String pub_date;
        public String description;
        public String stars;
        public String board;
        public String board_id_1;
        public String board_id_2;
        public String end;
        public String end1;
        public String source_link;
        public String cflink;
        public String mflx_vid;
        public MovieDetailBean3 hd;
        public MovieDetailBean3 sd;
        public List<MovieTVSeriesMyflixerDetailBean3> casts;
    }

    public static class MovieDetailBean3 implements Serializable {
        public String link;
        public String size;
    }

    public static class MovieTVSeriesMyflixerDetailBean3 implements Serializable {
        public String name;
        public String cover;
    }

    public static class MovieTVSeriesMyflixerDetailEPSBean2 implements Serializable {
    }
}
