/*
 * Connects a SubscriptionActivity to the views in its window. The constructor finds each required
 * view by id, assigns it to the activity's fields, and gives thirteen of them debounced click
 * listeners that all forward to the activity's onViewClicked. One of those clickable views is kept
 * only for its listener and has no activity field. unbind nulls every field, then detaches each
 * listener through the separately stored view references. The binding is single-use: a second
 * unbind throws IllegalStateException.
 */
package com.ralririx.ralririx.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SubscriptionActivity_ViewBinding implements Unbinder {
  private SubscriptionActivity target;

  /**
   * Each of these thirteen fields holds one clickable view, so that unbind can remove its listener
   * after the matching activity field is already null.
   */
  private View viewLlIndTrial;

  private View viewLlIndMonth;

  private View viewLlIndYear;

  private View viewLlIndWeek;

  private View viewLlOneMonth;

  private View viewLlOneWeek;

  private View viewLlOneYear;

  private View viewBtnRetry;

  private View viewBtnBuyP;

  private View viewLlNewBuy;

  private View viewLlIndTrialTools;

  private View viewLlIndTrialToolsYear;

  /**
   * viewActionButton is the only clickable view here with no activity field, so this reference is
   * the only way unbind can reach its listener.
   */
  private View viewActionButton;

  @UiThread
  public SubscriptionActivity_ViewBinding(SubscriptionActivity target) {
    // Searches the whole window's decor view, so the content view must already be set, or the
    // required lookups will throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubscriptionActivity_ViewBinding(final SubscriptionActivity target, View source) {
    this.target = target;

    // view is reused for each clickable lookup. This is safe because every listener calls target
    // rather than reading view.
    View view  = null;
    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view has a
    // different class. The layout must therefore contain every id below with these exact types.
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.dMmO, "field 'swipeRefresh'", SmartRefreshLayout.class);
    target.tvIndTrialTitle = Utils.findRequiredViewAsType(source, R.id.dlJX, "field 'tvIndTrialTitle'", TextView.class);
    target.tvIndTrialPrice = Utils.findRequiredViewAsType(source, R.id.doEb, "field 'tvIndTrialPrice'", TextView.class);
    // For clickable views the steps are: find the view, cast it into the field, remember it for
    // unbind, then attach a listener. The cast throws if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.diNC, "field 'llIndTrial' and method 'onViewClicked'");
    target.llIndTrial = Utils.castView(view, R.id.diNC, "field 'llIndTrial'", LinearLayout.class);
    viewLlIndTrial = view;
    // The listener captures the final target, which keeps the activity reachable from the view
    // until unbind clears it. Debouncing drops rapid repeat taps, so a double tap yields one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view here routes to this same method, so onViewClicked has to
        // distinguish plans and buttons by the clicked view, for example by comparing its id.
        target.onViewClicked(v);
      }
    });
    target.tvIndMonthTitle = Utils.findRequiredViewAsType(source, R.id.dJnr, "field 'tvIndMonthTitle'", TextView.class);
    target.tvIndMonthPrice = Utils.findRequiredViewAsType(source, R.id.dCta, "field 'tvIndMonthPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.djMK, "field 'llIndMonth' and method 'onViewClicked'");
    target.llIndMonth = Utils.castView(view, R.id.djMK, "field 'llIndMonth'", LinearLayout.class);
    viewLlIndMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvIndYearTitle = Utils.findRequiredViewAsType(source, R.id.dIEP, "field 'tvIndYearTitle'", TextView.class);
    target.tvIndYearPrice = Utils.findRequiredViewAsType(source, R.id.dpAl, "field 'tvIndYearPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dHvx, "field 'llIndYear' and method 'onViewClicked'");
    target.llIndYear = Utils.castView(view, R.id.dHvx, "field 'llIndYear'", LinearLayout.class);
    viewLlIndYear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The week plan follows the same title, price and container pattern as the trial, month and
    // year plans above.
    target.tvIndWeekTitle = Utils.findRequiredViewAsType(source, R.id.dNUb, "", TextView.class);
    target.tvIndWeekPrice = Utils.findRequiredViewAsType(source, R.id.djRU, "", TextView.class);
    view = Utils.findRequiredView(source, R.id.dnqP, "field 'llIndWeek' and method 'onViewClicked'");
    target.llIndWeek = Utils.castView(view, R.id.dnqP, "", LinearLayout.class);
    viewLlIndWeek = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The one-month, one-week and one-year containers are separate clickable views, each with its
    // own stored reference and listener.
    view = Utils.findRequiredView(source, R.id.dHrK, "field 'll_one_month' and method 'onViewClicked'");
    target.ll_one_month = Utils.castView(view, R.id.dHrK, "field 'll_one_month'", LinearLayout.class);
    viewLlOneMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dfgF, "field 'll_one_week' and method 'onViewClicked'");
    target.ll_one_week = Utils.castView(view, R.id.dfgF, "", LinearLayout.class);
    viewLlOneWeek = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dlrM, "field 'll_one_year' and method 'onViewClicked'");
    target.ll_one_year = Utils.castView(view, R.id.dlrM, "field 'll_one_year'", LinearLayout.class);
    viewLlOneYear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The old-price and percentage text views are display-only and get no listeners.
    target.tvIndTrialOldPrice = Utils.findRequiredViewAsType(source, R.id.dotk, "field 'tvIndTrialOldPrice'", TextView.class);
    target.tvIndMonthOldPrice = Utils.findRequiredViewAsType(source, R.id.dedp, "field 'tvIndMonthOldPrice'", TextView.class);
    target.tvIndYearOldPrice = Utils.findRequiredViewAsType(source, R.id.dfME, "field 'tvIndYearOldPrice'", TextView.class);
    target.tvIndMonthPercentage = Utils.findRequiredViewAsType(source, R.id.dErX, "field 'tvIndMonthPercentage'", TextView.class);
    target.tvIndYearPercentage = Utils.findRequiredViewAsType(source, R.id.ddHz, "field 'tvIndYearPercentage'", TextView.class);
    // ll_product and ll_product_retry are bound as containers only; the retry button inside them
    // is the clickable part.
    target.ll_product = Utils.findRequiredViewAsType(source, R.id.ditp, "field 'll_product'", RelativeLayout.class);
    // btn_retry is bound as a TextView, and any view class passes the cast only if it is a
    // TextView or a subclass of it.
    view = Utils.findRequiredView(source, R.id.dFPE, "field 'btn_retry' and method 'onViewClicked'");
    target.btn_retry = Utils.castView(view, R.id.dFPE, "field 'btn_retry'", TextView.class);
    viewBtnRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // FrameLayout containers such as this one and the flag views must be real FrameLayouts in the
    // layout, or the typed lookup throws.
    target.ll_product_retry = Utils.findRequiredViewAsType(source, R.id.dhqV, "field 'll_product_retry'", FrameLayout.class);
    // The t-numbered text views are plain display fields with no click handling.
    target.t3 = Utils.findRequiredViewAsType(source, R.id.dIoe, "field 't3'", TextView.class);
    target.tv_no_sub_notice_1 = Utils.findRequiredViewAsType(source, R.id.dAKi, "field 'tv_no_sub_notice_1'", TextView.class);
    target.tv_no_sub_notice_2 = Utils.findRequiredViewAsType(source, R.id.ddXI, "field 'tv_no_sub_notice_2'", TextView.class);
    target.llNoSub = Utils.findRequiredViewAsType(source, R.id.dCOZ, "field 'llNoSub'", LinearLayout.class);
    target.iv_s_logo = Utils.findRequiredViewAsType(source, R.id.dgHH, "field 'iv_s_logo'", IconImageView.class);
    target.t1 = Utils.findRequiredViewAsType(source, R.id.dIOn, "field 't1'", TextView.class);
    target.t2 = Utils.findRequiredViewAsType(source, R.id.dInr, "field 't2'", TextView.class);
    target.t4 = Utils.findRequiredViewAsType(source, R.id.dImk, "field 't4'", TextView.class);
    target.t5 = Utils.findRequiredViewAsType(source, R.id.dIMV, "field 't5'", TextView.class);
    target.t6 = Utils.findRequiredViewAsType(source, R.id.dIlQ, "field 't6'", TextView.class);
    target.t8 = Utils.findRequiredViewAsType(source, R.id.dbTs, "field 't8'", TextView.class);
    target.tv_ind_flag_trail = Utils.findRequiredViewAsType(source, R.id.dFHH, "field 'tv_ind_flag_trail'", FrameLayout.class);
    target.tv_product_current_des = Utils.findRequiredViewAsType(source, R.id.dgGk, "field 'tv_product_current_des'", TextView.class);
    // btn_buy_p and ll_new_buy are both clickable and share the same handler as the plan
    // containers.
    view = Utils.findRequiredView(source, R.id.dPYE, "field 'btn_buy_p' and method 'onViewClicked'");
    target.btn_buy_p = Utils.castView(view, R.id.dPYE, "field 'btn_buy_p'", TextView.class);
    viewBtnBuyP = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dolv, "field 'll_new_buy' and method 'onViewClicked'");
    target.ll_new_buy = Utils.castView(view, R.id.dolv, "field 'll_new_buy'", LinearLayout.class);
    viewLlNewBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btn_buy_p1_p is display-only: unlike btn_buy_p, it gets no listener and no stored view
    // reference.
    target.btn_buy_p1_p = Utils.findRequiredViewAsType(source, R.id.dPHH, "field 'btn_buy_p1_p'", TextView.class);
    target.tv_one_year_title = Utils.findRequiredViewAsType(source, R.id.dKXm, "field 'tv_one_year_title'", TextView.class);
    target.tv_one_year_price = Utils.findRequiredViewAsType(source, R.id.dgnN, "field 'tv_one_year_price'", TextView.class);
    target.tv_one_month_title = Utils.findRequiredViewAsType(source, R.id.dnyX, "field 'tv_one_month_title'", TextView.class);
    target.tv_one_month_price = Utils.findRequiredViewAsType(source, R.id.dNbQ, "field 'tv_one_month_price'", TextView.class);
    target.tv_one_week_title = Utils.findRequiredViewAsType(source, R.id.dnBS, "field 'tv_one_week_title'", TextView.class);
    target.tv_one_week_price = Utils.findRequiredViewAsType(source, R.id.dfvE, "field 'tv_one_week_price'", TextView.class);
    // tv_title and the views that follow are display-only, except the two tools containers bound
    // further down.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.dhmp, "field 'tv_title'", TextView.class);
    target.iv_s_tr = Utils.findRequiredViewAsType(source, R.id.dfen, "", IconImageView.class);
    target.tvIndTrialTitle_tools = Utils.findRequiredViewAsType(source, R.id.dKRI, "field 'tvIndTrialTitle_tools'", TextView.class);
    target.tvIndTrialTitle_tools_year = Utils.findRequiredViewAsType(source, R.id.doeT, "field 'tvIndTrialTitle_tools_year'", TextView.class);
    target.tvIndTrialPrice_tools = Utils.findRequiredViewAsType(source, R.id.dfWQ, "field 'tvIndTrialPrice_tools'", TextView.class);
    target.tvIndTrialPrice_tools_year = Utils.findRequiredViewAsType(source, R.id.dcxO, "field 'tvIndTrialPrice_tools_year'", TextView.class);
    target.tvIndTrialOldPrice_tools = Utils.findRequiredViewAsType(source, R.id.deza, "field 'tvIndTrialOldPrice_tools'", TextView.class);
    target.tvIndTrialOldPrice_tools_year = Utils.findRequiredViewAsType(source, R.id.dfcV, "field 'tvIndTrialOldPrice_tools_year'", TextView.class);
    target.tv_ind_botton_tools = Utils.findRequiredViewAsType(source, R.id.dgzt, "field 'tv_ind_botton_tools'", TextView.class);
    target.tv_ind_botton_tools_year = Utils.findRequiredViewAsType(source, R.id.dMjb, "field 'tv_ind_botton_tools_year'", TextView.class);
    target.tv_ind_flag_trail_tools = Utils.findRequiredViewAsType(source, R.id.dmdA, "field 'tv_ind_flag_trail_tools'", FrameLayout.class);
    target.tv_ind_flag_trail_tools_year = Utils.findRequiredViewAsType(source, R.id.dpTL, "field 'tv_ind_flag_trail_tools_year'", FrameLayout.class);
    // The tools and tools-year trial containers are the last field-backed clickable views, and
    // they are stored for unbind like the rest.
    view = Utils.findRequiredView(source, R.id.dfSW, "field 'llIndTrial_tools' and method 'onViewClicked'");
    target.llIndTrial_tools = Utils.castView(view, R.id.dfSW, "field 'llIndTrial_tools'", LinearLayout.class);
    viewLlIndTrialTools = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dAQG, "field 'llIndTrial_tools_year' and method 'onViewClicked'");
    target.llIndTrial_tools_year = Utils.castView(view, R.id.dAQG, "field 'llIndTrial_tools_year'", LinearLayout.class);
    viewLlIndTrialToolsYear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iv_s_tr_tools = Utils.findRequiredViewAsType(source, R.id.dEbq, "field 'iv_s_tr_tools'", IconImageView.class);
    target.iv_s_tr_tools_year = Utils.findRequiredViewAsType(source, R.id.dqgR, "field 'iv_s_tr_tools_year'", IconImageView.class);
    // This view is looked up only to attach a click listener; no activity field receives it. It is
    // still required, so a layout without this id throws here.
    view = Utils.findRequiredView(source, R.id.dMQM, "method 'onViewClicked'");
    viewActionButton = view;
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
    SubscriptionActivity target = this.target;
    // target serves as the bound flag, so calling unbind a second time fails here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so an exception later in this method still leaves the
    // binding marked as unbound.
    this.target = null;

    // Nulling every bound field drops the activity's references to its views. Any later access to
    // these fields from the activity will find null.
    target.swipeRefresh = null;
    target.tvIndTrialTitle = null;
    target.tvIndTrialPrice = null;
    target.llIndTrial = null;
    target.tvIndMonthTitle = null;
    target.tvIndMonthPrice = null;
    target.llIndMonth = null;
    target.tvIndYearTitle = null;
    target.tvIndYearPrice = null;
    target.llIndYear = null;
    target.tvIndWeekTitle = null;
    target.tvIndWeekPrice = null;
    target.llIndWeek = null;
    target.ll_one_month = null;
    target.ll_one_week = null;
    target.ll_one_year = null;
    target.tvIndTrialOldPrice = null;
    target.tvIndMonthOldPrice = null;
    target.tvIndYearOldPrice = null;
    target.tvIndMonthPercentage = null;
    target.tvIndYearPercentage = null;
    target.ll_product = null;
    target.btn_retry = null;
    target.ll_product_retry = null;
    target.t3 = null;
    target.tv_no_sub_notice_1 = null;
    target.tv_no_sub_notice_2 = null;
    target.llNoSub = null;
    target.iv_s_logo = null;
    target.t1 = null;
    target.t2 = null;
    target.t4 = null;
    target.t5 = null;
    target.t6 = null;
    target.t8 = null;
    target.tv_ind_flag_trail = null;
    target.tv_product_current_des = null;
    target.btn_buy_p = null;
    target.ll_new_buy = null;
    target.btn_buy_p1_p = null;
    target.tv_one_year_title = null;
    target.tv_one_year_price = null;
    target.tv_one_month_title = null;
    target.tv_one_month_price = null;
    target.tv_one_week_title = null;
    target.tv_one_week_price = null;
    target.tv_title = null;
    target.iv_s_tr = null;
    target.tvIndTrialTitle_tools = null;
    target.tvIndTrialTitle_tools_year = null;
    target.tvIndTrialPrice_tools = null;
    target.tvIndTrialPrice_tools_year = null;
    target.tvIndTrialOldPrice_tools = null;
    target.tvIndTrialOldPrice_tools_year = null;
    target.tv_ind_botton_tools = null;
    target.tv_ind_botton_tools_year = null;
    target.tv_ind_flag_trail_tools = null;
    target.tv_ind_flag_trail_tools_year = null;
    target.llIndTrial_tools = null;
    target.llIndTrial_tools_year = null;
    target.iv_s_tr_tools = null;
    target.iv_s_tr_tools_year = null;

    // Listeners are removed through the stored views because the activity fields above are already
    // null. Each removal breaks the view's captured reference back to the activity.
    viewLlIndTrial.setOnClickListener(null);
    viewLlIndTrial = null;
    viewLlIndMonth.setOnClickListener(null);
    viewLlIndMonth = null;
    viewLlIndYear.setOnClickListener(null);
    viewLlIndYear = null;
    viewLlIndWeek.setOnClickListener(null);
    viewLlIndWeek = null;
    viewLlOneMonth.setOnClickListener(null);
    viewLlOneMonth = null;
    viewLlOneWeek.setOnClickListener(null);
    viewLlOneWeek = null;
    viewLlOneYear.setOnClickListener(null);
    viewLlOneYear = null;
    viewBtnRetry.setOnClickListener(null);
    viewBtnRetry = null;
    viewBtnBuyP.setOnClickListener(null);
    viewBtnBuyP = null;
    viewLlNewBuy.setOnClickListener(null);
    viewLlNewBuy = null;
    viewLlIndTrialTools.setOnClickListener(null);
    viewLlIndTrialTools = null;
    viewLlIndTrialToolsYear.setOnClickListener(null);
    viewLlIndTrialToolsYear = null;
    // The action button is detached last. Its stored reference is the only link to it, since no
    // activity field ever held it.
    viewActionButton.setOnClickListener(null);
    viewActionButton = null;
  }
}
