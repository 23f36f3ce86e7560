/*
 * Connects to Play for queryPriceForSubsSku and, once setup succeeds, queries details for the
 * single subscription SKU it was given. SubsPriceQueryListener and SubsPriceRunnable then fill
 * priceData and answer the callback. A failed setup or a disconnect reports onFailure(null)
 * instead, and is skipped when no callback was given.
 */
package com.ralririx.ralririx.billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.ralririx.ralririx.data.bean.ProductCatalog;
import com.google.common.collect.ImmutableList;

/**
 * Serves as the first link of the chain SubsPriceBillingListener, SubsPriceQueryListener,
 * SubsPriceRunnable; each later link reaches the fields here through its listener reference.
 */
class SubsPriceBillingListener implements BillingClientStateListener {
    /** Reference to enclosing BillingManager2 */
    final BillingManager2 manager;

    final BillingCallback callback;

    final String sku;

    /**
     * Created by queryPriceForSubsSku with only its id set; SubsPriceRunnable fills it in place
     * and passes it to onSuccess.
     */
    final ProductCatalog.PriceData priceData;

    /**
     * Constructor
     *
     * @param manager        Enclosing BillingManager2
     * @param callback       Callback for billing operations
     * @param sku            SKU string
     * @param priceData      Price data container
     */
    SubsPriceBillingListener(BillingManager2 manager, BillingCallback callback, String sku, final ProductCatalog.PriceData priceData) {
        super();
        this.manager = manager;
        this.callback = callback;
        this.sku = sku;
        this.priceData = priceData;
    }
    @Override
    public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
        // Response code 0 is BillingResponseCode.OK. The SKU is always queried with product type
        // "subs".
        if(billingResult.getResponseCode() == 0){
            // 构建查询参数
            ImmutableList<QueryProductDetailsParams.Product> products =
                    ImmutableList.of(
                            QueryProductDetailsParams.Product.newBuilder().setProductId(sku).setProductType("subs").build()
                    );
            // 构建查询参数
            QueryProductDetailsParams queryProductDetailsParams =
                    QueryProductDetailsParams
                            .newBuilder()
                            .setProductList(products)
                            .build();

            // The query listener keeps this object so the runnable can reach callback, priceData
            // and the manager's formatting methods.
            SubsPriceQueryListener queryProductDetailsResponseListener =
                    new SubsPriceQueryListener(this);

            // 执行查询订阅商品信息的操作
            BillingManager2.billingClient.queryProductDetailsAsync(queryProductDetailsParams, queryProductDetailsResponseListener);
        }
        else{
            if (callback != null)
                callback.onFailure(null);
        }
    }

    /**
     * A lost connection is reported through the same onFailure(null) as a failed setup.
     */
    @Override
    public void onBillingServiceDisconnected() {
        if (callback != null)
            callback.onFailure(null);
    }
}
