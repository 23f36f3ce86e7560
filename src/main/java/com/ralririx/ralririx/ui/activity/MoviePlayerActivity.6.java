package com.ralririx.ralririx.ui.activity;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import com.ralririx.ralririx.R;
import com.ralririx.ralririx.manager.ad.config.AppConfig;
import com.ralririx.ralririx.manager.ad.rewarded.ActivityStackManager;
import com.ralririx.ralririx.manager.user.UserManager;
import com.ralririx.ralririx.base.App;
import com.ralririx.ralririx.base.BaseActivity;
import com.ralririx.ralririx.data.bean.CachedVideoBean;
import com.ralririx.ralririx.data.bean.NoSubNoticeResponse;
import com.ralririx.ralririx.data.bean.MovieHomeBean;
import com.ralririx.ralririx.data.bean.PlayProgressBean;
import com.ralririx.ralririx.data.db.LiteOrmHelper;
import com.ralririx.ralririx.dservice.mservice.MovieDataManager;
import com.ralririx.ralririx.ui.dialogs.NewAppDataHolder;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.ralririx.ralririx.util.chromecast.CastControlActivity;
import com.ralririx.ralririx.util.StringDecoder;
import com.ralririx.ralririx.util.ImageLoader;
import com.ralririx.ralririx.util.AppContext;
import com.ralririx.ralririx.view.CommentQueueView;
import com.ralririx.ralririx.view.videogesture.BrightnessHelper;
import com.ralririx.ralririx.view.videogesture.VideoGestureLayout;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.images.WebImage;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

public class MoviePlayerActivity extends BaseActivity implements Player.Listener, SeekBar.OnSeekBarChangeListener, View.OnClickListener, VideoGestureLayout.VideoGestureListener, VideoGestureLayout.VideoLockGestureListener, AnalyticsListener {

    @BindView(R.id.dayS)
    IconImageView adj_player_fast_forward;
    @BindView(R.id.dmwZ)
    IconImageView adj_player_retreat_quickly;
    @BindView(R.id.diQy)
    IconImageView adj_player_state;
    @BindView(R.id.dFPE)
    Button btn_retry;
    @BindView(R.id.dARP)
    FrameLayout f_guide_xinapp_view;
    @BindView(R.id.dEdf)
    LinearLayout fl_comment_btn;
    private String gWord;
    private int hitPlayHeight;
    @BindView(R.id.dEqW)
    RelativeLayout ib_rl;
    @BindView(R.id.dGAo)
    RelativeLayout ib_rl_fake;
    @BindView(R.id.dfHr)
    IconImageView ib_save_favorite;
    @BindView(R.id.dkeu)
    IconImageView ib_share;
    private boolean isSetHistory;
    @BindView(R.id.dNHY)
    IconImageView ivScreenLock;
    @BindView(R.id.dEzU)
    ImageView iv_back;
    @BindView(R.id.dFuw)
    ImageView iv_back2;
    @BindView(R.id.dFup)
    ImageView iv_back3;
    @BindView(R.id.dFwe)
    ImageView iv_back4;
    @BindView(R.id.doib)
    IconImageView iv_back_na;
    @BindView(R.id.dLaz)
    ImageView iv_banner_close;
    @BindView(R.id.dFXE)
    ImageView iv_comment_header;
    @BindView(R.id.dleL)
    ImageView iv_g_header;
    @BindView(R.id.dHuS)
    IconImageView iv_hd_dialog;
    @BindView(R.id.dASV)
    IconImageView iv_jieping;
    @BindView(R.id.dLrS)
    IconImageView iv_movie_more;
    @BindView(R.id.dlsl)
    ImageView iv_native_close;
    @BindView(R.id.dHwJ)
    IconImageView iv_pip;
    @BindView(R.id.dgkC)
    ImageView iv_remind_server_close;
    @BindView(R.id.dkXB)
    IconImageView iv_remove_ad;
    @BindView(R.id.dJfQ)
    IconImageView iv_stop_show;
    @BindView(R.id.dMpO)
    IconImageView iv_vipPlayer_bg;
    LinearLayout ll_ad_view;//原生广告view父容器
    @BindView(R.id.dHDU)
    RelativeLayout ll_down;
    @BindView(R.id.dbsG)
    LinearLayout ll_movie_subtitle;
    private int localParsingmSource;
    @BindView(R.id.dNyD)
    VideoGestureLayout ly_VG;
    @BindView(R.id.dHEa)
    LinearLayout ly_ad_top;
    @BindView(R.id.dKoT)
    LinearLayout ly_button;
    @BindView(R.id.dCxu)
    LinearLayout ly_button_land;
    @BindView(R.id.dbvy)
    LinearLayout ly_screen_da;
    @BindView(R.id.dcgh)
    LinearLayout ly_sub_submit;
    @BindView(R.id.dorp)
    LinearLayout ly_toast;
    private AudioManager mAudioManager;
    private BrightnessHelper mBrightnessHelper;
    private WindowManager.LayoutParams mLayoutParams;
    private Window mWindow;
    @BindView(R.id.dPGI)
    CommentQueueView m_comment_q;
    @BindView(R.id.dqSC)
    IconImageView nn_play;
    private String nowPlayingUrl;
    @BindView(R.id.deqF)
    SeekBar progressSeekBar;
    @BindView(R.id.dDnV)
    SeekBar progressSeekBarLand;
    @BindView(R.id.dNUL)
    SeekBar progressSeekBarPip;
    private RelativeLayout.LayoutParams rlParamsLand_view_progress_bar;
    private RelativeLayout.LayoutParams rlParamsLand_view_progress_bar_multi_line;
    private RelativeLayout.LayoutParams rlParamsPor_view_progress_bar;
    private RelativeLayout.LayoutParams rlParamsPor_view_progress_bar_multi_line;
    @BindView(R.id.dJVW)
    RelativeLayout rl_playerview_container;
    private LinearLayout.LayoutParams rl_playerview_container_layoutParams;
    @BindView(R.id.dNTq)
    RelativeLayout rl_recommend;
    @BindView(R.id.dEUp)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.dkcP)
    IconImageView startOrStopLand;
    @BindView(R.id.dLQC)
    TextView tv_hd_sd;
    @BindView(R.id.dCvd)
    TextView tv_progress_message;
    @BindView(R.id.dNmu)
    TextView tv_re_sub;
    @BindView(R.id.dAYw)
    TextView tv_x_speed;
    @BindView(R.id.dBPQ)
    View view_cover;
    @BindView(R.id.dCcj)
    View view_progress_bar;
    @BindView(R.id.dosB)
    View view_progress_bar_multi_line;
    private PlayInfo mdatabean = new PlayInfo();
    private int if_success = 3;
    private long cache_len = 0L;


    /**
     * 保存历史进度，释放旧播放器后用新地址开始播放
     */
    private void initPlayer(String uri, String movieid) {
        // While the new-app guide is active and its data has status 1, this returns before saving
        // history or releasing the player. The current player and nowPlayingUrl stay as they were.
        if (AppConfig.getInstance().isShowGuideNewApp()) {
            NoSubNoticeResponse.DataBean.D1Bean d1 = NewAppDataHolder.guideData;
            if (d1 != null && d1.getStatus() == 1) {
                //展示引导
                f_guide_xinapp_view.setVisibility(View.VISIBLE);
                showGuideXinAppView(NewAppDataHolder.guideData);
                return;
            }
        }
        // History is saved while the old player still exists. Moving this after releasePlayer
        // would lose the previous title's progress.
        saveHistoryTime();
        isSetHistory = false;
        // This check runs both before and after the release, so a closing activity never builds a
        // new player.
        if (isFinishing()) {
            return;
        }
        releasePlayer();
        tv_progress_message.setText(StringDecoder.getInstance().getString(342));
        // The start time of this attempt is kept in milliseconds, and the result flag goes back to
        // 3 for each new URL.
        cache_len = new Date().getTime();
        if_success = 3;
        if (isFinishing()) {
            return;
        }
        mdatabean.movieId = movieid;
        // With no movie id there is no backup address and the error code is 0. Otherwise the same
        // uri becomes the backup, tagged with localParsingmSource.
        if (TextUtils.isEmpty(movieid)) {
            mdatabean.backupUrl = "";//备用地址为空
            mdatabean.errorCode = 0;
        } else {
            mdatabean.backupUrl = uri;
            mdatabean.errorCode = localParsingmSource;
        }
        // nowPlayingUrl is stored even when it is empty. An empty uri skips player creation but
        // still reaches the VIP guide dialog.
        nowPlayingUrl = uri;
        if (!TextUtils.isEmpty(uri)) {
            initExoPlayer(uri);
        }
        showGuideXinAppVipDialog();
    }


    /**
     * 初始化 rewarded ad
     */
    private void initRewarded() {
        // The listener is attached before loading, so the load result has somewhere to go.
        ActivityStackManager.getInstance().setRewardedAdListener(adlistener4, this);
        ActivityStackManager.getInstance().loadRewardedAd(this);
    }


    /**
     * 初始化控件
     */
    private void initView() {
        smartRefreshLayout.setEnableRefresh(false);
        // 60 dp is converted to pixels for this density, for example 180 px at 3x.
        hitPlayHeight = AppContext.dp2px(App.getInstance(), 60.0F);
        // Avatars load only for a logged-in user, so no user object is read otherwise.
        if (UserManager.isLogin()) {
            ImageLoader.loadImage(context, iv_comment_header, UserManager.getUser().user_face, R.drawable.o7foresee_insets);
            ImageLoader.loadImage(context, iv_g_header, UserManager.getUser().user_face, R.drawable.o7foresee_insets);
        }
        // VIP users never see the top ad, whatever isShowTopAd says.
        if (AppConfig.getInstance().isVip()) {
            ly_ad_top.setVisibility(View.GONE);
            iv_vipPlayer_bg.setVisibility(View.VISIBLE);
        } else {
            iv_vipPlayer_bg.setVisibility(View.GONE);
            if (AppConfig.getInstance().isShowTopAd()) {
                ly_ad_top.setVisibility(View.VISIBLE);
            } else {
                ly_ad_top.setVisibility(View.GONE);
            }
        }
        ll_ad_view = (LinearLayout) findViewById(R.id.dldy);
        progressSeekBar.setOnSeekBarChangeListener(this);
        progressSeekBarLand.setOnSeekBarChangeListener(this);
        progressSeekBarPip.setOnSeekBarChangeListener(this);
        ly_screen_da.setVisibility(View.VISIBLE);
        ly_button.setVisibility(View.VISIBLE);
        ly_screen_da.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        iv_back2.setOnClickListener(this);
        iv_back3.setOnClickListener(this);
        iv_back4.setOnClickListener(this);
        ly_button.setOnClickListener(this);
        iv_back_na.setOnClickListener(this);
        ly_button_land.setOnClickListener(this);
        startOrStopLand.setOnClickListener(this);
        btn_retry.setOnClickListener(this);
        ll_down.setOnClickListener(this);
        iv_comment_header.setOnClickListener(this);
        nn_play.setOnClickListener(this);
        ib_save_favorite.setOnClickListener(this);
        ib_share.setOnClickListener(this);
        iv_banner_close.setOnClickListener(this);
        iv_native_close.setOnClickListener(this);
        ll_movie_subtitle.setOnClickListener(this);
        iv_movie_more.setOnClickListener(this);
        ivScreenLock.setOnClickListener(this);
        ib_rl.setOnClickListener(this);
        ib_rl_fake.setOnClickListener(this);
        tv_re_sub.setOnClickListener(this);
        iv_pip.setOnClickListener(this);
        iv_remove_ad.setOnClickListener(this);
        tv_x_speed.setOnClickListener(this);
        iv_stop_show.setOnClickListener(this);
        rl_recommend.setOnClickListener(this);
        view_cover.setOnClickListener(this);
        ly_sub_submit.setOnClickListener(this);
        adj_player_fast_forward.setOnClickListener(this);
        adj_player_state.setOnClickListener(this);
        adj_player_retreat_quickly.setOnClickListener(this);
        ly_ad_top.setOnClickListener(this);
        ly_toast.setOnClickListener(this);
        iv_hd_dialog.setOnClickListener(this);
        tv_hd_sd.setOnClickListener(this);
        iv_remind_server_close.setOnClickListener(this);
        iv_jieping.setOnClickListener(this);
        // The portrait layout params are captured from the XML before any change, so the player
        // can return to them after landscape.
        rl_playerview_container_layoutParams = (LinearLayout.LayoutParams) rl_playerview_container.getLayoutParams();
        rlParamsPor_view_progress_bar = (RelativeLayout.LayoutParams) view_progress_bar.getLayoutParams();
        // Landscape bars copy the portrait height and pin to the bottom. The single-line bar keeps
        // a 5 px bottom margin and the multi-line one has none.
        rlParamsLand_view_progress_bar = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rlParamsPor_view_progress_bar.height);
        rlParamsLand_view_progress_bar.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rlParamsLand_view_progress_bar.setMargins(0, 0, 0, 5);
        rlParamsPor_view_progress_bar_multi_line = (RelativeLayout.LayoutParams) view_progress_bar_multi_line.getLayoutParams();
        rlParamsLand_view_progress_bar_multi_line = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rlParamsPor_view_progress_bar_multi_line.height);
        rlParamsLand_view_progress_bar_multi_line.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rlParamsLand_view_progress_bar_multi_line.setMargins(0, 0, 0, 0);
        ly_VG.setVideoGestureListener(this);
        mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // This is the top of the STREAM_MUSIC range and bounds the volume gestures.
        maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        mBrightnessHelper = new BrightnessHelper(this);
        mWindow = getWindow();
        mLayoutParams = mWindow.getAttributes();
        // screenBrightness is BRIGHTNESS_OVERRIDE_NONE (-1) while the window follows the system
        // setting. Gesture code must handle that value.
        brightness = mLayoutParams.screenBrightness;
        setSubTitleLocation(0);
        m_comment_q.removeUnderLine();
        // Each item shown in the comment queue is kept in gWord, and tapping an item acts as a tap
        // on the comment button.
        m_comment_q.setOnItemChangeClickListener((position, item) -> gWord = item.getText().toString());
        m_comment_q.setOnItemClickListener((position, item) -> fl_comment_btn.performClick());

    }

    //此方法作用 判断 是否缓存
    private void loadData(String movieid) {
        // Only the first cached row counts, and only when its type is 6. The row's file must still
        // exist on disk to be played locally.
        ArrayList<CachedVideoBean> query = LiteOrmHelper.getInstance().query(QueryBuilder.create(CachedVideoBean.class).whereIn("mid", movie_id));
        if (query != null && query.size() > 0 && query.get(0).type == 6) {
            String local_address = query.get(0).local_address;
            File file = new File(local_address);
            if (file.exists()) {
                page_type = 2;
                is_local = 1;
                mVideoCached = true;
                control_progress_bar.setVisibility(View.GONE);
                initPlayer(local_address, movieid);//调用播放方法
                getCdnToken(movieid);
            } else {
                page_type = 1;//用page type 标记是本地的还是线上
                control_progress_bar.setVisibility(View.VISIBLE);
                tv_progress_message.setVisibility(View.VISIBLE);
                is_local = 2;
                mVideoCached = false;
                getCdnToken(movieid);
            }
            //更新 Progress 的数据
            CachedVideoBean cache = query.get(0);
            PlayProgressBean data = new PlayProgressBean();
            data.movieId = cache.getMovie_id();
            data.postUrl = cache.downPosterUrl;
            data.title = cache.title;
            data.rate = "0";
            data.videofrom = 0;
            MovieDataManager.getInstance().savePlayProgress(data, false, false);
        } else if (fromPip && !TextUtils.isEmpty(pipPlayUrl)) {
            // 从画中画返回时继续播放原地址
            page_type = 1;
            upLoadMovieUrl = pipPlayUrl;
            control_progress_bar.setVisibility(View.GONE);
            initPlayer(pipPlayUrl, movieid);
            is_local = 2;
            mVideoCached = false;
            getCdnToken(movieid);
        } else {
            page_type = 1;//线上
            control_progress_bar.setVisibility(View.VISIBLE);
            tv_progress_message.setVisibility(View.VISIBLE);
            is_local = 2;//1是cache
            mVideoCached = false;
            getCdnToken(movieid);
        }
    }

    private void loadRemoteMedia() {
        String url = nowPlayingUrl;
        // A cached title plays from a local file path, which a cast device cannot open, so
        // chromecastCDNOrToUrl is sent instead. If that URL, or nowPlayingUrl for online playback,
        // is empty, nothing is cast.
        if (is_local == 1) {
            url = chromecastCDNOrToUrl;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The session is looked up lazily from the session manager. Casting stops quietly when
        // there is no session or no media client.
        if (mCastSession == null) {
            mCastSession = mSessionManager.getCurrentCastSession();
        }
        if (mCastSession == null) {
            return;
        }
        final RemoteMediaClient remoteMediaClient = mCastSession.getRemoteMediaClient();
        if (remoteMediaClient == null) {
            return;
        }
        // ExoPlayer reports its position in milliseconds, which is what setCurrentTime expects.
        // With no player, the last saved tempPlayProgress is used instead.
        long playPosition = player == null ? tempPlayProgress : player.getCurrentPosition();
        MediaMetadata movieMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
        movieMetadata.putString(MediaMetadata.KEY_TITLE, title);
        if (movieHomeBean != null) {
            MovieHomeBean.MovieDetailBean1 dellete = this.movieHomeBean.data;
            if (dellete != null && !TextUtils.isEmpty(dellete.cover)) {
                movieMetadata.addImage(new WebImage(Uri.parse(movieHomeBean.data.cover)));
            }
        }
        // A cast receiver fetches the URL itself, so the request carries the position and
        // autoplay. Register the callback before load so the first status update is not missed.
        MediaInfo mediaInfo = new MediaInfo.Builder(url).setStreamType(MediaInfo.STREAM_TYPE_BUFFERED).setContentType(StringDecoder.decode(new byte[]{85, 52, 68, 40, 93, 39, 85, 48, 93, 43, 90, 107, 76, 105, 89, 52, 81, 35, 65, 54, 88}, new byte[]{52, 68})).setMetadata(movieMetadata).build();
        remoteMediaClient.registerCallback(new RemoteMediaClient.Callback() {
            @Override
            public void onStatusUpdated() {
                MoviePlayerActivity.this.isClickChromeCast = true;
                Intent intent = new Intent(MoviePlayerActivity.this, CastControlActivity.class);
                startActivity(intent);
                remoteMediaClient.unregisterCallback(this);
            }
        });
        remoteMediaClient.load(new MediaLoadRequestData.Builder().setMediaInfo(mediaInfo).setAutoplay(true).setCurrentTime(playPosition).build());
    }
}
