/*
 * Receives the subscription purchases queried at the end of ProductQueryRunnable and passes them
 * to SubsDetailsRunnable through ThreadUtils.runOnMain. The BillingResult is ignored.
 */
package com.ralririx.ralririx.billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.ralririx.ralririx.core.utils.ThreadUtils;

import java.util.List;

class SubsDetailsListener implements PurchasesResponseListener {
    /** Reference to enclosing ProductQueryRunnable */
    final ProductQueryRunnable productRunnable;

    /**
     * Constructor
     *
     * @param productRunnable Enclosing ProductQueryRunnable
     */
    SubsDetailsListener(ProductQueryRunnable productRunnable) {
        super();
        this.productRunnable = productRunnable;
    }
    @Override
    public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> purchases) {
        // The list is annotated non-null, and SubsDetailsRunnable calls size on it directly.
        ThreadUtils.runOnMain(new SubsDetailsRunnable(this, purchases));
    }

}
