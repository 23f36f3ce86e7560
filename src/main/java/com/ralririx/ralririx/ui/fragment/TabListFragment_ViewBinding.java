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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TabListFragment_ViewBinding implements Unbinder {
  private TabListFragment target;

  private View sourceView;

  @UiThread
  public TabListFragment_ViewBinding(final TabListFragment target, View source) {
    this.target = target;

    View view;
    target.rcyv = Utils.findRequiredViewAsType(source, R.id.dayk, "", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.dEzW, "field 'btnRetry' and method 'retryClick'");
    target.btnRetry = Utils.castView(view, R.id.dEzW, "field 'btnRetry'", Button.class);
    sourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retryClick();
      }
    });
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.deJP, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.dcqC, "field 'tvProgress'", TextView.class);
    target.ly_progress = Utils.findRequiredViewAsType(source, R.id.dlZz, "field 'ly_progress'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcyv = null;
    target.btnRetry = null;
    target.smartRefreshLayout = null;
    target.tvProgress = null;
    target.ly_progress = null;

    sourceView.setOnClickListener(null);
    sourceView = null;
  }
}
