/*
 * Turns a count into a short display string: below 1000 it prints the plain digits, and larger
 * values are scaled to thousands, millions or billions with a suffix text from StringDecoder. The
 * two count methods share the same range tests, and formatThousands gives text only from 10000 up.
 */
package com.ralririx.ralririx.util;

import android.content.Context;

import java.util.Locale;

public class CountFormatter {
    /**
     * The ranges don't overlap, so exactly one branch sets the result. Negative values fall under
     * value < 1000 and print as plain digits. In the thousands range, whole-number division drops
     * the remainder: 1999 gives "1" followed by the suffix.
     */
    public static String formatCount(long value) {
        String result = "";
        if (value >= 1000 && value < 1000000) {
            result = value / 1000 + StringDecoder.getInstance().getText(507);
        }
        if (value < 1000) {
            result = value + "";
        }
        if (value >= 1000000 && value < 1000000000) {
            result = StringFormatUtil.formatDecimal(Locale.ENGLISH, "", (double) value / 1000000) + " " + StringDecoder.getInstance().getText(506);
        }
        if (value >= 1000000000) {
            result = StringFormatUtil.formatDecimal(Locale.ENGLISH, "", (double) value / 1000000000) + " " + StringDecoder.getInstance().getText(625);
        }
        return result;
    }

    /**
     * Gives the same output as formatCount for every value; the context argument is not read.
     */
    public static String formatCountWithContext(Context context, long value) {

        String result = "";
        if (value >= 1000 && value < 1000000) {
            result = value / 1000 + StringDecoder.getInstance().getText(507);
        }
        if (value < 1000) {
            result = value + "";
        }
        if (value >= 1000000 && value < 1000000000) {
            result = StringFormatUtil.formatDecimal(Locale.ENGLISH, "", (double) value / 1000000) + " " + StringDecoder.getInstance().getText(506);
        }
        if (value >= 1000000000) {
            result = StringFormatUtil.formatDecimal(Locale.ENGLISH, "", (double) value / 1000000000) + " " + StringDecoder.getInstance().getText(625);
        }
        return result;
    }


    /**
     * Returns an empty string below 10000. At or above it, the value is divided by 1000 with
     * truncation and the suffix is added, so 25300 gives "25" plus the suffix and 9999 gives "".
     */
    public static String formatThousands(long value) {
        String result = "";
        if (value >= 10000) {
            result = value / 1000 + StringDecoder.getInstance().getText(507);
        }
        return result;
    }

}
