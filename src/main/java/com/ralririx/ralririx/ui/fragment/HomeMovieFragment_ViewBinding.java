package com.ralririx.ralririx.ui.fragment;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.widget.Button;
import com.ralririx.ralririx.R;
import com.ralririx.ralririx.ui.widget.FeedRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

// ButterKnife view binding of HomeMovieFragment, as its annotation processor writes it from the @BindView/@OnClick members.
public class HomeMovieFragment_ViewBinding implements Unbinder {
  private HomeMovieFragment target;

  private View viewdFPE;

  @UiThread
  public HomeMovieFragment_ViewBinding(final HomeMovieFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dJMz, "field 'recyclerView'", FeedRecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.dEUp, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.ly_progress = Utils.findRequiredViewAsType(source, R.id.dMOC, "field 'ly_progress'", View.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.dFPE, "field 'btnRetry'", Button.class);
    view = Utils.findRequiredView(source, R.id.dFPE, "method");
    viewdFPE = view;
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
    HomeMovieFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.ly_progress = null;
    target.btnRetry = null;

    viewdFPE.setOnClickListener(null);
    viewdFPE = null;
  }
}
