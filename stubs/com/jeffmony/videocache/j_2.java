// Stand-in for the video cache library the app names com.jeffmony.videocache (JeffVideoCache, not served by any
// registry): own small replacement. j_2 keeps the obfuscated name as the app's code names it: the video cache manager,
// l() = the instance, P(url, headers, extra) = start pre-caching the start of a video, z(url) = stop that task.
// The first PRELOAD_BYTES of the video are fetched through OkHttp into an ExoPlayer 2.19.1 SimpleCache in the app's
// cache folder; a video.player.core VideoPlayer with the cache enabled plays through the same cache (getCache).
package com.jeffmony.videocache;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.BaseDataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheWriter;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class j_2 {

    private static final long PRELOAD_BYTES = 2L * 1024 * 1024;
    private static final long MAX_CACHE_BYTES = 512L * 1024 * 1024;
    private static final String CACHE_DIR = "video-cache";

    private static j_2 instance;

    private final OkHttpClient client = new OkHttpClient();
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
        private OkHttpDataSource source;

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
                        .setUpstreamDataSourceFactory(() -> {
                            OkHttpDataSource okHttpDataSource = new OkHttpDataSource(client);
                            synchronized (Task.this) {
                                source = okHttpDataSource;
                            }
                            return okHttpDataSource;
                        })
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
            if (source != null) {
                source.cancelCall();
            }
        }
    }

    /** ExoPlayer DataSource over OkHttp: a GET of the DataSpec's range with its request headers. */
    private static final class OkHttpDataSource extends BaseDataSource {

        private final OkHttpClient client;
        private volatile Call call;
        private Uri uri;
        private InputStream stream;
        private long bytesRemaining;
        private boolean opened;

        OkHttpDataSource(OkHttpClient client) {
            super(true);
            this.client = client;
        }

        void cancelCall() {
            Call current = call;
            if (current != null) {
                current.cancel();
            }
        }

        @Override
        public long open(DataSpec dataSpec) throws IOException {
            uri = dataSpec.uri;
            transferInitializing(dataSpec);
            Request.Builder request = new Request.Builder().url(uri.toString());
            for (Map.Entry<String, String> header : dataSpec.httpRequestHeaders.entrySet()) {
                request.header(header.getKey(), header.getValue());
            }
            if (dataSpec.position != 0 || dataSpec.length != C.LENGTH_UNSET) {
                String range = "bytes=" + dataSpec.position + "-";
                if (dataSpec.length != C.LENGTH_UNSET) {
                    range += dataSpec.position + dataSpec.length - 1;
                }
                request.header("Range", range);
            }
            call = client.newCall(request.build());
            Response response = call.execute();
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                response.close();
                throw new IOException("HTTP " + response.code() + " for " + uri);
            }
            stream = body.byteStream();
            long contentLength = body.contentLength();
            if (response.code() == 200 && dataSpec.position > 0) {
                // The server ignored the range: skip to the position.
                long toSkip = dataSpec.position;
                while (toSkip > 0) {
                    long skipped = stream.skip(toSkip);
                    if (skipped <= 0) {
                        throw new IOException("Short body for " + uri);
                    }
                    toSkip -= skipped;
                }
                if (contentLength != -1) {
                    contentLength -= dataSpec.position;
                }
            }
            if (dataSpec.length != C.LENGTH_UNSET) {
                bytesRemaining = contentLength == -1 ? dataSpec.length : Math.min(dataSpec.length, contentLength);
            } else {
                bytesRemaining = contentLength == -1 ? C.LENGTH_UNSET : contentLength;
            }
            opened = true;
            transferStarted(dataSpec);
            return bytesRemaining;
        }

        @Override
        public int read(byte[] buffer, int offset, int length) throws IOException {
            if (length == 0) {
                return 0;
            }
            if (bytesRemaining == 0) {
                return C.RESULT_END_OF_INPUT;
            }
            int toRead = bytesRemaining == C.LENGTH_UNSET ? length : (int) Math.min(length, bytesRemaining);
            int read = stream.read(buffer, offset, toRead);
            if (read == -1) {
                return C.RESULT_END_OF_INPUT;
            }
            if (bytesRemaining != C.LENGTH_UNSET) {
                bytesRemaining -= read;
            }
            bytesTransferred(read);
            return read;
        }

        @Override
        public Uri getUri() {
            return uri;
        }

        @Override
        public void close() throws IOException {
            try {
                if (stream != null) {
                    stream.close();
                }
            } finally {
                stream = null;
                call = null;
                if (opened) {
                    opened = false;
                    transferEnded();
                }
            }
        }
    }
}
