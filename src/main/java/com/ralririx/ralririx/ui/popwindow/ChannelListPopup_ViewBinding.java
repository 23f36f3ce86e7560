/*
 * ButterKnife binding that fills ChannelListPopup's four view fields from the inflated layout and
 * sets them back to null on unbind. The constructor runs when ChannelListPopup.setup calls
 * ButterKnife.bind. unbind may be called only once, because it drops its target reference and a
 * second call throws IllegalStateException.
 */
package com.ralririx.ralririx.ui.popwindow;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.ui.widget.IconImageView;

public class ChannelListPopup_ViewBinding implements Unbinder {
    private ChannelListPopup target;

    @UiThread
    public ChannelListPopup_ViewBinding(ChannelListPopup target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the layout or the view is not of
        // the given class; the quoted string names the field in that error.
        target.root_view = Utils.findRequiredViewAsType(source, R.id.dIwR, "field 'root_view'", LinearLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.dbze, "field 'rv'", RecyclerView.class);
        target.iv_close = Utils.findRequiredViewAsType(source, R.id.dPNy, "field 'iv_close'", IconImageView.class);
        target.tv_channel_name = Utils.findRequiredViewAsType(source, R.id.dLsK, "field 'tv_channel_name'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChannelListPopup target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before nulling the fields makes a repeated unbind fail fast.
        this.target = null;

        target.root_view = null;
        target.rv = null;
        target.iv_close = null;
        target.tv_channel_name = null;
    }
}
