/*
 * Connects the app to Google Play Billing for subscription products and keeps the server's user
 * record in step with what Play reports. A single static BillingClient is built with a purchase
 * listener on the first getInstance call, and every method here shares it. Several methods open a
 * fresh connection with startConnection, query Play, hand the results to AsyncExecutor and answer
 * through a PurchaseCallback or one of the nested callback interfaces. New purchases go from the
 * listener to handlePurchase, which posts them to the server, caches them through
 * SubscriptionManager and acknowledges them. Server replies are copied into the UserSession user
 * and the AppConfig VIP flag.
 */
package com.ralririx.ralririx.billing;

import static com.ralririx.ralririx.util.StringDecoder.decode;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.ralririx.ralririx.api.ServerUrls;
import com.ralririx.ralririx.base.App;
import com.ralririx.ralririx.core.account.UserSession;
import com.ralririx.ralririx.network.ApiRequests;
import com.ralririx.ralririx.network.ResultCallback;
import com.ralririx.ralririx.core.manager.config.AppConfig;
import com.ralririx.ralririx.core.tools.AsyncExecutor;
import com.ralririx.ralririx.core.json.JsonParser;
import com.ralririx.ralririx.data.bean.ProductCatalog;
import com.ralririx.ralririx.data.bean.PurchaseRecord;
import com.ralririx.ralririx.data.bean.ServerResponse;
import com.ralririx.ralririx.data.event.AccountChangedEvent;
import com.ralririx.ralririx.data.event.PurchaseRestoredEvent;
import com.ralririx.ralririx.mvc.model.UserInfo;
import com.ralririx.ralririx.util.RxBus;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.ScreenUtil;
import com.ralririx.ralririx.util.SharedPrefs;
import com.ralririx.ralririx.util.StorageUtils;
import com.ralririx.ralririx.util.StringConstants;
import com.google.common.collect.ImmutableList;
import com.kochava.tracker.events.Events;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import com.ralririx.ralririx.util.PreferenceUtils;
import com.ralririx.ralririx.core.user.UserManager;

/**
 * Google Play Billing Manager.
 * 处理所有 Google Play 支付相关逻辑。
 */
public class BillingManager implements PurchaseFlow {

    /**
     * Lazily created singleton. It stays null until the first getInstance call, and that same call
     * also builds the static billingClient, so any method that reaches billingClient before then
     * finds it null.
     */
    private static BillingManager instance;

    /**
     * Package-private so that getInstance is the normal way in. The context is held only weakly;
     * getInstance passes the application object, not an Activity.
     */
    BillingManager(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    /**
     * Returns the shared instance. On the first call it also builds billingClient with the
     * purchase listener and pending purchases enabled. Later calls reuse both objects without
     * rebuilding the client, so the listener below is registered exactly once per process.
     */
    public static BillingManager getInstance() {
        // The null test and the assignment are not synchronized. Two threads entering together
        // could each build a manager and a client, and the later assignment would win.
        if (instance == null) {
            instance = new BillingManager(App.getInstance());
            // The client is built here but not connected. Methods that query Play call
            // startConnection themselves before using it.
            billingClient = com.android.billingclient.api.BillingClient.newBuilder(App.getInstance())
                    .setListener(new PurchasesUpdatedListener() {
                        @Override
                        public void onPurchasesUpdated(@NonNull BillingResult billingResult,
                                      @Nullable List<Purchase> purchases) {
                            // Response code 0 is the billing library's OK code. Any other result,
                            // such as a cancelled or failed flow, is dropped here without a
                            // callback, and so is a null purchase list.
                            if (billingResult.getResponseCode() == 0
                                    && purchases != null) {
                                for (Purchase purchase : purchases) {
                                    // The has-purchase flag is set before the server has verified
                                    // anything, so a later read of AppConfig.hasPurchase reflects
                                    // the Play result alone.
                                    AppConfig.getInstance().setHasPurchase(true);
                                    try {
                                        // A tracker event is sent once per purchase in the list.
                                        // Any exception it throws is swallowed so that reporting
                                        // can never stop handlePurchase from running for that
                                        // purchase.
                                        Events.getInstance().send(decode(new byte[] {}, new byte[] {}));
                                    }catch (Exception exception){
                                        // 忽略上报异常
                                    }
                                    // Each purchase is handled on its own, so a list of two
                                    // purchases produces two server posts, two cache writes and up
                                    // to two acknowledgements.
                                    handlePurchase(purchase);
                                }
                            }
                        }
                    })
                    .enablePendingPurchases()
                    .build();
        }
        return instance;
    }


    /**
     * Shared by all instances and all methods. Most methods check it for null before use, but
     * queryPurchases and the launch methods call it directly, so they need getInstance to have run
     * first.
     */
    static com.android.billingclient.api.BillingClient billingClient;

    /**
     * Weak reference to the context passed to the constructor. Nothing in the methods shown here
     * reads it back.
     */
    WeakReference<Context> contextRef;
    String lastProductId;
    String lastOfferToken;
    /**
     * Together with restoreCompleted, this flag is reset to false at the start of
     * checkSubscriptionAvailability; no other shown code sets it.
     */
    boolean restoreInProgress = false;
    boolean restoreCompleted = false;
    /**
     * Static so that the static handlePurchase can read it. launchPurchaseFlowWithId sets it to
     * the caller's profile id and launchPurchaseFlow clears it to "", and the next purchase
     * callback sends whichever value was stored last.
     */
    private static String pendingProfileId;

    /**
     * 处理一笔新购买：同步到服务器、本地缓存并确认购买。
     * Handle a new purchase: sync to server, cache locally and acknowledge it.
     *
     * @param purchases 购买 / Purchase.
     */
    private static void handlePurchase(Purchase purchases) {
        // When SubscriptionManager reports subscriptions as unsupported, the purchase is neither
        // sent to the server, cached nor acknowledged.
        if (!SubscriptionManager.getInstance().isSubscriptionSupported()) {
            return;
        }


        // 同步到服务器验证
        List<PurchaseRecord> records = new ArrayList<>();
        // The server receives a one-element list built from the purchase's raw Play JSON, mapped
        // onto PurchaseRecord by JsonParser.
        PurchaseRecord record = JsonParser.fromJson(purchases.getOriginalJson(), PurchaseRecord.class);
        records.add(record);

        // The stored profile id is read under key encodedText69, defaulting to "". The request
        // then carries three values: the session uid, the profile id saved at launch time, and
        // this stored id.
        String currentPid = SharedPrefs.getString(App.getInstance(), StringConstants.encodedText69, "");
        // The network call is asynchronous, so the caching and acknowledgement below do not wait
        // for the server. A server failure is ignored in onFailed, and the purchase is still
        // cached and acknowledged.
        ApiRequests.requestApi321(
                UserSession.getUser().uid,
                BillingManager.pendingProfileId,
                currentPid,
                JsonParser.toJson(records),
                new ResultCallback() {
                    @Override
                    public void onSuccess(int code, String data) {
                        // An unparseable body gives a null response and nothing is applied. A
                        // parsed response is passed on with type 0, which marks the
                        // AccountChangedEvent as coming from a purchase.
                        ServerResponse response = JsonParser.fromJson(data, ServerResponse.class);
                        if (response != null) {
                            applyUserData(response, 0);
                        }
                    }
                    @Override
                    public void onFailed(int errCode, String s) {
                    }
                });
        // 本地缓存购买记录
        List<Purchase> records2 = new ArrayList<>();
        // The cache is written with only this purchase. Whether savePurchases replaces or merges
        // earlier entries is decided inside SubscriptionManager.
        records2.add(purchases);
        SubscriptionManager.savePurchases(records2);

        // Runs after Play answers the acknowledgement request. On OK it re-queries the current
        // subscriptions so that each one can be reported with its state.
        com.android.billingclient.api.AcknowledgePurchaseResponseListener listener = new com.android.billingclient.api.AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                // billingClient is checked again because the listener runs later, on the library's
                // callback, not inside handlePurchase.
                if (billingResult.getResponseCode() == 0
                        && BillingManager.billingClient != null) {
                    BillingManager.billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder()
                                    .setProductType("subs")
                                    .build(),
                            new PurchasesResponseListener() {
                                @Override
                                public void onQueryPurchasesResponse(@NonNull BillingResult billingResult,
                                                @NonNull List<Purchase> purchases) {
                                    // Play returns an empty list when the user holds no
                                    // subscription; the loop then reports nothing.
                                    if (purchases.size() > 0) {
                                        for (int i = 0; i < purchases.size(); i++) {
                                            Purchase p = purchases.get(i);
                                            // Reports the purchase's first SKU and its purchase
                                            // time. The last argument is 1 for an auto-renewing
                                            // subscription and 2 otherwise, and the constants 1
                                            // and 3 are passed through as they stand.
                                            EventReporter.reportBitrateEvent(p.getSkus().get(0), 1, 3, p.getPurchaseTime(), p.isAutoRenewing() ? 1 : 2);
                                        }
                                    }
                                }
                            });
                }
                System.out.println();
            }
        };
        // 已购买且尚未确认时确认购买
        if (purchases.getPurchaseState() == 1) {
            // Purchases that are already acknowledged are left alone, so a repeated delivery of
            // the same purchase does not send a second acknowledgement.
            if (!purchases.isAcknowledged()) {
                com.android.billingclient.api.AcknowledgePurchaseParams acknowledgePurchaseParams = com.android.billingclient.api.AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchases.getPurchaseToken())
                        .build();
                // This uses billingClient without a null check; the client exists because this
                // code is reached only from its own listener.
                BillingManager.billingClient.acknowledgePurchase(acknowledgePurchaseParams, listener);
            }
        }

    }

    /**
     * 用服务器返回的数据更新本地用户状态并发送账户变更事件。
     * Apply the server's user data to the local state and post an account change event.
     */
    private static void applyUserData(ServerResponse serverResponse, int type) {

        // Expects the response to hold at least one data entry. A null or empty list throws here,
        // because get(0) runs before any check, and only the first entry is ever read.
        List<ServerResponse.Data> dataList = serverResponse.getData();
        ServerResponse.Data data = dataList.get(0);
        if (data != null) {
            // A logout value of 1 ends the session and returns at once. In that case no user
            // field, VIP flag, report or event is written.
            int logout = data.getLogout();

            if (logout == 1) {
                UserSession.logout(true);
                return;
            }
            int val = data.getValue();
            int valF = data.getVal();
            // VIP is true when either getValue or getVal equals 1. For example, value 0 and val 1
            // give VIP true, while 0 and 2 give false.
            AppConfig.getInstance().setVip(val == 1 || valF == 1);
            // The session's user object is changed in place, field by field, and is only persisted
            // by saveUser below. A reader that holds this same object sees the new values at once.
            UserInfo user = UserSession.getUser();
            user.fid = data.getFid();
            user.master = data.getMaster();
            user.val = data.getVal();
            user.pid = data.getPid();
            user.sub = data.getSub();
            user.bb = data.isBb();
            user.app_id = data.getApp_id();
            user.shelf = data.getShelf();
            user.app_os = data.getApp_os();
            user.brand_uid = data.getUid();
            user.brand_mail = data.getMail();
            user.app_name = data.getApp_name();
            user.tbu = data.isTbu();
            user.ubt = data.isUbt();
            user.expires_date_ms = data.getExpires_date_ms();
            String c1 = data.getC1();
            String c2 = data.getC2();
            String c3 = data.getC3();
            // The c1, c2 and c3 triple is stored only once. It needs c1 and c2 to be non-empty, c1
            // not to be "0", and nothing to be stored yet under key encodedText128. For example,
            // c1 "5", c2 "x" and a null c3 are stored as "5##x##null", because Java string
            // concatenation writes null as the text null.
            if (!TextUtils.isEmpty(c1) && !TextUtils.isEmpty(c2)
                    && !TextUtils.equals(c1, "0")
                    && TextUtils.isEmpty(SharedPrefs.getString(App.getContext(), StringConstants.encodedText128, ""))) {
                SharedPrefs.putString(App.getContext(), StringConstants.encodedText128, c1 + "##" + c2 + "##" + c3);
            }
            // Persists the updated user. The null first argument is passed to UserSession as it
            // stands.
            UserSession.saveUser(null, user);
            // Defaults to 2. It becomes 1 only when SubscriptionManager holds a current purchase
            // that is auto-renewing, so having no cached purchase also reports 2.
            int subType = 2;
            Purchase sub = SubscriptionManager.getInstance().getCurrentPurchase();
            if (sub != null) {
                subType = sub.isAutoRenewing() ? 1 : 2;
            }
            // The report carries VIP as 1 or 2, the constant 4, has-purchase, value and val as "1"
            // or "2", the server ids and the user's email. The last argument is "2" when either
            // tbu or ubt is true, and "1" otherwise.
            EventReporter.reportBillingEvent(data.getPid(), AppConfig.getInstance().isVip() ? 1 : 2,
                    4, AppConfig.getInstance().hasPurchase() ? "1" : "2",
                    data.getValue() == 1 ? "1" : "2",
                    data.getVal() == 1 ? "1" : "2",
                    data.getMaster(),
                    data.getFid(),
                    UserSession.getUser().email,
                    data.getStartTimeMillis(),
                    subType,
                    (data.isTbu() || data.isUbt()) ? "2" : "1");
            // Posted last, after the user has been saved, so listeners read the updated session.
            // The type is 0 when called from handlePurchase and 1 when called from
            // verifySubscription.
            RxBus.getInstance().post(new AccountChangedEvent(type));
        }
    }

    /**
     * Turns a billing period string into short display text. For example, an ISO 8601 period such
     * as "P3D" gives digit '3' at index 1 and unit 'D' at index 2. The unit character picks one of
     * the day, month, year or week wordings, a count of 1 gets the singular "st" form for days,
     * months and years, and no match gives "".
     */
    final String formatTrialPeriod(String freeDays) {

        if (TextUtils.isEmpty(freeDays)) {
            return "";
        }
        // Only the single character at index 1 is read as the count. A two-digit period such as
        // "P14D" therefore yields count 1 and unit character '4'.
        char a = freeDays.charAt(1);
        char sa = freeDays.charAt(2);
        // Integer.valueOf throws NumberFormatException when index 1 is not a digit. A string
        // shorter than three characters throws StringIndexOutOfBoundsException at the charAt calls
        // above; an empty or null string never gets this far.
        int aa = Integer.valueOf(String.valueOf(a));
        // The branches are tested in order, days, months, years, weeks, and the first match
        // returns. A one-week count takes the weeks branch with an empty suffix, which gives "1".
        if (TextUtils.equals(sa + "", "")) {
            return aa + (aa > 1 ? " days" : "st day");
        } else if (TextUtils.equals(sa + "", "")) {
            return aa + (aa > 1 ? " months" : "st month");
        } else if (TextUtils.equals(sa + "", "")) {
            return aa + (aa > 1 ? " years" : "st year");
        } else if (TextUtils.equals(sa + "", "")) {
            return aa + (aa > 1 ? " weeks" : "");
        }
        // Reached when no branch matches the unit character.
        return "";
    }

    /**
     * Maps the unit character at index 2 of a billing period to a plan label such as "month" or
     * "year", or to "". Callers pass the recurring phase's period so that the label names the
     * renewal cycle. Unlike the two formatters, it has no empty check, so null throws
     * NullPointerException and strings shorter than three characters throw
     * StringIndexOutOfBoundsException.
     */
    final String getPeriodUnit(String freeDays) {
        char sa = freeDays.charAt(2);
        if (TextUtils.equals(sa + "", "")) {
            return "month";
        } else if (TextUtils.equals(sa + "", "")) {
            return "year";
        } else if (TextUtils.equals(sa + "", "")) {
            return "";
        }
        return "";
    }

    /**
     * Like formatTrialPeriod, but expresses the period as a day total. One month counts as 30
     * days, one year as 365 and one week as 7, so a one-month period gives "30 Days" and a
     * two-week period gives "14 Days". A day unit keeps its count, with "1st day" for a count of
     * 1.
     */
    final String formatFreeDays(String freeDays) {
        if (TextUtils.isEmpty(freeDays)) {
            return "";
        }
        char a = freeDays.charAt(1);
        char sa = freeDays.charAt(2);
        // Uses the same single-digit read as formatTrialPeriod and has the same exceptions for a
        // non-digit or a short string.
        int aa = Integer.valueOf(String.valueOf(a));

        if (TextUtils.equals(sa + "", "")) {
            return aa + (aa > 1 ? " Days" : "st day");
        } else if (TextUtils.equals(sa + "", "")) {
            return (aa * 30) + " Days";
        } else if (TextUtils.equals(sa + "", "")) {
            return (aa * 365) + " Days";
        } else if (TextUtils.equals(sa + "", "")) {
            return (aa * 7) + " Days";
        }
        return "";
    }

    /**
     * 显示购买提示并回调成功。
     * Show the purchase message and report success.
     *
     * @param callback 回调 / Callback.
     */
    @Override
    public void showPurchaseMessage(Activity activity, String productId, PurchaseCallback callback) {
        // Shows a fixed decoded message on the activity and then reports success without
        // contacting Play. productId is not used.
        ScreenUtil.showMessage(activity, decode(new byte[] {}, new byte[] {}));
        if (null != callback) {
            callback.onSuccess(true);
        }
    }

    @Override
    public void launchInAppPurchase(Activity activity, String inAppItem, PurchaseCallback callback) {

    }

    @Override
    public void cancelPurchase(Activity activity, String productId, PurchaseCallback callback) {

    }


    /**
     * 恢复已有购买（仅 SUBS 类型）并同步用户状态。
     * Restore existing purchases (SUBS only) and sync the user state.
     *
     * @param callback 回调 / Callback.
     */
    @Override
    public void restorePurchases(PurchaseCallback callback) {
        // With no billingClient, that is before getInstance has run, the method returns without
        // calling the callback at all.
        if (BillingManager.billingClient != null) {
            // A new connection is requested on each restore. The setup result code is not checked,
            // so the query below is attempted even after a failed setup.
            BillingManager.billingClient.startConnection(new com.android.billingclient.api.BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(@NonNull BillingResult billingResult) {

                    // Only subscription purchases are restored; in-app items are not queried here.
                    billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder()
                                    .setProductType("subs")
                                    .build(),
                            new PurchasesResponseListener() {
                                @Override
                                public void onQueryPurchasesResponse(@NonNull BillingResult billingResult,
                                                @NonNull
                                                List<Purchase> list) {

                                    // The cache write and the server call are handed to
                                    // AsyncExecutor instead of running inside the billing
                                    // library's callback.
                                    AsyncExecutor.execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The has-purchase flag follows Play's current list:
                                            // true when it holds at least one subscription, false
                                            // when it is empty.
                                            AppConfig.getInstance().setHasPurchase(
                                                    list.size() > 0 ? true : false);
                                            // 本地缓存恢复的记录
                                            SubscriptionManager.savePurchases(list);
                                            // The profile id saved under key encodedText69, or ""
                                            // when none is stored, is sent with the session uid
                                            // and the fixed arguments "", "1" and "0".
                                            String profileId = SharedPrefs.getString(App.getInstance(),
                                                    StringConstants.encodedText69, "");
                                            // The uid comes from UserManager.getUser here, while
                                            // the user fields below are read and written through
                                            // UserSession.
                                            ApiRequests.postReportContent(UserManager.getUser().uid, profileId, "", "1", "0",
                                                    new ResultCallback() {
                                                        @Override
                                                        public void onFailed(int errCode, String body) {
                                                            if (null != callback) {
                                                                callback.onError(body);
                                                            }
                                                        }

                                                        @Override
                                                        public void onSuccess(int code, String data) {
                                                            // When the body does not parse, the callback is
                                                            // never called, so the caller gets neither success
                                                            // nor error.
                                                            ServerResponse serverResponse = JsonParser.fromJson(
                                                                    data, ServerResponse.class);
                                                            if (serverResponse != null) {
                                                                List<ServerResponse.Data> dataList = serverResponse.getData();
                                                                // Reads only the first data entry. A null or empty
                                                                // data list throws here, as it does in
                                                                // applyUserData.
                                                                ServerResponse.Data data1 = dataList.get(0);
                                                                if (data1 != null) {
                                                                    int logout = data1.getLogout();
                                                                    // On a logout value of 1 the session ends and the
                                                                    // callback is not called.
                                                                    if (logout == 1) {
                                                                        UserSession.logout(true);
                                                                        return;
                                                                    }
                                                                    int val = data1.getValue();
                                                                    int valF = data1.getVal();
                                                                    // These steps repeat applyUserData's field copy,
                                                                    // except that the c1, c2 and c3 triple is not stored
                                                                    // and no AccountChangedEvent is posted. A change to
                                                                    // one copy has to be made in the other copies as
                                                                    // well.
                                                                    AppConfig.getInstance().setVip(val == 1 || valF == 1);
                                                                    UserInfo user = UserSession.getUser();
                                                                    user.fid = data1.getFid();
                                                                    user.master = data1.getMaster();
                                                                    user.val = data1.getVal();
                                                                    user.pid = data1.getPid();
                                                                    user.sub = data1.getSub();
                                                                    user.bb = data1.isBb();
                                                                    user.app_id = data1.getApp_id();
                                                                    user.shelf = data1.getShelf();
                                                                    user.app_os = data1.getApp_os();
                                                                    user.brand_uid = data1.getUid();
                                                                    user.brand_mail = data1.getMail();
                                                                    user.app_name = data1.getApp_name();
                                                                    user.tbu = data1.isTbu();
                                                                    user.ubt = data1.isUbt();
                                                                    user.expires_date_ms = data1.getExpires_date_ms();
                                                                    UserSession.saveUser(null, user);
                                                                    // Posted after the user is saved but before the
                                                                    // billing report and the callback, so listeners see
                                                                    // the saved fields.
                                                                    RxBus.getInstance().post(new PurchaseRestoredEvent());
                                                                    int subType = 2;
                                                                    Purchase sub = SubscriptionManager.getInstance().getCurrentPurchase();
                                                                    if (sub != null) {
                                                                        subType = sub.isAutoRenewing() ? 1 : 2;
                                                                    }
                                                                    // The report has the same arguments as in
                                                                    // applyUserData. The subType comes from the purchase
                                                                    // that savePurchases has just cached.
                                                                    EventReporter.reportBillingEvent(data1.getPid(), AppConfig.getInstance().isVip() ? 1 : 2,
                                                                            4, AppConfig.getInstance().hasPurchase() ? "1" : "2",
                                                                            data1.getValue() == 1 ? "1" : "2",
                                                                            data1.getVal() == 1 ? "1" : "2",
                                                                            data1.getMaster(),
                                                                            data1.getFid(),
                                                                            UserSession.getUser().email,
                                                                            data1.getStartTimeMillis(),
                                                                            subType,
                                                                            (data1.isTbu() || data1.isUbt()) ? "2" : "1");
                                                                    // Success carries the VIP result, true when either
                                                                    // value or val is 1. A restore that reaches the
                                                                    // server therefore reports true or false and not an
                                                                    // error.
                                                                    if (callback != null) {
                                                                        int val2 = data1.getValue();
                                                                        int valF2 = data1.getVal();
                                                                        callback.onSuccess(val2 == 1 || valF2 == 1);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    });
                                        }
                                    });
                                }
                            });
                }

                @Override
                public void onBillingServiceDisconnected() {
                    if (callback != null) {
                        // A dropped connection is reported with a fixed decoded message. A
                        // connection that later sets up but fails does not reach this branch.
                        callback.onError(decode(new byte[] {}, new byte[] {}));
                    }
                }
            });
        }
    }

    /**
     * 获取/加载价格列表。
     * Load price/product list.
     *
     * @param callback 回调 / Callback.
     */
    @Override
    public void loadPriceList(PurchaseCallback callback) {
        // Builds the price catalog handed back on success. Each plan slot is filled in first with
        // its product id and a type: "1" marks the one-time slots and "0" the recurring ones.
        // Prices, offer tokens and product details are added later, when Play answers.
        final ProductCatalog.Data priceData = new ProductCatalog.Data();
        // The tier is read once at the start, so a tier change during the asynchronous query does
        // not affect this load.
        final String priceTier = getPriceTier();

        final ProductCatalog.PriceData oneTimeBasic = new ProductCatalog.PriceData();
        oneTimeBasic.setId(ServerUrls.weeklyEndpoint);
        // Each product id is used for two slots, a one-time slot and a recurring slot. The
        // recurrence mode of the product's pricing phase decides which of the two gets the price.
        oneTimeBasic.setpType("1");
        priceData.setOneTimeWeek(oneTimeBasic);

        final ProductCatalog.PriceData oneTimeMaster = new ProductCatalog.PriceData();
        oneTimeMaster.setId(ServerUrls.selectPrimaryUrl());
        oneTimeMaster.setpType("1");
        priceData.setOneTimeMonth(oneTimeMaster);

        final ProductCatalog.PriceData oneTimeMasterPlus = new ProductCatalog.PriceData();
        oneTimeMasterPlus.setId(ServerUrls.selectSecondaryUrl());
        oneTimeMasterPlus.setpType("1");
        priceData.setOneTimeYear(oneTimeMasterPlus);

        final ProductCatalog.PriceData week = new ProductCatalog.PriceData();
        week.setId(ServerUrls.weeklyEndpoint);
        week.setpType("0");
        priceData.setWeek(week);

        final ProductCatalog.PriceData month = new ProductCatalog.PriceData();
        month.setId(ServerUrls.selectPrimaryUrl());
        month.setpType("0");
        priceData.setMonth(month);

        final ProductCatalog.PriceData mp = new ProductCatalog.PriceData();
        mp.setId(ServerUrls.selectSecondaryUrl());
        mp.setpType("0");
        priceData.setYear(mp);

        // The trial slot starts hidden, with show "0", and no id. It becomes visible only if a
        // tier-matched trial phase is found below.
        final ProductCatalog.PriceData trail = new ProductCatalog.PriceData();
        trail.setShow("0");
        trail.setpType("0");
        priceData.setTrail(trail);

        final ProductCatalog.PriceData oneTimeFamily = new ProductCatalog.PriceData();
        oneTimeFamily.setId(ServerUrls.endpointH3);
        oneTimeFamily.setpType("1");
        priceData.setOneTimeFamilyWeek(oneTimeFamily);

        final ProductCatalog.PriceData oneTimeFamilyMonth = new ProductCatalog.PriceData();
        oneTimeFamilyMonth.setId(ServerUrls.endpointG3);
        oneTimeFamilyMonth.setpType("1");
        priceData.setOneTimeFamilyMonth(oneTimeFamilyMonth);

        final ProductCatalog.PriceData oneTimeFamilyYear = new ProductCatalog.PriceData();
        oneTimeFamilyYear.setId(ServerUrls.endpointF3);
        oneTimeFamilyYear.setpType("1");
        priceData.setOneTimeFamilyYear(oneTimeFamilyYear);

        final ProductCatalog.PriceData weekFamily = new ProductCatalog.PriceData();
        weekFamily.setId(ServerUrls.endpointH3);
        weekFamily.setpType("0");
        priceData.setFamilyWeek(weekFamily);

        final ProductCatalog.PriceData monthFamily = new ProductCatalog.PriceData();
        monthFamily.setId(ServerUrls.endpointG3);
        monthFamily.setpType("0");
        priceData.setFamilyMonth(monthFamily);

        final ProductCatalog.PriceData yearFamily = new ProductCatalog.PriceData();
        yearFamily.setId(ServerUrls.endpointF3);
        yearFamily.setpType("0");
        priceData.setFamilyYear(yearFamily);

        final ProductCatalog.PriceData familyTrail = new ProductCatalog.PriceData();
        familyTrail.setShow("0");
        familyTrail.setpType("0");
        priceData.setFamilyTrial(familyTrail);

        // With no billingClient the callback is never called. Otherwise a new connection is
        // requested on each load.
        if (BillingManager.billingClient != null) {
            BillingManager.billingClient.startConnection(new com.android.billingclient.api.BillingClientStateListener() {

                // These fields belong to this listener object, so each loadPriceList call starts
                // with both ids empty. They record which product supplied the trial slot and which
                // supplied the family promo slot.
                String trialProductId = "";
                String promoProductId = "";

                @Override
                public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                    // Only an OK setup, code 0, runs the query. Any other code reports
                    // onError(null).
                    if (billingResult.getResponseCode() == 0) {
                        // Queries six subscription products. The one-time slots are filled from
                        // these same subscription products and not from a separate in-app query.
                        ImmutableList<QueryProductDetailsParams.Product> productList = ImmutableList.of(
                                QueryProductDetailsParams.Product.newBuilder()
                                        .setProductId(ServerUrls.selectSecondaryUrl())
                                        .setProductType("subs")
                                        .build(),
                                QueryProductDetailsParams.Product.newBuilder()
                                        .setProductId(ServerUrls.selectPrimaryUrl())
                                        .setProductType("subs")
                                        .build(),
                                QueryProductDetailsParams.Product.newBuilder()
                                        .setProductId(ServerUrls.weeklyEndpoint)
                                        .setProductType("subs")
                                        .build(),
                                QueryProductDetailsParams.Product.newBuilder()
                                        .setProductId(ServerUrls.endpointH3)
                                        .setProductType("subs")
                                        .build(),
                                QueryProductDetailsParams.Product.newBuilder()
                                        .setProductId(ServerUrls.endpointG3)
                                        .setProductType("subs")
                                        .build(),
                                QueryProductDetailsParams.Product.newBuilder()
                                        .setProductId(ServerUrls.endpointF3)
                                        .setProductType("subs")
                                        .build());
                        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(productList).build();
                        // Answers arrive on the billing library's callback; the slot filling is
                        // then handed to AsyncExecutor.
                        BillingManager.billingClient.queryProductDetailsAsync(params, new ProductDetailsResponseListener() {
                            @Override
                            public void onProductDetailsResponse(@NonNull BillingResult billingResult,
                                            @NonNull List<ProductDetails> list) {

                                AsyncExecutor.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        // An empty details list ends in onError(null), and the
                                        // owned-purchase check below is skipped.
                                        if (list != null && list.size() > 0) {
                                            for (ProductDetails skuDetail : list) {
                                                List<ProductDetails.SubscriptionOfferDetails> offerDetails = skuDetail.getSubscriptionOfferDetails();
                                                // Products that Play returns without subscription
                                                // offers are skipped.
                                                if (offerDetails == null) {
                                                    continue;
                                                }
                                                // Every offer of a product is visited. When two
                                                // offers fill the same slot, the later one
                                                // overwrites price, token and details.
                                                for (ProductDetails.SubscriptionOfferDetails detail : offerDetails) {
                                                    String offerToken = detail.getOfferToken();
                                                    List<ProductDetails.PricingPhase> pricingList = detail.getPricingPhases().getPricingPhaseList();
                                                    // The first phase's price is the one shown for
                                                    // single-phase offers. Multi-phase offers take their
                                                    // recurring price from the phase at index 1.
                                                    String originPrice = pricingList.get(0).getFormattedPrice();
                                                    // An offer with more than one phase is treated as a
                                                    // trial or promo. The first phase is the
                                                    // introductory one and the phase at index 1 supplies
                                                    // the recurring period and price.
                                                    if (pricingList.size() > 1) {
                                                        // The family promo slot is filled only when the
                                                        // product id, lowercased, contains a decoded marker
                                                        // and also equals endpointG3. Any other multi-phase
                                                        // offer goes to the tier-matched trial check.
                                                        if (skuDetail.getProductId().toLowerCase().contains(decode(new byte[] {}, new byte[] {}))
                                                                && TextUtils.equals(skuDetail.getProductId(), ServerUrls.endpointG3)) {
                                                            String originFreeDays = pricingList.get(0).getBillingPeriod();
                                                            String originPrice2 = pricingList.get(0).getFormattedPrice();
                                                            String originPriceString = pricingList.get(1).getBillingPeriod();
                                                            // The first phase's period and price form the promo
                                                            // text "price##period", for example a price of
                                                            // "$0.99" over "P1W" gives "$0.99##" followed by the
                                                            // week wording.
                                                            String freeDays = BillingManager.this.formatTrialPeriod(originFreeDays);
                                                            promoProductId = skuDetail.getProductId();
                                                            familyTrail.setCntNew(originPrice2 + "##" + freeDays);
                                                            // The label comes from the recurring phase's period,
                                                            // so it names the plan that the promo turns into.
                                                            familyTrail.setName(BillingManager.this.getPeriodUnit(originPriceString));
                                                            familyTrail.setOfferToken(offerToken);
                                                            familyTrail.setProductDetails(skuDetail);
                                                            familyTrail.setId(skuDetail.getProductId());
                                                            familyTrail.setShow("1");
                                                            // The shown price is the recurring price at index 1,
                                                            // not the promo price.
                                                            familyTrail.setPrice(pricingList.get(1).getFormattedPrice());
                                                        } else {
                                                            // The tier is split on "-". Its first part selects
                                                            // which products may offer a trial and its second
                                                            // part is a billing period to look for; a tier of
                                                            // the form "A-P1W" would give "A" and "P1W".
                                                            String[] split = priceTier.split("-");
                                                            ProductDetails.PricingPhase trialPricing = null;
                                                            // Only the primary and secondary products are
                                                            // checked, each against the tier's first part.
                                                            // split[1] is read only when one of the checks
                                                            // holds, so a tier without "-" throws
                                                            // ArrayIndexOutOfBoundsException only at that point.
                                                            if ((TextUtils.equals("", split[0]) && TextUtils.equals(skuDetail.getProductId(), ServerUrls.selectPrimaryUrl()))
                                                                    || (TextUtils.equals("", split[0]) && TextUtils.equals(skuDetail.getProductId(), ServerUrls.selectSecondaryUrl()))) {
                                                                // The first pricing phase whose period equals the
                                                                // tier's period is taken as the trial phase.
                                                                String targetPeriod = split[1];
                                                                for (ProductDetails.PricingPhase e : pricingList) {
                                                                    if (TextUtils.equals(targetPeriod, e.getBillingPeriod())) {
                                                                        trialPricing = e;
                                                                        break;
                                                                    }
                                                                }
                                                            }
                                                            // With no matching phase the offer leaves the trial
                                                            // slot unchanged.
                                                            if (trialPricing != null) {
                                                                String originFreeDays = trialPricing.getBillingPeriod();
                                                                String originPrice2 = trialPricing.getFormattedPrice();
                                                                String originPriceString = pricingList.get(1).getBillingPeriod();
                                                                String freeDays = BillingManager.this.formatTrialPeriod(originFreeDays);
                                                                // The trial slot is filled only when the matched
                                                                // period is non-empty and the product id lacks the
                                                                // decoded marker used for the family promo.
                                                                if (!TextUtils.isEmpty(originFreeDays)
                                                                        && !skuDetail.getProductId().contains(decode(new byte[] {}, new byte[] {}))) {
                                                                    // Remembered so that the owned-purchase check below
                                                                    // can hide the trial slot when the user already
                                                                    // holds this product.
                                                                    trialProductId = skuDetail.getProductId();
                                                                    trail.setCntNew(originPrice2 + "##" + freeDays);
                                                                    trail.setName(BillingManager.this.getPeriodUnit(originPriceString));
                                                                    trail.setOfferToken(offerToken);
                                                                    trail.setProductDetails(skuDetail);
                                                                    trail.setId(skuDetail.getProductId());
                                                                    trail.setShow("1");
                                                                    trail.setPrice(pricingList.get(1).getFormattedPrice());
                                                                }
                                                            }
                                                        }
                                                    } else {
                                                        // Recurrence mode 1 is the library's infinitely
                                                        // recurring mode, which fills the recurring slot for
                                                        // the product. Any other mode fills the matching
                                                        // one-time slot.
                                                        if (pricingList.get(0).getRecurrenceMode() == 1) {
                                                            if (TextUtils.equals(skuDetail.getProductId(), ServerUrls.weeklyEndpoint)) {
                                                                week.setPrice(originPrice);
                                                                week.setProductDetails(skuDetail);
                                                                week.setOfferToken(offerToken);
                                                            } else if (TextUtils.equals(skuDetail.getProductId(), ServerUrls.selectPrimaryUrl())) {
                                                                month.setPrice(originPrice);
                                                                month.setProductDetails(skuDetail);
                                                                month.setOfferToken(offerToken);
                                                            } else if (TextUtils.equals(skuDetail.getProductId(), ServerUrls.selectSecondaryUrl())) {
                                                                mp.setPrice(originPrice);
                                                                mp.setProductDetails(skuDetail);
                                                                mp.setOfferToken(offerToken);
                                                            } else if (TextUtils.equals(skuDetail.getProductId(), ServerUrls.endpointF3)) {
                                                                yearFamily.setPrice(originPrice);
                                                                yearFamily.setProductDetails(skuDetail);
                                                                yearFamily.setOfferToken(offerToken);
                                                            } else if (TextUtils.equals(skuDetail.getProductId(), ServerUrls.endpointH3)) {
                                                                weekFamily.setPrice(originPrice);
                                                                weekFamily.setProductDetails(skuDetail);
                                                                weekFamily.setOfferToken(offerToken);
                                                            } else if (TextUtils.equals(skuDetail.getProductId(), ServerUrls.endpointG3)) {
                                                                monthFamily.setPrice(originPrice);
                                                                monthFamily.setProductDetails(skuDetail);
                                                                monthFamily.setOfferToken(offerToken);
                                                            }
                                                        } else {
                                                            // Product ids are matched in the same order as in
                                                            // the recurring branch, and an id that matches none
                                                            // of them leaves every slot unchanged.
                                                            if (TextUtils.equals(skuDetail.getProductId(), ServerUrls.weeklyEndpoint)) {
                                                                oneTimeBasic.setPrice(originPrice);
                                                                oneTimeBasic.setProductDetails(skuDetail);
                                                                oneTimeBasic.setOfferToken(offerToken);
                                                            } else if (TextUtils.equals(skuDetail.getProductId(), ServerUrls.selectPrimaryUrl())) {
                                                                oneTimeMaster.setPrice(originPrice);
                                                                oneTimeMaster.setProductDetails(skuDetail);
                                                                oneTimeMaster.setOfferToken(offerToken);
                                                            } else if (TextUtils.equals(skuDetail.getProductId(), ServerUrls.selectSecondaryUrl())) {
                                                                oneTimeMasterPlus.setPrice(originPrice);
                                                                oneTimeMasterPlus.setProductDetails(skuDetail);
                                                                oneTimeMasterPlus.setOfferToken(offerToken);
                                                            } else if (TextUtils.equals(skuDetail.getProductId(), ServerUrls.endpointF3)) {
                                                                oneTimeFamilyYear.setPrice(originPrice);
                                                                oneTimeFamilyYear.setProductDetails(skuDetail);
                                                                oneTimeFamilyYear.setOfferToken(offerToken);
                                                            } else if (TextUtils.equals(skuDetail.getProductId(), ServerUrls.endpointH3)) {
                                                                oneTimeFamily.setPrice(originPrice);
                                                                oneTimeFamily.setProductDetails(skuDetail);
                                                                oneTimeFamily.setOfferToken(offerToken);
                                                            } else if (TextUtils.equals(skuDetail.getProductId(), ServerUrls.endpointG3)) {
                                                                oneTimeFamilyMonth.setPrice(originPrice);
                                                                oneTimeFamilyMonth.setProductDetails(skuDetail);
                                                                oneTimeFamilyMonth.setOfferToken(offerToken);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            // After the slots are filled, the user's current
                                            // subscriptions are fetched to decide which trial and
                                            // promo slots stay visible. The success callback is
                                            // sent only after this answer.
                                            billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder()
                                                            .setProductType("subs")
                                                            .build(),
                                                    new PurchasesResponseListener() {
                                                        @Override
                                                        public void onQueryPurchasesResponse(@NonNull BillingResult billingResult,

                                                                        @NonNull
                                                                        List<Purchase> purchases) {
                                                            AsyncExecutor.execute(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    // The has-purchase flag is set from this list: true
                                                                    // when it is non-empty, false otherwise.
                                                                    if (purchases.size() > 0) {
                                                                        AppConfig.getInstance().setHasPurchase(true);
                                                                        for (int i = 0; i < purchases.size(); i++) {
                                                                            String productId = purchases.get(i).getSkus().get(0);
                                                                            // For each owned product, the family promo slot is
                                                                            // hidden when its id matches or when no promo
                                                                            // product was found. Otherwise the trial slot is
                                                                            // hidden when its id matches or when no trial
                                                                            // product was found. Because of the else-if, an
                                                                            // empty promo id makes the first branch win for
                                                                            // every purchase, so the trial slot stays visible.
                                                                            if (TextUtils.equals(promoProductId, productId) || TextUtils.isEmpty(promoProductId)) {
                                                                                familyTrail.setShow("0");
                                                                            } else if (TextUtils.equals(trialProductId, productId) || TextUtils.isEmpty(trialProductId)) {
                                                                                trail.setShow("0");
                                                                            }
                                                                        }
                                                                    } else {
                                                                        AppConfig.getInstance().setHasPurchase(false);
                                                                    }
                                                                    // The same priceData object is returned whether or
                                                                    // not any price was filled in, so unmatched slots
                                                                    // keep only their id and type.
                                                                    if (callback != null) {
                                                                        callback.onSuccess(priceData);
                                                                    }
                                                                }
                                                            });

                                                        }
                                                    });
                                        } else {
                                            // An empty product list from Play is reported as
                                            // onError(null).
                                            if (callback != null) {
                                                callback.onError(null);
                                            }
                                        }
                                    }
                                });

                            }
                        });
                    } else {
                        // A non-OK setup gives onError(null), with no detail about the code.
                        if (callback != null) {
                            callback.onError(null);
                        }
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                    // A dropped connection also gives onError(null). It can come after a success
                    // callback has already been sent for this same load.
                    if (callback != null) {
                        callback.onError(null);
                    }
                }
            });
        }
    }

    /**
     * 启动购买流程。
     * Offer activity performs purchase operation.
     *
     * @param skuName 商品的 SKU / SKU.
     */
    @Override
    public void launchPurchaseFlow(Activity activity, String skuName, Object skuDetailsObj, PurchaseCallback callback) {
        // Returns silently, without calling the callback, for a missing or finishing activity or a
        // null details object.
        if (null == activity || activity.isFinishing() || skuDetailsObj == null) {
            return;
        }
        // 清空待绑定的 profileId
        pendingProfileId = "";

        // When SubscriptionManager holds a current product id, the flow is built as a subscription
        // update, and that value is passed as the old purchase token.
        String fromSku = SubscriptionManager.getInstance().getCurrentProductId();
        // skuDetailsObj must be a ProductCatalog.PriceData, as filled by loadPriceList or
        // queryProductById; any other type throws ClassCastException.
        ProductCatalog.PriceData skuDetails = (ProductCatalog.PriceData)skuDetailsObj;
        // A slot that Play never filled has no product details, so the flow is not started and the
        // callback is not called.
        if (skuDetails.getProductDetails() == null) {
            return;
        }

        BillingFlowParams flowParams = null;
        // The update path passes the library's replacement mode value 5. Without a current product
        // id, a plain purchase flow is launched instead.
        if (!TextUtils.isEmpty(fromSku)) {
            flowParams = BillingFlowParams
                    .newBuilder()
                    .setProductDetailsParamsList(
                            ImmutableList.of(
                                    BillingFlowParams.ProductDetailsParams.newBuilder()
                                            .setProductDetails(skuDetails.getProductDetails())
                                            .setOfferToken(skuDetails.getOfferToken())
                                            .build()))
                    .setSubscriptionUpdateParams(
                            BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                                    .setOldPurchaseToken(fromSku)
                                    .setReplaceProrationMode(5)
                                    .build())
                    .build();
            // billingClient is used without a null check, so getInstance must already have run.
            BillingManager.billingClient.launchBillingFlow(activity, flowParams);
        } else {
            flowParams = BillingFlowParams
                    .newBuilder()
                    .setProductDetailsParamsList(
                            ImmutableList.of(
                                    BillingFlowParams.ProductDetailsParams.newBuilder()
                                            .setProductDetails(skuDetails.getProductDetails())
                                            .setOfferToken(skuDetails.getOfferToken())
                                            .build()))
                    .build();
            BillingManager.billingClient.launchBillingFlow(activity, flowParams);
        }

        // Success here means only that the flow was launched. The purchase result comes later
        // through the PurchasesUpdatedListener and handlePurchase.
        if (null != callback) {
            callback.onSuccess(true);
        }
    }

    /**
     * 向服务器验证订阅状态。
     * Verify the subscription state with the server.
     *
     * @param callback 回调 / Callback.
     */
    public void verifySubscription(VerifyCallback callback) {
        // Without a logged-in user nothing is sent and the callback is not called.
        if (!UserSession.isLoggedIn()) {
            return;
        }
        // Uses the same stored profile id key, encodedText69, as the restore and purchase paths.
        String profileId = SharedPrefs.getString(App.getInstance(), StringConstants.encodedText69, "");
        ApiRequests.verifySubscription(UserSession.getUser().uid, profileId, new ResultCallback() {
            @Override
            public void onFailed(int errCode, String body) {
                if (callback != null) {
                    callback.onFailed();
                }
            }

            @Override
            public void onSuccess(int code, String data) {
                // An unparseable body calls neither callback method.
                ServerResponse response = JsonParser.fromJson(data, ServerResponse.class);
                if (response != null) {
                    // 使用 applyUserData 更新状态
                    applyUserData(response, 1);
                    // The user data is applied first, with type 1, and then the callback is
                    // decided. The check reads the first data entry again; a logout reply has
                    // already ended the session inside applyUserData by this point.
                    if (callback != null && response.getData() != null) {
                        // Success requires both tbu and ubt to be true. Either one false gives
                        // onFailed, even when the user is VIP.
                        if (response.getData().get(0).isTbu() && response.getData().get(0).isUbt()) {
                            callback.onSuccess();
                        } else {
                            callback.onFailed();
                        }
                    }
                }
            }
        });
    }

    /**
     * 查询 SUBS 类型的购买记录。
     * 解析为 PurchaseRecord 列表后回调。
     *
     * @param callback 回调，返回 PurchaseRecord 列表
     */
    public void queryOwnedPurchases(OwnedPurchasesCallback callback) {
        // Results are collected in this list, which the history callback and the disconnect
        // callback both pass on.
        final ArrayList<PurchaseRecord> records = new ArrayList<PurchaseRecord>();
        if (BillingManager.billingClient != null) {
            BillingManager.billingClient.startConnection(new com.android.billingclient.api.BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                    // A non-OK setup calls neither result path, so the callback never fires in
                    // that case.
                    if (billingResult.getResponseCode() == 0) {
                        // Reads the subscription purchase history, not only current purchases.
                        // Records can therefore include expired or cancelled subscriptions.
                        BillingManager.billingClient.queryPurchaseHistoryAsync(
                                QueryPurchaseHistoryParams.newBuilder()
                                        .setProductType("subs")
                                        .build(),
                                new PurchaseHistoryResponseListener() {
                                    @Override
                                    public void onPurchaseHistoryResponse(@NonNull BillingResult billingResult,
                                                    @Nullable List<PurchaseHistoryRecord> list) {
                                        AsyncExecutor.execute(new Runnable() {
                                            @Override
                                            public void run() {
                                                // A null or empty history gives an empty list
                                                // instead of an error.
                                                if (list != null && list.size() > 0) {
                                                    for (int i = 0; i < list.size(); i++) {
                                                        PurchaseHistoryRecord purchase = list.get(i);
                                                        // Each history entry's raw JSON is mapped onto
                                                        // PurchaseRecord, the same type handlePurchase sends
                                                        // to the server.
                                                        PurchaseRecord record = JsonParser.fromJson(purchase.getOriginalJson(),PurchaseRecord.class);
                                                        records.add(record);
                                                    }
                                                }
                                                // callback is not null-checked, so callers must
                                                // supply one.
                                                callback.onResult(records);
                                            }
                                        });
                                    }
                                });
                    }
                }
                @Override
                public void onBillingServiceDisconnected() {
                    // On disconnect the callback gets the shared list, which is empty unless the
                    // history step already filled it.
                    callback.onResult(records);
                }
            });
        }
    }

    /**
     * 带 profileId 参数的购买方法。
     * Start offer interface, perform purchase operation.
     */
    public void launchPurchaseFlowWithId(Activity activity, String skuName, Object skuDetailsObj, String profileId, PurchaseCallback callback) {
        // Only the activity is screened first. A null skuDetailsObj throws at getProductDetails
        // below instead of returning.
        if (null == activity || activity.isFinishing()) {
            return;
        }
        // 保存 profileId，购买回调中同步到服务器时使用
        pendingProfileId = profileId;

        // Apart from storing the profile id, the flow is built exactly as in launchPurchaseFlow,
        // with the same update path when a current product id exists.
        String fromSku = SubscriptionManager.getInstance().getCurrentProductId();
        ProductCatalog.PriceData skuDetails = (ProductCatalog.PriceData)skuDetailsObj;
        // When details are missing, the method returns with pendingProfileId already set, so the
        // next purchase callback still sends this profile id.
        if (skuDetails.getProductDetails() == null) {
            return;
        }

        BillingFlowParams flowParams = null;
        if (!TextUtils.isEmpty(fromSku)) {
            flowParams = BillingFlowParams
                    .newBuilder()
                    .setProductDetailsParamsList(
                            ImmutableList.of(
                                    BillingFlowParams.ProductDetailsParams.newBuilder()
                                            .setProductDetails(skuDetails.getProductDetails())
                                            .setOfferToken(skuDetails.getOfferToken())
                                            .build()))
                    .setSubscriptionUpdateParams(
                            BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                                    .setOldPurchaseToken(fromSku)
                                    .setReplaceProrationMode(5)
                                    .build())
                    .build();
            BillingManager.billingClient.launchBillingFlow(activity, flowParams);
        } else {
            flowParams = BillingFlowParams
                    .newBuilder()
                    .setProductDetailsParamsList(
                            ImmutableList.of(
                                    BillingFlowParams.ProductDetailsParams.newBuilder()
                                            .setProductDetails(skuDetails.getProductDetails())
                                            .setOfferToken(skuDetails.getOfferToken())
                                            .build()))
                    .build();
            BillingManager.billingClient.launchBillingFlow(activity, flowParams);
        }

        if (null != callback) {
            callback.onSuccess(true);
        }
    }

    /**
     * Chooses the price tier string that loadPriceList and checkSubscriptionAvailability split on
     * "-". It reads the stored value under key encodedText125 and compares it with a set of
     * decoded constants. The first match selects its decoded tier; no match, including an empty
     * stored value, keeps the default set on the first line.
     */
    public String getPriceTier() {
        String po = SharedPrefs.getString(App.getContext(), StringConstants.encodedText125, "");
        String tier = decode(new byte[] {}, new byte[] {});
        // The first branch maps two different stored values to the same tier.
        if (TextUtils.equals(po, decode(new byte[] {}, new byte[] {}))
                || TextUtils.equals(po, decode(new byte[] {}, new byte[] {}))) {
            tier = decode(new byte[] {}, new byte[] {});
        } else if (TextUtils.equals(po, decode(new byte[] {}, new byte[] {}))) {
            tier = decode(new byte[] {}, new byte[] {});
        } else if (TextUtils.equals(po, decode(new byte[] {}, new byte[] {}))) {
            tier = decode(new byte[] {}, new byte[] {});
        } else if (TextUtils.equals(po, decode(new byte[] {}, new byte[] {}))) {
            tier = decode(new byte[] {}, new byte[] {});
        } else if (TextUtils.equals(po, decode(new byte[] {}, new byte[] {}))) {
            tier = decode(new byte[] {}, new byte[] {});
        }
        // The tier is recomputed on each call and never cached, so a change to the stored value
        // takes effect on the next load.
        return tier;
    }

    /**
     * 按 productId 查询单个商品的价格信息。
     *
     * @param productId 商品 ID
     * @param callback 回调
     */
    public void queryProductById(String productId, PurchaseCallback callback) {
        // Starts with only the requested id set. When Play returns no usable offer, the caller
        // still gets success with this bare object.
        final ProductCatalog.PriceData priceData = new ProductCatalog.PriceData();
        priceData.setId(productId);

        // With no billingClient, the callback is never called.
        if (BillingManager.billingClient != null) {
            BillingManager.billingClient.startConnection(new com.android.billingclient.api.BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                    if (billingResult.getResponseCode() == 0) {
                        ImmutableList<QueryProductDetailsParams.Product> productList = ImmutableList.of(
                                QueryProductDetailsParams.Product.newBuilder()
                                        .setProductId(productId)
                                        .setProductType("subs")
                                        .build());
                        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(productList).build();
                        BillingManager.billingClient.queryProductDetailsAsync(params, new ProductDetailsResponseListener() {
                            @Override
                            public void onProductDetailsResponse(@NonNull BillingResult billingResult,
                                            @NonNull List<ProductDetails> list) {
                                AsyncExecutor.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (list != null && list.size() > 0) {
                                            for (ProductDetails skuDetail : list) {
                                                List<ProductDetails.SubscriptionOfferDetails> offerDetails = skuDetail.getSubscriptionOfferDetails();
                                                if (offerDetails == null) {
                                                    continue;
                                                }
                                                for (ProductDetails.SubscriptionOfferDetails detail : offerDetails) {
                                                    String offerToken = detail.getOfferToken();
                                                    List<ProductDetails.PricingPhase> pricingList = detail.getPricingPhases().getPricingPhaseList();
                                                    // Offers with no pricing phases are skipped.
                                                    if (pricingList.size() > 0) {
                                                        // Only infinitely recurring offers (mode 1) fill the
                                                        // result. Other modes leave priceData unchanged.
                                                        if (pricingList.get(0).getRecurrenceMode() == 1) {
                                                            // A three-phase offer is read as free period, then
                                                            // introductory price, then the regular price. For
                                                            // example, phases "P1W" free, "P1M" at an intro
                                                            // price and "P1M" regular give freeDays "7 Days",
                                                            // cntNew "intro##" followed by the month wording,
                                                            // and the regular price.
                                                            if (pricingList.size() == 3) {
                                                                String originFreeDays = pricingList.get(0).getBillingPeriod();
                                                                // The free period is expressed as a day total, while
                                                                // the intro period uses the shorter trial wording.
                                                                String freeDays = BillingManager.this.formatFreeDays(originFreeDays);
                                                                String originFreeDays2 = pricingList.get(1).getBillingPeriod();
                                                                String originPrice2 = pricingList.get(1).getFormattedPrice();
                                                                String originPriceString = pricingList.get(2).getBillingPeriod();
                                                                String freeDays2 = BillingManager.this.formatTrialPeriod(originFreeDays2);
                                                                priceData.setFreeDays(freeDays);
                                                                // cntNew joins the intro price and the intro period
                                                                // with "##", the same format loadPriceList uses for
                                                                // its trial and promo slots.
                                                                priceData.setCntNew(originPrice2 + "##" + freeDays2);
                                                                priceData.setName(BillingManager.this.getPeriodUnit(originPriceString));
                                                                priceData.setOfferToken(offerToken);
                                                                priceData.setProductDetails(skuDetail);
                                                                priceData.setId(skuDetail.getProductId());
                                                                priceData.setPrice(pricingList.get(2).getFormattedPrice());
                                                            } else if (pricingList.size() == 2) {
                                                                String originFreeDays = pricingList.get(0).getBillingPeriod();
                                                                String originPrice2 = pricingList.get(0).getFormattedPrice();
                                                                String originPriceString = pricingList.get(1).getBillingPeriod();
                                                                String freeDays = BillingManager.this.formatTrialPeriod(originFreeDays);
                                                                priceData.setCntNew(originPrice2 + "##" + freeDays);
                                                                priceData.setName(BillingManager.this.getPeriodUnit(originPriceString));
                                                                priceData.setOfferToken(offerToken);
                                                                priceData.setProductDetails(skuDetail);
                                                                priceData.setId(skuDetail.getProductId());
                                                                priceData.setPrice(pricingList.get(1).getFormattedPrice());
                                                            } else if (pricingList.size() == 1) {
                                                                // A single-phase offer has no intro, so only the
                                                                // label, the token and the regular price are set.
                                                                String originPriceString = pricingList.get(0).getBillingPeriod();
                                                                priceData.setName(BillingManager.this.getPeriodUnit(originPriceString));
                                                                priceData.setOfferToken(offerToken);
                                                                priceData.setProductDetails(skuDetail);
                                                                priceData.setId(skuDetail.getProductId());
                                                                priceData.setPrice(pricingList.get(0).getFormattedPrice());
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            // Each matching offer overwrites the fields, so the
                                            // last offer visited is the one returned.
                                            if (callback != null) {
                                                callback.onSuccess(priceData);
                                            }
                                        } else {
                                            if (callback != null) {
                                                callback.onError(null);
                                            }
                                        }
                                    }
                                });
                            }
                        });
                    } else {
                        if (callback != null) {
                            callback.onError(null);
                        }
                    }
                }
                @Override
                public void onBillingServiceDisconnected() {
                    if (callback != null) {
                        callback.onError(null);
                    }
                }
            });
        }
    }

    /**
     * 检查当前价格层级对应的优惠是否可用。
     *
     * @param callback 回调
     */
    public void checkSubscriptionAvailability(AvailabilityCallback callback) {
        // Both restore flags are cleared on every availability check.
        restoreInProgress = false;
        restoreCompleted = false;
        // The tier is read once before connecting, as in loadPriceList.
        final String priceTier = getPriceTier();
        if (BillingManager.billingClient != null) {
            BillingManager.billingClient.startConnection(new com.android.billingclient.api.BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {

                    if (billingResult.getResponseCode() == 0) {
                        ImmutableList<QueryProductDetailsParams.Product> productList = ImmutableList.of(
                                QueryProductDetailsParams.Product.newBuilder()
                                        .setProductId(ServerUrls.selectSecondaryUrl())
                                        .setProductType("subs")
                                        .build(),
                                QueryProductDetailsParams.Product.newBuilder()
                                        .setProductId(ServerUrls.selectPrimaryUrl())
                                        .setProductType("subs")
                                        .build(),
                                QueryProductDetailsParams.Product.newBuilder()
                                        .setProductId(ServerUrls.weeklyEndpoint)
                                        .setProductType("subs")
                                        .build());
                        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(productList).build();
                        BillingManager.billingClient.queryProductDetailsAsync(params, new ProductDetailsResponseListener() {
                            @Override
                            public void onProductDetailsResponse(@NonNull BillingResult billingResult,
                                            @NonNull List<ProductDetails> list) {

                                // Declared outside both loops and never reset. Once a phase is
                                // found for one product, the result stays true for the rest of the
                                // scan.
                                ProductDetails.PricingPhase trialPricing = null;
                                for (ProductDetails skuDetail : list) {
                                    List<ProductDetails.SubscriptionOfferDetails> offerDetails = skuDetail.getSubscriptionOfferDetails();
                                    if (offerDetails == null) {
                                        continue;
                                    }
                                    for (ProductDetails.SubscriptionOfferDetails detail : offerDetails) {
                                        List<ProductDetails.PricingPhase> pricingList = detail.getPricingPhases().getPricingPhaseList();
                                        // The same split and period rule as the trial check in
                                        // loadPriceList, limited here to the primary and secondary
                                        // products among the three queried.
                                        String[] split = priceTier.split("-");
                                        // Offers of other products, or of products that fail the
                                        // tier check, leave trialPricing unchanged.
                                        if ((TextUtils.equals("", split[0]) && TextUtils.equals(skuDetail.getProductId(), ServerUrls.selectPrimaryUrl()))
                                                || (TextUtils.equals("", split[0]) && TextUtils.equals(skuDetail.getProductId(), ServerUrls.selectSecondaryUrl()))) {
                                            String targetPeriod = split[1];
                                            for (ProductDetails.PricingPhase e : pricingList) {
                                                if (TextUtils.equals(targetPeriod, e.getBillingPeriod())) {
                                                    trialPricing = e;
                                                    break;
                                                }
                                            }
                                            // Stops scanning this product's offers after the first
                                            // match; the outer product loop still continues.
                                            if (trialPricing != null) {
                                                break;
                                            }
                                        }
                                    }
                                }
                                // Answers true when at least one tier-matched trial phase exists
                                // among the queried products. The list is read directly, without a
                                // null check.
                                callback.onResult(trialPricing == null ? false : true);
                            }
                        });
                    } else {
                        // A failed setup answers true, so callers treat Play being unavailable as
                        // if the offer were available.
                        callback.onResult(true);
                    }
                }
                @Override
                public void onBillingServiceDisconnected() {
                    System.out.println();
                    // A disconnect also answers true. callback must not be null on either of these
                    // paths.
                    callback.onResult(true);
                }
            });
        }
    }

    /**
     * 获取/同步用户状态。
     *
     * @param callback 回调
     */
    public void fetchUserStatus(final VerifyCallback callback) {

        // Sends the same request as restorePurchases, but without querying Play first or writing
        // the purchase cache.
        String profileId = SharedPrefs.getString(App.getInstance(), StringConstants.encodedText69, "");
        // The uid comes from UserManager.getUser, as in restorePurchases.
        ApiRequests.postReportContent(UserManager.getUser().uid, profileId, "", "1", "0",
                new ResultCallback() {
                    @Override
                    public void onFailed(int errCode, String body) {
                        if (callback != null) {
                            callback.onFailed();
                        }
                    }
                    @Override
                    public void onSuccess(int code, String data) {
                        ServerResponse serverResponse = JsonParser.fromJson(
                                data, ServerResponse.class);
                        if (serverResponse != null) {
                            List<ServerResponse.Data> dataList = serverResponse.getData();
                            ServerResponse.Data data1 = dataList.get(0);
                            if (data1 != null) {
                                int logout = data1.getLogout();
                                // A logout value of 1 ends the session and returns before the
                                // callback, so the caller is told neither success nor failure.
                                if (logout == 1) {
                                    UserSession.logout(true);
                                    return;
                                }
                                int val = data1.getValue();
                                int valF = data1.getVal();
                                // The copy, save and report steps are the same as in
                                // restorePurchases, but PurchaseRestoredEvent is not posted.
                                AppConfig.getInstance().setVip(val == 1 || valF == 1);
                                UserInfo user = UserSession.getUser();
                                user.fid = data1.getFid();
                                user.master = data1.getMaster();
                                user.val = data1.getVal();
                                user.pid = data1.getPid();
                                user.sub = data1.getSub();
                                user.bb = data1.isBb();
                                user.app_id = data1.getApp_id();
                                user.shelf = data1.getShelf();
                                user.app_os = data1.getApp_os();
                                user.brand_uid = data1.getUid();
                                user.brand_mail = data1.getMail();
                                user.app_name = data1.getApp_name();
                                user.tbu = data1.isTbu();
                                user.ubt = data1.isUbt();
                                user.expires_date_ms = data1.getExpires_date_ms();
                                UserSession.saveUser(null, user);
                                int subType = 2;
                                Purchase sub = SubscriptionManager.getInstance().getCurrentPurchase();
                                if (sub != null) {
                                    subType = sub.isAutoRenewing() ? 1 : 2;
                                }
                                EventReporter.reportBillingEvent(data1.getPid(), AppConfig.getInstance().isVip() ? 1 : 2,
                                        4, AppConfig.getInstance().hasPurchase() ? "1" : "2",
                                        data1.getValue() == 1 ? "1" : "2",
                                        data1.getVal() == 1 ? "1" : "2",
                                        data1.getMaster(),
                                        data1.getFid(),
                                        UserSession.getUser().email,
                                        data1.getStartTimeMillis(),
                                        subType,
                                        (data1.isTbu() || data1.isUbt()) ? "2" : "1");

                            }
                        }
                        // Success is reported after any reply that does not trigger a logout,
                        // including an unparseable body or a null first entry.
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }
                });
    }

    /**
     * Whether purchases from an earlier query are kept in the local cache.
     */
    public boolean hasCachedPurchase() {
        // Any non-empty value stored under KEY_PURCHASES counts as a cached purchase; its content
        // is not parsed.
        return !TextUtils.isEmpty(PreferenceUtils.getString(App.getInstance(), StringConstants.KEY_PURCHASES, ""));
    }

    /**
     * 订阅验证与用户状态同步回调。
     */
    public interface VerifyCallback {
        /**
         * Used by verifySubscription for a network failure or a reply without both tbu and ubt,
         * and by fetchUserStatus for a network failure.
         */
        void onFailed();

        /**
         * verifySubscription calls this only when both tbu and ubt are true; fetchUserStatus calls
         * it after any reply that does not trigger a logout.
         */
        void onSuccess();
    }

    /**
     * 订阅可用性检查回调。
     */
    public interface AvailabilityCallback {
        /**
         * checkSubscriptionAvailability answers true when a tier-matched trial phase is found, and
         * also when billing setup fails or the connection drops.
         */
        void onResult(boolean available);
    }

    /**
     * 查询已拥有订阅回调。
     */
    public interface OwnedPurchasesCallback {
        /**
         * Receives records built from the subscription purchase history. The list may be empty but
         * is never null.
         */
        void onResult(List<PurchaseRecord> records);
    }

    // The subscriptions held now (HomeTabFragment's renewal offers): callback.onSuccess gets the List<Purchase>.
    public void queryPurchases(final BillingCallback callback) {
        // Uses the existing connection without calling startConnection, and passes on Play's list
        // whatever the result code. billingClient must exist and callback must not be null.
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("subs").build(),
                (billingResult, purchases) -> callback.onSuccess(purchases));
    }

    /**
     * A single-method listener that queryProductRecords adapts onto OwnedPurchasesCallback.
     */
    public interface PurchaseListener {
        void onPurchases(List<PurchaseRecord> purchases);
    }

    // The name HomeTabFragment uses for queryOwnedPurchases.
    public void queryProductRecords(final PurchaseListener listener) {
        // Forwards the history records unchanged, so this listener sees the same cases as
        // queryOwnedPurchases, including no answer after a failed setup.
        queryOwnedPurchases(records -> listener.onPurchases(records));
    }
}
