package com.ralririx.ralririx.core.user;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ralririx.ralririx.base.App;
import com.ralririx.ralririx.data.bean.LoginResponse;
import com.ralririx.ralririx.mvc.model.UserInfo;

/**
 * The signed-in user, kept in prefs as JSON (also called UserSession and UserInfoManager in the
 * sources). A new install is signed out: no user, not VIP.
 */
public class UserManager {
    private static final String KEY_USER = "user_manager_user";
    private static final String KEY_LOGGED_IN = "user_manager_logged_in";
    private static final String KEY_SYNC = "user_manager_sync";
    private static final UserManager INSTANCE = new UserManager();
    private static final Gson gson = new Gson();
    private static UserInfo user;

    // Plain values the screens hand over; nothing in the sources reads them back.
    private static int state;
    private static int searchSource;
    private static String inviteCode;
    private static boolean guest;
    private static boolean subscriptionChecked;

    public static UserManager getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(App.getContext());
    }

    public static boolean isLoggedIn() {
        return prefs().getBoolean(KEY_LOGGED_IN, false);
    }

    public static boolean isLogin() {
        return isLoggedIn();
    }

    // A signed-out user still has a user record: the billing syncs read and fill its subscription fields.
    public static UserInfo getUser() {
        if (user == null) {
            String json = prefs().getString(KEY_USER, null);
            if (!TextUtils.isEmpty(json)) {
                user = gson.fromJson(json, UserInfo.class);
            } else {
                user = new UserInfo();
            }
        }
        return user;
    }

    public static UserInfo getUserInfo() {
        return getUser();
    }

    public static UserInfo getCurrentUser() {
        return getUser();
    }

    public static String getUserId() {
        return isLoggedIn() ? getUser().uid : "0";
    }

    // Saves the user; with a login response it also marks the user signed in
    // (billing syncs call it with null to update the stored user only).
    public static void saveUser(LoginResponse loginResponse, UserInfo userInfo) {
        user = userInfo;
        if (loginResponse == null) {
            subscriptionChecked = true;
        }
        SharedPreferences.Editor editor = prefs().edit().putString(KEY_USER, gson.toJson(userInfo));
        if (loginResponse != null) {
            editor.putBoolean(KEY_LOGGED_IN, true);
        }
        editor.apply();
    }

    public static void saveLogin(LoginResponse loginResponse, UserInfo userInfo) {
        saveUser(loginResponse, userInfo);
    }

    public static void logout(boolean logout) {
        if (logout) {
            user = null;
            prefs().edit().remove(KEY_USER).putBoolean(KEY_LOGGED_IN, false).apply();
        }
    }

    public static void setLoggedOut(boolean loggedOut) {
        logout(loggedOut);
    }

    // The server's "logout" flag on a reply: "1" signs the user out.
    public static void setLogout(String logout) {
        logout(TextUtils.equals(logout, "1"));
    }

    public static void saveLogout(String logout) {
        setLogout(logout);
    }

    public static boolean isVip() {
        return isLoggedIn() && getUser().val == 1;
    }

    public static boolean isSubscribed() {
        return isVip();
    }

    public static boolean isMaster() {
        return isLoggedIn() && TextUtils.equals(getUser().master, "1");
    }

    public static boolean isFamilyOwner() {
        return isMaster();
    }

    public static boolean useAltMasterIcon() {
        return false;
    }

    // No subscription error or ban is recorded for the user in the sources.
    public static boolean hasSubError() {
        return false;
    }

    public static boolean isSubError() {
        return hasSubError();
    }

    public static boolean isBanned() {
        return false;
    }

    // Whether the user's lists are synced with the server (the sign-in reply's msync).
    private static void setSync(boolean on) {
        prefs().edit().putBoolean(KEY_SYNC, on).apply();
    }

    public static boolean isSync() {
        return prefs().getBoolean(KEY_SYNC, false);
    }

    public static void enableSync() {
        setSync(true);
    }

    public static void syncOn() {
        setSync(true);
    }

    public static void applySyncOn() {
        setSync(true);
    }

    public static void handleSyncEnabled() {
        setSync(true);
    }

    public static void clearSync() {
        setSync(true);
    }

    public static void syncFromServer() {
        setSync(true);
    }

    public static void disableSync() {
        setSync(false);
    }

    public static void syncOff() {
        setSync(false);
    }

    public static void applySyncOff() {
        setSync(false);
    }

    public static void handleSyncDisabled() {
        setSync(false);
    }

    public static void applySync() {
        setSync(false);
    }

    public static void syncToServer() {
        setSync(false);
    }

    public static void setState(int value) {
        state = value;
    }

    public static void setSearchSource(int value) {
        searchSource = value;
    }

    public static void setInviteCode(String code) {
        inviteCode = code;
    }

    public static void setGuest(boolean value) {
        guest = value;
    }

    // Whether the subscription state has been synced from the store / server since start.
    public static boolean hasCheckedSubscription() {
        return subscriptionChecked;
    }
}
