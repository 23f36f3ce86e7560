/*
 * ButterKnife binding for ShowDetailPopup. Its constructor, run from ButterKnife.bind in setup,
 * assigns the five view fields from the inflated layout, and unbind sets them back to null. The
 * first unbind clears the target reference, so a second call throws IllegalStateException.
 */
package com.ralririx.ralririx.ui.popwindow;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.ui.widget.IconImageView;

public class ShowDetailPopup_ViewBinding implements Unbinder {
    private ShowDetailPopup target;

    @UiThread
    public ShowDetailPopup_ViewBinding(ShowDetailPopup target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another class, naming
        // the field in the message, so a layout mismatch fails at bind time.
        target.root_view = Utils.findRequiredViewAsType(source, R.id.dIwR, "field 'root_view'", LinearLayout.class);
        target.iv_close = Utils.findRequiredViewAsType(source, R.id.dPNy, "field 'iv_close'", IconImageView.class);
        // The three text fields all require TextView or a subclass in the layout.
        target.tv_iptv_show_title = Utils.findRequiredViewAsType(source, R.id.dmop, "field 'tv_iptv_show_title'", TextView.class);
        target.tv_iptv_show_time = Utils.findRequiredViewAsType(source, R.id.dqyG, "field 'tv_iptv_show_time'", TextView.class);
        target.tv_iptv_show_desc = Utils.findRequiredViewAsType(source, R.id.dgMG, "field 'tv_iptv_show_desc'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShowDetailPopup target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before the fields are cleared, so any repeated call hits
        // the null check.
        this.target = null;

        target.root_view = null;
        target.iv_close = null;
        target.tv_iptv_show_title = null;
        target.tv_iptv_show_time = null;
        target.tv_iptv_show_desc = null;
    }
}
