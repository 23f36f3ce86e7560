/*
 * Shares a ShareData by starting an ACTION_SENDTO intent whose URI and extra key come from
 * StringResources.decode, with the title and URL joined by a newline as the extra value.
 */
package com.ralririx.ralririx.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.ralririx.ralririx.util.StringResources;

public class ShareByEmail implements ShareHandler {
    @Override
    public void share(Activity context, ShareData data) {
        try {
            if (context != null && !context.isFinishing()) {
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(StringResources.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringResources.decode(new byte[]{}, new byte[]{}),
                        data.getTitle() + "\n" + data.getUrl());
                // Request code 256 matches the WhatsApp handler; any exception here, such as no
                // app to handle the intent, is caught and ignored.
                context.startActivityForResult(intent, 256);
            }
        } catch (Exception e) {

        }
    }
}
