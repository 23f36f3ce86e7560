package com.ralririx.ralririx.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.format.Formatter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

import com.ralririx.ralririx.base.App;

import java.util.Locale;

/**
 * The app context and its resources for code that has no context at hand
 * (also called AppContextHolder, ResourceUtil, ResUtil(s) and UiUtils in the sources).
 */
public class AppContext {

    public static Context getContext() {
        return App.getContext();
    }

    public static Context getAppContext() {
        return App.getContext();
    }

    public static Context get() {
        return App.getContext();
    }

    public static Context getResource() {
        return App.getContext();
    }

    public static String getPackageName() {
        return App.getContext().getPackageName();
    }

    public static String getString(int resId) {
        return App.getContext().getString(resId);
    }

    public static String p(int resId) {
        return getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(App.getContext(), resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(App.getContext(), resId);
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }

    public static String formatSize(long bytes) {
        return Formatter.formatFileSize(App.getContext(), bytes);
    }

    public static String formatSpeed(long bytesPerSecond) {
        return Formatter.formatFileSize(App.getContext(), bytesPerSecond) + "/s";
    }

    // A store price such as "$4.99" or "4,99 €": the symbol is what is not part of the number.
    public static String getCurrencySymbol(String price) {
        return price == null ? "" : price.replaceAll("[\\d.,\\s]", "");
    }

    public static String getCurrency(String price) {
        return getCurrencySymbol(price);
    }

    public static double parsePrice(String price) {
        String number = price.replaceAll("[^\\d.,]", "");
        if (number.contains(",") && !number.contains(".")) {
            number = number.replace(',', '.');
        } else {
            number = number.replace(",", "");
        }
        return Double.parseDouble(number);
    }

    public static double parseAmount(String price) {
        return parsePrice(price);
    }

    public static void hideKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(Activity activity, View view) {
        hideKeyboard(activity, view);
    }

    public static void showKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static App getApp() {
        return App.getInstance();
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static boolean isActivityActive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    // Whether the app has a resumed activity.
    public static boolean isForeground(Activity activity) {
        return App.currentActivity != null;
    }
}
