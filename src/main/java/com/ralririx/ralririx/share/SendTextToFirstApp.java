/*
 * Shares a text and its URL to the app named by AppInstallChecker.firstPackage with an explicit
 * ACTION_SEND intent, after checking that the app is installed and the activity is still running.
 * Any exception disables AppFlags and shows a long toast.
 */
package com.ralririx.ralririx.share;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.ralririx.ralririx.util.StringDecoder;
import com.ralririx.ralririx.util.FormatUtils;

/**
 * One ShareHandler choice; it does nothing when activity is null or finishing.
 */
public class SendTextToFirstApp implements ShareHandler{

    @Override
    public void shareText(Activity activity, ShareContent2 shareContent) {
        try{
            if (activity != null && !activity.isFinishing()) {
                if (!AppInstallChecker.isInstalled(activity, AppInstallChecker.firstPackage)) {
                    Toast.makeText(activity, "You don\\'t have this app", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Text and URL are joined on one line break: text "Hello" and URL "u" give
                // "Hello\nu".
                String content = shareContent.getText() + "\n" + shareContent.getUrl();
                Intent intent = new Intent();
                intent.setPackage(AppInstallChecker.firstPackage);
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, content);
                intent.setType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivityForResult(intent, 0x100);
            }
        }catch (Exception e){
            // Any launch failure sets the shared AppFlags.enabled to false, which turns off
            // sharing state for other code that reads it.
            AppFlags.enabled = false;
            Toast.makeText(activity, FormatUtils.combine(StringDecoder.getDecoder().getString(0x000003e0),
                    StringDecoder.decode(new byte[]{}, new byte[]{})), Toast.LENGTH_LONG).show();
        }
    }
}
