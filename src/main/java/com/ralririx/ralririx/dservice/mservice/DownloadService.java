/*
 * Runs queued downloads one at a time in an Android service that can be both started and bound,
 * holding the queue as an insertion-ordered map of DownloadTask objects keyed by movie id. On
 * creation it restores unfinished rows from the CachedVideoBean and DownloadItem tables. After
 * that, onStartCommand actions change task statuses, persist them through MovieDataManager and
 * call scheduleNextTask, which submits the first eligible task to TaskScheduler. TaskScheduler
 * reports back through taskListener: progress is copied and saved at most about once per second,
 * and a result either moves the finished file into the cache and marks its rows done, or sets a
 * paused, waiting, error or failed status and schedules again. Each state change is posted as a
 * Message on EventBus, and also to the reply Messenger once one is registered, while a foreground
 * notification shows counts of unfinished database rows.
 */
package com.ralririx.ralririx.dservice.mservice;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.base.App;
import com.ralririx.ralririx.core.utils.ThreadUtils;
import com.ralririx.ralririx.data.AppRepository;
import com.ralririx.ralririx.data.DataHolder;
import com.ralririx.ralririx.data.bean.CachedVideoBean;
import com.ralririx.ralririx.data.bean.DownloadItem;
import com.ralririx.ralririx.data.db.LiteOrmHelper;
import com.ralririx.ralririx.ui.activity.MainActivity2;
import com.ralririx.ralririx.util.StringDecoder;
import com.ralririx.ralririx.util.FormatUtils;
import com.ralririx.ralririx.util.EncodedStrings;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.FileUtils;
import com.ralririx.ralririx.util.AppContext;
import com.litesuits.orm.db.DataBase;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Pattern;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 下载service
 */
public class DownloadService extends Service {

    public static long startTime;

    /**
     * Intent actions that onStartCommand compares with equals, one branch per constant; the ones
     * below work the same way.
     */
    public final static String ACTION_START = StringDecoder.decode(new byte[]{}, new byte[]{});

    public final static String ACTION_UPDATE_TASK = StringDecoder.decode(new byte[]{}, new byte[]{});

    public final static String ACTION_SET_URL = StringDecoder.decode(new byte[]{}, new byte[]{});


    /**
     * Broadcast action sent by the start branch when the incoming task lacks a movie id, name or
     * path, with the text "Error address" as its extra.
     */
    public final static String ERROR_ADDRESS_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    public final static String ACTION_PAUSE_ALL = StringDecoder.decode(new byte[]{}, new byte[]{});

    public final static String ACTION_RESUME_ALL = StringDecoder.decode(new byte[]{}, new byte[]{});

    public final static String ACTION_RETRY_ALL = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * String extra read by the pause-all, resume-all and retry-all branches; resume-all does
     * nothing when it is null, and retry-all treats the value "500" as a request to retry only
     * tasks in status 500 or 800.
     */
    public final static String EXTRA_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    public final static String TYPE_ALL = StringDecoder.decode(new byte[]{}, new byte[]{});

    public final static String ACTION_REMOVE_TASK = StringDecoder.decode(new byte[]{}, new byte[]{});

    public final static String ACTION_REMOVE_TASKS = StringDecoder.decode(new byte[]{}, new byte[]{});

    public final static String ACTION_REFRESH = StringDecoder.decode(new byte[]{}, new byte[]{});

    public final static String ACTION_CANCEL_ALL = StringDecoder.decode(new byte[]{}, new byte[]{});

    public final static String ACTION_RESET_ALL = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Makes onStartCommand rebuild the foreground notification so its counts are recomputed from
     * the database.
     */
    public final static String ACTION_REFRESH_NOTIFICATION = StringDecoder.decode(new byte[]{}, new byte[]{});

    public final static String ACTION_STOP_SERVICE = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Stops any other running task with status 111 and marks the requested one as running.
     */
    public final static String ACTION_DOWNLOAD_NOW = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 开启前台服务
     */
    public final static String ACTION_START_FOREGROUND = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Leads to stopForegroundAndSelf, which removes the foreground notification and stops the
     * service.
     */
    public final static String ACTION_STOP_FOREGROUND = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Assigned only inside buildNotification, so cancelNotification does nothing until a
     * notification has been built at least once.
     */
    private NotificationManager notificationManager;

    /**
     * Set to true by showServiceNotification and to false by stopForegroundAndSelf;
     * isNotificationShown exposes it to bound callers.
     */
    private boolean notificationShown;

    /**
     * Only a message whose what is 2 has an effect: its replyTo becomes the Messenger that
     * sendTaskMessage also writes to, alongside EventBus.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                replyMessenger = msg.replyTo;
            }
        }
    };

    /**
     * Null until a what=2 message arrives; while null, sendTaskMessage posts only to EventBus.
     */
    private Messenger replyMessenger;

    /**
     * Queue keyed by movie id, with iteration order as the scheduling priority. Re-putting an
     * existing key keeps its old position, so a re-enqueued task does not move to the back. Tasks
     * stay here while paused or failed, and leave only when they finish or are removed.
     */
    private LinkedHashMap<String, DownloadTask> downloadTasks = new LinkedHashMap<>();

    private int maxConcurrentTasks = 3;

    boolean destroyed = false;

    /**
     * Last notification produced by buildNotification; each rebuild replaces it.
     */
    private Notification notification = null;
    private NotificationCompat.Builder notificationBuilder = null;
    //通知栏相关
    /**
     * 下载任务的总数量
     */
    private int totalTaskCount = 0;
    /**
     * 下载任务的已完成数量
     */
    private int finishedTaskCount = 0;
    /**
     * 下载任务的数剩余任务数量
     */
    private int unfinishedTaskCount = 0;
    /**
     * 通知栏id
     */
    int notificationId = 1;
    /**
     * 是否展示了通知栏
     */
    boolean foregroundStarted = false;


    /**
     * Passed to TaskScheduler.start by startTask. Result codes: 0 means the transfer ended and is
     * checked for completeness; 1 requeues; 2 and 3 mark the task failed (500); 4 marks it failed
     * or errored depending on the error text.
     */
    private TaskRunner.TaskListener taskListener = new TaskRunner.TaskListener() {
        @Override
        public void onResult(String movieId, int code, String errorinfo) {

            //下载失败或者完成 移除任务
            DownloadTask task = downloadTasks.get(movieId);
            // Callbacks for tasks already removed from the map, for example by the remove actions,
            // are ignored.
            if (task == null) {
                return;
            }
            // On code 0 the task leaves the map only when it is accepted as complete; otherwise it
            // stays with status 300 and the next task is scheduled.
            if (code == 0) {

                // Download paths ending in the decoded suffix skip the size check below and are
                // finished at once: report, move to cache, drop the DataHolder entry, remove from
                // the map.
                if (task.getDownloadFilePath().endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    task.status = 8;
                    reportDownloadSize(task);

                    // moveToCache also runs finishTask, which marks the database rows done and
                    // sends message 5 before the task leaves the map.
                    moveToCache(task);
                    //删除
                    DataHolder.getInstance().removeTaskDownMap(movieId);
                    downloadTasks.remove(movieId);
                    // Scheduling happens after the removal, so the finished task cannot be picked
                    // again; when the map is now empty, scheduleNextTask stops the service.
                    scheduleNextTask();

                    // finishedTaskCount grows only while in foreground mode, and the rebuilt
                    // notification shows the new finished and unfinished counts.
                    if (foregroundStarted) {
                        finishedTaskCount++;
                        showForegroundNotification();
                        if (downloadTasks.size() == 0) {
                            stopSelf();
                        }
                    }

                    return;
                }

                // Completion needs nonzero reported sizes that match, e.g. totalSize 1000 and
                // loadingLength 1000; anything else goes to the else branch below and becomes
                // status 300.
                if (task.totalSize != 0 && task.loadingLength != 0 && task.totalSize == task.loadingLength) {
                    File f = new File(task.getDownloadFilePath());
                    long fsize = f.length();
                    // Any difference between the reported total and the file's length on disk
                    // pauses the task. For example, total 1000 with a 990-byte file gives status
                    // 300, a database update and the next task being scheduled.
                    if (task.totalSize != fsize || fsize < task.totalSize) {
                        task.status = 300;
                        MovieDataManager.getInstance().updateDownloadState(task);
                        scheduleNextTask();
                        return;
                    }

                    //存入缓存目录
                    task.status = 8;
                    // The poster is saved before the file is moved; savePoster returns early when
                    // the poster image already exists.
                    savePoster(task);

                    if (f.exists()) {
                        // A transfer under 50 bytes is not accepted as a video: with total and
                        // loaded both 40, the task is set back to status 1 and rescheduled instead
                        // of cached.
                        if (task.loadingLength < 50) {
                            task.status = 1;
                            MovieDataManager.getInstance().updateDownloadState(task);
                            scheduleNextTask();
                            return;
                        }
                        // The size is reported while the file is still in its download directory,
                        // because moveToCache renames it away.
                        reportDownloadSize(task);
                        moveToCache(task);
                    }
                    //删除
                    DataHolder.getInstance().removeTaskDownMap(movieId);
                    downloadTasks.remove(movieId);
                    scheduleNextTask();

                    if (foregroundStarted) {
                        finishedTaskCount++;
                        showForegroundNotification();
                        if (downloadTasks.size() == 0) {
                            stopSelf();
                        }
                    }
                } else {
                    // Sizes unknown (0) or not matching: the task keeps its place in the map as
                    // paused (300) and the next eligible task is started.
                    task.status = 300;
                    MovieDataManager.getInstance().updateDownloadState(task);
                    scheduleNextTask();
                }


            } else if (code == 2) {
                // Code 2 marks the task failed (500) and notifies with message 8, with no event
                // report; the shared tail below then schedules the next task.
                task.status = 500;
                MovieDataManager.getInstance().updateDownloadState(task);
                sendTaskMessage(task, 8);

            } else if (code == 3) {
                task.status = 500;
                MovieDataManager.getInstance().updateDownloadState(task);
                sendTaskMessage(task, 8);
                // Movie ids containing "@@" are reported with category 14, using the first
                // matching DownloadItem's TV name, title (passed twice), list name and list cover;
                // other ids are reported with category 13 and only the raw id.
                if (!TextUtils.isEmpty(task.movieId) && task.movieId.contains("@@")) {
                    String video_pic = "";
                    String video_item_name = "";
                    String tv_name = "";
                    String tv_item_name = "";
                    String vod_pic = "";
                    List<DownloadItem> itemList = DownloadManager.getInstance().queryByMovieId(task.movieId);
                    if (itemList != null && itemList.size() > 0) {
                        DownloadItem info = itemList.get(0);
                        video_pic = DownloadManager.getInstance().getTvName(info.getTvId());
                        video_item_name = info.title;
                        tv_name = DownloadManager.getInstance().getListName(info.getList_id());
                        tv_item_name = info.title;
                        vod_pic = DownloadManager.getInstance().getListCover(info.getList_id());
                    }
                    // Arguments in order: list cover, marker plus error text, human-readable size,
                    // 1 for audio or 2 otherwise, video type, 0, category, then the looked-up
                    // names and the URL.
                    EventReporter.reportLongEvent(vod_pic, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorinfo,
                            FileUtils.formatSize(App.getContext(), task.totalSize),
                            task.isAudio ? 1 : 2,
                            task.videoType, 0, 14, video_pic, video_item_name, tv_name, tv_item_name, task.url);
                } else {
                    EventReporter.reportLongEvent("" + task.movieId, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorinfo, "" + task.totalSize, task.isAudio ? 1 : 2, task.videoType, 0, 13, "", "", "", "", task.url);
                }

            } else if (code == 4) {
                // Error text containing either of two marker strings is handled like codes 2 and
                // 3; && binds tighter than ||, so the second contains check runs even when the
                // first part is false.
                boolean banned = !TextUtils.isEmpty(errorinfo) && errorinfo.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        || errorinfo.contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (banned) {
                    task.status = 500;
                    MovieDataManager.getInstance().updateDownloadState(task);
                    sendTaskMessage(task, 8);
                } else {
                    // Statuses 111 and 300 are set by the download-now and update paths just
                    // before TaskScheduler.cancel, so this guard keeps them when a cancelled job
                    // reports an error. Any other status becomes 16 with the error text stored.
                    if (task.status != 111 && task.status != 300) {
                        task.status = 16;
                        task.errorinfo = errorinfo;
                        MovieDataManager.getInstance().updateDownloadError(task, errorinfo);

                        // updateDownloadError has already stored the error above; for text with
                        // this marker it is stored a second time, and otherwise the plain state
                        // update is written.
                        if (!TextUtils.isEmpty(errorinfo) && errorinfo.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            MovieDataManager.getInstance().updateDownloadError(task, errorinfo);
                        } else {
                            MovieDataManager.getInstance().updateDownloadState(task);
                        }
                        sendTaskMessage(task, 17);
                    }
                }
                // Errors with this marker return here: they are neither reported nor followed by
                // the shared scheduling, reset and refresh at the end of onResult.
                if (errorinfo.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return;
                }
                if (!TextUtils.isEmpty(task.movieId) && task.movieId.contains("@@")) {
                    String video_pic = "";
                    String video_item_name = "";
                    String tv_name = "";
                    String tv_item_name = "";
                    String vod_pic = "";
                    List<DownloadItem> itemList = DownloadManager.getInstance().queryByMovieId(task.movieId);
                    if (itemList != null && itemList.size() > 0) {
                        DownloadItem info = itemList.get(0);
                        video_pic = DownloadManager.getInstance().getTvName(info.getTvId());
                        video_item_name = info.title;
                        tv_name = DownloadManager.getInstance().getListName(info.getList_id());
                        tv_item_name = info.title;
                        vod_pic = DownloadManager.getInstance().getListCover(info.getList_id());
                    }
                    EventReporter.reportLongEvent(vod_pic, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorinfo,
                            FileUtils.formatSize(App.getContext(), task.totalSize),
                            task.isAudio ? 1 : 2,
                            task.videoType, 0, 14, video_pic, video_item_name, tv_name, tv_item_name, task.url);
                } else {
                    EventReporter.reportLongEvent("" + task.movieId, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorinfo, "" + task.totalSize, task.isAudio ? 1 : 2, task.videoType, 0, 13, "", "", "", "", task.url);
                }

            } else if (code == 1) {
                // Code 1 puts the task back in the waiting state (1), which scheduleNextTask may
                // start again, and notifies with message 7.
                task.status = 1;
                MovieDataManager.getInstance().updateDownloadState(task);
                sendTaskMessage(task, 7);
            }

            // Every branch that does not return ends here: the next eligible task is scheduled,
            // MovieDataManager's send state is reset and the DownloadManager lists are refreshed.
            scheduleNextTask();
            MovieDataManager.getInstance().resetSendState();
            DownloadManager.getInstance().refresh();
        }

        // speed is summed over callbacks, so it holds the bytes reported during the current window
        // (at least one second), not a rate per second.
        @Override
        public void onProgress(String movieId, long totalSize, long loadingLength, long speed) {


            DownloadTask task = downloadTasks.get(movieId);
            if (task == null) {
                return;
            }
            task.totalSize = totalSize;
            task.loadingLength = loadingLength;
            task.speed += speed;
            // Percent from loaded over total, e.g. 250 of 1000 gives 25. With totalSize 0 the
            // float result is NaN or Infinity, which Java casts to 0 or Integer.MAX_VALUE.
            task.progress = (int) ((float) task.loadingLength / (float) task.totalSize * 100);
            long t = new Date().getTime();

            // The first callback only records the window start and drops the speed just added.
            // With callbacks of 100 each at 0, 400, 800 and 1200 ms, the 1200 ms call sees 1200 >
            // 1000 and sends a speed of 300.
            if (task.currentTime == 0) {
                task.currentTime = t;
                task.speed = 0L;
            } else {
                long spent = t - task.currentTime;
                if (spent > 1000) {//每秒记录一次进度
                    // A detached copy is sent and persisted, so receivers and the background
                    // writer see fixed values while the live task keeps changing.
                    DownloadTask progress = new DownloadTask();
                    progress.speed = task.speed;
                    progress.totalSize = task.totalSize;
                    progress.loadingLength = task.loadingLength;
                    progress.progress = task.progress;
                    progress.status = task.status;
                    progress.url = task.url;
                    progress.movieId = task.movieId;
                    progress.name = task.name;
                    progress.path = task.path;
                    progress.posterUrl = task.posterUrl;
                    progress.videoFrom = task.videoFrom;
                    progress.rights = task.rights;
                    sendTaskMessage(progress, 16);
                    // The time window and speed are reset only after a snapshot, so one is
                    // produced at most about once per second for each task.
                    persistProgress(progress);
                    task.currentTime = t;
                    task.speed = 0L;
                }
            }
        }

        //保存下载进度
        public void persistProgress(DownloadTask task) {
            // Runs on a background thread and updates only the first matching row in each table; a
            // missing row is skipped.
            ThreadUtils.runInBackground(new Runnable() {
                @Override
                public void run() {
                    // CachedVideoBean rows are matched on the "mid" column equal to the task's
                    // movie id.
                    List<CachedVideoBean> cachedVideoBeans = LiteOrmHelper.getInstance().query(QueryBuilder.create(CachedVideoBean.class)
                            .whereIn("mid", task.movieId));
                    if (cachedVideoBeans != null && cachedVideoBeans.size() > 0) {
                        CachedVideoBean videoBean = cachedVideoBeans.get(0);
                        videoBean.setProgress(task.progress);
                        videoBean.setLoadingLength(task.loadingLength);
                        videoBean.setTotalSize(task.totalSize);
                        LiteOrmHelper.getInstance().update(videoBean, ConflictAlgorithm.Replace);
                    }
                    List<DownloadItem> itemList = DownloadManager.getInstance().queryByMovieId(task.movieId);
                    if (itemList != null && itemList.size() > 0) {
                        DownloadItem downloadItem = itemList.get(0);
                        downloadItem.setProgress(task.progress);
                        downloadItem.setLoadingLength(task.loadingLength);
                        downloadItem.setTotalSize(task.totalSize);
                        // The whole list is written back with Replace, but only its first element
                        // has had its progress fields changed.
                        LiteOrmHelper.getInstance().update(itemList, ConflictAlgorithm.Replace);
                    }
                }
            });
        }
    };

    /**
     * Channel id used by createNotificationChannel2 and showServiceNotification; it is separate
     * from channel "2", which buildNotification creates.
     */
    private final String channelId = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Local binder
     */
    private final LocalBinder binder = new LocalBinder();

    @SuppressLint("WrongConstant")
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }


    /**
     * Goes into the foreground before anything else, then rebuilds the queue from database rows of
     * type 3 whose downStatus is not 8. CachedVideoBean rows are added first and DownloadItem rows
     * after them. If an id is in both tables, the later task replaces the value but keeps the
     * first one's position in the order.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        showForegroundNotification();
        List<CachedVideoBean> cachedVideoBeanList = LiteOrmHelper.getInstance().query(CachedVideoBean.class);
        List<DownloadItem> downloadItems = LiteOrmHelper.getInstance().query(DownloadItem.class);
        if (cachedVideoBeanList != null && cachedVideoBeanList.size() > 0) {
            for (int i = 0; i < cachedVideoBeanList.size(); i++) {
                CachedVideoBean videoBean = cachedVideoBeanList.get(i);
                if (videoBean.type == 3) {//下载中的
                    if (videoBean.downStatus == 8) {
                        //已下载完成
                        continue;
                    }
                    DownloadTask task = new DownloadTask();
                    // A file name without the decoded separator becomes the movie id, the
                    // separator and the old name. This changes only the loaded bean, not its
                    // database row.
                    if (!TextUtils.isEmpty(videoBean.fileName) && !videoBean.fileName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        videoBean.fileName = videoBean.getMovie_id() + StringDecoder.decode(new byte[]{}, new byte[]{}) + videoBean.fileName;
                    }
                    // The task name is the file name plus "." and the video type, so it always
                    // includes the prefix built just above.
                    task.name = videoBean.fileName + "." + videoBean.getVideoType();
                    task.url = videoBean.downUrl;
                    task.path = videoBean.path;
                    task.movieId = videoBean.getMovie_id();
                    task.status = videoBean.downStatus;
                    task.rights = videoBean.getSpare3();
                    task.videoType = videoBean.getVideoType();
                    task.type = videoBean.videoFormat;
                    // videoFrom 0 makes enqueueTask look the task up in the CachedVideoBean table;
                    // any other value makes it use DownloadItem.
                    task.videoFrom = 0;
                    task.posterUrl = videoBean.downPosterUrl;
                    DownloadService.this.downloadTasks.put(task.movieId, task);
                }
            }
        }
        if (downloadItems != null && downloadItems.size() > 0) {
            for (int i = 0; i < downloadItems.size(); i++) {
                DownloadItem videoBean = downloadItems.get(i);
                if (videoBean.type == 3) {//下载中的
                    if (videoBean.downStatus == 8) {
                        //已下载完成
                        continue;
                    }
                    DownloadTask task = new DownloadTask();
                    // Names without "&&" are rebuilt from their parts; list 7, tv 42, title "S1"
                    // and file "e1" become "7&&42&&S1&&e1".
                    if (!TextUtils.isEmpty(videoBean.fileName) && !videoBean.fileName.contains("&&")) {
                        videoBean.fileName = videoBean.getList_id() + "&&" + videoBean.getTvId() + "&&" + videoBean.listTitle + "&&" + videoBean.fileName;
                    }
                    task.name = videoBean.fileName + "." + videoBean.getVideoType();
                    task.url = videoBean.downUrl;
                    task.path = videoBean.path;
                    // Tasks from this table are keyed by tvId, so listener callbacks and map
                    // lookups for them use the tvId.
                    task.movieId = videoBean.tvId;
                    task.status = videoBean.downStatus;
                    task.videoType = videoBean.getVideoType();
                    task.type = videoBean.videoFormat;
                    task.videoFrom = 1;
                    task.posterUrl = videoBean.downPosterUrl;
                    task.rights = videoBean.getSpare3();
                    DownloadService.this.downloadTasks.put(task.movieId, task);
                }
            }
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onDestroy() {
        // cancelNotification clears foregroundStarted and removes the notification; destroyed is
        // then set to true.
        super.onDestroy();
        cancelNotification(); //清除通知
        destroyed = true;
    }

    @SuppressLint("WrongConstant")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start request, including a restart with a null intent, first refreshes the
        // foreground notification.
        showForegroundNotification();
        if (intent != null && intent.getAction() != null) {

            // The task extra is read once here and shared by all branches below.
            DownloadTask task = (DownloadTask) intent.getSerializableExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (intent.getAction().equals(ACTION_START)) {

                // A task needs a movie id, a name and a path before enqueueTask accepts it;
                // otherwise an error broadcast is sent.
                if (TextUtils.isEmpty(task.movieId) || TextUtils.isEmpty(task.name) || TextUtils.isEmpty(task.path)) {
                    sendBroadcastWithExtra(ERROR_ADDRESS_TAG, "Error address");
                } else {
                    enqueueTask(task);
                }

            } else if (intent.getAction().equals(ACTION_UPDATE_TASK)) {
                // A new non-empty URL replaces the stored one and is persisted before the status
                // toggle below.
                DownloadTask saved = downloadTasks.get(task.movieId);
                if (saved != null && saved.url != null && !saved.url.equals(task.url)) {
                    if (task == null || TextUtils.isEmpty(task.url)) {
                    } else {
                        saved.url = task.url;
                        MovieDataManager.getInstance().updateDownloadState(saved);
                    }
                }
                if (saved != null) {
                    // A running task (2) is paused (300), cancelled and announced with message 7.
                    // Scheduling is skipped while a running database row has an empty URL, and is
                    // run otherwise.
                    if (saved.status == 2) {
                        saved.status = 300;
                        sendTaskMessage(saved, 7);
                        TaskScheduler.cancel(saved.movieId);
                        if (downloadTasks.size() != 0) {
                            if (hasUrllessTasks()) {
                            } else {
                                scheduleNextTask();
                            }
                        }
                    } else {
                        // A waiting task, or an incoming status of 111, is paused and cancelled;
                        // any other status (300, 16, 500 and so on) becomes waiting (1) with
                        // message 6 and is scheduled.
                        if (saved.status == 1 || task.status == 111) {
                            saved.status = 300;
                            sendTaskMessage(saved, 7);
                            TaskScheduler.cancel(saved.movieId);
                        } else {
                            saved.status = 1;
                            sendTaskMessage(saved, 6);
                            if (downloadTasks.size() != 0) {
                                scheduleNextTask();
                            }
                        }
                    }
                    MovieDataManager.getInstance().updateDownloadState(saved);
                } else {
                    // A task not in the map is added at the end as paused (300) and saved; the
                    // scheduler skips it until another action makes it eligible.
                    task.status = 300;
                    MovieDataManager.getInstance().updateDownloadState(task);
                    downloadTasks.put(task.movieId, task);


                    if (downloadTasks.size() != 0) {
                        scheduleNextTask();
                    }
                }
                MovieDataManager.getInstance().resetSendState();
                DownloadManager.getInstance().refresh();

            } else if (intent.getAction().equals(ACTION_PAUSE_ALL)) {
                // The extra is read here but pause-all does not depend on its value.
                intent.getStringExtra(EXTRA_KEY);
                // Iterating over a copy lets the loop change statuses; putting the copy back
                // re-puts the same objects and keeps the order.
                LinkedHashMap<String, DownloadTask> tmp = new LinkedHashMap<>();
                tmp.putAll(downloadTasks);
                for (DownloadTask item : tmp.values()) {
                    item.status = 300;
                    TaskScheduler.cancel(item.movieId);
                    MovieDataManager.getInstance().updateDownloadState(item);
                }
                downloadTasks.putAll(tmp);
                DataBase wrapper = LiteOrmHelper.getInstance();
                List<CachedVideoBean> cachedVideoBeanList = wrapper.query(CachedVideoBean.class);
                List<DownloadItem> downloadItems = wrapper.query(DownloadItem.class);
                // Every database row not of type 6, the type finishTask gives to completed
                // downloads, is marked paused (300), whether or not it is in the map.
                for (int i = 0; i < cachedVideoBeanList.size(); i++) {
                    if (cachedVideoBeanList.get(i).type == 6) {
                        continue;
                    }
                    cachedVideoBeanList.get(i).setDownStatus(300);
                    wrapper.update(cachedVideoBeanList.get(i));
                }
                for (int i = 0; i < downloadItems.size(); i++) {
                    if (downloadItems.get(i).type == 6) {
                        continue;
                    }
                    downloadItems.get(i).setDownStatus(300);
                    wrapper.update(downloadItems.get(i));
                }
                // Message 1793 carries no task; receivers get only the what code.
                sendTaskMessage(null, 1793);
            } else if (intent.getAction().equals(ACTION_RESUME_ALL)) {
                String muti = intent.getStringExtra(EXTRA_KEY);
                LinkedHashMap<String, DownloadTask> tmp = new LinkedHashMap<>();
                // Resume-all does nothing while a running database row has an empty URL or when
                // the extra is missing.
                if (hasUrllessTasks() || muti == null || downloadTasks == null) {
                } else {
                    tmp.putAll(downloadTasks);
                    DownloadTask downloadTask = null;
                    // The first task found running (2) is remembered. Paused (300) and errored
                    // (16) tasks are left alone, and every other task, including any later running
                    // ones, becomes waiting (1) with message 6.
                    for (DownloadTask item : tmp.values()) {
                        if (downloadTask == null) {
                            if (item.status == 2) {
                                downloadTask = item;
                                continue;
                            }
                        }
                        if (item.status == 300 || item.status == 16) {
                            continue; //不修改
                        }
                        item.status = 1;
                        MovieDataManager.getInstance().updateDownloadState(item);
                        sendTaskMessage(item, 6);
                    }
                    // When a running task was found, it is restarted directly unless TaskScheduler
                    // reports busy, and the scheduler is not called.
                    if (downloadTask != null) {
                        if (TaskScheduler.isBusy() == true) {

                        } else {
                            startTask(downloadTask);

                        }
                    } else {
                        // With nothing running, this second pass also makes errored (16) tasks
                        // waiting; then the first eligible task is scheduled, or the service stops
                        // if the map is empty.
                        for (DownloadTask item : tmp.values()) {
                            if (item.status == 2 || item.status == 300) {
                                continue; //不修改
                            }
                            item.status = 1;
                            MovieDataManager.getInstance().updateDownloadState(item);
                            sendTaskMessage(item, 6);
                        }
                        downloadTasks.putAll(tmp);
                        if (downloadTasks.size() != 0) {
                            scheduleNextTask();
                        } else {
                            DownloadService.this.stopSelf();
                        }
                    }

                }
            } else if (intent.getAction().equals(ACTION_RETRY_ALL)) {

                String stringExtra = intent.getStringExtra(EXTRA_KEY);

                LinkedHashMap<String, DownloadTask> tmp = new LinkedHashMap<>();
                if (stringExtra != null && downloadTasks != null) {
                    tmp.putAll(downloadTasks);
                    for (DownloadTask item : tmp.values()) {
                        // With "500", only failed (500) or cancelled (800) tasks become waiting,
                        // with message 8. Their MovieDataManager state is not written here, but
                        // the loop over all rows below sets downStatus 1 in the database.
                        if (stringExtra.equals("500")) {
                            if (item.status != 500 && item.status != 800) {
                                continue;
                            }
                            item.status = 1;
                            sendTaskMessage(item, 8);
                        } else {
                            // Any other non-null value makes every task that is not running
                            // waiting (1) and saves it.
                            if (item.status == 2) {
                                continue;
                            }
                            item.status = 1;
                            MovieDataManager.getInstance().updateDownloadState(item);
                        }
                    }
                    downloadTasks.putAll(tmp);
                    if (downloadTasks.size() != 0) {
                        scheduleNextTask();
                    }
                }
                // This runs even when the extra is null: every database row except completed (type
                // 6) rows gets downStatus 1, including rows that are running or paused.
                DataBase wrapper = LiteOrmHelper.getInstance();
                List<CachedVideoBean> cachedVideoBeanList = wrapper.query(CachedVideoBean.class);
                List<DownloadItem> downloadItems = wrapper.query(DownloadItem.class);
                for (int i = 0; i < cachedVideoBeanList.size(); i++) {
                    if (cachedVideoBeanList.get(i).type == 6) {
                        continue;
                    }
                    cachedVideoBeanList.get(i).setDownStatus(1);
                    wrapper.update(cachedVideoBeanList.get(i));
                }
                for (int i = 0; i < downloadItems.size(); i++) {
                    if (downloadItems.get(i).type == 6) {
                        continue;
                    }
                    downloadItems.get(i).setDownStatus(1);
                    wrapper.update(downloadItems.get(i));
                }
                MovieDataManager.getInstance().resetSendState();
                DownloadManager.getInstance().refresh();
                sendTaskMessage(null, 769);
            } else if (intent.getAction().equals(ACTION_REMOVE_TASK)) {

                // The task leaves the map at once on this thread. The cancel, refresh and message
                // 7 run later on a background thread, and nothing is scheduled here.
                downloadTasks.remove(task.movieId);
                ThreadUtils.runInBackground(new Runnable() {
                    @Override
                    public void run() {
                        TaskScheduler.cancel(task.movieId);
                        MovieDataManager.getInstance().resetSendState();
                        DownloadManager.getInstance().refresh();
                        sendTaskMessage(null, 7);
                    }
                });

            } else if (intent.getAction().equals(ACTION_REMOVE_TASKS)) {

                final List<DownloadTask> arr = (List<DownloadTask>) intent.getSerializableExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // All listed tasks leave the map first; their DataHolder entries and scheduler
                // jobs are cleared on a background thread.
                for (DownloadTask downloadTask : arr) {
                    downloadTasks.remove(downloadTask.movieId);
                }
                ThreadUtils.runInBackground(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < arr.size(); i++) {

                            DownloadTask downloadTask = arr.get(i);
                            DataHolder.getInstance().removeTaskDownMap(downloadTask.movieId);

                            TaskScheduler.cancel(downloadTask.movieId);
                        }
                    }
                });

                // This refresh runs straight away on the calling thread and may finish before the
                // background cancels do.
                MovieDataManager.getInstance().resetSendState();
                DownloadManager.getInstance().refresh();
            } else if (intent.getAction().equals(ACTION_REFRESH)) {

                scheduleNextTask();
            } else if (intent.getAction().equals(ACTION_CANCEL_ALL)) {

                LinkedHashMap<String, DownloadTask> tmp = new LinkedHashMap<>();
                tmp.putAll(downloadTasks);
                for (DownloadTask item : tmp.values()) {

                    // Every task not paused is marked cancelled (800); all are cancelled in
                    // TaskScheduler and saved, and all stay in the map, where retry-all with "500"
                    // can revive them.
                    if (item.status != 300) {
                        item.status = 800;

                    }
                    TaskScheduler.cancel(item.movieId);
                    MovieDataManager.getInstance().updateDownloadState(item);
                }
                downloadTasks.putAll(tmp);
                sendTaskMessage(null, 9);
                sendBroadcastWithExtra(ACTION_CANCEL_ALL, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (intent.getAction().equals(ACTION_RESET_ALL)) {

                LinkedHashMap<String, DownloadTask> tmp = new LinkedHashMap<>();
                tmp.putAll(downloadTasks);
                for (DownloadTask item : tmp.values()) {

                    // Tasks not paused become waiting (1) and all are cancelled, but nothing is
                    // scheduled here; they start at the next scheduleNextTask call.
                    if (item.status != 300) {
                        item.status = 1;
                    }
                    TaskScheduler.cancel(item.movieId);
                    MovieDataManager.getInstance().updateDownloadState(item);
                }
                downloadTasks.putAll(tmp);
            } else if (intent.getAction().equals(ACTION_REFRESH_NOTIFICATION)) {

                showForegroundNotification();
            } else if (intent.getAction().equals(ACTION_STOP_SERVICE)) {

                // Stops the service directly; onDestroy removes the notification.
                stopSelf();
            } else if (intent.getAction().equals(ACTION_SET_URL)) {


                try {
                    if (task != null && task.url != null) {

                        DownloadTask tfind = downloadTasks.get(task.movieId);
                        // When the movie id is not in the map, tfind is null and the resulting
                        // exception is swallowed, so nothing changes.
                        tfind.url = task.url;
                        MovieDataManager.getInstance().updateDownloadState(tfind);
                    }
                } catch (Exception e) {

                }

            } else if (intent.getAction().equals(ACTION_DOWNLOAD_NOW)) { //立即下载
                DownloadTask downTask = downloadTasks.get(task.movieId);
                LinkedHashMap<String, DownloadTask> tmp = new LinkedHashMap<>();
                tmp.putAll(downloadTasks);
                for (DownloadTask item : tmp.values()) {
                    // Every other running task becomes 111 and is cancelled. scheduleNextTask
                    // treats 111 like waiting, so these tasks can be restarted later.
                    if (item.status == 2) {
                        //其他正在下载的任务停止下载
                        if (!item.movieId.equals(task.movieId)) {
                            item.status = 111;
                            MovieDataManager.getInstance().updateDownloadState(item);
                            sendTaskMessage(item, 18);
                            TaskScheduler.cancel(item.movieId);
                        }
                    }
                }
                // A task in the map is marked running (2) in the map and database; the intent's
                // own task object is passed to TaskScheduler, and listener callbacks still update
                // the map entry because they look it up by movie id.
                if (downTask != null) {
                    //修改状态，通知空闲任务
                    downTask.status = 2;
                    MovieDataManager.getInstance().updateDownloadState(downTask);
                    sendTaskMessage(downTask, 18);
                    //开始下载
                    startTask(task);
                } else {

                    // For a task not in the map, running rows in both tables become 111 and are
                    // announced through toTask conversions. The requested task is then marked
                    // running and announced, but not added to the map or started in this branch.
                    DataBase wrapper = LiteOrmHelper.getInstance();
                    List<CachedVideoBean> cachedVideoBeanList = wrapper.query(CachedVideoBean.class);
                    List<DownloadItem> downloadItems = wrapper.query(DownloadItem.class);
                    for (int i = 0; i < cachedVideoBeanList.size(); i++) {
                        if (cachedVideoBeanList.get(i).getDownStatus() == 2) {
                            cachedVideoBeanList.get(i).setDownStatus(111);
                            wrapper.update(cachedVideoBeanList.get(i));
                            sendTaskMessage(toTask(cachedVideoBeanList.get(i)), 18);
                        }
                    }
                    for (int i = 0; i < downloadItems.size(); i++) {
                        if (downloadItems.get(i).getDownStatus() == 2) {
                            downloadItems.get(i).setDownStatus(111);
                            wrapper.update(downloadItems.get(i));
                            sendTaskMessage(toTaskFromItem(downloadItems.get(i)), 18);
                        }
                    }

                    task.status = 2;
                    MovieDataManager.getInstance().updateDownloadState(task);
                    wrapper.query(QueryBuilder.create(DownloadItem.class)
                            .whereIn("", task.movieId));
                    sendTaskMessage(task, 18);

                }

            } else if (intent.getAction().equals(ACTION_START_FOREGROUND)) {
                //将service置为前台
                showServiceNotification();
            } else if (intent.getAction().equals(ACTION_STOP_FOREGROUND)) {
                stopForegroundAndSelf();
            }

        }

        // After any action, an empty queue stops the service, so a restart with nothing to resume
        // ends at once.
        if (downloadTasks == null || downloadTasks.size() < 1)
            stopSelf();

        // Returns the restart mode chosen by the base Service class.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * On Android 8.0 and later, stopForeground(true) removes the foreground notification. Before
     * that, only id 2 is cancelled, which is the id the first pre-8.0 notify call gets once
     * buildNotification has raised notificationId from 1 to 2.
     */
    private void cancelNotification() {
        if (notificationManager != null) {
            foregroundStarted = false;
            //android8.0以上
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                stopForeground(true);
            } else {
                //android8.0以下
                notificationManager.cancel(2);
            }
        }
    }

    /**
     * 启动前台服务的方法
     */
    private void showForegroundNotification() {
        // foregroundStarted is set before buildNotification runs, so the notification is built
        // from freshly recounted unfinished rows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            foregroundStarted = true;
            // Java evaluates notificationId before buildNotification raises it, so the first call
            // uses id 1 and the next uses id 2.
            startForeground(notificationId, buildNotification());
        } else {
            //修改为前台服务，显示通知
            foregroundStarted = true;
            //初始化通知栏数据
            Notification notification = buildNotification();
            // On older versions the notification is only posted; because buildNotification has
            // already raised the counter, the first post uses id 2.
            notificationManager.notify(notificationId, notification);
        }
    }

    /**
     * android8.0+ 创建通知渠道
     */
    private final void createNotificationChannel2() {
        // The channel name and description depend on the unfinished count: zero gives the app
        // name, otherwise string 157 filled with unfinished and finished counts. Creating a
        // channel again with the same id updates its name and description.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int unfinished = countUnfinishedTasks();
            String appname = AppContext.getString(R.string.app_name);
            String description = FormatUtils.format(StringDecoder.getInstance().getString(157), unfinished, finishedTaskCount);
            NotificationChannel channel = new NotificationChannel(channelId, unfinished == 0 ? appname : StringDecoder.getInstance().getString(171), NotificationManager.IMPORTANCE_DEFAULT);
            //set the notification content description
            channel.setDescription(unfinished != 0 ? description : appname);
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // A missing NotificationManager throws here, before any channel is created.
            if (notificationManager == null)
                throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));

            //android 8 必须有channel才能显示
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * 停止前台服务并停止自身
     */
    private final void stopForegroundAndSelf() {
        //关闭前台服务通知显示
        try {
            // Any exception from stopping is printed and ignored, so notificationShown may stay
            // true if stopForeground throws.
            stopForeground(true);
            notificationShown = false;
            stopSelf();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 加入队列
     */
    private void enqueueTask(DownloadTask task) {
        // A null task stops the service instead of being queued.
        if (task == null) {
            stopSelf();
            return;
        }
        DataBase wrapper = LiteOrmHelper.getInstance();
        if (task.videoFrom == 0) {
            List<CachedVideoBean> records = wrapper.query(QueryBuilder.create(CachedVideoBean.class)
                    .whereIn(StringDecoder.decode(new byte[]{}, new byte[]{}), task.movieId));
            if (records != null && records.size() > 0) {
                CachedVideoBean record = records.get(0);
                // An existing database row decides the start state. A paused row (300) keeps the
                // task paused. A running row (2) starts it at once, skipping the scheduler's
                // one-at-a-time check. A row in 111 ignores the request entirely. Otherwise a
                // status of 0 becomes waiting (1).
                if (record.downStatus == 300) {
                    task.status = 300;
                } else if (record.downStatus == 2) {
                    task.status = 2;
                    downloadTasks.put(task.movieId, task);
                    startTask(task);
                    return;
                } else if (record.downStatus == 111) {
                    return;
                } else {
                    if (task.status == 0) {
                        task.status = 1;
                    }
                }
            } else {
                if (task.status == 0) {
                    task.status = 1;
                }
            }
        } else {
            // Tasks with a videoFrom other than 0 are looked up in the DownloadItem table with the
            // same rules.
            List<DownloadItem> records = wrapper.query(QueryBuilder.create(DownloadItem.class)
                    .whereIn("", task.movieId));
            if (records != null && records.size() > 0) {
                DownloadItem record = records.get(0);
                if (record.downStatus == 300) {
                    task.status = 300;
                } else if (record.downStatus == 2) {
                    task.status = 2;
                    downloadTasks.put(task.movieId, task);
                    startTask(task);
                    return;
                } else if (record.downStatus == 111) {
                    return;
                } else {
                    if (task.status == 0) {
                        task.status = 1;
                    }
                }
            } else {
                if (task.status == 0) {
                    task.status = 1;
                }
            }

        }
        // The task is stored, its state saved, and scheduling tried, so a waiting task starts only
        // if nothing else is running.
        downloadTasks.put(task.movieId, task);
        MovieDataManager.getInstance().updateDownloadState(task);
        scheduleNextTask();
    }


    /**
     * 提交任务
     */
    private boolean startTask(DownloadTask task) {
        // The return value tells scheduleNextTask whether TaskScheduler accepted the task; only
        // then is it marked running.
        return TaskScheduler.start(task, taskListener);
    }

    /**
     * 任务调度
     */
    private void scheduleNextTask() {
        // An empty queue stops the service, so removing the last task through any path that
        // schedules also ends the service.
        if (downloadTasks == null || downloadTasks.size() < 1) {
            stopSelf();//释放service
            return;
        }

        final LinkedHashMap<String, DownloadTask> tmp = new LinkedHashMap<>();
        tmp.putAll(downloadTasks);
        //有正在下载的任务时停止调度
        for (DownloadTask task : tmp.values()) {
            // Only one task runs at a time: any task in status 2 stops this pass without changes.
            if (task.status == 2) {
                return;
            }

        }

        //提交任务
        for (DownloadTask task : tmp.values()) {

            // In map order, the first task that is waiting (1) or interrupted (111), reported
            // queued by TaskScheduler and accepted by start becomes running, is saved, is
            // announced with message 6 and gets its poster. The loop stops after that first start.
            if (task.status == 1 || task.status == 111) {
                if (TaskScheduler.isQueued(task.movieId)) {
                    if (startTask(task)) {
                        task.status = 2;//准备开始
                        MovieDataManager.getInstance().updateDownloadState(task);
                        sendTaskMessage(task, 6);
                        savePoster(task);
                        break;
                    }
                } else {
                    // An eligible task that TaskScheduler does not report as queued but does
                    // report as paused is cancelled there, and it stays eligible here.
                    if (TaskScheduler.isPaused(task.movieId)) {
                        TaskScheduler.cancel(task.movieId);
                    }
                }
            }
        }
        //写入列表
        downloadTasks.putAll(tmp);
    }


    private void sendTaskMessage(DownloadTask task, int state) {
        try {
            // arg1 1002 is set on every message, and the same Message object goes to EventBus and,
            // when registered, to the reply Messenger. A send failure such as a dead Messenger is
            // printed and ignored.
            Message msg = new Message();
            msg.what = state;
            msg.obj = task;
            msg.arg1 = 1002;
            EventBus.getDefault().post(msg);
            if (replyMessenger != null) {
                replyMessenger.send(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void moveToCache(DownloadTask task) {
        File f = new File(task.getDownloadFilePath());

        // The task name is cleaned before the cache path is built from the task.
        task.name = Pattern.compile("").matcher(task.name).replaceAll("");
        // The result of renameTo is ignored; finishTask runs even when the rename fails.
        f.renameTo(new File(task.getCashFilePath()));//覆盖

        // The cache path is passed on and stored as the row's address only for tasks of type 4.
        finishTask(task, task.getCashFilePath());

    }

    private void finishTask(DownloadTask task, String path) {

        // The first matching row in each table is marked type 6 (completed), given the task's
        // status, flagged as read and stamped in spare2 with the current time in milliseconds. A
        // table with no matching row is skipped.
        DataBase wrapper = LiteOrmHelper.getInstance();

        List<CachedVideoBean> cachedRecords = wrapper.query(QueryBuilder.create(CachedVideoBean.class)
                .whereIn("mid", task.movieId));

        if (cachedRecords != null && cachedRecords.size() > 0) {
            CachedVideoBean info = cachedRecords.get(0);
            info.type = 6;
            info.downStatus = task.status;
            info.setRead(true);
            info.setSpare2(System.currentTimeMillis());
            if (task.type == 4) {
                info.setAddress(path);
            }
            wrapper.update(info, ConflictAlgorithm.Replace);
            EventReporter.noopAction();
        }

        List<DownloadItem> downloadItems = wrapper.query(QueryBuilder.create(DownloadItem.class)
                .whereIn("", task.movieId));

        if (downloadItems != null && downloadItems.size() > 0) {
            DownloadItem info = downloadItems.get(0);
            info.type = 6;
            info.downStatus = task.status;
            info.setRead(true);
            info.setSpare2(System.currentTimeMillis());
            if (task.type == 4) {
                info.setAddress(path);
            }
            wrapper.update(info, ConflictAlgorithm.Replace);
            EventReporter.noopAction();
        }
        // Message 5 announces the finished task; then the send state is reset and the download
        // lists are refreshed.
        sendTaskMessage(task, 5);
        MovieDataManager.getInstance().resetSendState();
        DownloadManager.getInstance().refresh();
    }

    private void savePoster(final DownloadTask task) {

        // No poster is fetched when the path or movie id is empty, or when the poster file already
        // exists at the task path plus the decoded suffix.
        if (task.path.isEmpty() || task.movieId.isEmpty()) return;
        final File imagePath = new File(task.path + StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (imagePath.exists()) return;
        // The image is downloaded on the io scheduler and observed on the main thread, with every
        // outcome, including errors, ignored.
        AppRepository.getInstance().saveImageToLocal2(task.posterUrl, task.path)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<File>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(File path) {

                    }
                });
    }


    /**
     * 转为内部数据Task
     */

    private DownloadTask toTask(CachedVideoBean cachedVideoBean) {
        // A partial conversion carrying only status, name, URL, id, path and rights; the
        // download-now branch uses it only to announce status changes.
        DownloadTask task = new DownloadTask();
        task.status = cachedVideoBean.downStatus;
        task.name = cachedVideoBean.fileName;
        task.url = cachedVideoBean.downUrl;
        task.movieId = cachedVideoBean.getMovie_id();
        task.path = cachedVideoBean.path;
        task.videoFrom = 0;
        task.rights = cachedVideoBean.getSpare3();
        return task;
    }

    /**
     * 转为内部数据Task
     */

    private DownloadTask toTaskFromItem(DownloadItem downloadItem) {
        // Same partial conversion for DownloadItem rows, keyed by tvId, with videoFrom 2, which
        // enqueueTask would send to the DownloadItem table.
        DownloadTask task = new DownloadTask();
        task.status = downloadItem.downStatus;
        task.name = downloadItem.fileName;
        task.url = downloadItem.downUrl;
        task.movieId = downloadItem.getTvId();
        task.path = downloadItem.path;
        task.videoFrom = 2;
        task.rights = downloadItem.getSpare3();
        return task;
    }


    /**
     * 判断下载队列中是否存在链接为 null的数据
     * 存在就不做任务调度切换
     */
    private boolean hasUrllessTasks() {
        // Scans both tables in full; any row that is running (2) with an empty download URL
        // returns true, and the update and resume-all paths then hold back scheduling.
        DataBase wrapper = LiteOrmHelper.getInstance();
        ArrayList<CachedVideoBean> cachedVideoBeans = wrapper.query(CachedVideoBean.class);
        ArrayList<DownloadItem> downloadItemArrayList = wrapper.query(DownloadItem.class);
        for (CachedVideoBean info : cachedVideoBeans) {
            if (info.getDownStatus() == 2 && TextUtils.isEmpty(info.downUrl)) {
                return true;
            }
        }
        for (DownloadItem downloadItem : downloadItemArrayList) {
            if (downloadItem.getDownStatus() == 2 && TextUtils.isEmpty(downloadItem.downUrl)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 建立通知栏
     */
    private Notification buildNotification() {
        //获取下载缓存信息
        String CHANNEL_ONE_ID = "2";
        DataBase wrapper = LiteOrmHelper.getInstance();
        ArrayList<CachedVideoBean> cachedVideoBeans = wrapper.query(CachedVideoBean.class);
        ArrayList<DownloadItem> downloadItemArrayList = wrapper.query(DownloadItem.class);

        // Unfinished rows are counted only in foreground mode: type 6 rows and rows with
        // downStatus 8 or 300 are left out. Rows of type 3 with statuses 2, 300 and 16, plus one
        // type-6 row, count 2.
        if (foregroundStarted) {
            unfinishedTaskCount = 0;
            for (int i = 0; i < cachedVideoBeans.size(); i++) {
                CachedVideoBean info = cachedVideoBeans.get(i);
                if (info.type != 6) {
                    if (info.downStatus != 8 && info.downStatus != 300) {
                        unfinishedTaskCount++;
                    }
                }
            }
            for (int i = 0; i < downloadItemArrayList.size(); i++) {
                DownloadItem info = downloadItemArrayList.get(i);
                if (info.type != 6) {
                    if (info.downStatus != 8 && info.downStatus != 300) {
                        unfinishedTaskCount++;
                    }
                }
            }

            //总数量为0时，让总数量等于未完成的数量
            if (totalTaskCount == 0) {
                totalTaskCount = unfinishedTaskCount;
            }
        }

        Intent intent = new Intent(DownloadService.this, MainActivity2.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent;
        // Tapping the notification opens MainActivity2 with this action in single-top mode;
        // notificationId, read before it is raised below, is the PendingIntent request code.
        intent.setAction(EncodedStrings.NOTIFICATION_ACTION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(DownloadService.this, notificationId, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(DownloadService.this, notificationId, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        }
        String appname = AppContext.getString(R.string.app_name);
        String description = FormatUtils.format(StringDecoder.getInstance().getString(157), unfinishedTaskCount, finishedTaskCount);
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channel "2" is created again on each build with its sound turned off.
            NotificationChannel channelOne = new NotificationChannel(CHANNEL_ONE_ID, appname, NotificationManager.IMPORTANCE_DEFAULT);
            channelOne.setSound(null, null);
            notificationManager.createNotificationChannel(channelOne);
            notificationBuilder = new NotificationCompat.Builder(this);
            notificationBuilder.setChannelId(CHANNEL_ONE_ID)
                    .setContentTitle(StringDecoder.getInstance().getString(171))
                    .setContentIntent(pendingIntent)
                    .setContentText(description)
                    .setAutoCancel(false)//设置通知被点击一次是否自动取消
                    .setOngoing(true)//设置前台服务通知不可移除
                    .setSmallIcon(R.drawable.t4insertion_banish)
                    .build();
            notification = notificationBuilder.build();
        } else {
            notification = new NotificationCompat.Builder(this)
                    .setContentTitle(StringDecoder.getInstance().getString(171))
                    .setContentIntent(pendingIntent)
                    .setContentText(description)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setAutoCancel(false)//设置通知被点击一次是否自动取消
                    .setOngoing(true)//设置前台服务通知不可移除
                    .setSmallIcon(R.drawable.t4insertion_banish)
                    .build();
        }
        // The id goes up on every build, so each foreground refresh posts under a new id.
        notificationId++;
        return notification;
    }

    private void reportDownloadSize(DownloadTask task) {
        // The reported size comes from FileUtils.calculate over the directory holding the download
        // file, not from the file alone.
        File cacheDir = new File(task.getDownloadFilePath()).getParentFile();
        long downloadSize = FileUtils.calculate(cacheDir);
        // Same id split as in onResult: "@@" ids report list details under category 14, other ids
        // report the raw id under category 13, here with the raw byte size as text.
        if (!TextUtils.isEmpty(task.movieId) && task.movieId.contains("@@")) {
            String video_pic = "";
            String video_item_name = "";
            String tv_name = "";
            String tv_item_name = "";
            String vod_pic = "";
            List<DownloadItem> itemList = DownloadManager.getInstance().queryByMovieId(task.movieId);
            if (itemList != null && itemList.size() > 0) {
                DownloadItem info = itemList.get(0);
                video_pic = DownloadManager.getInstance().getTvName(info.getTvId());
                video_item_name = info.title;
                tv_name = DownloadManager.getInstance().getListName(info.getList_id());
                tv_item_name = info.title;
                vod_pic = DownloadManager.getInstance().getListCover(info.getList_id());
            }
            EventReporter.reportLongEvent(vod_pic, StringDecoder.decode(new byte[]{}, new byte[]{}), "" + downloadSize,
                    task.isAudio ? 1 : 2,
                    task.videoType, 0, 14, video_pic, video_item_name, tv_name, tv_item_name, task.url);
        } else {
            EventReporter.reportLongEvent("" + task.movieId, StringDecoder.decode(new byte[]{}, new byte[]{}), "" + downloadSize, task.isAudio ? 1 : 2,
                    task.videoType, 0, 13, "", "", "", "", task.url);
        }
    }


    private void sendBroadcastWithExtra(String action, Serializable value) {
        // Sends a broadcast with no target component, holding the given value under a single
        // decoded extra key.
        Intent intent = new Intent();
        intent.setAction(action);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        sendBroadcast(intent);
    }

    public int countUnfinishedTasks() {
        // Both tables are always queried, but the count is recomputed only in foreground mode;
        // otherwise the last computed value is returned unchanged.
        List<CachedVideoBean> itemModes = LiteOrmHelper.getInstance().query(CachedVideoBean.class);
        List<DownloadItem> downloadItemArrayList = LiteOrmHelper.getInstance().query(DownloadItem.class);
        if (foregroundStarted) {
            unfinishedTaskCount = 0;
            for (int i = 0; i < itemModes.size(); i++) {
                CachedVideoBean info = itemModes.get(i);
                if (info.type != 6) {
                    if (info.downStatus != 8 && info.downStatus != 300) {
                        unfinishedTaskCount++;
                    }
                }
            }
            for (int i = 0; i < downloadItemArrayList.size(); i++) {
                DownloadItem info = downloadItemArrayList.get(i);
                if (info.type != 6) {
                    if (info.downStatus != 8 && info.downStatus != 300) {
                        unfinishedTaskCount++;
                    }
                }
            }
            //总数量为0时，让总数量等于未完成的数量
            if (totalTaskCount == 0) {
                totalTaskCount = unfinishedTaskCount;
            }
        }
        return unfinishedTaskCount;
    }

    /**
     * Binder Class
     */
    public final class LocalBinder extends Binder {
        /**
         * 获取此service
         */
        @NotNull
        public final DownloadService getService() {
            // Gives bound clients the running service instance directly, so its public methods run
            // in the caller's process.
            return DownloadService.this;
        }
    }

    public final boolean isNotificationShown() {
        return notificationShown;
    }

    public final void showServiceNotification() {
        // The channel has to exist before the builder below uses channelId, and it also picks up
        // the current counts in its name and description.
        createNotificationChannel2();
        Intent notificationIntent = new Intent(this, MainActivity2.class);
        PendingIntent pIntent;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Android 12 推荐用 FLAG_IMMUTABLE
            pIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            // Before Android 12 the PendingIntent has no flags; from 12 on it is immutable.
            pIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
        }
        notificationShown = true;
        int unfinished = countUnfinishedTasks();
        String appname = AppContext.getString(R.string.app_name);
        String description = FormatUtils.format(StringDecoder.getInstance().getString(157), unfinished, finishedTaskCount);
        // With zero unfinished tasks, the app name is both title and text; otherwise string 171 is
        // the title and the formatted counts are the text.
        Notification notification = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.t4insertion_banish)
                .setContentTitle(unfinished == 0 ? appname : StringDecoder.getInstance().getString(171))
                .setContentText(unfinished != 0 ? description : appname)
                .setContentIntent(pIntent)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .build();
        // The notification is posted and then made the foreground notification under the same id,
        // notificationId plus 2 (e.g. 5 after two builds), so startForeground replaces the posted
        // one instead of adding a second.
        NotificationManagerCompat.from(this).notify(notificationId + 2, notification);
        startForeground(notificationId + 2, notification);
    }
}
