/*
 * Runs a subscription screen that shows weekly, monthly and yearly prices for individual and
 * family plans, starts purchases, and cancels existing subscriptions. getPriceData fills the six
 * cached SkuDetails fields from BillingManager2, and the same callback updates the price labels
 * and hides the option matching the current purchase. A tap on an option runs buyProduct, which
 * checks login state, the current Google purchase and user-info flags to either start a purchase,
 * ask for confirmation, offer an account choice or only show a status message. Pull-to-refresh and
 * the account-choice path both go through verifySp, which re-checks the subscription before
 * acting. Successful cancellation goes through finishThisPage, which reports to the server and
 * returns RESULT_OK to the caller.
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
import com.ralririx.ralririx.billing.BillingManager2;
import com.ralririx.ralririx.billing.PurchaseCallback;
import com.ralririx.ralririx.billing.SubscriptionManager;
import com.ralririx.ralririx.base.BaseActivity;
import com.ralririx.ralririx.data.bean.ProductCatalog;
import com.ralririx.ralririx.network.ApiRequests;
import com.ralririx.ralririx.network.ResultCallback;
import com.ralririx.ralririx.core.manager.config.AppConfig;
import com.ralririx.ralririx.util.TipUtils;
import com.ralririx.ralririx.ui.dialogs.AccountChoiceDialog;
import com.ralririx.ralririx.ui.dialogs.CancelSubDialog;
import com.ralririx.ralririx.ui.dialogs.ConfirmDialog;
import com.ralririx.ralririx.ui.dialogs.SubscribeErrorDialog;
import com.ralririx.ralririx.core.user.UserManager;
import com.ralririx.ralririx.util.FormatUtils;
import com.ralririx.ralririx.util.NavigationUtils;
import com.ralririx.ralririx.util.PageRouter;
import com.ralririx.ralririx.util.ResUtils;
import com.ralririx.ralririx.util.StorageUtils;
import com.ralririx.ralririx.util.StringResolver;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;
import com.ralririx.ralririx.toast.ToastManager;

/**
 * Views are bound by ButterKnife from the ids below, so every field here depends on getLayoutId's
 * layout holding those ids; the ly_* rows act as buttons and the tv_* price views show the queried
 * prices.
 */
public class SubscribeActivity extends BaseActivity {

    @BindView(R.id.dlYA)
    SmartRefreshLayout swipeRefresh;

    @BindView(R.id.deQE)
    LinearLayout ly_fam_1;
    @BindView(R.id.derb)
    LinearLayout ly_fam_2;
    @BindView(R.id.deQV)
    LinearLayout ly_fam_3;
    @BindView(R.id.dcjo)
    LinearLayout ly_indi_1;
    @BindView(R.id.dcJV)
    LinearLayout ly_indi_2;
    @BindView(R.id.dckX)
    LinearLayout ly_indi_3;
    @BindView(R.id.dbhv)
    TextView tv_indi_price1;
    @BindView(R.id.dbGU)
    TextView tv_indi_price2;
    @BindView(R.id.dbgB)
    TextView tv_indi_price3;
    @BindView(R.id.dOtM)
    TextView tv_fam_price1;
    @BindView(R.id.dGdp)
    TextView tv_fam_price2;
    @BindView(R.id.dOSv)
    TextView tv_fam_price3;

    @BindView(R.id.dkCo)
    TextView tv_indi_title;
    @BindView(R.id.dnWc)
    TextView tv_fam_title;
    @BindView(R.id.djWk)
    TextView toolbar_title;

    @BindView(R.id.dmxh)
    TextView tv_desc_chang;
    @BindView(R.id.dNpA)
    TextView tv_cancel;
    @BindView(R.id.dgWD)
    TextView tv_keep;

    /**
     * Entry source read from the launching intent, defaulting to 1; it is only used when opening
     * SubscribeHelpActivity from the error dialog.
     */
    private int mSource;

    @Override
    protected int getLayoutId() {
        return R.layout.r19allow_hateful;
    }

    @Override
    protected String pageName() {
        return null;
    }

    /**
     * Labels come from StringResolver by numeric id rather than from Android resources, so
     * changing a label means changing the id passed here.
     */
    @Override
    protected void setViewText() {
        tv_indi_title.setText(StringResolver.getInstance().getString(1027));
        tv_fam_title.setText(StringResolver.getInstance().getString(1026));
        toolbar_title.setText(StringResolver.getInstance().getString(1058));

        tv_desc_chang.setText(StringResolver.getInstance().getString(1028));
        tv_cancel.setText(StringResolver.getInstance().getString(1053));
        tv_keep.setText(StringResolver.getInstance().getString(1086));
    }

    /**
     * Launches with startActivityForResult and request code 100, so the caller receives RESULT_OK
     * when the user taps keep, or when cancellation finishes through finishThisPage.
     */
    public static void startActivity(Activity activity, int source) {
        Intent intent = new Intent(activity, SubscribeActivity.class);
        intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), source);
        activity.startActivityForResult(intent, 100);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the extra under the same decoded key that startActivity writes, so the two decode
        // calls must stay identical.
        mSource = getIntent().getIntExtra(StringResolver.decode(new byte[]{}, new byte[]{}), 1);
        initView();
        // initView must run before prices load because the refresh listener is set there; price
        // loading is asynchronous and fills the SkuDetails fields later.
        getPriceData();
    }

    /**
     * Chooses what a tap on a plan does. The highlight is updated first, even when the plan is
     * missing. After that the decision depends, in order, on whether the user is logged in,
     * whether SubscriptionManager holds a current purchase, and the tbu, ubt and bb flags in user
     * info. Only some leaves call getProductUrl to buy; the rest show confirm dialogs whose
     * confirm buys, or information-only dialogs.
     */
    private void buyProduct(SkuDetails skuDetails) {
        setBtnSelect(skuDetails);
        // A null SkuDetails means the price query has not filled this field yet, so prices are
        // queried again and the user is told with a toast instead of buying.
        if (skuDetails == null) {
            getPriceData();
            ToastManager.show(ResUtils.getString(R.string.no_login_google_text));
            return;
        }

        Purchase currentPurchase = SubscriptionManager.getInstance().getCurrentPurchase();
        // A user who is not logged in goes straight to purchase without any of the ownership
        // checks below.
        if (!UserManager.isLoggedIn()) {
            getProductUrl(skuDetails);
            return;
        }

        if (currentPurchase != null) {
            // tbu selects between the branch that may offer a choice of accounts and the simpler
            // branch at the else below, which buys directly when ubt is false.
            if (UserManager.getUserInfo().tbu) {
                if (UserManager.getUserInfo().ubt) {
                    // With bb set, this path buys directly; otherwise the tapped sku is compared
                    // with the purchased sku and with the user's pid to pick one of four cases.
                    boolean bb = UserManager.getUserInfo().bb;
                    if (bb) {
                        getProductUrl(skuDetails);
                    } else {
                        // 顺序 1
                        // google账号订阅的商品id
                        String orderId = currentPurchase.getSkus().get(0);
                        // 当前点击商品的id
                        String skuId = skuDetails.getSku();
                        // orderId is the first sku of the current Google purchase and skuId the
                        // tapped plan; sameProductId tells whether the tapped plan matches the
                        // user's server-side pid, as isSameProduct decides it.
                        boolean sameProductId = isSameProduct(skuId);
                        // Four cases come from these two facts: different sku but same product
                        // asks to confirm a switch, different on both asks to confirm with an
                        // app-dependent message, same sku but different product only informs, and
                        // the remaining case informs with a fixed message.
                        if (!TextUtils.equals(orderId, skuId) && sameProductId) {
                            ConfirmDialog dialog = new ConfirmDialog(this, "", StringResolver.getInstance().getString(942), StringResolver.getInstance().getString(589), new ConfirmDialog.ConfirmDialogListener() {
                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onConfirm() {
                                    getProductUrl(skuDetails);
                                }
                            });
                            dialog.show();
                            // The message is set only after show(), and the same order is used for
                            // every dialog in this class, so keep it when adding messages.
                            dialog.setMessage(FormatUtils.format(StringResolver.getInstance().getString(954), getGoogleSubName(skuId)));
                        }
                        // 顺序 2
                        else if (!TextUtils.equals(orderId, skuId) && !sameProductId) {
                            ConfirmDialog dialog = new ConfirmDialog(this, "", StringResolver.getInstance().getString(942), StringResolver.getInstance().getString(589), new ConfirmDialog.ConfirmDialogListener() {
                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onConfirm() {
                                    getProductUrl(skuDetails);
                                }
                            });
                            dialog.show();

                            // Message choice for this case: shelf equal to "1" takes one text,
                            // otherwise app_id equal to "401" takes another, otherwise the text is
                            // formatted with the user's app_name.
                            if (TextUtils.equals(UserManager.getUserInfo().shelf, "1")) {
                                dialog.setMessage(StringResolver.getInstance().getString(951));
                            } else {
                                if (TextUtils.equals("401", UserManager.getUserInfo().app_id)) {
                                    dialog.setMessage(StringResolver.getInstance().getString(952));
                                } else {
                                    dialog.setMessage(FormatUtils.format(StringResolver.getInstance().getString(959), UserManager.getUserInfo().app_name));
                                }
                            }
                        }
                        // 顺序 3
                        else if (TextUtils.equals(orderId, skuId) && !sameProductId) {
                            // 用户 orderId buy 点击skuId
                            if (TextUtils.equals(UserManager.getUserInfo().shelf, "1")) {
                                showUserBuyStatusDialog(StringResolver.getInstance().getString(955), StringResolver.getInstance().getString(619), "", true);
                            } else {
                                if (TextUtils.equals("401", UserManager.getUserInfo().app_id)) {
                                    showUserBuyStatusDialog(StringResolver.getInstance().getString(956), StringResolver.getInstance().getString(619), "", true);
                                } else {
                                    String format = FormatUtils.format(StringResolver.getInstance().getString(953), UserManager.getUserInfo().app_name);
                                    showUserBuyStatusDialog(format, StringResolver.getInstance().getString(619), "", true);
                                }
                            }
                        }
                        // 顺序 4
                        else {
                            // Reached when the tapped sku equals the purchased sku and also
                            // matches the user's pid, so nothing is bought.
                            showUserBuyStatusDialog(StringResolver.getInstance().getString(957), StringResolver.getInstance().getString(619), "", true);
                        }
                    }
                } else {
                    //邮箱选择
                    AccountChoiceDialog accountChoiceDialog = new AccountChoiceDialog(this, "", UserManager.getUserInfo().brand_mail, UserManager.getUserInfo().email, StringResolver.getInstance().getString(589), new AccountChoiceDialog.EmailPurchaseListener() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onChooseOwnAccount() {
                            // Own account buys under the user's uid; the brand option below buys
                            // under brand_uid. Both verify the subscription first through
                            // getProductUrlGoogle.
                            getProductUrlGoogle(skuDetails, UserManager.getUserInfo().uid);
                        }

                        @Override
                        public void onChooseBrandAccount() {
                            getProductUrlGoogle(skuDetails, UserManager.getUserInfo().brand_uid);
                        }
                    });
                    // Shown when ubt is false under tbu; cancelling does nothing, so no purchase
                    // starts unless an account is picked.
                    accountChoiceDialog.show();
                    accountChoiceDialog.setMessage(StringResolver.getInstance().getString(960));
                }
            } else {
                // Same four-case comparison as the tbu branch above, with the same messages, but
                // reached without the bb shortcut.
                if (UserManager.getUserInfo().ubt) {
                    // 顺序 1
                    // 当前账号订阅的商品id
                    String orderId = currentPurchase.getSkus().get(0);
                    // 弹框所选购的 项目
                    String skuId = skuDetails.getSku();
                    boolean sameProductId = isSameProduct(skuId);

                    if (!TextUtils.equals(orderId, skuId) && sameProductId) {
                        ConfirmDialog dialog = new ConfirmDialog(this, "", StringResolver.getInstance().getString(942), StringResolver.getInstance().getString(589), new ConfirmDialog.ConfirmDialogListener() {
                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onConfirm() {
                                getProductUrl(skuDetails);
                            }
                        });
                        dialog.show();
                        dialog.setMessage(FormatUtils.format(StringResolver.getInstance().getString(954), getGoogleSubName(skuId)));
                    }
                    // 顺序 2
                    else if (!TextUtils.equals(orderId, skuId) && !sameProductId) {
                        ConfirmDialog dialog = new ConfirmDialog(this, "", StringResolver.getInstance().getString(942), StringResolver.getInstance().getString(589), new ConfirmDialog.ConfirmDialogListener() {
                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onConfirm() {
                                getProductUrl(skuDetails);
                            }
                        });
                        dialog.show();

                        if (TextUtils.equals(UserManager.getUserInfo().shelf, "1")) {
                            dialog.setMessage(StringResolver.getInstance().getString(951));
                        } else {
                            if (TextUtils.equals("401", UserManager.getUserInfo().app_id)) {
                                dialog.setMessage(StringResolver.getInstance().getString(952));
                            } else {
                                dialog.setMessage(FormatUtils.format(StringResolver.getInstance().getString(959), UserManager.getUserInfo().app_name));
                            }
                        }
                    }
                    // 顺序 3
                    else if (TextUtils.equals(orderId, skuId) && !sameProductId) {
                        // 用户 orderId buy 点击skuId
                        if (TextUtils.equals(UserManager.getUserInfo().shelf, "1")) {
                            showUserBuyStatusDialog(StringResolver.getInstance().getString(955), StringResolver.getInstance().getString(619), "", true);
                        } else {
                            if (TextUtils.equals("401", UserManager.getUserInfo().app_id)) {
                                showUserBuyStatusDialog(StringResolver.getInstance().getString(956), StringResolver.getInstance().getString(619), "", true);
                            } else {
                                String format = FormatUtils.format(StringResolver.getInstance().getString(953), UserManager.getUserInfo().app_name);
                                showUserBuyStatusDialog(format, StringResolver.getInstance().getString(619), "", true);
                            }
                        }
                    } else {
                        showUserBuyStatusDialog(StringResolver.getInstance().getString(957), StringResolver.getInstance().getString(619), "", true);
                    }
                } else {
                    // Without ubt, the existing purchase does not block a new one and the plan is
                    // bought directly.
                    getProductUrl(skuDetails);
                }
            }
        } else {
            // No current Google purchase: a user with ubt is only informed, either that the tapped
            // plan matches their pid or, for other plans, with a message naming the plan.
            if (UserManager.getUserInfo().ubt) {
                if (isSameProduct(skuDetails.getSku())) {
                    showUserBuyStatusDialog(StringResolver.getInstance().getString(957), StringResolver.getInstance().getString(619), "", true);
                } else {
                    if (TextUtils.equals(UserManager.getUserInfo().shelf, "1")) {
                        showUserBuyStatusDialog(StringResolver.getInstance().getString(961), StringResolver.getInstance().getString(619), "", true);
                    } else {
                        // The plan name comes from getGoogleSubName and may be empty when the sku
                        // matches none of its markers, so the formatted text can have a blank
                        // name.
                        String name = getGoogleSubName(skuDetails.getSku());
                        if (TextUtils.equals("401", UserManager.getUserInfo().app_id)) {
                            String format = FormatUtils.format(StringResolver.getInstance().getString(962), name);
                            showUserBuyStatusDialog(format, StringResolver.getInstance().getString(619), "", true);
                        } else {
                            String format = FormatUtils.format(StringResolver.getInstance().getString(963), name, UserManager.getUserInfo().app_name);
                            showUserBuyStatusDialog(format, StringResolver.getInstance().getString(619), "", true);
                        }
                    }
                }
            } else {
                // No current purchase and no ubt flag, so the purchase starts directly.
                getProductUrl(skuDetails);
            }
        }
    }

    /**
     * Shows an information-only dialog: both listener callbacks are empty, so either button just
     * closes it. Every caller in this class passes an empty doTv and needHelp true, so the help
     * control is always shown.
     */
    private void showUserBuyStatusDialog(String tip, String canTv, String doTv, boolean needHelp) {
        ConfirmDialog dialog = new ConfirmDialog(this, "", canTv, doTv, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {

            }
        });
        dialog.show();
        dialog.setMessage(tip);
        if (needHelp) {
            dialog.showHelp();
        }
    }

    /**
     * Turns a product id into a display name by testing substrings resolved through
     * StringResolver. An outer marker selects a nested group of three checks, and three more
     * checks follow at the top level. The first match wins; an empty id, or one matching no
     * marker, yields an empty string.
     */
    private String getGoogleSubName(String productId) {
        String productName = "";
        if (TextUtils.isEmpty(productId))
            return "";
        // Only this outer check leads to the nested checks, so an id containing this marker but
        // none of the inner ones returns an empty name without trying the later top-level markers.
        if (productId.contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
            if (productId.contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                productName = StringResolver.decode(new byte[]{}, new byte[]{});
            } else if (productId.contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                productName = StringResolver.decode(new byte[]{}, new byte[]{});
            } else if (productId.contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                productName = StringResolver.decode(new byte[]{}, new byte[]{});
            }
        } else if (productId.contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
            productName = StringResolver.decode(new byte[]{}, new byte[]{});
        } else if (productId.contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
            productName = StringResolver.decode(new byte[]{}, new byte[]{});
        } else if (productId.contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
            productName = StringResolver.decode(new byte[]{}, new byte[]{});
        }
        return productName;
    }

    /**
     * Decides whether skuId counts as the same product as the user's pid from user info. An empty
     * pid is never a match, and an exact string match always is. Other pairs are compared by which
     * marker substrings each contains, tested in a fixed order where the first applicable rule
     * decides.
     */
    private boolean isSameProduct(String skuId) {
        String pid = UserManager.getUserInfo().pid;
        if (TextUtils.isEmpty(pid)) {
            return false;
        }
        if (TextUtils.equals(skuId, pid)) {
            return true;
        }

        // When skuId carries this first marker, the result follows only from this block and the
        // later marker pairs are not tried; a pid carrying the marker tested next is likewise
        // excluded before any pair is checked.
        if (skuId.contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
            if (pid.contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                return TextUtils.equals(skuId, pid);
            } else {
                return false;
            }
        } else if (pid.contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
            return false;
        } else if (skuId.contains(StringResolver.decode(new byte[]{}, new byte[]{}))
                && pid.contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
            return true;
        } else if (skuId.contains(StringResolver.decode(new byte[]{}, new byte[]{}))
                && pid.contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
            return true;
        } else return skuId.contains(StringResolver.decode(new byte[]{}, new byte[]{}))
                && pid.contains(StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Cached SkuDetails for the individual week, month and year plans, null until getPriceData
     * succeeds. setBtnSelect compares taps against these exact objects, so they must be the ones
     * passed to buyProduct.
     */
    private SkuDetails g_p_week_id;
    private SkuDetails g_p_month_id;
    private SkuDetails g_p_year_id;

    /**
     * Family-plan counterparts of the fields above, filled by setFamilyPriceShow from the same
     * query result.
     */
    private SkuDetails f_week_id;
    private SkuDetails f_month_id;
    private SkuDetails f_year_id;

    /**
     * Asks BillingManager2 for prices; only a ProductCatalog.Data result is used, and any other
     * object is ignored without changing the screen.
     */
    final void getPriceData() {
        BillingManager2.getInstance().queryPrices(new PurchaseCallback() {
            @Override
            public void onSuccess(Object obj) {
                if (obj instanceof ProductCatalog.Data) {
                    setPriceShow((ProductCatalog.Data) obj);
                    setFamilyPriceShow((ProductCatalog.Data) obj);
                    // Runs after both price setters so that every option is shown again before the
                    // one matching the current purchase is hidden.
                    setLocalSubStatus();
                }
            }

            // A failed query leaves the fields as they were, which can be null on first load;
            // buyProduct handles that by querying again.
            @Override
            public void onFailure(Object obj) {

            }
        });
    }

    /**
     * Copies each family price into its label and keeps its SkuDetails. Views are null-checked
     * because the callback can arrive after they are unbound, but each PriceData from priceMap is
     * assumed non-null.
     */
    private void setFamilyPriceShow(ProductCatalog.Data priceMap) {
        ProductCatalog.PriceData weekPriceData = priceMap.getFamilyWeek();

        if (tv_fam_price1 != null)
            tv_fam_price1.setText(weekPriceData.getPrice());
        f_week_id = weekPriceData.getSkuDetails();

        ProductCatalog.PriceData monthPriceData = priceMap.getFamilyMonth();
        if (tv_fam_price2 != null)
            tv_fam_price2.setText(monthPriceData.getPrice());
        f_month_id = monthPriceData.getSkuDetails();


        ProductCatalog.PriceData yearPriceData = priceMap.getFamilyYear();
        if (tv_fam_price3 != null)
            tv_fam_price3.setText(yearPriceData.getPrice());
        f_year_id = yearPriceData.getSkuDetails();
    }

    /**
     * Same as setFamilyPriceShow for the individual plans; the week, month and year labels map to
     * price views 1, 2 and 3.
     */
    private void setPriceShow(ProductCatalog.Data priceMap) {

        ProductCatalog.PriceData weekPriceData = priceMap.getWeek();
        if (tv_indi_price1 != null)
            tv_indi_price1.setText(weekPriceData.getPrice());
        g_p_week_id = weekPriceData.getSkuDetails();

        ProductCatalog.PriceData monthPriceData = priceMap.getMonth();
        if (tv_indi_price2 != null)
            tv_indi_price2.setText(monthPriceData.getPrice());
        g_p_month_id = monthPriceData.getSkuDetails();


        ProductCatalog.PriceData yearPriceData = priceMap.getYear();
        if (tv_indi_price3 != null)
            tv_indi_price3.setText(yearPriceData.getPrice());
        g_p_year_id = yearPriceData.getSkuDetails();
    }

    /**
     * Resets all six rows to the normal background, then highlights at most one by reference
     * identity. With a null argument before prices load, all fields are also null, so the first
     * branch matches and the individual week row is highlighted.
     */
    private void setBtnSelect(SkuDetails skuDetails) {
        ly_indi_1.setBackgroundResource(R.drawable.v5insertion_front);
        ly_indi_2.setBackgroundResource(R.drawable.v5insertion_front);
        ly_indi_3.setBackgroundResource(R.drawable.v5insertion_front);

        ly_fam_1.setBackgroundResource(R.drawable.v5insertion_front);
        ly_fam_2.setBackgroundResource(R.drawable.v5insertion_front);
        ly_fam_3.setBackgroundResource(R.drawable.v5insertion_front);

        if (skuDetails == g_p_week_id) {
            ly_indi_1.setBackgroundResource(R.drawable.m2quartile_width);
        } else if (skuDetails == g_p_month_id) {
            ly_indi_2.setBackgroundResource(R.drawable.m2quartile_width);
        } else if (skuDetails == g_p_year_id) {
            ly_indi_3.setBackgroundResource(R.drawable.m2quartile_width);
        } else if (skuDetails == f_week_id) {
            ly_fam_1.setBackgroundResource(R.drawable.m2quartile_width);
        } else if (skuDetails == f_month_id) {
            ly_fam_2.setBackgroundResource(R.drawable.m2quartile_width);
        } else if (skuDetails == f_year_id) {
            ly_fam_3.setBackgroundResource(R.drawable.m2quartile_width);
        }
    }

    private void initView() {
        // Pull-to-refresh verifies the subscription with a SpRefreshTask; verifySp ends the
        // refresh animation on both success and failure.
        swipeRefresh.setOnRefreshListener(refreshLayout -> verifySp(new SpRefreshTask(SubscribeActivity.this)));
    }

    /**
     * Each plan row buys its cached SkuDetails; the close id finishes with no result set, while
     * keep sets RESULT_OK first.
     */
    @OnClick({R.id.dcjo, R.id.dcJV,
            R.id.dckX, R.id.deQE, R.id.derb,
            R.id.deQV, R.id.dNpA, R.id.dgWD, R.id.deNI})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.deNI:
                finish();
                break;
            case R.id.dcjo://get week
                buyProduct(g_p_week_id);
                break;
            case R.id.dcJV: //get month
                buyProduct(g_p_month_id);
                break;
            case R.id.dckX://get year
                buyProduct(g_p_year_id);
                break;
            case R.id.deQE:
                buyProduct(f_week_id);
                break;
            case R.id.derb:
                buyProduct(f_month_id);
                break;
            case R.id.deQV:
                buyProduct(f_year_id);
                break;
            case R.id.dNpA:
                cancelSub();
                break;
            case R.id.dgWD:
                setResult(Activity.RESULT_OK);
                finish();
                break;
        }
    }

    /**
     * Cancels or manages the subscription. When AppConfig requires login, a logged-out user is
     * sent to login with source "9", and a user without an active subscription, or whose sub is
     * "0", is told so. After that the path depends on restriction, login, and the bb and app_os
     * fields. Each path that succeeds ends in finishThisPage.
     */
    private void cancelSub() {
        if (AppConfig.getInstance().isLoginRequired()) {
            if (!UserManager.isLoggedIn()) {
                PageRouter.toLogin(this, "9");
                return;
            }
            if (!AppConfig.getInstance().isSubscribed() || TextUtils.equals(UserManager.getUserInfo().sub, "0")) {
                TipUtils.show(this, ResUtils.getString(R.string.Not_subscribed));
                return;
            }
        }

        // Checked again here for the case where login is not required, so isSubscribed always
        // gates cancellation.
        if (!AppConfig.getInstance().isSubscribed()) {
            TipUtils.show(this, ResUtils.getString(R.string.Not_subscribed));
            return;
        }

        List<Purchase> list = SubscriptionManager.getInstance().getPurchases();
        // A restricted, logged-in user who has a Google purchase is sent to an external page
        // instead of cancelling in the app, and the screen closes at once.
        if (list.size() > 0 && UserManager.isLoggedIn() && UserManager.isPurchaseRestricted()) {
            NavigationUtils.open(this, StringResolver.decode(new byte[]{}, new byte[]{}));
            finishThisPage();
            return;
        }

        if (UserManager.isLoggedIn()) {
            // With bb set, or app_os other than "1", cancellation is delegated to BillingManager2
            // and the screen closes only when it reports success; failure leaves the user here.
            if (UserManager.getUserInfo().bb || !TextUtils.equals(UserManager.getUserInfo().app_os, "1")) {
                BillingManager2.getInstance().cancelSubscription(this, "", new PurchaseCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        finishThisPage();
                    }

                    @Override
                    public void onFailure(Object obj) {
                        // do nth
                    }
                });
                return;
            }
            // After the return above, this branch is the path for users with bb false and app_os
            // "1", who get the cancel dialog when a Google purchase exists.
            if (!UserManager.getUserInfo().bb && TextUtils.equals(UserManager.getUserInfo().app_os, "1")) {
                if (list.size() > 0) {
                    // Only the first purchase and its first sku are shown; shareTo is the name
                    // derived from the user's pid, and the final flag is true when sub is "1".
                    Purchase googleSubscription = list.get(0);
                    String orderId = googleSubscription.getSkus().get(0);
                    String mSubName = getGoogleSubName(orderId);
                    String shareTo = getGoogleSubName(UserManager.getUserInfo().pid);
                    new CancelSubDialog(this, mSubName, googleSubscription.isAutoRenewing(), shareTo, TextUtils.equals(UserManager.getUserInfo().sub, "1"), new CancelSubDialog.CancelSubCallback() {
                        @Override
                        public void onClose() {

                        }

                        @Override
                        public void onConfirm() {
                            NavigationUtils.open(SubscribeActivity.this, StringResolver.decode(new byte[]{}, new byte[]{}));
                            finishThisPage();
                        }

                        @Override
                        public void onConfirmShared() {
                            NavigationUtils.open(SubscribeActivity.this, StringResolver.decode(new byte[]{}, new byte[]{}));
                            finishThisPage();
                        }
                    }).show();
                } else {
                    // Without a local Google purchase, the same BillingManager2 cancellation as
                    // above is used.
                    BillingManager2.getInstance().cancelSubscription(this, "", new PurchaseCallback() {
                        @Override
                        public void onSuccess(Object obj) {
                            finishThisPage();
                        }

                        @Override
                        public void onFailure(Object obj) {
                            // do nth
                        }
                    });
                }
            }
        } else {
            // A logged-out user reaches here only when login is not required, and cancels through
            // BillingManager2.
            BillingManager2.getInstance().cancelSubscription(this, "", new PurchaseCallback() {
                @Override
                public void onSuccess(Object obj) {
                    finishThisPage();
                }

                @Override
                public void onFailure(Object obj) {
                    // do nth
                }
            });
        }
    }

    /**
     * Shared exit for cancellation flows: the report is fired before finishing and its result is
     * not awaited, then RESULT_OK is returned to the caller.
     */
    private void finishThisPage() {
        reportServerFB();
        setResult(Activity.RESULT_OK);
        finish();
    }

    private void reportServerFB() {
        // Sends a report with fixed arguments and the user's email; both callbacks are empty, so a
        // failed report does not affect the flow.
        ApiRequests.requestApi5(18, "5", 0, "", "", UserManager.getUserInfo().email, new ResultCallback() {
            @Override
            public void onSuccess(int resultCode, String action) {

            }

            @Override
            public void onFailed(int errorCode, String msg) {

            }
        });
    }

    /**
     * Re-checks the subscription through BillingManager2, then refreshes option visibility. The
     * callback receives only the success result, so callers relying on it, such as
     * getProductUrlGoogle, do nothing when verification fails.
     */
    private void verifySp(BillingManager2.VerifyCallback callback) {
        BillingManager2.getInstance().verifySubscription(new PurchaseCallback() {
            @Override
            public void onSuccess(Object obj) {
                if (swipeRefresh != null) swipeRefresh.finishRefresh();
                if (callback != null)
                    callback.onResult((boolean) obj);
                setLocalSubStatus();
            }

            @Override
            public void onFailure(Object obj) {
                if (swipeRefresh != null) swipeRefresh.finishRefresh();
            }
        });
    }

    /**
     * Shows all six options, then hides at most one: the first sku of the first purchase is
     * compared with StorageUtils keys in order, and the first match hides its row. Several keys
     * map to the individual month and year rows; each family row has one key.
     */
    private void setLocalSubStatus() {
        ly_indi_1.setVisibility(View.VISIBLE);
        ly_indi_2.setVisibility(View.VISIBLE);
        ly_indi_3.setVisibility(View.VISIBLE);

        ly_fam_1.setVisibility(View.VISIBLE);
        ly_fam_2.setVisibility(View.VISIBLE);
        ly_fam_3.setVisibility(View.VISIBLE);

        List<Purchase> list = SubscriptionManager.getInstance().getPurchases();
        // With no purchases, every option stays visible.
        if (list.size() > 0) {
            String skuId = list.get(0).getSkus().get(0);
            // 隐藏已订阅商品对应的选项
            if (TextUtils.equals(StorageUtils.keyUB, skuId)) {
                ly_indi_1.setVisibility(View.GONE);
            } else if (TextUtils.equals(StorageUtils.keyUF, skuId) ||
                    TextUtils.equals(StorageUtils.keyUG, skuId) ||
                    TextUtils.equals(StorageUtils.keyUH, skuId) ||
                    TextUtils.equals(StorageUtils.keyUI, skuId)) {
                ly_indi_2.setVisibility(View.GONE);
            } else if (TextUtils.equals(StorageUtils.keyUC, skuId) ||
                    TextUtils.equals(StorageUtils.keyUD, skuId) ||
                    TextUtils.equals(StorageUtils.keyUE, skuId)) {
                ly_indi_3.setVisibility(View.GONE);
            } else if (TextUtils.equals(StorageUtils.keyUL, skuId)) {
                ly_fam_1.setVisibility(View.GONE);
            } else if (TextUtils.equals(StorageUtils.keyUK, skuId)) {
                ly_fam_2.setVisibility(View.GONE);
            } else if (TextUtils.equals(StorageUtils.keyUJ, skuId)) {
                ly_fam_3.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Starts a purchase of the given SkuDetails with the configured purchase type and no callback;
     * a restricted user gets the error dialog instead.
     */
    private void getProductUrl(Object mSkuDetails) {
        if (UserManager.isPurchaseRestricted()) {
            showSubErrorDialog();
            return;
        }
        BillingManager2.getInstance().purchase(this, AppConfig.getInstance().purchaseType, mSkuDetails, null);
    }

    /**
     * Verifies the subscription first, then buys for the account uid picked in the account-choice
     * dialog. The purchase starts whatever the verification reports, and only if verification
     * succeeds.
     */
    private void getProductUrlGoogle(Object mSkuDetails, String uid) {
        verifySp(new BillingManager2.VerifyCallback() {
            @Override
            public void onError(String msg) {

            }

            @Override
            public void onResult(boolean isSubscribed) {
                // Both purchase callbacks are empty, so this screen shows no outcome of the
                // purchase.
                BillingManager2.getInstance().purchaseForAccount(SubscribeActivity.this, AppConfig.getInstance().purchaseType, mSkuDetails, uid, new PurchaseCallback() {
                    @Override
                    public void onSuccess(Object obj) {

                    }

                    @Override
                    public void onFailure(Object msg) {

                    }
                });
            }
        });
    }

    /**
     * Offers the help page when purchases are restricted; cancelling only closes the dialog.
     */
    private void showSubErrorDialog() {
        new SubscribeErrorDialog(this, new SubscribeErrorDialog.SubscribeErrorListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                // Passes the launch source as a string so the help page knows where the user came
                // from.
                SubscribeHelpActivity.startActivity(SubscribeActivity.this, String.valueOf(mSource));
            }
        }).show();
    }

}
