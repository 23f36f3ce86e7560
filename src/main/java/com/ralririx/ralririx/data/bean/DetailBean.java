package com.ralririx.ralririx.data.bean;

import java.io.Serializable;
import java.util.List;

public class DetailBean implements Serializable {
    public MovieTVSeriesMyflixerDetailBean2 data;
    public List<ModuleBean> data_3;

    public static class MovieTVSeriesMyflixerDetailBean2 implements Serializable {
        public String logout;
        public String title;
        public String rate;
        public String country;
        public String tags;
        public String pub_date;
        public String description;
        public String stars;
        public List<MovieDetailResponse.MovieTVSeriesMyflixerDetailBean3> casts;
        public List<MovieTVSeriesMyflixerDetailBean4> ssn_list;
    }

    public static class MovieTVSeriesMyflixerDetailBean4 implements Serializable {
        public String id;
        public String title;
    }
}
