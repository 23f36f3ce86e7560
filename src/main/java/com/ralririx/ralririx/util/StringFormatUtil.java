package com.ralririx.ralririx.util;

import android.util.Patterns;

import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;

/**
 * String.format under the names the sources use (also called FormatUtils and NumberFormatter).
 */
public class StringFormatUtil {

    public static String format(String format, Object... args) {
        return String.format(format, args);
    }

    public static String format(Locale locale, String format, Object... args) {
        return String.format(locale, format, args);
    }

    public static String formatDecimal(Locale locale, String format, Object... args) {
        return String.format(locale, format, args);
    }

    public static String formatText(String format, Object... args) {
        return String.format(format, args);
    }

    public static String combine(String format, Object... args) {
        return String.format(format, args);
    }

    public static String c(String format, Object... args) {
        return String.format(format, args);
    }

    public static ArrayList<String> extractUrls(String text) {
        ArrayList<String> urls = new ArrayList<>();
        if (text == null) {
            return urls;
        }
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        while (matcher.find()) {
            urls.add(matcher.group());
        }
        return urls;
    }
}
