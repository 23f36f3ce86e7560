package com.ralririx.ralririx.ui.adapter;

import android.app.Activity;

import com.ralririx.ralririx.data.bean.MovieBean;
import com.ralririx.ralririx.util.ActivityLauncher;

import java.util.ArrayList;

/** The saved short videos; a tap opens the short-video feed at it. */
public class ShortAdapter extends SavedTitlesAdapter<MovieBean> {

    public ShortAdapter(Activity context) {
        super(context);
    }

    public void setData(ArrayList<MovieBean> data) {
        datas = data;
    }

    @Override
    String titleOf(MovieBean item) {
        return item.title;
    }

    @Override
    String coverOf(MovieBean item) {
        return item.postUrl;
    }

    @Override
    void open(MovieBean item) {
        ActivityLauncher.startPlayerSource(context, item.movieId, item.videofrom, 17);
    }
}
