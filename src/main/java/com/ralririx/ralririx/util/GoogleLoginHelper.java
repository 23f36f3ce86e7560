package com.ralririx.ralririx.util;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;

/**
 * Google sign-in for the account screens: signIn() opens the Google account picker for a result,
 * and the screen hands the result intent back to getAccount() (null when no account was chosen).
 */
public class GoogleLoginHelper {
    private final Activity activity;
    private final GoogleSignInClient client;

    private GoogleLoginHelper(Activity activity) {
        this.activity = activity;
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        client = GoogleSignIn.getClient(activity, options);
    }

    public static GoogleLoginHelper create(Activity activity) {
        return new GoogleLoginHelper(activity);
    }

    public static GoogleLoginHelper getInstance(Activity activity) {
        return create(activity);
    }

    public boolean isSignedIn() {
        return GoogleSignIn.getLastSignedInAccount(activity) != null;
    }

    public void signOut() {
        client.signOut();
    }

    public void signIn(int requestCode) {
        activity.startActivityForResult(client.getSignInIntent(), requestCode);
    }

    public void startSignIn(int requestCode) {
        signIn(requestCode);
    }

    public GoogleSignInAccount getAccount(Intent data) {
        try {
            return GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
        } catch (ApiException e) {
            return null;
        }
    }

    public GoogleSignInAccount getAccountFromIntent(Intent data) {
        return getAccount(data);
    }

    public GoogleSignInAccount getSignInAccount(Intent data) {
        return getAccount(data);
    }

    public GoogleSignInAccount getSignedInAccount(Intent data) {
        return getAccount(data);
    }
}
