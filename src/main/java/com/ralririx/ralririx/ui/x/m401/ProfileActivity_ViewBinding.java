/*
 * Binds ProfileActivity's back button and settings icon by id and nulls them on unbind.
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

public class ProfileActivity_ViewBinding implements Unbinder {
  private ProfileActivity target;

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.dEzU, "field 'iv_back'", ImageView.class);
    // The settings view must be an IconImageView in the layout, or the typed lookup throws.
    target.iv_seeting = Utils.findRequiredViewAsType(source, R.id.dJHS, "field 'iv_seeting'", IconImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call throw.
    this.target = null;

    target.iv_back = null;
    target.iv_seeting = null;
  }
}
