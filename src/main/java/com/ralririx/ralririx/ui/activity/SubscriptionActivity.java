/*
 * Runs the subscription purchase screen. onCreate reads the source from the intent, reports it,
 * fills the static texts and asks BillingManager2 for the product catalog. A successful load
 * copies the catalog's family and one-time price entries into fields, draws prices and discounts,
 * and selects a default plan; a failed load shows the retry panel instead. Taps on plan rows go
 * through selectBuyProduct, which highlights one row, stores the chosen PriceData in
 * selectTrailType and writes the buy-button captions. The buy button then runs buyProduct, which
 * branches on login, ban, current purchase and account binding before launching billing, or opens
 * the tools dialog when nothing is selected.
 */
package com.ralririx.ralririx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.billingclient.api.Purchase;
import com.ralririx.ralririx.R;
import com.ralririx.ralririx.base.App;
import com.ralririx.ralririx.base.BaseActivity;
import com.ralririx.ralririx.billing.BillingCallback;
import com.ralririx.ralririx.billing.BillingManager;
import com.ralririx.ralririx.billing.SubscriptionManager;
import com.ralririx.ralririx.billing.BillingManager2;
import com.ralririx.ralririx.core.manager.config.AppConfig;
import com.ralririx.ralririx.core.util.ToastUtil;
import com.ralririx.ralririx.core.user.UserManager;
import com.ralririx.ralririx.data.bean.ProductCatalog;
import com.ralririx.ralririx.data.bean.AppInfoBean;
import com.ralririx.ralririx.data.event.GuideEvent;
import com.ralririx.ralririx.data.event.RefreshEvent;
import com.ralririx.ralririx.share.AppInstallChecker;
import com.ralririx.ralririx.ui.dialogs.AccountChoiceDialog;
import com.ralririx.ralririx.ui.dialogs.ConfirmDialog2;
import com.ralririx.ralririx.ui.dialogs.ProductSelectDialog;
import com.ralririx.ralririx.ui.dialogs.SubErrorDialog;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.ralririx.ralririx.util.AppContext;
import com.ralririx.ralririx.util.AppUtils;
import com.ralririx.ralririx.util.ClickGuard;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.RxBus;
import com.ralririx.ralririx.util.SpanUtils;
import com.ralririx.ralririx.util.StorageUtils;
import com.ralririx.ralririx.util.StringDecoder;
import com.ralririx.ralririx.util.StringFormatUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class SubscriptionActivity extends BaseActivity {
    /**
     * Bound to the retry button; onViewClicked handles its id by starting a pull-to-refresh rather
     * than reloading prices directly.
     */
    @BindView(R.id.dFPE)
    TextView btn_retry;
    @BindView(R.id.dhmp)
    TextView tv_title;
    @BindView(R.id.dMjb)
    TextView tv_ind_botton_tools_year;
    @BindView(R.id.dgzt)
    TextView tv_ind_botton_tools;
    @BindView(R.id.dqgR)
    IconImageView iv_s_tr_tools_year;
    @BindView(R.id.dEbq)
    IconImageView iv_s_tr_tools;
    @BindView(R.id.dgHH)
    IconImageView iv_s_logo;
    @BindView(R.id.dfen)
    IconImageView iv_s_tr;
    @BindView(R.id.dIOn)
    TextView t1;
    @BindView(R.id.dInr)
    TextView t2;
    @BindView(R.id.dIoe)
    TextView t3;
    @BindView(R.id.dImk)
    TextView t4;
    @BindView(R.id.dIMV)
    TextView t5;
    @BindView(R.id.dIlQ)
    TextView t6;
    @BindView(R.id.dbTs)
    TextView t8;
    @BindView(R.id.dKRI)
    TextView tvIndTrialTitle_tools;
    @BindView(R.id.doeT)
    TextView tvIndTrialTitle_tools_year;
    @BindView(R.id.dgnN)
    TextView tv_one_year_price;
    @BindView(R.id.dNbQ)
    TextView tv_one_month_price;
    @BindView(R.id.dfvE)
    TextView tv_one_week_price;
    @BindView(R.id.dlJX)
    TextView tvIndTrialTitle;
    @BindView(R.id.dCta)
    TextView tvIndMonthPrice;
    @BindView(R.id.dpAl)
    TextView tvIndYearPrice;
    @BindView(R.id.djRU)
    TextView tvIndWeekPrice;
    @BindView(R.id.dfWQ)
    TextView tvIndTrialPrice_tools;
    @BindView(R.id.deza)
    TextView tvIndTrialOldPrice_tools;
    @BindView(R.id.doEb)
    TextView tvIndTrialPrice;
    @BindView(R.id.dotk)
    TextView tvIndTrialOldPrice;
    @BindView(R.id.dcxO)
    TextView tvIndTrialPrice_tools_year;
    @BindView(R.id.dfcV)
    TextView tvIndTrialOldPrice_tools_year;
    /**
     * Panel shown instead of ll_product when AppConfig reports subscriptions closed; its notice
     * lines are filled by setNoSubNotice.
     */
    @BindView(R.id.dCOZ)
    LinearLayout llNoSub;
    @BindView(R.id.dAKi)
    TextView tv_no_sub_notice_1;
    @BindView(R.id.ddXI)
    TextView tv_no_sub_notice_2;
    @BindView(R.id.dPYE)
    TextView btn_buy_p;
    @BindView(R.id.dPHH)
    TextView btn_buy_p1_p;
    @BindView(R.id.dIEP)
    TextView tvIndYearTitle;

    @BindView(R.id.dHrK)
    LinearLayout ll_one_month;

    @BindView(R.id.dlrM)
    LinearLayout ll_one_year;

    @BindView(R.id.dfgF)
    LinearLayout ll_one_week;

    /**
     * One of the two views whose click ids lead to buyProduct or to the tools dialog.
     */
    @BindView(R.id.dolv)
    LinearLayout ll_new_buy;
    @BindView(R.id.dfME)
    TextView tvIndYearOldPrice;
    @BindView(R.id.dedp)
    TextView tvIndMonthOldPrice;
    @BindView(R.id.dnyX)
    TextView tv_one_month_title;
    @BindView(R.id.dKXm)
    TextView tv_one_year_title;
    @BindView(R.id.dnBS)
    TextView tv_one_week_title;
    @BindView(R.id.dNUb)
    TextView tvIndWeekTitle;
    @BindView(R.id.dJnr)
    TextView tvIndMonthTitle;
    @BindView(R.id.dErX)
    TextView tvIndMonthPercentage;
    @BindView(R.id.ddHz)
    TextView tvIndYearPercentage;
    /**
     * Badge backgrounds for the trial, month and year rows are reset to the unselected drawable on
     * every selection and set to the selected drawable only for the chosen row.
     */
    @BindView(R.id.dFHH)
    FrameLayout tv_ind_flag_trail;
    @BindView(R.id.dmdA)
    FrameLayout tv_ind_flag_trail_tools;
    @BindView(R.id.dpTL)
    FrameLayout tv_ind_flag_trail_tools_year;
    @BindView(R.id.diNC)
    LinearLayout llIndTrial;
    @BindView(R.id.dfSW)
    LinearLayout llIndTrial_tools;
    @BindView(R.id.dAQG)
    LinearLayout llIndTrial_tools_year;
    @BindView(R.id.djMK)
    LinearLayout llIndMonth;
    @BindView(R.id.dHvx)
    LinearLayout llIndYear;
    @BindView(R.id.dnqP)
    LinearLayout llIndWeek;
    /**
     * Retry panel and product panel are always toggled together so that exactly one of them is
     * visible after a load attempt.
     */
    @BindView(R.id.dhqV)
    FrameLayout ll_product_retry;
    @BindView(R.id.ditp)
    RelativeLayout ll_product;
    @BindView(R.id.dgGk)
    TextView tv_product_current_des;
    @BindView(R.id.dMmO)
    SmartRefreshLayout swipeRefresh;

    /**
     * Overwritten in onCreate, where a missing extra yields 0 rather than this default; the value
     * is passed to every event report on this screen.
     */
    private int mSource = 1;
    /**
     * Catalog from the last successful load; null until then, and setPriceShow and
     * setFamilyPriceShow return early while it is null.
     */
    private ProductCatalog.Data productBean;
    /**
     * The price entries below are copied from productBean by setProductValue and compared by
     * reference in selectBuyProduct and getProductUrl, so only these exact objects select a row.
     */
    private ProductCatalog.PriceData one_f_week_id;
    private ProductCatalog.PriceData g_f_week_id;

    private ProductCatalog.PriceData one_f_month_id;
    private ProductCatalog.PriceData g_f_month_id;

    private ProductCatalog.PriceData one_f_year_id;
    private ProductCatalog.PriceData g_f_year_id;

    /**
     * Assigned only in setFamilyPriceShow when the catalog's family trial entry has show flag "1";
     * buyProduct and getProductUrl identify the trial by reference to this field.
     */
    private ProductCatalog.PriceData g_f_trial_id;

    /**
     * Current selection. When it is null the buy buttons open the tools dialog instead of calling
     * buyProduct; resetProductStatus clears it before each render and the tools branches of
     * selectBuyProduct clear it as well.
     */
    private ProductCatalog.PriceData selectTrailType;

    /**
     * Identifiers passed as productId by the tools rows; selectBuyProduct compares productId
     * against them to pick the tools branches.
     */
    private String f_tools_id = StringDecoder.decode(new byte[]{}, new byte[]{});
    private String f_tools_year_id = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Starts as "1"; selectBuyProduct sets "3" or "2" for the two tools branches.
     * selectBuyProductTools reads it to choose the reported event and passes it on to sharing or
     * to the app link.
     */
    private String select_tools_type = "1";
    private int payLine = 0;
    /**
     * Built in setFamilyPriceShow from the price of the period the trial replaces, then formatted
     * into the trial caption by selectBuyProduct; empty until a shown trial has been processed.
     */
    String indTrailOldPrice = "";

    @Override
    protected int getLayoutId() {
        // Every @BindView and @OnClick id in this class must exist in this layout.
        return R.layout.o1data_scale;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra key must match the one written in startActivity. Source 7 skips the pairing
        // report.
        mSource = getIntent().getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        if (mSource != 7) {
            EventReporter.reportPairWithNetwork(mSource, 3);
        }
        // initView runs before getPriceData so the texts, strike-through flags and refresh
        // listener are in place before the asynchronous load calls back.
        initView();

        getPriceData();
    }

    private void initView() {
        // Static texts come from StringDecoder by index; setProductName rewrites the plan titles
        // later on every render.
        tv_title.setText(StringDecoder.getInstance().getString(1026));
        tv_one_year_title.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        tv_one_month_title.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        tv_one_week_title.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        t1.setText(StringDecoder.getInstance().getString(923));
        t2.setText(StringDecoder.getInstance().getString(1265));
        t3.setText(StringDecoder.getInstance().getString(920));

        t4.setText(StringDecoder.getInstance().getString(933));
        t5.setText(StringDecoder.getInstance().getString(982));
        t6.setText(StringDecoder.getInstance().getString(918));
        t8.setText(StringDecoder.getInstance().getString(1282));

        // t3 alone is given its own color and a left drawable among the feature lines.
        t3.setTextColor(getResources().getColor(R.color.afq));
        Drawable drawable = getResources().getDrawable(R.drawable.i10side_rigged);
        t3.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

        tv_no_sub_notice_2.setText(StringDecoder.getInstance().getString(922));

        setProductName();

        // 原价加删除线
        tvIndYearOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvIndMonthOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvIndTrialOldPrice_tools.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvIndTrialOldPrice_tools_year.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // Pull-to-refresh restores purchases; verifySp ends the refresh animation on both success
        // and failure and hands a successful result to RefreshVerifyCallback.
        swipeRefresh.setOnRefreshListener(refreshLayout -> {
            verifySp(new RefreshVerifyCallback(this));
        });
    }

    /**
     * Called from initView, setPriceShow and setFamilyPriceShow, so the three family titles are
     * rewritten each time prices are drawn.
     */
    private void setProductName() {
        tvIndMonthTitle.setText(StringDecoder.getInstance().getString(885));
        tvIndYearTitle.setText(StringDecoder.getInstance().getString(881));
        tvIndWeekTitle.setText(StringDecoder.getInstance().getString(898));
    }

    @Override
    public void setViewText() {
        // Icons are chosen by index on IconImageView; the three trial badges share one index.
        iv_s_logo.setMyImageDrawable(83);
        iv_s_tr.setMyImageDrawable(373);
        iv_s_tr_tools.setMyImageDrawable(373);
        iv_s_tr_tools_year.setMyImageDrawable(373);
    }

    @Override
    protected Subscription subscribeEvents() {
        // Events are handled on the main thread because both branches touch views. GuideEvent
        // restores purchases with no callback, so only the refresh animation is finished;
        // RefreshEvent starts autoRefresh, which fires the refresh listener and so reaches
        // RefreshVerifyCallback.
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(object -> {
                    if (object instanceof GuideEvent) {
                        verifySp(null);
                    } else if (object instanceof RefreshEvent) {
                        swipeRefresh.autoRefresh();
                    }
                })
                .subscribe(RxBus.getScheduler());
    }

    @Override
    protected String pageName() {
        return null;
    }

    /**
     * Writes the source under the same decoded key that onCreate reads back; both places must
     * change together.
     */
    public static void startActivity(Context context, int source) {
        Intent intent = new Intent(context, SubscriptionActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
        context.startActivity(intent);
    }

    @OnClick({R.id.dHvx, R.id.dlrM, R.id.dfgF, R.id.dfSW,
            R.id.dAQG, R.id.dnqP, R.id.djMK, R.id.dHrK, R.id.diNC, R.id.dPYE, R.id.dolv, R.id.dFPE, R.id.dMQM})
    public void onViewClicked(View view) {
        // Each plan row passes its stored PriceData to selectBuyProduct; a row whose entry is
        // still null and has no productId is ignored by that method's guard.
        switch (view.getId()) {
            case R.id.dMQM:
                finish();
                break;
            case R.id.dPYE:
            case R.id.dolv:
                // A selection buys through the default channel; without one the tools dialog is
                // shown.
                if (selectTrailType != null) {
                    buyProduct(AppConfig.getInstance().defaultChannel, selectTrailType.getId(), selectTrailType);
                } else {
                    selectBuyProductTools();

                }
                break;
            case R.id.dHvx:
                selectBuyProduct("", g_f_year_id);
                break;
            case R.id.dlrM:
                selectBuyProduct("", one_f_year_id);
                break;
            case R.id.dfgF:
                selectBuyProduct("", one_f_week_id);
                break;
            case R.id.dnqP:
                selectBuyProduct("", g_f_week_id);
                break;
            case R.id.djMK:
                selectBuyProduct("", g_f_month_id);
                break;
            case R.id.diNC:
                selectBuyProduct("", g_f_trial_id);
                break;
            case R.id.dHrK:
                selectBuyProduct("", one_f_month_id);
                break;
            case R.id.dAQG:
                // The tools-year row id pairs f_tools_id with the month entry and the tools row id
                // pairs f_tools_year_id with the year entry; selectBuyProduct then clears
                // selectTrailType for these when AppConfig price data is present.
                selectBuyProduct(f_tools_id, g_f_month_id);
                break;
            case R.id.dfSW:
                selectBuyProduct(f_tools_year_id, g_f_year_id);
                break;
            case R.id.dFPE:
                // Goes through the refresh listener set in initView instead of calling
                // getPriceData here.
                if (swipeRefresh != null) {
                    swipeRefresh.autoRefresh();
                }
                break;
            default:
                break;


        }
    }

    final void getPriceData() {
        // Closed subscriptions never reach the billing load; the no-subscription panel and its
        // notice are shown instead.
        if (AppConfig.getInstance().isSubscribeClosed()) {
            ll_product.setVisibility(View.GONE);
            llNoSub.setVisibility(View.VISIBLE);
            setNoSubNotice();
        } else {
            ll_product.setVisibility(View.VISIBLE);
            llNoSub.setVisibility(View.GONE);
            // Also called from buyProduct when no price data is selected. Only a
            // ProductCatalog.Data response counts as success; any other response is treated like a
            // failure and shows the retry panel.
            BillingManager2.getInstance().loadProducts(new BillingCallback() {
                @Override
                public void onSuccess(Object response) {
                    if (response instanceof ProductCatalog.Data) {
                        productBean = (ProductCatalog.Data) response;
                        setFinalShowData();
                    } else {
                        // The null check skips the panel swap when the bound retry view is absent.
                        if (ll_product_retry != null) {
                            ll_product_retry.setVisibility(View.VISIBLE);
                            ll_product.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onFailure(Object obj) {
                    if (ll_product_retry != null) {
                        ll_product_retry.setVisibility(View.VISIBLE);
                        ll_product.setVisibility(View.GONE);
                    }
                }

            });
        }
    }

    /**
     * Swaps the retry panel for the product panel, hides the no-subscription panel, then redraws
     * everything through resetProductStatus.
     */
    private void setFinalShowData() {
        if (ll_product_retry != null) {
            ll_product_retry.setVisibility(View.GONE);
            ll_product.setVisibility(View.VISIBLE);
        }
        llNoSub.setVisibility(View.GONE);
        ll_product.setVisibility(View.VISIBLE);
        resetProductStatus();
        return;
    }

    private void resetProductStatus() {
        // Clearing the selection first makes setPriceShow take its default-selection branch;
        // setProductValue must run before setPriceShow because setFamilyPriceShow reads the fields
        // it fills.
        selectTrailType = null;
        setProductValue(productBean);
        setPriceShow();
        return;
    }

    private void selectBuyProduct(String productId, ProductCatalog.PriceData selectTrailType) {
        // Returns before any view changes when there is neither a tools id nor a price entry,
        // leaving the previous highlight in place.
        if (TextUtils.isEmpty(productId) && selectTrailType == null) {
            return;
        }
        // Every row and badge is reset to the unselected drawable first, so at most the one branch
        // below re-highlights a row.
        ll_one_week.setBackgroundResource(R.drawable.i8current_start);
        ll_one_month.setBackgroundResource(R.drawable.i8current_start);
        ll_one_year.setBackgroundResource(R.drawable.i8current_start);
        llIndTrial.setBackgroundResource(R.drawable.i8current_start);
        llIndMonth.setBackgroundResource(R.drawable.i8current_start);
        llIndTrial_tools.setBackgroundResource(R.drawable.i8current_start);
        llIndTrial_tools_year.setBackgroundResource(R.drawable.i8current_start);
        llIndWeek.setBackgroundResource(R.drawable.i8current_start);
        llIndYear.setBackgroundResource(R.drawable.i8current_start);
        tv_ind_flag_trail.setBackgroundResource(R.drawable.k4parent_wisest);
        tvIndMonthPercentage.setBackgroundResource(R.drawable.k4parent_wisest);
        tvIndYearPercentage.setBackgroundResource(R.drawable.k4parent_wisest);
        if (TextUtils.equals(productId, f_tools_id) || TextUtils.equals(productId, f_tools_year_id)) {
            tv_ind_flag_trail_tools.setVisibility(View.INVISIBLE);
            tv_ind_flag_trail_tools_year.setVisibility(View.VISIBLE);
        }
        this.selectTrailType = selectTrailType;

        // Default caption; the trial and tools branches replace it with a colored span and the
        // one-time branches hide it.
        tv_product_current_des.setTextColor(getResources().getColor(R.color.aBN));
        tv_product_current_des.setVisibility(View.VISIBLE);
        tv_product_current_des.setText("* " + StringDecoder.getInstance().getString(925));

        // Caption for the buy button. It stays empty if selectTrailType matches none of the stored
        // fields by reference.
        String tag = "";
        if (TextUtils.equals(productId, f_tools_id)) {
            select_tools_type = "3";
            ProductCatalog.PriceData2 prices = AppConfig.getInstance().getProductPrices();
            if (prices != null && prices.fm != null) {
                this.selectTrailType = null;
                // The tools-year badge is visible only when the fm entry has a non-empty t1 value.
                tv_ind_flag_trail_tools_year.setVisibility(!TextUtils.isEmpty(prices.fm.t1) ? View.VISIBLE : View.INVISIBLE);
                tv_ind_flag_trail_tools_year.setBackgroundResource(R.drawable.u11strewed_preferred);
                llIndTrial_tools_year.setBackgroundResource(R.drawable.t23navi_localhost);
                tag = prices.fm.d1 + prices.fm.h1;
                if (!TextUtils.isEmpty(prices.fm.t1)) {
                    tv_product_current_des.setTextColor(getResources().getColor(R.color.ajm));
                    String numberRecommend = "* " + prices.fm.t1 + StringDecoder.getInstance().getString(1143);
                    String me = StringDecoder.getInstance().getString(1143);
                    SpannableString spannableStringRecommend = SpanUtils.buildColoredSpan(getResources().getColor(R.color.aBN), numberRecommend, me);
                    tv_product_current_des.setText(spannableStringRecommend);

                    // Only the first comma-separated piece of t1 is kept, as the tag of
                    // btn_buy_p1_p; the block after the branches consumes that tag.
                    String[] recommendVerion = prices.fm.t1.split(",");
                    if (recommendVerion != null && recommendVerion.length > 0) {
                        btn_buy_p1_p.setTag(recommendVerion[0]);
                    }
                }
                // This tag is the priceString read by selectBuyProductTools; the year branch below
                // builds it from the price instead of t1.
                btn_buy_p.setTag(StringDecoder.decode(new byte[]{}, new byte[]{}) + prices.fm.t1);
            }
        } else if (TextUtils.equals(productId, f_tools_year_id)) {
            select_tools_type = "2";
            ProductCatalog.PriceData2 prices = AppConfig.getInstance().getProductPrices();
            if (prices != null && prices.fy != null) {
                tv_ind_flag_trail_tools.setVisibility(TextUtils.isEmpty(prices.fy.t1) ? View.INVISIBLE : View.VISIBLE);
                this.selectTrailType = null;
                llIndTrial_tools.setBackgroundResource(R.drawable.t23navi_localhost);
                tag = prices.fy.d1 + prices.fy.h2;
                if (!TextUtils.isEmpty(prices.fy.t1)) {
                    tv_product_current_des.setTextColor(getResources().getColor(R.color.ajm));
                    String numberRecommend = "* " + prices.fy.t1 + StringDecoder.getInstance().getString(1143);
                    String me = StringDecoder.getInstance().getString(1143);
                    SpannableString spannableStringRecommend = SpanUtils.buildColoredSpan(getResources().getColor(R.color.aBN), numberRecommend, me);
                    tv_product_current_des.setText(spannableStringRecommend);
                }
                btn_buy_p.setTag(StringDecoder.decode(new byte[]{}, new byte[]{}) + tag);
            }
        } else if (selectTrailType == g_f_trial_id) {
            tv_product_current_des.setTextColor(getResources().getColor(R.color.ajm));
            tv_ind_flag_trail.setBackgroundResource(R.drawable.u11strewed_preferred);
            llIndTrial.setBackgroundResource(R.drawable.t23navi_localhost);
            String numberRecommend = StringFormatUtil.format(StringDecoder.getInstance().getString(1142), indTrailOldPrice);
            String me = StringDecoder.getInstance().getString(1143);
            SpannableString spannableStringRecommend = SpanUtils.buildColoredSpan(getResources().getColor(R.color.aBN), numberRecommend, me);
            tv_product_current_des.setText(spannableStringRecommend);
            tag = tvIndTrialPrice.getText().toString();
        } else if (selectTrailType == g_f_month_id) {
            tvIndMonthPercentage.setBackgroundResource(R.drawable.u11strewed_preferred);
            llIndMonth.setBackgroundResource(R.drawable.t23navi_localhost);
            tag = tvIndMonthPrice.getText().toString();
        } else if (selectTrailType == g_f_year_id) {
            tvIndYearPercentage.setBackgroundResource(R.drawable.u11strewed_preferred);
            llIndYear.setBackgroundResource(R.drawable.t23navi_localhost);
            tag = tvIndYearPrice.getText().toString();
        } else if (selectTrailType == g_f_week_id) {
            llIndWeek.setBackgroundResource(R.drawable.t23navi_localhost);
            tag = tvIndWeekPrice.getText().toString();
        } else if (selectTrailType == one_f_week_id) {
            // One-time rows hide the description line entirely instead of showing a caption.
            tv_product_current_des.setVisibility(View.INVISIBLE);
            ll_one_week.setBackgroundResource(R.drawable.t23navi_localhost);
            tag = tv_one_week_price.getText().toString();
        } else if (selectTrailType == one_f_month_id) {
            tv_product_current_des.setVisibility(View.INVISIBLE);
            ll_one_month.setBackgroundResource(R.drawable.t23navi_localhost);
            tag = tv_one_month_price.getText().toString();
        } else if (selectTrailType == one_f_year_id) {
            tv_product_current_des.setVisibility(View.INVISIBLE);
            ll_one_year.setBackgroundResource(R.drawable.t23navi_localhost);
            tag = tv_one_year_price.getText().toString();
        }

        // 有推荐标记时，价格与优惠说明分两个按钮显示
        String recommentagg = (String) btn_buy_p1_p.getTag();
        if (!TextUtils.isEmpty(recommentagg)) {
            btn_buy_p.setText(tag);
            recommentagg = recommentagg.replace(tag, "");
            btn_buy_p1_p.setText(recommentagg);
            btn_buy_p1_p.setTag("");
        } else {
            btn_buy_p.setText(StringDecoder.getInstance().getString(1144) + " " + tag);
            btn_buy_p1_p.setText("");
        }
    }

    private void selectBuyProductTools() {
        // Only tool types "1" and "0" report an install-state event; any other value leaves type
        // empty for the dialog.
        String type = "";
        if (TextUtils.equals(select_tools_type, "1")) {
            EventReporter.reportInstallState(38, mSource, 1);
            type = "1";
        } else if (TextUtils.equals(select_tools_type, "0")) {
            EventReporter.reportInstallState(39, mSource, 1);
            type = "2";
        }

        // Set by the tools branches of selectBuyProduct; null if no tools row has been selected
        // yet.
        String priceString = (String) btn_buy_p.getTag();

        new ProductSelectDialog(this, new ProductSelectDialog.Listener() {
            @Override
            public void onConfirm() {
                // If the bundle app is installed the selection is shared to it; otherwise a link
                // is built from AppConfig tools info, and nothing happens when that info is null.
                if (AppInstallChecker.isAppInstalled(SubscriptionActivity.this, AppInstallChecker.getBundlePackage())) {
                    AppInstallChecker.shareSimple(SubscriptionActivity.this, select_tools_type);
                } else {
                    AppInfoBean toolsInfo = AppConfig.getInstance().getToolsInfo();
                    if (toolsInfo != null) {
                        // The flag is cleared just before openUrl leaves the screen, so anything
                        // reading App.needCheckOnResume on resume sees false.
                        App.needCheckOnResume = false;
                        StorageUtils.openUrl(SubscriptionActivity.this, AppUtils.createAppLink(toolsInfo.l1,
                                toolsInfo.bundleid, "2", toolsInfo.l2, select_tools_type));
                    }

                }
            }

            @Override
            public void close() {
            }
        }, type, priceString).show();
    }

    // 根据登录状态、已有订阅与账户绑定关系决定购买流程
    private void buyProduct(String channelId, String subscriptionId, ProductCatalog.PriceData priceData) {
        // Repeated fast taps are dropped before any dialog or billing call.
        if (ClickGuard.isFastClick()) {
            return;
        }

        // Banned logged-in users get the error dialog, whose confirm opens PlanDetailActivity.
        if (UserManager.isLoggedIn() && UserManager.isBanned()) {
            showSubErrorDialog();
            return;
        }

        // No selected price means the catalog is reloaded and a toast is shown instead of buying.
        if (priceData == null) {
            getPriceData();
            ToastUtil.show(AppContext.getString(R.string.no_login_google_text));
            return;
        }

        Purchase purchase = SubscriptionManager.getInstance().getCurrentPurchase();

        // For a logged-in user with a current purchase, tbu and ubt decide the path; bb launches
        // billing at once. Otherwise the purchase's first product id and isSameProduct split four
        // cases: same purchase and same bound plan shows a notice only; same purchase but
        // different plan shows a notice worded by shelf, app_id or app_name; a different purchase
        // asks for confirmation before getProductUrl.
        if (UserManager.isLoggedIn()) {
            if (purchase != null) {
                // Each comparison below reads only the first product of the current purchase.
                if (UserManager.getUserInfo().tbu) {
                    if (UserManager.getUserInfo().ubt) {
                        if (UserManager.getUserInfo().bb) {
                            getProductUrl(channelId, priceData);
                        } else if (TextUtils.equals(purchase.getProducts().get(0),
                                priceData.getId()) && isSameProduct(priceData.getId())) {
                            showUserBuyStatusDialog(StringDecoder.getInstance().getString(957), StringDecoder.getInstance().getString(619), "", true);
                        } else if (TextUtils.equals(purchase.getProducts().get(0),
                                priceData.getId()) && !isSameProduct(priceData.getId())) {
                            String key = "";
                            if (TextUtils.equals(UserManager.getUserInfo().shelf, "1")) {
                                key = StringDecoder.getInstance().getString(955);
                                showUserBuyStatusDialog(key, StringDecoder.getInstance().getString(619), "", true);
                            } else if (TextUtils.equals("401", UserManager.getUserInfo().app_id)) {
                                key = StringDecoder.getInstance().getString(956);
                                showUserBuyStatusDialog(key, StringDecoder.getInstance().getString(619), "", true);

                            } else {
                                key = StringFormatUtil.format(StringDecoder.getInstance().getString(953),
                                        UserManager.getUserInfo().app_name);
                                showUserBuyStatusDialog(key, StringDecoder.getInstance().getString(619), "", true);

                            }

                        } else if (!TextUtils.equals(purchase.getProducts().get(0),
                                priceData.getId()) && isSameProduct(priceData.getId())) {

                            // Confirm launches billing on the chosen channel; cancel does nothing.
                            // The content is set after show().
                            ConfirmDialog2 dialog = new ConfirmDialog2(this, "",
                                    StringDecoder.getInstance().getString(942),
                                    StringDecoder.getInstance().getString(589),
                                    new ConfirmDialog2.BindAccountDialogListener() {
                                        @Override
                                        public void onConfirm() {
                                            getProductUrl(channelId, priceData);
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                            dialog.show();
                            dialog.setContent(StringFormatUtil.format(StringDecoder.getInstance().getString(954),
                                    getGoogleSubName(priceData.getId())));

                        } else if (!TextUtils.equals(purchase.getProducts().get(0),
                                priceData.getId()) && !isSameProduct(priceData.getId())) {


                            ConfirmDialog2 dialog = new ConfirmDialog2(this, "",
                                    StringDecoder.getInstance().getString(942),
                                    StringDecoder.getInstance().getString(589),
                                    new ConfirmDialog2.BindAccountDialogListener() {
                                        @Override
                                        public void onConfirm() {
                                            getProductUrl(channelId, priceData);
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                            dialog.show();

                            // The message depends first on shelf "1", then on app_id "401", and
                            // otherwise names the user's app.
                            if (TextUtils.equals(UserManager.getUserInfo().shelf, "1")) {
                                dialog.setContent(StringDecoder.getInstance().getString(951));
                            } else if (TextUtils.equals("401", UserManager.getUserInfo().app_id)) {
                                dialog.setContent(StringDecoder.getInstance().getString(952));
                            } else {
                                dialog.setContent(StringFormatUtil.format(StringDecoder.getInstance().getString(959),
                                        UserManager.getUserInfo().app_name));
                            }

                        }

                    } else {
                        // 选择用哪个账户购买
                        AccountChoiceDialog dialog = new AccountChoiceDialog(this, "",
                                UserManager.getUserInfo().brand_mail, UserManager.getUserInfo().email, StringDecoder.getInstance().getString(589), new AccountChoiceDialog.OnChooseListener() {

                            @Override
                            public void onChooseFirst() {
                                getProductUrlGoogle(priceData, UserManager.getUserInfo().uid);
                            }

                            @Override
                            public void onChooseSecond() {
                                getProductUrlGoogle(priceData, UserManager.getUserInfo().brand_uid);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        dialog.show();
                        dialog.setContent(StringDecoder.getInstance().getString(960));
                    }

                } else if (UserManager.getUserInfo().ubt) {
                    if (TextUtils.equals(purchase.getProducts().get(0),
                            priceData.getId()) && isSameProduct(priceData.getId())) {
                        showUserBuyStatusDialog(StringDecoder.getInstance().getString(957), StringDecoder.getInstance().getString(619), "", true);
                    } else if (TextUtils.equals(purchase.getProducts().get(0),
                            priceData.getId()) && !isSameProduct(priceData.getId())) {
                        String key = "";
                        if (TextUtils.equals(UserManager.getUserInfo().shelf, "1")) {
                            key = StringDecoder.getInstance().getString(955);
                            showUserBuyStatusDialog(key, StringDecoder.getInstance().getString(619), "", true);
                        } else if (TextUtils.equals("401", UserManager.getUserInfo().app_id)) {
                            key = StringDecoder.getInstance().getString(956);
                            showUserBuyStatusDialog(key, StringDecoder.getInstance().getString(619), "", true);

                        } else {
                            key = StringFormatUtil.format(StringDecoder.getInstance().getString(953),
                                    UserManager.getUserInfo().app_name);
                            showUserBuyStatusDialog(key, StringDecoder.getInstance().getString(619), "", true);

                        }

                    } else if (!TextUtils.equals(purchase.getProducts().get(0),
                            priceData.getId()) && isSameProduct(priceData.getId())) {

                        ConfirmDialog2 dialog = new ConfirmDialog2(this, "",
                                StringDecoder.getInstance().getString(942),
                                StringDecoder.getInstance().getString(589),
                                new ConfirmDialog2.BindAccountDialogListener() {
                                    @Override
                                    public void onConfirm() {
                                        getProductUrl(channelId, priceData);
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                        dialog.show();
                        dialog.setContent(StringFormatUtil.format(StringDecoder.getInstance().getString(954),
                                getGoogleSubName(priceData.getId())));
                    } else if (!TextUtils.equals(purchase.getProducts().get(0),
                            priceData.getId()) && !isSameProduct(priceData.getId())) {

                        ConfirmDialog2 dialog = new ConfirmDialog2(this, "",
                                StringDecoder.getInstance().getString(942),
                                StringDecoder.getInstance().getString(589),
                                new ConfirmDialog2.BindAccountDialogListener() {
                                    @Override
                                    public void onConfirm() {
                                        getProductUrl(channelId, priceData);
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                        dialog.show();

                        if (TextUtils.equals(UserManager.getUserInfo().shelf, "1")) {
                            dialog.setContent(StringDecoder.getInstance().getString(951));
                        } else if (TextUtils.equals("401", UserManager.getUserInfo().app_id)) {
                            dialog.setContent(StringDecoder.getInstance().getString(952));
                        } else {
                            dialog.setContent(StringFormatUtil.format(StringDecoder.getInstance().getString(959),
                                    UserManager.getUserInfo().app_name));
                        }

                    }
                } else {
                    getProductUrl(channelId, priceData);
                }
            } else if (UserManager.getUserInfo().ubt) {
                if (isSameProduct(priceData.getId())) {
                    showUserBuyStatusDialog(StringDecoder.getInstance().getString(957), StringDecoder.getInstance().getString(619), "", true);
                } else if (TextUtils.equals(UserManager.getUserInfo().shelf, "1")) {
                    showUserBuyStatusDialog(StringDecoder.getInstance().getString(961), StringDecoder.getInstance().getString(619), "", true);
                } else if (TextUtils.equals("401", UserManager.getUserInfo().app_id)) {
                    showUserBuyStatusDialog(StringFormatUtil.format(StringDecoder.getInstance().getString(962),
                            getGoogleSubName(priceData.getId())), StringDecoder.getInstance().getString(619), "", true);
                } else {
                    showUserBuyStatusDialog(StringFormatUtil.format(StringDecoder.getInstance().getString(963),
                            getGoogleSubName(priceData.getId()), UserManager.getUserInfo().app_name),
                            StringDecoder.getInstance().getString(619), "", true);
                }
            } else {
                getProductUrl(channelId, priceData);
            }
        } else {
            // 游客状态, 直接购买
            getProductUrl(channelId, priceData);
        }
    }


    /**
     * Maps a product id to a display name by substring checks: an outer marker picks one of two
     * groups of three, and the first matching marker wins. An empty id or no match returns "".
     */
    private String getGoogleSubName(String id) {
        String subName = "";
        if (TextUtils.isEmpty(id)) {
            return "";
        }
        if (id.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {

            if (id.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                subName = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (id.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                subName = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (id.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                subName = StringDecoder.decode(new byte[]{}, new byte[]{});
            }

        } else {
            if (id.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                subName = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (id.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                subName = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (id.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                subName = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        }
        return subName;

    }


    private void getProductUrl(String channelId, Object priceData) {
        // Derives the event tag from the product. A trial entry (matched by reference) gives "9".
        // Ids with the first or second marker give "20" or "21" when pType is "1", else "2" or
        // "3". The third marker gives "19" only for pType "1" and otherwise keeps "7". Anything
        // else gives "". For a String input the markers give "2" or "3", and no third marker gives
        // "".
        String tag = "7";
        if (priceData instanceof String) {
            String productId = (String) priceData;
            if (productId.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                tag = "2";
            } else if (productId.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                tag = "3";
            } else if
            (!productId.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                tag = "";
            }

        } else if (priceData instanceof ProductCatalog.PriceData) {
            if (priceData == g_f_trial_id) {
                tag = "9";
            } else if (((ProductCatalog.PriceData) priceData).getId().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                if (TextUtils.equals("1", ((ProductCatalog.PriceData) priceData).getpType())) {
                    tag = "20";
                } else {
                    tag = "2";
                }

            } else if (((ProductCatalog.PriceData) priceData).getId().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                if (TextUtils.equals("1", ((ProductCatalog.PriceData) priceData).getpType())) {
                    tag = "21";
                } else {
                    tag = "3";
                }

            } else if (((ProductCatalog.PriceData) priceData).getId().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                if (TextUtils.equals("1", ((ProductCatalog.PriceData) priceData).getpType())) {
                    tag = "19";
                }

            } else {
                tag = "";
            }

        } else {
            tag = "";
        }


        // The last two values are "1" when the default channel is used and "2" otherwise.
        EventReporter.reportTaskResult(tag, mSource, "3",
                TextUtils.equals(channelId, AppConfig.getInstance().defaultChannel) ? "1" : "2",
                TextUtils.equals(channelId, AppConfig.getInstance().defaultChannel) ? "1" : "2");


        // Launches billing with no callback, so the result is not handled here.
        BillingManager2.getInstance().launchBillingFlow(this, channelId, priceData, null);
    }

    private void getProductUrlGoogle(ProductCatalog.PriceData priceData, String uid) {
        // verifySp calls onResult only when the restore succeeds, and the offer flow is launched
        // whatever boolean it receives; a failed restore launches nothing.
        verifySp(new BillingManager2.VerifyCallback() {
            @Override
            public void onResult(boolean success) {
                BillingManager2.getInstance().launchBillingFlowForOffer(SubscriptionActivity.this,
                        "", priceData, uid,
                        new BillingCallback() {
                            @Override
                            public void onSuccess(Object response) {

                            }

                            @Override
                            public void onFailure(Object obj) {

                            }
                        });


            }

            @Override
            public void onError(String e) {

            }
        });


    }

    private void setNoSubNotice() {
        // An active subscription shows string 926 alone; otherwise string 929 is shown along with
        // the second notice line.
        if (AppConfig.getInstance().hasActiveSubscription()) {
            tv_no_sub_notice_2.setVisibility(View.GONE);
            tv_no_sub_notice_1.setText(StringDecoder.getInstance().getString(926));
        } else {
            tv_no_sub_notice_2.setVisibility(View.VISIBLE);
            tv_no_sub_notice_1.setText(StringDecoder.getInstance().getString(929));
        }
    }

    private void setPriceShow() {
        // Any exception while drawing prices or selecting a row shows the retry panel instead of
        // the products.
        try {
            if (productBean == null) {
                return;
            }
            // All period rows are made visible first; setFamilyPriceShow may hide some again for a
            // shown trial or for excluded types.
            llIndMonth.setVisibility(View.VISIBLE);
            llIndYear.setVisibility(View.VISIBLE);
            llIndWeek.setVisibility(View.VISIBLE);
            ll_one_week.setVisibility(View.VISIBLE);
            ll_one_month.setVisibility(View.VISIBLE);
            ll_one_year.setVisibility(View.VISIBLE);

            // Tools rows appear only when a trial is available, the user is not lifetime and the
            // trial flag is not "1"; the same three-part test recurs below and in
            // setFamilyPriceShow.
            if (AppConfig.getInstance().isTrialAvailable() && !AppConfig.getInstance().isLifetime()
                    && !TextUtils.equals(AppConfig.getInstance().getTrialFlag(), "1")
            ) {
                llIndTrial_tools.setVisibility(View.VISIBLE);
                llIndTrial_tools_year.setVisibility(View.VISIBLE);
            } else {
                llIndTrial_tools.setVisibility(View.GONE);
                llIndTrial_tools_year.setVisibility(View.GONE);
            }


            setProductName();

            setFamilyPriceShow();


            // 设置默认选中的产品
            if ((selectTrailType == null)) {
                if (AppConfig.getInstance().isTrialAvailable() && !AppConfig.getInstance().isLifetime()
                        && !TextUtils.equals(AppConfig.getInstance().getTrialFlag(), "1")
                ) {
                    llIndTrial_tools.setVisibility(View.VISIBLE);
                    llIndTrial_tools_year.setVisibility(View.VISIBLE);
                    selectBuyProduct(f_tools_year_id, g_f_trial_id);
                } else {
                    if (g_f_trial_id != null) {
                        selectBuyProduct("", g_f_trial_id);
                    } else {
                        selectBuyProduct("", g_f_month_id);
                    }
                }


            } else {
                // Re-selects a plan for the same period as before: pType "0" picks a subscription,
                // preferring a shown trial whose id carries the same marker, and other types pick
                // the matching one-time entry.
                if (TextUtils.equals(selectTrailType.getpType(), "0")) {
                    if (selectTrailType.getId().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {

                        if (
                                (g_f_trial_id != null && TextUtils.equals(g_f_trial_id.getShow(), "1") && g_f_trial_id.getId().contains(StringDecoder.decode(
                                        new byte[]{}, new byte[]{})))
                        ) {
                            selectBuyProduct("", g_f_trial_id);
                        } else {
                            selectBuyProduct("", g_f_month_id);
                        }


                    } else if (selectTrailType.getId().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        if (
                                (g_f_trial_id != null && TextUtils.equals(g_f_trial_id.getShow(), "1") && g_f_trial_id.getId().contains(StringDecoder.decode(
                                        new byte[]{}, new byte[]{})))
                        ) {
                            selectBuyProduct("", g_f_trial_id);
                        } else {
                            selectBuyProduct("", g_f_year_id);
                        }
                    } else if (selectTrailType.getId().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        selectBuyProduct("", g_f_week_id);
                    }
                } else {
                    //单次购买
                    if (selectTrailType.getId().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        selectBuyProduct("", one_f_month_id);
                    } else if (selectTrailType.getId().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        selectBuyProduct("", one_f_year_id);
                    } else if (selectTrailType.getId().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        selectBuyProduct("", one_f_week_id);
                    }


                }

                // When the tools test holds, the tools-year selection replaces whatever was just
                // chosen.
                if (AppConfig.getInstance().isTrialAvailable() && !AppConfig.getInstance().isLifetime()
                        && !TextUtils.equals(AppConfig.getInstance().getTrialFlag(), "1")
                ) {
                    llIndTrial_tools.setVisibility(View.VISIBLE);
                    llIndTrial_tools_year.setVisibility(View.VISIBLE);
                    selectBuyProduct(f_tools_year_id, g_f_month_id);
                }


            }


        } catch (Exception e) {
            if (ll_product_retry != null) {
                ll_product_retry.setVisibility(View.VISIBLE);
                ll_product.setVisibility(View.GONE);
            }
            return;
        }

    }

    // 以周价格折算月、年原价并计算折扣
    private void setDiscountPrice(String type, String weekPrice, String price) {
        try {
            // Worked numbers: a week price of 7.00 gives a day price of 1.00, an old month price
            // of 30.00 and an old year price of 365.00. A year price of 99.99 gives 1 - 99.99/365
            // ≈ 0.726, which the percent format shows as "-73%". The currency symbol is taken from
            // the week price.
            String symbol = AppContext.getCurrencySymbol(weekPrice);
            // Double division does not throw, so a zero week price makes the discount ratio
            // infinite instead of reaching the catch.
            double baseDayPrice = AppContext.parseAmount(weekPrice) / 7;
            double baseMonthPrice = baseDayPrice * 30;
            double baseYearPrice = baseDayPrice * 365;
            DecimalFormat decimalFormat = new DecimalFormat("##0.00");
            String baseMonthPriceStr = decimalFormat.format(baseMonthPrice);
            String baseYearPriceStr = decimalFormat.format(baseYearPrice);

            NumberFormat nft = NumberFormat.getPercentInstance();
            // The type chooses which view to fill; the last two types both write
            // tvIndTrialOldPrice, one with the month figure and one with the year figure.
            if (TextUtils.equals(type, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                tvIndYearOldPrice.setText(symbol + baseYearPriceStr);

                double indYearPrice = AppContext.parseAmount(price);
                double indYearPriceOld = baseYearPrice;
                String percent = nft.format(1 - indYearPrice / indYearPriceOld);
                tvIndYearPercentage.setText("-" + percent);

            } else if (TextUtils.equals(type, StringDecoder.decode(new byte[]{}, new byte[]{}))) {

                tvIndMonthOldPrice.setText(symbol + baseMonthPriceStr);
                double indYearPrice = AppContext.parseAmount(price);
                double indYearPriceOld = baseMonthPrice;
                String percent = nft.format(1 - indYearPrice / indYearPriceOld);
                tvIndMonthPercentage.setText("-" + percent);

            } else if (TextUtils.equals(type, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                tvIndTrialOldPrice.setText(symbol + baseMonthPriceStr);
            } else if (TextUtils.equals(type, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                tvIndTrialOldPrice.setText(symbol + baseYearPriceStr);
            }


        } catch (Exception e) {
            // A parse failure is swallowed, leaving whatever text the views already held.
            System.out.println();
        }
    }

    private void setFamilyPriceShow() {
        if (productBean == null) {
            return;
        }

        ProductCatalog.PriceData2 prices = AppConfig.getInstance().getProductPrices();
        String indTrailDes = "";
        // The tools row shows the fy entry under title 881, and the tools-year row shows the fm
        // entry under title 885. New prices join d1 with h2 and old prices join d1 with y1; a row
        // is filled only when its checked parts are non-empty.
        if (prices != null && prices.fm != null) {

            tvIndTrialTitle_tools.setText(StringDecoder.getInstance().getString(881));

            if (!TextUtils.isEmpty(prices.fy.d1)
                    && !TextUtils.isEmpty(prices.fy.h1)
                    && !TextUtils.isEmpty(prices.fy.y1)) {
                tvIndTrialPrice_tools.setText(prices.fy.d1 + prices.fy.h2);
                tvIndTrialOldPrice_tools.setText(prices.fy.d1 + prices.fy.y1);

            }

            tvIndTrialTitle_tools_year.setText(StringDecoder.getInstance().getString(885));

            if (!TextUtils.isEmpty(prices.fm.d1)
                    && !TextUtils.isEmpty(prices.fm.h2)
                    && !TextUtils.isEmpty(prices.fm.y1)) {
                tvIndTrialPrice_tools_year.setText(prices.fm.d1 + prices.fm.h2);
                tvIndTrialOldPrice_tools_year.setText(prices.fm.d1 + prices.fm.y1);

            }
            tv_ind_botton_tools.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            tv_ind_botton_tools.setBackground(getResources().getDrawable(R.drawable.h4controls_conclude));
            tv_ind_botton_tools_year.setText("");
            tv_ind_botton_tools_year.setBackground(null);
        }

        setProductName();
        // Only the year entry is checked, yet the month and week one-time entries are read too;
        // without a year entry all three one-time rows are hidden.
        if (tv_one_year_price != null && one_f_year_id != null) {
            tv_one_year_price.setText(one_f_year_id.getPrice());
            tv_one_month_price.setText(one_f_month_id.getPrice());
            tv_one_week_price.setText(one_f_week_id.getPrice());
        } else {
            ll_one_month.setVisibility(View.GONE);
            ll_one_week.setVisibility(View.GONE);
            ll_one_year.setVisibility(View.GONE);
        }

        // Family prices are drawn only when a week entry exists, because month and year discounts
        // are computed from the week price.
        if (g_f_week_id != null) {

            if (tvIndWeekPrice != null) {
                tvIndWeekPrice.setText(g_f_week_id.getPrice());
            }

            if (tvIndMonthPrice != null) {
                tvIndMonthPrice.setText(g_f_month_id.getPrice());
                setDiscountPrice(StringDecoder.decode(new byte[]{}, new byte[]{}), g_f_week_id.getPrice(), g_f_month_id.getPrice());
            }

            if (tvIndYearPrice != null) {
                tvIndYearPrice.setText(g_f_year_id.getPrice());
                setDiscountPrice(StringDecoder.decode(new byte[]{}, new byte[]{}), g_f_week_id.getPrice(), g_f_year_id.getPrice());
            }
            // A shown trial replaces the row of its period. cntNew "A##B" gives price "A" and
            // description "B", so a non-empty cntNew needs at least one "##". The name "month",
            // "year" or "" picks the hidden row and the base for indTrailOldPrice.
            ProductCatalog.PriceData fTrail = productBean.getFamilyTrial();
            if (TextUtils.equals("1", fTrail.getShow())) {
                String indTrailPrice = "";
                if (!TextUtils.isEmpty(fTrail.getCntNew())) {
                    indTrailPrice = fTrail.getCntNew().split("##")[0];
                    indTrailDes = fTrail.getCntNew().split("##")[1];
                }

                llIndTrial.setVisibility(View.VISIBLE);
                switch (fTrail.getName()) {
                    case "month":
                        llIndMonth.setVisibility(View.GONE);
                        indTrailOldPrice = g_f_month_id.getPrice() + StringDecoder.decode(new byte[]{}, new byte[]{});
                        tvIndTrialTitle.setText(StringDecoder.getInstance().getString(885));
                        break;
                    case "year":
                        llIndYear.setVisibility(View.GONE);
                        indTrailOldPrice = g_f_year_id.getPrice() + StringDecoder.decode(new byte[]{}, new byte[]{});
                        tvIndTrialTitle.setText(StringDecoder.getInstance().getString(881));
                        break;
                    case "":

                        llIndWeek.setVisibility(View.GONE);
                        indTrailOldPrice = g_f_week_id.getPrice() + StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    default:
                        break;
                }


                // The trial is stored here, so it becomes selectable only after the first render
                // that shows it.
                g_f_trial_id = fTrail;
                tvIndTrialPrice.setText(indTrailPrice);
                tvIndTrialOldPrice.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + " " + indTrailDes);
            } else {
                llIndTrial.setVisibility(View.GONE);
                llIndMonth.setVisibility(View.VISIBLE);
                llIndYear.setVisibility(View.VISIBLE);
                llIndWeek.setVisibility(View.VISIBLE);
            }
        }

        // 隐藏被排除的产品
        if (AppConfig.getInstance().isTrialAvailable() && !AppConfig.getInstance().isLifetime()
                && !TextUtils.equals(AppConfig.getInstance().getTrialFlag(), "1")
        ) {
            String[] excludedTypes = AppConfig.getInstance().excludedTypes;
            if (excludedTypes != null && excludedTypes.length > 0) {

                for (String excludedType : excludedTypes) {
                    if (excludedType.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        llIndTrial.setVisibility(View.GONE);
                    }
                    if (TextUtils.equals(excludedType, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        ll_one_year.setVisibility(View.GONE);
                        llIndYear.setVisibility(View.GONE);
                    } else if (TextUtils.equals(excludedType, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        ll_one_month.setVisibility(View.GONE);
                        llIndMonth.setVisibility(View.GONE);
                    } else if (TextUtils.equals(excludedType, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        ll_one_week.setVisibility(View.GONE);
                        llIndWeek.setVisibility(View.GONE);
                    }
                }
            }
        }


    }

    /**
     * Copies the six period entries; the trial entry is taken separately in setFamilyPriceShow.
     */
    private void setProductValue(ProductCatalog.Data productBean) {
        if (productBean == null) {
            return;
        }

        one_f_week_id = productBean.getOneTimeFamilyWeek();
        one_f_month_id = productBean.getOneTimeFamilyMonth();
        one_f_year_id = productBean.getOneTimeFamilyYear();

        g_f_week_id = productBean.getFamilyWeek();
        g_f_month_id = productBean.getFamilyMonth();
        g_f_year_id = productBean.getFamilyYear();

    }

    /**
     * Confirming opens PlanDetailActivity with argument 0; cancel does nothing.
     */
    private void showSubErrorDialog() {

        SubErrorDialog dialog = new SubErrorDialog(this, new SubErrorDialog.Listener() {
            @Override
            public void onConfirm() {
                PlanDetailActivity.startActivity(SubscriptionActivity.this, 0);
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();

    }

    // 判断与当前账户已绑定的订阅是否属于同一产品
    private boolean isSameProduct(String id) {
        // An empty pid never matches, and identical ids always do. If only one id carries the
        // first marker, or both do but differ, the result is false. Otherwise the ids match when
        // both contain the same one of three period markers, for example two different ids sharing
        // the same period marker.
        String pid = UserManager.getUserInfo().pid;
        if (TextUtils.isEmpty(pid)) {
            return false;
        }
        if (TextUtils.equals(id, pid)) {
            return true;
        }
        if (id.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (pid.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return TextUtils.equals(id, pid);
            } else {
                return false;
            }
        } else {
            if (pid.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return false;
            }
        }

        if (id.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && pid.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        } else if (id.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && pid.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        } else if (id.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && pid.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }


        return false;
    }

    /**
     * A notice-only dialog: both listeners do nothing, the content is set after show(), and stutus
     * true hides the cancel button. Every call here passes "" and true.
     */
    private void showUserBuyStatusDialog(String key, String text_btn, String text_btn1, boolean stutus) {
        ConfirmDialog2 dialog = new ConfirmDialog2(this, "",
                text_btn,
                text_btn1,
                new ConfirmDialog2.BindAccountDialogListener() {
                    @Override
                    public void onConfirm() {

                    }

                    @Override
                    public void onCancel() {
                    }
                });
        dialog.show();
        dialog.setContent(key);
        if (stutus) {
            dialog.hideCancelButton();
        }
    }

    private void verifySp(BillingManager2.VerifyCallback callback) {
        // Both outcomes finish the refresh animation. On success the response must be a Boolean,
        // which is passed to a non-null callback; on failure the callback is never called.
        BillingManager2.getInstance().restorePurchases(new BillingCallback() {
            @Override
            public void onSuccess(Object response) {
                if (swipeRefresh != null) {
                    swipeRefresh.finishRefresh();
                }
                if (callback != null) {
                    callback.onResult((Boolean) response);
                }
            }

            @Override
            public void onFailure(Object obj) {
                if (swipeRefresh != null) {
                    swipeRefresh.finishRefresh();
                }
            }
        });
    }

}
