// Stand-in for the app's private player library (com.android.player, not served by any registry): own small
// replacement over ExoPlayer 2.19.1. VideoPlayer wraps one ExoPlayer: it builds the media source by content type
// (DASH/HLS/SmoothStreaming/progressive, Util.inferContentType) for a local file or an http(s) URL, and its
// "local proxy" plays a URL while caching it to disk (ProxyCache; folder and options from com.media.cache).
package com.android.player;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.util.Util;

import java.io.File;

public class VideoPlayer {

    private static final String PROXY_CACHE_DIR = ".proxy";

    private final Context context;
    private final ExoPlayer exoPlayer;
    private final PlayerConfig config;
    private final TransferListener transferListener;
    protected final DefaultHttpDataSource.Factory httpDataSourceFactory;
    /** A cache that setDataSource plays http(s) media through; null plays them directly. */
    protected Cache cache;
    private MediaSource mediaSource;
    private boolean sourceChanged;
    private ProxyCache.CacheListener cacheListener;
    private ProxyCache proxyCache;

    public VideoPlayer(Context context, PlayerType type, PlayerConfig config, TransferListener transferListener, String userAgent, RenderersFactory renderersFactory) {
        this.context = context.getApplicationContext();
        this.config = config;
        this.transferListener = transferListener;
        httpDataSourceFactory = new DefaultHttpDataSource.Factory()
                .setUserAgent(userAgent)
                .setAllowCrossProtocolRedirects(true);
        ExoPlayer.Builder builder = new ExoPlayer.Builder(context, renderersFactory);
        if (com.android.player.e.a.y > 0) {
            int preloadMs = Math.min(com.android.player.e.a.y * 1000, DefaultLoadControl.DEFAULT_MIN_BUFFER_MS);
            builder.setLoadControl(new DefaultLoadControl.Builder()
                    .setBufferDurationsMs(DefaultLoadControl.DEFAULT_MIN_BUFFER_MS, DefaultLoadControl.DEFAULT_MAX_BUFFER_MS,
                            preloadMs, Math.max(preloadMs, DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS))
                    .build());
        }
        exoPlayer = builder.build();
    }

    public ExoPlayer getPlayer() {
        return exoPlayer;
    }

    public ExoPlayer getExoPlayer() {
        return exoPlayer;
    }

    public void addListener(Player.Listener listener) {
        exoPlayer.addListener(listener);
    }

    public void removeListener(Player.Listener listener) {
        exoPlayer.removeListener(listener);
    }

    public void addAnalyticsListener(AnalyticsListener listener) {
        exoPlayer.addAnalyticsListener(listener);
    }

    public void setOnLocalProxyCacheListener(ProxyCache.CacheListener listener) {
        cacheListener = listener;
    }

    /**
     * Plays url while caching it: into the PlayerConfig folder, else a hidden folder under the com.media.cache root,
     * else under the app's cache folder. Without PlayerConfig.setVideoCached(true) the URL is played directly.
     */
    public void startLocalProxy(String url) {
        stopProxy();
        Uri uri = Uri.parse(url);
        if (config == null || !config.videoCached) {
            setDataSource(context, uri);
            prepare();
            return;
        }
        com.media.cache.d cacheConfig = com.media.cache.f.l().getConfig();
        File dir;
        if (!TextUtils.isEmpty(config.cachePath)) {
            dir = new File(config.cachePath);
        } else if (cacheConfig != null) {
            dir = new File(cacheConfig.cacheRoot, PROXY_CACHE_DIR);
        } else {
            dir = new File(context.getCacheDir(), PROXY_CACHE_DIR);
        }
        int type = Util.inferContentType(uri);
        String key = null;
        if (type == C.CONTENT_TYPE_OTHER) {
            // One file: keyed by the file prefix, so that a re-signed URL of the same video finds what is cached.
            String prefix = com.media.cache.l.d.getFilePrefix();
            key = cacheConfig != null && !cacheConfig.keyByUrl && !TextUtils.isEmpty(prefix) ? prefix : url;
        }
        ProxyCache proxy = new ProxyCache(url, key, cacheListener);
        if (!proxy.open(context, dir)) {
            return;
        }
        proxyCache = proxy;
        DataSource.Factory upstream = upstreamFactory();
        boolean ignoreCacheErrors = true;
        int retries = DefaultLoadErrorHandlingPolicy.DEFAULT_MIN_LOADABLE_RETRY_COUNT;
        if (cacheConfig != null) {
            httpDataSourceFactory.setConnectTimeoutMs(cacheConfig.connectTimeoutMs).setReadTimeoutMs(cacheConfig.readTimeoutMs);
            ignoreCacheErrors = cacheConfig.ignoreCacheErrors;
            retries = cacheConfig.retryCount;
        }
        mediaSource = buildMediaSource(uri, type, proxy.wrap(upstream, ignoreCacheErrors), retries);
        sourceChanged = true;
        prepare();
        proxy.start(exoPlayer);
    }

    public void setDataSource(Context context, Uri uri) {
        DataSource.Factory factory = upstreamFactory();
        String scheme = uri.getScheme();
        if (cache != null && ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
            factory = new CacheDataSource.Factory()
                    .setCache(cache)
                    .setUpstreamDataSourceFactory(factory)
                    .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
        }
        mediaSource = buildMediaSource(uri, Util.inferContentType(uri), factory, DefaultLoadErrorHandlingPolicy.DEFAULT_MIN_LOADABLE_RETRY_COUNT);
        sourceChanged = true;
    }

    public void prepare() {
        if (mediaSource == null) {
            return;
        }
        exoPlayer.setMediaSource(mediaSource);
        exoPlayer.prepare();
        sourceChanged = false;
    }

    /** Starts or resumes; a source set since the last prepare (or a player left idle by an error) is prepared first. */
    public void start() {
        if (sourceChanged || exoPlayer.getPlaybackState() == Player.STATE_IDLE) {
            prepare();
        }
        exoPlayer.setPlayWhenReady(true);
    }

    public void play() {
        start();
    }

    public void pause() {
        exoPlayer.setPlayWhenReady(false);
    }

    public void stop() {
        stopProxy();
        exoPlayer.stop();
    }

    public void release() {
        stopProxy();
        exoPlayer.release();
    }

    public void seekTo(long positionMs) {
        exoPlayer.seekTo(positionMs);
    }

    public long getDuration() {
        return exoPlayer.getDuration();
    }

    public long getCurrentPosition() {
        return exoPlayer.getCurrentPosition();
    }

    /** True while the player is started (playing, or buffering to play). */
    public boolean isPlaying() {
        int state = exoPlayer.getPlaybackState();
        return exoPlayer.getPlayWhenReady() && (state == Player.STATE_READY || state == Player.STATE_BUFFERING);
    }

    private DataSource.Factory upstreamFactory() {
        return new DefaultDataSource.Factory(context, httpDataSourceFactory).setTransferListener(transferListener);
    }

    private void stopProxy() {
        if (proxyCache != null) {
            proxyCache.stop();
            proxyCache = null;
        }
    }

    private static MediaSource buildMediaSource(Uri uri, int type, DataSource.Factory factory, int retries) {
        MediaSource.Factory sourceFactory;
        switch (type) {
            case C.CONTENT_TYPE_DASH:
                sourceFactory = new DashMediaSource.Factory(factory);
                break;
            case C.CONTENT_TYPE_SS:
                sourceFactory = new SsMediaSource.Factory(factory);
                break;
            case C.CONTENT_TYPE_HLS:
                sourceFactory = new HlsMediaSource.Factory(factory);
                break;
            default:
                sourceFactory = new ProgressiveMediaSource.Factory(factory);
                break;
        }
        sourceFactory.setLoadErrorHandlingPolicy(new DefaultLoadErrorHandlingPolicy(retries));
        return sourceFactory.createMediaSource(MediaItem.fromUri(uri));
    }
}
