/*
 * Connects ActionPromptDialog's view fields to views in its layout and sends taps on the two
 * action views to its onViewClicked. The constructor looks up each required id under the source
 * view and fails at once if an id is missing or has the wrong type. It keeps the two clickable
 * views so that unbind can detach their listeners. unbind clears the dialog's fields and those
 * listeners, and it may run only once.
 */
package com.ralririx.ralririx.ui.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.ui.widget.IconImageView;

public class ActionPromptDialog_ViewBinding implements Unbinder {
  private ActionPromptDialog target;

  /**
   * Holds the view bound to tv_add_new, kept only so that unbind can remove its click listener.
   */
  private View view2131363550;

  private View view2131362704;

  @UiThread
  public ActionPromptDialog_ViewBinding(ActionPromptDialog target) {
    // Looks views up under the decor view, so the dialog's content must already be set, or the
    // required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActionPromptDialog_ViewBinding(final ActionPromptDialog target, View source) {
    this.target = target;

    View view;
    // The quoted description goes into the exception message if the id is absent or is not a
    // TextView.
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.dGmI, "field 'tv_desc'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.dhmp, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dlQx, "field 'tv_add_new' and method 'onViewClicked'");
    target.tv_add_new = Utils.castView(view, R.id.dlQx, "field 'tv_add_new'", TextView.class);
    view2131363550 = view;
    // The debouncing listener ignores repeated taps in quick succession, so one burst of taps
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dLkC, "field 'tv_add_later' and method 'onViewClicked'");
    target.tv_add_later = Utils.castView(view, R.id.dLkC, "field 'tv_add_later'", TextView.class);
    view2131362704 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iv_center = Utils.findRequiredViewAsType(source, R.id.dGBx, "field 'iv_center'", IconImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActionPromptDialog target = this.target;
    // A second unbind throws instead of failing silently on views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_desc = null;
    target.tv_title = null;
    target.tv_add_new = null;
    target.tv_add_later = null;
    target.iv_center = null;

    view2131363550.setOnClickListener(null);
    view2131363550 = null;
    view2131362704.setOnClickListener(null);
    view2131362704 = null;
  }
}
