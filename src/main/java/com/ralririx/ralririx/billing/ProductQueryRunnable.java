/*
 * Fills the catalog entries held by ProductLoadBillingListener from the returned subscription
 * details, then queries current subscription purchases for SubsDetailsListener, whose runnable
 * sends the catalog to the callback. Offers with more than one pricing phase feed the family or
 * personal trial entry. Single-phase offers fill a recurring slot when the phase is
 * infinite-recurring and a one-time slot otherwise, with the slot chosen by product id. Entries
 * are changed in place, so a later matching offer overwrites an earlier one. An empty or null list
 * fails the callback and skips the purchase query.
 */
package com.ralririx.ralririx.billing;

import android.text.TextUtils;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryPurchasesParams;
import com.ralririx.ralririx.base.App;
import com.ralririx.ralririx.core.user.UserManager;
import com.ralririx.ralririx.api.ServerUrls;
import com.ralririx.ralririx.core.manager.config.AppConfig;
import com.ralririx.ralririx.data.bean.ProductCatalog;
import com.ralririx.ralririx.util.EncodedStrings;
import com.ralririx.ralririx.util.PreferenceUtils;
import com.ralririx.ralririx.util.StringDecoder;

import java.util.List;

/**
 * products is a raw List; run casts each element to ProductDetails.
 */
class ProductQueryRunnable implements Runnable {
    /** Reference to enclosing ProductQueryListener */
    final ProductQueryListener queryListener;

    /** List of product details to process */
    final List products;

    /**
     * Constructor
     *
     * @param queryListener Enclosing ProductQueryListener
     * @param products      List of product details
     */
    ProductQueryRunnable(ProductQueryListener queryListener, List products) {
        this.queryListener = queryListener;
        this.products = products;
    }

    @Override
    public void run() {
        // Both a null and an empty list go to the failure branch at the end.
        if(products != null && products.size() > 0){
            // 遍历Google Play返回的订阅商品信息，并将其转换为ProductCatalog对象
            for (ProductDetails entity : (List<ProductDetails>) products) {
                List<ProductDetails.SubscriptionOfferDetails> entityOffers = entity.getSubscriptionOfferDetails();
                if(entityOffers != null){
                    for (ProductDetails.SubscriptionOfferDetails offer : entityOffers) {
                        // The offer token is what launchBillingFlow later sends together with the
                        // product details.
                        String offerId = offer.getOfferToken();
                        List<ProductDetails.PricingPhase> entityInformations = offer.getPricingPhases().getPricingPhaseList();
                        // Price of the first phase, used only by the single-phase branches below.
                        String origin = entityInformations.get(0).getFormattedPrice();
                        // More than one phase means an introductory or trial phase comes before
                        // the base phase.
                        if (entityInformations.size() > 1) {
                            // Family trial path: the product must be endpointG3, and its
                            // lowercased id must contain a decoded marker.
                            if (entity.getProductId().toLowerCase().contains(StringDecoder.decode(new byte[]{}, new byte[]{})) && TextUtils.equals(entity.getProductId(), ServerUrls.endpointG3)) {
                                // 周期
                                String origin2 = entityInformations.get(0).getBillingPeriod();
                                String origin3 = entityInformations.get(0).getFormattedPrice();
                                // 下个
                                String orignp = entityInformations.get(1).getBillingPeriod();

                                // formatDuration describes the first phase's length. For example,
                                // a first period of P3D is read as count 3 with unit character D.
                                String shortShow = queryListener.listener.manager.formatDuration(origin2);

                                // gitlabPlan records which product supplied the family trial;
                                // SubsDetailsRunnable compares purchase SKUs against it.
                                this.queryListener.listener.gitlabPlan = entity.getProductId();

                                this.queryListener.listener.familyTrial.setId(entity.getProductId());

                                this.queryListener.listener.familyTrial.setShow("1");
                                // price is the phase after the trial. cntNew joins the trial price
                                // and length as price##label; for example, a first-phase price of
                                // $0.99 gives "$0.99##" followed by the formatDuration text.
                                this.queryListener.listener.familyTrial.setPrice(entityInformations.get(1).getFormattedPrice());
                                this.queryListener.listener.familyTrial.setCntNew(origin3 + "##" + shortShow);
                                this.queryListener.listener.familyTrial.setName(this.queryListener.listener.manager.getPeriodLabel(orignp));
                                this.queryListener.listener.familyTrial.setOfferToken(offerId);
                                this.queryListener.listener.familyTrial.setProductDetails(entity);
                            }
                            else {
                                // Personal trial path: result picks one pricing phase. It is
                                // chosen by the value under encodedText187 when one applies, and
                                // by the saved plan SKU otherwise.
                                ProductCatalog.PriceData newPriceData = queryListener.listener.trial;

                                ProductDetails.PricingPhase result = null;
                                String oldId = PreferenceUtils.getString2(App.getContext(), EncodedStrings.encodedText187, "");

                                // First case applies when the saved value contains one marker and
                                // the user is logged in but not subscribed. The phase whose
                                // formatted price equals a decoded value is taken, and only on the
                                // secondary product.
                                if (!TextUtils.isEmpty(oldId) &&
                                    oldId.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                        && UserManager.isLoggedIn() && !AppConfig.getInstance().isSubscribed()) {
                                    for (ProductDetails.PricingPhase entityInformation : entityInformations) {
                                        if (TextUtils.equals(StringDecoder.decode(new byte[]{}, new byte[]{}), entityInformation.getFormattedPrice())) {
                                            if (TextUtils.equals(entity.getProductId(), ServerUrls.selectSecondaryUrl())) {
                                                result = entityInformation;
                                                break;
                                            }
                                        }
                                    }
                                }
                                else if (!TextUtils.isEmpty(oldId) &&
                                        oldId.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                    // Second case applies when the saved value contains another
                                    // marker. The price matching is the same, but only on the
                                    // primary product.
                                    for (ProductDetails.PricingPhase entityInformation : entityInformations) {
                                        if (TextUtils.equals(StringDecoder.decode(new byte[]{}, new byte[]{}), entityInformation.getFormattedPrice())) {
                                            if (TextUtils.equals(entity.getProductId(), ServerUrls.selectPrimaryUrl())) {
                                                result = entityInformation;
                                                break;
                                            }
                                        }
                                    }
                                }
                                else {
                                    // Otherwise the saved plan decides, as in
                                    // checkTrialEligibility. The second part after splitting on
                                    // "-" is the billing period to find on the primary or
                                    // secondary product, so the plan must contain "-".
                                    String[] oldIds = this.queryListener.listener.savedSku.split("-");
                                    if(TextUtils.equals( "", oldIds[0]) && TextUtils.equals(entity.getProductId(), ServerUrls.selectPrimaryUrl()) ||
                                            TextUtils.equals("", oldIds[0]) && TextUtils.equals(entity.getProductId(), ServerUrls.selectSecondaryUrl())){
                                        String newId = oldIds[1];
                                        for (ProductDetails.PricingPhase entityInformation : entityInformations) {
                                            if (TextUtils.equals(newId, entityInformation.getBillingPeriod())) {
                                                result = entityInformation;
                                                break;
                                            }
                                        }
                                    }
                                }

                                // With no matching phase, the trial entry keeps show "0" from
                                // loadProducts.
                                if(result != null){
                                    String origin2 = result.getBillingPeriod();
                                    String origin3 = result.getFormattedPrice();
                                    // 下个
                                    String orignp = entityInformations.get(1).getBillingPeriod();

                                    String shortShow = queryListener.listener.manager.formatDuration(origin2);

                                    // The trial is filled only when the matched phase has a period
                                    // and the product id lacks a decoded marker. githubPlan then
                                    // records the product for SubsDetailsRunnable.
                                    if (!TextUtils.isEmpty(origin2) && !entity.getProductId().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                        this.queryListener.listener.githubPlan = entity.getProductId();

                                        newPriceData.setId(entity.getProductId());

                                        newPriceData.setShow("1");
                                        // As for the family trial, the price shown comes from the
                                        // second phase, whichever phase matched.
                                        newPriceData.setPrice(entityInformations.get(1).getFormattedPrice());
                                        newPriceData.setCntNew(origin3 + "##" + shortShow);
                                        newPriceData.setName(this.queryListener.listener.manager.getPeriodLabel(orignp));
                                        newPriceData.setOfferToken(offerId);
                                        newPriceData.setProductDetails(entity);
                                    }
                                }
                            }
                        }
                        else {
                            // Recurrence mode 1 is INFINITE_RECURRING, so a base plan fills the
                            // recurring slot; any other mode fills the one-time slot for the same
                            // product id. Ids matching no branch are skipped.
                            if (entityInformations.get(0).getRecurrenceMode() == 1) {
                                if (TextUtils.equals(entity.getProductId(), ServerUrls.weeklyEndpoint)) {
                                    this.queryListener.listener.weekSub.setPrice(origin);
                                    this.queryListener.listener.weekSub.setProductDetails(entity);
                                    this.queryListener.listener.weekSub.setOfferToken(offerId);
                                }
                                else if (TextUtils.equals(entity.getProductId(), ServerUrls.selectPrimaryUrl())) {
                                    this.queryListener.listener.monthSub.setPrice(origin);
                                    this.queryListener.listener.monthSub.setProductDetails(entity);
                                    this.queryListener.listener.monthSub.setOfferToken(offerId);
                                }
                                else if (TextUtils.equals(entity.getProductId(), ServerUrls.selectSecondaryUrl())) {
                                    this.queryListener.listener.yearSub.setPrice(origin);
                                    this.queryListener.listener.yearSub.setProductDetails(entity);
                                    this.queryListener.listener.yearSub.setOfferToken(offerId);
                                }
                                else if (TextUtils.equals(entity.getProductId(), ServerUrls.endpointF3)) {
                                    this.queryListener.listener.familyYearSub.setPrice(origin);
                                    this.queryListener.listener.familyYearSub.setProductDetails(entity);
                                    this.queryListener.listener.familyYearSub.setOfferToken(offerId);
                                }
                                else if (TextUtils.equals(entity.getProductId(), ServerUrls.endpointH3)) {
                                    this.queryListener.listener.familyWeekSub.setPrice(origin);
                                    this.queryListener.listener.familyWeekSub.setProductDetails(entity);
                                    this.queryListener.listener.familyWeekSub.setOfferToken(offerId);
                                }
                                else if (TextUtils.equals(entity.getProductId(), ServerUrls.endpointG3)) {
                                    this.queryListener.listener.familyMonthSub.setPrice(origin);
                                    this.queryListener.listener.familyMonthSub.setProductDetails(entity);
                                    this.queryListener.listener.familyMonthSub.setOfferToken(offerId);
                                }
                            }
                            else {
                                if (TextUtils.equals(entity.getProductId(), ServerUrls.weeklyEndpoint)) {
                                    this.queryListener.listener.weekOneTime.setPrice(origin);
                                    this.queryListener.listener.weekOneTime.setProductDetails(entity);
                                    this.queryListener.listener.weekOneTime.setOfferToken(offerId);
                                }
                                else if (TextUtils.equals(entity.getProductId(), ServerUrls.selectPrimaryUrl())) {
                                    this.queryListener.listener.monthOneTime.setPrice(origin);
                                    this.queryListener.listener.monthOneTime.setProductDetails(entity);
                                    this.queryListener.listener.monthOneTime.setOfferToken(offerId);
                                }
                                else if (TextUtils.equals(entity.getProductId(), ServerUrls.selectSecondaryUrl())) {
                                    this.queryListener.listener.yearOneTime.setPrice(origin);
                                    this.queryListener.listener.yearOneTime.setProductDetails(entity);
                                    this.queryListener.listener.yearOneTime.setOfferToken(offerId);
                                }
                                else if (TextUtils.equals(entity.getProductId(), ServerUrls.endpointF3)) {
                                    this.queryListener.listener.familyYearOneTime.setPrice(origin);
                                    this.queryListener.listener.familyYearOneTime.setProductDetails(entity);
                                    this.queryListener.listener.familyYearOneTime.setOfferToken(offerId);
                                }
                                else if (TextUtils.equals(entity.getProductId(), ServerUrls.endpointH3)) {
                                    this.queryListener.listener.familyWeekOneTime.setPrice(origin);
                                    this.queryListener.listener.familyWeekOneTime.setProductDetails(entity);
                                    this.queryListener.listener.familyWeekOneTime.setOfferToken(offerId);
                                }
                                else if (TextUtils.equals(entity.getProductId(), ServerUrls.endpointG3)) {
                                    this.queryListener.listener.familyMonthOneTime.setPrice(origin);
                                    this.queryListener.listener.familyMonthOneTime.setProductDetails(entity);
                                    this.queryListener.listener.familyMonthOneTime.setOfferToken(offerId);
                                }
                            }
                        }
                    }
                }
            }

            // Runs only after every offer has been processed. SubsDetailsRunnable may hide trial
            // entries based on these purchases and then answers the callback.
            BillingManager2.billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("subs").build(), new SubsDetailsListener(this));
        }
        else{
            // 回调
            if (queryListener.listener.callback != null) queryListener.listener.callback.onFailure(null);
        }
    }
}
