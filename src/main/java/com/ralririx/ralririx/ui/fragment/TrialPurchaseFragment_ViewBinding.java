/*
 * ButterKnife binder for TrialPurchaseFragment that binds the background image, close icon and
 * choose text by id. A click on any of them goes to onViewClicked, which tells them apart by view
 * id. Each view is kept in its own field so unbind can remove its listener. unbind also nulls the
 * fragment's three fields and throws if it runs a second time.
 */
package com.ralririx.ralririx.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralririx.ralririx.R;

public class TrialPurchaseFragment_ViewBinding implements Unbinder {
    private TrialPurchaseFragment target;

    private View bgImageView;

    private View closeView;

    private View chooseView;

    @UiThread
    public TrialPurchaseFragment_ViewBinding(final TrialPurchaseFragment target, View source) {
        this.target = target;

        View view;
        // The lookup throws if the layout has no view with this id.
        view = Utils.findRequiredView(source, R.id.dOgi, "field 'iv_bg' and method 'onViewClicked'");
        target.bgImage = Utils.castView(view, R.id.dOgi, "", ImageView.class);
        this.bgImageView = view;
        // Each listener captures the final target, so unbind must remove it to release the
        // fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dPNy, "field 'iv_close' and method 'onViewClicked'");
        target.iv_close = Utils.castView(view, R.id.dPNy, "field 'iv_close'", ImageView.class);
        this.closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dErZ, "field 'tv_choose' and method 'onViewClicked'");
        target.tv_choose = Utils.castView(view, R.id.dErZ, "field 'tv_choose'", TextView.class);
        this.chooseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared before the fields, so a second call reaches the exception.
        TrialPurchaseFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.bgImage = null;
        target.iv_close = null;
        target.tv_choose = null;

        // Each of the three views holds its own listener, so each one is removed separately.
        this.bgImageView.setOnClickListener(null);
        this.bgImageView = null;
        this.closeView.setOnClickListener(null);
        this.closeView = null;
        this.chooseView.setOnClickListener(null);
        this.chooseView = null;
    }
}
