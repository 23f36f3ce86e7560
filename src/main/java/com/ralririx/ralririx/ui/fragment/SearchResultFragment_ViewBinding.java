/*
 * Connects SearchResultFragment's bound view fields to the inflated layout and wires the retry
 * button to retryClick. The constructor runs from ButterKnife.bind in the fragment's onCreateView.
 * Each lookup fails if its id is missing, and the typed lookups also fail when the view has
 * another type, naming the field in the message. unbind nulls every bound field, removes the retry
 * listener and can run only once per binding.
 */
package com.ralririx.ralririx.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.ralririx.ralririx.ui.widget.FeedRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SearchResultFragment_ViewBinding implements Unbinder {
  private SearchResultFragment target;

  /**
   * Kept so unbind can remove the click listener from the retry button.
   */
  private View retryView;

  /**
   * Must run on the UI thread; afterwards every bound field is non-null.
   */
  @UiThread
  public SearchResultFragment_ViewBinding(final SearchResultFragment target, View source) {
    this.target = target;

    View view;
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.dEUp, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rcyv = Utils.findRequiredViewAsType(source, R.id.dJMz, "", FeedRecyclerView.class);
    // ly_progress is declared as a plain View, so no cast is needed.
    target.ly_progress = Utils.findRequiredView(source, R.id.dMOC, "field 'ly_progress'");
    // The retry view is looked up once and then cast, because it serves both the btnRetry field
    // and the retryClick handler.
    view = Utils.findRequiredView(source, R.id.dFPE, "field 'btnRetry' and method 'retryClick'");
    target.btnRetry = Utils.castView(view, R.id.dFPE, "field 'btnRetry'", Button.class);
    retryView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has moved on, so a
    // burst of taps starts only one retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.retryClick();
      }
    });
    target.ly_no_data = Utils.findRequiredView(source, R.id.dAXt, "field 'ly_no_data'");
    target.ly_toast = Utils.findRequiredViewAsType(source, R.id.dorp, "field 'ly_toast'", LinearLayout.class);
    target.tvToast = Utils.findRequiredViewAsType(source, R.id.dNDU, "field 'tvToast'", TextView.class);
    target.iv_s_icon_point_left_p = Utils.findRequiredViewAsType(source, R.id.dGyt, "field 'iv_s_icon_point_left_p'", IconImageView.class);
    target.ly_report = Utils.findRequiredViewAsType(source, R.id.dFTy, "field 'ly_report'", LinearLayout.class);
    target.tv_report_text = Utils.findRequiredViewAsType(source, R.id.dfJU, "field 'tv_report_text'", TextView.class);
    target.tv_send_report = Utils.findRequiredViewAsType(source, R.id.dMUn, "field 'tv_send_report'", TextView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.dPNy, "field 'iv_close'", ImageView.class);
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.dCgJ, "field 'tv_progress'", TextView.class);
    target.ll_guide_cartoon = Utils.findRequiredViewAsType(source, R.id.dnSb, "field 'll_guide_cartoon'", LinearLayout.class);
    target.iv_big_image = Utils.findRequiredViewAsType(source, R.id.dCIA, "field 'iv_big_image'", IconImageView.class);
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.dqnY, "field 'iv_logo'", IconImageView.class);
    target.rl_btn_guide = Utils.findRequiredViewAsType(source, R.id.dcrj, "field 'rl_btn_guide'", RelativeLayout.class);
    target.tv_android = Utils.findRequiredViewAsType(source, R.id.dLpw, "field 'tv_android'", TextView.class);
    target.tv_app_name = Utils.findRequiredViewAsType(source, R.id.dbsD, "field 'tv_app_name'", TextView.class);
    target.tv_d_c = Utils.findRequiredViewAsType(source, R.id.dMTn, "", TextView.class);
    target.i1 = Utils.findRequiredViewAsType(source, R.id.dCzc, "field 'i1'", IconImageView.class);
    target.i2 = Utils.findRequiredViewAsType(source, R.id.dCZe, "field 'i2'", IconImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.dHoE, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.dHqo, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.dHPy, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.dHNi, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.dHnv, "field 'tv5'", TextView.class);
    target.rb_all = Utils.findRequiredViewAsType(source, R.id.dAJk, "field 'rb_all'", RadioButton.class);
    target.rb_mov = Utils.findRequiredViewAsType(source, R.id.daRk, "field 'rb_mov'", RadioButton.class);
    target.rb_tv_show = Utils.findRequiredViewAsType(source, R.id.dCGZ, "field 'rb_tv_show'", RadioButton.class);
    target.rb_trailers = Utils.findRequiredViewAsType(source, R.id.dlPf, "field 'rb_trailers'", RadioButton.class);
    target.rg_select = Utils.findRequiredViewAsType(source, R.id.dIXm, "field 'rg_select'", RadioGroup.class);
    target.ll_adcontainer = Utils.findRequiredViewAsType(source, R.id.dLab, "field 'll_adcontainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // From here on the fragment's views are null, so code that reaches them later must check for
    // null first, as finishRefresh and toastTimer do.
    target.smartRefreshLayout = null;
    target.rcyv = null;
    target.ly_progress = null;
    target.btnRetry = null;
    target.ly_no_data = null;
    target.ly_toast = null;
    target.tvToast = null;
    target.iv_s_icon_point_left_p = null;
    target.ly_report = null;
    target.tv_report_text = null;
    target.tv_send_report = null;
    target.iv_close = null;
    target.tv_progress = null;
    target.ll_guide_cartoon = null;
    target.iv_big_image = null;
    target.iv_logo = null;
    target.rl_btn_guide = null;
    target.tv_android = null;
    target.tv_app_name = null;
    target.tv_d_c = null;
    target.i1 = null;
    target.i2 = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.rb_all = null;
    target.rb_mov = null;
    target.rb_tv_show = null;
    target.rb_trailers = null;
    target.rg_select = null;
    target.ll_adcontainer = null;

    // Removing the listener stops a later tap from calling retryClick on a fragment that no longer
    // has views.
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
