/*
 * Shows download entries in a RecyclerView and turns taps on them into download-service commands,
 * playback, deletion or selection changes. Binding splits each item by status: status 8 shows the
 * finished layout with the on-disk size, and any other status shows a progress bar plus a speed or
 * status text chosen by the item's type and downStatus. Tapping an unfinished item runs
 * setProgressClick, which changes the item's status in place and then either sends a DownloadTask
 * built by getFileMovieInfo to DownloadService, queues the item on TvDownloadQueue, or asks
 * DownloadManager to reload it. Tapping the delete area opens DeleteDialog, whose delete action
 * removes the database row, files and service task. In edit mode, both tap targets toggle the
 * item's isSelect flag instead. The item list and the isEdit flag are shared by every holder.
 * setDatas must be called before the adapter is attached, because the list starts out null.
 */
package com.ralririx.ralririx.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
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
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.core.utils.ThreadUtils;
import com.ralririx.ralririx.base.App;
import com.ralririx.ralririx.data.bean.DownloadItem;
import com.ralririx.ralririx.data.db.LiteOrmHelper;
import com.ralririx.ralririx.dservice.mservice.DownloadService;
import com.ralririx.ralririx.dservice.mservice.DownloadTask;
import com.ralririx.ralririx.dservice.mservice.DownloadManager;
import com.ralririx.ralririx.dservice.mservice.MovieDataManager;
import com.ralririx.ralririx.dservice.mservice.TvDownloadQueue;
import com.ralririx.ralririx.ui.dialogs.DeleteDialog;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.ralririx.ralririx.util.ActivityLauncher;
import com.ralririx.ralririx.util.AppContext;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.FileUtils;
import com.ralririx.ralririx.util.FormatUtils;
import com.ralririx.ralririx.util.ImageLoader;
import com.ralririx.ralririx.util.StorageUtils;
import com.ralririx.ralririx.util.StringDecoder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import java.io.File;
import java.util.List;

public class DownloadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference from setDatas, not copied, so the caller and the adapter mutate the same
     * list.
     */
    private List<DownloadItem> datas;
    private OnSelectionListener lister;

    /**
     * Selection mode: while true, taps toggle isSelect instead of deleting or playing. Changing it
     * does not refresh the rows by itself.
     */
    private boolean isEdit;

    /**
     * The context may be null here. onCreateViewHolder then falls back to the parent view's
     * context.
     */
    public DownloadAdapter(Context context) {
        this.context = context;

    }

    /**
     * Binding writes the shortened title back into the item, so a later rebind splits the already
     * shortened title. The on-screen text also has a decoded pattern removed, but that removal is
     * not stored.
     */
    private void setHolder_DownloadMovie(DownloadViewHolder holder, int pos) {
        final DownloadItem movie_data = datas.get(pos);

        List<String> listDatas = DownloadManager.getInstance().splitTitle(movie_data.title);

        // A four-part title carries the display title in its last part
        if (listDatas.size() == 4) {
            movie_data.title = listDatas.get(3);
        }

        String title = movie_data.title;

        String pattern = StringDecoder.decode(new byte[]{}, new byte[]{});
        title = title.replace(pattern, "");
        holder.titleText.setText(title);

        ImageLoader.loadImage(AppContext.getContext(), holder.posterImage,
                movie_data.downPosterUrl, R.drawable.g16manage_tooltip);

        // Optional texts are hidden first because holders are recycled, and each branch below
        // reopens only what it needs.
        holder.stateIcon.setVisibility(View.GONE);
        holder.statusText.setVisibility(View.GONE);
        holder.speedText.setVisibility(View.GONE);

        holder.finishedText.setVisibility(View.GONE);
        // Status 8 is treated as finished throughout this adapter: here, in the delete dialog flag
        // and in the click handling.
        if (movie_data.getDownStatus() == 8) {
            setDownFileType_finish(movie_data, holder);
        } else {
            setDownFileType_progress(movie_data, holder);
        }
    }

    private void setDownFileType_progress(DownloadItem movie_data, final DownloadViewHolder holder) {

        holder.progressLayout.setVisibility(View.VISIBLE);
        holder.progressBar.setVisibility(View.VISIBLE);
        // The percent text is set below in every case, but only the status-2 branch of types 1 to
        // 3 makes it visible.
        holder.percentText.setVisibility(View.GONE);
        holder.speedText.setTextColor(AppContext.getColor(R.color.aAm));

        long downloadSize = movie_data.getLoadingLength();
        long totalSizeSize = movie_data.getTotalSize();
        holder.statusText.setTextColor(AppContext.getColor(R.color.aAm));
        // For example, 512 bytes loaded of 2048 gives 25.0. Results of 100 or more show "100%".
        // Below that, the computed value is shown only when the total is positive; otherwise the
        // item's stored progress number is shown.
        double percentage = Math.abs(((double) downloadSize) / ((double) totalSizeSize)) * 100;

        if (percentage >= 100) {
            holder.percentText.setText("100%");
        } else {
            if (totalSizeSize != 0 && totalSizeSize >= 0) {
                holder.percentText.setText(FormatUtils.format("", percentage) + "%");
            } else {
                holder.percentText.setText(movie_data.getProgress() + "%");
            }
        }
        // The bar always follows the stored progress value, not the percentage computed above.
        holder.progressBar.setProgress(movie_data.getProgress());


        // Any type not listed here, such as 6, shows only the progress bar and the hidden percent
        // text.
        switch (movie_data.type) {
            case 0:
                holder.speedText.setVisibility(View.VISIBLE);
                holder.speedText.setText(StringDecoder.getInstance().getText(481));
                break;

            case 1:
            case 2:
            case 3:
                // Status 2 shows the live speed, formatted by AppContext.formatSpeed, in the
                // highlight color along with the percent text.
                if (movie_data.getDownStatus() == 2) {
                    holder.speedText.setVisibility(View.VISIBLE);
                    holder.percentText.setVisibility(View.VISIBLE);
                    long downSpeed = movie_data.getSpeed();

                    holder.speedText.setText(AppContext.formatSpeed(downSpeed) + "");

                    holder.speedText.setTextColor(AppContext.getColor(R.color.afq));

                } else if (movie_data.type == 1 || movie_data.type == 2) {
                    if (movie_data.getDownStatus() == 0
                            || movie_data.getDownStatus() == 111
                            || movie_data.getDownStatus() == 1
                    ) {
                        holder.speedText.setVisibility(View.VISIBLE);
                        holder.speedText.setText(StringDecoder.getInstance().getText(481));
                    } else {
                        holder.statusText.setVisibility(View.VISIBLE);
                        holder.statusText.setText(StringDecoder.getInstance().getText(293));
                    }
                } else if (movie_data.getDownStatus() == 1
                        || movie_data.getDownStatus() == 111
                ) {
                    holder.speedText.setVisibility(View.VISIBLE);
                    holder.speedText.setText(StringDecoder.getInstance().getText(481));
                } else if (movie_data.getDownStatus() == 300) {
                    holder.statusText.setVisibility(View.VISIBLE);
                    holder.statusText.setText(StringDecoder.getInstance().getText(293));
                } else if (movie_data.getDownStatus() == 500) {
                    holder.statusText.setVisibility(View.VISIBLE);
                    holder.statusText.setText(StringDecoder.getInstance().getText(748));
                } else if (movie_data.getDownStatus() == 16
                        || movie_data.getDownStatus() == 700
                ) {
                    // The error color is applied before either message is chosen, so both error
                    // texts share it.
                    holder.statusText.setTextColor(AppContext.getColor(R.color.aBH));

                    // Text 752 is shown only when the stored error info contains the decoded
                    // marker. An empty info, or one without the marker, gets text 557.
                    if (!TextUtils.isEmpty(movie_data.error_Analytical_Info)) {
                        String str = StringDecoder.decode(new byte[]{}, new byte[]{});
                        if (movie_data.error_Analytical_Info.contains(str)) {
                            holder.statusText.setVisibility(View.VISIBLE);
                            holder.statusText.setText(StringDecoder.getInstance().getText(752));
                        } else {
                            holder.statusText.setVisibility(View.VISIBLE);
                            holder.statusText.setText(StringDecoder.getInstance().getText(557));
                        }
                    } else {
                        holder.statusText.setVisibility(View.VISIBLE);
                        holder.statusText.setText(StringDecoder.getInstance().getText(557));
                    }
                }
                break;

            // Types 4 and 5 show text 557 whatever the status is.
            case 4:
            case 5:
                holder.statusText.setVisibility(View.VISIBLE);
                holder.statusText.setText(StringDecoder.getInstance().getText(557));
                break;

            case 7:
                holder.statusText.setVisibility(View.VISIBLE);
                holder.statusText.setText(StringDecoder.getInstance().getText(293));
                break;
        }
    }

    /**
     * Finished rows hide the progress views and show the size of the whole parent directory of the
     * stored address. That total includes every file beside the video, not the video alone.
     */
    private void setDownFileType_finish(DownloadItem movie_data, DownloadViewHolder holder) {

        holder.progressLayout.setVisibility(View.GONE);
        holder.progressBar.setVisibility(View.GONE);
        holder.finishedText.setVisibility(View.VISIBLE);

        File pfile = new File(movie_data.getAddress());
        long size = FileUtils.getSize(pfile.getParentFile());
        String fileSize = FileUtils.formatFileSize(App.getInstance(), size);
        holder.finishedText.setText(fileSize);


        // In edit mode the action icon shows one of two drawables depending on isSelect; outside
        // edit mode it shows a fixed drawable resource.
        if (isEdit) {
            if (movie_data.isSelect) {
                holder.actionIcon.setMyImageDrawable(272);
            } else {
                holder.actionIcon.setMyImageDrawable(352);
            }
        } else {
            holder.actionIcon.setImageDrawable((AppCompatResources.getDrawable(AppContext.getContext(), R.drawable.q8honore_page)));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DownloadViewHolder) {
            setHolder_DownloadMovie((DownloadViewHolder) holder, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so the default view type is kept.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Allows construction with a null context: the first created holder supplies one.
        if (context == null) {
            context = parent.getContext();
        }
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }

        View view;
        view = inflater.inflate(R.layout.i12sportive_animated, parent, false);
        return new DownloadViewHolder(view);
    }

    /**
     * The dialog gets the finished flag so it can vary its content. onDelete removes the row by
     * the position captured when the dialog opened, reports manage event 2 and starts cleanup.
     * onPriority forwards to sendPriority_D.
     */
    private void setDeleteItem(final DownloadItem movie_data, final int pos) {

        boolean isFinished = movie_data.getDownStatus() == 8;
        final DeleteDialog deleteDialog = new DeleteDialog(context,
                movie_data.getTvId(), movie_data.title, 0, 0, isFinished);
        deleteDialog.setDeleteListener(new DeleteDialog.DeleteListener() {
            @Override
            public void onDelete() {
                datas.remove(pos);
                notifyDataSetChanged();
                EventReporter.reportManageEvent(2);
                sendDeleteFileInfo(movie_data);
            }

            @Override
            public void onPriority() {
                sendPriority_D(movie_data, pos);
            }
        });
        deleteDialog.show();
    }

    /**
     * The database row and files are deleted on a background thread. The remove-task intent is
     * sent right away from the caller's thread without waiting for those deletions. Any exception
     * during file deletion is swallowed and skips the UI-thread removal.
     */
    public void sendDeleteFileInfo(final DownloadItem movie_data) {
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {

                LiteOrmHelper.getInstance().delete(
                        new WhereBuilder(DownloadItem.class,
                                "", new String[]{"" + movie_data.id}));

                try {
                    String extraPath = movie_data.getAddress()
                            + StringDecoder.decode(new byte[]{}, new byte[]{});
                    File file = new File(extraPath);
                    if (file.exists()) {
                        // Deletes the whole parent directory, so every file stored next to this
                        // one goes too.
                        FileUtils.deleteDir(file.getParent());
                    }

                    String downloadPath = movie_data.getAddress();
                    File files = new File(downloadPath);
                    if (files.exists()) {
                        FileUtils.deleteDir(files.getParent());
                    }

                    // Two more files are built from the private download dir, the list title and
                    // the item title, each with its own decoded suffix, and each is deleted only
                    // if it exists.
                    String titlePath1 = StorageUtils.getPrivateDownloadDir(context) + "/" + movie_data.listTitle + "/" + movie_data.getTitle() +
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                    File titleFile1 = new File(titlePath1);
                    if (titleFile1.exists()) {
                        FileUtils.deleteFile(titleFile1.getPath());
                    }
                    String titlePath2 = StorageUtils.getPrivateDownloadDir(context) + "/" + movie_data.listTitle + "/" + movie_data.getTitle() +
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                    File titleFile2 = new File(titlePath2);
                    if (titleFile2.exists()) {
                        FileUtils.deleteFile(titleFile2.getPath());
                    }
                    // The list and notifyDataSetChanged must be touched on the UI thread. Removal
                    // by object finds nothing when onDelete already removed the item.
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            datas.remove(movie_data);
                            notifyDataSetChanged();
                        }
                    });
                } catch (Exception e) {
                }
            }
        });

        DownloadTask fileMovieInfo = getFileMovieInfo(movie_data);

        Intent commandIntent = new Intent(context, DownloadService.class);
        commandIntent.setAction(DownloadService.ACTION_REMOVE_TASK);
        commandIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                fileMovieInfo);

        // From API 26, services are started with startForegroundService. This pattern is repeated
        // in every method here that sends a command to DownloadService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(commandIntent);
        } else {
            context.startService(commandIntent);
        }
    }

    /**
     * An item whose task has no URL is first handed to DownloadManager.reloadDownload. The
     * download-now intent is sent in either case.
     */
    public void sendPriority_D(DownloadItem movie_data, int pos) {
        DownloadTask fileMovieInfo = getFileMovieInfo(movie_data);

        if (TextUtils.isEmpty(fileMovieInfo.url)) {
            DownloadManager.getInstance().reloadDownload(context, movie_data);
        }

        Intent commandIntent = new Intent(context, DownloadService.class);
        commandIntent.setAction(DownloadService.ACTION_DOWNLOAD_NOW);
        commandIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                fileMovieInfo);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(commandIntent);
        } else {
            context.startService(commandIntent);
        }
    }

    private void setEndClick(DownloadItem movieData) {

        // Reports manage event 1, then opens playback. The list id is converted by toRemoteId and
        // passed in two argument positions.
        EventReporter.reportManageEvent(1);

        ActivityLauncher.playEpisodeFromList(context, movieData.listTitle, movieData.title,
                movieData.downPosterUrl, movieData.getStringSpare1(),
                DownloadManager.getInstance().toRemoteId(movieData.getList_id()),
                DownloadManager.getInstance().toRemoteId(movieData.getTvId()),
                DownloadManager.getInstance().toRemoteId(movieData.getList_id()),
                0, null, "");
    }

    /**
     * Stores the caller's list itself and does not notify, so the caller must refresh the view.
     */
    public void setDatas(List<DownloadItem> datas) {
        this.datas = datas;
    }

    public void setItemClickLister(OnSelectionListener lister) {
        this.lister = lister;
    }

    public void setEditType(boolean isEdit) {
        this.isEdit = isEdit;
    }

    /**
     * Matches by tvId and copies the model into every matching item, refreshing each matching row
     * separately. A model with no match changes nothing.
     */
    public void upItemData(DownloadItem model) {
        for (int i = 0; i < datas.size(); i++) {
            DownloadItem item = datas.get(i);
            if (item.getTvId().equals(model.getTvId())) {
                item.setData(model);
                notifyItemChanged(i);
            }
        }
    }

    private class DownloadViewHolder extends RecyclerView.ViewHolder {
        private final View itemView;
        ImageView posterImage;
        ImageView stateIcon;
        TextView titleText;
        TextView statusText;
        TextView speedText;

        TextView percentText;
        ProgressBar progressBar;
        TextView finishedText;

        LinearLayout progressLayout;
        RelativeLayout deleteLayout;
        IconImageView editIcon;
        IconImageView actionIcon;

        DownloadListAdapter listAdapter;

        public DownloadViewHolder(View itemView) {
            super(itemView);
            posterImage = itemView.findViewById(R.id.dnoS);
            titleText = itemView.findViewById(R.id.dkwN);
            stateIcon = itemView.findViewById(R.id.dklp);
            statusText = itemView.findViewById(R.id.dbvc);
            speedText = itemView.findViewById(R.id.dnJy);
            percentText = itemView.findViewById(R.id.daJq);
            progressBar = itemView.findViewById(R.id.dgwh);
            finishedText = itemView.findViewById(R.id.dfqA);
            deleteLayout = itemView.findViewById(R.id.doCr);
            progressLayout = itemView.findViewById(R.id.dPlk);
            actionIcon = itemView.findViewById(R.id.dPhy);
            editIcon = itemView.findViewById(R.id.dGfb);
            // Edit icon drawable is fixed once per holder.
            editIcon.setMyImageDrawable(194);

            this.itemView = itemView;

            // Listeners are set once per holder and read getLayoutPosition at click time, so they
            // act on whatever item the recycled holder currently shows.
            bindClickListeners();
        }

        private void bindClickListeners() {
            deleteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Outside edit mode this opens the delete dialog. In edit mode it toggles
                    // selection, redraws all rows and then notifies the selection listener.
                    if (!isEdit) {
                        int pos = getLayoutPosition();
                        final DownloadItem movie_data = datas.get(pos);
                        setDeleteItem(movie_data, pos);
                    } else {
                        int pos = getLayoutPosition();
                        DownloadItem movie_data = datas.get(pos);
                        movie_data.isSelect = !movie_data.isSelect;
                        notifyDataSetChanged();
                        if (lister != null) {
                            lister.onSelectionChanged();
                        }
                    }
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = getLayoutPosition();
                    final DownloadItem movie_data = datas.get(pos);
                    // Finished items toggle selection in edit mode or start playback otherwise.
                    // Unfinished items go to setProgressClick whatever the edit mode is.
                    if (movie_data.getDownStatus() == 8) {
                        if (isEdit) {
                            movie_data.isSelect = !movie_data.isSelect;
                            notifyDataSetChanged();
                            if (lister != null) {
                                lister.onSelectionChanged();
                            }
                        } else {
                            setEndClick(movie_data);
                        }
                    } else {
                        setProgressClick(movie_data, pos);
                    }
                }
            });
        }
    }

    /**
     * Routes an unfinished item by type and status, and branch order decides the outcome. A type-5
     * item is reloaded even when its status is 16. A type-3 item at status 300 whose file exists
     * becomes type 6 with status 8. A type-3 item at status 16 falls to the else branch and is
     * re-queued.
     */
    private void setProgressClick(DownloadItem movie_data, int pos) {

        if (movie_data.type == 3
                && movie_data.getDownStatus() != 16
                && movie_data.getDownStatus() != 1
                && movie_data.getDownStatus() != 500
        ) {
            // A file that is already on disk is marked finished instead of being downloaded again
            String downloadFile = movie_data.getAddress();
            File file = new File(downloadFile);
            if (file.exists()) {
                movie_data.type = 6;
                movie_data.setDownStatus(8);
                // The finished state is saved to the database with a replace, unlike the
                // in-memory-only change in the type-6 branch below.
                LiteOrmHelper.getInstance().update(movie_data, ConflictAlgorithm.Replace);
                // No payload-aware bind is overridden, so the payload still produces a full rebind
                // of the row.
                notifyItemChanged(pos, 0);
            } else {
                sendDownloadService(movie_data, pos);
            }
        } else {
            if (movie_data.type == 5) {
                movie_data.type = 1;
                notifyItemChanged(pos, 0);

                DownloadManager.getInstance().reloadDownload(context, movie_data);
            } else if (movie_data.getDownStatus() == 16) {
                sendDownloadErrorService(movie_data, pos);
            } else if (movie_data.getDownStatus() == 1) {
                sendDownloadWattingService(movie_data, pos);
            } else if (movie_data.getDownStatus() == 500) {
                sendDownloadErrorService(movie_data, pos);
            } else if (movie_data.type == 6) {
                // Marks the row finished in memory only; nothing is written to the database here.
                movie_data.setDownStatus(8);
                notifyItemChanged(pos, 0);
            } else if (movie_data.type == 1
                    || movie_data.type == 7 || movie_data.type == 2) {
                sendDownloadService(movie_data, pos);
                MovieDataManager.getInstance().resetSendState();
                DownloadManager.getInstance().refresh();
            }
        }
    }

    /**
     * Toggles between paused and waiting. Any status other than 300 becomes 300 (event 5), and 300
     * becomes 1 (event 6). The task is built before the change, so a running item at status 2
     * becomes 300 while the service receives a task with status 2.
     */
    private void sendDownloadService(DownloadItem down_bean, int pos) {
        DownloadTask fileMovieInfo = getFileMovieInfo(down_bean);
        if (fileMovieInfo.status != 300) {
            EventReporter.reportDownloadEvent(5, 1);
            down_bean.downStatus = 300;
        } else {
            down_bean.downStatus = 1;
            EventReporter.reportDownloadEvent(6, 1);
        }
        notifyItemChanged(pos, 0);
        sendCommandToDownload(DownloadService.ACTION_UPDATE_TASK, fileMovieInfo);
    }

    /**
     * A waiting item (status 1) becomes 300. The service receives the task built beforehand, which
     * carries status 1.
     */
    private void sendDownloadWattingService(DownloadItem down_bean, int pos) {
        DownloadTask fileMovieInfo = getFileMovieInfo(down_bean);

        down_bean.downStatus = 300;
        sendCommandToDownload(DownloadService.ACTION_UPDATE_TASK, fileMovieInfo);
        notifyItemChanged(pos, 0);
    }

    private void sendDownloadErrorService(DownloadItem down_bean, int pos) {
        DownloadTask fileMovieInfo = getFileMovieInfo(down_bean);

        // Failed items (16 or 500) go back to waiting and are queued on TvDownloadQueue instead of
        // being sent to the service.
        down_bean.downStatus = 1;
        notifyItemChanged(pos, 0);
        TvDownloadQueue.getInstance().enqueue(down_bean);
    }

    /**
     * Builds a fresh task from the item's current fields. For example, list id L1, tv id T9, list
     * title Show and file name ep1 give the name "L1&&T9&&Show&&ep1" followed by a decoded suffix.
     * videoFrom is always 2, and rights come from spare3.
     */
    private DownloadTask getFileMovieInfo(DownloadItem down_bean) {
        DownloadTask fileMovieInfo = new DownloadTask();
        fileMovieInfo.status = down_bean.downStatus;
        fileMovieInfo.name = down_bean.getList_id() + "&&" + down_bean.getTvId() +
                "&&" + down_bean.listTitle + "&&" + down_bean.fileName +
                StringDecoder.decode(new byte[]{}, new byte[]{})
                ;

        fileMovieInfo.url = down_bean.downUrl;
        fileMovieInfo.movieId = down_bean.getTvId();
        fileMovieInfo.path = down_bean.path;
        fileMovieInfo.videoFrom = 2;
        fileMovieInfo.rights = down_bean.getSpare3();

        return fileMovieInfo;
    }

    /**
     * Sends the task under a decoded extra key with the given action, using the same API-level
     * start rule as the other service commands.
     */
    private void sendCommandToDownload(String action, DownloadTask fileMovieInfo) {
        Intent commandIntent = new Intent(context, DownloadService.class);
        commandIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                fileMovieInfo);
        commandIntent.setAction(action);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(commandIntent);
        } else {
            context.startService(commandIntent);
        }
    }

    /**
     * Called after every selection toggle from either tap target, once the rows are redrawn.
     */
    public interface OnSelectionListener {
        void onSelectionChanged();
    }
}
