package com.ralririx.ralririx.ui.adapter;

import android.app.Activity;

import com.ralririx.ralririx.data.bean.MovieHistoryEntity;
import com.ralririx.ralririx.util.ActivityLauncher;

import java.util.ArrayList;

/** The saved titles (MovieDataManager favourites); a show (videofrom 2) opens its episodes, a movie its page. */
public class FavoriteAdapter extends SavedTitlesAdapter<MovieHistoryEntity> {

    public FavoriteAdapter(Activity context) {
        super(context);
    }

    public void setData(ArrayList<MovieHistoryEntity> data) {
        datas = data;
    }

    @Override
    String titleOf(MovieHistoryEntity item) {
        return item.title;
    }

    @Override
    String coverOf(MovieHistoryEntity item) {
        return item.postUrl;
    }

    @Override
    void open(MovieHistoryEntity item) {
        if (item.videofrom == 2) {
            ActivityLauncher.openSeriesDetail(context, item.movieId, "", "", 9, 2, item.title, 2, "", "", false);
        } else {
            ActivityLauncher.openMovieDetail(context, item.movieId, item.title, 1, 9, "", "", false);
        }
    }
}
