package com.ralririx.ralririx.billing;

import android.app.Activity;

public interface PurchaseService {
    void openPurchasePage(Activity activity, String productId, BillingCallback callback);

    void restorePurchases(BillingCallback callback);

    void loadProducts(BillingCallback callback);

    void dismissPurchaseDialog(Activity activity, String productId, BillingCallback callback);

    void launchBillingFlow(Activity activity, String planId, Object priceData, BillingCallback callback);

    void resumePurchaseFlow(Activity activity, String planId, BillingCallback callback);
}
