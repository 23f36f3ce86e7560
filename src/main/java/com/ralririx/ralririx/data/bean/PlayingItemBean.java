/*
 * Serializable item for a playing episode list, pairing an episode object with its playing flag.
 */
package com.ralririx.ralririx.data.bean;

import java.io.Serializable;

/**
 * 播放剧集合list的每itemBean
 */
public class PlayingItemBean implements Serializable {
    /**
     * 标记正在播放的剧集
     */
    public boolean isPlaying;
    public DetailBean.MovieTVSeriesMyflixerDetailBean4 num;
}
