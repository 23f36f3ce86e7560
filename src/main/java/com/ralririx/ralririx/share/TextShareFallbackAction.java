/*
 * Sends a title and URL to the single package AppChecker.fallbackSharePackage with a targeted
 * ACTION_SEND intent, after first checking that the package is installed.
 */
package com.ralririx.ralririx.share;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.ralririx.ralririx.util.NumberFormatter;
import com.ralririx.ralririx.util.StringResources;

public class TextShareFallbackAction implements ShareHandler {
    @Override
    public void share(Activity activity, ShareData data) {
        try {
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // Only the missing-app case gets the short toast; launch failures fall through to the
            // catch below.
            if (!AppChecker.isAppInstalled(activity, AppChecker.fallbackSharePackage)) {
                Toast.makeText(activity, "You don\\'t have this app", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(Intent.ACTION_SEND);
            // With the package set, no chooser appears; the install check above guards against no
            // app matching.
            intent.setPackage(AppChecker.fallbackSharePackage);
            intent.putExtra(Intent.EXTRA_TEXT, data.getTitle() + "\n" + data.getUrl());
            intent.setType(StringResources.decode(new byte[]{}, new byte[]{}));
            activity.startActivityForResult(intent, ShareActionFactory.REQUEST_CODE);
        } catch (Exception e) {
            // Marks sharing unavailable until the next ShareActionFactory.create resets the flag,
            // then shows a long toast built from string resource 992 formatted with a decoded
            // argument.
            ShareActionFactory.available = false;
            Toast.makeText(activity, NumberFormatter.format(StringResources.getInstance().getString(992), StringResources.decode(new byte[]{}, new byte[]{})), Toast.LENGTH_LONG).show();
        }
    }
}
