package com.ralririx.ralririx.data.event;

import com.ralririx.ralririx.data.bean.MovieListResponse;

public class CastClickEvent {
    public MovieListResponse.DataBeanX.DataBean.Movies20Bean bean;
}
