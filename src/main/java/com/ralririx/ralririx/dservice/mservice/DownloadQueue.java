/*
 * Prepares downloads one at a time: enqueue adds a task and posts a message, and the handler takes
 * the head of the queue only while idle is true. process re-checks the task's current download
 * URL. If the URL answers, the task goes straight to the download service. Otherwise any file at
 * the task path is deleted and a new link is found through a signed request, a detail lookup and a
 * second URL check. process clears idle, and startNextTask, reached from each success and failure
 * callback shown, sets it again and posts the next message.
 */
package com.ralririx.ralririx.dservice.mservice;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.ralririx.ralririx.base.App;
import com.ralririx.ralririx.network.ApiRequests;
import com.ralririx.ralririx.network.ResultCallback;
import com.ralririx.ralririx.core.util.AsyncExecutor;
import com.ralririx.ralririx.core.json.JsonParser;
import com.ralririx.ralririx.data.bean.DownloadItem;
import com.ralririx.ralririx.data.bean.TtLinkResponse;
import com.ralririx.ralririx.util.AppIdHelper;
import com.ralririx.ralririx.util.FileUtil;
import com.ralririx.ralririx.util.PrefsReader;
import com.ralririx.ralririx.util.ResourceUtil;
import com.ralririx.ralririx.util.StringConstants;
import com.ralririx.ralririx.util.StringResources;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DownloadQueue {

    private static DownloadQueue instance;  // 单例实例

    private Context context = ResourceUtil.getContext();
    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that first
     * creates the queue. A message that arrives while a task is busy starts nothing, and no task
     * is lost, because startNextTask posts a fresh message when the busy task ends.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {

            if (msg.what == 0 && idle && taskQueue != null && taskQueue.size() > 0) {

                DownloadItem task = taskQueue.get(0);
                // The task leaves the queue before processing starts, so a later message cannot
                // pick it up again.
                taskQueue.remove(0);  // 取出队首任务
                process(task);

            }
        }
    };

    private List<DownloadItem> taskQueue = new ArrayList<>();  // 任务队列
    /**
     * Cleared by process and set again only in startNextTask; while it is false, incoming messages
     * start nothing.
     */
    private boolean idle = true;  // 是否空闲
    private HashMap<String, String> urlCache;
    String mflxUrl = "";
    private String pendingTitle;

    /**
     * Reads the signing endpoint from preferences and signs the app id joined to the current time
     * in seconds, e.g. app id "abc" at second 42 gives the parameter "abc42". The same seconds
     * value travels on with the signed content, so the detail request and its signature share one
     * timestamp.
     */
    private void requestSignedUrl(final DownloadItem task) {
        String appId = AppIdHelper.getAppId(App.getAppContext());
        long epoch = System.currentTimeMillis() / 1000;
        Object[] params = {appId + epoch};

        String url = (String) PrefsReader.read(context, StringConstants.SIGNED_URL_KEY, "");

        FileUtil.requestUrl(ResourceUtil.getContext(), url, params, new FileUtil.NetCallback() {
            @Override
            public void onSignReady(String content) {
                handleResolved(task, "" + epoch, content);
            }
        });
    }

    /**
     * Joins list id, tv id, list title and file name with "&&", e.g. "L1&&T9&&Show&&ep1.mp4"
     * followed by a decoded suffix, and copies status, URL, path and the spare3 value as rights.
     */
    private DownloadTask toDownloadItem(DownloadItem task) {
        DownloadTask download = new DownloadTask();
        download.status = task.downStatus;
        download.name = task.getList_id() + "&&" + task.getTvId() + "&&" + task.listTitle + "&&" + task.fileName + StringResources.decode(new byte[]{}, new byte[]{});
        download.url = task.downUrl;
        download.movieId = task.getTvId();
        download.path = task.path;
        download.rights = task.getSpare3();
        return download;
    }

    public static DownloadQueue getInstance() {
        // The second null check inside the lock stops two threads that both saw null from each
        // creating a queue.
        if (instance == null) {
            synchronized (DownloadQueue.class) {
                if (instance == null) {
                    instance = new DownloadQueue();
                }
            }
        }
        return instance;
    }

    private void handleResolved(DownloadItem task, String epoch, String content) {
        resolveMovie(task, epoch, content);
    }

    /**
     * Sends the tv id, cut at "@@", with the timestamp and signed content to the detail API. An
     * empty cflink fails the task. Otherwise the task is marked with playing types 6 and 5, and
     * cflink is checked before it replaces the download URL.
     */
    private void resolveMovie(DownloadItem task, String epoch, String content) {
        String videoUrl = stripSuffix(task.getTvId());
        ApiRequests.requestApi151(videoUrl, "" + epoch, content, new ResultCallback() {

            @Override
            public void onFailed(int statusCode, String message) {
                failTask(task, message);
                System.out.println();
            }

            @Override
            public void onSuccess(int statusCode, String jsonString) {
                TtLinkResponse response = JsonParser.fromJson(jsonString, TtLinkResponse.class);
                TtLinkResponse.MovieTVSeriesMyflixerDetailShareBean2 detail = response.data;
                String videoId = detail.mflx_vid;
                mflxUrl = detail.mflx_url;
                if (TextUtils.isEmpty(detail.cflink)) {
                    failTask(task, StringResources.decode(new byte[]{}, new byte[]{}));
                } else {
                    task.playingType = 6;
                    task.isPlayNowUrlType = 5;
                    resolveDirectUrl(response.data.cflink, task, videoId);
                }
                System.out.println();
            }

        });
    }

    /**
     * idle is set before the message is posted, so the handler can dequeue the next task at once;
     * the service gets the converted task with status forced to 300.
     */
    private void startNextTask(DownloadItem task) {
        idle = true;
        DownloadTask item = toDownloadItem(task);
        item.status = 300;
        launchDownloadService(DownloadService.ACTION_START, item);
        Message msg = new Message();
        msg.what = 0;
        handler.sendMessage(msg);  // Process next queued task
    }

    private void launchDownloadService(String action, DownloadTask download) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra(StringResources.decode(new byte[]{}, new byte[]{}), download);
        intent.setAction(action);
        // From Android 8.0 a background start must use startForegroundService, and the started
        // service then has to call startForeground soon after.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    private void failTask(DownloadItem task, String message) {
        // A failure takes the same release-and-advance path as a success, so it does not leave the
        // queue locked.
        startNextTask(task);
    }

    /**
     * Fetches the resolved link once; only when it answers does it become the task's download URL,
     * with playing type 4.
     */
    private void resolveDirectUrl(String url, DownloadItem task, String videoId) {
        ApiRequests.fetchTextAsync(url, new ResultCallback() {
            @Override
            public void onFailed(int statusCode, String message) {
                failTask(task, message);
            }

            @Override
            public void onSuccess(int statusCode, String message) {
                task.playingType = 4;
                task.downUrl = url;
                startNextTask(task);
            }
        });
    }

    /**
     * When the queue already holds tasks, one equal to an existing entry (by DownloadItem.equals)
     * is not added again; an empty queue takes any task. The message is posted either way, so an
     * idle queue starts at once.
     */
    public void enqueue(DownloadItem task) {
        if (taskQueue != null && taskQueue.size() > 0) {
            if (!taskQueue.contains(task)) {
                taskQueue.add(task);
            }
        } else {
            taskQueue.add(task);
        }
        notifyQueueChanged();
    }

    /**
     * Returns at once if a task is already running, so direct callers cannot start two together.
     */
    public void process(DownloadItem task) {
        if (!idle) return;
        idle = false;  // Lock as busy
        ApiRequests.fetchTextAsync(task.downUrl, new ResultCallback() {
            @Override
            public void onFailed(int statusCode, String message) {
                // Deletion runs on a background executor without waiting; re-resolving the link
                // starts at the same time.
                AsyncExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (FileUtil.exists(task.path)) {
                            FileUtil.delete(task.path);
                        }
                    }
                });
                requestSignedUrl(task);
            }

            @Override
            public void onSuccess(int statusCode, String message) {
                startNextTask(task);
            }
        });
    }

    /**
     * Returns the text before the first separator only when splitting gives more than one piece;
     * otherwise the whole input comes back.
     */
    public String getHeadBeforeSeparator(String input) {
        String[] parts = input.split(StringResources.decode(new byte[]{}, new byte[]{}));
        return parts.length > 1 ? parts[0] : input;
    }

    public String stripSuffix(String input) {
        String[] parts = input.split("@@");
        return parts.length > 0 ? parts[0] : input;
    }

    public String getSecondPart(String input) {
        String[] parts = input.split(StringResources.decode(new byte[]{}, new byte[]{}));
        return parts.length > 1 ? parts[1] : input;
    }

    /**
     * Returns group 1 of the last match, e.g. pattern id=(\d+) on "id=1 id=2" gives "2". A null or
     * empty pattern, or no match, gives "". The pattern must define a group 1, or Matcher.group
     * throws.
     */
    public String extractByRegex(String pattern, String input) {
        String result = "";
        if (pattern != null && !pattern.isEmpty()) {
            Pattern p = Pattern.compile(pattern);
            Matcher m = p.matcher(input);
            while (m.find()) {
                MatchResult mr = m.toMatchResult();
                result = mr.group(1);
                System.out.println();
            }
        }
        return result;
    }

    public void notifyQueueChanged() {
        Message msg = new Message();
        msg.what = 0;
        handler.sendMessage(msg);
    }

}
