package com.ralririx.ralririx.data.event;

import com.ralririx.ralririx.data.bean.EpisodesResponseBean;

import java.util.List;

public class EpisodeSelectedEvent {
    public EpisodesResponseBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 episode;
    public List<EpisodesResponseBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> episodes;
    public String season_id;
    public String season_title;
    public int position;

    public EpisodeSelectedEvent(EpisodesResponseBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 episode, List<EpisodesResponseBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> episodes, String season_id, String season_title, int position) {
        this.episode = episode;
        this.episodes = episodes;
        this.season_id = season_id;
        this.season_title = season_title;
        this.position = position;
    }
}
