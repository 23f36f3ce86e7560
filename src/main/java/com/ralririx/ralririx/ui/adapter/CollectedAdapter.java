package com.ralririx.ralririx.ui.adapter;

import android.app.Activity;

import com.ralririx.ralririx.data.bean.WatchedItem;
import com.ralririx.ralririx.util.ActivityLauncher;

import java.util.ArrayList;

/** The saved topics (MovieDataManager watched items); a tap opens the title. */
public class CollectedAdapter extends SavedTitlesAdapter<WatchedItem> {

    public CollectedAdapter(Activity context, String pageName) {
        super(context);
    }

    public void setDatas(ArrayList<WatchedItem> data) {
        datas = data;
    }

    @Override
    String titleOf(WatchedItem item) {
        return item.title;
    }

    @Override
    String coverOf(WatchedItem item) {
        return item.postUrl;
    }

    @Override
    void open(WatchedItem item) {
        ActivityLauncher.openMovieDetail(context, item.movieId, item.title, 1, 9, "", "", false);
    }
}
