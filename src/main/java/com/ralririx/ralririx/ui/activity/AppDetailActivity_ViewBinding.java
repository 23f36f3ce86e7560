/*
 * Binds AppDetailActivity's view fields by looking each id up under a root view and clears them
 * again in unbind; the activity's layout must already be set, because the lookup happens during
 * construction.
 */
package com.ralririx.ralririx.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.ralririx.ralririx.view.PageIndicatorView;

public class AppDetailActivity_ViewBinding implements Unbinder {
    private AppDetailActivity target;

    @UiThread
    public AppDetailActivity_ViewBinding(AppDetailActivity target) {
        // Uses the window's decor view as the lookup root.
        this(target, target.getWindow().getDecorView());
    }

    @Override
    @CallSuper
    public void unbind() {
        AppDetailActivity target = this.target;
        // A second unbind throws, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recy = null;
        target.iv_back = null;
        target.iv_icon = null;
        target.tv_desc = null;
        target.tv_app_name = null;
        target.tv_install = null;
        target.view_point = null;
    }

    @UiThread
    public AppDetailActivity_ViewBinding(AppDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, and the
        // quoted field name goes into the error message.
        target.recy = Utils.findRequiredViewAsType(source, R.id.dJvn, "field 'recy'", RecyclerView.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.dEzU, "field 'iv_back'", IconImageView.class);
        target.iv_icon = Utils.findRequiredViewAsType(source, R.id.dCYV, "field 'iv_icon'", IconImageView.class);
        target.tv_desc = Utils.findRequiredViewAsType(source, R.id.dGmI, "field 'tv_desc'", TextView.class);
        target.tv_app_name = Utils.findRequiredViewAsType(source, R.id.dbsD, "field 'tv_app_name'", TextView.class);
        target.tv_install = Utils.findRequiredViewAsType(source, R.id.dqCG, "field 'tv_install'", TextView.class);
        target.view_point = Utils.findRequiredViewAsType(source, R.id.dpXm, "field 'view_point'", PageIndicatorView.class);
    }
}
