package com.ralririx.ralririx.billing;

import android.text.TextUtils;

import com.android.billingclient.api.ProductDetails;

import java.util.List;

class SubsPriceRunnable implements Runnable {
    /** Reference to enclosing SubsPriceQueryListener */
    final SubsPriceQueryListener queryListener;

    /** List of product details to process */
    final List products;

    /**
     * Constructor
     *
     * @param queryListener Enclosing SubsPriceQueryListener
     * @param products      List of product details
     */
    SubsPriceRunnable(SubsPriceQueryListener queryListener, List products) {
        super();
        this.queryListener = queryListener;
        this.products = products;
    }

    @Override
    public void run() {
        if (products != null) {
            if (products.size() > 0) {
                // 遍历Google Play返回的订阅商品信息，并将其转换为ProductCatalog对象
                for (Object o : products) {
                    ProductDetails entity = (ProductDetails) o;
                    List<ProductDetails.SubscriptionOfferDetails> entityOffers = entity.f();
                    if (entityOffers != null) {
                        for (ProductDetails.SubscriptionOfferDetails offer : entityOffers) {
                            String offerId = offer.c();
                            List<ProductDetails.PricingPhase> entityInformations = offer.d().a();
                            if (entityInformations.size() > 0) {
                                if (entityInformations.get(0).f() == 2) {
                                    if (entityInformations.size() == 2) { // has free days
                                        if (TextUtils.equals(entityInformations.get(0).c(), "Free")) { // free day
                                            String origin = entityInformations.get(0).b();
                                            // free day
                                            String dayFree = queryListener.listener.manager.formatFreeDays(origin);
                                            String priceFree = entityInformations.get(0).c();
                                            // next
                                            String origin2 = entityInformations.get(1).b();
                                            String shortFree = queryListener.listener.manager.formatDuration(origin);

                                            queryListener.listener.priceData.setFreeDays(dayFree);
                                            queryListener.listener.priceData.setCntNew(priceFree + "##" + shortFree);
                                            queryListener.listener.priceData.setName(queryListener.listener.manager.getPeriodLabel(origin2));
                                            queryListener.listener.priceData.setOfferToken(offerId);
                                            queryListener.listener.priceData.setProductDetails(entity);
                                            queryListener.listener.priceData.setId(entity.d());
                                            queryListener.listener.priceData.setPrice(priceFree);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // 回调
                if (queryListener.listener.callback != null) queryListener.listener.callback.onSuccess(queryListener.listener.priceData);
            }
            else {
                // 回调
                if (queryListener.listener.callback != null) queryListener.listener.callback.onError(null);
            }
        }
        else {
            // 回调
            if (queryListener.listener.callback != null) queryListener.listener.callback.onError(null);
        }
    }
}
