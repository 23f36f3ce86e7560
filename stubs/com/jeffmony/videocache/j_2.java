// Stand-in for the video cache library the app names com.jeffmony.videocache (JeffVideoCache, not served by any
// registry): own small replacement. j_2 keeps the obfuscated name as the app's code names it: the video cache manager,
// l() = the instance, P(url, headers, extra) = start pre-caching the start of a video, z(url) = stop that task.
// The first PRELOAD_BYTES of the video are fetched with ExoPlayer 2.19.1's DefaultHttpDataSource into its SimpleCache in
// the app's cache folder; a video.player.core VideoPlayer with the cache enabled plays through the same cache (getCache).
package com.jeffmony.videocache;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheWriter;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class j_2 {

    private static final long PRELOAD_BYTES = 2L * 1024 * 1024;
    private static final long MAX_CACHE_BYTES = 512L * 1024 * 1024;
    private static final String CACHE_DIR = "video-cache";

    private static j_2 instance;

    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Map<String, Task> tasks = new HashMap<>();
    private Cache cache;

    public static synchronized j_2 l() {
        if (instance == null) {
            instance = new j_2();
        }
        return instance;
    }

    /** The disk cache of the videos (created on first use in the app's cache folder). */
    public synchronized Cache getCache(Context context) {
        if (cache == null) {
            cache = new SimpleCache(new File(context.getApplicationContext().getCacheDir(), CACHE_DIR), new LeastRecentlyUsedCacheEvictor(MAX_CACHE_BYTES));
        }
        return cache;
    }

    /** Starts pre-caching the start of url (once per url while its task runs). extraParams are not used. */
    public synchronized void P(String url, Map<String, String> headers, Map<String, Object> extraParams) {
        if (url == null || url.isEmpty() || tasks.containsKey(url)) {
            return;
        }
        Task task = new Task(url, headers == null ? Collections.<String, String>emptyMap() : headers);
        tasks.put(url, task);
        executor.execute(task);
    }

    /** Stops the pre-caching task of url; what it has cached stays. */
    public synchronized void z(String url) {
        Task task = tasks.remove(url);
        if (task != null) {
            task.cancel();
        }
    }

    private synchronized void finished(Task task) {
        if (tasks.get(task.url) == task) {
            tasks.remove(task.url);
        }
    }

    private static Context applicationContext() throws Exception {
        return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
    }

    private final class Task implements Runnable {

        final String url;
        final Map<String, String> headers;
        private boolean cancelled;
        private CacheWriter writer;

        Task(String url, Map<String, String> headers) {
            this.url = url;
            this.headers = headers;
        }

        @Override
        public void run() {
            try {
                Cache videoCache = getCache(applicationContext());
                DataSpec dataSpec = new DataSpec.Builder()
                        .setUri(url)
                        .setLength(PRELOAD_BYTES)
                        .setHttpRequestHeaders(headers)
                        .build();
                CacheDataSource cacheDataSource = new CacheDataSource.Factory()
                        .setCache(videoCache)
                        .setUpstreamDataSourceFactory(new DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true))
                        .createDataSourceForDownloading();
                synchronized (this) {
                    if (cancelled) {
                        return;
                    }
                    writer = new CacheWriter(cacheDataSource, dataSpec, null, null);
                }
                writer.cache();
            } catch (Exception ignored) {
                // Stopped, or the network failed: the player loads the video itself.
            } finally {
                finished(this);
            }
        }

        synchronized void cancel() {
            cancelled = true;
            if (writer != null) {
                writer.cancel();
            }
        }
    }
}
