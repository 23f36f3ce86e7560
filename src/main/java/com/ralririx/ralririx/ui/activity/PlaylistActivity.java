package com.ralririx.ralririx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.api.ApiCallback;
import com.ralririx.ralririx.base.BaseActivity;
import com.ralririx.ralririx.core.json.JsonParser;
import com.ralririx.ralririx.data.bean.HomeItem;
import com.ralririx.ralririx.data.bean.ListPageResponse;
import com.ralririx.ralririx.network.ApiRequests;
import com.ralririx.ralririx.ui.adapter.PlayDetailAdapter;
import com.ralririx.ralririx.util.StringDecoder;

import java.util.ArrayList;
import java.util.List;

/**
 * A playlist of titles (POST /347/ by the list's id) as a grid; a title plays.
 */
public class PlaylistActivity extends BaseActivity {
    private PlayDetailAdapter adapter;
    private final List<HomeItem> items = new ArrayList<>();

    public static void startMyActivity(Context context, String listId, String listTitle, String movieId, String movieTitle) {
        Intent intent = new Intent(context, PlaylistActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), listTitle);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), listId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String listTitle = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        final String listId = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ((TextView) findViewById(R.id.player_tv_title)).setText(listTitle);
        findViewById(R.id.player_tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView rv = findViewById(R.id.player_list);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PlayDetailAdapter(this, true);
        adapter.setDatas(items);
        rv.setAdapter(adapter);
        ApiRequests.postMessageSend(listId, 1, new ApiCallback() {
            @Override
            public void onSuccess(int code, String body) {
                ListPageResponse response = JsonParser.fromJson(body, ListPageResponse.class);
                if (response == null || response.getData() == null || response.getData().getMovies_info() == null) {
                    return;
                }
                HomeItem item = new HomeItem();
                item.type = 0;
                item.mlist_id = listId;
                item.featureData = response.getData().getMovies_info();
                items.add(item);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(int code, String desc) {
            }
        });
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
