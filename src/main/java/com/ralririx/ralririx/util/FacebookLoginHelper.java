package com.ralririx.ralririx.util;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class FacebookLoginHelper {
    private Activity activity;
    private LoginCallback callback;
    private CallbackManager callbackManager;

    public FacebookLoginHelper(Activity act, CallbackManager callbackManager) {
        activity = act;
        this.callbackManager = callbackManager;
    }

    public static void logOut2() {
        LoginManager.getInstance().logOut();
    }

    public void login() {
        List<String> permissionNeeds = Arrays.asList(new String[]{});
        LoginManager.getInstance().logInWithReadPermissions(activity, permissionNeeds);
        registerCallback2(callbackManager);
    }

    public void registerCallback2(CallbackManager callbackManager) {
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                GraphRequest request = GraphRequest.newMeRequest(
                        loginResult.getAccessToken(),
                        (object, response) -> {
                            GraphResponse graphResponse = response;
                            if (graphResponse.getError() != null) {
                                if (callback != null) {
                                    callback.onResponseError(object, graphResponse);
                                }
                            } else {
                                if (callback != null) {
                                    callback.onResponse(object, graphResponse);
                                }
                            }
                        });
                Bundle parameters = new Bundle();
                parameters.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                request.setParameters(parameters);

                request.executeAsync();
            }

            // For login operation cancel callback.
            @Override
            public void onCancel() {
            }

            // Some exception while logining.
            @Override
            public void onError(FacebookException error) {
                if (callback != null) {
                    callback.onException(error);
                }
            }
        });
    }

    public void setCallback(LoginCallback callback) {
        this.callback = callback;
    }

    public interface LoginCallback {
        void onResponseError(JSONObject object, GraphResponse response);

        void onResponse(JSONObject object, GraphResponse response);

        void onException(FacebookException exception);
    }


}
