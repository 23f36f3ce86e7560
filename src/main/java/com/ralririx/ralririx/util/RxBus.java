package com.ralririx.ralririx.util;

import android.util.Log;

import rx.Observable;
import rx.Subscriber;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * The app's event bus over RxJava 1: post an object, and every subscriber of toObservable() gets it.
 * (Also called EventBus, EventDispatcher, EventPoster, AppEventBus and EventNotifier in the sources.)
 * The static subscriber helpers end a subscription chain: they ignore items and log errors,
 * so an error in a handler does not crash the app.
 */
public class RxBus {
    private static final String TAG = "RxBus";
    private static final RxBus INSTANCE = new RxBus();

    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public static RxBus getDefault() {
        return INSTANCE;
    }

    public static RxBus getBus() {
        return INSTANCE;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public Observable<Object> toObservable() {
        return bus;
    }

    public Observable<Object> asObservable() {
        return bus;
    }

    public Observable<Object> observable() {
        return bus;
    }

    public Observable<Object> events() {
        return bus;
    }

    public static Subscriber<Object> defaultSubscriber() {
        return new Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "event handler failed", e);
            }

            @Override
            public void onNext(Object o) {
            }
        };
    }

    public static Subscriber<Object> defaultHandler() {
        return defaultSubscriber();
    }

    public static Subscriber<Object> defaultObserver() {
        return defaultSubscriber();
    }

    public static Subscriber<Object> errorAction() {
        return defaultSubscriber();
    }

    public static Subscriber<Object> errorHandler() {
        return defaultSubscriber();
    }

    public static Subscriber<Object> getErrorHandler() {
        return defaultSubscriber();
    }

    public static Subscriber<Object> getMainScheduler() {
        return defaultSubscriber();
    }

    public static Subscriber<Object> getScheduler() {
        return defaultSubscriber();
    }

    public static Subscriber<Object> getSubscriber() {
        return defaultSubscriber();
    }

    public static Subscriber<Object> mainScheduler() {
        return defaultSubscriber();
    }

    public static Subscriber<Object> mainThread() {
        return defaultSubscriber();
    }

    public static Subscriber<Object> scheduler() {
        return defaultSubscriber();
    }

    public static Subscriber<Object> getIoScheduler() {
        return defaultSubscriber();
    }

    public static Subscriber<Object> onErrorAction() {
        return defaultSubscriber();
    }
}
