package com.ralririx.ralririx.data.event;

import com.ralririx.ralririx.data.bean.DetailBean;

public class SeasonSelectedEvent {
    public DetailBean.MovieTVSeriesMyflixerDetailBean4 season;
    public int type;

    public SeasonSelectedEvent(DetailBean.MovieTVSeriesMyflixerDetailBean4 season, int type) {
        this.season = season;
        this.type = type;
    }
}
