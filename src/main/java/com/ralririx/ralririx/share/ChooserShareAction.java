/*
 * Shares a title and URL by sending an ACTION_SEND intent through the system chooser, so the user
 * picks the receiving app, and launches it under ShareActionFactory.REQUEST_CODE.
 */
package com.ralririx.ralririx.share;

import android.app.Activity;
import android.content.Intent;

import com.ralririx.ralririx.util.StringResources;

public class ChooserShareAction implements ShareHandler {

    @Override
    public void share(Activity activity, ShareData data) {
        // SystemChooser
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType(StringResources.decode(new byte[]{}, new byte[]{}));
        // Title and URL share one text extra, separated by a newline; the title also heads the
        // chooser dialog.
        shareIntent.putExtra(Intent.EXTRA_TEXT, data.getTitle() + "\n" + data.getUrl());
        activity.startActivityForResult(Intent.createChooser(shareIntent, data.getTitle()), ShareActionFactory.REQUEST_CODE);
    }
}
