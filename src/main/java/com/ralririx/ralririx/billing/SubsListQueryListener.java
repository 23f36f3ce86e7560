package com.ralririx.ralririx.billing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.ralririx.ralririx.core.utils.ThreadUtils;

import java.util.List;

class SubsListQueryListener implements PurchaseHistoryResponseListener {
    /** Reference to enclosing SubsListBillingListener */
    final SubsListBillingListener listener;

    SubsListQueryListener(SubsListBillingListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onPurchaseHistoryResponse(@NonNull BillingResult billingResult, @Nullable List<PurchaseHistoryRecord> list) {
        ThreadUtils.runOnMain(new SubsListRunnable(this, list));
    }
}
