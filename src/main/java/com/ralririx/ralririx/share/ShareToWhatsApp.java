/*
 * Shares a ShareData's title and URL with the app whose package is AppChecker.packageA, using an
 * explicit ACTION_SEND_MULTIPLE intent; when that package is not installed, a short toast is shown
 * instead. A failure while building or starting the intent clears ShareActionFactory.available and
 * shows a long toast formatted from string 992 with the app name.
 */
package com.ralririx.ralririx.share;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.ralririx.ralririx.util.NumberFormatter;
import com.ralririx.ralririx.util.StringResources;

public class ShareToWhatsApp implements ShareHandler {
    @Override
    public void share(Activity context, ShareData data) {
            try {
                if (context != null && !context.isFinishing()) {
                    if (!AppChecker.isAppInstalled(context, AppChecker.packageA)) {
                        Toast.makeText(context, "You don\\'t have this app", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent share = new Intent();
                        // Setting the package makes the intent explicit, so only that app can
                        // receive it.
                        share.setPackage(AppChecker.packageA);
                        share.setAction(Intent.ACTION_SEND_MULTIPLE);
                        share.putExtra(Intent.EXTRA_TEXT, data.getTitle() + "\n" + data.getUrl());
                        share.putExtra(StringResources.decode(new byte[]{}, new byte[]{}), true);
                        share.setType(StringResources.decode(new byte[]{}, new byte[]{}));
                        context.startActivityForResult(share, 256);
                    }
                }
            } catch (Exception e) {
                // Sets the shared static flag to false, so the failure lasts beyond this call.
                ShareActionFactory.available = false;
                Toast.makeText(context, NumberFormatter.format(StringResources.instance().lookup(992), StringResources.fromText("WhatsApp")), Toast.LENGTH_LONG).show();
            }
    }
}
