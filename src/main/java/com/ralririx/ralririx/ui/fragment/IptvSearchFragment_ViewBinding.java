/*
 * Uses ButterKnife's Utils to find each of the search fragment's views by id, cast it to its field
 * type and assign it, failing at once if any required view is missing or of the wrong type. The
 * retry button also gets a debouncing click listener that calls retryClick. unbind sets every
 * bound field and that listener back to null, so code that runs later has to check those fields
 * for null. It may be called only once.
 */
package com.ralririx.ralririx.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Keeps the fragment and the retry view so unbind can clear both.
 */
public class IptvSearchFragment_ViewBinding implements Unbinder {
    private IptvSearchFragment target;
    private View viewRetry;

    @UiThread
    public IptvSearchFragment_ViewBinding(final IptvSearchFragment target, View source) {
        this.target = target;
        target.rcyv = Utils.findRequiredViewAsType(source, R.id.dAEQ, "", RecyclerView.class);
        // The retry view is both a field target and a click target, so it is looked up once, cast,
        // and also stored in viewRetry.
        View view = Utils.findRequiredView(source, R.id.dFPE, "field 'btnRetry' and method 'retryClick'");
        target.btnRetry = Utils.castView(view, R.id.dFPE, "field 'btnRetry'", Button.class);
        this.viewRetry = view;
        // DebouncingOnClickListener ignores a repeat click that follows too quickly, so a double
        // tap does not start two reloads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.retryClick();
            }
        });
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.dEUp, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.tvProgress = Utils.findRequiredViewAsType(source, R.id.dCgJ, "field 'tvProgress'", TextView.class);
        target.ly_progress = Utils.findRequiredViewAsType(source, R.id.dMOC, "field 'ly_progress'", LinearLayout.class);
        target.tv_no_data_title = Utils.findRequiredViewAsType(source, R.id.dEZq, "field 'tv_no_data_title'", TextView.class);
        target.tv_no_data_context = Utils.findRequiredViewAsType(source, R.id.dLHr, "field 'tv_no_data_context'", TextView.class);
        target.iv_no_data = Utils.findRequiredViewAsType(source, R.id.dDjI, "field 'iv_no_data'", IconImageView.class);
        target.ly_no_data = Utils.findRequiredViewAsType(source, R.id.dAXt, "field 'ly_no_data'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IptvSearchFragment target = this.target;
        // target doubles as the bound flag: it is non-null only between construction and the first
        // unbind.
        if (target != null) {
            this.target = null;
            target.rcyv = null;
            target.btnRetry = null;
            target.smartRefreshLayout = null;
            target.tvProgress = null;
            target.ly_progress = null;
            target.tv_no_data_title = null;
            target.tv_no_data_context = null;
            target.iv_no_data = null;
            target.ly_no_data = null;
            // Removing the listener stops the button from calling back into a fragment whose views
            // are gone.
            this.viewRetry.setOnClickListener(null);
            this.viewRetry = null;
            return;
        }
        // A second unbind finds target null and fails instead of silently doing nothing.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
