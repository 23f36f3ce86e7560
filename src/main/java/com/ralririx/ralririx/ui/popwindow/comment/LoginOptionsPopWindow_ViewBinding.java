/*
 * Wires the popup's views into its fields after finding each one in the inflated source view, and
 * fails right away if a required id is missing. Six clickable views get listeners that forward to
 * OnViewClick. Those views are also kept so that unbind can detach their listeners later. unbind
 * clears every bound field and can succeed only once.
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

public class LoginOptionsPopWindow_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as cleared.
   */
  private LoginOptionsPopWindow target;

  private View closeView;

  private View loginFbView;

  private View loginGoogleView;

  private View loginMailView;

  private View loginPhoneView;

  private View loginSignView;

  @UiThread
  public LoginOptionsPopWindow_ViewBinding(final LoginOptionsPopWindow target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source. The description string is used only
    // to build that exception's message.
    view = Utils.findRequiredView(source, R.id.doms, "field 'iv_close' and method 'OnViewClick'");
    target.iv_close = Utils.castView(view, R.id.doms, "field 'iv_close'", ImageView.class);
    closeView = view;
    // A debouncing listener ignores further clicks until the current click has been posted back to
    // the main thread. This stops a double tap from starting the same login twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.diEk, "field 'tv_login_fb' and method 'OnViewClick'");
    target.tv_login_fb = Utils.castView(view, R.id.diEk, "field 'tv_login_fb'", TextView.class);
    loginFbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.dfsc, "field 'tv_login_google' and method 'OnViewClick'");
    target.tv_login_google = Utils.castView(view, R.id.dfsc, "field 'tv_login_google'", TextView.class);
    loginGoogleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.dmsB, "field 'tv_login_mail' and method 'OnViewClick'");
    target.tv_login_mail = Utils.castView(view, R.id.dmsB, "field 'tv_login_mail'", TextView.class);
    loginMailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.dbcf, "field 'tv_login_phone' and method 'OnViewClick'");
    target.tv_login_phone = Utils.castView(view, R.id.dbcf, "field 'tv_login_phone'", TextView.class);
    loginPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.daeq, "field 'tv_login_sign' and method 'OnViewClick'");
    target.tv_login_sign = Utils.castView(view, R.id.daeq, "field 'tv_login_sign'", TextView.class);
    loginSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnViewClick(clickedView);
      }
    });
    // Views that are not clicked are found and cast in one step, and no listener is attached to
    // them.
    target.tv_introduce_policy = Utils.findRequiredViewAsType(source, R.id.dkhY, "field 'tv_introduce_policy'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.dGBa, "field 'tv_title'", TextView.class);
    target.iv_s_icon_g_c_google = Utils.findRequiredViewAsType(source, R.id.dAkx, "field 'iv_s_icon_g_c_google'", IconImageView.class);
    target.iv_s_icon_g_c_fb = Utils.findRequiredViewAsType(source, R.id.dBua, "", IconImageView.class);
    target.iv_s_icon_g_c_mail = Utils.findRequiredViewAsType(source, R.id.dFNL, "field 'iv_s_icon_g_c_mail'", IconImageView.class);
    target.iv_s_icon_g_c_phone = Utils.findRequiredViewAsType(source, R.id.dCUM, "field 'iv_s_icon_g_c_phone'", IconImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local lets the null check catch a second unbind call, which throws
    // instead of clearing twice.
    LoginOptionsPopWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the views held by the popup once it is unbound.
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

    // Each anonymous listener holds the popup, so a view that outlives the popup would keep it
    // alive. Detaching the listeners breaks that link.
    closeView.setOnClickListener(null);
    closeView = null;
    loginFbView.setOnClickListener(null);
    loginFbView = null;
    loginGoogleView.setOnClickListener(null);
    loginGoogleView = null;
    loginMailView.setOnClickListener(null);
    loginMailView = null;
    loginPhoneView.setOnClickListener(null);
    loginPhoneView = null;
    loginSignView.setOnClickListener(null);
    loginSignView = null;
  }
}
