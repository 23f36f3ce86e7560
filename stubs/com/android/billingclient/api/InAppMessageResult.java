// Stand-in for Google Play Billing (com.android.billingclient): no store here; answers unpaid.
// Only a type here: the stand-in shows no in-app message, so no result is ever made.
package com.android.billingclient.api;

public final class InAppMessageResult {

    private InAppMessageResult() {
    }
}
