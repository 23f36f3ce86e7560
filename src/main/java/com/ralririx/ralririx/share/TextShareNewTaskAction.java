/*
 * Shares a title and URL to AppChecker.newTaskSharePackage, launching the target in a new task. It
 * follows the same check-then-send steps as the plain text handler, but on a launch failure it
 * clears ShareActionFactory.available and shows a long error toast instead of failing silently.
 */
package com.ralririx.ralririx.share;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.ralririx.ralririx.util.NumberFormatter;
import com.ralririx.ralririx.util.StringResources;

public class TextShareNewTaskAction implements ShareHandler {

    @Override
    public void share(Activity activity, ShareData data) {
        try {
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // Checking installation first avoids sending an intent to a package that cannot
            // receive it.
            if (!AppChecker.isAppInstalled(activity, AppChecker.newTaskSharePackage)) {
                Toast.makeText(activity, "You don\\'t have this app", Toast.LENGTH_SHORT).show();
                return;
            }
            // Title and URL form one text body split by a newline, matching the other share
            // handlers.
            String shareContent = data.getTitle() + "\n" + data.getUrl();
            Intent sendIntent = new Intent();
            sendIntent.setPackage(AppChecker.newTaskSharePackage);
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareContent);
            sendIntent.setType(StringResources.decode(new byte[]{}, new byte[]{}));
            // The new-task flag is what distinguishes this handler from TextShareAction.
            sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivityForResult(sendIntent, ShareActionFactory.REQUEST_CODE);
        } catch (Exception ex) {
            // Clearing the flag lets callers see after share returns that this attempt failed; the
            // next create call sets it back to true.
            ShareActionFactory.available = false;
            Toast.makeText(activity, NumberFormatter.format(StringResources.getInstance().getString(992), StringResources.decode(new byte[]{}, new byte[]{})), Toast.LENGTH_LONG).show();
        }
    }
}
