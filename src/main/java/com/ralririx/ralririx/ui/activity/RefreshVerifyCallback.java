package com.ralririx.ralririx.ui.activity;

import com.ralririx.ralririx.billing.BillingManager2;

class RefreshVerifyCallback implements BillingManager2.VerifyCallback {
    final SubscriptionActivity activity;

    RefreshVerifyCallback(SubscriptionActivity activity) {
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
