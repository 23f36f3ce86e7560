// Stand-in for the Facebook SDK (com.facebook): no Facebook here; no account is signed in.
// Only the type: no one is signed in, so no token is ever made.
package com.facebook;

public final class AccessToken {

    private AccessToken() {
    }
}
