/*
 * ButterKnife binding for ChoicePopup that looks up its three view fields in the inflated layout
 * and sets them to null on unbind. Its target reference is cleared on the first unbind, so a
 * second unbind throws.
 */
package com.ralririx.ralririx.ui.popwindow;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.ui.widget.IconImageView;

public class ChoicePopup_ViewBinding implements Unbinder {
    private ChoicePopup target;

    @UiThread
    public ChoicePopup_ViewBinding(ChoicePopup target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another class, naming the field
        // in the message.
        target.root_view = Utils.findRequiredViewAsType(source, R.id.dIwR, "field 'root_view'", LinearLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.dbze, "field 'rv'", RecyclerView.class);
        target.iv_close = Utils.findRequiredViewAsType(source, R.id.dPNy, "field 'iv_close'", IconImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChoicePopup target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root_view = null;
        target.rv = null;
        target.iv_close = null;
    }
}
