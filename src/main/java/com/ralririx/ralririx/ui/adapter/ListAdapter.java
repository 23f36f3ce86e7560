/*
 * Shows movie entries as two-column poster cards. Binding fills in the title, rating, cover, a
 * board link or tags, a quality badge and a subtitle line. The item's type field decides what the
 * subtitle shows and which screen a tap opens. The caller supplies entries through setDatas, and
 * the source string passed to the constructor is sent with every payment report. Card sizes come
 * from the screen width read at construction.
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
import com.ralririx.ralririx.data.bean.MovieListResponse;
import com.ralririx.ralririx.ui.activity.TopicDetailActivity;
import com.ralririx.ralririx.util.ActivityLauncher;
import com.ralririx.ralririx.util.AppContext;
import com.ralririx.ralririx.util.ClickGuard;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.ImageLoader;
import com.ralririx.ralririx.util.ScreenUtil2;
import com.ralririx.ralririx.util.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> datas = new ArrayList<>();
    private LayoutInflater inflater;
    private Activity context;
    private final int screenWidth;
    /**
     * Source tag given at construction; it is passed as the second argument of each payment
     * report.
     */
    private String mSource = "";

    public ListAdapter(Activity context, String source) {
        this.context = context;
        this.mSource = source;
        screenWidth = ScreenUtil2.getScreenWidth(context);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Always the default type, so every row uses the same holder and layout.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ListHolder) {
            bindListHolder((ListHolder) viewHolder, position);
        }
    }


    private void bindListHolder(ListHolder listHolder, int position) {
        ListHolder holder = listHolder;

        MovieListResponse.DataBeanX.DataBean.Movies20Bean item = datas.get(position);

        holder.titleText.setText(item.getTitle());
        holder.rateText.setText(item.getRate());
        // A single-character rating gets a suffix appended. Longer or empty ratings are shown
        // exactly as stored.
        if (!TextUtils.isEmpty(item.getRate()) && item.getRate().length() == 1) {
            holder.rateText.setText(item.getRate() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        ImageLoader.loadImage(AppContext.getContext(), holder.cover, item.getCover(), R.drawable.r18vertical_rects);


        // Both labels are hidden first so a recycled holder does not keep the previous item's
        // board or tags.
        holder.boardText.setVisibility(View.GONE);
        holder.tagsText.setVisibility(View.GONE);
        // The board label needs the board name and both board ids, and it then opens the topic
        // screen with those ids. Tags are shown only when that check fails.
        if (!TextUtils.isEmpty(item.getBoard()) && !TextUtils.isEmpty(item.getBoard_id_1()) && !TextUtils.isEmpty(item.getBoard_id_2())) {
            holder.boardText.setVisibility(View.VISIBLE);
            holder.boardText.setText(item.getBoard());
            holder.boardText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TopicDetailActivity.startActivity(context, "2", item.getBoard_id_1(), item.getBoard_id_2());
                }
            });
        } else if (!TextUtils.isEmpty(item.getTags())) {
            holder.tagsText.setVisibility(View.VISIBLE);
            holder.tagsText.setText(item.getTags());
        }

        if (TextUtils.equals(item.getQuality(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            holder.qualityBadge.setVisibility(View.VISIBLE);
        } else {
            holder.qualityBadge.setVisibility(View.GONE);
        }

        // The new flag decides the subtitle's colour and weight. Flagged items are bold and get a
        // resolved prefix before the episode text.
        if (TextUtils.isEmpty(item.getNew_flag())) {
            holder.subText.setTextColor(context.getResources().getColor(R.color.aDO));
            holder.subText.setText(item.getSs_eps());
            holder.subText.setTypeface(Typeface.DEFAULT);
        } else {
            holder.subText.setTextColor(context.getResources().getColor(R.color.aCC));
            holder.subText.setText(StringDecoder.getTextResolver().getString(444) + "" + item.getSs_eps());
            holder.subText.setTypeface(Typeface.DEFAULT_BOLD);
        }

        // When the type matches, the subtitle text set above is replaced by the publish date.
        // Otherwise the subtitle stays only if the episode text is non-empty.
        if (TextUtils.equals(item.getM_type_2(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {

            holder.subText.setVisibility(View.VISIBLE);
            holder.subText.setText(item.getPub_date());
        } else {
            if (TextUtils.isEmpty(item.getSs_eps())) {
                holder.subText.setVisibility(View.GONE);
            } else {
                holder.subText.setVisibility(View.VISIBLE);
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast repeat taps are ignored before anything is reported or launched.
                if (ClickGuard.isFastClick()) {
                    return;
                }

                // The first matching type branch wins. A type that matches neither branch makes
                // the tap do nothing further.
                if (TextUtils.equals(item.getM_type_2(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    EventReporter.reportPayment("2", mSource, "0", item.getId(), item.getTitle(), "0");
                    // This download launch uses source argument 1 and flag 1, with empty extra
                    // strings.
                    ActivityLauncher.startDownloadIfAllowed(context, item.getId(), item.getTitle(), 1, 1, "", "", false);
                }else if (TextUtils.equals(item.getM_type_2(), StringDecoder.decode(new byte[]{}, new byte[]{}))){
                    EventReporter.reportPayment("2", mSource, "2", item.getId(), item.getTitle(), "0");
                    ActivityLauncher.startPlayerAndFinishOnly(context,item.getId(),"","",1,2,item.getTitle(),3,"","", false);
                }




            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }

        View view = inflater.inflate(R.layout.o11palettes_masks, viewGroup, false);
        return new ListHolder(view);
    }

    /**
     * The list must be non-null, because ArrayList.addAll throws on null. It does not notify
     * RecyclerView, so the caller refreshes the view.
     */
    public void setDatas(List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> mlist) {
        datas.clear();
        datas.addAll(mlist);
    }

    private class ListHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        ImageView cover;
        TextView rateText;
        TextView titleText;
        TextView subText;
        TextView qualityBadge;
        LinearLayout boardLayout;
        TextView boardText;
        TextView tagsText;

        public ListHolder(View itemView) {
            super(itemView);

            tagsText = itemView.findViewById(R.id.dFWT);
            boardText = itemView.findViewById(R.id.dmUx);
            container = itemView.findViewById(R.id.dnPb);
            cover = itemView.findViewById(R.id.dqWZ);
            rateText = itemView.findViewById(R.id.dCMB);
            subText = itemView.findViewById(R.id.dpUe);
            titleText = itemView.findViewById(R.id.dhmp);
            qualityBadge = itemView.findViewById(R.id.dgQk);
            boardLayout = itemView.findViewById(R.id.dIJO);
            // two columns, poster aspect ratio 182:268
            int w = (screenWidth - 48) / 2;
            ViewGroup.LayoutParams lp = container.getLayoutParams();
            lp.width = w;
            // Multiplying before dividing keeps precision: 516 * 268 = 138288, and 138288 / 182
            // gives 759 px tall.
            lp.height = w * 268 / 182;
            container.setLayoutParams(lp);

        }
    }
}
