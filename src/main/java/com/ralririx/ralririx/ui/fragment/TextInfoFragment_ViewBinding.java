/*
 * Fills TextInfoFragment's four TextView fields from the inflated layout by id and clears them on
 * unbind. A missing or mistyped view makes findRequiredViewAsType throw, naming the field.
 */
package com.ralririx.ralririx.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralririx.ralririx.R;

public class TextInfoFragment_ViewBinding implements Unbinder {
  private TextInfoFragment target;

  @UiThread
  public TextInfoFragment_ViewBinding(TextInfoFragment target, View source) {
    this.target = target;

    target.tv_context1 = Utils.findRequiredViewAsType(source, R.id.daaa, "field 'tv_context1'", TextView.class);
    target.tv_context2 = Utils.findRequiredViewAsType(source, R.id.daAD, "field 'tv_context2'", TextView.class);
    target.tv_context3 = Utils.findRequiredViewAsType(source, R.id.daCj, "field 'tv_context3'", TextView.class);
    target.tv_context4 = Utils.findRequiredViewAsType(source, R.id.dafN, "field 'tv_context4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextInfoFragment target = this.target;
    // Clearing works once. A second unbind finds target already null and throws instead of
    // touching the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_context1 = null;
    target.tv_context2 = null;
    target.tv_context3 = null;
    target.tv_context4 = null;
  }
}
