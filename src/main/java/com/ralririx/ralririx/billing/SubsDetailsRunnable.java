/*
 * Final step of loadProducts. It sets the subscription flag from the purchase list, hides trial
 * entries based on each purchase's first SKU, and always answers the callback with the filled
 * catalog.
 */
package com.ralririx.ralririx.billing;

import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.ralririx.ralririx.core.manager.config.AppConfig;

import java.util.List;

class SubsDetailsRunnable implements Runnable {
    /** Reference to enclosing SubsDetailsListener */
    final SubsDetailsListener detailsListener;

    /** List of purchases to process */
    final List purchases;

    /**
     * Constructor
     *
     * @param detailsListener Enclosing SubsDetailsListener
     * @param purchases       List of purchases
     */
    SubsDetailsRunnable(SubsDetailsListener detailsListener, List purchases) {
        super();
        this.detailsListener = detailsListener;
        this.purchases = purchases;
    }

    @Override
    public void run() {
        if(purchases.size() > 0){
            AppConfig.getInstance().setHasSubscription(true);
            for (int i = 0; i < purchases.size(); i++) {
                // Only the first SKU of each purchase is compared.
                String entityToken = ((Purchase) purchases.get(i)).getSkus().get(0);
                // If gitlabPlan is set and differs from the SKU, the personal trial is hidden when
                // githubPlan equals the SKU or is empty; in every other case the family trial is
                // hidden. For example, gitlabPlan G with an empty githubPlan and SKU X hides the
                // personal trial, while an empty gitlabPlan hides the family trial for any
                // purchase.
                if (!TextUtils.equals(detailsListener.productRunnable.queryListener.listener.gitlabPlan, entityToken)
                        && !TextUtils.isEmpty(detailsListener.productRunnable.queryListener.listener.gitlabPlan)) {
                    if (TextUtils.equals(detailsListener.productRunnable.queryListener.listener.githubPlan, entityToken)
                            || TextUtils.isEmpty(detailsListener.productRunnable.queryListener.listener.githubPlan)) {
                        detailsListener.productRunnable.queryListener.listener.trial.setShow("0");
                    }
                }
                else {
                    detailsListener.productRunnable.queryListener.listener.familyTrial.setShow("0");
                }
            }
        }
        else {
            AppConfig.getInstance().setHasSubscription(false);
        }

        // 回调
        if (detailsListener.productRunnable.queryListener.listener.callback != null) detailsListener.productRunnable.queryListener.listener.callback.onSuccess(detailsListener.productRunnable.queryListener.listener.catalog);
    }
}
