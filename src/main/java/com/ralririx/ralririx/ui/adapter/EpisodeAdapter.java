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
import androidx.recyclerview.widget.RecyclerView;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.data.bean.EpisodesResponseBean;
import com.ralririx.ralririx.data.bean.RecommendBean;
import com.ralririx.ralririx.data.bean.SeasonBean;
import com.ralririx.ralririx.ui.popwindow.ItemListPopup;
import com.ralririx.ralririx.util.ActivityLauncher;
import com.ralririx.ralririx.util.ImageLoader;
import com.ralririx.ralririx.util.ShareUtils;
import com.ralririx.ralririx.util.StringDecoder;

import java.util.ArrayList;
import java.util.List;

/**
 * Two lists under one name, as its callers use it: the recommended titles of the player's
 * recommend popup (a tap plays, a long tap shares), and the episode page of a show (header,
 * the season with its episodes, then the show's sections).
 */
public class EpisodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ItemListPopup.OnPopupActionListener popupListener;
    private OnEpisodeClickListener episodeClickListener;
    private final List<RecommendBean.RecommendMovie> movies = new ArrayList<>();
    private ClickListener clickListener;
    private View headerView;
    private List<SeasonBean> seasons = new ArrayList<>();

    public EpisodeAdapter(Context context, ItemListPopup.OnPopupActionListener listener) {
        this.context = context;
        this.popupListener = listener;
    }

    public EpisodeAdapter(Context context, String source) {
        this.context = context;
    }

    public void setDatas(List<RecommendBean.DataBean> data) {
        movies.clear();
        if (data != null) {
            for (RecommendBean.DataBean bean : data) {
                if (bean.cmlist != null) {
                    movies.addAll(bean.cmlist);
                }
            }
        }
        notifyDataSetChanged();
    }

    public void setItemClickLister(OnEpisodeClickListener listener) {
        this.episodeClickListener = listener;
    }

    public void setClickLister(ClickListener listener) {
        this.clickListener = listener;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public void setDatas(List<SeasonBean> seasons, int isLastSeason) {
        this.seasons = seasons;
    }

    @Override
    public int getItemCount() {
        return popupListener != null ? movies.size() : (seasons == null ? 0 : seasons.size());
    }

    @Override
    public int getItemViewType(int position) {
        return popupListener != null ? 0 : seasons.get(position).mtype;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (popupListener != null) {
            view = LayoutInflater.from(context).inflate(R.layout.player_movie_card, parent, false);
        } else if (viewType == 101 && headerView != null) {
            view = headerView;
        } else {
            LinearLayout ll = new LinearLayout(context);
            ll.setOrientation(LinearLayout.VERTICAL);
            view = ll;
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (popupListener != null) {
            bindMovie(holder.itemView, movies.get(position));
        } else if (holder.itemView instanceof LinearLayout && holder.itemView != headerView) {
            bindSeason((LinearLayout) holder.itemView, seasons.get(position), position);
        }
    }

    private void bindMovie(View view, final RecommendBean.RecommendMovie bean) {
        ((TextView) view.findViewById(R.id.player_card_title)).setText(bean.title);
        ImageLoader.load(context, (ImageView) view.findViewById(R.id.player_card_cover), bean.cover);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupListener.onPlay();
                if (episodeClickListener != null) {
                    episodeClickListener.onEpisodeClick();
                }
                ActivityLauncher.startDownloadIfAllowed(context, bean.id, bean.title, 1, 17, "", "", false);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                popupListener.onShare();
                ShareUtils.shareTemplateNoUri(context, StringDecoder.decode(new byte[]{}, new byte[]{}), bean.id, bean.title, 3);
                return true;
            }
        });
    }

    private void bindSeason(LinearLayout ll, final SeasonBean item, final int position) {
        ll.removeAllViews();
        final TextView tv_title = new TextView(context);
        tv_title.setPadding(24, 16, 24, 16);
        tv_title.setText(item.mtype == 1 ? item.season_title : item.data == null ? "" : item.data.getName());
        tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener == null) {
                    return;
                }
                if (item.mtype == 1) {
                    clickListener.onSeasonClick(position, tv_title);
                } else {
                    clickListener.onItemClick(position);
                }
            }
        });
        ll.addView(tv_title);
        if (item.mtype == 1 && item.eps_list != null) {
            for (int i = 0; i < item.eps_list.size(); i++) {
                final int index = i;
                TextView tv_ep = new TextView(context);
                tv_ep.setPadding(48, 16, 24, 16);
                tv_ep.setText(TextUtils.isEmpty(item.eps_list.get(i).title) ? String.valueOf(i + 1) : item.eps_list.get(i).title);
                tv_ep.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onEpisodeClick(index, item.eps_list);
                        }
                    }
                });
                ll.addView(tv_ep);
            }
        }
    }

    public interface OnEpisodeClickListener {
        void onEpisodeClick();
    }

    public interface ClickListener {
        void onSeasonClick(int position, View view);

        void onItemClick(int position);

        void onEpisodeClick(int position, List<EpisodesResponseBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> eps);
    }
}
