/*
 * Connects FruitGameActivity's view fields to the views with matching ids and clears them again on
 * unbind.
 */
package com.ralririx.ralririx.ui.x.m401;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralririx.ralririx.R;

public class FruitGameActivity_ViewBinding implements Unbinder {
  private FruitGameActivity target;

  @UiThread
  public FruitGameActivity_ViewBinding(FruitGameActivity target) {
    // With no source given, lookups search the activity's window decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FruitGameActivity_ViewBinding(FruitGameActivity target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType finds each view by id and casts it to the field type.
    // It throws if the id is missing or the type differs.
    target.tv_fru_top = Utils.findRequiredViewAsType(source, R.id.ddBN, "field 'tv_fru_top'", ImageView.class);
    target.tv_fru_down = Utils.findRequiredViewAsType(source, R.id.dKUn, "field 'tv_fru_down'", ImageView.class);
    target.tv_fru_1 = Utils.findRequiredViewAsType(source, R.id.dIBa, "", ImageView.class);
    target.tv_fru_2 = Utils.findRequiredViewAsType(source, R.id.dIAx, "", ImageView.class);
    target.tv_fru_3 = Utils.findRequiredViewAsType(source, R.id.dIAu, "", ImageView.class);
    target.tv_fru_4 = Utils.findRequiredViewAsType(source, R.id.dAqk, "", ImageView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.dEzU, "field 'iv_back'", ImageView.class);
    target.ly_all_view = Utils.findRequiredViewAsType(source, R.id.dKyM, "field 'ly_all_view'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FruitGameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw. Nulling the fields drops the activity's
    // references to the views.
    this.target = null;

    target.tv_fru_top = null;
    target.tv_fru_down = null;
    target.tv_fru_1 = null;
    target.tv_fru_2 = null;
    target.tv_fru_3 = null;
    target.tv_fru_4 = null;
    target.iv_back = null;
    target.ly_all_view = null;
  }
}
