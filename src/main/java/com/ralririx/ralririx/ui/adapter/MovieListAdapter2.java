/*
 * Shows a movie list either as a horizontal row or as grid tiles. The optional trailing "more"
 * tile opens MyActivity for the whole list. Both setDatas overloads fill the backing list and
 * append a sentinel with id "-100" when showMore is set; the nine-argument overload also stores
 * the list context that later clicks use. onCreateViewHolder picks the layout and sizing from
 * isHorizontal, and bindMovieHolder renders either the sentinel tile or a movie tile. A movie
 * click picks report scene codes from moduleKey, reports the click, opens the player or the
 * download flow depending on the movie's type fields, and posts an RxBus event.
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
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.data.bean.MovieListResponse;
import com.ralririx.ralririx.ui.activity.MyActivity;
import com.ralririx.ralririx.util.ActivityLauncher;
import com.ralririx.ralririx.util.AppContext;
import com.ralririx.ralririx.util.ClickGuard;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.ImageLoader;
import com.ralririx.ralririx.util.RxBus;
import com.ralririx.ralririx.util.ScreenUtil2;
import com.ralririx.ralririx.util.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class MovieListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    /**
     * The rows may end with a sentinel whose id is "-100", added by setDatas when showMore is set.
     */
    private List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> datas = new ArrayList<>();
    private Activity context;
    /**
     * These list-context values are set by the nine-argument setDatas and read when a tile is
     * clicked. Some click branches overwrite artistName with "".
     */
    private String artistName,mlistId,videoType,itemType,moduleKey,tilte;
    /**
     * Selects both the layout and the sizing mode. It must be set through setDatas before any
     * holder is created, because onCreateViewHolder reads it.
     */
    private boolean isHorizontal;
    private final int screenWidth;

    public MovieListAdapter2(Activity context) {
        this.context = context;
        screenWidth = ScreenUtil2.getScreenWidth(context);
    }

    private class MovieViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout container;
        ImageView cover;
        TextView rateText,titleText,badgeText,subtitleText;
        LinearLayout infoLayout,rateLayout;

        /**
         * Sizes the tile in one of two modes. isScroll is the adapter's isHorizontal flag.
         */
        public MovieViewHolder(View view, boolean isScroll) {
            super(view);
            container = view.findViewById(R.id.dnPb);
            cover = view.findViewById(R.id.dqWZ);
            rateText = view.findViewById(R.id.dCMB);
            titleText = view.findViewById(R.id.dhmp);
            badgeText = view.findViewById(R.id.dgQk);
            infoLayout = view.findViewById(R.id.dHcT);
            subtitleText = view.findViewById(R.id.dpUe);
            rateLayout = view.findViewById(R.id.dIJO);

            // 计算item的宽高，减去间距
            if (isScroll) {
                int item_width = (screenWidth - 160)/3;

                ViewGroup.LayoutParams lp = container.getLayoutParams();
                lp.width = item_width;
                // For example, on a 1080-wide screen the width is (1080-160)/3 = 306 and the
                // height is 306*268/182 = 450 after integer truncation.
                lp.height = item_width * 268 / 182;
                container.setLayoutParams(lp);

                ViewGroup.LayoutParams infoParams = infoLayout.getLayoutParams();
                infoParams.width = item_width;
                // In row mode the info block fills the parent's height under the poster.
                infoParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                infoLayout.setLayoutParams(infoParams);
            } else {
                int item_width = (screenWidth - 160)/3;
                int item_height = item_width * 268 / 182;

                // 720-wide screens use a 140 margin instead of 160. For example, the width is
                // (720-140)/3 = 193 and the height is 193*268/182 = 284.
                if (screenWidth == 720) {
                    item_width = (screenWidth - 140)/3;
                    item_height = item_width * 268 / 182;
                }

                ViewGroup.LayoutParams lp = container.getLayoutParams();
                if(screenWidth ==720){
                    lp.width = item_height *90/115;// 720 宽屏幕单独处理
                }else{
                    // The grid width is derived back from the height. For example, at 1080 the
                    // height is 450 and the width is 450*87/115 = 340, while at 720 the height is
                    // 284 and the width is 284*90/115 = 222.
                    lp.width = item_height *87/115;
                }

                lp.height = item_height;
                container.setLayoutParams(lp);
            }
        }
    }

    private void bindMovieHolder(final MovieViewHolder holder, int position) {
        final MovieListResponse.DataBeanX.DataBean.Movies20Bean bean = datas.get(position);
        // The "-100" sentinel becomes a "more" tile with an icon on a solid background and no
        // title or rating.
        if (TextUtils.equals("-100", bean.getId())) {
            holder.titleText.setText("");
            holder.rateText.setVisibility(View.GONE);
            holder.rateLayout.setVisibility(View.GONE);
            holder.cover.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            holder.cover.setBackgroundColor( context.getResources().getColor(R.color.aEB));
            holder.cover.setImageDrawable(AppCompatResources.getDrawable(context,R.drawable.k15refresh_location));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the full list with the context stored by setDatas and a fixed "1"
                    // argument.
                    MyActivity.startMyActivity(context, mlistId, tilte, videoType,itemType, "1","");
                }
            });
        } else {
            // Visibility and scale type are restored here because a holder can be reused after
            // showing the sentinel tile.
            holder.rateText.setVisibility(View.VISIBLE);
            holder.rateLayout.setVisibility(View.VISIBLE);
            holder.cover.setScaleType(ImageView.ScaleType.CENTER_CROP);

            if (TextUtils.isEmpty(bean.getRate())) {
                holder.rateLayout.setVisibility(View.GONE);
            } else if (bean.getRate().length() == 1) {
                // This changes the bean itself, so "8" becomes "8.0" in the list. A later bind
                // sees length 3 and does not append again.
                bean.setRate(bean.getRate()+".0");
            }

           // The quality badge shows only when the quality equals the constant from StringDecoder.
           if (TextUtils.equals(bean.getQuality(), StringDecoder.decode(new byte[]{},new byte[]{}))) {
                holder.badgeText.setVisibility(View.VISIBLE);
            } else {
                holder.badgeText.setVisibility(View.GONE);
            }
            holder.rateText.setText(bean.getRate());
            // Two m_type_2 values show the publish date. For other types the subtitle shows
            // ss_eps, plain in one color, or bold in another color with a decoded prefix when
            // new_flag is set.
            if (TextUtils.equals(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getM_type_2()) || TextUtils.equals(StringDecoder.decode(new byte[]{}, new byte[]{}),bean.getM_type_2())) {
                holder.subtitleText.setText(bean.getPub_date());
            } else {
                if (TextUtils.isEmpty(bean.getNew_flag())) {
                    holder.subtitleText.setTextColor(context.getResources().getColor(R.color.aDO));
                    holder.subtitleText.setText( bean.getSs_eps());
                    holder.subtitleText.setTypeface(Typeface.DEFAULT);
                } else {
                    holder.subtitleText.setTextColor(context.getResources().getColor(R.color.aCC));
                    holder.subtitleText.setText( (StringDecoder.getInstance().decodeText(444)) + bean.getSs_eps());
                    holder.subtitleText.setTypeface(Typeface.DEFAULT_BOLD);
                }
            }

            holder.titleText.setText(bean.getTitle());
            ImageLoader.load(AppContext.get(),holder.cover,bean.getCover(),R.drawable.r18vertical_rects);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Fast repeat taps are dropped before any callback, report or navigation
                    // happens.
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    if (onMovieItemClick != null) {
                        onMovieItemClick.onClick();
                    }

                    // The default scene of 13 is kept only in the subScene 23 branch. Every other
                    // branch sets its own scene.
                    int scene = 13;
                    int subScene;
                    if (TextUtils.equals(  StringDecoder.decode(new byte[]{},new byte[]{}),moduleKey)) {
                        scene = 11;
                        subScene = 19;
                        // This clears the adapter field itself, not a local copy, so the
                        // artistName stored by setDatas is lost for later clicks on any row.
                        artistName = "";
                    } else if (TextUtils.equals( StringDecoder.decode(new byte[]{},new byte[]{}), moduleKey)) {
                        scene = 27;
                        subScene = 128;
                    } else if (TextUtils.equals( StringDecoder.decode(new byte[]{},new byte[]{}),moduleKey)||TextUtils.equals( StringDecoder.decode(new byte[]{},new byte[]{}),moduleKey)) {
                        subScene = 23;
                    } else if (TextUtils.equals( StringDecoder.decode(new byte[]{},new byte[]{}),moduleKey)) {
                        artistName = "";
                        scene = 17;
                        subScene = 58;
                        if (TextUtils.equals(StringDecoder.decode(new byte[]{},new byte[]{}),bean.getM_type_2())
                                || TextUtils.equals(StringDecoder.decode(new byte[]{},new byte[]{}),bean.getM_type_2())) {
                            // In this module, two m_type_2 values switch the sub-scene from 58 to
                            // 57.
                            subScene = 57;
                        }
                    } else {
                        scene = 12;
                        subScene = 21;
                        artistName = "";
                    }


                    // The m_type_2 match reports with type 1 and starts the download flow.
                    // Otherwise an m_type match reports with type 2 and opens the player. A movie
                    // matching neither gets no report and no navigation.
                    if (TextUtils.equals(StringDecoder.decode(new byte[]{},new byte[]{}),bean.getM_type_2())
                            || TextUtils.equals(StringDecoder.decode(new byte[]{},new byte[]{}),bean.getM_type_2())) {
                        EventReporter.reportDownloadEvent(
                                bean.getId(), bean.getTitle(),
                                scene, subScene,
                                "", "", 1, 0,
                                artistName, mlistId, mlistId);
                        ActivityLauncher.startDownloadIfAllowed(context,bean.getId()+"",bean.getTitle(),1,
                                scene,
                                artistName,mlistId,false);
                    } else  if (TextUtils.equals(StringDecoder.decode(new byte[]{},new byte[]{}),bean.getM_type())) {
                        EventReporter.reportDownloadEvent(
                                bean.getId(), bean.getTitle(),
                                scene, subScene,
                                "", "", 2, 0,
                                artistName, mlistId, mlistId);
                        ActivityLauncher.startPlayerAndFinishOnly(context,"" +
                                bean.getId(),"","",
                                scene,
                                2,tilte,3,"","",false);
                    }
                    // Posted after either branch and also when neither branch matched.
                    RxBus.getInstance().post( StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
    @Override
    public int getItemViewType(int position) {
        // The view type is the numeric id, so "-100" gives -100 and an empty id gives 0. An id
        // that is not numeric makes Integer.parseInt throw NumberFormatException.
        // onCreateViewHolder ignores viewType, so distinct ids only separate the recycling pools.
        if (datas.size() > 0) {
            return TextUtils.isEmpty(datas.get(position).getId()) ? 0 : Integer.parseInt(datas.get(position).getId());
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MovieViewHolder) {
            bindMovieHolder((MovieViewHolder)holder,position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View view;
        // The same flag picks the layout here and the sizing in the holder, so the two always
        // agree.
        if (isHorizontal) {
            view = inflater.inflate(R.layout.n20known_incense, parent, false);
        } else {
            view = inflater.inflate(R.layout.u16serial_offset, parent, false);
        }
        return new MovieViewHolder(view, isHorizontal);
    }

    /**
     * Replaces the rows and appends the "-100" sentinel only when the new list is non-empty and
     * showMore is set. A null list is ignored. This method does not notify the adapter.
     */
    public void setDatas(List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> datas, boolean showMore) {
        if (datas != null) {
            this.datas.clear();
            this.datas.addAll(datas);
            // "-100" 为尾部的更多按钮
            if (datas.size() > 0 && showMore) {
                MovieListResponse.DataBeanX.DataBean.Movies20Bean bean = new MovieListResponse.DataBeanX.DataBean.Movies20Bean();
                bean.setId("-100");
                this.datas.add(bean);
            }
        }
    }

    /**
     * Optional callback. When it is set, it runs on each accepted movie-tile click before the
     * scene selection and navigation.
     */
    private OnMovieItemClickListener onMovieItemClick;

    public interface OnMovieItemClickListener {
        void onClick();
    }

    public void setOnMovieItemClick(OnMovieItemClickListener onMovieItemClick) {
        this.onMovieItemClick = onMovieItemClick;
    }

    /**
     * Stores the list context before delegating. isHorizontal must be passed here before the first
     * layout pass so that holders get the intended layout.
     */
    public void setDatas(List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> datas, boolean showMore, String tilte, String mlistId,String videoType,String itemType, boolean isHorizontal, String moduleKey, String artistName) {
        this.tilte = tilte;
        this.isHorizontal = isHorizontal;
        this.mlistId = mlistId;
        this.videoType = videoType;
        this.itemType = itemType;
        this.moduleKey = moduleKey;
        this.artistName = artistName;
        setDatas(datas, showMore);
    }
}
