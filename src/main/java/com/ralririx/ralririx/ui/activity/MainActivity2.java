/*
 * Runs the app's home screen: a pager of tab fragments under a toolbar and a bottom bar, built in
 * one of two layouts chosen by DataSource2.isDowbload(). The normal layout has four pages (home,
 * explore, music, subscription); the examine layout has a separate tab bar. onCreate drives
 * start-up in a fixed order: billing connection, cast setup, intent routing, install attribution,
 * toolbar and pages, receivers, remote-config requests, download resume, ads, start-up dialogs and
 * push topics. Later changes arrive as RxBus events in subscribeEvents and as broadcasts, and they
 * update badges, the selected page and dialogs. The install-referrer preference is written by
 * several asynchronous sources, most of which check that it is still empty first, and each write
 * posts RefreshDataEvent so loadBusinessMode reloads with the new value.
 */
package com.ralririx.ralririx.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DTBAdNetwork;
import com.amazon.device.ads.DTBAdNetworkInfo;
import com.amazon.device.ads.MRAIDPolicy;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.InAppMessageParams;
import com.android.billingclient.api.InAppMessageResponseListener;
import com.android.billingclient.api.InAppMessageResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.applovin.sdk.AppLovinMediationProvider;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.applinks.AppLinkData;
import com.ralririx.ralririx.R;
import com.ralririx.ralririx.base.App;
import com.ralririx.ralririx.base.BaseActivity2;
import com.ralririx.ralririx.core.json.JsonParser;
import com.ralririx.ralririx.core.utils.ThreadUtils;
import com.ralririx.ralririx.core.feedback.FeedbackMsgManager;
import com.ralririx.ralririx.api.ApiCallback;
import com.ralririx.ralririx.network.ApiRequests;
import com.ralririx.ralririx.api.ServerUrls;
import com.ralririx.ralririx.core.revenue.ads.ActivityStackManager;
import com.ralririx.ralririx.core.revenue.ads.AdManager;
import com.ralririx.ralririx.core.revenue.ads.AdRewardManager;
import com.ralririx.ralririx.core.revenue.ads.InterstitialAdManager;
import com.ralririx.ralririx.billing.BillingManager;
import com.ralririx.ralririx.billing.BillingManager2;
import com.ralririx.ralririx.billing.SubscriptionManager;
import com.ralririx.ralririx.core.manager.config.AppConfig;
import com.ralririx.ralririx.core.user.UserManager;
import com.ralririx.ralririx.data.AppRepository;
import com.ralririx.ralririx.data.DataSource2;
import com.ralririx.ralririx.data.bean.AdTimeBean;
import com.ralririx.ralririx.data.bean.AppInfoBean;
import com.ralririx.ralririx.data.bean.BroadcastActions;
import com.ralririx.ralririx.data.bean.BusinessModeBean;
import com.ralririx.ralririx.data.bean.CachedVideoBean;
import com.ralririx.ralririx.data.bean.ChannelTabBean;
import com.ralririx.ralririx.data.bean.DownloadItem;
import com.ralririx.ralririx.data.bean.FeedbackEntity;
import com.ralririx.ralririx.data.bean.HistoryRecord;
import com.ralririx.ralririx.data.bean.NoSubNoticeResponse;
import com.ralririx.ralririx.data.bean.NoticeListBean;
import com.ralririx.ralririx.data.bean.NotificationBean;
import com.ralririx.ralririx.data.bean.PlayProgressBean;
import com.ralririx.ralririx.data.bean.PointBean;
import com.ralririx.ralririx.data.bean.NoticeListNewBean;
import com.ralririx.ralririx.data.bean.SearchMovieDetailResponse;
import com.ralririx.ralririx.data.bean.YoutubeBaseUrlResponse;
import com.ralririx.ralririx.data.db.LiteOrmHelper;
import com.ralririx.ralririx.data.event.ClearCommentEvent;
import com.ralririx.ralririx.data.event.CloseEvent;
import com.ralririx.ralririx.data.event.CommentRefreshEvent;
import com.ralririx.ralririx.data.event.GiftBoxEvent;
import com.ralririx.ralririx.data.event.GuideEvent;
import com.ralririx.ralririx.data.event.LoginStatusEvent;
import com.ralririx.ralririx.data.event.RefreshDataEvent;
import com.ralririx.ralririx.data.event.SearchTagEvent;
import com.ralririx.ralririx.data.event.UnSubEvent;
import com.ralririx.ralririx.dservice.mservice.DownloadManager;
import com.ralririx.ralririx.dservice.mservice.DownloadService;
import com.ralririx.ralririx.dservice.mservice.MovieDataManager;
import com.ralririx.ralririx.share.AppFlags;
import com.ralririx.ralririx.receiver.ReceiverStrings;
import com.ralririx.ralririx.receiver.RedPointReceiver;
import com.ralririx.ralririx.ui.adapter.HomePagerAdapter;
import com.ralririx.ralririx.ui.dialogs.AppTitleDialog;
import com.ralririx.ralririx.ui.dialogs.CodeGiftDialog;
import com.ralririx.ralririx.ui.dialogs.DeepLinkDialog;
import com.ralririx.ralririx.ui.dialogs.DownloadingDialog;
import com.ralririx.ralririx.ui.dialogs.FeedbackMsgDialog;
import com.ralririx.ralririx.ui.dialogs.GuideDialog;
import com.ralririx.ralririx.ui.dialogs.GuideNewAppDialog;
import com.ralririx.ralririx.ui.dialogs.NewAppDataHolder;
import com.ralririx.ralririx.ui.dialogs.NoticeDialog2;
import com.ralririx.ralririx.ui.dialogs.SearchMovieDialog;
import com.ralririx.ralririx.ui.dialogs.Show777Dialog;
import com.ralririx.ralririx.ui.dialogs.UpdateDialog;
import com.ralririx.ralririx.ui.fragment.BrowserFragment;
import com.ralririx.ralririx.ui.fragment.FeedbackFragment;
import com.ralririx.ralririx.ui.fragment.HomeTabFragment;
import com.ralririx.ralririx.ui.fragment.IptvPlayerFragment;
import com.ralririx.ralririx.ui.fragment.MyMusicFragment;
import com.ralririx.ralririx.ui.fragment.ResultTabsFragment;
import com.ralririx.ralririx.ui.fragment.SubscriptionFragment;
import com.ralririx.ralririx.ui.notifications.NotificationHelper;
import com.ralririx.ralririx.ui.widget.HomeViewPager;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.ralririx.ralririx.util.ActionDispatcher;
import com.ralririx.ralririx.util.ActivityLauncher;
import com.ralririx.ralririx.util.AppContext;
import com.ralririx.ralririx.util.AppUtils;
import com.ralririx.ralririx.util.BeanConverter;
import com.ralririx.ralririx.util.ClickGuard;
import com.ralririx.ralririx.util.DateTimeUtils;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.FileUtils;
import com.ralririx.ralririx.util.HandlerUtil;
import com.ralririx.ralririx.util.ImageLoader;
import com.ralririx.ralririx.util.NetworkStatus;
import com.ralririx.ralririx.util.NotificationUtils;
import com.ralririx.ralririx.util.PrefKeys;
import com.ralririx.ralririx.util.PreferenceUtils;
import com.ralririx.ralririx.util.RxBus;
import com.ralririx.ralririx.util.ScreenUtil2;
import com.ralririx.ralririx.util.ShareUtils;
import com.ralririx.ralririx.util.StorageUtils;
import com.ralririx.ralririx.util.StringDecoder;
import com.ralririx.ralririx.util.StringFormatUtil;
import com.ralririx.ralririx.util.ToastUtils;
import com.ralririx.ralririx.util.chromecast.CastHelper;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.widget.MiniControllerFragment;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.messaging.FirebaseMessaging;
import com.hdl.m3u8.e.b;
import com.kochava.tracker.events.Events;
import com.litesuits.orm.db.DataBase;

import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import me.jessyan.autosize.AutoSizeCompat;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import com.ralririx.ralririx.util.SharedPrefs;

public class MainActivity2 extends BaseActivity2 {

    /**
     * Static so other screens can read it; getAdTimeTimes sets it from the server's
     * head_link.link_3 when that value is not null, and otherwise leaves the earlier value.
     */
    public static String type_video;

    /**
     * Set true in onResume and false in onPause. The EVENT_SHOW_GUIDE branch of subscribeEvents
     * reads it so the guide dialog only opens while this screen is in front.
     */
    public static boolean isForeground = false;

    /**
     * Static index of the selected pager page, updated by both page-change listeners. The cast
     * listener skips the mini controller on page 2, and onPictureInPictureModeChanged uses it to
     * decide whether the toolbar comes back.
     */
    public static int currentIndex = 0;

    /**
     * Fields with BindView are filled by Butter Knife from these layout ids and are null until
     * binding has run, so only use them after the base class has created the view.
     */
    @BindView(R.id.dktQ)
    public TextView title;

    @BindView(R.id.dduT)
    TextView tv_tv;

    @BindView(R.id.ddFl)
    IconImageView action_tv;

    @BindView(R.id.djJh)
    TextView tv_main_search;

    @BindView(R.id.dKKB)
    public HomeViewPager mViewPager;

    @BindView(R.id.dBbq)
    TextView tvMeDownedNew;

    @BindView(R.id.dBaB)
    RelativeLayout fl_record;

    @BindView(R.id.dcEK)
    TextView tv_record_txt;

    @BindView(R.id.dMni)
    TextView tv_record_go;

    @BindView(R.id.dDRv)
    LinearLayout tv_movie_gosearch;

    @BindView(R.id.djUo)
    LinearLayout iv_movie_screen;

    @BindView(R.id.dBWk)
    TextView tv_home_movie;

    @BindView(R.id.ddNS)
    IconImageView action_home_movie;

    @BindView(R.id.dmOW)
    RelativeLayout ll_me;

    @BindView(R.id.dJmh)
    TextView tv_explore_flag;

    @BindView(R.id.dkON)
    LinearLayout ll_examine;

    @BindView(R.id.dhUm)
    LinearLayout ll_home_examine1;

    @BindView(R.id.dhuD)
    LinearLayout ll_home_examine2;

    @BindView(R.id.ddLv)
    FrameLayout fl_notice;

    @BindView(R.id.dFkH)
    IconImageView action_home_examine1;

    @BindView(R.id.dFKr)
    IconImageView action_home_examine2;

    @BindView(R.id.dcIO)
    TextView tv_home_examine1;

    @BindView(R.id.dcjE)
    TextView tv_home_examine2;

    @BindView(R.id.ddRe)
    IconImageView iv_edit_search;

    @BindView(R.id.digC)
    TextView tv_setting;

    @BindView(R.id.dhLT)
    TextView tv_mine;

    @BindView(R.id.dNDk)
    TextView tv_short_video;

    @BindView(R.id.dGDu)
    TextView tv_remove;

    @BindView(R.id.dNaO)
    TextView tv_filter;

    @BindView(R.id.daNo)
    IconImageView action_setting;

    @BindView(R.id.deAS)
    IconImageView iv_icon_setting;

    @BindView(R.id.dNRW)
    IconImageView action_short_video;

    @BindView(R.id.dlfi)
    IconImageView action_remove;

    @BindView(R.id.dJEd)
    IconImageView me_2;

    @BindView(R.id.dlwD)
    RelativeLayout mLlSetting;

    @BindView(R.id.dqeU)
    RelativeLayout mRlRight;

    @BindView(R.id.dCua)
    RelativeLayout mRlTv;

    @BindView(R.id.dOEN)
    IconImageView iv_movie_tv_history;

    @BindView(R.id.dJuv)
    IconImageView iv_icon_message;

    @BindView(R.id.dGrQ)
    RelativeLayout ll_short_video;

    @BindView(R.id.dhxd)
    TextView tvReadPointMassageBox;

    @BindView(R.id.dPbG)
    TextView tv_message_size;

    @BindView(R.id.dPDf)
    TextView tv_has_local_music_home2;

    @BindView(R.id.dNKk)
    LinearLayout mIvIconTask;

    @BindView(R.id.dnJX)
    View ll_botton_view;

    @BindView(R.id.dOYm)
    ImageView ivMine;

    /**
     * Not bound by Butter Knife but looked up in initToolbar, so initToolbar has to run before any
     * page setup that shows or hides the toolbar; onCreate calls it just before initHomepages.
     */
    public Toolbar toolbar;
    @BindView(R.id.dpSM)
    RelativeLayout rl_main_cont;
    @BindView(R.id.dFPE)
    Button btn_retry;
    @BindView(R.id.dBEu)
    LinearLayout ll_normal;

    @BindView(R.id.dbtz)
    FrameLayout fl_un_sub;

    @BindView(R.id.dICg)
    View view_un_sub_dot;

    @BindView(R.id.dOgP)
    IconImageView iv_un_sub_fam;

    @BindView(R.id.dqWv)
    IconImageView iv_share;

    @BindView(R.id.dLGR)
    View view_chromecast_cover;
    @BindView(R.id.dMSA)
    RelativeLayout rl_home_cast;
    @BindView(R.id.dkvN)
    TextView new_sub_point;
    @BindView(R.id.dMXb)
    MediaRouteButton mMediaRouteButton;
    @BindView(R.id.dmhU)
    IconImageView iv_code_gift;
    @BindView(R.id.dJdR)
    RelativeLayout rl_home_movie;

    private String TAG = MainActivity2.class.getSimpleName();

    private Context mcontext = this;

    /**
     * Decoded once when the class loads; nothing in this class reads it.
     */
    public static final String KEY_TITLE = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * The four page fragments are created lazily in initNormalPage and reused if that method runs
     * again on the same instance. A new instance made by recreate starts with all of them null.
     */
    private SubscriptionFragment removeADFragment2;

    private MyMusicFragment myMusicFragment;

    private HomeTabFragment myMovieFragment;

    /**
     * 搜索
     */
    private ResultTabsFragment exploreFragment;

    private IptvPlayerFragment liveTVFragment;

    /**
     * Null until initHomepages runs. In the normal layout it holds, in this order, the home,
     * explore, music and subscription fragments, and the tab indexes used by initNormalSelect,
     * initNormalTabPos and the badge logic depend on that order.
     */
    private List<Fragment> pages;

    /**
     * Created in onCreate; onActivityResult forwards every result to it.
     */
    private CallbackManager callbackManager;

    /**
     * Set when the settings entry is tapped and cleared again on the next onResume.
     */
    private boolean isClickSetting = false;

    /**
     * Tab index from the previous bottom-bar tap. onAction compares it with the new tap to detect
     * a quick reselect.
     */
    private int currentId = 0;

    /**
     * Counts how many times changeSearchTags has run; taken modulo the tag list size, it picks the
     * hint shown in the search box.
     */
    private int tagIndex = 0;

    RedPointReceiver receiver;

    /**
     * Kept so onCodeGiftClick can refuse to open a second gift dialog while one is showing.
     */
    CodeGiftDialog dialog;

    /**
     * Defaults to "0" and is replaced by the first entry of NetworkStatus.getSubscriptionInfo() in
     * getShareData. It is passed to the guide and search dialogs.
     */
    private String u_status = "0";

    /**
     * Set from the subscription info in getShareData, or from the first product of the current
     * purchase when a GuideEvent with flag 1 arrives.
     */
    private String u_product = "";

    /**
     * Read once when the activity object is created and not refreshed later, so a change in
     * notification permission during this screen's life is not reflected in the push-region
     * reports.
     */
    private boolean notificationEnabled = NotificationUtils.areNotificationsEnabled(AppContext.getContext());

    /**
     * Holds the attribution polling timer so its own onTick can cancel it once values arrive.
     */
    private CountDownTimer countDownTimer;

    private boolean isPlaying = false;

    /**
     * Time in milliseconds of the back press that showed the exit toast. gettimeoutType measures
     * the two-second double-press window from here.
     */
    private long mPreTime;

    /**
     * Normally 1. The shortcut branch in initNavitaion sets it to 6 so goSearchMovie skips its
     * search-click report once, and goSearchMovie then sets it back to 1.
     */
    private int quickSearchSource = 1;

    /**
     * Shared by the UnSubEvent branch and onUnSubClick so that neither opens a second dialog on
     * top of one already showing.
     */
    AppTitleDialog unSubToolsDialog;

    /**
     * Static so it outlives recreate. HomeWatcherReceiver sets it from a Refresh_UI broadcast, and
     * the next instance passes showtype != 0 to ResultTabsFragment.newInstance.
     */
    private static int showtype = 0;

    /**
     * Maps an intent action to the Runnable that handles it. initNavitaion fills it, and
     * loadEverything runs the entry for the current action.
     */
    Map<String, Runnable> navigationMap = new HashMap<>();

    /**
     * Handles the message-box action by opening the message box screen.
     */
    Runnable navigatemsgBox = new Runnable() {
        @Override
        public void run() {
            ActivityLauncher.openMessageBox(MainActivity2.this);
        }
    };

    Runnable navigateDownloadding = new Runnable() {
        @Override
        public void run() {
            // a cold start runs this before initHomepages: select the page after the start's own posts to the pager
            if (pages == null) {
                mViewPager.post(() -> mViewPager.post(this));
                return;
            }
            if (pages != null && pages.size() > 0) {
                // Selects the first page that is a MyMusicFragment, so the right tab opens even if
                // the page order changes. Passing false switches without the scroll animation.
                for (int i = 0; i < pages.size(); i++) {
                    if (pages.get(i) instanceof MyMusicFragment) {
                        mViewPager.setCurrentItem(i, false);
                        break;
                    }
                }
            }
        }
    };

    /**
     * Fields filled in initNavitaion from the intent that started or resumed the activity.
     */
    String action;
    String cId;
    String cName;
    /**
     * Most recent movie and series play records chosen by showHistoryRecord. The click handler on
     * the history banner reads them again, together with recordFlag (1 for movie, 2 for series).
     */
    PlayProgressBean movieHistoryBean = null;
    HistoryRecord tvHistoryBean = null;

    int recordFlag = 0;

    int type;

    String fromTools;//来自应用内

    /**
     * Static flag set with showtype by HomeWatcherReceiver before recreate, and cleared in
     * show777DialogDecide when it is used.
     */
    private static boolean show777 = false;

    /**
     * Stays 1 throughout this class and is passed as the source argument of every mode-switch
     * report in loadBusinessMode.
     */
    private int movie_switch_source = 1;

    /**
     * Decoded constant compared with the resolution strings in the business-mode response; a match
     * switches the matching feature on.
     */
    private String RESS_S = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Created by getShareData when a guide dialog is shown. The guide events in subscribeEvents
     * update its state only while it is non-null.
     */
    private GuideNewAppDialog guideNewAppDialog;

    /**
     * Custom broadcast action registered in initReceiver; HomeWatcherReceiver reacts to it by
     * recording showtype and recreating the activity.
     */
    public static String Refresh_UI = StringDecoder.decode(new byte[]{}, new byte[]{});

    private HomeWatcherReceiver homeWatcherReceiver;

    /**
     * Subscribes to every RxBus event, observed on the main thread, and tells them apart with
     * instanceof or equals. The branches are checked top to bottom and only the first match runs,
     * so an object is handled once even if a later branch would also fit. Errors in the chain go
     * to RxBus.errorAction().
     */
    @Override
    protected Subscription subscribeEvents() {

        return RxBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(o -> {

            if (o instanceof LoginStatusEvent) {

                if (myMusicFragment != null) {
                    myMusicFragment.checkLoginStatus();
                }

            } else if (o instanceof CommentRefreshEvent) {
                // A count of 0 shows the message badge only when the pref flag (default true) is
                // set and the user is logged in. A positive count shows the badge unconditionally
                // and passes the count as text, for example 3 becomes "3".
                int mCount = ((CommentRefreshEvent) o).mCount;
                if (mCount == 0) {
                    if (PreferenceUtils.getBoolean(App.getAppContext(), PrefKeys.MESSAGE_RED_POINT, true)
                            && UserManager.isLoggedIn()) {
                        tvReadPointMassageBox.setVisibility(View.VISIBLE);
                    }
                    if (PreferenceUtils.getBoolean(App.getAppContext(), PrefKeys.MESSAGE_VIS_RED_POINT, true)
                            && UserManager.isLoggedIn() && myMusicFragment != null) {
                        myMusicFragment.setMessageVis("");
                    }

                } else {
                    tvReadPointMassageBox.setVisibility(View.VISIBLE);
                    if (myMusicFragment != null) {
                        myMusicFragment.setMessageVis(mCount + "");
                    }
                }
            } else if (o instanceof ClearCommentEvent) {
                tvReadPointMassageBox.setVisibility(View.GONE);
                if (myMusicFragment != null) {
                    myMusicFragment.setMessageGone();
                }
            } else if (o.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // nothing to do for this event
            } else if (o.equals(BroadcastActions.REFRESH_SCAN)) {
                initRedPointLocal();
            } else if (o.equals(BroadcastActions.TIME_SLEEP_TIME_START)) {
                // nothing to do for this event
            } else if (o.equals(PrefKeys.EVENT_DOWNLOADED_NEW)) {

                // Page 2 is the music tab in the normal layout; if it is already visible the
                // new-download badge stays hidden, otherwise it is shown.
                if (mViewPager != null && mViewPager.getCurrentItem() == 2) {
                    tvMeDownedNew.setVisibility(View.GONE);
                } else {
                    tvMeDownedNew.setVisibility(View.VISIBLE);
                }

            } else if (o.equals(PrefKeys.EVENT_NEW_SUB)) {
                new_sub_point.setVisibility(View.VISIBLE);
            } else if (o.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                MainActivity2.this.finish();
            } else if (o instanceof PointBean) {
                if (((PointBean) o).isHasPoint()) {
                    if (mViewPager != null && mViewPager.getCurrentItem() == 2) {
                        tvMeDownedNew.setVisibility(View.GONE);
                    } else {
                        tvMeDownedNew.setVisibility(View.VISIBLE);
                    }
                }
            } else if (o instanceof SearchTagEvent) {
                changeSearchTags();
            } else if (o instanceof RefreshDataEvent) {
                loadBusinessMode();
            } else if (o.equals(ServerUrls.EVENT_SHOW_INTERSTITIAL)) {

                // interstitialBlocked suppresses the interstitial for this event; a CloseEvent
                // clears the flag and shows one right away.
                if (!BillingManager2.getInstance().interstitialBlocked) {
                    showInterstitialAD();
                }

            } else if (o instanceof CloseEvent) {

                BillingManager2.getInstance().interstitialBlocked = false;
                showInterstitialAD();

            } else if (o.equals(ServerUrls.EVENT_OPEN_SUBSCRIBE)
                    || (o instanceof String && TextUtils.equals((String) o, PrefKeys.EVENT_SHOW_SUBSCRIPTION))) {

                // Posting defers the switch until the pager has handled pending layout work.
                // pages.size() - 1 is the last page, for example index 3, the subscription page,
                // when there are four pages.
                ViewGroup mViewPager1 = mViewPager;
                if (mViewPager1 != null) {
                    mViewPager1.post(new Runnable() {
                        @Override
                        public void run() {
                            mViewPager.setCurrentItem(pages.size() - 1);
                        }
                    });

                }

            } else if (o.equals(ServerUrls.EVENT_GUIDE_UPDATE) || o.equals(ServerUrls.EVENT_GUIDE_UPDATE_2)) {
                if (guideNewAppDialog != null) {
                    guideNewAppDialog.updateState("2", UserManager.getUserInfo().pn);
                }
            } else if (o instanceof GuideEvent) {
                if (guideNewAppDialog != null) {
                    if (((GuideEvent) o).flag == 1) {

                        // Takes the first product of the current purchase. With no purchase,
                        // u_product keeps whatever getShareData stored before.
                        Purchase purchase = SubscriptionManager.getInstance().getCurrentPurchase();
                        if (purchase != null) {
                            u_product = purchase.getProducts().get(0);
                        }
                        guideNewAppDialog.updateState("2", u_product);
                    }
                }
            } else if (o instanceof GiftBoxEvent) {
                // Opens the source page only for a logged-out user and only when the gift box is
                // enabled in AppConfig.
                boolean gplibShow = AppConfig.getInstance().isGiftBoxEnabled();
                if (!UserManager.isLoggedIn() && gplibShow) {
                    ActivityLauncher.openSourcePage(this, "37", 3, 0);
                }
            } else if (o.equals(ServerUrls.EVENT_SHOW_GUIDE) && isForeground) {
                new GuideDialog(this).show();
            } else if (o instanceof String && TextUtils.equals((String) o, PrefKeys.EVENT_SHOW_QUICK_CONTROLS)) {
                showQuickControlsView();
            } else if (o instanceof String && TextUtils.equals((String) o, PrefKeys.EVENT_HIDE_QUICK_CONTROLS)) {
                hideQuickControlsView();
            } else if (o instanceof String && TextUtils.equals((String) o, PrefKeys.EVENT_HIDE_QUICK_CONTROLS_2)) {
                hideQuickControlsView();
            } else if (o instanceof UnSubEvent) {
                // Shows the unsubscribe entry; its dot stays visible until onUnSubClick clears the
                // UN_SUB_DOT pref.
                if (fl_un_sub != null) {
                    fl_un_sub.setVisibility(View.VISIBLE);
                    if (PreferenceUtils.getBoolean(this, PrefKeys.UN_SUB_DOT, true)) {
                        view_un_sub_dot.setVisibility(View.VISIBLE);
                    }
                }

                // The pref is cleared before the dialog is built, so the automatic dialog appears
                // at most once per install even if it is dismissed at once.
                if (PreferenceUtils.getBoolean(this, PrefKeys.UN_SUB_DIALOG_FIRST, true)) {
                    PreferenceUtils.putBoolean(this, PrefKeys.UN_SUB_DIALOG_FIRST, false);

                    if (unSubToolsDialog != null && unSubToolsDialog.isShowing()) {
                        return;
                    }
                    unSubToolsDialog = new AppTitleDialog(this, new AppTitleDialog.ActionListener() {
                        @Override
                        public void onAction() {

                        }
                    });
                    unSubToolsDialog.show();

                }
            }
        }).subscribe(RxBus.errorAction());
    }

    /**
     * Runs off the main thread and returns at once in the examine layout. The download managers
     * are reset, initialised and refreshed before sendAllMStart reads the tables, so the scan sees
     * the refreshed states.
     */
    private void initAllDownload() {

        ThreadUtils.runOnBackground(new Runnable() {
            @Override
            public void run() {

                if (!DataSource2.isDowbload()) {
                    return;
                }

                MovieDataManager.getInstance().resetDownloadingTypes();
                DownloadManager.getInstance().init();
                MovieDataManager.getInstance().resetSendState();
                DownloadManager.getInstance().refresh();
                sendAllMStart();
            }
        });

    }

    /**
     * Scans the cached-movie and download tables for any type-3 entry whose downStatus is not 8.
     * The first match in either table is enough; if there is none, the download service is not
     * started.
     */
    public void sendAllMStart() {
        DataBase mWritableDb1 = LiteOrmHelper.getInstance();

        ArrayList<CachedVideoBean> mCachedMovies = mWritableDb1.query(CachedVideoBean.class);

        ArrayList<DownloadItem> mDownloadTvs = mWritableDb1.query(DownloadItem.class);

        boolean tps_d = false;

        for (CachedVideoBean item : mCachedMovies) {
            if (item.type == 3 && item.downStatus != 8) {
                tps_d = true;
                break;
            }
        }
        for (DownloadItem item : mDownloadTvs) {
            if (item.type == 3 && item.downStatus != 8) {
                tps_d = true;
                break;
            }
        }
        //如果所有任务都没有下载中的数据，那么不开启service,如果有，那么开始service
        if (tps_d) {
            // The resume action with TYPE_ALL asks the service to continue every download. On
            // Android O and later a background start has to use startForegroundService, and the
            // service must then go into the foreground within the platform's time limit.
            Intent mIntent = new Intent(MainActivity2.this, DownloadService.class);
            mIntent.setAction(DownloadService.ACTION_RESUME_ALL);
            mIntent.putExtra(DownloadService.EXTRA_KEY, DownloadService.TYPE_ALL);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(mIntent);
            } else {
                startService(mIntent);
            }
            // Binding right after the start delivers onServiceConnected, which calls
            // bringServiceToForeground.
            bindWithService();
        }
    }

    /**
     * Installs the toolbar as the action bar and hides the title and task icon; initNormalTabPos
     * shows them again per page.
     */
    private void initToolbar() {
        toolbar = findViewById(R.id.dEBq);
        setSupportActionBar(toolbar);
        title.setText(AppContext.getString(R.string.app_name));
        title.setVisibility(View.GONE);
        mIvIconTask.setVisibility(View.GONE);
    }

    /**
     * A launch status of 7 in the intent is reported as a launch event. The layout is then chosen
     * by isExamine, which is true when DataSource2.isDowbload() is false.
     */
    private void initHomepages() {
        int launchStatus = getIntent().getIntExtra(PrefKeys.EXTRA_LAUNCH_STATUS, 1);
        if (launchStatus == 7) {
            EventReporter.reportLaunch(2, 5);
        }
        if (isExamine()) {
            initExaminePage();
        } else {
            initNormalPage();
        }
    }

    /**
     * Starts the attribution tracker and asks for install attribution asynchronously. When the
     * callback gets two values and the referrer pref is still empty, it stores them as
     * "first,second" and posts RefreshDataEvent. If both values are empty it falls back to
     * polling. Any exception from the tracker is caught so start-up continues.
     */
    private void initKochava() {
        try {
            com.kochava.tracker.Tracker.getInstance().startWithAppGuid(getApplicationContext(), ServerUrls.KOCHAVA_APP_GUID);
            com.kochava.tracker.attribution.InstallAttributionApi attributionApi = com.kochava.tracker.Tracker.getInstance().getInstallAttribution();
            com.kochava.tracker.Tracker.getInstance().retrieveInstallAttribution(installAttribution -> {
                JSONObject attributeObject = attributionApi.toJson();
                // The referrer pref may already have been filled by a deep link or an earlier
                // poll, and in that case the result is ignored.
                if (TextUtils.isEmpty((String) SharedPrefs.get(MainActivity2.this, PrefKeys.INSTALL_REFERRER, ""))) {
                    if (!TextUtils.equals(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            attributeObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))) {

                        String firstValue = attributeObject.optString(StringDecoder.decode(new byte[]{},
                                new byte[]{}));

                        String secondValue = attributeObject.optString(StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        if (TextUtils.isEmpty(secondValue) && TextUtils.isEmpty(firstValue)) {

                            getKochavaAgain();
                        } else {
                            SharedPrefs.put(MainActivity2.this, PrefKeys.INSTALL_REFERRER, firstValue + "," + secondValue);
                            RxBus.getInstance().post(new RefreshDataEvent());
                        }
                    }

                }
            });
        } catch (Exception e) {
            System.currentTimeMillis();
        }
        // Runs whatever the callback did; it returns at once when the referrer is already stored,
        // so polling only starts while the value is unknown.
        getKochavaAgain();
        if (!(boolean) SharedPrefs.get(App.getInstance(), PrefKeys.RETENTION_EVENT_SENT, false)) {
            // Seconds since install, taken from ScreenUtil2.getInstallTime(), which is compared as
            // seconds. The retention event is sent once, only between 43200 s (12 hours) and
            // 172800 s (48 hours): an install 20 hours old gives 72000 s and sends it, and an
            // install 3 days old gives 259200 s and does not.
            long secondsSinceInstall = System.currentTimeMillis() / 1000L - ScreenUtil2.getInstallTime();
            if (secondsSinceInstall > 43200L && secondsSinceInstall < 172800L) {
                try {
                    Events.getInstance().send(StringDecoder.decode(new byte[]{}, new byte[]{}));

                    FirebaseAnalytics.getInstance(this).logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), null);

                } catch (Exception e) {
                }

                // Set inside the window test, so outside the window the flag stays false and the
                // check repeats on later launches.
                SharedPrefs.put(App.getInstance(), PrefKeys.RETENTION_EVENT_SENT, true);
            }

        }

    }

    // Polls the install attribution until one of the two values arrives or the timer runs out.
    private void getKochavaAgain() {
        // Skips polling once any source has stored a referrer.
        if (!TextUtils.isEmpty((String) SharedPrefs.get(this, PrefKeys.INSTALL_REFERRER, ""))) {
            return;
        }
        // A 30-second timer ticking every 3 seconds checks the attribution about ten times. A tick
        // that finds either value stores "first,second", posts RefreshDataEvent and cancels the
        // timer so no later tick writes again.
        countDownTimer = new CountDownTimer(30000L, 3000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                try {
                    JSONObject object = com.kochava.tracker.Tracker.getInstance().getInstallAttribution().toJson();
                    String firstValue = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String secondValue = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (!TextUtils.isEmpty(secondValue) || !TextUtils.isEmpty(firstValue)) {
                        SharedPrefs.put(MainActivity2.this, PrefKeys.INSTALL_REFERRER, firstValue + "," + secondValue);
                        RxBus.getInstance().post(new RefreshDataEvent());
                        countDownTimer.cancel();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
            }
        };
        countDownTimer.start();
    }

    /**
     * Connects to Play Billing. After a successful setup it shows in-app messages, loads the
     * prices of two subscription SKUs, then queries active subscriptions, each step inside the
     * previous callback. getShareData runs at the end of that chain or when the service
     * disconnects; a setup result other than OK calls neither.
     */
    private void initGooglePay() {

        // Purchase updates are ignored here; this client is only used for queries.
        PurchasesUpdatedListener skuDetailsResponseListener = new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(@NonNull BillingResult billingResult, List<Purchase> list) {
            }
        };
        billingClient = BillingClient.newBuilder(MainActivity2.this).setListener(skuDetailsResponseListener)
                .enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready. You can query purchases here.

                    billingClient.showInAppMessages(MainActivity2.this,
                            InAppMessageParams.newBuilder().addAllInAppMessageCategoriesToShow().build(),
                            new InAppMessageResponseListener() {
                        @Override
                        public void onInAppMessageResponse(@NonNull InAppMessageResult inAppMessageResult) {

                        }
                    });

                    // Only these two SKUs are priced. Their prices go into the static fields
                    // StorageUtils.subPrice3 and subPrice1 for other screens to show.
                    List<String> skuList = new ArrayList<>();
                    skuList.add(ServerUrls.SKU_SUB_3);
                    skuList.add(ServerUrls.SKU_SUB_1);

                    SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                    params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS);

                    billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                        @Override
                        public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> skuDetailsList) {
                            System.out.println();

                            if (skuDetailsList != null && skuDetailsList.size() > 0) {
                                for (int i = 0; i < skuDetailsList.size(); i++) {

                                    SkuDetails skuDetails = skuDetailsList.get(i);
                                    if (skuDetails != null) {
                                        if (TextUtils.equals(skuDetails.getSku(), ServerUrls.SKU_SUB_3)) {
                                            StorageUtils.subPrice3 = skuDetails.getPrice();
                                        }
                                        if (TextUtils.equals(skuDetails.getSku(), ServerUrls.SKU_SUB_1)) {
                                            StorageUtils.subPrice1 = skuDetails.getPrice();
                                        }

                                    }
                                }

                            }
                            billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, new PurchasesResponseListener() {
                                @Override
                                public void onQueryPurchasesResponse(@NonNull BillingResult purchasesResult, @NonNull List<Purchase> list) {
                                    // The purchase result is handled on the main thread because it
                                    // updates shared subscription state and may show dialogs in
                                    // getShareData.
                                    ThreadUtils.runOnMain(new Runnable() {
                                        @Override
                                        public void run() {
                                            SubscriptionManager.savePurchases(list);
                                            // The second argument is true whenever at least one
                                            // subscription purchase is returned.
                                            BillingManager2.getInstance().updateState(MainActivity2.this, list.size() > 0, true);

                                            if (list.size() > 0) {
                                                AppConfig.getInstance().setSubscribed(true);
                                                getDLInfo();

                                                // Maps the first SKU of each purchase to a level
                                                // string, for example SKU_SUB_3 gives "3". With
                                                // several purchases the last matching one in the
                                                // list sets the level, and an unknown SKU leaves the
                                                // level unchanged.
                                                for (int i = 0; i < list.size(); i++) {
                                                    String productId = list.get(i).getSkus().get(0);

                                                    if (TextUtils.equals(productId, ServerUrls.SKU_SUB_1)) {
                                                        AppConfig.getInstance().subscriptionLevel = "1";
                                                    } else if (TextUtils.equals(productId, ServerUrls.SKU_SUB_3)) {
                                                        AppConfig.getInstance().subscriptionLevel = "3";
                                                    } else if (TextUtils.equals(productId, ServerUrls.SKU_SUB_2)) {
                                                        AppConfig.getInstance().subscriptionLevel = "2";
                                                    } else if (TextUtils.equals(productId, ServerUrls.SKU_SUB_4)) {
                                                        AppConfig.getInstance().subscriptionLevel = "4";
                                                    } else if (TextUtils.equals(productId, ServerUrls.SKU_SUB_5)) {
                                                        AppConfig.getInstance().subscriptionLevel = "5";
                                                    } else if (TextUtils.equals(productId, ServerUrls.SKU_SUB_6)) {
                                                        AppConfig.getInstance().subscriptionLevel = "6";
                                                    }
                                                }

                                            } else {
                                                AppConfig.getInstance().setSubscribed(false);
                                            }

                                            getShareData();
                                        }
                                    });
                                }
                            });
                        }
                    });

                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                getShareData();
            }
        });
    }

    BillingClient billingClient;

    /**
     * Registers for the system close-dialogs broadcast and the Refresh_UI action; onDestroy
     * unregisters the receiver.
     */
    private void initReceiver() {
        homeWatcherReceiver = new HomeWatcherReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        intentFilter.addAction(Refresh_UI);
        registerReceiver(homeWatcherReceiver, intentFilter);
    }

    private void initRedPointLocal() {
        PreferenceUtils.getInt(App.getInstance().getApplicationContext(), PrefKeys.RED_POINT_COUNT, -1);
    }

    /**
     * The red-point receiver is registered for the activity's life; unregRedPointReceiver in
     * onDestroy removes it.
     */
    private void initRedPointReceiver() {
        receiver = new RedPointReceiver();
        IntentFilter filter = new IntentFilter(RedPointReceiver.ACTION);
        registerReceiver(receiver, filter);
    }

    private void unregRedPointReceiver() {
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    /**
     * Builds the examine layout: the normal bar and the toolbar are hidden and the examine tab bar
     * is shown. The page list is created empty here, so the adapter gets no items from this
     * method.
     */
    private void initExaminePage() {
        ll_normal.setVisibility(View.GONE);
        ll_examine.setVisibility(View.VISIBLE);
        toolbar.setVisibility(View.GONE);

        pages = new ArrayList<>();

        action_home_examine1.setMyImageDrawable(387);
        action_home_examine2.setMyImageDrawable(61);
        tv_home_examine1.setTextColor(ContextCompat.getColor(this, R.color.afq));
        tv_home_examine1.setText(AppContext.getString(R.string.Trailer));

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();

        // Removes every fragment the manager still holds, such as ones restored after recreate,
        // except the cast mini controller, so old fragments do not sit beside the new adapter's
        // pages and the cast controls survive.
        if (fragmentList != null) {
            for (Fragment fragment : fragmentList) {
                if (TextUtils.equals(fragment.getClass().getSimpleName(), MiniControllerFragment.class.getSimpleName())) {
                    continue;
                }
                ft.remove(fragment);
            }
            ft.commit();

        }

        mViewPager.setOffscreenPageLimit(pages.size());
        mViewPager.setAdapter(new HomePagerAdapter(getSupportFragmentManager(), pages));

        title.setVisibility(View.VISIBLE);
        // Each page change hides the page-specific toolbar views, stores the index in
        // currentIndex, and then applies the tab highlight and the tab's toolbar state.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                iv_icon_setting.setVisibility(View.GONE);
                tv_movie_gosearch.setVisibility(View.GONE);
                iv_movie_screen.setVisibility(View.GONE);
                currentIndex = position;
                synSelect(position);
                initTabPos(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        initTabPos(0);

        // When the server's channel resolution equals the examine resolution, the screen opens on
        // page 1 instead of page 0.
        if (TextUtils.equals(AppConfig.getInstance().channelResolution, AppConfig.getInstance().examineResolution)) {
            mViewPager.setCurrentItem(1);
        }

    }

    /**
     * Sets the shared examine toolbar state, then the title for tab 0 or 1; other indexes keep the
     * previous title.
     */
    private void initExamineTabPos(int i) {
        ivMine.setImageResource(R.drawable.n15side_accurse);
        tv_home_examine2.setText(AppContext.getString(R.string.MSearch));
        title.setVisibility(View.VISIBLE);
        mRlRight.setVisibility(View.GONE);
        iv_code_gift.setVisibility(View.GONE);
        mIvIconTask.setVisibility(View.GONE);
        ivMine.setVisibility(View.VISIBLE);

        if (i == 0) {
            title.setText(AppContext.getString(R.string.Trailer));
        } else if (i == 1) {
            title.setText(AppContext.getString(R.string.text_audio));
        }
    }

    /**
     * Resets both tab bars first, then highlights one tab; for example index 1 sets icon 365 and
     * the accent colour on the second examine tab. Any other index leaves everything in the reset
     * state.
     */
    private void initExamineSelect(int i) {
        resetNormalUi();
        switch (i) {
            case 0:
                action_home_examine1.setMyImageDrawable(387);
                tv_home_examine1.setTextColor(ContextCompat.getColor(this, R.color.afq));
                break;
            case 1:
                action_home_examine2.setMyImageDrawable(365);
                tv_home_examine2.setTextColor(ContextCompat.getColor(this, R.color.afq));
                break;
        }
    }

    /**
     * Dispatches the highlight to the bar of the current layout.
     */
    private void synSelect(int i) {
        if (isExamine()) {
            initExamineSelect(i);
        } else {
            initNormalSelect(i);
        }
    }

    /**
     * Puts every tab icon of both bars back to its unselected drawable and every label back to the
     * unselected colour, so the select methods only need to set the one active tab. The numbers
     * are drawable ids for setMyImageDrawable.
     */
    private void resetNormalUi() {
        action_home_examine1.setMyImageDrawable(79);
        action_home_examine2.setMyImageDrawable(61);
        action_home_movie.setMyImageDrawable(584);
        action_setting.setMyImageDrawable(569);
        action_short_video.setMyImageDrawable(575);
        me_2.setMyImageDrawable(578);
        action_remove.setMyImageDrawable(574);
        tv_setting.setTextColor(ContextCompat.getColor(this, R.color.ajd));
        tv_short_video.setTextColor(ContextCompat.getColor(this, R.color.ajd));
        tv_remove.setTextColor(ContextCompat.getColor(this, R.color.ajd));
        tv_mine.setTextColor(ContextCompat.getColor(this, R.color.ajd));
        tv_tv.setTextColor(ContextCompat.getColor(this, R.color.ajd));
        tv_home_movie.setTextColor(ContextCompat.getColor(this, R.color.ajd));
        tv_home_examine1.setTextColor(ContextCompat.getColor(this, R.color.ajd));
        tv_home_examine2.setTextColor(ContextCompat.getColor(this, R.color.ajd));
    }

    /**
     * Routes an incoming intent: a from-tools extra, then the action through navigationMap, then
     * shortcut, widget or notification extras. Only the first matching extra code is handled, and
     * shortcut codes are checked before widget codes, so an intent with both takes the shortcut
     * path. It runs in onCreate before the pages exist and again from onNewIntent.
     */
    private void initNavitaion(Intent intent, int flag) {

        fromTools = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A non-empty from-tools extra marks the app as opened from tools, checks the subscription
        // (a logged-out user is then sent to the source page), and moves to the last page.
        if (!TextUtils.isEmpty(fromTools)) {
            App.openFromTools = true;
            BillingManager2.getInstance().checkSubscriptionStatus(new BillingManager2.SubscriptionCheckCallback() {
                @Override
                public void onSuccess() {
                    if (!UserManager.isLoggedIn()) {
                        ActivityLauncher.openSourcePage(MainActivity2.this, "37", 3, 0);
                    }
                }

                @Override
                public void onFailure() {

                }
            });

            if (mViewPager != null) {
                // On a cold start pages is still null here; the post runs after onCreate has
                // returned, by which time initHomepages has filled the list.
                mViewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        mViewPager.setCurrentItem(pages.size() - 1);
                    }
                });
            }
        }

        action = intent.getAction();
        type = intent.getIntExtra(PrefKeys.EXTRA_TYPE, 0);

        navigationMap.put(PrefKeys.ACTION_MESSAGE_BOX, navigatemsgBox);
        navigationMap.put(PrefKeys.ACTION_DOWNLOADING, navigateDownloadding);

        loadEverything();

        // Code 1007 marks a push that should be shown: its notification is cancelled by the
        // numeric id in getFb_Id before the payload is dispatched. Integer.parseInt throws for an
        // id that is not a number.
        if (intent.getIntExtra(PrefKeys.EXTRA_FCM_TYPE, -1) == 1007) {
            NotificationBean data = (NotificationBean) intent.getSerializableExtra(PrefKeys.EXTRA_FCM_DATA);
            NotificationHelper.getInstance(App.getAppContext()).cancel(Integer.parseInt(data.getFb_Id()));
            ActionDispatcher.dispatchNotificationShow(this, data);
        } else if (intent.getIntExtra(PrefKeys.EXTRA_SHORTCUT, -1) == 1001) {
            quickSearchSource = 6;

            // Restores the saved sword setting into AppConfig first, because the search shortcut
            // only opens the search when it is enabled.
            boolean sword = (boolean) SharedPrefs.get(this, PrefKeys.SWORD_ENABLED, false);
            AppConfig.getInstance().setSwordEnabled(sword);
            if (AppConfig.getInstance().isSwordEnabled()) {
                goSearchMovie();
            }
        } else if (intent.getIntExtra(PrefKeys.EXTRA_SHORTCUT, -1) == 1002) {
            ActivityLauncher.openSettings(this);

        } else if (intent.getIntExtra(PrefKeys.EXTRA_WIDGET, -1) == 1006) {
            ActivityLauncher.openHistory(this, 4);
        } else if (intent.getIntExtra(PrefKeys.EXTRA_WIDGET, -1) == 1005) {
            EventReporter.reportWidgetClick("1", "");
        } else if (intent.getIntExtra(PrefKeys.EXTRA_WIDGET, -1) == 1004) {

            Bundle args = intent.getExtras();
            if (args != null) {
                SearchMovieDetailResponse.SearchMovieDetailBean2 searchResultBean = (SearchMovieDetailResponse.SearchMovieDetailBean2) args
                        .getSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (searchResultBean != null) {

                    EventReporter.reportWidgetClick("3", searchResultBean.id);

                    // The m_type_2 value picks the movie detail or the series detail; a value
                    // matching neither opens nothing.
                    if (TextUtils.equals(searchResultBean.m_type_2,
                            StringDecoder.unwrap(StringDecoder.decode(new byte[]{}, new byte[]{})))) {
                        ActivityLauncher.openMovieDetail(this, searchResultBean.id, searchResultBean.title, 1, 19, "", "",
                                false);
                    } else if (TextUtils.equals(searchResultBean.m_type_2,
                            StringDecoder.unwrap(StringDecoder.decode(new byte[]{}, new byte[]{})))) {
                        ActivityLauncher.openSeriesDetail(this, searchResultBean.id, "", "", 19, 2, searchResultBean.title,
                                3, "", "", false);
                    }

                }

            }
        } else if (intent.getIntExtra(PrefKeys.EXTRA_WIDGET, -1) == 1008) {
            Bundle args = intent.getExtras();

            if (args != null) {
                PlayProgressBean playProgressBean = (PlayProgressBean) args.getSerializable(
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (playProgressBean != null) {
                    // videofrom 0 opens a movie detail, 2 a series detail and 3 the movie page;
                    // other values open nothing.
                    if (playProgressBean.videofrom == 0) {
                        ActivityLauncher.openMovieDetail(this, playProgressBean.movieId, playProgressBean.title, 1, 19, "", "",
                                false);
                    } else if (playProgressBean.videofrom == 2) {
                        ActivityLauncher.openSeriesDetail(this, playProgressBean.movieId, "", "", 19, 2, playProgressBean.title,
                                3, "", "", false);
                    } else if (playProgressBean.videofrom == 3) {
                        ActivityLauncher.openMoviePage(this, playProgressBean.movieId, playProgressBean.title);
                    }
                }

            }
        } else if (intent.getIntExtra(PrefKeys.EXTRA_WIDGET, -1) == 1001) {
            ActivityLauncher.openSearch(this, 14, "");
        } else {
            // With none of the known codes, any extras are parsed as a notification payload and
            // dispatched as a click.
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                NotificationBean data = NotificationHelper.getInstance(App.getAppContext()).parse(bundle);
                ActionDispatcher.dispatchNotificationClick(this, data);
            }

        }

    }

    /**
     * Runs the Runnable registered for the current action. A null or unregistered action finds no
     * entry, because HashMap.get returns null for it, so nothing runs.
     */
    private void loadEverything() {
        Runnable runnable = navigationMap.get(action);
        if (runnable != null) {
            runnable.run();
        }
    }

    private void initTabPos(int i) {

        if (isExamine()) {
            initExamineTabPos(i);
        } else {
            initNormalTabPos(i);
        }
    }

    /**
     * Builds the normal layout. The message badge here defaults to hidden unless the pref is true,
     * and getMessageData starts the notice migration and push fetch before the pages are added.
     */
    private void initNormalPage() {

        if (PreferenceUtils.getBoolean(App.getAppContext(), PrefKeys.MESSAGE_RED_POINT, false)) {
            tvReadPointMassageBox.setVisibility(View.VISIBLE);
        }
        ll_normal.setVisibility(View.VISIBLE);
        ll_examine.setVisibility(View.GONE);
        getMessageData();

        pages = new ArrayList<>();

        iv_movie_tv_history.setVisibility(View.VISIBLE);

        // Loads the saved sword flag into AppConfig before the pages are created.
        boolean sword = (boolean) SharedPrefs.get(this, PrefKeys.SWORD_ENABLED, false);
        AppConfig.getInstance().setSwordEnabled(sword);
        rl_home_movie.setVisibility(View.VISIBLE);

        mLlSetting.setVisibility(View.VISIBLE);
        ll_short_video.setVisibility(View.GONE);
        // Fragments are reused when the fields already hold them, so a second call on the same
        // instance does not create duplicates.
        if (myMovieFragment == null) {
            myMovieFragment = HomeTabFragment
                    .newInstance(true);
        }
        pages.add(myMovieFragment);
        if (exploreFragment == null) {
            exploreFragment = ResultTabsFragment
                    .newInstance(showtype != 0, "0");
        }
        pages.add(exploreFragment);
        if (myMusicFragment == null) {
            myMusicFragment = new MyMusicFragment();
        }
        pages.add(myMusicFragment);
        if (removeADFragment2 == null) {
            removeADFragment2 = SubscriptionFragment
                    .newInstance(false, 7, "");
        }
        pages.add(removeADFragment2);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();

        if (fragmentList != null) {
            for (Fragment fragment : fragmentList) {
                if (TextUtils.equals(fragment.getClass().getSimpleName(), MiniControllerFragment.class.getSimpleName())) {
                    continue;
                }
                ft.remove(fragment);
            }
            ft.commit();
        }

        // The offscreen limit equals the page count (4 here), so every page stays alive when the
        // user switches tabs.
        mViewPager.setOffscreenPageLimit(pages.size());
        mViewPager.setAdapter(new HomePagerAdapter(getSupportFragmentManager(), pages));

        title.setVisibility(View.VISIBLE);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                iv_icon_setting.setVisibility(View.GONE);
                tv_movie_gosearch.setVisibility(View.GONE);
                iv_movie_screen.setVisibility(View.GONE);

                currentIndex = position;
                synSelect(position);
                initTabPos(position);
                // Repaints the toolbar to match the page just selected, then resets the search
                // source for the next search.
                setToolbarBg(pages.get(currentIndex));

                UserManager.setSearchSource(0);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });

        initTabPos(0);

        // Posted so it runs after the adapter has been attached and laid out.
        if (TextUtils.equals(AppConfig.getInstance().channelResolution, AppConfig.getInstance().examineResolution)) {
            mViewPager.post(new Runnable() {
                @Override
                public void run() {
                    mViewPager.setCurrentItem(0);
                }
            });

        }

        // fromTools comes from initNavitaion, which onCreate runs before this method.
        if (!TextUtils.isEmpty(fromTools)) {
            mViewPager.post(new Runnable() {
                @Override
                public void run() {
                    mViewPager.setCurrentItem(pages.size() - 1);
                }
            });
        }
    }

    /**
     * The home fragment supplies its current colour; every other page gets a fixed colour.
     * Exceptions are swallowed, for example a missing colour.
     */
    private void setToolbarBg(Fragment fragment) {
        try {
            if (fragment instanceof HomeTabFragment) {
                toolbar.setBackgroundColor(((HomeTabFragment) fragment).mCurrentColor);
            } else {
                toolbar.setBackgroundColor(getResources().getColor(R.color.aEB));
            }
        } catch (Exception ee) {
        }
    }

    /**
     * Starts from a common state (notice frame and mine icon hidden, toolbar shown), then applies
     * the views of one page. Pages 2 and 3 hide the toolbar, which onPictureInPictureModeChanged
     * mirrors when it restores the layout.
     */
    private void initNormalTabPos(int i) {

        fl_notice.setVisibility(View.GONE);
        ivMine.setVisibility(View.GONE);
        toolbar.setVisibility(View.VISIBLE);
        setExploreFlag();

        if (i == 0) {
            iv_code_gift.setVisibility(View.GONE);
            iv_movie_tv_history.setVisibility(View.VISIBLE);
            title.setVisibility(View.GONE);
            title.setText(AppContext.getString(R.string.app_name));
            ivMine.setVisibility(View.GONE);
            mIvIconTask.setVisibility(View.GONE);
            mRlRight.setVisibility(View.VISIBLE);
            tv_movie_gosearch.setVisibility(View.VISIBLE);
        } else if (i == 1) {
            tv_explore_flag.setVisibility(View.GONE);

            iv_code_gift.setVisibility(View.GONE);
            iv_movie_tv_history.setVisibility(View.GONE);
            mRlRight.setVisibility(View.GONE);
            mIvIconTask.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
            title.setText(StringDecoder.getInstance().getText(124));
            mRlRight.setVisibility(View.VISIBLE);
            tv_movie_gosearch.setVisibility(View.VISIBLE);
            iv_movie_screen.setVisibility(View.GONE);
        } else if (i == 2) {

            iv_code_gift.setVisibility(View.GONE);
            fl_notice.setVisibility(View.VISIBLE);
            tvMeDownedNew.setVisibility(View.GONE);
            iv_movie_tv_history.setVisibility(View.GONE);
            title.setText(StringDecoder.getInstance().getText(539));
            title.setVisibility(View.VISIBLE);
            mRlRight.setVisibility(View.GONE);
            mIvIconTask.setVisibility(View.GONE);
            ivMine.setVisibility(View.VISIBLE);
            iv_icon_setting.setVisibility(View.GONE);
            toolbar.setVisibility(View.GONE);
        } else if (i == 3) {

            iv_code_gift.setVisibility(View.GONE);
            fl_notice.setVisibility(View.VISIBLE);
            tvMeDownedNew.setVisibility(View.GONE);
            tvReadPointMassageBox.setVisibility(View.GONE);
            iv_movie_tv_history.setVisibility(View.GONE);
            title.setText(StringDecoder.getInstance().getText(539));
            title.setVisibility(View.VISIBLE);
            mRlRight.setVisibility(View.GONE);
            mIvIconTask.setVisibility(View.GONE);
            ivMine.setVisibility(View.VISIBLE);
            iv_icon_setting.setVisibility(View.GONE);

            toolbar.setVisibility(View.GONE);
        } else if (i == 4) {

            // Index 4 re-checks whether the gift code is still valid before the page is shown.
            showCodeGift();

            new_sub_point.setVisibility(View.GONE);
            fl_notice.setVisibility(View.GONE);
            tvMeDownedNew.setVisibility(View.GONE);
            iv_movie_tv_history.setVisibility(View.GONE);
            title.setText("");
            title.setVisibility(View.VISIBLE);
            mRlRight.setVisibility(View.GONE);
            mIvIconTask.setVisibility(View.GONE);
            ivMine.setVisibility(View.GONE);
            iv_icon_setting.setVisibility(View.GONE);

            toolbar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The explore flag is shown only when EXPLORE_FLAG is 1 on the first call ever. The
     * first-enter pref is written false on every call, so later calls never show it; the page-1
     * branch of initNormalTabPos hides it again.
     */
    private void setExploreFlag() {

        int exploreFlag = PreferenceUtils.getInt(AppContext.getContext(), PrefKeys.EXPLORE_FLAG, 0);
        boolean firstEnter = PreferenceUtils.getBoolean(AppContext.getContext(), PrefKeys.EXPLORE_FIRST_ENTER, true);
        if (exploreFlag == 1 && firstEnter) {
            tv_explore_flag.setVisibility(View.VISIBLE);
        }

        PreferenceUtils.putBoolean(AppContext.getContext(), PrefKeys.EXPLORE_FIRST_ENTER, false);
    }

    /**
     * Same pattern as initExamineSelect for the normal bar: reset, then highlight index 0 to 3.
     */
    private void initNormalSelect(int i) {
        resetNormalUi();
        switch (i) {
            case 0:
                action_home_movie.setMyImageDrawable(583);
                tv_home_movie.setTextColor(ContextCompat.getColor(this, R.color.afq));
                break;
            case 1:
                action_setting.setMyImageDrawable(572);
                tv_setting.setTextColor(ContextCompat.getColor(this, R.color.afq));
                break;
            case 2:
                me_2.setMyImageDrawable(567);
                tv_mine.setTextColor(ContextCompat.getColor(this, R.color.afq));
                break;
            case 3:
                action_remove.setMyImageDrawable(571);
                tv_remove.setTextColor(ContextCompat.getColor(this, R.color.afq));
                break;
        }
    }

    /**
     * True when DataSource2.isDowbload() is false. Many branches in this class choose between the
     * two modes with it.
     */
    private boolean isExamine() {
        return !DataSource2.isDowbload();
    }

    /**
     * Maps an examine tab view to its page index; any other view returns the id passed in.
     */
    private int getExamineId(View view, int id) {
        switch (view.getId()) {
            case R.id.dhUm:
                id = 0;
                break;
            case R.id.dhuD:
                id = 1;
                break;
        }
        return id;
    }

    /**
     * Maps a normal tab view to its page index; unlisted views return the passed id, which
     * onAction passes as 0. Tapping the me tab (index 2) also clears the download and message
     * badges.
     */
    private int getNormalId(View view, int id) {
        switch (view.getId()) {
            case R.id.dJdR:
                id = 0;
                break;

            case R.id.dlwD:
                id = 1;
                break;
            case R.id.dmOW:
                id = 2;
                tvMeDownedNew.setVisibility(View.GONE);
                tvReadPointMassageBox.setVisibility(View.GONE);
                break;

            case R.id.dcdS:
                id = 3;
                break;
        }
        return id;
    }

    /**
     * Switches the pager to the tapped tab when the adapter has that many pages, without
     * animation. When ClickGuard reports a fast repeat on the same tab, a reselect event goes out
     * on EventBus (not RxBus) so the page can react, for example by scrolling to the top.
     */
    @OnClick({R.id.dmOW, R.id.dlwD, R.id.dGrQ, R.id.dJdR, R.id.dCua, R.id.dhUm, R.id.dhuD, R.id.dcdS})
    public void onAction(View view) {
        int currentId;
        if (isExamine()) {
            currentId = getExamineId(view, 0);
        } else {
            currentId = getNormalId(view, 0);
        }

        if (mViewPager != null && mViewPager.getAdapter() != null && mViewPager.getAdapter().getCount() > currentId) {
            mViewPager.setCurrentItem(currentId, false);
        }

        if (ClickGuard.isFastDoubleClick() && this.currentId == currentId) {
            EventBus.getDefault().post(PrefKeys.EVENT_TAB_RESELECTED);
        }
        this.currentId = currentId;

    }

    private void initPushTopic() {

        // Saves the messaging token whenever retrieval succeeds; a failed task leaves the stored
        // token unchanged.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(@io.reactivex.annotations.NonNull Task<String> task) {
                if (!task.isSuccessful()) {
                    return;
                }
                String newTk = task.getResult();
                PreferenceUtils.putString(AppContext.getContext(), PrefKeys.FCM_TOKEN, newTk);
            }
        });

        String language = Locale.getDefault().getLanguage();
        // Topics are the country code with "#" removed, the device language, the install date
        // formatted from seconds turned into milliseconds, and "401_" plus the channel.
        String countryCode = ScreenUtil2.getCountryCode() != null ? ScreenUtil2.getCountryCode().replace("#", "") : "";
        subscription_theme(countryCode);
        subscription_theme(language);
        subscription_theme(DateTimeUtils.formatDefaultDate(ScreenUtil2
                .getInstallTime() * 1000L));
        subscription_theme("401_" + ScreenUtil2.getChannel(AppContext.getContext()));

        // Only the examine mode reports the region here; in download mode dealWithFCMSub reports
        // it after getShareData.
        if (!DataSource2.isDowbload()) {
            EventReporter.reportPushRegion("0", notificationEnabled ? 1 : 2);
        }

    }

    /**
     * Subscribes to one messaging topic. A failed subscription is reported with the exception
     * message, and an exception thrown synchronously is caught so one bad topic does not stop the
     * others.
     */
    private void subscription_theme(String topic) {
        try {
            FirebaseMessaging.getInstance().subscribeToTopic(topic).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                    if (!task.isSuccessful()) {
                        EventReporter.reportTopicError(task.getException().getMessage());
                    }
                }
            });
        } catch (Exception e) {
            System.out.println();
        }
    }

    /**
     * Saves the region tag and reports it, or reports "0" when there is none. The topic is a
     * decoded prefix plus the tag with "-" changed to "_", so a tag "us-east" gives prefix plus
     * "us_east", and a null tag gives the prefix alone. A null data object is caught.
     */
    private void dealWithFCMSub(NoSubNoticeResponse response) {
        try {
            if (!TextUtils.isEmpty(response.getData().getRegion_tag())) {
                PreferenceUtils.putString(AppContext.getContext(), PrefKeys.REGION_TAG, response.getData().getRegion_tag());
                EventReporter.reportPushRegion(response.getData().getRegion_tag(), notificationEnabled ? 1 : 2);
            } else {
                EventReporter.reportPushRegion("0", notificationEnabled ? 1 : 2);
            }
            subscription_theme(StringDecoder.decode(new byte[]{}, new byte[]{})
                    + (response.getData().getRegion_tag() == null ? ""
                    : response.getData().getRegion_tag().replace("-", "_")));
        } catch (Exception e) {
        }
    }

    /**
     * Set only after the AppLovin SDK finishes initialising; showInterstitialAD does nothing while
     * it is false.
     */
    private boolean isInItAd = false;

    /**
     * Skipped for ad-free users, so isInItAd stays false and no interstitial is shown. The Amazon
     * ad registration is set for the MAX network with MRAID versions 1.0 to 3.0, then AppLovin is
     * initialised with MAX as mediation provider, and the ad managers start from its callback.
     */
    private void initAD() {

        if (AppConfig.getInstance().isAdFree()) {
            return;
        }

        AdRegistration.getInstance(AppContext.getString(R.string.amazon_key), this);
        AdRegistration.setAdNetworkInfo(new DTBAdNetworkInfo(DTBAdNetwork.MAX));
        AdRegistration.setMRAIDSupportedVersions(new String[]{"1.0", "2.0", "3.0"});
        AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM);

        AppLovinPrivacySettings.setIsAgeRestrictedUser(false, this);

        AppLovinSdk.getInstance(this).setMediationProvider(AppLovinMediationProvider.MAX);
        AppLovinSdk.initializeSdk(this, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                ActivityStackManager.getInstance().loadAd(null, MainActivity2.this);
                ActivityStackManager.getInstance().bind(MainActivity2.this);
                AdRewardManager.getInstance().init(MainActivity2.this);
                InterstitialAdManager.getInstance().init(MainActivity2.this);
                isInItAd = true;

            }
        });
    }

    /**
     * Sets up cast only when Play Services report SUCCESS. Otherwise mCastContext stays null,
     * chromecastResume and chromecastPause skip listener registration, and the route button keeps
     * no extra listener. The whole setup is in a try so a cast failure does not stop onCreate.
     */
    private void initChromecast() {

        try {
            GoogleApiAvailabilityLight api = GoogleApiAvailabilityLight.getInstance();
            int code = api.isGooglePlayServicesAvailable(this);
            if (code == ConnectionResult.SUCCESS) {
                CastButtonFactory.setUpMediaRouteButton(MainActivity2.this, mMediaRouteButton);
                mCastContext = CastContext.getSharedInstance(MainActivity2.this);

                mCastStateListener =
                        new CastStateListener() {
                            @Override
                            public void onCastStateChanged(int newState) {
                                // The state listener only changes visibility when there is no cast
                                // restriction; with one, chromecastResume keeps the cast views
                                // hidden.
                                if (AppConfig.getInstance().getCastRestriction() == null) {
                                    if (newState != CastState.NO_DEVICES_AVAILABLE) {

                                        rl_home_cast.setVisibility(View.VISIBLE);
                                        mMediaRouteButton.setVisibility(View.VISIBLE);
                                    } else {
                                        rl_home_cast.setVisibility(View.GONE);

                                    }
                                }

                            }
                        };
                if (view_chromecast_cover != null) {
                    // The cover sits over the cast button for users who are not ad-free (see
                    // chromecastResume), so a tap there opens the premium page with source 22
                    // instead of casting.
                    view_chromecast_cover.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventReporter.reportHomeClick(myMovieFragment.getTabFragmentPageName(), "17");
                            PremiumActivity.startActivity(MainActivity2.this, 22);
                        }
                    });
                }

                mMediaRouteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventReporter.reportHomeClick(myMovieFragment.getTabFragmentPageName(), "17");
                    }
                });
            }
        } catch (Exception ee) {
        }
    }

    private CastContext mCastContext;
    private CastStateListener mCastStateListener;

    private CastSession mCastSession;
    /**
     * A single listener instance, so the remove call in chromecastPause matches the add in
     * chromecastResume.
     */
    private final SessionManagerListener<CastSession> mSessionManagerListener = new CastSessionListener();

    /**
     * Called after a subscription is found; it only reloads the business mode in the examine
     * layout.
     */
    private void getDLInfo() {

        if (!DataSource2.isDowbload()) {
            loadBusinessMode();
        }
    }

    /**
     * Examine layout only. Fetches the business mode using the stored referrer (default "0"), and
     * applies it only when the response parses with status 200 and non-null data. RefreshDataEvent
     * calls it again, so the referrer sources re-run it once they know the value.
     */
    private void loadBusinessMode() {

        if (DataSource2.isDowbload()) {
            return;
        }
        ApiRequests.getBusinessMode((String) SharedPrefs.get(this, PrefKeys.INSTALL_REFERRER, "0"), new ApiCallback() {
            @Override
            public void onFailed(int resultCode, String failedResult) {
                System.out.println();
            }

            @Override
            public void onSuccess(int resultCode, String result) {
                BusinessModeBean mg = JsonParser.fromJson(result, BusinessModeBean.class);

                if (mg != null && mg.getStatus() == 200 && mg.getData() != null) {
                    if (mg != null && mg.getData() != null) {
                        if (mg.getData() != null) {
                            SharedPrefs.put(MainActivity2.this, PrefKeys.PRIZE_VIDEO_TIME, mg.getData().prize_video_time);
                        }
                        AppConfig.getInstance().searchUnion = mg.getData().search_union;

                        BusinessModeBean.DataBean.Tab7Bean tab7Bean = mg.getData().getTab7();
                        if (tab7Bean != null) {
                            // Tab 7 is enabled exactly when its resolution equals RESS_S.
                            if (mg.getData().getTab7().resolution.equals(RESS_S)) {
                                AppConfig.getInstance().setTab7Enabled(true);
                            } else {
                                AppConfig.getInstance().setTab7Enabled(false);
                            }
                        }

                        if (mg.getData().getTab5() != null) {
                            // The tab-5 flag is stored as 1 or 0 and written only when it differs
                            // from the saved value.
                            int bgp_h = mg.getData().getTab5().resolution.equals(RESS_S) ? 1 : 0;
                            if (bgp_h != (int) SharedPrefs.get(MainActivity2.this, PrefKeys.TAB5_FLAG, 0)) {
                                SharedPrefs.put(MainActivity2.this, PrefKeys.TAB5_FLAG, bgp_h);
                            }
                        }

                        if (mg.getData().getTab9() != null) {
                            AppConfig.getInstance().setTab9(mg.getData().getTab9());
                        }
                        if (mg.getData().getTab9() != null) {

                            boolean s_f = mg.getData().getTab9().resolution.equals(RESS_S);

                            AppConfig.getInstance().tab9Resolution = mg.getData().getTab9().resolution;

                            boolean s_s = mg.getData().getTab9().resolution_tmp.equals(RESS_S);
                            int s_s1 = mg.getData().getTab9().resolution_tmp_tt.equals(RESS_S) ? 1 : 0;
                            // With the saved sword flag off, sword turns on only when both the
                            // tab-9 resolution and resolution_tmp match RESS_S and it is not on
                            // yet; otherwise it is switched off, and each outcome is reported.
                            // With the saved flag on, a non-matching resolution_tmp turns it off,
                            // and a matching one changes nothing.
                            if (!(boolean) SharedPrefs.get(MainActivity2.this, PrefKeys.SWORD_ENABLED, false)) {
                                if (s_f && s_s && !AppConfig.getInstance().isSwordEnabled()) {
                                    EventReporter.reportModeSwitch(1, 2, movie_switch_source);
                                    AppConfig.getInstance().setSwordEnabled(true);

                                    SharedPrefs.put(MainActivity2.this, PrefKeys.SWORD_ENABLED, true);

                                } else {
                                    EventReporter.reportModeSwitch(2, 2, movie_switch_source);
                                    AppConfig.getInstance().setSwordEnabled(false);

                                    SharedPrefs.put(MainActivity2.this, PrefKeys.SWORD_ENABLED, false);

                                }
                            } else {
                                if ((!s_s)) {
                                    AppConfig.getInstance().setSwordEnabled(false);
                                    SharedPrefs.put(MainActivity2.this, PrefKeys.SWORD_ENABLED, false);
                                }
                            }

                            // The tab-9 flag comes from resolution_tmp_tt as 1 or 0; setViewText
                            // reads it to pick the search hint text.
                            if (s_s1 != (int) SharedPrefs.get(MainActivity2.this, PrefKeys.TAB9_FLAG, 0)) {
                                SharedPrefs.put(MainActivity2.this, PrefKeys.TAB9_FLAG, s_s1);
                            }

                        }

                    }
                    if (mg.getData().getTab1() != null && mg.getData().getTab1().getData() != null) {

                        boolean needReload = false;

                        // Only the first channel entry is used; its image, api and dp values are
                        // saved only when present, so empty values keep older ones.
                        ChannelTabBean data = mg.getData().getTab1().getData().get(0);
                        if (data.getImg2() != null && data.getImg2().size() > 0) {
                            PreferenceUtils.putString(App.getAppContext(), PrefKeys.CHANNEL_IMAGE, data.getImg2().get(0));
                        }
                        if (!TextUtils.isEmpty(data.getApi1())) {
                            PreferenceUtils.putString(App.getAppContext(), PrefKeys.CHANNEL_API, data.getApi1());
                        }
                        if (!TextUtils.isEmpty(data.getDp())) {
                            PreferenceUtils.putString(App.getAppContext(), PrefKeys.CHANNEL_DP, data.getDp());
                        }

                        AppConfig.getInstance().channelResolution = mg.getData().getTab1().getData().get(0).getResolution();
                        AppConfig.getInstance().channelSword = mg.getData().getTab1().getData().get(0).getSword();

                        // Runs until a channel resolution matches RESS_S. A match marks the check
                        // done, stores mode "1" and recreates the activity so the pages are
                        // rebuilt. A mismatch stores mode "3" and reports the failure without
                        // marking the check, so the next response checks again.
                        if (!PreferenceUtils.getBoolean(MainActivity2.this, PrefKeys.SERVER_TYPE_CHECKED, false)) {
                            boolean s_s = mg.getData().getTab1().getData().get(0).getResolution().equals(RESS_S);
                            String tServerType = mg.getData().getTab1().getData().get(0).getResolution();
                            PreferenceUtils.putString(MainActivity2.this, PrefKeys.SERVER_TYPE, tServerType);

                            if (s_s) {
                                needReload = true;
                                EventReporter.reportModeSwitch(1, 1, movie_switch_source);
                                PreferenceUtils.putBoolean(MainActivity2.this, PrefKeys.SERVER_TYPE_CHECKED, true);
                                PreferenceUtils.putString(MainActivity2.this, PrefKeys.SERVER_MODE, "1");
                            } else {
                                PreferenceUtils.putString(MainActivity2.this, PrefKeys.SERVER_MODE, "3");
                                EventReporter.reportModeSwitchFailed(2, 1, movie_switch_source, mg.getData().getTab1().getMsg());

                            }
                        }

                        if (needReload) {
                            recreate();
                        }
                    }

                }
            }
        });
    }

    /**
     * Loads timing and feature settings into AppConfig and prefs. On failure only the interstitial
     * interval is reset to 0; on success the values are copied field by field, so fields missing
     * from the response take whatever defaults the parser gives.
     */
    private void getAdTimeTimes() {
        ApiRequests.getAdTimes(new ApiCallback() {
            @Override
            public void onFailed(int resultCode, String failedResult) {
                SharedPrefs.put(MainActivity2.this, PrefKeys.INTER_SCREEN_AD_SECS, 0);
            }

            @Override
            public void onSuccess(int resultCode, String result) {
                AdTimeBean.DataBean data = JsonParser.fromJson(result, AdTimeBean.class).data;
                if (data != null) {
                    if (data.brand_ad == 1) {
                        AppConfig.getInstance().setBrandAd(true);
                    } else {
                        AppConfig.getInstance().setBrandAd(false);
                    }
                    if (data.cmdbtn == 0) {
                        AppConfig.getInstance().setCmdButtonEnabled(false);
                    } else {
                        AppConfig.getInstance().setCmdButtonEnabled(true);
                    }
                    AppConfig.getInstance().xcdAvailable = data.xcd_availble;
                    AppConfig.getInstance().playlistReg = data.playlist_reg;
                    AppConfig.getInstance().bannerAdSecs = data.banner_ad_secs;
                    AppConfig.getInstance().mReward = data.mreward;
                    AppConfig.getInstance().mBannerSecs = data.mbanner_secs;
                    AppConfig.getInstance().myd = data.myd;
                    AppConfig.getInstance().adPlaySec = data.ad_play_sec;
                    AppConfig.getInstance().lineSwitchSec = data.line_sw_sec;
                    AppConfig.getInstance().playLockTimeLimit = data.play_lock_tlimit;
                    AppConfig.getInstance().c1 = data.c1;
                    AppConfig.getInstance().tel1 = data.tel1;
                    AppConfig.getInstance().k5 = data.k5;
                    AppConfig.getInstance().k8 = data.k8;
                    AppConfig.getInstance().i2 = data.i2;
                    AppConfig.getInstance().l2 = data.l2;
                    // k12 equal to 1 hides the cast entry for this session; the value is reported
                    // either way as "1" or "2".
                    if (data.k12 == 1L) {
                        rl_home_cast.setVisibility(View.GONE);
                        mMediaRouteButton.setVisibility(View.GONE);
                    }
                    EventReporter.reportCastConfig("1", data.k12 == 1L ? "1" : "2");
                    AppInfoBean airplay = data.airplay;
                    // The airplay config is stored as JSON only when it has a bundle id; otherwise
                    // an empty string clears any old config.
                    if (airplay != null && !TextUtils.isEmpty(airplay.bundleid)) {
                        String airplayJson = JsonParser.toJson(data.airplay);
                        PreferenceUtils.putString(App.getAppContext(), PrefKeys.AIRPLAY_CONFIG, airplayJson);
                    } else {
                        PreferenceUtils.putString(App.getAppContext(), PrefKeys.AIRPLAY_CONFIG, "");
                    }
                    List<String> serverList = data.s1;
                    // An empty or missing server list leaves the stored list and servers
                    // unchanged.
                    if (serverList != null && serverList.size() > 0) {
                        b.f(MainActivity2.this, PrefKeys.S1_LIST, data.s1);
                        AppUtils.refreshServers(MainActivity2.this);
                    }
                    if (data.whale_regular != null) {
                        AppConfig.getInstance().setWhaleRegular(data.whale_regular);
                    }
                    SharedPrefs.put(MainActivity2.this, PrefKeys.INTER_SCREEN_AD_SECS, data.inter_screen_ad_secs);
                    AdTimeBean.HeadLinkBean head_link = data.head_link;
                    if (head_link != null) {
                        String link_3 = head_link.link_3;
                        if (link_3 != null) {
                            type_video = link_3;
                        }
                    }
                    com.android.player.e.a.y = data.preload;
                }
            }
        });
    }

    /**
     * Replaces the static base URL used by BrowserFragment only when the response carries a
     * non-empty ymainpage; failures keep the current one.
     */
    private void getYoutubeBaseUrl() {
        ApiRequests.getYoutubeBaseUrl(new ApiCallback() {
            @Override
            public void onFailed(int resultCode, String failedResult) {
                System.out.println();
            }

            @Override
            public void onSuccess(int resultCode, String result) {
                YoutubeBaseUrlResponse response = JsonParser.fromJson(result, YoutubeBaseUrlResponse.class);
                if (response != null) {
                    YoutubeBaseUrlResponse.YoutuebBaseUrlBean1 data = response.data;
                    if (data != null && !TextUtils.isEmpty(data.ymainpage)) {
                        BrowserFragment.mBaseurl = response.data.ymainpage;
                    }
                }
            }
        });
    }

    /**
     * First migrates old notices once, then fetches new push messages unless this is the first
     * load within an hour of the last launch. Any exception is swallowed so the home screen still
     * opens.
     */
    private void getMessageData() {
        try {
            if (PreferenceUtils.getBoolean(AppContext.getContext(), PrefKeys.NEED_MIGRATE_NOTICES, true)) {
                AppRepository.getInstance().noticeList().map(new Func1<List<NoticeListBean.DataBean>, List<NoticeListNewBean.DataBean>>() {
                    @Override
                    public List<NoticeListNewBean.DataBean> call(List<NoticeListBean.DataBean> list) {
                        List<NoticeListNewBean.DataBean> notices = new ArrayList<>();
                        if (list != null) {
                            // Keeps at most 30 old notices: a list of 45 is cut to its first 30,
                            // and a list of 30 or fewer is copied whole.
                            if (list.size() >= 31) {
                                notices.addAll(BeanConverter.toNoticeBeans(list.subList(0, 30)));
                            } else {
                                notices.addAll(BeanConverter.toNoticeBeans(list));
                            }
                        }
                        return notices;
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<NoticeListNewBean.DataBean>>() {
                    @Override
                    public void call(List<NoticeListNewBean.DataBean> list) {
                        if (list.size() > 0) {
                            AppRepository.getInstance().insertNoticesNew(list).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread()).subscribe();
                        }
                        // The old table is cleared and the migration flag turned off once the
                        // migration has run, whether or not there were notices to copy. The insert
                        // itself runs asynchronously.
                        LiteOrmHelper.getInstance().deleteAll(NoticeListBean.DataBean.class);
                        PreferenceUtils.putBoolean(AppContext.getContext(), PrefKeys.NEED_MIGRATE_NOTICES, false);
                    }
                });
            }
            long lastLaunchTime = ScreenUtil2.getLastLaunchTime();
            // 3600000 ms is one hour. Within that time of the last launch, the first load only
            // clears FIRST_MESSAGE_LOAD and returns, so the fetch happens from the next call on.
            if (System.currentTimeMillis() - lastLaunchTime < 3600000L
                    && PreferenceUtils.getBoolean(AppContext.getContext(), PrefKeys.FIRST_MESSAGE_LOAD, true)) {
                PreferenceUtils.putBoolean(AppContext.getContext(), PrefKeys.FIRST_MESSAGE_LOAD, false);
                return;
            }
            long lastPushTime = PreferenceUtils.getLong(this, PrefKeys.LAST_PUSH_TIME, 0L);
            // The last launch time goes to the server in seconds, together with the saved time of
            // the last push.
            ApiRequests.getPushMessages("" + ScreenUtil2.getLastLaunchTime() / 1000L, "" + lastPushTime, new ApiCallback() {
                @Override
                public void onSuccess(int resultCode, String result) {
                    NoticeListNewBean response = JsonParser.fromJson(result, NoticeListNewBean.class);
                    if (response != null && response.getData() != null) {
                        List<NoticeListNewBean.DataBean> push = response.getData().getPush();
                        if (push != null && push.size() > 0) {
                            // The first item's push time becomes the new marker for the next
                            // request, even if every item is filtered out below.
                            PreferenceUtils.putLong(getApplicationContext(), PrefKeys.LAST_PUSH_TIME, push.get(0).getPush_time());
                            List<NoticeListNewBean.DataBean> list = new ArrayList<>();
                            for (NoticeListNewBean.DataBean bean : push) {
                                // Hidden and silent pushes are dropped; the number kept becomes
                                // the count in CommentRefreshEvent, which subscribeEvents turns
                                // into the message badge.
                                if (!TextUtils.equals(bean.getFlag(), ReceiverStrings.FLAG_HIDDEN)
                                        && !TextUtils.equals(bean.getFlag(), ReceiverStrings.FLAG_SILENT)) {
                                    list.add(bean);
                                }
                            }
                            if (list.size() > 0) {
                                AppRepository.getInstance().insertNoticesNew(list).subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread()).subscribe();
                                RxBus.getInstance().post(new CommentRefreshEvent(list.size()));
                            }
                        }
                    }
                }

                @Override
                public void onFailed(int resultCode, String failedResult) {
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Download layout only. Reads the subscription info array, which must have at least four
     * entries (status, product and two more values for the request). The response updates the
     * splash, update and guide data and decides which guide or update dialog to show.
     */
    private void getShareData() {
        if (!DataSource2.isDowbload()) {
            return;
        }
        String[] userStatus = NetworkStatus.getSubscriptionInfo();
        if (userStatus != null && (userStatus == null || userStatus.length >= 4)) {
            u_status = userStatus[0];
            u_product = userStatus[1];
            ApiRequests.getShareData(u_product, u_status, userStatus[2], userStatus[3], new ApiCallback() {
                @Override
                public void onFailed(int resultCode, String failedResult) {
                    System.out.println();
                }

                @Override
                public void onSuccess(int resultCode, String result) {
                    NoSubNoticeResponse response = JsonParser.fromJson(result, NoSubNoticeResponse.class);
                    if (response.getData() != null) {
                        if (!TextUtils.isEmpty(response.getData().getLoad2())) {
                            // Storing the URL lets the splash use it later; the load into an
                            // unattached ImageView is there to fetch the image in advance.
                            PreferenceUtils.putString(MainActivity2.this, PrefKeys.SPLASH_IMAGE_URL, response.getData().getLoad2());
                            ImageLoader.load(MainActivity2.this, new ImageView(MainActivity2.this), response.getData().getLoad2());
                        }
                        PreferenceUtils.putInt(MainActivity2.this, PrefKeys.SPLASH_TYPE, response.getData().getLoad1());
                        NoSubNoticeResponse.DataBean.GdNstllBean gd_nstll = response.getData().getGd_nstll();
                        NoSubNoticeResponse.DataBean.D1Bean d1 = response.getData().getD1();
                        if (d1 != null) {
                            // d1 takes its update, cancel, link, a1 and title fields from gd_nstll
                            // when both exist, before being stored as the search notice that
                            // goSearchMovie checks.
                            if (gd_nstll != null) {
                                d1.setUpdate(gd_nstll.getUpdate());
                                d1.setCancel(gd_nstll.getCancel());
                                d1.setL1(gd_nstll.getL1());
                                d1.setA1(gd_nstll.getA1());
                                d1.setTitle(gd_nstll.getTitle());
                            }
                            NewAppDataHolder.setSearchNotice(d1);
                        }
                        if (gd_nstll != null) {
                            UpdateDialog.setData(gd_nstll);
                        }
                        NoSubNoticeResponse.DataBean.D2Bean d2 = response.getData().getD2();
                        // && binds tighter than ||, so this reads (gd_nstll present with non-zero
                        // status) or (d2 present with non-zero status). When neither holds, only
                        // the upgrade dialog can show.
                        if (gd_nstll != null && gd_nstll.getStatus() != 0 || d2 != null && d2.getStatus() != 0) {
                            NewAppDataHolder.setGuideData(gd_nstll);
                            if (AppConfig.getInstance().isGuideEnabled()) {
                                // A gd_nstll or d2 whose k1 matches the decoded constant and whose
                                // status is 2 shows its dialog once per install, guarded by
                                // separate prefs. Any other case shows the guide every time this
                                // runs.
                                if (gd_nstll != null
                                        && TextUtils.equals(gd_nstll.getK1(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                                        && gd_nstll.getStatus() == 2) {
                                    if (TextUtils.isEmpty(PreferenceUtils.getString(App.getAppContext(), PrefKeys.GUIDE_NEW_APP_SHOWN, ""))) {
                                        StorageUtils.guideShowing = true;
                                        guideNewAppDialog = new GuideNewAppDialog(MainActivity2.this, u_status,
                                                u_product, "1", gd_nstll, d2);
                                        guideNewAppDialog.show();
                                        PreferenceUtils.putString(MainActivity2.this, PrefKeys.GUIDE_NEW_APP_SHOWN, "1");
                                    }
                                } else if (d2 != null
                                        && TextUtils.equals(d2.getK1(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                                        && d2.getStatus() == 2) {
                                    if (TextUtils.isEmpty(PreferenceUtils.getString(App.getAppContext(), PrefKeys.GUIDE_NEW_APP_D2_SHOWN, ""))) {
                                        StorageUtils.guideShowing = true;
                                        guideNewAppDialog = new GuideNewAppDialog(MainActivity2.this, u_status,
                                                u_product, "1", gd_nstll, d2);
                                        guideNewAppDialog.show();
                                        PreferenceUtils.putString(MainActivity2.this, PrefKeys.GUIDE_NEW_APP_D2_SHOWN, "1");
                                    }
                                } else {
                                    StorageUtils.guideShowing = true;
                                    guideNewAppDialog = new GuideNewAppDialog(MainActivity2.this, u_status,
                                            u_product, "1", gd_nstll, d2);
                                    guideNewAppDialog.show();
                                }
                            }
                        } else {
                            NoSubNoticeResponse.DataBean.GdNstllBean upgrade = response.getData().getUpgrade();
                            if (upgrade != null && upgrade.getStatus() != 0 && AppConfig.getInstance().isGuideEnabled()) {
                                new UpdateDialog(MainActivity2.this, "", "", "2", upgrade).show();
                            }
                        }
                        // The messaging topic and share prefs are saved whatever dialog was chosen
                        // above.
                        dealWithFCMSub(response);
                        SharedPrefs.put(MainActivity2.this, PrefKeys.SHARE_C1, response.getData().getC1());
                        SharedPrefs.put(MainActivity2.this, PrefKeys.SHARE_L1, response.getData().getL1());
                        SharedPrefs.put(MainActivity2.this, PrefKeys.SHARE_C2, response.getData().getC2());
                        b.f(MainActivity2.this, PrefKeys.SHARE_C3, response.getData().getC3());
                        b.f(MainActivity2.this, PrefKeys.SHARE_L3, response.getData().getL3());
                    }
                }
            });
        }
    }

    /**
     * Handles deferred deep links. It may first show a one-time deep-link dialog for a saved
     * channel, then starts the Facebook SDK, and returns early once an install referrer is known.
     * Otherwise it reads a Firebase dynamic link and a Facebook deferred app link; each can store
     * the referrer and post RefreshDataEvent.
     */
    private void getGoogleAndFBDeepLinkData() {
        String savedChannel = PreferenceUtils.getString(this, PrefKeys.DEEP_LINK_CHANNEL, "");
        // The dialog needs a saved channel containing the decoded marker, a logged-in user who is
        // not ad-free and the first-time pref, which is cleared before showing so it appears once.
        if (!TextUtils.isEmpty(savedChannel) && savedChannel.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && UserManager.isLoggedIn() && !AppConfig.getInstance().isAdFree()
                && PreferenceUtils.getBoolean(App.getAppContext(), PrefKeys.DEEP_LINK_DIALOG_FIRST, true)) {
            PreferenceUtils.putBoolean(App.getAppContext(), PrefKeys.DEEP_LINK_DIALOG_FIRST, false);
            new DeepLinkDialog(this, ServerUrls.getDeepLinkDialogUrl(), "").show();
        }
        FacebookSdk.setAutoInitEnabled(true);
        FacebookSdk.fullyInitialize();
        if (!TextUtils.isEmpty((String) SharedPrefs.get(this, PrefKeys.INSTALL_REFERRER, ""))) {
            return;
        }
        FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent())
                .addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
            @Override
            public void onSuccess(PendingDynamicLinkData linkData) {
                String utmSource;
                String utmMedium;
                Uri uri;
                String utmCampaign;
                // A null link leaves uri null and the UTM fields empty, so nothing below runs.
                if (linkData != null) {
                    utmSource = linkData.getUtmParameters().getString("utm_source");
                    utmCampaign = linkData.getUtmParameters().getString("utm_campaign");
                    utmMedium = linkData.getUtmParameters().getString("utm_medium");
                    uri = linkData.getLink();
                } else {
                    uri = null;
                    utmSource = "";
                    utmCampaign = "";
                    utmMedium = "";
                }
                if (uri != null) {
                    String queryParameter = uri.getQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The first parameter is stored as an invite code even when absent; the
                    // deep-link report sends "1" only when it was present.
                    UserManager.setInviteCode(queryParameter);
                    String queryParameter1 = uri.getQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String queryParameter2 = uri.getQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String queryParameter3 = uri.getQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String queryParameter4 = uri.getQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String queryParameter5 = uri.getQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (!TextUtils.isEmpty(queryParameter2)) {
                        PreferenceUtils.putString(MainActivity2.this, PrefKeys.DEEP_LINK_TYPE, queryParameter2);
                    }
                    // Only a channel (queryParameter1) containing one of the four decoded markers
                    // triggers channel handling. queryParameter3 then decides the path: empty
                    // means a dialog, present means the player opens directly with it.
                    if (!TextUtils.isEmpty(queryParameter1) && (queryParameter1.trim()
                            .contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            || queryParameter1.trim().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            || queryParameter1.trim().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            || queryParameter1.trim().contains(StringDecoder.decode(new byte[]{}, new byte[]{})))) {
                        if (TextUtils.isEmpty(queryParameter3)) {
                            if (!queryParameter1.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                    && !queryParameter1.trim().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                PreferenceUtils.putString(MainActivity2.this, PrefKeys.DEEP_LINK_CHANNEL, queryParameter1);
                                new DeepLinkDialog(MainActivity2.this, ServerUrls.getDeepLinkPlayUrl(), queryParameter2).show();
                            } else if (TextUtils.equals(queryParameter2, "2")) {
                                PreferenceUtils.putString(MainActivity2.this, PrefKeys.DEEP_LINK_CHANNEL, queryParameter1);
                            }
                        } else {
                            if (!queryParameter1.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                    && !queryParameter1.trim().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                PreferenceUtils.putString(MainActivity2.this, PrefKeys.DEEP_LINK_CHANNEL, queryParameter1);
                                // The play flag and play type are written only once; later links
                                // keep the first values.
                                if (TextUtils.isEmpty(PreferenceUtils.getString(App.getAppContext(), PrefKeys.DEEP_LINK_PLAY_FLAG, ""))) {
                                    PreferenceUtils.putString(MainActivity2.this, PrefKeys.DEEP_LINK_PLAY_FLAG, "1");
                                    PreferenceUtils.putString(MainActivity2.this, PrefKeys.DEEP_LINK_PLAY_TYPE, queryParameter2);
                                }
                            } else if (TextUtils.equals(queryParameter2, "2")) {
                                PreferenceUtils.putString(MainActivity2.this, PrefKeys.DEEP_LINK_CHANNEL, queryParameter1);
                            }
                            // queryParameter4 equal to the decoded constant opens the movie player
                            // with queryParameter3; any other value opens the TV player, which
                            // also gets queryParameter5.
                            if (TextUtils.equals(queryParameter4, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                MoviePlayerActivity.startMyActivity(MainActivity2.this, queryParameter3, "", 1, -1, "", "",
                                        false, false, false, false, "", false, 1.0F, false);
                            } else {
                                TvPlayerActivity.startMyActivity(MainActivity2.this, queryParameter3, "", queryParameter5, "",
                                        2, -1, "", "", false, false, false, false, "", false, 1.0F, false);
                            }
                        }
                    }
                    SharedPrefs.put(MainActivity2.this, PrefKeys.FROM_DEEP_LINK, Boolean.TRUE);
                    if (TextUtils.isEmpty((String) SharedPrefs.get(MainActivity2.this, PrefKeys.INSTALL_REFERRER, ""))) {
                        // The referrer is built from the link and the medium, source and campaign
                        // joined with decoded separators, and only when no other source has stored
                        // one yet.
                        String referrer = uri.toString()
                                + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + utmMedium + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + utmSource + StringDecoder.decode(new byte[]{}, new byte[]{}) + utmCampaign;
                        SharedPrefs.put(MainActivity2.this, PrefKeys.INSTALL_REFERRER, referrer);
                        RxBus.getInstance().post(new RefreshDataEvent());
                    }
                    EventReporter.reportDeepLink(queryParameter2, queryParameter1, TextUtils.isEmpty(queryParameter) ? "0" : "1");
                }
            }
        }).addOnFailureListener(this, new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
            }
        });
        // The Facebook deferred link stores its target URI as the referrer only if the referrer is
        // still empty, then tries the deep-link dialog and triggers a business-mode reload.
        AppLinkData.fetchDeferredAppLinkData(this, new AppLinkData.CompletionHandler() {
            @Override
            public void onDeferredAppLinkDataFetched(AppLinkData data) {
                if (data != null) {
                    Uri targetUri = data.getTargetUri();
                    if (targetUri != null && TextUtils.isEmpty((String) SharedPrefs.get(MainActivity2.this, PrefKeys.INSTALL_REFERRER, ""))) {
                        SharedPrefs.put(MainActivity2.this, PrefKeys.INSTALL_REFERRER, targetUri.toString());
                        showDeepLinkDialog();
                        RxBus.getInstance().post(new RefreshDataEvent());
                    }
                }
            }
        });
    }

    /**
     * In download mode, reads the stored referrer and looks for an image reference, falling back
     * to the second piece when split on "&": a referrer "x&y&z" gives "y". The image is
     * downloaded, and once it is ready BitmapCallback opens the special page.
     */
    private void showDeepLinkDialog() {
        if (DataSource2.isDowbload() && !PreferenceUtils.getBoolean(this, PrefKeys.DEEP_LINK_DIALOG_SHOWN, false)) {
            String referrer = (String) SharedPrefs.get(this, PrefKeys.INSTALL_REFERRER, "");
            if (!TextUtils.isEmpty(referrer)) {
                Uri uri = Uri.parse(referrer);
                String queryParameter = uri.getQueryParameter("");
                if (TextUtils.isEmpty(queryParameter)) {
                    String[] parts = referrer.split("&");
                    if (parts.length > 1) {
                        queryParameter = parts[1];
                    }
                }
                if (!TextUtils.isEmpty(queryParameter)) {
                    String queryParameter1 = uri.getQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String queryParameter2 = uri.getQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    ImageLoader.download(this, queryParameter, new BitmapCallback(this, queryParameter1, queryParameter2));
                }
            }
        }
    }

    private void showFeedbackMsgDialog() {
        // FeedbackMsgManager reports an unread reply. In the examine layout nothing is shown;
        // otherwise the dialog is built on the main thread because the callback may arrive on
        // another thread.
        FeedbackMsgManager.getInstance().checkUnread(new FeedbackMsgManager.Listener() {
            @Override
            public void onMessage(FeedbackEntity bean) {
                if (isExamine()) {
                    return;
                }
                ThreadUtils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        new FeedbackMsgDialog(MainActivity2.this, bean.content, new FeedbackMsgDialog.Listener() {
                            @Override
                            public void onView() {
                                // Opens the feedback detail page in the container activity with
                                // the feedback id, the update flag and the update time, so that
                                // page can show the new reply.
                                Intent intent = new Intent(MainActivity2.this, FragmentContainerActivity.class);
                                intent.putExtra(FragmentContainerActivity.BUNDLE_KEY_PAGE, ContainerPage.FEEDBACK_DETAILS.getValue());
                                intent.putExtra(FeedbackFragment.FB_DETAILS_ID, bean.feedbackId);
                                intent.putExtra(FeedbackFragment.FB_DETAILS_UPDATE, true);
                                intent.putExtra(FeedbackFragment.FB_DETAILS_UPDATE_TIME, bean.update_time);
                                startActivity(intent);
                            }

                            @Override
                            public void onCancel() {
                            }
                        }).show();
                    }
                });
            }
        });
    }

    /**
     * Shows a resume banner for the latest play record, but only with sword enabled and a
     * non-empty format text (id 703). Both lists are sorted and their first items compared by
     * savedate. Any exception hides nothing and leaves the banner unchanged.
     */
    private void showHistoryRecord() {
        if (!AppConfig.getInstance().isSwordEnabled()) {
            return;
        }
        String format = StringDecoder.getInstance().getText(703);
        if (TextUtils.isEmpty(format)) {
            return;
        }
        try {
            ArrayList<PlayProgressBean> movieList = MovieDataManager.getInstance().listPlayRecords();
            BeanConverter.sort(movieList);
            ArrayList<HistoryRecord> tvList = DownloadManager.getInstance().listHistoryRecords();
            BeanConverter.sortTvHistory(tvList);
            if (movieList.size() > 0 || tvList.size() > 0) {
                if (movieList.size() > 0) {
                    movieHistoryBean = movieList.get(0);
                }
                if (tvList.size() > 0) {
                    tvHistoryBean = tvList.get(0);
                }
                // With only one kind of record, that kind wins. With both, a movie saved before
                // the series (for example 10:00 against 11:00) picks the series (recordFlag 2);
                // equal or later movie dates pick the movie.
                if (movieHistoryBean == null && tvHistoryBean != null) {
                    recordFlag = 2;
                    tv_record_txt.setText(StringFormatUtil.format(format, tvHistoryBean.title,
                            DateTimeUtils.formatDurationLong(tvHistoryBean.playProgress)));
                } else if (tvHistoryBean == null && movieHistoryBean != null) {
                    recordFlag = 1;
                    tv_record_txt.setText(StringFormatUtil.format(format, movieHistoryBean.title,
                            DateTimeUtils.formatDurationLong(movieHistoryBean.playProgress)));
                } else if (movieHistoryBean.savedate.before(tvHistoryBean.savedate)) {
                    recordFlag = 2;
                    tv_record_txt.setText(StringFormatUtil.format(format, tvHistoryBean.title,
                            DateTimeUtils.formatDurationLong(tvHistoryBean.playProgress)));
                } else {
                    recordFlag = 1;
                    tv_record_txt.setText(StringFormatUtil.format(format, movieHistoryBean.title,
                            DateTimeUtils.formatDurationLong(movieHistoryBean.playProgress)));
                }
                // Opens the chosen record's detail page with source 5, reports the click with the
                // home tab name when the home fragment exists, and hides the banner.
                tv_record_go.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventReporter.reportHistoryRecord(19, 3);
                        if (recordFlag == 1) {
                            cName = movieHistoryBean.title;
                            cId = movieHistoryBean.movieId;
                            ActivityLauncher.openMovieDetail(MainActivity2.this, cId, cName, 1, 5, "", "", false);
                        } else if (recordFlag == 2) {
                            cName = tvHistoryBean.title;
                            cId = tvHistoryBean.movieId;
                            ActivityLauncher.openSeriesDetail(MainActivity2.this, cId, "", "", 5, tvHistoryBean.videofrom,
                                    cName, 4, "", "", false);
                        }
                        if (myMovieFragment != null) {
                            String tabFragmentPageName = myMovieFragment.getTabFragmentPageName();
                            EventReporter.reportHomeClickDetail(tabFragmentPageName, "9", cId, cName, "", "", "", "");
                        }
                        fl_record.setVisibility(View.GONE);
                    }
                });
                tv_record_txt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (myMovieFragment != null) {
                            EventReporter.reportHomeClick(myMovieFragment.getTabFragmentPageName(), "10");
                        }
                        EventReporter.reportHistoryRecord(20, 3);
                        fl_record.setVisibility(View.GONE);
                    }
                });
                // postDelayRecord, called from onResume, hides the banner after ten seconds if the
                // user does nothing.
                fl_record.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Examine layout only; setting the "SHOW_NOTICE" pref to true stops the notice dialog.
     */
    private void showNoticeDialog() {
        if (isExamine()) {
            if (PreferenceUtils.getBoolean(this, "SHOW_NOTICE", false)) {
                return;
            }
            new NoticeDialog2(this).show();
        }
    }

    private void show777DialogDecide() {
        // When SHOW_777_STATE is 1 the dialog opens with share type 2 and the state moves to 2, so
        // it shows once for that state.
        if (Integer.parseInt("401") >= 292) {
            if (PreferenceUtils.getInt(AppContext.getContext(), PrefKeys.SHOW_777_STATE, 0) == 1) {
                show777dailog(2);
                PreferenceUtils.putInt(AppContext.getContext(), PrefKeys.SHOW_777_STATE, 2);
            }
        } else if (show777) {
            show777 = false;
            show777dailog(showtype);
        }
    }

    /**
     * Synchronized on the activity so two callers cannot build the dialog at the same time. Only
     * onShare does anything: it shares with the given type and source 3.
     */
    private synchronized void show777dailog(int shareType) {
        new Show777Dialog(this, new Show777Dialog.Listener() {
            @Override
            public void onShare() {
                ShareUtils.shareAppMessage7(MainActivity2.this, StringDecoder.decode(new byte[]{}, new byte[]{}), shareType, 3, "");
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onClose() {
            }
        }).show();
    }

    /**
     * Rebuilds the shared search tags from the defaults plus the two stored hint lists, then
     * removes duplicates keeping the first occurrence. Defaults [a, b] with hints [b, c] give [a,
     * b, c]. The static list is replaced by a new list.
     */
    private void updateSearchData() {
        StorageUtils.searchTags.clear();
        StorageUtils.searchTags.addAll(StorageUtils.defaultSearchTags);
        List<String> hints2 = b.c(this, PrefKeys.SEARCH_HINTS_2);
        List<String> hints3 = b.c(this, PrefKeys.SEARCH_HINTS_3);
        if (hints2.size() > 0) {
            StorageUtils.searchTags.addAll(hints2);
        }
        if (hints3.size() > 0) {
            StorageUtils.searchTags.addAll(hints3);
        }

        StorageUtils.searchTags = (List) StorageUtils.searchTags.stream().distinct().collect(Collectors.toList());
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    /**
     * requestFeature has to come before the window gets content, so the window flags are set
     * before super.onCreate. The transparent status bar with layout-fullscreen flags lets content
     * draw behind it.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        super.onCreate(bundle);
        // Billing, cast and intent routing start before the toolbar and pages exist; navigation
        // Runnables that need pages (such as navigateDownloadding) defer themselves when pages is
        // still null.
        initGooglePay();
        initChromecast();
        initNavitaion(getIntent(), 0);
        initKochava();
        // These static flags tell other components that the home screen is up, for example that
        // ads may now show on it.
        App.mainActivity = this;
        ActivityStackManager.splashShown = false;
        AdRewardManager.homeReady = true;
        InterstitialAdManager.homeReady = true;
        App.mainStarted = true;
        SharedPrefs.put(AppContext.getContext(), PrefKeys.HOME_STATE, 1);
        SharedPrefs.put(AppContext.getContext(), PrefKeys.HOME_CREATED, Boolean.TRUE);
        handleIntent(getIntent());
        SharedPrefs.put(AppContext.getContext(), PrefKeys.HOME_STARTED, Boolean.TRUE);
        App.cache.put(PrefKeys.MAIN_LAUNCHED, Boolean.TRUE);
        callbackManager = CallbackManager.Factory.create();
        // initToolbar must run before initHomepages, whose tab setup shows and hides the toolbar.
        initToolbar();
        initHomepages();
        initRedPointReceiver();
        getAdTimeTimes();
        getYoutubeBaseUrl();
        getGoogleAndFBDeepLinkData();
        initReceiver();
        initAllDownload();
        initAD();
        showHistoryRecord();
        showNoticeDialog();
        getkey(this);
        showDeepLinkDialog();
        showFeedbackMsgDialog();
        initPushTopic();
    }

    @Override
    protected void onResume() {
        // Cast listeners are attached on every resume and removed in onPause, so they only fire
        // while this screen is in front.
        chromecastResume();
        isForeground = true;

        super.onResume();

        if (isClickSetting) {
            isClickSetting = false;
        }

        if (mViewPager != null) {
            // While the home page is selected, the decoded event is posted on each resume.
            if (mViewPager.getCurrentItem() == 0) {
                RxBus.getInstance().post(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        ActivityStackManager.getInstance().bind(MainActivity2.this);

        postDelayRecord();

        show777DialogDecide();
        // Tags are rebuilt and the next one shown, so each return to this screen rotates the
        // search hint.
        updateSearchData();
        changeSearchTags();
        showQuickControlsView();

    }

    @Override
    protected void onPause() {
        chromecastPause();
        isForeground = false;
        super.onPause();
    }

    /**
     * Entering picture-in-picture removes the cast mini controller and hides the main content,
     * bottom bar and toolbar. Leaving restores them, with the toolbar hidden on pages 2 and 3 as
     * initNormalTabPos does. Exceptions are swallowed.
     */
    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);

        try {
            if (isInPictureInPictureMode) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                List<Fragment> fragmentList = getSupportFragmentManager().getFragments();

                for (Fragment fragment : fragmentList) {
                    if (TextUtils.equals(fragment.getClass().getSimpleName(), MiniControllerFragment.class.getSimpleName())) {
                        ft.remove(fragment);
                        break;
                    }
                }
                ft.commit();

                rl_main_cont.setVisibility(View.GONE);
                ll_botton_view.setVisibility(View.GONE);
                toolbar.setVisibility(View.GONE);
            } else {
                rl_main_cont.setVisibility(View.VISIBLE);
                ll_botton_view.setVisibility(View.VISIBLE);
                if (currentIndex == 2 || currentIndex == 3) {
                    toolbar.setVisibility(View.GONE);
                } else {
                    toolbar.setVisibility(View.VISIBLE);
                }

            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Keeps mCastSession in step with the cast framework and refreshes the options menu on each
     * change. A started session is reported and shows the cast controller unless the music page
     * (index 2) is selected.
     */
    private class CastSessionListener implements SessionManagerListener<CastSession> {

        @Override
        public void onSessionEnded(CastSession session, int error) {
            // Only clears the field when the ending session is the one held, so a late end event
            // for an old session does not drop a newer one.
            if (session == mCastSession) {
                mCastSession = null;
            }
            invalidateOptionsMenu();

            CastHelper.onSessionEnded(MainActivity2.this);

        }

        @Override
        public void onSessionResumed(CastSession session, boolean wasSuspended) {
            mCastSession = session;
            invalidateOptionsMenu();

        }

        @Override
        public void onSessionResumeFailed(CastSession session, int error) {

        }

        @Override
        public void onSessionStarted(CastSession session, String sessionId) {
            EventReporter.reportCast("1", "", "", "2", "2", "1", "", "1", "", "", "");
            mCastSession = session;
            invalidateOptionsMenu();

            if (currentIndex != 2) {
                CastHelper.showController(MainActivity2.this, 1);
            }
        }

        @Override
        public void onSessionStartFailed(CastSession session, int error) {

        }

        @Override
        public void onSessionStarting(CastSession session) {

        }

        @Override
        public void onSessionEnding(CastSession session) {

        }

        @Override
        public void onSessionResuming(CastSession session, String sessionId) {

        }

        @Override
        public void onSessionSuspended(CastSession session, int reason) {

        }
    }

    /**
     * Reads the current session if none is held yet. The cover over the cast button depends on the
     * launch count: with the reduced threshold 5 launches is enough (5 >= 3), without it 5 is not
     * (5 < 10) and the cover keeps its state. Ad-free users get the cover hidden. With a cast
     * restriction the cast views are hidden instead.
     */
    private void chromecastResume() {
        if (mCastContext != null) {
            mCastContext.addCastStateListener(mCastStateListener);
            mCastContext.getSessionManager().addSessionManagerListener(mSessionManagerListener, CastSession.class);

            if (mCastSession == null) {
                mCastSession = CastContext.getSharedInstance(this).getSessionManager()
                        .getCurrentCastSession();
            }
        }

        if (AppConfig.getInstance().getCastRestriction() == null) {
            if (AppConfig.getInstance().getLaunchCount() >= (AppConfig.getInstance().isReducedThreshold() ? 3 : 10)) {

                if (AppConfig.getInstance().isAdFree()) {
                    view_chromecast_cover.setVisibility(View.GONE);
                } else {

                    view_chromecast_cover.setVisibility(View.VISIBLE);
                }
            }

        } else {
            rl_home_cast.setVisibility(View.GONE);
            mMediaRouteButton.setVisibility(View.GONE);
        }

    }

    /**
     * Mirrors chromecastResume; with no cast context nothing was registered.
     */
    private void chromecastPause() {
        if (mCastContext != null) {
            mCastContext.removeCastStateListener(mCastStateListener);
            mCastContext.getSessionManager().removeSessionManagerListener(mSessionManagerListener, CastSession.class);
        }

    }

    /**
     * Filled when the download service binds; mBound tracks whether the connection is live.
     */
    private DownloadService mService;
    private boolean mBound;

    @Override
    protected int getLayoutId() {
        return R.layout.p2show_moments;
    }

    @Override
    protected String pageName() {
        return null;
    }

    /**
     * 显示插屏广告
     */
    private void showInterstitialAD() {
        // Does nothing until the ad SDK has initialised. A successful show is reported and clears
        // the pending flag so the interstitial is not requested again.
        if (!isInItAd) {
            return;
        }
        if (InterstitialAdManager.getInstance().show(this, null)) {
            EventReporter.reportInterstitialShow(1);
            AppConfig.getInstance().interstitialPending = false;
        }
    }

    /**
     * BIND_IMPORTANT without BIND_AUTO_CREATE means the binding does not create the service; it
     * connects because sendAllMStart has just started it.
     */
    private final void bindWithService() {
        Intent intent = new Intent(this, DownloadService.class);

        bindService(intent, connection, Context.BIND_IMPORTANT);
    }

    /**
     * Moves the service to the foreground only when it has no notification yet, so repeated
     * connections do not post it again.
     */
    private final void bringServiceToForeground() {
        if (mService != null && !mService.isNotificationShown()) {
            Intent intent = new Intent(this, DownloadService.class);
            intent.setAction(DownloadService.ACTION_START_FOREGROUND);
            ContextCompat.startForegroundService(this, intent);
            mService.showServiceNotification();
        }
    }

    /**
     * On connect, keeps the service from the local binder and brings it to the foreground; on
     * disconnect, only marks it unbound.
     */
    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(@NotNull ComponentName name, @NotNull IBinder service) {
            DownloadService.LocalBinder binder = (DownloadService.LocalBinder) service;
            mService = binder.getService();
            mBound = true;
            bringServiceToForeground();
        }

        @Override
        public void onServiceDisconnected(@NotNull ComponentName name) {
            mBound = false;
        }
    };

    /**
     * Ad resources are released before super.onDestroy, and the receivers are unregistered
     * afterwards; each is guarded by a null check for the case where registration never ran.
     */
    @Override
    protected void onDestroy() {

        releaseAdSourse();
        super.onDestroy();
        unregRedPointReceiver();

        if (homeWatcherReceiver != null) {
            unregisterReceiver(homeWatcherReceiver);
        }
    }

    /**
     * Releases the three ad managers and records in AppConfig that ads have been released.
     */
    private void releaseAdSourse() {
        AdRewardManager.getInstance().release();
        AdManager.getInstance().release();
        InterstitialAdManager.getInstance().release();
        AppConfig.getInstance().adReleased = true;
    }

    /**
     * Sets the tab icons and labels from drawable ids and text ids. The search hint depends on the
     * saved tab-9 flag: 184 when it is 1, 195 otherwise.
     */
    @Override
    protected void setViewText() {

        iv_un_sub_fam.setMyImageDrawable(639);
        iv_share.setMyImageDrawable(163);
        iv_movie_tv_history.setMyImageDrawable(242);
        action_tv.setMyImageDrawable(171);
        iv_icon_message.setMyImageDrawable(268);
        iv_icon_setting.setMyImageDrawable(380);
        iv_edit_search.setMyImageDrawable(196);
        iv_code_gift.setMyImageDrawable(390);
        action_home_movie.setMyImageDrawable(583);
        action_setting.setMyImageDrawable(569);
        action_short_video.setMyImageDrawable(575);
        me_2.setMyImageDrawable(578);
        action_remove.setMyImageDrawable(574);

        tv_setting.setText(StringDecoder.getInstance().getText(718));
        tv_mine.setText(StringDecoder.getInstance().getText(539));
        tv_tv.setText(StringDecoder.getInstance().getText(802));
        tv_filter.setText(StringDecoder.getInstance().getText(252));
        if ((int) SharedPrefs.get(this, PrefKeys.TAB9_FLAG, 0) == 1) {
            tv_home_movie.setText(StringDecoder.getInstance().getText(764));
            tv_main_search.setText(StringDecoder.getInstance().getText(184));
        } else {
            tv_main_search.setText(StringDecoder.getInstance().getText(195));
            tv_home_movie.setText(StringDecoder.getInstance().getText(764));
        }
        tv_record_go.setHint(StringDecoder.getInstance().getText(702));
        tv_short_video.setText(StringDecoder.getInstance().getText(1436));
    }

    /**
     * Listens for the system close-dialogs broadcast, whose reason extra is compared with a
     * decoded constant to enter picture-in-picture, and for Refresh_UI. Refresh_UI is handled only
     * while showtype is 0: the extra becomes showtype, show777 is set and the activity is
     * recreated. A missing extra leaves showtype at 0, so a later broadcast is handled again.
     */
    public class HomeWatcherReceiver extends BroadcastReceiver {
        private final String extraKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        private final String expectedValue = StringDecoder.decode(new byte[]{}, new byte[]{});

        @Override
        public void onReceive(Context mContext, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals(action, Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(extraKey);
                if (TextUtils.equals(expectedValue, reason)) {
                    enterPicInPic();

                }
            } else if (TextUtils.equals(Refresh_UI, action)) {
                if (showtype == 0) {
                    showtype = intent.getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    show777 = true;
                    recreate();

                }
            }
        }
    }

    /**
     * Opens the search, unless guides are enabled and the search notice has status 1, in which
     * case that dialog opens instead. The source is 7 from the explore page, 5 from other pages,
     * and 0 when the adapter is not a HomePagerAdapter. The current hint text is passed as the
     * query.
     */
    @OnClick(R.id.dDRv)
    public void goSearchMovie() {

        if (AppConfig.getInstance().isGuideEnabled()) {
            NoSubNoticeResponse.DataBean.D1Bean data = NewAppDataHolder.searchNotice;
            if (data != null && data.getStatus() == 1) {
                new SearchMovieDialog(this, u_status, u_product, NewAppDataHolder.searchNotice).show();
                return;
            }
        }

        UserManager.setSearchSource(0);
        int position = mViewPager.getCurrentItem();
        PagerAdapter adapter = mViewPager.getAdapter();
        int from = 0;
        if (adapter != null && adapter instanceof HomePagerAdapter) {

            Fragment fragment = ((HomePagerAdapter) adapter).getItem(position);
            if (fragment instanceof ResultTabsFragment) {
                from = 7;
            } else {
                from = 5;
            }
        }

        ActivityLauncher.openSearch(MainActivity2.this, from, tv_main_search.getText().toString());

        // fType is 3 unless the home page is open on an inner tab other than 0, which gives 1.
        int fType = 3;
        if (currentIndex == 0 && myMovieFragment != null) {
            String tab = myMovieFragment.getTabFragmentPageName();
            EventReporter.reportHomeClick(tab, "1");
            fType = myMovieFragment.getTabFragmentPage() != 0 ? 1 : 3;
        }

        // A search opened by the shortcut (source 6) is not reported; the source goes back to 1
        // afterwards so later searches are reported.
        if (quickSearchSource != 6) {
            EventReporter.reportSearchClick(2, "",
                    "", "", "",
                    fType);
        }
        quickSearchSource = 1;

    }

    /**
     * Handles the toolbar and header buttons. The mine icon opens the premium page in the examine
     * layout and settings otherwise. Retry shows progress and hides itself. The message icon
     * clears all three badges. History reports a different source for the home or explore pages
     * and for page 3. The screen icon opens the movie list for the home fragment's current inner
     * tab.
     */
    @OnClick({R.id.dOYm, R.id.deAS, R.id.djUo, R.id.dFPE, R.id.dJuv, R.id.dOEN})
    public void onClickListener(View v) {
        switch (v.getId()) {
            case R.id.dOYm:

                if (isExamine()) {
                    PremiumActivity.startActivity(this, 1);
                    return;
                }

                EventReporter.reportEntranceClick(1, 1, 1);

                ActivityLauncher.openSettings(this);
                break;
            case R.id.deAS:
                if (UserManager.isLoggedIn()) {
                    EventReporter.reportUserClick(2, 19);
                } else {
                    EventReporter.reportUserClick(1, 19);
                }
                isClickSetting = true;
                ActivityLauncher.openSettings(MainActivity2.this);
                break;
            case R.id.dFPE:

                showProgressDialog(0);
                btn_retry.setVisibility(View.GONE);

                break;

            case R.id.dJuv:
                EventReporter.reportUserClick(!UserManager.isLoggedIn() ? 1 : 2, 21);
                ActivityLauncher.openMessageBox(this);
                tv_message_size.setVisibility(View.GONE);
                tvMeDownedNew.setVisibility(View.GONE);
                tvReadPointMassageBox.setVisibility(View.GONE);
                break;

            case R.id.dOEN:
                if (currentIndex == 1 || currentIndex == 0) {
                    EventReporter.reportHistoryRecord(21, 1);
                    if (myMovieFragment != null) {
                        String pageName = myMovieFragment.getTabFragmentPageName();
                        EventReporter.reportHomeClick(pageName, "3");
                    }
                } else if (currentIndex == 3) {
                    EventReporter.reportHistoryRecord(21, 2);
                }
                ActivityLauncher.openHistory(MainActivity2.this, 1);
                break;

            case R.id.djUo:
                if (myMovieFragment != null) {
                    int tabFragmentPage = myMovieFragment.getTabFragmentPage();
                    MovieListActivity.startMyActivity(MainActivity2.this, tabFragmentPage);
                }
                break;
        }
    }

    /**
     * Both buttons belong to this dialog; exit marks the app as not alive and calls the superclass
     * back handling directly, bypassing this class's onBackPressed so the dialog does not open
     * again.
     */
    private void showDownloaddingDialog(boolean isDowningMusic) {
        DownloadingDialog downloaddingDialog = new DownloadingDialog(this, isDowningMusic);
        downloaddingDialog.setListener(new DownloadingDialog.Listener() {
            @Override
            public void onStay() {
            }

            @Override
            public void onExit() {
                SharedPrefs.put(App.getInstance(), PrefKeys.IS_APP_ALIVE, false);
                MainActivity2.super.onBackPressed();
            }
        });
        if (!downloaddingDialog.isShowing()) {
            downloaddingDialog.show();
        }
    }

    private void gettimeoutType() {
        // Marks the app as not alive on every back press, even one that only shows the toast.
        // Example: with mPreTime 0, a press at 10,000 ms shows the toast; a second press at 11,500
        // ms is 1,500 ms later (not over 2,000), so the activity closes.
        SharedPrefs.put(App.getInstance(), PrefKeys.IS_APP_ALIVE, false);
        // 短时间双击退出
        if (System.currentTimeMillis() - mPreTime > 2000) {
            ToastUtils.show(this, getString(R.string.double_click_exit));
            mPreTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The cast context gets first chance at key events, such as volume keys during a session.
     * getSharedInstance can throw when cast is unavailable, and then the event goes through normal
     * dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        try {
            return CastContext.getSharedInstance(this).onDispatchVolumeKeyEventBeforeJellyBean(event)
                    || super.dispatchKeyEvent(event);
        } catch (Exception e) {
            return super.dispatchKeyEvent(event);
        }
    }

    @OnClick(R.id.dNKk)
    public void onViewTask() {
        EventReporter.reportTask(1, 0,
                7, 5, "");
    }

    /**
     * In download mode, back on the home page opens the downloading dialog, told whether music or
     * series downloads are still pending; on any other page it returns to page 0. In the examine
     * layout it uses the double-press exit.
     */
    @Override
    public void onBackPressed() {

        if (DataSource2.isDowbload()) {
            if (mViewPager.getCurrentItem() == 0) {

                boolean isDowningMusic = MovieDataManager.getInstance().hasUnfinishedTasks();
                boolean isDowningTv = DownloadManager.getInstance().isDownloading();

                if (isDowningMusic || isDowningTv) {
                    showDownloaddingDialog(true);
                } else {
                    showDownloaddingDialog(false);
                }
            } else {
                mViewPager.setCurrentItem(0);
            }
        } else {
            gettimeoutType();
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Moves to page 1 when the home fragment has been created.
     */
    public void openMovieOrTv(int typ) {

        if (myMovieFragment != null) {
            mViewPager.setCurrentItem(1);
        }

    }

    /**
     * Called often by the framework; each call re-applies AutoSize's global density unless
     * autoSize is disabled in AppConfig.
     */
    @Override
    public Resources getResources() {
        if (!AppConfig.getInstance().autoSizeDisabled) {
            AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        }
        return super.getResources();
    }

    /**
     * The stored value has the form "code##expiry", the expiry in epoch seconds. With "x##2000"
     * and a current time of 1000 s the gift icon shows; once the time passes 2000 s it hides. A
     * value without "##" or with a non-numeric expiry throws, and the catch leaves the visibility
     * unchanged.
     */
    public void showCodeGift() {
        try {
            String encode = PreferenceUtils.getString(App.getAppContext(), PrefKeys.CODE_GIFT, "");
            if (TextUtils.isEmpty(encode)) {
                iv_code_gift.setVisibility(View.GONE);
            } else {
                String[] codeFlag = encode.split("##");
                if (Long.parseLong(codeFlag[1]) > System.currentTimeMillis()
                        / 1000L) {
                    iv_code_gift.setVisibility(View.VISIBLE);
                } else {
                    iv_code_gift.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
        }
    }

    @OnClick(R.id.dmhU)
    public void onCodeGiftClick() {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new CodeGiftDialog(this);
        dialog.show();
    }

    /**
     * Opening the dialog by hand clears the dot and its pref for good, and reports the entrance
     * click.
     */
    @OnClick(R.id.dbtz)
    public void onUnSubClick() {
        if (unSubToolsDialog != null && unSubToolsDialog.isShowing()) {
            return;
        }
        PreferenceUtils.putBoolean(this, PrefKeys.UN_SUB_DOT, false);
        view_un_sub_dot.setVisibility(View.GONE);
        unSubToolsDialog = new AppTitleDialog(this, new AppTitleDialog.ActionListener() {
            @Override
            public void onAction() {

            }
        });
        unSubToolsDialog.show();
        EventReporter.reportEntranceClick(46, 44, 1);
    }

    /**
     * On a background thread, hashes each signing certificate of this package with SHA and logs it
     * in Base64 at error level under a decoded tag. Failures are only printed.
     */
    public static void getkey(Activity activity) {
        ThreadUtils.runOnBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    PackageInfo info = activity.getPackageManager().getPackageInfo(AppContext.getPackageName(), PackageManager.GET_SIGNATURES);
                    for (Signature signature : info.signatures) {
                        MessageDigest md = MessageDigest.getInstance("SHA");
                        md.update(signature.toByteArray());
                        Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), Base64.encodeToString(md.digest(), Base64.DEFAULT));
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Results with request code 256 also go to the music fragment while AppFlags.enabled is set.
     * The Facebook callback manager created in onCreate receives every result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Pass on the activity result to the helper for handling
        if (requestCode == 256 && AppFlags.enabled) {

            if (myMusicFragment != null) {
                myMusicFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The constructor arguments are not stored. A successful image load opens the special page
     * with source 1; a failed load does nothing.
     */
    private class BitmapCallback extends SimpleTarget<Bitmap> {

        BitmapCallback(Context context, String channel, String type) {
        }

        @Override
        public void onResourceReady(@NonNull Bitmap fileBitmap, @Nullable Transition<? super Bitmap> transition) {
            showSpecialDialog();
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
        }

        private void showSpecialDialog() {
            ActivityLauncher.openSpecialPage(MainActivity2.this, 1);
        }
    }

    /**
     * Hides the history banner ten seconds (10000 ms) after each resume if it is still visible.
     */
    public void postDelayRecord() {

        HandlerUtil.getHandler(this).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (fl_record != null && fl_record.getVisibility() != View.GONE) {
                    fl_record.setVisibility(View.GONE);
                }
            }
        }, 10000);

    }

    /**
     * Shows the tag at tagIndex modulo the list size: with 3 tags and tagIndex 4 it shows tags[1].
     * The index grows on every call, even when the list is empty or null.
     */
    public void changeSearchTags() {
        if (StorageUtils.searchTags != null && StorageUtils.searchTags.size() > 0) {
            if (tagIndex < StorageUtils.searchTags.size()) {
                tv_main_search.setText(StorageUtils.searchTags.get(tagIndex));
            } else {
                tv_main_search.setText(StorageUtils.searchTags.get(tagIndex % StorageUtils.searchTags.size()));
            }
        }

        tagIndex++;

    }

    /**
     * Shares the app link with source 3; the home-click report is only sent from pages 0 and 1
     * when the home fragment exists.
     */
    @OnClick(R.id.dqWv)
    public void onMainClick(View view) {
        if (view.getId() == R.id.dqWv) {

            if (currentIndex == 0 || currentIndex == 1) {
                if (myMovieFragment != null) {
                    String tab = myMovieFragment.getTabFragmentPageName();
                    EventReporter.reportHomeClick(tab, "2");
                }
            }
            ShareUtils.shareSongLink(this, StringDecoder.decode(new byte[]{}, new byte[]{}), "", 3,
                    "");
            EventReporter.reportShare("1");

        }
    }

    /**
     * Handles the file or deep-link data first, then the tab-index extra, then the usual routing.
     * The tab index is applied only when it is non-zero and below the pager's child view count.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);

        if (intent != null) {
            int type = intent.getIntExtra(PrefKeys.EXTRA_TAB_INDEX, 0);
            if (type < mViewPager.getChildCount()) {
                if (type != 0) {
                    mViewPager.setCurrentItem(type, false);
                }
            }
        }
        initNavitaion(intent, 1);

    }

    /**
     * A URI containing the decoded marker is only marked as a deep-link open. Any other URI is
     * treated as a file: when its resolved path is neither audio nor video, a cached-copy path is
     * used, and only a video path opens the local player. Exceptions from path resolution are
     * swallowed.
     */
    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        Uri deepLinkData = intent.getData();

        if (deepLinkData != null) {
            if (deepLinkData.toString().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                SharedPrefs.put(this, PrefKeys.FROM_DEEP_LINK, true);
            } else {
                try {

                    String path = FileUtils.getPath(this, deepLinkData);

                    if (!FileUtils.isAudioFile(path)) {
                        if (!FileUtils.isVideoFile(path)) {
                            path = FileUtils.getCachedPath(this, deepLinkData);
                        }
                    }

                    if (FileUtils.isVideoFile(path)) {
                        EventReporter.reportOpenFile(2, 118, path);
                        String name = FileUtils.getFileName(path);
                        LocalVideoPlayerActivity.startMyActivity(MainActivity2.this, name, path);
                    }
                } catch (Exception ee) {
                }
            }
        }
    }

}
