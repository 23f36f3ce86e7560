/*
 * Handles the result of one tab list request on behalf of SignedRequestCallback, working on that
 * callback's ChannelTabFragment. It hides the progress view and ends refresh and load-more. On
 * page 1 it clears dataList before dealWithData appends the parsed rows. An empty or unparsable
 * response marks no more data, and a failure shows the retry button. When reporting is on, each
 * outcome is reported with a status and the elapsed milliseconds.
 */
package com.ralririx.ralririx.ui.fragment;

import android.view.View;

import com.ralririx.ralririx.network.ResultCallback;
import com.ralririx.ralririx.core.json.JsonParser;
import com.ralririx.ralririx.data.bean.MovieListResponse;
import com.ralririx.ralririx.util.EventReporter;

class ResponseHandler implements ResultCallback {
    final SignedRequestCallback callback;

    ResponseHandler(SignedRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(int code, String json) {
        // Elapsed time since loadData started, e.g. a start at 1000 ms and a finish at 1450 ms
        // gives 450.
        long time = System.currentTimeMillis() - callback.startMillis;
        callback.fragment.ly_progress.setVisibility(View.GONE);
        callback.fragment.finishRefresh();
        callback.fragment.finishLoadMore(true);

        // The clear happens before parsing, so a page-1 response without data leaves the list
        // empty.
        if (callback.fragment.page == 1) {
            callback.fragment.dataList.clear();
        }

        MovieListResponse response = JsonParser.parse(json, MovieListResponse.class);

        if (response != null && response.getData() != null && response.getData().size() > 0) {

            if(callback.reportEnabled) {
                EventReporter.reportBannerClick("1", "", callback.fragment.tabName, time + "");
            }

            callback.fragment.dealWithData(response);

        } else {
            //无数据
            callback.fragment.finishLoadMore(false);
            if(callback.reportEnabled) {
                EventReporter.reportBannerClick("3", "", callback.fragment.tabName, time + "");
            }
        }
    }

    @Override
    public void onFailed(int code, String msg) {
        if(callback.reportEnabled) {
            long time = System.currentTimeMillis() - callback.startMillis;
            // Code -2 is reported as status "2"; any other failure is reported as "4" with its
            // message.
            if (code == -2) {
                EventReporter.reportBannerClick("2", "", callback.fragment.tabName, time + "");
            } else {
                EventReporter.reportBannerClick("4", msg, callback.fragment.tabName, time + "");
            }
        }
        callback.fragment.ly_progress.setVisibility(View.GONE);
        callback.fragment.finishRefresh();
        callback.fragment.finishLoadMore(true);
        if (callback.fragment.btnRetry != null) {
            callback.fragment.btnRetry.setVisibility(View.VISIBLE);
        }
    }
}
