package com.ralririx.ralririx.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Colours parts of a text (also called SpanUtil and DialogUtil in the sources).
 */
public class SpanUtils {

    // Colours each of the given words where it occurs in the text.
    public static SpannableString highlight(int color, String text, String... words) {
        SpannableString span = new SpannableString(text);
        for (String word : words) {
            if (word == null || word.isEmpty()) {
                continue;
            }
            int start = text.indexOf(word);
            if (start >= 0) {
                span.setSpan(new ForegroundColorSpan(color), start, start + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return span;
    }

    public static SpannableString colorize(int color, String text, String word) {
        return highlight(color, text, new String[]{word});
    }

    public static SpannableString buildColoredSpan(int color, String text, String word) {
        return colorize(color, text, word);
    }

    public static SpannableString buildSpan(int color, String text, String word) {
        return colorize(color, text, word);
    }
}
