package com.ralririx.ralririx.share;

import android.app.Activity;

public interface ShareHandler {
    default void share(Activity context, ShareData data) {
    }

    // The menu in use (CategoryPopup) hands a ShareContent2, which its handlers take as shareText.
    default void share(Activity context, ShareContent2 data) {
        shareText(context, data);
    }

    default void shareText(Activity context, ShareContent2 data) {
    }
}
