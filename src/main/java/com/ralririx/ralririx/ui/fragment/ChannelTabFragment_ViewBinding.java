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

// ButterKnife view binding of ChannelTabFragment, as its annotation processor writes it from the @BindView/@OnClick members.
public class ChannelTabFragment_ViewBinding implements Unbinder {
  private ChannelTabFragment target;

  private View viewdEzW;

  @UiThread
  public ChannelTabFragment_ViewBinding(final ChannelTabFragment target, View source) {
    this.target = target;

    View view;
    target.ly_progress = Utils.findRequiredViewAsType(source, R.id.dlZz, "field 'ly_progress'", View.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.dEzW, "field 'btnRetry'", Button.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dIQA, "field 'recyclerView'", FeedRecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.deJP, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.dJYs, "field 'rootView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.dEzW, "method");
    viewdEzW = view;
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
    ChannelTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ly_progress = null;
    target.btnRetry = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.rootView = null;

    viewdEzW.setOnClickListener(null);
    viewdEzW = null;
  }
}
