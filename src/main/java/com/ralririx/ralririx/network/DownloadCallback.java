/*
 * Receives the outcome of NetworkClient.downloadFile: the saved file, or an error text.
 */
package com.ralririx.ralririx.network;

import java.io.File;

public interface DownloadCallback {
    void onSuccess(File target);

    void onFailed(String errorMsg);
}
