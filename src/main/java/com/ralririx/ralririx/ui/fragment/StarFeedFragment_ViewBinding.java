/*
 * Binds StarFeedFragment's views from an inflated layout and later clears those bindings. The
 * constructor looks up each required view by id, casting where a type is given, and links the
 * retry button to retryClick through a debouncing click listener.
 */
package com.ralririx.ralririx.ui.fragment;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.ui.widget.FeedRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class StarFeedFragment_ViewBinding implements Unbinder
{

    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private StarFeedFragment target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View clickedView;

    @UiThread
    public StarFeedFragment_ViewBinding(final StarFeedFragment target, View source)
    {
        this.target = target;

        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.deJP, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dIQA, "", FeedRecyclerView.class);
        target.ly_progress = Utils.findRequiredView(source, R.id.dlZz, "field 'ly_progress'");
        View view = Utils.findRequiredView(source, R.id.dEzW, "field 'btnRetry' and method 'retryClick'");
        target.btnRetry = Utils.castView(view, R.id.dEzW, "field 'btnRetry'", Button.class);
        clickedView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.retryClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind()
    {
        // Reads the target into a local before clearing the field, so the views can still be
        // released while further unbind calls fail.
        StarFeedFragment target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.smartRefreshLayout = null;
        target.recyclerView = null;
        target.ly_progress = null;
        target.btnRetry = null;

        // Removing the listener stops a later click from calling retryClick on the released
        // fragment.
        clickedView.setOnClickListener(null);
        clickedView = null;
    }
}
