package com.ralririx.ralririx.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.ui.widget.FeedRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ChannelTabFragment_ViewBinding implements Unbinder {
  private ChannelTabFragment target;

  private View sourceView;

  @UiThread
  public ChannelTabFragment_ViewBinding(final ChannelTabFragment target, View source) {
    this.target = target;

    View view;
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.deJP, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dIQA, "", FeedRecyclerView.class);
    target.ly_progress = Utils.findRequiredView(source, R.id.dlZz, "field 'ly_progress'");
    view = Utils.findRequiredView(source, R.id.dEzW, "field 'btnRetry' and method 'retryClick'");
    target.btnRetry = Utils.castView(view, R.id.dEzW, "field 'btnRetry'", Button.class);
    sourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retryClick();
      }
    });
    target.rootView = Utils.findRequiredViewAsType(source, R.id.dJYs, "field 'rootView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.ly_progress = null;
    target.btnRetry = null;
    target.rootView = null;

    sourceView.setOnClickListener(null);
    sourceView = null;
  }
}
