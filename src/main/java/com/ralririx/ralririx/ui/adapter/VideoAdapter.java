package com.ralririx.ralririx.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.ralririx.ralririx.R;
import com.ralririx.ralririx.core.revenue.ads.AdManager;
import com.ralririx.ralririx.data.bean.VideoListResponse;
import com.ralririx.ralririx.util.ImageLoader;
import com.ralririx.ralririx.util.StringDecoder;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of the short-video feed: one full-screen page per video (its cover, title and the
 * player view the screen attaches the player to; the holder is the page's tag) and ad pages.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.HistoryHolder> {
    private Activity activity;
    private List<VideoListResponse.VideoItem> datas = new ArrayList<>();

    public VideoAdapter(int source, Activity activity) {
        this.activity = activity;
    }

    public List<VideoListResponse.VideoItem> getdata() {
        return datas;
    }

    public void setDatas(List<VideoListResponse.VideoItem> datas) {
        this.datas = datas;
    }

    public void addDatas(List<VideoListResponse.VideoItem> list) {
        datas.addAll(list);
    }

    @NonNull
    @Override
    public HistoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HistoryHolder(LayoutInflater.from(activity).inflate(R.layout.player_video_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryHolder holder, int position) {
        VideoListResponse.VideoItem item = datas.get(position);
        holder.itemView.setTag(holder);
        holder.my_rlview.setPlayer(null);
        if (item.type != null && item.type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            holder.tv_title.setText("");
            holder.iv_cover.setImageDrawable(null);
            AdManager.getInstance().showBanner(holder.ll_ad, activity);
        } else {
            holder.ll_ad.removeAllViews();
            holder.tv_title.setText(item.title);
            ImageLoader.load(activity, holder.iv_cover, item.cover);
        }
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public static class HistoryHolder extends RecyclerView.ViewHolder {
        public StyledPlayerView my_rlview;
        ImageView iv_cover;
        TextView tv_title;
        LinearLayout ll_ad;

        public HistoryHolder(View itemView) {
            super(itemView);
            my_rlview = itemView.findViewById(R.id.player_video_view);
            iv_cover = itemView.findViewById(R.id.player_video_cover);
            tv_title = itemView.findViewById(R.id.player_video_title);
            ll_ad = itemView.findViewById(R.id.player_video_ad);
        }
    }
}
