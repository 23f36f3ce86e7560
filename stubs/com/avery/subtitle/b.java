// Stand-in for the subtitle library the app names com.avery.subtitle (a fork of SubtitleForAndroid, not served by
// any registry): own small replacement. b keeps the obfuscated name as the app's code names it: the subtitle engine.
// It loads an SRT or WebVTT file from a local path or an http(s) URL (OkHttp), and once started times the cues
// against the bound ExoPlayer 2.19.1 (polled on the main looper) shifted by an offset:
// b(player) binds, setSubtitlePath loads, start() starts timing, v(offset) sets the offset in ms (the cue shown is
// the one at position + offset), w(playing, position) hands over the player state (timing pauses while not playing),
// destroy() stops everything.
package com.avery.subtitle;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.exoplayer2.ExoPlayer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class b {

    private static final String TAG = "SubtitleEngine";
    private static final long POLL_INTERVAL_MS = 200;
    private static final Pattern TIME = Pattern.compile("(?:(\\d+):)?(\\d{1,2}):(\\d{1,2})(?:[,.](\\d{1,3}))?");
    private static OkHttpClient client;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ExoPlayer player;
    private List<com.avery.subtitle.i.c> cues = new ArrayList<>();
    private com.avery.subtitle.i.c current;
    private c.b preparedListener;
    private c.a changeListener;
    private long offset;
    private long position;
    private boolean started;
    private boolean playing = true;
    private int generation;

    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            if (player != null) {
                refresh(player.getCurrentPosition());
            }
            handler.postDelayed(this, POLL_INTERVAL_MS);
        }
    };

    public void b(ExoPlayer player) {
        this.player = player;
    }

    public void setOnSubtitlePreparedListener(c.b listener) {
        preparedListener = listener;
    }

    public void setOnSubtitleChangeListener(c.a listener) {
        changeListener = listener;
    }

    /** Loads the file in the background; the prepared listener hears of it on the main thread (not on failure). */
    public void setSubtitlePath(final String path) {
        final int loading = ++generation;
        new Thread(() -> {
            List<com.avery.subtitle.i.c> parsed = null;
            try {
                parsed = parse(read(path));
            } catch (Exception e) {
                Log.w(TAG, "can't load subtitles " + path, e);
            }
            final List<com.avery.subtitle.i.c> result = parsed;
            handler.post(() -> {
                if (loading != generation || result == null) {
                    return;
                }
                cues = result;
                if (preparedListener != null) {
                    preparedListener.a(result);
                }
                refresh(player != null ? player.getCurrentPosition() : position);
            });
        }).start();
    }

    public void start() {
        started = true;
        handler.removeCallbacks(poll);
        if (playing) {
            handler.post(poll);
        }
    }

    public void v(long offset) {
        this.offset = offset;
        refresh(position);
    }

    public void w(boolean playing, long position) {
        this.playing = playing;
        handler.removeCallbacks(poll);
        if (started && playing) {
            handler.postDelayed(poll, POLL_INTERVAL_MS);
        }
        refresh(position);
    }

    public void destroy() {
        generation++;
        started = false;
        handler.removeCallbacksAndMessages(null);
        player = null;
        preparedListener = null;
        changeListener = null;
        cues = new ArrayList<>();
        current = null;
    }

    private void refresh(long position) {
        this.position = position;
        if (!started) {
            return;
        }
        long time = position + offset;
        com.avery.subtitle.i.c cue = null;
        int low = 0;
        int high = cues.size() - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            if (cues.get(mid).a <= time) {
                low = mid + 1;
            } else {
                high = mid - 1;
            }
        }
        if (high >= 0 && time < cues.get(high).b) {
            cue = cues.get(high);
        }
        if (cue != current) {
            current = cue;
            if (changeListener != null) {
                changeListener.c(cue);
            }
        }
    }

    private static String read(String path) throws IOException {
        InputStream in;
        Response response = null;
        if (path.startsWith("http://") || path.startsWith("https://")) {
            synchronized (b.class) {
                if (client == null) {
                    client = new OkHttpClient();
                }
            }
            response = client.newCall(new Request.Builder().url(path).build()).execute();
            if (!response.isSuccessful() || response.body() == null) {
                response.close();
                throw new IOException("HTTP " + response.code());
            }
            in = response.body().byteStream();
        } else {
            in = new FileInputStream(new File(path.startsWith("file://") ? path.substring(7) : path));
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
            if (response != null) {
                response.close();
            }
        }
    }

    /** SRT and WebVTT: blocks split by blank lines; the line with "-->" holds the times, the lines after it the text. */
    private static List<com.avery.subtitle.i.c> parse(String text) {
        List<com.avery.subtitle.i.c> list = new ArrayList<>();
        if (text.startsWith("\uFEFF")) {
            text = text.substring(1);
        }
        for (String block : text.replace("\r\n", "\n").replace('\r', '\n').split("\n\\s*\n")) {
            String[] lines = block.split("\n");
            int timeLine = -1;
            for (int i = 0; i < lines.length; i++) {
                if (lines[i].contains("-->")) {
                    timeLine = i;
                    break;
                }
            }
            if (timeLine < 0) {
                continue;
            }
            String[] times = lines[timeLine].split("-->");
            long start = parseTime(times[0]);
            long end = times.length > 1 ? parseTime(times[1]) : -1;
            if (start < 0 || end < 0) {
                continue;
            }
            StringBuilder content = new StringBuilder();
            for (int i = timeLine + 1; i < lines.length; i++) {
                if (content.length() > 0) {
                    content.append('\n');
                }
                content.append(lines[i].trim());
            }
            com.avery.subtitle.i.c cue = new com.avery.subtitle.i.c();
            cue.a = start;
            cue.b = end;
            cue.f = content.toString().replaceAll("<[^>]*>", "").replaceAll("\\{\\\\[^}]*\\}", "").trim();
            list.add(cue);
        }
        Collections.sort(list, (x, y) -> Long.compare(x.a, y.a));
        return list;
    }

    private static long parseTime(String value) {
        Matcher m = TIME.matcher(value.trim());
        if (!m.lookingAt()) {
            return -1;
        }
        long hours = m.group(1) != null ? Long.parseLong(m.group(1)) : 0;
        long minutes = Long.parseLong(m.group(2));
        long seconds = Long.parseLong(m.group(3));
        long millis = 0;
        if (m.group(4) != null) {
            String fraction = (m.group(4) + "00").substring(0, 3);
            millis = Long.parseLong(fraction);
        }
        return ((hours * 60 + minutes) * 60 + seconds) * 1000 + millis;
    }
}
