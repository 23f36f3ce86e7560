package com.ralririx.ralririx.util;

import java.util.List;

// Small list helpers of the app's data code.
public class DataUtils {

    // The ids as an array, for Arrays.toString when a request sends them as one text "[a, b, …]".
    public static String[] toArray(List<String> list) {
        return list.toArray(new String[0]);
    }

    // The entries reordered for a grid of `rows` rows filled column by column (the home feed's banner rows).
    public static <T> List<T> groupList(List<T> list, int rows) {
        List<T> out = new java.util.ArrayList<>();
        for (int r = 0; r < rows; r++) {
            for (int i = r; i < list.size(); i += rows) {
                out.add(list.get(i));
            }
        }
        return out;
    }
}
