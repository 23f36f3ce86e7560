// Stand-in for the Facebook SDK (com.facebook): no Facebook here; no account is signed in.
package com.facebook;

public class GraphResponse {
    private final FacebookRequestError error;

    GraphResponse(FacebookRequestError error) {
        this.error = error;
    }

    public FacebookRequestError getError() {
        return error;
    }

    @Override
    public String toString() {
        return "{Response: error: " + error + "}";
    }
}
