/*
 * Shows watch-history entries as fixed-size poster tiles, each with a title, a play-progress bar
 * and, for videofrom 2 records, a season and episode line. setDatas copies records into the
 * backing list, onCreateViewHolder inflates one layout and sizes it from the screen width read in
 * the constructor, and onBindViewHolder hands each row to bindHistoryHolder. Tapping a tile
 * reports an event and opens a screen chosen by the record's videofrom. Tapping the badge opens a
 * popup whose delete button removes the record through MovieDataManager and then from this
 * adapter's list.
 */
package com.ralririx.ralririx.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.data.bean.HistoryRecord;
import com.ralririx.ralririx.data.bean.PlayProgressBean;
import com.ralririx.ralririx.dservice.mservice.MovieDataManager;
import com.ralririx.ralririx.ui.popwindow.FilterPopupWindow;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.ralririx.ralririx.util.ActivityLauncher;
import com.ralririx.ralririx.util.AppContext;
import com.ralririx.ralririx.util.BeanConverter;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.ImageLoader;
import com.ralririx.ralririx.util.ScreenUtil2;
import com.ralririx.ralririx.util.StringDecoder;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class HistoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    /**
     * The adapter owns this list. setDatas copies into it instead of keeping the caller's list,
     * and the delete popup removes entries from it.
     */
    private List<PlayProgressBean> datas = new ArrayList<>();
    private Context context;
    /**
     * Read once in the constructor. Every holder sizes its tile from this value, so a later
     * screen-size change is not picked up.
     */
    private final int screenWidth;

    public HistoryListAdapter(Context context) {
        this.context = context;
        screenWidth = ScreenUtil2.getScreenWidth(context);
    }

    private class HistoryViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout container;
        ImageView cover;
        TextView subtitleText,statusText,titleText;
        ProgressBar progressBar;
        IconImageView badgeView;
        LinearLayout  infoLayout;

        public HistoryViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.dnPb);
            cover = view.findViewById(R.id.dqWZ);
            subtitleText = view.findViewById(R.id.dpUe);
            progressBar = view.findViewById(R.id.dcPd);
            statusText = view.findViewById(R.id.dCMB);
            titleText = view.findViewById(R.id.dhmp);
            infoLayout = view.findViewById(R.id.dHcT);

            badgeView = view.findViewById(R.id.daCH);
            // Sets the badge icon. The badge is the tap target for the delete popup that
            // bindHistoryHolder wires up.
            badgeView.setMyImageDrawable(481);

            // 计算item的宽高，减去间距
            int item_width = (screenWidth - 144)/3;
            // The height keeps a 182:268 aspect. For example, on a 1080-wide screen the width is
            // (1080-144)/3 = 312 and the height is 312*268/182 = 459 after integer truncation.
            int item_height = item_width * 268 / 182;

            ViewGroup.LayoutParams lp = container.getLayoutParams();
            lp.width = item_width;
            lp.height = item_height;
            container.setLayoutParams(lp);

            // The info block under the poster takes the poster's width and wraps its own height.
            ViewGroup.LayoutParams infoParams = infoLayout.getLayoutParams();
            infoParams.width = item_width;
            infoParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            infoLayout.setLayoutParams(infoParams);
        }
    }


    /**
     * Fills one tile from datas[position] and sets both click listeners. Every view field is
     * rewritten here so that a recycled holder shows nothing from its previous row.
     */
    private void bindHistoryHolder(final HistoryViewHolder holder, int position) {
        final  PlayProgressBean record = datas .get(position);
        holder.titleText.setText(record.title);

        NumberFormat num = NumberFormat.getPercentInstance();
        num.setMaximumFractionDigits(2);
        try {
            // Computes a percentage with a floor of 3 so that a bar is always visible. For
            // example, 30 of 120 gives 25, 1 of 200 gives 0.5, which truncates to 0 and is raised
            // to 3, and a total of 0 skips the division and uses 3.
            if(  record.totalPlayProgress !=0){
                int progress = (int) ((float) record.playProgress / record.totalPlayProgress * 100);
                int  value = Math.max(progress,3);
                holder.progressBar.setProgress(value);
            }else{
                holder.progressBar.setProgress(3);
            }

        }catch (Exception e){
            // If the calculation throws, the bar falls back to the same 3% minimum.
            holder.progressBar.setProgress(3);
        }

        // Stays empty unless videofrom is 2 and both names are non-empty, or if the parsing below
        // throws. This means a reused holder never keeps another row's episode text.
        String episodeText = "";
        try {
            //设置集数
            if (record.videofrom  == 2) {
                if (!TextUtils.isEmpty(record.sName) && !TextUtils.isEmpty(record.eName)) {
                    String sName = record.sName.replace( StringDecoder.decode(new byte[]{},new byte[]{}), "");
                    // Only the part of eName before the first ':' is kept.
                    String eName = record.eName.split(":")[0].replace(StringDecoder.decode(new byte[]{},new byte[]{}), "");
                    String tempS = sName;
                    if (!TextUtils.isEmpty(sName) && sName.length() == 2) {
                        tempS = sName.replace("", "");
                    }
                    String tempE = eName;
                    if (!TextUtils.isEmpty(eName) && eName.length() == 2) {
                        tempE = eName.replace("", "");
                    }
                    // Season and episode are joined by a single space.
                    episodeText = tempS + " " + tempE;
                }
            }
        }catch (Exception e){
        }
        holder.subtitleText.setText(episodeText);

        // The listener captures this record and position at bind time, and showDeletePop uses both
        // to remove the row.
        holder.badgeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeletePop( record,position);
            }
        });

        // Loads the poster through ImageLoader and shows the placeholder drawable until the image
        // arrives or if it fails.
        ImageLoader.load(AppContext.get(),holder.cover,record.postUrl,R.drawable.r18vertical_rects);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 上报观看事件
                EventReporter.reportNetworkStatus(16,record.movieId,record.title);

                // videofrom 0 goes to the download flow, 2 to the player and 3 to the movie page.
                // Any other value gets only the report above and no navigation.
                int videofrom = record.videofrom;
                if (videofrom  == 0) {
                    ActivityLauncher.startDownloadIfAllowed(context,record.movieId,record.title,1, 24,"","",false);
                } else if (videofrom == 2) {
                    ActivityLauncher.startPlayerAndFinishOnly(context,record.movieId,"","",24,record.videofrom,record.title,3,"","",false);
                } else if (videofrom == 3) {
                    ActivityLauncher.openMoviePage(context,""+record.movieId,record.getTitle());
                }
            }
        });


    }

    /**
     * Inflates and shows the confirmation popup, fills in the record title and wires the cancel
     * and delete buttons. The popup closes on cancel, on a successful delete and when the delete
     * throws.
     */
    private void showDeletePop(PlayProgressBean record, int position) {
        View viewPop = LayoutInflater.from(context).inflate(R.layout.e15active_until, null);
        final FilterPopupWindow deletePop = new FilterPopupWindow(viewPop,null);
        deletePop.show();
        TextView nameView = viewPop.findViewById(R.id.dBxw);
        viewPop.findViewById(R.id.dJUY).setOnClickListener(v -> deletePop.dismiss());

        nameView.setText(record .getTitle());
        TextView delete = viewPop.findViewById(R.id.dBGp);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    List<PlayProgressBean> deletes = new ArrayList<>();
                    List<HistoryRecord> deletes_history = new ArrayList<>();
                    // videofrom 0 records go to deleteRecordsAndSync as PlayProgressBean. Every
                    // other record is converted to a HistoryRecord, so exactly one of the two
                    // lists holds one element.
                    if (record.videofrom  == 0) {
                        deletes.add(record );
                    } else {
                        HistoryRecord dbrecord = BeanConverter.toHistoryRecord(record  );
                        deletes_history.add(dbrecord);
                    }
                    MovieDataManager.getInstance().deleteRecordsAndSync(deletes,deletes_history);
                    
                    if(datas !=null){
                        // Removes by object equality, so this must be the same record instance
                        // that was bound from datas.
                        datas.remove(record  );
                    }
                    notifyItemRemoved(position);
                    notifyDataSetChanged();
                    deletePop.dismiss();
                }catch (Exception e){
                    // If the delete throws, the popup still closes, and the list is left unchanged
                    // when the throw happened before the removal.
                    deletePop.dismiss();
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
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HistoryViewHolder) {
            bindHistoryHolder((HistoryViewHolder) holder,position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Created lazily on the first holder and reused for every later holder.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View view = inflater.inflate(R.layout.l17stop_setting, parent, false);
        return new HistoryViewHolder(view);
    }

    /**
     * A null argument is ignored and keeps the current rows. This method does not notify the
     * adapter, so the caller must do so.
     */
    public void setDatas(List<PlayProgressBean> progressData) {
        if (progressData != null) {
            this.datas.clear();
            this.datas.addAll(progressData);
        }
    }

}
