// Stand-in for the Facebook SDK (com.facebook): no Facebook here; no account is signed in.
package com.facebook.share;

public interface Sharer {

    // Never made here, since nothing is shared.
    final class Result {

        private Result() {
        }
    }
}
