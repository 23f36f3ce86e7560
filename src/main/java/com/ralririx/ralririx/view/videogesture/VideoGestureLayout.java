package com.ralririx.ralririx.view.videogesture;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * The player's gesture area. A vertical drag on the left half changes the brightness, on the right
 * half the volume; a horizontal drag seeks (fast forward / rewind). Taps, double taps and long
 * presses are handed on as well. While the screen is locked only the lock listener is set and it
 * gets the single taps.
 */
public class VideoGestureLayout extends RelativeLayout {

    private static final int NONE = 0, VOLUME = 1, BRIGHTNESS = 2, FF_REW = 3;

    private final GestureDetector gestureDetector;
    private VideoGestureListener videoGestureListener;
    private VideoLockGestureListener videoLockGestureListener;
    private int scrollMode = NONE;
    private boolean longPressing = false;

    public VideoGestureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scrollMode = NONE;
                longPressing = false;
                if (videoGestureListener != null) {
                    videoGestureListener.onDown(e);
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (e1 == null || videoGestureListener == null) {
                    return false;
                }
                if (scrollMode == NONE) {
                    if (Math.abs(distanceX) > Math.abs(distanceY)) {
                        scrollMode = FF_REW;
                    } else if (e1.getX() < getWidth() / 2f) {
                        scrollMode = BRIGHTNESS;
                    } else {
                        scrollMode = VOLUME;
                    }
                }
                switch (scrollMode) {
                    case FF_REW:
                        videoGestureListener.onFF_REWGesture(e1, e2, distanceX, distanceY);
                        break;
                    case BRIGHTNESS:
                        videoGestureListener.onBrightnessGesture(e1, e2, distanceX, distanceY);
                        break;
                    case VOLUME:
                        videoGestureListener.onVolumeGesture(e1, e2, distanceX, distanceY);
                        break;
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (videoGestureListener != null) {
                    videoGestureListener.onSingleTapGesture(e);
                } else if (videoLockGestureListener != null) {
                    videoLockGestureListener.onSingleLockTapGesture(e);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (videoGestureListener != null) {
                    videoGestureListener.onDoubleTapGesture(e);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (videoGestureListener != null) {
                    longPressing = true;
                    videoGestureListener.onLongPress(e);
                }
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (videoGestureListener != null) {
                if (scrollMode == FF_REW) {
                    videoGestureListener.onEndFF_REW(event);
                }
                if (longPressing) {
                    videoGestureListener.onEndLongPress(event);
                }
            }
            scrollMode = NONE;
            longPressing = false;
        }
        return true;
    }

    public void setVideoGestureListener(VideoGestureListener videoGestureListener) {
        this.videoGestureListener = videoGestureListener;
    }

    public void setVideoLockGestureListener(VideoLockGestureListener videoLockGestureListener) {
        this.videoLockGestureListener = videoLockGestureListener;
    }

    /**
     * Gestures of the unlocked player. The drag callbacks get the down event first, then the
     * current event and the scroll distances since the last call.
     */
    public interface VideoGestureListener {
        void onDown(MotionEvent e);

        void onEndFF_REW(MotionEvent e);

        void onVolumeGesture(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

        void onBrightnessGesture(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

        void onFF_REWGesture(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

        void onSingleTapGesture(MotionEvent e);

        void onDoubleTapGesture(MotionEvent e);

        void onLongPress(MotionEvent e);

        void onEndLongPress(MotionEvent e);
    }

    /**
     * Gestures of the locked player.
     */
    public interface VideoLockGestureListener {
        void onSingleLockTapGesture(MotionEvent e);
    }
}
