/*
 * Reacts to the result of an image load: on success it opens a ShareDialog showing the bitmap,
 * hooks a ShareDialogCallback that holds this object so the dialog can reach the activity and both
 * titles, then stores a true preference flag and reports an event.
 */
package com.ralririx.ralririx.ui.activity;

import android.graphics.Bitmap;

import com.ralririx.ralririx.ui.dialogs.ShareDialog;
import com.ralririx.ralririx.util.EncodedStrings;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.ImageLoader;
import com.ralririx.ralririx.util.PreferenceUtils;
import com.ralririx.ralririx.util.StringDecoder;

class BitmapCallback implements ImageLoader.ImageLoadCallback {
   final MainActivity2 activity;
   final String titleA;
   final String titleB;
   
   BitmapCallback(final MainActivity2 activity, final String titleA, final String titleB) {
      this.activity = activity;
      this.titleA = titleA;
      this.titleB = titleB;
   }
   
   @Override
   public void onLoaded(final Bitmap bitmap) {
      final ShareDialog shareDialog = new ShareDialog(this.activity, bitmap);
      shareDialog.setListener(new ShareDialogCallback(this));
      shareDialog.show();
      PreferenceUtils.putBoolean2(this.activity, EncodedStrings.encodedText122, true);
      EventReporter.reportExtendedEvent("1", "", StringDecoder.decode(new byte[0], new byte[0]), "", "3");
   }
   
   /**
    * A failed load shows no dialog, leaves the preference flag unset and reports nothing.
    */
   @Override
   public void onError() {
   }
}
