/*
 * Keeps one Play Billing client and uses it to load subscription prices, start purchase or
 * plan-change flows, acknowledge new purchases and keep the app's subscription state in step with
 * the server. A purchase that reaches the listener installed in getInstance goes to
 * handlePurchase. That method posts it to the server, stores it in shared preferences and the
 * static purchases list through savePurchases, and acknowledges it. The server reply is then
 * copied into the current user, the app config and a billing report, either by applyUserData or by
 * the same steps written inline in restorePurchases and syncUser. The static billingClient and
 * purchases list are shared by every method, so getInstance must run before any other member
 * touches them. Each query method opens its own connection with startConnection, does its work in
 * the setup callback and often moves to AsyncExecutor before calling back.
 */
package com.ralririx.ralririx.billing;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.ralririx.ralririx.api.ServerUrls;
import com.ralririx.ralririx.base.App;
import com.ralririx.ralririx.core.account.UserSession;
import com.ralririx.ralririx.network.ApiRequests;
import com.ralririx.ralririx.network.ResultCallback;
import com.ralririx.ralririx.core.manager.config.AppConfig;
import com.ralririx.ralririx.core.utils.AsyncExecutor;
import com.ralririx.ralririx.core.json.JsonParser;
import com.ralririx.ralririx.data.bean.ProductCatalog;
import com.ralririx.ralririx.data.bean.ServerResponse;
import com.ralririx.ralririx.data.bean.PurchaseRecord;
import com.ralririx.ralririx.data.event.AccountChangedEvent;
import com.ralririx.ralririx.data.event.PurchaseSuccessEvent;
import com.ralririx.ralririx.mvc.model.UserInfo;
import com.ralririx.ralririx.util.RxBus;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.ScreenUtil;
import com.ralririx.ralririx.util.SharedPrefs;
import com.ralririx.ralririx.util.StorageUtils;
import com.ralririx.ralririx.util.StringConstants;
import com.ralririx.ralririx.util.StringResources;
import com.kochava.tracker.events.Events;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import com.ralririx.ralririx.core.user.UserManager;

public class SubscriptionManager implements PurchaseFlow {
    /**
     * Holds the context given to the constructor without keeping it from being collected;
     * getInstance always passes the application context.
     */
    WeakReference<Context> contextRef;

    /**
     * Created lazily by getInstance together with billingClient, and returned by every later
     * getInstance call.
     */
    private static SubscriptionManager instance;
    /**
     * Shared by the instance and the static helpers; it stays null until getInstance first runs,
     * which is why most methods check it before use.
     */
    static BillingClient billingClient;

    /**
     * Latest known purchases, replaced as a whole by savePurchases; getCurrentPurchase and
     * getCurrentProductId read element 0, and getPurchases returns this same list object.
     */
    private static List<Purchase> purchases = new ArrayList<>();
    /**
     * Payload sent with the next server report in handlePurchase; launchPurchaseFlow resets it to
     * empty and launchPurchaseWithPayload sets it from its argument, so it always reflects the
     * flow launched last.
     */
    private static String pendingPayload;

    /**
     * Written during checkTrialEligibility: the SKU last examined in the details loop and its
     * introductory period, read again inside the purchase-history callback.
     */
    String trialSku, trialPeriod;
    /**
     * Both are reset at the start of each checkTrialEligibility call; trialUsed turns true when
     * purchase history contains trialSku, and purchaseQueried turns true when a history lookup is
     * started.
     */
    boolean trialUsed = false, purchaseQueried = false;

    /**
     * Package-private, so other code reaches the shared manager through getInstance rather than
     * building its own.
     */
    SubscriptionManager(Context context) {
        contextRef = new WeakReference<>(context);
    }

    // Sends a new purchase to the server, stores it locally and acknowledges it
    private static void handlePurchase(Purchase purchase) {
        // Returns at once when isSubscriptionSupported reports an OK code; the rest of the method
        // runs only when that check gives any other response code. The check uses billingClient,
        // so getInstance must already have built it.
        if (SubscriptionManager.getInstance().isSubscriptionSupported()) {
            return;
        }
        List<PurchaseRecord> records = new ArrayList<>();
        // The purchase's raw JSON is mapped to a PurchaseRecord and sent as a one-element JSON
        // array.
        PurchaseRecord pr = JsonParser.fromJson(purchase.getOriginalJson(), PurchaseRecord.class);
        records.add(pr);
        // Reads the previously stored purchases string, empty if none was saved, before
        // savePurchases below overwrites the same key; moving savePurchases above this line would
        // send the new purchase as the prior list too.
        String myPurchases = SharedPrefs.getString(App.getAppContext(), StringConstants.KEY_PURCHASES, "");
        // Sends the current user's uid, the payload of the last launched flow, the prior stored
        // purchases and the new record.
        ApiRequests.requestApi321(UserManager.getCurrentUser().uid, pendingPayload, myPurchases,
                JsonParser.toJson(records), new ResultCallback() {
                    @Override
                    public void onSuccess(int statusCode, String response) {
                        // A reply that does not parse leaves local state untouched; a parsed reply
                        // goes to applyUserData with key 0, which is carried by the
                        // AccountChangedEvent it posts.
                        ServerResponse resp = JsonParser.fromJson(response, ServerResponse.class);
                        if (resp != null) {
                            applyUserData(resp, 0);
                        }
                    }

                    // A failed request changes nothing here; the storing and acknowledging steps
                    // below do not depend on the request's outcome.
                    @Override
                    public void onFailed(int errorCode, String response) {

                    }
                });
        // This local list shadows the static field; savePurchases replaces both the stored JSON
        // and the static list with just this one purchase, so earlier entries are dropped.
        List<Purchase> purchases = new ArrayList<>();
        purchases.add(purchase);
        savePurchases(purchases);
        // On a successful acknowledgement, active subscriptions are queried again and each is
        // reported with its first SKU, purchase time and a renewal flag of 1 for auto-renewing or
        // 2 otherwise.
        AcknowledgePurchaseResponseListener acknowledgeListener = new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    if (SubscriptionManager.billingClient != null) {
                        SubscriptionManager.billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS,
                                new PurchasesResponseListener() {
                                    @Override
                                    public void onQueryPurchasesResponse(@NonNull BillingResult BillingResult, @NonNull List<Purchase> list) {
                                        // An empty result reports nothing; for each purchase only
                                        // the first entry of getSkus is reported.
                                        if (list.size() > 0) {
                                            for (int i = 0; i < list.size(); i++) {
                                                Purchase pur = list.get(i);
                                                EventReporter.reportBitrateEvent(pur.getSkus().get(0), 1, 3,
                                                        pur.getPurchaseTime(), pur.isAutoRenewing() ? 1 : 2);
                                            }
                                        }
                                    }
                                });
                    }
                }
                // Runs for every acknowledgement result, OK or not.
                System.out.println();
            }
        };
        // Only purchases in the PURCHASED state that are not yet acknowledged are acknowledged;
        // pending purchases are still sent and stored above but left for a later update, and
        // already acknowledged ones are skipped so the call is not repeated.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgeParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();
                billingClient.acknowledgePurchase(acknowledgeParams, acknowledgeListener);
            }
        }
    }

    /**
     * Converts each purchase's raw JSON to a PurchaseRecord, stores the list as one JSON string
     * under KEY_PURCHASES and replaces the static list with the same purchases in the same order.
     * A null or empty argument stores an empty string and clears the list. For example, two
     * purchases give a two-record JSON array, and getCurrentPurchase then returns the first of
     * them.
     */
    public static void savePurchases(List<Purchase> purchases) {
        if (purchases != null && purchases.size() > 0) {
            List<PurchaseRecord> records = new ArrayList<>();
            for (int i = 0; i < purchases.size(); i++) {
                PurchaseRecord pr = JsonParser.fromJson(purchases.get(i).getOriginalJson(), PurchaseRecord.class);
                records.add(pr);
            }
            String saved = JsonParser.toJson(records);
            SharedPrefs.putString(App.getAppContext(), StringConstants.KEY_PURCHASES, saved);
            // Clearing and refilling keeps the same list object, so a list obtained earlier from
            // getPurchases sees the new contents.
            SubscriptionManager.purchases.clear();
            SubscriptionManager.purchases.addAll(purchases);
        } else {
            SharedPrefs.putString(App.getAppContext(), StringConstants.KEY_PURCHASES, "");
            SubscriptionManager.purchases.clear();
        }
    }

    /**
     * Copies the first data entry of a server reply into the app config, the current user, the
     * stored server codes and a billing report, then posts AccountChangedEvent with key. getData
     * must hold at least one entry, since get(0) on an empty list throws; a null first entry makes
     * the method do nothing.
     */
    private static void applyUserData(ServerResponse response, int key) {
        List<ServerResponse.Data> dataList = response.getData();
        ServerResponse.Data userData = dataList.get(0);
        if (userData != null) {
            // A logout flag of 1 marks the session logged out and returns before any user field,
            // config value or event is touched.
            if (userData.getLogout() == 1) {
                UserSession.setLoggedOut(true);
                return;
            }
            // The user counts as subscribed when either value or val equals 1; for example value 0
            // with val 1 still sets subscribed to true.
            AppConfig.getInstance().
                    setSubscribed(userData.getValue() == 1 || userData.getVal() == 1);
            UserInfo user = UserManager.getCurrentUser();
            user.fid = userData.getFid();
            user.master = userData.getMaster();
            user.val = userData.getVal();
            user.pid = userData.getPid();
            user.sub = userData.getSub();
            user.bb = userData.isBb();
            user.app_id = userData.getApp_id();
            user.shelf = userData.getShelf();
            user.app_os = userData.getApp_os();
            user.brand_uid = userData.getUid();
            user.brand_mail = userData.getMail();
            user.app_name = userData.getApp_name();
            user.tbu = userData.isTbu();
            user.ubt = userData.isUbt();
            user.expires_date_ms = userData.getExpires_date_ms();
            String c1 = userData.getC1();
            String c2 = userData.getC2();
            String c3 = userData.getC3();
            // Server codes are stored only once: c1 and c2 must be non-empty, c1 must not be "0",
            // and nothing may be stored yet. They are joined with "##", so c1 "a", c2 "b" and c3
            // "c" give "a##b##c"; a null c3 is joined as the text "null".
            if (!TextUtils.isEmpty(c1) && !TextUtils.isEmpty(c2) && !TextUtils.equals(c1, "0")) {
                String cams = SharedPrefs.getString(App.getContext(), StringConstants.KEY_SERVER_CODES, "");
                if (TextUtils.isEmpty(cams)) {
                    cams = c1 + "##" + c2 + "##" + c3;
                    SharedPrefs.putString(App.getContext(), StringConstants.KEY_SERVER_CODES, cams);
                }
            }
            // The updated user is saved before the report below is built and before the event is
            // posted, so listeners reacting to the event read saved data.
            UserSession.saveUser(null, user);
            Purchase purchase = SubscriptionManager.getInstance().getCurrentPurchase();
            // priceSub is 1 only for a current purchase that is auto-renewing; no stored purchase
            // and a non-renewing purchase both give 2.
            int priceSub = purchase != null ? purchase.isAutoRenewing() ? 1 : 2 : 2;
            // Booleans are passed as 1 or "1" for true and 2 or "2" for false; the last argument
            // is "2" when either tbu or ubt is set and "1" when neither is.
            EventReporter.reportBillingEvent(userData.getPid(),
                    AppConfig.getInstance().isSubscribed() ? 1 : 2, 4,
                    AppConfig.getInstance().isTrial() ? "1" : "2",
                    userData.getValue() == 1 ? "1" : "2", userData.getVal() == 1 ? "1" : "2",
                    userData.getMaster(), userData.getFid(), UserSession.getCurrentUser().email,
                    userData.getStartTimeMillis(), priceSub, userData.isTbu() || userData.isUbt() ? "2" : "1");
            // key tells listeners which path applied the reply: handlePurchase passes 0 and
            // verifyPurchase passes 1.
            RxBus.getDefault().post(new AccountChangedEvent(key));
        }
    }

    /**
     * The first call builds both the manager and the shared billing client with a
     * purchases-updated listener and pending purchases enabled; later calls return the same
     * manager. The client is built but not connected here, so each query method calls
     * startConnection itself.
     */
    public static SubscriptionManager getInstance() {
        if (instance == null) {
            instance = new SubscriptionManager(App.getAppContext());
            billingClient = BillingClient.newBuilder(App.getAppContext())
                    .setListener(new PurchasesUpdatedListener() {
                        @Override
                        public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {
                            // Only an OK result with a non-null list is processed; any other
                            // response code, such as a user cancel or an error, is dropped here.
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
                                for (Purchase purchase : list) {
                                    try {
                                        // Sends a tracker event for each purchase; any exception
                                        // it throws is swallowed so it cannot stop the handling
                                        // below.
                                        Events.getInstance().send(StringResources.decode(new byte[]{}, new byte[]{}));
                                    } catch (Exception e) {
                                    }
                                    // Marks that purchases exist before handlePurchase runs, once
                                    // for each purchase in the update.
                                    AppConfig.getInstance().setHasPurchases(true);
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

    @Override
    public void showPurchaseMessage(Activity activity, String url, PurchaseCallback callback) {
        ScreenUtil.showToast(activity, StringResources.decode(new byte[]{}, new byte[]{}));
        if (callback != null) {
            callback.onSuccess(true);
        }
    }

    @Override
    public void launchInAppPurchase(Activity activity, String message, PurchaseCallback callback) {

    }

    @Override
    public void cancelPurchase(Activity activity, String message, PurchaseCallback callback) {

    }

    /**
     * Connects, queries active subscriptions, stores them, reports them to the server and updates
     * the user from the reply; the callback receives whether value or val is 1. With a null
     * billingClient no callback is made, and a null reply, a null first entry or a logout flag
     * also end without any callback.
     */
    @Override
    public void restorePurchases(PurchaseCallback callback) {
        if (billingClient != null) {
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                    billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, new PurchasesResponseListener() {
                        @Override
                        public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                            // The rest runs through AsyncExecutor.execute instead of directly in
                            // the billing callback, and the server callback is reached from there.
                            AsyncExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    // hasPurchases mirrors whether any active subscription came
                                    // back; an empty list makes savePurchases clear the stored
                                    // purchases.
                                    AppConfig.getInstance().setHasPurchases(list.size() > 0);
                                    savePurchases(list);
                                    // Reads back the JSON just written by savePurchases, so the
                                    // server receives exactly the restored list, or an empty
                                    // string when none came back.
                                    String myPurchases = SharedPrefs.getString(App.getAppContext(), StringConstants.KEY_PURCHASES, "");
                                    ApiRequests.postReportContent(UserSession.getCurrentUser().uid, myPurchases,
                                            "", "1",
                                            "0", new ResultCallback() {
                                                @Override
                                                public void onSuccess(int code, String response) {
                                                    // Applies the reply with the same steps as
                                                    // applyUserData except the server-code storage,
                                                    // posts PurchaseSuccessEvent instead of
                                                    // AccountChangedEvent and finally tells the callback
                                                    // the subscribed state.
                                                    ServerResponse resp = JsonParser.fromJson(response, ServerResponse.class);
                                                    if (resp != null) {
                                                        List<ServerResponse.Data> dataList = resp.getData();
                                                        ServerResponse.Data userData = dataList.get(0);
                                                        if (userData != null) {
                                                            // A logout flag of 1 returns here, before the user
                                                            // is saved and without calling the callback.
                                                            if (userData.getLogout() == 1) {
                                                                UserSession.setLoggedOut(true);
                                                                return;
                                                            }
                                                            AppConfig.getInstance().
                                                                    setSubscribed(userData.getValue() == 1 || userData.getVal() == 1);
                                                            UserInfo user = UserManager.getCurrentUser();
                                                            user.fid = userData.getFid();
                                                            user.master = userData.getMaster();
                                                            user.val = userData.getVal();
                                                            user.pid = userData.getPid();
                                                            user.sub = userData.getSub();
                                                            user.bb = userData.isBb();
                                                            user.app_id = userData.getApp_id();
                                                            user.shelf = userData.getShelf();
                                                            user.app_os = userData.getApp_os();
                                                            user.brand_uid = userData.getUid();
                                                            user.brand_mail = userData.getMail();
                                                            user.app_name = userData.getApp_name();
                                                            user.tbu = userData.isTbu();
                                                            user.ubt = userData.isUbt();
                                                            user.expires_date_ms = userData.getExpires_date_ms();
                                                            UserSession.saveUser(null, user);
                                                            // Posted after the user is saved, so subscribers
                                                            // read the restored state.
                                                            RxBus.getDefault().post(new PurchaseSuccessEvent());
                                                            Purchase purchase = getCurrentPurchase();
                                                            int priceSub = purchase != null ? purchase.isAutoRenewing() ? 1 : 2 : 2;
                                                            EventReporter.reportBillingEvent(userData.getPid(),
                                                                    AppConfig.getInstance().isSubscribed() ? 1 : 2, 4,
                                                                    AppConfig.getInstance().isTrial() ? "1" : "2",
                                                                    userData.getValue() == 1 ? "1" : "2", userData.getVal() == 1 ? "1" : "2",
                                                                    userData.getMaster(), userData.getFid(), UserSession.getCurrentUser().email,
                                                                    userData.getStartTimeMillis(), priceSub, userData.isTbu() || userData.isUbt() ? "2" : "1");
                                                            if (callback != null) {
                                                                // Uses the same rule as setSubscribed above, so the
                                                                // callback result and the stored config flag agree.
                                                                callback.onSuccess(userData.getValue() == 1 || userData.getVal() == 1);
                                                            }
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onFailed(int code, String response) {
                                                    if (callback != null) {
                                                        // A failed request hands the raw response text to
                                                        // onError.
                                                        callback.onError(response);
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
                    // A lost service connection reports an error message built by
                    // StringResources.decode.
                    if (callback != null) {
                        callback.onError(StringResources.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
    }

    @Override
    public void loadPriceList(PurchaseCallback callback) {
        ProductCatalog.Data data = new ProductCatalog.Data();
        // planId from getCurrentPlanId chooses the month and year IDs: when it contains the text
        // returned by StringResources.decode it fills that slot, otherwise the default from
        // ServerUrls is used.
        String planId = getCurrentPlanId();
        ProductCatalog.PriceData weekly = new ProductCatalog.PriceData();
        weekly.setId(ServerUrls.weeklyEndpoint);
        weekly.setpType("0");
        data.setWeek(weekly);
        ProductCatalog.PriceData month = new ProductCatalog.PriceData();
        if (planId.contains(StringResources.decode(new byte[]{}, new byte[]{}))) {
            month.setId(planId);
        } else
            month.setId(ServerUrls.selectPrimaryUrl());
        month.setpType("0");
        data.setMonth(month);
        ProductCatalog.PriceData year = new ProductCatalog.PriceData();
        if (planId.contains(StringResources.decode(new byte[]{}, new byte[]{}))) {
            year.setId(planId);
        } else year.setId(ServerUrls.selectSecondaryUrl());
        year.setpType("0");
        data.setYear(year);
        // Trial entries start hidden with "0" and become "1" only when a SKU with an introductory
        // period is found below.
        ProductCatalog.PriceData trail = new ProductCatalog.PriceData();
        trail.setShow("0");
        trail.setpType("0");
        data.setTrail(trail);

        ProductCatalog.PriceData familyWeekly = new ProductCatalog.PriceData();
        familyWeekly.setId(ServerUrls.endpointH3);
        familyWeekly.setpType("0");
        data.setFamilyWeek(familyWeekly);
        ProductCatalog.PriceData familyMonth = new ProductCatalog.PriceData();
        familyMonth.setId(ServerUrls.endpointG3);
        familyMonth.setpType("0");
        data.setFamilyMonth(familyMonth);
        ProductCatalog.PriceData familyYear = new ProductCatalog.PriceData();
        familyYear.setId(ServerUrls.endpointF3);
        familyYear.setpType("0");
        data.setFamilyYear(familyYear);
        ProductCatalog.PriceData familyTrail = new ProductCatalog.PriceData();
        familyTrail.setShow("0");
        familyTrail.setpType("0");
        data.setFamilyTrial(familyTrail);
        if (billingClient != null) {
            billingClient.startConnection(new BillingClientStateListener() {
                // Remember which non-family and which family SKU became the trial entries, for
                // comparison with purchases later; each stays empty when no such SKU is found.
                String monthlySku = "", familySku = "";

                @Override
                public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // The requested SKUs are weekly, the month slot, the year slot, then
                        // family year, family weekly and family month, matching the entries built
                        // above.
                        List<String> skuList = new ArrayList<>();
                        skuList.add(ServerUrls.weeklyEndpoint);

                        if (planId.contains(StringResources.decode(new byte[]{}, new byte[]{}))) {
                            skuList.add(planId);
                        } else skuList.add(ServerUrls.selectPrimaryUrl());

                        if (planId.contains(StringResources.decode(new byte[]{}, new byte[]{}))) {
                            skuList.add(planId);
                        } else skuList.add(ServerUrls.selectSecondaryUrl());

                        skuList.add(ServerUrls.endpointF3);
                        skuList.add(ServerUrls.endpointH3);
                        skuList.add(ServerUrls.endpointG3);

                        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                        params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS);
                        SubscriptionManager.billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                            @Override
                            public void onSkuDetailsResponse(@NonNull BillingResult billingResult, @Nullable List<SkuDetails> list) {
                                AsyncExecutor.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A null or empty details list ends with onError(null) and
                                        // skips the purchase checks.
                                        if (list != null && list.size() > 0) {
                                            for (SkuDetails detail : list) {
                                                // Each detail fills at most one slot by SKU; the
                                                // month slot also accepts the alternative month SKUs
                                                // and the year slot the alternative year SKUs, so
                                                // the slot is filled when it was queried under
                                                // planId.
                                                if (TextUtils.equals(detail.getSku(), ServerUrls.weeklyEndpoint)) {
                                                    weekly.setPrice(detail.getPrice());
                                                    weekly.setSkuDetails(detail);
                                                } else if (TextUtils.equals(detail.getSku(), ServerUrls.selectPrimaryUrl())
                                                        || TextUtils.equals(detail.getSku(), StorageUtils.SKU_MONTH_3)
                                                        || TextUtils.equals(detail.getSku(), StorageUtils.SKU_MONTH_4)
                                                        || TextUtils.equals(detail.getSku(), StorageUtils.SKU_MONTH_2)) {
                                                    month.setPrice(detail.getPrice());
                                                    month.setSkuDetails(detail);
                                                } else if (TextUtils.equals(detail.getSku(), ServerUrls.selectSecondaryUrl())
                                                        || TextUtils.equals(detail.getSku(), StorageUtils.SKU_YEAR_2)
                                                        || TextUtils.equals(detail.getSku(), StorageUtils.SKU_YEAR_3)) {
                                                    year.setPrice(detail.getPrice());
                                                    year.setSkuDetails(detail);
                                                } else if (TextUtils.equals(detail.getSku(), ServerUrls.endpointF3)) {
                                                    familyYear.setPrice(detail.getPrice());
                                                    familyYear.setSkuDetails(detail);
                                                } else if (TextUtils.equals(detail.getSku(), ServerUrls.endpointH3)) {
                                                    familyWeekly.setPrice(detail.getPrice());
                                                    familyWeekly.setSkuDetails(detail);
                                                } else if (TextUtils.equals(detail.getSku(), ServerUrls.endpointG3)) {
                                                    familyMonth.setPrice(detail.getPrice());
                                                    familyMonth.setSkuDetails(detail);
                                                }
                                                // Trial handling runs for every detail whether or
                                                // not a slot matched: any SKU with a non-empty
                                                // introductory period becomes the trial entry, or
                                                // the family trial entry when the SKU contains
                                                // "family". If several qualify, the last one in the
                                                // list wins.
                                                String introPeriod = detail.getIntroductoryPricePeriod();
                                                String intPrice = detail.getIntroductoryPrice();
                                                String subsPeriod = detail.getSubscriptionPeriod();
                                                String pStr = formatPeriod(introPeriod);
                                                // A product with an introductory period is offered as the trial entry
                                                if (!TextUtils.isEmpty(introPeriod) && !detail.getSku().contains("family")) {
                                                    monthlySku = detail.getSku();
                                                    // cntNew joins the introductory price and the
                                                    // formatted period with "##", so price P and period
                                                    // text T give "P##T".
                                                    trail.setCntNew(intPrice + "##" + pStr);
                                                    trail.setName(getPeriodTitle(subsPeriod));
                                                    trail.setId(detail.getSku());
                                                    trail.setSkuDetails(detail);
                                                    trail.setShow("1");
                                                    trail.setPrice(detail.getPrice());
                                                } else if (!TextUtils.isEmpty(introPeriod) && detail.getSku().contains("family")) {
                                                    familySku = detail.getSku();
                                                    familyTrail.setCntNew(intPrice + "##" + pStr);
                                                    familyTrail.setName(getPeriodTitle(subsPeriod));
                                                    familyTrail.setId(detail.getSku());
                                                    familyTrail.setSkuDetails(detail);
                                                    familyTrail.setShow("1");
                                                    familyTrail.setPrice(detail.getPrice());
                                                }
                                            }
                                            // Active subscriptions then hide trial entries. For
                                            // each active SKU, the family trial is hidden when the
                                            // SKU equals familySku or familySku is empty; only
                                            // otherwise is the trial hidden when it equals
                                            // monthlySku or monthlySku is empty. For example, with
                                            // familySku empty and one active purchase of
                                            // monthlySku, the first test already passes, so only
                                            // the family trial is hidden.
                                            billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, new PurchasesResponseListener() {
                                                @Override
                                                public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                                                    AsyncExecutor.execute(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            if (list.size() > 0) {
                                                                AppConfig.getInstance().setHasPurchases(true);
                                                                for (int i = 0; i < list.size(); i++) {
                                                                    String sku = list.get(i).getSkus().get(0);
                                                                    if (TextUtils.equals(familySku, sku)
                                                                            || TextUtils.isEmpty(familySku)) {
                                                                        familyTrail.setShow("0");
                                                                    } else if (TextUtils.equals(monthlySku, sku)
                                                                            || TextUtils.isEmpty(monthlySku)) {
                                                                        trail.setShow("0");
                                                                    }
                                                                }
                                                            } else AppConfig.getInstance().setHasPurchases(false);
                                                            // Purchase history, which also holds subscriptions
                                                            // no longer active, is applied with the same tests;
                                                            // the callback is called only from here, so it sees
                                                            // data after both checks, and it runs on the
                                                            // AsyncExecutor thread.
                                                            queryPurchases(new PurchasesLoadedListener() {
                                                                @Override
                                                                public void onLoaded(List<PurchaseRecord> purchases) {
                                                                    if (purchases != null) {
                                                                        for (PurchaseRecord pr : purchases) {
                                                                            String sku = pr.getProductId();
                                                                            if (TextUtils.equals(familySku, sku)
                                                                                    || TextUtils.isEmpty(familySku)) {
                                                                                familyTrail.setShow("0");
                                                                            } else if (TextUtils.equals(monthlySku, sku)
                                                                                    || TextUtils.isEmpty(monthlySku)) {
                                                                                trail.setShow("0");
                                                                            }
                                                                        }
                                                                        if (callback != null) {
                                                                            callback.onSuccess(data);
                                                                        }
                                                                    }
                                                                }
                                                            });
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

    @Override
    public void launchPurchaseFlow(Activity activity, String userId, Object price, PurchaseCallback callback) {
        if (activity != null && !activity.isFinishing() && price != null) {
            pendingPayload = "";
            ProductCatalog.PriceData data = (ProductCatalog.PriceData) price;
            if (data.getSkuDetails() != null) {
                // getCurrentProductId returns the purchase token of the first stored purchase,
                // which is what setOldSkuPurchaseToken receives; an empty string, when nothing is
                // stored, leads to a plain purchase instead.
                String oldSku = SubscriptionManager.getInstance().getCurrentProductId();
                if (!TextUtils.isEmpty(oldSku)) {
                    BillingFlowParams.SubscriptionUpdateParams params = BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                            .setOldSkuPurchaseToken(oldSku)
                            .setReplaceSkusProrationMode(5)
                            .build();
                    BillingFlowParams bfp = BillingFlowParams.newBuilder()
                            .setSubscriptionUpdateParams(params)
                            .setSkuDetails(data.getSkuDetails())
                            .build();
                    billingClient.launchBillingFlow(activity, bfp);
                } else {
                    BillingFlowParams bfp = BillingFlowParams.newBuilder()
                            .setSkuDetails(data.getSkuDetails()).build();
                    billingClient.launchBillingFlow(activity, bfp);
                }
            }
            // Success here means only that a launch was attempted, and it is reported even when
            // SkuDetails were missing; the real outcome arrives later through the listener set in
            // getInstance and then handlePurchase.
            if (callback != null) {
                callback.onSuccess(true);
            }
        }
    }

    /**
     * Runs only for a logged-in user; otherwise the listener is never called. It sends the stored
     * purchases JSON with the uid, applies the reply with key 1, and calls onSuccess only when the
     * first entry has both tbu and ubt true, otherwise onFailed2. For example, tbu true with ubt
     * false gives onFailed2. A reply that does not parse calls neither.
     */
    public void verifyPurchase(BindResultListener listener) {
        if (UserSession.isLoggedIn()) {
            // logout holds the stored purchases JSON read from KEY_PURCHASES.
            String logout = SharedPrefs.getString(App.getAppContext(), StringConstants.KEY_PURCHASES, "");
            ApiRequests.verifySubscription(UserManager.getCurrentUser().uid, logout, new ResultCallback() {
                @Override
                public void onSuccess(int statusCode, String response) {
                    ServerResponse resp = JsonParser.fromJson(response, ServerResponse.class);
                    if (resp != null) {
                        applyUserData(resp, 1);
                        // applyUserData has already run by this point, so the user and config are
                        // updated before the listener hears the result.
                        if (listener != null && resp.getData() != null) {
                            if (resp.getData().get(0).isTbu() && resp.getData().get(0).isUbt()) {
                                listener.onSuccess();
                            } else listener.onFailed2();
                        }
                    }
                }

                @Override
                public void onFailed(int errorCode, String response) {
                    if (listener != null) {
                        listener.onFailed2();
                    }
                }
            });
        }
    }

    /**
     * Connects and loads the full subscription purchase history as PurchaseRecords, then passes
     * them to callback, which must be non-null. A failed setup or a lost connection passes the
     * list as it stands; a null billingClient means no callback.
     */
    public void queryPurchases(PurchasesLoadedListener callback) {
        if (billingClient != null) {
            // One list per call, shared by all three callbacks below, so callers always receive a
            // non-null list.
            final List<PurchaseRecord> purchases = new ArrayList<>();
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        billingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.SUBS, new PurchaseHistoryResponseListener() {
                            @Override
                            public void onPurchaseHistoryResponse(@NonNull BillingResult billingResult, @Nullable List<PurchaseHistoryRecord> list) {
                                // Converting the history runs through AsyncExecutor.execute, and
                                // callback is called from that runnable.
                                AsyncExecutor.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (list != null && list.size() > 0) {
                                            for (int i = 0; i < list.size(); i++) {
                                                PurchaseHistoryRecord subscriptionInfo = list.get(i);
                                                PurchaseRecord pr = JsonParser.fromJson(subscriptionInfo.getOriginalJson(), PurchaseRecord.class);
                                                purchases.add(pr);
                                            }
                                        }
                                        callback.onLoaded(purchases);
                                    }
                                });
                            }
                        });
                    } else callback.onLoaded(purchases);
                }

                @Override
                public void onBillingServiceDisconnected() {
                    callback.onLoaded(purchases);
                }
            });
        }
    }

    // Builds a readable text from the count and unit characters of a billing period
    final String formatPeriod(String period) {
        // A null or empty period returns an empty string, so callers can still join it into
        // cntNew.
        if (TextUtils.isEmpty(period)) {
            return "";
        }
        // Reads fixed positions 1 and 2 as a single count digit and a unit character; a string
        // shorter than three characters makes charAt throw.
        char c1 = period.charAt(1);
        char c2 = period.charAt(2);
        String str = "";
        String ph = String.valueOf(c1);
        // Integer.valueOf throws NumberFormatException when position 1 is not a digit.
        int i = Integer.valueOf(ph);
        if (TextUtils.equals("" + c2, "")) {
            // The count picks the wording: above 1 gives the plural, such as "3 days", and 1 gives
            // the "st" form, such as "1st day".
            str = ph + (i > 1 ? " days" : "st day");
        } else if (TextUtils.equals("" + c2, "")) {
            str = ph + (i > 1 ? " months" : "st month");
        } else if (TextUtils.equals("" + c2, "")) {
            str = ph + (i > 1 ? " years" : "st year");
        } else if (TextUtils.equals("" + c2, "")) {
            str = ph + (i > 1 ? " weeks" : "");
        }
        return str;
    }

    /**
     * Picks a title from the unit character at position 2 of a subscription period, using
     * StringResources.decode for each branch; no matching branch gives an empty string. There is
     * no empty check, so a null or shorter-than-three period makes charAt throw.
     */
    final String getPeriodTitle(String pType) {
        char c1 = pType.charAt(2);
        String str = "";
        if (TextUtils.equals("" + c1, "")) {
            str = StringResources.decode(new byte[]{}, new byte[]{});
        } else if (TextUtils.equals("" + c1, "")) {
            str = StringResources.decode(new byte[]{}, new byte[]{});
        } else if (TextUtils.equals("" + c1, "")) {
            str = StringResources.decode(new byte[]{}, new byte[]{});
        }
        return str;
    }

    // Converts a billing period into a number of days
    final String formatFreeDays(String period) {
        // A null or empty period returns an empty string, which loadProductPrice stores as the
        // free days.
        if (TextUtils.isEmpty(period)) {
            return "";
        }
        char c1 = period.charAt(1);
        char c2 = period.charAt(2);
        String str = "";
        String ph = String.valueOf(c1);
        int i = Integer.valueOf(ph);
        // Count and unit are read from positions 1 and 2 as in formatPeriod, and the same
        // exceptions apply to short strings or a non-digit count.
        if (TextUtils.equals("" + c2, "")) {
            str = ph + (i > 1 ? " Days" : "st day");
        } else if (TextUtils.equals("" + c2, "")) {
            // The other branches turn the count into days at a fixed rate of 30, 365 or 7 per
            // unit; for example a count of 2 in the 7 branch gives "14 Days", and 1 in the 30
            // branch gives "30 Days".
            int month = i * 30;
            str = month + " Days";
        } else if (TextUtils.equals("" + c2, "")) {
            int month = i * 365;
            str = month + " Days";
        } else if (TextUtils.equals("" + c2, "")) {
            int month = i * 7;
            str = month + " Days";
        }
        return str;
    }

    /**
     * Receives the records gathered by queryPurchases; the list passed from there is never null
     * but may be empty.
     */
    public interface PurchasesLoadedListener {
        void onLoaded(List<PurchaseRecord> purchases);
    }

    /**
     * Same flow as launchPurchaseFlow, except that customPayload is stored before launching so it
     * is in place when the purchases listener fires and handlePurchase sends it to the server.
     */
    public void launchPurchaseWithPayload(Activity activity, String userId, Object price, String customPayload, PurchaseCallback callback) {
        if (activity != null && !activity.isFinishing() && price != null) {
            pendingPayload = customPayload;
            ProductCatalog.PriceData data = (ProductCatalog.PriceData) price;
            if (data.getSkuDetails() != null) {
                String oldSku = SubscriptionManager.getInstance().getCurrentProductId();
                if (!TextUtils.isEmpty(oldSku)) {
                    BillingFlowParams.SubscriptionUpdateParams params = BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                            .setOldSkuPurchaseToken(oldSku)
                            .setReplaceSkusProrationMode(5)
                            .build();
                    BillingFlowParams bfp = BillingFlowParams.newBuilder()
                            .setSubscriptionUpdateParams(params)
                            .setSkuDetails(data.getSkuDetails())
                            .build();
                    billingClient.launchBillingFlow(activity, bfp);
                } else {
                    BillingFlowParams bfp = BillingFlowParams.newBuilder()
                            .setSkuDetails(data.getSkuDetails()).build();
                    billingClient.launchBillingFlow(activity, bfp);
                }
            }
            if (callback != null) {
                callback.onSuccess(true);
            }
        }
    }

    /**
     * Reports the stored purchases to the server without any billing query and applies the reply
     * like restorePurchases, without posting an event. onSuccess is called whenever the request
     * succeeds, even for a reply that does not parse; only a logout flag of 1 returns before the
     * listener is called. A failed request gives onFailed2.
     */
    public void syncUser(BindResultListener listener) {
        String myPurchases = SharedPrefs.getString(App.getAppContext(), StringConstants.KEY_PURCHASES, "");
        ApiRequests.postReportContent(UserSession.getCurrentUser().uid, myPurchases,
                "", "1",
                "0", new ResultCallback() {
                    @Override
                    public void onSuccess(int code, String response) {
                        ServerResponse resp = JsonParser.fromJson(response, ServerResponse.class);
                        if (resp != null) {
                            List<ServerResponse.Data> dataList = resp.getData();
                            ServerResponse.Data userData = dataList.get(0);
                            if (userData != null) {
                                if (userData.getLogout() == 1) {
                                    UserSession.setLoggedOut(true);
                                    return;
                                }
                                AppConfig.getInstance().
                                        setSubscribed(userData.getValue() == 1 || userData.getVal() == 1);
                                UserInfo user = UserManager.getCurrentUser();
                                user.fid = userData.getFid();
                                user.master = userData.getMaster();
                                user.val = userData.getVal();
                                user.pid = userData.getPid();
                                user.sub = userData.getSub();
                                user.bb = userData.isBb();
                                user.app_id = userData.getApp_id();
                                user.shelf = userData.getShelf();
                                user.app_os = userData.getApp_os();
                                user.brand_uid = userData.getUid();
                                user.brand_mail = userData.getMail();
                                user.app_name = userData.getApp_name();
                                user.tbu = userData.isTbu();
                                user.ubt = userData.isUbt();
                                user.expires_date_ms = userData.getExpires_date_ms();
                                UserSession.saveUser(null, user);
                                Purchase purchase = SubscriptionManager.getInstance().getCurrentPurchase();
                                int priceSub = purchase != null ? purchase.isAutoRenewing() ? 1 : 2 : 2;
                                EventReporter.reportBillingEvent(userData.getPid(),
                                        AppConfig.getInstance().isSubscribed() ? 1 : 2, 4,
                                        AppConfig.getInstance().isTrial() ? "1" : "2",
                                        userData.getValue() == 1 ? "1" : "2", userData.getVal() == 1 ? "1" : "2",
                                        userData.getMaster(), userData.getFid(), UserSession.getCurrentUser().email,
                                        userData.getStartTimeMillis(), priceSub, userData.isTbu() || userData.isUbt() ? "2" : "1");
                            }
                        }
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String response) {
                        if (listener != null) {
                            listener.onFailed2();
                        }
                    }
                });
    }

    /**
     * Connects, queries active subscriptions, sets hasPurchases from whether any came back and
     * hands the raw Purchase list to the callback through AsyncExecutor.runOnMain, unlike the
     * other queries that use execute. The list is not stored, so the static purchases list stays
     * as it was.
     */
    public void loadSubscriptions(PurchaseCallback callback) {
        if (billingClient != null) {
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                    billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, new PurchasesResponseListener() {
                        @Override
                        public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                            AsyncExecutor.runOnMain(new Runnable() {
                                @Override
                                public void run() {
                                    AppConfig.getInstance().setHasPurchases(list.size() > 0);
                                    if (callback != null) {
                                        callback.onSuccess(list);
                                    }
                                }
                            });
                        }
                    });
                }

                @Override
                public void onBillingServiceDisconnected() {
                    if (callback != null) {
                        callback.onError(StringResources.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
    }

    /**
     * Maps the plan stored under KEY_PLAN to a SKU by comparing it with each
     * StringResources.decode result in order; the first match wins, and an empty value or no match
     * gives ServerUrls.selectPrimaryUrl.
     */
    public String getCurrentPlanId() {
        String gPlanId = SharedPrefs.getString(App.getContext(), StringConstants.KEY_PLAN, "");
        String googlePlanId = ServerUrls.selectPrimaryUrl();
        if (TextUtils.equals(gPlanId, StringResources.decode(new byte[]{}, new byte[]{}))) {
            googlePlanId = ServerUrls.selectSecondaryUrl();
        } else if (TextUtils.equals(gPlanId, StringResources.decode(new byte[]{}, new byte[]{}))) {
            googlePlanId = StorageUtils.SKU_YEAR_2;
        } else if (TextUtils.equals(gPlanId, StringResources.decode(new byte[]{}, new byte[]{}))) {
            googlePlanId = StorageUtils.SKU_YEAR_3;
        } else if (TextUtils.equals(gPlanId, StringResources.decode(new byte[]{}, new byte[]{}))) {
            googlePlanId = StorageUtils.SKU_MONTH_2;
        } else if (TextUtils.equals(gPlanId, StringResources.decode(new byte[]{}, new byte[]{}))) {
            googlePlanId = ServerUrls.selectPrimaryUrl();
        } else if (TextUtils.equals(gPlanId, StringResources.decode(new byte[]{}, new byte[]{}))) {
            googlePlanId = StorageUtils.SKU_MONTH_3;
        } else if (TextUtils.equals(gPlanId, StringResources.decode(new byte[]{}, new byte[]{}))) {
            googlePlanId = StorageUtils.SKU_MONTH_4;
        }
        return googlePlanId;
    }

    /**
     * Builds one PriceData for productId and fills it from the SKU details with free days,
     * introductory text, title, SKU, price and a shown flag of "1". If several details come back,
     * the last one wins. A null list gives onError(null), while an empty list gives onSuccess with
     * only the id set. A null billingClient means no callback.
     */
    public void loadProductPrice(String productId, PurchaseCallback callback) {
        ProductCatalog.PriceData data = new ProductCatalog.PriceData();
        data.setId(productId);
        if (billingClient != null) {
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        List<String> skuList = new ArrayList<>();
                        skuList.add(productId);
                        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                        params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS);
                        SubscriptionManager.billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                            @Override
                            public void onSkuDetailsResponse(@NonNull BillingResult billingResult, @Nullable List<SkuDetails> skuDetailsList) {
                                AsyncExecutor.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (skuDetailsList != null) {
                                            for (SkuDetails detail : skuDetailsList) {
                                                String introPeriod = detail.getIntroductoryPricePeriod();
                                                String intPrice = detail.getIntroductoryPrice();
                                                String subsPeriod = detail.getSubscriptionPeriod();
                                                // The free-trial period is formatted separately from
                                                // the introductory period, and formatFreeDays
                                                // returns an empty string when there is none.
                                                String freeDays = detail.getFreeTrialPeriod();
                                                String freeDaysStr = formatFreeDays(freeDays);
                                                String pStr = formatPeriod(introPeriod);
                                                data.setFreeDays(freeDaysStr);
                                                data.setCntNew(intPrice + "##" + pStr);
                                                data.setName(getPeriodTitle(subsPeriod));
                                                data.setId(detail.getSku());
                                                data.setSkuDetails(detail);
                                                data.setShow("1");
                                                data.setPrice(detail.getPrice());
                                            }
                                            if (callback != null) {
                                                callback.onSuccess(data);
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

    // Reports true when the current plan's introductory offer has not been bought before
    public void checkTrialEligibility(BoolResultListener resultListener) {
        // Reset at the start so a previous call's outcome cannot carry over into this one.
        trialUsed = false;
        purchaseQueried = false;
        String planId = getCurrentPlanId();
        if (billingClient != null) {
            billingClient.startConnection(new BillingClientStateListener() {

                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        List<String> skuList = new ArrayList<>();
                        // Queries weekly and the month and year slots as loadPriceList does,
                        // without the family SKUs.
                        skuList.add(ServerUrls.weeklyEndpoint);

                        if (planId.contains(StringResources.decode(new byte[]{}, new byte[]{}))) {
                            skuList.add(planId);
                        } else skuList.add(ServerUrls.selectPrimaryUrl());

                        if (planId.contains(StringResources.decode(new byte[]{}, new byte[]{}))) {
                            skuList.add(planId);
                        } else skuList.add(ServerUrls.selectSecondaryUrl());

                        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                        params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS);
                        SubscriptionManager.billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                            @Override
                            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                                if (list != null && list.size() != 0) {
                                    // The loop stops at the first detail whose SKU equals planId
                                    // and has an introductory period; otherwise trialSku and
                                    // trialPeriod keep the last detail seen. For example, the list
                                    // [weekly with an offer, planId without] ends with trialSku
                                    // planId and an empty period, so the result is false.
                                    for (int i = 0; i < list.size(); i++) {
                                        SkuDetails detail = list.get(i);
                                        trialSku = detail.getSku();
                                        trialPeriod = detail.getIntroductoryPricePeriod();

                                        if (TextUtils.isEmpty(trialPeriod)
                                                || !TextUtils.equals(trialSku, planId)) {
                                            continue;
                                        } else break;
                                    }
                                    // With an offer found, eligibility depends on history: false
                                    // as soon as any history record has trialSku as its product
                                    // id, true otherwise.
                                    if (!TextUtils.isEmpty(trialPeriod)) {
                                        purchaseQueried = true;
                                        queryPurchases(new PurchasesLoadedListener() {
                                            @Override
                                            public void onLoaded(List<PurchaseRecord> purchases) {
                                                if (purchases.size() > 0) {
                                                    for (int i = 0; i < purchases.size(); i++) {
                                                        PurchaseRecord pr = purchases.get(i);
                                                        String sku = pr.getProductId();
                                                        if (TextUtils.equals(trialSku, sku)) {
                                                            trialUsed = true;
                                                            break;
                                                        }
                                                    }
                                                    resultListener.onResult(!trialUsed);
                                                } else {
                                                    // An empty history means the offer was never bought,
                                                    // so the result is true.
                                                    resultListener.onResult(true);
                                                }
                                            }
                                        });

                                    } else {
                                        // No introductory period on the examined SKU gives false,
                                        // one of only two paths to false.
                                        resultListener.onResult(false);
                                    }
                                } else {
                                    // An empty details list gives true, as do a failed setup and a
                                    // lost connection below; a null billingClient gives no result
                                    // at all.
                                    resultListener.onResult(true);
                                }
                            }
                        });
                    } else resultListener.onResult(true);
                }

                @Override
                public void onBillingServiceDisconnected() {
                    System.out.println();
                    // A lost connection also answers true, so callers get a result even without
                    // billing data.
                    resultListener.onResult(true);
                }
            });
        }
    }

    /**
     * Returns the first stored purchase in the order savePurchases received, or null when none is
     * stored.
     */
    public Purchase getCurrentPurchase() {
        if (purchases.size() < 1) {
            return null;
        }
        return purchases.get(0);
    }

    /**
     * Returns the first stored purchase's token, or an empty string when none is stored; both
     * launch methods pass it as the old purchase token.
     */
    public String getCurrentProductId() {
        if (purchases.size() < 1) {
            return "";
        }
        return purchases.get(0).getPurchaseToken();
    }

    /**
     * Returns the live static list itself, so changes made by a caller affect every other reader.
     */
    public List<Purchase> getPurchases() {
        return purchases;
    }

    /**
     * Receives checkTrialEligibility's answer, true when the offer may be used.
     */
    public interface BoolResultListener {
        void onResult(boolean result);
    }

    /**
     * Used by verifyPurchase and syncUser; onFailed2 signals a failed request and, in
     * verifyPurchase, also a reply without both tbu and ubt set.
     */
    public interface BindResultListener {
        void onSuccess();
        void onFailed2();
    }

    /**
     * Asks the client whether the feature named by the literal string is supported and returns
     * true only for an OK response code; billingClient must already exist, so getInstance has to
     * run first.
     */
    public boolean isSubscriptionSupported() {
        BillingResult billingResult = billingClient.isFeatureSupported("fff");
        return billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK;
    }
}
