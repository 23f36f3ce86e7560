/*
 * Binds StarListFragment's four view fields by id and routes the retry button's clicks to
 * retryClick. The button view is kept in viewRetry so that unbind can remove its listener as well
 * as null the fields. unbind works only once, because it clears target first and throws if target
 * is already cleared.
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

public class StarListFragment_ViewBinding implements Unbinder {
  private StarListFragment target;

  private View viewRetry;

  @UiThread
  public StarListFragment_ViewBinding(final StarListFragment target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.dEUp, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // Unlike the other lookups, this one passes an empty description for the error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dJMz, "", FeedRecyclerView.class);
    target.ly_progress = Utils.findRequiredView(source, R.id.dMOC, "field 'ly_progress'");
    View view;
    view = Utils.findRequiredView(source, R.id.dFPE, "field 'btnRetry' and method 'retryClick'");
    target.btnRetry = Utils.castView(view, R.id.dFPE, "field 'btnRetry'", Button.class);
    viewRetry = view;
    // The debouncing listener ignores a click that comes too soon after another, so rapid taps
    // start only one retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.retryClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StarListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.ly_progress = null;
    target.btnRetry = null;

    viewRetry.setOnClickListener(null);
    viewRetry = null;
  }
}
