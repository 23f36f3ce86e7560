package com.ralririx.ralririx.dservice.mservice;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

// Downloads one DownloadTask over HTTP into task.getDownloadFilePath(), resuming a partial file with a Range request.
// Result codes for TaskListener.onResult: 0 done, 1 wait (server busy), 2 refused (403), 3 other client error, 4 error.
public class TaskRunner implements Runnable {

    public interface TaskListener {
        void onResult(String movieId, int code, String errorinfo);

        void onProgress(String movieId, long total, long done, long delta);
    }

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();

    private final DownloadTask task;
    private final TaskListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile boolean cancelled;

    TaskRunner(DownloadTask task, TaskListener listener) {
        this.task = task;
        this.listener = listener;
    }

    void cancel() {
        cancelled = true;
    }

    boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void run() {
        int code = 0;
        String errorinfo = "";
        File file = new File(task.getDownloadFilePath());
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        long done = file.exists() ? file.length() : 0;
        Request.Builder builder = new Request.Builder().url(task.url);
        if (done > 0) {
            builder.header("Range", "bytes=" + done + "-");
        }
        try (Response response = client.newCall(builder.build()).execute()) {
            if (response.code() == 416 && done > 0) {
                postProgress(done, done, 0);
            } else if (!response.isSuccessful()) {
                code = response.code() >= 500 ? 1 : response.code() == 403 ? 2 : 3;
                errorinfo = response.code() + " " + response.message();
            } else {
                ResponseBody body = response.body();
                boolean append = response.code() == 206;
                if (!append) {
                    done = 0;
                }
                long total = body.contentLength() < 0 ? -1 : done + body.contentLength();
                long delta = 0;
                long last = System.currentTimeMillis();
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file, append)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while (!cancelled && (n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        delta += n;
                        long now = System.currentTimeMillis();
                        if (now - last >= 200) {
                            postProgress(total < 0 ? done : total, done, delta);
                            delta = 0;
                            last = now;
                        }
                    }
                }
                postProgress(total < 0 ? done : total, done, delta);
            }
        } catch (IOException e) {
            code = 4;
            errorinfo = e.toString();
        }
        TaskScheduler.finished(task.movieId, this);
        if (cancelled) {
            return;
        }
        final int resultCode = code;
        final String resultInfo = errorinfo;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(task.movieId, resultCode, resultInfo);
            }
        });
    }

    private void postProgress(final long total, final long done, final long delta) {
        if (cancelled) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onProgress(task.movieId, total, done, delta);
            }
        });
    }
}
