package com.ralririx.ralririx.billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.ralririx.ralririx.api.ServerUrls;
import com.ralririx.ralririx.data.bean.ProductCatalog;
import com.google.common.collect.ImmutableList;

class ProductLoadBillingListener implements BillingClientStateListener {
    final BillingCallback callback;
    final ProductCatalog.Data catalog;

    String githubPlan;
    String gitlabPlan;
    /** Reference to enclosing BillingManager2 */
    final BillingManager2 manager;

    final ProductCatalog.PriceData familyTrial;

    final String savedSku;

    final ProductCatalog.PriceData trial;

    final ProductCatalog.PriceData weekSub;

    final ProductCatalog.PriceData monthSub;

    final ProductCatalog.PriceData yearSub;

    final ProductCatalog.PriceData familyYearSub;

    final ProductCatalog.PriceData familyWeekSub;

    final ProductCatalog.PriceData familyMonthSub;

    final ProductCatalog.PriceData weekOneTime;

    final ProductCatalog.PriceData monthOneTime;

    final ProductCatalog.PriceData yearOneTime;

    final ProductCatalog.PriceData familyYearOneTime;

    final ProductCatalog.PriceData familyWeekOneTime;

    final ProductCatalog.PriceData familyMonthOneTime;

    /**
     * Constructor
     *
     * @param manager               Enclosing BillingManager2
     * @param familyTrial           Family trial price data
     * @param savedSku              Saved SKU String
     * @param trial                 Personal trial price data
     * @param weekSub               Weekly subscription data
     * @param monthSub              Monthly subscription data
     * @param yearSub               Yearly subscription data
     * @param familyYearSub         Family yearly subscription data
     * @param familyWeekSub         Family weekly subscription data
     * @param familyMonthSub        Family monthly subscription data
     * @param weekOneTime           One-time weekly purchase data
     * @param monthOneTime          One-time monthly purchase data
     * @param yearOneTime           One-time yearly purchase data
     * @param familyYearOneTime     One-time family yearly purchase data
     * @param familyWeekOneTime     One-time family weekly purchase data
     * @param familyMonthOneTime    One-time family monthly purchase data
     * @param callback              Callback for billing operations
     * @param catalog               Product catalog to be populated
     */
    ProductLoadBillingListener(BillingManager2 manager, ProductCatalog.PriceData familyTrial, String savedSku, ProductCatalog.PriceData trial, ProductCatalog.PriceData weekSub, ProductCatalog.PriceData monthSub, ProductCatalog.PriceData yearSub, ProductCatalog.PriceData familyYearSub, ProductCatalog.PriceData familyWeekSub, ProductCatalog.PriceData familyMonthSub, ProductCatalog.PriceData weekOneTime, ProductCatalog.PriceData monthOneTime, ProductCatalog.PriceData yearOneTime, ProductCatalog.PriceData familyYearOneTime, ProductCatalog.PriceData familyWeekOneTime, ProductCatalog.PriceData familyMonthOneTime, BillingCallback callback, ProductCatalog.Data catalog) {
        super();
        this.githubPlan = "";
        this.gitlabPlan = "";
        this.manager = manager;
        this.familyTrial = familyTrial;
        this.savedSku = savedSku;
        this.trial = trial;
        this.weekSub = weekSub;
        this.monthSub = monthSub;
        this.yearSub = yearSub;
        this.familyYearSub = familyYearSub;
        this.familyWeekSub = familyWeekSub;
        this.familyMonthSub = familyMonthSub;
        this.weekOneTime = weekOneTime;
        this.monthOneTime = monthOneTime;
        this.yearOneTime = yearOneTime;
        this.familyYearOneTime = familyYearOneTime;
        this.familyWeekOneTime = familyWeekOneTime;
        this.familyMonthOneTime = familyMonthOneTime;
        this.callback = callback;
        this.catalog = catalog;
    }

    @Override
    public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
        if(billingResult.getResponseCode() == 0){
            // 构建查询参数
            ImmutableList<QueryProductDetailsParams.Product> products =
                    ImmutableList.of(
                            QueryProductDetailsParams.Product.newBuilder().setProductId(ServerUrls.selectSecondaryUrl()).setProductType("subs").build(),
                            QueryProductDetailsParams.Product.newBuilder().setProductId(ServerUrls.selectPrimaryUrl()).setProductType("subs").build(),
                            QueryProductDetailsParams.Product.newBuilder().setProductId(ServerUrls.weeklyEndpoint).setProductType("subs").build(),
                            QueryProductDetailsParams.Product.newBuilder().setProductId(ServerUrls.endpointH3).setProductType("subs").build(),
                            QueryProductDetailsParams.Product.newBuilder().setProductId(ServerUrls.endpointG3).setProductType("subs").build(),
                            QueryProductDetailsParams.Product.newBuilder().setProductId(ServerUrls.endpointF3).setProductType("subs").build()
                    );
            // 构建查询参数
            QueryProductDetailsParams queryProductDetailsParams =
                    QueryProductDetailsParams
                            .newBuilder()
                            .setProductList(products)
                            .build();
            ProductQueryListener queryProductDetailsResponseListener =
                    new ProductQueryListener(this);

            // 执行查询订阅商品信息的操作
            BillingManager2.billingClient.queryProductDetailsAsync(queryProductDetailsParams, queryProductDetailsResponseListener);
        }
        else{
            if (callback != null)
                callback.onFailure(null);
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        if (callback != null)
            callback.onFailure(null);
    }
}
