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
import com.ralririx.ralririx.data.bean.MovieListResponse;
import com.ralririx.ralririx.data.event.MovieClickEvent;
import com.ralririx.ralririx.ui.activity.MovieDetailActivity;
import com.ralririx.ralririx.util.ImageLoader;
import com.ralririx.ralririx.util.RxBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The trailers row of the trailer page: one card per trailer; a tap tells the page and opens that
 * trailer's page.
 */
public class MovieTrailerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private String title;
    private List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> datas = new ArrayList<>();

    public MovieTrailerAdapter(Context context, String id, String title) {
        this.context = context;
        this.title = title;
    }

    public void setDatas(List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> datas) {
        this.datas = datas;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.player_movie_card, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final MovieListResponse.DataBeanX.DataBean.Movies20Bean bean = datas.get(position);
        ((TextView) holder.itemView.findViewById(R.id.player_card_title)).setText(bean.getTitle());
        ImageLoader.load(context, (ImageView) holder.itemView.findViewById(R.id.player_card_cover), bean.getCover());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MovieClickEvent event = new MovieClickEvent();
                event.bean = bean;
                RxBus.getDefault().post(event);
                MovieDetailActivity.startMyActivity(context, bean.getTitle(), title, bean.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }
}
