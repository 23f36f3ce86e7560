/*
 * Connects AppTitleDialog's view fields to views in its layout and sends taps on two views to its
 * onViewClicked. Each required id is looked up under the source view, and the lookup throws if the
 * view is missing or has the wrong type. The two tapped views are kept in fields so that unbind
 * can detach their listeners. unbind then clears the dialog's fields, and calling it a second time
 * throws.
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

public class AppTitleDialog_ViewBinding implements Unbinder {
  private AppTitleDialog target;

  private View view2131362704;

  private View view2131362331;

  @UiThread
  public AppTitleDialog_ViewBinding(AppTitleDialog target) {
    // Uses the decor view as the lookup root, so the content view has to be in place before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppTitleDialog_ViewBinding(final AppTitleDialog target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.dhmp, "field 'tv_title'", TextView.class);
    target.tv_title2 = Utils.findRequiredViewAsType(source, R.id.dqOv, "field 'tv_title2'", TextView.class);
    // Bound with no listener; tv_add_new only shows text, and taps for the first action arrive
    // through dEjO below.
    target.tv_add_new = Utils.findRequiredViewAsType(source, R.id.dlQx, "field 'tv_add_new'", TextView.class);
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
    // dEjO has no matching field in the dialog; this view is looked up only to attach the
    // listener, and view2131362331 keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.dEjO, "method 'onViewClicked'");
    view2131362331 = view;
    // The debouncing wrapper drops repeated taps that arrive in quick succession before they reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppTitleDialog target = this.target;
    // Guards against a double unbind, which would otherwise dereference the view references nulled
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_title2 = null;
    target.tv_add_new = null;
    target.tv_add_later = null;
    target.iv_center = null;

    view2131362704.setOnClickListener(null);
    view2131362704 = null;
    view2131362331.setOnClickListener(null);
    view2131362331 = null;
  }
}
