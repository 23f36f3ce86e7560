package com.ralririx.ralririx.data.bean;

import java.io.Serializable;
import java.util.List;

public class HomeItem implements Serializable {
    public int type;
    public String data_type;
    public String videoType;
    public String secname;
    public String secdisplayname;
    public String secdisplayname2;
    public String mlist_id;
    public String open_mode;
    public String moreTitle;
    public String display_type;
    public String moreflag;
    public String text1;
    public String text2;
    public String text3;
    public String text4;
    public List<String> bgcovers;
    public String link1;
    public String link2;
    public String icon1;
    public String app_name;
    public String s2;
    public String subtitle;
    public int total;
    public String cover;
    public int filter_no;
    public int page = 1;
    public List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> featureData;
    public List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> featureChartsData;
    public List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> smallTagsData;
    public List<MovieListResponse.DataBeanX.DataBean> bannerData;
    public MovieDetailResponse movieDetailBean;
    public String uname;
    public String content;
    public String date;
    public List<HomeItem> reply;
}
