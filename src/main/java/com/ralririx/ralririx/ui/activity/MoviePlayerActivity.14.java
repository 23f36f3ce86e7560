package com.ralririx.ralririx.ui.activity;

import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import com.android.player.VideoPlayer;
import com.ralririx.ralririx.R;
import com.ralririx.ralririx.api.ApiCallback;
import com.ralririx.ralririx.api.ApiRequests;
import com.ralririx.ralririx.core.json.parser.JsonParser;
import com.ralririx.ralririx.core.local.config.AppConfig;
import com.ralririx.ralririx.base.BaseActivity;
import com.ralririx.ralririx.data.bean.MovieItem;
import com.ralririx.ralririx.data.bean.MovieHomeBean;
import com.ralririx.ralririx.data.bean.ListPageResponse;
import com.ralririx.ralririx.data.bean.ModuleBean;
import com.ralririx.ralririx.data.bean.MovieListResponse;
import com.ralririx.ralririx.ui.adapter.PlayDetailAdapter2;
import com.ralririx.ralririx.ui.dialogs.SubtitleDialog;
import com.ralririx.ralririx.ui.popwindow.MovieListPopup;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.ralririx.ralririx.util.StringDecoder;
import com.ralririx.ralririx.util.TimeFormatter;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.NetworkStatus;
import com.ralririx.ralririx.view.videogesture.VideoGestureView;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;

import java.util.ArrayList;
import java.util.List;

public class MoviePlayerActivity extends BaseActivity implements Player.Listener, SeekBar.OnSeekBarChangeListener, View.OnClickListener, VideoGestureView.VideoGestureListener, VideoGestureView.VideoLockGestureListener,AnalyticsListener {

    LinearLayout ll_ad_view;

    private AudioManager mAudioManager;

    private String movie_id;
    private String ori_type = "1";

    private int mSource;
    private int maxVolume = 0, oldVolume = 0;

    String title = "";

    private int subtitleIsHave = 0;//0:没字幕，1：有字幕

    private VideoPlayer player;
    private Context context = this;
    @BindView(R.id.deqF)
    SeekBar progressSeekBar;
    @BindView(R.id.dDnV)
    SeekBar progressSeekBarLand;
    @BindView(R.id.dkjE)
    IconImageView startOrStop;
    @BindView(R.id.dkcP)
    IconImageView startOrStopLand;
    @BindView(R.id.diQy)
    IconImageView adj_player_state;
    @BindView(R.id.dNyD)
    VideoGestureView ly_VG;


    @BindView(R.id.djdi)
    public LinearLayout ll_container;
    @BindView(R.id.dlqy)
    TextView progressCurrentTime;
    @BindView(R.id.dOeH)
    TextView progressCurrentTimeLand;
    @BindView(R.id.dJfQ)
    IconImageView iv_stop_show;


    SubtitleDialog movieSubtitleDialog;

    @BindView(R.id.dgIN)
    RelativeLayout ll_ad_stop_view;

    private PlayDetailAdapter2 playDetailAdapter;

    private boolean isClickPlayPause = false;
    private boolean isLockMovie = false;//0是未锁住，1是锁住

    private boolean isToolsOut = false;
    private boolean isiVideoAdShowing = true;
    private boolean isClickHome, isClickPip;
    private boolean isPIPMode;



    private boolean isSeekBarTo = false;
    private int play_type = 1;
    private long openTime;


    private int clickPipType = 0;
    private int click_playing_Type;


    private ArrayList<MovieItem> allMovieListData = new ArrayList<>();
    String likeValue = "";
    String unlikeValue = "";

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            String progressCurrentTimeText = TimeFormatter.format(progress / 1000);
            progressCurrentTime.setText(progressCurrentTimeText);
            progressCurrentTimeLand.setText(progressCurrentTimeText);
            controllerTimer();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }



    @Override
    protected void onResume() {
        super.onResume();
        chromecastResume();
        if (AppConfig.getInstance().isVip()) {
            isLockMovie = false;
        }
        openTime = System.currentTimeMillis();
        if (click_playing_Type != 1) {
            if (isiVideoAdShowing) {
                onVideoPlayStart();
            }
        }
        {
            isToolsOut = false;
            showPremFlag();
        }
        {
            startAd();
        }
    }


    @Override
    public void onSingleLockTapGesture(MotionEvent e) {
        showScreenControl();
    }

    @Override
    public void onSingleTapGesture(MotionEvent e) {
        showControl();
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (!isClickHome && !isClickPip) {
            onVideoPlayPause();
        }
        if (isPIPMode) {
            clickPipType = 1;
            finish();
        }
        stopAd();
        saveHistoryTime();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        play_type = 2;
        isSeekBarTo = true;
        if (player != null) {
            player.seekTo(seekBar.getProgress());
        }
        if (movieSubtitleDialog != null) {
            movieSubtitleDialog.seekTo(seekBar.getProgress());
        }
        saveHistoryTime();
        controllerTimer();
    }


    public void progressAdjustment(int type, int second) {
        isSeekBarTo = true;
        long nowDuration = player != null ? player.getExoPlayer().getContentPosition() : 0;
        long adDuration = 0;
        if (type == 1) {
            adDuration = nowDuration + second * 1000;
            if (player != null && adDuration > player.getDuration()) {
                adDuration = player.getDuration();
            }
        } else if (type == 2) {
            adDuration = nowDuration + second * 1000;
            if (adDuration < 0) {
                adDuration = 0;
            }
        }
        if (player != null) {
            progressSeekBar.setProgress((int) adDuration);
            progressSeekBarLand.setProgress((int) adDuration);
            player.seekTo(adDuration);
            String progressCurrentTimeText = TimeFormatter.format(adDuration / 1000);
            progressCurrentTime.setText(progressCurrentTimeText);
        }
    }

    private MovieListPopup moviesDetailPopTitle;
    private MovieListPopup moviesDetailPopTitleCategories;
    private MovieHomeBean movieHomeBean;

    public void onTitleCategoriesClick(MovieItem movieItem) {
        if (movieHomeBean != null) {
            if (movieHomeBean.data_2 != null) {
                List<MovieItem> movieItemList = new ArrayList<>();
                List<ModuleBean> moduleBeanSeriesList = movieHomeBean.data_2;
                if (moduleBeanSeriesList != null && moduleBeanSeriesList.size() > 0) {
                    for (ModuleBean moduleBean : moduleBeanSeriesList) {
                        if (moduleBean.getData() != null) {
                            if (TextUtils.equals(moduleBean.getModule_key(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                continue;
                            }
                            MovieItem headerMovieItem = new MovieItem();
                            headerMovieItem.type = 3;
                            headerMovieItem.mlist_id = moduleBean.getPlaylist_key();
                            headerMovieItem.videoType = moduleBean.getInfo_type();
                            headerMovieItem.data_type = moduleBean.getData_type();
                            headerMovieItem.secdisplayname = moduleBean.getName();//标题
                            headerMovieItem.secname = moduleBean.getSecname();
                            if (TextUtils.equals("1", moduleBean.getSeeall())) {
                                headerMovieItem.moreTitle = moduleBean.getSeeall_value();
                            }
                            movieItemList.add(headerMovieItem);

                            MovieItem movieItem1 = new MovieItem();
                            movieItem1.type = 0;
                            movieItem1.mlist_id = moduleBean.getPlaylist_key();
                            movieItem1.secdisplayname = moduleBean.getName();//标题
                            movieItem1.secname = moduleBean.getSecname();
                            movieItem1.videoType = moduleBean.getInfo_type();
                            if (TextUtils.equals("1", moduleBean.getSeeall())) {
                                movieItem1.moreTitle = moduleBean.getSeeall_value();
                            }
                            movieItem1.display_type = moduleBean.getDisplay_type();
                            movieItem1.data_type = moduleBean.getData_type();
                            movieItem1.featureData = moduleBean.getData();
                            movieItem1.moreflag = moduleBean.getModule_key();
                            movieItemList.add(movieItem1);
                        }
                    }
                }

                int eventType;
                if (TextUtils.equals(StringDecoder.decode(new byte[]{}, new byte[]{}), movieItem.secname)) {
                    eventType = 129;
                } else {
                    eventType = 22;
                }
                EventReporter.reportListEvent(movie_id, title, mSource, eventType, "", "", 1, 0, "", movieItem.mlist_id, "");

                closeAd();

                moviesDetailPopTitleCategories = new MovieListPopup(this, movieItem.secdisplayname);
                moviesDetailPopTitleCategories.showAsDropDown(ll_container);
                moviesDetailPopTitleCategories.setClickListener(() -> {
                    showAD(ll_ad_view);
                });
                moviesDetailPopTitleCategories.setMovies(movieItemList);
            }
        }
    }

    public void onTitleClick(MovieItem movieItem) {
        if (movieItem == null) {
            return;
        }
        int eventType;
        if (TextUtils.equals(StringDecoder.decode(new byte[]{}, new byte[]{}), movieItem.secname)) {
            EventReporter.reportListEvent(movie_id, title, mSource, 72, "", "", 1, 0, "", movieItem.mlist_id, "");
            PlaylistActivity.startMyActivity(context, movieItem.mlist_id, "",movie_id,title);
            return;
        } else if (TextUtils.equals(StringDecoder.decode(new byte[]{}, new byte[]{}), movieItem.secname)||
            TextUtils.equals(StringDecoder.decode(new byte[]{}, new byte[]{}), movieItem.secname)) {
            eventType = 20;
            EventReporter.reportListEvent(movie_id, title, mSource, eventType, "", "", 1, 0, "", movieItem.mlist_id, "");
        } else {
            if (TextUtils.equals(StringDecoder.decode(new byte[]{}, new byte[]{}), movieItem.secname)) {
                eventType = 129;
            } else {
                eventType = 22;
            }
            EventReporter.reportListEvent(movie_id, title, mSource, eventType, "", "", 1, 0, "", movieItem.mlist_id, "");
        }

        closeAd();

        moviesDetailPopTitle = new MovieListPopup(this, movieItem.secdisplayname);
        moviesDetailPopTitle.showAsDropDown(ll_container);
        moviesDetailPopTitle.setClickListener(new MovieListPopup.MovieClickListener() {
            @Override
            public void onClick() {
                showAD(ll_ad_view);
                if (moviesDetailPopTitleCategories != null) {
                    moviesDetailPopTitleCategories.dismiss();
                }
            }
        });

        List<MovieItem> movieItemList = new ArrayList<>();
        ApiRequests.fetchWithRange(movieItem.mlist_id, 1, 30, new ApiCallback() {
            @Override
            public void onSuccess(int statusCode, String body) {
                ListPageResponse listPageResponse = JsonParser.parseJson(body, ListPageResponse.class);
                if (listPageResponse != null && listPageResponse.getData() != null) {
                    List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> movies31Beans = listPageResponse.getData().getMovies_info();
                    if (movies31Beans != null && movies31Beans.size() > 0) {
                        MovieItem movies20Bean = new MovieItem();
                        movies20Bean.type = 0;
                        movies20Bean.mlist_id = movieItem.mlist_id;
                        movies20Bean.secdisplayname = movieItem.secdisplayname;//标题
                        movies20Bean.secname = movieItem.secname;
                        movies20Bean.videoType = movieItem.videoType;
                        movies20Bean.moreTitle = movieItem.moreTitle;
                        movies20Bean.display_type = movieItem.display_type;
                        movies20Bean.data_type = movieItem.data_type;
                        movies20Bean.featureData = movies31Beans;
                        movieItemList.add(movies20Bean);
                        moviesDetailPopTitle.setMovies(movieItemList);
                    }
                }
            }

            @Override
            public void onFailed(int statusCode, String message) {
                moviesDetailPopTitle.setMovies(movieItemList);
            }
        });
    }

    @Override
    public void onVideoDecoderInitialized(EventTime eventTime, String decoderName, long initializedTimestampMs, long initializationDurationMs) {
        AnalyticsListener.super.onVideoDecoderInitialized(eventTime, decoderName, initializedTimestampMs, initializationDurationMs);
    }

    public void onVideoPlayPause() {
        if (player != null) {
            NetworkStatus.stopTracking(this);
            stopProgressLoop();
            iv_stop_show.setVisibility(View.VISIBLE);
            player.pause();
            startOrStop.setMyImageDrawable(249);
            startOrStopLand.setMyImageDrawable(249);
            adj_player_state.setImageDrawable(null);
            if (isClickPlayPause) {
                showAD2(ll_ad_stop_view);
            }
        }
        saveHistoryTime();
    }

    public void onVideoPlayStart() {
        {
            NetworkStatus.startTracking(this);
            startProgressLoop();
        }
        isClickPlayPause = false;
        isiVideoAdShowing = true;//是否视频广告可播放
        closeNativeAd();
        if (AppConfig.getInstance().adMode == 1) {
            if (isiVideoAdShowing) {
                if (player != null) {
                    iv_stop_show.setVisibility(View.GONE);
                    player.start();
                    startOrStop.setMyImageDrawable(248);
                    startOrStopLand.setMyImageDrawable(248);
                    adj_player_state.setMyImageDrawable(248);
                }
            } else {
                showAdRewarded();
                if (player != null) {
                    iv_stop_show.setVisibility(View.GONE);
                    player.start();
                    startOrStop.setMyImageDrawable(248);
                    startOrStopLand.setMyImageDrawable(248);
                    adj_player_state.setMyImageDrawable(248);
                }
            }
        } else {
            if (player != null) {
                iv_stop_show.setVisibility(View.GONE);
                player.start();
                startOrStop.setMyImageDrawable(248);
                startOrStopLand.setMyImageDrawable(248);
                adj_player_state.setMyImageDrawable(248);
            }
        }
    }

    public void sendPoint(int eventType) {
        String membertime = "";
        String vtime = "";
        if (player != null && player.getDuration() > 0) {
            membertime = "" + player.getDuration() / 1000;
            vtime = "" + player.getCurrentPosition() / 1000;
        } else {
            membertime = "0";
            vtime = "0";
        }
        EventReporter.reportPlayEvent(movie_id, title, mSource, eventType, "", "", 1, subtitleIsHave, "", ori_type, 0, "", "", membertime, vtime);
    }

    //控制音量
    @Override
    public void onVolumeGesture(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // 根据每次的down和每次的up的差值，来调节音量
        int volume = (int) (oldVolume + (e1.getY() - e2.getY()) / (float) (ly_VG.getHeight() * 0.5 / maxVolume));
        //将音量调节后的值通知给系统，系统根据音量的大小显示声音
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                volume // 音量值
                , AudioManager.FLAG_SHOW_UI);
    }

    public void sendPointDLAN(int eventType) {
        String membertime = "";
        String vtime = "";
        if (player != null && player.getDuration() > 0) {
            membertime = "" + player.getDuration() / 1000;
            vtime = "" + player.getCurrentPosition() / 1000;
        } else {
            membertime = "0";
            vtime = "0";
        }
        EventReporter.reportCastEvent(movie_id, title, mSource, eventType, "", "", 1, subtitleIsHave, "", ori_type, 0, "", "", membertime, vtime);
    }


    public void setLikeData(int type, String like) {
        ApiRequests.submitIntText(type, like, new ApiCallback() {
            @Override
            public void onSuccess(int statusCode, String body) {
            }

            @Override
            public void onFailed(int statusCode, String message) {
            }
        });
        if (type == 1) {
            NetworkStatus.setLikeStatus(movie_id, 1);
        } else if (type == 2) {
            NetworkStatus.setLikeStatus(movie_id, 2);
        }
        if (allMovieListData != null && allMovieListData.size() > 0) {
            int size = allMovieListData.size();
            int changePlayInfoPostion = -1;
            for (int i = 0; i < size; i++) {
                MovieItem moviesBasicInfoBean = allMovieListData.get(i);
                if (moviesBasicInfoBean.type == 8) {
                    changePlayInfoPostion = i;
                    if (moviesBasicInfoBean != null && moviesBasicInfoBean.movieDetailBean != null && moviesBasicInfoBean.movieDetailBean.data != null) {
                        String likeVal = "0";
                        if (!TextUtils.isEmpty(likeValue)) {
                            long like2 = Long.parseLong(likeValue);
                            if (type == 1) {
                                like2 = like2 + 1;
                            } else if (type == 2) {
                                like2 = like2 - 1;
                            }
                            if (like2 < 0) {
                                like2 = 0;
                            }
                            likeVal = String.valueOf(like2);
                        }
                        if (!TextUtils.equals(likeVal, likeValue)) {
                            likeValue = likeVal;
                        }
                        allMovieListData.get(0).movieDetailBean.data.like = likeVal;
                    }
                    if (changePlayInfoPostion != -1 && playDetailAdapter != null) {
                        playDetailAdapter.notifyItemChanged(changePlayInfoPostion);
                    }
                }
            }
        }
    }

    public void setUnLikeData(int type, String unlike) {
        ApiRequests.submitIntString(type, unlike, new ApiCallback() {
            @Override
            public void onSuccess(int statusCode, String body) {
            }

            @Override
            public void onFailed(int statusCode, String message) {
            }
        });
        if (type == 1) {
            NetworkStatus.setUnlikeStatus(movie_id, 1);
        } else if (type == 2) {
            NetworkStatus.setUnlikeStatus(movie_id, 2);
        }

        if (allMovieListData != null && allMovieListData.size() > 0) {
            int size = allMovieListData.size();
            int changePlayInfoPostion = -1;
            for (int i = 0; i < size; i++) {
                MovieItem moviesBasicInfoBean = allMovieListData.get(i);
                if (moviesBasicInfoBean.type == 8) {
                    changePlayInfoPostion = i;
                    if (moviesBasicInfoBean != null && moviesBasicInfoBean.movieDetailBean != null && moviesBasicInfoBean.movieDetailBean.data != null) {
                        String unlikeVal = "0";
                        if (!TextUtils.isEmpty(unlikeValue)) {
                            long unlike2 = Long.parseLong(unlikeValue);
                            if (type == 1) {
                                unlike2 = unlike2 + 1;
                            } else if (type == 2) {
                                unlike2 = unlike2 - 1;
                            }
                            if (unlike2 < 0) {
                                unlike2 = 0;
                            }
                            unlikeVal = String.valueOf(unlike2);
                        }
                        if (!TextUtils.equals(unlikeVal, unlikeValue)) {
                            unlikeValue = unlikeVal;
                        }
                        allMovieListData.get(0).movieDetailBean.data.unlike = unlikeVal;
                    }
                    if (changePlayInfoPostion != -1 && playDetailAdapter != null) {
                        playDetailAdapter.notifyItemChanged(changePlayInfoPostion);
                    }
                }
            }
        }
    }

}
