package com.ralririx.ralririx.ui.fragment;

import com.ralririx.ralririx.billing.BillingManager3;

class PriceListenerAdapter implements BillingManager3.VerifyCallback {
    final SubscriptionFragment priceFragment;

    PriceListenerAdapter(SubscriptionFragment fragment) {
        priceFragment = fragment;
    }

    @Override
    public void onPriceRefresh(boolean b) {
        priceFragment.getPriceData();
    }

    @Override
    public void onPriceError(String message) {
    }
}
