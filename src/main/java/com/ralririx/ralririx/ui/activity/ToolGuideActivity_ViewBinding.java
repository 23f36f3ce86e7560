/*
 * Looks up the fifteen views of ToolGuideActivity from a root view and writes them into its
 * package-visible fields; unbind nulls the same fields so the activity stops holding them. Each
 * lookup is required: a missing id or a view of the wrong class stops binding with an exception.
 * The layout from getLayoutId must therefore contain all fifteen views with matching types.
 */
package com.ralririx.ralririx.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.ui.widget.IconImageView;

import pl.droidsonroids.gif.GifImageView;

public class ToolGuideActivity_ViewBinding implements Unbinder {
  private ToolGuideActivity target;

  @UiThread
  public ToolGuideActivity_ViewBinding(ToolGuideActivity target) {
    // The single-argument form binds against the window's decor view, so the content must already
    // be set when it runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToolGuideActivity_ViewBinding(ToolGuideActivity target, View source) {
    this.target = target;

    target.iv_close = Utils.findRequiredViewAsType(source, R.id.dPNy, "field 'iv_close'", ImageView.class);
    // Both center views are GifImageView, which is what lets the activity stop and start their
    // GifDrawable.
    target.iv_center = Utils.findRequiredViewAsType(source, R.id.dGBx, "field 'iv_center'", GifImageView.class);
    target.iv_center4 = Utils.findRequiredViewAsType(source, R.id.dqhc, "field 'iv_center4'", GifImageView.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.dLfJ, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.dLEk, "field 'tv_2'", TextView.class);
    target.btn_go = Utils.findRequiredViewAsType(source, R.id.dAQI, "field 'btn_go'", TextView.class);
    target.btn_skip = Utils.findRequiredViewAsType(source, R.id.dFvk, "field 'btn_skip'", TextView.class);
    target.tv_pm_1 = Utils.findRequiredViewAsType(source, R.id.djIP, "", TextView.class);
    target.tv_pm_context = Utils.findRequiredViewAsType(source, R.id.dbMM, "field 'tv_pm_context'", TextView.class);
    target.rl_botton_view = Utils.findRequiredViewAsType(source, R.id.dDWv, "field 'rl_botton_view'", RelativeLayout.class);
    target.iv_botton_close = Utils.findRequiredViewAsType(source, R.id.dHZJ, "field 'iv_botton_close'", IconImageView.class);
    // The three icons and the background below are IconImageView, the type on which setViewText
    // calls setMyImageDrawable.
    target.iv_pm_1 = Utils.findRequiredViewAsType(source, R.id.dKTQ, "", IconImageView.class);
    target.iv_pm_2 = Utils.findRequiredViewAsType(source, R.id.dKSS, "", IconImageView.class);
    target.iv_pm_3 = Utils.findRequiredViewAsType(source, R.id.dKsS, "", IconImageView.class);
    target.iv_guide_bg = Utils.findRequiredViewAsType(source, R.id.dEAP, "field 'iv_guide_bg'", IconImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToolGuideActivity target = this.target;
    // Calling unbind twice throws rather than clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the same order they were bound; after this, any view access in the
    // activity finds null.
    target.iv_close = null;
    target.iv_center = null;
    target.iv_center4 = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.btn_go = null;
    target.btn_skip = null;
    target.tv_pm_1 = null;
    target.tv_pm_context = null;
    target.rl_botton_view = null;
    target.iv_botton_close = null;
    target.iv_pm_1 = null;
    target.iv_pm_2 = null;
    target.iv_pm_3 = null;
    target.iv_guide_bg = null;
  }
}
