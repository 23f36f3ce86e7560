package com.ralririx.ralririx.billing;

public interface PurchaseCallback {
    void onSuccess(Object result);

    void onError(String msg);
}
