package com.ralririx.ralririx.billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryPurchaseHistoryParams;

import java.util.List;

class SubsListBillingListener implements BillingClientStateListener {
    /** Reference to enclosing BillingManager2 */
    final BillingManager2 manager;

    /** List to collect purchases */
    final List products;

    /** Callback to return results */
    final BillingManager2.SubscriptionListCallback callback;

    /**
     * Constructor
     *
     * @param manager  Enclosing BillingManager2
     * @param products List to collect purchases
     * @param callback Callback to return results
     */
     SubsListBillingListener(BillingManager2 manager, List products, BillingManager2.SubscriptionListCallback callback) {
        super();
        this.manager = manager;
        this.products = products;
        this.callback = callback;
    }

    @Override
    public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
        if(billingResult.getResponseCode() == 0){
            BillingManager2.billingClient.queryPurchaseHistoryAsync(
                    QueryPurchaseHistoryParams.newBuilder()
                            .setProductType("subs")
                            .build(),
                    new SubsListQueryListener(this));

        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        callback.onSubscriptionsLoaded(products);
    }
}
