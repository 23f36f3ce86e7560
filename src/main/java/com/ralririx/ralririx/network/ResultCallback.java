/*
 * Receives request outcomes from NetworkClient: a status code with the body, or an error text.
 */
package com.ralririx.ralririx.network;

public interface ResultCallback {
    void onSuccess(int errorCode, String resString);

    void onFailed(int errorCode, String errorMsg);
}
