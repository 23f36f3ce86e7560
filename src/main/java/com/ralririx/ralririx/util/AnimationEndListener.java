package com.ralririx.ralririx.util;

/**
 * Told when a size animation of MyAnimationUtils ends, with the size it ended at.
 */
public interface AnimationEndListener {
    void onAnimationEnd(int animation_id);
}
