/*
 * Connects FruitMenuActivity's three mode buttons, back button and root layout to the views with
 * matching ids and clears those fields on unbind.
 */
package com.ralririx.ralririx.ui.x.m401;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralririx.ralririx.R;

public class FruitMenuActivity_ViewBinding implements Unbinder {
  private FruitMenuActivity target;

  @UiThread
  public FruitMenuActivity_ViewBinding(FruitMenuActivity target) {
    // Lookups start from the window's decor view, so the menu layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FruitMenuActivity_ViewBinding(FruitMenuActivity target, View source) {
    this.target = target;

    // If an id is missing or its view is not a TextView, the lookup throws, so the layout must
    // hold all five ids.
    target.tv_fru1 = Utils.findRequiredViewAsType(source, R.id.djVh, "", TextView.class);
    target.tv_fru2 = Utils.findRequiredViewAsType(source, R.id.dJzJ, "", TextView.class);
    target.tv_fru3 = Utils.findRequiredViewAsType(source, R.id.dJzG, "", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.dEzU, "field 'iv_back'", ImageView.class);
    target.ly_all_view = Utils.findRequiredViewAsType(source, R.id.dKyM, "field 'ly_all_view'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FruitMenuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws because target is already null.
    this.target = null;

    target.tv_fru1 = null;
    target.tv_fru2 = null;
    target.tv_fru3 = null;
    target.iv_back = null;
    target.ly_all_view = null;
  }
}
