/*
 * Binds three views of a BackgroundPickActivity into its fields and clears them again on unbind.
 * The one-argument constructor passes the window's decor view to the two-argument constructor,
 * which looks up each view by id. unbind then nulls those fields so the activity stops holding the
 * views.
 */
package com.ralririx.ralririx.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.ui.widget.IconImageView;

public class BackgroundPickActivity_ViewBinding implements Unbinder {
    private BackgroundPickActivity target;

    @UiThread
    public BackgroundPickActivity_ViewBinding(BackgroundPickActivity backgroundPickActivity) {
        this(backgroundPickActivity, backgroundPickActivity.getWindow().getDecorView());
    }

    @Override
    @CallSuper
    public void unbind() {
        // unbind works only once: it clears target before the fields, so a second call finds null
        // and throws.
        BackgroundPickActivity backgroundPickActivity = this.target;
        if (backgroundPickActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        backgroundPickActivity.iv_close = null;
        backgroundPickActivity.iv_bg = null;
        backgroundPickActivity.tv_choose = null;
    }

    @UiThread
    public BackgroundPickActivity_ViewBinding(BackgroundPickActivity backgroundPickActivity, View view) {
        this.target = backgroundPickActivity;
        // Each view is required, so a missing id or a view of another class throws here.
        backgroundPickActivity.iv_close = Utils.findRequiredViewAsType(view, R.id.dPNy, "field 'iv_close'", ImageView.class);
        backgroundPickActivity.iv_bg = Utils.findRequiredViewAsType(view, R.id.dOgi, "", IconImageView.class);
        backgroundPickActivity.tv_choose = Utils.findRequiredViewAsType(view, R.id.dErZ, "field 'tv_choose'", TextView.class);
    }
}
