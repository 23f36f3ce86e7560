/*
 * Converts purchase history records to PurchaseRecord objects by reparsing their original JSON and
 * appends them to the list owned by SubsListBillingListener. That list is then returned through
 * the callback, which is also called when the history is null or empty.
 */
package com.ralririx.ralririx.billing;

import com.android.billingclient.api.PurchaseHistoryRecord;
import com.ralririx.ralririx.core.json.JsonParser;
import com.ralririx.ralririx.data.bean.PurchaseRecord;

import java.util.List;

class SubsListRunnable implements Runnable {
    /** Reference to enclosing SubsListQueryListener */
    final SubsListQueryListener queryListener;

    /** List of purchases to process */
    final List records;

    /**
     * Constructor
     *
     * @param queryListener Enclosing SubsListQueryListener
     * @param records       List of purchases
     */
    SubsListRunnable(SubsListQueryListener queryListener, List records) {
        super();
        this.queryListener = queryListener;
        this.records = records;
    }

    @Override
    public void run() {
        if (records != null && records.size() > 0) {
            for (int i = 0; i < records.size(); i++) {
                PurchaseHistoryRecord purchase = (PurchaseHistoryRecord) records.get(i);
                // Uses the same record class that handlePurchase sends to the server.
                PurchaseRecord nr = JsonParser.fromJson(purchase.getOriginalJson(), PurchaseRecord.class);
                queryListener.listener.products.add(nr);
            }
        }

        queryListener.listener.callback.onSubscriptionsLoaded(queryListener.listener.products);
    }
}
