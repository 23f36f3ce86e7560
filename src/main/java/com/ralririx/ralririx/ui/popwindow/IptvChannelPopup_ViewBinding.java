/*
 * ButterKnife binding for IptvChannelPopup. Its constructor, run from ButterKnife.bind in setup,
 * assigns the five view fields from the inflated layout, and unbind sets them back to null. unbind
 * works only once: the first call clears the target reference, so a second call throws
 * IllegalStateException.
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

public class IptvChannelPopup_ViewBinding implements Unbinder {
    private IptvChannelPopup target;

    @UiThread
    public IptvChannelPopup_ViewBinding(IptvChannelPopup target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view is of another type, so
        // a mismatch between layout and field shows up at bind time rather than later as a null
        // view.
        target.root_view = Utils.findRequiredViewAsType(source, R.id.dIwR, "field 'root_view'", LinearLayout.class);
        target.iv_close = Utils.findRequiredViewAsType(source, R.id.dPNy, "field 'iv_close'", IconImageView.class);
        // The channel image is bound with the same IconImageView class as the close icon, so the
        // layout must declare that type for both ids.
        target.iv_channel_img = Utils.findRequiredViewAsType(source, R.id.dPkF, "field 'iv_channel_img'", IconImageView.class);
        target.tv_iptv_channel_title = Utils.findRequiredViewAsType(source, R.id.diWh, "field 'tv_iptv_channel_title'", TextView.class);
        target.tv_iptv_channel_desc = Utils.findRequiredViewAsType(source, R.id.dOmD, "field 'tv_iptv_channel_desc'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IptvChannelPopup target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before the fields are cleared, so a repeated call hits
        // the null check above.
        this.target = null;

        target.root_view = null;
        target.iv_close = null;
        target.iv_channel_img = null;
        target.tv_iptv_channel_title = null;
        target.tv_iptv_channel_desc = null;
    }
}
