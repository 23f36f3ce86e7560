/*
 * Forwards the product details for the single SKU to SinglePriceRunnable through
 * ThreadUtils.runOnMain, without reading the BillingResult.
 */
package com.ralririx.ralririx.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.ralririx.ralririx.core.utils.ThreadUtils;

import java.util.List;

class SinglePriceQueryListener implements ProductDetailsResponseListener {
    /** Reference to enclosing SinglePriceBillingListener */
    final SinglePriceBillingListener listener;

    /**
     * Constructor
     *
     * @param listener Enclosing SinglePriceBillingListener
     */
    SinglePriceQueryListener(SinglePriceBillingListener listener) {
        super();
        this.listener = listener;
    }
    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
        // A null or empty list becomes onFailure(null) inside SinglePriceRunnable.
        ThreadUtils.runOnMain(new SinglePriceRunnable(this, productDetailsList));
    }
}
