/*
 * Serializable season record combining a type code, title, a module and its episode list.
 */
package com.ralririx.ralririx.data.bean;

import java.io.Serializable;
import java.util.List;

public class SeasonBean implements Serializable {
    public int mtype;
    public String season_title;
    public ModuleBean data;
    public List<EpisodesResponseBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> eps_list;
}
