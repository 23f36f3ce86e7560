/*
 * Binds DescEntryActivity's input, title and label views by id from a root view and routes clicks
 * on three views to the activity's onViewClicked, which must tell them apart by view id; unbind
 * undoes every field assignment and listener so the activity keeps no views after teardown.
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

public class DescEntryActivity_ViewBinding implements Unbinder {
  private DescEntryActivity target;

  private View continueView;

  private View backView;

  private View actionView;

  @UiThread
  public DescEntryActivity_ViewBinding(DescEntryActivity target) {
    // Searches from the window's decor view, so the layout must already be inflated into the
    // window when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DescEntryActivity_ViewBinding(final DescEntryActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if the id is absent or, for the typed ones, the view has
    // another class; the quoted text names the field or method in that error.
    target.et_desc = Utils.findRequiredViewAsType(source, R.id.dOlu, "field 'et_desc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.dfJK, "field 'tv_continue' and method 'onViewClicked'");
    target.tv_continue = Utils.castView(view, R.id.dfJK, "field 'tv_continue'", TextView.class);
    continueView = view;
    // The debouncing listener ignores further clicks until the pending one has been handled on the
    // next frame, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.dhmp, "field 'tv_title'", TextView.class);
    target.tv_cancel_des = Utils.findRequiredViewAsType(source, R.id.dhok, "field 'tv_cancel_des'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dMQM, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dJbG, "method 'onViewClicked'");
    actionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DescEntryActivity target = this.target;
    // A second unbind fails fast here instead of nulling fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_desc = null;
    target.tv_continue = null;
    target.tv_title = null;
    target.tv_cancel_des = null;

    continueView.setOnClickListener(null);
    continueView = null;
    backView.setOnClickListener(null);
    backView = null;
    actionView.setOnClickListener(null);
    actionView = null;
  }
}
