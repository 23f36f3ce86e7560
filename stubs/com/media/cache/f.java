// Stand-in for the app's private media cache library (com.media.cache, not served by any registry): own small
// replacement. com.media.cache.f keeps the library's obfuscated name as the app's code names it: the cache manager
// (f.l() = the instance, m(config) = install the configuration), and f.f_2 the builder of the configuration
// (com.media.cache.d). No caller downloads through it; the com.android.player local proxy reads the configuration.
package com.media.cache;

import android.content.Context;

import java.io.File;

public class f {

    private static f instance;
    private volatile d config;

    public static synchronized f l() {
        if (instance == null) {
            instance = new f();
        }
        return instance;
    }

    public void m(d config) {
        if (config.cacheRoot != null && !config.cacheRoot.exists()) {
            config.cacheRoot.mkdirs();
        }
        this.config = config;
    }

    /** The installed configuration, or null before m(config). */
    public d getConfig() {
        return config;
    }

    public static class f_2 {

        private File cacheRoot;
        private int connectTimeoutMs = 8000;
        private int readTimeoutMs = 8000;
        private boolean keyByUrl = true;
        private int retryCount = 3;
        private boolean ignoreCacheErrors = true;

        public f_2(Context context) {
            cacheRoot = context.getCacheDir();
        }

        /** Root folder of the cache. */
        public f_2 d(File cacheRoot) {
            this.cacheRoot = cacheRoot;
            return this;
        }

        /** Key a single-file cache by its URL (true) or by the file prefix (false). */
        public f_2 l(boolean keyByUrl) {
            this.keyByUrl = keyByUrl;
            return this;
        }

        /** The socket timeout is not kept: the ExoPlayer HTTP source has only connect and read timeouts. */
        public f_2 k(int connectTimeoutMs, int readTimeoutMs, int socketTimeoutMs) {
            this.connectTimeoutMs = connectTimeoutMs;
            this.readTimeoutMs = readTimeoutMs;
            return this;
        }

        /** Retries of a failed load. */
        public f_2 f(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        /** Go on without the cache when it fails. */
        public f_2 i(boolean ignoreCacheErrors) {
            this.ignoreCacheErrors = ignoreCacheErrors;
            return this;
        }

        public d b() {
            return new d(cacheRoot, connectTimeoutMs, readTimeoutMs, keyByUrl, retryCount, ignoreCacheErrors);
        }
    }
}
