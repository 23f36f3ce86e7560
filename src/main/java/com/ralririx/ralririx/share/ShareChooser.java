/*
 * Shares text and a URL through the system chooser, so the user can pick any app that accepts the
 * intent's type.
 */
package com.ralririx.ralririx.share;

import android.app.Activity;
import android.content.Intent;

import com.ralririx.ralririx.util.StringDecoder;

public class ShareChooser implements ShareHandler {

    @Override
    public void shareText(Activity activity, ShareContent2 ShareContent2) {


            if (activity == null || activity.isFinishing()) {
                return;
            }

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The extra is the text and the URL on two lines, while the chooser title is the text
            // alone. There is no try block, so a null ShareContent2 throws to the caller.
            shareIntent.putExtra(Intent.EXTRA_TEXT, ShareContent2.getText() + "\n" + ShareContent2.getUrl());
            activity.startActivityForResult(Intent.createChooser(shareIntent, ShareContent2.getText()), AppFlags.REQUEST_CODE_SHARE);


    }
}
