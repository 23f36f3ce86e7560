/*
 * Binds the refresh layout, grid, progress view, retry button and two labels of the search-result
 * grid to the fragment's fields. It also routes clicks on the retry button to retryClick. unbind
 * sets every one of those fields to null and removes the click listener.
 */
package com.ralririx.ralririx.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralririx.ralririx.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SearchResultGridFragment_ViewBinding implements Unbinder {
    private SearchResultGridFragment target;
    private View retryView;

    @UiThread
    public SearchResultGridFragment_ViewBinding(final SearchResultGridFragment target, View source) {
        this.target = target;

        View view;
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.dEUp, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.rcyv = Utils.findRequiredViewAsType(source, R.id.dJMz, "", RecyclerView.class);
        target.ly_progress = Utils.findRequiredView(source, R.id.dMOC, "field 'ly_progress'");
        // The retry button is looked up once as a plain View, then cast for the field and also
        // kept in retryView, so unbind can detach its listener later.
        view = Utils.findRequiredView(source, R.id.dFPE, "field 'btnRetry' and method 'retryClick'");
        target.btnRetry = Utils.castView(view, R.id.dFPE, "field 'btnRetry'", Button.class);
        retryView = view;
        // The debouncing listener drops rapid repeated clicks, so a double tap does not start two
        // reloads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.retryClick();
            }
        });
        target.tv_send_report = Utils.findRequiredViewAsType(source, R.id.dMUn, "field 'tv_send_report'", TextView.class);
        target.tv_progress = Utils.findRequiredViewAsType(source, R.id.dCgJ, "field 'tv_progress'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchResultGridFragment target = this.target;
        // Only the first unbind succeeds; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smartRefreshLayout = null;
        target.rcyv = null;
        target.ly_progress = null;
        target.btnRetry = null;
        target.tv_send_report = null;
        target.tv_progress = null;

        // The listener is removed before the reference is dropped, so the button no longer holds
        // the fragment through its click handler.
        retryView.setOnClickListener(null);
        retryView = null;
    }
}
