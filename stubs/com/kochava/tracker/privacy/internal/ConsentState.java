// Stand-in for the Kochava tracker (com.kochava.tracker): no attribution service here.
// Only the type that the project's consent listener (com.kochava.tracker.consent.listener) names; nothing makes one.
package com.kochava.tracker.privacy.internal;

public interface ConsentState {
}
