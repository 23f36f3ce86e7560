// Stand-in for the Facebook SDK (com.facebook): no Facebook here; no account is signed in.
// Nothing is shared (see ShareDialog), so the link is not kept.
package com.facebook.share.model;

import android.net.Uri;

public final class ShareLinkContent {

    private ShareLinkContent() {
    }

    public static final class Builder {

        public Builder setContentUrl(Uri contentUrl) {
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent();
        }
    }
}
