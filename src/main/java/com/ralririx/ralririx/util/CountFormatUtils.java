/*
 * Turns a count into a short label: values under a thousand stay as digits, and larger ones are
 * divided down and joined to a suffix string from StringResources. NumberFormatter formats the
 * decimal forms in an English locale.
 */
package com.ralririx.ralririx.util;

import android.content.Context;

import java.util.Locale;

public class CountFormatUtils {

    
    /**
     * 按千、百万、十亿缩写计数
     *
     * @param number
     *
     * @return
     */
    public static String formatCount(long number) {
        Locale locale = Locale.ENGLISH;
        String countString = "";
        // Integer division truncates, so 1999 gives "1" followed by string 507, with no decimal
        // part and no space.
        if (number >= 1000 && number < 1000000) {
            countString = (number / 1000) + StringResources.getInstance().getString(507);
        }
        // Zero and negative numbers also land here and are printed as plain digits.
        if (number < 1000) {
            countString = number + "";
        }
        if (number >= 1000000 && number < 1000000000) {
            // Dividing as a double means 2,500,000 passes 2.5 to NumberFormatter, and this suffix
            // is spaced, unlike the thousands one.
            countString = NumberFormatter.format(locale, "", (double) number / 1000000) + " " + StringResources.getInstance().getString(506);
        }
        if (number >= 1000000000) {
            countString = NumberFormatter.format(locale, "", (double) number / 1000000000) + " " + StringResources.getInstance().getString(625);
        }
        return countString;
    }
    
    public static String formatCountWithContext(Context context, long number) {
        Locale locale = Locale.ENGLISH;
        String countString = "";
        // These ranges and strings match formatCount's.
        if (number >= 1000 && number < 1000000) {
            countString = (number / 1000) + StringResources.getInstance().getString(507);
        }
        if (number < 1000) {
            countString = number + "";
        }
        if (number >= 1000000 && number < 1000000000) {
            countString = NumberFormatter.format(locale, "", (double) number / 1000000) + " " + StringResources.getInstance().getString(506);
        }
        if (number >= 1000000000) {
            countString = NumberFormatter.format(locale, "", (double) number / 1000000000) + " " + StringResources.getInstance().getString(625);
        }
        return countString;
    }
    
    
    /**
     * 只缩写一万及以上的计数，其余返回空串
     *
     * @param number
     *
     * @return
     */
    public static String formatCountShort(long number) {
        String countString = "";
        // Below ten thousand the result stays empty, and 25,400 gives "25" plus string 507,
        // truncated.
        if (number >= 10000) {
            countString = (number / 1000) + StringResources.getInstance().getString(507);
        }
        return countString;
    }
}
