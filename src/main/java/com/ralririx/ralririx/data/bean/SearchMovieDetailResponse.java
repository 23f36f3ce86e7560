package com.ralririx.ralririx.data.bean;

import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Unique;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;
import java.util.List;

public class SearchMovieDetailResponse implements Serializable {
    public DataBean data;

    public static class DataBean implements Serializable {
        public SearchZInfo z_info;
        public List<SearchMovieDetailBean2> mtt_list;
        public List<SearchMovieDetailBean2> more;
        public List<SearchMovieDetailBean2> rltd_like;
        public List<SearchMovieDetailBean2> rltd_cast;
        public List<String> rltd_word;
        public List<MatchGroup> mat_list;
        public List<CategoryBean> cast_list;
        public List<CategoryBean> topic_list;
    }

    public static class SearchZInfo implements Serializable {
        public String link;
        public String name;
        public String bg;
        public String img;

        public String getLink() {
            return link;
        }

        public String getName() {
            return name;
        }

        public String getBg() {
            return bg;
        }

        public String getImg() {
            return img;
        }

    }

    public static class SearchMovieDetailBean2 implements Serializable {
        @PrimaryKey(AssignType.BY_MYSELF)
        @Unique
        public String id;
        public String title;
        public String cover;
        public String m_type_2;
        public String ssn_id;
        public int data_type;
        public int best;
        public int medit;
        public String rate;
        public String quality;
        public String tags;
        public String gif;
        public String board;
        public String stars;
        public String pub_date;
        public String country;
        public String new_flag;
        public String ss_eps;
        public String dub;
        @Ignore
        public List<EpisodesResponseBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> eps_list;
    }
}
