package com.ralririx.ralririx.billing;

public interface BillingCallback {
    void onSuccess(Object t);

    void onFailure(Object t);
}
