/*
 * ButterKnife binder for IptvChannelFragment. The constructor looks up each required view by id in
 * the given root, casts it to the field's type and assigns it, throwing if a view is missing or of
 * the wrong type. The retry button also gets a debouncing click listener that calls retryClick.
 * unbind nulls every bound field and removes the retry listener, and it may run only once.
 */
package com.ralririx.ralririx.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralririx.ralririx.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class IptvChannelFragment_ViewBinding implements Unbinder {
    private IptvChannelFragment target;

    /**
     * Kept only so unbind can detach the click listener from the same view.
     */
    private View retryView;

    @UiThread
    public IptvChannelFragment_ViewBinding(final IptvChannelFragment target, View source) {
        this.target = target;

        View view;
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.dEUp, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dJMz, "", RecyclerView.class);
        target.ly_progress = Utils.findRequiredView(source, R.id.dMOC, "field 'ly_progress'");
        view = Utils.findRequiredView(source, R.id.dFPE, "field 'btnRetry' and method 'retryClick'");
        target.btnRetry = Utils.castView(view, R.id.dFPE, "field 'btnRetry'", Button.class);
        this.retryView = view;
        // DebouncingOnClickListener ignores clicks that come in quick succession, so a fast double
        // tap triggers a single retryClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.retryClick();
            }
        });
        target.ly_no_data = Utils.findRequiredView(source, R.id.dAXt, "field 'ly_no_data'");
        target.tv_f_show = Utils.findRequiredViewAsType(source, R.id.dGuG, "field 'tv_f_show'", TextView.class);
        target.tv_f_show_v = Utils.findRequiredView(source, R.id.dfhL, "field 'tv_f_show_v'");
        target.ll_filter_new = Utils.findRequiredViewAsType(source, R.id.dhyx, "field 'll_filter_new'", RelativeLayout.class);
        target.view_div = Utils.findRequiredView(source, R.id.dGbX, "field 'view_div'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared before the fields, so any later unbind reaches the exception above.
        IptvChannelFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.smartRefreshLayout = null;
        target.recyclerView = null;
        target.ly_progress = null;
        target.btnRetry = null;
        target.ly_no_data = null;
        target.tv_f_show = null;
        target.tv_f_show_v = null;
        target.ll_filter_new = null;
        target.view_div = null;

        // Removing the listener drops the anonymous class's reference to the fragment, which the
        // view would otherwise keep alive.
        this.retryView.setOnClickListener(null);
        this.retryView = null;
    }
}
