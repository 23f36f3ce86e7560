package com.ralririx.ralririx.core.common;

import android.text.TextUtils;
import android.util.Patterns;

/**
 * Checks of what the user typed on the sign-in screens (also called AccountValidator in the sources).
 */
public class InputValidator {
    private static final int MIN_PASSWORD_LENGTH = 6;

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isValid(String email) {
        return isValidEmail(email);
    }

    public static boolean isValidPassword(String password) {
        return password != null && password.length() >= MIN_PASSWORD_LENGTH;
    }
}
