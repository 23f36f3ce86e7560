/*
 * Handles the two outcomes of the share dialog opened by BitmapCallback: both report an event
 * naming titleA, or titleB when titleA is empty, and confirming also opens a screen for one of the
 * titles.
 */
package com.ralririx.ralririx.ui.activity;

import android.text.TextUtils;

import com.ralririx.ralririx.ui.dialogs.ShareDialog;
import com.ralririx.ralririx.util.ActivityLauncher;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.StringDecoder;

class ShareDialogCallback implements ShareDialog.ShareDialogListener {
   final BitmapCallback bitmapCallback;
   
   ShareDialogCallback(final BitmapCallback bitmapCallback) {
      this.bitmapCallback = bitmapCallback;
   }
   
   @Override
   public void onConfirm() {
      EventReporter.reportThirteenFields(StringDecoder.decode(new byte[0], new byte[0]), "6", TextUtils.isEmpty(this.bitmapCallback.titleA) ? this.bitmapCallback.titleB : this.bitmapCallback.titleA, "", "10", "", "", "", "", "", "", "", "2");
      // Launching prefers titleB and falls back to titleA, the reverse of the reported value: with
      // titleA "y" and titleB "x" the event carries "y" but the player opens "x"; if both are
      // empty nothing is launched.
      if (!TextUtils.isEmpty(this.bitmapCallback.titleB)) {
         ActivityLauncher.startPlayerAndFinishOnly(this.bitmapCallback.activity, this.bitmapCallback.titleB, "", "", 18, 2, "", 4, "", "", false);
      } else if (!TextUtils.isEmpty(this.bitmapCallback.titleA)) {
         ActivityLauncher.startDownloadIfAllowed(this.bitmapCallback.activity, this.bitmapCallback.titleA, "", 1, 18, "", "", false);
      }
   }
   
   @Override
   public void onCancel() {
      EventReporter.reportThirteenFields(StringDecoder.decode(new byte[0], new byte[0]), "19", TextUtils.isEmpty(this.bitmapCallback.titleA) ? this.bitmapCallback.titleB : this.bitmapCallback.titleA, "", "10", "", "", "", "", "", "", "", "2");
   }
}
