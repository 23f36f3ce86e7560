package com.android.billingclient.api;

import org.json.JSONException;

/** Test code's hand on the Play Billing stand-in: the products the store knows and the purchases it holds. */
public final class StoreForTests {

    private StoreForTests() {
    }

    public static void clear() {
        BillingClient.ownedPurchases.clear();
        BillingClient.knownProducts.clear();
        BillingClient.knownSkus.clear();
        BillingClient.launchedFlow = null;
    }

    /** A subscription product with one auto-renewing pricing phase. */
    public static void sellSubscription(String productId, String period, String price) throws JSONException {
        ProductDetails details = new ProductDetails("{\"productId\":\"" + productId + "\",\"subscriptionOfferDetails\":[{"
                + "\"offerIdToken\":\"offer-" + productId + "\",\"pricingPhases\":[{\"billingPeriod\":\"" + period
                + "\",\"formattedPrice\":\"" + price + "\",\"recurrenceMode\":1}]}]}");
        BillingClient.knownProducts.put(productId, details);
    }

    /** The offer token of the last purchase flow the app started, or null if it started none. */
    public static String launchedOfferToken() {
        BillingFlowParams flow = BillingClient.launchedFlow;
        return flow == null ? null : flow.productDetailsParamsList.get(0).offerToken;
    }

    /** The store holds an active, renewing purchase of the product: the user has paid. */
    public static void ownSubscription(String productId, String token) throws JSONException {
        BillingClient.ownedPurchases.add(new Purchase("{\"productId\":\"" + productId + "\",\"purchaseToken\":\"" + token
                + "\",\"purchaseState\":0,\"purchaseTime\":1700000000000,\"autoRenewing\":true,\"acknowledged\":true}", ""));
    }
}
