package com.ralririx.ralririx.util;

import java.util.List;

/** The words a search keeps out of the recent searches: StorageUtils.pendingPaths under the name SearchFragment uses. */
public class SearchWords {
    public static List<String> builtInWords = StorageUtils.pendingPaths;
}
