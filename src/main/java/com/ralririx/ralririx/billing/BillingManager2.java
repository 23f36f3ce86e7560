/*
 * Wraps Google Play Billing for subscription products. A lazily built singleton holds one static
 * BillingClient, and its purchase listener sends each new purchase to the server, saves it and
 * acknowledges it through handlePurchase. Catalog and single-price lookups start a connection with
 * a listener object from this package; that listener queries product details and fills
 * ProductCatalog.PriceData entries in place before answering the BillingCallback. restorePurchases
 * and checkSubscriptionStatus fetch subscription state from the server, copy it into AppConfig and
 * the stored UserInfo, and report it through EventReporter. getInstance must run before the
 * listener classes touch the static billingClient, because they read that field directly.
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
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.ralririx.ralririx.base.App;
import com.ralririx.ralririx.core.user.UserManager;
import com.ralririx.ralririx.api.ApiCallback;
import com.ralririx.ralririx.network.ApiRequests;
import com.ralririx.ralririx.api.ServerUrls;
import com.ralririx.ralririx.core.manager.config.AppConfig;
import com.ralririx.ralririx.core.json.JsonParser;
import com.ralririx.ralririx.core.utils.ThreadUtils;
import com.ralririx.ralririx.data.bean.ProductCatalog;
import com.ralririx.ralririx.data.bean.PurchaseRecord;
import com.ralririx.ralririx.data.bean.ServerResponse;
import com.ralririx.ralririx.data.event.AccountUpdatedEvent;
import com.ralririx.ralririx.data.event.GuideEvent;
import com.ralririx.ralririx.data.event.SubscriptionRefreshEvent;
import com.ralririx.ralririx.mvc.model.UserInfo;
import com.ralririx.ralririx.util.EncodedStrings;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.PreferenceUtils;
import com.ralririx.ralririx.util.RxBus;
import com.ralririx.ralririx.util.ScreenUtil2;
import com.ralririx.ralririx.util.StringDecoder;
import com.google.common.collect.ImmutableList;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.kochava.tracker.events.Events;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * getInstance creates and caches the instance. Every billing call made through it shares the
 * static billingClient.
 */
public class BillingManager2 implements PurchaseService {
    String primarySkuId;
    String secondarySkuId;
    private static BillingManager2 instance;
    /**
     * Cleared at the start of each checkTrialEligibility call.
     */
    boolean hasMonthTrial = false;
    boolean hasYearTrial = false;
    /**
     * Holds the offer id from the latest launchBillingFlowForOffer call, and handlePurchase sends
     * it with the purchase record. It is static so it outlives the gap between launching the flow
     * and the asynchronous purchase update. launchBillingFlow resets it to an empty string.
     */
    private static String pendingOfferId;
    BillingManager2(Context context) {
        this.contextRef = new WeakReference<>(context);
    }
    /**
     * Weak so the manager does not keep the context alive; getInstance passes the application
     * context.
     */
    WeakReference<Context> contextRef;
    /**
     * Package-visible and static because the listener classes in this package call
     * queryProductDetailsAsync and queryPurchasesAsync on it directly. It stays null until the
     * first getInstance call.
     */
    static BillingClient billingClient;
    /**
     * Builds the singleton and the BillingClient in the same step, so the purchase listener below
     * is attached exactly once, on the first call.
     */
    public static BillingManager2 getInstance() {
        if (null == instance) {
            instance = new BillingManager2(App.getAppContext());
            PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
                @Override
                public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
                    // Response code 0 is BillingResponseCode.OK. Cancelled or failed flows and a
                    // null purchase list are dropped here without any callback.
                    if (billingResult.getResponseCode() == 0 && purchases != null) {
                        for(Purchase purchase : purchases){
                            // State 1 is PurchaseState.PURCHASED. A pending purchase does not set
                            // the subscription flag, but it still reaches handlePurchase, which
                            // acknowledges only purchased ones.
                            if (purchase.getPurchaseState() == 1) {
                                AppConfig.getInstance().setHasSubscription(true);
                            }
                            // Analytics errors are swallowed so that handlePurchase still runs for
                            // this purchase.
                            try {
                                Events.getInstance().send(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                FirebaseAnalytics.getInstance(App.getContext()).logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                            } catch (Exception e) {
                            }
                            handlePurchase(purchase);
                        }
                    }
                }
            };
            // The billing library requires enablePendingPurchases before build. The listener above
            // receives the outcome of every launchBillingFlow call made on this client.
            billingClient = BillingClient.newBuilder(App.getAppContext()).setListener(purchasesUpdatedListener).enablePendingPurchases().build();
        }
        return instance;
    }

    /**
     * Turns a Play billing period into a short length label. It returns an empty string for null
     * or empty input, and also when the unit character matches no branch.
     */
    final String formatDuration(String freeShow) {
        if (TextUtils.isEmpty(freeShow)) {
            return "";
        }
        String second = "";
        String third = "";

        // Needs at least three characters. In an ISO 8601 period such as P3D, index 1 holds a
        // single-digit count (3) and index 2 the unit letter (D). Shorter input throws
        // StringIndexOutOfBoundsException, and a non-digit at index 1 throws
        // NumberFormatException.
        char a1 = freeShow.charAt(1);
        char a2 = freeShow.charAt(2);
        second += a1;
        third += a2;
        String durationSecond = String.valueOf(second);
        int mmm = Integer.valueOf(durationSecond);
        // The unit character picks the wording. A count above 1 takes the plural word, and a count
        // of 1 takes the "st" suffix form.
        if (TextUtils.equals(third + "","")) {
            return durationSecond + (mmm > 1 ? " days" : "st day");
        }
        else if (TextUtils.equals(third + "","")) {
            return durationSecond + (mmm > 1 ? " months" : "st month");
        }
        else if (TextUtils.equals(third + "","")) {
            return durationSecond + (mmm > 1 ? " years" : "st year");
        }
        else if (TextUtils.equals(third + "","")) {
            return durationSecond + (mmm > 1 ? " weeks" : "");
        }
        return "";
    }

    /**
     * Maps the unit character at index 2 of a billing period to a decoded label, or to an empty
     * string when no branch matches. There is no empty check, so null or short input throws.
     */
    final String getPeriodLabel(String origin) {
        String third = "";

        char a2 = origin.charAt(2);
        third += a2;
        if (TextUtils.equals(third + "","")) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        else if (TextUtils.equals(third + "","")) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        else if (TextUtils.equals(third + "","")) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return "";
    }

    /**
     * Parses like formatDuration but expresses the length as a day total. For example, a count of
     * 2 in the month branch gives 60 Days, 1 in the year branch gives 365 Days, and 3 in the week
     * branch gives 21 Days.
     */
    final String formatFreeDays(String freeShow) {
        if (TextUtils.isEmpty(freeShow)) {
            return "";
        }
        String second = "";
        String third = "";

        char a1 = freeShow.charAt(1);
        char a2 = freeShow.charAt(2);
        second += a1;
        third += a2;
        String durationSecond = String.valueOf(second);
        int mmm = Integer.valueOf(durationSecond);
        if (TextUtils.equals(third + "","")) {
            return durationSecond + (mmm > 1 ? " Days" : "st day");
        }
        else if (TextUtils.equals(third + "","")) {
            return (mmm * 30) + " Days";
        }
        else if (TextUtils.equals(third + "","")) {
            return (mmm * 365) + " Days";
        }
        else if (TextUtils.equals(third + "","")) {
            return (mmm * 7) +  " Days";
        }
        return "";
    }

    /**
     * Handles one purchase from the update listener. It sends the purchase record to the server,
     * applies the reply through applyServerResponse, stores the purchase with SubscriptionManager,
     * and acknowledges it with Play if needed. The server request and the acknowledgement run
     * independently of each other.
     */
    private static void handlePurchase(Purchase purchase) {
        // When SubscriptionManager reports subscriptions unsupported, nothing is sent, saved or
        // acknowledged.
        if(!SubscriptionManager.getInstance().isSubscriptionSupported()){
            return;
        }
        String ad = PreferenceUtils.getString2(App.getContext(), EncodedStrings.encodedText187, "");
        // Clears the value saved under encodedText187 once the matching product is bought.
        // ProductQueryRunnable reads that value to choose the personal trial offer, so clearing it
        // ends that choice.
        if (!TextUtils.isEmpty(ad)) {
            if (ad.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    && TextUtils.equals(purchase.getSkus().get(0), ServerUrls.endpointJ3)) {
                PreferenceUtils.putString2(App.getContext(), EncodedStrings.encodedText187, "");
            }
            else if (TextUtils.equals(purchase.getSkus().get(0), ServerUrls.endpointI3)) {
                PreferenceUtils.putString2(App.getContext(), EncodedStrings.encodedText187, "");
            }
        }

        // The server takes a JSON array, so the single purchase is wrapped in a one-element list.
        List<PurchaseRecord> records = new ArrayList<>();

        PurchaseRecord nr = JsonParser.fromJson(purchase.getOriginalJson(), PurchaseRecord.class);
        records.add(nr);

        String clientId = PreferenceUtils.getString2(App.getAppContext(), EncodedStrings.encodedText69, "");
        // Asynchronous, and failures are ignored. The acknowledgement below is issued without
        // waiting for this reply.
        ApiRequests.requestApi321(UserManager.getUser().uid, pendingOfferId, clientId, JsonParser.toJson(records), new ApiCallback() {
            @Override
            public void onFailed(int code, String msg) {
                // no-op
            }

            @Override
            public void onSuccess(int code, String body) {
                ServerResponse response = JsonParser.fromJson(body, ServerResponse.class);
                if (response != null) {
                    // Flag 0 marks the resulting GuideEvent as coming from a new purchase;
                    // checkSubscriptionStatus passes 1 instead.
                    applyServerResponse(response, 0);
                }
            }
        });

        List<Purchase> purchases = new ArrayList<>();
        purchases.add(purchase);
        // Handed to SubscriptionManager before, and regardless of, the acknowledgement result.
        SubscriptionManager.savePurchases(purchases);

        AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener = new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                // After a successful acknowledgement, every active subscription is queried again
                // and reported, with 1 meaning auto-renewing and 2 meaning not.
                if(billingResult.getResponseCode() == 0 && billingClient != null){
                    // 处理购买成功确认的代码
                    billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("subs").build(), new PurchasesResponseListener() {
                        @Override
                        public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                            if(list.size() > 0){
                                for (int i = 0; i < list.size(); i++) {
                                    Purchase p = list.get(i);
                                    EventReporter.reportPurchase(p.getSkus().get(0), 1, 3, p.getPurchaseTime(),
                                            p.isAutoRenewing() ? 1 : 2);
                                }
                            }
                        }
                    });
                }
                System.out.println();
            }
        };
        // Only purchased, not-yet-acknowledged purchases are acknowledged. Play refunds
        // subscriptions that stay unacknowledged for three days.
        if (purchase.getPurchaseState() == 1) {
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken()).build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
            }
        }
    }

    /**
     * Copies server subscription state into AppConfig and the saved UserInfo, reports the status
     * through EventReporter, then posts a GuideEvent carrying the flag. It is shared by the
     * purchase path (flag 0) and checkSubscriptionStatus (flag 1).
     */
    private static void applyServerResponse(ServerResponse response, int flag) {
        List<ServerResponse.Data> data = response.getData();
        // The data list must be non-empty; only its first entry is used.
        ServerResponse.Data data1 = data.get(0);
        if (data1 != null) {
            String returnPid = "";
            String returnV = "1";
            String returnt1 = "0";
            String startTimeNew = "0";
            // The optional plan fields are written into AppConfig before the logout check, so they
            // are kept even when the server forces a logout.
            if (response.getData2() != null) {
                returnPid = response.getData2().getPid();
                returnt1 = response.getData2().getT1();
                startTimeNew = response.getData2().getStartTime();
                returnV = response.getData2().getValue() == 1 ? "1" : "2";
                AppConfig.getInstance().setPlanPid(response.getData2().getPid());
                AppConfig.getInstance().setPlanActive(response.getData2().getValue() == 1);
                AppConfig.getInstance().setPlanType(response.getData2().getT1());
            }
            // A logout flag of 1 ends the method: the user record is not updated, and neither the
            // report nor the GuideEvent happens.
            if (data1.getLogout() == 1) {
                UserManager.logout(true);
                return;
            }
            // The user counts as VIP when either the value field or the val field equals 1.
            AppConfig.getInstance().setVip(data1.getValue() == 1 || data1.getVal() == 1);
            UserInfo userInfo = UserManager.getUser();
            userInfo.fid = data1.getFid();
            userInfo.master = data1.getMaster();
            userInfo.val = data1.getVal();
            userInfo.pid = data1.getPid();
            userInfo.sub = data1.getSub();
            userInfo.bb = data1.isBb();
            userInfo.app_id = data1.getApp_id();
            userInfo.shelf = data1.getShelf();
            userInfo.app_os = data1.getApp_os();
            userInfo.brand_uid = data1.getUid();
            userInfo.brand_mail = data1.getMail();
            userInfo.app_name = data1.getApp_name();
            userInfo.tbu = data1.isTbu();
            userInfo.ubt = data1.isUbt();
            userInfo.expires_date_ms = data1.getExpires_date_ms();
            String c1 = data1.getC1();
            String c2 = data1.getC2();
            String c3 = data1.getC3();
            String startTimeMills = data1.getStartTimeMillis();
            // The c1##c2##c3 string is stored at most once. It is skipped when c1 or c2 is empty
            // or when c1 is "0", and an existing saved value is never overwritten.
            if (!TextUtils.isEmpty(c1) && !TextUtils.isEmpty(c2)) {
                if (!TextUtils.equals(c1, "0")) {
                    String inviteCodeCallback = PreferenceUtils.getString2(App.getContext(),
                            EncodedStrings.encodedText129, "");
                    if (TextUtils.isEmpty(inviteCodeCallback)) {
                        PreferenceUtils.putString2(App.getContext(),
                                EncodedStrings.encodedText129, c1 + "##" + c2 + "##" + c3
                                );
                    }
                }
            }

            UserManager.saveUser(null, userInfo);

            // The current purchase, if there is one, supplies the auto-renew status (1 yes, 2 no)
            // and its purchase time as a fallback start time.
            String purchasesPid = "0";
            int autoStatus = 2;
            Purchase activePurchase = SubscriptionManager.getInstance().getCurrentPurchase();
            if(activePurchase != null){
                autoStatus = activePurchase.isAutoRenewing() ? 1 : 2;
                purchasesPid = activePurchase.getPurchaseTime() + "";
            }

            // autoRenew is 1 when value is 1. It becomes 3 when value is 1 and the plan type t1 is
            // "2". It is 2 whenever value is not 1.
            String autoRenew = "1";
            if (data1.getValue() == 1) {
                if (TextUtils.equals(returnt1, "2")) {
                    autoRenew = "3";
                }
            }
            else {
                autoRenew = "2";
            }

            // For a subscribed user, the start time falls back in order: server plan start, the
            // entry's startTimeMillis, then the current purchase time, with empty and "0" treated
            // as missing. For example, plan start "0", startTimeMillis "" and purchase time 12345
            // report "12345". An unsubscribed user always reports "0".
            if (AppConfig.getInstance().isSubscribed()) {
                if (TextUtils.isEmpty(startTimeNew) || TextUtils.equals(startTimeNew, "0")) {
                    if (TextUtils.isEmpty(startTimeMills)
                            || TextUtils.equals(startTimeMills, "0")) {
                        if (TextUtils.isEmpty(purchasesPid) || TextUtils.equals(purchasesPid, "0")) {
                            startTimeNew = "0";
                        }
                        else {
                            startTimeNew = purchasesPid;
                        }
                    }
                    else {
                        startTimeNew = startTimeMills;
                    }
                }
            }
            else {
                startTimeNew = "0";
            }

            // The tbu/ubt slot reports "1" only when both flags are false. The val slot reports
            // "1" only when val is 1.
            EventReporter.reportSubscriptionStatus(data1.getPid(),
                    AppConfig.getInstance().isSubscribed() ? 1 : 2, 4,
                    AppConfig.getInstance().isAutoRenewing() ? "1" : "2",
                    autoRenew,
                    data1.getVal() == 1 ? "1" : "2", data1.getMaster(), data1.getFid(), UserManager.getUser().email,
                    startTimeNew,
                    autoStatus,
                    !data1.isTbu() && !data1.isUbt() ? "1" : "2",
                    returnPid,
                    returnV);

            // Posted only after the user record is saved, and it carries the caller's flag.
            RxBus.getDefault().post(new GuideEvent(flag));
        }
    }

    /**
     * Shows a decoded message and reports success to the callback without starting any purchase.
     */
    @Override
    public void openPurchasePage(Activity activity, String productId, BillingCallback callback) {
        ScreenUtil2.showText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (callback != null) callback.onSuccess(true);
    }

    /**
     * Queries Play for current subscriptions, saves them, then asks the server for the account
     * state and applies it much like applyServerResponse. The differences are that it also stores
     * the plan flag, posts AccountUpdatedEvent, and may post SubscriptionRefreshEvent. At the end
     * it answers the callback with the VIP state and sets App.purchasesRestored.
     */
    @Override
    public void restorePurchases(BillingCallback callback) {
        if(billingClient != null){
            // Each call starts a new connection; the real work happens in onBillingSetupFinished.
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingServiceDisconnected() {
                    if (callback != null) callback.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                    // The purchase query runs whatever response code the setup result carries.
                    billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("subs").build(), new PurchasesResponseListener() {
                        @Override
                        public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> purchases) {
                            // The purchase handling and the server request are handed to
                            // ThreadUtils.execute rather than run inside the billing callback.
                            ThreadUtils.execute(new Runnable() {
                                @Override
                                public void run() {
                                    // The subscription flag follows whether Play returned any
                                    // subscription purchase, before the server confirms anything.
                                    AppConfig.getInstance().setHasSubscription(purchases.size() > 0);
                                    SubscriptionManager.savePurchases(purchases);
                                    String clientId = PreferenceUtils.getString2(App.getAppContext(), EncodedStrings.encodedText69, "");
                                    ApiRequests.requestApi355(UserManager.getUser().uid, clientId, "", "1", "0", "0", new ApiCallback() {
                                        @Override
                                        public void onFailed(int code, String msg) {
                                            if (callback != null) callback.onFailure(msg);
                                        }

                                        @Override
                                        public void onSuccess(int code, String body) {
                                            ServerResponse response = JsonParser.fromJson(body, ServerResponse.class);
                                            if (response != null) {
                                                String f1 = "0";
                                                String ppp = "";
                                                String t1 = "0";
                                                String startTime = "0";
                                                String v = "1";
                                                // Besides the plan fields that applyServerResponse
                                                // sets, this path also stores the plan flag from
                                                // getF2. It keeps f1 for the refresh event below.
                                                if (response.getData2() != null) {
                                                    f1 = response.getData2().getF1();
                                                    ppp = response.getData2().getPid();
                                                    t1 = response.getData2().getT1();
                                                    startTime = response.getData2().getStartTime();
                                                    v = response.getData2().getValue() == 1 ? "1" : "2";
                                                    AppConfig.getInstance().setPlanPid(response.getData2().getPid());
                                                    AppConfig.getInstance().setPlanActive(response.getData2().getValue() == 1);
                                                    AppConfig.getInstance().setPlanType(response.getData2().getT1());
                                                    AppConfig.getInstance().setPlanFlag(response.getData2().getF2());
                                                }

                                                // Follows the same rules as applyServerResponse: the
                                                // data list must be non-empty, only the first entry
                                                // is used, and a logout flag of 1 returns without
                                                // calling back.
                                                List<ServerResponse.Data> data = response.getData();
                                                ServerResponse.Data data1 = data.get(0);
                                                if (data1 != null) {
                                                    if (data1.getLogout() == 1) {
                                                        UserManager.logout(true);
                                                        return;
                                                    }
                                                    AppConfig.getInstance().setVip(data1.getValue() == 1 || data1.getVal() == 1);
                                                    UserInfo userInfo = UserManager.getUser();
                                                    userInfo.fid = data1.getFid();
                                                    userInfo.master = data1.getMaster();
                                                    userInfo.val = data1.getVal();
                                                    userInfo.pid = data1.getPid();
                                                    userInfo.sub = data1.getSub();
                                                    userInfo.bb = data1.isBb();
                                                    userInfo.app_id = data1.getApp_id();
                                                    userInfo.shelf = data1.getShelf();
                                                    userInfo.app_os = data1.getApp_os();
                                                    userInfo.brand_uid = data1.getUid();
                                                    userInfo.brand_mail = data1.getMail();
                                                    userInfo.app_name = data1.getApp_name();
                                                    userInfo.tbu = data1.isTbu();
                                                    userInfo.ubt = data1.isUbt();
                                                    userInfo.expires_date_ms = data1.getExpires_date_ms();
                                                    String startTimeMills = data1.getStartTimeMillis();

                                                    UserManager.saveUser(null, userInfo);

                                                    // Posted right after the user record is saved,
                                                    // before the status report.
                                                    RxBus.getDefault().post(new AccountUpdatedEvent());

                                                    String purchasesPid = "0";
                                                    int autoStatus = 2;
                                                    Purchase activePurchase = SubscriptionManager.getInstance().getCurrentPurchase();
                                                    if(activePurchase != null){
                                                        autoStatus = activePurchase.isAutoRenewing() ? 1 : 2;
                                                        purchasesPid = activePurchase.getPurchaseTime() + "";
                                                    }
                                                    // An f1 value of "1" asks subscribers to refresh
                                                    // their subscription state.
                                                    if (TextUtils.equals(f1, "1")) {
                                                        RxBus.getDefault().post(new SubscriptionRefreshEvent());
                                                    }

                                                    // Uses the same autoRenew mapping as
                                                    // applyServerResponse: 1, or 3 when t1 is "2", for
                                                    // value 1, and 2 otherwise.
                                                    String autoRenew = "";
                                                    if (data1.getValue() == 1) {
                                                        if (TextUtils.equals(t1, "2")) {
                                                            autoRenew = "3";
                                                        }
                                                        else {
                                                            autoRenew = "1";
                                                        }
                                                    }
                                                    else {
                                                        autoRenew = "2";
                                                    }

                                                    // The free-trial slot depends on val and t1. When
                                                    // val is 1, t1 "1" gives 1, t1 "2" gives 3, and
                                                    // anything else gives 2. When val is not 1, it stays
                                                    // 2.
                                                    String freeTrail = "2";
                                                    if (data1.getVal() == 1) {
                                                        if (TextUtils.equals(t1, "1")) {
                                                            freeTrail = "1";
                                                        }
                                                        else if (TextUtils.equals(t1, "2")) {
                                                            freeTrail = "3";
                                                        }
                                                        else {
                                                            freeTrail = "2";
                                                        }
                                                    }

                                                    if (AppConfig.getInstance().isSubscribed()) {
                                                        if (TextUtils.isEmpty(startTime) || TextUtils.equals(startTime, "0")) {
                                                            if (TextUtils.isEmpty(startTimeMills)
                                                                    || TextUtils.equals(startTimeMills, "0")) {
                                                                if (TextUtils.isEmpty(purchasesPid) || TextUtils.equals(purchasesPid, "0")) {
                                                                    startTime = "0";
                                                                }
                                                                else {
                                                                    startTime = purchasesPid;
                                                                }
                                                            }
                                                            else {
                                                                startTime = startTimeMills;
                                                            }
                                                        }
                                                    }
                                                    else {
                                                        startTime = "0";
                                                    }

                                                    EventReporter.reportSubscriptionStatus(data1.getPid(),
                                                            AppConfig.getInstance().isSubscribed() ? 1 : 2, 4,
                                                            AppConfig.getInstance().isAutoRenewing() ? "1" : "2",
                                                            autoRenew,
                                                            freeTrail,
                                                            data1.getMaster(), data1.getFid(),
                                                            UserManager.getUser().email,
                                                            startTime,
                                                            autoStatus,
                                                            !data1.isTbu() && !data1.isUbt() ? "1" : "2",
                                                            ppp, v
                                                    );
                                                    // Success carries whether the user is VIP. When the
                                                    // parsed response or its first entry is null,
                                                    // neither callback method runs.
                                                    if (callback != null) callback.onSuccess(data1.getValue() == 1 || data1.getVal() == 1);
                                                    App.purchasesRestored = true;
                                                }
                                            }
                                        }
                                    });
                                }
                            });
                        }
                    });
                }
            });
        }
    }

    /**
     * Builds a catalog of empty PriceData slots and hands references to all of them to
     * ProductLoadBillingListener. That listener connects and queries six subscription products,
     * ProductQueryRunnable fills the slots in place, and SubsDetailsRunnable finally returns data
     * through callback.onSuccess.
     */
    @Override
    public void loadProducts(BillingCallback callback) {
        ProductCatalog.Data data = new ProductCatalog.Data();
        // The saved plan SKU guides ProductQueryRunnable's choice of the personal trial phase when
        // no encodedText187 value applies.
        String plan = getSavedPlanSku();

        // One-time slots (pType "1") and recurring slots (pType "0") share the same product ids.
        // ProductQueryRunnable picks the slot from the recurrence mode of the offer's single
        // pricing phase.
        ProductCatalog.PriceData onetimeWeek = new ProductCatalog.PriceData();
        onetimeWeek.setId(ServerUrls.weeklyEndpoint);
        onetimeWeek.setpType("1");
        data.setOneTimeWeek(onetimeWeek);

        ProductCatalog.PriceData onetimeMon = new ProductCatalog.PriceData();
        onetimeMon.setId(ServerUrls.selectPrimaryUrl());
        onetimeMon.setpType("1");
        data.setOneTimeMonth(onetimeMon);

        ProductCatalog.PriceData onetimeYear = new ProductCatalog.PriceData();
        onetimeYear.setId(ServerUrls.selectSecondaryUrl());
        onetimeYear.setpType("1");
        data.setOneTimeYear(onetimeYear);

        ProductCatalog.PriceData week = new ProductCatalog.PriceData();
        week.setId(ServerUrls.weeklyEndpoint);
        week.setpType("0");
        data.setWeek(week);

        ProductCatalog.PriceData month = new ProductCatalog.PriceData();
        month.setId(ServerUrls.selectPrimaryUrl());
        month.setpType("0");
        data.setMonth(month);

        ProductCatalog.PriceData year = new ProductCatalog.PriceData();
        year.setId(ServerUrls.selectSecondaryUrl());
        year.setpType("0");
        data.setYear(year);

        // Trial entries start hidden with show "0". ProductQueryRunnable sets show "1" when it
        // finds a matching trial offer, and SubsDetailsRunnable may set it back to "0".
        ProductCatalog.PriceData trail = new ProductCatalog.PriceData();
        trail.setShow("0");
        trail.setpType("0");
        data.setTrail(trail);

        ProductCatalog.PriceData oneTimeFamilyWeek = new ProductCatalog.PriceData();
        oneTimeFamilyWeek.setId(ServerUrls.endpointH3);
        oneTimeFamilyWeek.setpType("1");
        data.setOneTimeFamilyWeek(oneTimeFamilyWeek);

        ProductCatalog.PriceData oneTimeFamilyMonth = new ProductCatalog.PriceData();
        oneTimeFamilyMonth.setId(ServerUrls.endpointG3);
        oneTimeFamilyMonth.setpType("1");
        data.setOneTimeFamilyMonth(oneTimeFamilyMonth);

        ProductCatalog.PriceData oneTimeFamilyYear = new ProductCatalog.PriceData();
        oneTimeFamilyYear.setId(ServerUrls.endpointF3);
        oneTimeFamilyYear.setpType("1");
        data.setOneTimeFamilyYear(oneTimeFamilyYear);

        ProductCatalog.PriceData weekFamily = new ProductCatalog.PriceData();
        weekFamily.setId(ServerUrls.endpointH3);
        weekFamily.setpType("0");
        data.setFamilyWeek(weekFamily);

        ProductCatalog.PriceData monthFamily = new ProductCatalog.PriceData();
        monthFamily.setId(ServerUrls.endpointG3);
        monthFamily.setpType("0");
        data.setFamilyMonth(monthFamily);

        ProductCatalog.PriceData yearFamily = new ProductCatalog.PriceData();
        yearFamily.setId(ServerUrls.endpointF3);
        yearFamily.setpType("0");
        data.setFamilyYear(yearFamily);

        ProductCatalog.PriceData trailFamily = new ProductCatalog.PriceData();
        trailFamily.setShow("0");
        trailFamily.setpType("0");
        data.setFamilyTrial(trailFamily);

        // When billingClient is null, the callback is never called.
        if(billingClient != null){
            ProductLoadBillingListener queryProductDetailsResponseListener = new ProductLoadBillingListener(
                    this,
                    trailFamily,
                    plan,
                    trail,
                    week,
                    month,
                    year,
                    yearFamily,
                    weekFamily,
                    monthFamily,
                    onetimeWeek,
                    onetimeMon,
                    onetimeYear,
                    oneTimeFamilyYear,
                    oneTimeFamilyWeek,
                    oneTimeFamilyMonth,
                    callback,
                    data
            );

            // 执行查询订阅商品信息的操作
            billingClient.startConnection(queryProductDetailsResponseListener);
        }
    }

    @Override
    public void dismissPurchaseDialog(Activity activity, String productId, BillingCallback callback) {
    }

    /**
     * Starts the Play purchase flow for a catalog entry filled by loadProducts or a price query.
     * The purchase result arrives later in the listener built in getInstance.
     */
    @Override
    public void launchBillingFlow(Activity activity, String planId, Object priceData, BillingCallback callback) {
        if (activity == null || activity.isFinishing()) return;
        if(priceData == null){
            return;
        }
        // Cleared so that handlePurchase does not send an offer id left over from
        // launchBillingFlowForOffer.
        pendingOfferId = "";
        // A non-empty current value turns the flow into a subscription replacement. The value is
        // passed as the old purchase token, with replacement mode 5.
        String old = SubscriptionManager.getInstance().getCurrentProductId();
        // priceData must be a ProductCatalog.PriceData; any other type throws ClassCastException.
        ProductCatalog.PriceData data = (ProductCatalog.PriceData) priceData;
        // Entries that no product query filled have no ProductDetails, so they cannot be launched
        // and the method returns without calling back.
        if(data.getProductDetails() == null)
            return;

        BillingFlowParams billingFlowParams;
        if (!TextUtils.isEmpty(old)) {
            billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(
                            ImmutableList.of(
                                    BillingFlowParams.ProductDetailsParams.newBuilder()
                                            .setProductDetails(data.getProductDetails())
                                            .setOfferToken(data.getOfferToken())
                                            .build()))
                    .setSubscriptionUpdateParams(
                            BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                                    .setOldPurchaseToken(old)
                                    .setReplaceProrationMode(5)
                                    .build()
                    ).build();
        }
        else {
            billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(
                            ImmutableList.of(
                                    BillingFlowParams.ProductDetailsParams.newBuilder()
                                            .setProductDetails(data.getProductDetails())
                                            .setOfferToken(data.getOfferToken())
                                            .build())).build();
        }
        // 调用billingClient.launchBillingFlow启动Google Play的支付流程
        billingClient.launchBillingFlow(activity, billingFlowParams);


        // Success here only means the Play flow was launched, not that anything was bought.
        if (callback != null) callback.onSuccess(true);
    }

    /**
     * Asks the server whether the logged-in user's subscription holds, and applies the reply with
     * GuideEvent flag 1 before answering the callback. For a user who is not logged in, neither
     * callback method is called.
     */
    public void checkSubscriptionStatus(SubscriptionCheckCallback callback) {
        if (UserManager.isLoggedIn()) {
            String clientId = PreferenceUtils.getString2(App.getAppContext(), EncodedStrings.encodedText69, "");
            ApiRequests.verifySubscription(UserManager.getUser().uid, clientId, new ApiCallback() {
                @Override
                public void onFailed(int code, String msg) {
                    if (callback != null) callback.onFailure();
                }

                @Override
                public void onSuccess(int code, String body) {
                    ServerResponse response = JsonParser.fromJson(body, ServerResponse.class);
                    if (response != null) {
                        applyServerResponse(response, 1);
                        if (callback != null) {
                            if (response.getData() != null) {
                                // Success requires both tbu and ubt to be true on the first entry,
                                // and any other combination reports failure. A null data list
                                // reports nothing.
                                if(response.getData().get(0).isTbu() ){
                                    if(response.getData().get(0).isUbt()) {
                                        callback.onSuccess();
                                        return;
                                    }
                                }
                                callback.onFailure();
                            }
                        }
                    }
                }
            });
        }
    }

    public interface SubscriptionCheckCallback {
        void onSuccess();
        void onFailure();
    }

    /**
     * Returns the subscription purchase history as PurchaseRecord objects. SubsListBillingListener
     * and SubsListRunnable append to products and pass that same list to the callback.
     */
    public void fetchSubscriptionList(SubscriptionListCallback callback) {
        if(billingClient != null){
            ArrayList<PurchaseRecord> products = new ArrayList<>();
            billingClient.startConnection(new SubsListBillingListener(
                    this,
                    products,
                    callback
            ));
        }
    }

    /**
     * Builds the request the same way as launchBillingFlow, but stores offerId in pendingOfferId
     * for handlePurchase to send. priceData must be a non-null ProductCatalog.PriceData.
     */
    public void launchBillingFlowForOffer(Activity activity, String planId, Object priceData, String offerId, BillingCallback callback) {
        if (activity == null || activity.isFinishing()) return;
        pendingOfferId = offerId;
        String old = SubscriptionManager.getInstance().getCurrentProductId();
        ProductCatalog.PriceData data = (ProductCatalog.PriceData) priceData;
        if(data.getProductDetails() == null)
            return;

        BillingFlowParams billingFlowParams;
        if (!TextUtils.isEmpty(old)) {
            billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(
                            ImmutableList.of(
                                    BillingFlowParams.ProductDetailsParams.newBuilder()
                                            .setProductDetails(data.getProductDetails())
                                            .setOfferToken(data.getOfferToken())
                                            .build()))
                    .setSubscriptionUpdateParams(
                            BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                                    .setOldPurchaseToken(old)
                                    .setReplaceProrationMode(5)
                                    .build()
                    ).build();
        }
        else {
            billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(
                            ImmutableList.of(
                                    BillingFlowParams.ProductDetailsParams.newBuilder()
                                            .setProductDetails(data.getProductDetails())
                                            .setOfferToken(data.getOfferToken())
                                            .build())).build();
        }
        billingClient.launchBillingFlow(activity, billingFlowParams);

        if (callback != null) callback.onSuccess(true);
    }

    @Override
    public void resumePurchaseFlow(Activity activity, String planId, BillingCallback callback) {
    }

    /**
     * Maps the plan stored under encodedText126 to a SKU string through fixed pairs of decoded
     * values. When the stored plan equals either of the two values tested first, a separate
     * default is returned; an unmatched plan keeps the initial value. checkTrialEligibility and
     * ProductQueryRunnable split the result on "-".
     */
    public String getSavedPlanSku() {
        String plan = PreferenceUtils.getString2(App.getContext(), EncodedStrings.encodedText126, "");
        String playSku = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (!TextUtils.equals(plan, StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !TextUtils.equals(plan, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (TextUtils.equals(plan, StringDecoder.decode(new byte[]{}, new byte[]{}))) playSku = StringDecoder.decode(new byte[]{}, new byte[]{});
            else if (TextUtils.equals(plan, StringDecoder.decode(new byte[]{}, new byte[]{}))) playSku = StringDecoder.decode(new byte[]{}, new byte[]{});
            else if (TextUtils.equals(plan, StringDecoder.decode(new byte[]{}, new byte[]{}))) playSku = StringDecoder.decode(new byte[]{}, new byte[]{});
            else if (TextUtils.equals(plan, StringDecoder.decode(new byte[]{}, new byte[]{}))) playSku = StringDecoder.decode(new byte[]{}, new byte[]{});
            else if (TextUtils.equals(plan, StringDecoder.decode(new byte[]{}, new byte[]{}))) playSku = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        else {
            playSku = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return playSku;
    }

    /**
     * Looks up one subscription product through SinglePriceBillingListener. The listener fills
     * data in place and returns it through callback.onSuccess.
     */
    public void queryPriceForSku(String sku, BillingCallback callback) {
        ProductCatalog.PriceData data = new ProductCatalog.PriceData();
        data.setId(sku);

        if(billingClient != null){
            billingClient.startConnection(new SinglePriceBillingListener(
                    this,
                    callback,
                    sku,
                    data
            ));
        }
    }

    /**
     * Same shape as queryPriceForSku, but SubsPriceRunnable fills only offers whose first phase is
     * finite-recurring and priced as Free.
     */
    public void queryPriceForSubsSku(String sku, BillingCallback callback) {
        ProductCatalog.PriceData data = new ProductCatalog.PriceData();
        data.setId(sku);

        if(billingClient != null){
            billingClient.startConnection(new SubsPriceBillingListener(
                    this,
                    callback,
                    sku,
                    data
            ));
        }
    }

    public interface TrialCallback {
        void onResult(boolean eligible);
    }

    public interface VerifyCallback {
        void onResult(boolean isSubscribed);

        void onError(String msg);
    }

    /** Set while the companion-app guide is on screen; the home screen shows no interstitial meanwhile. */
    public boolean interstitialBlocked = false;

    /**
     * Only records the subscription flag; activity and fromStart are not read.
     */
    public void updateState(Activity activity, boolean hasSubscription, boolean fromStart) {
        AppConfig.getInstance().setHasSubscription(hasSubscription);
    }

    public interface SubscriptionListCallback {
        void onSubscriptionsLoaded(List<PurchaseRecord> results);
    }

    /**
     * Reports whether the primary or secondary subscription has a pricing phase whose billing
     * period matches the second part of the saved plan. A disconnect or a non-OK setup answers
     * true. The callback is called without a null check, so it must be non-null.
     */
    public void checkTrialEligibility(TrialCallback callback) {
        hasMonthTrial = false;
        hasYearTrial = false;

        String plan = getSavedPlanSku();

        if(billingClient != null){
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingServiceDisconnected() {
                    System.out.println();
                    callback.onResult(true);
                }

                @Override
                public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                    if(billingResult.getResponseCode() == 0){
                        // 构建查询参数
                        ImmutableList<QueryProductDetailsParams.Product> products =
                                ImmutableList.of(
                                        QueryProductDetailsParams.Product.newBuilder().setProductId(ServerUrls.selectSecondaryUrl()).setProductType("subs").build(),
                                        QueryProductDetailsParams.Product.newBuilder().setProductId(ServerUrls.selectPrimaryUrl()).setProductType("subs").build(),
                                        QueryProductDetailsParams.Product.newBuilder().setProductId(ServerUrls.weeklyEndpoint).setProductType("subs").build()
                                );
                        // 构建查询参数
                        QueryProductDetailsParams queryProductDetailsParams =
                                QueryProductDetailsParams
                                        .newBuilder()
                                        .setProductList(products)
                                        .build();

                        ProductDetailsResponseListener queryProductDetailsResponseListener =
                                new ProductDetailsResponseListener() {
                                    @Override
                                    public void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull List<ProductDetails> productDetailsList) {
                                        // 处理订阅商品信息查询结果
                                        ProductDetails.PricingPhase result = null;
                                        for (ProductDetails entity : productDetailsList) {
                                            List<ProductDetails.SubscriptionOfferDetails> entityOffers = entity.getSubscriptionOfferDetails();
                                            if (entityOffers != null) {
                                                for (ProductDetails.SubscriptionOfferDetails offer : entityOffers) {
                                                    List<ProductDetails.PricingPhase> entityInformations = offer.getPricingPhases().getPricingPhaseList();
                                                    // The saved plan must contain "-". Part 0 gates the
                                                    // check, and part 1 is the billing period searched
                                                    // among the offer's phases. For example, a plan
                                                    // whose second part is P1W matches a phase whose
                                                    // billing period is P1W.
                                                    String[] oldId = plan.split("-");
                                                    if(TextUtils.equals( "", oldId[0]) && TextUtils.equals(entity.getProductId(), ServerUrls.selectPrimaryUrl()) ||
                                                            TextUtils.equals("", oldId[0]) && TextUtils.equals(entity.getProductId(), ServerUrls.selectSecondaryUrl())){
                                                        String newId = oldId[1];
                                                        for (ProductDetails.PricingPhase entityInformation : entityInformations) {
                                                            if (TextUtils.equals(newId, entityInformation.getBillingPeriod())) {
                                                                result = entityInformation;
                                                                break;
                                                            }
                                                        }

                                                        // Stops scanning this product's offers after a
                                                        // match; later products are still scanned. Once
                                                        // result is set it stays non-null, so the answer
                                                        // stays true.
                                                        if(result != null)
                                                            break;
                                                    }
                                                }
                                            }
                                        }
                                        // 回调
                                        callback.onResult(result != null);
                                    }
                                };

                        // 执行查询订阅商品信息的操作
                        billingClient.queryProductDetailsAsync(queryProductDetailsParams, queryProductDetailsResponseListener);
                    }
                    else{
                        callback.onResult(true);
                    }
                }
            });
        }
    }
}
