/*
 * Connects UpdateDialog's eleven view fields to views in its layout and sends taps on its update,
 * sign and cancel views to onViewClicked. Each id is looked up under the source view, and the
 * lookup throws if a view is missing or has the wrong type. The three tapped views are kept in
 * updateView, signView and cancelView so that unbind can detach their listeners. unbind clears
 * every bound field and those listeners, and it throws if called again.
 */
package com.ralririx.ralririx.ui.dialogs;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.ui.widget.IconImageView;

public class UpdateDialog_ViewBinding implements Unbinder {
  private UpdateDialog target;

  private View updateView;

  private View signView;

  private View cancelView;

  @UiThread
  public UpdateDialog_ViewBinding(UpdateDialog target) {
    // Uses the dialog's decor view as the lookup root, so binding has to happen after the layout
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateDialog_ViewBinding(final UpdateDialog target, View source) {
    this.target = target;

    View view;
    // The quoted descriptions appear in the exception message when a lookup fails, naming the
    // field that could not be bound.
    target.iv_l = Utils.findRequiredViewAsType(source, R.id.dDoG, "field 'iv_l'", IconImageView.class);
    target.iv_r = Utils.findRequiredViewAsType(source, R.id.dDTr, "field 'iv_r'", IconImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.dhmp, "field 'tv_title'", TextView.class);
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.dBHG, "field 'll_title'", LinearLayout.class);
    target.tv_txt2 = Utils.findRequiredViewAsType(source, R.id.dkyw, "field 'tv_txt2'", TextView.class);
    target.tv_txt3 = Utils.findRequiredViewAsType(source, R.id.dkYo, "field 'tv_txt3'", TextView.class);
    target.tv_txt1 = Utils.findRequiredViewAsType(source, R.id.dPjI, "field 'tv_txt1'", TextView.class);
    // findRequiredView first locates the view, and castView then checks its type, because this
    // view is both a field and a click source.
    view = Utils.findRequiredView(source, R.id.dgUW, "field 'tv_update' and method 'onViewClicked'");
    target.tv_update = Utils.castView(view, R.id.dgUW, "field 'tv_update'", TextView.class);
    updateView = view;
    // The debouncing listener ignores repeated taps in quick succession, so one update tap opens
    // the link once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound like update and cancel, so a tap on tv_sign is also forwarded to onViewClicked.
    view = Utils.findRequiredView(source, R.id.deNF, "field 'tv_sign' and method 'onViewClicked'");
    target.tv_sign = Utils.castView(view, R.id.deNF, "field 'tv_sign'", TextView.class);
    signView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dppN, "field 'tv_cancel' and method 'onViewClicked'");
    target.tv_cancel = Utils.castView(view, R.id.dppN, "field 'tv_cancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Looked up last and given no listener; root_view is only made available to the dialog as a
    // field.
    target.root_view = Utils.findRequiredViewAsType(source, R.id.dIwR, "field 'root_view'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateDialog target = this.target;
    // Checked before anything is cleared, so a repeated unbind throws instead of calling methods
    // on nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so a later unbind call hits the check above.
    this.target = null;

    target.iv_l = null;
    target.iv_r = null;
    target.tv_title = null;
    target.ll_title = null;
    target.tv_txt2 = null;
    target.tv_txt3 = null;
    target.tv_txt1 = null;
    target.tv_update = null;
    target.tv_sign = null;
    target.tv_cancel = null;
    target.root_view = null;

    // Detaching the listeners removes their references to the dialog, since each anonymous
    // listener holds the target.
    updateView.setOnClickListener(null);
    updateView = null;
    signView.setOnClickListener(null);
    signView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
