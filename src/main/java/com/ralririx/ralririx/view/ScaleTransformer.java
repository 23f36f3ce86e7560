package com.ralririx.ralririx.view;

import android.view.View;

import com.github.felipehjcosta.layoutmanager.GalleryLayoutManager;

/**
 * Gallery item transformer: the centre item at full size, the others smaller the farther they
 * are from the centre.
 */
public class ScaleTransformer implements GalleryLayoutManager.ItemTransformer {

    private static final float MIN_SCALE_DROP = 0.2f;

    @Override
    public void transformItem(GalleryLayoutManager layoutManager, View item, float fraction) {
        item.setPivotX(item.getWidth() / 2f);
        item.setPivotY(item.getHeight() / 2f);
        float scale = 1 - MIN_SCALE_DROP * Math.min(1f, Math.abs(fraction));
        item.setScaleX(scale);
        item.setScaleY(scale);
    }
}
