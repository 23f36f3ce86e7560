/*
 * Extends ResultCallback so that failures can also hand over the raw response body.
 */
package com.ralririx.ralririx.network;

public interface DetailedResultCallback extends ResultCallback {
    void onFailedWithBody(int errorCode, String errorMsg, String rawResponseBody);
}
