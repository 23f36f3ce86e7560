/*
 * Connects DownloadSelectDialog's views: the constructor looks up each required view by id under
 * the given root, stores it in the dialog's package-visible fields, and routes confirm-button
 * clicks to onYes through a debouncing listener. unbind undoes this by clearing the fields and the
 * listener, and may run once only.
 */
package com.ralririx.ralririx.ui.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.ui.widget.IconImageView;

public class DownloadSelectDialog_ViewBinding implements Unbinder {
    private DownloadSelectDialog target;

    private View install_app;

    @UiThread
    public DownloadSelectDialog_ViewBinding(DownloadSelectDialog target) {
        // Uses the dialog window's decor view as root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DownloadSelectDialog_ViewBinding(DownloadSelectDialog target, View source) {
        this.target = target;

        target.cb_downloadding_select = Utils.findRequiredViewAsType(source, R.id.dAyC, "field 'cb_downloadding_select'", LinearLayout.class);
        target.iv_s = Utils.findRequiredViewAsType(source, R.id.ddsQ, "field 'iv_s'", IconImageView.class);
        target.ad_container = Utils.findRequiredViewAsType(source, R.id.deRP, "field 'ad_container'", LinearLayout.class);
        // The raw view is kept here so unbind can remove its listener after the dialog's field is
        // nulled.
        install_app = Utils.findRequiredView(source, R.id.dmOb, "field 'install_app' and method 'onYes'");
        target.install_app = Utils.castView(install_app, R.id.dmOb, "field 'install_app'", Button.class);
        install_app.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onYes();
            }
        });
        target.tv_desc = Utils.findRequiredViewAsType(source, R.id.dlKm, "field 'tv_desc'", TextView.class);
        target.tv_s = Utils.findRequiredViewAsType(source, R.id.dKgB, "field 'tv_s'", TextView.class);
        target.recy_grid = Utils.findRequiredViewAsType(source, R.id.dLlr, "field 'recy_grid'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DownloadSelectDialog target = this.target;
        // A second call throws, since the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cb_downloadding_select = null;
        target.iv_s = null;
        target.ad_container = null;
        target.install_app = null;
        target.tv_desc = null;
        target.tv_s = null;
        target.recy_grid = null;

        // Detaching the listener drops its reference to the dialog.
        install_app.setOnClickListener(null);
        install_app = null;

    }
}
