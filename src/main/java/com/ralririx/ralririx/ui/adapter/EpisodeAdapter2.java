package com.ralririx.ralririx.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralririx.ralririx.data.bean.EpisodesResponseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The episodes of a season: one row per episode; a tap plays it.
 */
public class EpisodeAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<EpisodesResponseBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> datas = new ArrayList<>();
    private OnMoreClickListener onMoreClickListener;

    public EpisodeAdapter2(Context context) {
        this.context = context;
    }

    public void setOnMoreClick(OnMoreClickListener listener) {
        this.onMoreClickListener = listener;
    }

    public void setDatas(List<EpisodesResponseBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> datas) {
        this.datas = datas;
    }

    public List<EpisodesResponseBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> getDatas() {
        return datas;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView tv = new TextView(context);
        tv.setPadding(24, 24, 24, 24);
        return new RecyclerView.ViewHolder(tv) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final EpisodesResponseBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 bean = datas.get(position);
        ((TextView) holder.itemView).setText(bean.title);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMoreClickListener != null) {
                    onMoreClickListener.onMoreClick(bean, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public interface OnMoreClickListener {
        void onMoreClick(EpisodesResponseBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 bean, int position);
    }
}
