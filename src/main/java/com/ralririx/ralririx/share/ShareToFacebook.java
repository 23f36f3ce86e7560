/*
 * Shares the content's URL as a link through the Facebook SDK share dialog. On success it posts an
 * OtherEvent on RxBus so other components can react. Only the URL is sent; the content's text is
 * not used.
 */
package com.ralririx.ralririx.share;

import android.app.Activity;
import android.net.Uri;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.ralririx.ralririx.data.event.OtherEvent;
import com.ralririx.ralririx.util.RxBus;


public class ShareToFacebook implements ShareHandler {

    @Override
    public void shareText(Activity activity, ShareContent2 ShareContent2) {


        // When the dialog cannot show link content, the method returns with no message and no
        // fallback.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(ShareContent2.getUrl()))
                    .build();
            ShareDialog shareDialog = new ShareDialog(activity);
            shareDialog.setRequestCode(AppFlags.REQUEST_CODE_SHARE);
            // The callback manager lives only in this method. Results reach the callback below
            // only through onActivityResult on this same CallbackManager instance.
            CallbackManager callbackManager = CallbackManager.Factory.create();
            shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
                @Override
                public void onSuccess(Sharer.Result result) {
                    // Success is the only outcome acted on; cancel and error do nothing.
                    RxBus.getInstance().post(new OtherEvent());
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onError(FacebookException error) {

                }

            });
            shareDialog.show(linkContent);
        }



    }

}
