package com.ralririx.ralririx.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralririx.ralririx.data.bean.EpisodesResponseBean;
import com.ralririx.ralririx.data.bean.SearchMovieDetailResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The episode slots of a found show (six at most). A long show fills slots 0-1 with its first episodes, slot 2
 * with "…" (its whole episode list) and slots 3-5 with its last three. A tap is handed to the MovieClickListener
 * with the slot, the show's row and whether the show is long.
 */
public class EpisodeAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int SLOTS = 6;
    private final Activity context;
    private SearchMovieDetailResponse.SearchMovieDetailBean2 parent;
    private List<EpisodesResponseBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> episodes = new ArrayList<>();
    private int parentPosition;
    private SearchMovieAdapter2.MovieClickListener listener;

    public EpisodeAdapter3(Activity context) {
        this.context = context;
    }

    public void setOnItemClick(SearchMovieAdapter2.MovieClickListener listener) {
        this.listener = listener;
    }

    public void setDatas(SearchMovieDetailResponse.SearchMovieDetailBean2 parent, List<EpisodesResponseBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> episodes, int parentPosition) {
        this.parent = parent;
        this.episodes = episodes != null ? episodes : new ArrayList<EpisodesResponseBean.MovieTVSeriesMyflixerDetailEPSBeanNew3>();
        this.parentPosition = parentPosition;
    }

    private boolean isLong() {
        return episodes.size() > SLOTS;
    }

    @Override
    public int getItemCount() {
        return Math.min(episodes.size(), SLOTS);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parentView, int viewType) {
        View view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parentView, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int slot) {
        TextView textView = (TextView) holder.itemView;
        EpisodesResponseBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 episode;
        if (isLong() && slot == 2) {
            episode = null;
            textView.setText("…");
        } else {
            episode = isLong() && slot > 2 ? episodes.get(episodes.size() - (SLOTS - slot)) : episodes.get(slot);
            textView.setText(episode.title);
        }
        final EpisodesResponseBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 clicked = episode;
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.itemClickEPSNum(parent, clicked, slot, parentPosition, isLong(), episodes);
                }
            }
        });
    }
}
