/*
 * Binds DescriptionActivity's text fields and routes clicks from three views, the continue text
 * and two views that have no field, to the activity's single onViewClicked handler, which receives
 * the clicked view. The binding keeps its own references to the three clickable views so unbind
 * can detach their listeners, since two of them are not reachable through the activity.
 */
package com.ralririx.ralririx.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralririx.ralririx.R;

public class DescriptionActivity_ViewBinding implements Unbinder {
  private DescriptionActivity target;

  private View continueView;

  private View closeView;

  private View actionView;

  @UiThread
  public DescriptionActivity_ViewBinding(DescriptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DescriptionActivity_ViewBinding(final DescriptionActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up once, cast into a field where one exists,
    // and stored for unbind.
    View view;
    target.et_desc = Utils.findRequiredViewAsType(source, R.id.dnSI, "field 'et_desc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.deyl, "field 'tv_continue' and method 'onViewClicked'");
    target.tv_continue = Utils.castView(view, R.id.deyl, "field 'tv_continue'", TextView.class);
    continueView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive too soon after one it accepted, so
    // a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.dGBa, "field 'tv_title'", TextView.class);
    target.tv_cancel_des = Utils.findRequiredViewAsType(source, R.id.dGeU, "field 'tv_cancel_des'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dLcP, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dfbl, "method 'onViewClicked'");
    actionView = view;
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
    DescriptionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_desc = null;
    target.tv_continue = null;
    target.tv_title = null;
    target.tv_cancel_des = null;

    // Listeners are removed before the references are dropped, so after unbind these views no
    // longer call into the activity.
    continueView.setOnClickListener(null);
    continueView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    actionView.setOnClickListener(null);
    actionView = null;
  }
}
