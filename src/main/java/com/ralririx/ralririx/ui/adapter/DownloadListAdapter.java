/*
 * Shows cached video downloads as a grid of fixed-ratio cards, each with a poster, a title and,
 * for unfinished items, a progress and status row. The adapter holds a list of CachedVideoBean
 * that the host fills through setData, and each click on a card or delete icon reads the bean at
 * the holder's current layout position. Card clicks split on download status 8: those beans open a
 * player or detail screen, and the rest go through setProgressClick. That method changes the
 * bean's status or type, redraws the row, and sends a DownloadTask intent to DownloadService.
 * Deleting goes through a dialog, then the row is removed and database rows and files are cleared
 * on a worker thread.
 */
package com.ralririx.ralririx.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.core.utils.ThreadUtils;
import com.ralririx.ralririx.data.bean.CachedVideoBean;
import com.ralririx.ralririx.data.bean.DownloadItem;
import com.ralririx.ralririx.data.db.LiteOrmHelper;
import com.ralririx.ralririx.dservice.mservice.DownloadService;
import com.ralririx.ralririx.dservice.mservice.DownloadTask;
import com.ralririx.ralririx.dservice.mservice.DownloadManager;
import com.ralririx.ralririx.dservice.mservice.MovieDataManager;
import com.ralririx.ralririx.dservice.mservice.MovieDownloadQueue;
import com.ralririx.ralririx.ui.activity.DownloadListActivity;
import com.ralririx.ralririx.ui.dialogs.DeleteDialog;
import com.ralririx.ralririx.util.ActivityLauncher;
import com.ralririx.ralririx.util.AppContext;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.FileUtils;
import com.ralririx.ralririx.util.ImageLoader;
import com.ralririx.ralririx.util.ScreenUtil2;
import com.ralririx.ralririx.util.StorageUtils;
import com.ralririx.ralririx.util.StringDecoder;
import com.ralririx.ralririx.util.StringFormatUtil;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The Activity is used to inflate rows, build service intents, open dialogs and launch
     * screens, so it must outlive the adapter.
     */
    private Activity context;
    /**
     * Read once in the constructor, so later rotation or resizing does not change card sizes for
     * holders created afterwards.
     */
    private final int screenWidth;
    /**
     * Backed by the caller's list after setData, so outside edits to that list show up on the next
     * bind.
     */
    private List<CachedVideoBean> items = new ArrayList<>();
    /**
     * Created lazily on the first onCreateViewHolder and reused for every later row.
     */
    private LayoutInflater inflater;

    public DownloadListAdapter(Activity context) {
        this.context = context;
        this.screenWidth = ScreenUtil2.getScreenWidth(context);
    }

    /**
     * Sizes the card once when the holder is created and wires its listeners, so binding only has
     * to fill in content.
     */
    private class DownloadViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout cardLayout;
        ImageView poster;
        TextView titleText;
        AppCompatImageView deleteButton;
        LinearLayout progressLayout;
        TextView percentText;
        TextView speedText;
        TextView statusText;
        LinearLayout bottomLayout;

        public DownloadViewHolder(View v) {
            super(v);
            cardLayout = v.findViewById(R.id.dnPb);
            poster = v.findViewById(R.id.dqWZ);
            titleText = v.findViewById(R.id.dhmp);
            deleteButton = v.findViewById(R.id.dekC);
            progressLayout = v.findViewById(R.id.dIJO);
            percentText = v.findViewById(R.id.daJq);
            speedText = v.findViewById(R.id.dnJy);
            statusText = v.findViewById(R.id.dFAI);
            bottomLayout = v.findViewById(R.id.dHcT);

            // 设置卡片宽高
            int cardWidth = (DownloadListAdapter.this.screenWidth - 64) / 3;
            ViewGroup.LayoutParams layoutParams = cardLayout.getLayoutParams();
            layoutParams.width = cardWidth;
            layoutParams.height = cardWidth * 268 / 182;
            cardLayout.setLayoutParams(layoutParams);

            // The bottom text area gets the card's width so titles wrap under the poster instead
            // of stretching the cell.
            ViewGroup.LayoutParams bottomLayoutParams = bottomLayout.getLayoutParams();
            bottomLayoutParams.width = cardWidth;
            bottomLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            bottomLayout.setLayoutParams(bottomLayoutParams);

            bindClickListeners();
        }

        /**
         * Listeners read the position when clicked, not when bound, so a recycled holder acts on
         * whichever bean it currently shows.
         */
        private void bindClickListeners() {
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Layout position must index into items; the dialog later removes this same
                    // index from the list.
                    final int position = getLayoutPosition();
                    CachedVideoBean bean = items.get(position);
                    setDeleteItem(bean, position);
                    EventReporter.reportPairEvent(3, 1);
                }
            });

            cardLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int layoutPosition = getLayoutPosition();
                    CachedVideoBean bean = items.get(layoutPosition);
                    // Status 8 takes the same branch that onBindViewHolder uses to hide the
                    // progress row.
                    if (bean.getDownStatus() == 8) {
                        setEndClick(bean);
                    } else {
                        setProgressClick(bean, layoutPosition);
                    }
                }
            });
        }
    }

    /**
     * 创建视图持有者
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(this.context);
        }
        View view = inflater.inflate(R.layout.o14gaspard_effect, parent, false);
        return new DownloadViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        DownloadViewHolder holder = (DownloadViewHolder) viewHolder;

        CachedVideoBean bean = items.get(position);
        String name = bean.fileName;

        // Cuts the shown title before the first match of a decoded marker, leaving the stored
        // fileName untouched.
        if (name.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            name = name.substring(0, name.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})));
        } else if (name.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            name = name.substring(0, name.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }

        holder.titleText.setText(name);

        // A cover file next to the local video takes precedence; only when it is absent is the
        // remote poster URL loaded, with the same placeholder in both cases.
        String picPath = FileUtils.getCoverPath(new File(bean.getAddress()));
        if(new File(picPath).exists()) {
            ImageLoader.loadImage(AppContext.getContext(), holder.poster, picPath, R.drawable.g16manage_tooltip);
        } else {
            ImageLoader.loadImage(AppContext.getContext(), holder.poster, bean.downPosterUrl, R.drawable.g16manage_tooltip);
        }

        if (bean.getDownStatus() == 8) {
            setDownFileType_finish(bean, holder);
        } else {
            setDownFileType_progress(bean, holder);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Builds the service payload for a single video: videoFrom 0, and a name that joins the movie
     * id and file name with decoded separators. The status copied here is the bean's value before
     * any change the caller makes afterwards.
     */
    private DownloadTask getFileMovieInfo(CachedVideoBean bean) {
        DownloadTask fileMovieInfo = new DownloadTask();
        fileMovieInfo.status = bean.downStatus;
        fileMovieInfo.name = bean.getMovie_id() + StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.fileName + StringDecoder.decode(new byte[]{}, new byte[]{});
        fileMovieInfo.url = bean.downUrl;
        fileMovieInfo.movieId = bean.getMovie_id();
        fileMovieInfo.path = bean.path;
        fileMovieInfo.videoFrom = 0;
        fileMovieInfo.rights = bean.getSpare3();
        return fileMovieInfo;
    }

    /**
     * Payload for one episode item: its own file name and TV id, with videoFrom 2, which is what
     * the removal loop in sendDeleteFileInfo sends.
     */
    private DownloadTask getFileMovieTVInfo(DownloadItem bean) {
        DownloadTask fileMovieInfo = new DownloadTask();
        fileMovieInfo.status = bean.downStatus;
        fileMovieInfo.name = bean.fileName;
        fileMovieInfo.url = bean.downUrl;
        fileMovieInfo.movieId = bean.getTvId();
        fileMovieInfo.path = bean.path;
        fileMovieInfo.videoFrom = 2;
        fileMovieInfo.rights = bean.getSpare3();
        return fileMovieInfo;
    }

    /**
     * From Android O onward, background starts must use startForegroundService, and the service
     * must then promote itself; older versions use a plain startService.
     */
    private void sendCommandToDownload(String action, DownloadTask fileMovieInfo) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), fileMovieInfo);
        intent.setAction(action);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * The database row and files are deleted on a ThreadUtils worker, while the removal intent at
     * the end is sent from the calling thread at once. Because of that, the service may see the
     * removal before the files are gone.
     */
    private void sendDeleteFileInfo(final CachedVideoBean bean) {
        // 线程删除电影
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {

                //删除数据库
                LiteOrmHelper.getInstance().delete(new WhereBuilder(CachedVideoBean.class, "", new String[]{"" + bean.id}));
                try {
                    // videofrom 0 is a single video: it clears the folder that holds the video,
                    // plus two title-named files in the private download directory.
                    if (bean.videofrom == 0) {
                        String suffixedPath = bean.getAddress() + StringDecoder.decode(new byte[]{}, new byte[]{});
                        File suffixedFile = new File(suffixedPath);
                        if (suffixedFile.exists()) {
                            // Deleting the parent folder, not just the file, also removes the
                            // cover image that onBindViewHolder looks for beside the video.
                            FileUtils.deleteDirectory(suffixedFile.getParent());
                        }

                        String address = bean.getAddress();
                        File file = new File(address);
                        if (file.exists()) {
                            FileUtils.deleteDirectory(file.getParent());
                        }

                        String titleFilePath = StorageUtils.getPrivateDownloadDir(context) + "/" + bean.getTitle() + StringDecoder.decode(new byte[]{}, new byte[]{});
                        File titleFile = new File(titleFilePath);
                        if (titleFile.exists()) {
                            FileUtils.deleteFile(titleFile.getPath());
                        }

                        String titleFilePath2 = StorageUtils.getPrivateDownloadDir(context) + "/" + bean.getTitle() + StringDecoder.decode(new byte[]{}, new byte[]{});
                        File titleFile2 = new File(titleFilePath2);
                        if (titleFile2.exists()) {
                            FileUtils.deleteFile(titleFile2.getPath());
                        }
                        System.out.println();
                    } else {


                        // Any other source is a series: every stored DownloadItem for this movie
                        // id is removed from the database first, then each item's folder is
                        // deleted and a remove intent is sent for that item.
                        List<DownloadItem> downloadItems = DownloadManager.getInstance().getListItems(bean.getMovie_id());
                        // 删除数据库
                        LiteOrmHelper.getInstance().delete(downloadItems);

                        for (int i = 0; i < downloadItems.size(); i++) {
                            DownloadItem item = downloadItems.get(i);
                            String suffixedPath = item.getAddress() + StringDecoder.decode(new byte[]{}, new byte[]{});
                            File suffixedFile = new File(suffixedPath);
                            if (suffixedFile.exists()) {
                                FileUtils.deleteDirectory(suffixedFile.getParent());
                            }
                            String address = item.getAddress();
                            File file = new File(address);
                            if (file.exists()) {
                                FileUtils.deleteDirectory(file.getParent());
                            }


                            // Each episode gets its own ACTION_REMOVE_TASK, built with
                            // getFileMovieTVInfo so the service receives videoFrom 2 and the TV
                            // id.
                            DownloadTask fileMovieInfo = getFileMovieTVInfo(item);

                            Intent intent = new Intent(context, DownloadService.class);
                            intent.setAction(DownloadService.ACTION_REMOVE_TASK);
                            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), fileMovieInfo);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                context.startForegroundService(intent);
                            } else {
                                context.startService(intent);
                            }
                        }
                        System.out.println();
                    }
                } catch (Exception e) {

                }
            }
        });
        // The outer bean is always sent for removal as well, with videoFrom 0, whichever branch
        // ran on the worker.
        DownloadTask fileMovieInfo = getFileMovieInfo(bean);

        Intent intent = new Intent(context, DownloadService.class);
        intent.setAction(DownloadService.ACTION_REMOVE_TASK);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), fileMovieInfo);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * Used for status 16 and 500: it marks the bean as status 1, redraws it, and hands the bean to
     * MovieDownloadQueue instead of sending a service intent.
     */
    private void sendDownloadErrorService(final CachedVideoBean bean, final int position) {
        EventReporter.reportPairEvent(7, 1);
        getFileMovieInfo(bean);
        bean.downStatus = 1;
        // notifyItemChanged with a payload still ends in the two-argument onBindViewHolder,
        // because the payload overload is not overridden, so the whole row is rebound.
        notifyItemChanged(position, 0);
        MovieDownloadQueue.getInstance().enqueue(bean);
    }

    /**
     * Flips the bean between 300 and 1: any status other than 300 becomes 300, and 300 becomes 1.
     * The intent carries the old status captured by getFileMovieInfo; for example, a bean at 2 is
     * shown as 300 while the service receives 2.
     */
    private void sendDownloadService(final CachedVideoBean bean, final int position) {
        DownloadTask fileMovieInfo = getFileMovieInfo(bean);
        // Without a URL nothing is sent and the bean keeps its status.
        if (fileMovieInfo.url == null) {
            return;
        }
        if (fileMovieInfo.status != 300) {
            EventReporter.reportPairEvent(5, 1);
            bean.setDownStatus(300);
        } else {
            bean.downStatus = 1;
            EventReporter.reportPairEvent(6, 1);
        }

        notifyItemChanged(position, 0);
        sendCommandToDownload(DownloadService.ACTION_UPDATE_TASK, fileMovieInfo);
    }

    /**
     * Used for status 1: the bean becomes 300 and the service gets ACTION_UPDATE_TASK with the
     * previous status 1.
     */
    private void sendDownloadWattingService(final CachedVideoBean bean, final int position) {
        DownloadTask fileMovieInfo = getFileMovieInfo(bean);
        bean.downStatus = 300;
        sendCommandToDownload(DownloadService.ACTION_UPDATE_TASK, fileMovieInfo);
        notifyItemChanged(position, 0);
    }


    /**
     * 启动窗口删除电影
     */
    private void setDeleteItem(final CachedVideoBean bean, final int position) {


        // Tells the dialog whether the item has finished (status 8), so it can offer options that
        // fit that state.
        boolean isFinished = false;


        if (bean.getDownStatus() == 8
        ) {
            isFinished = true;
        }

        // The dialog shows the title, or the file name when title is null.
        DeleteDialog deleteDialog = new DeleteDialog(context, bean.getMovie_id(), bean.title == null ? bean.fileName : bean.title, 0, 0, isFinished);

        deleteDialog.setDeleteListener(new DeleteDialog.DeleteListener() {

            @Override
            public void onDelete() {
                // The index captured when the dialog opened is removed before the full refresh,
                // then files and service tasks are cleared.
                items.remove(position);
                notifyDataSetChanged();
                sendDeleteFileInfo(bean);
                EventReporter.reportPairEvent(4, 1);
            }

            @Override
            public void onPriority() {
                // The dialog's priority action sends ACTION_DOWNLOAD_NOW for this bean.
                sendPriority_D(bean, position);
            }
        });
        deleteDialog.show();
    }

    /**
     * When the task has no URL, MovieDataManager is asked to request the download data; the
     * DOWNLOAD_NOW intent is still sent straight after, with the empty URL.
     */
    public void sendPriority_D(CachedVideoBean bean, int adapterPosition) {
        DownloadTask fileMovieInfo = getFileMovieInfo(bean);
        if (TextUtils.isEmpty(fileMovieInfo.url)) {
            MovieDataManager.getInstance().sendDownloadMessage(bean);
        }

        Intent intent = new Intent(context, DownloadService.class);
        intent.setAction(DownloadService.ACTION_DOWNLOAD_NOW);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), fileMovieInfo);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }

    }

    /**
     * 设置已经下载完的视频
     */
    private void setDownFileType_finish(CachedVideoBean bean, DownloadViewHolder holder) {
        // Both sources hide the progress row, so a finished card shows only poster and title.
        if (bean.videofrom == 1) {
            holder.progressLayout.setVisibility(View.GONE);
        } else {
            holder.progressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 设置正在下载的视频
     */
    private void setDownFileType_progress(CachedVideoBean bean, DownloadViewHolder holder) {

        // 设置进度条属性可见
        holder.progressLayout.setVisibility(View.VISIBLE);
        // Speed and percent start hidden and are shown only in the status 2 branch below, so
        // recycled rows do not keep stale numbers.
        holder.speedText.setVisibility(View.GONE);
        holder.percentText.setVisibility(View.GONE);

        long downloadLength = bean.getLoadingLength();
        long totalLength = bean.getTotalSize();

        // Ratio as a percentage; for example, 250 of 1000 bytes gives 25.0. A zero total turns the
        // division into NaN or Infinity, so it relies on the checks below.
        double percent = Math.abs((double) downloadLength / (double) totalLength * 100);

        // Infinity, from a positive length over a zero total, also lands here and shows 100%.
        if (percent >= 100) {
            holder.percentText.setText("100%");
        } else {
            // With no usable total, for example 0/0 giving NaN, the stored progress value is shown
            // instead.
            if (totalLength != 0 && totalLength >= 0) {
                holder.percentText.setText(StringFormatUtil.format("", percent) + "%");
            } else {
                holder.percentText.setText(bean.getProgress() + "%");
            }
        }

        long speed = bean.getSpeed();
        holder.speedText.setText(AppContext.formatSpeed(speed) + "");

        // The status label depends on both type and status. Types 1 to 3 at status 2 show the
        // active label with speed and percent. Type 3 maps statuses 1/111, 300, 500 and 16/700 to
        // separate labels. Types 1 and 2 choose only between two labels. Types 4 and 5 and type 7
        // use fixed labels.
        switch (bean.type) {
            case 1:
            case 2:
            case 3:
                if (bean.getDownStatus() == 2) {
                    holder.statusText.setText(StringDecoder.getDecoder().getString(18));
                    holder.speedText.setVisibility(View.VISIBLE);
                    holder.percentText.setVisibility(View.VISIBLE);
                } else {
                    if (bean.type != 2 && bean.type != 1) {
                        if (bean.getDownStatus() == 1 || bean.getDownStatus() == 111) {
                            holder.statusText.setText(StringDecoder.getDecoder().getString(481));
                        } else if (bean.getDownStatus() == 300) {
                            holder.statusText.setText(StringDecoder.getDecoder().getString(293));
                        } else if (bean.getDownStatus() == 500) {
                            holder.statusText.setText(StringDecoder.getDecoder().getString(748));
                        } else if (bean.getDownStatus() == 16 || bean.getDownStatus() == 700) {
                            // For failed statuses, the error text decides between two messages:
                            // one when it contains a decoded marker, and a generic one otherwise.
                            if (!TextUtils.isEmpty(bean.error_Analytical_Info) && bean.error_Analytical_Info.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                holder.statusText.setText(StringDecoder.getDecoder().getString(752));
                            } else {
                                holder.statusText.setText(StringDecoder.getDecoder().getString(557));
                            }
                        }
                    } else if (bean.getDownStatus() != 0 && bean.getDownStatus() != 111 && bean.getDownStatus() != 1) {
                        holder.statusText.setText(StringDecoder.getDecoder().getString(293));
                    } else {
                        holder.statusText.setText(StringDecoder.getDecoder().getString(481));
                    }
                }
                break;
            case 4:
            case 5:
                holder.statusText.setText(StringDecoder.getDecoder().getString(557));
                break;
            case 7:
                holder.statusText.setText(StringDecoder.getDecoder().getString(293));
                break;
        }
    }

    /**
     * 点击事件
     */
    private void setEndClick(CachedVideoBean bean) {
        // Source 0 goes through ActivityLauncher with fixed arguments and is counted as an event;
        // other sources open DownloadListActivity for the movie id.
        if (bean.videofrom == 0) {
            ActivityLauncher.startDownloadIfAllowed(
                    context,
                    bean.getMovie_id(),
                    bean.title,
                    1,
                    2,
                    "",
                    "",
                    false
            );
            EventReporter.reportPairEvent(2, 1);
        } else {
            DownloadListActivity.startMyActivity(context, bean.getMovie_id(), bean.title, 0);
        }
    }

    /**
     * 进度条点击
     */
    private void setProgressClick(CachedVideoBean bean, int position) {
        // A type 3 bean that is not in status 16, 1 or 500 is checked on disk. If the file exists,
        // the bean is marked type 6 with status 8, saved with Replace and redrawn as finished;
        // otherwise it is sent through sendDownloadService.
        if (bean.type == 3 && bean.getDownStatus() != 16 && bean.getDownStatus() != 1 && bean.getDownStatus() != 500) {
            File file = new File(bean.getAddress());
            if (file.exists()) {
                bean.type = 6;
                bean.setDownStatus(8);
                LiteOrmHelper.getInstance().update(bean, ConflictAlgorithm.Replace);
                notifyItemChanged(position, 0);
            } else {
                sendDownloadService(bean, position);
            }
        } else {
            // Type 5 is reset to type 1 and its download data is requested again; no service
            // intent is sent.
            if (bean.type == 5) {
                bean.type = 1;
                notifyItemChanged(position, 0);
                MovieDataManager.getInstance().sendDownloadMessage(bean);
                return;
            }
            if (bean.getDownStatus() == 16) {
                sendDownloadErrorService(bean, position);
            } else if (bean.getDownStatus() == 1) {
                sendDownloadWattingService(bean, position);
            } else if (bean.getDownStatus() == 500) {
                sendDownloadErrorService(bean, position);
            } else {
                // Type 6 at any other status is only marked 8 in memory and redrawn, without a
                // database update.
                if (bean.type == 6) {
                    bean.setDownStatus(8);
                    notifyItemChanged(position, 0);
                } else if (bean.type == 1 || bean.type == 7 || bean.type == 2) {
                    sendDownloadService(bean, position);
                    // After restarting types 1, 7 and 2, the send state is reset and
                    // DownloadManager is refreshed, so the queue picks up the change.
                    MovieDataManager.getInstance().resetSendState();
                    DownloadManager.getInstance().refresh();
                }
            }
        }
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller affect what the adapter
     * shows.
     */
    public List<CachedVideoBean> getData() {
        return items;
    }

    /**
     * Replaces the list reference without notifying the RecyclerView; the caller must call a
     * notify method afterwards.
     */
    public void setData(List<CachedVideoBean> items) {
        this.items = items;
    }
}
