/*
 * Butter Knife binder for FruitStatsActivity. It resolves the three text views and the back image
 * by id and assigns them to the activity's package-visible fields. unbind nulls those fields and
 * is single-use: a second call throws IllegalStateException.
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

public class FruitStatsActivity_ViewBinding implements Unbinder {
  private FruitStatsActivity target;

  @UiThread
  public FruitStatsActivity_ViewBinding(FruitStatsActivity target) {
    // Searches from the window's decor view, so this works only once the content view has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FruitStatsActivity_ViewBinding(FruitStatsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the requested class; the quoted
    // field name appears in that message.
    target.tv_num1 = Utils.findRequiredViewAsType(source, R.id.dlUa, "field 'tv_num1'", TextView.class);
    target.tv_num2 = Utils.findRequiredViewAsType(source, R.id.dlTR, "field 'tv_num2'", TextView.class);
    target.tv_num3 = Utils.findRequiredViewAsType(source, R.id.dMow, "field 'tv_num3'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.deNI, "field 'iv_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FruitStatsActivity red = target;
    if (red == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulled before the fields, so a repeated unbind sees null and throws instead of clearing the
    // fields twice.
    target = null;

    red.tv_num1 = null;
    red.tv_num2 = null;
    red.tv_num3 = null;
    red.iv_back = null;
  }
}
