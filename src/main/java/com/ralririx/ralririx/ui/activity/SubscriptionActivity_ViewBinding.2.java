/*
 * Butter Knife binding for SubscriptionActivity. It assigns the activity's view fields by id. For
 * each clickable view it installs a DebouncingOnClickListener that forwards to the activity's
 * single onViewClicked method. Each clickable view is also stored in a field of this class, so
 * unbind can remove its listener after clearing the activity's fields. The back view is bound for
 * clicks only and is not assigned to any activity field.
 */
package com.ralririx.ralririx.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralririx.ralririx.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the activity until unbind; target is null after unbinding, which is how repeated unbinds
 * are detected.
 */
public class SubscriptionActivity_ViewBinding implements Unbinder {
  private SubscriptionActivity target;

  /**
   * Kept here, not read back from the activity, so unbind can still reach the view after the
   * activity fields are nulled.
   */
  private View viewTvCancel;

  private View viewTvKeep;

  private View viewLyIndi1;

  private View viewLyIndi2;

  private View viewLyIndi3;

  private View viewLyFam1;

  private View viewLyFam2;

  private View viewLyFam3;

  /**
   * Only this class holds a reference to the back view, because the activity has no field for it.
   */
  private View viewBack;

  @UiThread
  public SubscriptionActivity_ViewBinding(SubscriptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubscriptionActivity_ViewBinding(SubscriptionActivity target, View source) {
    this.target = target;

    target.tv_indi_title = Utils.findRequiredViewAsType(source, R.id.dlFF, "field 'tv_indi_title'", TextView.class);
    target.tv_fam_title = Utils.findRequiredViewAsType(source, R.id.diia, "field 'tv_fam_title'", TextView.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.dktQ, "field 'toolbar_title'", TextView.class);
    target.tv_desc_chang = Utils.findRequiredViewAsType(source, R.id.dNNb, "field 'tv_desc_chang'", TextView.class);
    View view;
    // Found as a plain View first, because the same object is both cast into the field and given
    // the click listener. The description names both the field and the method for the error raised
    // if the view is missing.
    view = Utils.findRequiredView(source, R.id.dppN, "field 'tv_cancel' and method 'onViewClicked'");
    target.tv_cancel = Utils.castView(view, R.id.dppN, "field 'tv_cancel'", TextView.class);
    viewTvCancel = view;
    // Butter Knife's debouncing listener drops a second click that arrives before the first one
    // has finished and the listener is re-enabled on the next main-loop pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound click goes to the same onViewClicked with the clicked view, so that method
        // has to tell the views apart itself.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dhJF, "field 'tv_keep' and method 'onViewClicked'");
    target.tv_keep = Utils.castView(view, R.id.dhJF, "field 'tv_keep'", TextView.class);
    viewTvKeep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_indi_price1 = Utils.findRequiredViewAsType(source, R.id.dbpg, "field 'tv_indi_price1'", TextView.class);
    target.tv_indi_price2 = Utils.findRequiredViewAsType(source, R.id.dboW, "field 'tv_indi_price2'", TextView.class);
    target.tv_indi_price3 = Utils.findRequiredViewAsType(source, R.id.dboi, "field 'tv_indi_price3'", TextView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.dMmO, "field 'swipeRefresh'", SmartRefreshLayout.class);
    target.tv_fam_price1 = Utils.findRequiredViewAsType(source, R.id.dqSu, "field 'tv_fam_price1'", TextView.class);
    target.tv_fam_price2 = Utils.findRequiredViewAsType(source, R.id.dqRJ, "field 'tv_fam_price2'", TextView.class);
    target.tv_fam_price3 = Utils.findRequiredViewAsType(source, R.id.dqsC, "field 'tv_fam_price3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dcZA, "field 'ly_indi_1' and method 'onViewClicked'");
    target.ly_indi_1 = Utils.castView(view, R.id.dcZA, "field 'ly_indi_1'", LinearLayout.class);
    viewLyIndi1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dcZi, "field 'ly_indi_2' and method 'onViewClicked'");
    target.ly_indi_2 = Utils.castView(view, R.id.dcZi, "field 'ly_indi_2'", LinearLayout.class);
    viewLyIndi2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dCag, "field 'ly_indi_3' and method 'onViewClicked'");
    target.ly_indi_3 = Utils.castView(view, R.id.dCag, "field 'ly_indi_3'", LinearLayout.class);
    viewLyIndi3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ddSl, "field 'ly_fam_1' and method 'onViewClicked'");
    target.ly_fam_1 = Utils.castView(view, R.id.ddSl, "", LinearLayout.class);
    viewLyFam1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dfck, "field 'ly_fam_2' and method 'onViewClicked'");
    target.ly_fam_2 = Utils.castView(view, R.id.dfck, "", LinearLayout.class);
    viewLyFam2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dfbP, "field 'ly_fam_3' and method 'onViewClicked'");
    target.ly_fam_3 = Utils.castView(view, R.id.dfbP, "", LinearLayout.class);
    viewLyFam3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view is found for its click only and is not cast into any activity field.
    view = Utils.findRequiredView(source, R.id.dEzU, "method 'onViewClicked'");
    viewBack = view;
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
    // Copies target to a local variable before clearing the field, so the nulling below still
    // reaches the activity.
    SubscriptionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_indi_title = null;
    target.tv_fam_title = null;
    target.toolbar_title = null;
    target.tv_desc_chang = null;
    target.tv_cancel = null;
    target.tv_keep = null;
    target.tv_indi_price1 = null;
    target.tv_indi_price2 = null;
    target.tv_indi_price3 = null;
    target.swipeRefresh = null;
    target.tv_fam_price1 = null;
    target.tv_fam_price2 = null;
    target.tv_fam_price3 = null;
    target.ly_indi_1 = null;
    target.ly_indi_2 = null;
    target.ly_indi_3 = null;
    target.ly_fam_1 = null;
    target.ly_fam_2 = null;
    target.ly_fam_3 = null;

    // Removing each listener breaks the view-to-activity link the listeners hold through the
    // captured target.
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvKeep.setOnClickListener(null);
    viewTvKeep = null;
    viewLyIndi1.setOnClickListener(null);
    viewLyIndi1 = null;
    viewLyIndi2.setOnClickListener(null);
    viewLyIndi2 = null;
    viewLyIndi3.setOnClickListener(null);
    viewLyIndi3 = null;
    viewLyFam1.setOnClickListener(null);
    viewLyFam1 = null;
    viewLyFam2.setOnClickListener(null);
    viewLyFam2 = null;
    viewLyFam3.setOnClickListener(null);
    viewLyFam3 = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
