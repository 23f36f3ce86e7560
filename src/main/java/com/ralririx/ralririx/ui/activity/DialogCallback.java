/*
 * Handles the share dialog's confirm action for a BitmapCallback: it reports an order event, then
 * opens the player when secondaryId is set or, failing that, the download screen for primaryId.
 */
package com.ralririx.ralririx.ui.activity;

import android.text.TextUtils;

import com.ralririx.ralririx.ui.dialogs.ShareDialog;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.Navigator;
import com.ralririx.ralririx.util.StringResources;

class DialogCallback implements ShareDialog.ShareDialogListener {
     private final BitmapCallback callback;

     DialogCallback(BitmapCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onConfirm() {
        // The reported id prefers primaryId and falls back to secondaryId when primaryId is empty.
        EventReporter.reportOrderEvent(StringResources.decode(new byte[]{},new byte[]{}), "6", TextUtils.isEmpty(callback.primaryId) ? callback.secondaryId : callback.primaryId, "", "10", "", "", "", "", "", "", "", "2");
        // secondaryId wins when both are set; with both empty only the event is reported.
        if (!TextUtils.isEmpty(callback.secondaryId)) {
            Navigator.startPlayerAndDismiss(callback.activity, callback.secondaryId, "", "", 18, 2, "", 4, "", "", false);
        } else if (!TextUtils.isEmpty(callback.primaryId)) {
            Navigator.startDownloadAndFinish(callback.activity, callback.primaryId, "", 1, 18, "", "", false);
        }
    }
}
