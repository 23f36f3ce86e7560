package com.ralririx.ralririx.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * The player's small animations: a view's width or height between two sizes, a slide along X,
 * and the HD badge that blinks before the HD/SD label takes its place.
 */
public class MyAnimationUtils {
    private static final long DURATION = 300;

    public static void animateWidth(final View view, int from, final int to, final com.ralririx.ralririx.util.AnimationEndListener listener) {
        animateSize(view, from, to, true, listener);
    }

    public static void animateHeight(final View view, int from, final int to, final com.ralririx.ralririx.util.AnimationEndListener listener) {
        animateSize(view, from, to, false, listener);
    }

    private static void animateSize(final View view, int from, final int to, final boolean width, final com.ralririx.ralririx.util.AnimationEndListener listener) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                if (width) {
                    params.width = (int) animation.getAnimatedValue();
                } else {
                    params.height = (int) animation.getAnimatedValue();
                }
                view.setLayoutParams(params);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.onAnimationEnd(to);
                }
            }
        });
        animator.start();
    }

    public static void animateTranslationX(View view, float from, float to, final com.ralririx.ralririx.util.AnimationEndListener listener) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, from, to);
        animator.setDuration(DURATION);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.onAnimationEnd((int) to);
                }
            }
        });
        animator.start();
    }

    /**
     * Blinks badge (from..to times), then hides it and shows label.
     */
    public static void startHdSwitchAnimation(final View badge, final View label, int from, int to, final AnimationEndListener listener) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(badge, View.ALPHA, 1f, 0.2f, 1f);
        animator.setDuration(DURATION * 2);
        animator.setRepeatCount(Math.max(0, to - from - 1));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                badge.setVisibility(View.GONE);
                label.setVisibility(View.VISIBLE);
                if (listener != null) {
                    listener.onAnimationEnd();
                }
            }
        });
        animator.start();
    }

    public interface AnimationEndListener {
        void onAnimationEnd();
    }
}
