package com.ralririx.ralririx.dservice.mservice;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// Runs DownloadService's downloads one at a time, keyed by the task's movieId.
public class TaskScheduler {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private static final Map<String, TaskRunner> runners = new ConcurrentHashMap<>();

    public static boolean start(DownloadTask task, TaskRunner.TaskListener listener) {
        if (isBusy()) {
            return false;
        }
        TaskRunner runner = new TaskRunner(task, listener);
        runners.put(task.movieId, runner);
        executor.execute(runner);
        return true;
    }

    public static void cancel(String movieId) {
        TaskRunner runner = runners.remove(movieId);
        if (runner != null) {
            runner.cancel();
        }
    }

    public static boolean isBusy() {
        return !runners.isEmpty();
    }

    // True when the scheduler holds no runner for this task, so it can be started.
    public static boolean isQueued(String movieId) {
        return !runners.containsKey(movieId);
    }

    // True when a runner is held for this task but it has stopped.
    public static boolean isPaused(String movieId) {
        TaskRunner runner = runners.get(movieId);
        return runner != null && runner.isCancelled();
    }

    static void finished(String movieId, TaskRunner runner) {
        runners.remove(movieId, runner);
    }
}
