/*
 * Connects a GuideFragment to the views in its inflated layout and later releases them. The
 * constructor looks up each required view by resource id under the source view, checks it against
 * the field's declared type and stores it on the fragment. It also gives the retry button a
 * debounced click handler that calls the fragment's retryClick. unbind may run once after
 * construction: it nulls every field the constructor set and removes that click listener, so the
 * binding no longer links the fragment to the view tree.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.ui.widget.CustomImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class GuideFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the fragment's fields; unbind sets it to null, which is how a second
   * call is detected.
   */
  private GuideFragment target;

  /**
   * The retry button is kept here as well because unbind clears the fragment's btnRetry field
   * before it removes the click listener, and it needs a reference that is still set.
   */
  private View retryView;

  /**
   * Must run on the UI thread. Each Utils lookup throws if the id is missing under source or the
   * view has another type, and the description string goes into that error, so the layout must
   * contain every id used below.
   */
  @UiThread
  public GuideFragment_ViewBinding(final GuideFragment target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.dEUp, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rcyv = Utils.findRequiredViewAsType(source, R.id.dJMz, "", RecyclerView.class);
    target.ly_progress = Utils.findRequiredView(source, R.id.dMOC, "field 'ly_progress'");
    // One lookup serves both the btnRetry field and the click handler, and the description names
    // both uses so a missing view reports both.
    View view = Utils.findRequiredView(source, R.id.dFPE, "field 'btnRetry' and method 'retryClick'");
    // castView checks the view found above against Button before assigning it, so the id is not
    // looked up a second time.
    target.btnRetry = Utils.castView(view, R.id.dFPE, "field 'btnRetry'", Button.class);
    retryView = view;
    // A debouncing listener ignores a further click until the main thread has handled the one
    // before, so a quick double tap calls retryClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This uses the final constructor parameter, not the field that unbind clears; unbind also
        // removes this listener, so the call is not reached after unbinding.
        target.retryClick();
      }
    });
    target.ly_no_data = Utils.findRequiredView(source, R.id.dAXt, "field 'ly_no_data'");
    target.ll_adcontainer = Utils.findRequiredViewAsType(source, R.id.dLab, "field 'll_adcontainer'", LinearLayout.class);
    target.ly_report = Utils.findRequiredViewAsType(source, R.id.dFTy, "field 'ly_report'", LinearLayout.class);
    target.tv_report_text = Utils.findRequiredViewAsType(source, R.id.dfJU, "field 'tv_report_text'", TextView.class);
    target.tv_send_report = Utils.findRequiredViewAsType(source, R.id.dMUn, "field 'tv_send_report'", TextView.class);
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.dCgJ, "field 'tv_progress'", TextView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.dPNy, "field 'iv_close'", ImageView.class);
    target.rg_select = Utils.findRequiredViewAsType(source, R.id.dIXm, "field 'rg_select'", RadioGroup.class);
    target.rb_all = Utils.findRequiredViewAsType(source, R.id.dAJk, "field 'rb_all'", RadioButton.class);
    target.rb_tv_show = Utils.findRequiredViewAsType(source, R.id.dCGZ, "field 'rb_tv_show'", RadioButton.class);
    target.rb_mov = Utils.findRequiredViewAsType(source, R.id.daRk, "", RadioButton.class);
    target.rb_trailers = Utils.findRequiredViewAsType(source, R.id.dlPf, "field 'rb_trailers'", RadioButton.class);
    target.ll_guide_cartoon = Utils.findRequiredViewAsType(source, R.id.dnSb, "field 'll_guide_cartoon'", LinearLayout.class);
    // These three image views must be CustomImageView in the layout, not a plain ImageView, or the
    // type check fails.
    target.iv_big_image = Utils.findRequiredViewAsType(source, R.id.dCIA, "field 'iv_big_image'", CustomImageView.class);
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.dqnY, "field 'iv_logo'", CustomImageView.class);
    target.rl_btn_guide = Utils.findRequiredViewAsType(source, R.id.dcrj, "field 'rl_btn_guide'", RelativeLayout.class);
    target.tv_android = Utils.findRequiredViewAsType(source, R.id.dLpw, "field 'tv_android'", TextView.class);
    target.tv_app_name = Utils.findRequiredViewAsType(source, R.id.dbsD, "field 'tv_app_name'", TextView.class);
    target.tv_d_c = Utils.findRequiredViewAsType(source, R.id.dMTn, "", TextView.class);
    target.i1 = Utils.findRequiredViewAsType(source, R.id.dCzc, "field 'i1'", CustomImageView.class);
    target.i2 = Utils.findRequiredViewAsType(source, R.id.dCZe, "field 'i2'", CustomImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.dHoE, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.dHqo, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.dHPy, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.dHNi, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.dHnv, "field 'tv5'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideFragment target = this.target;
    // The field is copied to a local and then nulled, so a second unbind throws instead of running
    // again on a fragment whose fields are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the fragment must not use any of these fields until a new binding sets them
    // again.
    target.smartRefreshLayout = null;
    target.rcyv = null;
    target.ly_progress = null;
    target.btnRetry = null;
    target.ly_no_data = null;
    target.ll_adcontainer = null;
    target.ly_report = null;
    target.tv_report_text = null;
    target.tv_send_report = null;
    target.tv_progress = null;
    target.iv_close = null;
    target.rg_select = null;
    target.rb_all = null;
    target.rb_tv_show = null;
    target.rb_mov = null;
    target.rb_trailers = null;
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

    // retryView is always set by the time the constructor returns, so this line depends on unbind
    // following a completed construction.
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
