/*
 * Triggers price loading on a subscription fragment once billing verification reports a result.
 */
package com.ralririx.ralririx.ui.fragment;

import com.ralririx.ralririx.billing.BillingManager2;

class PriceDataCallback implements BillingManager2.VerifyCallback {

    final SubscriptionFragment priceFragment;

    PriceDataCallback(SubscriptionFragment priceFragment) {
        this.priceFragment = priceFragment;
    }


    @Override
    public void onResult(boolean isTest) {
        // Runs whatever isTest is, since the flag is never consulted.
        priceFragment.getPriceData();
    }

    @Override
    public void onError(String msg) {

    }
}
