package com.ralririx.ralririx.data.bean;

import java.io.Serializable;
import java.util.List;

public class ScreenResponse implements Serializable {
    public MovieOrTVScreenBean1 data;

    public static class MovieOrTVScreenBean1 implements Serializable {
        public MovieOrTVScreenBean2 filter;
        public List<SearchMovieDetailResponse.SearchMovieDetailBean2> minfo;
    }

    public static class MovieOrTVScreenBean2 implements Serializable {
        public List<FilterItem> country;
        public List<FilterItem> type;
        public List<FilterItem> orderby;
        public List<FilterItem> pub;
        public List<FilterItem> genre;
    }
}
