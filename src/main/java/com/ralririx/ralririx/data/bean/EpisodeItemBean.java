/*
 * Serializable list item wrapping an EpisodeModel with id, episode number, view type and title.
 */
package com.ralririx.ralririx.data.bean;

import com.ralririx.ralririx.mvc.model.EpisodeModel;

import java.io.Serializable;

public class EpisodeItemBean implements Serializable {
    public boolean isPlaying; // 标记正在播放的剧集
    public EpisodeModel itemBean;
    public long id;
    public long eps_num;
    public int viewType;
    public String title; // 标题
}
