/*
 * Connects the views of a SubscribeActivity to its fields and sends clicks on the plan rows,
 * payment rows and buttons to one handler. The constructor looks up each view by id under the
 * source view, assigns it to the target's field and, for clickable views, installs a debouncing
 * listener that calls target.onViewClicked with the clicked view. Those clickable views are also
 * kept in private fields, so unbind can detach their listeners. unbind releases the bound fields
 * and listeners, and a second call throws.
 */
package com.ralririx.ralririx.ui.activity;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ralririx.ralririx.R;
import android.widget.FrameLayout;
import com.ralririx.ralririx.ui.widget.IconImageView;
import android.widget.LinearLayout;
import androidx.core.widget.NestedScrollView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import android.widget.TextView;

public class SubscribeActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind; null means the binding has already been
     * released.
     */
    private SubscribeActivity target;

    /**
     * One field for each view that gets a click listener, kept only so unbind can remove that
     * listener later.
     */
    private View viewdeUo;
    private View viewdhgN;
    private View viewdiqp;
    private View viewdkOk;
    private View viewdLXT;
    private View viewdDMw;
    private View viewdhlP;
    private View viewdowF;
    private View viewdDYy;
    private View viewdKrF;
    private View viewdEzW;
    private View viewdLcP;

    @UiThread
    public SubscribeActivity_ViewBinding(SubscribeActivity target) {
        // Binds against the activity's decor view, so a lookup finds any matching id in the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SubscribeActivity_ViewBinding(final SubscribeActivity target, View source) {
        this.target = target;
        // Scratch variable reused for each clickable view, between its lookup and its listener
        // setup.
        View view;
        // findRequiredViewAsType throws with the quoted field description if no view has this id
        // or the view is not of the given class. A layout change that drops or retypes a view
        // therefore fails here, at bind time, rather than later with a null field.
        target.iv_g = Utils.findRequiredViewAsType(source, R.id.ddOe, "field 'iv_g'", IconImageView.class);
        target.iv_s_logo = Utils.findRequiredViewAsType(source, R.id.dfsv, "field 'iv_s_logo'", IconImageView.class);
        target.iv_p = Utils.findRequiredViewAsType(source, R.id.ddro, "field 'iv_p'", IconImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.dGBa, "field 'tv_title'", TextView.class);
        target.tv_one_month_title = Utils.findRequiredViewAsType(source, R.id.dmGp, "field 'tv_one_month_title'", TextView.class);
        target.tv_one_month_price = Utils.findRequiredViewAsType(source, R.id.dmKn, "field 'tv_one_month_price'", TextView.class);
        target.tv_one_week_title = Utils.findRequiredViewAsType(source, R.id.dLKY, "field 'tv_one_week_title'", TextView.class);
        target.tv_one_week_price = Utils.findRequiredViewAsType(source, R.id.dEgU, "field 'tv_one_week_price'", TextView.class);
        target.tv_one_year_title = Utils.findRequiredViewAsType(source, R.id.dJyu, "field 'tv_one_year_title'", TextView.class);
        target.tv_one_year_price = Utils.findRequiredViewAsType(source, R.id.dfXw, "field 'tv_one_year_price'", TextView.class);
        target.tv_no_sub_notice_1 = Utils.findRequiredViewAsType(source, R.id.dAEw, "field 'tv_no_sub_notice_1'", TextView.class);
        target.tv_no_sub_notice_2 = Utils.findRequiredViewAsType(source, R.id.dAfe, "field 'tv_no_sub_notice_2'", TextView.class);
        target.tvIndWeekTitle = Utils.findRequiredViewAsType(source, R.id.dMDS, "field 'tvIndWeekTitle'", TextView.class);
        target.tvIndWeekPrice = Utils.findRequiredViewAsType(source, R.id.diVF, "field 'tvIndWeekPrice'", TextView.class);
        target.tvIndMonthTitle = Utils.findRequiredViewAsType(source, R.id.dIrX, "field 'tvIndMonthTitle'", TextView.class);
        target.tvIndMonthPrice = Utils.findRequiredViewAsType(source, R.id.dcZP, "field 'tvIndMonthPrice'", TextView.class);
        target.tvIndMonthOldPrice = Utils.findRequiredViewAsType(source, R.id.ddyT, "field 'tvIndMonthOldPrice'", TextView.class);
        target.tvIndMonthPercentage = Utils.findRequiredViewAsType(source, R.id.deGb, "field 'tvIndMonthPercentage'", TextView.class);
        target.tvIndYearTitle = Utils.findRequiredViewAsType(source, R.id.daaz, "field 'tvIndYearTitle'", TextView.class);
        target.tvIndYearPrice = Utils.findRequiredViewAsType(source, R.id.dNDs, "field 'tvIndYearPrice'", TextView.class);
        target.tvIndYearOldPrice = Utils.findRequiredViewAsType(source, R.id.dEAF, "field 'tvIndYearOldPrice'", TextView.class);
        target.tvIndYearPercentage = Utils.findRequiredViewAsType(source, R.id.dCKx, "field 'tvIndYearPercentage'", TextView.class);
        target.tvIndTrialPrice = Utils.findRequiredViewAsType(source, R.id.dMMY, "field 'tvIndTrialPrice'", TextView.class);
        target.tvIndTrialTitle = Utils.findRequiredViewAsType(source, R.id.dkfx, "field 'tvIndTrialTitle'", TextView.class);
        target.tvIndTrialOldPrice = Utils.findRequiredViewAsType(source, R.id.dnee, "field 'tvIndTrialOldPrice'", TextView.class);
        // t1 to t6 are bound exactly like the text views above, with no listeners.
        target.t1 = Utils.findRequiredViewAsType(source, R.id.dHXv, "field 't1'", TextView.class);
        target.t2 = Utils.findRequiredViewAsType(source, R.id.dHWQ, "field 't2'", TextView.class);
        target.t3 = Utils.findRequiredViewAsType(source, R.id.dHxC, "field 't3'", TextView.class);
        target.t4 = Utils.findRequiredViewAsType(source, R.id.dHwa, "field 't4'", TextView.class);
        target.t5 = Utils.findRequiredViewAsType(source, R.id.dHWK, "field 't5'", TextView.class);
        target.t6 = Utils.findRequiredViewAsType(source, R.id.dHUZ, "field 't6'", TextView.class);
        target.tv_product_current_des = Utils.findRequiredViewAsType(source, R.id.dfQL, "field 'tv_product_current_des'", TextView.class);
        // Clickable views are first fetched untyped, so the same View can be cast for the activity
        // field and also stored here for unbind.
        view = Utils.findRequiredView(source, R.id.deUo, "field 'll_one_week' and method 'onViewClicked'");
        // castView checks the type separately and names only the field in its error, since the
        // lookup above already named the method.
        target.ll_one_week = Utils.castView(view, R.id.deUo, "field 'll_one_week'", LinearLayout.class);
        viewdeUo = view;
        // The debouncing listener ignores a click that arrives before the previous one has been
        // handled, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view funnels into this single method, so the activity has to
                // tell them apart by p0, for example by its id.
                target.onViewClicked(p0);
            }
        });
        // Month row, wired the same way as the week row; each row has its own listener instance,
        // but all of them call the same target method.
        view = Utils.findRequiredView(source, R.id.dhgN, "field 'll_one_month' and method 'onViewClicked'");
        target.ll_one_month = Utils.castView(view, R.id.dhgN, "field 'll_one_month'", LinearLayout.class);
        viewdhgN = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Year row; only the id, field name and stored view differ from the rows above.
        view = Utils.findRequiredView(source, R.id.dkOk, "field 'll_one_year' and method 'onViewClicked'");
        target.ll_one_year = Utils.castView(view, R.id.dkOk, "field 'll_one_year'", LinearLayout.class);
        viewdkOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The four rows prefixed Ind follow the same pattern, and their clicks also reach
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.dLXT, "field 'llIndWeek' and method 'onViewClicked'");
        target.llIndWeek = Utils.castView(view, R.id.dLXT, "field 'llIndWeek'", LinearLayout.class);
        viewdLXT = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.diqp, "field 'llIndMonth' and method 'onViewClicked'");
        target.llIndMonth = Utils.castView(view, R.id.diqp, "field 'llIndMonth'", LinearLayout.class);
        viewdiqp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dhlP, "field 'llIndYear' and method 'onViewClicked'");
        target.llIndYear = Utils.castView(view, R.id.dhlP, "field 'llIndYear'", LinearLayout.class);
        viewdhlP = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Trial row, the last of the clickable plan rows.
        view = Utils.findRequiredView(source, R.id.dDMw, "field 'llIndTrial' and method 'onViewClicked'");
        target.llIndTrial = Utils.castView(view, R.id.dDMw, "field 'llIndTrial'", LinearLayout.class);
        viewdDMw = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound by type only, with no click handling; the layout must hold a FrameLayout at this
        // id.
        target.tv_ind_flag_trail = Utils.findRequiredViewAsType(source, R.id.dEtj, "field 'tv_ind_flag_trail'", FrameLayout.class);
        // The two payment rows are clickable, while rb_google and rb_paypal below get no
        // listeners, so tapping a row is the only path to onViewClicked for a payment choice.
        view = Utils.findRequiredView(source, R.id.dDYy, "field 'r_pay_google' and method 'onViewClicked'");
        target.r_pay_google = Utils.castView(view, R.id.dDYy, "field 'r_pay_google'", RelativeLayout.class);
        viewdDYy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dKrF, "field 'r_pay_pal' and method 'onViewClicked'");
        target.r_pay_pal = Utils.castView(view, R.id.dKrF, "field 'r_pay_pal'", RelativeLayout.class);
        viewdKrF = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rb_google = Utils.findRequiredViewAsType(source, R.id.dihy, "field 'rb_google'", RadioButton.class);
        target.rb_paypal = Utils.findRequiredViewAsType(source, R.id.dGzb, "field 'rb_paypal'", RadioButton.class);
        // Both buttons are cast to TextView, so the layout can use any TextView subclass here, a
        // Button included.
        view = Utils.findRequiredView(source, R.id.dowF, "field 'btn_buy_p' and method 'onViewClicked'");
        target.btn_buy_p = Utils.castView(view, R.id.dowF, "field 'btn_buy_p'", TextView.class);
        viewdowF = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Retry button; its click goes to the same handler as the purchase button.
        view = Utils.findRequiredView(source, R.id.dEzW, "field 'btn_retry' and method 'onViewClicked'");
        target.btn_retry = Utils.castView(view, R.id.dEzW, "field 'btn_retry'", TextView.class);
        viewdEzW = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Container views with no listeners, bound only so the activity can show, hide or scroll
        // them.
        target.llNoSub = Utils.findRequiredViewAsType(source, R.id.dcwE, "field 'llNoSub'", LinearLayout.class);
        target.ll_product = Utils.findRequiredViewAsType(source, R.id.dHgY, "field 'll_product'", RelativeLayout.class);
        target.ll_product_retry = Utils.findRequiredViewAsType(source, R.id.dGgZ, "field 'll_product_retry'", FrameLayout.class);
        target.scroll_view = Utils.findRequiredViewAsType(source, R.id.dcmj, "field 'scroll_view'", NestedScrollView.class);
        // The refresh layout comes from a third-party library; like the views above, only its type
        // is checked.
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.dlYA, "field 'swipeRefresh'", SmartRefreshLayout.class);
        // This view is only a click target: it has no field on the activity, so the only reference
        // to it is viewdLcP.
        view = Utils.findRequiredView(source, R.id.dLcP, "method 'onViewClicked'");
        viewdLcP = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Subclasses that override unbind must call this version.
     */
    @Override
    @CallSuper
    public void unbind() {
        SubscribeActivity target = this.target;
        // Calling unbind a second time throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are reset, so any later call hits the check above.
        this.target = null;

        // Dropping these references keeps the activity from holding views after the binding is
        // released.
        target.iv_g = null;
        target.iv_s_logo = null;
        target.iv_p = null;
        target.tv_title = null;
        target.tv_one_month_title = null;
        target.tv_one_month_price = null;
        target.tv_one_week_title = null;
        target.tv_one_week_price = null;
        target.tv_one_year_title = null;
        target.tv_one_year_price = null;
        target.tv_no_sub_notice_1 = null;
        target.tv_no_sub_notice_2 = null;
        target.tvIndWeekTitle = null;
        target.tvIndWeekPrice = null;
        target.tvIndMonthTitle = null;
        target.tvIndMonthPrice = null;
        target.tvIndMonthOldPrice = null;
        target.tvIndMonthPercentage = null;
        target.tvIndYearTitle = null;
        target.tvIndYearPrice = null;
        target.tvIndYearOldPrice = null;
        target.tvIndYearPercentage = null;
        target.tvIndTrialPrice = null;
        target.tvIndTrialTitle = null;
        target.tvIndTrialOldPrice = null;
        target.t1 = null;
        target.t2 = null;
        target.t3 = null;
        target.t4 = null;
        target.t5 = null;
        target.t6 = null;
        target.tv_product_current_des = null;
        // These fields also have listeners; the listeners are removed below through the stored
        // views, not through these fields.
        target.ll_one_week = null;
        target.ll_one_month = null;
        target.ll_one_year = null;
        target.llIndWeek = null;
        target.llIndMonth = null;
        target.llIndYear = null;
        target.llIndTrial = null;
        target.tv_ind_flag_trail = null;
        target.r_pay_google = null;
        target.r_pay_pal = null;
        target.rb_google = null;
        target.rb_paypal = null;
        target.btn_buy_p = null;
        target.btn_retry = null;
        target.llNoSub = null;
        target.ll_product = null;
        target.ll_product_retry = null;
        target.scroll_view = null;
        target.swipeRefresh = null;

        // The anonymous listeners capture target, so each one is detached before its view
        // reference is dropped.
        viewdeUo.setOnClickListener(null);
        viewdeUo = null;
        viewdhgN.setOnClickListener(null);
        viewdhgN = null;
        viewdiqp.setOnClickListener(null);
        viewdiqp = null;
        viewdkOk.setOnClickListener(null);
        viewdkOk = null;
        viewdLXT.setOnClickListener(null);
        viewdLXT = null;
        viewdDMw.setOnClickListener(null);
        viewdDMw = null;
        viewdhlP.setOnClickListener(null);
        viewdhlP = null;
        viewdowF.setOnClickListener(null);
        viewdowF = null;
        viewdDYy.setOnClickListener(null);
        viewdDYy = null;
        viewdKrF.setOnClickListener(null);
        viewdKrF = null;
        viewdEzW.setOnClickListener(null);
        viewdEzW = null;
        // Last stored view; after this the binding holds no view or activity references.
        viewdLcP.setOnClickListener(null);
        viewdLcP = null;
    }
}
