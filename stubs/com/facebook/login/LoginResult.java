// Stand-in for the Facebook SDK (com.facebook): no Facebook here; no account is signed in.
// Never made here, since no login succeeds.
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginResult {
    private final AccessToken accessToken;

    private LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
