/*
 * Connects PrivacyNoticeDialog's views: the constructor finds each required view by id under the
 * given root, stores the text and checkbox views in the dialog's fields, and routes the close and
 * two submit views to onClose, onSubmitClick and onSubmitClick2 through debouncing listeners.
 * unbind clears those fields and listeners and throws if run a second time.
 */
package com.ralririx.ralririx.ui.dialogs;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralririx.ralririx.R;

public class PrivacyNoticeDialog_ViewBinding implements Unbinder {
    private PrivacyNoticeDialog target;

    /**
     * The dialog has no fields for these three views, so they are kept here for unbind to clear
     * their listeners.
     */
    private View closeView, submitView, submitView2;

    @UiThread
    public PrivacyNoticeDialog_ViewBinding(PrivacyNoticeDialog target) {
        // The decor view as root means the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PrivacyNoticeDialog_ViewBinding(PrivacyNoticeDialog target, View source) {
        this.target = target;

        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.dGBa, "field 'tvDesc'", TextView.class);
        target.tv_button_text = Utils.findRequiredViewAsType(source, R.id.dCTk, "field 'tv_button_text'", TextView.class);
        target.tv_button_text_r = Utils.findRequiredViewAsType(source, R.id.dILj, "field 'tv_button_text_r'", TextView.class);
        target.cb_next = Utils.findRequiredViewAsType(source, R.id.dbxK, "field 'cb_next'", CheckBox.class);
        closeView = Utils.findRequiredView(source, R.id.dJhN, "method 'onClose'");
        // DebouncingOnClickListener ignores repeat clicks arriving in quick succession, so a
        // double tap runs the method once.
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClose();
            }
        });
        submitView = Utils.findRequiredView(source, R.id.dbCm, "method 'onSubmitClick'");
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmitClick();
            }
        });

        submitView2 = Utils.findRequiredView(source, R.id.dCna, "method 'onSubmitClick2'");
        submitView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmitClick2();
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        PrivacyNoticeDialog target = this.target;
        // target is nulled below, so a second call lands here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDesc = null;
        target.tv_button_text = null;
        target.tv_button_text_r = null;
        target.cb_next = null;

        // Removing each listener drops its reference to the dialog.
        closeView.setOnClickListener(null);
        closeView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        submitView2.setOnClickListener(null);
        submitView2 = null;
    }
}
