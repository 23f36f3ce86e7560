// Stand-in for the Facebook SDK (com.facebook): no Facebook here; no account is signed in.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
