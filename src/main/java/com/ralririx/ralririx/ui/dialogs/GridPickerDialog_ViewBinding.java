/*
 * Looks up each view of a GridPickerDialog by resource id and assigns it to the dialog's fields.
 * It also sends clicks on the close icon and on the root layout to the dialog's onClose().
 * unbind() reverses this, and the two click views are kept in fields so their listeners can be
 * removed.
 */
package com.ralririx.ralririx.ui.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralririx.ralririx.R;

public class GridPickerDialog_ViewBinding implements Unbinder {
    private GridPickerDialog target;

    private View closeButton;

    private View rootView;

    @UiThread
    public GridPickerDialog_ViewBinding(GridPickerDialog target) {
        // This constructor searches the dialog window's decor view, so the dialog's content must
        // already be set when it runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GridPickerDialog_ViewBinding(final GridPickerDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the description string becomes part of
        // that error message.
        view = Utils.findRequiredView(source, R.id.doms, "field 'iv_close' and method 'onClose'");
        target.iv_close = Utils.castView(view, R.id.doms, "field 'iv_close'", ImageView.class);
        closeButton = view;
        // The debouncing listener drops a click that arrives before the previous click has been
        // handled, so a quick double tap calls onClose() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClose();
            }
        });
        target.rv_tab = Utils.findRequiredViewAsType(source, R.id.dOYp, "field 'rv_tab'", RecyclerView.class);
        // The root layout also leads to onClose(), so a tap on any part of the root that a child
        // does not consume dismisses the dialog.
        view = Utils.findRequiredView(source, R.id.dIZt, "field 'rl_root' and method 'onClose'");
        target.rl_root = Utils.castView(view, R.id.dIZt, "field 'rl_root'", RelativeLayout.class);
        rootView = view;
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
        GridPickerDialog target = this.target;
        // unbind() works only once. The first call nulls target, and any later call throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.iv_close = null;
        target.rv_tab = null;
        target.rl_root = null;

        // Removing the listeners stops the views from keeping the dialog reachable through the
        // anonymous click handlers.
        closeButton.setOnClickListener(null);
        closeButton = null;
        rootView.setOnClickListener(null);
        rootView = null;
    }
}
