package com.ralririx.ralririx.ui.activity;
import android.app.PictureInPictureParams;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Rational;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.ralririx.ralririx.R;
import com.ralririx.ralririx.core.ad.config.AppConfig;
import com.ralririx.ralririx.core.ad.manager.ActivityStackManager;
import com.ralririx.ralririx.core.ad.manager.AdManager;
import com.ralririx.ralririx.core.user.UserManager;
import com.ralririx.ralririx.base.BaseActivity;
import com.ralririx.ralririx.data.DataSource2;
import com.ralririx.ralririx.data.bean.CachedVideoBean;
import com.ralririx.ralririx.data.bean.MovieListItem;
import com.ralririx.ralririx.data.bean.MovieDetailResponse;
import com.ralririx.ralririx.data.bean.CdnLinkResponse;
import com.ralririx.ralririx.data.event.ICallback2;
import com.ralririx.ralririx.dservice.mservice.MovieDataManager;
import com.ralririx.ralririx.ui.dialogs.GuideLoginDialog;
import com.ralririx.ralririx.ui.popwindow.comment.CommentPopup;
import com.ralririx.ralririx.ui.popwindow.TipPopup;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.ralririx.ralririx.util.StringDecoder;
import com.ralririx.ralririx.util.EncodedStrings;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.SharedPrefs;
import com.ralririx.ralririx.util.PreferenceUtils;
import com.ralririx.ralririx.util.AppContext;
import com.ralririx.ralririx.view.videogesture.VideoGestureView;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.disposables.Disposable;
import io.reactivex.w;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Response;

public class MoviePlayerActivity extends BaseActivity implements Player.Listener, SeekBar.OnSeekBarChangeListener, View.OnClickListener,
        VideoGestureView.VideoGestureListener, VideoGestureView.VideoLockGestureListener, AnalyticsListener {

    @BindView(R.id.dJfQ)
    IconImageView iv_stop_show;


    @BindView(R.id.dFPE)
    Button btn_retry;

    @BindView(R.id.dqSC)
    IconImageView nn_play;


    @BindView(R.id.dDgi)
    ProgressBar control_progress_bar;

    @BindView(R.id.dLaz)
    ImageView iv_banner_close;

    private Disposable disposable;

    @BindView(R.id.dEUp)
    SmartRefreshLayout smartRefreshLayout;

    private int page_type;

    private String movie_id;

    private String mtitle;

    private String commentCount = "0";

    private String currentCommentTxt = "";

    private MovieDetailResponse movieHomeBean;

    private String mUseragent;

    private int mSource;

    private String ori_type = "1";

    MaxRewardedAdListener adlistener4 = new MaxRewardedAdListener() {
        @Override
        public void onAdHidden(MaxAd ad) {
            ActivityStackManager.isRewardAdShowing = false;
            ActivityStackManager.getInstance().reloadRewardAd(MoviePlayerActivity.this);
        }

        @Override
        public void onUserRewarded(MaxAd ad, MaxReward reward) {
            showTime = System.currentTimeMillis();
            isiVideoAdShowing = true;
            if (click_playing_Type != 1 && isiVideoAdShowing) {
                if (AppConfig.getInstance().isVip()) {
                    if (UserManager.isLoggedIn()) {
                        onVideoPlayStart();
                    } else if (guideDetailLoginDialog == null) {
                        onVideoPlayStart();
                    }
                } else {
                    onVideoPlayStart();
                }
            }
        }

        @Override
        public void onAdClicked(MaxAd ad) {}

        @Override
        public void onAdDisplayFailed(MaxAd ad, MaxError error) {}

        @Override
        public void onAdDisplayed(MaxAd ad) {}

        @Override
        public void onAdLoadFailed(String adUnitId, MaxError error) {}

        @Override
        public void onAdLoaded(MaxAd ad) {}

        @Override
        public void onRewardedVideoCompleted(MaxAd ad) {}

        @Override
        public void onRewardedVideoStarted(MaxAd ad) {}
    };

    MaxAdViewAdListener adlistener3 = new MaxAdViewAdListener() {
        @Override
        public void onAdLoaded(MaxAd ad) {
            banner3Loaded = true;
            if (banner3Showed && banner3Loaded && iv_banner_close.getVisibility() == View.GONE) {
                iv_banner_close.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onAdClicked(MaxAd ad) {}

        @Override
        public void onAdCollapsed(MaxAd ad) {}

        @Override
        public void onAdDisplayFailed(MaxAd ad, MaxError error) {}

        @Override
        public void onAdDisplayed(MaxAd ad) {}

        @Override
        public void onAdExpanded(MaxAd ad) {}

        @Override
        public void onAdHidden(MaxAd ad) {}

        @Override
        public void onAdLoadFailed(String adUnitId, MaxError error) {}
    };

    @BindView(R.id.dLab)
    LinearLayout ll_adcontainer;

    MaxAdViewAdListener adlistener1 = new MaxAdViewAdListener() {
        @Override
        public void onAdLoaded(MaxAd ad) {
            showAD(ll_ad_view);
        }

        @Override
        public void onAdClicked(MaxAd ad) {}

        @Override
        public void onAdCollapsed(MaxAd ad) {}

        @Override
        public void onAdDisplayFailed(MaxAd ad, MaxError error) {}

        @Override
        public void onAdDisplayed(MaxAd ad) {}

        @Override
        public void onAdExpanded(MaxAd ad) {}

        @Override
        public void onAdHidden(MaxAd ad) {}

        @Override
        public void onAdLoadFailed(String adUnitId, MaxError error) {}
    };

    MaxAdViewAdListener adlistener2 = new MaxAdViewAdListener() {
        @Override
        public void onAdLoadFailed(String adUnitId, MaxError error) {
            error.getWaterfall();
            error.getAdLoadFailureInfo();
        }

        @Override
        public void onAdLoaded(MaxAd ad) {
            isOkBannnerNative = true;
        }

        @Override
        public void onAdClicked(MaxAd ad) {}

        @Override
        public void onAdCollapsed(MaxAd ad) {}

        @Override
        public void onAdDisplayFailed(MaxAd ad, MaxError error) {}

        @Override
        public void onAdDisplayed(MaxAd ad) {}

        @Override
        public void onAdExpanded(MaxAd ad) {}

        @Override
        public void onAdHidden(MaxAd ad) {}
    };

    private boolean fromPip = false;

    private boolean isiVideoAdShowing = true;

    /**
     * 横幅广告是否已加载、已显示
     */
    private boolean banner3Loaded = false;
    private boolean banner3Showed = false;


    private HashMap<Long, Long> startVideoAdtime = new HashMap<>();

    int jiange_data = (Integer) SharedPrefs.get(AppContext.getContext(), EncodedStrings.intervalKey, 0);

    boolean isLayoutChanges = true;

    boolean ss = false;

    private CommentPopup popComment;

    boolean isOkBannnerNative = false;

    boolean isReportChangeTab = true;

    private GuideLoginDialog guideDetailLoginDialog;

    private boolean isFirstPlayer = true;


    private boolean isLockMovie;

    private int click_playing_Type;

    @BindView(R.id.dNHY)
    IconImageView ivScreenLock;


    @BindView(R.id.dNDU)
    TextView tvToast;

    @BindView(R.id.dorp)
    LinearLayout ly_toast;


    LinearLayout ll_ad_view;
    @BindView(R.id.dhLO)
    RelativeLayout rl_control;

    @BindView(R.id.dMcC)
    LinearLayout rl_native_all;

    @BindView(R.id.dNqw)
    TextView tv_h_current_text;

    @BindView(R.id.dCvd)
    TextView tv_progress_message;

    @BindView(R.id.dIRX)
    RelativeLayout rl_na_play;

    @BindView(R.id.djdi)
    public LinearLayout ll_container;

    private LinearLayout.LayoutParams rl_playerview_container_layoutParams;

    private SessionManager mSessionManager;

    String title = "";

    private CastStateListener mCastStateListener;

    private int localParsingmSource;
    private int selectPosition = 0;

    private boolean isClickPlayPause = false;

    private long showTime;

    private com.android.player.VideoPlayer player;

    private PictureInPictureParams.Builder mPictureInPictureParamsBuilder;

    private int process;

    private boolean isSeekBarTo = false;

    private int play_type = 1;

    private int if_success = 3;

    private long total_len = 0;
    private long link_len = 0;
    private long m123_len = 0;
    private long flixer_len = 0;
    private long server_len = 0;

    /**
     * 缓冲时间
     */
    private long cache_len = 0;

    /**
     * 加载时间戳
     */
    private long firsttime = -1;

    private long firsttime2 = -1;

    private int clickPipType = 0;

    /**
     * 播放卡顿
     */
    private long lagtimes = 0;


    private long lagtimes_server = 0;

    /**
     * 是否第一次加载
     */
    private int if_first = 0;

    /**
     * 播放源名称
     */
    private String lname = "0";

    private long is_local = 0;

    private int mPage = 1;

    private ArrayList<MovieListItem> allMovieListData = new ArrayList<>();

    private String cSelectType = "2";

    String commentSource = "1";

    long showCommentCurrentTime = 0;

    int isCanChangeLayoutHit = 0;

    private int lastCurrentPosition = 0;

    List<String> showCommentFlagList = new ArrayList<>();

    boolean audioFocusChangeBeforePlayerState = false;

    /**
     * 投屏
     */
    private CastContext mCastContext;

    private CastSession mCastSession;

    private SessionManagerListener<CastSession> mSessionManagerListener = new CastSessionListener();

    private int videoClarityState = 0;
    private boolean isExistHdResources = false;
    private boolean isExistSdResources = false;
    private boolean isClickHdBt = false;
    private boolean isClickHdBubble = false;
    private boolean isHdShow = false;
    TipPopup wwtechHdBubblePop = null;

    private void ParsingControl(String url, int type) {

        selectPosition++;

        iv_stop_show.setVisibility(View.GONE);
        playCdnLink(url);
    }

    /**
     * 添加下载任务
     */
    private void addDLTask() {
        if (movieHomeBean == null) return;
        CachedVideoBean cachedVideo = new CachedVideoBean();
        cachedVideo.setMovie_id(movie_id);
        cachedVideo.videofrom = 0;
        cachedVideo.setVideoType(StringDecoder.decode(new byte [] {  }, new byte [] {  }));
        cachedVideo.downPosterUrl = movieHomeBean.data.cover;
        String fileName = movieHomeBean.data.title;
        if (fileName.contains(":")) {
            fileName = fileName.replace(":", " ");
        }
        cachedVideo.setFileName(fileName);
        cachedVideo.setTitle(movieHomeBean.data.title);
        boolean add = MovieDataManager.getInstance().addDownloadTask(cachedVideo, this);
        if (is_P_AND_D) return;
        if (add) {
            tvToast.setText(StringDecoder.getInstance().text(126));
        } else {
            tvToast.setText(StringDecoder.getInstance().text(70));
        }
        ly_toast.setVisibility(View.VISIBLE);
        toastTimer();
    }


    /**
     * 控制条定时
     */
    private void controllerTimer() {
        if (disposable != null) {
            disposable.dispose();
        }

        disposable = w.g6(5000, TimeUnit.MILLISECONDS)
                .i5(io.reactivex.r0.a.c())
                .A3(io.reactivex.l0.e.a.b())
                .d5(tick -> {
                    if (ivScreenLock != null) {
                        if (ivScreenLock.getVisibility() == View.VISIBLE) {
                            ivScreenLock.setVisibility(View.GONE);
                        }
                    }
                    if (rl_control != null) {
                        if (rl_control.getVisibility() == View.VISIBLE) {
                            rl_control.setVisibility(View.GONE);
                            setSubTitleLocation(0);
                        }
                    }
                    showHideLandRemoveAdIv(false);
                    /**
                     * 隐藏清晰度气泡
                     */
                    hideHdBubble();
                });
    }

    private void finishLoadMore() {
        if (smartRefreshLayout != null) smartRefreshLayout.finishLoadMore();
    }


    private void closeAd() {
        AdManager.getInstance().hideBannerAd();
        ll_ad_view.removeAllViews();
    }


    private void closeNativeAd() {
        AdManager.getInstance().hideNativeAd();
        rl_native_all.setVisibility(View.GONE);
    }

    private void closeNativeAd3() {
        AdManager.getInstance().hideBanner3Ad();
        ll_adcontainer.removeAllViews();
        iv_banner_close.setVisibility(View.GONE);
        banner3Loaded = false;
        banner3Showed = false;
    }

    private void descryAdLister(){
        stopAd();
        AdManager.getInstance().releaseRewardAd();
        AdManager.getInstance().releaseBannerAd();
        ActivityStackManager.getInstance().removeListener(this);
        adlistener1 = null;
        adlistener2 = null;
        adlistener3 = null;
        adlistener4 = null;
    }

    /**
     * 进入画中画
     */
    private boolean enterPicInPic(String type) {
        try {
            if ((player != null && player.getDuration() <= 0)) return false;
            hideLikeGuideView();
            if (popComment != null) popComment.dismiss();
            dealWithPipChangPlay();
            saveHistoryTime();
            PackageManager pm = getPackageManager();
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O && pm.hasSystemFeature
                    (PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
                EventReporter.logNamedEvent(type);
                if (mPictureInPictureParamsBuilder == null) {
                    mPictureInPictureParamsBuilder = new PictureInPictureParams.Builder();
                }
                Rational rational = new Rational(16, 9);
                mPictureInPictureParamsBuilder.setAspectRatio(rational);
                enterPictureInPictureMode(mPictureInPictureParamsBuilder.build());
                return true;
            }
        } catch (Exception ignored) {
        }
        return false;
    }


    private void chromecastPause() {
        if (mCastContext != null && mSessionManager != null) {
            mCastContext.removeCastStateListener(mCastStateListener);
            mSessionManager.removeSessionManagerListener(mSessionManagerListener, CastSession.class);
            mCastSession = null;
        }
    }

    private void chromecastResume() {
        if (mCastSession == null && mSessionManager != null) {
            mCastSession = mSessionManager.getCurrentCastSession();
            mCastContext.addCastStateListener(mCastStateListener);
            mSessionManager.addSessionManagerListener(mSessionManagerListener, CastSession.class);

        }
    }

    private void dealWithPipChangPlay() {
        if (isClickPlayPause && TextUtils.equals(ori_type, "1") && isCanChangeLayoutHit == 1) {
            nn_play.setVisibility(View.INVISIBLE);
            isCanChangeLayoutHit = 0;
            ss = false;
            ViewGroup.LayoutParams params = ll_container.getLayoutParams();
            params.height = rl_playerview_container_layoutParams.height;
            ll_container.setLayoutParams(params);
        }
    }

    private void changeCurrentCommentTxt() {
        if (showCommentFlagList.size() > 0) {
            if (tagIndex < showCommentFlagList.size()) {
                tv_h_current_text.setText(showCommentFlagList.get(tagIndex));
            } else {
                tv_h_current_text.setText(showCommentFlagList.get(tagIndex % showCommentFlagList.size()));
            }
            tagIndex++;
        }
    }

    private int tagIndex = 0;

    String likeValue = "";
    String unlikeValue = "";

    /**
     * 投屏
     */
    private String chromecastCDNOrToUrl = "";

    private void getCastCDNUrl() {
        if (is_local == 2) return;
        long t = System.currentTimeMillis() / 1000;
        DataSource2.getMLink(movie_id, "" + t, new ICallback2<CdnLinkResponse>() {
            @Override
            public void onSuccessful(Call<CdnLinkResponse> call, Response<CdnLinkResponse> response) {
                if (response.body() != null && response.body().data != null) {
                    CdnLinkResponse cdnLinkResponse = response.body();
                    if (cdnLinkResponse.data != null) {
                        if (!TextUtils.isEmpty(cdnLinkResponse.data.hd.link)) {
                            chromecastCDNOrToUrl = cdnLinkResponse.data.hd.link;
                        } else if (!TextUtils.isEmpty(cdnLinkResponse.data.sd.link)) {
                            chromecastCDNOrToUrl = cdnLinkResponse.data.sd.link;
                        }
                    }
                    showColView(1);
                }
            }

            @Override
            public void onFail(Call<CdnLinkResponse> call, Throwable t) {

            }
        });
    }

    /**
     * 获取影片详情
     */
    private void getCdnToken(String url) {
        link_len = new Date().getTime();
        long t = System.currentTimeMillis() / 1000;
        selectPosition = 0;
        DataSource2.getMdetail(movie_id, StringDecoder.decode(new byte [] {  }, new byte [] {  }),
                "" + t, new ICallback2<MovieDetailResponse>() {
                    @Override
                    public void onFail(Call<MovieDetailResponse> call, Throwable t) {
                        EventReporter.reportExtendedRecord(movie_id, "" + page_type,
                                "3", t.getMessage(), "" + localParsingmSource, "",
                                8, "", "", process, 0, "");
                        if (page_type != 2) {
                            control_progress_bar.setVisibility(View.GONE);
                            tv_progress_message.setVisibility(View.GONE);
                            btn_retry.setVisibility(View.VISIBLE);
                        }

                    }

                    @Override
                    public void onSuccessful(Call<MovieDetailResponse> call, Response<MovieDetailResponse> response) {
                        if (response.body() != null && response.body().status == 403) {
                            rl_na_play.setVisibility(View.VISIBLE);
                            btn_retry.setVisibility(View.GONE);
                        } else if (response.body() != null && response.body().data != null){
                            link_len = (new Date().getTime() - link_len) / 1000;
                            movieHomeBean = response.body();
                            if (movieHomeBean != null && movieHomeBean.data != null) {
                                UserManager.saveLogout(movieHomeBean.data.logout);
                                getCastCDNUrl();
                                mUseragent = movieHomeBean.data.ua;
                                likeValue = movieHomeBean.data.like;
                                unlikeValue = movieHomeBean.data.unlike;
                                if (TextUtils.isEmpty(movieHomeBean.data.cflink)) {
                                    EventReporter.reportCountsWithLabel(3, 4, 0,
                                            StringDecoder.decode(new byte [] {  }, new byte [] {  }));
                                }
                                initData(movieHomeBean);
                                if (!AppConfig.getInstance().isUnlocked()) {
                                    if(TextUtils.equals(movieHomeBean.data.lock, "1")) {
                                        isLockMovie = true;
                                        if (TextUtils.isEmpty(mtitle)) {
                                            mtitle = movieHomeBean.data.title;
                                        }
                                        showLockDialog("5");
                                        return;
                                    } else if (TextUtils.equals(movieHomeBean.data.play_lock, "1") &&
                                    !PreferenceUtils.getBoolean2(MoviePlayerActivity.this, EncodedStrings.encodedText76 + movie_id, false)) {
                                        isLockMovie = true;
                                        if (TextUtils.isEmpty(mtitle)) {
                                            mtitle = movieHomeBean.data.title;
                                        }
                                    }
                                }
                                if (page_type != 2) {
                                    ParsingControl(url, selectPosition);
                                }
                                showGuideLoginDialog(mSource == 5 ? "3" : "2");
                            }
                        }
                    }

                });

    }

    private boolean is_P_AND_D = false;
}
