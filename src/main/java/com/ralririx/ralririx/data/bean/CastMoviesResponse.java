package com.ralririx.ralririx.data.bean;

import java.io.Serializable;
import java.util.List;

public class CastMoviesResponse implements Serializable {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        public List<ModuleBean> cast_movie_20;
        public List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> cast_movie;
        public List<ModuleBean> cast_tvshow_20;
        public List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> cast_tvshow;

        public List<ModuleBean> getCast_movie_20() {
            return cast_movie_20;
        }

        public List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> getCast_movie() {
            return cast_movie;
        }

        public List<ModuleBean> getCast_tvshow_20() {
            return cast_tvshow_20;
        }

        public List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> getCast_tvshow() {
            return cast_tvshow;
        }

    }
}
