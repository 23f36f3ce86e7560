/*
 * Shows a list of movie entries as wide cover cards in a RecyclerView grid. The caller passes the
 * entries and their reporting context through setDatas, and must then notify the adapter itself.
 * When a row is bound, its title, view count, rating and cover are filled in, and a click handler
 * is attached that sends an analytics event when the stored source is "2". Every view type
 * inflates the same card layout. Each card is sized from the screen width measured in the
 * constructor.
 */
package com.ralririx.ralririx.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.data.bean.MovieListResponse;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.ralririx.ralririx.util.AppContext;
import com.ralririx.ralririx.util.ClickGuard;
import com.ralririx.ralririx.util.CountFormatter;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.ImageLoader;
import com.ralririx.ralririx.util.ScreenUtil2;

import java.util.ArrayList;
import java.util.List;

public class GridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list owned by the adapter; setDatas clears and refills it rather than keeping the
     * caller's list.
     */
    private List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> datas = new ArrayList<>();
    private LayoutInflater inflater;
    private Activity context;
    /**
     * Screen width read once at construction and reused by every holder to size its card.
     */
    private final int screenWidth;
    /**
     * These four fields are set only by setDatas and are read later by the click handler as event
     * arguments.
     */
    private String tilte;
    private String mlistId;
    private String scename;
    private String source;
    /**
     * Stored by the second constructor only; nothing in this class reads it.
     */
    private boolean isF;
    private String tabName;
    public GridAdapter(Activity context) {
        this.context = context;

        screenWidth = ScreenUtil2.getScreenWidth(context);
    }

    /**
     * Stores the tab name, which becomes the first argument of the click event; with the
     * one-argument constructor that argument stays null.
     */
    public GridAdapter(Activity context, boolean isF, String tabName) {
        this.context = context;
        this.tabName = tabName;
        this.isF = isF;
        screenWidth = ScreenUtil2.getScreenWidth(context);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (datas.size() > 0) {
            return TextUtils.isEmpty(datas.get(position).getId()) ? 0 : Integer.parseInt(datas.get(position).getId());
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof GridHolder) {
            bindGridHolder((GridHolder) viewHolder, position);
        }
    }

    /**
     * Sets every visual property on each bind because holders are recycled, so nothing left over
     * from a previous item may stay on screen.
     */
    private void bindGridHolder(GridHolder viewHolder, int position) {
        GridHolder gridHolder = viewHolder;
        MovieListResponse.DataBeanX.DataBean.Movies20Bean item = datas.get(position);

        gridHolder.cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        gridHolder.titleText.setText(item.getTitle());

        // A missing or "0" view count hides the label with INVISIBLE rather than GONE, so the
        // label keeps its space in the card. Any other value must parse as a long before it is
        // formatted.
        if (TextUtils.isEmpty(item.getViews()) || TextUtils.equals(item.getViews(), "0")) {
            gridHolder.viewsText.setVisibility(View.INVISIBLE);
        } else {
            gridHolder.viewsText.setVisibility(View.VISIBLE);
            gridHolder.viewsText.setText(CountFormatter.formatCount(Long.parseLong(item.getViews())));
        }

        ImageLoader.loadImage(AppContext.getContext(), gridHolder.cover, item.getCover(), R.drawable.g16manage_tooltip);

        // The rating is shown only when it is non-empty and not "0". Otherwise it is GONE and
        // takes no space.
        if (!TextUtils.isEmpty(item.getRate()) && !TextUtils.equals("0", item.getRate())) {
            gridHolder.rateText.setText(item.getRate());
            gridHolder.rateText.setVisibility(View.VISIBLE);
        } else {
            gridHolder.rateText.setVisibility(View.GONE);
        }

        gridHolder.bottomLayout.setVisibility(View.VISIBLE);

        // A new listener is set on each bind, and it captures this bind's item, so a recycled
        // holder reports the entry it currently shows.
        gridHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps within the guard's window are dropped before any reporting.
                if (ClickGuard.isFastClick()) {
                    return;
                }
                if (TextUtils.equals(source, "2")){
                    EventReporter.reportOctet(tabName,"6",item.getYid(),item.getTitle(),"4",scename,mlistId,tilte);
                }
            }

        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The inflater is created lazily on the first holder and reused after that.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }

        View view = inflater.inflate(R.layout.k13auto_weakens, viewGroup, false);
        return new GridHolder(view);
    }

    /**
     * Replaces the contents and stores the title, id, scene and source that click events report. A
     * null or empty list leaves the adapter empty. It does not notify RecyclerView, so the caller
     * has to refresh the view.
     */
    public void setDatas(List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> mlist, String tilte, String id, String scene, String source) {
        this.tilte = tilte;
        this.mlistId = id;
        this.scename = scene;
        this.source = source;
        datas.clear();
        if (mlist != null && mlist.size() > 0) {
            datas.addAll(mlist);
        }
    }

    private class GridHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        ImageView cover;
        TextView rateText;
        TextView titleText;
        TextView viewsText;
        TextView tagText;
        IconImageView badgeView;
        LinearLayout infoLayout;
        LinearLayout bottomLayout;

        public GridHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.dnPb);
            cover = itemView.findViewById(R.id.dqWZ);
            rateText = itemView.findViewById(R.id.dCMB);
            titleText = itemView.findViewById(R.id.dhmp);
            viewsText = itemView.findViewById(R.id.dawj);
            tagText = itemView.findViewById(R.id.dpUe);
            infoLayout = itemView.findViewById(R.id.dHcT);
            bottomLayout = itemView.findViewById(R.id.dIJO);
            badgeView = itemView.findViewById(R.id.dmxv);
            // Sets a fixed icon on the badge once per holder, not per bind.
            badgeView.setMyImageDrawable(194);

            ViewGroup.LayoutParams containerParams = container.getLayoutParams();
            // Divides before multiplying, so the width is rounded down in steps of 19 pixels. For
            // example, 1080/40 = 27, times 19 gives 513 px wide, and half of that gives 256 px
            // tall.
            containerParams.width = screenWidth / 40 * 19;
            containerParams.height = containerParams.width / 2;
            container.setLayoutParams(containerParams);
        }
    }
}
