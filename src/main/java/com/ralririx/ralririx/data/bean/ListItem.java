package com.ralririx.ralririx.data.bean;

import java.io.Serializable;
import java.util.List;

public class ListItem implements Serializable {
    public int type;
    public List<SearchMovieDetailResponse.SearchMovieDetailBean2> SearchData;
}
