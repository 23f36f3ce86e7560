package com.ralririx.ralririx.ui.activity;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import com.android.player.VideoPlayer;
import com.ralririx.ralririx.R;
import com.ralririx.ralririx.logic.manager.config.AppConfig;
import com.ralririx.ralririx.base.BaseActivity;
import com.ralririx.ralririx.data.bean.MovieHomeBean;
import com.ralririx.ralririx.data.bean.MovieDetailBean;
import com.ralririx.ralririx.ui.popwindow.ItemListPopup;
import com.ralririx.ralririx.ui.widget.AlreadyDownView;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.ralririx.ralririx.util.MyAnimationUtils;
import com.ralririx.ralririx.util.StringDecoder;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.NotificationHelper;
import com.ralririx.ralririx.util.ClickGuard;
import com.ralririx.ralririx.util.ActivityLauncher;
import com.ralririx.ralririx.util.AppContext;
import com.ralririx.ralririx.view.MarqueeTextView;
import com.ralririx.ralririx.view.videogesture.VideoGestureLayout;
import com.ralririx.ralririx.logic.account.UserManager;
import com.ralririx.ralririx.logic.manager.ads.AdManager;
import com.ralririx.ralririx.billing.BillingManager;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;

public class MoviePlayerActivity extends BaseActivity
        implements Player.Listener, SeekBar.OnSeekBarChangeListener, View.OnClickListener, VideoGestureLayout.VideoGestureListener,
        VideoGestureLayout.VideoLockGestureListener, AnalyticsListener {

    private LinearLayout.LayoutParams rl_playerview_container_layoutParams;
    private RelativeLayout.LayoutParams rlParamsPor_view_progress_bar;

    private RelativeLayout.LayoutParams rlParamsLand_view_progress_bar_multi_line;
    private String movie_id;
    private MovieDetailBean movieDetail;
    private VideoPlayer player;
    private MovieHomeBean movieHomeBean;
    private Context context = this;
    private int hitPlayHeight;
    private String ori_type = "1";
    private int alTextbutton = 0;
    private int camTextbutton = 0;
    private int mSource; //来源
    private int selectPosition = 0;
    private int process;
    private int playUrlType;

    private int click_playing_Type;//0播放按钮，1暂停

    String title = "";

    private boolean isClickPlayPause = false;//是否主动暂停

    private boolean isClickPip;//是否点击画中画跳转的

    private boolean isPIPMode;

    boolean isScreenLockStatus;

    private long total_len = 0L;

    private int videoClarityState = 0;

    private boolean isExistHdResources = false;

    private boolean isHdShow = false;

    //region 视图容器的成员对象
    @BindView(R.id.daZX)
    MarqueeTextView tv_paomadeng;
    @BindView(R.id.djdi)
    public LinearLayout ll_container;
    @BindView(R.id.dNyD)
    VideoGestureLayout ly_VG;
    @BindView(R.id.dJVW)
    RelativeLayout rl_playerview_container;
    @BindView(R.id.dAYw)
    TextView tv_x_speed;
    @BindView(R.id.dASV)
    IconImageView iv_jieping;
    @BindView(R.id.dNqw)
    TextView tv_h_current_text;
    @BindView(R.id.dEdf)
    LinearLayout fl_comment_btn;
    @BindView(R.id.dDFd)
    FrameLayout fl_h_c;
    @BindView(R.id.dHwJ)
    IconImageView iv_pip;
    @BindView(R.id.dqSC)
    IconImageView nn_play;

    @BindView(R.id.dmmM)
    View view_line;

    @BindView(R.id.dEUP)
    LinearLayout control_progress_bar2;
    @BindView(R.id.dCcj)
    View view_progress_bar;
    @BindView(R.id.dosB)
    View view_progress_bar_multi_line;
    @BindView(R.id.dpBG)
    RelativeLayout rl_banner_all;
    @BindView(R.id.dhLO)
    RelativeLayout rl_control;
    @BindView(R.id.dEzU)
    ImageView iv_back;
    @BindView(R.id.dFuw)
    ImageView iv_back2;
    @BindView(R.id.dLaz)
    ImageView iv_banner_close;
    @BindView(R.id.dqOv)
    TextView tv_title2;
    @BindView(R.id.dIPE)
    IconImageView iv_show_comment;
    @BindView(R.id.dEOT)
    TextView tv_subtitle;
    @BindView(R.id.dbvy)
    LinearLayout ly_screen_da;
    @BindView(R.id.deIt)
    View ic_remind_server;
    @BindView(R.id.dpDe)
    View ic_remind_server2;
    @BindView(R.id.dorp)
    LinearLayout ly_toast;
    @BindView(R.id.dbDX)
    TextView tv_cam_des;
    @BindView(R.id.dAPK)
    AlreadyDownView tv_already_down;
    @BindView(R.id.dGil)
    View progress_adjustment;
    @BindView(R.id.dNTq)
    RelativeLayout rl_recommend;
    @BindView(R.id.dNHY)
    IconImageView ivScreenLock;
    @BindView(R.id.dFPE)
    Button btn_retry;
    //endregion

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dBPQ:
            case R.id.dFwe:
            case R.id.dFuw:
            case R.id.dFup:
            case R.id.dEzU:
            case R.id.doib:
                onBackPressed();
                break;
            case R.id.dbsG:
                //设置出现操作菜单
                controllerTimer();
                setSubTitleLocation(0);
                sendPoint(11);
                if (total_len != 0) {
                    control_progress_bar2.setVisibility(View.VISIBLE);
                    subtitleSetting();
                }
                break;
            case R.id.dCuK:
                if (isScreenLockStatus) {
                    showScreenControl();
                    return;
                }

                if (ClickGuard.isDoubleClick(500)) {
                    //播放按钮
                    if (isPlaying()) {
                        isClickPlayPause = true;
                        onVideoPlayPause();
                    } else {
                        onVideoPlayStart();
                    }
                } else {
                    showControl();
                }

                break;
            case R.id.dqSC:
                //播放按钮
                isCanChangeLayoutHit = 0;
                onVideoPlayStart();
                nn_play.setVisibility(View.GONE);
                MyAnimationUtils.animateHeight(ll_container, hitPlayHeight, rl_playerview_container_layoutParams.height, null);

                break;
            case R.id.dFPE:
                btn_retry.setVisibility(View.GONE);
                playUrlType = 0;
                process = 2;
                selectPosition = 0;
                if (movieHomeBean != null) {
                    ParsingControl(movie_id, 0);
                } else {
                    loadData(movie_id);
                }
                break;
            case R.id.dJfQ:
                if (player != null) {
                    click_playing_Type = 0;
                    onVideoPlayStart();
                    closeNativeAd();
                }
                break;
            case R.id.dKoT:
            case R.id.diQy:
            case R.id.dkcP:
                if (player != null) {
                    if (isPlaying()) {
                        //当前为播放状态
                        click_playing_Type = 1;
                        isClickPlayPause = true;
                        onVideoPlayPause();
                    } else {
                        click_playing_Type = 0;
                        onVideoPlayStart();
                    }
                }
                break;
            case R.id.dayS:
                //快进
                controllerTimer();
                progressAdjustment(1, 10);
                break;
            case R.id.dmwZ:
                //快退
                controllerTimer();
                progressAdjustment(2, -10);
                break;
            case R.id.dEqW:
                controllerTimer();
                showCastDialog();
                sendPointDLAN(1);
                break;
            case R.id.dGAo:
                controllerTimer();
                showCastDialog();
                sendPointDLAN(2);
                break;
            case R.id.dLrS:
                controllerTimer();
                sendPoint(67);
                showDlDialog();
                break;
            case R.id.dkeu:
                //分享
                controllerTimer();
                goShare(8);
                break;
            case R.id.dASV:
                //截屏
                EventReporter.logSimpleText("12");
                goScreenshot();
                break;
            case R.id.dLaz:
                iv_banner_close.setVisibility(View.GONE);
                closeNativeAd3();
                break;
            case R.id.dorp:
                ly_toast.setVisibility(View.GONE);
                ActivityLauncher.openCategoryPage(context, mSource);
                break;
            case R.id.dgkC:
                ic_remind_server.setVisibility(View.GONE);
                EventReporter.reportIntPair2(2, 3);
                break;
            case R.id.dcgh:
                if (NotificationHelper.areNotificationsEnabled(this)) {
                    subHDRescue();
                } else {
                    showNoticeDialog();
                }
                break;
            case R.id.dfne:
                EventReporter.reportIntPair2(2, 8);
                ic_remind_server2.setVisibility(View.GONE);
                break;
            case R.id.ddWo:
                PageContainerActivity.startActivity(context, 5);
                EventReporter.reportIntPair2(1, 3);
                break;
            case R.id.dbvy:
                sendPoint(5);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                saveHistoryTime();
                break;
            case R.id.dHuS:
            case R.id.dLQC:  //切换清晰度
                showMovieClaritySwitchDialog();
                EventReporter.reportCountedEvent(movie_id, title, mSource, 75, "", "", 1, 0, "");
                break;
            case R.id.dFXE:
                //评论
                if (UserManager.isLoggedIn()) {
                    fl_comment_btn.performClick();
                } else {
                    showLoginDialog("18", 0);
                }
                break;
            case R.id.dlsl:
                //跳转无广告
                showNativeAdRemoveView();
                break;
            case R.id.dHEa:
                sendPoint(65);
                PageContainerActivity.startActivity(context, 12);
                break;
            case R.id.dkXB:
                sendPoint(32);
                PageContainerActivity.startActivity(context, 12);
                break;
            case R.id.dAYw:
                showXSpeedDialog();
                sendPoint(96);
                break;
            case R.id.dHwJ:
                if (!isPIPMode) {
                    isClickPip = true;
                }

                controllerTimer();
                EventReporter.reportCountedEvent(movie_id, title, mSource, 31, "", "", 1, 0, "");
                enterPicInPic("1");
                break;
            case R.id.dNHY:
                controllerTimer();
                if (isScreenLockStatus) {
                    isScreenLockStatus = false;
                    ivScreenLock.setMyImageDrawable(244);
                    rl_control.setVisibility(View.VISIBLE);
                    setSubTitleLocation(1);
                    ly_VG.setVideoGestureListener(this);
                    ly_VG.setVideoLockGestureListener(null);
                    showHideLandRemoveAdIv(true);
                } else {
                    isScreenLockStatus = true;
                    ivScreenLock.setMyImageDrawable(235);
                    rl_control.setVisibility(View.GONE);
                    setSubTitleLocation(0);
                    ly_VG.setVideoGestureListener(null);
                    ly_VG.setVideoLockGestureListener(this);
                    showHideLandRemoveAdIv(false);
                }
                break;
            case R.id.dfHr:
                saveFav(7);
                break;
            case R.id.dNTq:
                sendPoint(38);
                rl_control.setVisibility(View.GONE);
                setSubTitleLocation(0);
                onVideoPlayPause();
                ItemListPopup popup = new ItemListPopup(this, movieDetail, movie_id);
                popup.showPopup(new ItemListPopup.OnPopupActionListener() {
                    @Override
                    public void onPlay() {
                        sendPoint(39);
                    }

                    @Override
                    public void onShare() {
                        sendPoint(40);
                    }

                    @Override
                    public void onDismiss2() {
                        if (player != null && AppContext.isActivityActive(MoviePlayerActivity.this)) {
                            if (!isClickPlayPause) {
                                onVideoPlayStart();
                            }
                        }
                    }

                });
                break;
            case R.id.dfug:
                startP_And_D();
                break;
            case R.id.dNmu:
                //订阅
                com.android.billingclient.api.r product = BillingManager.getInstance().getCurrentSubscription();
                if (product != null) {
                    String productId = product.l().get(0);
                    String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + productId + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPackageName();
                    WebViewActivity.startActivity(this, url);
                }
                break;
        }
    }

    int isCanChangeLayoutHit = 0;

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        try {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

                ori_type = "2";

                showHideLandRemoveAdIv(true);
                ivScreenLock.setVisibility(View.VISIBLE);
                tv_h_current_text.setVisibility(View.VISIBLE);
                fl_h_c.setVisibility(View.VISIBLE);
                iv_show_comment.setVisibility(View.VISIBLE);
                tv_title2.setVisibility(View.VISIBLE);
                view_line.setVisibility(View.GONE);
                ly_screen_da.setVisibility(View.GONE);
                iv_back.setVisibility(View.GONE);
                iv_pip.setVisibility(View.GONE);
                iv_back2.setVisibility(View.VISIBLE);
                tv_x_speed.setVisibility(View.VISIBLE);
                iv_jieping.setVisibility(View.VISIBLE);

                if (movieDetail != null) {
                    rl_recommend.setVisibility(View.VISIBLE);
                }

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!AppConfig.getInstance().isVip()) {
                            tv_paomadeng.setVisibility(View.VISIBLE);
                            tv_paomadeng.setContent(AppConfig.getInstance().marqueeText);
                        }
                    }
                }, 60000);

                LinearLayout.LayoutParams rl_playerview_container_layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                rl_playerview_container.setLayoutParams(rl_playerview_container_layoutParams);
                ll_container.setLayoutParams(rl_playerview_container_layoutParams);

                view_progress_bar.setVisibility(View.GONE);
                view_progress_bar_multi_line.setVisibility(View.VISIBLE);
                view_progress_bar_multi_line.setLayoutParams(rlParamsLand_view_progress_bar_multi_line);
                setSubTitleLocation(1);
                setSubTitleLocation2();
                progress_adjustment.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams params = rl_banner_all.getLayoutParams();
                params.width = getMyWindowWidth() / 2;
                rl_banner_all.setLayoutParams(params);
                rl_banner_all.setVisibility(View.VISIBLE);

                tv_subtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);

                goneSystemUi();

                hideControl();

                if (!AppConfig.getInstance().isVip() && isExistHdResources && videoClarityState == 1) {

                    if (!isHdShow) {
                        startHDAnimator();
                    }

                } else {
                    setClarityLandTv(videoClarityState);
                }

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_already_down.getLayoutParams();
                layoutParams.bottomMargin = layoutParams.bottomMargin + 60;
                tv_already_down.setLayoutParams(layoutParams);


                LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) tv_cam_des.getLayoutParams();
                layoutParams1.bottomMargin = layoutParams1.bottomMargin + 60;
                tv_cam_des.setLayoutParams(layoutParams1);

                sentPointCommentLen();
                hideLikeGuideView();
                AdManager.getInstance().onLandscape();

            } else {
                BlankActivity.start(context);
                visibleSystemUi();
                iv_show_comment.setVisibility(View.GONE);

                if (alTextbutton != 0) {
                    LinearLayout.LayoutParams layoutParams_1 = (LinearLayout.LayoutParams) tv_already_down.getLayoutParams();
                    layoutParams_1.bottomMargin = alTextbutton;
                    tv_already_down.setLayoutParams(layoutParams_1);
                }

                if (camTextbutton != 0) {
                    LinearLayout.LayoutParams layoutParams_1 = (LinearLayout.LayoutParams) tv_cam_des.getLayoutParams();
                    layoutParams_1.bottomMargin = camTextbutton;
                    tv_cam_des.setLayoutParams(layoutParams_1);
                }

                if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
                    iv_pip.setVisibility(View.VISIBLE);
                }
                ori_type = "1";

                showHideLandRemoveAdIv(false);
                ivScreenLock.setVisibility(View.GONE);
                tv_x_speed.setVisibility(View.GONE);

                rl_recommend.setVisibility(View.GONE);
                tv_paomadeng.setVisibility(View.GONE);
                tv_paomadeng.stopRoll();
                isScreenLockStatus = false;
                ivScreenLock.setMyImageDrawable(244);
                tv_title2.setVisibility(View.GONE);
                view_line.setVisibility(View.VISIBLE);
                ly_screen_da.setVisibility(View.VISIBLE);

                iv_back.setVisibility(View.VISIBLE);
                iv_back2.setVisibility(View.INVISIBLE);

                iv_jieping.setVisibility(View.GONE);

                LinearLayout.LayoutParams rl_playerview_container_layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        this.rl_playerview_container_layoutParams.height);
                ll_container.setLayoutParams(rl_playerview_container_layoutParams);
                rl_playerview_container.setLayoutParams(rl_playerview_container_layoutParams);

                view_progress_bar_multi_line.setVisibility(View.GONE);
                view_progress_bar.setVisibility(View.VISIBLE);
                view_progress_bar.setLayoutParams(rlParamsPor_view_progress_bar);
                setSubTitleLocation(1);
                setSubTitleLocation2();
                progress_adjustment.setVisibility(View.GONE);
                closeNativeAd3();
                closeNativeAd();
                tv_subtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                showLikeGuideFragment();
                AdManager.getInstance().onPortrait();
            }

        } catch (Exception e) {
        }
    }
}
