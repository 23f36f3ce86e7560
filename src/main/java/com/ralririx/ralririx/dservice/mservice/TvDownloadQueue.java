/*
 * Runs a queue that handles TV episode downloads one at a time and passes each one to
 * DownloadService. enqueue and triggerDispatch post message 0, and the handler starts the head of
 * pending only while ready is true. startNext probes the item's downUrl. If the probe fails, it
 * deletes the local file, asks DataSource2.getTTLink for the episode's link and probes the
 * returned cflink. Each outcome ends in dispatchToService, which sets ready again and posts
 * message 0. Task names pack several item fields into one string.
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
import com.ralririx.ralririx.data.DataSource2;
import com.ralririx.ralririx.data.bean.TtLinkResponse;
import com.ralririx.ralririx.data.bean.DownloadItem;
import com.ralririx.ralririx.data.event.ICallback2;
import com.ralririx.ralririx.util.AppContext;
import com.ralririx.ralririx.util.FileUtils;
import com.ralririx.ralririx.util.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Response;

/**
 * getInstance provides a single shared instance, so pending, ready and mflxUrl are shared by all
 * episodes.
 */
public class TvDownloadQueue {
    private String lastUrl;
    private HashMap<String, String> params;
    private static TvDownloadQueue instance;

    private Context context = AppContext.getContext();
    // Message 0 takes the next queued item, if any, once the item before it is handed on.
    private Handler handler  = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            // Starts the head item only when no other item is in flight. With an empty queue, the
            // message is dropped.
            if (msg.what==0&&ready&&pending!=null&&pending.size()>0) {
                DownloadItem item = pending.get(0);
                pending.remove(0);
                startNext(item);
            }
        }
    };
    /**
     * Holds episodes waiting to start, oldest first. An item taken off the head can be queued
     * again later.
     */
    private List<DownloadItem> pending = new ArrayList<>();
    /**
     * Cleared by startNext and set again by dispatchToService. While it is false, new messages
     * start nothing.
     */
    private boolean ready = true;

    /**
     * Each successful link response overwrites this value, so it holds the url from the latest
     * response rather than one per item.
     */
    String mflxUrl = "";

    private void fetchTtLink(DownloadItem item) {
        long current = System.currentTimeMillis();
        // Converts the time to whole seconds; for example, 12345678 ms is sent as "12345".
        long encryp = (current / 1000);
        // Only the part of the tv id before "@@" is sent; for example, "42@@3" sends "42".
        DataSource2.getTTLink(splitIdPrefix(item.getTvId()), ""+encryp , new ICallback2<TtLinkResponse>() {
            @Override
            public void onFail(Call<TtLinkResponse> call, Throwable t) {
                markFailed(item,t.getMessage());
            }

            @Override
            public void onSuccessful(Call<TtLinkResponse> call, Response<TtLinkResponse> response) {
                // A missing body or missing data goes to markFailed so the queue keeps moving.
                if (response.body() == null || response.body().data == null) {
                    markFailed(item, "");
                    return;
                }
                if (response.body() != null) {
                    if (response.body().data!=null){
                        TtLinkResponse resp = response.body();
                        TtLinkResponse.MovieTVSeriesMyflixerDetailShareBean2 detail = resp.data;
                        String mflx_vid = detail.mflx_vid;

                        mflxUrl = detail.mflx_url;

                            String cfLink = detail.cflink;
                            if (!android.text.TextUtils.isEmpty(cfLink)) {
                                // Type 6 with isPlayNowUrlType 5 marks a cflink attempt.
                                // resolveLink changes playingType to 4 if the probe succeeds.
                                item.playingType = 6;
                                item.isPlayNowUrlType = 5;
                                resolveLink(resp.data.cflink, item, mflx_vid);
                                return;
                            }

                            // An empty cflink leaves no link to probe, so the item is handed on as
                            // failed.
                            markFailed(item, StringDecoder.decode(new byte[]{}, new byte[]{}));

                        }

                }
            }
        });
    }

    private DownloadTask toDownloadTask(DownloadItem item) {
        DownloadTask task = new DownloadTask();
        task.status = item.downStatus;
        // Joins the fields with "&&" and then appends the decoded suffix. For example, list id 7,
        // tv id "42@@3", title "Show" and file "ep1" give "7&&42@@3&&Show&&ep1" followed by the
        // suffix.
        task.name = item .getList_id()+ "&&" + item.getTvId() + "&&" + item.listTitle + "&&" + item.fileName+ StringDecoder.decode(new byte[]{}, new byte[]{});
        task.url = item.downUrl;
        task.movieId =  item.getTvId();
        task.path =item.path;
        task.rights =item.getSpare3();
        return task;
    }

    /**
     * Creates the instance lazily with double-checked locking. The Handler binds to the Looper of
     * the thread that makes the first call, so that thread must have one.
     */
    public static TvDownloadQueue getInstance() {
        if (instance == null) {
            synchronized (TvDownloadQueue.class) {
                if (instance == null) {
                    instance = new TvDownloadQueue();
                }
            }
        }
        return instance;
    }

    private void dispatchToService(DownloadItem tvlist) {
        // ready must be restored before message 0 is posted; otherwise the handler would skip the
        // next item.
        ready = true;
        DownloadTask task = toDownloadTask(tvlist);
        // Status 300 is sent for every outcome, including failures that come through markFailed.
        task.status = 300;
        startService(DownloadService.ACTION_UPDATE_TASK, task);
        Message msg = new Message();
        msg.what = 0;
        handler .sendMessage(msg);
    }

    private void startService(String action, DownloadTask task) {
        Intent it = new Intent(context, DownloadService.class);
        it.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), task);
        it.setAction(action);
        // From Android 8.0 on, background starts need startForegroundService, and the service must
        // then call startForeground promptly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(it);
        } else {
            context.startService(it);
        }
    }

    /**
     * Uses the same hand-off as success, so a failure still frees the queue for the next episode.
     */
    private void markFailed(DownloadItem tvlist, String err) {
        dispatchToService(tvlist);
    }

    /**
     * On success, the probed link becomes the item's downUrl with playingType 4. A failed probe
     * goes straight to markFailed with no retry.
     */
    private void resolveLink(String downUrl, DownloadItem item, String originLink) {
        ApiRequests.fetchTextAsync(downUrl, new ApiCallback() {
            @Override
            public void onSuccess(int access, String url) {
                item.playingType = 4;
                item.downUrl = downUrl;
                dispatchToService(item);
            }

            @Override
            public void onFailed(int val, String why) {
                markFailed(item, why);

            }
        });
    }

    /**
     * contains depends on DownloadItem equality. A duplicate is skipped, but triggerDispatch still
     * runs.
     */
    public void enqueue(DownloadItem item) {
        if (pending!=null&&pending.size()>0) {
            if (!pending.contains(item)) {
                pending.add(item);
            }
        } else {
            pending.add(item);

        }
        triggerDispatch();
    }

    public void startNext(DownloadItem item) {
        // A direct call while another item is in flight returns at once and drops the item without
        // queuing it.
        if (!ready) return;
        ready = false;
        ApiRequests.fetchTextAsync(item.downUrl,new ApiCallback() {
            @Override
            public void onSuccess(int access, String url) {
                dispatchToService(item);

            }

            @Override
            public void onFailed(int val, String why) {
                // The delete runs on a worker thread alongside fetchTtLink, so the two run in no
                // fixed order.
                ThreadUtils.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (FileUtils.exists(item.path))
                            FileUtils.delete(item.path);
                    }
                });
                fetchTtLink(item);
            }
        });
    }



    /**
     * split treats the separator as a regular expression. The first part is returned only when
     * there are at least two parts; otherwise the whole input comes back.
     */
    public String splitPrefix(String input){
        String[] split = input.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (split.length>1)
            return split[0];
        return input;
    }
    // Keeps the part of a tv id before "@@".
    public String splitIdPrefix(String input){
        // "42@@3" gives "42", and "42" gives "42". An input of exactly "@@" splits to an empty
        // array, so the input itself is returned.
        String[] split = input.split("@@");
        if (split.length>0)
            return split[0];
        return input;
    }
    /**
     * Returns the second part when the split yields at least two; otherwise it returns the whole
     * input. Parts after the second are dropped.
     */
    public String splitSuffix(String input){
        String[] split = input.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (split.length>1)
            return split[1];
        return input;
    }

    /**
     * Returns group 1 of the last match, or an empty string for a null or empty pattern or no
     * match. For example, id=(\d+) on "id=1&id=2" gives "2". A pattern without a capture group
     * throws on its first match.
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
     * Posts message 0. The handler acts on it only when ready is true and pending has an item.
     */
    public void triggerDispatch() {
        Message msg = new Message();
        msg.what = 0;
        handler.sendMessage(msg);
    }
}
