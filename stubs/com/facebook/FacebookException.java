// Stand-in for the Facebook SDK (com.facebook): no Facebook here; no account is signed in.
package com.facebook;

public class FacebookException extends RuntimeException {
}
