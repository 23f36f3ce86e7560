package com.ralririx.ralririx.billing;

import static com.ralririx.ralririx.util.StringDecoder.decode;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.g;
import com.android.billingclient.api.h_2;
import com.android.billingclient.api.p_2;
import com.android.billingclient.api.q_2;
import com.android.billingclient.api.r_2;
import com.android.billingclient.api.s;
import com.android.billingclient.api.t;
import com.android.billingclient.api.u;
import com.android.billingclient.api.v;
import com.android.billingclient.api.w;
import com.android.billingclient.api.x;
import com.android.billingclient.api.y;
import com.ralririx.ralririx.base.App;
import com.ralririx.ralririx.core.account.UserSession;
import com.ralririx.ralririx.network.ApiRequests;
import com.ralririx.ralririx.network.ResultCallback;
import com.ralririx.ralririx.core.purchase.state.PurchaseState;
import com.ralririx.ralririx.core.tools.AsyncExecutor;
import com.ralririx.ralririx.core.tools.JsonParser;
import com.ralririx.ralririx.data.bean.PriceList;
import com.ralririx.ralririx.data.bean.PurchaseRecord;
import com.ralririx.ralririx.data.bean.ServerResponse;
import com.ralririx.ralririx.data.event.AccountChangedEvent;
import com.ralririx.ralririx.data.event.PurchaseRestoredEvent;
import com.ralririx.ralririx.mvc.model.UserInfo;
import com.ralririx.ralririx.util.EventDispatcher;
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

/**
 * Google Play Billing Manager.
 * 处理所有 Google Play 支付相关逻辑。
 */
public class BillingManager implements PurchaseFlow {

    private static BillingManager instance;

    BillingManager(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    public static BillingManager getInstance() {
        if (instance == null) {
            instance = new BillingManager(App.getInstance());
            billingClient = com.android.billingclient.api.d.i(App.getInstance())
                    .c(new v() {
                        @Override
                        public void d(@NonNull h_2 billingResult,
                                      @Nullable List<r_2> purchases) {
                            if (billingResult.b() == 0
                                    && purchases != null) {
                                for (r_2 purchase : purchases) {
                                    PurchaseState.getInstance().setHasPurchase(true);
                                    try {
                                        Events.getInstance().send(decode(new byte[] {}, new byte[] {}));
                                    }catch (Exception exception){
                                        // 忽略上报异常
                                    }
                                    handlePurchase(purchase);
                                }
                            }
                        }
                    })
                    .b()
                    .a();
        }
        return instance;
    }


    static com.android.billingclient.api.d billingClient;

    WeakReference<Context> contextRef;
    String lastProductId;
    String lastOfferToken;
    boolean restoreInProgress = false;
    boolean restoreCompleted = false;
    private static String pendingProfileId;

    /**
     * 处理一笔新购买：同步到服务器、本地缓存并确认购买。
     * Handle a new purchase: sync to server, cache locally and acknowledge it.
     *
     * @param purchases 购买 / Purchase.
     */
    private static void handlePurchase(r_2 purchases) {
        if (!SubscriptionManager.getInstance().isSubscriptionSupported()) {
            return;
        }


        // 同步到服务器验证
        List<PurchaseRecord> records = new ArrayList<>();
        PurchaseRecord record = JsonParser.fromJson(purchases.d(), PurchaseRecord.class);
        records.add(record);

        String currentPid = SharedPrefs.getString(App.getInstance(), StringConstants.encodedText69, "");
        ApiRequests.syncPurchases(
                UserSession.getUser().uid,
                BillingManager.pendingProfileId,
                currentPid,
                JsonParser.toJson(records),
                new ResultCallback() {
                    @Override
                    public void onSuccess(int code, String data) {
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
        List<r_2> records2 = new ArrayList<>();
        records2.add(purchases);
        SubscriptionManager.savePurchases(records2);

        com.android.billingclient.api.c listener = new com.android.billingclient.api.c() {
            @Override
            public void e(@NonNull h_2 billingResult) {
                if (billingResult.b() == 0
                        && BillingManager.billingClient != null) {
                    BillingManager.billingClient.m(y.a()
                                    .b("subs")
                                    .a(),
                            new u() {
                                @Override
                                public void a(@NonNull h_2 billingResult,
                                                @NonNull List<r_2> purchases) {
                                    if (purchases.size() > 0) {
                                        for (int i = 0; i < purchases.size(); i++) {
                                            r_2 p = purchases.get(i);
                                            EventReporter.reportBitrateEvent(p.l().get(0), 1, 3, p.h(), p.n() ? 1 : 2);
                                        }
                                    }
                                }
                            });
                }
                System.out.println();
            }
        };
        // 已购买且尚未确认时确认购买
        if (purchases.g() == 1) {
            if (!purchases.m()) {
                com.android.billingclient.api.b acknowledgePurchaseParams = com.android.billingclient.api.b.b()
                        .b(purchases.i())
                        .a();
                BillingManager.billingClient.a(acknowledgePurchaseParams, listener);
            }
        }

    }

    /**
     * 用服务器返回的数据更新本地用户状态并发送账户变更事件。
     * Apply the server's user data to the local state and post an account change event.
     */
    private static void applyUserData(ServerResponse serverResponse, int type) {

        List<ServerResponse.Data> dataList = serverResponse.getData();
        ServerResponse.Data data = dataList.get(0);
        if (data != null) {
            int logout = data.getLogout();

            if (logout == 1) {
                UserSession.logout(true);
                return;
            }
            int val = data.getValue();
            int valF = data.getVal();
            PurchaseState.getInstance().setVip(val == 1 || valF == 1);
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
            if (!TextUtils.isEmpty(c1) && !TextUtils.isEmpty(c2)
                    && !TextUtils.equals(c1, "0")
                    && TextUtils.isEmpty(SharedPrefs.getString(App.getContext(), StringConstants.encodedText128, ""))) {
                SharedPrefs.putString(App.getContext(), StringConstants.encodedText128, c1 + "##" + c2 + "##" + c3);
            }
            UserSession.saveUser(null, user);
            int subType = 2;
            r_2 sub = SubscriptionManager.getInstance().getCurrentPurchase();
            if (sub != null) {
                subType = sub.n() ? 1 : 2;
            }
            EventReporter.reportBillingEvent(data.getPid(), PurchaseState.getInstance().isVip() ? 1 : 2,
                    4, PurchaseState.getInstance().hasPurchase() ? "1" : "2",
                    data.getValue() == 1 ? "1" : "2",
                    data.getVal() == 1 ? "1" : "2",
                    data.getMaster(),
                    data.getFid(),
                    UserSession.getUser().email,
                    data.getStartTimeMillis(),
                    subType,
                    (data.isTbu() || data.isUbt()) ? "2" : "1");
            EventDispatcher.getInstance().post(new AccountChangedEvent(type));
        }
    }

    final String formatTrialPeriod(String freeDays) {

        if (TextUtils.isEmpty(freeDays)) {
            return "";
        }
        char a = freeDays.charAt(1);
        char sa = freeDays.charAt(2);
        int aa = Integer.valueOf(String.valueOf(a));
        if (TextUtils.equals(sa + "", "")) {
            return aa + (aa > 1 ? " days" : "st day");
        } else if (TextUtils.equals(sa + "", "")) {
            return aa + (aa > 1 ? " months" : "st month");
        } else if (TextUtils.equals(sa + "", "")) {
            return aa + (aa > 1 ? " years" : "st year");
        } else if (TextUtils.equals(sa + "", "")) {
            return aa + (aa > 1 ? " weeks" : "");
        }
        return "";
    }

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

    final String formatFreeDays(String freeDays) {
        if (TextUtils.isEmpty(freeDays)) {
            return "";
        }
        char a = freeDays.charAt(1);
        char sa = freeDays.charAt(2);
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
        ScreenUtil.showMessage(activity, decode(new byte[] {}, new byte[] {}));
        if (null != callback) {
            callback.onResult(true);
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
        if (BillingManager.billingClient != null) {
            BillingManager.billingClient.q(new com.android.billingclient.api.f() {
                @Override
                public void b(@NonNull h_2 billingResult) {

                    billingClient.m(y.a()
                                    .b("subs")
                                    .a(),
                            new u() {
                                @Override
                                public void a(@NonNull h_2 billingResult,
                                                @NonNull
                                                List<r_2> list) {

                                    AsyncExecutor.execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            PurchaseState.getInstance().setHasPurchase(
                                                    list.size() > 0 ? true : false);
                                            // 本地缓存恢复的记录
                                            SubscriptionManager.savePurchases(list);
                                            String profileId = SharedPrefs.getString(App.getInstance(),
                                                    StringConstants.encodedText69, "");
                                            ApiRequests.queryUserStatus(UserSession.getUser().uid, profileId, "", "1", "0",
                                                    new ResultCallback() {
                                                        @Override
                                                        public void onFailed(int errCode, String body) {
                                                            if (null != callback) {
                                                                callback.onError(body);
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
                                                                    if (logout == 1) {
                                                                        UserSession.logout(true);
                                                                        return;
                                                                    }
                                                                    int val = data1.getValue();
                                                                    int valF = data1.getVal();
                                                                    PurchaseState.getInstance().setVip(val == 1 || valF == 1);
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
                                                                    EventDispatcher.getInstance().post(new PurchaseRestoredEvent());
                                                                    int subType = 2;
                                                                    r_2 sub = SubscriptionManager.getInstance().getCurrentPurchase();
                                                                    if (sub != null) {
                                                                        subType = sub.n() ? 1 : 2;
                                                                    }
                                                                    EventReporter.reportBillingEvent(data1.getPid(), PurchaseState.getInstance().isVip() ? 1 : 2,
                                                                            4, PurchaseState.getInstance().hasPurchase() ? "1" : "2",
                                                                            data1.getValue() == 1 ? "1" : "2",
                                                                            data1.getVal() == 1 ? "1" : "2",
                                                                            data1.getMaster(),
                                                                            data1.getFid(),
                                                                            UserSession.getUser().email,
                                                                            data1.getStartTimeMillis(),
                                                                            subType,
                                                                            (data1.isTbu() || data1.isUbt()) ? "2" : "1");
                                                                    if (callback != null) {
                                                                        int val2 = data1.getValue();
                                                                        int valF2 = data1.getVal();
                                                                        callback.onResult(val2 == 1 || valF2 == 1);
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
        final PriceList.Data priceData = new PriceList.Data();
        final String priceTier = getPriceTier();

        final PriceList.PriceData oneTimeBasic = new PriceList.PriceData();
        oneTimeBasic.setId(StorageUtils.keyUB);
        oneTimeBasic.setpType("1");
        priceData.setOneTimeWeek(oneTimeBasic);

        final PriceList.PriceData oneTimeMaster = new PriceList.PriceData();
        oneTimeMaster.setId(StorageUtils.keyUM);
        oneTimeMaster.setpType("1");
        priceData.setOneTimeMonth(oneTimeMaster);

        final PriceList.PriceData oneTimeMasterPlus = new PriceList.PriceData();
        oneTimeMasterPlus.setId(StorageUtils.keyUN);
        oneTimeMasterPlus.setpType("1");
        priceData.setOneTimeYear(oneTimeMasterPlus);

        final PriceList.PriceData week = new PriceList.PriceData();
        week.setId(StorageUtils.keyUB);
        week.setpType("0");
        priceData.setWeek(week);

        final PriceList.PriceData month = new PriceList.PriceData();
        month.setId(StorageUtils.keyUM);
        month.setpType("0");
        priceData.setMonth(month);

        final PriceList.PriceData mp = new PriceList.PriceData();
        mp.setId(StorageUtils.keyUN);
        mp.setpType("0");
        priceData.setYear(mp);

        final PriceList.PriceData trail = new PriceList.PriceData();
        trail.setShow("0");
        trail.setpType("0");
        priceData.setTrail(trail);

        final PriceList.PriceData oneTimeFamily = new PriceList.PriceData();
        oneTimeFamily.setId(StorageUtils.keyUL);
        oneTimeFamily.setpType("1");
        priceData.setOneTimeFamilyWeek(oneTimeFamily);

        final PriceList.PriceData oneTimeFamilyMonth = new PriceList.PriceData();
        oneTimeFamilyMonth.setId(StorageUtils.keyUK);
        oneTimeFamilyMonth.setpType("1");
        priceData.setOneTimeFamilyMonth(oneTimeFamilyMonth);

        final PriceList.PriceData oneTimeFamilyYear = new PriceList.PriceData();
        oneTimeFamilyYear.setId(StorageUtils.keyUJ);
        oneTimeFamilyYear.setpType("1");
        priceData.setOneTimeFamilyYear(oneTimeFamilyYear);

        final PriceList.PriceData weekFamily = new PriceList.PriceData();
        weekFamily.setId(StorageUtils.keyUL);
        weekFamily.setpType("0");
        priceData.setFamilyWeek(weekFamily);

        final PriceList.PriceData monthFamily = new PriceList.PriceData();
        monthFamily.setId(StorageUtils.keyUK);
        monthFamily.setpType("0");
        priceData.setFamilyMonth(monthFamily);

        final PriceList.PriceData yearFamily = new PriceList.PriceData();
        yearFamily.setId(StorageUtils.keyUJ);
        yearFamily.setpType("0");
        priceData.setFamilyYear(yearFamily);

        final PriceList.PriceData familyTrail = new PriceList.PriceData();
        familyTrail.setShow("0");
        familyTrail.setpType("0");
        priceData.setFamilyTrial(familyTrail);

        if (BillingManager.billingClient != null) {
            BillingManager.billingClient.q(new com.android.billingclient.api.f() {

                String trialProductId = "";
                String promoProductId = "";

                @Override
                public void b(@NonNull h_2 billingResult) {
                    if (billingResult.b() == 0) {
                        ImmutableList<w.b> productList = ImmutableList.of(
                                w.b.a()
                                        .b(StorageUtils.keyUN)
                                        .c("subs")
                                        .a(),
                                w.b.a()
                                        .b(StorageUtils.keyUM)
                                        .c("subs")
                                        .a(),
                                w.b.a()
                                        .b(StorageUtils.keyUB)
                                        .c("subs")
                                        .a(),
                                w.b.a()
                                        .b(StorageUtils.keyUL)
                                        .c("subs")
                                        .a(),
                                w.b.a()
                                        .b(StorageUtils.keyUK)
                                        .c("subs")
                                        .a(),
                                w.b.a()
                                        .b(StorageUtils.keyUJ)
                                        .c("subs")
                                        .a());
                        w params = w.a().b(productList).a();
                        BillingManager.billingClient.j(params, new q_2() {
                            @Override
                            public void a(@NonNull h_2 billingResult,
                                            @NonNull List<p_2> list) {

                                AsyncExecutor.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (list != null && list.size() > 0) {
                                            for (p_2 skuDetail : list) {
                                                List<p_2.e> offerDetails = skuDetail.f();
                                                if (offerDetails == null) {
                                                    continue;
                                                }
                                                for (p_2.e detail : offerDetails) {
                                                    String offerToken = detail.c();
                                                    List<p_2.b> pricingList = detail.d().a();
                                                    String originPrice = pricingList.get(0).c();
                                                    if (pricingList.size() > 1) {
                                                        if (skuDetail.d().toLowerCase().contains(decode(new byte[] {}, new byte[] {}))
                                                                && TextUtils.equals(skuDetail.d(), StorageUtils.keyUK)) {
                                                            String originFreeDays = pricingList.get(0).b();
                                                            String originPrice2 = pricingList.get(0).c();
                                                            String originPriceString = pricingList.get(1).b();
                                                            String freeDays = BillingManager.this.formatTrialPeriod(originFreeDays);
                                                            promoProductId = skuDetail.d();
                                                            familyTrail.setCntNew(originPrice2 + "##" + freeDays);
                                                            familyTrail.setName(BillingManager.this.getPeriodUnit(originPriceString));
                                                            familyTrail.setOfferToken(offerToken);
                                                            familyTrail.setProductDetails(skuDetail);
                                                            familyTrail.setId(skuDetail.d());
                                                            familyTrail.setShow("1");
                                                            familyTrail.setPrice(pricingList.get(1).c());
                                                        } else {
                                                            String[] split = priceTier.split("-");
                                                            p_2.b trialPricing = null;
                                                            if ((TextUtils.equals("", split[0]) && TextUtils.equals(skuDetail.d(), StorageUtils.keyUM))
                                                                    || (TextUtils.equals("", split[0]) && TextUtils.equals(skuDetail.d(), StorageUtils.keyUN))) {
                                                                String targetPeriod = split[1];
                                                                for (p_2.b e : pricingList) {
                                                                    if (TextUtils.equals(targetPeriod, e.b())) {
                                                                        trialPricing = e;
                                                                        break;
                                                                    }
                                                                }
                                                            }
                                                            if (trialPricing != null) {
                                                                String originFreeDays = trialPricing.b();
                                                                String originPrice2 = trialPricing.c();
                                                                String originPriceString = pricingList.get(1).b();
                                                                String freeDays = BillingManager.this.formatTrialPeriod(originFreeDays);
                                                                if (!TextUtils.isEmpty(originFreeDays)
                                                                        && !skuDetail.d().contains(decode(new byte[] {}, new byte[] {}))) {
                                                                    trialProductId = skuDetail.d();
                                                                    trail.setCntNew(originPrice2 + "##" + freeDays);
                                                                    trail.setName(BillingManager.this.getPeriodUnit(originPriceString));
                                                                    trail.setOfferToken(offerToken);
                                                                    trail.setProductDetails(skuDetail);
                                                                    trail.setId(skuDetail.d());
                                                                    trail.setShow("1");
                                                                    trail.setPrice(pricingList.get(1).c());
                                                                }
                                                            }
                                                        }
                                                    } else {
                                                        if (pricingList.get(0).f() == 1) {
                                                            if (TextUtils.equals(skuDetail.d(), StorageUtils.keyUB)) {
                                                                week.setPrice(originPrice);
                                                                week.setProductDetails(skuDetail);
                                                                week.setOfferToken(offerToken);
                                                            } else if (TextUtils.equals(skuDetail.d(), StorageUtils.keyUM)) {
                                                                month.setPrice(originPrice);
                                                                month.setProductDetails(skuDetail);
                                                                month.setOfferToken(offerToken);
                                                            } else if (TextUtils.equals(skuDetail.d(), StorageUtils.keyUN)) {
                                                                mp.setPrice(originPrice);
                                                                mp.setProductDetails(skuDetail);
                                                                mp.setOfferToken(offerToken);
                                                            } else if (TextUtils.equals(skuDetail.d(), StorageUtils.keyUJ)) {
                                                                yearFamily.setPrice(originPrice);
                                                                yearFamily.setProductDetails(skuDetail);
                                                                yearFamily.setOfferToken(offerToken);
                                                            } else if (TextUtils.equals(skuDetail.d(), StorageUtils.keyUL)) {
                                                                weekFamily.setPrice(originPrice);
                                                                weekFamily.setProductDetails(skuDetail);
                                                                weekFamily.setOfferToken(offerToken);
                                                            } else if (TextUtils.equals(skuDetail.d(), StorageUtils.keyUK)) {
                                                                monthFamily.setPrice(originPrice);
                                                                monthFamily.setProductDetails(skuDetail);
                                                                monthFamily.setOfferToken(offerToken);
                                                            }
                                                        } else {
                                                            if (TextUtils.equals(skuDetail.d(), StorageUtils.keyUB)) {
                                                                oneTimeBasic.setPrice(originPrice);
                                                                oneTimeBasic.setProductDetails(skuDetail);
                                                                oneTimeBasic.setOfferToken(offerToken);
                                                            } else if (TextUtils.equals(skuDetail.d(), StorageUtils.keyUM)) {
                                                                oneTimeMaster.setPrice(originPrice);
                                                                oneTimeMaster.setProductDetails(skuDetail);
                                                                oneTimeMaster.setOfferToken(offerToken);
                                                            } else if (TextUtils.equals(skuDetail.d(), StorageUtils.keyUN)) {
                                                                oneTimeMasterPlus.setPrice(originPrice);
                                                                oneTimeMasterPlus.setProductDetails(skuDetail);
                                                                oneTimeMasterPlus.setOfferToken(offerToken);
                                                            } else if (TextUtils.equals(skuDetail.d(), StorageUtils.keyUJ)) {
                                                                oneTimeFamilyYear.setPrice(originPrice);
                                                                oneTimeFamilyYear.setProductDetails(skuDetail);
                                                                oneTimeFamilyYear.setOfferToken(offerToken);
                                                            } else if (TextUtils.equals(skuDetail.d(), StorageUtils.keyUL)) {
                                                                oneTimeFamily.setPrice(originPrice);
                                                                oneTimeFamily.setProductDetails(skuDetail);
                                                                oneTimeFamily.setOfferToken(offerToken);
                                                            } else if (TextUtils.equals(skuDetail.d(), StorageUtils.keyUK)) {
                                                                oneTimeFamilyMonth.setPrice(originPrice);
                                                                oneTimeFamilyMonth.setProductDetails(skuDetail);
                                                                oneTimeFamilyMonth.setOfferToken(offerToken);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            billingClient.m(y.a()
                                                            .b("subs")
                                                            .a(),
                                                    new u() {
                                                        @Override
                                                        public void a(@NonNull h_2 billingResult,

                                                                        @NonNull
                                                                        List<r_2> purchases) {
                                                            AsyncExecutor.execute(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    if (purchases.size() > 0) {
                                                                        PurchaseState.getInstance().setHasPurchase(true);
                                                                        for (int i = 0; i < purchases.size(); i++) {
                                                                            String productId = purchases.get(i).l().get(0);
                                                                            if (TextUtils.equals(promoProductId, productId) || TextUtils.isEmpty(promoProductId)) {
                                                                                familyTrail.setShow("0");
                                                                            } else if (TextUtils.equals(trialProductId, productId) || TextUtils.isEmpty(trialProductId)) {
                                                                                trail.setShow("0");
                                                                            }
                                                                        }
                                                                    } else {
                                                                        PurchaseState.getInstance().setHasPurchase(false);
                                                                    }
                                                                    if (callback != null) {
                                                                        callback.onResult(priceData);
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
     * 启动购买流程。
     * Offer activity performs purchase operation.
     *
     * @param skuName 商品的 SKU / SKU.
     */
    @Override
    public void launchPurchaseFlow(Activity activity, String skuName, Object skuDetailsObj, PurchaseCallback callback) {
        if (null == activity || activity.isFinishing() || skuDetailsObj == null) {
            return;
        }
        // 清空待绑定的 profileId
        pendingProfileId = "";

        String fromSku = SubscriptionManager.getInstance().getCurrentProductId();
        PriceList.PriceData skuDetails = (PriceList.PriceData)skuDetailsObj;
        if (skuDetails.getProductDetails() == null) {
            return;
        }

        g flowParams = null;
        if (!TextUtils.isEmpty(fromSku)) {
            flowParams = g
                    .a()
                    .e(
                            ImmutableList.of(
                                    g.b.a()
                                            .c(skuDetails.getProductDetails())
                                            .b(skuDetails.getOfferToken())
                                            .a()))
                    .g(
                            g.d.a()
                                    .b(fromSku)
                                    .d(5)
                                    .a())
                    .a();
            BillingManager.billingClient.g(activity, flowParams);
        } else {
            flowParams = g
                    .a()
                    .e(
                            ImmutableList.of(
                                    g.b.a()
                                            .c(skuDetails.getProductDetails())
                                            .b(skuDetails.getOfferToken())
                                            .a()))
                    .a();
            BillingManager.billingClient.g(activity, flowParams);
        }

        if (null != callback) {
            callback.onResult(true);
        }
    }

    /**
     * 向服务器验证订阅状态。
     * Verify the subscription state with the server.
     *
     * @param callback 回调 / Callback.
     */
    public void verifySubscription(VerifyCallback callback) {
        if (!UserSession.isLoggedIn()) {
            return;
        }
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
                ServerResponse response = JsonParser.fromJson(data, ServerResponse.class);
                if (response != null) {
                    // 使用 applyUserData 更新状态
                    applyUserData(response, 1);
                    if (callback != null && response.getData() != null) {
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
        final ArrayList<PurchaseRecord> records = new ArrayList<PurchaseRecord>();
        if (BillingManager.billingClient != null) {
            BillingManager.billingClient.q(new com.android.billingclient.api.f() {
                @Override
                public void b(@NonNull h_2 billingResult) {
                    if (billingResult.b() == 0) {
                        BillingManager.billingClient.k(
                                x.a()
                                        .b("subs")
                                        .a(),
                                new t() {
                                    @Override
                                    public void f(@NonNull h_2 billingResult,
                                                    @Nullable List<s> list) {
                                        AsyncExecutor.execute(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (list != null && list.size() > 0) {
                                                    for (int i = 0; i < list.size(); i++) {
                                                        s purchase = list.get(i);
                                                        PurchaseRecord record = JsonParser.fromJson(purchase.b(),PurchaseRecord.class);
                                                        records.add(record);
                                                    }
                                                }
                                                callback.onResult(records);
                                            }
                                        });
                                    }
                                });
                    }
                }
                @Override
                public void onBillingServiceDisconnected() {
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
        if (null == activity || activity.isFinishing()) {
            return;
        }
        // 保存 profileId，购买回调中同步到服务器时使用
        pendingProfileId = profileId;

        String fromSku = SubscriptionManager.getInstance().getCurrentProductId();
        PriceList.PriceData skuDetails = (PriceList.PriceData)skuDetailsObj;
        if (skuDetails.getProductDetails() == null) {
            return;
        }

        g flowParams = null;
        if (!TextUtils.isEmpty(fromSku)) {
            flowParams = g
                    .a()
                    .e(
                            ImmutableList.of(
                                    g.b.a()
                                            .c(skuDetails.getProductDetails())
                                            .b(skuDetails.getOfferToken())
                                            .a()))
                    .g(
                            g.d.a()
                                    .b(fromSku)
                                    .d(5)
                                    .a())
                    .a();
            BillingManager.billingClient.g(activity, flowParams);
        } else {
            flowParams = g
                    .a()
                    .e(
                            ImmutableList.of(
                                    g.b.a()
                                            .c(skuDetails.getProductDetails())
                                            .b(skuDetails.getOfferToken())
                                            .a()))
                    .a();
            BillingManager.billingClient.g(activity, flowParams);
        }

        if (null != callback) {
            callback.onResult(true);
        }
    }

    public String getPriceTier() {
        String po = SharedPrefs.getString(App.getContext(), StringConstants.encodedText125, "");
        String tier = decode(new byte[] {}, new byte[] {});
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
        return tier;
    }

    /**
     * 按 productId 查询单个商品的价格信息。
     *
     * @param productId 商品 ID
     * @param callback 回调
     */
    public void queryProductById(String productId, PurchaseCallback callback) {
        final PriceList.PriceData priceData = new PriceList.PriceData();
        priceData.setId(productId);

        if (BillingManager.billingClient != null) {
            BillingManager.billingClient.q(new com.android.billingclient.api.f() {
                @Override
                public void b(@NonNull h_2 billingResult) {
                    if (billingResult.b() == 0) {
                        ImmutableList<w.b> productList = ImmutableList.of(
                                w.b.a()
                                        .b(productId)
                                        .c("subs")
                                        .a());
                        w params = w.a().b(productList).a();
                        BillingManager.billingClient.j(params, new q_2() {
                            @Override
                            public void a(@NonNull h_2 billingResult,
                                            @NonNull List<p_2> list) {
                                AsyncExecutor.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (list != null && list.size() > 0) {
                                            for (p_2 skuDetail : list) {
                                                List<p_2.e> offerDetails = skuDetail.f();
                                                if (offerDetails == null) {
                                                    continue;
                                                }
                                                for (p_2.e detail : offerDetails) {
                                                    String offerToken = detail.c();
                                                    List<p_2.b> pricingList = detail.d().a();
                                                    if (pricingList.size() > 0) {
                                                        if (pricingList.get(0).f() == 1) {
                                                            if (pricingList.size() == 3) {
                                                                String originFreeDays = pricingList.get(0).b();
                                                                String freeDays = BillingManager.this.formatFreeDays(originFreeDays);
                                                                String originFreeDays2 = pricingList.get(1).b();
                                                                String originPrice2 = pricingList.get(1).c();
                                                                String originPriceString = pricingList.get(2).b();
                                                                String freeDays2 = BillingManager.this.formatTrialPeriod(originFreeDays2);
                                                                priceData.setFreeDays(freeDays);
                                                                priceData.setCntNew(originPrice2 + "##" + freeDays2);
                                                                priceData.setName(BillingManager.this.getPeriodUnit(originPriceString));
                                                                priceData.setOfferToken(offerToken);
                                                                priceData.setProductDetails(skuDetail);
                                                                priceData.setId(skuDetail.d());
                                                                priceData.setPrice(pricingList.get(2).c());
                                                            } else if (pricingList.size() == 2) {
                                                                String originFreeDays = pricingList.get(0).b();
                                                                String originPrice2 = pricingList.get(0).c();
                                                                String originPriceString = pricingList.get(1).b();
                                                                String freeDays = BillingManager.this.formatTrialPeriod(originFreeDays);
                                                                priceData.setCntNew(originPrice2 + "##" + freeDays);
                                                                priceData.setName(BillingManager.this.getPeriodUnit(originPriceString));
                                                                priceData.setOfferToken(offerToken);
                                                                priceData.setProductDetails(skuDetail);
                                                                priceData.setId(skuDetail.d());
                                                                priceData.setPrice(pricingList.get(1).c());
                                                            } else if (pricingList.size() == 1) {
                                                                String originPriceString = pricingList.get(0).b();
                                                                priceData.setName(BillingManager.this.getPeriodUnit(originPriceString));
                                                                priceData.setOfferToken(offerToken);
                                                                priceData.setProductDetails(skuDetail);
                                                                priceData.setId(skuDetail.d());
                                                                priceData.setPrice(pricingList.get(0).c());
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            if (callback != null) {
                                                callback.onResult(priceData);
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
        restoreInProgress = false;
        restoreCompleted = false;
        final String priceTier = getPriceTier();
        if (BillingManager.billingClient != null) {
            BillingManager.billingClient.q(new com.android.billingclient.api.f() {
                @Override
                public void b(h_2 billingResult) {

                    if (billingResult.b() == 0) {
                        ImmutableList<w.b> productList = ImmutableList.of(
                                w.b.a()
                                        .b(StorageUtils.keyUN)
                                        .c("subs")
                                        .a(),
                                w.b.a()
                                        .b(StorageUtils.keyUM)
                                        .c("subs")
                                        .a(),
                                w.b.a()
                                        .b(StorageUtils.keyUB)
                                        .c("subs")
                                        .a());
                        w params = w.a().b(productList).a();
                        BillingManager.billingClient.j(params, new q_2() {
                            @Override
                            public void a(@NonNull h_2 billingResult,
                                            @NonNull List<p_2> list) {

                                p_2.b trialPricing = null;
                                for (p_2 skuDetail : list) {
                                    List<p_2.e> offerDetails = skuDetail.f();
                                    if (offerDetails == null) {
                                        continue;
                                    }
                                    for (p_2.e detail : offerDetails) {
                                        List<p_2.b> pricingList = detail.d().a();
                                        String[] split = priceTier.split("-");
                                        if ((TextUtils.equals("", split[0]) && TextUtils.equals(skuDetail.d(), StorageUtils.keyUM))
                                                || (TextUtils.equals("", split[0]) && TextUtils.equals(skuDetail.d(), StorageUtils.keyUN))) {
                                            String targetPeriod = split[1];
                                            for (p_2.b e : pricingList) {
                                                if (TextUtils.equals(targetPeriod, e.b())) {
                                                    trialPricing = e;
                                                    break;
                                                }
                                            }
                                            if (trialPricing != null) {
                                                break;
                                            }
                                        }
                                    }
                                }
                                callback.onResult(trialPricing == null ? false : true);
                            }
                        });
                    } else {
                        callback.onResult(true);
                    }
                }
                @Override
                public void onBillingServiceDisconnected() {
                    System.out.println();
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

        String profileId = SharedPrefs.getString(App.getInstance(), StringConstants.encodedText69, "");
        ApiRequests.queryUserStatus(UserSession.getUser().uid, profileId, "", "1", "0",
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
                                if (logout == 1) {
                                    UserSession.logout(true);
                                    return;
                                }
                                int val = data1.getValue();
                                int valF = data1.getVal();
                                PurchaseState.getInstance().setVip(val == 1 || valF == 1);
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
                                r_2 sub = SubscriptionManager.getInstance().getCurrentPurchase();
                                if (sub != null) {
                                    subType = sub.n() ? 1 : 2;
                                }
                                EventReporter.reportBillingEvent(data1.getPid(), PurchaseState.getInstance().isVip() ? 1 : 2,
                                        4, PurchaseState.getInstance().hasPurchase() ? "1" : "2",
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
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }
                });
    }

    /**
     * 订阅验证与用户状态同步回调。
     */
    public interface VerifyCallback {
        void onFailed();

        void onSuccess();
    }

    /**
     * 订阅可用性检查回调。
     */
    public interface AvailabilityCallback {
        void onResult(boolean available);
    }

    /**
     * 查询已拥有订阅回调。
     */
    public interface OwnedPurchasesCallback {
        void onResult(List<PurchaseRecord> records);
    }
}
