/*
 * Binds a SubscriptionFragment to its inflated layout. The constructor looks up each required view
 * in the source hierarchy by resource id, checks it against the field's declared type and stores
 * it on the fragment. Clickable views also get a debounced listener that forwards to the
 * fragment's onViewClicked. Every view that receives a listener is kept in a private field here,
 * so unbind can detach listeners from the same objects they were set on. The constructor must run
 * on the UI thread once the layout exists, and unbind reverses it once and throws if called again.
 */
package com.ralririx.ralririx.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the fragment and the clickable views from construction until unbind. Implementing Unbinder
 * lets the owner release every reference and listener with a single unbind call.
 */
public class SubscriptionFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in. It is set in the constructor and cleared at the start
   * of unbind, so a null here means the binding is already released; that is how a second unbind
   * is detected.
   */
  private SubscriptionFragment target;

  /**
   * Each view field below holds a view that got a click listener in the constructor. They are kept
   * apart from the fragment's own fields because unbind nulls those first and still needs these
   * references afterwards to call setOnClickListener(null).
   */
  private View viewTvInd;

  private View viewTvFam;

  private View viewLlIndTrial;

  private View viewLlIndTrialTools;

  private View viewLlIndTrialToolsWeek;

  private View viewLlIndTrialToolsYear;

  private View viewLlIndMonth;

  private View viewLlIndYear;

  private View viewLlIndWeek;

  private View viewLlOneMonth;

  private View viewLlOneWeek;

  private View viewLlOneYear;

  private View viewTvUserSyn;

  private View viewTvCancelSub;

  private View viewBtnRetry;

  private View viewTvAddFamilyBtn;

  private View viewIvGoVp1;

  private View viewIvGoVp2;

  private View viewBtnBuyP;

  private View viewBtnBuyP1;

  private View viewRPayGoogle;

  private View viewRPayPal;

  private View viewLlToolsT;

  /**
   * viewDegu, viewDgzm, viewDdxi and viewDolv hold views that have no field on the fragment. They
   * are looked up only to attach a listener, so this class keeps the only reference to them.
   */
  private View viewDegu;

  private View viewDgzm;

  private View viewDdxi;

  private View viewDolv;

  /**
   * Runs on the UI thread because it touches views. Every lookup uses the required variants from
   * the library's Utils. These throw IllegalStateException, quoting the description string, when
   * the id is missing or the view is of another class. Such a failure stops the constructor
   * part-way, and any fragment fields already assigned stay assigned.
   */
  @UiThread
  public SubscriptionFragment_ViewBinding(final SubscriptionFragment target, View source) {
    // Saved before any lookup so that unbind later has the fragment whose fields it must clear.
    this.target = target;

    // Scratch variable reused for each view that needs both a field and a listener. The view is
    // found untyped first and cast afterwards, so the listener, the private copy and the fragment
    // field all refer to the same object.
    View view;
    // Plain lookups like this one only assign a fragment field and add no listener. The class
    // argument makes the cast checked, so a layout that puts another widget type under this id
    // fails here rather than at a later cast inside the fragment.
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.dCca, "field 'scroll_view'", NestedScrollView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.dMNo, "field 'llNoData'", LinearLayout.class);
    target.s_individual = Utils.findRequiredViewAsType(source, R.id.dBWS, "field 's_individual'", HorizontalScrollView.class);
    target.tv_n_d_txt = Utils.findRequiredViewAsType(source, R.id.dODB, "field 'tv_n_d_txt'", TextView.class);
    target.tv_n_d_update = Utils.findRequiredViewAsType(source, R.id.dIdJ, "field 'tv_n_d_update'", TextView.class);
    // Found untyped before the cast so the same reference can serve the listener and viewTvInd.
    // The description names both the field and the handler, and that text is what the thrown error
    // would report.
    view = Utils.findRequiredView(source, R.id.diNj, "field 'tvIndividualTab' and method 'onViewClicked'");
    target.tvIndividualTab = Utils.castView(view, R.id.diNj, "field 'tvIndividualTab'", TextView.class);
    viewTvInd = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread. A quick double tap on this tab therefore yields one call to onViewClicked, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener captures the final constructor parameter target, not this.target.
        // It therefore keeps calling the fragment even after unbind has nulled that field, and
        // only removing the listener in unbind stops these calls.
        target.onViewClicked(v);
      }
    });
    // The family tab uses the same pattern as the individual tab. Both reach the one handler,
    // which is passed the clicked view v rather than a tab-specific callback.
    view = Utils.findRequiredView(source, R.id.dJpo, "field 'tvFamilyTab' and method 'onViewClicked'");
    target.tvFamilyTab = Utils.castView(view, R.id.dJpo, "field 'tvFamilyTab'", TextView.class);
    viewTvFam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The restore and terms text views are bound without listeners, so taps on them reach no
    // handler set by this class.
    target.tv_restore_text = Utils.findRequiredViewAsType(source, R.id.diVT, "field 'tv_restore_text'", TextView.class);
    target.tv_terms_text = Utils.findRequiredViewAsType(source, R.id.dOSi, "field 'tv_terms_text'", TextView.class);
    // swipeRefresh is cast to the scwang SmartRefreshLayout. A layout that uses a different
    // refresh container under this id makes the cast throw during binding.
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.dMmO, "field 'swipeRefresh'", SmartRefreshLayout.class);
    target.card_identity = Utils.findRequiredViewAsType(source, R.id.dbsw, "field 'card_identity'", CardView.class);
    // The trial title and price views for the plain, tools, tools_year and tools_week variants are
    // bound one by one as TextViews. The clickable rows for these variants are bound separately
    // below.
    target.tvIndTrialTitle = Utils.findRequiredViewAsType(source, R.id.dlJX, "field 'tvIndTrialTitle'", TextView.class);
    target.tvIndTrialTitle_tools = Utils.findRequiredViewAsType(source, R.id.dKRI, "field 'tvIndTrialTitle_tools'", TextView.class);
    target.tvIndTrialTitle_tools_year = Utils.findRequiredViewAsType(source, R.id.doeT, "field 'tvIndTrialTitle_tools_year'", TextView.class);
    target.tvIndTrialTitle_tools_week = Utils.findRequiredViewAsType(source, R.id.dlHc, "field 'tvIndTrialTitle_tools_week'", TextView.class);
    target.tvIndTrialPrice_tools = Utils.findRequiredViewAsType(source, R.id.dfWQ, "field 'tvIndTrialPrice_tools'", TextView.class);
    target.tvIndTrialPrice_tools_year = Utils.findRequiredViewAsType(source, R.id.dcxO, "field 'tvIndTrialPrice_tools_year'", TextView.class);
    target.tvIndTrialPrice_tools_week = Utils.findRequiredViewAsType(source, R.id.dIJV, "field 'tvIndTrialPrice_tools_week'", TextView.class);
    target.tvIndTrialPrice = Utils.findRequiredViewAsType(source, R.id.doEb, "field 'tvIndTrialPrice'", TextView.class);
    // The llIndTrial row listens for clicks on the whole LinearLayout and is also stored on the
    // fragment. A tap anywhere inside it that no child consumes arrives at onViewClicked with this
    // layout as v.
    view = Utils.findRequiredView(source, R.id.diNC, "field 'llIndTrial' and method 'onViewClicked'");
    target.llIndTrial = Utils.castView(view, R.id.diNC, "field 'llIndTrial'", LinearLayout.class);
    viewLlIndTrial = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The tools variant row follows the same find, cast, keep and listen order. Each listener is a
    // new instance, so clearing one in unbind leaves the others untouched.
    view = Utils.findRequiredView(source, R.id.dfSW, "field 'llIndTrial_tools' and method 'onViewClicked'");
    target.llIndTrial_tools = Utils.castView(view, R.id.dfSW, "field 'llIndTrial_tools'", LinearLayout.class);
    viewLlIndTrialTools = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The week variant of the tools trial row is kept in viewLlIndTrialToolsWeek so unbind can
    // reach it after llIndTrial_tools_week on the fragment is nulled.
    view = Utils.findRequiredView(source, R.id.dkBO, "field 'llIndTrial_tools_week' and method 'onViewClicked'");
    target.llIndTrial_tools_week = Utils.castView(view, R.id.dkBO, "field 'llIndTrial_tools_week'", LinearLayout.class);
    viewLlIndTrialToolsWeek = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The year variant of the tools trial row follows the same pattern; its click also arrives at
    // onViewClicked with the row as v.
    view = Utils.findRequiredView(source, R.id.dAQG, "field 'llIndTrial_tools_year' and method 'onViewClicked'");
    target.llIndTrial_tools_year = Utils.castView(view, R.id.dAQG, "field 'llIndTrial_tools_year'", LinearLayout.class);
    viewLlIndTrialToolsYear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The month title and price are display-only TextViews; the clickable month row comes right
    // after them.
    target.tvIndMonthTitle = Utils.findRequiredViewAsType(source, R.id.dJnr, "field 'tvIndMonthTitle'", TextView.class);
    target.tvIndMonthPrice = Utils.findRequiredViewAsType(source, R.id.dCta, "field 'tvIndMonthPrice'", TextView.class);
    // llIndMonth must be a LinearLayout or a subclass, or castView throws and binding stops before
    // the year and week rows are reached.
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
    // The year row is bound like the month row. Its title and price are looked up just before it
    // without listeners.
    view = Utils.findRequiredView(source, R.id.dHvx, "field 'llIndYear' and method 'onViewClicked'");
    target.llIndYear = Utils.castView(view, R.id.dHvx, "field 'llIndYear'", LinearLayout.class);
    viewLlIndYear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvIndWeekTitle = Utils.findRequiredViewAsType(source, R.id.dNUb, "field 'tvIndWeekTitle'", TextView.class);
    target.tvIndWeekPrice = Utils.findRequiredViewAsType(source, R.id.djRU, "field 'tvIndWeekPrice'", TextView.class);
    // The week row repeats the pattern. Its view goes into viewLlIndWeek, which unbind later uses
    // to remove the listener.
    view = Utils.findRequiredView(source, R.id.dnqP, "field 'llIndWeek' and method 'onViewClicked'");
    target.llIndWeek = Utils.castView(view, R.id.dnqP, "field 'llIndWeek'", LinearLayout.class);
    viewLlIndWeek = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ll_one_month, ll_one_week and ll_one_year are clickable LinearLayouts. Their title and price
    // TextViews are bound much later, near rl_bottom.
    view = Utils.findRequiredView(source, R.id.dHrK, "field 'll_one_month' and method 'onViewClicked'");
    target.ll_one_month = Utils.castView(view, R.id.dHrK, "field 'll_one_month'", LinearLayout.class);
    viewLlOneMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ll_one_week receives its own debounced listener, which also forwards the row to the shared
    // handler.
    view = Utils.findRequiredView(source, R.id.dfgF, "field 'll_one_week' and method 'onViewClicked'");
    target.ll_one_week = Utils.castView(view, R.id.dfgF, "field 'll_one_week'", LinearLayout.class);
    viewLlOneWeek = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ll_one_year is stored both on the fragment and in viewLlOneYear; the second copy outlives
    // the field during unbind.
    view = Utils.findRequiredView(source, R.id.dlrM, "field 'll_one_year' and method 'onViewClicked'");
    target.ll_one_year = Utils.castView(view, R.id.dlrM, "field 'll_one_year'", LinearLayout.class);
    viewLlOneYear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Old-price views for each trial variant are bound without listeners. The quoted names in the
    // description strings appear only in error messages; the assignment target is what must match
    // the fragment's field.
    target.tvIndTrialOldPrice = Utils.findRequiredViewAsType(source, R.id.dotk, "field 'tvIndTrialOldPrice'", TextView.class);
    target.tvIndTrialOldPrice_tools = Utils.findRequiredViewAsType(source, R.id.deza, "field 'tvIndTrialOldPrice_tools'", TextView.class);
    target.tvIndTrialOldPrice_tools_year = Utils.findRequiredViewAsType(source, R.id.dfcV, "field 'tvIndTrialOldPrice_tools_year'", TextView.class);
    target.tvIndTrialOldPrice_tools_week = Utils.findRequiredViewAsType(source, R.id.dmxF, "field 'tvIndTrialOldPrice_tools_week'", TextView.class);
    // tv_ind_botton_tools and tv_ind_botton_tools_year are plain TextViews with no click handling
    // here.
    target.tv_ind_botton_tools = Utils.findRequiredViewAsType(source, R.id.dgzt, "field 'tv_ind_botton_tools'", TextView.class);
    target.tv_ind_botton_tools_year = Utils.findRequiredViewAsType(source, R.id.dMjb, "field 'tv_ind_botton_tools_year'", TextView.class);
    target.tvIndMonthOldPrice = Utils.findRequiredViewAsType(source, R.id.dedp, "field 'tvIndMonthOldPrice'", TextView.class);
    target.tvIndYearOldPrice = Utils.findRequiredViewAsType(source, R.id.dfME, "field 'tvIndYearOldPrice'", TextView.class);
    // The percentage views for month and year are display-only TextViews.
    target.tvIndMonthPercentage = Utils.findRequiredViewAsType(source, R.id.dErX, "field 'tvIndMonthPercentage'", TextView.class);
    target.tvIndYearPercentage = Utils.findRequiredViewAsType(source, R.id.ddHz, "field 'tvIndYearPercentage'", TextView.class);
    // The current type, current product and free-state text views are bound without listeners.
    target.tvUserCurrentType = Utils.findRequiredViewAsType(source, R.id.dgzu, "field 'tvUserCurrentType'", TextView.class);
    target.tvUserCurrentProduct = Utils.findRequiredViewAsType(source, R.id.dKlK, "field 'tvUserCurrentProduct'", TextView.class);
    target.tvUserFree = Utils.findRequiredViewAsType(source, R.id.dqTP, "field 'tvUserFree'", TextView.class);
    // tv_user_syn is clickable, and its listener sends the TextView itself to onViewClicked.
    view = Utils.findRequiredView(source, R.id.dcxD, "field 'tv_user_syn' and method 'onViewClicked'");
    target.tv_user_syn = Utils.castView(view, R.id.dcxD, "field 'tv_user_syn'", TextView.class);
    viewTvUserSyn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvCancelSub is bound the same way, so a cancel tap reaches the same shared handler as the
    // purchase rows.
    view = Utils.findRequiredView(source, R.id.dLMF, "field 'tvCancelSub' and method 'onViewClicked'");
    target.tvCancelSub = Utils.castView(view, R.id.dLMF, "field 'tvCancelSub'", TextView.class);
    viewTvCancelSub = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // llChangTab is a LinearLayout but ll_product is a RelativeLayout. Each cast must match the
    // widget the layout really declares under that id.
    target.llChangTab = Utils.findRequiredViewAsType(source, R.id.dEZB, "field 'llChangTab'", LinearLayout.class);
    target.ll_product = Utils.findRequiredViewAsType(source, R.id.ditp, "field 'll_product'", RelativeLayout.class);
    // btn_retry is cast to TextView, so a Button works under this id as well, since Button is a
    // TextView subclass.
    view = Utils.findRequiredView(source, R.id.dFPE, "field 'btn_retry' and method 'onViewClicked'");
    target.btn_retry = Utils.castView(view, R.id.dFPE, "field 'btn_retry'", TextView.class);
    viewBtnRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ll_product_retry must be a FrameLayout or a subclass.
    target.ll_product_retry = Utils.findRequiredViewAsType(source, R.id.dhqV, "field 'll_product_retry'", FrameLayout.class);
    // llAddFamily is a RelativeLayout bound without a listener; only tvAddFamilyBtn, bound below,
    // receives clicks.
    target.llAddFamily = Utils.findRequiredViewAsType(source, R.id.dPyl, "field 'llAddFamily'", RelativeLayout.class);
    target.tvLabel3 = Utils.findRequiredViewAsType(source, R.id.dIoe, "field 'tvLabel3'", TextView.class);
    // tvAddFamilyBtn gets a debounced listener and is stored in viewTvAddFamilyBtn for later
    // removal.
    view = Utils.findRequiredView(source, R.id.ddAV, "field 'tvAddFamilyBtn' and method 'onViewClicked'");
    target.tvAddFamilyBtn = Utils.castView(view, R.id.ddAV, "field 'tvAddFamilyBtn'", TextView.class);
    viewTvAddFamilyBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // cardPlanInfo is an androidx CardView, as card_identity is above.
    target.cardPlanInfo = Utils.findRequiredViewAsType(source, R.id.djeY, "field 'cardPlanInfo'", CardView.class);
    target.tv_r_txt_title = Utils.findRequiredViewAsType(source, R.id.dfVk, "field 'tv_r_txt_title'", TextView.class);
    target.tv_r_txt_des = Utils.findRequiredViewAsType(source, R.id.dPmb, "field 'tv_r_txt_des'", TextView.class);
    // iv_go_vp1 and iv_go_vp2 are ImageViews with click listeners; each is passed as v to the
    // handler when tapped.
    view = Utils.findRequiredView(source, R.id.dBLR, "field 'iv_go_vp1' and method 'onViewClicked'");
    target.iv_go_vp1 = Utils.castView(view, R.id.dBLR, "field 'iv_go_vp1'", ImageView.class);
    viewIvGoVp1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dBLw, "field 'iv_go_vp2' and method 'onViewClicked'");
    target.iv_go_vp2 = Utils.castView(view, R.id.dBLw, "field 'iv_go_vp2'", ImageView.class);
    viewIvGoVp2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btn_buy_p1_p is bound as a TextView without a listener, unlike btn_buy_p1 further down.
    target.btn_buy_p1_p = Utils.findRequiredViewAsType(source, R.id.dPHH, "field 'btn_buy_p1_p'", TextView.class);
    // These image fields are cast to IconImageView, the app's own widget class, so the layout must
    // use that class or a subclass under each id.
    target.iv_s_itop = Utils.findRequiredViewAsType(source, R.id.dDXM, "field 'iv_s_itop'", IconImageView.class);
    target.iv_s_tr = Utils.findRequiredViewAsType(source, R.id.dfen, "field 'iv_s_tr'", IconImageView.class);
    target.iv_s_tr_tools = Utils.findRequiredViewAsType(source, R.id.dEbq, "field 'iv_s_tr_tools'", IconImageView.class);
    target.iv_s_tr_tools_year = Utils.findRequiredViewAsType(source, R.id.dqgR, "field 'iv_s_tr_tools_year'", IconImageView.class);
    target.iv_s_r_lg = Utils.findRequiredViewAsType(source, R.id.ddLw, "field 'iv_s_r_lg'", IconImageView.class);
    target.iv_s_teleg = Utils.findRequiredViewAsType(source, R.id.dOMZ, "field 'iv_s_teleg'", IconImageView.class);
    target.iv_s_wa = Utils.findRequiredViewAsType(source, R.id.dDKg, "field 'iv_s_wa'", IconImageView.class);
    // The label TextViews are display-only. tvLabel3 is bound earlier, beside llAddFamily, and no
    // tvLabel7 is bound here.
    target.tvLabel1 = Utils.findRequiredViewAsType(source, R.id.dIOn, "field 'tvLabel1'", TextView.class);
    target.tvLabel2 = Utils.findRequiredViewAsType(source, R.id.dInr, "field 'tvLabel2'", TextView.class);
    target.tvLabel4 = Utils.findRequiredViewAsType(source, R.id.dImk, "field 'tvLabel4'", TextView.class);
    target.tvLabel5 = Utils.findRequiredViewAsType(source, R.id.dIMV, "field 'tvLabel5'", TextView.class);
    target.tvLabel6 = Utils.findRequiredViewAsType(source, R.id.dIlQ, "field 'tvLabel6'", TextView.class);
    // The plan text and description views are bound without listeners.
    target.tvLabel8 = Utils.findRequiredViewAsType(source, R.id.dbTs, "field 'tvLabel8'", TextView.class);
    target.tv_current_plan_text = Utils.findRequiredViewAsType(source, R.id.dMgi, "field 'tv_current_plan_text'", TextView.class);
    target.tvPlanDesc1 = Utils.findRequiredViewAsType(source, R.id.djAw, "field 'tvPlanDesc1'", TextView.class);
    target.tv_family_title = Utils.findRequiredViewAsType(source, R.id.dnUe, "field 'tv_family_title'", TextView.class);
    target.tv_xcid = Utils.findRequiredViewAsType(source, R.id.dPgq, "field 'tv_xcid'", TextView.class);
    // ll_user_server_plan is a LinearLayout container for the server-side current plan views that
    // follow.
    target.ll_user_server_plan = Utils.findRequiredViewAsType(source, R.id.dGcj, "field 'll_user_server_plan'", LinearLayout.class);
    // view_div is looked up without a cast, so any widget type under this id is accepted.
    target.view_div = Utils.findRequiredView(source, R.id.dGbX, "field 'view_div'");
    target.tv_server_user_current_type = Utils.findRequiredViewAsType(source, R.id.dMxD, "field 'tv_server_user_current_type'", TextView.class);
    target.tv_server_user_current_product = Utils.findRequiredViewAsType(source, R.id.diXw, "field 'tv_server_user_current_product'", TextView.class);
    target.tv_sub_terms = Utils.findRequiredViewAsType(source, R.id.dCqp, "field 'tv_sub_terms'", TextView.class);
    // The three tv_ind_flag_trail fields are cast to FrameLayout, so the layout must provide a
    // FrameLayout or a subclass under each of these ids.
    target.tv_ind_flag_trail = Utils.findRequiredViewAsType(source, R.id.dFHH, "field 'tv_ind_flag_trail'", FrameLayout.class);
    target.tv_ind_flag_trail_tools = Utils.findRequiredViewAsType(source, R.id.dmdA, "field 'tv_ind_flag_trail_tools'", FrameLayout.class);
    target.tv_ind_flag_trail_tools_year = Utils.findRequiredViewAsType(source, R.id.dpTL, "field 'tv_ind_flag_trail_tools_year'", FrameLayout.class);
    target.tv_product_current_des = Utils.findRequiredViewAsType(source, R.id.dgGk, "field 'tv_product_current_des'", TextView.class);
    // rb_google and rb_paypal are RadioButtons with no listener from this class. Clicks here are
    // routed only from the r_pay_google and r_pay_pal layouts bound below.
    target.rb_google = Utils.findRequiredViewAsType(source, R.id.djAN, "field 'rb_google'", RadioButton.class);
    target.rb_paypal = Utils.findRequiredViewAsType(source, R.id.dHjT, "field 'rb_paypal'", RadioButton.class);
    // btn_buy_p is a clickable TextView; its tap reaches onViewClicked with this view as v.
    view = Utils.findRequiredView(source, R.id.dPYE, "field 'btn_buy_p' and method 'onViewClicked'");
    target.btn_buy_p = Utils.castView(view, R.id.dPYE, "field 'btn_buy_p'", TextView.class);
    viewBtnBuyP = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btn_buy_p1 has its own listener, separate from the display-only btn_buy_p1_p bound earlier.
    view = Utils.findRequiredView(source, R.id.dqij, "field 'btn_buy_p1' and method 'onViewClicked'");
    target.btn_buy_p1 = Utils.castView(view, R.id.dqij, "field 'btn_buy_p1'", TextView.class);
    viewBtnBuyP1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // r_pay_google is a RelativeLayout that receives clicks, so a tap on the row that no child
    // consumes reaches the handler with the row as v.
    view = Utils.findRequiredView(source, R.id.dEgy, "field 'r_pay_google' and method 'onViewClicked'");
    target.r_pay_google = Utils.castView(view, R.id.dEgy, "field 'r_pay_google'", RelativeLayout.class);
    viewRPayGoogle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // r_pay_pal follows the same pattern, with its listener removed through viewRPayPal in unbind.
    view = Utils.findRequiredView(source, R.id.dEva, "field 'r_pay_pal' and method 'onViewClicked'");
    target.r_pay_pal = Utils.castView(view, R.id.dEva, "field 'r_pay_pal'", RelativeLayout.class);
    viewRPayPal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rl_bottom is cast to LinearLayout, so the layout must provide a LinearLayout or a subclass
    // under this id.
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.djYF, "field 'rl_bottom'", LinearLayout.class);
    // The title and price TextViews for the one-year, one-month and one-week rows are
    // display-only; their clickable rows were bound earlier.
    target.tv_one_year_title = Utils.findRequiredViewAsType(source, R.id.dKXm, "field 'tv_one_year_title'", TextView.class);
    target.tv_one_year_price = Utils.findRequiredViewAsType(source, R.id.dgnN, "field 'tv_one_year_price'", TextView.class);
    target.tv_one_month_title = Utils.findRequiredViewAsType(source, R.id.dnyX, "field 'tv_one_month_title'", TextView.class);
    target.tv_one_month_price = Utils.findRequiredViewAsType(source, R.id.dNbQ, "field 'tv_one_month_price'", TextView.class);
    target.tv_one_week_title = Utils.findRequiredViewAsType(source, R.id.dnBS, "field 'tv_one_week_title'", TextView.class);
    target.tv_one_week_price = Utils.findRequiredViewAsType(source, R.id.dfvE, "field 'tv_one_week_price'", TextView.class);
    // The payment icons and the free flag are IconImageViews bound without listeners.
    target.ivGoogleIcon = Utils.findRequiredViewAsType(source, R.id.dDPT, "field 'ivGoogleIcon'", IconImageView.class);
    target.ivPayPalIcon = Utils.findRequiredViewAsType(source, R.id.dDtI, "field 'ivPayPalIcon'", IconImageView.class);
    target.iv_free_flag = Utils.findRequiredViewAsType(source, R.id.ddOs, "field 'iv_free_flag'", IconImageView.class);
    // view_fam_dot is bound untyped, like view_div, so only its presence in the layout is checked.
    target.view_fam_dot = Utils.findRequiredView(source, R.id.dPMB, "field 'view_fam_dot'");
    // ll_tools_t is a clickable LinearLayout whose title and price views are bound right after it.
    view = Utils.findRequiredView(source, R.id.dggk, "field 'll_tools_t' and method 'onViewClicked'");
    target.ll_tools_t = Utils.castView(view, R.id.dggk, "field 'll_tools_t'", LinearLayout.class);
    viewLlToolsT = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_tools_t_title = Utils.findRequiredViewAsType(source, R.id.dIkq, "field 'tv_tools_t_title'", TextView.class);
    target.tv_tools_t_price = Utils.findRequiredViewAsType(source, R.id.dHaH, "field 'tv_tools_t_price'", TextView.class);
    target.tv_tools_t_price_old = Utils.findRequiredViewAsType(source, R.id.dqfi, "field 'tv_tools_t_price_old'", TextView.class);
    // ll_tools_layout, ly_pm_context and tv_pm_context are bound without listeners.
    target.ll_tools_layout = Utils.findRequiredViewAsType(source, R.id.dqkD, "field 'll_tools_layout'", LinearLayout.class);
    target.ly_pm_context = Utils.findRequiredViewAsType(source, R.id.dLUR, "field 'ly_pm_context'", LinearLayout.class);
    target.tv_pm_context = Utils.findRequiredViewAsType(source, R.id.dbMM, "field 'tv_pm_context'", TextView.class);
    // view_bottom is the last field assigned, and it is also bound untyped.
    target.view_bottom = Utils.findRequiredView(source, R.id.dAmc, "field 'view_bottom'");
    // This id is bound for its click only: the description names just the method, no fragment
    // field is set, and viewDegu keeps the only reference.
    view = Utils.findRequiredView(source, R.id.degu, "method 'onViewClicked'");
    viewDegu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Another listener-only binding; a missing id still throws, because the lookup is required
    // even without a field.
    view = Utils.findRequiredView(source, R.id.dGZM, "method 'onViewClicked'");
    viewDgzm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Listener-only binding kept in viewDdxi.
    view = Utils.findRequiredView(source, R.id.ddXI, "method 'onViewClicked'");
    viewDdxi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last listener-only binding. If this lookup throws, every listener set above stays
    // attached, because unbind cannot be called on an object that was never constructed.
    view = Utils.findRequiredView(source, R.id.dolv, "method 'onViewClicked'");
    viewDolv = view;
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
    SubscriptionFragment target = this.target;
    // A second call finds target already null and throws IllegalStateException, rather than a
    // NullPointerException from the field writes below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field writes so that a repeat call is rejected even if a later step here
    // were to throw.
    this.target = null;

    // Drops the fragment's references to the views, so the view hierarchy is not kept reachable
    // through these fields while the fragment instance lives on. The writes do not check what each
    // field holds, so a value the fragment stored there itself is nulled too.
    target.scroll_view = null;
    target.llNoData = null;
    target.s_individual = null;
    target.tv_n_d_txt = null;
    target.tv_n_d_update = null;
    target.tvIndividualTab = null;
    target.tvFamilyTab = null;
    target.tv_restore_text = null;
    target.tv_terms_text = null;
    target.swipeRefresh = null;
    target.card_identity = null;
    target.tvIndTrialTitle = null;
    target.tvIndTrialTitle_tools = null;
    target.tvIndTrialTitle_tools_year = null;
    target.tvIndTrialTitle_tools_week = null;
    target.tvIndTrialPrice_tools = null;
    target.tvIndTrialPrice_tools_year = null;
    target.tvIndTrialPrice_tools_week = null;
    target.tvIndTrialPrice = null;
    target.llIndTrial = null;
    target.llIndTrial_tools = null;
    target.llIndTrial_tools_week = null;
    target.llIndTrial_tools_year = null;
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
    target.tvIndTrialOldPrice_tools = null;
    target.tvIndTrialOldPrice_tools_year = null;
    target.tvIndTrialOldPrice_tools_week = null;
    target.tv_ind_botton_tools = null;
    target.tv_ind_botton_tools_year = null;
    target.tvIndMonthOldPrice = null;
    target.tvIndYearOldPrice = null;
    target.tvIndMonthPercentage = null;
    target.tvIndYearPercentage = null;
    target.tvUserCurrentType = null;
    target.tvUserCurrentProduct = null;
    target.tvUserFree = null;
    target.tv_user_syn = null;
    target.tvCancelSub = null;
    target.llChangTab = null;
    target.ll_product = null;
    target.btn_retry = null;
    target.ll_product_retry = null;
    target.llAddFamily = null;
    target.tvLabel3 = null;
    target.tvAddFamilyBtn = null;
    target.cardPlanInfo = null;
    target.tv_r_txt_title = null;
    target.tv_r_txt_des = null;
    target.iv_go_vp1 = null;
    target.iv_go_vp2 = null;
    target.btn_buy_p1_p = null;
    target.iv_s_itop = null;
    target.iv_s_tr = null;
    target.iv_s_tr_tools = null;
    target.iv_s_tr_tools_year = null;
    target.iv_s_r_lg = null;
    target.iv_s_teleg = null;
    target.iv_s_wa = null;
    target.tvLabel1 = null;
    target.tvLabel2 = null;
    target.tvLabel4 = null;
    target.tvLabel5 = null;
    target.tvLabel6 = null;
    target.tvLabel8 = null;
    target.tv_current_plan_text = null;
    target.tvPlanDesc1 = null;
    target.tv_family_title = null;
    target.tv_xcid = null;
    target.ll_user_server_plan = null;
    // view_div, view_fam_dot and view_bottom are nulled like the typed fields, although they were
    // bound as plain View.
    target.view_div = null;
    target.tv_server_user_current_type = null;
    target.tv_server_user_current_product = null;
    target.tv_sub_terms = null;
    target.tv_ind_flag_trail = null;
    target.tv_ind_flag_trail_tools = null;
    target.tv_ind_flag_trail_tools_year = null;
    target.tv_product_current_des = null;
    target.rb_google = null;
    target.rb_paypal = null;
    target.btn_buy_p = null;
    target.btn_buy_p1 = null;
    target.r_pay_google = null;
    target.r_pay_pal = null;
    target.rl_bottom = null;
    target.tv_one_year_title = null;
    target.tv_one_year_price = null;
    target.tv_one_month_title = null;
    target.tv_one_month_price = null;
    target.tv_one_week_title = null;
    target.tv_one_week_price = null;
    target.ivGoogleIcon = null;
    target.ivPayPalIcon = null;
    target.iv_free_flag = null;
    target.view_fam_dot = null;
    target.ll_tools_t = null;
    target.tv_tools_t_title = null;
    target.tv_tools_t_price = null;
    target.tv_tools_t_price_old = null;
    target.ll_tools_layout = null;
    target.ly_pm_context = null;
    target.tv_pm_context = null;
    target.view_bottom = null;

    // Listeners are removed through the private copies, not through the fragment fields nulled
    // above. Without this the views would keep listeners that still call the captured fragment.
    viewTvInd.setOnClickListener(null);
    viewTvInd = null;
    viewTvFam.setOnClickListener(null);
    viewTvFam = null;
    viewLlIndTrial.setOnClickListener(null);
    viewLlIndTrial = null;
    viewLlIndTrialTools.setOnClickListener(null);
    viewLlIndTrialTools = null;
    viewLlIndTrialToolsWeek.setOnClickListener(null);
    viewLlIndTrialToolsWeek = null;
    viewLlIndTrialToolsYear.setOnClickListener(null);
    viewLlIndTrialToolsYear = null;
    viewLlIndMonth.setOnClickListener(null);
    viewLlIndMonth = null;
    viewLlIndYear.setOnClickListener(null);
    viewLlIndYear = null;
    viewLlIndWeek.setOnClickListener(null);
    viewLlIndWeek = null;
    // Each removal is paired with clearing the private field, so this object holds no view once
    // unbind returns.
    viewLlOneMonth.setOnClickListener(null);
    viewLlOneMonth = null;
    viewLlOneWeek.setOnClickListener(null);
    viewLlOneWeek = null;
    viewLlOneYear.setOnClickListener(null);
    viewLlOneYear = null;
    viewTvUserSyn.setOnClickListener(null);
    viewTvUserSyn = null;
    viewTvCancelSub.setOnClickListener(null);
    viewTvCancelSub = null;
    viewBtnRetry.setOnClickListener(null);
    viewBtnRetry = null;
    viewTvAddFamilyBtn.setOnClickListener(null);
    viewTvAddFamilyBtn = null;
    viewIvGoVp1.setOnClickListener(null);
    viewIvGoVp1 = null;
    viewIvGoVp2.setOnClickListener(null);
    viewIvGoVp2 = null;
    viewBtnBuyP.setOnClickListener(null);
    viewBtnBuyP = null;
    viewBtnBuyP1.setOnClickListener(null);
    viewBtnBuyP1 = null;
    viewRPayGoogle.setOnClickListener(null);
    viewRPayGoogle = null;
    viewRPayPal.setOnClickListener(null);
    viewRPayPal = null;
    viewLlToolsT.setOnClickListener(null);
    viewLlToolsT = null;
    // viewDegu and the three views after it have no fragment field, so this is the only place
    // their listeners are removed.
    viewDegu.setOnClickListener(null);
    viewDegu = null;
    viewDgzm.setOnClickListener(null);
    viewDgzm = null;
    viewDdxi.setOnClickListener(null);
    viewDdxi = null;
    viewDolv.setOnClickListener(null);
    viewDolv = null;
  }
}
