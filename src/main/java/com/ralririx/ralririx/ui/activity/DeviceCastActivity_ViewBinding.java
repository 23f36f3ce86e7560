/*
 * Binds a DeviceCastActivity to its layout. The constructor looks up each required view by
 * resource id, casts it to the field's declared type and assigns it to the activity. It also
 * attaches debounced click listeners to three of those views, each forwarding to the activity's
 * onClick. unbind reverses this by clearing the activity's fields and detaching those listeners.
 * The binding keeps the target and the three clickable views only so that unbind can reach them,
 * and unbind may succeed only once.
 */
package com.ralririx.ralririx.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.ui.widget.IconImageView;

public class DeviceCastActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as already cleared.
   */
  private DeviceCastActivity target;

  /**
   * Held only so unbind can remove the listener placed on this view; the next two fields serve the
   * same purpose.
   */
  private View ivBackView;

  private View ivRefreshView;

  private View ivCastLogoView;

  @UiThread
  public DeviceCastActivity_ViewBinding(DeviceCastActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the activity's
    // whole view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceCastActivity_ViewBinding(final DeviceCastActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.deNI, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.deNI, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three clickable views share this one handler, so onClick must tell them apart by the
        // clicked view's id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dAUJ, "field 'ivRefresh' and method 'onClick'");
    target.ivRefresh = Utils.castView(view, R.id.dAUJ, "field 'ivRefresh'", IconImageView.class);
    ivRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dmaR, "field 'ivCastLogo' and method 'onClick'");
    target.ivCastLogo = Utils.castView(view, R.id.dmaR, "field 'ivCastLogo'", IconImageView.class);
    ivCastLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining views get no listeners; each lookup fails when the view is missing or is not
    // of the requested class.
    target.tvCastTitle = Utils.findRequiredViewAsType(source, R.id.dBnS, "field 'tvCastTitle'", TextView.class);
    target.tvWifiAddress = Utils.findRequiredViewAsType(source, R.id.dcIL, "field 'tvWifiAddress'", TextView.class);
    target.mDeviceList = Utils.findRequiredViewAsType(source, R.id.dIab, "field 'mDeviceList'", RecyclerView.class);
    target.tv_no_device = Utils.findRequiredViewAsType(source, R.id.dhPE, "field 'tv_no_device'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.dGBa, "field 'tv_title'", TextView.class);
    target.tv_cast_m_title = Utils.findRequiredViewAsType(source, R.id.dFGv, "field 'tv_cast_m_title'", TextView.class);
    target.tv_total_time = Utils.findRequiredViewAsType(source, R.id.dfnG, "field 'tv_total_time'", TextView.class);
    target.tv_pos_time = Utils.findRequiredViewAsType(source, R.id.dBkf, "field 'tv_pos_time'", TextView.class);
    target.seek_bar = Utils.findRequiredViewAsType(source, R.id.dDms, "field 'seek_bar'", SeekBar.class);
    target.iv_sound = Utils.findRequiredViewAsType(source, R.id.dOdl, "field 'iv_sound'", IconImageView.class);
    target.iv_backward = Utils.findRequiredViewAsType(source, R.id.dDhs, "field 'iv_backward'", IconImageView.class);
    target.iv_play = Utils.findRequiredViewAsType(source, R.id.dHSu, "field 'iv_play'", IconImageView.class);
    target.iv_forward = Utils.findRequiredViewAsType(source, R.id.dizy, "field 'iv_forward'", IconImageView.class);
    target.iv_cast_close = Utils.findRequiredViewAsType(source, R.id.daRt, "field 'iv_cast_close'", IconImageView.class);
    target.ll_cast_bar = Utils.findRequiredViewAsType(source, R.id.dLQY, "field 'll_cast_bar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceCastActivity target = this.target;
    // A second call to unbind fails here instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity code that reads these fields after unbind will see null.
    target.ivBack = null;
    target.ivRefresh = null;
    target.ivCastLogo = null;
    target.tvCastTitle = null;
    target.tvWifiAddress = null;
    target.mDeviceList = null;
    target.tv_no_device = null;
    target.tv_title = null;
    target.tv_cast_m_title = null;
    target.tv_total_time = null;
    target.tv_pos_time = null;
    target.seek_bar = null;
    target.iv_sound = null;
    target.iv_backward = null;
    target.iv_play = null;
    target.iv_forward = null;
    target.iv_cast_close = null;
    target.ll_cast_bar = null;

    // Removing the listeners stops these views from holding the anonymous listeners, each of which
    // references the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivRefreshView.setOnClickListener(null);
    ivRefreshView = null;
    ivCastLogoView.setOnClickListener(null);
    ivCastLogoView = null;
  }
}
