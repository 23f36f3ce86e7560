// Stand-in for the app's private media cache library (com.media.cache, not served by any registry): own small
// replacement. com.media.cache.d keeps the library's obfuscated name as the app's code names it: the cache
// configuration built by com.media.cache.f.f_2 and installed with com.media.cache.f.l().m(config). It is read by the
// com.android.player local proxy (play while caching).
package com.media.cache;

import java.io.File;

public class d {

    /** Root folder; the local proxy caches in a hidden folder under it. */
    public final File cacheRoot;
    public final int connectTimeoutMs;
    public final int readTimeoutMs;
    /** Key a single-file cache by its URL (true) or by the file prefix of com.media.cache.l.d (false). */
    public final boolean keyByUrl;
    /** Retries of a failed load before the player reports an error. */
    public final int retryCount;
    /** On a cache read/write error, go on from the network without the cache. */
    public final boolean ignoreCacheErrors;

    d(File cacheRoot, int connectTimeoutMs, int readTimeoutMs, boolean keyByUrl, int retryCount, boolean ignoreCacheErrors) {
        this.cacheRoot = cacheRoot;
        this.connectTimeoutMs = connectTimeoutMs;
        this.readTimeoutMs = readTimeoutMs;
        this.keyByUrl = keyByUrl;
        this.retryCount = retryCount;
        this.ignoreCacheErrors = ignoreCacheErrors;
    }
}
