/*
 * Sends the content's text and URL, separated by a newline, to the app named by packageJ with
 * ACTION_SEND after checking that it is installed. A failure while launching clears
 * AppFlags.enabled and shows a long toast built from a StringDecoder template.
 */
package com.ralririx.ralririx.share;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.ralririx.ralririx.util.StringDecoder;
import com.ralririx.ralririx.util.StringFormatUtil;

public class ShareToPackageJ implements ShareHandler {

    @Override
    public void shareText(Activity activity, ShareContent2 ShareContent2) {

        try {

            if (activity == null || activity.isFinishing()) {
                return;
            }

            // Not installed: a short English toast and return, leaving AppFlags.enabled untouched.
            if (!AppInstallChecker.isAppInstalled(activity, AppInstallChecker.packageJ)) {
                Toast.makeText(activity, "You don't have this app", Toast.LENGTH_SHORT).show();
                return;
            }

            String moreContent = ShareContent2.getText() + "\n" + ShareContent2.getUrl();

            Intent intent = new Intent();
            intent.setPackage(AppInstallChecker.packageJ);
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, moreContent);
            intent.setType(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // With NEW_TASK, Android returns a cancelled result for REQUEST_CODE_SHARE at once. If
            // the app is installed but has no activity for this send, the launch throws and the
            // catch below runs.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivityForResult(intent, AppFlags.REQUEST_CODE_SHARE);

        } catch (Exception e) {

            // Marks the attempt as failed; getShareHandler sets the flag back to true on the next
            // lookup.
            AppFlags.enabled = false;


            String messageTemplate = StringDecoder.getInstance().getText(992);

            String md = StringDecoder.decode(new byte[]{}, new byte[]{});

            // The template from StringDecoder is filled in with one more string to form the error
            // text.
            String message = StringFormatUtil.format(messageTemplate, md);


            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        }



    }
}
