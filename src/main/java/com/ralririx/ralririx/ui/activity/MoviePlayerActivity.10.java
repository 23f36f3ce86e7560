package com.ralririx.ralririx.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import com.android.player.VideoPlayer;
import com.avery.subtitle.b;
import com.ralririx.ralririx.R;
import com.ralririx.ralririx.core.ads.config.AppConfig;
import com.ralririx.ralririx.core.ads.manager.ActivityStackManager;
import com.ralririx.ralririx.core.ads.manager.AdManager;
import com.ralririx.ralririx.core.ads.manager.AdRewardManager;
import com.ralririx.ralririx.core.common.ToastUtil;
import com.ralririx.ralririx.base.BaseActivity;
import com.ralririx.ralririx.data.bean.FavoriteBean;
import com.ralririx.ralririx.data.bean.MovieHomeBean;
import com.ralririx.ralririx.data.bean.SubtitleInfoBean;
import com.ralririx.ralririx.dservice.mservice.MovieDataManager;
import com.ralririx.ralririx.ui.dialogs.GuideLoginDialog;
import com.ralririx.ralririx.ui.dialogs.HdRescueDialog;
import com.ralririx.ralririx.ui.dialogs.SubtitleDialog;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.ralririx.ralririx.util.AppContext;
import com.ralririx.ralririx.util.ActivityLauncher;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.FormatUtils;
import com.ralririx.ralririx.util.LanguageUtils;
import com.ralririx.ralririx.util.PrefKeys;
import com.ralririx.ralririx.util.PreferenceUtils;
import com.ralririx.ralririx.util.RxBus;
import com.ralririx.ralririx.util.SharedPrefs;
import com.ralririx.ralririx.util.StringDecoder;
import com.ralririx.ralririx.util.TimeFormatter;
import com.ralririx.ralririx.util.ToastUtils;
import com.ralririx.ralririx.view.SrtView.SrtView;
import com.ralririx.ralririx.view.videogesture.VideoGesture;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MoviePlayerActivity extends BaseActivity implements Player.Listener, SeekBar.OnSeekBarChangeListener, View.OnClickListener, VideoGesture.VideoGestureListener, VideoGesture.VideoLockGestureListener, AnalyticsListener {

    @BindView(R.id.dJVW)
    RelativeLayout rl_playerview_container;

    @BindView(R.id.dKqu)
    IconImageView iv_subscribe;

    @BindView(R.id.dEho)
    IconImageView iv_movie_subtitle;

    @BindView(R.id.dLaz)
    ImageView iv_banner_close;

    @BindView(R.id.dorp)
    LinearLayout ly_toast;

    @BindView(R.id.dIYo)
    TextView tv_subscribe;

    @BindView(R.id.dEOT)
    TextView tv_subtitle;

    @BindView(R.id.dEUP)
    LinearLayout control_progress_bar2;

    @BindView(R.id.deqF)
    SeekBar progressSeekBar;

    @BindView(R.id.dlqy)
    TextView progressCurrentTime;

    @BindView(R.id.dDnV)
    SeekBar progressSeekBarLand;

    @BindView(R.id.dOeH)
    TextView progressCurrentTimeLand;

    @BindView(R.id.dNUL)
    SeekBar progressSeekBarPip;

    private MovieHomeBean movieHomeBean;

    private SubtitleInfoBean SubittleInfoBean;
    private String movie_id;
    private VideoPlayer player;
    private Context context = this;

    int jiange_data = (int) SharedPrefs.get(AppContext.getContext(), PrefKeys.encodedText52, 0);

    //通过时间戳记录广告时间的缓存
    private HashMap<Long, Long> startVideoAdtime = new HashMap<>();
    private boolean isPIPMode;
    private boolean isLockMovie;
    private long showTime;
    private GuideLoginDialog guideDetailLoginDialog;

    private int localParsingmSource;
    private int playUrlType;
    private int click_playing_Type;
    private HdRescueDialog hdRescueDialog;

    SubtitleDialog movieSubtitleDialog;
    private boolean loadSubtitleStatus;

    private long total_len = 0;
    private long currentTime;

    private void startVideoAd(long currentProgress) {
        if (guideDetailLoginDialog != null && guideDetailLoginDialog.isShowing()) {
            onVideoPlayPause();
            return;
        }
        if (hdRescueDialog != null && hdRescueDialog.isShowing()) {
            onVideoPlayPause();
            return;
        }

        if (isLockMovie && currentProgress >= AppConfig.getInstance().lockTime && isPlaying()) {
            showLockDialog("1");
            onVideoPlayPause();
            return;
        }

        if (isPIPMode) {
            return;
        }


        long currentPlayTime = currentProgress % AppConfig.getInstance().adInterval;

        if (AppConfig.getInstance().adMode == 1) {
            if (ActivityStackManager.getInstance().canShowAd(this)) {
                showRemoveView(currentProgress);
            }

            Long startVideoAd = startVideoAdtime.get(currentProgress);
            if (currentProgress > 0 && currentPlayTime == 0 && System.currentTimeMillis() - showTime > jiange_data && startVideoAd == null) {
                if (ActivityStackManager.getInstance().canShowAd(this)) {
                    startVideoAdtime.put(currentProgress, currentProgress);
                    showAdRewarded();
                    return;
                } else {
                    ActivityStackManager.getInstance().registerAd(this);
                }
            }
        } else {
            Long startVideoAd = startVideoAdtime.get(currentProgress);
            if (currentProgress > 0 && currentPlayTime == 0 && startVideoAd == null) {
                if (AdRewardManager.getInstance().canShowReward(AppContext.getContext(), null)) {
                    startVideoAdtime.put(currentProgress, currentProgress);
                    return;
                }
            }
        }


        // show banner
        long remainder;
        long showBanner;
        long startAd = AppConfig.getInstance().adStart;
        if (currentProgress <= startAd) {
            remainder = currentProgress % startAd;
        } else {
            showBanner = currentProgress - 360L;
            remainder = showBanner % AppConfig.getInstance().adInterval;
        }
        if (currentProgress > 0 && remainder == 0
                && iv_banner_close.getVisibility() == View.GONE && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            showAD3();
        }
    }

    private void stopAd() {
        AdManager.getInstance().hideBanner();
        AdManager.getInstance().closeInterstitial();
        AdManager.getInstance().releaseRewardAd();
    }

    //订阅逻辑
    private void subHDRescue() {
        try {
            FavoriteBean his = new FavoriteBean();
            his.videofrom = 0;
            his.movieId = movie_id;
            his.postUrl = movieHomeBean.data.cover;
            his.title = movieHomeBean.data.title;
            if (MovieDataManager.getInstance().existsHistory(his.movieId)) {
                sendPoint(67);
            } else {
                sendPoint(66);
            }
            MovieDataManager.getInstance().toggleHistoryItem(his, true, false);
            if (MovieDataManager.getInstance().existsHistory(his.movieId)) {
                tv_subscribe.setText(StringDecoder.getInstance().decode(735));
                iv_subscribe.setMyImageDrawable(36);
                PreferenceUtils.putBoolean2(this, PrefKeys.encodedText33, true);
                RxBus.getInstance().post(PrefKeys.encodedText47);
            } else {
                tv_subscribe.setText(StringDecoder.getInstance().decode(735));
                iv_subscribe.setMyImageDrawable(268);
            }
        } catch (Exception e) {

        }
    }

    private String MOVIE_SUBTITLE;
    private List<com.avery.subtitle.i.c> mSubtitles = new ArrayList<>();
    String title = "";
    String cc_lang = LanguageUtils.getDefaultLanguage();
    boolean cc_switch = true;
    private b mSubtitleEngine = new b();

    private void subtitleSetting() {
        if (SubittleInfoBean != null && SubittleInfoBean.data.subtitle != null && SubittleInfoBean.data.subtitle.size() > 0) {
            control_progress_bar2.setVisibility(View.GONE);
            int orientation = 1;
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                orientation = 2;
            }
            final ViewGroup.LayoutParams layoutParams2 = rl_playerview_container.getLayoutParams();

            if (movieSubtitleDialog != null && movieSubtitleDialog.isShowing()) {
                return;
            }
            cc_switch = (boolean) SharedPrefs.get(this, PrefKeys.encodedText76, true);
            movieSubtitleDialog = new SubtitleDialog(this, cc_switch, movie_id, title, orientation, SubittleInfoBean.data.subtitle, layoutParams2.height, new SubtitleDialog.SelectCallback() {
                @Override
                public void onSwitchChanged(boolean status) {
                    cc_switch = status;
                    SharedPrefs.put(context, PrefKeys.encodedText76, cc_switch);
                    if (status) {
                        iv_movie_subtitle.setMyImageDrawable(234);
                        tv_subtitle.setVisibility(View.VISIBLE);
                        EventReporter.logTripStatus(6, movie_id, title, "", "", 1);
                    } else {
                        iv_movie_subtitle.setMyImageDrawable(3);
                        tv_subtitle.setVisibility(View.GONE);
                        EventReporter.logTripStatus(5, movie_id, title, "", "", 1);
                    }
                }

                @Override
                public void onSubtitleSelected(SubtitleInfoBean.MovieSubittleInfoBean2 data) {
                    if (data != null) {
                        mSubtitles.clear();
                        if (TextUtils.equals(data.lang, StringDecoder.getInstance().decode(892))) {
                            cc_switch = false;
                            tv_subtitle.setText("");
                            tv_subtitle.setVisibility(View.GONE);
                            iv_movie_subtitle.setMyImageDrawable(3);
                        } else {
                            cc_lang = data.l_short;
                            cc_switch = true;
                            getSubtitleData(data, false);
                            tv_subtitle.setVisibility(View.VISIBLE);
                            iv_movie_subtitle.setMyImageDrawable(234);

                        }
                        SharedPrefs.put(context, PrefKeys.encodedText76, cc_switch);
                        loadSubtitleStatus = false;
                        movieSubtitleDialog.dismiss();
                    }
                }

                @Override
                public void onCancel() {
                    MoviePlayerActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    if (MoviePlayerActivity.this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        MoviePlayerActivity.this.goneSystemUi();
                    }
                }
            }, 1);
            movieSubtitleDialog.show();

            long currentPosition = 0;
            if (player != null && total_len != 0) {
                currentPosition = player.getCurrentPosition() + currentTime;
            }
            movieSubtitleDialog.setSubtitles(mSubtitles, currentPosition);
            movieSubtitleDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    MoviePlayerActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    if (MoviePlayerActivity.this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        MoviePlayerActivity.this.goneSystemUi();
                    }
                }
            });

            movieSubtitleDialog.setPlayClickListener(new SrtView.OnPlayClickListener() {
                @Override
                public void onPause() {
                    if (player != null) {
                        onVideoPlayPause();
                    }

                }

                @Override
                public boolean onPlayClick(long time) {
                    if (player != null) {
                        if (time != -100) {
                            currentTime = time - player.getExoPlayer().getContentPosition();
                            mSubtitleEngine.v(currentTime);
                            if (currentTime > 0) {
                                ToastUtils.showToast(MoviePlayerActivity.this.getApplicationContext(), FormatUtils.format(StringDecoder.getInstance().decode(435), FormatUtils.format("", (Math.abs((double) currentTime / 1000))) + ""));
                            } else {
                                ToastUtils.showToast(MoviePlayerActivity.this.getApplicationContext(), FormatUtils.format(StringDecoder.getInstance().decode(326), FormatUtils.format("", (Math.abs((double) currentTime / 1000))) + ""));
                            }
                        }
                        if (!isPlaying()) {
                            if (click_playing_Type != 1) {
                                onVideoPlayStart();
                            }
                        }
                        return true;
                    }
                    return false;
                }
            });

            movieSubtitleDialog.setOnRewindClickListener(v -> {
                currentTime -= 500;
                mSubtitleEngine.v(currentTime);
                long diffTime = currentTime - PreferenceUtils.getLong2(getApplicationContext(), MOVIE_SUBTITLE + StringDecoder.decodeBytes(new byte[]{}, new byte[]{}), 0);
                if (diffTime > 0) {
                    ToastUtils.showToast(MoviePlayerActivity.this.getApplicationContext(), FormatUtils.format(StringDecoder.getInstance().decode(405), FormatUtils.format("", (Math.abs((double) diffTime / 1000))) + ""));
                } else {
                    ToastUtils.showToast(MoviePlayerActivity.this.getApplicationContext(), FormatUtils.format(StringDecoder.getInstance().decode(572), FormatUtils.format("", (Math.abs((double) diffTime / 1000))) + ""));
                }
            });

            movieSubtitleDialog.setOnForwardClickListener(v -> {
                currentTime += 500;
                mSubtitleEngine.v(currentTime);
                long diffTime = currentTime - PreferenceUtils.getLong2(getApplicationContext(), MOVIE_SUBTITLE + StringDecoder.decodeBytes(new byte[]{}, new byte[]{}), 0);
                if (diffTime > 0) {
                    ToastUtils.showToast(MoviePlayerActivity.this.getApplicationContext(), FormatUtils.format(StringDecoder.getInstance().decode(650), FormatUtils.format("", (Math.abs((double) diffTime / 1000))) + ""));
                } else {
                    ToastUtils.showToast(MoviePlayerActivity.this.getApplicationContext(), FormatUtils.format(StringDecoder.getInstance().decode(456), FormatUtils.format("", (Math.abs((double) diffTime / 1000))) + ""));
                }
            });

            movieSubtitleDialog.setOnResetClickListener(v -> {
                currentTime = PreferenceUtils.getLong2(getApplicationContext(), MOVIE_SUBTITLE + StringDecoder.decodeBytes(new byte[]{}, new byte[]{}), 0);
                mSubtitleEngine.v(currentTime);
                PreferenceUtils.putLong2(getApplicationContext(), MOVIE_SUBTITLE, 0);
                ToastUtil.show(StringDecoder.getInstance().decode(620));
            });

            movieSubtitleDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    int localParsing = 3;
                    if (localParsingmSource == 5) {
                        localParsing = 4;
                    } else if (localParsingmSource == 1) {
                        if (playUrlType == 7 || playUrlType == 8) {
                            localParsing = 6;
                        } else {
                            localParsing = 5;
                        }
                    }
                    if (!loadSubtitleStatus) {
                        return;
                    }
                    long tempTime = currentTime - PreferenceUtils.getLong2(getApplicationContext(), MOVIE_SUBTITLE + StringDecoder.decodeBytes(new byte[]{}, new byte[]{}), 0);
                    String msg = FormatUtils.format("", (Math.abs((double) tempTime / 1000))) + "";
                    if (tempTime == 0) {
                        EventReporter.logDetailedRecord(title, 1, movie_id, msg, "3", localParsing + "", cc_lang);
                    } else if (tempTime > 0) {
                        EventReporter.logDetailedRecord(title, 1, movie_id, msg, "1", localParsing + "", cc_lang);
                    } else {
                        EventReporter.logDetailedRecord(title, 1, movie_id, msg, "2", localParsing + "", cc_lang);
                    }
                    PreferenceUtils.putLong2(getApplicationContext(), MOVIE_SUBTITLE, tempTime);
                }
            });

            movieSubtitleDialog.setOnFeedbackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int localParsing = 3;
                    if (localParsingmSource == 5) {
                        localParsing = 4;
                    } else if (localParsingmSource == 1) {
                        if (playUrlType == 7 || playUrlType == 8) {
                            localParsing = 6;
                        } else {
                            localParsing = 5;
                        }
                    }
                    ActivityLauncher.openSubtitleFeedback(context, title, movie_id, localParsing, cc_lang);
                    movieSubtitleDialog.dismiss();
                }
            });

        } else {
            loadSubTitleInfo(true);
        }

    }


    private void toastTimer() {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                //过5秒后要做的工作
                if (ly_toast != null && ly_toast.getVisibility() == View.VISIBLE) {
                    ly_toast.setVisibility(View.GONE);
                }
            }
        }, 5000);
    }

    boolean mVideoCached = false;
    private int mPercent = 0;

    private void triggerProgressUpdate() {
        if (player != null) {
            long duration2 = player.getCurrentPosition();
            if (movieSubtitleDialog != null) {
                movieSubtitleDialog.updatePosition(duration2 + currentTime);
            }
            int bufferedPercentage2 = player.getExoPlayer().getBufferedPercentage();
            long currentPosition = player.getExoPlayer().getContentPosition();
            long duration = player.getDuration();
            long currSec = currentPosition / 1000;
            String currentTimeText = TimeFormatter.formatTime(currSec);
            progressCurrentTime.setText(currentTimeText);
            progressCurrentTimeLand.setText(currentTimeText);

            int durationSec = (int) duration;
            progressSeekBar.setMax(durationSec);
            progressSeekBarLand.setMax(durationSec);
            progressSeekBarPip.setMax(durationSec);

            int progress = (int) currentPosition;
            progressSeekBar.setProgress(progress);
            progressSeekBarLand.setProgress(progress);
            progressSeekBarPip.setProgress(progress);

            if (mVideoCached) {
                long secondDuration = mPercent * duration / 100;
                int cacheSecond = (int) secondDuration;
                progressSeekBar.setSecondaryProgress((int) (progressSeekBar.getMax() * ((float) bufferedPercentage2 / 100)));
                progressSeekBar.setSecondaryProgress(cacheSecond);
                progressSeekBarLand.setSecondaryProgress((int) (progressSeekBarLand.getMax() * ((float) bufferedPercentage2 / 100)));
                progressSeekBarLand.setSecondaryProgress(cacheSecond);
                progressSeekBarPip.setSecondaryProgress(cacheSecond);
            } else {
                progressSeekBar.setSecondaryProgress((int) (progressSeekBar.getMax() * ((float) bufferedPercentage2 / 100)));
                progressSeekBarLand.setSecondaryProgress((int) (progressSeekBarLand.getMax() * ((float) bufferedPercentage2 / 100)));
                progressSeekBarPip.setSecondaryProgress((int) (progressSeekBar.getMax() * ((float) bufferedPercentage2 / 100)));
            }


            hideControl();

            if (mSubtitleEngine != null && player != null) {
                mSubtitleEngine.w(isPlaying(), player.getCurrentPosition());
            }

            startVideoAd(currSec);

            if (movieHomeBean != null && movieHomeBean.data != null) {
                if (!TextUtils.isEmpty(movieHomeBean.data.end)) {
                    long end1Times = Long.parseLong(movieHomeBean.data.end);
                    int currentProgressSec = (int) currentPosition / 1000;
                    if (end1Times > 0 && currentProgressSec > end1Times) {
                        showPlayerEndDialog();
                    }
                }

                if (!TextUtils.isEmpty(movieHomeBean.data.end1)) {
                    long end1Times = Long.parseLong(movieHomeBean.data.end1);
                    int currentProgressSec = (int) currentPosition / 1000;
                    if (currentProgressSec > end1Times) {
                        showFloatGuideMusic();
                    }
                } else {
                    if (bufferedPercentage2 > 90) {
                        showFloatGuideMusic();
                    }
                }
            }

        }
    }


}
