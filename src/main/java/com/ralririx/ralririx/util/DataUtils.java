package com.ralririx.ralririx.util;

import java.util.List;

// Small list helpers of the app's data code.
public class DataUtils {

    // The ids as an array, for Arrays.toString when a request sends them as one text "[a, b, …]".
    public static String[] toArray(List<String> list) {
        return list.toArray(new String[0]);
    }
}
