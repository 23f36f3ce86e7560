/*
 * Carries one load's timestamp, start time and report flag from loadData to the list request. It
 * sends that request once FileUtil supplies a signature, and ResponseHandler receives the result.
 */
package com.ralririx.ralririx.ui.fragment;

import com.ralririx.ralririx.network.ApiRequests;
import com.ralririx.ralririx.util.FileUtil;

class SignedRequestCallback implements FileUtil.NetCallback {
    final ChannelTabFragment fragment;
    final long timestamp;
    final long startMillis;
    final boolean reportEnabled;

    SignedRequestCallback(ChannelTabFragment fragment, long timestamp, long startMillis, boolean reportEnabled) {
        this.fragment = fragment;
        this.timestamp = timestamp;
        this.startMillis = startMillis;
        this.reportEnabled = reportEnabled;
    }

    @Override
    public void onSignReady(String sign) {
        // tabUrl, mParams and page are read at this moment, not when loadData ran.
        ApiRequests.postCustomQuery(fragment.tabUrl, fragment.mParams, fragment.page, fragment.pagesize, timestamp + "", sign, new ResponseHandler(this));
    }
}
