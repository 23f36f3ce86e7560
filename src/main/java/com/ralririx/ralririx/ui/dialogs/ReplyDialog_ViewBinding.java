/*
 * Looks up the views of a ReplyDialog by resource id and assigns them to the dialog's fields. It
 * sends clicks on the view text to onView() and clicks on the close icon to onClose(). Only those
 * two click views are kept in fields, because unbind() has to remove their listeners. The other
 * three views are assigned and later nulled without any listener.
 */
package com.ralririx.ralririx.ui.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.ui.widget.IconImageView;

public class ReplyDialog_ViewBinding implements Unbinder {
    private ReplyDialog target;

    private View closeButton;

    private View viewButton;

    @UiThread
    public ReplyDialog_ViewBinding(ReplyDialog target) {
        // The decor view of the dialog window is the search root, so the window's content must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReplyDialog_ViewBinding(final ReplyDialog target, View source) {
        this.target = target;

        View view;
        target.tv_reply_content = Utils.findRequiredViewAsType(source, R.id.dbYV, "field 'tv_reply_content'", TextView.class);
        target.tv_feed_back_tips = Utils.findRequiredViewAsType(source, R.id.daHI, "field 'tv_feed_back_tips'", TextView.class);
        // findRequiredView throws with this description if the id is missing. castView then checks
        // that the view is a TextView before assigning it.
        view = Utils.findRequiredView(source, R.id.dbDh, "field 'tv_view' and method 'onView'");
        target.tv_view = Utils.castView(view, R.id.dbDh, "field 'tv_view'", TextView.class);
        viewButton = view;
        // The debouncing listener ignores a click that comes before the previous one is handled,
        // so one fast double tap does not call onView() twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onView();
            }
        });
        target.iv_msg = Utils.findRequiredViewAsType(source, R.id.dEWH, "field 'iv_msg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.doms, "field 'iv_close' and method 'onClose'");
        // The cast targets IconImageView because setupViews() calls setMyImageDrawable on this
        // field.
        target.iv_close = Utils.castView(view, R.id.doms, "field 'iv_close'", IconImageView.class);
        closeButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClose();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReplyDialog target = this.target;
        // target is nulled on the first unbind(), so a second call fails here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_reply_content = null;
        target.tv_feed_back_tips = null;
        target.tv_view = null;
        target.iv_msg = null;
        target.iv_close = null;

        // Listeners are removed before the fields are cleared, since the views are reached only
        // through these fields.
        viewButton.setOnClickListener(null);
        viewButton = null;
        closeButton.setOnClickListener(null);
        closeButton = null;
    }
}
