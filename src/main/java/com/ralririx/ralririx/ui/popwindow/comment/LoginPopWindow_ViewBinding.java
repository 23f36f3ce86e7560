/*
 * Binds `LoginPopWindow`'s views in the ButterKnife pattern. The constructor looks up each id in
 * `source`, casts it into the popup's field, and gives the six tappable views a debounced listener
 * that forwards to `OnViewClick`. Those six views are kept so that `unbind` can detach their
 * listeners. `unbind` then nulls every field and reference, and it can run only once.
 */
package com.ralririx.ralririx.ui.popwindow.comment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.ui.widget.IconImageView;

public class LoginPopWindow_ViewBinding implements Unbinder {
  /**
   * Set to null by `unbind`, and that null is what marks the bindings as cleared.
   */
  private LoginPopWindow target;

  /**
   * The six view fields are held only so that `unbind` can remove their click listeners later.
   */
  private View closeView;

  private View facebookLoginView;

  private View googleLoginView;

  private View mailLoginView;

  private View phoneLoginView;

  private View signLoginView;

  @UiThread
  public LoginPopWindow_ViewBinding(final LoginPopWindow target, View source) {
    this.target = target;

    View view;
    // `findRequiredView` throws if the id is absent from the layout. The description names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.dPNy, "field 'iv_close' and method 'OnViewClick'");
    target.iv_close = Utils.castView(view, R.id.dPNy, "field 'iv_close'", ImageView.class);
    closeView = view;
    // A `DebouncingOnClickListener` drops any click that arrives before the reset posted by the
    // previous click has run, so a fast double tap calls `OnViewClick` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dIWs, "field 'tv_login_fb' and method 'OnViewClick'");
    target.tv_login_fb = Utils.castView(view, R.id.dIWs, "field 'tv_login_fb'", TextView.class);
    facebookLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dghz, "field 'tv_login_google' and method 'OnViewClick'");
    target.tv_login_google = Utils.castView(view, R.id.dghz, "field 'tv_login_google'", TextView.class);
    googleLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dNIn, "field 'tv_login_mail' and method 'OnViewClick'");
    target.tv_login_mail = Utils.castView(view, R.id.dNIn, "field 'tv_login_mail'", TextView.class);
    mailLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dbHR, "field 'tv_login_phone' and method 'OnViewClick'");
    target.tv_login_phone = Utils.castView(view, R.id.dbHR, "field 'tv_login_phone'", TextView.class);
    phoneLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.daEf, "field 'tv_login_sign' and method 'OnViewClick'");
    target.tv_login_sign = Utils.castView(view, R.id.daEf, "field 'tv_login_sign'", TextView.class);
    signLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClick(v);
      }
    });
    // Views with no click handler are only looked up and cast. `findRequiredViewAsType` fails if
    // the view is missing or of another type.
    target.tv_introduce_policy = Utils.findRequiredViewAsType(source, R.id.dngS, "field 'tv_introduce_policy'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.dhmp, "field 'tv_title'", TextView.class);
    target.iv_s_icon_g_c_google = Utils.findRequiredViewAsType(source, R.id.dApV, "field 'iv_s_icon_g_c_google'", IconImageView.class);
    target.iv_s_icon_g_c_fb = Utils.findRequiredViewAsType(source, R.id.dazb, "", IconImageView.class);
    target.iv_s_icon_g_c_mail = Utils.findRequiredViewAsType(source, R.id.dGEQ, "field 'iv_s_icon_g_c_mail'", IconImageView.class);
    target.iv_s_icon_g_c_phone = Utils.findRequiredViewAsType(source, R.id.ddUA, "field 'iv_s_icon_g_c_phone'", IconImageView.class);
  }

  /**
   * Nulls the target first so a second call fails fast, then clears the fields, then detaches the
   * listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoginPopWindow target = this.target;
    // A repeated `unbind` throws instead of silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_close = null;
    target.tv_login_fb = null;
    target.tv_login_google = null;
    target.tv_login_mail = null;
    target.tv_login_phone = null;
    target.tv_login_sign = null;
    target.tv_introduce_policy = null;
    target.tv_title = null;
    target.iv_s_icon_g_c_google = null;
    target.iv_s_icon_g_c_fb = null;
    target.iv_s_icon_g_c_mail = null;
    target.iv_s_icon_g_c_phone = null;

    // Removing the listeners means a view that outlives the popup can no longer call `OnViewClick`
    // on it.
    closeView.setOnClickListener(null);
    closeView = null;
    facebookLoginView.setOnClickListener(null);
    facebookLoginView = null;
    googleLoginView.setOnClickListener(null);
    googleLoginView = null;
    mailLoginView.setOnClickListener(null);
    mailLoginView = null;
    phoneLoginView.setOnClickListener(null);
    phoneLoginView = null;
    signLoginView.setOnClickListener(null);
    signLoginView = null;
  }
}
