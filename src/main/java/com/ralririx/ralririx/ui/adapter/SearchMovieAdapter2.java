/*
 * Shows search results as cards with cover (a gif when one is present), rate, title, tags and a
 * row whose content depends on data_type: 1, 4, or anything else. Anything else gets a nested
 * episode grid. A card or detail tap opens a detail screen, the save button toggles a favourite
 * through MovieDataManager and updates its icon and text, and the subscribe button stores a
 * history item through saveSub. Favourite changes are signalled through a preference flag and an
 * RxBus event. The MovieClickListener gets every callback, and each holder hands the same listener
 * to its EpisodeAdapter3 when it is created.
 */
package com.ralririx.ralririx.ui.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.core.util.ToastUtil;
import com.ralririx.ralririx.data.bean.FavoriteBean;
import com.ralririx.ralririx.data.bean.MovieHistoryEntity;
import com.ralririx.ralririx.data.bean.EpisodesResponseBean;
import com.ralririx.ralririx.data.bean.SearchMovieDetailResponse;
import com.ralririx.ralririx.dservice.mservice.MovieDataManager;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.ralririx.ralririx.util.ActivityLauncher;
import com.ralririx.ralririx.util.AppContext;
import com.ralririx.ralririx.util.Constants;
import com.ralririx.ralririx.util.ImageLoader;
import com.ralririx.ralririx.util.PreferenceUtils;
import com.ralririx.ralririx.util.RxBus;
import com.ralririx.ralririx.util.ScreenUtil2;
import com.ralririx.ralririx.util.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class SearchMovieAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int screenWidth;
    private Activity context;
    private LayoutInflater inflater;
    private List<SearchMovieDetailResponse.SearchMovieDetailBean2> datas = new ArrayList<>();
    private MovieClickListener lister;

    public SearchMovieAdapter2(Activity context) {
        this.context = context;
        screenWidth = ScreenUtil2.getScreenWidth(context);
    }

    /**
     * Returns true when the item is a favourite after the toggle, and false for a null detail
     * without touching the views. It builds the key the same way saveSub does: the plain id with
     * videofrom 0 for data_type 1, otherwise the id followed by a decoded string and the videofrom
     * value 2.
     */
    private boolean goSave(SearchMovieDetailResponse.SearchMovieDetailBean2 detail, IconImageView saveIcon, android.widget.TextView saveText) {
        
        if (detail != null) {
            MovieHistoryEntity bean = new MovieHistoryEntity();
            if (detail.data_type == 1) {
                bean.movieId = detail.id;
                bean.postUrl = detail.cover;
                bean.title = detail.title;
                bean.path = detail.quality;
                bean.videofrom = 0;
            } else {
                bean.videofrom = 2;
                // For id "123" the key is "123", then the decoded string, then "2". The key must
                // match what MovieDataManager lookups use elsewhere.
                bean.movieId = detail.id + StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.videofrom;
                bean.postUrl = detail.cover;
                bean.title = detail.title;
            }
            MovieDataManager.getInstance().toggleFavorite(bean, true, false);

            // The state is read again after the toggle, so existsFav reflects the new state. The
            // flag and event are posted only when the item is now a favourite, not when it was
            // removed.
            boolean existsFav = MovieDataManager.getInstance().existsFavorite(bean.movieId);
            if (existsFav) {
                PreferenceUtils.putBoolean2(AppContext.getContext(), Constants.FAVORITE_CHANGED_KEY, true);
                RxBus.getInstance().post(Constants.FAVORITE_CHANGED_EVENT);
            }
            if (existsFav) {
                // These icon and text pairs match the ones bindItem uses, so a rebind shows the
                // same saved or unsaved state.
                saveIcon.setMyImageDrawable(0x230);
                saveText.setText(StringDecoder.getInstance().getString(0x589));
            } else {
                saveIcon.setMyImageDrawable(0x22f);
                saveText.setText(StringDecoder.getInstance().getString(0x578));
            }
            return existsFav;
        }
        return false;
    }

    /**
     * Stores a history item for subscribe clicks. Type 2 gets the suffixed key and a season_id
     * parsed from ssn_id, while any other type uses the plain id. The toast shows before the
     * existence check, so it appears even when nothing is saved. Any exception is swallowed.
     */
    private void saveSub(SearchMovieDetailResponse.SearchMovieDetailBean2 movie, int type) {
        try {
            FavoriteBean favBean = new FavoriteBean();
            favBean.videofrom = type;
            if (type == 2) {
                favBean.movieId = movie.id + StringDecoder.decode(new byte[]{}, new byte[]{}) + favBean.videofrom;
                ToastUtil.show(StringDecoder.getInstance().getString(0x5ad));
            } else {
                favBean.movieId = movie.id;
                ToastUtil.show(StringDecoder.getInstance().getString(0x5aa));
            }
            favBean.postUrl = movie.cover;
            favBean.title = movie.title;

            if (type == 2) {
                try {
                    // A missing or non-numeric ssn_id leaves season_id at its default instead of
                    // aborting the save.
                    favBean.season_id = Long.parseLong(movie.ssn_id);
                } catch (Exception ignored) {
                }
            }
            // The flag and event are posted before the save, and only when no entry with this key
            // exists yet, so repeat taps save once.
            boolean exitsFav = MovieDataManager.getInstance().existsHistory(favBean.movieId);
            if (!exitsFav) {
                PreferenceUtils.putBoolean2(AppContext.getContext(), Constants.FAVORITE_CHANGED_KEY, true);
                RxBus.getInstance().post(Constants.FAVORITE_CHANGED_EVENT);
                MovieDataManager.getInstance().saveHistoryItem(favBean, true, false);
            }
        } catch (Exception ignored) {
        }
    }

    private void bindSearchHolder(SearchHolder holder, final int position) {
        SearchMovieDetailResponse.SearchMovieDetailBean2 detail = datas.get(position);
        bindItem(holder, detail, position);
    }

    /**
     * Binds a card and its three click handlers, which capture detail and position for this bind.
     */
    private void bindItem(final SearchHolder holder, final SearchMovieDetailResponse.SearchMovieDetailBean2 detail, final int position) {
        // Recycled holders keep the previous item's visibility, so every toggled view is reset
        // before the branches below set it.
        holder.episodeText.setVisibility(View.VISIBLE);
        holder.starsText.setVisibility(View.INVISIBLE);
        holder.saveLayout.setVisibility(View.VISIBLE);
        holder.subscribeButton.setVisibility(View.VISIBLE);
        holder.newFlagText.setVisibility(View.GONE);
        holder.rateText.setText(detail.rate);
        holder.titleText.setText(detail.title);
        holder.tagsText.setText(detail.tags);
        if (!TextUtils.isEmpty(detail.gif)) {
            ImageLoader.loadGif(AppContext.getContext(), holder.coverImage, detail.gif, R.drawable.r18vertical_rects);
        } else {
            ImageLoader.loadImage(AppContext.getContext(), holder.coverImage, detail.cover, R.drawable.r18vertical_rects);
        }

        holder.episodeText.setTextColor(context.getResources().getColor(R.color.aDO));
        holder.episodeText.setTypeface(Typeface.DEFAULT); //字体
        holder.statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The quality match only sets a default for the status, subscribe and save views. The
        // data_type branches below may override it.
        if (TextUtils.equals(detail.quality, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            holder.statusText.setVisibility(View.VISIBLE);
            holder.subscribeButton.setVisibility(View.VISIBLE);
            holder.saveLayout.setVisibility(View.GONE);
        } else {
            holder.statusText.setVisibility(View.GONE);
            holder.subscribeButton.setVisibility(View.GONE);
            holder.saveLayout.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(detail.board)) {
            holder.boardText.setVisibility(View.VISIBLE);
            holder.boardText.setText(detail.board);
        } else {
            holder.boardText.setVisibility(View.GONE);
        }
        holder.episodeList.setVisibility(View.GONE);
        // With no stars, the text stays INVISIBLE from the reset, so its space is kept.
        if (!TextUtils.isEmpty(detail.stars)) {
            holder.starsText.setVisibility(View.VISIBLE);
            holder.starsText.setText(StringDecoder.getInstance().getString(0x263) + ":" + detail.stars);
        }
        // For data_type 1 the episode line is hidden and the favourite is looked up by the plain
        // id. The info text joins the parts, so pub_date "P", country "C" and tags "T" give "P / C
        // T", or "P T" with no country.
        if (detail.data_type == 1) {
            holder.typeLabel.setText(StringDecoder.getInstance().getString(0x5ac));
            holder.episodeText.setText(detail.pub_date);
            holder.episodeText.setVisibility(View.GONE);
            boolean exitsFav = MovieDataManager.getInstance().existsFavorite(detail.id);
            if (exitsFav) {
                holder.saveIcon.setMyImageDrawable(0x0230);
                holder.saveText.setText(StringDecoder.getInstance().getString(0x589));
            } else {
                holder.saveIcon.setMyImageDrawable(0x022f);
                holder.saveText.setText(StringDecoder.getInstance().getString(0x578));
            }
            String country = detail.pub_date;
            if (!TextUtils.isEmpty(detail.country)) {
                country = detail.pub_date + " / " + detail.country;
            }
            holder.infoText.setText(country + " " + detail.tags);
            holder.detailRow.setVisibility(View.VISIBLE);
        } else if (detail.data_type == 4) {
            holder.saveLayout.setVisibility(View.GONE);
            holder.subscribeButton.setVisibility(View.GONE);
            holder.episodeText.setText(detail.pub_date);
            holder.detailRow.setVisibility(View.VISIBLE);
            holder.statusText.setVisibility(View.VISIBLE);
            holder.statusText.setText(StringDecoder.getInstance().getString(0x2e0));
        } else {
            holder.typeLabel.setText(StringDecoder.getInstance().getString(0x5af));
            holder.saveLayout.setVisibility(View.GONE);
            holder.subscribeButton.setVisibility(View.VISIBLE);
            boolean exitsFav = MovieDataManager.getInstance().existsFavorite(detail.id + StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (exitsFav) {
                holder.saveIcon.setMyImageDrawable(0x0230);
                holder.saveText.setText(StringDecoder.getInstance().getString(0x589));
            } else {
                holder.saveIcon.setMyImageDrawable(0x022f);
                holder.saveText.setText(StringDecoder.getInstance().getString(0x578));
            }
            holder.infoText.setText(detail.country + " " + detail.tags);
            holder.episodeList.setVisibility(View.VISIBLE);
            holder.episodeAdapter.setDatas(detail, detail.eps_list, position);
            // The nested adapter is reused across recycled holders, so it is told to redraw for
            // this item's episodes.
            holder.episodeAdapter.notifyDataSetChanged();
            holder.detailRow.setVisibility(View.GONE);
            // With new_flag set, the episode line shows a decoded label in the highlight colour,
            // and ss_eps moves into newFlagText.
            if (TextUtils.isEmpty(detail.new_flag)) {
                holder.episodeText.setTextColor(context.getResources().getColor(R.color.aDO));
                holder.episodeText.setTypeface(Typeface.DEFAULT);
                holder.episodeText.setText(detail.ss_eps);
            } else {
                holder.newFlagText.setVisibility(View.VISIBLE);
                holder.episodeText.setTextColor(context.getResources().getColor(R.color.aBQ));
                holder.episodeText.setText(StringDecoder.getInstance().getString(0x1bc));
                holder.newFlagText.setText("" + detail.ss_eps);
            }
        }

        // A card tap runs the detail button's handler, so both paths report and navigate the same
        // way.
        holder.cardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.detailButton.performClick();
            }
        });
        holder.saveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // goSave sets the icon and text first. dub is then set to one of two decoded
                // values by the new state, and the listener gets the plain position.
                boolean isSubscribe = goSave(detail, holder.saveIcon, holder.saveText);
                if (lister != null) {
                    if (isSubscribe) {
                        detail.dub = StringDecoder.decode(new byte[]{}, new byte[]{});
                    } else {
                        detail.dub = StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                    lister.itemClick(detail, position);
                }
            }
        });
        holder.detailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lister != null) {
                    // The listener gets 1 + 9 * position rather than the plain position, so
                    // position 2 arrives as 19. The navigation then branches on data_type: 1 opens
                    // a movie detail, 4 opens the generic detail, 3 a series with arguments 2 and
                    // 3, and any other type a series with 1 and 2.
                    lister.itemClick(detail, 1 + 9 * position);
                }
                if (detail.data_type == 1) {
                    ActivityLauncher.openMovieDetail(context, detail.id, detail.title, 1, 4, "", "", false);
                } else if (detail.data_type == 4) {
                    ActivityLauncher.openDetail(context, detail.id, detail.title);
                } else if (detail.data_type == 3) {
                    ActivityLauncher.openSeriesDetail(context, detail.id, "", "", 4, 2, detail.title, 3, "", "", false);
                } else {
                    ActivityLauncher.openSeriesDetail(context, detail.id, "", "", 4, 1, detail.title, 2, "", "", false);
                }
            }
        });
        // saveSub gets type 0 for movies and 2 otherwise. The listener gets operation 32 or 33 to
        // match.
        holder.subscribeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detail.data_type == 1) {
                    saveSub(detail, 0);
                } else {
                    saveSub(detail, 2);
                }
                if (lister != null) {
                    if (detail.data_type == 1) {
                        lister.itemClickHDorUP(detail, position, 32);
                    } else {
                        lister.itemClickHDorUP(detail, position, 33);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The super call returns 0, so every item uses the single card layout.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only SearchHolder instances are created, so every bind goes through this branch.
        if (holder instanceof SearchHolder) {
            bindSearchHolder((SearchHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created lazily on first use and reused after that.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View view;
        view = inflater.inflate(R.layout.q17tearless_table, parent, false);
        return new SearchHolder(view);
    }

    /**
     * A null list leaves the current items in place. Nothing is notified here, so the caller must
     * refresh the view.
     */
    public void setDatas(List<SearchMovieDetailResponse.SearchMovieDetailBean2> list) {
        if (list != null) {
            datas.clear();
            datas.addAll(list);
        }
    }

    /**
     * Set this before holders are created. Each holder passes the listener to its EpisodeAdapter3
     * at construction time, and a later call does not reach those adapters.
     */
    public void setItemClickLister(MovieClickListener lister) {
        this.lister = lister;
    }

    private class SearchHolder extends RecyclerView.ViewHolder {
        RelativeLayout detailButton;
        TextView titleText;
        ImageView coverImage;
        TextView rateText;
        TextView episodeText;
        TextView saveText;
        TextView newFlagText;
        LinearLayout saveLayout;
        IconImageView saveIcon;
        IconImageView badgeIcon;
        LinearLayout subscribeButton;
        RelativeLayout thumbFrame;
        LinearLayout cardLayout;
        TextView infoText;
        TextView starsText;
        TextView tagsText;
        TextView statusText;
        TextView boardText;
        TextView typeLabel;
        LinearLayout detailRow;
        RecyclerView episodeList;
        EpisodeAdapter3 episodeAdapter;

        public SearchHolder(View itemView) {
            super(itemView);
            saveText = itemView.findViewById(R.id.dKDs);
            saveLayout = itemView.findViewById(R.id.dcKb);
            cardLayout = itemView.findViewById(R.id.dmiQ);
            rateText = itemView.findViewById(R.id.dDbs);
            coverImage = itemView.findViewById(R.id.dcqn);
            thumbFrame = itemView.findViewById(R.id.dJmF);
            titleText = itemView.findViewById(R.id.dqPM);
            saveIcon = itemView.findViewById(R.id.diBc);
            badgeIcon = itemView.findViewById(R.id.dgdP);
            // The badge icon is set once when the holder is created, so binds never change it.
            badgeIcon.setMyImageDrawable(0x005e);
            typeLabel = itemView.findViewById(R.id.dOIL);
            episodeText = itemView.findViewById(R.id.donN);
            newFlagText = itemView.findViewById(R.id.doMN);
            detailButton = itemView.findViewById(R.id.dKyM);
            subscribeButton = itemView.findViewById(R.id.dpkm);
            infoText = itemView.findViewById(R.id.dQdu);
            starsText = itemView.findViewById(R.id.dOVY);
            statusText = itemView.findViewById(R.id.dgQk);
            boardText = itemView.findViewById(R.id.dksF);
            tagsText = itemView.findViewById(R.id.ddcl);
            detailRow = itemView.findViewById(R.id.dJtJ);
            episodeList = itemView.findViewById(R.id.dJMz);
            // Episodes appear six per row in the nested grid.
            GridLayoutManager manager = new GridLayoutManager(context, 6);
            episodeList.setLayoutManager(manager);
            episodeAdapter = new EpisodeAdapter3(context);
            episodeAdapter.setOnItemClick(lister);
            episodeList.setAdapter(episodeAdapter);
        }

        /**
         * Sets the thumbnail to totalWidth and a 4:3 height, so 300 px wide gives 400 px tall.
         * detailRow gets the same width and wraps its height.
         */
        private void resizeCards(int totalWidth, RelativeLayout thumbFrame, LinearLayout detailRow) {
            ViewGroup.LayoutParams titleParams = thumbFrame.getLayoutParams();
            titleParams.width = totalWidth;
            titleParams.height = totalWidth * 4 / 3;
            thumbFrame.setLayoutParams(titleParams);
            ViewGroup.LayoutParams detailParams = detailRow.getLayoutParams();
            detailParams.width = totalWidth;
            detailParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            detailRow.setLayoutParams(detailParams);
        }
    }

    /**
     * Callbacks from the cards. itemClick gets the plain position from save and the encoded
     * position from detail, and itemClickHDorUP gets 32 or 33 from subscribe.
     */
    public interface MovieClickListener {
        void itemClick(SearchMovieDetailResponse.SearchMovieDetailBean2 film, int position);

        void itemClickHDorUP(SearchMovieDetailResponse.SearchMovieDetailBean2 detail, int position, int operation);

        void itemClickEPSNum(SearchMovieDetailResponse.SearchMovieDetailBean2 parentMovie,
                             EpisodesResponseBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 episode,
                             int parentPosition, int episodeIndex, boolean isLastEpisode,
                             List<EpisodesResponseBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> allEpisodes);

        void itemClickMSeeall(int position);

    }
}
