/*
 * Sends the shared text and URL to the app named by AppInstallChecker.secondPackage with an
 * explicit ACTION_SEND intent, once it has confirmed the app is installed. Unlike the first
 * handler, it adds no task flag. A failure clears AppFlags.enabled and shows a long toast.
 */
package com.ralririx.ralririx.share;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.ralririx.ralririx.util.StringDecoder;
import com.ralririx.ralririx.util.FormatUtils;

public class SendTextToSecondApp implements ShareHandler {

    @Override
    public void shareText(Activity activity, ShareContent2 shareContent) {
        try{
            if (activity != null && !activity.isFinishing()) {
                if (!AppInstallChecker.isInstalled(activity, AppInstallChecker.secondPackage)) {
                    Toast.makeText(activity, "You don\\'t have this app", Toast.LENGTH_SHORT).show();
                    return;
                }

                // setPackage makes the intent explicit, so no chooser appears and only that
                // package can receive the shared text.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setPackage(AppInstallChecker.secondPackage);
                intent.putExtra(Intent.EXTRA_TEXT, shareContent.getText() + "\n" + shareContent.getUrl());
                intent.setType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                activity.startActivityForResult(intent, 0x100);
            }
        }catch (Exception e){
            // Clears the shared AppFlags.enabled on any exception, for example when no activity in
            // the package accepts the intent.
            AppFlags.enabled = false;
            Toast.makeText(activity, FormatUtils.combine(StringDecoder.getDecoder().getString(0x000003e0),
                    StringDecoder.decode(new byte[]{}, new byte[]{})), Toast.LENGTH_LONG).show();
        }
    }

}
