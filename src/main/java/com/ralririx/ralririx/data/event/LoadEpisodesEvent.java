package com.ralririx.ralririx.data.event;

public class LoadEpisodesEvent {
    public String season_id;
    public String season_title;
    public boolean refresh;

    public LoadEpisodesEvent(String season_id, String season_title, boolean refresh) {
        this.season_id = season_id;
        this.season_title = season_title;
        this.refresh = refresh;
    }
}
