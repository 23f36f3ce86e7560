package com.ralririx.ralririx.data.bean;

import java.io.Serializable;
import java.util.List;

public class EpisodesResponseBean implements Serializable {
    public DataBean data;

    public static class DataBean implements Serializable {
        public List<MovieTVSeriesMyflixerDetailEPSBeanNew3> eps_list;
    }

    public static class MovieTVSeriesMyflixerDetailEPSBeanNew3 implements Serializable {
        public String id;
        public String title;
    }
}
