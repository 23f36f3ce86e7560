/*
 * Binds ShortVideoFragment's recy and iv_back fields to views found by id under the given root
 * view, and clears them again on unbind.
 */
package com.ralririx.ralririx.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.ui.widget.IconImageView;

public class ShortVideoFragment_ViewBinding implements Unbinder {
  private ShortVideoFragment target;

  @UiThread
  public ShortVideoFragment_ViewBinding(ShortVideoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if either view is missing or has another type, so the layout
    // must contain both ids.
    target.recy = Utils.findRequiredViewAsType(source, R.id.dJvn, "field 'recy'", RecyclerView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.dEzU, "field 'iv_back'", IconImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortVideoFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recy = null;
    target.iv_back = null;
  }
}
