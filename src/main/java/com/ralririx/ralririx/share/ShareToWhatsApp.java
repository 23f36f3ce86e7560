package com.ralririx.ralririx.share;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.ralririx.ralririx.util.StringFormatUtil;
import com.ralririx.ralririx.util.StringDecoder;

public class ShareToWhatsApp implements ShareHandler {
    @Override
    public void share(Activity context, ShareData data) {
            try {
                if (context != null && !context.isFinishing()) {
                    if (!AppChecker.isAppInstalled(context, AppChecker.packageA)) {
                        Toast.makeText(context, "You don\\'t have this app", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent share = new Intent();
                        share.setPackage(AppChecker.packageA);
                        share.setAction(Intent.ACTION_SEND_MULTIPLE);
                        share.putExtra(Intent.EXTRA_TEXT, data.getTitle() + "\n" + data.getUrl());
                        share.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                        share.setType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        context.startActivityForResult(share, 256);
                    }
                }
            } catch (Exception e) {
                ShareActionFactory.available = false;
                Toast.makeText(context, StringFormatUtil.format(StringDecoder.instance().lookup(992), StringDecoder.fromText("WhatsApp")), Toast.LENGTH_LONG).show();
            }
    }
}
