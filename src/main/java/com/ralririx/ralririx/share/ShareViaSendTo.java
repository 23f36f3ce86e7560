/*
 * Sends the text and URL through an ACTION_SENDTO intent whose data URI selects which apps can
 * receive it. There is no package or install check.
 */
package com.ralririx.ralririx.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.ralririx.ralririx.util.StringDecoder;

public class ShareViaSendTo implements ShareHandler {

    @Override
    public void shareText(Activity activity, ShareContent2 ShareContent2) {


        try {

            if (activity == null || activity.isFinishing()) {
                return;
            }

            String moreContent = ShareContent2.getText() + "\n" + ShareContent2.getUrl();


            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})));
            // The text and URL are joined by a newline and put under a custom extra key rather
            // than Intent.EXTRA_TEXT.
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), moreContent);
            // If no app handles the URI, this throws ActivityNotFoundException. The catch swallows
            // it, so the user sees nothing.
            activity.startActivityForResult( intent, AppFlags.REQUEST_CODE_SHARE);

        } catch (Exception e) {
        }

    }
}
