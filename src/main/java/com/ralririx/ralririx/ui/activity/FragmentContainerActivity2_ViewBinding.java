package com.ralririx.ralririx.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.ui.widget.IconImageView;

public class FragmentContainerActivity2_ViewBinding implements Unbinder {
  private FragmentContainerActivity2 target;

  private View feedbackListView;

  @UiThread
  public FragmentContainerActivity2_ViewBinding(FragmentContainerActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FragmentContainerActivity2_ViewBinding(final FragmentContainerActivity2 target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.dEBq, "field 'toolbar'", Toolbar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.dktQ, "field 'tv_title'", TextView.class);
    target.iv_bell = Utils.findRequiredViewAsType(source, R.id.dGRC, "field 'iv_bell'", IconImageView.class);
    view = Utils.findRequiredView(source, R.id.eCRs, "method 'goFeedBackList'");
    feedbackListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goFeedBackList();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentContainerActivity2 target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.toolbar = null;
    target.tv_title = null;
    target.iv_bell = null;

    feedbackListView.setOnClickListener(null);
    feedbackListView = null;
  }
}
