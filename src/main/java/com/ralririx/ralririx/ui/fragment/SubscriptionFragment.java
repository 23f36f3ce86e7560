package com.ralririx.ralririx.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.billingclient.api.Purchase;
import com.ralririx.ralririx.R;
import com.ralririx.ralririx.base.App;
import com.ralririx.ralririx.base.BaseFragment;
import com.ralririx.ralririx.api.ServerUrls;
import com.ralririx.ralririx.billing.BillingCallback;
import com.ralririx.ralririx.billing.BillingManager;
import com.ralririx.ralririx.billing.SubscriptionManager;
import com.ralririx.ralririx.billing.BillingManager2;
import com.ralririx.ralririx.core.manager.config.AppConfig;
import com.ralririx.ralririx.core.util.ToastUtil;
import com.ralririx.ralririx.core.user.UserManager;
import com.ralririx.ralririx.data.bean.NoSubNoticeResponse;
import com.ralririx.ralririx.data.bean.ProductCatalog;
import com.ralririx.ralririx.data.bean.AppInfoBean;
import com.ralririx.ralririx.data.event.AutoRefreshEvent;
import com.ralririx.ralririx.data.event.GuideEvent;
import com.ralririx.ralririx.data.event.SubscriptionRefreshEvent;
import com.ralririx.ralririx.data.event.UserInfoEvent;
import com.ralririx.ralririx.share.AppInstallChecker;
import com.ralririx.ralririx.ui.activity.MainActivity2;
import com.ralririx.ralririx.ui.activity.PlanDetailActivity;
import com.ralririx.ralririx.ui.activity.TermsActivity;
import com.ralririx.ralririx.ui.dialogs.AccountChoiceDialog;
import com.ralririx.ralririx.ui.dialogs.ActionPromptDialog;
import com.ralririx.ralririx.ui.dialogs.ConfirmDialog2;
import com.ralririx.ralririx.ui.dialogs.NewAppDataHolder;
import com.ralririx.ralririx.ui.dialogs.ProductSelectDialog;
import com.ralririx.ralririx.ui.dialogs.SubErrorDialog;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.ralririx.ralririx.util.ActivityLauncher;
import com.ralririx.ralririx.util.AppContext;
import com.ralririx.ralririx.util.AppUtils;
import com.ralririx.ralririx.util.ClickGuard;
import com.ralririx.ralririx.util.DateTimeUtils;
import com.ralririx.ralririx.util.EncodedStrings;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.NetworkStatus;
import com.ralririx.ralririx.util.PreferenceUtils;
import com.ralririx.ralririx.util.RxBus;
import com.ralririx.ralririx.util.ScreenUtil2;
import com.ralririx.ralririx.util.SpanUtils;
import com.ralririx.ralririx.util.ShareUtils;
import com.ralririx.ralririx.util.StorageUtils;
import com.ralririx.ralririx.util.StringDecoder;
import com.ralririx.ralririx.util.StringFormatUtil;
import com.ralririx.ralririx.util.ToastUtils;
import com.ralririx.ralririx.view.ClickableSpanLink;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SubscriptionFragment extends BaseFragment {
    @BindView(R.id.dMgi)
    TextView tv_current_plan_text;
    @BindView(R.id.djAN)
    RadioButton rb_google;
    @BindView(R.id.dHjT)
    RadioButton rb_paypal;
    @BindView(R.id.ddLw)
    IconImageView iv_s_r_lg;
    @BindView(R.id.dfen)
    IconImageView iv_s_tr;
    @BindView(R.id.dEbq)
    IconImageView iv_s_tr_tools;
    @BindView(R.id.dqgR)
    IconImageView iv_s_tr_tools_year;
    @BindView(R.id.dDKg)
    IconImageView iv_s_wa;
    @BindView(R.id.dOMZ)
    IconImageView iv_s_teleg;
    @BindView(R.id.dDXM)
    IconImageView iv_s_itop;
    /**
     * Flag frame on the trial tile. selectBuyProduct resets its background on every selection and
     * swaps it only when the trial is chosen.
     */
    @BindView(R.id.dFHH)
    FrameLayout tv_ind_flag_trail;
    @BindView(R.id.dmdA)
    FrameLayout tv_ind_flag_trail_tools;
    @BindView(R.id.dpTL)
    FrameLayout tv_ind_flag_trail_tools_year;
    @BindView(R.id.dAmc)
    View view_bottom;
    @BindView(R.id.ddOs)
    IconImageView iv_free_flag;
    @BindView(R.id.diVT)
    TextView tv_restore_text;
    @BindView(R.id.dOSi)
    TextView tv_terms_text;
    @BindView(R.id.dDPT)
    IconImageView ivGoogleIcon;
    @BindView(R.id.dDtI)
    IconImageView ivPayPalIcon;
    /**
     * Buy button. onViewClicked handles it together with the two button text views that follow.
     */
    @BindView(R.id.dPYE)
    TextView btn_buy_p;
    /**
     * Main buy-button text. selectBuyProduct writes its text, and its tag holds the text that
     * selectBuyProductTools passes to ProductSelectDialog.
     */
    @BindView(R.id.dqij)
    TextView btn_buy_p1;
    /**
     * Secondary buy-button text. Its tag briefly holds the first comma-separated part of a tools
     * description so that selectBuyProduct can split the button text into two parts.
     */
    @BindView(R.id.dPHH)
    TextView btn_buy_p1_p;
    @BindView(R.id.dEgy)
    RelativeLayout r_pay_google;
    @BindView(R.id.dEva)
    RelativeLayout r_pay_pal;
    @BindView(R.id.dIOn)
    TextView tvLabel1;
    @BindView(R.id.diNj)
    TextView tvIndividualTab;
    @BindView(R.id.dJpo)
    TextView tvFamilyTab;
    @BindView(R.id.djYF)
    LinearLayout rl_bottom;
    @BindView(R.id.dInr)
    TextView tvLabel2;
    @BindView(R.id.dIoe)
    TextView tvLabel3;
    @BindView(R.id.dImk)
    TextView tvLabel4;
    @BindView(R.id.dIMV)
    TextView tvLabel5;
    @BindView(R.id.dIlQ)
    TextView tvLabel6;
    @BindView(R.id.dbTs)
    TextView tvLabel8;
    /**
     * Retry panel. It replaces the product area whenever the catalog fails to load or rendering
     * throws.
     */
    @BindView(R.id.dhqV)
    FrameLayout ll_product_retry;
    @BindView(R.id.djeY)
    CardView cardPlanInfo;
    @BindView(R.id.dMNo)
    LinearLayout llNoData;
    @BindView(R.id.dgzu)
    TextView tvUserCurrentType;
    @BindView(R.id.dqTP)
    TextView tvUserFree;
    @BindView(R.id.dKlK)
    TextView tvUserCurrentProduct;
    @BindView(R.id.dLMF)
    TextView tvCancelSub;
    @BindView(R.id.dHaH)
    TextView tv_tools_t_price;
    @BindView(R.id.dqfi)
    TextView tv_tools_t_price_old;
    @BindView(R.id.dIkq)
    TextView tv_tools_t_title;
    @BindView(R.id.dnUe)
    TextView tv_family_title;
    @BindView(R.id.diXw)
    TextView tv_server_user_current_product;
    @BindView(R.id.dMxD)
    TextView tv_server_user_current_type;
    @BindView(R.id.dcxD)
    TextView tv_user_syn;
    @BindView(R.id.dPgq)
    TextView tv_xcid;
    @BindView(R.id.dFPE)
    TextView btn_retry;
    @BindView(R.id.dBLR)
    ImageView iv_go_vp1;
    @BindView(R.id.dBLw)
    ImageView iv_go_vp2;
    @BindView(R.id.dnBS)
    TextView tv_one_week_title;
    @BindView(R.id.dfvE)
    TextView tv_one_week_price;
    @BindView(R.id.dnyX)
    TextView tv_one_month_title;
    @BindView(R.id.dNbQ)
    TextView tv_one_month_price;
    @BindView(R.id.dKXm)
    TextView tv_one_year_title;
    @BindView(R.id.dgnN)
    TextView tv_one_year_price;
    @BindView(R.id.dHrK)
    LinearLayout ll_one_month;
    @BindView(R.id.dlrM)
    LinearLayout ll_one_year;
    @BindView(R.id.dfgF)
    LinearLayout ll_one_week;
    @BindView(R.id.dqkD)
    LinearLayout ll_tools_layout;
    @BindView(R.id.dggk)
    LinearLayout ll_tools_t;
    @BindView(R.id.dfVk)
    TextView tv_r_txt_title;
    @BindView(R.id.dPmb)
    TextView tv_r_txt_des;
    @BindView(R.id.dEZB)
    LinearLayout llChangTab;
    @BindView(R.id.djMK)
    LinearLayout llIndMonth;
    @BindView(R.id.diNC)
    LinearLayout llIndTrial;
    @BindView(R.id.dfSW)
    LinearLayout llIndTrial_tools;
    @BindView(R.id.dkBO)
    LinearLayout llIndTrial_tools_week;
    @BindView(R.id.dAQG)
    LinearLayout llIndTrial_tools_year;
    @BindView(R.id.ddAV)
    TextView tvAddFamilyBtn;
    @BindView(R.id.dpAl)
    TextView tvIndYearPrice;
    @BindView(R.id.dIEP)
    TextView tvIndYearTitle;
    @BindView(R.id.dotk)
    TextView tvIndTrialOldPrice;
    @BindView(R.id.dNUb)
    TextView tvIndWeekTitle;
    @BindView(R.id.djRU)
    TextView tvIndWeekPrice;
    @BindView(R.id.dJnr)
    TextView tvIndMonthTitle;
    @BindView(R.id.dlJX)
    TextView tvIndTrialTitle;
    @BindView(R.id.dedp)
    TextView tvIndMonthOldPrice;
    @BindView(R.id.dfME)
    TextView tvIndYearOldPrice;
    @BindView(R.id.ddHz)
    TextView tvIndYearPercentage;
    @BindView(R.id.dErX)
    TextView tvIndMonthPercentage;
    @BindView(R.id.dCta)
    TextView tvIndMonthPrice;
    @BindView(R.id.doEb)
    TextView tvIndTrialPrice;
    @BindView(R.id.deza)
    TextView tvIndTrialOldPrice_tools;
    @BindView(R.id.dfWQ)
    TextView tvIndTrialPrice_tools;
    @BindView(R.id.dKRI)
    TextView tvIndTrialTitle_tools;
    @BindView(R.id.dbsw)
    CardView card_identity;
    /**
     * Pull-to-refresh container. A pull runs a purchase restore rather than a catalog reload.
     */
    @BindView(R.id.dMmO)
    SmartRefreshLayout swipeRefresh;
    @BindView(R.id.ditp)
    RelativeLayout ll_product;
    @BindView(R.id.dnqP)
    LinearLayout llIndWeek;
    @BindView(R.id.dGcj)
    LinearLayout ll_user_server_plan;
    @BindView(R.id.dHvx)
    LinearLayout llIndYear;
    @BindView(R.id.dODB)
    TextView tv_n_d_txt;
    @BindView(R.id.dIdJ)
    TextView tv_n_d_update;
    @BindView(R.id.dPyl)
    RelativeLayout llAddFamily;

    @BindView(R.id.djAw)
    TextView tvPlanDesc1;
    /**
     * Banner shown instead of the guide dialog once the tools tip has been shown three times.
     * Tapping it opens the tools at once.
     */
    @BindView(R.id.dLUR)
    LinearLayout ly_pm_context;
    @BindView(R.id.dbMM)
    TextView tv_pm_context;

    @BindView(R.id.dGbX)
    View view_div;

    @BindView(R.id.dIJV)
    TextView tvIndTrialPrice_tools_week;
    @BindView(R.id.dlHc)
    TextView tvIndTrialTitle_tools_week;
    @BindView(R.id.dmxF)
    TextView tvIndTrialOldPrice_tools_week;

    @BindView(R.id.dcxO)
    TextView tvIndTrialPrice_tools_year;
    @BindView(R.id.doeT)
    TextView tvIndTrialTitle_tools_year;
    @BindView(R.id.dfcV)
    TextView tvIndTrialOldPrice_tools_year;
    @BindView(R.id.dMjb)
    TextView tv_ind_botton_tools_year;
    @BindView(R.id.dgzt)
    TextView tv_ind_botton_tools;

    @BindView(R.id.dgGk)
    TextView tv_product_current_des;

    @BindView(R.id.dBWS)
    HorizontalScrollView s_individual;

    @BindView(R.id.dCca)
    NestedScrollView scroll_view;

    /**
     * Dot on the family tab. onResume sets it from a stored flag, and it is shown after the family
     * guide prompt's action.
     */
    @BindView(R.id.dPMB)
    View view_fam_dot;

    @BindView(R.id.dCqp)
    TextView tv_sub_terms;

    /**
     * Read from the arguments. When true, onViewCreated loads prices and status at once instead of
     * leaving that to lazyLoad.
     */
    private boolean forceLoad;
    /**
     * lazyLoad loads only while this flag is false.
     */
    private boolean load = false;
    /**
     * Entry-source code from the arguments, passed to the EventReporter calls that take a source
     * and to openCategoryList. The value 7 skips the pairing report in onViewCreated.
     */
    private int mSource = 1;
    private boolean viewCreated = false;
    private String mtID;

    /**
     * Catalog from the last successful loadProducts. setPriceShow and setFamilyPriceShow do
     * nothing while it is null.
     */
    private ProductCatalog.Data productBean;
    /**
     * Code for the tools tile last chosen in selectBuyProduct, with the values "0", "1", "2", "3",
     * "6" or "7". selectBuyProductTools maps it to a dialog type and event values, and goTools
     * passes it on to the tools app.
     */
    private String select_tools_type = "1";
    /**
     * Selection keys for the tools tiles. selectBuyProduct compares its first argument against
     * them with TextUtils.equals to tell which tile was tapped. onViewClicked passes the t_ keys
     * on the individual tab and the f_ keys on the family tab.
     */
    private String t_tools_id = StringDecoder.decode(new byte[]{}, new byte[]{});
    private String t_tools_year_id = StringDecoder.decode(new byte[]{}, new byte[]{});
    private String t_tools_week_id = StringDecoder.decode(new byte[]{}, new byte[]{});
    private String tools_trial_id = StringDecoder.decode(new byte[]{}, new byte[]{});
    private String f_tools_id = StringDecoder.decode(new byte[]{}, new byte[]{});
    private String f_tools_year_id = StringDecoder.decode(new byte[]{}, new byte[]{});
    private String f_tools_week_id = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Individual-tab subscription entries from setProductValue. selectBuyProduct tells which tile
     * is selected by reference equality with these fields, so they must be the same objects that
     * were passed in.
     */
    private ProductCatalog.PriceData g_p_week_id;
    private ProductCatalog.PriceData g_p_month_id;
    private ProductCatalog.PriceData g_p_year_id;
    /**
     * Individual trial entry. setPriceShow assigns it only when the catalog's trial is marked as
     * shown; setProductValue never touches it.
     */
    private ProductCatalog.PriceData g_p_trial_id;
    /**
     * Family-tab subscription entries, used in the same way as the g_p_ fields. The family trial
     * is assigned by setFamilyPriceShow.
     */
    private ProductCatalog.PriceData g_f_week_id;
    private ProductCatalog.PriceData g_f_month_id;
    private ProductCatalog.PriceData g_f_year_id;
    private ProductCatalog.PriceData g_f_trial_id;

    /**
     * Individual one-time purchase entries, listed in the one-time tiles and chosen by reference
     * in selectBuyProduct.
     */
    private ProductCatalog.PriceData one_week_id;
    private ProductCatalog.PriceData one_month_id;
    private ProductCatalog.PriceData one_year_id;

    /**
     * Family one-time purchase entries, used on the family tab in the same way.
     */
    private ProductCatalog.PriceData one_f_week_id;
    private ProductCatalog.PriceData one_f_month_id;
    private ProductCatalog.PriceData one_f_year_id;
    /**
     * Catalog entry behind the buy button. A null value means a tools tile is chosen or nothing is
     * selected, which sends the buy tap to selectBuyProductTools. setPriceShow also reads it to
     * keep the same period when the tab changes.
     */
    private ProductCatalog.PriceData selectTrailType;


    private int productFlag = 0;//0 individual, 1 family
    /**
     * Regular price shown after a trial ends. setPriceShow or setFamilyPriceShow builds it when a
     * trial is shown, and selectBuyProduct reads it for the trial description.
     */
    String indTrailOldPrice = "";
    /**
     * Static, so the double-billing dialog appears at most once per process, even across new
     * fragment instances.
     */
    private static boolean isShowDBDialog = true;

    /**
     * Packs the three values into the arguments under decoded keys that onViewCreated reads back,
     * so the keys on both sides must match.
     */
    public static SubscriptionFragment newInstance(boolean forceLoad, int source, String mtId) {
        Bundle                 bundle = new Bundle();
        SubscriptionFragment fragment = new SubscriptionFragment();
        bundle.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), forceLoad);
        bundle.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), mtId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.i12buffering_preferred;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments the defaults stay in place: source 1, no forced load and a null mtID.
        if (getArguments() != null) {
            mSource = getArguments().getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            mtID = getArguments().getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            forceLoad = getArguments().getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        // Source 7 skips only this report; setUserVisibleHint still reports each time the page
        // becomes visible.
        if (mSource != 7) {
            EventReporter.reportPairWithNetwork(mSource, 1);

        }
        // lazyLoad checks this flag, so a lazy load requested before the views exist is ignored.
        viewCreated = true;


        // Must run before getPriceData and setSubStatus, because it sets the strike-through
        // paints, link spans and refresh listener those later steps rely on.
        initView();

        // A forced load fetches prices and status at once; otherwise the work waits for lazyLoad.
        if (forceLoad) {
            getPriceData();
            setSubStatus();


        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!UserManager.isLogin()) {
            setSubStatus();
        } else {
            // The null check covers a resume that runs when the dot view is not bound.
            if (view_fam_dot != null) {
                view_fam_dot.setVisibility(PreferenceUtils.getBoolean(getContext(), EncodedStrings.KEY_FAMILY_DOT, false) ? View.VISIBLE : View.GONE);
            }
        }

    }

    private void initView() {
        // The numbers are icon indexes passed to IconImageView.
        iv_s_r_lg.setMyImageDrawable(300);
        iv_s_tr.setMyImageDrawable(373);
        iv_s_tr_tools.setMyImageDrawable(373);
        iv_s_tr_tools_year.setMyImageDrawable(373);
        iv_s_wa.setMyImageDrawable(130);
        iv_s_teleg.setMyImageDrawable(259);
        iv_s_itop.setMyImageDrawable(321);

        tv_one_year_title.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        tv_one_month_title.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        tv_one_week_title.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        tv_xcid.setText(AppUtils.formatId(AppUtils.getDeviceId()));
        tv_family_title.setText(StringDecoder.getInstance().getText(931));
        tvPlanDesc1.setText(StringDecoder.getInstance().getText(920));
        tv_user_syn.setText(StringDecoder.getInstance().getText(948));
        tvFamilyTab.setText(StringDecoder.getInstance().getText(919));
        tvIndividualTab.setText(StringDecoder.getInstance().getText(921));
        tvLabel1.setText(StringDecoder.getInstance().getText(923));
        tvLabel2.setText(StringDecoder.getInstance().getText(915));
        tvLabel3.setText(StringDecoder.getInstance().getText(920));
        tvLabel4.setText(StringDecoder.getInstance().getText(933));
        tvLabel5.setText(StringDecoder.getInstance().getText(982));
        tvLabel6.setText(StringDecoder.getInstance().getText(918));
        tvLabel8.setText(StringDecoder.getInstance().getText(1282));
        tv_current_plan_text.setText(StringDecoder.getInstance().getText(916));
        tvCancelSub.setText(StringDecoder.getInstance().getText(930));


        setProductName();

        tv_r_txt_title.setText(StringDecoder.getInstance().getText(1126));
        tv_r_txt_des.setText(StringDecoder.getInstance().getText(1135));

        // Paint.setFlags replaces the paint's whole flag set rather than adding to it, so these
        // old-price labels draw with strike-through as their only flag.
        tvIndYearOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvIndMonthOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvIndTrialOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvIndTrialOldPrice_tools.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvIndTrialOldPrice_tools_year.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvIndTrialOldPrice_tools_week.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tv_tools_t_price_old.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // A pull starts a purchase restore. verifySp finishes the refresh animation on both
        // success and failure.
        swipeRefresh.setOnRefreshListener(refreshLayout -> verifySp(new PriceListenerAdapter(this)));

        // Builds the restore text with a clickable part. Tapping it reports the tap, runs a
        // restore and shows a toast when the restore callback reports a result.
        String             content      = AppContext.getString(R.string.tap_Restore_text);
        String             restoreSpan  = AppContext.getString(R.string.tap_Restore_text2);
        SpannableString style = new SpannableString(content);
        ClickableSpanLink spred    = new ClickableSpanLink(getContext(), "", new ClickableSpanLink.onClockRestore() {
            @Override
            public void clockRestore() {
                EventReporter.reportInstallState(5, mSource, 1);
                verifySp(new BillingManager2.VerifyCallback() {
                    @Override
                    public void onResult(boolean isSuccess) {
                        ToastUtil.show(AppContext.getString(R.string.refresh_success));
                    }

                    @Override
                    public void onError(String t) {
                    }
                });
            }
        });
        // The link text must occur inside the full text. lastIndexOf takes its last occurrence, so
        // a 20-character text that ends in a 7-character link gets a span from 13 to 20.
        int colorNormal = content.lastIndexOf(restoreSpan);
        style.setSpan(spred, colorNormal, colorNormal + restoreSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what makes the ClickableSpan respond to taps; without it the span
        // would only be drawn.
        tv_restore_text.setMovementMethod(LinkMovementMethod.getInstance());
        tv_restore_text.setHighlightColor(getResources().getColor(R.color.abN));
        tv_restore_text.setText(style);
        // Same link setup for the terms text, wrapped in a try. If the link text is missing,
        // lastIndexOf returns -1, setSpan throws, and the terms text is simply left unset.
        try {
            String             content1 = StringDecoder.getInstance().getText(1295);
            String             restoreSpan1 = StringDecoder.getInstance().getText(728);
            SpannableString smappinggone = new SpannableString(content1);
            ClickableSpanLink spred1   = new ClickableSpanLink(getContext(), "", new ClickableSpanLink.onClockRestore() {
                @Override
                public void clockRestore() {
                    TermsActivity.startActivity(getActivity());
                }
            });
            int colorNormal1 = content1.lastIndexOf(restoreSpan1);
            smappinggone.setSpan(spred1, colorNormal1, colorNormal1 + restoreSpan1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            tv_terms_text.setMovementMethod(LinkMovementMethod.getInstance());
            tv_terms_text.setHighlightColor(getResources().getColor(R.color.abN));
            tv_terms_text.setText(smappinggone);
        } catch (Exception e) {
        }


        tv_sub_terms.setText(StringDecoder.getInstance().getText(1025));

        // The Google payment option is checked by default.
        rb_google.setChecked(true);

    }


    @Override
    public void setViewText() {

        ivGoogleIcon.setMyImageDrawable(207);
        ivPayPalIcon.setMyImageDrawable(24);

        iv_free_flag.setMyImageDrawable(555);
        tv_ind_botton_tools.setText(StringDecoder.getInstance().getText(1476));
        tv_ind_botton_tools_year.setText(StringDecoder.getInstance().getText(1706));
    }

    /**
     * Wraps BillingManager2.restorePurchases. On success it stops the refresh animation, passes
     * the result to the callback and rebuilds the status cards. On failure it only stops the
     * animation, and the callback is not told.
     */
    private void verifySp(BillingManager2.VerifyCallback callback) {
        BillingManager2.getInstance().restorePurchases(new BillingCallback() {

            @Override
            public void onSuccess(Object t) {
                // The null check covers a restore result that arrives when the refresh view is no
                // longer bound.
                if (swipeRefresh != null) {
                    swipeRefresh.finishRefresh();
                }
                // The callback is optional; the GuideEvent handler passes null. The success result
                // must be a Boolean or the cast throws.
                if (callback != null) {
                    callback.onResult((Boolean) t);
                }

                // Runs after the callback, so whatever the callback does comes before the plan
                // cards are rewritten.
                setSubStatus();


            }

            @Override
            public void onFailure(Object t) {
                if (swipeRefresh != null) {
                    swipeRefresh.finishRefresh();
                }
            }
        });


    }

    /**
     * Rebuilds the identity and plan cards. VIP users see their plan, taken either from the local
     * purchase (setUserLocalCurrentPlan) or from the server record (setUserServerCurrentPlan);
     * other users see the free state. The whole body is in a try, so a failure, such as a
     * malformed plan name, leaves the cards partly updated with no error shown.
     */
    private void setSubStatus() {
        try {
            if (AppConfig.getInstance().isVip()) {
                card_identity.setVisibility(View.VISIBLE);
                cardPlanInfo.setVisibility(View.VISIBLE);

                tvUserFree.setVisibility(View.GONE);
                iv_go_vp2.setVisibility(View.VISIBLE);
                tvUserCurrentProduct.setVisibility(View.VISIBLE);
                tvUserCurrentType.setVisibility(View.VISIBLE);


                if (UserManager.isLogin()) {
                    // The local Play purchase drives the card only when the user record's bb flag
                    // is false and at least one purchase exists; otherwise the server record is
                    // used.
                    if (!UserManager.getUser().bb && SubscriptionManager.getInstance().getPurchases().size() >= 1) {
                        // The sync prompt appears only when neither tbu nor ubt is set. With ubt
                        // set, the server plan row is shown beside the local plan.
                        if (!UserManager.getUser().tbu && !UserManager.getUser().ubt) {
                            setUserLocalCurrentPlan(false);
                            tv_user_syn.setVisibility(View.VISIBLE);

                        } else if (UserManager.getUser().ubt) {
                            setUserLocalCurrentPlan(true);
                            tv_user_syn.setVisibility(View.GONE);

                        } else if (UserManager.getUser().tbu && !UserManager.getUser().ubt) {
                            setUserLocalCurrentPlan(false);
                            tv_user_syn.setVisibility(View.GONE);

                        }

                    } else {
                        // Server-record path: the server row, its divider and its arrow are
                        // hidden, because the main card already shows the server plan.
                        setUserServerCurrentPlan();

                        tv_user_syn.setVisibility(View.GONE);
                        ll_user_server_plan.setVisibility(View.GONE);
                        view_div.setVisibility(View.GONE);
                        iv_go_vp1.setVisibility(View.GONE);

                    }
                } else {
                    // A logged-out VIP can only be described from local purchases, with no server
                    // row and no sync prompt.
                    setUserLocalCurrentPlan(false);
                    tv_user_syn.setVisibility(View.GONE);

                }

                // Runs after the plan methods, which may have made the cancel link visible, so the
                // config setting wins.
                if (AppConfig.getInstance().isCancelHidden()) {
                    tvCancelSub.setVisibility(View.GONE);
                }

            } else {
                // Non-VIP: both cards and every plan row are hidden and the free label is shown.
                tv_user_syn.setVisibility(View.GONE);
                llAddFamily.setVisibility(View.GONE);
                cardPlanInfo.setVisibility(View.GONE);
                card_identity.setCardBackgroundColor(getResources().getColor(R.color.aGI));
                card_identity.setVisibility(View.GONE);
                tvUserFree.setVisibility(View.VISIBLE);
                iv_go_vp2.setVisibility(View.GONE);
                tvUserCurrentProduct.setVisibility(View.GONE);
                tvUserCurrentType.setVisibility(View.GONE);


                ll_user_server_plan.setVisibility(View.GONE);
                view_div.setVisibility(View.GONE);
                iv_go_vp1.setVisibility(View.GONE);
            }

            // The code gift is offered only inside MainActivity2 and only while this page is the
            // visible one.
            if (getActivity() instanceof MainActivity2 && getUserVisibleHint()) {
                ((MainActivity2) getActivity()).showCodeGift();
            }
            // Comes last so that hiding the bottom bar by config overrides the VISIBLE that
            // getPriceData may have set earlier in the same load.
            if (AppConfig.getInstance().isBottomHidden()) {
                rl_bottom.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Fills the plan card from the first Play purchase and its first product id. The server row
     * follows hasBind first, but a config-reported server subscription forces it visible. The
     * llAddFamily row and card colour depend on whether the decoded plan name contains a decoded
     * marker, or, for bound users, on the user record's val. With no local purchase, the server
     * sku from AppConfig fills the card instead.
     */
    private void setUserLocalCurrentPlan(boolean hasBind) {
        if (hasBind) {
            ll_user_server_plan.setVisibility(View.VISIBLE);
            view_div.setVisibility(View.VISIBLE);
            iv_go_vp1.setVisibility(View.VISIBLE);
        } else {
            ll_user_server_plan.setVisibility(View.GONE);
            view_div.setVisibility(View.GONE);
            iv_go_vp1.setVisibility(View.GONE);
        }
        // Only the first purchase is used; checkUserDoubleBill reports the case of more than one.
        List<Purchase> purchaseList = SubscriptionManager.getInstance().getPurchases();
        if (purchaseList.size() > 0) {
            Purchase pm        = purchaseList.get(0);
            // getGoogleSubName returns "" for unknown skus, and then no card text is written at
            // all.
            String sku       = pm.getProducts().get(0);
            String subName = getGoogleSubName(sku);
            if (!TextUtils.isEmpty(subName)) {
                // When config reports a server subscription, the server row is filled from the
                // server sku, while the main card keeps the local plan.
                if (AppConfig.getInstance().hasServerSub()) {
                    ll_user_server_plan.setVisibility(View.VISIBLE);
                    view_div.setVisibility(View.VISIBLE);
                    iv_go_vp1.setVisibility(View.VISIBLE);

                    card_identity.setCardBackgroundColor(getResources().getColor(R.color.aid));
                    String product1 = getGoogleSubName(AppConfig.getInstance().getServerSku());
                    if (!TextUtils.isEmpty(product1)) {
                        // The name is split on '-' into a type part and a product part: a name
                        // "A-B" gives type "A" and product "B". A name without '-' throws on index
                        // 1, and setSubStatus's catch absorbs it.
                        tv_server_user_current_type.setText(product1.split("-")[0]);
                        tv_server_user_current_product.setText(product1.split("-")[1]);
                    }
                    if (subName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        tvAddFamilyBtn.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        llAddFamily.setVisibility(View.VISIBLE);
                        card_identity.setCardBackgroundColor(getResources().getColor(R.color.aFb));

                    } else {
                        llAddFamily.setVisibility(View.GONE);
                        card_identity.setCardBackgroundColor(getResources().getColor(R.color.aid));
                    }
                } else if (hasBind) {
                    // Bound user with no config server subscription: val 1 selects the family
                    // styling. Owners always see the cancel link; other members see it only when a
                    // current Play purchase exists.
                    if (UserManager.getUser().val == 1) {
                        llAddFamily.setVisibility(View.VISIBLE);
                        card_identity.setCardBackgroundColor(getResources().getColor(R.color.aFb));
                        tv_server_user_current_type.setText(StringDecoder.getInstance().getText(919));
                        if (UserManager.isFamilyOwner()) {
                            tvAddFamilyBtn.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            tvCancelSub.setVisibility(View.VISIBLE);
                        } else {
                            tvAddFamilyBtn.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));


                            if (SubscriptionManager.getInstance().getCurrentPurchase() == null) {
                                tvCancelSub.setVisibility(View.GONE);
                            } else {
                                tvCancelSub.setVisibility(View.VISIBLE);
                            }
                        }

                    } else {
                        llAddFamily.setVisibility(View.GONE);
                        card_identity.setCardBackgroundColor(getResources().getColor(R.color.aid));
                        tv_server_user_current_type.setText(StringDecoder.getInstance().getText(921));
                    }


                    // Server product text for a bound user. A sub value of "0" shows an expiry
                    // date or a fixed text; otherwise the server row shows pn, or the product part
                    // of the name mapped from pid.
                    String val_track = UserManager.getUser().sub;
                    String defaultExpires = "0";
                    if (TextUtils.equals(val_track, "0")) {//inactive subscription
                        // expires_date_ms is parsed as milliseconds, so a non-numeric value throws
                        // NumberFormatException, which the caller's catch absorbs.
                        if (!TextUtils.isEmpty(UserManager.getUser().expires_date_ms) && !TextUtils.equals("0", UserManager.getUser().expires_date_ms)) {
                            tvUserCurrentProduct.setText(StringFormatUtil.format(StringDecoder.getInstance().getText(877), DateTimeUtils.formatMonthDayYear(Long.parseLong(!TextUtils.isEmpty(UserManager.getUser().expires_date_ms) ? UserManager.getUser().expires_date_ms : defaultExpires))));
                        } else {
                            tvUserCurrentProduct.setText(StringDecoder.getInstance().getText(1148));
                        }
                    } else if (!TextUtils.isEmpty(UserManager.getUser().pn)) {
                        tv_server_user_current_product.setText(UserManager.getUser().pn);
                    } else if (!TextUtils.isEmpty(UserManager.getUser().pid)) {
                        String product = getGoogleSubName(UserManager.getUser().pid);
                        if (!TextUtils.isEmpty(product)) {
                            tv_server_user_current_product.setText(product.split("-")[1]);
                        }
                    }


                } else if (subName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // Unbound user with a local plan: the llAddFamily row and its colour follow
                    // the decoded marker in the local name.
                    tvAddFamilyBtn.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    llAddFamily.setVisibility(View.VISIBLE);
                    card_identity.setCardBackgroundColor(getResources().getColor(R.color.aFb));
                } else {
                    llAddFamily.setVisibility(View.GONE);
                    card_identity.setCardBackgroundColor(getResources().getColor(R.color.aid));
                }

                // The main card always shows the local plan's type and product, whichever branch
                // filled the server row.
                tvUserCurrentType.setText(subName.split("-")[0]);
                tvUserCurrentProduct.setText(subName.split("-")[1]);

                // A purchase that will not auto-renew replaces the product text with a fixed
                // decoded string.
                if (!pm.isAutoRenewing()) {
                    tvUserCurrentProduct.setText(StringDecoder.getInstance().getText(1148));
                }
            }
        } else if (AppConfig.getInstance().hasServerSub()) {//no local subscription, but the server has one
            // No local purchase but a server subscription from config: the card shows the server
            // sku's mapped name, with the llAddFamily row set from the same marker.
            card_identity.setCardBackgroundColor(getResources().getColor(R.color.aid));
            String sub = AppConfig.getInstance().getServerSku();
            String subName = getGoogleSubName(sub);
            if (!TextUtils.isEmpty(subName)) {
                tvUserCurrentType.setText(subName.split("-")[0]);
                tvUserCurrentProduct.setText(subName.split("-")[1]);
                if (subName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    tvAddFamilyBtn.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    llAddFamily.setVisibility(View.VISIBLE);
                    card_identity.setCardBackgroundColor(getResources().getColor(R.color.aFb));
                } else {
                    llAddFamily.setVisibility(View.GONE);
                    card_identity.setCardBackgroundColor(getResources().getColor(R.color.aid));
                }

            }

        }
    }

    /**
     * Fills the main card from the logged-in user record alone. val 1 selects family styling and
     * the owner rules for the cancel link. The sub field selects between an expiry text and a
     * product name, with pn taking priority over the name mapped from pid.
     */
    private void setUserServerCurrentPlan() {
        if (UserManager.getUser().val == 1) {
            llAddFamily.setVisibility(View.VISIBLE);
            card_identity.setCardBackgroundColor(getResources().getColor(R.color.aFb));
            tvUserCurrentType.setText(StringDecoder.getInstance().getText(919));
            // The family owner always gets the cancel link. Other members get it only when a
            // current Play purchase exists.
            if (UserManager.isFamilyOwner()) {
                tvAddFamilyBtn.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                tvCancelSub.setVisibility(View.VISIBLE);
            } else {
                tvAddFamilyBtn.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));


                if (SubscriptionManager.getInstance().getCurrentPurchase() == null) {
                    tvCancelSub.setVisibility(View.GONE);
                } else {
                    tvCancelSub.setVisibility(View.VISIBLE);
                }
            }

        } else {
            llAddFamily.setVisibility(View.GONE);
            card_identity.setCardBackgroundColor(getResources().getColor(R.color.aid));
            tvUserCurrentType.setText(StringDecoder.getInstance().getText(921));
        }


        // A sub value of "0" is the inactive case: an expiry date if one is stored, otherwise a
        // fixed decoded text.
        String val_track = UserManager.getUser().sub;
        String defaultExpires = "0";
        if (TextUtils.equals(val_track, "0")) {//inactive subscription
            // Empty and "0" expiry values both fall through to the fixed text, so parseLong only
            // sees a non-empty, non-"0" string.
            if (!TextUtils.isEmpty(UserManager.getUser().expires_date_ms) && !TextUtils.equals("0", UserManager.getUser().expires_date_ms)) {
                tvUserCurrentProduct.setText(StringFormatUtil.format(StringDecoder.getInstance().getText(877), DateTimeUtils.formatMonthDayYear(Long.parseLong(!TextUtils.isEmpty(UserManager.getUser().expires_date_ms) ? UserManager.getUser().expires_date_ms : defaultExpires))));
            } else {
                tvUserCurrentProduct.setText(StringDecoder.getInstance().getText(1148));
            }
        } else {//active subscription

            // For an active subscription pn wins, then the product part of the mapped pid. If both
            // are missing the text is cleared, so no stale name remains.
            if (!TextUtils.isEmpty(UserManager.getUser().pn)) {
                tvUserCurrentProduct.setText(UserManager.getUser().pn);
            } else if (!TextUtils.isEmpty(UserManager.getUser().pid)) {
                String product = getGoogleSubName(UserManager.getUser().pid);
                if (!TextUtils.isEmpty(product)) {
                    tvUserCurrentProduct.setText(product.split("-")[1]);
                } else {
                    tvUserCurrentProduct.setText("");
                }
            } else {
                tvUserCurrentProduct.setText("");
            }
        }
    }

    /**
     * Copies the catalog's regular and one-time entries for both tabs into fields. A null catalog
     * changes nothing, and the trial fields are left to the render methods.
     */
    private void setProductValue(ProductCatalog.Data bean) {
        if (bean == null) {
            return;
        }

        g_p_week_id = bean.getWeek();
        g_p_month_id = bean.getMonth();
        g_p_year_id = bean.getYear();

        one_year_id = bean.getOneTimeYear();
        one_month_id = bean.getOneTimeMonth();
        one_week_id = bean.getOneTimeWeek();

        one_f_week_id = bean.getOneTimeFamilyWeek();
        one_f_month_id = bean.getOneTimeFamilyMonth();
        one_f_year_id = bean.getOneTimeFamilyYear();

        g_f_week_id = bean.getFamilyWeek();
        g_f_month_id = bean.getFamilyMonth();
        g_f_year_id = bean.getFamilyYear();
    }


    /**
     * Resets the screen for a newly loaded catalog: no selection, both payment rows hidden and the
     * individual tab active, then a full render.
     */
    private void resetProductStatus() {
        // Cleared before setPriceShow so that rendering takes its default-selection branch instead
        // of mapping a selection from the old catalog.
        selectTrailType = null;
        r_pay_google.setVisibility(View.GONE);
        r_pay_pal.setVisibility(View.GONE);
        // Forces productFlag to 0, so each catalog reload returns to the individual tab even if
        // the family tab was open.
        setSelectInd();
        setProductValue(productBean);
        setPriceShow();
    }

    /**
     * Decides whether products can be shown at all, then loads the catalog. An active notice
     * replaces the product area with the notice panel. A missing price state, or state "1" without
     * tools prices, shows a spinner and stops, and a later call (for example from the
     * price-refresh event) must finish the job. Otherwise the catalog is loaded and either
     * rendered or replaced by the retry panel.
     */
    final void getPriceData() {
        if (AppConfig.getInstance().isNoticeEnabled()) {
            NoSubNoticeResponse.DataBean.GdNstllBean nsNotice = NewAppDataHolder.noticeBean;
            // A notice status of 0 means no notice, so loading goes on; any other status blocks
            // the product area.
            if (nsNotice != null && nsNotice.getStatus() != 0) {
                ll_product.setVisibility(View.GONE);
                llNoData.setVisibility(View.VISIBLE);
                rl_bottom.setVisibility(View.GONE);
                setNoSubNotice();
                return;
            }
        }

        // An empty stored price state means prices are not ready yet. The spinner stays up because
        // only a later call that passes these checks reaches dismissProgressDialog.
        String priceState = PreferenceUtils.getString(AppContext.getContext(), EncodedStrings.KEY_PRICE_STATE, "");
        if (TextUtils.isEmpty(priceState)) {
            ll_product.setVisibility(View.INVISIBLE);
            llNoData.setVisibility(View.VISIBLE);
            rl_bottom.setVisibility(View.GONE);
            showProgressDialog();
            return;
        } else if (TextUtils.equals(priceState, "1")) {
            if (AppConfig.getInstance().getToolsPrice() == null) {
                ll_product.setVisibility(View.INVISIBLE);
                llNoData.setVisibility(View.VISIBLE);
                rl_bottom.setVisibility(View.GONE);
                showProgressDialog();
                return;
            }
        }

        // The product area is shown before the catalog arrives, so the tiles show their earlier
        // contents until setFinalShowData redraws them.
        dismissProgressDialog();
        rl_bottom.setVisibility(View.VISIBLE);
        ll_product.setVisibility(View.VISIBLE);
        llNoData.setVisibility(View.GONE);
        BillingManager2.getInstance().loadProducts(new BillingCallback() {
            @Override
            public void onSuccess(Object t) {
                // Only a ProductCatalog.Data result counts as success; any other type is treated
                // like a failure.
                if (t instanceof ProductCatalog.Data) {
                    productBean = (ProductCatalog.Data) t;

                    setFinalShowData();
                } else {
                    // The null checks cover a callback that arrives when the views are no longer
                    // bound.
                    if (ll_product_retry != null) {
                        ll_product_retry.setVisibility(View.VISIBLE);
                        ll_product.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Object msg) {
                if (ll_product_retry != null) {
                    ll_product_retry.setVisibility(View.VISIBLE);
                    ll_product.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Renders a newly loaded catalog, but only while the host activity is alive and not finishing,
     * since the billing callback can arrive late.
     */
    private void setFinalShowData() {

        // When there is no live activity the catalog is still stored in productBean, so the next
        // render uses it.
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (ll_product_retry != null) {
                ll_product_retry.setVisibility(View.GONE);
                ll_product.setVisibility(View.VISIBLE);

            }
            ll_product.setVisibility(View.VISIBLE);
            resetProductStatus();
        }

    }

    /**
     * Fills every price tile for the current tab from productBean and AppConfig, then picks the
     * selected tile. Each call starts with all period tiles visible and hides the ones not
     * offered. Any exception during the render swaps the product area for the retry panel.
     */
    private void setPriceShow() {

        try {
            // Nothing is drawn until a catalog has loaded.
            if (productBean == null) {
                return;
            }
            // The tools section exists only in restricted mode.
            if (ServerUrls.isRestrictedMode()) {
                ll_tools_layout.setVisibility(View.VISIBLE);
            } else {
                ll_tools_layout.setVisibility(View.GONE);
            }

            // All tiles are made visible first, so tiles hidden by an earlier render or the other
            // tab come back before this tab's rules are applied.
            llIndMonth.setVisibility(View.VISIBLE);
            llIndYear.setVisibility(View.VISIBLE);
            llIndWeek.setVisibility(View.VISIBLE);
            llIndTrial.setVisibility(View.VISIBLE);

            ll_one_week.setVisibility(View.VISIBLE);
            ll_one_month.setVisibility(View.VISIBLE);
            ll_one_year.setVisibility(View.VISIBLE);

            setProductName();

            // Individual tab: tools tiles come from AppConfig's tools prices, subscription and
            // one-time tiles from the catalog.
            if (productFlag == 0) {//individual
                // Each tools price label is d1 followed by a price field. With d1 "US$", h2 "4.99"
                // and y1 "9.99", the price reads "US$4.99" and the struck-through old price reads
                // "US$9.99".
                ProductCatalog.PriceData2 priceTools = AppConfig.getInstance().getToolsPrice();
                if (priceTools != null && priceTools.month != null) {
                    tvIndTrialTitle_tools.setText(StringDecoder.getInstance().getText(885));
                    if (!TextUtils.isEmpty(priceTools.month.d1) && !TextUtils.isEmpty(priceTools.month.h1) && !TextUtils.isEmpty(priceTools.month.y1)) {
                        tvIndTrialPrice_tools.setText(priceTools.month.d1 + priceTools.month.h2);
                        tvIndTrialOldPrice_tools.setText(priceTools.month.d1 + priceTools.month.y1);
                    }
                    tv_ind_botton_tools.setText(StringDecoder.getInstance().getText(1476));
                    tv_ind_botton_tools.setBackground(getResources().getDrawable(R.drawable.f17started_truncation));
                }

                if (priceTools != null && priceTools.year != null) {
                    tvIndTrialTitle_tools_year.setText(StringDecoder.getInstance().getText(881));
                    if (!TextUtils.isEmpty(priceTools.year.d1) && !TextUtils.isEmpty(priceTools.year.h2) && !TextUtils.isEmpty(priceTools.year.y1)) {
                        tvIndTrialPrice_tools_year.setText(priceTools.year.d1 + priceTools.year.h2);
                        tvIndTrialOldPrice_tools_year.setText(priceTools.year.d1 + priceTools.year.y1);
                    }
                    tv_ind_botton_tools_year.setText(StringDecoder.getInstance().getText(1706));
                    tv_ind_botton_tools_year.setBackground(getResources().getDrawable(R.drawable.h4controls_conclude));
                }
                if (priceTools != null && priceTools.week != null) {
                    tvIndTrialTitle_tools_week.setText(StringDecoder.getInstance().getText(898));
                    if (!TextUtils.isEmpty(priceTools.week.d1) && !TextUtils.isEmpty(priceTools.week.h2) && !TextUtils.isEmpty(priceTools.week.y1)) {
                        tvIndTrialPrice_tools_week.setText(priceTools.week.d1 + priceTools.week.h2);
                        tvIndTrialOldPrice_tools_week.setText(priceTools.week.d1 + priceTools.week.y1);
                    }

                }


                // The tools trial row needs three things: the config switch, a trial price, and a
                // stored trial product id. The decoded marker in that id picks the title.
                if (AppConfig.getInstance().isToolsTrialEnabled() && priceTools != null && priceTools.trial != null && !TextUtils.isEmpty(PreferenceUtils.getString(App.getInstance(), EncodedStrings.KEY_TOOLS_TRIAL_PID, ""))) {
                    ll_tools_t.setVisibility(View.VISIBLE);
                    if (PreferenceUtils.getString(App.getInstance(), EncodedStrings.KEY_TOOLS_TRIAL_PID, "").contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        tv_tools_t_title.setText(StringDecoder.getInstance().getText(881));
                    } else {
                        tv_tools_t_title.setText(StringDecoder.getInstance().getText(885));
                    }

                    if (!TextUtils.isEmpty(priceTools.trial.d1) && !TextUtils.isEmpty(priceTools.trial.h2) && !TextUtils.isEmpty(priceTools.trial.y1)) {
                        tv_tools_t_price.setText(priceTools.trial.d1 + priceTools.trial.h2);
                        tv_tools_t_price_old.setText(priceTools.trial.d1 + priceTools.trial.y1);
                    }

                } else {
                    ll_tools_t.setVisibility(View.GONE);
                }


                // The subscription tiles are filled only after the weekly plan has loaded, because
                // every discount label is computed from the weekly price.
                if (g_p_week_id != null) {
                    // The catalog's trial entry must exist here; a show value of "1" means the
                    // trial is offered.
                    ProductCatalog.PriceData bean = productBean.getTrail();
                    if (TextUtils.equals("1", bean.getShow())) {// trial offered
                        String name = bean.getName();
                        int trialType = -1;
                        // The hash comparison is only a quick check before equals. The resulting
                        // trialType decides which regular tile the trial replaces and which
                        // regular price becomes indTrailOldPrice.
                        int hashCode = name.hashCode();
                        if (hashCode == 3645428) {
                            if (name.equals("")) {
                                trialType = 0;
                            }
                        } else if (hashCode == 3704893) {
                            if (name.equals("year")) {
                                trialType = 2;
                            }
                        } else if (hashCode == 104080000 && name.equals("month")) {
                            trialType = 1;
                        }
                        // For each trial type the regular tile of the same period is hidden, its
                        // price plus a decoded suffix becomes the after-trial price, and the trial
                        // tile takes that period's title, price and crossed-out reference price.
                        if (trialType == 0) {
                            llIndWeek.setVisibility(View.GONE);
                            indTrailOldPrice = g_p_week_id.getPrice() + StringDecoder.decode(new byte[]{}, new byte[]{});
                        } else if (trialType == 1) {
                            llIndMonth.setVisibility(View.GONE);
                            indTrailOldPrice = g_p_month_id.getPrice() + StringDecoder.decode(new byte[]{}, new byte[]{});
                            tvIndTrialTitle.setText(StringDecoder.getInstance().getText(885));
                            setDiscountPrice(StringDecoder.decode(new byte[]{}, new byte[]{}), g_p_week_id.getPrice(), g_p_month_id.getPrice());
                            tvIndTrialPrice.setText(g_p_month_id.getPrice());
                        } else if (trialType == 2) {
                            indTrailOldPrice = g_p_year_id.getPrice() + StringDecoder.decode(new byte[]{}, new byte[]{});
                            llIndYear.setVisibility(View.GONE);
                            tvIndTrialTitle.setText(StringDecoder.getInstance().getText(881));
                            setDiscountPrice(StringDecoder.decode(new byte[]{}, new byte[]{}), g_p_week_id.getPrice(), g_p_year_id.getPrice());
                            tvIndTrialPrice.setText(g_p_year_id.getPrice());
                        }
                        // The trial entry is stored only when it is offered. selectBuyProduct and
                        // getProductUrl then recognise it by reference.
                        g_p_trial_id = bean;
                    } else {
                        // No trial offered: the trial tile is hidden and all three regular tiles
                        // stay.
                        llIndTrial.setVisibility(View.GONE);
                        llIndMonth.setVisibility(View.VISIBLE);
                        llIndYear.setVisibility(View.VISIBLE);
                        llIndWeek.setVisibility(View.VISIBLE);
                    }
                    //one-time purchases
                    if (tv_one_year_price != null && one_year_id != null) {
                        // Each one-time tile shows only when its price is non-empty. Only the year
                        // entry is null-checked, so month and week entries must come with it.
                        if (TextUtils.isEmpty(one_year_id.getPrice())) {
                            ll_one_year.setVisibility(View.GONE);
                        } else {
                            ll_one_year.setVisibility(View.VISIBLE);
                        }
                        if (TextUtils.isEmpty(one_month_id.getPrice())) {
                            ll_one_month.setVisibility(View.GONE);
                        } else {
                            ll_one_month.setVisibility(View.VISIBLE);
                        }
                        if (TextUtils.isEmpty(one_week_id.getPrice())) {
                            ll_one_week.setVisibility(View.GONE);
                        } else {
                            ll_one_week.setVisibility(View.VISIBLE);
                        }
                        tv_one_year_price.setText(one_year_id.getPrice());
                        tv_one_month_price.setText(one_month_id.getPrice());
                        tv_one_week_price.setText(one_week_id.getPrice());
                    } else {
                        ll_one_month.setVisibility(View.GONE);
                        ll_one_week.setVisibility(View.GONE);
                        ll_one_year.setVisibility(View.GONE);
                    }

                    // Regular prices are written here. setDiscountPrice then fills the
                    // struck-through reference prices and the month saving from the weekly price.
                    if (tvIndWeekPrice != null) {
                        tvIndWeekPrice.setText(g_p_week_id.getPrice());
                    }
                    if (tvIndMonthPrice != null) {
                        tvIndMonthPrice.setText(g_p_month_id.getPrice());
                        setDiscountPrice(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                g_p_week_id.getPrice(), g_p_month_id.getPrice());
                    }
                    if (tvIndYearPrice != null) {
                        tvIndYearPrice.setText(g_p_year_id.getPrice());
                        setDiscountPrice(StringDecoder.decode(new byte[]{}, new byte[]{}), g_p_week_id.getPrice(), g_p_year_id.getPrice());
                    }
                }


                // In restricted mode the config's hidden types remove tiles: the trial tile goes
                // whenever any type is listed, and each matching decoded period hides both its
                // subscription tile and its one-time tile.
                if (ServerUrls.isRestrictedMode()) {

                    String[] array = AppConfig.getInstance().hiddenTypes;
                    if (array != null && array.length > 0) {
                        llIndTrial.setVisibility(View.GONE);
                        for (String str : array) {
                            if (TextUtils.equals(str, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                ll_one_year.setVisibility(View.GONE);
                                llIndYear.setVisibility(View.GONE);
                            } else if (TextUtils.equals(str, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                ll_one_month.setVisibility(View.GONE);
                                llIndMonth.setVisibility(View.GONE);
                            } else if (TextUtils.equals(str, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                ll_one_week.setVisibility(View.GONE);
                                llIndWeek.setVisibility(View.GONE);
                            }
                        }
                    }
                }


            } else {//family
                // The family tab is rendered by its own method with the family entries and family
                // tools prices.
                setFamilyPriceShow();

            }


            // With nothing selected, a default is chosen. Individual restricted mode selects a
            // tools tile; otherwise the trial is preferred over the monthly plan. The family tab
            // follows the same pattern with its own keys and entries.
            if (selectTrailType == null) {
                if (productFlag == 0) {
                    if (ServerUrls.isRestrictedMode()) {
                        ll_tools_layout.setVisibility(View.VISIBLE);
                        // Without a stored tools trial id the monthly tools tile is selected. With
                        // one, the tools tile of that id's period (matched by "year" in the id) is
                        // hidden and the tools trial is selected instead.
                        if (TextUtils.isEmpty(PreferenceUtils.getString(App.getInstance(), EncodedStrings.KEY_TOOLS_TRIAL_PID, ""))) {
                            selectBuyProduct(t_tools_id, g_p_trial_id);
                        } else {

                            if (PreferenceUtils.getString(App.getInstance(), EncodedStrings.KEY_TOOLS_TRIAL_PID, "").contains("year")) {
                                llIndTrial_tools_year.setVisibility(View.GONE);
                            } else {
                                llIndTrial_tools.setVisibility(View.GONE);
                            }
                            selectBuyProduct(tools_trial_id, g_p_trial_id);
                        }
                    } else {
                        // Outside restricted mode the trial is preferred when one was stored;
                        // otherwise the monthly plan is selected.
                        if (g_p_trial_id != null) {
                            selectBuyProduct("", g_p_trial_id);
                        } else {
                            selectBuyProduct("", g_p_month_id);
                        }
                    }

                } else {
                    // Family restricted mode shows both tools tiles again, since an individual
                    // render may have hidden one, then selects a family tools tile.
                    if (ServerUrls.isRestrictedMode()) {
                        llIndTrial_tools.setVisibility(View.VISIBLE);
                        llIndTrial_tools_year.setVisibility(View.VISIBLE);
                        ll_tools_layout.setVisibility(View.VISIBLE);
                        selectBuyProduct(f_tools_year_id, g_p_trial_id);
                    } else {
                        if (g_f_trial_id != null) {
                            selectBuyProduct("", g_f_trial_id);
                        } else {
                            selectBuyProduct("", g_f_month_id);
                        }
                    }


                }
            } else {
                // A selection already exists, as after a tab switch. The same period is chosen on
                // the current tab, using its decoded id markers: a subscription ("0" pType) maps
                // to that tab's trial when a shown trial of the same period exists, otherwise to
                // the plain plan, and a one-time entry maps to the tab's one-time entry.
                if (productFlag == 1) {
                    ll_tools_layout.setVisibility(View.GONE);
                    // pType "0" marks a subscription entry; anything else is treated as a one-time
                    // entry.
                    if (TextUtils.equals(selectTrailType.getpType(), "0")) {
                        if (selectTrailType.getId().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            if (g_f_trial_id != null && TextUtils.equals(g_f_trial_id.getShow(), "1")
                                    && g_f_trial_id.getId().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                selectBuyProduct("", g_f_trial_id);
                            } else {
                                selectBuyProduct("", g_f_month_id);
                            }

                        } else if (selectTrailType.getId().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            if (g_f_trial_id != null && TextUtils.equals(g_f_trial_id.getShow(), "1")
                                    && g_f_trial_id.getId().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                selectBuyProduct("", g_f_trial_id);
                            } else {
                                selectBuyProduct("", g_f_year_id);
                            }

                        } else if (selectTrailType.getId().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            selectBuyProduct("", g_f_week_id);
                        }

                    } else {
                        if (selectTrailType.getId().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            selectBuyProduct("", one_f_month_id);
                        } else if (selectTrailType.getId().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            selectBuyProduct("", one_f_year_id);
                        } else if (selectTrailType.getId().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            selectBuyProduct("", one_f_week_id);
                        }
                    }
                    // In restricted mode a tools tile is selected after the mapping above.
                    // selectBuyProduct then sets selectTrailType back to null when the family
                    // tools price exists, so the tools choice replaces the mapped plan.
                    if (ServerUrls.isRestrictedMode()) {

                        ll_tools_layout.setVisibility(View.VISIBLE);
                        selectBuyProduct(f_tools_year_id, g_f_month_id);
                    }

                } else {
                    if (TextUtils.equals(selectTrailType.getpType(), "0")) {
                        if (selectTrailType.getId().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            if (g_p_trial_id != null && TextUtils.equals(g_p_trial_id.getShow(), "1")
                                    && g_p_trial_id.getId().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                selectBuyProduct("", g_p_trial_id);
                            } else {
                                selectBuyProduct("", g_p_month_id);
                            }

                        } else if (selectTrailType.getId().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {

                            if (g_p_trial_id != null && TextUtils.equals(g_p_trial_id.getShow(), "1")
                                    && g_p_trial_id.getId().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                selectBuyProduct("", g_p_trial_id);
                            } else {
                                selectBuyProduct("", g_p_year_id);
                            }
                        } else if (selectTrailType.getId().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            selectBuyProduct("", g_p_week_id);
                        }

                    } else {
                        if (selectTrailType.getId().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            selectBuyProduct("", one_month_id);
                        } else if (selectTrailType.getId().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            selectBuyProduct("", one_year_id);
                        } else if (selectTrailType.getId().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            selectBuyProduct("", one_week_id);
                        }
                    }
                    // The individual-tab counterpart: restricted mode ends with the monthly tools
                    // tile selected, replacing the mapped plan when tools prices exist.
                    if (ServerUrls.isRestrictedMode()) {
                        ll_tools_layout.setVisibility(View.VISIBLE);
                        selectBuyProduct(t_tools_id, g_p_month_id);
                    }
                }
            }

        } catch (Exception e) {
            // Any failure in the render, such as a missing plan entry, swaps the product area for
            // the retry panel.
            if (ll_product_retry != null) {
                ll_product_retry.setVisibility(View.VISIBLE);
                ll_product.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Writes the three period titles from decoded text. Both tabs currently use the same texts.
     */
    private void setProductName() {
        if (productFlag == 0) {

            tvIndMonthTitle.setText(StringDecoder.getInstance().getText(885));
            tvIndYearTitle.setText(StringDecoder.getInstance().getText(881));
            tvIndWeekTitle.setText(StringDecoder.getInstance().getText(898));
        } else {
            tvIndMonthTitle.setText(StringDecoder.getInstance().getText(885));
            tvIndYearTitle.setText(StringDecoder.getInstance().getText(881));
            tvIndWeekTitle.setText(StringDecoder.getInstance().getText(898));
        }
    }

    /**
     * Family counterpart of the individual render. It uses the family catalog entries and the fy,
     * fm and fw tools prices. The two tools slots swap roles here: the first slot shows the family
     * year price with the year button text, and the second shows the family month price with its
     * button text and background cleared. The trial row for tools is always hidden on this tab.
     */
    private void setFamilyPriceShow() {
        if (productBean == null) {
            return;
        }

        // The tools trial row is individual-only, so it is hidden on every family render.
        ll_tools_t.setVisibility(View.GONE);

        ProductCatalog.PriceData2 priceTools = AppConfig.getInstance().getToolsPrice();
        // The first tools slot gets the family year price, with the same d1-prefix format as the
        // individual tiles.
        if (priceTools != null && priceTools.fy != null) {
            tvIndTrialTitle_tools.setText(StringDecoder.getInstance().getText(881));
            if (!TextUtils.isEmpty(priceTools.fy.d1) && !TextUtils.isEmpty(priceTools.fy.h1) && !TextUtils.isEmpty(priceTools.fy.y1)) {
                tvIndTrialPrice_tools.setText(priceTools.fy.d1 + priceTools.fy.h2);
                tvIndTrialOldPrice_tools.setText(priceTools.fy.d1 + priceTools.fy.y1);
            }
            tv_ind_botton_tools.setText(StringDecoder.getInstance().getText(1706));
            tv_ind_botton_tools.setBackground(getResources().getDrawable(R.drawable.h4controls_conclude));

        }
        if (priceTools != null && priceTools.fm != null) {
            tvIndTrialTitle_tools_year.setText(StringDecoder.getInstance().getText(885));
            if (!TextUtils.isEmpty(priceTools.fm.d1) && !TextUtils.isEmpty(priceTools.fm.h2) && !TextUtils.isEmpty(priceTools.fm.y1)) {
                tvIndTrialPrice_tools_year.setText(priceTools.fm.d1 + priceTools.fm.h2);
                tvIndTrialOldPrice_tools_year.setText(priceTools.fm.d1 + priceTools.fm.y1);
            }
            // The second slot's badge text and background are cleared, since only the first slot
            // carries the badge on this tab.
            tv_ind_botton_tools_year.setText("");
            tv_ind_botton_tools_year.setBackground(null);

        }
        if (priceTools != null && priceTools.fw != null) {
            tvIndTrialTitle_tools_week.setText(StringDecoder.getInstance().getText(898));
            if (!TextUtils.isEmpty(priceTools.fw.d1) && !TextUtils.isEmpty(priceTools.fw.h2) && !TextUtils.isEmpty(priceTools.fw.y1)) {
                tvIndTrialPrice_tools_week.setText(priceTools.fw.d1 + priceTools.fw.h2);
                tvIndTrialOldPrice_tools_week.setText(priceTools.fw.d1 + priceTools.fw.y1);
            }

        }

        setProductName();

        // One-time family tiles follow the same rules as the individual ones: each is shown only
        // with a non-empty price, and month and week must come with the year entry.
        if (tv_one_year_price != null && one_f_year_id != null) {
            if (TextUtils.isEmpty(one_f_year_id.getPrice())) {
                ll_one_year.setVisibility(View.GONE);
            } else {
                ll_one_year.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(one_f_month_id.getPrice())) {
                ll_one_month.setVisibility(View.GONE);
            } else {
                ll_one_month.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(one_f_week_id.getPrice())) {
                ll_one_week.setVisibility(View.GONE);
            } else {
                ll_one_week.setVisibility(View.VISIBLE);
            }
            tv_one_year_price.setText(one_f_year_id.getPrice());
            tv_one_month_price.setText(one_f_month_id.getPrice());
            tv_one_week_price.setText(one_f_week_id.getPrice());
        } else {
            ll_one_month.setVisibility(View.GONE);
            ll_one_week.setVisibility(View.GONE);
            ll_one_year.setVisibility(View.GONE);
        }


        // Family trial handling follows the individual rules. A shown trial hides the regular tile
        // of its period, sets indTrailOldPrice and is stored as g_f_trial_id.
        if (g_f_week_id != null) {

            ProductCatalog.PriceData bean = productBean.getFamilyTrial();
            // The trial tile is made visible explicitly here, because the individual hidden-type
            // rules may have hidden it.
            if (TextUtils.equals("1", bean.getShow())) {
                llIndTrial.setVisibility(View.VISIBLE);
                String name = bean.getName();
                int trialType = -1;
                int hashCode = name.hashCode();
                if (hashCode == 3645428) {
                    if (name.equals("")) {
                        trialType = 0;
                    }
                } else if (hashCode == 3704893) {
                    if (name.equals("year")) {
                        trialType = 2;
                    }
                } else if (hashCode == 104080000 && name.equals("month")) {
                    trialType = 1;
                }
                if (trialType == 0) {
                    llIndWeek.setVisibility(View.GONE);
                    indTrailOldPrice = g_f_week_id.getPrice() + StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (trialType == 1) {
                    llIndMonth.setVisibility(View.GONE);
                    indTrailOldPrice = g_f_month_id.getPrice() + StringDecoder.decode(new byte[]{}, new byte[]{});
                    tvIndTrialTitle.setText(StringDecoder.getInstance().getText(885));
                    tvIndTrialPrice.setText(g_f_month_id.getPrice());
                    setDiscountPrice(StringDecoder.decode(new byte[]{}, new byte[]{}), g_f_week_id.getPrice(), g_f_month_id.getPrice());
                } else if (trialType == 2) {
                    llIndYear.setVisibility(View.GONE);
                    indTrailOldPrice = g_f_year_id.getPrice() + StringDecoder.decode(new byte[]{}, new byte[]{});
                    tvIndTrialTitle.setText(StringDecoder.getInstance().getText(881));
                    tvIndTrialPrice.setText(g_f_year_id.getPrice());
                    setDiscountPrice(StringDecoder.decode(new byte[]{}, new byte[]{}), g_f_week_id.getPrice(), g_f_year_id.getPrice());
                }
                g_f_trial_id = bean;
            } else {
                llIndTrial.setVisibility(View.GONE);
                llIndMonth.setVisibility(View.VISIBLE);
                llIndYear.setVisibility(View.VISIBLE);
                llIndWeek.setVisibility(View.VISIBLE);
            }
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
        }


        // Family hidden types work as on the individual tab, except that the trial tile is hidden
        // only when a listed type contains a decoded marker, not whenever any type is listed.
        if (ServerUrls.isRestrictedMode()) {

            String[] array = AppConfig.getInstance().hiddenTypes;

            if (array != null && array.length > 0) {
                for (String str : array) {


                    if (str.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        llIndTrial.setVisibility(View.GONE);
                    }

                    if (TextUtils.equals(str, StringDecoder.decode(new byte[]{}, new byte[]{}))) {

                        ll_one_year.setVisibility(View.GONE);
                        llIndYear.setVisibility(View.GONE);


                    } else if (TextUtils.equals(str, StringDecoder.decode(new byte[]{}, new byte[]{}))) {

                        ll_one_month.setVisibility(View.GONE);
                        llIndMonth.setVisibility(View.GONE);


                    } else if (TextUtils.equals(str, StringDecoder.decode(new byte[]{}, new byte[]{}))) {

                        ll_one_week.setVisibility(View.GONE);
                        llIndWeek.setVisibility(View.GONE);

                    }
                }

            }
        }

    }


    /**
     * Fills the notice panel from NewAppDataHolder.noticeBean. The caller has already checked that
     * it is non-null with a non-zero status.
     */
    private void setNoSubNotice() {
        NoSubNoticeResponse.DataBean.GdNstllBean nsdBean = NewAppDataHolder.noticeBean;
        tv_n_d_txt.setText(nsdBean.getT4());
        tv_n_d_update.setText(nsdBean.getUpdate());
        // A tap on the update text reports the notice fields, then opens a link built from the
        // same notice's fields.
        tv_n_d_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.reportRegister("" + nsdBean.getStatus(), "1", nsdBean.getU_status()
                        , nsdBean.getU_product(), nsdBean.getA1(), "4");
                StorageUtils.openUrl(getActivity(), AppUtils.createShareLink(nsdBean.getL1(), nsdBean.getA1(), nsdBean.getU_product(), nsdBean.getU_status()));
            }
        });

    }

    /**
     * Marks one tile as selected and prepares the buy button. The first argument is a tools key
     * and the second the catalog entry, and either may be missing but not both. All tiles are
     * first reset to the unselected look. The branch for the chosen key or entry then sets the
     * selected background, the description, select_tools_type and the button tags, and the button
     * text is built from price, des and afterDes at the end.
     */
    private void selectBuyProduct(String bean, ProductCatalog.PriceData monthBean) {
        // Returns when neither a tools key nor an entry is given, so a missing default plan leaves
        // the previous selection in place.
        if (TextUtils.isEmpty(bean) && monthBean == null) {
            return;
        }
        // Every tile and badge is reset first, so at most one tile keeps the selected background
        // after the branches below.
        ll_one_week.setBackgroundResource(R.drawable.i8current_start);
        ll_one_month.setBackgroundResource(R.drawable.i8current_start);
        ll_one_year.setBackgroundResource(R.drawable.i8current_start);

        llIndTrial.setBackgroundResource(R.drawable.i8current_start);
        llIndMonth.setBackgroundResource(R.drawable.i8current_start);
        llIndWeek.setBackgroundResource(R.drawable.i8current_start);
        llIndYear.setBackgroundResource(R.drawable.i8current_start);

        llIndYear.setBackgroundResource(R.drawable.i8current_start);
        llIndTrial_tools.setBackgroundResource(R.drawable.i8current_start);
        llIndTrial_tools_year.setBackgroundResource(R.drawable.i8current_start);
        llIndTrial_tools_week.setBackgroundResource(R.drawable.i8current_start);
        tv_ind_flag_trail.setBackgroundResource(R.drawable.k4parent_wisest);
        tv_ind_flag_trail_tools.setBackgroundResource(R.drawable.k4parent_wisest);
        tv_ind_flag_trail_tools_year.setBackgroundResource(R.drawable.k4parent_wisest);
        tvIndMonthPercentage.setBackgroundResource(R.drawable.k4parent_wisest);
        tvIndYearPercentage.setBackgroundResource(R.drawable.k4parent_wisest);
        ll_tools_t.setBackgroundResource(R.drawable.u23resume_bounces);

        // Individual tools keys show the first tools badge and family tools keys show the second;
        // any other key leaves both as they were.
        if (TextUtils.equals(bean, t_tools_id) || TextUtils.equals(bean, t_tools_year_id) || TextUtils.equals(bean, tools_trial_id) || TextUtils.equals(bean, t_tools_week_id)) {
            tv_ind_flag_trail_tools.setVisibility(View.VISIBLE);
            tv_ind_flag_trail_tools_year.setVisibility(View.INVISIBLE);
        } else if (TextUtils.equals(bean, f_tools_id) || TextUtils.equals(bean, f_tools_year_id) || TextUtils.equals(bean, f_tools_week_id)) {
            tv_ind_flag_trail_tools.setVisibility(View.INVISIBLE);
            tv_ind_flag_trail_tools_year.setVisibility(View.VISIBLE);
        }


        // Recorded before the branches. Each tools branch sets it back to null when its price
        // entry exists, which sends the next buy tap to the tools flow instead of billing.
        selectTrailType = monthBean;
        tv_product_current_des.setTextColor(getResources().getColor(R.color.aBN));
        tv_product_current_des.setVisibility(View.VISIBLE);
        iv_free_flag.setVisibility(View.GONE);
        tv_product_current_des.setText("* " + StringDecoder.getInstance().getText(925));
        // price: main button text; des/afterDes: two-part trial text
        String price = "";
        String des = "";
        String afterDes = "";
        // Tools trial: select_tools_type becomes "0" or "1" depending on the decoded marker in the
        // stored trial id. The button price is d1 plus h1.
        if (TextUtils.equals(bean, tools_trial_id)) {
            String pid = PreferenceUtils.getString(App.getInstance(), EncodedStrings.KEY_TOOLS_TRIAL_PID, "");
            if (!TextUtils.isEmpty(pid)) {
                if (pid.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    select_tools_type = "0";
                } else {
                    select_tools_type = "1";
                }
            }
            ProductCatalog.PriceData2 priceTools = AppConfig.getInstance().getToolsPrice();
            if (priceTools != null && priceTools.trial != null) {
                selectTrailType = null;
                ll_tools_t.setBackgroundResource(R.drawable.l14side_quaver);
                price = priceTools.trial.d1 + priceTools.trial.h1;


                if (!TextUtils.isEmpty(priceTools.trial.t1)) {
                    tv_product_current_des.setTextColor(getResources().getColor(R.color.ajm));
                    // The description is "* ", then the server text, then a fixed decoded suffix,
                    // and SpanUtils.colorize colours the suffix part. The other tools branches
                    // build it the same way.
                    String text   = "* " + priceTools.trial.t1 + StringDecoder.getInstance().getText(1143);
                    String look   = StringDecoder.getInstance().getText(1143);
                    SpannableString spanable = SpanUtils.colorize(getResources().getColor(R.color.aBN), text, look);
                    tv_product_current_des.setText(spanable);

                    // The first comma-separated part is stored on the secondary button. With t1
                    // "A, B" the tag becomes "A", which the button-text step at the end uses to
                    // split the text.
                    String[] temp = priceTools.trial.t1.split(",");
                    if (temp.length > 0) {
                        btn_buy_p1_p.setTag(temp[0]);
                    }
                }

                // This tag holds the text that ProductSelectDialog shows when the tools flow
                // starts.
                btn_buy_p1.setTag(StringDecoder.decode(new byte[]{}, new byte[]{}) + priceTools.trial.t1);
            }
        } else if (TextUtils.equals(bean, t_tools_id)) {
            // Monthly tools tile on the individual tab. In direct-tools mode a formatted template
            // replaces the server description, and the button later gets a fixed text.
            select_tools_type = "1";
            ProductCatalog.PriceData2 priceTools = AppConfig.getInstance().getToolsPrice();
            if (priceTools != null && priceTools.month != null) {
                selectTrailType = null;
                tv_ind_flag_trail_tools.setVisibility(TextUtils.isEmpty(priceTools.month.t1) ? View.INVISIBLE : View.VISIBLE);
                tv_ind_flag_trail_tools.setBackgroundResource(R.drawable.u11strewed_preferred);
                llIndTrial_tools.setBackgroundResource(R.drawable.t23navi_localhost);
                price = priceTools.month.d1 + priceTools.month.h1;

                if (NetworkStatus.isDirectTools()) {
                    tv_product_current_des.setTextColor(getResources().getColor(R.color.ajm));

                    String header2Temp;
                    if (!TextUtils.isEmpty(priceTools.month.h2)) {
                        header2Temp = priceTools.month.h2;
                    } else {
                        header2Temp = StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                    // h2 fills the template when present; otherwise a decoded fallback is used.
                    // The same formatted text becomes the dialog tag.
                    String tempStrTitle = StringFormatUtil.format(StringDecoder.getInstance().getText(1662), header2Temp);


                    String text   = "* " + tempStrTitle + StringDecoder.getInstance().getText(1143);
                    String look   = StringDecoder.getInstance().getText(1143);
                    SpannableString spanable = SpanUtils.colorize(getResources().getColor(R.color.aBN), text, look);
                    tv_product_current_des.setText(spanable);

                    btn_buy_p1.setTag(tempStrTitle);
                } else {
                    if (!TextUtils.isEmpty(priceTools.month.t1)) {
                        tv_product_current_des.setTextColor(getResources().getColor(R.color.ajm));
                        String text   = "* " + priceTools.month.t1 + StringDecoder.getInstance().getText(1143);
                        String look   = StringDecoder.getInstance().getText(1143);
                        SpannableString spanable = SpanUtils.colorize(getResources().getColor(R.color.aBN), text, look);
                        tv_product_current_des.setText(spanable);

                        String[] temp = priceTools.month.t1.split(",");
                        if (temp != null && temp.length > 0) {
                            btn_buy_p1_p.setTag(temp[0]);
                        }
                    }
                    btn_buy_p1.setTag(StringDecoder.decode(new byte[]{}, new byte[]{}) + priceTools.month.t1);
                }

            }
        } else if (TextUtils.equals(bean, t_tools_week_id)) {
            // Weekly tools tile, type "6". Its dialog tag is built from the price rather than from
            // t1.
            select_tools_type = "6";
            ProductCatalog.PriceData2 priceTools = AppConfig.getInstance().getToolsPrice();
            if (priceTools != null && priceTools.week != null) {
                selectTrailType = null;

                llIndTrial_tools_week.setBackgroundResource(R.drawable.t23navi_localhost);
                price = priceTools.week.d1 + priceTools.week.h1;

                if (!TextUtils.isEmpty(priceTools.week.t1)) {
                    tv_product_current_des.setTextColor(getResources().getColor(R.color.ajm));
                    String text   = "* " + priceTools.week.t1 + StringDecoder.getInstance().getText(1143);
                    String look   = StringDecoder.getInstance().getText(1143);
                    SpannableString spanable = SpanUtils.colorize(getResources().getColor(R.color.aBN), text, look);
                    tv_product_current_des.setText(spanable);
                    String[] temp = priceTools.week.t1.split(",");
                    if (temp != null && temp.length > 0) {
                        btn_buy_p1_p.setTag(temp[0]);
                    }
                }
                btn_buy_p1.setTag(StringDecoder.decode(new byte[]{}, new byte[]{}) + price);

            }
        } else if (TextUtils.equals(bean, f_tools_week_id)) {
            // Family weekly tools tile, type "7", built like the individual weekly tile from the
            // fw prices.
            select_tools_type = "7";
            ProductCatalog.PriceData2 priceTools = AppConfig.getInstance().getToolsPrice();
            if (priceTools != null && priceTools.fw != null) {
                selectTrailType = null;

                llIndTrial_tools_week.setBackgroundResource(R.drawable.t23navi_localhost);
                price = priceTools.fw.d1 + priceTools.fw.h1;

                if (!TextUtils.isEmpty(priceTools.fw.t1)) {
                    tv_product_current_des.setTextColor(getResources().getColor(R.color.ajm));
                    String text   = "* " + priceTools.fw.t1 + StringDecoder.getInstance().getText(1143);
                    String look   = StringDecoder.getInstance().getText(1143);
                    SpannableString spanable = SpanUtils.colorize(getResources().getColor(R.color.aBN), text, look);
                    tv_product_current_des.setText(spanable);
                    String[] temp = priceTools.fw.t1.split(",");
                    if (temp != null && temp.length > 0) {
                        btn_buy_p1_p.setTag(temp[0]);
                    }
                }
                btn_buy_p1.setTag(StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
            }
        } else if (TextUtils.equals(bean, f_tools_id)) {
            // Family tools key with type "3", using the fm prices, the second tools slot and its
            // badge.
            select_tools_type = "3";
            ProductCatalog.PriceData2 priceTools = AppConfig.getInstance().getToolsPrice();
            if (priceTools != null && priceTools.fm != null) {
                selectTrailType = null;

                tv_ind_flag_trail_tools_year.setVisibility(TextUtils.isEmpty(priceTools.fm.t1) ? View.INVISIBLE : View.VISIBLE);
                tv_ind_flag_trail_tools_year.setBackgroundResource(R.drawable.u11strewed_preferred);
                llIndTrial_tools_year.setBackgroundResource(R.drawable.t23navi_localhost);
                price = priceTools.fm.d1 + priceTools.fm.h1;

                if (!TextUtils.isEmpty(priceTools.fm.t1)) {
                    tv_product_current_des.setTextColor(getResources().getColor(R.color.ajm));
                    String text   = "* " + priceTools.fm.t1 + StringDecoder.getInstance().getText(1143);
                    String look   = StringDecoder.getInstance().getText(1143);
                    SpannableString spanable = SpanUtils.colorize(getResources().getColor(R.color.aBN), text, look);
                    tv_product_current_des.setText(spanable);
                    String[] temp = priceTools.fm.t1.split(",");
                    if (temp != null && temp.length > 0) {
                        btn_buy_p1_p.setTag(temp[0]);
                    }
                }
                btn_buy_p1.setTag(StringDecoder.decode(new byte[]{}, new byte[]{}) + priceTools.fm.t1);
            }
        } else if (TextUtils.equals(bean, f_tools_year_id)) {
            // Family year tools tile, type "2". Its button price uses h2, the same field the
            // tile's price label uses.
            select_tools_type = "2";
            ProductCatalog.PriceData2 priceTools = AppConfig.getInstance().getToolsPrice();
            if (priceTools != null && priceTools.fy != null) {
                tv_ind_flag_trail_tools.setVisibility(TextUtils.isEmpty(priceTools.fy.t1) ? View.INVISIBLE : View.VISIBLE);

                selectTrailType = null;
                llIndTrial_tools.setBackgroundResource(R.drawable.t23navi_localhost);
                price = priceTools.fy.d1 + priceTools.fy.h2;

                if (!TextUtils.isEmpty(priceTools.fy.t1)) {
                    tv_product_current_des.setTextColor(getResources().getColor(R.color.ajm));
                    String text   = "* " + priceTools.fy.t1 + StringDecoder.getInstance().getText(1143);
                    String look   = StringDecoder.getInstance().getText(1143);
                    SpannableString spanable = SpanUtils.colorize(getResources().getColor(R.color.aBN), text, look);
                    tv_product_current_des.setText(spanable);
                }
                btn_buy_p1.setTag(StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
            }
        } else if (TextUtils.equals(bean, t_tools_year_id)) {
            // Yearly tools tile on the individual tab, type "0", drawn in the second tools slot.
            select_tools_type = "0";
            ProductCatalog.PriceData2 priceTools = AppConfig.getInstance().getToolsPrice();
            if (priceTools != null && priceTools.year != null) {
                tv_ind_flag_trail_tools_year.setVisibility(TextUtils.isEmpty(priceTools.year.t1) ? View.INVISIBLE : View.VISIBLE);

                selectTrailType = null;
                llIndTrial_tools_year.setBackgroundResource(R.drawable.t23navi_localhost);
                price = priceTools.year.d1 + priceTools.year.h2;

                if (!TextUtils.isEmpty(priceTools.year.t1)) {
                    tv_product_current_des.setTextColor(getResources().getColor(R.color.ajm));
                    String text   = "* " + priceTools.year.t1 + StringDecoder.getInstance().getText(1143);
                    String look   = StringDecoder.getInstance().getText(1143);
                    SpannableString spanable = SpanUtils.colorize(getResources().getColor(R.color.aBN), text, look);
                    tv_product_current_des.setText(spanable);
                }
                btn_buy_p1.setTag(StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
            }
        } else if (monthBean == g_p_trial_id || monthBean == g_f_trial_id) {
            // Trial of either tab. A cntNew of the form "des##afterDes" splits into two button
            // parts: "A##B" gives des "A" and afterDes "B", and the description reads "* A", a
            // decoded separator, "B, then " and the after-trial price. cntNew must contain "##",
            // or index 1 throws.
            tv_product_current_des.setTextColor(getResources().getColor(R.color.ajm));
            tv_ind_flag_trail.setBackgroundResource(R.drawable.u11strewed_preferred);
            llIndTrial.setBackgroundResource(R.drawable.t23navi_localhost);

            if (!TextUtils.isEmpty(monthBean.getCntNew())) {
                des = monthBean.getCntNew().split("##")[0];
                afterDes = monthBean.getCntNew().split("##")[1];

                price = des + StringDecoder.decode(new byte[]{}, new byte[]{}) + afterDes;
                String tempString1 = "* " + price + ", then " + indTrailOldPrice + StringDecoder.getInstance().getText(1143);

                String lookStatic   = StringDecoder.getInstance().getText(1143);
                SpannableString spanable = SpanUtils.colorize(getResources().getColor(R.color.aBN), tempString1, lookStatic);

                tv_product_current_des.setText(spanable);
                // The free flag appears only for the individual trial whose first part contains a
                // decoded marker.
                if (monthBean == g_p_trial_id && des.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    iv_free_flag.setVisibility(View.VISIBLE);
                }

            } else {
                // Without cntNew the description is a decoded template filled with the after-trial
                // price, and the button shows the catalog price.
                String tempString1 = StringFormatUtil.format(StringDecoder.getInstance().getText(1142), indTrailOldPrice);
                String lookStatic   = StringDecoder.getInstance().getText(1143);
                SpannableString spanable = SpanUtils.colorize(getResources().getColor(R.color.aBN), tempString1, lookStatic);

                tv_product_current_des.setText(spanable);
                price = monthBean.getPrice();
            }
        } else if (monthBean == g_p_month_id || monthBean == g_f_month_id) {
            // Regular plans take their price back from the tile text set by setPriceShow, so a
            // selection made before the first render would show a stale or empty price.
            tvIndMonthPercentage.setBackgroundResource(R.drawable.u11strewed_preferred);
            llIndMonth.setBackgroundResource(R.drawable.t23navi_localhost);
            price = tvIndMonthPrice.getText().toString();
        } else if (monthBean == g_p_year_id || monthBean == g_f_year_id) {
            tvIndYearPercentage.setBackgroundResource(R.drawable.u11strewed_preferred);
            llIndYear.setBackgroundResource(R.drawable.t23navi_localhost);
            price = tvIndYearPrice.getText().toString();
        } else if (monthBean == g_p_week_id || monthBean == g_f_week_id) {
            llIndWeek.setBackgroundResource(R.drawable.t23navi_localhost);
            price = tvIndWeekPrice.getText().toString();
        } else if (monthBean == one_week_id || monthBean == one_f_week_id) {
            // One-time entries get a fixed description and take their price from the one-time tile
            // text.
            tv_product_current_des.setText(StringDecoder.getInstance().getText(1405));
            ll_one_week.setBackgroundResource(R.drawable.t23navi_localhost);
            price = tv_one_week_price.getText().toString();
        } else if (monthBean == one_month_id || monthBean == one_f_month_id) {
            tv_product_current_des.setText(StringDecoder.getInstance().getText(1405));
            ll_one_month.setBackgroundResource(R.drawable.t23navi_localhost);
            price = tv_one_month_price.getText().toString();
        } else if (monthBean == one_year_id || monthBean == one_f_year_id) {
            tv_product_current_des.setText(StringDecoder.getInstance().getText(1405));
            ll_one_year.setBackgroundResource(R.drawable.t23navi_localhost);
            price = tv_one_year_price.getText().toString();
        }


        // Button text: the direct-tools monthly tile gets a fixed text. Without a two-part trial
        // the button reads a decoded label, a space and the price. A pending secondary tag splits
        // that instead: with price "X" and tag "X per month", the main button shows "X" and the
        // secondary shows " per month". The tag is then cleared so the next selection does not
        // reuse it.
        if (TextUtils.equals(bean, t_tools_id) && NetworkStatus.isDirectTools()) {
            String tempStr = StringDecoder.getInstance().getText(1671);
            btn_buy_p1.setText(tempStr);
            btn_buy_p1_p.setText("");
        } else if (TextUtils.isEmpty(des)) {
            btn_buy_p1.setText(StringDecoder.getInstance().getText(1144) + " " + price);
            btn_buy_p1_p.setText("");
            String temp = (String) btn_buy_p1_p.getTag();
            if (!TextUtils.isEmpty(temp)) {
                btn_buy_p1.setText(price);
                btn_buy_p1_p.setText(temp.replace(price, ""));
                btn_buy_p1_p.setTag("");
            }
        } else {
            // A two-part trial puts des on the main button and a decoded separator plus afterDes
            // on the secondary one.
            btn_buy_p1.setText(des);
            btn_buy_p1_p.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + afterDes);
        }

    }

    /**
     * Starts the tools flow for the selected tools tile. select_tools_type is mapped to a dialog
     * type and a pair of event values, the event is reported, and the first three calls show
     * ProductSelectDialog. Later calls show the banner and open the tools after three seconds, or
     * sooner if the banner is tapped.
     */
    private void selectBuyProductTools() {

        String dialogType = "1";
        int    eventId    = 42;
        int    eventValue = 2;

        // Type "1" is the monthly tools tile. Event value 1 marks the case with no stored tools
        // trial id, and the 2 default is kept otherwise.
        if (TextUtils.equals(select_tools_type, "1")) {
            if (TextUtils.isEmpty(PreferenceUtils.getString(App.getInstance(), EncodedStrings.KEY_TOOLS_TRIAL_PID, ""))) {
                eventId = 38;
                eventValue = 1;
            } else {
                eventId = 38;
            }
        } else if (TextUtils.equals(select_tools_type, "0")) {
            dialogType = "2";
            eventId = 39;
            if (TextUtils.isEmpty(PreferenceUtils.getString(App.getInstance(), EncodedStrings.KEY_TOOLS_TRIAL_PID, ""))) {
                eventValue = 1;
            }
        } else if (TextUtils.equals(select_tools_type, "6")) {
            dialogType = "3";
            eventValue = 1;
        } else if (TextUtils.equals(select_tools_type, "2")) {
            dialogType = "6";
            eventId = 39;
            eventValue = 3;
        } else if (TextUtils.equals(select_tools_type, "3")) {
            dialogType = "5";
            eventId = 38;
            eventValue = 3;
        } else if (TextUtils.equals(select_tools_type, "7")) {
            dialogType = "4";
            eventValue = 3;
        } else {
            eventId = 38;
            eventValue = 1;
        }

        // Reported before the dialog or banner, so every buy tap on a tools tile is counted even
        // if the user then closes the dialog.
        EventReporter.reportInstallState(eventId, mSource, eventValue);
        // Text stored by selectBuyProduct for the selected tools tile; it is passed to the dialog.
        String temp1_name     = (String) btn_buy_p1.getTag();
        // The count is stored in preferences, so it carries over between launches. It increases
        // only while the dialog is shown: the values 0, 1 and 2 give the dialog, and 3 or more
        // give the banner.
        int tipCount = PreferenceUtils.getInt(getActivity(), EncodedStrings.KEY_TOOLS_TIP_COUNT, 0);
        // the guide dialog is shown for the first three taps, afterwards the tools open directly
        if (tipCount < 3) {
            PreferenceUtils.putInt(getActivity(), EncodedStrings.KEY_TOOLS_TIP_COUNT, tipCount + 1);
            new ProductSelectDialog(getActivity(), new ProductSelectDialog.Listener() {
                @Override
                public void onConfirm() {
                    goTools();
                }

                @Override
                public void close() {

                }


            }, dialogType, temp1_name).show();


        } else {

            // The banner names the tools app from AppConfig's tools info; without that info it
            // keeps its previous text.
            AppInfoBean temp = AppConfig.getInstance().getToolsInfo();
            if (temp != null) {
                tv_pm_context.setText(StringFormatUtil.format(StringDecoder.getInstance().getText(1696), temp.name));
            }
            ly_pm_context.setVisibility(View.VISIBLE);
            view_bottom.setVisibility(View.VISIBLE);
            ly_pm_context.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    goTools();
                    ly_pm_context.setVisibility(View.GONE);
                    view_bottom.setVisibility(View.GONE);
                }
            });
            // The delayed launch is posted on a Handler created on the calling thread, here the
            // main thread of the click. It also hides the banner after opening the tools.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    goTools();
                    ly_pm_context.setVisibility(View.GONE);
                    view_bottom.setVisibility(View.GONE);
                }
            }, 3000L);


        }
    }


    /**
     * Opens the tools. In direct-tools mode, with tools info present, a link built from the stored
     * token and bind id is opened. Otherwise an installed companion app receives
     * select_tools_type, and failing that an app link from the tools info is opened. With no info
     * and no installed app, nothing happens.
     */
    private void goTools() {
        AppInfoBean   bean = AppConfig.getInstance().getToolsInfo();

        if (NetworkStatus.isDirectTools() && bean != null) {
            String token = PreferenceUtils.getString(App.getInstance(), EncodedStrings.KEY_TOOLS_TOKEN, "");
            String bindId = PreferenceUtils.getString(App.getInstance(), EncodedStrings.KEY_BIND_ID, "");

            App.toolsFlag = false;
            StorageUtils.openUrl(getActivity(), AppUtils.createPosterLink(bean.l1, bean.bundleid, "2", bean.l2, "0", bindId, token));
            return;
        }

        // AppInstallChecker decides between handing over to the installed package and opening the
        // app link.
        if (AppInstallChecker.isAppInstalled(getActivity(), AppInstallChecker.getBundlePackage())) {
            AppInstallChecker.shareSimple(getActivity(), select_tools_type);
        } else if (bean != null) {
            // App.toolsFlag is cleared before each link is opened.
            App.toolsFlag = false;
            StorageUtils.openUrl(getActivity(), AppUtils.createAppLink(bean.l1, bean.bundleid, "2", bean.l2, select_tools_type));
        }
    }

    /**
     * Maps a product id to a display name whose '-' separates type and product, as the callers
     * split it. An empty id or one that matches no decoded marker returns "". The outer marker
     * picks one group of three names, and the first matching inner marker wins.
     */
    private String getGoogleSubName(String sh1) {
        if (TextUtils.isEmpty(sh1)) {
            return "";
        }

        if (sh1.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (sh1.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (sh1.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (sh1.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } else {
            if (sh1.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (sh1.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (sh1.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        }

        return "";

    }

    /**
     * Warns once per process when Play reports more than one purchase and the stored preference
     * has not turned the tip off. Confirming opens a decoded link. This method reads the
     * preference but never writes it.
     */
    private void checkUserDoubleBill() {
        if (SubscriptionManager.getInstance().getPurchases().size() > 1 && PreferenceUtils.getBoolean(getContext(), EncodedStrings.KEY_DOUBLE_BILL_TIP, true) && isShowDBDialog) {
            ConfirmDialog2 confirmDialog = new ConfirmDialog2(getActivity(), StringDecoder.getInstance().getText(1145), StringDecoder.getInstance().getText(930), StringDecoder.getInstance().getText(1147), new ConfirmDialog2.BindAccountDialogListener() {


                @Override
                public void onConfirm() {
                    ScreenUtil2.openLink(getActivity(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onCancel() {

                }
            });
            confirmDialog.show();
            confirmDialog.setContent(StringDecoder.getInstance().getText(1146));
            confirmDialog.showCloseButton();
            // Set after showing, so later visibility changes in the same process do not show the
            // dialog again.
            isShowDBDialog = false;

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            EventReporter.reportPairWithNetwork(mSource, 1);

            checkUserDoubleBill();//check for more than one subscription
            showNoSubNoticeDialog();
        }
    }

    /**
     * Shows the notice dialog when the notice is enabled and active. Locales matching either
     * decoded exclusion (a country alone, or a country with a language) only send a report. Every
     * other locale gets the NewAppDataHolder dialog. getLocaleInfo must supply a country and a
     * language, at index 0 and index 1.
     */
    private void showNoSubNoticeDialog() {

        if (AppConfig.getInstance().isNoticeEnabled()) {
            NoSubNoticeResponse.DataBean.GdNstllBean nsData = NewAppDataHolder.noticeBean;
            if (nsData != null && nsData.getStatus() != 0) {
                String[] temp = NetworkStatus.getLocaleInfo();
                if (temp != null && (temp == null || temp.length >= 2)) {
                    String loc = temp[0];
                    String lan = temp[1];
                    if (TextUtils.equals(loc, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        EventReporter.reportLaunch("" + nsData.getStatus(), loc, lan, "4");

                    } else if (TextUtils.equals(loc, StringDecoder.decode(new byte[]{}, new byte[]{}))
                            && TextUtils.equals(lan, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        EventReporter.reportLaunch("" + nsData.getStatus(), loc, lan, "4");

                    } else {

                        // The dialog receives the locale parts and the notice data so it can
                        // report and link with them.
                        new NewAppDataHolder(getActivity(), loc, lan, "5", nsData).show();

                    }
                }

            }
        }
    }

    /**
     * Switches state and tab styling to family. It does not redraw the tiles, so callers follow it
     * with setPriceShow.
     */
    private void setSelectFam() {
        productFlag = 1;
        tvFamilyTab.setBackground(mActivity.getResources().getDrawable(R.drawable.r12skip_suspended));
        tvIndividualTab.setBackground(mActivity.getResources().getDrawable(R.drawable.w1close_rendered));
        tvLabel3.setTextColor(getResources().getColor(R.color.afq));
        Drawable drawable = getResources().getDrawable(R.drawable.i10side_rigged);
        tvLabel3.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    /**
     * Switches to individual. resetProductStatus calls it on every catalog load, and the tab click
     * follows it with setPriceShow.
     */
    private void setSelectInd() {
        productFlag = 0;
        tvIndividualTab.setBackground(mActivity.getResources().getDrawable(R.drawable.r12skip_suspended));
        tvFamilyTab.setBackground(mActivity.getResources().getDrawable(R.drawable.w1close_rendered));
        tvLabel3.setTextColor(getResources().getColor(R.color.aAm));
        Drawable drawable = getResources().getDrawable(R.drawable.h0primary_operations);
        tvLabel3.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

    }

    /**
     * Derives reference prices from the weekly price. The daily price is week / 7, and the month
     * and year figures are 30 and 365 times that. With a weekly price of 7.00 the daily price is
     * 1.00, the month figure 30.00 and the year figure 365.00. A monthly price of 19.99 then gives
     * 1 - 19.99 / 30 = 0.3337, which the percent format shows as "33%", so the label reads "-33%".
     * typeTitle chooses which labels are written.
     */
    private void setDiscountPrice(String typeTitle, String priceWeek, String pricePMY) {
        try {
            // The value getCurrency derives from the weekly price is placed before each computed
            // figure.
            String defaultPrice    = AppContext.getCurrency(priceWeek);
            double priceCurrent_D  = AppContext.parsePrice(priceWeek) / 7.0;
            double priceCurrent_M  = 30.0 * priceCurrent_D;
            double priceCurrent_Y  = priceCurrent_D * 365.0;
            // The pattern always shows two decimals, so 30 is written as "30.00".
            DecimalFormat df = new DecimalFormat("##0.00");
            String        strM  = df.format(priceCurrent_M);
            String        strY  = df.format(priceCurrent_Y);
            NumberFormat percentFormat = NumberFormat.getPercentInstance();
            if (TextUtils.equals(typeTitle, StringDecoder.decode(new byte[]{}, new byte[]{}))) {

                tvIndYearOldPrice.setText(defaultPrice + strY);
                percentFormat.format(1.0 - AppContext.parsePrice(pricePMY) / priceCurrent_Y);
                tvIndYearPercentage.setText(StringDecoder.getInstance().getText(1706));
                // The year saving badge is visible only while the tab has no trial entry;
                // otherwise it keeps its place but stays hidden.
                if (g_p_trial_id == null) {
                    tvIndYearPercentage.setVisibility(View.VISIBLE);
                } else {
                    tvIndYearPercentage.setVisibility(View.INVISIBLE);
                }
            } else if (TextUtils.equals(typeTitle, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                tvIndYearOldPrice.setText(defaultPrice + strY);
                percentFormat.format(1.0 - AppContext.parsePrice(pricePMY) / priceCurrent_Y);
                tvIndYearPercentage.setText(StringDecoder.getInstance().getText(1706));
                if (g_f_trial_id == null) {
                    tvIndYearPercentage.setVisibility(View.VISIBLE);
                } else {
                    tvIndYearPercentage.setVisibility(View.INVISIBLE);
                }
            } else if (TextUtils.equals(typeTitle, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                tvIndMonthOldPrice.setText(defaultPrice + strM);
                String percentage = percentFormat.format(1.0 - AppContext.parsePrice(pricePMY) / priceCurrent_M);
                tvIndMonthPercentage.setText("-" + percentage);
            } else if (TextUtils.equals(typeTitle, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // The trial tile's struck-through reference uses the month or year figure,
                // depending on which trial period typeTitle names.
                tvIndTrialOldPrice.setText(defaultPrice + strM);
            } else if (TextUtils.equals(typeTitle, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                tvIndTrialOldPrice.setText(defaultPrice + strY);
            }
        } catch (Exception e) {
            // Parse failures are absorbed, so the labels keep their previous text.
            System.out.println();
        }

    }

    /**
     * Changes the layout's existing params in place. The layout must already have params, as an
     * inflated child does.
     */
    private void setLayoutParams(LinearLayout layout, int width, int height) {
        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        layout.setLayoutParams(layoutParams);
    }

    /**
     * The annotation lists raw resource ids while the switch matches R.id constants, so both must
     * name the same views. A view missing from the annotation never reaches this method, and a
     * listed id without a case falls to default.
     */
    @OnClick({2131363376, 2131362609, 2131363375, 2131363230, 2131362104, 2131363440, 2131362509, 2131363678,
            2131362680, 2131362364, 2131363101, 2131363189, 2131362428, 2131363128, 2131363099, 2131362344, 2131362328,
            2131362903, 2131363841, 2131363575, 2131362501, 2131363246, 2131362158, 2131362159, 2131363726, 2131363295,
            2131363480})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            // The retry button runs the refresh listener, which restores purchases and rebuilds
            // the status. It does not reload the catalog.
            case R.id.dFPE:
                if (swipeRefresh != null) {
                    swipeRefresh.autoRefresh();
                }
                break;
            // Buy taps: a catalog selection goes to buyProduct through the Google channel, and a
            // null selection (a tools tile) goes to the tools flow.
            case R.id.dPYE:
            case R.id.dolv:
            case R.id.dqij:
                if (selectTrailType != null) {
                    buyProduct(AppConfig.getInstance().googleChannel, selectTrailType.getId(), selectTrailType);
                } else {
                    selectBuyProductTools();
                }
                break;
            // Plan tiles pick the entry of the active tab: individual when productFlag is 0,
            // family otherwise.
            case R.id.djMK:
                if (productFlag == 0) {
                    selectBuyProduct("", g_p_month_id);
                } else {
                    selectBuyProduct("", g_f_month_id);
                }
                break;
            case R.id.dnqP:
                if (productFlag == 0) {
                    selectBuyProduct("", g_p_week_id);
                } else {
                    selectBuyProduct("", g_f_week_id);
                }
                break;
            case R.id.dHrK:
                if (productFlag == 0) {
                    selectBuyProduct("", one_month_id);
                } else {
                    selectBuyProduct("", one_f_month_id);
                }
                break;
            case R.id.dlrM:
                if (productFlag == 0) {
                    selectBuyProduct("", one_year_id);
                } else {
                    selectBuyProduct("", one_f_year_id);
                }
                break;
            // The cancel tap is reported before cancelSub runs its VIP check, so taps by
            // non-subscribers are counted too.
            case R.id.dLMF:
                EventReporter.reportInstallState(14, mSource, 1);
                cancelSub();
                break;
            case R.id.dGZM:
                FeedbackFragment2.jumpWhatsapp(mActivity);
                break;
            case R.id.degu:
                FeedbackFragment2.jumpTelegram(mActivity);
                break;

            // The contact link comes from preferences. When it is empty the method returns at
            // once.
            case R.id.ddXI: {
                String tempStr = PreferenceUtils.getString(getContext(), EncodedStrings.KEY_CONTACT_URL, "");
                if (TextUtils.isEmpty(tempStr)) {
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(tempStr));
                mActivity.startActivity(intent);
                break;
            }
            // Adding family members needs an account: logged-in users go to the plan detail page,
            // others to a web page.
            case R.id.ddAV:
                if (UserManager.isLogin()) {
                    PlanDetailActivity.startActivity(getActivity(), 0);
                } else {
                    ActivityLauncher.openWebPage(getActivity(), "6", "");
                }

                break;
            // The sync prompt starts the bind dialog, whose confirm verifies the subscription.
            case R.id.dcxD:
                EventReporter.reportInstallState(17, mSource, 1);
                showBindAccountDialog(getActivity(), StringDecoder.getInstance().getText(958), "1");

                break;
            // The tab switch keeps selectTrailType, so setPriceShow moves the selection to the
            // same period on the new tab.
            case R.id.diNj://individual tab
                setSelectInd();
                setPriceShow();

                break;
            case R.id.dHvx:
                if (productFlag == 0) {
                    selectBuyProduct("", g_p_year_id);
                } else {
                    selectBuyProduct("", g_f_year_id);
                }
                break;
            case R.id.dJpo://family tab
                setSelectFam();
                setPriceShow();

                break;
            case R.id.diNC:

                if (productFlag == 0) {
                    selectBuyProduct("", g_p_trial_id);
                } else {
                    selectBuyProduct("", g_f_trial_id);
                }
                break;
            // The tools trial row passes the trial key together with the trial entry of the active
            // tab.
            case R.id.dggk:

                if (productFlag == 0) {
                    selectBuyProduct(tools_trial_id, g_p_trial_id);
                } else {
                    selectBuyProduct(f_tools_id, g_f_trial_id);
                }
                break;
            // Tools tiles pass a tools key plus a fallback entry; selectBuyProduct sets the
            // selection back to null when the tools price exists.
            case R.id.dfSW:
                if (productFlag == 0) {
                    selectBuyProduct(t_tools_id, g_p_month_id);
                } else {
                    selectBuyProduct(f_tools_year_id, g_p_month_id);
                }

                break;
            case R.id.dkBO:
                if (productFlag == 0) {
                    selectBuyProduct(t_tools_week_id, g_p_month_id);
                } else {
                    selectBuyProduct(f_tools_week_id, g_p_month_id);
                }

                break;
            case R.id.dAQG:
                if (productFlag == 0) {
                    selectBuyProduct(t_tools_year_id, g_p_month_id);
                } else {
                    selectBuyProduct(f_tools_id, g_p_month_id);
                }

                break;
            case R.id.dfgF:
                if (productFlag == 0) {
                    selectBuyProduct("", one_week_id);
                } else {
                    selectBuyProduct("", one_f_week_id);
                }
                break;
            // Both arrows report the same event. The second opens detail page 1 when the
            // server-plan arrow is showing, otherwise page 0.
            case R.id.dBLR:
                EventReporter.reportInstallState(22, mSource, 1);
                PlanDetailActivity.startActivity(getActivity(), 0);
                break;
            case R.id.dBLw:
                EventReporter.reportInstallState(22, mSource, 1);
                if (iv_go_vp1.getVisibility() == View.VISIBLE) {
                    PlanDetailActivity.startActivity(getActivity(), 1);
                } else {
                    PlanDetailActivity.startActivity(getActivity(), 0);
                }

                break;
            default:
                break;

        }
    }

    /**
     * Static so that other screens can show the bind prompt. Confirming verifies the subscription
     * through BillingManager and shows a toast for failure or success.
     */
    public static void showBindAccountDialog(Context context, String message, final String type) {
        ConfirmDialog2 confirmDialog = new ConfirmDialog2(context, type, StringDecoder.getInstance().getText(948), StringDecoder.getInstance().getText(941), StringDecoder.getInstance().getText(589), new ConfirmDialog2.BindAccountDialogListener() {

            @Override
            public void onConfirm() {
                BillingManager.getInstance().verifySubscription(new BillingManager.VerifyCallback() {
                    @Override
                    public void onFailed() {
                        ToastUtil.show(StringDecoder.getInstance().getText(970));
                    }

                    @Override
                    public void onSuccess() {
                        ToastUtil.show(StringDecoder.getInstance().getText(972));
                    }
                });
            }

            @Override
            public void onCancel() {

            }
        });

        confirmDialog.show();
        confirmDialog.setContent(message);
    }


    /**
     * Non-subscribers get a toast; subscribers are sent to the category list with the source code.
     */
    private void cancelSub() {
        if (!AppConfig.getInstance().isVip()) {
            ToastUtils.showToast(mActivity, AppContext.getString(R.string.Not_subscribed));
            return;
        }
        ActivityLauncher.openCategoryList(getActivity(), mSource);
    }

    /**
     * Informational dialog whose buttons run no action of their own; singleButton hides the cancel
     * button.
     */
    private void showUserBuyStatusDialog(String msg, String title1, String title2, boolean singleButton) {
        ConfirmDialog2 confirmDialog2 = new ConfirmDialog2(getActivity(), "", title1, title2, new ConfirmDialog2.BindAccountDialogListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {

            }
        });
        confirmDialog2.show();
        confirmDialog2.setContent(msg);
        if (singleButton) {
            confirmDialog2.hideCancelButton();
        }
    }

    /**
     * Same informational dialog as the four-argument version; the tag value is accepted but not
     * used in building the dialog.
     */
    private void showUserBuyStatusDialog(String msg, String title1, String title2, String tag, boolean singleButton) {
        ConfirmDialog2 confirmDialog2 = new ConfirmDialog2(getActivity(), "", title1, title2, new ConfirmDialog2.BindAccountDialogListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {

            }
        });
        confirmDialog2.show();
        confirmDialog2.setContent(msg);
        if (singleButton) {
            confirmDialog2.hideCancelButton();
        }
    }

    /**
     * Runs the checks before a purchase, then hands off to getProductUrl or getProductUrlGoogle.
     * On the web channel the user must be logged in and the tab must match the plan type of a VIP.
     * On the Google channel the current Play purchase, the tbu, ubt and bb flags and isSameProduct
     * decide between buying at once, a confirm dialog, an account-choice dialog and an
     * informational message.
     */
    private void buyProduct(String productID, String productDetailsID, ProductCatalog.PriceData priceBean) {
        // Rapid repeated taps are dropped before any dialog or billing call.
        if (ClickGuard.isFastClick()) {
            return;
        }
        // Family purchases need a logged-in account, so the login page opens instead.
        if (productFlag == 1 && !UserManager.isLogin()) {
            ActivityLauncher.startLogin(getActivity(), "5");
            return;
        }
        // A logged-in user whose subscription is in an error state sees the error dialog instead
        // of buying.
        if (UserManager.isLogin() && UserManager.isSubError()) {
            showSubErrorDialog();
            return;
        }
        if (TextUtils.equals(productID, AppConfig.getInstance().webChannel)) {
            if (!UserManager.isLogin()) {
                ActivityLauncher.startLogin(getActivity(), "8");
                return;
            }
            if (TextUtils.isEmpty(productDetailsID)) {
                getPriceData();
            } else {
                // A VIP cannot buy across plan types: a val 1 user on the individual tab, or a val
                // 0 user on the family tab, gets an informational message.
                if (AppConfig.getInstance().isVip() && ((UserManager.getUser().val == 1 && productFlag == 0) || (UserManager.getUser().val == 0 && productFlag == 1))) {

                    showUserBuyStatusDialog(StringDecoder.getInstance().getText(961), StringDecoder.getInstance().getText(619), "", true);

                    return;
                }

                getProductUrl(productID, productDetailsID);
            }


        } else if (TextUtils.equals(productID, AppConfig.getInstance().googleChannel)) {
            // A missing entry means no catalog item is selected, so the catalog is reloaded and a
            // toast is shown.
            if (priceBean == null) {
                getPriceData();
                ToastUtil.show(AppContext.getString(R.string.no_login_google_text));
            } else {

                Purchase pm            = SubscriptionManager.getInstance().getCurrentPurchase();
                // A logged-out user skips every account check and buys at once.
                if (UserManager.isLogin()) {
                    if (pm != null) {
                        // With a current Play purchase the flags choose the path. tbu with ubt
                        // compares the selected id with both the local product and the server pid.
                        // tbu alone offers a choice between the user's two accounts. ubt alone
                        // runs the same comparisons. Neither buys at once.
                        if (UserManager.getUser().tbu) {
                            if (UserManager.getUser().ubt) {
                                // bb set on a fully bound user allows buying directly.
                                if (UserManager.getUser().bb) {
                                    getProductUrl(productID, priceBean);
                                } else if (TextUtils.equals(pm.getProducts().get(0), priceBean.getId()) && isSameProduct(priceBean.getId())) {
                                    showUserBuyStatusDialog(StringDecoder.getInstance().getText(957), StringDecoder.getInstance().getText(619), "", "3", true);

                                } else if (TextUtils.equals(pm.getProducts().get(0), priceBean.getId()) && !isSameProduct(priceBean.getId())) {
                                    if (TextUtils.equals(UserManager.getUser().shelf, "1")) {
                                        showUserBuyStatusDialog(StringDecoder.getInstance().getText(955), StringDecoder.getInstance().getText(619), "", true);

                                    } else if (TextUtils.equals("401", UserManager.getUser().app_id)) {
                                        showUserBuyStatusDialog(StringDecoder.getInstance().getText(956), StringDecoder.getInstance().getText(619), "", true);

                                    } else {
                                        showUserBuyStatusDialog(StringFormatUtil.format(StringDecoder.getInstance().getText(953), UserManager.getUser().app_name), StringDecoder.getInstance().getText(619), "", true);

                                    }
                                } else if (!TextUtils.equals(pm.getProducts().get(0), priceBean.getId()) && isSameProduct(priceBean.getId())) {
                                    ConfirmDialog2 confirmDialog = new ConfirmDialog2(getActivity(), "", StringDecoder.getInstance().getText(942), StringDecoder.getInstance().getText(589), new ConfirmDialog2.BindAccountDialogListener() {
                                        @Override
                                        public void onConfirm() {
                                            getProductUrl(productID, priceBean);
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                                    confirmDialog.show();
                                    confirmDialog.setContent(StringFormatUtil.format(StringDecoder.getInstance().getText(954), getGoogleSubName(priceBean.getId())));

                                } else if (!TextUtils.equals(pm.getProducts().get(0), priceBean.getId()) && !isSameProduct(priceBean.getId())) {
                                    ConfirmDialog2 confirmDialog = new ConfirmDialog2(getActivity(), "", StringDecoder.getInstance().getText(942), StringDecoder.getInstance().getText(589), new ConfirmDialog2.BindAccountDialogListener() {
                                        @Override
                                        public void onConfirm() {
                                            getProductUrl(productID, priceBean);
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                                    confirmDialog.show();
                                    if (TextUtils.equals(UserManager.getUser().shelf, "1")) {
                                        confirmDialog.setContent(StringDecoder.getInstance().getText(951));

                                    } else if (TextUtils.equals("401", UserManager.getUser().app_id)) {
                                        confirmDialog.setContent(StringDecoder.getInstance().getText(952));

                                    } else {
                                        confirmDialog.setContent(StringFormatUtil.format(StringDecoder.getInstance().getText(959), UserManager.getUser().app_name));

                                    }
                                }
                            } else {

                                // The chosen account's id is passed to the offer flow: uid for the
                                // first choice, brand_uid for the second.
                                AccountChoiceDialog accountChoiceDialog = new AccountChoiceDialog(getActivity(), "", UserManager.getUser().brand_mail,
                                        UserManager.getUser().email, StringDecoder.getInstance().getText(589), new AccountChoiceDialog.OnChooseListener() {
                                    @Override
                                    public void onChooseFirst() {
                                        getProductUrlGoogle(priceBean, UserManager.getUser().uid);
                                    }

                                    @Override
                                    public void onChooseSecond() {
                                        getProductUrlGoogle(priceBean, UserManager.getUser().brand_uid);
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                                accountChoiceDialog.show();
                                accountChoiceDialog.setContent(StringDecoder.getInstance().getText(960));
                            }
                        } else if (UserManager.getUser().ubt) {
                            if (TextUtils.equals(pm.getProducts().get(0), priceBean.getId()) && isSameProduct(priceBean.getId())) {
                                showUserBuyStatusDialog(StringDecoder.getInstance().getText(957), StringDecoder.getInstance().getText(619), "", "3", true);

                            } else if (TextUtils.equals(pm.getProducts().get(0), priceBean.getId()) && !isSameProduct(priceBean.getId())) {
                                if (TextUtils.equals(UserManager.getUser().shelf, "1")) {
                                    showUserBuyStatusDialog(StringDecoder.getInstance().getText(955), StringDecoder.getInstance().getText(619), "", true);

                                } else if (TextUtils.equals("401", UserManager.getUser().app_id)) {
                                    showUserBuyStatusDialog(StringDecoder.getInstance().getText(956), StringDecoder.getInstance().getText(619), "", true);

                                } else {
                                    showUserBuyStatusDialog(StringFormatUtil.format(StringDecoder.getInstance().getText(953), UserManager.getUser().app_name), StringDecoder.getInstance().getText(619), "", true);

                                }
                            } else if (!TextUtils.equals(pm.getProducts().get(0), priceBean.getId()) && isSameProduct(priceBean.getId())) {
                                ConfirmDialog2 confirmDialog = new ConfirmDialog2(getActivity(), "", StringDecoder.getInstance().getText(942), StringDecoder.getInstance().getText(589), new ConfirmDialog2.BindAccountDialogListener() {
                                    @Override
                                    public void onConfirm() {
                                        getProductUrl(productID, priceBean);
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                                confirmDialog.show();
                                confirmDialog.setContent(StringFormatUtil.format(StringDecoder.getInstance().getText(954), getGoogleSubName(priceBean.getId())));

                            } else if (!TextUtils.equals(pm.getProducts().get(0), priceBean.getId()) && !isSameProduct(priceBean.getId())) {
                                ConfirmDialog2 confirmDialog = new ConfirmDialog2(getActivity(), "", StringDecoder.getInstance().getText(942), StringDecoder.getInstance().getText(589), new ConfirmDialog2.BindAccountDialogListener() {
                                    @Override
                                    public void onConfirm() {
                                        getProductUrl(productID, priceBean);
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                                confirmDialog.show();
                                if (TextUtils.equals(UserManager.getUser().shelf, "1")) {
                                    confirmDialog.setContent(StringDecoder.getInstance().getText(951));

                                } else if (TextUtils.equals("401", UserManager.getUser().app_id)) {
                                    confirmDialog.setContent(StringDecoder.getInstance().getText(952));

                                } else {
                                    confirmDialog.setContent(StringFormatUtil.format(StringDecoder.getInstance().getText(959), UserManager.getUser().app_name));

                                }
                            }
                        } else {
                            // A purchase bound neither locally nor on the server does not block a
                            // new one.
                            getProductUrl(productID, priceBean);
                        }

                    } else if (BillingManager.getInstance().hasCachedPurchase()) {
                        // No current Play purchase, but BillingManager holds a cached one. A
                        // non-empty stored bind id without the decoded marker allows buying;
                        // otherwise a server-bound user gets the same-product or store-specific
                        // message.
                        String sharedid = PreferenceUtils.getString(App.getInstance(), EncodedStrings.KEY_BIND_ID, "");
                        if (!TextUtils.isEmpty(sharedid) && (TextUtils.isEmpty(sharedid) || !sharedid.contains(StringDecoder.decode(new byte[]{}, new byte[]{})))) {
                            getProductUrl(productID, priceBean);
                        } else if (UserManager.getUser().ubt) {
                            if (isSameProduct(priceBean.getId())) {
                                showUserBuyStatusDialog(StringDecoder.getInstance().getText(957), StringDecoder.getInstance().getText(619), "", "3", true);

                            } else if (TextUtils.equals(UserManager.getUser().shelf, "1")) {
                                showUserBuyStatusDialog(StringDecoder.getInstance().getText(961), StringDecoder.getInstance().getText(619), "", true);

                            } else if (TextUtils.equals("401", UserManager.getUser().app_id)) {
                                showUserBuyStatusDialog(StringFormatUtil.format(StringDecoder.getInstance().getText(962), getGoogleSubName(priceBean.getId())), StringDecoder.getInstance().getText(619), "", true);

                            } else {
                                showUserBuyStatusDialog(StringFormatUtil.format(StringDecoder.getInstance().getText(963), getGoogleSubName(priceBean.getId()), UserManager.getUser().app_name), StringDecoder.getInstance().getText(619), "", true);

                            }
                        } else {
                            getProductUrl(productID, priceBean);
                        }
                    } else if (UserManager.getUser().ubt) {
                        // No local or cached purchase but the server reports a binding: the user
                        // gets an informational message, chosen by same product, shelf or app_id,
                        // instead of a purchase.
                        if (isSameProduct(priceBean.getId())) {
                            showUserBuyStatusDialog(StringDecoder.getInstance().getText(957), StringDecoder.getInstance().getText(619), "", "3", true);

                        } else if (TextUtils.equals(UserManager.getUser().shelf, "1")) {
                            showUserBuyStatusDialog(StringDecoder.getInstance().getText(961), StringDecoder.getInstance().getText(619), "", true);

                        } else if (TextUtils.equals("401", UserManager.getUser().app_id)) {
                            showUserBuyStatusDialog(StringFormatUtil.format(StringDecoder.getInstance().getText(962), getGoogleSubName(priceBean.getId())), StringDecoder.getInstance().getText(619), "", true);

                        } else {
                            showUserBuyStatusDialog(StringFormatUtil.format(StringDecoder.getInstance().getText(963), getGoogleSubName(priceBean.getId()), UserManager.getUser().app_name), StringDecoder.getInstance().getText(619), "", true);

                        }
                    } else {
                        getProductUrl(productID, priceBean);
                    }
                } else {
                    // Not logged in: purchase at once.
                    getProductUrl(productID, priceBean);

                }
            }


        }

    }

    /**
     * Restores purchases first, then launches the offer flow for the given account id, whatever
     * the restore result. A restore failure stops here with no message, and unlike getProductUrl
     * no purchase event is reported.
     */
    private void getProductUrlGoogle(final ProductCatalog.PriceData priceBean, String uid) {
        verifySp(new BillingManager2.VerifyCallback() {
            @Override
            public void onResult(boolean isSuccess) {

                BillingManager2.getInstance().launchBillingFlowForOffer(getActivity(), "", priceBean, uid, new BillingCallback() {
                    @Override
                    public void onSuccess(Object t) {

                    }


                    @Override
                    public void onFailure(Object msg) {

                    }
                });
            }

            @Override
            public void onError(String msg) {

            }
        });

    }

    /**
     * Works out an analytics bill type, reports the purchase attempt, then launches billing. The
     * type starts at "7". A string id is classed by decoded markers. A catalog entry is "9" for
     * either trial. Otherwise its id marker and pType decide: "1" gives "20", "21" or "19", and
     * other values give "2" or "3", with the third marker keeping "7". So an entry matching the
     * first marker with pType "1" reports "20", and the same with pType "0" reports "2".
     */
    private void getProductUrl(final String productID, final Object productDetailsID) {
        String billType = "7";
        if (productDetailsID instanceof String) {

            String sku = (String) productDetailsID;
            if (sku.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                billType = "2";
            } else if (sku.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                billType = "3";
            } else if (!sku.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                billType = "";
            }

        } else if (!(productDetailsID instanceof ProductCatalog.PriceData)) {
            // An argument that is neither a string nor a catalog entry clears the type.
            billType = "";
        } else if (productDetailsID == g_p_trial_id || productDetailsID == g_f_trial_id) {
            billType = "9";
        } else {
            ProductCatalog.PriceData newP = (ProductCatalog.PriceData) productDetailsID;
            if (newP.getId().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                if (TextUtils.equals("1", newP.getpType())) {
                    billType = "20";
                } else
                    billType = "2";
            } else if (newP.getId().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                if (TextUtils.equals("1", newP.getpType())) {
                    billType = "21";
                } else
                    billType = "3";
            } else if (newP.getId().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                if (TextUtils.equals("1", newP.getpType())) {
                    billType = "19";
                }
            } else {
                billType = "";
            }
        }
        // The current selection overrides the type when its cntNew carries the decoded marker:
        // "35" when its id contains "year", "34" when it contains "month".
        if (selectTrailType != null && !TextUtils.isEmpty(selectTrailType.getCntNew()) && selectTrailType.getCntNew().contains(StringDecoder.decode(new byte[]{}, new byte[]{})) && !TextUtils.isEmpty(selectTrailType.getId())) {
            if (selectTrailType.getId().contains("year")) {
                billType = "35";
            } else if (selectTrailType.getId().contains("month")) {
                billType = "34";
            }

        }

        // The plan family in the report: "1" for individual, "3" for family.
        String strxj = productFlag == 0 ? "1" : "3";

        EventReporter.reportTaskResult(billType, mSource, strxj, TextUtils.equals(productID, AppConfig.getInstance().googleChannel) ? "1" : "2",
                TextUtils.equals(productID, AppConfig.getInstance().googleChannel) ? "1" : "2");
        // Google purchases launch without a callback. The web channel shows a spinner that either
        // result removes, with a toast on failure.
        if (TextUtils.equals(productID, AppConfig.getInstance().googleChannel)) {
            BillingManager2.getInstance().launchBillingFlow(getActivity(), productID, productDetailsID, null);
        } else {

            showProgressDialog();
            BillingManager2.getInstance().launchBillingFlow(getActivity(), productID, productDetailsID, new BillingCallback() {
                @Override
                public void onSuccess(Object t) {
                    dismissProgressDialog();
                }


                @Override
                public void onFailure(Object msg) {
                    dismissProgressDialog();
                    ToastUtil.show(StringDecoder.getInstance().getText(1266));
                }
            });
        }
    }

    /**
     * Tells whether a product id counts as the user's server product, pid. An empty pid is never a
     * match and equal ids always are. If the product id carries the first decoded marker, an exact
     * match is needed; a pid carrying it matches nothing else. Otherwise both ids are compared by
     * pairs of decoded period markers.
     */
    private boolean isSameProduct(String productID) {

        String sku = UserManager.getUser().pid;
        if (TextUtils.isEmpty(sku)) {
            return false;
        }
        if (TextUtils.equals(productID, sku)) {
            return true;
        }

        if (productID.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (sku.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return TextUtils.equals(productID, sku);
            }
            return false;
        }
        if (sku.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return false;
        }
        if (productID.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && sku.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }
        if (productID.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && sku.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }
        return productID.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && sku.contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns when the fragment has no activity; confirming opens the plan detail page.
     */
    private void showSubErrorDialog() {
        if (getActivity() == null) {
            return;
        }
        new SubErrorDialog(getActivity(), new SubErrorDialog.Listener() {
            @Override
            public void onConfirm() {
                PlanDetailActivity.startActivity(getActivity(), 0);
            }

            @Override
            public void onCancel() {

            }
        }).show();


    }

    @Override
    protected Subscription subscribeEvents() {

        return RxBus.getDefault().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
            @Override
            public void call(Object event) {
                // The three billing events share one handler, compared by equals against the
                // ServerUrls constants.
                if (event != null && (event.equals(ServerUrls.EVENT_BILLING_UPDATE) || event.equals(ServerUrls.EVENT_BILLING_RESTORE) || event.equals(ServerUrls.EVENT_BILLING_VERIFY))) {

                    verifySp(new BillingManager2.VerifyCallback() {
                        @Override
                        public void onResult(boolean isSuccess) {
                            ShareUtils.fetchStatusText(App.getInstance());
                            getPriceData();
                            // The bind prompt needs a current Play purchase, a logged-in user and
                            // neither tbu nor ubt set.
                            if (SubscriptionManager.getInstance().getCurrentPurchase() != null && UserManager.isLogin() && (!UserManager.getUser().tbu && !UserManager.getUser().ubt)) {
                                //a subscription exists but it is bound neither locally (tbu) nor on the server (ubt)
                                showBindAccountDialog(getActivity(), StringDecoder.getInstance().getText(969), "2");

                            }

                        }

                        @Override
                        public void onError(String t) {

                        }
                    });
                } else if (event instanceof GuideEvent) {
                    // A guide event restores without a callback. Flag 0 opens the code gift once,
                    // guarded by a stored first-time flag. The cast requires the host to be
                    // MainActivity2.
                    verifySp(null);
                    if (getActivity() != null && ((GuideEvent) event).flag == 0 && PreferenceUtils.getBoolean(App.getInstance(), EncodedStrings.KEY_CODE_GIFT_FIRST, true)) {
                        PreferenceUtils.putBoolean(App.getInstance(), EncodedStrings.KEY_CODE_GIFT_FIRST, false);
                        ((MainActivity2) getActivity()).onCodeGiftClick();
                    }
                    // Logged-out users are also sent to web page "28" after the guide.
                    if (!UserManager.isLogin() && getActivity() != null) {
                        ActivityLauncher.openWebPage(getActivity(), "28", "");
                    }

                } else if (event instanceof AutoRefreshEvent) {
                    // Starts the refresh animation, which runs the refresh listener and so a
                    // restore.
                    swipeRefresh.autoRefresh();
                } else if (event instanceof UserInfoEvent) {
                    setSubStatus();
                } else if (event instanceof SubscriptionRefreshEvent) {
                    // The family guide prompt is shown only the first time; its action reveals the
                    // family tab dot.
                    if (PreferenceUtils.getBoolean(App.getInstance(), EncodedStrings.KEY_FAMILY_GUIDE_FIRST, true)) {
                        PreferenceUtils.putBoolean(App.getInstance(), EncodedStrings.KEY_FAMILY_GUIDE_FIRST, false);
                        new ActionPromptDialog(getActivity(), new ActionPromptDialog.ActionListener() {
                            @Override
                            public void onAction() {
                                if (view_fam_dot != null) {
                                    view_fam_dot.setVisibility(View.VISIBLE);
                                }

                            }
                        }).show();
                    }


                } else if (event instanceof String) {
                    String flag = (String) event;
                    if (TextUtils.equals(flag, EncodedStrings.EVENT_PRICE_REFRESH)) {
                        getPriceData();
                    } else if (TextUtils.equals(flag, EncodedStrings.EVENT_PRICE_REFRESH_VISIBLE) && getUserVisibleHint()) {
                        // The visible-only refresh event reloads prices only while this page is
                        // the visible one.
                        getPriceData();
                    }
                }
            }
        }).subscribe(RxBus.errorAction());
    }

    @Override
    protected void lazyLoad() {
        if (viewCreated && !load) {
            getPriceData();
            setSubStatus();

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 500 with the user now logged in resumes the tools flow for the
        // tile that is still selected.
        if (requestCode == 500 && UserManager.isLogin()) {
            selectBuyProductTools();
        }


    }
}
