// Stand-in for the Kochava tracker (com.kochava.tracker): no attribution service here.
// Events are dropped.
package com.kochava.tracker.events;

public final class Events {
    private static final Events instance = new Events();

    private Events() {
    }

    public static Events getInstance() {
        return instance;
    }

    public void send(String eventName) {
    }
}
