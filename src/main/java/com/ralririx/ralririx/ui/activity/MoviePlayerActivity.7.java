package com.ralririx.ralririx.ui.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.android.player.VideoPlayer;
import com.avery.subtitle.b;
import com.ralririx.ralririx.R;
import com.ralririx.ralririx.api.ApiCallback;
import com.ralririx.ralririx.api.ApiRequests;
import com.ralririx.ralririx.core.manager.config.AppConfig;
import com.ralririx.ralririx.core.utils.JsonParser;
import com.ralririx.ralririx.core.utils.ThreadUtils;
import com.ralririx.ralririx.core.utils.ToastUtil;
import com.ralririx.ralririx.base.App;
import com.ralririx.ralririx.base.BaseActivity;
import com.ralririx.ralririx.data.DataSource2;
import com.ralririx.ralririx.data.bean.MovieHistoryEntity;
import com.ralririx.ralririx.data.bean.MovieCommentBean;
import com.ralririx.ralririx.data.bean.MovieHomeBean;
import com.ralririx.ralririx.data.bean.PlayProgressBean;
import com.ralririx.ralririx.data.bean.SubtitleInfoBean;
import com.ralririx.ralririx.data.bean.MovieLinkBean;
import com.ralririx.ralririx.data.event.ICallback2;
import com.ralririx.ralririx.dservice.mservice.MovieDataManager;
import com.ralririx.ralririx.ui.dialogs.TimeErrorDialog;
import com.ralririx.ralririx.ui.fragment.MovieCommentFragment;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.ralririx.ralririx.util.MyAnimationUtils;
import com.ralririx.ralririx.util.StringDecoder;
import com.ralririx.ralririx.util.AudioFocusHelper;
import com.ralririx.ralririx.util.AnimationEndListener;
import com.ralririx.ralririx.util.EncodedStrings;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.RxBus;
import com.ralririx.ralririx.util.SharedPrefs;
import com.ralririx.ralririx.util.PreferenceUtils;
import com.ralririx.ralririx.util.AppContext;
import com.ralririx.ralririx.util.AppUtils;
import com.ralririx.ralririx.view.videogesture.VideoGestureLayout;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class MoviePlayerActivity extends BaseActivity implements Player.Listener, SeekBar.OnSeekBarChangeListener,
        View.OnClickListener, VideoGestureLayout.VideoGestureListener,
        VideoGestureLayout.VideoLockGestureListener, AnalyticsListener {
    private Context context = this;
    @BindView(R.id.dqSC)
    IconImageView nn_play;
    @BindView(R.id.dEOT)
    TextView tv_subtitle;
    private String movie_id;
    private String mtitle;
    private int mSource;
    private int page_type;
    private String ori_type = "1"; // 1:竖屏 2:横屏
    String title = "";
    @BindView(R.id.djdi)
    public LinearLayout ll_container;
    @BindView(R.id.dDgi)
    ProgressBar control_progress_bar;
    @BindView(R.id.dCvd)
    TextView tv_progress_message;
    @BindView(R.id.dFPE)
    Button btn_retry;
    @BindView(R.id.dEUP)
    LinearLayout control_progress_bar2;
    @BindView(R.id.dLQC)
    TextView tv_hd_sd;
    @BindView(R.id.dfHr)
    IconImageView ib_save_favorite;
    @BindView(R.id.deqF)
    SeekBar progressSeekBar;
    @BindView(R.id.dDnV)
    SeekBar progressSeekBarLand;
    private int subtitleIsHave = 0; // 1为有CC 2为无CC 0为初始状态
    // 是否点击播放暂停图标
    private boolean isClickPlayPause = false;
    boolean cc_switch = true;
    private String subtitle_language;
    private b mSubtitleEngine = new b();
    private SubtitleInfoBean SubittleInfoBean;
    private String upLoadMovieUrl = "";
    private boolean setCC = false;
    private int tempPlayProgress = 0;
    private LinearLayout.LayoutParams rl_playerview_container_layoutParams;
    private int hitPlayHeight; // 当隐藏播放界面时的顶部区域高度

    private int playUrlType;
    private int localParsingmSource;
    private VideoPlayer player;
    // 数据上报 开始
    private int if_success = 3;
    private long total_len = 0;
    private long link_len = 0;
    private long m123_len = 0;
    private long flixer_len = 0;
    private long server_len = 0;
    private long cache_len = 0;
    private long firsttime = -1;
    private long firsttime2 = -1;
    private long lagtimes = 0;
    private long lagtimes_server = 0;
    private int if_first = 0;
    private long stayTime;
    private String lname = "0";
    private long is_local = 0;
    private long openTime;
    private int mPage = 1;
    private String commentCount = "0";
    private MovieHomeBean movieHomeBean;
    private ArrayList<MovieCommentBean> allMovieListData = new ArrayList<>();
    private MovieCommentFragment movieHCommentFragment;
    private String cSelectType = "2";
    String commentSource = "1";
    long showCommentCurrentTime = 0;
    boolean ss = false;
    int isCanChangeLayoutHit = 0; // 0:播放窗口已展开 1:播放窗口已收起 2:动画正在执行
    boolean audioFocusChangeBeforePlayerState = false; // false暂停
    AudioFocusHelper audioFocusManager;
    // 清晰度状态 0:初始 1:标清链接 2:高清链接 3:由影片画质决定
    private int videoClarityState = 0;
    // 是否存在高清资源
    private boolean isExistHdResources = false;
    // 是否存在标清资源
    private boolean isExistSdResources = false;

    private class PlayInfo {
        private int errorCode;
        private String movieId;
        private String backupUrl;
    }

    /**
     * 加载字幕信息
     */
    private void loadSubTitleInfo(boolean showLoading) {
        cc_switch = (Boolean) SharedPrefs.get(this, EncodedStrings.CC_SWITCH, true);
        subtitle_language = (String) SharedPrefs.get(this, EncodedStrings.SUBTITLE_LANGUAGE, "");
        ApiRequests.sendTextPair(movie_id, "1", new ApiCallback() {

            @Override
            public void onSuccess(int code, String message) {
                subtitleIsHave = 1;
                SubittleInfoBean = JsonParser.fromJson(message, SubtitleInfoBean.class);
                try {
                    Collections.sort(SubittleInfoBean.data.subtitle, new SubtitleNameComparator());
                } catch (Exception e) {
                }
                if (cc_switch) {
                    SubtitleInfoBean.MovieSubittleInfoBean2 sclectSubtitle = null;
                    String deviceLanguageCode = AppUtils.getLanguageCode();
                    // 优先匹配之前选择的字幕语言
                    for (SubtitleInfoBean.MovieSubittleInfoBean2 bean : SubittleInfoBean.data.subtitle) {
                        if (!bean.isSclect
                                && !TextUtils.isEmpty(subtitle_language)
                                && TextUtils.equals(subtitle_language, bean.l_display)) {
                            sclectSubtitle = bean;
                            break;
                        }
                    }
                    if (null == sclectSubtitle) {
                        // 其次匹配手机语言
                        for (SubtitleInfoBean.MovieSubittleInfoBean2 bean : SubittleInfoBean.data.subtitle) {
                            if (bean.isSclect) {
                                continue;
                            }
                            String currentSubtitleLanguage2 = bean.l_short;
                            if (currentSubtitleLanguage2 != null && (currentSubtitleLanguage2.equals(deviceLanguageCode))) {
                                sclectSubtitle = bean;
                                break;
                            } else if (bean.l_short != null && bean.l_short.equals(AppUtils.getLanguageCode())) {
                                sclectSubtitle = bean;
                                continue;
                            }
                            if (control_progress_bar2 != null) {
                                control_progress_bar2.setVisibility(View.GONE);
                            }
                        }
                    }
                    if (null != sclectSubtitle) {
                        sclectSubtitle.isSclect = true;
                        getSubtitleData(sclectSubtitle, showLoading);
                    }
                }
            }

            @Override
            public void onFailed(int code, String message) {
                control_progress_bar2.setVisibility(View.GONE);
                tv_subtitle.setVisibility(View.GONE);
                if (showLoading) {
                    if (code == 404 && message.equals("fail")) {
                        subtitleIsHave = 2;
                        ToastUtil.show(StringDecoder.getInstance().getString(278));
                    } else {
                        ToastUtil.show(StringDecoder.getInstance().getString(466));
                    }
                }
                System.out.println();
            }
        });
    }

    private void moveToCurrentPos(final RecyclerView recyclerView, final LinearLayoutManager layoutManager, int size) {
        if (TextUtils.equals(ori_type, "2")) return;
        recyclerView.post(new Runnable() {
            public void run() {
                // 主动移动至该位置
                recyclerView.scrollToPosition(size);
                layoutManager.scrollToPositionWithOffset(size, 0);
            }
        });
    }

    private void movieLinkShare(PlayInfo playInfo) {
        if (!setCC) {
            loadSubTitleInfo(false);
            setCC = true;
        }
        if (!TextUtils.isEmpty(playInfo.backupUrl) && !TextUtils.equals(upLoadMovieUrl, playInfo.backupUrl) && !TextUtils.isEmpty(playInfo.movieId)) {
            String userVipStatus;
            userVipStatus = StringDecoder.decode(new byte[]{}, new byte[]{});
            upLoadMovieUrl = playInfo.backupUrl;
            EventReporter.reportExtendedRecord(playInfo.movieId, page_type + "", "3",
                    StringDecoder.decode(new byte[]{}, new byte[]{}), playInfo.errorCode + "", "",
                    0, userVipStatus, "", 0, 0, playInfo.backupUrl);
        }
    }

    /**
     * @param showFooter 使FooterView显示加载更多
     */
    private void notifyHCommentData(List<String> commentContentList, boolean scroll2bottom, boolean showFooter) {
        if (null != movieHCommentFragment) {
            List<MovieCommentBean> currentMovieListData = new ArrayList<>();
            for (MovieCommentBean d : allMovieListData) {
                if (d.type == 10 || d.type == 6 || d.type == -30) {
                    if (d.type == 10) {
                        d.data_type = cSelectType;
                    }
                    currentMovieListData.add(d);
                }
            }
            movieHCommentFragment.setCommentListData(currentMovieListData, showFooter);
            movieHCommentFragment.tv_comment_count.setText(commentCount);
            if (scroll2bottom) {
                if (commentContentList.size() > 0) {
                    movieHCommentFragment.m_comment_q.startWithList(commentContentList);
                } else {
                    movieHCommentFragment.m_comment_q.startWithText(StringDecoder.getInstance().getString(1258));
                }
            }
        }
    }


    // 修改布局显示窗口、隐藏时的高度
    private void onChangPlayLayoutHit() {
        if (isClickPlayPause && TextUtils.equals(ori_type, "1") && isCanChangeLayoutHit == 0) {
            isCanChangeLayoutHit = 2;
            ss = true;
            MyAnimationUtils.animateHeight(ll_container, rl_playerview_container_layoutParams.height, hitPlayHeight, new AnimationEndListener() {
                @Override
                public void onAnimationEnd(int realVal) {
                    isCanChangeLayoutHit = 1;
                    // 显示播放图标
                    nn_play.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    // 修改布局显示窗口、隐藏时的高度
    private void onChangPlayLayoutShow() {
        if (isClickPlayPause && TextUtils.equals(ori_type, "1") && isCanChangeLayoutHit == 1) {
            ss = true;
            isCanChangeLayoutHit = 2;
            nn_play.setVisibility(View.INVISIBLE);
            MyAnimationUtils.animateHeight(ll_container, hitPlayHeight, rl_playerview_container_layoutParams.height, new AnimationEndListener() {
                @Override
                public void onAnimationEnd(int realVal) {
                    isCanChangeLayoutHit = 0;
                }
            });
        }
    }

    /**
     * @param type 切换类型
     */
    private void onChangeCommentType(String type) {
        showProgressDialog(0, false);
        cSelectType = type;
        mPage = 1;
        List<MovieCommentBean> deleteInfoList = new ArrayList<>();
        for (MovieCommentBean d : allMovieListData) {
            if (d.type == 6 || d.type == -30) {
                deleteInfoList.add(d);
            }
        }
        // 清空原有评论、重新获取
        allMovieListData.removeAll(deleteInfoList);
        getCommentList(false);
    }

    private void playCdnLink(final String apiLink) {
        // 切换视频链接，重置清晰度状态
        videoClarityState = 0;
        isExistHdResources = false;
        isExistSdResources = false;
        if (null == movieHomeBean || null == movieHomeBean.data) {
            control_progress_bar.setVisibility(View.GONE);
            tv_progress_message.setVisibility(View.GONE);
            btn_retry.setVisibility(View.VISIBLE);
            return;
        }
        AppUtils.getAndroidId(App.getContext());
        final String time = System.currentTimeMillis() / 1000 + "";
        DataSource2.getMLink(apiLink, time, new ICallback2<MovieLinkBean>() {
            @Override
            public void onFail(Call<MovieLinkBean> call, Throwable t) {
                control_progress_bar.setVisibility(View.GONE);
                tv_progress_message.setVisibility(View.GONE);
                btn_retry.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccessful(Call<MovieLinkBean> call, Response<MovieLinkBean> response) {
                if (response.body() == null || response.body().data == null) return;
                String currentLink = null;
                MovieLinkBean m = response.body();
                String hdLink = null;
                if (m.data != null && m.data.hd != null) {
                    hdLink = m.data.hd.link;
                    if (!TextUtils.isEmpty(hdLink)) {
                        isExistHdResources = true;
                    }
                }
                String sdLink = null;
                if (m.data != null && m.data.sd != null) {
                    sdLink = m.data.sd.link;
                    if (!TextUtils.isEmpty(sdLink)) {
                        isExistSdResources = true;
                    }
                }
                if (isExistHdResources && isExistSdResources) {
                    tv_hd_sd.setVisibility(View.VISIBLE);
                }
                if (AppConfig.getInstance().preferHd()) { // 优先高清，若无，为标清
                    if (!TextUtils.isEmpty(hdLink)) {
                        videoClarityState = 2;
                        currentLink = hdLink;
                    } else if (!TextUtils.isEmpty(sdLink)) {
                        videoClarityState = 1;
                        currentLink = sdLink;
                    }
                } else if (!AppConfig.getInstance().preferHd()) { // 优先标清，若无，为高清
                    if (!TextUtils.isEmpty(sdLink)) {
                        videoClarityState = 1;
                        currentLink = sdLink;
                    } else if (!TextUtils.isEmpty(hdLink)) {
                        videoClarityState = 2;
                        currentLink = hdLink;
                    }
                }
                if (TextUtils.equals(movieHomeBean.data.quality, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    videoClarityState = 3;
                }
                setClarityLandTv(videoClarityState);
                if (TextUtils.equals(response.body().data.status, "1")) {
                    control_progress_bar.setVisibility(View.GONE);
                    tv_progress_message.setVisibility(View.GONE);
                    long expiredTime = response.body().data.k5 * 1000L;
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - expiredTime > 3600 * 1000 || expiredTime > currentTime + 600 * 1000) {
                        // 时间偏差过大时弹窗提示
                        new TimeErrorDialog(context).show();
                    }
                }
                playUrlType = 10;
                localParsingmSource = 8;
                initPlayer(currentLink, apiLink);
            }
        });
    }

    private class SubtitleNameComparator implements Comparator<SubtitleInfoBean.MovieSubittleInfoBean2> {

        @Override
        public int compare(SubtitleInfoBean.MovieSubittleInfoBean2 s1, SubtitleInfoBean.MovieSubittleInfoBean2 s2) {
            if (s1.l_display.compareTo(s2.l_display) > 0) {
                return 1;
            }
            return -1;
        }
    }

    private void regAudioFocusListener() {
        if (null == audioFocusManager) {
            audioFocusManager = new AudioFocusHelper(this);
        }
        audioFocusManager.setAudioFocusListener(new AudioFocusHelper.AudioFocusListener() {
            @Override
            public void play() {
                if (audioFocusChangeBeforePlayerState) {
                    onVideoPlayStart();
                }
            }

            @Override
            public void pause() {
                audioFocusChangeBeforePlayerState = isPlaying();
                if (audioFocusChangeBeforePlayerState) {
                    onVideoPlayPause();
                }
            }
        });
    }

    private void releasePlayer() {
        if (player != null) {
            player.removeListener(this);
            player.stop();
            player.release();
            player = null;
        }
        mSubtitleEngine.destroy();
    }

    /**
     * 收藏电影
     */
    private boolean saveFav(int type) {
        if (null == movieHomeBean || null == movieHomeBean.data) {
            return false;
        }
        MovieHistoryEntity movieSubject = new MovieHistoryEntity();
        movieSubject.movieId = movie_id;
        movieSubject.postUrl = movieHomeBean.data.cover;
        movieSubject.title = movieHomeBean.data.title;
        movieSubject.path = movieHomeBean.data.quality;
        movieSubject.videofrom = 0;
        MovieDataManager.getInstance().toggleFavorite(movieSubject, true, false);
        boolean isFavorite = MovieDataManager.getInstance().existsFavorite(movieSubject.movieId);
        if (isFavorite) {
            sendPoint(type);
            PreferenceUtils.putBoolean2(AppContext.getContext(), EncodedStrings.FAVORITE_SAVED, true);
            RxBus.getInstance().post(EncodedStrings.FAVORITE_CHANGED);
        } else {
            sendPoint(9);
        }
        if (isFavorite) {
            ib_save_favorite.setMyImageDrawable(327);
        } else {
            ib_save_favorite.setMyImageDrawable(8);
        }
        return isFavorite;
    }

    private void saveHistoryTime() {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                tempPlayProgress = progressSeekBar.getProgress();
                if (TextUtils.equals("1", ori_type)) {
                    if (progressSeekBar.getProgress() > 0) {
                        // 立即写入进度
                        PlayProgressBean mHistoryCollect = MovieDataManager.getInstance().findPlayRecord(movie_id);
                        if (null != mHistoryCollect) {
                            mHistoryCollect.playProgress = progressSeekBar.getProgress();
                            mHistoryCollect.totalPlayProgress = progressSeekBar.getMax();
                            MovieDataManager.getInstance().savePlayProgress(mHistoryCollect, true, false);
                        }
                    }
                } else if (TextUtils.equals("2", ori_type)) {
                    if (progressSeekBarLand.getProgress() > 0) {
                        // 立即写入进度
                        PlayProgressBean mHistoryCollect = MovieDataManager.getInstance().findPlayRecord(movie_id);
                        if (null != mHistoryCollect) {
                            mHistoryCollect.playProgress = progressSeekBarLand.getProgress();
                            mHistoryCollect.totalPlayProgress = progressSeekBarLand.getMax();
                            MovieDataManager.getInstance().savePlayProgress(mHistoryCollect, true, false);
                        }
                    }
                }
            }
        });
    }

    /**
     * 发送停留时长数据
     */
    private void sendTimePoint(long click) {
        stayTime = 0;
        long currentTime = System.currentTimeMillis();
        stayTime = (currentTime - openTime) / 1000;
        if (stayTime < 0) {
            stayTime = Math.abs(stayTime);
        }
        if (stayTime == 0) return;

        EventReporter.reportLongRecord(movie_id, title, "", "", 1, stayTime, if_success, total_len,
                link_len, m123_len, flixer_len, server_len, cache_len, lname,
                click, is_local, "" + mSource, firsttime, lagtimes, lagtimes_server, if_first, firsttime2);
        // 上报后重置为默认值
        firsttime = -1;
        firsttime2 = -1;

        openTime = 0;
        lagtimes = 0;
        lagtimes_server = 0;
    }

    private void sentPointCommentLen() {
        if (showCommentCurrentTime == 0) {
            return;
        } else {
            if (TextUtils.isEmpty(commentCount) || TextUtils.equals(commentCount, "0")) {
                showCommentCurrentTime = 0;
                return;
            }
            long showCommentTime = System.currentTimeMillis() - showCommentCurrentTime;
            if (showCommentTime < 1000) {
                showCommentCurrentTime = 0;
                return;
            }
            EventReporter.logLongRecord(movie_id, mtitle, "", "", "1", showCommentTime / 1000, ori_type, commentSource);

            showCommentCurrentTime = 0;
        }
    }
}
