package com.ralririx.ralririx.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.data.bean.MovieDetailResponse;
import com.ralririx.ralririx.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The cast row of a title's details: photo and name per person; a tap hands the person on.
 */
public class CastAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<MovieDetailResponse.MovieTVSeriesMyflixerDetailBean3> datas = new ArrayList<>();
    private OnCastClickListener onCastClickListener;

    public CastAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(List<MovieDetailResponse.MovieTVSeriesMyflixerDetailBean3> datas) {
        this.datas = datas;
    }

    public void setOnCastClickListener(OnCastClickListener listener) {
        this.onCastClickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.player_movie_card, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final MovieDetailResponse.MovieTVSeriesMyflixerDetailBean3 bean = datas.get(position);
        ((TextView) holder.itemView.findViewById(R.id.player_card_title)).setText(bean.name);
        ImageLoader.load(context, (ImageView) holder.itemView.findViewById(R.id.player_card_cover), bean.cover);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCastClickListener != null) {
                    onCastClickListener.onCastClick(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public interface OnCastClickListener {
        void onCastClick(MovieDetailResponse.MovieTVSeriesMyflixerDetailBean3 bean);
    }
}
