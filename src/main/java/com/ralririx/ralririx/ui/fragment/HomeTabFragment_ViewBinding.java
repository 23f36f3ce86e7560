package com.ralririx.ralririx.ui.fragment;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.viewpager.widget.ViewPager;
import com.ralririx.ralririx.R;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.google.android.material.tabs.TabLayout;

// ButterKnife view binding of HomeTabFragment, as its annotation processor writes it from the @BindView/@OnClick members.
public class HomeTabFragment_ViewBinding implements Unbinder {
  private HomeTabFragment target;


  @UiThread
  public HomeTabFragment_ViewBinding(final HomeTabFragment target, View source) {
    this.target = target;

    View view;
    target.ll_tab = Utils.findRequiredViewAsType(source, R.id.deVa, "field 'll_tab'", FrameLayout.class);
    target.iv_show_all_tab = Utils.findRequiredViewAsType(source, R.id.dGOH, "field 'iv_show_all_tab'", IconImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.dKKB, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.dFXQ, "field 'mTabLayout'", TabLayout.class);
    target.btn_retry = Utils.findRequiredViewAsType(source, R.id.dFPE, "field 'btn_retry'", Button.class);
    target.fl_loading = Utils.findRequiredViewAsType(source, R.id.dEpd, "field 'fl_loading'", FrameLayout.class);
    target.ly_progress = Utils.findRequiredViewAsType(source, R.id.dMOC, "field 'ly_progress'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_tab = null;
    target.iv_show_all_tab = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    target.btn_retry = null;
    target.fl_loading = null;
    target.ly_progress = null;
  }
}
