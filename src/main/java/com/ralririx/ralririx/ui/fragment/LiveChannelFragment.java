package com.ralririx.ralririx.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ralririx.ralririx.R;
import com.ralririx.ralririx.base.BaseFragment;
import com.ralririx.ralririx.core.manager.config.AppConfig;
import com.ralririx.ralririx.data.bean.IptvListResponse;
import com.ralririx.ralririx.dservice.mservice.MovieDataManager;
import com.ralririx.ralririx.ui.adapter.CategoryChipAdapter;
import com.ralririx.ralririx.ui.adapter.ItemClickListener;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.ralririx.ralririx.util.EncodedStrings;
import com.ralririx.ralririx.util.RxBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The live channels watched last (MovieDataManager's IPTV history, newest first): a tap plays one on the live TV
 * page, the delete bar takes the channel playing off the list.
 */
public class LiveChannelFragment extends BaseFragment {
    TabLayout tablayout;
    IconImageView iv_s_order;
    RecyclerView recycle_live;
    FrameLayout ly_progress_c;
    FrameLayout fl_loading;
    LinearLayout ly_progress;
    Button btn_retry;
    FrameLayout fl_press_delchannel;
    IconImageView iv_press_delchannel;
    TextView tv_press_delchannel;

    private final List<IptvListResponse.IptvChannel> channels = new ArrayList<>();
    private CategoryChipAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.live_channel;
    }

    @Override
    protected void setViewText() {
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new CategoryChipAdapter(getActivity(), channels);
        adapter.setListener(new ItemClickListener<IptvListResponse.IptvChannel>() {
            @Override
            public void onItemClick(int position, IptvListResponse.IptvChannel data, View view) {
                AppConfig.getInstance().currentChannel = data;
                MovieDataManager.getInstance().saveHistoryEntry(data);
                RxBus.getInstance().post(EncodedStrings.encodedText203);
            }
        });
        recycle_live.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycle_live.setAdapter(adapter);
        loadData();
    }

    private void loadData() {
        channels.clear();
        channels.addAll(MovieDataManager.getInstance().listSortedHistory());
        IptvListResponse.IptvChannel current = AppConfig.getInstance().currentChannel;
        for (IptvListResponse.IptvChannel channel : channels) {
            channel.setSelect(current != null && current.getM3u8().equals(channel.getM3u8()));
        }
        adapter.notifyDataSetChanged();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dFPE:
                loadData();
                break;
            case R.id.dcRJ:
                if (AppConfig.getInstance().currentChannel != null) {
                    MovieDataManager.getInstance().removeSearchRecord(AppConfig.getInstance().currentChannel.getId());
                    loadData();
                }
                break;
        }
    }
}
