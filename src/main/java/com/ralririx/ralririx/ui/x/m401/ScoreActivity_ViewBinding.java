/*
 * Binds ScoreActivity's three total text views and back button by id and clears them on unbind.
 */
package com.ralririx.ralririx.ui.x.m401;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralririx.ralririx.R;

public class ScoreActivity_ViewBinding implements Unbinder {
  private ScoreActivity target;

  @UiThread
  public ScoreActivity_ViewBinding(ScoreActivity target) {
    // Lookups search the window's decor view, so the score layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScoreActivity_ViewBinding(ScoreActivity target, View source) {
    this.target = target;

    // Each id must exist with the stated view type, or the lookup throws.
    target.tv_num1 = Utils.findRequiredViewAsType(source, R.id.dMHT, "field 'tv_num1'", TextView.class);
    target.tv_num2 = Utils.findRequiredViewAsType(source, R.id.dMGv, "field 'tv_num2'", TextView.class);
    target.tv_num3 = Utils.findRequiredViewAsType(source, R.id.doFs, "field 'tv_num3'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.dEzU, "field 'iv_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, a repeated unbind throws instead of clearing the fields twice.
    this.target = null;

    target.tv_num1 = null;
    target.tv_num2 = null;
    target.tv_num3 = null;
    target.iv_back = null;
  }
}
