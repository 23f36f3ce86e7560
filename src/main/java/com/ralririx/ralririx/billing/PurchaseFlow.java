package com.ralririx.ralririx.billing;

import android.app.Activity;

public interface PurchaseFlow {
    void showPurchaseMessage(Activity activity, String productId, PurchaseCallback callback);

    void launchInAppPurchase(Activity activity, String inAppItem, PurchaseCallback callback);

    void cancelPurchase(Activity activity, String productId, PurchaseCallback callback);

    void restorePurchases(PurchaseCallback callback);

    void loadPriceList(PurchaseCallback callback);

    void launchPurchaseFlow(Activity activity, String skuName, Object skuDetailsObj, PurchaseCallback callback);
}
