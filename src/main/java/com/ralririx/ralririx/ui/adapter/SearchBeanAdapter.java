/*
 * Shows search or filter results as poster cards in a RecyclerView. Each card carries a rate,
 * title, cover, an optional quality label and an episode or date line. setDatas fills the backing
 * list, onCreateViewHolder inflates one layout and sizes the poster from the screen width taken in
 * the constructor, and bindSearchHolder fills the views and sets a click handler. A click is
 * debounced, passed to the optional ItemClickListener, reported with the static filter values, and
 * then opens a movie or series detail screen.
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
import androidx.recyclerview.widget.RecyclerView;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.data.bean.SearchMovieDetailResponse;
import com.ralririx.ralririx.util.ActivityLauncher;
import com.ralririx.ralririx.util.AppContext;
import com.ralririx.ralririx.util.ClickGuard;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.ImageLoader;
import com.ralririx.ralririx.util.ScreenUtil2;
import com.ralririx.ralririx.util.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class SearchBeanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Filter values live in static fields, so every instance shares them. They are read only when
     * a click is reported, so they must be set before the click for the report to carry them.
     */
    public static String GENRES;
    public static String RELEASE;
    public static String TYPE;
    public static String G2;
    public static String ORDERBY;
    public static String COUNTRY;
    /**
     * Read once in the constructor, so a later change in screen width is not reflected in holders
     * created afterwards.
     */
    private final int screenWidth;
    private Activity context;
    private String tabName;
    private String listID;
    private String source;
    private LayoutInflater inflater;
    /**
     * The adapter owns this list, and setDatas copies items into it rather than keeping the
     * caller's list.
     */
    private List<SearchMovieDetailResponse.SearchMovieDetailBean2> datas = new ArrayList<>();
    private ItemClickListener lister;

    public SearchBeanAdapter(Activity context, String tabName, String listID, String source) {
        this.context = context;
        this.tabName = tabName;
        this.listID = listID;
        this.source = source;
        screenWidth = ScreenUtil2.getScreenWidth(context);
    }

    /**
     * Fills one card from datas at position. On each bind it replaces the click listener, so a
     * recycled holder never keeps the previous item's handler.
     */
    private void bindSearchHolder(SearchItemHolder holder, int position) {
        final SearchMovieDetailResponse.SearchMovieDetailBean2 bean = datas.get(position);
        holder.rateText.setText(bean.rate);
        // A one-character rate gets ".0" appended, so "8" shows as "8.0" while "7.5" is left
        // alone. An empty or null rate keeps what the line above set.
        if (!TextUtils.isEmpty(bean.rate) && bean.rate.length() == 1) {
            holder.rateText.setText(bean.rate + ".0");
        }
        holder.titleText.setText(bean.title);
        ImageLoader.loadImage(AppContext.getContext(),
                holder.coverImage, bean.cover, R.drawable.r18vertical_rects);

        // TextUtils.equals handles a null quality, which simply hides the label.
        if (TextUtils.equals(bean.quality, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            holder.qualityText.setVisibility(View.VISIBLE);
        } else {
            holder.qualityText.setVisibility(View.GONE);
        }

        // An empty new_flag gives normal colour and weight with plain ss_eps. Any other value uses
        // the highlight colour, bold text and a decoded prefix before ss_eps.
        if (TextUtils.isEmpty(bean.new_flag)) {
            holder.episodeText.setTextColor(context.getResources().getColor(R.color.aDO));
            holder.episodeText.setText(bean.ss_eps);
            holder.episodeText.setTypeface(Typeface.DEFAULT); //字体
        } else {
            holder.episodeText.setTextColor(context.getResources().getColor(R.color.aCC));
            holder.episodeText.setText(StringDecoder.getInstance().getString(0x1bc) + "" + bean.ss_eps);
            holder.episodeText.setTypeface(Typeface.DEFAULT_BOLD); //字体
        }
        // For data_type 1 the text is replaced by pub_date and always shown, but the colour and
        // weight chosen above still apply. Other types hide the line when ss_eps is empty.
        if (bean.data_type == 1) {
            holder.episodeText.setVisibility(View.VISIBLE);
            holder.episodeText.setText(bean.pub_date);
        } else {
            if (TextUtils.isEmpty(bean.ss_eps)) {
                holder.episodeText.setVisibility(View.GONE);
            } else {
                holder.episodeText.setVisibility(View.VISIBLE);
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fast click returns here, so nothing is reported or opened for it.
                if (ClickGuard.isFastClick()) return;
                if (lister != null) {
                    lister.onItemClick(bean);
                }
                // m_type_2 picks the branch. The first sends type "1" and opens a movie detail,
                // the second sends "2" and opens a series detail. With no match, only the listener
                // above runs.
                if (TextUtils.equals(bean.m_type_2, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // With no listID, a filter click is reported only when ORDERBY is non-empty.
                    // tabName "1" uses reportFilterClick and any other tab uses
                    // reportTabFilterClick. With a listID the list report is always sent.
                    if (TextUtils.isEmpty(listID)) {
                        if (!TextUtils.isEmpty(ORDERBY)) {
                            if (TextUtils.equals(tabName, "1")) {
                                EventReporter.reportFilterClick("3", "1", bean.id, bean.title, "", SearchBeanAdapter.TYPE, ORDERBY, GENRES, RELEASE, COUNTRY, source);

                            } else {
                                EventReporter.reportTabFilterClick(tabName, "6", bean.id, bean.title, "1", "", "", "", ORDERBY, GENRES, RELEASE, COUNTRY, SearchBeanAdapter.TYPE);
                            }
                        }
                    } else {
                        EventReporter.reportListItemClick("8", listID, 1, bean.id, bean.title, "1", ORDERBY, GENRES, RELEASE, COUNTRY, "", "3", tabName);

                    }
                    ActivityLauncher.openMovieDetail(context, bean.id, bean.title, 1,
                            TextUtils.equals(tabName, "1") ? 0x19 : 0x1, "", "", false);
                } else if (TextUtils.equals(bean.m_type_2, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    if (TextUtils.isEmpty(listID)) {
                        if (!TextUtils.isEmpty(ORDERBY)) {
                            if (TextUtils.equals(tabName, "1")) {
                                EventReporter.reportFilterClick("3", "2", bean.id, bean.title, "", SearchBeanAdapter.TYPE, ORDERBY, GENRES, RELEASE, COUNTRY, source);

                            } else {
                                EventReporter.reportTabFilterClick(tabName, "6", bean.id, bean.title, "2", "", "", "", ORDERBY, GENRES, RELEASE, COUNTRY, SearchBeanAdapter.TYPE);
                            }
                        }
                    } else {
                        EventReporter.reportListItemClick("8", listID, 1, bean.id, bean.title, "2", ORDERBY, GENRES, RELEASE, COUNTRY, "", "4", tabName);

                    }
                    ActivityLauncher.openSeriesDetail(context, bean.id, "", "", TextUtils.equals(tabName, "1") ? 0x19 : 0x1, 0x2,
                            bean.title, 3, "", "", false);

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
        // The super call returns 0, so all items share one view type and one layout.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only creates SearchItemHolder, so this check passes for every holder
        // it made.
        if (holder instanceof SearchItemHolder) {
            bindSearchHolder((SearchItemHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created lazily once and reused for every later holder.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View view;
        view = inflater.inflate(R.layout.f18disable_edge, parent, false);
        return new SearchItemHolder(view);
    }

    /**
     * A null list is ignored and the current items stay. The adapter is not notified here, so
     * redrawing is left to the caller.
     */
    public void setDatas(List<SearchMovieDetailResponse.SearchMovieDetailBean2> list) {
        if (list != null) {
            datas.clear();
            datas.addAll(list);
        }
    }

    public void setItemClickLister(ItemClickListener lister) {
        this.lister = lister;
    }

    public interface ItemClickListener {
        void onItemClick(SearchMovieDetailResponse.SearchMovieDetailBean2 film);
    }

    private class SearchItemHolder extends RecyclerView.ViewHolder {
        TextView rateText;
        RelativeLayout posterFrame;
        ImageView coverImage;
        TextView titleText;
        TextView episodeText;
        TextView qualityText;
        LinearLayout infoLayout;
        LinearLayout contentLayout;

        public SearchItemHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.dhmp);
            coverImage = itemView.findViewById(R.id.dqWZ);
            posterFrame = itemView.findViewById(R.id.dnPb);
            rateText = itemView.findViewById(R.id.dCMB);
            episodeText = itemView.findViewById(R.id.dpUe);
            infoLayout = itemView.findViewById(R.id.dHcT);
            qualityText = itemView.findViewById(R.id.dgQk);
            contentLayout = itemView.findViewById(R.id.dIJO);
            // For a 1080 px screen the card is (1080 - 112) / 3 = 322 px wide, and the poster is
            // 322 * 138 / 104 = 427 px tall. Multiplying before dividing keeps integer precision.
            int itemWidth = (screenWidth - 112) / 3;
            ViewGroup.LayoutParams titleParams = posterFrame.getLayoutParams();
            titleParams.width = itemWidth;
            titleParams.height = itemWidth * 138 / 104;
            posterFrame.setLayoutParams(titleParams);
            ViewGroup.LayoutParams detailParams = infoLayout.getLayoutParams();
            detailParams.width = itemWidth;
            detailParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            infoLayout.setLayoutParams(detailParams);
        }

    }
}
