package com.ralririx.ralririx.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import com.android.player.VideoPlayer;
import com.ralririx.ralririx.R;
import com.ralririx.ralririx.biz.core.config.AppConfig;
import com.ralririx.ralririx.biz.core.manager.ActivityStackManager;
import com.ralririx.ralririx.biz.core.manager.AdRewardManager;
import com.ralririx.ralririx.base.App;
import com.ralririx.ralririx.base.BaseActivity;
import com.ralririx.ralririx.dservice.mservice.MovieDataManager;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.ralririx.ralririx.util.AppContext;
import com.ralririx.ralririx.util.AudioFocusHelper;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.EventTracker;
import com.ralririx.ralririx.util.HandlerUtil;
import com.ralririx.ralririx.util.PrefKeys;
import com.ralririx.ralririx.util.RxBus;
import com.ralririx.ralririx.util.ScreenUtil2;
import com.ralririx.ralririx.util.SharedPrefs;
import com.ralririx.ralririx.util.StringDecoder;
import com.ralririx.ralririx.util.TimeFormatter;
import com.ralririx.ralririx.view.videogesture.BrightnessHelper;
import com.ralririx.ralririx.view.videogesture.GestureIndicatorView;
import com.ralririx.ralririx.view.videogesture.VideoGestureLayout;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.gms.cast.framework.media.widget.MiniControllerFragment;

import io.reactivex.w;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class MoviePlayerActivity extends BaseActivity implements Player.Listener, SeekBar.OnSeekBarChangeListener, View.OnClickListener,
        VideoGestureLayout.VideoGestureListener, VideoGestureLayout.VideoLockGestureListener, AnalyticsListener {
    LinearLayout ll_ad_view;

    @BindView(R.id.rl_control)
    RelativeLayout rl_control;

    @BindView(R.id.scl)
    GestureIndicatorView scl;

    @BindView(R.id.progress_seek_bar)
    SeekBar progressSeekBar;
    @BindView(R.id.progress_seek_bar_pip)
    SeekBar progressSeekBarPip;
    @BindView(R.id.progress_current_time)
    TextView progressCurrentTime;
    @BindView(R.id.end_time)
    TextView end_time;

    @BindView(R.id.tv_playing_speed)
    TextView tv_playing_speed;
    @BindView(R.id.progress_seek_bar_land)
    SeekBar progressSeekBarLand;
    @BindView(R.id.end_time_land)
    TextView end_time_land;

    @BindView(R.id.iv_screen_lock)
    IconImageView ivScreenLock;
    @BindView(R.id.iv_vip_player_bg)
    IconImageView iv_vipPlayer_bg;

    @BindView(R.id.btn_retry)
    Button btn_retry;
    @BindView(R.id.control_progress_bar)
    ProgressBar control_progress_bar;
    @BindView(R.id.player_mask)
    View player_mask;
    @BindView(R.id.tv_progress_message)
    TextView tv_progress_message;
    @BindView(R.id.tv_progress_message2)
    TextView tv_progress_message2;

    private BrightnessHelper mBrightnessHelper;
    private AudioManager mAudioManager;

    private WindowManager.LayoutParams mLayoutParams;
    private String movie_id;
    private int mSource;
    private String for_movielist_id;
    private String martist;
    private String mtitle;
    private boolean shareDialogFlag;
    private boolean fromPip = false;
    private String pipPlayUrl;
    private long showFirstOpenTime;
    private io.reactivex.disposables.Disposable disposable;
    private int click_playing_Type = 0;
    private boolean isClickPlayPause = false;
    private int localParsingmSource;
    private int page_type;
    private int process;
    private boolean clickServiceType = false;
    private String nowPlayingUrl;
    private String isShowFloatM = "0"; // 是否浮层展示
    private long total_len;
    private long cache_len;
    private long waiting_len;
    private long STATE_READY_time = 0;
    private long STATE_BUFFERING_time = 0;
    private long BUFFERING_NUM = 0;
    private int if_success = 3;
    private long firsttime = -1;
    private long firsttime2 = -1;
    private long lagtimes = 0;
    private long lagtimes_server = 0;
    private int movie_type;
    boolean isScreenLockStatus;
    AudioFocusHelper audioFocusManager;

    private VideoPlayer player;
    private boolean isClickHome;
    private boolean isClickPip;
    private boolean isPIPMode;
    private MovieDataBean mdatabean = new MovieDataBean();
    private String ori_type = "1";
    private boolean is_P_AND_D = false;
    private boolean is_LocComm = false;
    boolean isShowAlreadyText = false;
    String title = "";
    boolean mVideoCached = false;
    boolean isFirstDecoderFailed = false;
    private boolean isiVideoAdShowing = true;
    int jiange_data = (Integer) SharedPrefs.get(AppContext.getContext(), PrefKeys.PLAY_INTERVAL, 0);
    private boolean isFirstPlayer = true;
    private boolean isSeekBarTo = false;
    private int clickPipType = 0;
    private long is_local = 0L;

    private class MovieDataBean {
        private String movieId;
        private String backupUrl;
        private int type;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        EventTracker.getInstance().reset("");
        EventTracker.getInstance().register("", MoviePlayerActivity.this);
        AppConfig.getInstance().adShowing = false;
        AppConfig.getInstance().pendingAd = null;
        AppConfig.getInstance().fromMoviePlayer = true;
        RxBus.getDefault().post(PrefKeys.EVENT_PLAYER_OPEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        movie_id = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        mSource = getIntent().getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        movie_type = getIntent().getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        mtitle = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        for_movielist_id = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        pipPlayUrl = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        martist = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        shareDialogFlag = getIntent().getBooleanExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        fromPip = getIntent().getBooleanExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        is_P_AND_D = getIntent().getBooleanExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        mPlaySpeed = getIntent().getFloatExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 1f);
        is_LocComm = getIntent().getBooleanExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        MovieDataManager.getInstance().deleteSearchByText(movie_id);
        initView();
        process = 1;
        loadData(movie_id);
        getRecommendData();
        showAD(ll_ad_view);
        initRewarded();
		
        if (jiange_data == 0) {
            jiange_data = 30000;
        } else {
            jiange_data = jiange_data * 1000;
        }

        // 注册监听器
        IntentFilter filter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        mHomeKeyReceiver = new HomeKeyReceiver();

        registerReceiver(mHomeKeyReceiver, filter);

        waiting_len = System.currentTimeMillis();
        showFirstOpenTime = System.currentTimeMillis();

        showControl();
        regAudioFocusListener();
        initChromecast();
        if ((Integer) SharedPrefs.get(this, PrefKeys.PLAYER_FIRST_OPEN, 0) == 0) {
            SharedPrefs.put(this, PrefKeys.PLAYER_FIRST_OPEN, 1);
        }
        initHCommentLayout();

    }


    private HomeKeyReceiver mHomeKeyReceiver;

    public class HomeKeyReceiver extends BroadcastReceiver {

        /**
         * 广播接收器接收到广播的回调方法
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), "android.intent.action.CLOSE_SYSTEM_DIALOGS") && !isToolsOut) {
                String reason = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (TextUtils.equals(reason, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    isClickHome = true;
                    enterPicInPic("2");
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (null != disposable) {
            disposable.dispose();
            disposable = null;
        }
        stopProgressLoop();
        releasePlayer();
        ActivityStackManager.playerShowing = false;

        EventReporter.reportFloatState(isShowFloatM);
        if (null != mHomeKeyReceiver) {
            unregisterReceiver(mHomeKeyReceiver);
        }

        super.onDestroy();
        if (audioFocusManager != null) {
            audioFocusManager.release();
        }
        hideHdBubble();
        descryAdLister();

    }


    @Override
    public void onDoubleTapGesture(MotionEvent e) {
        if (isPlaying()) {
            isClickPlayPause = true;
            click_playing_Type = 1;
            onVideoPlayPause();
        } else {
            onVideoPlayStart();
        }
    }

    private float mPlaySpeed = 1.0f;

    @Override
    public void onLongPress(MotionEvent e) {
        if (subscribeSpeedX != null) {
            subscribeSpeedX.dispose();
        }
        subscribeSpeedX = w.g6(800, TimeUnit.MILLISECONDS)
                .i5(io.reactivex.r0.a.c())
                .A3(io.reactivex.l0.e.a.b())
                .d5(aLong -> {
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        tv_playing_speed.setTextSize(15);
                    } else {
                        tv_playing_speed.setTextSize(10);
                    }
                    tv_playing_speed.setVisibility(View.VISIBLE);
                    setPlaySpeed(3.0f);
                });
    }

    io.reactivex.disposables.Disposable subscribeSpeedX;

    @Override
    public void onEndLongPress(MotionEvent e) {
        if (subscribeSpeedX != null) {
            subscribeSpeedX.dispose();
        }
        tv_playing_speed.setVisibility(View.GONE);
        setPlaySpeed(mPlaySpeed);
    }


    /**
     * @param distanceX   正向右侧  负数左侧
     */
    @Override
    public void onFF_REWGesture(final MotionEvent event, MotionEvent objectEvent, float distanceX, float distanceY) {
        isSeekBarTo = true;
        distanceX = objectEvent.getX() - event.getX();
        if (distanceX > 5) {
            scl.setMyImageDrawable(277);
            newProgress = (long) (oldProgress + distanceX * 500);
            if (player != null && newProgress > player.getDuration()) {
                newProgress = player.getDuration();
            }
        } else if (distanceX < -5) {
            scl.setMyImageDrawable(305);
            newProgress = (long) (oldProgress + distanceX * 500);
            if (newProgress < 0) {
                newProgress = 0;
            }
        }
        if (player != null) {
            progressSeekBar.setProgress((int) newProgress);
            progressSeekBarLand.setProgress((int) newProgress);
            player.seekTo(newProgress);

            String ss = TimeFormatter.format(newProgress / (long) 1000);
            progressCurrentTime.setText(ss);
            if (TextUtils.equals("1", ori_type)) {
                scl.setTvProgress(ss + "/" + end_time.getText());
            } else if (TextUtils.equals("2", ori_type)) {
                scl.setTvProgress(ss + "/" + end_time_land.getText());
            }
            scl.setProgressVisibility(View.GONE);
            scl.show();
        }


    }

    private long newProgress = 0, oldProgress = 0;
    private int oldVolume = 0;
    private float brightness = 1f;

    @Override
    public void onDown(MotionEvent event) {
        if (player != null) {
            oldProgress = (player.getPlayer()).getContentPosition();
        }
        oldVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        brightness = mLayoutParams.screenBrightness;


        if (brightness == -1) {
            // 一开始是默认亮度的时候，获取系统亮度，计算比例值
            brightness = mBrightnessHelper.getBrightness() / 255f;
        }
    }

    @Override
    public void onEndFF_REW(MotionEvent event) {
        controllerTimer();
        isSeekBarTo = true;
        saveHistoryTime();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isScreenLockStatus) {
                if (ivScreenLock != null) {
                    ivScreenLock.setVisibility(View.VISIBLE);
                }
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (!isClickHome && !isClickPip) {
            onVideoPlayPause();
        }
        chromecastPause();
        sendTimePoint(1);
        sentPointCommentLen();
    }


    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);

        try {
            if (isInPictureInPictureMode) {
                progressSeekBarPip.setVisibility(View.VISIBLE);
                closeNativeAd();
                isPIPMode = true;
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                    if (TextUtils.equals(fragment.getClass().getSimpleName(), MiniControllerFragment.class.getSimpleName())) {
                        transaction.remove(fragment);
                        break;
                    }
                }
                transaction.commit();
            } else {

                isPIPMode = false;
                progressSeekBarPip.setVisibility(View.GONE);
                if (clickPipType == 0) {
                    HandlerUtil.getHandler(App.getContext()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (App.currentActivity != null && isClickHome) {
                                MoviePlayerActivity.startMyActivity(App.currentActivity, movie_id, title, movie_type, mSource, martist, for_movielist_id,
                                        true, false, shareDialogFlag, true,
                                        nowPlayingUrl, is_P_AND_D, mPlaySpeed, false);
                                finish();
                            }

                            if (AdRewardManager.getInstance().isAdAvailable(App.getContext(), null)) {
                                EventReporter.reportAdEvent(8);
                            }
                        }
                    });


                }

                isClickPip = false;
                isClickHome = false;

            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        switch (playbackState) {
            case Player.STATE_IDLE:
                /**
                 * 播放器停止时的状态。 这个状态下播放器持有最少的资源。
                 */

                System.out.println();
                break;
            case Player.STATE_BUFFERING:

                if (AppConfig.getInstance().isHideLoadingText()) {
                    tv_progress_message.setVisibility(View.GONE);
                } else {
                    tv_progress_message.setVisibility(View.VISIBLE);
                }
                control_progress_bar.setVisibility(View.VISIBLE);
                tv_progress_message2.setVisibility(View.VISIBLE);
                System.out.println();
                if (isFirstPlayer) {
                    firsttime = System.currentTimeMillis();
                    firsttime2 = System.currentTimeMillis();
                }
                STATE_BUFFERING_time = System.currentTimeMillis();
                boolean is_5s_buffering = (STATE_BUFFERING_time - STATE_READY_time) > 500;

                if (!isSeekBarTo && !isFirstPlayer && is_5s_buffering && !clickServiceType) {
                    if (localParsingmSource == 1 || localParsingmSource == 5) {
                        lagtimes++;
                    } else if (localParsingmSource == 8) {
                        lagtimes_server++;
                    }
                }
                if ((STATE_BUFFERING_time - STATE_READY_time > 500)) {
                    is_5s_buffering = true;
                } else {
                    is_5s_buffering = false;
                }
                if (!isSeekBarTo && !isFirstPlayer && is_5s_buffering && !clickServiceType) {

                    BUFFERING_NUM++;
                }

                STATE_READY_time = 0;
                break;
            case Player.STATE_READY:
                /**
                 * 播放器可以立即从当前位置开始播放。
                 * <p>
                 * The player is able to immediately play from its current position.  The player will be playing if
                 * getPlayWhenReady() returns true, and paused otherwise.
                 */

                iv_vipPlayer_bg.setVisibility(View.GONE);
                STATE_READY_time = System.currentTimeMillis();
                boolean isPlayingLongtime2 = (STATE_READY_time - STATE_BUFFERING_time > 10000);
                //---机型是否达到高分段 ---
                if (ScreenUtil2.getDeviceLevel() > 2 && STATE_BUFFERING_time > 0) {
                    if (!isSeekBarTo) {
                        // 是否延时超过10S || 是否缓冲3次 执行
                        if (isPlayingLongtime2 || BUFFERING_NUM >= 3) {
                            BUFFERING_NUM = 0;
                            showPlayWhileownloadingPOP();
                        }
                    }
                }
                STATE_BUFFERING_time = 0;


                player_mask.setVisibility(View.GONE);
                System.out.println();
                control_progress_bar.setVisibility(View.GONE);
                tv_progress_message.setVisibility(View.GONE);
                tv_progress_message2.setVisibility(View.INVISIBLE);
                btn_retry.setVisibility(View.GONE);
                startProgressLoop();

                if (isFirstPlayer) {
                    isFirstPlayer = false;
                    waiting_len = System.currentTimeMillis() - waiting_len;
                    firsttime = (System.currentTimeMillis() - firsttime) / 1000;
                    firsttime2 = System.currentTimeMillis() - firsttime2;
                    showColView(0);
                    rl_control.setVisibility(View.VISIBLE);
                    controllerTimer();
                }
                if (clickServiceType) {
                    clickServiceType = false;
                }
                if (null != player) {
                    long curTime = player.getDuration();
                    (player.getPlayer()).getContentPosition();
                    long total = curTime / 1000;
                    total_len = total;
                    String sss = TimeFormatter.format(total);
                    end_time.setText(sss);
                    end_time_land.setText(sss);
                    //设置观看记录
                    setHistoryProgress(mdatabean);

                    if (if_success == 3) {
                        if_success = 1;
                        Date date = new Date();
                        cache_len = (date.getTime() - cache_len) / 1000;
                    }
                    if (!AppContext.isForeground(this) || !isiVideoAdShowing) {
                        onVideoPlayPause();
                    }

                    if (AppContext.isForeground(this) && !isShowAlreadyText && isPlaying()) {
                        if (mVideoCached) {
                            showAlreadyText(true);
                        } else {
                            if (is_local == 1) {
                                showAlreadyText(false);
                            }
                        }
                    }

                }

                if (isSeekBarTo) {
                    isSeekBarTo = false;
                }

                movieLinkShare(mdatabean);

                break;
            case Player.STATE_ENDED:
                /**
                 * 播放结束
                 */
                stopProgressLoop();
                System.out.println();
                break;
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {

        String trace = "";
        if (error.getCause() != null) {
            trace = error.getCause().getMessage();
        } else {
            trace = error.getMessage();
        }

        StackTraceElement[] els = error.getStackTrace();
        StackTraceElement el;
        String method_name;
        for (int i = 0; i < els.length; i++) {
            el = els[i];
            method_name = el.getMethodName();
            trace = trace + "\n" + el.toString();
        }

        if (!isFirstDecoderFailed && trace.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            isFirstDecoderFailed = true;
            if (mdatabean != null && !TextUtils.isEmpty(mdatabean.movieId)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initPlayer(mdatabean.backupUrl, mdatabean.movieId);
                    }
                });
            }
        } else {

            clickServiceType = true;
            String url = this.nowPlayingUrl;
            EventReporter.reportPlayState(
                    movie_id,
                    "" + page_type,
                    "3",
                    trace,
                    "" + localParsingmSource, "", 0, "",
                    "", process, 0, url);
            control_progress_bar.setVisibility(View.GONE);
            tv_progress_message.setVisibility(View.GONE);
            btn_retry.setVisibility(View.VISIBLE);
            System.out.println();
        }

    }

}
