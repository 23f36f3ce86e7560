package com.ralririx.ralririx.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.core.revenue.ads.AdManager;
import com.ralririx.ralririx.data.bean.SearchMovieDetailResponse;
import com.ralririx.ralririx.util.ActivityLauncher;
import com.ralririx.ralririx.util.AppContext;
import com.ralririx.ralririx.util.ImageLoader;
import com.ralririx.ralririx.util.SpanUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of found titles (cover and title, the search word coloured); a tap opens the title. An item of
 * data_type -2 is the ad slot, a row across the grid that holds a banner.
 */
public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_AD = -2;
    private final Activity context;
    private String word;
    private List<SearchMovieDetailResponse.SearchMovieDetailBean2> datas = new ArrayList<>();
    public LinearLayout adView;

    public SearchResultAdapter(Activity context) {
        this.context = context;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public void setDatas(List<SearchMovieDetailResponse.SearchMovieDetailBean2> list) {
        if (list != null) {
            datas = list;
        }
    }

    public void startADRefresh() {
        AdManager.getInstance().showNativeBanner(adView, context, null);
    }

    public void destroyAd() {
        AdManager.getInstance().releaseBannerAd();
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        return datas.get(position).data_type == TYPE_AD ? TYPE_AD : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_AD) {
            LinearLayout container = new LinearLayout(context);
            StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setFullSpan(true);
            container.setLayoutParams(params);
            return new RecyclerView.ViewHolder(container) {
            };
        }
        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.search_result_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof ItemHolder)) {
            adView = (LinearLayout) holder.itemView;
            startADRefresh();
            return;
        }
        final SearchMovieDetailResponse.SearchMovieDetailBean2 detail = datas.get(position);
        ItemHolder itemHolder = (ItemHolder) holder;
        itemHolder.titleText.setText(SpanUtils.colorize(AppContext.getColor(R.color.ags), detail.title == null ? "" : detail.title, word));
        ImageLoader.load(context, itemHolder.coverImage, detail.cover, R.drawable.r18vertical_rects);
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
    }

    private static class ItemHolder extends RecyclerView.ViewHolder {
        ImageView coverImage;
        TextView titleText;

        ItemHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.search_item_cover);
            titleText = itemView.findViewById(R.id.search_item_title);
        }
    }
}
