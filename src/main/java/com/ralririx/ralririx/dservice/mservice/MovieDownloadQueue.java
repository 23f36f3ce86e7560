/*
 * Runs a queue that handles cached movies one at a time and hands each one to DownloadService as a
 * task. enqueue adds an item to pending and posts message 0, and the handler starts the head of
 * the queue only while ready is true. startNext clears ready and probes the item's downUrl. If
 * that URL works, the item is dispatched at once; if not, its local file is deleted, the movie
 * detail is fetched and its cflink is probed. Every branch, success or failure, ends in
 * dispatchToService, which sets ready again and posts message 0 for the next item.
 */
package com.ralririx.ralririx.dservice.mservice;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.ralririx.ralririx.api.ApiCallback;
import com.ralririx.ralririx.network.ApiRequests;
import com.ralririx.ralririx.core.utils.ThreadUtils;
import com.ralririx.ralririx.core.user.UserManager;
import com.ralririx.ralririx.data.DataSource2;
import com.ralririx.ralririx.data.bean.CachedVideoBean;
import com.ralririx.ralririx.data.bean.MovieDetailResponse;
import com.ralririx.ralririx.data.event.ICallback2;
import com.ralririx.ralririx.util.AppContext;
import com.ralririx.ralririx.util.FileUtils;
import com.ralririx.ralririx.util.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Response;

/**
 * getInstance returns one shared instance, so all movie downloads share one pending list and one
 * ready flag.
 */
public class MovieDownloadQueue {
    private static MovieDownloadQueue instance;

    private Context context = AppContext.getContext();
    // Message 0 takes the next queued item, if any, once the item before it is handed on.
    private Handler handler  = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            // ready stops a second item from starting while one is still being probed. When the
            // queue is empty the message is simply dropped, and the next enqueue posts a new one.
            if (msg.what==0&&ready&&pending!=null&&pending.size()>0) {
                CachedVideoBean video = pending.get(0);
                pending.remove(0);
                startNext(video);
            }
        }
    };
    /**
     * Holds items not yet started, in first-in first-out order. An item that has already been
     * taken off the head can be queued again.
     */
    private List<CachedVideoBean> pending = new ArrayList<>();
    /**
     * True when no item is in flight. startNext clears it and dispatchToService sets it back.
     */
    private boolean ready = true;

    /**
     * Holds the latest detail response and is shared across items. resolvePlayUrl reads it
     * straight after onSuccessful stores it.
     */
    private MovieDetailResponse detail;

    private void loadDetail(CachedVideoBean video) {
        long current = System.currentTimeMillis();
        // The request carries the current time in whole seconds; for example, 12345678 ms becomes
        // 12345.
        long encryp = (current / 1000);
        // Resetting to 0 lets resolvePlayUrl take the cflink path for this item.
        video.playingType = 0;
        DataSource2.getMdetail(video.getMovie_id(), StringDecoder.decode(new byte[]{}, new byte[]{}), ""+encryp, new ICallback2<MovieDetailResponse>() {
            @Override
            public void onFail(Call<MovieDetailResponse> call, Throwable t) {
                markFailed(video,t.toString());
            }

            @Override
            public void onSuccessful(Call<MovieDetailResponse> call, Response<MovieDetailResponse> response) {
                // A missing body or missing data still goes to markFailed, so the queue moves on
                // instead of stalling.
                if (response.body() == null || response.body().data == null) {
                    markFailed(video, "");
                    return;
                }
                if (response.body() != null) {
                    if (response.body().data!=null){
                        detail = response.body();
                        resolvePlayUrl(video);
                        // resolveLink is asynchronous, so the logout value reaches UserManager
                        // before the link probe has finished.
                        if (detail!=null&&detail.data!=null)
                        UserManager.setLogout(detail.data.logout);
                    }
                }
            }
        });
    }

    /**
     * Copies the item's status, name, URL, id, path and spare3 into a DownloadTask. The callers
     * overwrite the status afterwards.
     */
    private DownloadTask toDownloadTask(CachedVideoBean video) {
        DownloadTask task = new DownloadTask();
        task.status = video.downStatus;
        task.name = video.fileName;
        task.url = video.downUrl;
        task.movieId =  video.getMovie_id();
        task.path =video.path;
        task.rights =video.getSpare3();
        return task;
    }

    /**
     * Creates the instance lazily with double-checked locking. The no-argument Handler constructor
     * binds to the Looper of the thread that first calls this method, so that thread needs one.
     */
    public static MovieDownloadQueue getInstance() {
        if (instance == null) {
            synchronized (MovieDownloadQueue.class) {
                if (instance == null) {
                    instance = new MovieDownloadQueue();
                }
            }
        }
        return instance;
    }
    /**
     * Only playingType 0, which loadDetail sets, tries the cflink. Setting the type to 5 marks the
     * item as a cflink attempt for resolveLink. A missing detail or an empty cflink ends in
     * markFailed.
     */
    private void resolvePlayUrl(CachedVideoBean video) {
        if (detail == null || detail.data == null) {
            markFailed(video, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        String videoId = detail.data.mflx_vid;
        if (video.playingType == 0) {
            String cfLink = detail.data.cflink;
            if (!TextUtils.isEmpty(cfLink)) {
                video.playingType = 5;
                resolveLink(detail.data.cflink, video, "");
                return;
            }
        }

        markFailed(video, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * ready must be true before message 0 is posted; otherwise the handler ignores the message and
     * the queue stalls. The task always goes out with status 300, whichever path led here.
     */
    private void dispatchToService(CachedVideoBean video) {
        ready = true;
        DownloadTask task = toDownloadTask(video);
        task.status = 300;
        startService(DownloadService.ACTION_UPDATE_TASK, task);
        Message msg = new Message();
        msg.what = 0;
        handler.sendMessage(msg);
    }

    private void startService(String action, DownloadTask task) {
        Intent it = new Intent(context, DownloadService.class);
        it.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), task);
        it.setAction(action);
        // From Android 8.0 on, a service started from the background must go through
        // startForegroundService, and that service then has to call startForeground soon after.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(it);
        } else {
            context.startService(it);
        }
    }

    /**
     * Sends the item down the same path as success, so a failed item still frees the queue for the
     * next one.
     */
    private void markFailed(CachedVideoBean video, String err) {
        dispatchToService(video);
    }

    /**
     * Probes downUrl. On success, the item becomes playingType 4, its downUrl is replaced with the
     * probed link, and it is dispatched.
     */
    private void resolveLink(String downUrl,CachedVideoBean video,String originLink) {
        ApiRequests.fetchTextAsync(downUrl, new ApiCallback() {
            @Override
            public void onSuccess(int access, String url) {
                video.playingType = 4;
                video.downUrl = downUrl;
                dispatchToService(video);
            }

            @Override
            public void onFailed(int val, String why) {
                // Falls back to the origin link once before giving up.
                if (video.playingType == 5 && !TextUtils.isEmpty(originLink)) {
                     // Setting the type to 1 means a failed retry no longer matches type 5 and
                     // falls through to markFailed, which limits the fallback to one attempt.
                     video.playingType = 1;
                    resolveLink(originLink,video,"");
                } else {
                    markFailed(video, why);
                }
            }
        });
    }

    /**
     * contains depends on CachedVideoBean equality. A duplicate is not added, but it still
     * triggers a dispatch attempt.
     */
    public void enqueue(CachedVideoBean video) {
        if (pending!=null&&pending.size()>0) {
            if (!pending.contains(video)) {
                pending.add(video);
            }
        } else {
            pending.add(video);
        }
        triggerDispatch();
    }

    public void startNext(CachedVideoBean video) {
        // While another item is in flight, a direct call does nothing and the item is not put back
        // in pending.
        if (!ready) return;
        ready = false;
        ApiRequests.fetchTextAsync(video.downUrl,new ApiCallback() {
            @Override
            public void onSuccess(int access, String url) {
                dispatchToService(video);
            }

            @Override
            public void onFailed(int val, String why) {
                // The file is deleted on a worker thread while loadDetail starts at the same time,
                // so the two steps run in no fixed order.
                ThreadUtils.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (FileUtils.exists(video.path))
                            FileUtils.delete(video.path);
                    }
                });
                loadDetail(video);
            }
        });
    }

    /**
     * Returns group 1 of the last match, or an empty string when the pattern is null or empty or
     * nothing matches. For example, id=(\d+) on "id=1&id=2" gives "2". A pattern with no capture
     * group throws IndexOutOfBoundsException on its first match.
     */
    public String matchGroup(String pattern,String input_custom){
        String result = "";
        if(pattern==null || pattern.isEmpty()){
            return  result;
        }
        Pattern pattern0 = Pattern.compile(pattern);
        Matcher matcher = pattern0.matcher(input_custom);
        while (matcher.find()){
            result = matcher.toMatchResult().group(1);
            System.out.println();
        }
        return result;
    }

    /**
     * Posts message 0 to the handler. The message has no effect when the queue is empty or an item
     * is in flight.
     */
    public void triggerDispatch() {
        Message msg = new Message();
        msg.what = 0;
        handler.sendMessage(msg);
    }
}
