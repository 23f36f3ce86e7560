package com.ralririx.ralririx.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.ralririx.ralririx.R;
import com.ralririx.ralririx.data.bean.HomeItem;
import com.ralririx.ralririx.data.bean.MovieListResponse.DataBeanX.DataBean;
import com.ralririx.ralririx.data.bean.MovieListResponse.DataBeanX.DataBean.Movies20Bean;
import com.ralririx.ralririx.util.ActivityLauncher;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the home, channel and star feeds (HomeItem.type): section titles (3, -3), a section's titles with its
 * "more" button (0), single-title cells of the two-column grid (1), star cards (14) and star grids (8), banners (4, -4), shortcut tags (11), spacers (2, 9).
 * A title opens its detail page; "more" asks the fragment for the next page of the section. A section with a
 * preview link (link2) plays it muted in the fragment's player. FeedAdapter, ChannelRadioAdapter and
 * MovieTabAdapter are this class.
 */
public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.RowHolder> {

    public interface MoreClickListener {
        void onClick(HomeItem item, int position);
    }

    protected final Activity context;
    protected final String tabName;
    private final int bgColor;
    private List<HomeItem> datas = new ArrayList<>();
    private MoreClickListener moreClick;
    private ExoPlayer exoPlayer;
    private HomeItem previewItem;
    /** The feed's ad row; no ad network stands behind the app, so none is ever loaded. */
    public View adView;

    public HomeAdapter(Activity context, int source, String tabName, int columns) {
        this(context, source, tabName, -1, columns);
    }

    public HomeAdapter(Activity context, int source, String tabName, int bgColor, int columns) {
        this.context = context;
        this.tabName = tabName;
        this.bgColor = bgColor;
    }

    public HomeAdapter(Activity context, String tabName, String flag) {
        this(context, 0, tabName, -1, 0);
    }

    public void setOnMoreClick(MoreClickListener moreClick) {
        this.moreClick = moreClick;
    }

    public void setDatas(List<HomeItem> datas) {
        this.datas = datas;
        previewItem = null;
        for (HomeItem item : datas) {
            if (item.type == 0 && !TextUtils.isEmpty(item.link2)) {
                previewItem = item;
                break;
            }
        }
    }

    public void setDatas(List<HomeItem> datas, String pageName, String source, String secName, String from, String listId) {
        setDatas(datas);
    }

    public void setExoPlayer(ExoPlayer exoPlayer) {
        this.exoPlayer = exoPlayer;
    }

    public void goPlayer() {
        if (exoPlayer != null && previewItem != null) {
            exoPlayer.setMediaItem(MediaItem.fromUri(previewItem.link2));
            exoPlayer.setVolume(0f);
            exoPlayer.setRepeatMode(ExoPlayer.REPEAT_MODE_ONE);
            exoPlayer.prepare();
            exoPlayer.play();
        }
    }

    public void removePlayer() {
        exoPlayer = null;
    }

    public void startADRefresh() {
    }

    public void destroyAd() {
        adView = null;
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
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.browse_feed_row, parent, false);
        if (bgColor != -1) {
            view.setBackgroundColor(bgColor);
        }
        return new RowHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        HomeItem item = datas.get(position);
        if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(item.type != 1);
        }
        List<Movies20Bean> titles = new ArrayList<>();
        String heading = null;
        switch (item.type) {
            case 3:
            case -3:
                heading = item.secdisplayname;
                break;
            case 14:
                heading = item.moreTitle;
                titles = item.featureData;
                break;
            case 0:
            case 1:
            case 8:
                titles = item.featureData != null ? item.featureData : item.featureChartsData;
                break;
            case 4:
            case -4:
                heading = item.secdisplayname;
                if (item.bannerData != null) {
                    for (DataBean banner : item.bannerData) {
                        if (banner.getMovies_20() != null) {
                            titles.addAll(banner.getMovies_20());
                        }
                        if (banner.getTvshow_info() != null) {
                            titles.addAll(banner.getTvshow_info());
                        }
                    }
                }
                break;
            case 11:
                titles = item.smallTagsData;
                break;
        }
        holder.title.setVisibility(TextUtils.isEmpty(heading) ? View.GONE : View.VISIBLE);
        holder.title.setText(heading);
        holder.list.setAdapter(new PosterAdapter(titles == null ? new ArrayList<Movies20Bean>() : titles));
        boolean more = item.type == 0 && TextUtils.equals(item.moreflag, "1") && moreClick != null;
        holder.more.setVisibility(more ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(item.moreTitle)) {
            holder.more.setText(item.moreTitle);
        }
        holder.more.setOnClickListener(v -> moreClick.onClick(item, holder.getAdapterPosition()));
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final RecyclerView list;
        final TextView more;

        RowHolder(View view) {
            super(view);
            title = view.findViewById(R.id.browse_title);
            list = view.findViewById(R.id.browse_list);
            more = view.findViewById(R.id.browse_more);
            list.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
        }
    }

    /** One section's titles side by side; a tap opens the title (a show when it has episodes). */
    class PosterAdapter extends SavedTitlesAdapter<Movies20Bean> {

        PosterAdapter(List<Movies20Bean> movies) {
            super(HomeAdapter.this.context);
            datas = movies;
        }

        @Override
        String titleOf(Movies20Bean movie) {
            return TextUtils.isEmpty(movie.getTitle()) ? movie.getStar_name() : movie.getTitle();
        }

        @Override
        String coverOf(Movies20Bean movie) {
            return movie.getCover();
        }

        @Override
        void open(Movies20Bean movie) {
            if (TextUtils.isEmpty(movie.getSs_eps())) {
                ActivityLauncher.openMovieDetail(context, movie.getId(), movie.getTitle(), 1, 9, "", tabName, false);
            } else {
                ActivityLauncher.openSeriesDetail(context, movie.getId(), "", "", 9, 2, movie.getTitle(), 2, "", tabName, false);
            }
        }
    }
}
