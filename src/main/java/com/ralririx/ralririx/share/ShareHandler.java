package com.ralririx.ralririx.share;

import android.app.Activity;

public interface ShareHandler {
    void share(Activity context, ShareData data);
}
