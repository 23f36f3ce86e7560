// Stand-in for the app's private player library (com.android.player, not served by any registry): own small
// replacement over ExoPlayer 2.19.1. ProxyCache is the "local proxy" of one URL: what the player loads goes through a
// CacheDataSource into a SimpleCache on disk, and the cache progress is reported to a CacheListener once a second.
package com.android.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.ContentMetadata;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class ProxyCache {

    public interface CacheListener {

        /** The URL can't be cached; the listener plays it directly. */
        void onFallbackUrl(ProxyCache cache, String url);

        void onCacheFinished(ProxyCache cache);

        /** percent of the media held on disk (or buffered, for streams); size = bytes cached or fetched. */
        void onCacheProgress(ProxyCache cache, int percent, long size);

        /** rate = bytes fetched per second. */
        void onCacheRateChanged(ProxyCache cache, float rate);

        void onCacheMessage(ProxyCache cache, String message);
    }

    private static final long MAX_CACHE_BYTES = 1024L * 1024 * 1024;
    private static final long PROGRESS_INTERVAL_MS = 1000;
    /** One SimpleCache per folder for the life of the process (a folder can be opened only once). */
    private static final Map<String, SimpleCache> CACHES = new HashMap<>();

    private final String url;
    /** Cache key of a single-file media; null for streams (DASH/HLS/SS), whose parts are keyed by their URLs. */
    private final String key;
    private final CacheListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AtomicLong fetchedBytes = new AtomicLong();
    private Cache cache;
    private ExoPlayer player;
    private long lastFetchedBytes;

    private final TransferListener fetchCounter = new TransferListener() {
        @Override
        public void onTransferInitializing(DataSource source, DataSpec dataSpec, boolean isNetwork) {
        }

        @Override
        public void onTransferStart(DataSource source, DataSpec dataSpec, boolean isNetwork) {
        }

        @Override
        public void onBytesTransferred(DataSource source, DataSpec dataSpec, boolean isNetwork, int bytesTransferred) {
            if (isNetwork) {
                fetchedBytes.addAndGet(bytesTransferred);
            }
        }

        @Override
        public void onTransferEnd(DataSource source, DataSpec dataSpec, boolean isNetwork) {
        }
    };

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (player == null) {
                return;
            }
            long length = key == null ? -1 : ContentMetadata.getContentLength(cache.getContentMetadata(key));
            long fetched = fetchedBytes.get();
            long size;
            int percent;
            if (length > 0) {
                size = cache.getCachedBytes(key, 0, length);
                percent = (int) (size * 100 / length);
            } else {
                size = fetched;
                percent = player.getBufferedPercentage();
            }
            if (listener != null) {
                listener.onCacheRateChanged(ProxyCache.this, (fetched - lastFetchedBytes) * 1000f / PROGRESS_INTERVAL_MS);
                listener.onCacheProgress(ProxyCache.this, percent, size);
            }
            lastFetchedBytes = fetched;
            if (percent >= 100) {
                if (listener != null) {
                    listener.onCacheFinished(ProxyCache.this);
                }
                return;
            }
            handler.postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };

    ProxyCache(String url, String key, CacheListener listener) {
        this.url = url;
        this.key = key;
        this.listener = listener;
    }

    /** Opens the cache folder. When it can't be used, the listener is told to play the URL directly. */
    boolean open(Context context, File dir) {
        try {
            synchronized (CACHES) {
                SimpleCache simpleCache = CACHES.get(dir.getAbsolutePath());
                if (simpleCache == null) {
                    simpleCache = new SimpleCache(dir, new LeastRecentlyUsedCacheEvictor(MAX_CACHE_BYTES));
                    CACHES.put(dir.getAbsolutePath(), simpleCache);
                }
                simpleCache.checkInitialization();
                cache = simpleCache;
            }
            return true;
        } catch (Exception e) {
            if (listener != null) {
                listener.onCacheMessage(this, String.valueOf(e.getMessage()));
                listener.onFallbackUrl(this, url);
            }
            return false;
        }
    }

    /** The upstream wrapped so that what it loads is written to (and later read from) the cache. */
    DataSource.Factory wrap(final DataSource.Factory upstream, boolean ignoreCacheErrors) {
        CacheDataSource.Factory factory = new CacheDataSource.Factory()
                .setCache(cache)
                .setUpstreamDataSourceFactory(() -> {
                    DataSource source = upstream.createDataSource();
                    source.addTransferListener(fetchCounter);
                    return source;
                });
        if (key != null) {
            factory.setCacheKeyFactory(dataSpec -> key);
        }
        if (ignoreCacheErrors) {
            factory.setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
        }
        return factory;
    }

    void start(ExoPlayer player) {
        this.player = player;
        handler.removeCallbacks(progressTask);
        handler.post(progressTask);
    }

    void stop() {
        handler.removeCallbacks(progressTask);
        player = null;
    }
}
