package com.ralririx.ralririx.ui.activity;

import com.ralririx.ralririx.billing.BillingManager2;

class NetworkUtils implements BillingManager2.VerifyCallback {
    final SubscribeActivity activity;

    NetworkUtils(SubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean isSubscribed) {
        activity.getPriceData();
    }

    @Override
    public void onError(String msg) {
    }
}
