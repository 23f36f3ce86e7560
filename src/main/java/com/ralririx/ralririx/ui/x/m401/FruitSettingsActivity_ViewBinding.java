/*
 * Butter Knife binder for FruitSettingsActivity. Its constructor looks up both views under a root
 * view and assigns them to the activity's fields. unbind clears them and can succeed only once.
 */
package com.ralririx.ralririx.ui.x.m401;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.ui.widget.IconImageView;

public class FruitSettingsActivity_ViewBinding implements Unbinder {
  private FruitSettingsActivity target;

  @UiThread
  public FruitSettingsActivity_ViewBinding(FruitSettingsActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FruitSettingsActivity_ViewBinding(FruitSettingsActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted field name goes into
    // that error message.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.deNI, "field 'iv_back'", ImageView.class);
    target.iv_seeting = Utils.findRequiredViewAsType(source, R.id.dIKf, "field 'iv_seeting'", IconImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FruitSettingsActivity red = target;
    if (red == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so a second unbind call hits the null check and throws.
    target = null;

    red.iv_back = null;
    red.iv_seeting = null;
  }
}
