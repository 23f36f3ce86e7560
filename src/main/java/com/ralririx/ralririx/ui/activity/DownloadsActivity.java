package com.ralririx.ralririx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.base.BaseActivity;
import com.ralririx.ralririx.data.bean.CachedVideoBean;
import com.ralririx.ralririx.data.db.LiteOrmHelper;
import com.ralririx.ralririx.ui.adapter.CachedVideoAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The downloads page (the Mine page opens it; MainActivity2's "downloading" action shows the Mine page): the
 * finished movies and shows, to play, open or delete, led by one "downloading" row while any download is unfinished.
 * CachedVideoAdapter draws a row without a movie id as that row: the progress of the first unfinished download and
 * the count of all, opening DownloadProgressActivity.
 */
public class DownloadsActivity extends BaseActivity {
    private CachedVideoAdapter adapter;

    public static void startMyActivity(Context context) {
        context.startActivity(new Intent(context, DownloadsActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.downloads_page;
    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected void setViewText() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.downloads_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        RecyclerView list = findViewById(R.id.downloads_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CachedVideoAdapter(this);
        list.setAdapter(adapter);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadRows();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void loadRows() {
        List<CachedVideoBean> rows = new ArrayList<>();
        CachedVideoBean downloading = null;
        for (CachedVideoBean bean : LiteOrmHelper.getInstance().query(CachedVideoBean.class)) {
            if (bean.getDownStatus() == 8) {
                rows.add(bean);
            } else if (downloading == null) {
                downloading = bean;
            }
        }
        if (downloading != null) {
            downloading.setMovie_id("");
            rows.add(0, downloading);
        }
        adapter.setDatas(rows);
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskMessage(Message msg) {
        loadRows();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMovieEvent(String movieId) {
        loadRows();
    }
}
