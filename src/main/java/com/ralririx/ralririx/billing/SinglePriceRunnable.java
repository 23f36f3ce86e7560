/*
 * Fills the PriceData for queryPriceForSku from offers whose first phase has recurrence mode 1
 * (infinite recurring), reading the phases by count: three as free, intro and base; two as intro
 * and base; one as base only. Each matching offer overwrites the same PriceData, so the last one
 * wins. A non-empty list always answers onSuccess with priceData, even when nothing matched and
 * only its id is set. A null or empty list answers onFailure(null).
 */
package com.ralririx.ralririx.billing;

import com.android.billingclient.api.ProductDetails;

import java.util.List;

class SinglePriceRunnable implements Runnable {
    /** Reference to enclosing SinglePriceQueryListener */
    final SinglePriceQueryListener queryListener;

    /** List of product details to process */
    final List products;

    /**
     * Constructor
     *
     * @param queryListener Enclosing SinglePriceQueryListener
     * @param products      List of product details
     */
    SinglePriceRunnable(SinglePriceQueryListener queryListener, List products) {
        super();
        this.queryListener = queryListener;
        this.products = products;
    }

    @Override
    public void run() {
        if (products != null) {
            if (products.size() > 0) {
                // 遍历Google Play返回的订阅商品信息，并将其转换为ProductCatalog对象
                for (ProductDetails entity : (List<ProductDetails>) products) {
                    List<ProductDetails.SubscriptionOfferDetails> entityOffers = entity.getSubscriptionOfferDetails();
                    if (entityOffers != null) {
                        for (ProductDetails.SubscriptionOfferDetails offer : entityOffers) {
                            String offerId = offer.getOfferToken();
                            List<ProductDetails.PricingPhase> entityInformations = offer.getPricingPhases().getPricingPhaseList();
                            // Offers with no phases, or whose first phase is not mode 1, leave
                            // priceData unchanged.
                            if (entityInformations.size() > 0) {
                                if(entityInformations.get(0).getRecurrenceMode() == 1){
                                    // Three phases: phase 0 gives the free days through
                                    // formatFreeDays, phase 1 the intro price and length, and
                                    // phase 2 the base price and period label. For example, a
                                    // phase 0 period of P1W is read as count 1 with unit W.
                                    if (entityInformations.size() == 3) { // has free trial
                                        String origin = entityInformations.get(0).getBillingPeriod();
                                        // free day
                                        String dayFree = queryListener.listener.manager.formatFreeDays(origin);
                                        // 接着周期
                                        String orign2 = entityInformations.get(1).getBillingPeriod();
                                        String price2 = entityInformations.get(1).getFormattedPrice();
                                        // 下个
                                        String origin3 = entityInformations.get(2).getBillingPeriod();
                                        String shortFree = queryListener.listener.manager.formatDuration(orign2);

                                        queryListener.listener.priceData.setFreeDays(dayFree);
                                        // cntNew joins the intro price and its length as
                                        // price##label.
                                        queryListener.listener.priceData.setCntNew(price2 + "##" + shortFree);
                                        queryListener.listener.priceData.setName(queryListener.listener.manager.getPeriodLabel(origin3));
                                        queryListener.listener.priceData.setOfferToken(offerId);
                                        queryListener.listener.priceData.setProductDetails(entity);
                                        queryListener.listener.priceData.setId(entity.getProductId());
                                        queryListener.listener.priceData.setPrice(entityInformations.get(2).getFormattedPrice());
                                    }
                                    else if (entityInformations.size() == 2) {// not free trial
                                        String orign2 = entityInformations.get(0).getBillingPeriod();
                                        String price2 = entityInformations.get(0).getFormattedPrice();
                                        // 下个
                                        String origin3 = entityInformations.get(1).getBillingPeriod();
                                        String shortFree = queryListener.listener.manager.formatDuration(orign2);

                                        queryListener.listener.priceData.setCntNew(price2 + "##" + shortFree);
                                        queryListener.listener.priceData.setName(queryListener.listener.manager.getPeriodLabel(origin3));
                                        queryListener.listener.priceData.setOfferToken(offerId);
                                        queryListener.listener.priceData.setProductDetails(entity);
                                        queryListener.listener.priceData.setId(entity.getProductId());
                                        queryListener.listener.priceData.setPrice(entityInformations.get(1).getFormattedPrice());
                                    }
                                    else if (entityInformations.size() == 1) {
                                        String origin3 = entityInformations.get(0).getBillingPeriod();
                                        queryListener.listener.priceData.setName(queryListener.listener.manager.getPeriodLabel(origin3));
                                        queryListener.listener.priceData.setOfferToken(offerId);
                                        queryListener.listener.priceData.setProductDetails(entity);
                                        queryListener.listener.priceData.setId(entity.getProductId());
                                        queryListener.listener.priceData.setPrice(entityInformations.get(0).getFormattedPrice());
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
                if (queryListener.listener.callback != null) queryListener.listener.callback.onFailure(null);
            }
        }
        else {
            // 回调
            if (queryListener.listener.callback != null) queryListener.listener.callback.onFailure(null);
        }
    }
}
