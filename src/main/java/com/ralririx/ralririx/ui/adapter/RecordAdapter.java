/*
 * Shows saved watch-history records as three-column poster cards. Binding picks the badge and info
 * lines from each record's source kind and update code. The delete badge opens a confirmation
 * dialog, and confirming it removes the row, updates the stored history and reports the deletion.
 * Tapping a card launches a download, a movie page or the player, depending on the record's source
 * kind. Click listeners are attached once per holder and read the holder's current position when
 * tapped.
 */
package com.ralririx.ralririx.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.data.bean.FavoriteBean;
import com.ralririx.ralririx.dservice.mservice.DownloadManager;
import com.ralririx.ralririx.dservice.mservice.MovieDataManager;
import com.ralririx.ralririx.ui.dialogs.DeleteDialog;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.ralririx.ralririx.util.ActivityLauncher;
import com.ralririx.ralririx.util.AppContext;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.ImageLoader;
import com.ralririx.ralririx.util.ScreenUtil2;
import com.ralririx.ralririx.util.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class RecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Adapter-owned copy; setData clears and refills it, and a confirmed delete removes rows from
     * it.
     */
    private List<FavoriteBean> records = new ArrayList<>();
    private LayoutInflater inflater;
    private Activity context;
    private final int screenWidth;

    public RecordAdapter(Activity context) {
        this.context = context;

        screenWidth = ScreenUtil2.getScreenWidth(context);
    }

    /**
     * The position is captured when the badge is tapped. The bounds check stops a stale position
     * from throwing if the list shrank before confirmation. After the history store is updated,
     * the whole list is refreshed with notifyDataSetChanged.
     */
    private void setDeleteItem(FavoriteBean item, int position) {
        DeleteDialog deleteDialog = new DeleteDialog(context, item.movieId, item.title, 0, 0, true);
        deleteDialog.setDeleteListener(new DeleteDialog.DeleteListener() {
            @Override
            public void onDelete() {
                if (records != null && records.size() > position) {
                    records.remove(position);
                }
                MovieDataManager.getInstance().toggleHistoryItem(item, true, false);
                notifyDataSetChanged();
                EventReporter.reportPairEvent(4, 2);
            }

            @Override
            public void onCancel() {

            }
        });
        deleteDialog.show();
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The unchecked cast holds because onCreateViewHolder only ever creates RecordHolder.
        RecordHolder recordHolder = (RecordHolder) holder;

        FavoriteBean item = records.get(position);

        recordHolder.titleText.setText(item.title);
        ImageLoader.loadImage(AppContext.getContext(), recordHolder.cover, item.postUrl, R.drawable.g16manage_tooltip);

        // The badge is hidden first and shown only for a matching quality value or for source kind
        // 3, so recycled rows start clean.
        recordHolder.qualityText.setVisibility(View.GONE);
        if (TextUtils.equals(item.s_quality, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            recordHolder.qualityText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            recordHolder.qualityText.setVisibility(View.VISIBLE);
        }else if (item.videofrom == 3){
            recordHolder.qualityText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            recordHolder.qualityText.setVisibility(View.VISIBLE);
        }


        // For source kind 2, the update label is hidden for an empty or "0" code and shown
        // otherwise. Only code "3" also fills the info line, with the episode text. Codes "1" and
        // "2" leave the info line empty because it was cleared just above.
        if (item.videofrom == 2) {
            recordHolder.infoText.setText("");

            // Any other non-empty code shows the label with whatever text it kept from an earlier
            // bind.
            if (TextUtils.isEmpty(item.s_update) || TextUtils.equals(item.s_update, "0")) {
                recordHolder.updateText.setVisibility(View.GONE);

            } else {
                recordHolder.updateText.setVisibility(View.VISIBLE);
                if (TextUtils.equals(item.s_update, "1")) {
                    recordHolder.updateText.setText(StringDecoder.getTextResolver().getString(1332));
                } else if (TextUtils.equals(item.s_update, "2")) {
                    recordHolder.updateText.setText(StringDecoder.getTextResolver().getString(1328));
                } else if (TextUtils.equals(item.s_update, "3")) {
                    recordHolder.infoText.setText(StringDecoder.getTextResolver().getString(1330) + " " + item.s_ss_eps);
                    recordHolder.updateText.setText(StringDecoder.getTextResolver().getString(1329));
                }
            }

        } else {
            // All other source kinds hide the update label. The info line joins a resolved prefix
            // with the quality for codes "1" and "2" and is empty for any other code.
            recordHolder.updateText.setVisibility(View.GONE);
            if (TextUtils.equals(item.s_update, "1")) {
                recordHolder.infoText.setText(StringDecoder.getTextResolver().getString(1330) + " " + item.s_quality);
            } else if (TextUtils.equals(item.s_update, "2")) {
                recordHolder.infoText.setText(StringDecoder.getTextResolver().getString(1333) + " " + item.s_quality);
            } else {
                recordHolder.infoText.setText("");
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        // Every row inflates this one layout, whatever the view type.
        View view = inflater.inflate(R.layout.s5footer_frames, viewGroup, false);
        return new RecordHolder(view);
    }

    private class RecordHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        ImageView cover;
        TextView titleText;
        TextView updateText;
        TextView infoText;
        TextView qualityText;
        IconImageView badgeView;


        public RecordHolder(View itemView) {
            super(itemView);

            qualityText = itemView.findViewById(R.id.dgQk);
            updateText = itemView.findViewById(R.id.daIR);
            // Two parts of the layout are hidden for every record when the holder is built, and
            // binding never shows them again.
            itemView.findViewById(R.id.dcPd).setVisibility(View.GONE);
            container = itemView.findViewById(R.id.dnPb);
            cover = itemView.findViewById(R.id.dqWZ);
            titleText = itemView.findViewById(R.id.dhmp);
            itemView.findViewById(R.id.dpCg).setVisibility(View.GONE);
            infoText = itemView.findViewById(R.id.dpUe);
            badgeView = itemView.findViewById(R.id.daCH);
            badgeView.setMyImageDrawable(481);

            // three columns, poster aspect ratio 182:268
            int w = (screenWidth - 64) / 3;
            ViewGroup.LayoutParams containerParams = container.getLayoutParams();
            containerParams.width = w;
            // 338 * 268 = 90584, and dividing by 182 gives 497 px tall.
            containerParams.height = w * 268 / 182;
            container.setLayoutParams(containerParams);

            // Listeners are attached once here instead of in onBindViewHolder. They read the
            // position at click time, so they follow whatever record the holder currently shows.
            bindListeners();

        }

        private void bindListeners() {
            badgeView.setOnClickListener(v -> {
                // The layout position is the row's place in the list at the moment of the tap,
                // which indexes records directly.
                int position = getLayoutPosition();
                FavoriteBean item = records.get(position);
                setDeleteItem(item,position);
                EventReporter.reportPairEvent(3, 2);

            });
            container.setOnClickListener(v -> {

                int position = getLayoutPosition();

                FavoriteBean item = records.get(position);

                // Source kind 0 starts a download with argument 3. Kind 3 converts the id with
                // toRemoteId and opens a movie page without logging. Every other kind logs the tap
                // and opens the player with the converted id.
                if (item.videofrom == 0) {
                    EventReporter.logIndexedText(3, item.movieId, item.title);
                    ActivityLauncher.startDownloadIfAllowed(context, item.movieId, item.title, 1, 3, "", "", false);
                }
                else if (item.videofrom == 3) {

                    String url = DownloadManager.getInstance().toRemoteId(item.movieId);
                    ActivityLauncher.openMoviePage(context, url, item.title);



                } else {
                    EventReporter.logIndexedText(3, item.movieId, item.title);
                    String url = DownloadManager.getInstance().toRemoteId(item.movieId);


                    // Only source kind 2 passes 3 as the player's eighth argument; all other kinds
                    // pass 2.
                    if (item.videofrom == 2) {
                        ActivityLauncher.startPlayerAndFinishOnly(context, url, "", "", 3, item.videofrom, item.title, 3, "", "", false);
                    } else
                        ActivityLauncher.startPlayerAndFinishOnly(context, url, "", "", 3, item.videofrom, item.title, 2, "", "", false);
                }



            });
        }

    }

    /**
     * The list must be non-null for addAll. The caller has to notify the adapter afterwards for
     * the change to appear.
     */
    public void setData(List<FavoriteBean> list) {
        records.clear();
        records.addAll(list);

    }
}
