/*
 * Connects PublishSmartlyFragment's annotated fields to views in the inflated layout and routes
 * clicks on three views to its onViewClicked. The constructor looks up each view by id and assigns
 * it to the fragment, and unbind later clears those fields and listeners; unbind may be called
 * only once.
 */
package com.ralririx.ralririx.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.ui.widget.IconImageView;

public class PublishSmartlyFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; setting it to null marks the bindings as cleared.
     */
    private PublishSmartlyFragment target;

    /**
     * The clickable views are kept here so unbind can detach their listeners.
     */
    private View llIndTrialView;
    private View tvChooseView;
    private View closeView;
    @UiThread
    public PublishSmartlyFragment_ViewBinding(final PublishSmartlyFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is missing or the view
        // has another type, and puts the description string in the message.
        target.tvIndTrialPrice = Utils.findRequiredViewAsType(source, R.id.doEb, "field 'tvIndTrialPrice'", TextView.class);
        target.tvIndTrialBtn = Utils.findRequiredViewAsType(source, R.id.dPza, "field 'tvIndTrialBtn'", TextView.class);
        // The same view serves both the field and the listener, so it is fetched once as a plain
        // View and then cast.
        llIndTrialView = Utils.findRequiredView(source, R.id.diNC, "field 'llIndTrial' and method 'onViewClicked'");
        target.llIndTrial = Utils.castView(llIndTrialView, R.id.diNC, "field 'llIndTrial'", LinearLayout.class);

        // DebouncingOnClickListener suppresses a second click delivered in quick succession, which
        // keeps a double tap from calling onViewClicked twice.
        llIndTrialView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        tvChooseView = Utils.findRequiredView(source, R.id.dErZ, "field 'tvChoose' and method 'onViewClicked'");
        target.tvChoose = Utils.castView(tvChooseView, R.id.dErZ, "field 'tvChoose'", TextView.class);
        tvChooseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.optionLabel1 = Utils.findRequiredViewAsType(source, R.id.dIOn, "field 't1'", TextView.class);
        target.optionLabel2 = Utils.findRequiredViewAsType(source, R.id.dInr, "field 't2'", TextView.class);
        target.optionLabel3 = Utils.findRequiredViewAsType(source, R.id.dIoe, "field 't3'", TextView.class);
        target.optionLabel4 = Utils.findRequiredViewAsType(source, R.id.dImk, "field 't4'", TextView.class);
        target.optionLabel5 = Utils.findRequiredViewAsType(source, R.id.dIMV, "field 't5'", TextView.class);

        target.tv_title1 = Utils.findRequiredViewAsType(source, R.id.dqPM, "field 'tv_title1'", TextView.class);
        target.tv_title2 = Utils.findRequiredViewAsType(source, R.id.dqOv, "field 'tv_title2'", TextView.class);
        target.iv_s_icon_p_bg_new = Utils.findRequiredViewAsType(source, R.id.dIju, "field 'iv_s_icon_p_bg_new'", IconImageView.class);

        // The close view has no field in the fragment; it is bound only so that its clicks reach
        // onViewClicked.
        closeView = Utils.findRequiredView(source, R.id.dPNy, "method 'onViewClicked'");

        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PublishSmartlyFragment target = this.target;
        // A second unbind throws because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the views, so any use of them
        // after unbind fails with a NullPointerException.
        target.tvIndTrialPrice = null;
        target.tvIndTrialBtn = null;
        target.llIndTrial = null;
        target.tvChoose = null;
        target.optionLabel1 = null;
        target.optionLabel2 = null;
        target.optionLabel3 = null;
        target.optionLabel4 = null;
        target.optionLabel5 = null;
        target.tv_title1 = null;
        target.tv_title2 = null;
        target.iv_s_icon_p_bg_new = null;

        // Removing the listeners drops their references to the fragment.
        llIndTrialView.setOnClickListener(null);
        this.llIndTrialView = null;
        tvChooseView.setOnClickListener(null);
        this.tvChooseView = null;
        closeView.setOnClickListener(null);
        this.closeView = null;
    }
}
