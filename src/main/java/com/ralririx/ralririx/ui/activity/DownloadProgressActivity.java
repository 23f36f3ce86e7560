package com.ralririx.ralririx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.base.BaseActivity;
import com.ralririx.ralririx.data.bean.CachedVideoBean;
import com.ralririx.ralririx.data.db.LiteOrmHelper;
import com.ralririx.ralririx.dservice.mservice.DownloadTask;
import com.ralririx.ralririx.ui.adapter.DownloadListAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The unfinished downloads (the downloads page's "downloading" row opens it): the movies in the queue as cards with
 * their progress, to pause, resume, retry, prioritise or delete. DownloadService's messages (EventBus, arg1 1002)
 * carry each task's state, which the page keeps over the stored rows.
 */
public class DownloadProgressActivity extends BaseActivity {
    private final List<CachedVideoBean> rows = new ArrayList<>();
    private final Map<String, DownloadTask> reported = new HashMap<>();
    private DownloadListAdapter adapter;

    public static void startMyActivity(Context context, int page) {
        context.startActivity(new Intent(context, DownloadProgressActivity.class));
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
        list.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new DownloadListAdapter(this);
        adapter.setData(rows);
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
        rows.clear();
        for (CachedVideoBean bean : LiteOrmHelper.getInstance().query(CachedVideoBean.class)) {
            if (bean.getDownStatus() != 8) {
                DownloadTask task = reported.get(bean.getMovie_id());
                if (task != null) {
                    bean.downStatus = task.status;
                    bean.speed = task.speed;
                }
                rows.add(bean);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskMessage(Message msg) {
        if (msg.arg1 == 1002 && msg.obj instanceof DownloadTask) {
            DownloadTask task = (DownloadTask) msg.obj;
            reported.put(task.movieId, task);
        }
        loadRows();
    }

    // MovieDataManager posts the movie id when it changes a row (link being resolved, failed)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMovieEvent(String movieId) {
        loadRows();
    }
}
