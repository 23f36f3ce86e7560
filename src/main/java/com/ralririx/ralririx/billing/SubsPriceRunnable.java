/*
 * Fills the PriceData for queryPriceForSubsSku only from offers whose first phase has recurrence
 * mode 2 (finite recurring), that have exactly two phases, and whose first formatted price is the
 * text Free. Such an offer sets the free days, a Free##label summary, the label of the second
 * phase, and Free as the price. A non-empty list answers onSuccess even when no offer matched, and
 * a null or empty list answers onFailure(null).
 */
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
                    List<ProductDetails.SubscriptionOfferDetails> entityOffers = entity.getSubscriptionOfferDetails();
                    if (entityOffers != null) {
                        for (ProductDetails.SubscriptionOfferDetails offer : entityOffers) {
                            String offerId = offer.getOfferToken();
                            List<ProductDetails.PricingPhase> entityInformations = offer.getPricingPhases().getPricingPhaseList();
                            if (entityInformations.size() > 0) {
                                if (entityInformations.get(0).getRecurrenceMode() == 2) {
                                    if (entityInformations.size() == 2) { // has free days
                                        // The match is on the exact formatted text, so a free
                                        // phase shown in any other wording is skipped.
                                        if (TextUtils.equals(entityInformations.get(0).getFormattedPrice(), "Free")) { // free day
                                            String origin = entityInformations.get(0).getBillingPeriod();
                                            // free day
                                            String dayFree = queryListener.listener.manager.formatFreeDays(origin);
                                            String priceFree = entityInformations.get(0).getFormattedPrice();
                                            // next
                                            String origin2 = entityInformations.get(1).getBillingPeriod();
                                            // Unlike SinglePriceRunnable, the short label here
                                            // comes from the free phase's own period.
                                            String shortFree = queryListener.listener.manager.formatDuration(origin);

                                            queryListener.listener.priceData.setFreeDays(dayFree);
                                            queryListener.listener.priceData.setCntNew(priceFree + "##" + shortFree);
                                            // The period label comes from the phase after the free
                                            // one.
                                            queryListener.listener.priceData.setName(queryListener.listener.manager.getPeriodLabel(origin2));
                                            queryListener.listener.priceData.setOfferToken(offerId);
                                            queryListener.listener.priceData.setProductDetails(entity);
                                            queryListener.listener.priceData.setId(entity.getProductId());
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
                if (queryListener.listener.callback != null) queryListener.listener.callback.onFailure(null);
            }
        }
        else {
            // 回调
            if (queryListener.listener.callback != null) queryListener.listener.callback.onFailure(null);
        }
    }
}
