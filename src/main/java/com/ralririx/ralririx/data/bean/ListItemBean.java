package com.ralririx.ralririx.data.bean;

import java.io.Serializable;
import java.util.List;

public class ListItemBean implements Serializable {
    public int type;
    public String title;
    public boolean isNoTitle;
    public List<SearchMovieDetailResponse.SearchMovieDetailBean2> mtt_list;
    public List<SearchMovieDetailResponse.SearchMovieDetailBean2> rltd_like;
    public List<SearchMovieDetailResponse.SearchMovieDetailBean2> rltd_cast;
    public List<SearchMovieDetailResponse.SearchMovieDetailBean2> mat_list;
    public List<SearchMovieDetailResponse.SearchMovieDetailBean2> replenish_data;
    public List<String> rltd_word;
    public CategoryBean castInfo;
    public CategoryBean topicInfo;
}
