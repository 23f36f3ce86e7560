package com.kochava.tracker.consent.listener;

import androidx.annotation.AnyThread;
import androidx.annotation.WorkerThread;

@AnyThread
public interface EnabledListener
{
    /**
     * Processes a change of the enabled status.
     *
     * @param enabled true if enabled, otherwise false.
     */
    @WorkerThread
    void onEnabledChanged(boolean enabled);
}
