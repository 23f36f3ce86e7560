package com.ralririx.ralririx.ui.activity;

import android.content.res.Configuration;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import com.android.player.VideoPlayer;
import com.ralririx.ralririx.R;
import com.ralririx.ralririx.biz.ads.config.AppConfig;
import com.ralririx.ralririx.biz.ads.manager.ActivityStackManager;
import com.ralririx.ralririx.biz.ads.manager.AdManager;
import com.ralririx.ralririx.biz.ads.manager.AdRewardManager;
import com.ralririx.ralririx.api.ApiCallback;
import com.ralririx.ralririx.api.ApiRequests;
import com.ralririx.ralririx.biz.common.JsonParser;
import com.ralririx.ralririx.biz.common.TaskExecutor;
import com.ralririx.ralririx.biz.session.LoginState;
import com.ralririx.ralririx.base.BaseActivity;
import com.ralririx.ralririx.data.bean.BoardConfig;
import com.ralririx.ralririx.data.bean.MovieHomeBean;
import com.ralririx.ralririx.data.bean.PlayProgressBean;
import com.ralririx.ralririx.dservice.mservice.MovieDataManager;
import com.ralririx.ralririx.ui.dialogs.SubtitleDialog;
import com.ralririx.ralririx.ui.fragment.MovieBoardTabsFragment;
import com.ralririx.ralririx.ui.fragment.MovieCommentFragment;
import com.ralririx.ralririx.ui.fragment.MovieDetailFragment2;
import com.ralririx.ralririx.ui.widget.AlreadyDownView;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.ralririx.ralririx.util.AppContext;
import com.ralririx.ralririx.util.EncodedStrings;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.NetworkStatus;
import com.ralririx.ralririx.util.PreferenceUtils;
import com.ralririx.ralririx.util.SpanUtils;
import com.ralririx.ralririx.util.StringDecoder;
import com.ralririx.ralririx.view.videogesture.VideoGestureLayout;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.gms.cast.framework.CastSession;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Player screen. It listens to ExoPlayer, the seek bar, clicks, gestures and analytics, and keeps
 * the state for ads, subtitles, clarity labels, the comment count and saved play progress.
 */
public class MoviePlayerActivity extends BaseActivity implements Player.Listener, SeekBar.OnSeekBarChangeListener, View.OnClickListener, VideoGestureLayout.VideoGestureListener, VideoGestureLayout.VideoLockGestureListener, AnalyticsListener {
    SubtitleDialog movieSubtitleDialog;

    /**
     * Used as the resume position only when history sync is on and the user is logged out. It is
     * seeked to only if greater than 0.
     */
    private int tempPlayProgress = 0;
    private VideoPlayer player;
    @BindView(R.id.dCjk)
    FrameLayout f_detail_container;
    private MovieCommentFragment movieHCommentFragment;
    private MovieDetailFragment2 detailFragment;
    @BindView(R.id.dEUP)
    LinearLayout control_progress_bar2;
    @BindView(R.id.dgew)
    FrameLayout fl_container_board;
    @BindView(R.id.dLaz)
    ImageView iv_banner_close;
    @BindView(R.id.dLab)
    LinearLayout ll_adcontainer;
    @BindView(R.id.dMcC)
    LinearLayout rl_native_all;
    @BindView(R.id.dMpO)
    IconImageView iv_vipPlayer_bg;
    private String mBoardName;
    private String mBoardId2 = "";
    @BindView(R.id.dIun)
    TextView tv_progress_message2;
    @BindView(R.id.dEOT)
    TextView tv_subtitle;
    @BindView(R.id.dLQC)
    TextView tv_hd_sd;
    @BindView(R.id.dHuS)
    IconImageView iv_hd_dialog;
    @BindView(R.id.dHfh)
    ImageView iv_hd_sd_red_dot;
    @BindView(R.id.dlsl)
    ImageView iv_native_close;
    @BindView(R.id.dNHY)
    IconImageView ivScreenLock;
    @BindView(R.id.diwb)
    TextView tv_h_comment_count;
    @BindView(R.id.dHGx)
    TextView tv_comment_count;
    @BindView(R.id.dAcR)
    RelativeLayout rl_chromecast_cover;
    @BindView(R.id.dhLO)
    RelativeLayout rl_control;
    @BindView(R.id.dAPK)
    AlreadyDownView tv_already_down;
    @BindView(R.id.dbDX)
    TextView tv_cam_des;
    @BindView(R.id.dNzt)
    TextView tv_price_only;
    @BindView(R.id.dAYw)
    TextView tv_x_speed;
    @BindView(R.id.dBPQ)
    View view_cover;
    @BindView(R.id.dCcj)
    View view_progress_bar;

    /**
     * Only "1" and "2" pick margins in the subtitle layout methods. Any other value leaves the
     * existing margins unchanged.
     */
    private String ori_type = "1";
    private List<com.avery.subtitle.i.c> mSubtitles = new ArrayList<>();
    /**
     * Holds the last applied speed other than 3, so a speed of 3 never replaces it.
     */
    private float mPlaySpeed = 1f;
    private boolean isPIPMode;

    boolean isShowAlreadyText = false;
    private int alTextbutton = 0;
    private int camTextbutton = 0;
    private String movie_id;
    private MovieHomeBean movieHomeBean;

    private int mSource = 0;
    String title = "";
    private String mBoardId1 = "";
    boolean cc_switch = true;
    private CastSession mCastSession;
    private com.avery.subtitle.b mSubtitleEngine = new com.avery.subtitle.b();
    private String subtitlePath;
    private boolean loadSubtitleStatus;
    private long currentTime;
    private boolean isiVideoAdShowing = true;
    private boolean banner3Loaded = false;
    private boolean banner3Showed = false;
    boolean isOkBannnerNative = false;

    private boolean isSetHistory;

    private boolean isSeekBarTo;

    /**
     * While this is 0, the subtitle dialog is given position 0 instead of the player position.
     */
    private long total_len = 0;

    private int if_first = 0; // 0 initial, 1 no saved progress, 2 resumed from saved progress

    /**
     * When this is 1, showColView checks the error code and the cast URL before the usual
     * cast-session check.
     */
    private long is_local = 0;

    /**
     * Kept as decimal integer text because setCommentCount parses it and adds to it.
     */
    private String commentCount = "0";

    private String chromecastCDNOrToUrl = "";

    private boolean isExistHdResources = false;
    private boolean isExistSdResources = false;

    private void showAD(LinearLayout ll_adcontainer) {
        AdManager.getInstance().showBanner(ll_adcontainer, this, adlistener1);
    }

    /**
     * Shown only in landscape and only for non-VIP users. If the native banner flag is already
     * set, the ad is refreshed as well.
     */
    private void showAD2(RelativeLayout rl_adcontainer) {
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE)
            return;
        if (AppConfig.getInstance().isVip()) {
            return;
        }
        iv_native_close.setVisibility(View.VISIBLE);
        rl_native_all.setVisibility(View.VISIBLE);
        AdManager.getInstance().showNativeBanner(rl_adcontainer, this, adlistener2);
        if (isOkBannnerNative) {
            AdManager.getInstance().refreshNative();
        }
    }

    private void showAD3() {
        if (AppConfig.getInstance().isVip()) {
            return;
        }

        // Set before the check below, so the close button appears here only if banner3Loaded is
        // already true and the button is still gone.
        banner3Showed = true;
        AdManager.getInstance().showPlayerBanner(ll_adcontainer, this, adlistener3);
        if (banner3Showed && banner3Loaded && iv_banner_close.getVisibility() == View.GONE) {
            iv_banner_close.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Skipped for VIP users or when the stored preference flag is true. With f_3 == 1, playback is
     * paused before the ad shows. If no ad is loaded, this call only starts a load and shows
     * nothing.
     */
    private void showAdRewarded() {
        if (AppConfig.getInstance().isVip()) {
            return;
        }
        if (PreferenceUtils.getBoolean2(AppContext.getApp(), EncodedStrings.encodedText82, false)) {
            return;
        }
        if (AppConfig.getInstance().f_3 == 1) {
            if (ActivityStackManager.getInstance().isLoaded(MoviePlayerActivity.this)) {
                isiVideoAdShowing = false;
                onVideoPlayPause();
                ActivityStackManager.getInstance().show(MoviePlayerActivity.this);
                EventReporter.reportCategory(6);
            } else {
                ActivityStackManager.getInstance().load(MoviePlayerActivity.this);
            }

        } else {
            AdRewardManager.getInstance().show(AppContext.getApp(), null);
        }
    }

    // type is added to the current count
    private void setCommentCount(int type) {
        // Example: "5" with type -1 gives "4". An empty count becomes "1" whatever type is. A
        // non-numeric count makes parseInt throw.
        if (!TextUtils.isEmpty(commentCount)) {
            int i = Integer.parseInt(commentCount);
            commentCount = i + type + "";
        } else {
            commentCount = "1";
        }

        tv_comment_count.setText(commentCount);
        tv_h_comment_count.setText(commentCount);

        // The fragment may not exist yet. When it does, its label is kept equal to the two labels
        // above.
        if (null != movieHCommentFragment) {
            movieHCommentFragment.tv_comment_count.setText(commentCount);
        }
    }

    private boolean isClickHdBt = false;
    private boolean isClickHdBubble = false;

    private void setClarityLandTv(int clarity) {
        // Label visibility is only adjusted in landscape with a non-zero clarity. The label is
        // shown only when both HD and SD resources exist.
        if (0 != clarity && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (isExistHdResources && isExistSdResources) {
                tv_hd_sd.setVisibility(View.VISIBLE);
            }
            if (isClickHdBt) {
                iv_hd_sd_red_dot.setVisibility(View.GONE);
                hideHdBubble();
            } else {
                if (isExistHdResources && !isExistSdResources) {
                    // With only HD available and the button not clicked, this return also skips
                    // setting the label text in the switch below.
                    return;
                }
                if (isClickHdBubble && !AppConfig.getInstance().isVip()) {
                    iv_hd_sd_red_dot.setVisibility(View.VISIBLE);
                }
            }

        }
        switch (clarity) {
            case 1:
                tv_hd_sd.setText(StringDecoder.getInstance().getString(987));
                break;
            case 2:
                tv_hd_sd.setText(StringDecoder.getInstance().getString(984));
                break;
            case 3:
                tv_hd_sd.setText(StringDecoder.getInstance().getString(983));
                break;
            // Any clarity other than 1, 2 or 3, including 0, hides both the label and the dialog
            // icon.
            default:
                tv_hd_sd.setVisibility(View.GONE);
                iv_hd_dialog.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * Does nothing while player is null. Example: 1.5f shows "1.5X". The player always gets the
     * new speed, with pitch 1.
     */
    private void setPlaySpeed(float mPlaySpeed) {
        if (player != null) {
            tv_x_speed.setText(mPlaySpeed + "X");
            if (3 != mPlaySpeed) {
                this.mPlaySpeed = mPlaySpeed;
            }
            PlaybackParameters playbackParameters = new PlaybackParameters(mPlaySpeed, 1);
            player.getExoPlayer().setPlaybackParameters(playbackParameters);
        }
    }

    /**
     * player must be non-null, because its ExoPlayer is read without a check.
     */
    private void setSubtitle(boolean showSetting) {
        mSubtitleEngine.b(player.getExoPlayer());
        mSubtitleEngine.setSubtitlePath(subtitlePath);
        mSubtitleEngine.setOnSubtitlePreparedListener(new com.avery.subtitle.c.b() {
            @Override
            public void a(@Nullable List<com.avery.subtitle.i.c> list) {
                mSubtitleEngine.start();
                // The previous subtitle list is replaced, not merged.
                mSubtitles.clear();
                mSubtitles.addAll(list);
                loadSubtitleStatus = true;
                if (movieSubtitleDialog != null) {
                    // Example: player position 12000 plus currentTime 3000 sends 15000 to the
                    // dialog.
                    long position = player != null && total_len != 0
                            ? player.getCurrentPosition() + currentTime : 0;
                    movieSubtitleDialog.updateSubtitles(mSubtitles, position);
                }
                mSubtitleEngine.v(currentTime);
            }
        });
        mSubtitleEngine.setOnSubtitleChangeListener(new com.avery.subtitle.c.a() {
            @Override
            public void c(@Nullable com.avery.subtitle.i.c subtitle) {
                // With captions off or in picture-in-picture, the label is left exactly as it was.
                if (cc_switch && !isPIPMode) {
                    if (subtitle != null && !TextUtils.isEmpty(subtitle.f)) {
                        tv_subtitle.setVisibility(View.VISIBLE);
                        tv_subtitle.setText(subtitle.f);
                    } else {
                        tv_subtitle.setVisibility(View.GONE);
                        tv_subtitle.setText("");
                    }
                }
                System.out.println();
            }
        });
        // Settings open only after the engine and both listeners are set up.
        if (showSetting) {
            subtitleSetting();
        }
    }

    private void showColView(int errorCode) {
        // For local playback, error code 0 leaves the view unchanged. Codes 1 and 2 switch to the
        // normal view only when a cast URL is set, and code 2 also toggles the controls. In every
        // other case the code falls through to the cast-session check.
        if (is_local == 1) {
            if (errorCode == 0) return;
            if (errorCode == 1) {
                if (!TextUtils.isEmpty(chromecastCDNOrToUrl)) {
                    showNormalColView();
                    return;
                }
            } else if (errorCode == 2) {
                if (!TextUtils.isEmpty(chromecastCDNOrToUrl)) {
                    showNormalColView();
                    showControl();
                    return;
                }
            }

        }
        if (null != mCastSession && mCastSession.isConnected()) {
            showChromeCastColView();
        } else {
            showNormalColView();
        }
    }

    private void showBoardData() {
        EventReporter.reportDownloadEventWithSuffix(movie_id, title, mSource, 41, "", "", 1, 0, "", "1", mBoardName, mBoardId2);
        control_progress_bar2.setVisibility(View.VISIBLE);
        view_cover.setVisibility(View.VISIBLE);
        fl_container_board.setVisibility(View.VISIBLE);

        // The progress bar stays visible if the response has no conf list. It is hidden on
        // failure, or on the first loop pass below, so an empty list also leaves it showing.
        ApiRequests.submitOptionalFlag(mBoardId1, mBoardId2, true, new ApiCallback() {
            @Override
            public void onSuccess(int requestId, String response) {

                BoardConfig boardConfig = JsonParser.fromJson(response, BoardConfig.class);
                if (null == boardConfig || null == boardConfig.getConf()) {
                    return;
                }
                for (BoardConfig.ConfBean confBean : boardConfig.getConf()) {
                    control_progress_bar2.setVisibility(View.GONE);
                    // Only the first conf entry whose id matches mBoardId1 installs the tabs
                    // fragment.
                    if (TextUtils.equals(mBoardId1, confBean.getId())) {
                        FragmentManager fm = getSupportFragmentManager();
                        FragmentTransaction transaction = fm.beginTransaction();
                        MovieBoardTabsFragment boardTabsFragment = MovieBoardTabsFragment.newInstance(movie_id, title, mSource, 1, mBoardId1, mBoardId2, boardConfig.getData(), confBean.getSub());
                        transaction.replace(R.id.dgew, boardTabsFragment);
                        transaction.commit();
                        break;
                    }
                }
            }

            @Override
            public void onFailed(int requestId, String errorMsg) {
                control_progress_bar2.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The first character is taken as the currency unit and the rest as a yearly amount. Example:
     * "$36.50" gives 36.5 / 365 = 0.10, shown as "$0.10". On success the view's visibility is left
     * unchanged. An unparseable price hides it.
     */
    private void setPrice(String price) {
        if (TextUtils.isEmpty(price)) {
            tv_price_only.setVisibility(View.GONE);
            return;
        }
        try {
            String unit = price.substring(0, 1);
            String substring = price.substring(1, price.length());
            float daysPrice = Float.valueOf(substring) / 365f;
            String mPrice = new DecimalFormat("##0.00").format(daysPrice);
            tv_price_only.setText(String.format(StringDecoder.getInstance().getString(783), unit + mPrice));
        } catch (Exception e) {
            tv_price_only.setVisibility(View.GONE);
            System.out.println();
        }
    }

    /**
     * Top margin is 5dp for ori_type "1" and 50dp for "2".
     */
    private void setSubTitleLocation2() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tv_progress_message2.getLayoutParams();
        if (TextUtils.equals("1", ori_type)) {
            layoutParams.setMargins(0, AppContext.dpToPx(this, 5), 0, 0);
        } else if (TextUtils.equals("2", ori_type)) {
            layoutParams.setMargins(0, AppContext.dpToPx(this, 50), 0, 0);
        }
        tv_progress_message2.setLayoutParams(layoutParams);
    }

    /**
     * Type 0 is used when the controls hide (10dp bottom). Type 1 is used when they show (45dp or
     * 75dp, depending on ori_type).
     */
    private void setSubTitleLocation(int type) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tv_subtitle.getLayoutParams();
        if (type == 0) {
            layoutParams.setMargins(0, 0, 0, AppContext.dpToPx(this, 10));
        } else if (type == 1) {
            if (TextUtils.equals("1", ori_type)) {
                layoutParams.setMargins(0, 0, 0, AppContext.dpToPx(this, 45));
            } else if (TextUtils.equals("2", ori_type)) {
                layoutParams.setMargins(0, 0, 0, AppContext.dpToPx(this, 75));
            }
        }
        tv_subtitle.setLayoutParams(layoutParams);
    }

    private void showAlreadyText(boolean isExpired) {
        isShowAlreadyText = true;
        tv_already_down.setVisibility(View.VISIBLE);
        // The original bottom margin is recorded on the first call only. The parent must be a
        // LinearLayout for this cast to succeed.
        if (alTextbutton == 0) {
            alTextbutton = ((LinearLayout.LayoutParams) tv_already_down.getLayoutParams()).bottomMargin;
        }
        if (isExpired) {
            tv_already_down.start(StringDecoder.getInstance().getString(772));
        } else {
            tv_already_down.start(StringDecoder.getInstance().getString(191));
        }
        tv_already_down.setOnTypeViewListener(new AlreadyDownView.OnTypeViewListener() {
            @Override
            public void onTypeFinished() {
                // Hidden 3000 ms after typing ends. The Handler binds to the calling thread's
                // Looper, so this must run on the main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (tv_already_down != null)
                            tv_already_down.setVisibility(View.GONE);
                    }
                }, 3000);
            }
        });
    }

    private void showCAMText() {
        tv_cam_des.setVisibility(View.VISIBLE);
        if (camTextbutton == 0) {
            camTextbutton = ((LinearLayout.LayoutParams) tv_cam_des.getLayoutParams()).bottomMargin;
        }
        tv_cam_des.setText(SpanUtils.highlight(getResources().getColor(R.color.ajm), StringDecoder.getInstance().getString(1069), StringDecoder.getInstance().getString(1049)));
        // Hidden 5000 ms after being shown. The null check covers a view that is gone by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tv_cam_des != null)
                    tv_cam_des.setVisibility(View.GONE);
            }
        }, 5000);


    }

    /**
     * Runs at most once, guarded by isSetHistory. The saved record is used when sync is off or the
     * user is logged in; tempPlayProgress is used when sync is on and the user is logged out.
     * if_first becomes 2 for any positive progress, even when player is null and no seek happens.
     */
    private void setHistoryProgress(PlayInfo playInfo) {
        if (AppConfig.getInstance().isHistorySync()) {
            if (LoginState.isLoggedIn()) {
                if (!isSetHistory) {
                    PlayProgressBean report = MovieDataManager.getInstance().findPlayRecord(playInfo.movieId);
                    if (report != null && report.playProgress > 0) {
                        if (player != null) {
                            // Set before seekTo, so the flag is already true when the seek is
                            // issued.
                            isSeekBarTo = true;
                            player.seekTo(report.playProgress);
                        }
                        if_first = 2;

                    } else {

                        if_first = 1;
                    }
                    isSetHistory = true;
                }
            } else {
                if (!isSetHistory) {
                    if (tempPlayProgress > 0) {
                        if (player != null) {
                            isSeekBarTo = true;
                            player.seekTo(tempPlayProgress);
                        }
                        if_first = 2;


                    } else {

                        if_first = 1;
                    }
                    isSetHistory = true;
                }
            }
        } else {
            if (!isSetHistory) {
                PlayProgressBean report = MovieDataManager.getInstance().findPlayRecord(playInfo.movieId);
                if (report != null && report.playProgress > 0) {
                    if (player != null) {
                        isSeekBarTo = true;
                        player.seekTo(report.playProgress);
                    }
                    if_first = 2;
                } else {
                    if_first = 1;
                }
                isSetHistory = true;
            }

        }

    }

    private void setHistory() {
        // Runs off the main thread. movieHomeBean and its data must be non-null.
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                PlayProgressBean report = new PlayProgressBean();
                report.movieId = movie_id;
                report.postUrl = movieHomeBean.data.cover;
                report.title = movieHomeBean.data.title;
                report.rate = movieHomeBean.data.rate;
                report.quality = movieHomeBean.data.quality;
                report.videofrom = 0;
                PlayProgressBean movieHistoryBean = MovieDataManager.getInstance().findPlayRecord(movie_id);
                // Carries over the stored totalPlayProgress so saving this record does not reset
                // it.
                if (null != movieHistoryBean) {
                    report.totalPlayProgress = movieHistoryBean.totalPlayProgress;
                }
                MovieDataManager.getInstance().savePlayProgress(report, false, false);
            }
        });
    }

    private void showCastDialog() {
        gotoDLAN();
    }

    private void showChromeCastColView() {
        rl_chromecast_cover.setVisibility(View.VISIBLE);
        view_progress_bar.setVisibility(View.GONE);
        iv_vipPlayer_bg.setVisibility(View.GONE);
        // Local playback is paused while the cast cover is shown.
        onVideoPlayPause();
    }

    private void setUnLikeCancleLike() {
        // State is loaded first so the isUnliked and isLiked checks below read current values.
        NetworkStatus.loadLikeState(movie_id);
        if (!NetworkStatus.isUnliked(movie_id)) {
            setUnLikeData(1, movie_id);
        } else {
            setUnLikeData(2, movie_id);
        }
        // If the movie is liked, setLikeData gets 2 along with the unlike change.
        if (NetworkStatus.isLiked(movie_id)) {
            setLikeData(2, movie_id);
        }
    }

    private void setLikeCancleUnLike() {
        // State is loaded first so the isLiked and isUnliked checks below read current values.
        NetworkStatus.loadLikeState(movie_id);
        if (!NetworkStatus.isLiked(movie_id)) {
            setLikeData(1, movie_id);
        } else {
            setLikeData(2, movie_id);
        }
        // If the movie is unliked, setUnLikeData gets 2 along with the like change.
        if (NetworkStatus.isUnliked(movie_id)) {
            setUnLikeData(2, movie_id);
        }
    }

    /**
     * Toggles the controls. The lock icon, the remove-ad icon and the HD bubble follow them only
     * in landscape. The timer starts only when the controls are shown.
     */
    private void showControl() {
        if (rl_control.getVisibility() == View.VISIBLE) {
            rl_control.setVisibility(View.GONE);
            setSubTitleLocation(0);
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                ivScreenLock.setVisibility(View.GONE);
                showHideLandRemoveAdIv(false);
                hideHdBubble();
            }
        } else {
            changeCurrentCommentTxt();
            setSubTitleLocation(1);
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                ivScreenLock.setVisibility(View.VISIBLE);
                showHideLandRemoveAdIv(true);
                showHdBubble();
            }
            rl_control.setVisibility(View.VISIBLE);
            controllerTimer();

        }
    }

    private class PlayInfo {
        private String backupUrl;
        private int errorCode;
        private String movieId;

    }

    /**
     * The fragment is created only once, so movieHomeBean is ignored on later calls, which only
     * reshow the container. commitAllowingStateLoss avoids a throw after state is saved, and any
     * exception here is swallowed.
     */
    private void showDetailPage(MovieHomeBean movieHomeBean) {
        try {

            if (null == detailFragment) {
                detailFragment = MovieDetailFragment2.newInstance(movieHomeBean);
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.replace(R.id.dCjk, detailFragment);
                transaction.commitAllowingStateLoss();
            }
            if (null != f_detail_container) {

                view_cover.setVisibility(View.VISIBLE);
                f_detail_container.setVisibility(View.VISIBLE);

            }
        } catch (Exception e) {
        }

    }

}
