// Stand-in for the app's private media cache library (com.media.cache, not served by any registry): own small
// replacement. com.media.cache.l.d keeps the library's obfuscated name as the app's code names it: l(prefix) sets the
// file prefix of the video being cached (MovieDataManager.setupVideoCache), which the com.android.player local proxy
// uses as the cache key of a single-file video.
package com.media.cache.l;

public class d {

    private static volatile String filePrefix;

    public static void l(String prefix) {
        filePrefix = prefix;
    }

    public static String getFilePrefix() {
        return filePrefix;
    }
}
