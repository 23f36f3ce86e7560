/*
 * Binds the activity's three views by id and routes back-button clicks to onViewClicked. unbind
 * reverses this by nulling the fields and removing the listener, and may run only once per
 * binding.
 */
package com.ralririx.ralririx.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralririx.ralririx.R;

public class FragmentHostActivity_ViewBinding implements Unbinder {
    private FragmentHostActivity target;

    /**
     * The back button is kept here so unbind can still detach its click listener after the
     * target's fields are cleared.
     */
    private View view;

    @UiThread
    public FragmentHostActivity_ViewBinding(FragmentHostActivity target) {
        // With no source view given, views are looked up under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FragmentHostActivity_ViewBinding(final FragmentHostActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.deNI, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.deNI, "field 'ivBack'", ImageView.class);
        this.view = view;
        // The debouncing listener drops rapid repeat taps before calling onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });
        target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.djWk, "field 'toolbar_title'", TextView.class);
        target.ly_all = Utils.findRequiredViewAsType(source, R.id.dKJg, "field 'ly_all'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        FragmentHostActivity target = this.target;
        // A second unbind fails here, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.toolbar_title = null;
        target.ly_all = null;

        view.setOnClickListener(null);
        view = null;
    }
}
