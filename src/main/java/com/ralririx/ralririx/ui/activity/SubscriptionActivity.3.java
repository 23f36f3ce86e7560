/*
 * Shows the individual and family subscription plans (three tiers each), fills their prices from
 * SubscriptionManager, and turns taps into purchase, informational or cancellation flows. onCreate
 * reads the entry source, binds pull-to-refresh and starts the price load; the load callback
 * caches one SkuDetails per tier and then calls setLocalSubStatus, which hides the tier matching
 * the current billing purchase. Tier taps go through buyProduct, which picks a dialog or a
 * purchase from the UserManager user fields and the latest Google purchase. Cancel goes through
 * cancelSub, and exits that count as handled end in finishThisPage, which reports to the server
 * and returns RESULT_OK.
 */
package com.ralririx.ralririx.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.ralririx.ralririx.R;
import com.ralririx.ralririx.base.BaseActivity;
import com.ralririx.ralririx.api.ApiCallback;
import com.ralririx.ralririx.network.ApiRequests;
import com.ralririx.ralririx.api.ServerUrls;
import com.ralririx.ralririx.billing.BillingCallback;
import com.ralririx.ralririx.billing.BillingManager;
import com.ralririx.ralririx.core.store.billing.SubscriptionManager;
import com.ralririx.ralririx.core.manager.config.AppConfig;
import com.ralririx.ralririx.core.util.ToastUtil;
import com.ralririx.ralririx.core.user.UserManager;
import com.ralririx.ralririx.data.bean.ProductCatalog;
import com.ralririx.ralririx.ui.dialogs.AccountChoiceDialog;
import com.ralririx.ralririx.ui.dialogs.CancelSubscriptionDialog;
import com.ralririx.ralririx.ui.dialogs.ConfirmContentDialog;
import com.ralririx.ralririx.ui.dialogs.SubErrorDialog;
import com.ralririx.ralririx.util.ActivityLauncher;
import com.ralririx.ralririx.util.AppContext;
import com.ralririx.ralririx.util.NavigationUtil;
import com.ralririx.ralririx.util.StringDecoder;
import com.ralririx.ralririx.util.StringFormatUtil;
import com.ralririx.ralririx.util.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * The six SkuDetails fields are its only purchase state: they start null, only the price-load
 * callbacks fill them, and buyProduct treats a null one as a sign that prices must be loaded
 * again.
 */
public class SubscriptionActivity extends BaseActivity {
    /**
     * Pulling to refresh runs verifySp, and both of its callbacks end the refresh animation so the
     * spinner does not stay up after a failed verification.
     */
    @BindView(R.id.dMmO)
    SmartRefreshLayout swipeRefresh;
    @BindView(R.id.dktQ)
    TextView toolbar_title;
    @BindView(R.id.dcZA)
    LinearLayout ly_indi_1;
    @BindView(R.id.dcZi)
    LinearLayout ly_indi_2;
    @BindView(R.id.dCag)
    LinearLayout ly_indi_3;
    @BindView(R.id.dqSu)
    TextView tv_fam_price1;
    @BindView(R.id.dqRJ)
    TextView tv_fam_price2;
    @BindView(R.id.dqsC)
    TextView tv_fam_price3;
    @BindView(R.id.dbpg)
    TextView tv_indi_price1;
    @BindView(R.id.dboW)
    TextView tv_indi_price2;
    @BindView(R.id.dboi)
    TextView tv_indi_price3;
    @BindView(R.id.dlFF)
    TextView tv_indi_title;
    @BindView(R.id.diia)
    TextView tv_fam_title;
    @BindView(R.id.dNNb)
    TextView tv_desc_chang;
    @BindView(R.id.dppN)
    TextView tv_cancel;
    @BindView(R.id.dhJF)
    TextView tv_keep;

    /**
     * Family yearly SKU, set in setFamilyPriceShow; setBtnSelect compares it by reference, so it
     * must be the same object that was passed to buyProduct.
     */
    private SkuDetails f_year_id;
    private SkuDetails f_month_id;
    /**
     * Individual monthly SKU, set in setPriceShow and bought from the ly_indi_2 tap.
     */
    private SkuDetails g_p_month_id;
    /**
     * Individual yearly SKU, set in setPriceShow and bought from the ly_indi_3 tap.
     */
    private SkuDetails g_p_year_id;
    /**
     * Individual weekly SKU, bought from the ly_indi_1 tap; null until the first price load
     * succeeds.
     */
    private SkuDetails individualWeekSku;
    /**
     * Family weekly SKU, bought from the ly_fam_1 tap; null until the first price load succeeds.
     */
    private SkuDetails familyWeekSku;

    // 订阅入口来源
    private int mSource;

    /**
     * Starts the screen with request code 100, so the caller receives RESULT_OK in
     * onActivityResult when the user keeps the plan or a cancel flow completes. The extra key
     * comes from StringDecoder.decode and has to match the key that onCreate reads.
     */
    public static void startActivity(Activity activity, int source) {
        Intent intent = new Intent(activity, SubscriptionActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
        activity.startActivityForResult(intent, 100);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to 1 when the caller passed no source; the value is only forwarded, as a
        // string, to SubscriptionErrorActivity.
        mSource = getIntent().getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        // The refresh listener is bound before any loading starts, so a pull that arrives during
        // the first price load still runs verification.
        initView();
        getPriceData();
    }

    private void initView() {
        // Each pull re-verifies the subscription and passes a RefreshVerifyListener bound to this
        // activity to receive the result.
        swipeRefresh.setOnRefreshListener(refreshLayout -> verifySp(new RefreshVerifyListener(this)));
    }

    /**
     * Loads prices asynchronously and can run again from buyProduct when a tapped tier has no SKU
     * yet. A failed load changes nothing, so tiers that were never filled keep a null SKU and go
     * on prompting a reload.
     */
    final void getPriceData() {
        SubscriptionManager.getInstance().loadPriceData(new BillingCallback() {
            @Override
            public void onSuccess(Object o) {
                // Any payload other than ProductCatalog.Data is ignored, so no prices or
                // visibility change.
                if (o instanceof ProductCatalog.Data) {
                    setPriceShow((ProductCatalog.Data) o);
                    setFamilyPriceShow((ProductCatalog.Data) o);
                    // Visibility is applied only after both price groups are cached, so the hidden
                    // tier is always one whose SKU is already set.
                    setLocalSubStatus();
                }
            }

            @Override
            public void onFailure(Object o) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.f14topic_start;
    }

    @Override
    protected void setViewText() {
        // Labels are looked up by numeric key from StringDecoder at runtime rather than taken from
        // Android string resources.
        tv_indi_title.setText(StringDecoder.getInstance().getText(1027));
        tv_fam_title.setText(StringDecoder.getInstance().getText(1026));
        toolbar_title.setText(StringDecoder.getInstance().getText(1058));
        tv_desc_chang.setText(StringDecoder.getInstance().getText(1028));
        tv_cancel.setText(StringDecoder.getInstance().getText(1053));
        tv_keep.setText(StringDecoder.getInstance().getText(1086));
    }

    @Override
    protected String pageName() {
        return null;
    }

    /**
     * First makes all six tiers visible, so a tier hidden for an earlier purchase comes back when
     * the purchase changes. Then it hides at most one tier, the one whose product ids include the
     * purchase's SKU. For example, a SKU equal to ServerUrls.monthPid3 hides only ly_indi_2. With
     * an empty purchase list, or a SKU matching none of the ids, all six stay visible.
     */
    private void setLocalSubStatus() {
        ly_indi_1.setVisibility(View.VISIBLE);
        ly_indi_2.setVisibility(View.VISIBLE);
        ly_indi_3.setVisibility(View.VISIBLE);
        ly_fam_1.setVisibility(View.VISIBLE);
        ly_fam_2.setVisibility(View.VISIBLE);
        ly_fam_3.setVisibility(View.VISIBLE);

        List<Purchase> purchases = BillingManager.getInstance().getPurchases();
        if (purchases.size() > 0) {
            // Only the first purchase and its first SKU are compared; any further purchases or
            // SKUs have no effect on visibility.
            String pid = purchases.get(0).getSkus().get(0);
            if (TextUtils.equals(pid, ServerUrls.weekPid)) {
                ly_indi_1.setVisibility(View.GONE);
            } else if (TextUtils.equals(pid, ServerUrls.monthPid1) ||
                    TextUtils.equals(pid, ServerUrls.monthPid2) ||
                    TextUtils.equals(pid, ServerUrls.monthPid3) ||
                    TextUtils.equals(pid, ServerUrls.monthPid4)) {
                ly_indi_2.setVisibility(View.GONE);
            } else if (TextUtils.equals(pid, ServerUrls.yearPid1) ||
                    TextUtils.equals(pid, ServerUrls.yearPid2) ||
                    TextUtils.equals(pid, ServerUrls.yearPid3)) {
                ly_indi_3.setVisibility(View.GONE);
            } else if (TextUtils.equals(pid, ServerUrls.familyWeekPid)) {//family
                ly_fam_1.setVisibility(View.GONE);
            } else if (TextUtils.equals(pid, ServerUrls.familyMonthPid)) {
                ly_fam_2.setVisibility(View.GONE);
            } else if (TextUtils.equals(pid, ServerUrls.familyYearPid)) {
                ly_fam_3.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Maps week, month and year to individual tiers 1 to 3. Each SKU is cached even when its price
     * view is null, so a tap can still buy it; a PriceData without SkuDetails leaves that tier's
     * field null.
     */
    private void setPriceShow(ProductCatalog.Data data) {

        ProductCatalog.PriceData week = data.getWeek();
        if (tv_indi_price1 != null) {
            tv_indi_price1.setText(week.getPrice());
        }
        individualWeekSku = week.getSkuDetails();

        ProductCatalog.PriceData month = data.getMonth();
        if (tv_indi_price2 != null) {
            tv_indi_price2.setText(month.getPrice());
        }
        g_p_month_id = month.getSkuDetails();

        ProductCatalog.PriceData year = data.getYear();
        if (tv_indi_price3 != null) {
            tv_indi_price3.setText(year.getPrice());
        }
        g_p_year_id = year.getSkuDetails();
    }

    /**
     * Each tier tap passes its cached SKU to buyProduct. The close button finishes without setting
     * a result, so the caller sees the default cancelled result, while the keep button returns
     * RESULT_OK.
     */
    @OnClick({R.id.dEzU, R.id.dcZA, R.id.dcZi, R.id.dCag, R.id.ddSl, R.id.dfck, R.id.dfbP, R.id.dppN, R.id.dhJF})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dEzU:
                finish();
                break;
            case R.id.dcZA:
                buyProduct(individualWeekSku);
                break;
            case R.id.dcZi:
                buyProduct(g_p_month_id);
                break;
            case R.id.dCag:
                buyProduct(g_p_year_id);
                break;
            case R.id.ddSl:
                buyProduct(familyWeekSku);
                break;
            case R.id.dfck:
                buyProduct(f_month_id);
                break;
            case R.id.dfbP:
                buyProduct(f_year_id);
                break;
            case R.id.dhJF:
                setResult(RESULT_OK);
                this.finish();
                break;
            case R.id.dppN:
                // Cancel does not close the page; only the branches inside cancelSub that reach
                // finishThisPage do.
                cancelSub();
                break;
        }
    }

    /**
     * Gates first: in unregister mode a logged-out user is sent to ActivityLauncher with "9", and
     * a logged-in user counts as subscribed only if AppConfig says so and the user's sub is not
     * "0". In the other mode only the AppConfig flag is checked. After the gate there are three
     * routes: navigate to the subscription-error target, show the cancel dialog, or cancel through
     * SubscriptionManager.
     */
    private void cancelSub() {
        if (AppConfig.getInstance().isUnregisterMode()) {
            if (!UserManager.isLoggedIn()) {
                ActivityLauncher.launch(this, "9");
                return;
            } else {
                if (!AppConfig.getInstance().isSubscribed() || TextUtils.equals(UserManager.getUser().sub, "0")) {
                    ToastUtils.showToast(this, AppContext.getString(R.string.Not_subscribed));
                    return;
                }
            }
        } else {
            if (!AppConfig.getInstance().isSubscribed()) {
                ToastUtils.showToast(this, AppContext.getString(R.string.Not_subscribed));
                return;
            }
        }
        List<Purchase> purchases = BillingManager.getInstance().getPurchases();
        // A logged-in user with Google purchases and a subscription error is sent straight to the
        // error target and the page closes with RESULT_OK.
        if (purchases.size() > 0 && UserManager.isLoggedIn() && UserManager.hasSubscriptionError()) {
            NavigationUtil.open(this,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            finishThisPage();
        } else if (UserManager.isLoggedIn() && !UserManager.getUser().bb && TextUtils.equals(UserManager.getUser().app_os, "1") && purchases.size() > 0) {
            Purchase purchase = purchases.get(0);
            // Names are worked out for both the Google purchase SKU and the user's server-side
            // pid, so the dialog can show the two plans side by side.
            String googleSubName = getGoogleSubName(purchase.getSkus().get(0));
            String ubtGoogleSubName = getGoogleSubName(UserManager.getUser().pid);
            // The dialog also receives the purchase's auto-renew flag and whether the user's sub
            // equals "1". Both options navigate and then close with RESULT_OK; dismissing leaves
            // the page open.
            CancelSubscriptionDialog dialog = new CancelSubscriptionDialog(this, googleSubName, purchase.isAutoRenewing(), ubtGoogleSubName,
                    TextUtils.equals(UserManager.getUser().sub, "1"), new CancelSubscriptionDialog.CancelSubscriptionDialogListener() {
                @Override
                public void onOptionOne() {
                    NavigationUtil.open(SubscriptionActivity.this,
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    finishThisPage();
                }

                @Override
                public void onOptionTwo() {
                    NavigationUtil.open(SubscriptionActivity.this,
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    finishThisPage();
                }

                @Override
                public void onCancel() {

                }
            });
            dialog.show();
        } else {
            // Fallback route with an empty string argument; only a success closes the page, and a
            // failure leaves it open without a message.
            SubscriptionManager.getInstance().cancelSubscription(this, "", new BillingCallback() {
                @Override
                public void onSuccess(Object o) {
                    finishThisPage();
                }

                @Override
                public void onFailure(Object o) {

                }
            });
        }
    }

    /**
     * The report request is only fired here, and its callbacks are empty, so the page closes with
     * RESULT_OK without waiting for or depending on the server reply.
     */
    private void finishThisPage() {
        reportServerFB();
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Maps a product id to a display name by substring tests: a null or empty id gives "". The
     * first outer test picks between two groups of candidates; inside a group the first substring
     * that matches picks the name, and no match leaves "".
     */
    private String getGoogleSubName(String pid) {
        String result = "";
        if (TextUtils.isEmpty(pid)) {
            return result;
        }
        if (pid.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (pid.contains(StringDecoder.decode(new byte[]{}, new byte[]{})))
                result = StringDecoder.decode(new byte[]{}, new byte[]{});
            else if (pid.contains(StringDecoder.decode(new byte[]{}, new byte[]{})))
                result = StringDecoder.decode(new byte[]{}, new byte[]{});
            else if (pid.contains(StringDecoder.decode(new byte[]{}, new byte[]{})))
                result = StringDecoder.decode(new byte[]{}, new byte[]{});
            return result;
        } else {
            if (pid.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                result = StringDecoder.decode(new byte[]{}, new byte[]{});
                return result;
            } else if (pid.contains(StringDecoder.decode(new byte[]{}, new byte[]{})))
                result = StringDecoder.decode(new byte[]{}, new byte[]{});
            else if (pid.contains(StringDecoder.decode(new byte[]{}, new byte[]{})))
                result = StringDecoder.decode(new byte[]{}, new byte[]{});

            return result;
        }
    }

    /**
     * Highlights the tapped tier first, so the selection is visible even while a dialog is shown.
     * A null SKU means prices never loaded for that tier, so it starts a reload, shows a toast and
     * stops.
     */
    private void buyProduct(final SkuDetails sku) {
        setBtnSelect(sku);
        if (sku == null) {
            getPriceData();
            ToastUtil.show(AppContext.getString(R.string.no_login_google_text));
            return;
        }
        // Decision tree: a logged-out user buys directly. With a Google purchase, tbu and ubt both
        // true sends bb users straight to purchase and the rest to the comparison dialogs; tbu
        // without ubt offers the account choice; ubt alone goes to the comparison dialogs; neither
        // buys directly. With no Google purchase, ubt users only get informational dialogs and the
        // others buy directly.
        Purchase purchase = BillingManager.getInstance().getLatestPurchase();
        boolean isAdsBuy = UserManager.isLoggedIn();
        if (isAdsBuy) {
            if (purchase != null) {
                if (UserManager.getUser().tbu) {
                    if (UserManager.getUser().ubt) {
                        if (UserManager.getUser().bb) {
                            getProductUrl(sku);
                        } else {
                            // Four cases from two tests: A, the tapped SKU equals the Google
                            // purchase SKU, and B, isSameProduct against the user's pid. A and B
                            // shows text 957; A without B shows a text chosen by shelf "1", app_id
                            // "401" or the app_name. Only the two cases without A show a confirm
                            // dialog whose confirm button proceeds to purchase.
                            if (TextUtils.equals(purchase.getSkus().get(0), sku.getSku()) && isSameProduct(sku.getSku())) {//same product
                                showUserBuyStatusDialog(StringDecoder.getInstance().getText(957),
                                        StringDecoder.getInstance().getText(619), "", true);
                            } else if (TextUtils.equals(purchase.getSkus().get(0), sku.getSku()) && !isSameProduct(sku.getSku())) {
                                if (TextUtils.equals(UserManager.getUser().shelf, "1")) {
                                    showUserBuyStatusDialog(StringDecoder.getInstance().getText(955),
                                            StringDecoder.getInstance().getText(619), "", true);
                                } else if (TextUtils.equals("401", UserManager.getUser().app_id)) {
                                    showUserBuyStatusDialog(StringDecoder.getInstance().getText(956),
                                            StringDecoder.getInstance().getText(619), "", true);
                                } else {
                                    showUserBuyStatusDialog(
                                            StringFormatUtil.format(StringDecoder.getInstance().getText(953), UserManager.getUser().app_name),
                                            StringDecoder.getInstance().getText(619), "", true);
                                }
                            } else if (!TextUtils.equals(purchase.getSkus().get(0), sku.getSku()) && isSameProduct(sku.getSku())) {//same product
                                ConfirmContentDialog confirmDialog2 = new ConfirmContentDialog(SubscriptionActivity.this,
                                        "", StringDecoder.getInstance().getText(942),
                                        StringDecoder.getInstance().getText(589), new ConfirmContentDialog.BindAccountDialogListener() {
                                    @Override
                                    public void onConfirm() {
                                        getProductUrl(sku);
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                                confirmDialog2.show();
                                String content = getGoogleSubName(sku.getSku());
                                // The content is set after show() and is formatted with the
                                // display name of the tapped SKU.
                                confirmDialog2.setContent(StringFormatUtil.format(StringDecoder.getInstance().getText(954), content));
                            } else if (!TextUtils.equals(purchase.getSkus().get(0), sku.getSku()) && !isSameProduct(sku.getSku())) {
                                ConfirmContentDialog confirmDialog2 = new ConfirmContentDialog(SubscriptionActivity.this,
                                        "", StringDecoder.getInstance().getText(942),
                                        StringDecoder.getInstance().getText(589), new ConfirmContentDialog.BindAccountDialogListener() {
                                    @Override
                                    public void onConfirm() {
                                        getProductUrl(sku);
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                                confirmDialog2.show();
                                // The content is chosen in the same order as the informational
                                // case: shelf "1" first, then app_id "401", otherwise text 959
                                // formatted with the user's app_name.
                                if (TextUtils.equals(UserManager.getUser().shelf, "1")) {
                                    confirmDialog2.setContent(StringDecoder.getInstance().getText(951));
                                } else if (TextUtils.equals("401", UserManager.getUser().app_id)) {
                                    confirmDialog2.setContent(StringDecoder.getInstance().getText(952));
                                } else {
                                    confirmDialog2.setContent(StringFormatUtil.format(StringDecoder.getInstance().getText(959), UserManager.getUser().app_name));
                                }
                            }
                        }
                    } else {
                        //切换GP关联邮箱的用户ID
                        AccountChoiceDialog dialog = new AccountChoiceDialog(this,
                                "", UserManager.getUser().brand_mail,
                                UserManager.getUser().email, StringDecoder.getInstance().getText(589), new AccountChoiceDialog.AccountChoiceListener() {
                            @Override
                            public void onChooseBrandAccount() {
                                getProductUrlGoogle(sku, UserManager.getUser().brand_uid);
                            }

                            @Override
                            public void onChooseAccount() {
                                getProductUrlGoogle(sku, UserManager.getUser().uid);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        dialog.show();
                        dialog.setContent(StringDecoder.getInstance().getText(960));
                    }
                } else if (UserManager.getUser().ubt) {
                    if (TextUtils.equals(purchase.getSkus().get(0), sku.getSku()) && isSameProduct(sku.getSku())) {//same product
                        showUserBuyStatusDialog(StringDecoder.getInstance().getText(957),
                                StringDecoder.getInstance().getText(619), "", true);
                    } else if (TextUtils.equals(purchase.getSkus().get(0), sku.getSku()) && !isSameProduct(sku.getSku())) {
                        if (TextUtils.equals(UserManager.getUser().shelf, "1")) {
                            showUserBuyStatusDialog(StringDecoder.getInstance().getText(955),
                                    StringDecoder.getInstance().getText(619), "", true);
                        } else if (TextUtils.equals("401", UserManager.getUser().app_id)) {
                            showUserBuyStatusDialog(StringDecoder.getInstance().getText(956),
                                    StringDecoder.getInstance().getText(619), "", true);
                        } else {
                            showUserBuyStatusDialog(
                                    StringFormatUtil.format(StringDecoder.getInstance().getText(953), UserManager.getUser().app_name),
                                    StringDecoder.getInstance().getText(619), "", true);
                        }
                    } else if (!TextUtils.equals(purchase.getSkus().get(0), sku.getSku()) && isSameProduct(sku.getSku())) {
                        ConfirmContentDialog confirmDialog2 = new ConfirmContentDialog(SubscriptionActivity.this,
                                "", StringDecoder.getInstance().getText(942),
                                StringDecoder.getInstance().getText(589), new ConfirmContentDialog.BindAccountDialogListener() {
                            @Override
                            public void onConfirm() {
                                getProductUrl(sku);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        confirmDialog2.show();
                        String content = getGoogleSubName(sku.getSku());
                        confirmDialog2.setContent(StringFormatUtil.format(StringDecoder.getInstance().getText(954), content));
                    } else if (!TextUtils.equals(purchase.getSkus().get(0), sku.getSku()) && !isSameProduct(sku.getSku())) {
                        ConfirmContentDialog confirmDialog2 = new ConfirmContentDialog(SubscriptionActivity.this,
                                "", StringDecoder.getInstance().getText(942),
                                StringDecoder.getInstance().getText(589), new ConfirmContentDialog.BindAccountDialogListener() {
                            @Override
                            public void onConfirm() {
                                getProductUrl(sku);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        confirmDialog2.show();
                        if (TextUtils.equals(UserManager.getUser().shelf, "1")) {
                            confirmDialog2.setContent(StringDecoder.getInstance().getText(951));
                        } else if (TextUtils.equals("401", UserManager.getUser().app_id)) {
                            confirmDialog2.setContent(StringDecoder.getInstance().getText(952));
                        } else {
                            confirmDialog2.setContent(StringFormatUtil.format(StringDecoder.getInstance().getText(959), UserManager.getUser().app_name));
                        }
                    }
                } else {
                    getProductUrl(sku);
                }
            } else {
                // Without a Google purchase a ubt user never reaches a purchase from here; the
                // message depends on isSameProduct, then shelf "1", then app_id "401", and
                // otherwise includes both the plan name and the app_name.
                if (UserManager.getUser().ubt) {
                    if (isSameProduct(sku.getSku())) {
                        showUserBuyStatusDialog(StringDecoder.getInstance().getText(957),
                                StringDecoder.getInstance().getText(619), "", true);
                    } else if (TextUtils.equals(UserManager.getUser().shelf, "1")) {
                        showUserBuyStatusDialog(StringDecoder.getInstance().getText(961),
                                StringDecoder.getInstance().getText(619), "", true);
                    } else if (TextUtils.equals("401", UserManager.getUser().app_id)) {
                        showUserBuyStatusDialog(
                                StringFormatUtil.format(StringDecoder.getInstance().getText(962), getGoogleSubName(sku.getSku())),
                                StringDecoder.getInstance().getText(619), "", true);
                    } else {
                        showUserBuyStatusDialog(
                                StringFormatUtil.format(StringDecoder.getInstance().getText(963), getGoogleSubName(sku.getSku()), UserManager.getUser().app_name),
                                StringDecoder.getInstance().getText(619), "", true);
                    }
                } else {
                    getProductUrl(sku);
                }
            }
        } else {
            getProductUrl(sku);
        }
    }

    /**
     * Shared end point of every direct purchase path: a user with a subscription error gets the
     * error dialog instead. The purchase is passed a null callback, so this screen does not handle
     * the purchase result.
     */
    private void getProductUrl(Object sku) {
        if (UserManager.hasSubscriptionError()) {
            showSubErrorDialog();
            return;
        }
        SubscriptionManager.getInstance().purchase(SubscriptionActivity.this, AppConfig.getInstance().purchaseConfig, sku, null);
    }

    /**
     * Runs a purchase for a chosen uid only after verifySp succeeds; it ignores the verified
     * flag's value, and a failed verification never reaches the listener, so no purchase starts.
     * Unlike getProductUrl, this path makes no subscription-error check.
     */
    private void getProductUrlGoogle(Object sku, String uid) {
        verifySp(new SubscriptionManager.VerifyCallback() {
            @Override
            public void onVerified(boolean isSuccess) {
                SubscriptionManager.getInstance().purchaseForUser(SubscriptionActivity.this, AppConfig.getInstance().purchaseConfig, sku, uid, new BillingCallback() {
                    @Override
                    public void onSuccess(Object o) {

                    }

                    @Override
                    public void onFailure(Object o) {

                    }
                });
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * Family counterpart of setPriceShow: week, month and year map to ly_fam_1 to ly_fam_3, and
     * each SKU is cached even when its price view is null.
     */
    private void setFamilyPriceShow(ProductCatalog.Data data) {
        ProductCatalog.PriceData familyWeek = data.getFamilyWeek();
        if (tv_fam_price1 != null) {
            tv_fam_price1.setText(familyWeek.getPrice());
        }
        familyWeekSku = familyWeek.getSkuDetails();

        ProductCatalog.PriceData familyMonth = data.getFamilyMonth();
        if (tv_fam_price2 != null) {
            tv_fam_price2.setText(familyMonth.getPrice());
        }
        f_month_id = familyMonth.getSkuDetails();

        ProductCatalog.PriceData familyYear = data.getFamilyYear();
        if (tv_fam_price3 != null) {
            tv_fam_price3.setText(familyYear.getPrice());
        }
        f_year_id = familyYear.getSkuDetails();
    }

    @BindView(R.id.ddSl)
    LinearLayout ly_fam_1;
    @BindView(R.id.dfck)
    LinearLayout ly_fam_2;
    @BindView(R.id.dfbP)
    LinearLayout ly_fam_3;

    /**
     * Resets all six backgrounds and then highlights the first tier whose cached SKU is the same
     * object as the argument. The comparison is by reference, so after a price reload only SKUs
     * taken from the new fields match.
     */
    private void setBtnSelect(SkuDetails sku) {
        ly_indi_1.setBackgroundResource(R.drawable.r15platform_colour);
        ly_indi_2.setBackgroundResource(R.drawable.r15platform_colour);
        ly_indi_3.setBackgroundResource(R.drawable.r15platform_colour);
        ly_fam_1.setBackgroundResource(R.drawable.r15platform_colour);
        ly_fam_2.setBackgroundResource(R.drawable.r15platform_colour);
        ly_fam_3.setBackgroundResource(R.drawable.r15platform_colour);
        if (sku == individualWeekSku) {
            ly_indi_1.setBackgroundResource(R.drawable.w12privacy_ratings);
        } else if (sku == g_p_month_id) {
            ly_indi_2.setBackgroundResource(R.drawable.w12privacy_ratings);
        } else if (sku == g_p_year_id) {
            ly_indi_3.setBackgroundResource(R.drawable.w12privacy_ratings);
        } else if (sku == familyWeekSku) {
            ly_fam_1.setBackgroundResource(R.drawable.w12privacy_ratings);
        } else if (sku == f_month_id) {
            ly_fam_2.setBackgroundResource(R.drawable.w12privacy_ratings);
        } else if (sku == f_year_id) {
            ly_fam_3.setBackgroundResource(R.drawable.w12privacy_ratings);
        }
    }

    /**
     * On success it ends the refresh, passes the result to the optional listener and reapplies
     * tier visibility, because verification may change the purchase list. On failure it only ends
     * the refresh, and the listener is not called.
     */
    private void verifySp(final SubscriptionManager.VerifyCallback listener) {
        SubscriptionManager.getInstance().verify(new BillingCallback() {
            @Override
            public void onSuccess(Object o) {
                if (swipeRefresh != null) {
                    swipeRefresh.finishRefresh();
                }
                if (listener != null) {
                    // The verify callback has to deliver a Boolean here; the listener receives it
                    // unchanged.
                    listener.onVerified((Boolean) o);
                }
                // Runs after the listener so that visibility reflects the purchase list as it
                // stands after verification.
                setLocalSubStatus();
            }

            @Override
            public void onFailure(Object o) {
                if (swipeRefresh != null) {
                    swipeRefresh.finishRefresh();
                }
            }
        });
    }

    /**
     * Compares a tapped product id with the user's pid. An empty user pid gives false and an exact
     * match gives true. Marker substrings then split ids into two kinds: a pair of different kinds
     * gives false, and two ids of the common kind count as the same when both contain one of three
     * paired substrings.
     */
    private boolean isSameProduct(String pid) {
        String ubtAppPid = UserManager.getUser().pid;
        if (TextUtils.isEmpty(ubtAppPid)) {
            return false;
        }
        if (TextUtils.equals(pid, ubtAppPid)) {
            return true;
        }
        if (pid.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (ubtAppPid.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return TextUtils.equals(pid, ubtAppPid);
            }
            return false;
        } else {
            if (ubtAppPid.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return false;
            } else {
                if (pid.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) && ubtAppPid.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return true;
                } else if (pid.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) && ubtAppPid.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return true;
                } else if (pid.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) && ubtAppPid.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return true;
                } else {
                    return false;
                }
            }
        }
    }

    /**
     * All callers pass an empty button label and true. Both listener methods do nothing, so the
     * dialog only informs and never starts a purchase. The content is set after show() so it
     * replaces any default text.
     */
    private void showUserBuyStatusDialog(String content, String title, String button, boolean isShowCancelBtn) {
        ConfirmContentDialog confirmDialog2 = new ConfirmContentDialog(this, "", title, button, new ConfirmContentDialog.BindAccountDialogListener() {
            @Override
            public void onConfirm() {
            }

            @Override
            public void onCancel() {
            }
        });
        confirmDialog2.show();
        confirmDialog2.setContent(content);
        if (isShowCancelBtn) {
            confirmDialog2.showCancelButton();
        }
    }

    private void reportServerFB() {
        // Fire-and-forget report with fixed arguments and the user's email; both callbacks are
        // empty, so a failure is silent.
        ApiRequests.requestApi5(18, "5", 0, "", "", UserManager.getUser().email, new ApiCallback() {
            @Override
            public void onFailed(int code, String message) {
            }

            @Override
            public void onSuccess(int code, String message) {
            }
        });
    }

    /**
     * Confirming opens SubscriptionErrorActivity with the entry source as a string; this page
     * stays open underneath in both outcomes.
     */
    private void showSubErrorDialog() {
        new SubErrorDialog(this, new SubErrorDialog.Listener() {

            @Override
            public void onConfirm() {
                SubscriptionErrorActivity.startActivity(SubscriptionActivity.this, String.valueOf(mSource));
            }

            @Override
            public void onCancel() {
            }
        }).show();
    }
}
