package com.ralririx.ralririx.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.data.bean.HomeItem;
import com.ralririx.ralririx.data.bean.MovieListResponse;
import com.ralririx.ralririx.data.event.CastClickEvent;
import com.ralririx.ralririx.data.event.TitleClickEvent;
import com.ralririx.ralririx.util.ActivityLauncher;
import com.ralririx.ralririx.util.ImageLoader;
import com.ralririx.ralririx.util.RxBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The sections of a detail page: a header row (type 3: name and "see all") and a row of its titles
 * (types 0, 5 and 9). A title plays (a show opens its seasons), a star opens the star's titles,
 * "see all" opens the whole section. Expanded rows show the titles as a grid.
 */
public class PlayDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context context;
    protected List<HomeItem> datas = new ArrayList<>();
    private boolean expanded = true;
    private OnTitleClickListener titleClickListener;
    private OnMovieItemClick movieItemClick;

    public PlayDetailAdapter(Context context) {
        this.context = context;
    }

    public PlayDetailAdapter(Context context, boolean expanded) {
        this.context = context;
        this.expanded = expanded;
    }

    public void setDatas(List<HomeItem> datas) {
        this.datas = datas;
    }

    public void setOnTitleClickListener(OnTitleClickListener titleClickListener) {
        this.titleClickListener = titleClickListener;
    }

    public void setOnMovieItemClick(OnMovieItemClick movieItemClick) {
        this.movieItemClick = movieItemClick;
    }

    @Override
    public int getItemViewType(int position) {
        return datas.get(position).type;
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 3) {
            return new Holder(LayoutInflater.from(context).inflate(R.layout.player_section_header, parent, false));
        }
        RecyclerView row = new RecyclerView(context);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final HomeItem item = datas.get(position);
        if (item.type == 3) {
            ((TextView) holder.itemView.findViewById(R.id.player_section_name)).setText(item.secdisplayname);
            TextView tv_more = holder.itemView.findViewById(R.id.player_section_more);
            tv_more.setText(item.moreTitle);
            tv_more.setVisibility(TextUtils.isEmpty(item.moreTitle) ? View.GONE : View.VISIBLE);
            tv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (titleClickListener != null) {
                        titleClickListener.onTitleClick(item);
                    } else {
                        TitleClickEvent event = new TitleClickEvent();
                        event.bean = item;
                        RxBus.getDefault().post(event);
                    }
                }
            });
        } else if (holder.itemView instanceof RecyclerView) {
            RecyclerView row = (RecyclerView) holder.itemView;
            row.setLayoutManager(expanded ? new GridLayoutManager(context, 3) : new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            row.setAdapter(new CardAdapter(item));
        }
    }

    /**
     * A title of a section was tapped.
     */
    protected void onMovieClick(HomeItem section, MovieListResponse.DataBeanX.DataBean.Movies20Bean bean) {
        if (!TextUtils.isEmpty(bean.getStar_name())) {
            CastClickEvent event = new CastClickEvent();
            event.bean = bean;
            RxBus.getDefault().post(event);
        } else if (!TextUtils.isEmpty(bean.ss_eps)) {
            ActivityLauncher.openChannel(context, bean.getId(), bean.getTitle(), 17, section.mlist_id);
        } else {
            ActivityLauncher.startDownloadIfAllowed(context, bean.getId(), bean.getTitle(), 1, 17, "", section.mlist_id, false);
        }
        if (movieItemClick != null) {
            movieItemClick.onClick();
        }
    }

    private class CardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final HomeItem section;

        CardAdapter(HomeItem section) {
            this.section = section;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(context).inflate(R.layout.player_movie_card, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final MovieListResponse.DataBeanX.DataBean.Movies20Bean bean = section.featureData.get(position);
            boolean star = !TextUtils.isEmpty(bean.getStar_name());
            ((TextView) holder.itemView.findViewById(R.id.player_card_title)).setText(star ? bean.getStar_name() : bean.getTitle());
            ImageLoader.load(context, (ImageView) holder.itemView.findViewById(R.id.player_card_cover), bean.getCover());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onMovieClick(section, bean);
                }
            });
        }

        @Override
        public int getItemCount() {
            return section.featureData == null ? 0 : section.featureData.size();
        }
    }

    protected static class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }

    public interface OnTitleClickListener {
        void onTitleClick(HomeItem item);
    }

    public interface OnMovieItemClick {
        void onClick();
    }
}
