/*
 * Receives the product details queried by ProductLoadBillingListener and hands the list to a
 * ProductQueryRunnable through ThreadUtils.runOnMain. The BillingResult is not read.
 */
package com.ralririx.ralririx.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.ralririx.ralririx.core.utils.ThreadUtils;

import java.util.List;

class ProductQueryListener implements ProductDetailsResponseListener {
    /** Reference to enclosing ProductLoadBillingListener */
    final ProductLoadBillingListener listener;

    /**
     * Constructor
     *
     * @param listener Enclosing ProductLoadBillingListener
     */
    ProductQueryListener(ProductLoadBillingListener listener) {
        super();
        this.listener = listener;
    }
    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
        // Success or failure is decided in ProductQueryRunnable from the list alone.
        ThreadUtils.runOnMain(new ProductQueryRunnable(this, productDetailsList));
    }
}
