/*
 * Forwards the product details for the single SKU to SubsPriceRunnable through
 * ThreadUtils.runOnMain, without reading the BillingResult.
 */
package com.ralririx.ralririx.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.ralririx.ralririx.core.utils.ThreadUtils;

import java.util.List;

class SubsPriceQueryListener implements ProductDetailsResponseListener {
    /** Reference to enclosing SubsPriceBillingListener */
    final SubsPriceBillingListener listener;

    /**
     * Constructor
     *
     * @param listener Enclosing SubsPriceBillingListener
     */
    SubsPriceQueryListener(SubsPriceBillingListener listener) {
        super();
        this.listener = listener;
    }
    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
        // A null or empty list becomes onFailure(null) inside SubsPriceRunnable.
        ThreadUtils.runOnMain(new SubsPriceRunnable(this, productDetailsList));
    }
}
