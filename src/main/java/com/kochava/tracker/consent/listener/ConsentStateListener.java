package com.kochava.tracker.consent.listener;

import androidx.annotation.AnyThread;
import androidx.annotation.WorkerThread;

import com.kochava.tracker.privacy.internal.ConsentState;

/**
 * Consent changes arrive on a worker thread; post any UI updates to the main thread.
 */
@AnyThread
public interface ConsentStateListener
{
    /**
     * Processes a consent state change.
     *
     * @param consentState The consent state.
     */
    @WorkerThread
    void onConsentStateChanged(ConsentState consentState);
}
