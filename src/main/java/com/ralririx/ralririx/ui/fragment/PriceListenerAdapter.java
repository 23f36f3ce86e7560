/*
 * Adapts a billing verification callback to SubscriptionFragment. Either result, true or false,
 * makes the fragment reload its prices through getPriceData, and errors are ignored.
 */
package com.ralririx.ralririx.ui.fragment;

import com.ralririx.ralririx.billing.BillingManager2;

class PriceListenerAdapter implements BillingManager2.VerifyCallback {
    final SubscriptionFragment priceFragment;

    PriceListenerAdapter(SubscriptionFragment fragment) {
        priceFragment = fragment;
    }

    @Override
    public void onResult(boolean b) {
        priceFragment.getPriceData();
    }

    @Override
    public void onError(String message) {
    }
}
