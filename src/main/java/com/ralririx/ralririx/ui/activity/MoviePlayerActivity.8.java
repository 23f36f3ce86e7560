package com.ralririx.ralririx.ui.activity;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import com.ralririx.ralririx.R;
import com.ralririx.ralririx.core.ads.config.AppConfig;
import com.ralririx.ralririx.core.ads.reward.ActivityStackManager;
import com.ralririx.ralririx.core.ads.reward.AdRewardManager;
import com.ralririx.ralririx.api.ServerUrls;
import com.ralririx.ralririx.core.thread.ThreadUtils;
import com.ralririx.ralririx.core.user.UserManager;
import com.ralririx.ralririx.base.App;
import com.ralririx.ralririx.base.BaseActivity;
import com.ralririx.ralririx.data.bean.MovieHomeBean;
import com.ralririx.ralririx.data.bean.NoSubNoticeResponse;
import com.ralririx.ralririx.ui.dialogs.ClarityDialog;
import com.ralririx.ralririx.ui.dialogs.FollowDialog;
import com.ralririx.ralririx.ui.dialogs.GuideLoginDialog;
import com.ralririx.ralririx.ui.dialogs.HdRescueDialog;
import com.ralririx.ralririx.ui.dialogs.PlayerMenuDialog;
import com.ralririx.ralririx.ui.dialogs.UnlockVideoDialog;
import com.ralririx.ralririx.ui.dialogs.VipDialog;
import com.ralririx.ralririx.ui.fragment.VideoGuideFragment;
import com.ralririx.ralririx.ui.popwindow.CategoryPopup;
import com.ralririx.ralririx.ui.popwindow.TipPopup;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.ralririx.ralririx.util.ActivityLauncher;
import com.ralririx.ralririx.util.AppContext;
import com.ralririx.ralririx.util.AppUtils;
import com.ralririx.ralririx.util.EncodedStrings;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.EventTracker;
import com.ralririx.ralririx.util.HandlerUtil;
import com.ralririx.ralririx.util.MyAnimationUtils;
import com.ralririx.ralririx.util.NativeAdHelper;
import com.ralririx.ralririx.util.NetworkStatus;
import com.ralririx.ralririx.util.PreferenceUtils;
import com.ralririx.ralririx.util.ScreenUtil;
import com.ralririx.ralririx.util.ShareUtils;
import com.ralririx.ralririx.util.StorageUtils;
import com.ralririx.ralririx.util.StringDecoder;
import com.ralririx.ralririx.view.videogesture.VideoGestureView;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;

import java.util.List;

/**
 * 类描述: 影片播放页
 */
public class MoviePlayerActivity extends BaseActivity implements Player.Listener,
        SeekBar.OnSeekBarChangeListener, View.OnClickListener, VideoGestureView.VideoGestureListener, VideoGestureView.VideoLockGestureListener,AnalyticsListener {

    /**
     * 影片id
     */
    private String movie_id;
    /**
     * 播放来源
     */
    private int mSource;
    /**
     * 来源影单id
     */
    private String for_movielist_id;
    @BindView(R.id.dqOv)
    TextView tv_title2;
    @BindView(R.id.dLQC)
    TextView tv_hd_sd;
    /**
     * 播放列表id
     */
    private String muPlayListID;
    /**
     * 原影片类型
     */
    private String ori_type = "1";
    @BindView(R.id.dNHY)
    IconImageView ivScreenLock;
    private boolean is_P_AND_D = false;
    private CategoryPopup menuPopup;
    @BindView(R.id.djdi)
    public LinearLayout ll_container;
    @BindView(R.id.dhwT)
    LinearLayout rl_guide_float_music;
    @BindView(R.id.dksd)
    IconImageView iv_close_music_s;
    @BindView(R.id.dhLO)
    RelativeLayout rl_control;
    VideoGuideFragment mLikeGuideViewFragment;
    @BindView(R.id.dJVW)
    RelativeLayout rl_playerview_container;
    @BindView(R.id.dAKs)
    FrameLayout h_comment_layout;
    @BindView(R.id.dDFd)
    FrameLayout fl_h_c;
    @BindView(R.id.dHfh)
    ImageView iv_hd_sd_red_dot;
    private boolean isShowGuideMusicFloat = true;
    private String isShowFloatM = "0";
    @BindView(R.id.dKzC)
    FrameLayout f_like_guide_view;
    private boolean isiVideoAdShowing = true;
    private String commentCount = "0";
    String commentSource = "1";
    long showCommentCurrentTime = 0;
    boolean ss = false;
    @BindView(R.id.dNqw)
    TextView tv_h_current_text;
    @BindView(R.id.dARP)
    FrameLayout f_guide_xinapp_view;
    @BindView(R.id.dGZe)
    TextView tv_guide_xinapp_txt1;
    @BindView(R.id.dGYM)
    TextView tv_guide_xinapp_txt2;
    @BindView(R.id.dJtl)
    TextView tv_guide_xinapp_update;
    @BindView(R.id.dgIN)
    RelativeLayout ll_ad_stop_view;
    private HdRescueDialog hdRescueDialog;
    private String clickShareUnlockType;
    private String martist;
    private String mtitle;
    private MovieHomeBean movieHomeBean;
    private int videoClarityState = 0;  // 标识当前是在播放高清还是普清 0 为未初始化清晰度
    private boolean isExistHdResources = false;  // 标识影片是否存在高清资源
    private boolean isExistSdResources = false;  // 标识影片是否存在普清资源
    private boolean isClickHdBt = false; // 是否点击过高清按钮
    private boolean isClickHdBubble = false; // 是否点击过高清气泡

    private void showDlDialog() {
        ViewGroup.LayoutParams layoutParams = rl_playerview_container.getLayoutParams();
        PlayerMenuDialog menuDialog = new PlayerMenuDialog(this,
                new PlayerMenuDialog.MenuListener() {

                    @Override
                    public void onFavorite() {
                        controllerTimer();
                        saveFav(7);
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onPlayAndDownload() {
                        controllerTimer();
                        sendPoint(69);
                        startP_And_D();
                    }

                    @Override
                    public void onPrimaryAction() {
                        controllerTimer();
                        ActivityStarter.startActivity(MoviePlayerActivity.this, 3);
                        EventReporter.reportPlayerAction(movie_id, title, mSource, 32, "", "", 1, 0,
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onFeedback() {
                        goFeedBack(FeedbackType.FEEDBACK_FAQ);
                    }

                    @Override
                    public void onDownload() {
                        controllerTimer();
                        goDownload(68);
                    }
                },
                getResources().getConfiguration().orientation ==
                        Configuration.ORIENTATION_LANDSCAPE ? 2 : 1,
                layoutParams.height, movie_id, is_P_AND_D);
        menuDialog.show();
    }


    private PlayerInitData mdatabean = new PlayerInitData();
    String title = "";
    private String showCam = "0";
    private String floatStatus;

    /**
     * 普通广告
     */
    private String showFirstAD() {
        try {
            if (AppConfig.getInstance().isVip())
                return "2";
            int n = PreferenceUtils.getInt(AppContext.getContext(), EncodedStrings.KEY_AD_SKIP_COUNT, 2);
            if (n > 0) {
                PreferenceUtils.putInt(AppContext.getContext(), EncodedStrings.KEY_AD_SKIP_COUNT, PreferenceUtils.getInt(AppContext.getContext(), EncodedStrings.KEY_AD_SKIP_COUNT, 2) - 1);
                return "2";
            }

            showNormalAwardVideo();

            return "1";
        } catch (Exception e) {
            showNormalAwardVideo();

            return "2";
        }
    }

    private void showFloatGuideMusic() {
        if (TextUtils.isEmpty(commentCount) || TextUtils.equals(commentCount, "0")) {
            if (isShowGuideMusicFloat && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (h_comment_layout.getVisibility() == View.VISIBLE) {
                    isShowGuideMusicFloat = false;
                    return;
                }
                isShowFloatM = "1";
                isShowGuideMusicFloat = false;
                ThreadUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (rl_guide_float_music != null) {
                            rl_guide_float_music.setVisibility(View.GONE);
                        }
                    }
                }, 60000L);
                rl_guide_float_music.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rl_guide_float_music.setVisibility(View.GONE);
                        if (h_comment_layout.getVisibility() == View.GONE) {
                            showHCommentLayout();
                        }
                        showReplyEditPop("", 115);
                    }
                });
                iv_close_music_s.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rl_guide_float_music.setVisibility(View.GONE);
                    }
                });

                rl_guide_float_music.setVisibility(View.VISIBLE);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rl_guide_float_music.getLayoutParams();
                int watersX = ScreenUtil.getScreenWidth(App.getInstance()) - layoutParams.width;
                MyAnimationUtils.animateTranslationX(rl_guide_float_music, ScreenUtil.getScreenWidth(App.getInstance()), watersX, null);
                sendPoint(125);
                commentSource = "5";
            }
        } else {
            if (isShowGuideMusicFloat && h_comment_layout.getVisibility() == View.GONE
                    && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                sendPoint(124);
                commentSource = "5";
                isShowGuideMusicFloat = false;
                showHCommentLayout();
            }
        }
    }

    private void showFollowDailg() {
        List<String> mPList = AppConfig.getInstance().followLinks;
        if (mPList != null && mPList.size() > 0) {
            new FollowDialog(MoviePlayerActivity.this, new FollowDialog.CloseListener() {
                @Override
                public void close() {
                    finish();
                    EventTracker.getInstance().report("");
                }
            }, "1").show();
        } else {
            super.onBackPressed();
            EventTracker.getInstance().report("");
        }
    }

    private GuideLoginDialog guideDetailLoginDialog;

    private void showGuideLoginDialog(String status) {
        if (TextUtils.equals(status, "3") || TextUtils.equals(status, "2")) {
            if (!AppConfig.getInstance().isGuideLoginEnabled() || UserManager.isLoggedIn())
                return;
            if (AppConfig.getInstance().guideLoginPending) {
                if (hdRescueDialog != null) return;
                AppConfig.getInstance().guideLoginPending = false;
            } else {
                return;
            }
        }

        guideDetailLoginDialog = new GuideLoginDialog(MoviePlayerActivity.this, status, new GuideLoginDialog.Listener() {
            @Override
            public void onDismissed() {
            }

            @Override
            public void onLogin() {
                String type = "10";
                if (TextUtils.equals(status, "3")) {
                    type = "11";
                } else if (TextUtils.equals(status, "7")) {
                    type = "15";
                } else if (TextUtils.equals(status, "8")) {
                    type = "16";
                }
                ActivityLauncher.startFeedbackForResult(MoviePlayerActivity.this, type, 108);
            }
        });

        guideDetailLoginDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                onVideoPlayStart();
            }
        });
        guideDetailLoginDialog.show();
        onVideoPlayPause();
    }

    private void showGuideXinAppView(NoSubNoticeResponse.DataBean.D1Bean data) {
        tv_guide_xinapp_txt1.setText(data.getT1());
        tv_guide_xinapp_txt2.setText(data.getT2());
        tv_guide_xinapp_update.setText(data.getUpdate());

        String[] connInfos = NetworkStatus.getConnectionInfo();
        if (connInfos != null) {
            if (connInfos.length < 2) {
                return;
            }
        } else {
            return;
        }
        String firstInfo = connInfos[0];
        String secondInfo = connInfos[1];
        EventReporter.reportGuideShow("1", firstInfo, secondInfo, "3");
        f_guide_xinapp_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.reportGuideClick("1", "1", firstInfo, secondInfo, data.getA1(), "3");
                StorageUtils.openLink(MoviePlayerActivity.this, AppUtils.buildLink(data.getL1(), data.getA1(), secondInfo, firstInfo, movie_id, "1", ""));
            }
        });
    }

    private void showGuideXinAppVipDialog() {
        if (AppConfig.getInstance().isVipGuideEnabled()) {
            String tipStatus = PreferenceUtils.getString(App.getInstance(), EncodedStrings.KEY_VIP_GUIDE_STATE, "");
            if (TextUtils.equals(tipStatus, "2"))
                return;
            String link = PreferenceUtils.getString(App.getInstance(), EncodedStrings.KEY_VIP_GUIDE_LINK, "");
            if (TextUtils.equals(tipStatus, "1")) {
                VipDialog vipDialog = new VipDialog(MoviePlayerActivity.this, ServerUrls.vipPageUrl, link);
                vipDialog.setCloseListener(new VipDialog.CloseListener() {
                    @Override
                    public void onClose() {
                        onVideoPlayStart();
                    }
                });
                vipDialog.show();
                PreferenceUtils.putString(this, EncodedStrings.KEY_VIP_GUIDE_STATE, "2");
                onVideoPlayPause();
            }
        }
    }

    private void showHCommentLayout() {
        showCommentCurrentTime = System.currentTimeMillis();
        isShowGuideMusicFloat = false;
        hideHdBubble();
        rl_control.setVisibility(View.GONE);
        setSubTitleLocation(0);
        ivScreenLock.setVisibility(View.GONE);
        tv_title2.setVisibility(View.INVISIBLE);
        tv_h_current_text.setVisibility(View.GONE);
        fl_h_c.setVisibility(View.GONE);
        visibleSystemUi();
        h_comment_layout.setVisibility(View.VISIBLE);
        int i = ScreenUtil.getScreenWidth(MoviePlayerActivity.this);
        int f = (i / 5);
        ViewGroup.LayoutParams playerLayoutparm = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ll_container.setLayoutParams(playerLayoutparm);
        MyAnimationUtils.animateWidth(rl_playerview_container, ScreenUtil.getScreenWidth(MoviePlayerActivity.this), (f * 3), null);
        ViewGroup.LayoutParams layoutParams2 = new LinearLayout.LayoutParams((2 * f), ViewGroup.LayoutParams.MATCH_PARENT);
        h_comment_layout.setLayoutParams(layoutParams2);
        notifyHCommentData(null, false, false);
    }

    private void showHdBubble() {
        if (AppConfig.getInstance().isVip()) return;
        if (!TextUtils.equals("2", ori_type)) return;
        if (videoClarityState != 1) return;
        if (isExistHdResources && isExistSdResources == true) {

            if (isClickHdBubble) {
                if (!isClickHdBt && !AppConfig.getInstance().isVip()) {
                    iv_hd_sd_red_dot.setVisibility(View.VISIBLE);
                }
                return;
            }
            if (tv_hd_sd.getVisibility() == View.GONE) {
                return;
            }

            if (wwtechHdBubblePop == null) {
                wwtechHdBubblePop = new TipPopup(this, new TipPopup.OnConfirmListener() {
                    @Override
                    public void onClick() {
                        isClickHdBubble = true;
                        showMovieClaritySwitchDialog();
                    }
                });
            }
            wwtechHdBubblePop.showAboveAnchor(tv_hd_sd);
        } else {
            return;
        }

    }

    TipPopup wwtechHdBubblePop = null;

    private void showLikeGuideFragment() {
        if (!TextUtils.equals(ori_type, "1")) {
            return;
        }
        if (NetworkStatus.isGuideShown(movie_id)) {
            try {
                EventReporter.reportLikeGuide(mSource, movie_id, movieHomeBean.data.title, "", "",
                        1, martist, for_movielist_id,
                        TextUtils.isEmpty(movieHomeBean.data.board_id_1) ? "2" : "1",
                        movieHomeBean.data.board, movieHomeBean.data.board_id_2, showCam,
                        floatStatus, TextUtils.isEmpty(muPlayListID) ? "0" : "1",
                        "", "", "", 2);
            } catch (Exception e) {
            }

        } else {
            NetworkStatus.markGuideShown(movie_id);
            try {
                EventReporter.reportLikeGuide(mSource, movie_id, movieHomeBean.data.title, "", "",
                        1, martist, for_movielist_id,
                        TextUtils.isEmpty(movieHomeBean.data.board_id_1) ? "2" : "1",
                        movieHomeBean.data.board, movieHomeBean.data.board_id_2, showCam,
                        floatStatus, TextUtils.isEmpty(muPlayListID) ? "0" : "1",
                        "", "", "", 1);
            } catch (Exception e) {
            }
            try {
                String cover = "";
                String title = "";
                if (movieHomeBean != null && movieHomeBean.data != null) {
                    title = movieHomeBean.data.title;
                    cover = movieHomeBean.data.cover;
                }
                if (mLikeGuideViewFragment == null) {
                    mLikeGuideViewFragment = VideoGuideFragment.newInstance(movie_id,
                            cover, title, mSource, 1);
                }
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.f11stop_vendor,
                        R.anim.f16insecure_file);
                transaction.addToBackStack(null);
                transaction.replace(R.id.dKzC, mLikeGuideViewFragment);
                transaction.commit();
                if (f_like_guide_view != null) {
                    f_like_guide_view.setVisibility(View.VISIBLE);
                }
            } catch (Exception ex) {
            }
        }
    }

    private UnlockVideoDialog unLockVideoDialog;

    private void showLockDialog(String type) {
        clickShareUnlockType = type;
        if (unLockVideoDialog != null && unLockVideoDialog.isShowing()) {
            return;
        }
        if (menuPopup != null && menuPopup.isShowing()) {
            return;
        }
        unLockVideoDialog = new UnlockVideoDialog(MoviePlayerActivity.this, type,
                TextUtils.isEmpty(title) ? mtitle : title, movie_id,
                new UnlockVideoDialog.Listener() {
                    @Override
                    public void onShare() {
                        if (TextUtils.equals(type, "5")) {
                            ActivityStarter.startActivity(MoviePlayerActivity.this, 6, movie_id, 133);
                        } else {
                            ShareUtils.loadShareText(MoviePlayerActivity.this, StringDecoder.decode(new byte[]{}, new byte[]{}), movie_id, title, new ShareUtils.ShareTextCallback() {
                                @Override
                                public void onTextReady(String shareText, String qrLink) {
                                    menuPopup = new CategoryPopup(MoviePlayerActivity.this, shareText, qrLink);
                                }
                            });
                        }
                    }

                    @Override
                    public void onBuy() {
                        if (TextUtils.equals(type, "3")) {
                            return;
                        }
                        ActivityStarter.startActivity(MoviePlayerActivity.this, 6);
                    }
                }, getResources().getConfiguration().orientation);
        unLockVideoDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                EventReporter.reportUnlockDialog(type, movie_id, title, "3");
            }
        });
        unLockVideoDialog.show();
    }

    /**
     * 展示激励广告
     */
    private void showNormalAwardVideo() {
        HandlerUtil.getHandler(AppContext.getContext()).post(new Runnable() {
            @Override
            public void run() {
                if (AppConfig.getInstance().rewardVideoSwitch == 1) {
                    if (ActivityStackManager.getInstance().isReady(MoviePlayerActivity.this)) {
                        isiVideoAdShowing = false;
                        ActivityStackManager.getInstance().show(MoviePlayerActivity.this);
                        EventReporter.reportRewardVideo(6);
                    } else {
                        AdRewardManager.getInstance().load(AppContext.getContext(), null);
                    }
                } else {
                    AdRewardManager.getInstance().load(AppContext.getContext(), null);
                }
            }
        });
    }

    private void showMovieClaritySwitchDialog() {
        if (videoClarityState == 0) {
            return;
        }

        isClickHdBubble = true;
        hideHdBubble();

        ClarityDialog clarityDialog = new ClarityDialog(this, videoClarityState, isExistHdResources, isExistSdResources, movie_id, isClickHdBt, new ClarityDialog.ClarityListener() {
            @Override
            public void onSelectHd() {
                // 切换高清
                if (movieHomeBean == null || movieHomeBean.data == null || movieHomeBean.data.hd == null) return;
                initPlayer(movieHomeBean.data.hd.link, mdatabean.playExtra);
                videoClarityState = 2; // 已切换为高清
                setClarityLandTv(videoClarityState);
                EventReporter.reportPlayerAction(movie_id, title, mSource, 76, "", "", 1, 0, "");
            }

            @Override
            public void onSelectSd() {
                //切换普清
                if (movieHomeBean == null || movieHomeBean.data == null || movieHomeBean.data.sd == null) return;
                initPlayer(movieHomeBean.data.sd.link, mdatabean.playExtra);
                videoClarityState = 1; // 已切换为普清
                setClarityLandTv(videoClarityState);
                EventReporter.reportPlayerAction(movie_id, title, mSource, 77, "", "", 1, 0, "");
            }

            @Override
            public void onHdButtonClick() {
                isClickHdBt = true;
            }
        });

        clarityDialog.show();
        clarityDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                setClarityLandTv(videoClarityState);
            }
        });
    }

    private void showNativeAdRemoveView() {
        if (!AppConfig.getInstance().isNativeAdEnabled()) {
            closeNativeAd();

        } else {
            if (TextUtils.equals("2", ori_type)) {
                NativeAdHelper.showNativeAd(this,
                        ll_ad_stop_view,
                        ll_ad_stop_view.getWidth(),
                        ll_ad_stop_view.getHeight(),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                closeNativeAd();
                            }
                        });
            }
        }
    }

}
