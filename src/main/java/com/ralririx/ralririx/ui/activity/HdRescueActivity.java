package com.ralririx.ralririx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.base.BaseActivity;
import com.ralririx.ralririx.data.bean.FavoriteBean;
import com.ralririx.ralririx.data.bean.HomeItem;
import com.ralririx.ralririx.data.bean.MovieListResponse;
import com.ralririx.ralririx.dservice.mservice.MovieDataManager;
import com.ralririx.ralririx.ui.adapter.PlayDetailAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The titles waiting for their HD copy ("notify me" of the camera-quality notice), as a grid; a
 * title plays.
 */
public class HdRescueActivity extends BaseActivity {

    public static void startMyActivity(Context context, String s1, String s2, String s3, String s4, String s5, String s6) {
        context.startActivity(new Intent(context, HdRescueActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.player_tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        HomeItem item = new HomeItem();
        item.type = 0;
        item.featureData = new ArrayList<>();
        for (FavoriteBean bean : MovieDataManager.getInstance().listHistory()) {
            MovieListResponse.DataBeanX.DataBean.Movies20Bean movie = new MovieListResponse.DataBeanX.DataBean.Movies20Bean();
            movie.id = bean.movieId;
            movie.title = bean.title;
            movie.cover = bean.postUrl;
            item.featureData.add(movie);
        }
        List<HomeItem> items = new ArrayList<>();
        items.add(item);
        PlayDetailAdapter adapter = new PlayDetailAdapter(this, true);
        adapter.setDatas(items);
        RecyclerView rv = findViewById(R.id.player_list);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.player_list_page;
    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected void setViewText() {
    }
}
