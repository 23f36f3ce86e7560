package com.ralririx.ralririx.data.bean;

import java.io.Serializable;
import java.util.List;

public class ListPageResponse implements Serializable {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        public int total;
        public List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> stars_info;
        public List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> movies_info;
        public List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> tvshow_info;

        public int getTotal() {
            return total;
        }

        public List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> getStars_info() {
            return stars_info;
        }

        public List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> getMovies_info() {
            return movies_info;
        }

        public List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> getTvshow_info() {
            return tvshow_info;
        }

    }
}
