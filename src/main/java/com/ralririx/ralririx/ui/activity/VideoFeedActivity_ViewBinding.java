/*
 * Binds VideoFeedActivity's RecyclerView and back icon through Butter Knife and clears them in
 * unbind. No click listener is set here.
 */
package com.ralririx.ralririx.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.ui.widget.IconImageView;

public class VideoFeedActivity_ViewBinding implements Unbinder {
    private VideoFeedActivity target;

    @UiThread
    public VideoFeedActivity_ViewBinding(VideoFeedActivity target) {
        // This form searches the decor view, so it needs the activity's content view to be set
        // first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoFeedActivity_ViewBinding(VideoFeedActivity target, View source) {
        this.target = target;

        target.recy = Utils.findRequiredViewAsType(source, R.id.dJvn, "field 'recy'", RecyclerView.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.dEzU, "field 'iv_back'", IconImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoFeedActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recy = null;
        target.iv_back = null;
    }
}
