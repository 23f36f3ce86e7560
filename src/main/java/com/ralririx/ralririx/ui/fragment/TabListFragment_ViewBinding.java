/*
 * Connects TabListFragment's refresh layout, feed list, progress view, retry button and root view
 * to their layout ids, and sends retry taps to retryClick. The constructor fails at once if any
 * required view is missing from source. unbind undoes all of this exactly once.
 */
package com.ralririx.ralririx.ui.fragment;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.widget.Button;
import android.widget.RelativeLayout;
import com.ralririx.ralririx.R;
import com.ralririx.ralririx.ui.widget.FeedRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

// ButterKnife view binding of TabListFragment, as its annotation processor writes it from the @BindView/@OnClick members.
public class TabListFragment_ViewBinding implements Unbinder {
  private TabListFragment target;

  /**
   * The retry button is kept here so that its click listener can be detached in unbind.
   */
  private View viewdFPE;

  @UiThread
  public TabListFragment_ViewBinding(final TabListFragment target, View source) {
    this.target = target;

    View view;
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.dEUp, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dJMz, "field 'recyclerView'", FeedRecyclerView.class);
    target.ly_progress = Utils.findRequiredViewAsType(source, R.id.dMOC, "field 'ly_progress'", View.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.dFPE, "field 'btnRetry'", Button.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.dKZk, "field 'rootView'", RelativeLayout.class);
    // The retry button is looked up a second time under the same id in order to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.dFPE, "method");
    viewdFPE = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so retryClick is not
    // run twice from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retryClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TabListFragment target = this.target;
    // A second unbind call throws an exception instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.ly_progress = null;
    target.btnRetry = null;
    target.rootView = null;

    viewdFPE.setOnClickListener(null);
    viewdFPE = null;
  }
}
