// Stand-in for the Facebook SDK (com.facebook): no Facebook here; no account is signed in.
// The type of GraphResponse.getError().
package com.facebook;

public final class FacebookRequestError {
    private final String errorMessage;

    FacebookRequestError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return "{FacebookRequestError: " + errorMessage + "}";
    }
}
