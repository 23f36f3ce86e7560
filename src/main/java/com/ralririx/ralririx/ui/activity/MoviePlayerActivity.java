package com.ralririx.ralririx.ui.activity;
import android.app.PictureInPictureParams;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.android.player.ProxyCache;
import com.android.player.VideoPlayer;
import com.avery.subtitle.SubtitleEngine;
import com.avery.subtitle.model.SubtitleCue;
import com.facebook.CallbackManager;
import com.ralririx.ralririx.R;
import com.ralririx.ralririx.base.BaseActivity;
import com.ralririx.ralririx.data.bean.MovieHomeBean;
import com.ralririx.ralririx.data.bean.SubtitleInfoBean;
import com.ralririx.ralririx.data.bean.MovieDetailBean;
import com.ralririx.ralririx.mvc.view.LoadMoreFooter;
import com.ralririx.ralririx.ui.adapter.PlayDetailAdapter2;
import com.ralririx.ralririx.ui.dialogs.UnlockVideoDialog;
import com.ralririx.ralririx.ui.dialogs.GuideLoginDialog;
import com.ralririx.ralririx.ui.dialogs.SubtitleDialog;
import com.ralririx.ralririx.ui.dialogs.HdRescueDialog;
import com.ralririx.ralririx.ui.fragment.VideoGuideFragment;
import com.ralririx.ralririx.ui.fragment.MovieCommentFragment;
import com.ralririx.ralririx.ui.fragment.MovieDetailFragment2;
import com.ralririx.ralririx.ui.popwindow.MovieListPopup;
import com.ralririx.ralririx.ui.popwindow.CategoryPopup;
import com.ralririx.ralririx.ui.popwindow.comment.LoginPopWindow;
import com.ralririx.ralririx.ui.popwindow.comment.CommentPopWindow;
import com.ralririx.ralririx.ui.widget.AlreadyDownView;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.ralririx.ralririx.util.StringDecoder;
import com.ralririx.ralririx.util.AudioFocusHelper;
import com.ralririx.ralririx.util.AppContext;
import com.ralririx.ralririx.util.AppUtils;
import com.ralririx.ralririx.view.CommentQueueView;
import com.ralririx.ralririx.view.MarqueeTextView;
import com.ralririx.ralririx.view.videogesture.BrightnessHelper;
import com.ralririx.ralririx.view.videogesture.VideoGestureLayout;
import com.ralririx.ralririx.view.videogesture.GestureIndicatorView;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MoviePlayerActivity extends BaseActivity implements Player.Listener, SeekBar.OnSeekBarChangeListener, View.OnClickListener,
        VideoGestureLayout.VideoGestureListener, VideoGestureLayout.VideoLockGestureListener, AnalyticsListener {

    public static final String TAG = "WWWWW";
    @BindView(R.id.dDjW)
    IconImageView next_player_land;//下一集
    @BindView(R.id.dKzC)
    FrameLayout f_like_guide_view;
    @BindView(R.id.deqF)
    SeekBar progressSeekBar;//竖屏进度条
    @BindView(R.id.dDnV)
    SeekBar progressSeekBarLand;//横屏进度条
    @BindView(R.id.dNUL)
    SeekBar progressSeekBarPip;
    @BindView(R.id.dfPU)
    TextView tv_playing_speed;//倍速播放
    @BindView(R.id.dAYw)
    TextView tv_x_speed;
    @BindView(R.id.dCuK)
    StyledPlayerView player_view;
    @BindView(R.id.dNHY)
    IconImageView ivScreenLock;
    @BindView(R.id.dkjE)
    IconImageView startOrStop; //播放暂停按钮
    @BindView(R.id.dkcP)
    IconImageView startOrStopLand;//播放暂停按钮
    @BindView(R.id.dGZe)
    TextView tv_guide_xinapp_txt1;
    @BindView(R.id.dGYM)
    TextView tv_guide_xinapp_txt2;
    @BindView(R.id.dJtl)
    TextView tv_guide_xinapp_update;
    @BindView(R.id.dARP)
    FrameLayout f_guide_xinapp_view;
    @BindView(R.id.dFuw)
    ImageView iv_back2;
    @BindView(R.id.dEzU)
    ImageView iv_back;
    @BindView(R.id.dFup)
    ImageView iv_back3;
    @BindView(R.id.dFwe)
    ImageView iv_back4;
    @BindView(R.id.dAcR)
    RelativeLayout rl_chromecast_cover;
    @BindView(R.id.dIRX)
    RelativeLayout rl_na_play;
    @BindView(R.id.doib)
    IconImageView iv_back_na;
    @BindView(R.id.dNTq)
    RelativeLayout rl_recommend;
    @BindView(R.id.dkJV)
    ImageView iv_recommend_right;

    @BindView(R.id.dbDX)
    TextView tv_cam_des;
    @BindView(R.id.dleL)
    ImageView iv_g_header;
    @BindView(R.id.dcgh)
    LinearLayout ly_sub_submit;
    @BindView(R.id.dMcC)
    LinearLayout rl_native_all;
    @BindView(R.id.daZX)
    MarqueeTextView tv_paomadeng;
    @BindView(R.id.dkXB)
    IconImageView iv_remove_ad;
    @BindView(R.id.dKVM)
    TextView tv_go_rm_ad;
    @BindView(R.id.dgIN)
    RelativeLayout ll_ad_stop_view;
    @BindView(R.id.dksd)
    IconImageView iv_close_music_s;
    @BindView(R.id.dcJj)
    IconImageView iv_s_icon_frame;
    @BindView(R.id.dKqu)
    IconImageView iv_subscribe;
    @BindView(R.id.diOP)
    TextView tv_goto_music_s;
    @BindView(R.id.dlMX)
    IconImageView iv_s_icon_movie_double_left;
    @BindView(R.id.dGyt)
    IconImageView iv_s_icon_point_left_p;
    @BindView(R.id.dNmu)
    TextView tv_re_sub;
    @BindView(R.id.dlWk)
    TextView tv_su_hd;
    @BindView(R.id.dLQC)
    TextView tv_hd_sd;
    @BindView(R.id.diAY)
    TextView end_time_land;
    @BindView(R.id.dNzt)
    TextView tv_price_only;
    @BindView(R.id.dLaz)
    ImageView iv_banner_close;
    @BindView(R.id.dpBG)
    RelativeLayout rl_banner_all;
    @BindView(R.id.dLab)
    LinearLayout ll_adcontainer;
    LinearLayout ll_ad_view;
    @BindView(R.id.dJfQ)
    IconImageView iv_stop_show;
    @BindView(R.id.dCHM)
    ImageView tv_prem_cast_chrome;
    @BindView(R.id.dHuS)
    IconImageView iv_hd_dialog;
    @BindView(R.id.dHfh)
    ImageView iv_hd_sd_red_dot;
    @BindView(R.id.dlsl)
    ImageView iv_native_close;
    @BindView(R.id.dLgn)
    MediaRouteButton media_route_cover_button;
    @BindView(R.id.dMXb)
    MediaRouteButton mMediaRouteButton;
    @BindView(R.id.dgkC)
    ImageView iv_remind_server_close;
    @BindView(R.id.dqKZ)
    TextView tv_remind_desc;
    @BindView(R.id.ddWo)
    TextView tv_remind_click;
    @BindView(R.id.dOkW)
    IconImageView iv_s_rm;
    @BindView(R.id.dIYo)
    TextView tv_subscribe;
    @BindView(R.id.deua)
    RelativeLayout ib_chromecast;
    @BindView(R.id.doKM)
    IconImageView ib_tv_fake;
    @BindView(R.id.doXk)
    IconImageView ib_tv;
    @BindView(R.id.diwb)
    TextView tv_h_comment_count;
    @BindView(R.id.dNqw)
    TextView tv_h_current_text;
    @BindView(R.id.diQy)
    IconImageView adj_player_state;
    @BindView(R.id.dayS)
    IconImageView adj_player_fast_forward;
    @BindView(R.id.dmwZ)
    IconImageView adj_player_retreat_quickly;
    boolean isScreenLockStatus = false;


    @BindView(R.id.dfne)
    ImageView iv_remind_server_close2;
    @BindView(R.id.dfug)
    TextView tv_remind_click2;
    @BindView(R.id.dpDe)
    View ic_remind_server2;
    @BindView(R.id.deIt)
    View ic_remind_server;
    @BindView(R.id.dLGR)
    View view_chromecast_cover;
    @BindView(R.id.dbdY)
    TextView tv_play_chromecast;

    protected static final int PROGRESS_LOOP_INTERVAL = 500;//单位：毫秒

    /**
     * 控制界面显示
     */

    @BindView(R.id.dhLO)
    RelativeLayout rl_control;
    @BindView(R.id.dHEa)
    LinearLayout ly_ad_top;
    @BindView(R.id.dhwT)
    LinearLayout rl_guide_float_music;
    private ImageView showMusicGuideView;
    private boolean isShowGuideMusicFloat = true;
    private String isShowFloatM = "0";

    @BindView(R.id.dBPQ)
    View view_cover;
    /**
     * 进度条根布局
     */
    @BindView(R.id.dEUP)
    LinearLayout control_progress_bar2;
    /**
     * 多评漫剧进度条
     */
    @BindView(R.id.dosB)
    View view_progress_bar_multi_line;
    /**
     * 竖屏正常进度条
     */
    @BindView(R.id.dCcj)
    View view_progress_bar;
    /**
     * 竖屏正常进度条约束点
     */
    @BindView(R.id.dmmM)
    View view_line;

    /**
     * 控制界面 进度条加载条
     */
    @BindView(R.id.dDAa)
    View player_mask;

    @BindView(R.id.dGil)
    View progress_adjustment;

    /**
     * 开始时间
     */
    @BindView(R.id.dlqy)
    TextView progressCurrentTime;

    /**
     * 结束时间
     */
    @BindView(R.id.dgWE)
    TextView end_time;
    SubtitleDialog movieSubtitleDialog;

    @BindView(R.id.dIPE)
    IconImageView iv_show_comment;
    @BindView(R.id.dgew)
    FrameLayout fl_container_board;
    @BindView(R.id.dDFd)
    FrameLayout fl_h_c;
    @BindView(R.id.dAKs)
    FrameLayout h_comment_layout;
    @BindView(R.id.dFXE)
    ImageView iv_comment_header;
    @BindView(R.id.dEdf)
    LinearLayout fl_comment_btn;
    @BindView(R.id.dPGI)
    CommentQueueView m_comment_q;
    private MovieCommentFragment movieHCommentFragment;
    private CommentPopWindow popComment;
    private boolean isClickPip;
    private boolean isClickHome;
    private boolean isPIPMode;

    private int playUrlType;
    /**
     * 更新进度的通道源
     */
    protected io.reactivex.disposables.Disposable progressUpdateReactor;
    private io.reactivex.disposables.Disposable disposable;

    private Context context = this;
    private Window mWindow;
    private WindowManager.LayoutParams mLayoutParams;
    private VideoPlayer player;


    private int mSource = 0;
    private String mUseragent;
    private PlayInfo mdatabean = new PlayInfo();

    /**
     * 屏幕亮度
     */
    private BrightnessHelper mBrightnessHelper;
    /**
     * 手势、音量显示
     */
    @BindView(R.id.diUW)
    GestureIndicatorView scl;

    /**
     * 手势生命周期
     */
    @BindView(R.id.dNyD)
    VideoGestureLayout ly_VG;

    /**
     * 音量管理类
     */
    private AudioManager mAudioManager;
    /**
     * 音频焦点管理类
     */
    AudioFocusHelper audioFocusManager;

    private List<SubtitleCue> mSubtitles = new ArrayList<>();

    private int maxVolume = 0, oldVolume = 0;
    private long newProgress = 0;
    private long oldProgress = 0;
    private float brightness = 1;
    private float mPlaySpeed = 1;//倍速播放
    private boolean is_P_AND_D = false;
    private boolean is_LocComm = false;
    float posX;
    float posY;
    float curPosX;
    float curPosY;

    /**
     * 下载的布局
     */
    @BindView(R.id.dAPK)
    AlreadyDownView tv_already_down;
    @BindView(R.id.dIfe)
    TextView tv_na;
    @BindView(R.id.dHDU)
    RelativeLayout ll_down;
    private boolean unLockDown;
    private UnlockVideoDialog unLockVideoDialog;

    /**
     * 下载已阅读的布局的显示
     */
    boolean isShowAlreadyText = false;

    /**
     * 入口按钮
     */
    private int alTextbutton = 0;
    private int camTextbutton = 0;


    /**
     * 连续播放
     */
    private int selectPosition = 0;
    String title = "";
    private String mBoardId1 = "";
    private String mBoardId2 = "";

    /**
     * cam
     */
    private String showCam = "0";
    /**
     * 字幕hd
     */
    @BindView(R.id.dhTW)
    LinearLayout ly_sub_hd;
    @BindView(R.id.dJKJ)
    IconImageView iv_s_top_bg;
    @BindView(R.id.dEOT)
    TextView tv_subtitle;
    @BindView(R.id.dHwJ)
    IconImageView iv_pip;

    private String subtitle_language;
    private String nowPlaymflx = "";
    private int subtitleIsHave = 0;
    private boolean loadSubtitleStatus;

    boolean mVideoCached = false;

    boolean isFirstDecoderFailed = false;//第一次解码失败
    boolean isReportErrorM = true;
    /**
     * 加载条
     */
    private int mPercent = 0;

    private String MOVIE_SUBTITLE;

    /**
     * 缓冲
     */
    private ProxyCache.CacheListener mOnLocalProxyCacheListener = new ProxyCache.CacheListener() {
        @Override
        public void onFallbackUrl(ProxyCache cache, String url) {
            // 直接地址播放
            try {
                Uri uri = Uri.parse(url);
                player.setDataSource(context, uri);
                player.play();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onCacheFinished(ProxyCache cache) { //缓存完成
            mPercent = 100;
        }

        @Override
        public void onCacheProgress(ProxyCache cache, int percent, long size) {   //缓存中
            mPercent = percent;
        }

        @Override
        public void onCacheRateChanged(ProxyCache cache, float rate) {

        }

        @Override
        public void onCacheMessage(ProxyCache cache, String message) {

        }
    };

    /**
     * 隐藏工具条
     */
    private boolean isClickPlayPause = false;
    private boolean isToolsOut = false;
    /**
     * 权限请求
     */
    private int P_AND_D_CODE = 456;

    /**
     * 是否正在点击
     */
    private boolean clickServiceType = false;

    String cc_lang = AppUtils.getCcLanguage();//cc语言
    boolean cc_switch = true; // 默认是开

    private SubtitleEngine mSubtitleEngine = new SubtitleEngine();

    /**
     * 正片
     */
    @BindView(R.id.dbsG)
    LinearLayout ll_movie_subtitle;
    @BindView(R.id.dEho)
    IconImageView iv_movie_subtitle;
    @BindView(R.id.dLrS)
    IconImageView iv_movie_more;

    @BindView(R.id.dCxu)
    LinearLayout ly_button_land;
    @BindView(R.id.dKoT)
    LinearLayout ly_button;
    @BindView(R.id.deJk)
    TextView tv_resolution_land;
    @BindView(R.id.dgyV)
    TextView tv_episodes_land;


    /**
     * 小剧
     */
    @BindView(R.id.dbvy)
    LinearLayout ly_screen_da;
    @BindView(R.id.dASV)
    IconImageView iv_jieping;
    @BindView(R.id.djux)
    IconImageView iv_screen_da;

    /**
     * toast
     */
    @BindView(R.id.dorp)
    LinearLayout ly_toast;
    @BindView(R.id.dNDU)
    TextView tvToast;
    /**
     * TabLayout
     */
    @BindView(R.id.ddAq)
    TabLayout mTabLayout;
    private String[] titles;
    /**
     * 弹幕区域
     */
    @BindView(R.id.djdi)
    public LinearLayout ll_container;
    /**
     * detail数据
     */
    private MovieDetailBean movieDetail;
    private MovieDetailFragment2 detailFragment;
    @BindView(R.id.dCjk)
    FrameLayout f_detail_container;
    private MovieHomeBean movieHomeBean;
    /**
     * 根布局
     */
    @BindView(R.id.dJVW)
    RelativeLayout rl_playerview_container; //播放器
    private LinearLayout.LayoutParams rl_playerview_container_layoutParams;
    private SubtitleInfoBean SubittleInfoBean;

    /**
     * 横竖屏
     */
    private RelativeLayout.LayoutParams rlParamsPor_view_progress_bar;
    private RelativeLayout.LayoutParams rlParamsLand_view_progress_bar;
    private RelativeLayout.LayoutParams rlParamsPor_view_progress_bar_multi_line;
    private RelativeLayout.LayoutParams rlParamsLand_view_progress_bar_multi_line;

    private String pipPlayUrl;

    /**
     * 播放列表
     */
    @BindView(R.id.ddwq)
    RecyclerView m_detail_rv;
    private PlayDetailAdapter2 playDetailAdapter;
    private LinearLayoutManager linearLayoutManager;
    private boolean isRecyclerScroll;
    @BindView(R.id.dEUp)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.dlxU)
    LoadMoreFooter smfooter;

    @BindView(R.id.dMpO)
    IconImageView iv_vipPlayer_bg;
    @BindView(R.id.dqSC)
    IconImageView nn_play;
    @BindView(R.id.dFPE)
    Button btn_retry;

    @BindView(R.id.djWN)
    ImageView tv_prem_cast;
    @BindView(R.id.djXI)
    ImageView tv_prem_cast_fake;
    @BindView(R.id.djpn)
    TextView tv_prem_title3;
    @BindView(R.id.djpM)
    TextView tv_prem_title2;
    @BindView(R.id.dkeu)
    IconImageView ib_share;

    @BindView(R.id.dfHr)
    IconImageView ib_save_favorite;
    @BindView(R.id.dqOv)
    TextView tv_title2;

    //进度条加载滚动
    @BindView(R.id.dDgi)
    ProgressBar control_progress_bar;


    @BindView(R.id.dHGx)
    TextView tv_comment_count;


    @BindView(R.id.dCFU)
    IconImageView iv_s_dd;


    @BindView(R.id.dOeH)
    TextView progressCurrentTimeLand;

    @BindView(R.id.dCvd)
    TextView tv_progress_message;
    @BindView(R.id.dIun)
    TextView tv_progress_message2;

    /**
     * 每秒刷新一次已传输的数据量
     */
    TransferListener transferlister = new TransferListener() {
        private long lastTime = 0;
        private long transferredBytes = 0;

        @Override
        public void onBytesTransferred(DataSource source, DataSpec dataSpec, boolean isNetwork, int bytesTransferred) {
            transferredBytes += bytesTransferred;
            long time = new Date().getTime();
            long last = lastTime;
            if (last == 0) {
                lastTime = time;
                transferredBytes = 0;
            } else if (time - last > 1000) {
                final long bytes = transferredBytes;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String speed = AppContext.formatSize(bytes) + "";
                        tv_progress_message2.setText(speed);
                    }
                });
                lastTime = time;
                transferredBytes = 0;
            }
        }

        @Override
        public void onTransferEnd(DataSource source, DataSpec dataSpec, boolean isNetwork) {

        }

        @Override
        public void onTransferInitializing(DataSource source, DataSpec dataSpec, boolean isNetwork) {

        }

        @Override
        public void onTransferStart(DataSource source, DataSpec dataSpec, boolean isNetwork) {

        }
    };

    @BindView(R.id.dEqW)
    RelativeLayout ib_rl;
    @BindView(R.id.dGAo)
    RelativeLayout ib_rl_fake;

    private int commentTopPos;

    private boolean isLoginRes;
    private LoginPopWindow loginDetailPop;
    private int loginFrom;
    private GuideLoginDialog guideDetailLoginDialog;
    private boolean isLockMovie;

    private MovieListPopup moviesDetailPop;
    private MovieListPopup moviesDetailPop2;
    private MovieListPopup moviesDetailPopTitle;
    private MovieListPopup moviesDetailPopTitleCategories;

    private String for_movielist_id;
    private String clickShareUnlockType;
    private boolean shareDialogFlag;
    private boolean isShowEndPlayerShare = false;
    private CategoryPopup menuPopup;

    private String gWord;
    private String floatStatus;
    private String mfmunctionName;
    private String ori_type = "1";

    /*----------------chromecast------------*/
    /**
     * This is the entry point to the Cast SDK.
     */
    private CastContext mCastContext;
    private CastSession mCastSession;
    private SessionManager mSessionManager;
    private CastStateListener mCastStateListener;
    private boolean isClickChromeCast;
    private boolean isShareClickChromeCast;

    private int hitPlayHeight;
    private String hitTxt;

    private HdRescueDialog hdRescueDialog;
    private int localParsingmSource;//解析的线路源

    private int process;

    private long waiting_len;
    private long currentTime;
    private int click_playing_Type;
    private long openTime;//开始播放的时间。
    private long stayTime;
    private int page_type;
    private long showFirstOpenTime;
    private long showTime;
    private boolean isReportInputPoint;

    //订阅
    io.reactivex.disposables.Disposable subscribeSpeedX;

    private String martist;
    private String muPlayListID;

    private String mtitle;
    private String msig;
    private CallbackManager myCallbackManager;
    boolean addM;
    boolean addT;
    VideoGuideFragment mLikeGuideViewFragment;

    private boolean isSetHistory;
    private long STATE_READY_time = 0;
    private long STATE_BUFFERING_time = 0;
    private long BUFFERING_NUM = 0;
    private String subtitlePath;
    private String upLoadMovieUrl = "";
    private boolean setCC = false;
    private String movie_id;
    private int movie_type;
    private int tempPlayProgress = 0;//临时保存播放进度
    private boolean isFirstError = true;//首个有效报错
    private String mBoardName;
    private HomeKeyReceiver mHomeKeyReceiver;
    private PictureInPictureParams.Builder mPictureInPictureParamsBuilder;

    private String nowPlayingUrl;


    public class HomeKeyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String stringExtra = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (!isToolsOut && TextUtils.equals(stringExtra, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    isClickHome = true;
                    enterPicInPic("2");
                }
            }
        }
    }

    private class PlayInfo {
        private String movieId;
        private String backupUrl;
        private int errorCode;
    }
}
