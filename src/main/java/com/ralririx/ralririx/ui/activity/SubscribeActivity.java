/*
 * Shows a subscription page with family plans (week, month, year and an optional trial) and
 * one-time plans, lets the user pick a plan and a payment line, and starts the purchase. onCreate
 * reads the source code, then initView sets the fixed texts and the pull-to-refresh listener, and
 * getPriceData loads the catalog through BillingManager2. A successful load runs setFinalShowData,
 * then resetProductStatus, which caches the PriceData objects in setProductValue before
 * setPriceShow fills the prices and preselects a plan through selectBuyProduct. The buy button
 * hands the selection in selectTrailType to buyProduct, which checks the login and purchase state
 * and then either shows a dialog or launches a billing flow. Refreshes and bus events call
 * verifySp to restore purchases; payLine, selectTrailType and productBean are the state these
 * steps share.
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
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.billingclient.api.Purchase;
import com.ralririx.ralririx.R;
import com.ralririx.ralririx.base.BaseActivity;
import com.ralririx.ralririx.billing.BillingManager2;
import com.ralririx.ralririx.billing.BillingCallback;
import com.ralririx.ralririx.billing.SubscriptionManager;
import com.ralririx.ralririx.core.manager.config.AppConfig;
import com.ralririx.ralririx.core.user.UserManager;
import com.ralririx.ralririx.data.bean.ProductCatalog.BuyUser;
import com.ralririx.ralririx.data.bean.ProductCatalog.Data;
import com.ralririx.ralririx.data.bean.ProductCatalog.PriceData;
import com.ralririx.ralririx.data.event.VerifyPurchaseEvent;
import com.ralririx.ralririx.data.event.RefreshPriceEvent;
import com.ralririx.ralririx.ui.dialogs.ConfirmDialog2;
import com.ralririx.ralririx.ui.dialogs.AccountChoiceDialog;
import com.ralririx.ralririx.ui.dialogs.SubErrorDialog;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.ralririx.ralririx.util.StringResources;
import com.ralririx.ralririx.util.NumberFormatter;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.RxBus;
import com.ralririx.ralririx.util.ClickUtil;
import com.ralririx.ralririx.util.Navigator;
import com.ralririx.ralririx.util.ActivityLauncher;
import com.ralririx.ralririx.util.ResourceUtil;
import com.ralririx.ralririx.util.SpanUtils;
import com.ralririx.ralririx.core.util.ToastUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import com.ralririx.ralririx.util.StringDecoder;

public class SubscribeActivity extends BaseActivity {
    @BindView(R.id.ddOe)
    IconImageView iv_g;
    @BindView(R.id.dfsv)
    IconImageView iv_s_logo;
    @BindView(R.id.ddro)
    IconImageView iv_p;
    @BindView(R.id.dGBa)
    TextView tv_title;
    @BindView(R.id.dmGp)
    TextView tv_one_month_title;
    @BindView(R.id.dmKn)
    TextView tv_one_month_price;
    //单品一周
    @BindView(R.id.dLKY)
    TextView tv_one_week_title;
    @BindView(R.id.dEgU)
    TextView tv_one_week_price;
    //单品一年
    @BindView(R.id.dJyu)
    TextView tv_one_year_title;
    @BindView(R.id.dfXw)
    TextView tv_one_year_price;
    @BindView(R.id.dAEw)
    TextView tv_no_sub_notice_1;
    @BindView(R.id.dAfe)
    TextView tv_no_sub_notice_2;
    //家庭一周
    @BindView(R.id.dMDS)
    TextView tvIndWeekTitle;
    @BindView(R.id.diVF)
    TextView tvIndWeekPrice;
    //家庭一月
    @BindView(R.id.dIrX)
    TextView tvIndMonthTitle;
    @BindView(R.id.dcZP)
    TextView tvIndMonthPrice;
    @BindView(R.id.ddyT)
    TextView tvIndMonthOldPrice;
    @BindView(R.id.deGb)
    TextView tvIndMonthPercentage;
    //家庭一年
    @BindView(R.id.daaz)
    TextView tvIndYearTitle;
    @BindView(R.id.dNDs)
    TextView tvIndYearPrice;
    @BindView(R.id.dEAF)
    TextView tvIndYearOldPrice;
    @BindView(R.id.dCKx)
    TextView tvIndYearPercentage;
    @BindView(R.id.dMMY)
    TextView tvIndTrialPrice;
    //家庭试用
    @BindView(R.id.dkfx)
    TextView tvIndTrialTitle;
    @BindView(R.id.dnee)
    TextView tvIndTrialOldPrice;
    @BindView(R.id.dHXv)
    TextView t1;
    @BindView(R.id.dHWQ)
    TextView t2;
    @BindView(R.id.dHxC)
    TextView t3;
    @BindView(R.id.dHwa)
    TextView t4;
    @BindView(R.id.dHWK)
    TextView t5;
    @BindView(R.id.dHUZ)
    TextView t6;
    /**
     * Description line under the plan list; selectBuyProduct rewrites it for each selection and
     * makes it INVISIBLE for one-time plans and for the PayPal line, so the layout keeps its
     * space.
     */
    @BindView(R.id.dfQL)
    TextView tv_product_current_des;
    @BindView(R.id.deUo)
    LinearLayout ll_one_week;
    @BindView(R.id.dhgN)
    LinearLayout ll_one_month;
    @BindView(R.id.dkOk)
    LinearLayout ll_one_year;
    @BindView(R.id.dLXT)
    LinearLayout llIndWeek;
    @BindView(R.id.diqp)
    LinearLayout llIndMonth;
    @BindView(R.id.dhlP)
    LinearLayout llIndYear;
    @BindView(R.id.dDMw)
    LinearLayout llIndTrial;
    /**
     * Trial badge; its background switches between the unselected and selected drawables together
     * with the trial row in selectBuyProduct.
     */
    @BindView(R.id.dEtj)
    FrameLayout tv_ind_flag_trail;
    @BindView(R.id.dDYy)
    RelativeLayout r_pay_google;
    @BindView(R.id.dKrF)
    RelativeLayout r_pay_pal;
    @BindView(R.id.dihy)
    RadioButton rb_google;
    @BindView(R.id.dGzb)
    RadioButton rb_paypal;
    /**
     * Buy button; its text is rebuilt on every selection as a label followed by the price text of
     * the selected row.
     */
    @BindView(R.id.dowF)
    TextView btn_buy_p;
    @BindView(R.id.dEzW)
    TextView btn_retry;
    @BindView(R.id.dcwE)
    LinearLayout llNoSub;
    @BindView(R.id.dHgY)
    RelativeLayout ll_product;
    /**
     * Retry frame shown in place of the product list whenever loading or rendering prices fails.
     */
    @BindView(R.id.dGgZ)
    FrameLayout ll_product_retry;

    @BindView(R.id.dcmj)
    NestedScrollView scroll_view;
    /**
     * Pull-to-refresh container; its listener only restores purchases through verifySp, and
     * verifySp ends the refresh on success and on failure.
     */
    @BindView(R.id.dlYA)
    SmartRefreshLayout swipeRefresh;

    /**
     * Entry source read from the intent in onCreate, replacing this default with 0 when the extra
     * is missing; it is passed to the page-show and pay-click reports, and a value of 7 skips the
     * page-show report.
     */
    private int mSource = 1;
    /**
     * Family plans for the Google line, taken from the catalog in setProductValue;
     * selectBuyProduct and getProductUrl compare against these objects by reference, not by
     * content.
     */
    private PriceData g_f_week_id;
    private PriceData g_f_month_id;
    private PriceData g_f_year_id;
    /**
     * Trial plan; it is assigned only in setFamilyPriceShow, and only when the catalog's trial has
     * its show flag set to "1".
     */
    private PriceData g_f_trial_id;
    /**
     * Currently selected plan, read by the buy button; it is null after resetProductStatus, and
     * while it is null a press on the buy button does nothing.
     */
    private PriceData selectTrailType;
    /**
     * Family product id strings, set by setProductValue only when the catalog has a data1 family
     * block; on the PayPal line selectBuyProduct matches rows by these strings.
     */
    private String f_week_id,f_month_id,f_year_id, f_trial_id,mtID;
    /**
     * One-time plans from the catalog; when the year entry is missing, setFamilyPriceShow hides
     * all three one-time rows.
     */
    private PriceData one_f_week_id;
    private PriceData one_f_month_id;
    private PriceData one_f_year_id;
    /**
     * Last catalog loaded by getPriceData; every rendering method returns early while it is null.
     */
    private Data productBean;
    /**
     * Payment line: 0 selects the Google pay type on the buy button and 1 the PayPal pay type.
     */
    private int payLine = 0;
    /**
     * Regular price text inserted into the trial description; setFamilyPriceShow builds it from
     * the matching regular plan's price.
     */
    String indTrailOldPrice = "";

    @Override
    protected int getLayoutId() {
        return R.layout.y25list_insets;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // initView runs before getPriceData so that the default texts and the refresh listener
        // already exist when the load callbacks write prices and titles.
        super.onCreate(savedInstanceState);
        // The extra key is the same call as the one startActivity uses to put the source, so the
        // two must stay in step.
        mSource = getIntent().getIntExtra(StringResources.decrypt(new byte[]{}, new byte[]{}), 0);
        if(mSource!=7){
            EventReporter.reportPageShow(mSource, 3);
        }
        initView();
        // Loads the catalog, or shows the no-subscription notice when subscriptions are closed.
        getPriceData();
    }

    @Override
    protected String pageName() {
        // No page name is supplied for this screen.
        return null;
    }

    @OnClick({R.id.deUo, R.id.dhgN, R.id.diqp, R.id.dkOk, R.id.dLXT, R.id.dDMw, R.id.dhlP, R.id.dowF, R.id.dDYy, R.id.dKrF, R.id.dEzW,R.id.dLcP})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.deUo:
                // One-time rows pass the family id strings, so on the PayPal line they highlight
                // and set the same ids as the matching family rows.
                selectBuyProduct(f_week_id, one_f_week_id);
                break;
            case R.id.dhgN:
                selectBuyProduct(f_month_id, one_f_month_id);
                break;
            case R.id.dkOk:
                selectBuyProduct(f_year_id, one_f_year_id);
                break;
            case R.id.dLXT:
                selectBuyProduct(f_week_id, g_f_week_id);
                break;
            case R.id.diqp:
                selectBuyProduct(f_month_id, g_f_month_id);
                break;
            case R.id.dhlP:
                selectBuyProduct(f_year_id, g_f_year_id);
                break;
            case R.id.dDMw:
                selectBuyProduct(f_trial_id, g_f_trial_id);
                break;
            case R.id.dowF:
                // Nothing happens until a plan is selected. The id string is used by the PayPal
                // path and the PriceData object by the Google path.
                if(selectTrailType!=null){
                    buyProduct(payLine==0?AppConfig.getInstance().googlePayType:AppConfig.getInstance().paypalPayType,selectTrailType.getId(),selectTrailType);
                }
                break;
            case R.id.dDYy:
                // The page is redrawn only when the line actually changes; setPriceShow then maps
                // the current selection onto the plans of the new line.
                if (payLine != 0) {
                    payLine = 0;
                    rb_google.setChecked(true);
                    rb_paypal.setChecked(false);
                    setPriceShow(payLine);
                }
                break;
            case R.id.dKrF:
                if (payLine != 1) {
                    payLine = 1;
                    rb_google.setChecked(false);
                    rb_paypal.setChecked(true);
                    setPriceShow(payLine);
                }
                break;
            case R.id.dEzW:
                // autoRefresh fires the listener set in initView, which restores purchases; it
                // does not reload prices by itself.
                if(swipeRefresh!=null){
                    swipeRefresh.autoRefresh();
                }
                break;
            case R.id.dLcP:
                finish();
                break;
        }
    }

    @Override
    public void setViewText() {
        iv_s_logo.setMyImageDrawable(83);
        iv_g.setMyImageDrawable(207);
        iv_p.setMyImageDrawable(24);
    }

    /**
     * Decides how a purchase proceeds. A fast repeat click is dropped, and a logged-in user with a
     * subscription error gets the error dialog. PayPal requires login and a non-empty id. On the
     * Google line, a missing plan reloads prices. A user who is not logged in buys directly. A
     * logged-in user is checked against the current Play purchase and the user's tbu, ubt and bb
     * flags, which decide between buying directly, a confirm dialog, an account choice, or an
     * informational dialog that blocks the purchase.
     */
    private void buyProduct(String payType, String productId, PriceData fTrialId) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        if (UserManager.isLogin() && UserManager.hasSubError()) {
            showSubErrorDialog();
            return;
        }
        if (TextUtils.equals(payType, AppConfig.getInstance().paypalPayType)) {
            //PayPal支付
            if (!UserManager.isLogin()) {
                // A PayPal purchase needs an account, so the user is sent to login with the "8"
                // source and the purchase is not resumed here.
                ActivityLauncher.startLogin(this, "8");
                return;
            }
            // An empty id means the prices are not loaded yet, so they are reloaded instead of
            // paying.
            if(TextUtils.isEmpty(productId)){
                getPriceData();
            }else {
                getProductUrl(payType, productId);
            }
        } else if (TextUtils.equals(payType, AppConfig.getInstance().googlePayType)) {
            // A null plan also means the prices are missing; they are reloaded and a toast is
            // shown.
            if (fTrialId == null) {
                getPriceData();
                ToastUtil.show(ResourceUtil.getString(R.string.no_login_google_text));
                return;
            }
            // May be null. The null case is handled in the "not purchased" branch further down.
            Purchase purchase = SubscriptionManager.getInstance().getCurrentPurchase();
            if (UserManager.isLogin()) {
                //谷歌支付
                if (purchase != null) {
                    // When tbu is set, the purchase checks only run while ubt is set; otherwise
                    // the user is offered a choice between two accounts.
                    if (UserManager.getUser().tbu) {
                        if (UserManager.getUser().ubt) {
                            // With bb set, the purchase goes ahead without the comparison checks
                            // below.
                            if (UserManager.getUser().bb) {
                                getProductUrl(payType, fTrialId);
                            } else {
                                // The four conditions cross two tests: whether the first product
                                // of the Play purchase equals the chosen id, and whether
                                // isSameProduct matches the user's stored pid. Exactly one of the
                                // four branches runs. Only the first product in the purchase is
                                // compared.
                                if (TextUtils.equals(purchase.getProducts().get(0), fTrialId.getId()) && isSameProduct(fTrialId.getId())) {
                                    // Same Play product and same stored plan: a single-button
                                    // notice, and no purchase is made.
                                    showUserBuyStatusDialog(StringResources.getInstance().getString(957), StringResources.getInstance().getString(619), "", true);
                                } else if (TextUtils.equals(purchase.getProducts().get(0), fTrialId.getId()) && !isSameProduct(fTrialId.getId())) {
                                    // Same Play product under a different stored plan: the notice
                                    // text depends on shelf being "1", then on app_id being "401",
                                    // and otherwise it includes app_name.
                                    if (TextUtils.equals(UserManager.getUser().shelf, "1")) {
                                        showUserBuyStatusDialog(StringResources.getInstance().getString(955), StringResources.getInstance().getString(619), "", true);
                                    } else if (TextUtils.equals("401", UserManager.getUser().app_id)) {
                                        showUserBuyStatusDialog(StringResources.getInstance().getString(956), StringResources.getInstance().getString(619), "", true);
                                    } else {
                                        showUserBuyStatusDialog(NumberFormatter.format(StringResources.getInstance().getString(953), UserManager.getUser().app_name), StringResources.getInstance().getString(619), "", true);
                                    }
                                } else if (!TextUtils.equals(purchase.getProducts().get(0), fTrialId.getId()) && isSameProduct(fTrialId.getId())) {
                                    // Different Play product but a matching stored plan: only
                                    // confirming the dialog starts the purchase, and cancelling
                                    // does nothing.
                                    ConfirmDialog2 confirmDialog = new ConfirmDialog2(SubscribeActivity.this, "", StringDecoder.getInstance().getString(942), StringDecoder.getInstance().getString(589), new ConfirmDialog2.BindAccountDialogListener() {
                                        @Override
                                        public void onCancel() {

                                        }

                                        @Override
                                        public void onConfirm() {
                                            getProductUrl(payType, fTrialId);
                                        }
                                    });
                                    confirmDialog.show();
                                    // The content is set after show(), and it names the chosen
                                    // plan through getGoogleSubName.
                                    confirmDialog.setContent(NumberFormatter.format(StringResources.getInstance().getString(954), getGoogleSubName(fTrialId.getId())));
                                } else if (!TextUtils.equals(purchase.getProducts().get(0), fTrialId.getId()) && !isSameProduct(fTrialId.getId())) {
                                    // Different Play product and a different stored plan: a
                                    // confirm dialog whose content is chosen by shelf, app_id or
                                    // app_name, as in the notice above.
                                    ConfirmDialog2 confirmDialog = new ConfirmDialog2(SubscribeActivity.this, "", StringDecoder.getInstance().getString(942), StringDecoder.getInstance().getString(589), new ConfirmDialog2.BindAccountDialogListener() {
                                        @Override
                                        public void onCancel() {

                                        }

                                        @Override
                                        public void onConfirm() {
                                            getProductUrl(payType, fTrialId);
                                        }
                                    });
                                    confirmDialog.show();
                                    if (TextUtils.equals(UserManager.getUser().shelf, "1")) {
                                        confirmDialog.setContent(StringResources.getInstance().getString(951));
                                    } else if (TextUtils.equals("401", UserManager.getUser().app_id)) {
                                        confirmDialog.setContent(StringResources.getInstance().getString(952));
                                    } else {
                                        confirmDialog.setContent(NumberFormatter.format(StringResources.getInstance().getString(959), UserManager.getUser().app_name));
                                    }
                                }
                            }

                        } else {
                            // Offers brand_mail and email as the two choices; the first buys for
                            // uid and the second for brand_uid, both through getProductUrlGoogle.
                            AccountChoiceDialog inputDialog = new AccountChoiceDialog(SubscribeActivity.this, "", UserManager.getUser().brand_mail,UserManager.getUser().email, StringDecoder.getInstance().getString(589), new AccountChoiceDialog.OnChooseListener() {
                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onChooseFirst() {
                                    getProductUrlGoogle(fTrialId,UserManager.getUser().uid);
                                }

                                @Override
                                public void onChooseSecond() {
                                    getProductUrlGoogle(fTrialId,UserManager.getUser().brand_uid);
                                }
                            });
                            inputDialog.show();
                            inputDialog.setContent(StringResources.getInstance().getString(960));
                        }
                    } else {
                        // With tbu clear, ubt set runs the same four-way comparison as above, and
                        // ubt clear buys directly.
                        if (UserManager.getUser().ubt) {
                            if (TextUtils.equals(purchase.getProducts().get(0), fTrialId.getId()) && isSameProduct(fTrialId.getId())) {
                                showUserBuyStatusDialog(StringResources.getInstance().getString(957), StringResources.getInstance().getString(619), "", true);
                            } else if (TextUtils.equals(purchase.getProducts().get(0), fTrialId.getId()) && !isSameProduct(fTrialId.getId())) {
                                if (TextUtils.equals(UserManager.getUser().shelf, "1")) {
                                    showUserBuyStatusDialog(StringResources.getInstance().getString(955), StringResources.getInstance().getString(619), "", true);
                                } else if (TextUtils.equals("401", UserManager.getUser().app_id)) {
                                    showUserBuyStatusDialog(StringResources.getInstance().getString(956), StringResources.getInstance().getString(619), "", true);
                                } else {
                                    showUserBuyStatusDialog(NumberFormatter.format(StringResources.getInstance().getString(953), UserManager.getUser().app_name), StringResources.getInstance().getString(619), "", true);
                                }
                            } else if (!TextUtils.equals(purchase.getProducts().get(0), fTrialId.getId()) && isSameProduct(fTrialId.getId())) {
                                ConfirmDialog2 confirmDialog = new ConfirmDialog2(SubscribeActivity.this, "", StringDecoder.getInstance().getString(942), StringDecoder.getInstance().getString(589), new ConfirmDialog2.BindAccountDialogListener() {
                                    @Override
                                    public void onCancel() {

                                    }

                                    @Override
                                    public void onConfirm() {
                                        getProductUrl(payType, fTrialId);
                                    }
                                });
                                confirmDialog.show();
                                confirmDialog.setContent(NumberFormatter.format(StringResources.getInstance().getString(954), getGoogleSubName(fTrialId.getId())));
                            } else if (!TextUtils.equals(purchase.getProducts().get(0), fTrialId.getId()) && !isSameProduct(fTrialId.getId())) {
                                ConfirmDialog2 confirmDialog = new ConfirmDialog2(SubscribeActivity.this, "", StringDecoder.getInstance().getString(942), StringDecoder.getInstance().getString(589), new ConfirmDialog2.BindAccountDialogListener() {
                                    @Override
                                    public void onCancel() {

                                    }

                                    @Override
                                    public void onConfirm() {
                                        getProductUrl(payType, fTrialId);
                                    }
                                });
                                confirmDialog.show();
                                if (TextUtils.equals(UserManager.getUser().shelf, "1")) {
                                    confirmDialog.setContent(StringResources.getInstance().getString(951));
                                } else if (TextUtils.equals("401", UserManager.getUser().app_id)) {
                                    confirmDialog.setContent(StringResources.getInstance().getString(952));
                                } else {
                                    confirmDialog.setContent(NumberFormatter.format(StringResources.getInstance().getString(959), UserManager.getUser().app_name));
                                }
                            }
                        } else {
                            getProductUrl(payType, fTrialId);
                        }
                    }

                } else {
                    //未购买
                    if (UserManager.getUser().ubt) {
                        // No current Play purchase but ubt set: every branch only shows a notice
                        // and none buys. The first test is a match with the stored plan, then
                        // shelf "1", then app_id "401", and otherwise the text includes app_name.
                        if (isSameProduct(fTrialId.getId())) {
                            showUserBuyStatusDialog(StringResources.getInstance().getString(957), StringResources.getInstance().getString(619), "", true);
                        } else if (TextUtils.equals(UserManager.getUser().shelf, "1")) {
                            showUserBuyStatusDialog(StringResources.getInstance().getString(961), StringResources.getInstance().getString(619), "", true);
                        } else if (TextUtils.equals("401", UserManager.getUser().app_id)) {
                            showUserBuyStatusDialog(NumberFormatter.format(StringResources.getInstance().getString(962), getGoogleSubName(fTrialId.getId())), StringResources.getInstance().getString(619), "", true);
                        } else {
                            showUserBuyStatusDialog(NumberFormatter.format(StringResources.getInstance().getString(963), getGoogleSubName(fTrialId.getId()), UserManager.getUser().app_name), StringResources.getInstance().getString(619), "", true);
                        }

                    } else {
                        //直接购买
                        getProductUrl(payType, fTrialId);
                    }

                }
            } else {
                //直接购买
                getProductUrl(payType, fTrialId);
            }
        }
    }

    /**
     * Maps a product id to a display name by substring tests. The outer test splits ids into two
     * groups, and within a group the first inner match wins. A null or empty id and an id with no
     * match both return "".
     */
    private String getGoogleSubName(String code){
        if(TextUtils.isEmpty(code)){
            return "";
        }
        String subName = "";
        if(code.contains(StringResources.decrypt(new byte[]{}, new byte[]{}))){
            if(code.contains(StringResources.decrypt(new byte[]{}, new byte[]{}))){
                subName = StringResources.decrypt(new byte[]{}, new byte[]{});
            }else if(code.contains(StringResources.decrypt(new byte[]{}, new byte[]{}))){
                subName = StringResources.decrypt(new byte[]{}, new byte[]{});
            }else if(code.contains(StringResources.decrypt(new byte[]{}, new byte[]{}))){
                subName = StringResources.decrypt(new byte[]{}, new byte[]{});
            }
        }else{
            if(code.contains(StringResources.decrypt(new byte[]{}, new byte[]{}))){
                subName = StringResources.decrypt(new byte[]{}, new byte[]{});
            }else if(code.contains(StringResources.decrypt(new byte[]{}, new byte[]{}))){
                subName = StringResources.decrypt(new byte[]{}, new byte[]{});
            }else if(code.contains(StringResources.decrypt(new byte[]{}, new byte[]{}))){
                subName = StringResources.decrypt(new byte[]{}, new byte[]{});
            }
        }
        return subName;
    }

    /**
     * 获取价格
     */
    final void getPriceData() {
        // With subscriptions closed, only the notice is shown and nothing is loaded. Otherwise the
        // list is shown and the catalog is requested; a Data result is stored and rendered, and
        // any other result or a failure swaps in the retry frame.
        if (AppConfig.getInstance().isSubscribeClosed()) {
            ll_product.setVisibility(View.GONE);
            llNoSub.setVisibility(View.VISIBLE);
            setNoSubNotice();
        } else {
            ll_product.setVisibility(View.VISIBLE);
            llNoSub.setVisibility(View.GONE);
            BillingManager2.getInstance().loadProducts(new BillingCallback() {
                @Override
                public void onSuccess(Object o) {
                    if (o instanceof Data) {
                        productBean = (Data) o;
                        setFinalShowData();
                    } else {
                        // The null check skips the swap when the retry frame is not bound.
                        if (ll_product_retry != null) {
                            ll_product_retry.setVisibility(View.VISIBLE);
                            ll_product.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onFailure(Object o) {
                    if (ll_product_retry != null) {
                        ll_product_retry.setVisibility(View.VISIBLE);
                        ll_product.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    private void setNoSubNotice() {
        // In a limited region only the first notice is shown, with its own text; otherwise both
        // notices are visible.
        if (AppConfig.getInstance().isRegionLimited()) {
            tv_no_sub_notice_2.setVisibility(View.GONE);
            tv_no_sub_notice_1.setText(StringResources.getInstance().getString(926));
        } else {
            tv_no_sub_notice_2.setVisibility(View.VISIBLE);
            tv_no_sub_notice_1.setText(StringResources.getInstance().getString(929));
        }
    }

    @Override
    protected Subscription subscribeEvents() {
        // Bus events are handled on the main thread. A purchase-verify event restores purchases
        // with no follow-up callback, and a price-refresh event starts the refresh, which leads to
        // the same restore.
        return RxBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof VerifyPurchaseEvent) {
                    verifySp(null);
                }else if(o instanceof RefreshPriceEvent){
                    swipeRefresh.autoRefresh();
                }
            }
        }).subscribe(RxBus.getSubscriber());

    }

    /**
     * Works out a report code from the product, logs the pay click, and then starts billing. The
     * PayPal path passes a String id and the Google path a PriceData. For a PriceData, the trial
     * object gives "9", and the other codes depend on id substrings and on pType being "1". For
     * example, an id that matches the third test with a pType of "0" keeps the default "7". An id
     * that matches nothing reports "".
     */
    private void getProductUrl(String payType, Object type) {
        String eventD = "7";
        if (type instanceof String) {
            String t = (String) type;
            if (t.contains(StringResources.decrypt(new byte[]{}, new byte[]{}))) {
                eventD = "2";
            } else if (t.contains(StringResources.decrypt(new byte[]{}, new byte[]{}))) {
                eventD = "3";
            } else if (t.contains(StringResources.decrypt(new byte[]{}, new byte[]{}))) {
                eventD = "7";
            } else {
                eventD = "";
            }
        } else if (type instanceof PriceData) {
            if (type == g_f_trial_id) {
                eventD = "9";
            } else {
                PriceData priceData = (PriceData) type;
                if (priceData.getId().contains(StringResources.decrypt(new byte[]{}, new byte[]{}))) {
                    if (TextUtils.equals("1", priceData.getpType())) {
                        eventD = "20";
                    } else {
                        eventD = "2";
                    }
                } else if (priceData.getId().contains(StringResources.decrypt(new byte[]{}, new byte[]{}))) {
                    if (TextUtils.equals("1", priceData.getpType())) {
                        eventD = "21";
                    } else {
                        eventD = "3";
                    }
                } else if (priceData.getId().contains(StringResources.decrypt(new byte[]{}, new byte[]{}))) {
                    if (TextUtils.equals("1", priceData.getpType())) {
                        eventD = "19";
                    }
                } else {
                    eventD = "";
                }
            }
        } else {
            eventD = "";
        }
        // The last two report arguments are both "1" for the Google pay type and "2" for anything
        // else.
        EventReporter.reportPayClick(eventD, mSource, "3", TextUtils.equals(payType, AppConfig.getInstance().googlePayType) ? "1" : "2", TextUtils.equals(payType, AppConfig.getInstance().googlePayType) ? "1" : "2");
        if (TextUtils.equals(payType, AppConfig.getInstance().googlePayType)) {
            // The Google flow runs without a callback, so no progress dialog is shown.
            BillingManager2.getInstance().launchBillingFlow(this, payType, type, null);
        } else {
            // The PayPal flow shows a progress dialog, which both callbacks dismiss; a failure
            // also shows a toast.
            showProgressDialog(0);
            BillingManager2.getInstance().launchBillingFlow(this, payType, type, new BillingCallback() {
                @Override
                public void onSuccess(Object o) {
                    dismissProgressDialog();
                }

                @Override
                public void onFailure(Object o) {
                    dismissProgressDialog();
                    ToastUtil.show(StringResources.getInstance().getString(1266));
                }
            });
        }
    }
    /**
     * Restores purchases first and then launches the offer flow for the chosen account id. The
     * flow starts whatever boolean the restore returns, but a failed restore never reaches
     * onResult, so no flow is launched then. The launch callbacks do nothing.
     */
    private void getProductUrlGoogle(PriceData fTrialId,String user) {
        verifySp(new BillingManager2.VerifyCallback() {
            @Override
            public void onError(String data) {
            }
            @Override
            public void onResult(boolean success) {
                BillingManager2.getInstance().launchBillingFlowForOffer(SubscribeActivity.this, "", fTrialId,user, new BillingCallback() {
                    @Override
                    public void onSuccess(Object data) {

                    }
                    @Override
                    public void onFailure(Object data) {

                    }
                });
            }
        });
    }

    private void initView() {
        // Fixed texts and styling applied before any price arrives; setProductName(0) gives the
        // family rows their Google-line titles.
        tv_title.setText(StringResources.getInstance().getString(1026));
        tv_one_year_title.setText(StringResources.decrypt(new byte[]{}, new byte[]{}));
        tv_one_month_title.setText(StringResources.decrypt(new byte[]{}, new byte[]{}));
        tv_one_week_title.setText(StringResources.decrypt(new byte[]{}, new byte[]{}));
        t1.setText(StringResources.getInstance().getString(923));
        t2.setText(StringResources.getInstance().getString(1265));
        t3.setText(StringResources.getInstance().getString(920));
        t4.setText(StringResources.getInstance().getString(933));
        t5.setText(StringResources.getInstance().getString(982));
        t6.setText(StringResources.getInstance().getString(918));
        t3.setTextColor(getResources().getColor(R.color.afS));
        Drawable dr = getResources().getDrawable(R.drawable.a0side_interval);
        t3.setCompoundDrawablesWithIntrinsicBounds(dr, null, null, null);
        tv_no_sub_notice_2.setText(StringResources.getInstance().getString(922));
        setProductName(0);
        // setFlags replaces the whole set of paint flags with strike-through, which marks the
        // regular month and year prices as crossed out.
        tvIndYearOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvIndMonthOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Pulling down only restores purchases; verifySp ends the refresh animation.
        swipeRefresh.setOnRefreshListener(refreshLayout -> {
            verifySp(new NetworkUtils(this));
        });
        // Matches the default payLine of 0.
        rb_google.setChecked(true);
    }

    /**
     * Tests whether a product id counts as the same plan as the user's stored pid. An empty pid
     * never matches, and an exact match always does. Past that point the two differ, so an id with
     * the first marker matches nothing, and a stored pid with that marker matches nothing either.
     * In the remaining case the two match when both contain the same one of three markers.
     */
    private boolean isSameProduct(String productID) {
        String pid = UserManager.getUser().pid;
        if (TextUtils.isEmpty(pid)) {
            return false;
        }
        if (TextUtils.equals(productID, pid)) {
            return true;
        }
        if (productID.contains(StringResources.decrypt(new byte[]{}, new byte[]{}))) {
            if (pid.contains(StringResources.decrypt(new byte[]{}, new byte[]{}))) {
                // Reached only after the exact-equality test above has failed.
                return TextUtils.equals(productID, pid);
            }
            return false;
        } else {
            if (pid.contains(StringResources.decrypt(new byte[]{}, new byte[]{}))) {
                return false;
            } else {
                if (productID.contains(StringResources.decrypt(new byte[]{}, new byte[]{})) && pid.contains(StringResources.decrypt(new byte[]{}, new byte[]{}))) {
                    return true;
                }
                if (productID.contains(StringResources.decrypt(new byte[]{}, new byte[]{})) && pid.contains(StringResources.decrypt(new byte[]{}, new byte[]{}))) {
                    return true;
                }
                return productID.contains(StringResources.decrypt(new byte[]{}, new byte[]{})) && pid.contains(StringResources.decrypt(new byte[]{}, new byte[]{}));
            }
        }
    }

    private void showSubErrorDialog() {
        // Confirming opens PlanDetailActivity with 0, and cancelling just closes the dialog.
        new SubErrorDialog(this, new SubErrorDialog.Listener() {
            @Override
            public void onConfirm() {
                PlanDetailActivity.startActivity(SubscribeActivity.this, 0);
            }

            @Override
            public void onCancel() {

            }
        }).show();
    }

    /**
     * Shows a dialog with an empty title that only informs. Both listeners are empty, and passing
     * true hides the cancel button, leaving a single button. The content is set after show().
     */
    private void showUserBuyStatusDialog(String content, String sure, String cancel, boolean cancelbtn) {
        ConfirmDialog2 confirmDialog = new ConfirmDialog2(SubscribeActivity.this, "", sure, cancel, new ConfirmDialog2.BindAccountDialogListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {

            }
        });
        confirmDialog.show();
        confirmDialog.setContent(content);
        if(cancelbtn){
            confirmDialog.hideCancelButton();
        }
    }

    private void resetProductStatus(int payLine) {
        // The selection is cleared so that setPriceShow falls back to the default plan for the new
        // line.
        this.payLine = payLine;
        selectTrailType = null;
        // With multi-pay open, both payment rows are shown and Google is re-checked. Otherwise the
        // rows are hidden and only the payLine passed in decides the line.
        if (AppConfig.getInstance().isMultiPayOpen()) {
            r_pay_google.setVisibility(View.VISIBLE);
            r_pay_pal.setVisibility(View.VISIBLE);
            rb_google.setChecked(true);
            rb_paypal.setChecked(false);
        } else {
            r_pay_google.setVisibility(View.GONE);
            r_pay_pal.setVisibility(View.GONE);
        }
        // setProductValue must run first, because setPriceShow and selectBuyProduct read the
        // PriceData fields it fills.
        setProductValue(productBean);
        setPriceShow(payLine);
    }


    /**
     * Highlights one plan row and updates the buy button. Every row and badge is first reset to
     * the unselected drawable. On the Google line the row is found by comparing the PriceData by
     * reference, and the description changes for the trial and for one-time plans. On the PayPal
     * line the row is found by comparing id strings, and that id is written into the current
     * selection.
     */
    private void selectBuyProduct(String orderId, PriceData priceData) {
        // On the Google line a null plan leaves the current highlight and selection untouched.
        if (payLine == 0 && priceData == null) {
            return;
        }
        ll_one_week.setBackgroundResource(R.drawable.a7comment_rects);
        ll_one_month.setBackgroundResource(R.drawable.a7comment_rects);
        ll_one_year.setBackgroundResource(R.drawable.a7comment_rects);
        llIndTrial.setBackgroundResource(R.drawable.a7comment_rects);
        llIndMonth.setBackgroundResource(R.drawable.a7comment_rects);
        llIndWeek.setBackgroundResource(R.drawable.a7comment_rects);
        llIndYear.setBackgroundResource(R.drawable.a7comment_rects);
        tv_ind_flag_trail.setBackgroundResource(R.drawable.e12auto_maggot);
        tvIndMonthPercentage.setBackgroundResource(R.drawable.e12auto_maggot);
        tvIndYearPercentage.setBackgroundResource(R.drawable.e12auto_maggot);

        String priceValue = "";
        if (payLine == 0) {
            selectTrailType = priceData;
            tv_product_current_des.setTextColor(getResources().getColor(R.color.aBu));
            tv_product_current_des.setVisibility(View.VISIBLE);
            tv_product_current_des.setText("* " + StringResources.getInstance().getString(925));
            if (priceData == g_f_trial_id) {
                tv_product_current_des.setTextColor(getResources().getColor(R.color.ain));
                // The trial description formats the regular price from indTrailOldPrice and
                // appends a flag string that is colored by SpanUtils.
                tv_ind_flag_trail.setBackgroundResource(R.drawable.f16agreeably_overlay);
                llIndTrial.setBackgroundResource(R.drawable.c22title_rest);
                String trialStr = NumberFormatter.format(StringResources.getInstance().getString(1142), indTrailOldPrice);
                String flagStr = StringResources.getInstance().getString(1143);
                SpannableString product_current = SpanUtils.buildSpan(getResources().getColor(R.color.aBu), trialStr, flagStr);
                tv_product_current_des.setText(product_current);
                priceValue = tvIndTrialPrice.getText().toString();
            } else if (priceData == g_f_month_id) {
                tvIndMonthPercentage.setBackgroundResource(R.drawable.f16agreeably_overlay);
                llIndMonth.setBackgroundResource(R.drawable.c22title_rest);
                priceValue = tvIndMonthPrice.getText().toString();
            } else if (priceData == g_f_year_id) {
                tvIndYearPercentage.setBackgroundResource(R.drawable.f16agreeably_overlay);
                llIndYear.setBackgroundResource(R.drawable.c22title_rest);
                priceValue = tvIndYearPrice.getText().toString();
            } else if (priceData == g_f_week_id) {
                llIndWeek.setBackgroundResource(R.drawable.c22title_rest);
                priceValue = tvIndWeekPrice.getText().toString();
            } else if (priceData == one_f_week_id) {
                tv_product_current_des.setVisibility(View.INVISIBLE);
                ll_one_week.setBackgroundResource(R.drawable.c22title_rest);
                priceValue = tv_one_week_price.getText().toString();
            } else if (priceData == one_f_month_id) {
                tv_product_current_des.setVisibility(View.INVISIBLE);
                ll_one_month.setBackgroundResource(R.drawable.c22title_rest);
                priceValue = tv_one_month_price.getText().toString();
            } else if (priceData == one_f_year_id) {
                tv_product_current_des.setVisibility(View.INVISIBLE);
                ll_one_year.setBackgroundResource(R.drawable.c22title_rest);
                priceValue = tv_one_year_price.getText().toString();
            }
        } else if (payLine == 1) {
            tv_product_current_des.setVisibility(View.INVISIBLE);
            // selectTrailType has to be non-null here. Because it refers to one of the cached
            // PriceData objects, this setId also changes that cached plan's id.
            selectTrailType.setId(orderId);
            if (TextUtils.equals(orderId, f_trial_id)) {
                tv_ind_flag_trail.setBackgroundResource(R.drawable.f16agreeably_overlay);
                llIndTrial.setBackgroundResource(R.drawable.c22title_rest);
                priceValue = tvIndTrialPrice.getText().toString();
            } else if (TextUtils.equals(orderId, f_month_id)) {
                tvIndMonthPercentage.setBackgroundResource(R.drawable.f16agreeably_overlay);
                llIndMonth.setBackgroundResource(R.drawable.c22title_rest);
                priceValue = tvIndMonthPrice.getText().toString();
            } else if (TextUtils.equals(orderId, f_year_id)) {
                tvIndYearPercentage.setBackgroundResource(R.drawable.f16agreeably_overlay);
                llIndYear.setBackgroundResource(R.drawable.c22title_rest);
                priceValue = tvIndYearPrice.getText().toString();
            } else if (TextUtils.equals(orderId, f_week_id)) {
                llIndWeek.setBackgroundResource(R.drawable.c22title_rest);
                priceValue = tvIndWeekPrice.getText().toString();
            }
        }
        // When no row matches, priceValue stays "" and the button shows only its label.
        btn_buy_p.setText(StringResources.getInstance().getString(1144) + " " + priceValue);
    }

    /**
     * Works out the "regular" price shown next to a plan and its discount. Both come from the week
     * price: per day it is the week price divided by 7, then multiplied by 30 for a month and by
     * 365 for a year. For example, a week price of 7.00 gives 30.00 a month and 365.00 a year. A
     * month plan at 15.00 then shows 1 - 15/30 as "-50%", and a year plan at 73.00 shows 1 -
     * 73/365 as "-80%". The currency symbol is taken from the week price text.
     */
    private void setDiscountPrice(String showID, String weekPrice, String monthPrice) {
        try {
            String curencySymbol = ResourceUtil.getCurrencySymbol(weekPrice);
            double dayPrice = ResourceUtil.parsePrice(weekPrice) / 7;
            double monthPriceValue = dayPrice * 30;
            double yearPriceValue = dayPrice * 365;
            // The pattern "##0.00" always prints two decimals and at least one integer digit, for
            // example 5.5 as "5.50".
            String monthPriceCompare = new DecimalFormat("##0.00").format(monthPriceValue);
            String yearPriceCompare = new DecimalFormat("##0.00").format(yearPriceValue);
            // The percent format multiplies by 100 and uses the default locale's style.
            NumberFormat num = NumberFormat.getPercentInstance();
            if (TextUtils.equals(showID, StringResources.decrypt(new byte[]{}, new byte[]{}))) {
                tvIndYearOldPrice.setText(curencySymbol + yearPriceCompare);
                String percentage = num.format(1 - ResourceUtil.parsePrice(monthPrice) / yearPriceValue);
                tvIndYearPercentage.setText("-" + percentage);
            } else if (TextUtils.equals(showID, StringResources.decrypt(new byte[]{}, new byte[]{}))) {
                tvIndMonthOldPrice.setText(curencySymbol + monthPriceCompare);
                String percentage = num.format(1 - ResourceUtil.parsePrice(monthPrice) / monthPriceValue);
                tvIndMonthPercentage.setText("-" + percentage);
            } else if (TextUtils.equals(showID, StringResources.decrypt(new byte[]{}, new byte[]{}))) {
                // The last two cases write the month or year equivalent into the trial's old-price
                // label, and they compute no percentage.
                tvIndTrialOldPrice.setText(curencySymbol + monthPriceCompare);
            } else if (TextUtils.equals(showID, StringResources.decrypt(new byte[]{}, new byte[]{}))) {
                tvIndTrialOldPrice.setText(curencySymbol + yearPriceCompare);
            }
        } catch (Exception e) {
            System.out.println();
        }
    }

    /**
     * Fills the prices for one line: 0 is the Google line and uses the cached PriceData, 1 is the
     * PayPal line and uses the catalog's data1 family block. One-time prices are shown when the
     * year entry exists; otherwise all three one-time rows are hidden.
     */
    private void setFamilyPriceShow(int index) {
        if (productBean == null) {
            return;
        }
        setProductName(index);
        if (tv_one_year_price!=null && one_f_year_id != null) {
            tv_one_year_price.setText(one_f_year_id.getPrice());
            tv_one_month_price.setText(one_f_month_id.getPrice());
            tv_one_week_price.setText(one_f_week_id.getPrice());
        } else {
            ll_one_month.setVisibility(View.GONE);
            ll_one_week.setVisibility(View.GONE);
            ll_one_year.setVisibility(View.GONE);
        }

        BuyUser FBean = null;
        if (productBean.getData1() != null && productBean.getData1().getFamily() != null) {
            FBean = productBean.getData1().getFamily();
        }
        if (index == 0) {
            if (g_f_week_id != null) {
                if (tvIndWeekPrice != null) {
                    tvIndWeekPrice.setText(g_f_week_id.getPrice());
                }

                if (tvIndMonthPrice != null) {
                    tvIndMonthPrice.setText(g_f_month_id.getPrice());
                    setDiscountPrice(StringResources.decrypt(new byte[]{}, new byte[]{}), g_f_week_id.getPrice(), g_f_month_id.getPrice());
                }

                if (tvIndYearPrice != null) {
                    tvIndYearPrice.setText(g_f_year_id.getPrice());
                    setDiscountPrice(StringResources.decrypt(new byte[]{}, new byte[]{}), g_f_week_id.getPrice(), g_f_year_id.getPrice());
                }
                // On the Google line the trial row is shown only when its show flag is "1".
                // Otherwise the trial row is hidden and all three regular rows are shown.
                PriceData trailType = productBean.getFamilyTrial();
                if (TextUtils.equals("1", trailType.getShow())) {
                    String price = "";
                    String tPrice = "";
                    //展示试用
                    if (!TextUtils.isEmpty(trailType.getCntNew())) {
                        // cntNew holds two parts separated by "##", for example "a##b" gives price
                        // "a" and tPrice "b". A value without "##" throws at index 1, and the
                        // catch in setPriceShow then shows the retry frame.
                        price = trailType.getCntNew().split("##")[0];
                        tPrice = trailType.getCntNew().split("##")[1];
                    }
                    llIndTrial.setVisibility(View.VISIBLE);

                    // 按试用名称匹配周期
                    String name = trailType.getName();
                    int trialPeriod = 0;
                    int hashCode = name.hashCode();
                    if (hashCode != 3645428) {
                        if (hashCode != 3704893) {
                            if (hashCode == 104080000 && name.equals("month")) {
                                trialPeriod = 1;
                            } else {
                                trialPeriod = -1;
                            }
                        } else if (name.equals("year")) {
                            trialPeriod = 2;
                        } else {
                            trialPeriod = -1;
                        }
                    } else if (!name.equals("")) {
                        trialPeriod = -1;
                    }

                    // The regular row with the same period as the trial is hidden, so the trial
                    // takes its place in the list.
                    switch (trialPeriod) {
                        case 0:
                            llIndWeek.setVisibility(View.GONE);
                            indTrailOldPrice = g_f_week_id.getPrice() + StringResources.decrypt(new byte[]{}, new byte[]{});
                            break;
                        case 1:
                            llIndMonth.setVisibility(View.GONE);
                            tvIndTrialTitle.setText(StringResources.getInstance().getString(885));
                            indTrailOldPrice = g_f_month_id.getPrice() + StringResources.decrypt(new byte[]{}, new byte[]{});
                            break;
                        case 2:
                            llIndYear.setVisibility(View.GONE);
                            tvIndTrialTitle.setText(StringResources.getInstance().getString(881));
                            indTrailOldPrice = g_f_year_id.getPrice() + StringResources.decrypt(new byte[]{}, new byte[]{});
                            break;
                    }

                    // Storing the trial here is what lets selectBuyProduct and getProductUrl
                    // recognise it by reference.
                    g_f_trial_id = trailType;
                    tvIndTrialPrice.setText(price);
                    tvIndTrialOldPrice.setText(StringResources.decrypt(new byte[]{}, new byte[]{}) + " " + tPrice);
                } else {
                    llIndTrial.setVisibility(View.GONE);
                    llIndMonth.setVisibility(View.VISIBLE);
                    llIndYear.setVisibility(View.VISIBLE);
                    llIndWeek.setVisibility(View.VISIBLE);
                }
                return;
            }
        } else if (index == 1) {
            // Without a data1 family block nothing changes on the PayPal line. When the block
            // exists, the trial is hidden and all three regular rows are shown.
            if (FBean != null) {
                if (tvIndWeekPrice != null) {
                    tvIndWeekPrice.setText(FBean.getWeek().getPrice());
                }
                if (tvIndMonthPrice != null) {
                    tvIndMonthPrice.setText(FBean.getMonth().getPrice());
                    setDiscountPrice(StringResources.decrypt(new byte[]{}, new byte[]{}), FBean.getWeek().getPrice(), FBean.getMonth().getPrice());
                }

                if (tvIndYearPrice != null) {
                    tvIndYearPrice.setText(FBean.getYear().getPrice());
                    setDiscountPrice(StringResources.decrypt(new byte[]{}, new byte[]{}), FBean.getWeek().getPrice(), FBean.getYear().getPrice());
                }

                llIndTrial.setVisibility(View.GONE);
                llIndMonth.setVisibility(View.VISIBLE);
                llIndYear.setVisibility(View.VISIBLE);
                llIndWeek.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows the product list after a load and picks the starting line. When neither multi-pay nor
     * Google pay is open, the PayPal line (1) is used; otherwise the Google line (0).
     */
    private void setFinalShowData() {
        if (ll_product_retry != null) {
            ll_product_retry.setVisibility(View.GONE);
            ll_product.setVisibility(View.VISIBLE);
        }
        llNoSub.setVisibility(View.GONE);
        ll_product.setVisibility(View.VISIBLE);
        if (!AppConfig.getInstance().isMultiPayOpen() && !AppConfig.getInstance().isGooglePayOpen()) {
            resetProductStatus(1);
        } else {
            resetProductStatus(0);
        }
    }

    /**
     * Copies the plan references out of the catalog. When there is no data1 family block, the
     * family id strings keep their previous values.
     */
    private void setProductValue(Data productBean) {
        if (productBean == null) {
            return;
        }
        one_f_week_id = productBean.getOneTimeFamilyWeek();
        one_f_month_id = productBean.getOneTimeFamilyMonth();
        one_f_year_id = productBean.getOneTimeFamilyYear();

        g_f_week_id = productBean.getFamilyWeek();
        g_f_month_id = productBean.getFamilyMonth();
        g_f_year_id = productBean.getFamilyYear();

        if (productBean.getData1() != null && productBean.getData1().getFamily() != null) {
            f_week_id = productBean.getData1().getFamily().getWeek().getId();
            f_month_id = productBean.getData1().getFamily().getMonth().getId();
            f_year_id =  productBean.getData1().getFamily().getYear().getId();
        }
    }

    /**
     * Redraws the chosen line and re-selects a plan. The three regular rows are made visible
     * before setFamilyPriceShow, which may hide one of them for the trial. With no selection, the
     * trial is chosen on the Google line when it exists, and the month plan otherwise.
     */
    private void setPriceShow(int index) {
        try {
            if (productBean == null) {
                return;
            }
            if (index == 0) {
                llIndMonth.setVisibility(View.VISIBLE);
                llIndYear.setVisibility(View.VISIBLE);
                llIndWeek.setVisibility(View.VISIBLE);
            } else {
                llIndMonth.setVisibility(View.VISIBLE);
                llIndYear.setVisibility(View.VISIBLE);
                llIndWeek.setVisibility(View.VISIBLE);
            }
            setProductName(index);
            setFamilyPriceShow(index);
            if (selectTrailType == null) {
                if (g_f_trial_id != null && index == 0) {
                    selectBuyProduct(f_trial_id, g_f_trial_id);
                } else {
                    selectBuyProduct(f_month_id, g_f_month_id);
                }
            } else {
                // A pType of "0" keeps the family plans. A selection whose period matches a shown
                // trial moves to that trial, so switching to the Google line with a month plan
                // selected and a month trial shown selects the trial. Any other pType maps to the
                // one-time plan of the same period.
                if (TextUtils.equals(selectTrailType.getpType(), "0")) {
                    if (selectTrailType.getId().contains(StringResources.decrypt(new byte[]{}, new byte[]{}))) {
                        if (g_f_trial_id != null && TextUtils.equals(g_f_trial_id.getShow(), "1") && g_f_trial_id.getId().contains(StringResources.decrypt(new byte[]{}, new byte[]{}))) {
                            selectBuyProduct(f_trial_id, g_f_trial_id);
                        } else {
                            selectBuyProduct(f_month_id, g_f_month_id);
                        }
                    } else if (selectTrailType.getId().contains(StringResources.decrypt(new byte[]{}, new byte[]{}))) {
                        if (g_f_trial_id != null && TextUtils.equals(g_f_trial_id.getShow(), "1") && g_f_trial_id.getId().contains(StringResources.decrypt(new byte[]{}, new byte[]{}))) {
                            selectBuyProduct(f_trial_id, g_f_trial_id);
                        } else {
                            selectBuyProduct(f_year_id, g_f_year_id);
                        }
                    } else if (selectTrailType.getId().contains(StringResources.decrypt(new byte[]{}, new byte[]{}))) {
                        selectBuyProduct(f_week_id, g_f_week_id);
                    }
                } else {
                    if (selectTrailType.getId().contains(StringResources.decrypt(new byte[]{}, new byte[]{}))) {
                        selectBuyProduct(f_month_id, one_f_month_id);
                    } else if (selectTrailType.getId().contains(StringResources.decrypt(new byte[]{}, new byte[]{}))) {
                        selectBuyProduct(f_year_id, one_f_year_id);
                    } else if (selectTrailType.getId().contains(StringResources.decrypt(new byte[]{}, new byte[]{}))) {
                        selectBuyProduct(f_week_id, one_f_week_id);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception while rendering, including a malformed trial value, replaces the
            // product list with the retry frame.
            if (ll_product_retry != null) {
                ll_product_retry.setVisibility(View.VISIBLE);
                ll_product.setVisibility(View.GONE);
            }
        }
    }

    private void setProductName(int i) {
        if (i == 0) {
            tvIndMonthTitle.setText(StringResources.getInstance().getString(885));
            tvIndYearTitle.setText(StringResources.getInstance().getString(881));
            tvIndWeekTitle.setText(StringResources.getInstance().getString(898));
        } else {
            tvIndMonthTitle.setText(StringResources.decrypt(new byte[]{}, new byte[]{}));
            tvIndYearTitle.setText(StringResources.decrypt(new byte[]{}, new byte[]{}));
            tvIndWeekTitle.setText(StringResources.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    public static void startActivity(Context context, int mSource) {
        Intent intent = new Intent(context, SubscribeActivity.class);
        // The key must match the one onCreate reads, or the source arrives as 0.
        intent.putExtra(StringResources.decrypt(new byte[]{}, new byte[]{}), mSource);
        context.startActivity(intent);
    }

    /**
     * 校验订单
     */
    private void verifySp(BillingManager2.VerifyCallback callback) {
        // Restores purchases. Both outcomes end the refresh animation, but only success calls the
        // callback, passing the result cast to Boolean; onError is never called from here.
        BillingManager2.getInstance().restorePurchases(new BillingCallback() {
            @Override
            public void onSuccess(Object data) {
                if (swipeRefresh != null) {
                    swipeRefresh.finishRefresh();
                }
                if (callback != null) {
                    callback.onResult((Boolean) data);
                }
            }

            @Override
            public void onFailure(Object data) {
                if (swipeRefresh != null) {
                    swipeRefresh.finishRefresh();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 182 with multi-pay open, the catalog is reloaded, purchases are
        // restored, and the page is redrawn. setFinalShowData renders from productBean, because
        // this reload does not store the loaded object. Without multi-pay, purchases are only
        // restored and the result is ignored.
        if (requestCode == 182) {
            if (AppConfig.getInstance().isMultiPayOpen()) {
                BillingManager2.getInstance().loadProducts(new BillingCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        verifySp(new BillingManager2.VerifyCallback() {
                            @Override
                            public void onResult(boolean isSite) {
                                setFinalShowData();
                            }

                            @Override
                            public void onError(String data) {

                            }
                        });
                    }

                    @Override
                    public void onFailure(Object data) {
                    }
                });
            } else {
                verifySp(new BillingManager2.VerifyCallback() {
                    @Override
                    public void onResult(boolean isSite) {
                    }
                    @Override
                    public void onError(String data) {
                    }
                });
            }
        }
    }
}
