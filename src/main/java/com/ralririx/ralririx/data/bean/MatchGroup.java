package com.ralririx.ralririx.data.bean;

import java.io.Serializable;
import java.util.List;

public class MatchGroup implements Serializable {
    public String name;
    public List<SearchMovieDetailResponse.SearchMovieDetailBean2> data;

    public String getName() {
        return name;
    }

    public List<SearchMovieDetailResponse.SearchMovieDetailBean2> getData() {
        return data;
    }

}
