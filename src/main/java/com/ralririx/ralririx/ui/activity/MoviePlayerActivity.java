/*
 * Runs the movie playback screen. It fetches a title's details and stream links, plays them
 * through a VideoPlayer built on ExoPlayer, and shows a scrolling list of details, related titles
 * and comments under the video in portrait or beside it in landscape. onCreate reads the intent
 * and calls loadData, which either plays a downloaded file or calls getCdnToken; that loads
 * details, then playCdnLink picks a link and initPlayer builds the player. From the first
 * STATE_READY, a 500 ms RxJava loop runs triggerProgressUpdate to sync seek bars, subtitles, ads
 * and prompts. Gestures, orientation, picture-in-picture, Cast and RxBus events all change shared
 * fields such as ori_type, player and movieHomeBean.
 */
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
import com.avery.subtitle.b;
import com.facebook.CallbackManager;
import com.ralririx.ralririx.R;
import com.ralririx.ralririx.base.BaseActivity;
import com.ralririx.ralririx.data.bean.MovieDetailResponse;
import com.ralririx.ralririx.data.bean.SubtitleInfoBean;
import com.ralririx.ralririx.mvc.view.LoadMoreFooter;
import com.ralririx.ralririx.ui.adapter.PlayDetailAdapter2;
import com.ralririx.ralririx.ui.dialogs.UnlockVideoDialog;
import com.ralririx.ralririx.ui.dialogs.GuideLoginDialog;
import com.ralririx.ralririx.ui.dialogs.SubtitleDialog;
import com.ralririx.ralririx.ui.dialogs.HdRescueDialog;
import com.ralririx.ralririx.ui.fragment.VideoGuideFragment;
import com.ralririx.ralririx.ui.fragment.MovieDetailFragment2;
import com.ralririx.ralririx.ui.popwindow.MovieListPopup;
import com.ralririx.ralririx.ui.popwindow.CategoryPopup;
import com.ralririx.ralririx.ui.popwindow.comment.LoginPopWindow;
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Rational;
import android.view.ViewGroup;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.ralririx.ralririx.core.manager.config.AppConfig;
import com.ralririx.ralririx.core.revenue.ads.ActivityStackManager;
import com.ralririx.ralririx.core.revenue.ads.AdManager;
import com.ralririx.ralririx.core.user.UserManager;
import com.ralririx.ralririx.data.DataSource2;
import com.ralririx.ralririx.data.bean.CachedVideoBean;
import com.ralririx.ralririx.data.bean.HomeItem;
import com.ralririx.ralririx.data.bean.MLinkResponse;
import com.ralririx.ralririx.data.event.ICallback2;
import com.ralririx.ralririx.dservice.mservice.MovieDataManager;
import com.ralririx.ralririx.ui.popwindow.TipPopup;
import com.ralririx.ralririx.util.EncodedStrings;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.PreferenceUtils;
import com.google.android.gms.cast.framework.SessionManagerListener;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import retrofit2.Call;
import retrofit2.Response;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.widget.PopupWindow;
import com.ralririx.ralririx.api.ApiCallback;
import com.ralririx.ralririx.network.ApiRequests;
import com.ralririx.ralririx.network.DownloadCallback;
import com.ralririx.ralririx.core.json.JsonParser;
import com.ralririx.ralririx.data.bean.RecommendBean;
import com.ralririx.ralririx.data.bean.comment.CommentListBean;
import com.ralririx.ralririx.ui.dialogs.StorageSpaceDialog;
import com.ralririx.ralririx.ui.fragment.CommentDetailFragment;
import com.ralririx.ralririx.ui.popwindow.CenterPopupBuilder;
import com.ralririx.ralririx.util.ImageUtil;
import com.ralririx.ralririx.util.ResultCallback;
import com.ralririx.ralririx.util.StorageUtils;
import com.ralririx.ralririx.util.ScreenUtil2;
import com.ralririx.ralririx.util.ShareUtils;
import com.ralririx.ralririx.util.FileUtils;
import com.ralririx.ralririx.util.ImageLoader;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Collections;
import android.content.DialogInterface;
import com.ralririx.ralririx.base.App;
import com.ralririx.ralririx.data.bean.ModuleBean;
import com.ralririx.ralririx.share.AppInstallChecker;
import com.ralririx.ralririx.ui.dialogs.CastDeviceDialog;
import com.ralririx.ralririx.ui.dialogs.ShareDialog2;
import com.ralririx.ralririx.ui.popwindow.PopupHelper;
import com.ralririx.ralririx.util.ActivityLauncher;
import com.ralririx.ralririx.util.AnimationEndListener;
import com.ralririx.ralririx.util.MyAnimationUtils;
import com.ralririx.ralririx.util.NotificationHelper;
import com.ralririx.ralririx.util.ScreenUtil;
import com.ralririx.ralririx.util.chromecast.CastHelper;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import android.view.MotionEvent;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.android.player.PlayerConfig;
import com.android.player.PlayerType;
import com.ralririx.ralririx.data.bean.PlayProgressBean;
import com.ralririx.ralririx.data.bean.MovieListResponse;
import com.ralririx.ralririx.data.db.LiteOrmHelper;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.util.MimeTypes;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.ralririx.ralririx.data.bean.NoSubNoticeResponse;
import com.ralririx.ralririx.ui.dialogs.NewAppDataHolder;
import com.ralririx.ralririx.util.chromecast.CastControlActivity;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.images.WebImage;
import com.ralririx.ralririx.core.utils.ThreadUtils;
import com.ralririx.ralririx.core.util.ToastUtil;
import com.ralririx.ralririx.data.bean.MovieHistoryEntity;
import com.ralririx.ralririx.ui.dialogs.TimeErrorDialog;
import com.ralririx.ralririx.util.RxBus;
import java.util.Comparator;
import android.content.res.Configuration;
import androidx.annotation.Nullable;
import com.ralririx.ralririx.data.bean.BoardConfig;
import com.ralririx.ralririx.ui.fragment.MovieBoardTabsFragment;
import com.ralririx.ralririx.util.NetworkStatus;
import com.ralririx.ralririx.util.SpanUtils;
import com.google.android.exoplayer2.PlaybackParameters;
import com.ralririx.ralririx.core.revenue.ads.AdRewardManager;
import com.ralririx.ralririx.api.ServerUrls;
import com.ralririx.ralririx.ui.dialogs.ClarityDialog;
import com.ralririx.ralririx.ui.dialogs.FollowDialog;
import com.ralririx.ralririx.ui.dialogs.PlayerMenuDialog;
import com.ralririx.ralririx.ui.dialogs.VipDialog;
import com.ralririx.ralririx.util.EventTracker;
import com.ralririx.ralririx.util.HandlerUtil;
import com.ralririx.ralririx.util.NativeAdHelper;
import com.ralririx.ralririx.ui.dialogs.NoticeDialog;
import com.ralririx.ralririx.ui.dialogs.PlayerEndShareDialog;
import com.ralririx.ralririx.ui.popwindow.comment.CommentInputPop;
import com.ralririx.ralririx.util.NetworkUtils;
import com.ralririx.ralririx.data.bean.FavoriteBean;
import com.ralririx.ralririx.util.FormatUtils;
import com.ralririx.ralririx.util.DateTimeUtils;
import com.ralririx.ralririx.util.ToastUtils;
import com.ralririx.ralririx.view.SrtView.SrtView;
import android.content.pm.ActivityInfo;
import com.ralririx.ralririx.share.AppFlags;
import com.ralririx.ralririx.data.bean.CastMoviesResponse;
import android.annotation.SuppressLint;
import android.util.TypedValue;
import com.ralririx.ralririx.ui.popwindow.ItemListPopup;
import com.ralririx.ralririx.util.ClickGuard;
import com.ralririx.ralririx.billing.BillingManager;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import androidx.fragment.app.Fragment;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.gms.cast.framework.media.widget.MiniControllerFragment;
import com.ralririx.ralririx.data.bean.ListPageResponse;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import com.ralririx.ralririx.network.ParamKeys;
import com.ralririx.ralririx.data.bean.comment.CommentSubmitResponse;
import com.ralririx.ralririx.data.event.VideoActionEvent;
import com.ralririx.ralririx.data.event.CommentCountEvent;
import com.ralririx.ralririx.data.event.TitleClickEvent;
import com.ralririx.ralririx.data.event.LoginResultEvent;
import com.ralririx.ralririx.data.event.OtherEvent;
import com.ralririx.ralririx.data.event.CastClickEvent;
import com.ralririx.ralririx.view.ClickableSpanLink;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.video.VideoSize;
import com.ralririx.ralririx.util.PrefKeys;
import com.ralririx.ralririx.util.SharedPrefs;

/**
 * 类描述: 影片播放页
 */
/**
 * Custom video player
 */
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
    /**
     * When true, the landscape controls stay hidden and VideoGestureLayout sends taps to the lock
     * listener instead of the normal gesture listener. The back key then only reveals the lock
     * icon. The lock icon's click toggles this flag, and a return to portrait clears it.
     */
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
    /**
     * Icon view handed over by the detail adapter through action -1 of the listener set in
     * initDetailDataFragment.
     */
    private ImageView showMusicGuideView;
    /**
     * Gate for showFloatGuideMusic. It starts true and is cleared when the floating guide or the
     * landscape comment panel opens, or when the reply popup opens. Nothing sets it back to true,
     * so the guide or the automatic panel appears at most once per activity.
     */
    private boolean isShowGuideMusicFloat = true;
    /**
     * Reported from onDestroy: "1" once the floating comment guide has been displayed, otherwise
     * "0".
     */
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
    /**
     * Landscape side-panel comment list. initHCommentLayout creates it once, and
     * notifyHCommentData fills it from the comment items in allMovieListData.
     */
    private CommentDetailFragment movieHCommentFragment;
    /**
     * Reply input popup. enterPicInPic dismisses it so it does not float over the PIP window.
     */
    private CommentInputPop popComment;
    /**
     * Set when the PIP button starts picture-in-picture. While it or isClickHome is set, onPause
     * and onStop do not pause playback, so video keeps running in the small window. Both flags are
     * cleared when PIP mode ends.
     */
    private boolean isClickPip;
    private boolean isClickHome;
    /**
     * Mirrors the system picture-in-picture state, updated in onPictureInPictureModeChanged.
     * hideControl, the subtitle display callback and startVideoAd read it to hide controls, hide
     * subtitle text and skip ads inside the PIP window.
     */
    private boolean isPIPMode;

    /**
     * Numeric tag of the current link type. playCdnLink sets it to 10 and the retry button resets
     * it to 0. The subtitle offset choice and the subtitle report codes branch on the values 7 and
     * 8.
     */
    private int playUrlType;
    /**
     * 更新进度的通道源
     */
    protected io.reactivex.disposables.Disposable progressUpdateReactor;
    /**
     * The single pending auto-hide timer created by controllerTimer. Every new call disposes the
     * previous one, so each interaction restarts the 5-second countdown instead of stacking
     * timers.
     */
    private io.reactivex.disposables.Disposable disposable;

    private Context context = this;
    private Window mWindow;
    private WindowManager.LayoutParams mLayoutParams;
    /**
     * The current playback wrapper. It is null until initExoPlayer runs and again after
     * releasePlayer, so nearly every caller null-checks it.
     */
    private VideoPlayer player;


    /**
     * Entry source read from the intent (default 0) and passed to every analytics call. The value
     * 5 makes getCdnToken show the login guide with status "3" instead of "2".
     */
    private int mSource = 0;
    /**
     * User agent string from the detail response, handed to VideoPlayer. For downloaded files
     * initPlayer runs before getCdnToken returns, so the first player is built while this is still
     * null.
     */
    private String mUseragent;
    /**
     * Record of what is loaded. initPlayer stores the movie id, the URL as backupUrl and
     * localParsingmSource as errorCode. The decoder-retry path, startP_And_D and the clarity
     * switch rebuild playback from it.
     */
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

    /**
     * Cue list delivered by the subtitle prepared listener in setSubtitle. It is shown and
     * highlighted in the subtitle dialog and cleared when another track is chosen.
     */
    private List<com.avery.subtitle.i.c> mSubtitles = new ArrayList<>();

    /**
     * maxVolume is read once in initView. oldVolume is sampled at each gesture down, so a swipe
     * changes the volume relative to the level at the start of the swipe.
     */
    private int maxVolume = 0, oldVolume = 0;
    /**
     * Seek-gesture state. oldProgress is the content position at touch down, and newProgress is
     * the target computed from the horizontal drag in onFF_REWGesture.
     */
    private long newProgress = 0;
    private long oldProgress = 0;
    /**
     * Window brightness fraction (0 to 1) at the start of a gesture. The window reports -1 for the
     * system default, which onDown replaces with the system brightness divided by 255.
     */
    private float brightness = 1;
    /**
     * The user's chosen playback speed. setPlaySpeed does not store 3, so the 3x long-press boost
     * can be undone by re-applying this value.
     */
    private float mPlaySpeed = 1;//倍速播放
    /**
     * Play-while-downloading mode, set from the intent or by startP_And_D. In this mode
     * initExoPlayer may route playback through the local proxy cache, and addDLTask skips its
     * toast.
     */
    private boolean is_P_AND_D = false;
    /**
     * Intent flag that makes initDetailDataFragment select the comments tab and scroll there on
     * entry.
     */
    private boolean is_LocComm = false;
    /**
     * Touch coordinates recorded by dispatchTouchEvent on DOWN and MOVE. Their vertical difference
     * triggers collapsing or expanding the paused portrait player.
     */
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
    /**
     * Granted by a share unlock with type "2" in onActivityResult. It lets goDownload pass the
     * three-download limit in unlock mode.
     */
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

    /**
     * Display name of the last subtitle language the user picked, read from preferences.
     * loadSubTitleInfo tries it before the device language.
     */
    private String subtitle_language;
    private String nowPlaymflx = "";
    /**
     * Subtitle availability sent with every sendPoint event: 0 until subtitle info loads, 1 on
     * success, 2 after a 404 reply with message "fail".
     */
    private int subtitleIsHave = 0;
    /**
     * True once a subtitle file has been prepared. The subtitle dialog's dismiss report only runs
     * while it is true, and choosing another track resets it.
     */
    private boolean loadSubtitleStatus;

    /**
     * True when playback is fed from a local file or the proxy cache. triggerProgressUpdate then
     * draws the cache percentage as secondary progress, and STATE_READY shows the matching banner.
     */
    boolean mVideoCached = false;

    /**
     * Set by onPlayerError on the first failure whose trace contains the checked marker.
     * initExoPlayer then builds a renderers factory that prefers extension renderers and reverses
     * the H.264 decoder order. A second matching failure is reported instead of retried.
     */
    boolean isFirstDecoderFailed = false;//第一次解码失败
    /**
     * Lets onAudioSinkError report only the first audio sink error of this activity.
     */
    boolean isReportErrorM = true;
    /**
     * 加载条
     */
    private int mPercent = 0;

    /**
     * Preference key built from the movie id followed by the subtitle language code. The key
     * itself holds the user's own offset, and the key plus a suffix holds the server offset, so
     * the two are stored apart.
     */
    private String MOVIE_SUBTITLE;

    /**
     * 缓冲
     */
    private ProxyCache.CacheListener mOnLocalProxyCacheListener = new ProxyCache.CacheListener() {
        // Called when the proxy cannot serve the stream. The given URL is played directly instead.
        // An exception here is only printed, so nothing else retries.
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
            // Marks the cache as full, so the secondary progress in triggerProgressUpdate covers
            // the whole duration.
            mPercent = 100;
        }

        @Override
        public void onCacheProgress(ProxyCache cache, int percent, long size) {   //缓存中
            // Latest fill percentage, read on the next progress tick rather than pushed to the
            // views here.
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
    /**
     * True while an external casting app launched from gotoDLAN is in front. HomeKeyReceiver skips
     * picture-in-picture during that time, and onResume clears the flag.
     */
    private boolean isToolsOut = false;
    /**
     * 权限请求
     */
    private int P_AND_D_CODE = 456;

    /**
     * 是否正在点击
     */
    private boolean clickServiceType = false;

    /**
     * Short code of the subtitle language, sent with subtitle reports and feedback. It is updated
     * whenever the user selects a track in the dialog.
     */
    String cc_lang = AppUtils.getCcLanguage();//cc语言
    /**
     * Whether subtitle text is shown. loadSubTitleInfo reads it from preferences, the dialog
     * writes it back, and the display callback in setSubtitle checks it before showing a cue.
     */
    boolean cc_switch = true; // 默认是开

    /**
     * Driven only through the calls in this activity. setSubtitle attaches it to the ExoPlayer
     * instance and gives it subtitlePath, triggerProgressUpdate feeds it the play state and
     * position, and releasePlayer destroys it.
     */
    private b mSubtitleEngine = new b();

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
    /**
     * The two tab labels created in initDetailDataFragment. The last index is the comments tab
     * that is_LocComm selects.
     */
    private String[] titles;
    /**
     * 弹幕区域
     */
    @BindView(R.id.djdi)
    public LinearLayout ll_container;
    /**
     * detail数据
     */
    private RecommendBean movieDetail;
    private MovieDetailFragment2 detailFragment;
    @BindView(R.id.dCjk)
    FrameLayout f_detail_container;
    /**
     * Detail response for the current movie, set in getCdnToken. It is null until then, so
     * download, favorite, casting metadata, the clarity switch and the end dialogs return early or
     * skip parts without it.
     */
    private MovieDetailResponse movieHomeBean;
    /**
     * 根布局
     */
    @BindView(R.id.dJVW)
    RelativeLayout rl_playerview_container; //播放器
    /**
     * Portrait layout params of the player container, captured in initView. Its height is the full
     * height used when collapsing, expanding and restoring the player after landscape or PIP.
     */
    private LinearLayout.LayoutParams rl_playerview_container_layoutParams;
    private SubtitleInfoBean SubittleInfoBean;

    /**
     * 横竖屏
     */
    private RelativeLayout.LayoutParams rlParamsPor_view_progress_bar;
    /**
     * Landscape progress-bar params built in initView: full width, aligned to the parent bottom,
     * same height as the portrait bar.
     */
    private RelativeLayout.LayoutParams rlParamsLand_view_progress_bar;
    private RelativeLayout.LayoutParams rlParamsPor_view_progress_bar_multi_line;
    private RelativeLayout.LayoutParams rlParamsLand_view_progress_bar_multi_line;

    /**
     * URL passed in the intent. With fromPip, loadData plays it directly so returning from a
     * relaunch continues the same stream.
     */
    private String pipPlayUrl;

    /**
     * 播放列表
     */
    @BindView(R.id.ddwq)
    RecyclerView m_detail_rv;
    private PlayDetailAdapter2 playDetailAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Set when a finger touches the list, and cleared by tab clicks. onScrolled only changes the
     * selected tab during user scrolls, so programmatic jumps after a tab click do not fight the
     * tab selection.
     */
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
        // Window start time in milliseconds; 0 means the first callback has not arrived yet.
        private long lastTime = 0;
        private long transferredBytes = 0;

        @Override
        public void onBytesTransferred(DataSource source, DataSpec dataSpec, boolean isNetwork, int bytesTransferred) {
            // Adds the new bytes, then reports once more than one second has passed since the
            // window started. The first callback only starts the clock and drops its bytes.
            // Example: 300 KB arriving over 1.2 s after the window opened shows one reading of 300
            // KB, then the count restarts.
            transferredBytes += bytesTransferred;
            long time = new Date().getTime();
            long last = lastTime;
            if (last == 0) {
                lastTime = time;
                transferredBytes = 0;
            } else if (time - last > 1000) {
                // Copied before the reset below, because the runnable runs later and
                // transferredBytes is zeroed right after posting.
                final long bytes = transferredBytes;
                // ExoPlayer calls transfer listeners from its loading thread, so the label update
                // is posted to the UI thread.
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

    /**
     * Index in allMovieListData just past the detail items and the -3 placeholder. The comment
     * header takes this index, tabs scroll to it, and a new comment is inserted at commentTopPos +
     * 1 right under the header.
     */
    private int commentTopPos;

    /**
     * Set when the user comes back logged in from request 111. The next LoginResultEvent consumes
     * it and re-runs gotoDLAN.
     */
    private boolean isLoginRes;
    private LoginPopWindow loginDetailPop;
    /**
     * Selects what LOGIN_SUCCESS resumes. 0 submits the stored comment draft; 1, 2 and 3 hand off
     * to the adapter's reply flows.
     */
    private int loginFrom;
    private GuideLoginDialog guideDetailLoginDialog;
    /**
     * When true, startVideoAd shows the unlock dialog and pauses once playback reaches the
     * configured lockTime. VIP users have it cleared in onResume, and unlock results clear it too.
     */
    private boolean isLockMovie;

    private MovieListPopup moviesDetailPop;
    private MovieListPopup moviesDetailPop2;
    private MovieListPopup moviesDetailPopTitle;
    private MovieListPopup moviesDetailPopTitleCategories;

    private String for_movielist_id;
    /**
     * Type of the unlock dialog last opened. onActivityResult request 256 uses it to grant
     * playback ("1"), a download ("2") or casting ("3").
     */
    private String clickShareUnlockType;
    private boolean shareDialogFlag;
    /**
     * Makes showPlayerEndDialog show its share dialog only once per activity, although the
     * progress loop calls it on every tick past the end mark.
     */
    private boolean isShowEndPlayerShare = false;
    /**
     * Share popup built by the unlock dialog. While it shows, showLockDialog returns early and the
     * back key dismisses it first.
     */
    private CategoryPopup menuPopup;

    /**
     * Default text for the reply input. It comes from the shuffled prompt words, the ticker item,
     * or a question tapped in the side panel.
     */
    private String gWord;
    /**
     * Result of showFirstAD ("1" when an ad was shown, otherwise "2"), sent with the detail and
     * like-guide reports.
     */
    private String floatStatus;
    private String mfmunctionName;
    /**
     * Orientation code used throughout layout and analytics: "1" for portrait, "2" for landscape.
     * onConfigurationChanged keeps it up to date.
     */
    private String ori_type = "1";

    /*----------------chromecast------------*/
    /**
     * This is the entry point to the Cast SDK.
     */
    private CastContext mCastContext;
    private CastSession mCastSession;
    private SessionManager mSessionManager;
    private CastStateListener mCastStateListener;
    /**
     * Set when the Cast receiver first reports status after loadRemoteMedia. showPremFlag then
     * covers the local player for URLs that contain the package name.
     */
    private boolean isClickChromeCast;
    /**
     * Granted by share unlock type "3". It lets gotoChromecast cast in unlock mode without showing
     * the unlock dialog again.
     */
    private boolean isShareClickChromeCast;

    /**
     * Height of the collapsed portrait player, 60 dp converted to pixels in initView.
     */
    private int hitPlayHeight;
    /**
     * Prompt shown in the reply input and sent with the comment events. submitComment clears it.
     */
    private String hitTxt;

    private HdRescueDialog hdRescueDialog;
    /**
     * Source tag of the current link. playCdnLink sets 8. Values 1 and 5 select the mflx subtitle
     * offsets and count stalls in lagtimes, while 8 counts them in lagtimes_server.
     */
    private int localParsingmSource;//解析的线路源

    /**
     * Load attempt marker sent with reports: 1 from onCreate, 2 after the retry button.
     */
    private int process;

    /**
     * Set to the open time in onCreate, then replaced at the first READY by the milliseconds the
     * first load took.
     */
    private long waiting_len;
    /**
     * Subtitle offset in milliseconds, added to the player position for cue timing. It starts from
     * the stored offsets or the server's forward or delay values, and the dialog changes it in 500
     * ms steps or by aligning to a tapped cue.
     */
    private long currentTime;
    /**
     * 1 after the user pauses with a button or double-tap, 0 after they resume. While it is 1,
     * onResume, the reward callback and the subtitle dialog do not start playback on their own.
     */
    private int click_playing_Type;
    private long openTime;//开始播放的时间。
    private long stayTime;
    /**
     * 1 for online playback, 2 for a downloaded file. With 2, getCdnToken still loads details but
     * neither requests a stream link nor shows the retry button on failure.
     */
    private int page_type;
    /**
     * Time the page opened. onBackPressed only considers the VIP and follow dialogs after more
     * than 600 seconds on the page.
     */
    private long showFirstOpenTime;
    /**
     * Time the last reward was earned. startVideoAd waits at least jiange_data milliseconds after
     * it before the next rewarded ad.
     */
    private long showTime;
    /**
     * Makes the reply popup send its typing event on the first change only; each new popup sets it
     * again.
     */
    private boolean isReportInputPoint;

    //订阅
    io.reactivex.disposables.Disposable subscribeSpeedX;

    private String martist;
    /**
     * Playlist key of the playlist module found in initData. The detail adapter's action 4 opens
     * it.
     */
    private String muPlayListID;

    private String mtitle;
    private String msig;
    /**
     * Created fresh in showLoginDialog and given activity results in onActivityResult, so the
     * Facebook login flow can finish.
     */
    private CallbackManager myCallbackManager;
    /**
     * Set once the first item of each of the two checked types has been saved to preferences in
     * initDetailDataFragment, so later items do not overwrite them.
     */
    boolean addM;
    boolean addT;
    VideoGuideFragment mLikeGuideViewFragment;

    /**
     * Makes setHistoryProgress seek to the saved position once per initPlayer call; initPlayer
     * clears it for the next player.
     */
    private boolean isSetHistory;
    /**
     * Wall-clock times of the last READY and BUFFERING states, or 0 after reset. Their difference
     * measures stalls; BUFFERING_NUM counts stalls longer than 500 ms that were not caused by
     * seeking or recovery.
     */
    private long STATE_READY_time = 0;
    private long STATE_BUFFERING_time = 0;
    private long BUFFERING_NUM = 0;
    /**
     * Path of the unpacked subtitle file in the download directory, given to the subtitle engine.
     */
    private String subtitlePath;
    /**
     * Last URL reported by movieLinkShare, so repeated READY states on the same link are not
     * reported again.
     */
    private String upLoadMovieUrl = "";
    /**
     * Makes the first READY load the subtitle list once; later READY states skip it.
     */
    private boolean setCC = false;
    private String movie_id;
    private int movie_type;
    /**
     * Position in milliseconds from the portrait seek bar, stored by saveHistoryTime. It resumes
     * playback for logged-out users with history sync on, and sets the Cast start position when no
     * player exists.
     */
    private int tempPlayProgress = 0;//临时保存播放进度
    private boolean isFirstError = true;//首个有效报错
    private String mBoardName;
    private HomeKeyReceiver mHomeKeyReceiver;
    private PictureInPictureParams.Builder mPictureInPictureParamsBuilder;

    /**
     * URL last handed to initPlayer. Casting, external players, the share dialog and error reports
     * use it.
     */
    private String nowPlayingUrl;

    /**
     * Total comment count as text from the server, changed locally when comments are added.
     * Several checks treat "0" or empty as no comments.
     */
    private String commentCount = "0";

    /**
     * Draft text of the reply input. It is kept across popup openings, submitted after a login
     * that started from sending, and cleared after sending.
     */
    private String currentCommentTxt = "";

    /**
     * Rewarded-ad callbacks. Hiding the ad clears the shared showing flag and preloads another.
     * Earning the reward stamps showTime, allows playback again and resumes unless the user had
     * paused. A VIP user who is not logged in is only resumed when no login guide dialog was
     * created.
     */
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
            // isiVideoAdShowing was just set to true, so in practice this depends on whether the
            // user had paused with a button.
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

    /**
     * Player banner callbacks. The close button appears only when the banner is both loaded and
     * requested. This check and the same one in showAD3 cover whichever of the two happens second.
     */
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

    MaxAdViewAdListener adlistener1 = new MaxAdViewAdListener() {
        @Override
        public void onAdLoaded(MaxAd ad) {
            // A successful load of the top banner calls showAD again with the same container and
            // listener.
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
            // Records that a native banner has loaded, so the next showAD2 also asks AdManager to
            // refresh it.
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

    /**
     * Intent flag. Together with a non-empty pipPlayUrl, it makes loadData play that URL directly
     * after a relaunch from picture-in-picture.
     */
    private boolean fromPip = false;

    /**
     * False while a rewarded ad is on screen. STATE_READY pauses the player while it is false, and
     * onResume only resumes when it is true. The reward callback and onVideoPlayStart set it back
     * to true.
     */
    private boolean isiVideoAdShowing = true;

    /**
     * 横幅广告是否已加载、已显示
     */
    private boolean banner3Loaded = false;
    /**
     * Set by showAD3 and cleared by closeNativeAd3. Together with banner3Loaded it decides when
     * the banner close button may appear.
     */
    private boolean banner3Showed = false;


    /**
     * Positions in whole seconds at which an ad was already triggered. Each second gets about two
     * 500 ms progress ticks, and this map stops the second tick from firing the ad again.
     */
    private HashMap<Long, Long> startVideoAdtime = new HashMap<>();

    /**
     * Minimum gap between rewarded ads. The preference holds seconds; onCreate converts it to
     * milliseconds, using 30000 when the stored value is 0.
     */
    int jiange_data = (int) SharedPrefs.get(AppContext.getContext(), PrefKeys.encodedText52, 0);

    /**
     * Allows one collapse or expand per drag. dispatchTouchEvent clears it when a drag triggers,
     * and the list's scroll listener sets it again when the first item is fully visible.
     */
    boolean isLayoutChanges = true;

    /**
     * True from the start of the collapse or expand animation until the next finger lift.
     * dispatchTouchEvent consumes moves and that lift while it is set, so the list neither scrolls
     * nor clicks.
     */
    boolean ss = false;

    boolean isOkBannnerNative = false;

    /**
     * Makes scrolling into the comment area send one analytics event. Scrolling back above the
     * comments arms it again.
     */
    boolean isReportChangeTab = true;

    /**
     * True until the first STATE_READY of this activity. It starts the first-load timers and keeps
     * the first buffering out of the stall counts.
     */
    private boolean isFirstPlayer = true;

    /**
     * Set by every seek (seek bar, swipe, skip buttons, history resume). Buffering that follows a
     * seek is not counted as a stall, and the next READY clears the flag.
     */
    private boolean isSeekBarTo = false;

    private int play_type = 1;

    /**
     * 3 while a load is pending. The first READY after initPlayer changes it to 1 and turns
     * cache_len into seconds to ready. sendTimePoint reports it.
     */
    private int if_success = 3;

    /**
     * Duration in whole seconds, set at READY. Zero means the player has never become ready, and
     * the subtitle button and the dialog position checks test for that.
     */
    private long total_len = 0;
    /**
     * Starts as the time of the detail request and becomes its duration in seconds when the
     * request succeeds.
     */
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

    /**
     * Set to 1 when onStop finishes the activity while in PIP. The PIP-exit handler then skips the
     * relaunch.
     */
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

    /**
     * 1 when playing a downloaded file, 2 when streaming. With 1, casting, external players and
     * sharing use chromecastCDNOrToUrl instead of the local path.
     */
    private long is_local = 0;

    /**
     * Comment page to request next. onChangeCommentType resets it to 1, and each load-more adds 1.
     */
    private int mPage = 1;

    /**
     * Backing list of the detail adapter. It holds the detail header (type 8), module titles (3),
     * module rows (0 or 9), the -3 placeholder, the comment header (10), comments (6) and the end
     * marker (-30).
     */
    private ArrayList<HomeItem> allMovieListData = new ArrayList<>();

    /**
     * Comment sort or filter type sent with each comment request and stamped on the header item.
     * The adapter and the side panel change it through onChangeCommentType.
     */
    private String cSelectType = "2";

    /**
     * Analytics label for where comment viewing started (scroll, tab, entry, button, panel or
     * guide), sent with the viewing time.
     */
    String commentSource = "1";

    /**
     * Start time of the current comment viewing, or 0 when no viewing is being timed.
     * sentPointCommentLen reports it and resets it.
     */
    long showCommentCurrentTime = 0;

    /**
     * Collapse state of the paused portrait player: 0 expanded, 2 animating, 1 collapsed to
     * hitPlayHeight. The collapse and expand methods only act from the right end state.
     */
    int isCanChangeLayoutHit = 0;

    private int lastCurrentPosition = 0;

    /**
     * Prompt words from the comment response, shuffled. They rotate in the title prompt and the
     * ticker.
     */
    List<String> showCommentFlagList = new ArrayList<>();

    /**
     * Whether video was playing when audio focus was lost, so regaining focus resumes only what
     * the loss paused.
     */
    boolean audioFocusChangeBeforePlayerState = false;

    private SessionManagerListener<CastSession> mSessionManagerListener = new CastSessionListener();

    /**
     * Current clarity: 0 unknown, 1 SD, 2 HD, 3 for the special quality value flagged in the
     * detail response. It sets the label text and decides whether the HD promotion appears.
     */
    private int videoClarityState = 0;
    private boolean isExistHdResources = false;
    private boolean isExistSdResources = false;
    private boolean isClickHdBt = false;
    private boolean isClickHdBubble = false;
    private boolean isHdShow = false;
    TipPopup wwtechHdBubblePop = null;

    /**
     * Index into showCommentFlagList for the rotating prompt. It keeps growing and is wrapped with
     * a modulo when read.
     */
    private int tagIndex = 0;

    /**
     * Like and dislike counts as text from the detail response. setLikeData and setUnLikeData
     * adjust them locally.
     */
    String likeValue = "";
    String unlikeValue = "";

    /**
     * 投屏
     */
    private String chromecastCDNOrToUrl = "";


    public class HomeKeyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reacts to the system-dialog close broadcast. When the reason extra equals the
            // expected value and no external casting app is in front, it records a home press and
            // tries picture-in-picture. onCreate registers this receiver and onDestroy unregisters
            // it.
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

    /**
     * Sorts subtitle entries by display name, ascending, for the subtitle list and dialog.
     */
    private class SubtitleNameComparator implements Comparator<SubtitleInfoBean.MovieSubittleInfoBean2> {

        @Override
        public int compare(SubtitleInfoBean.MovieSubittleInfoBean2 s1, SubtitleInfoBean.MovieSubittleInfoBean2 s2) {
            if (s1.l_display.compareTo(s2.l_display) > 0) {
                return 1;
            }
            return -1;
        }
    }

    private class MovieDataBean {
        private String movieId;
        private String backupUrl;
        private int type;
    }

    /**
     * Registered with the Cast session manager in chromecastResume and removed in chromecastPause.
     * A started session is reported, stored and sent the movie through gotoChromecast. An ended
     * session restores the local controls and resumes local playback.
     */
    private class CastSessionListener implements SessionManagerListener<CastSession> {
        @Override
        public void onSessionEnded(CastSession session, int error) {
            showColView(1);
            onVideoPlayStart();
            isClickChromeCast = false;
            com.ralririx.ralririx.util.chromecast.ChromecastUtil.notifySessionEnded(MoviePlayerActivity.this);
        }

        @Override
        public void onSessionEnding(@NonNull CastSession castSession) {

        }

        @Override
        public void onSessionResumeFailed(@NonNull CastSession castSession, int i) {

        }

        @Override
        public void onSessionResumed(CastSession session,
                                     boolean wasSuspended) {
        }

        @Override
        public void onSessionResuming(@NonNull CastSession castSession, @NonNull String s) {

        }

        @Override
        public void onSessionStartFailed(@NonNull CastSession castSession, int i) {
            // Reports the failure code given by the Cast SDK together with the current URL.
            EventReporter.reportDetail("1", movie_id, title, "2", "2", "2", "", i + "", nowPlayingUrl, "", "");

        }

        @Override
        public void onSessionStarted(CastSession session, String id) {
            EventReporter.reportDetail("1", movie_id, title, "2", "2", "1", "", "1", nowPlayingUrl, "", "");

            mCastSession = session;
            gotoChromecast();
            com.ralririx.ralririx.util.chromecast.ChromecastUtil.notifySessionStarted(MoviePlayerActivity.this, 1);
        }

        @Override
        public void onSessionStarting(@NonNull CastSession castSession) {

        }

        @Override
        public void onSessionSuspended(@NonNull CastSession castSession, int i) {

        }
    }

    private void ParsingControl(String url, int type) {

        // Link request entry point. It increments the attempt counter, hides the paused overlay
        // and passes url to playCdnLink, which uses it as the link id for getMLink.
        selectPosition++;

        iv_stop_show.setVisibility(View.GONE);
        playCdnLink(url);
    }

    /**
     * 添加下载任务
     */
    private void addDLTask() {
        // Queues the current movie for download with the cover and title from movieHomeBean;
        // without details nothing is queued. In play-and-download mode it stops after queuing.
        // Otherwise a toast, hidden after 5 seconds, says whether the task was added.
        if (movieHomeBean == null) return;
        CachedVideoBean cachedVideo = new CachedVideoBean();
        cachedVideo.setMovie_id(movie_id);
        cachedVideo.videofrom = 0;
        cachedVideo.setVideoType(StringDecoder.decode(new byte [] {  }, new byte [] {  }));
        cachedVideo.downPosterUrl = movieHomeBean.data.cover;
        String fileName = movieHomeBean.data.title;
        // Colons become spaces in the file name because some file systems do not allow them.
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
        // Restarts the 5-second auto-hide. The pending timer is disposed first, so repeated taps
        // keep the controls visible instead of letting an older timer hide them.
        if (disposable != null) {
            disposable.dispose();
        }

        // The timer waits on the io scheduler and runs its action on the main thread because it
        // changes views. It hides the lock icon and the control bar, lowers the subtitle margin,
        // and hides the remove-ad icon and the HD bubble.
        disposable = Observable.timer(5000, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(tick -> {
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
        // Hides the top banner and empties its container. Popups call it before covering the
        // player, and their click listeners call showAD again.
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
        // Also resets both banner3 flags, so the next showAD3 waits for a new load before showing
        // the close button.
        iv_banner_close.setVisibility(View.GONE);
        banner3Loaded = false;
        banner3Showed = false;
    }

    private void descryAdLister(){
        // Runs from onDestroy. It releases ads, unregisters this activity from
        // ActivityStackManager and drops the four listener references, so the ad SDK keeps no path
        // back to this activity through them.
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
        // Returns false when the player reports a duration of zero or less, when the device is
        // older than Android O or lacks picture-in-picture, or on any exception. Before entering,
        // it hides the like guide and reply popup, restores a collapsed player and saves progress.
        // type is logged as the trigger.
        try {
            // A null player does not stop the attempt; only a known non-positive duration does.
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
                // The PIP window uses a 16:9 aspect ratio whatever the video's size.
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
        // Paired with chromecastResume. onPause removes the listeners and drops the session;
        // onResume adds them back and takes the current session.
        if (mCastContext != null && mSessionManager != null) {
            mCastContext.removeCastStateListener(mCastStateListener);
            mSessionManager.removeSessionManagerListener(mSessionManagerListener, CastSession.class);
            mCastSession = null;
        }
    }

    private void chromecastResume() {
        // Runs only when no session is held. chromecastPause clears the session, so each pause and
        // resume cycle registers the listeners again.
        if (mCastSession == null && mSessionManager != null) {
            mCastSession = mSessionManager.getCurrentCastSession();
            mCastContext.addCastStateListener(mCastStateListener);
            mSessionManager.addSessionManagerListener(mSessionManagerListener, CastSession.class);

        }
    }

    private void dealWithPipChangPlay() {
        // If the paused portrait player is collapsed (state 1), it snaps the container back to
        // full height without animation and hides the play overlay, so the PIP window shows the
        // whole player.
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
        // Shows the next prompt word each time the controls appear. Past the end the index wraps:
        // with 3 words and tagIndex 4 it shows word 1. An empty list leaves the text unchanged.
        if (showCommentFlagList.size() > 0) {
            if (tagIndex < showCommentFlagList.size()) {
                tv_h_current_text.setText(showCommentFlagList.get(tagIndex));
            } else {
                tv_h_current_text.setText(showCommentFlagList.get(tagIndex % showCommentFlagList.size()));
            }
            tagIndex++;
        }
    }

    private void getCastCDNUrl() {
        // Skipped when streaming (is_local 2). For a downloaded file it fetches the network link,
        // HD before SD, stores it in chromecastCDNOrToUrl and refreshes the control bar. A failed
        // request leaves the URL empty.
        if (is_local == 2) return;
        long t = System.currentTimeMillis() / 1000;
        DataSource2.getMLink(movie_id, "" + t, new ICallback2<MLinkResponse>() {
            @Override
            public void onSuccessful(Call<MLinkResponse> call, Response<MLinkResponse> response) {
                if (response.body() != null && response.body().data != null) {
                    MLinkResponse cdnLinkResponse = response.body();
                    if (cdnLinkResponse.data != null) {
                        if (cdnLinkResponse.data.hd != null && !TextUtils.isEmpty(cdnLinkResponse.data.hd.link)) {
                            chromecastCDNOrToUrl = cdnLinkResponse.data.hd.link;
                        } else if (cdnLinkResponse.data.sd != null && !TextUtils.isEmpty(cdnLinkResponse.data.sd.link)) {
                            chromecastCDNOrToUrl = cdnLinkResponse.data.sd.link;
                        }
                    }
                    showColView(1);
                }
            }

            @Override
            public void onFail(Call<MLinkResponse> call, Throwable t) {

            }
        });
    }

    /**
     * 获取影片详情
     */
    private void getCdnToken(String url) {
        // Loads the movie's details; url is the movie id passed on to ParsingControl. link_len is
        // a timestamp here and becomes the request time in seconds on success. selectPosition
        // restarts at 0 for this load.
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
                        // For a downloaded file the video already plays, so a failed detail
                        // request shows no retry button.
                        if (page_type != 2) {
                            control_progress_bar.setVisibility(View.GONE);
                            tv_progress_message.setVisibility(View.GONE);
                            btn_retry.setVisibility(View.VISIBLE);
                        }

                    }

                    @Override
                    public void onSuccessful(Call<MovieDetailResponse> call, Response<MovieDetailResponse> response) {
                        // Status 403 shows the not-available screen and stops without a stream
                        // request.
                        if (response.body() != null && response.body().status == 403) {
                            rl_na_play.setVisibility(View.VISIBLE);
                            btn_retry.setVisibility(View.GONE);
                        } else if (response.body() != null && response.body().data != null){
                            link_len = (new Date().getTime() - link_len) / 1000;
                            movieHomeBean = response.body();
                            if (movieHomeBean != null && movieHomeBean.data != null) {
                                // Stores the logout value, fetches the cast link, keeps the user
                                // agent and like counts, and builds the detail list before any
                                // lock check can stop the flow.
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
                                // Without an app-wide unlock: lock "1" marks the movie locked and
                                // opens the unlock dialog at once, and no stream is requested.
                                // play_lock "1" marks it locked but still plays until startVideoAd
                                // reaches lockTime, unless this movie's unlock preference is
                                // already set.
                                if (!AppConfig.getInstance().isUnlocked()) {
                                    if(TextUtils.equals(movieHomeBean.data.lock, "1")) {
                                        isLockMovie = true;
                                        if (TextUtils.isEmpty(mtitle)) {
                                            mtitle = movieHomeBean.data.title;
                                        }
                                        showLockDialog("5");
                                        return;
                                    } else if (TextUtils.equals(movieHomeBean.data.play_lock, "1") &&
                                    !PreferenceUtils.getBoolean2(MoviePlayerActivity.this, EncodedStrings.encodedText96 + movie_id, false)) {
                                        isLockMovie = true;
                                        if (TextUtils.isEmpty(mtitle)) {
                                            mtitle = movieHomeBean.data.title;
                                        }
                                    }
                                }
                                // A downloaded file is already playing from loadData, so no stream
                                // link is requested.
                                if (page_type != 2) {
                                    ParsingControl(url, selectPosition);
                                }
                                // Source 5 uses login guide status "3", other sources "2".
                                showGuideLoginDialog(mSource == 5 ? "3" : "2");
                            }
                        }
                    }

                });

    }

    private void getCommentList(final boolean isRefresh) {
        // Fetches one comment page for mPage and cSelectType. The progress dialog and load-more
        // state are closed whatever the result.
        ApiRequests.postCommentReply("1", movie_id, mPage, cSelectType, new ApiCallback() {
            @Override
            public void onSuccess(int code, String body) {
                dismissProgressDialog();
                finishLoadMore();
                CommentListBean movieCommentBean = JsonParser.fromJson(body, CommentListBean.class);
                // No prompt words: both tickers get the default text. Prompt words are replaced
                // only on a refresh, so load-more pages keep the current rotation.
                if(movieCommentBean == null || movieCommentBean.getData().getListData() == null || movieCommentBean.getData().getWord() == null || movieCommentBean.getData().getWord().size() <= 0 ){
                    m_comment_q.startWithText(StringDecoder.getInstance().getString(1258));
                    tv_h_current_text.setText(StringDecoder.getInstance().getString(1258));
                } else if (isRefresh) {
                    showCommentFlagList = movieCommentBean.getData().getWord();
                    // Shuffled so the first prompt and the ticker order change between visits.
                    Collections.shuffle(showCommentFlagList);
                    gWord = showCommentFlagList.get(0);
                    tv_h_current_text.setText(gWord);
                    m_comment_q.startWithList(showCommentFlagList);
                }

                // An empty page marks the end in both the side panel and the list footer.
                if (movieCommentBean == null || movieCommentBean.getData().getListData() == null || movieCommentBean.getData().getListData().size() <= 0) {
                    if (movieHCommentFragment != null) movieHCommentFragment.noMoreData();
                    smfooter.setNoMoreData(true);
                    return;
                } else if (mPage == 1 && isRefresh) {
                    HomeItem commentBean = new HomeItem();
                    commentBean.data_type = cSelectType;
                    commentBean.type = 10;
                    allMovieListData.add(commentBean);
                }
                commentCount = movieCommentBean.getData().getLen();
                tv_comment_count.setText(commentCount);
                tv_h_comment_count.setText(commentCount);
                playDetailAdapter.removeFooterView();
                for (HomeItem bean : movieCommentBean.getData().getListData()) {
                    bean.type = 6;
                }

                allMovieListData.addAll(movieCommentBean.getData().getListData());
                // Adds the end marker (-30) when the page is short and the total is not a multiple
                // of 20. Example: 47 comments; page 3 returns 7 items and 47 % 20 = 7, so the
                // marker is added.
                if (movieCommentBean.getData().getListData().size() < 20 && !TextUtils.isEmpty(commentCount) && Integer.parseInt(commentCount) % 20 != 0) {
                    HomeItem n_nomore_bean = new HomeItem();
                    n_nomore_bean.type = -30;
                    allMovieListData.add(n_nomore_bean);
                }
                notifyHCommentData(showCommentFlagList,isRefresh,false);
                playDetailAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(int code, String desc) {
                dismissProgressDialog();
                finishLoadMore();
            }
        });
    }

    private io.reactivex.disposables.Disposable getProgressReactor(){
        // Emits every 500 ms and runs the update on the main thread. The filter drops ticks once
        // the stored disposable is gone or disposed.
        return Observable.interval(500L, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .filter(new Predicate<Long>() {
                    @Override
                    public boolean test(@io.reactivex.annotations.NonNull Long aLong) throws Exception {
                        return isProgressLoopRunning();
                    }
                })
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        triggerProgressUpdate();
                    }
                });
    }

    private void getRecommendData() {
        // Cleared first so landscape does not show a recommend button from an earlier title while
        // the request runs.
        movieDetail = null;
        ApiRequests.fetchByTag(movie_id, new ApiCallback() {
            @Override
            public void onSuccess(int code, String body) {
                movieDetail = JsonParser.fromJson(body, RecommendBean.class);

                if (movieDetail != null && movieDetail.data != null && movieDetail.data.size() > 0) {
                    try {
                        // Uses the cover of the first movie in the first group. A missing group or
                        // movie throws and is caught, which leaves the default image.
                        RecommendBean.RecommendMovie firstMovie = movieDetail.data.get(0).cmlist.get(0);
                        ImageLoader.loadImage(AppContext.get(), iv_recommend_right, firstMovie.cover, R.drawable.g16manage_tooltip);

                    } catch (Exception e) {
                        // the recommend cover is optional
                    }


                }

            }

            @Override
            public void onFailed(int code, String desc) {
                System.out.println();
            }
        });
    }

    private static boolean isInsideDir(File dir, File file) {
        // Containment test on canonical paths. The added separator stops a sibling such as /dl-x
        // from matching the base /dl. An IOException counts as outside.
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    private void getSubtitleData(SubtitleInfoBean.MovieSubittleInfoBean2 movieSubtitle, final boolean isPlus) {
        // Rejects a null t_name, or one whose file or .zip path resolves outside the download
        // directory, for example a name with "../". Only then are files read or written.
        File downloadDir = new File(StorageUtils.getDownloadDirPath());
        if (movieSubtitle.t_name == null
                || !isInsideDir(downloadDir, new File(StorageUtils.getDownloadDirPath() + File.separator + movieSubtitle.t_name))
                || !isInsideDir(downloadDir, new File(StorageUtils.getDownloadDirPath() + File.separator + movieSubtitle.t_name + ".zip"))) {
            return;
        }
        subtitlePath = StorageUtils.getDownloadDirPath() + File.separator + movieSubtitle.t_name;
        MOVIE_SUBTITLE = movie_id + movieSubtitle.lang;
        // The unpacked file is already on disk, so the offset is the user's stored adjustment plus
        // the stored server offset, and no download is needed.
        if (new File(StorageUtils.getDownloadDirPath() + File.separator + movieSubtitle.t_name).exists()) {
            currentTime =
                            PreferenceUtils.getLong2(getApplicationContext(), MOVIE_SUBTITLE, 0L) +
                            PreferenceUtils.getLong2(getApplicationContext(), MOVIE_SUBTITLE + StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);

            setSubtitle(isPlus);
        } else {
            // Downloads the zip, unpacks it into the download directory, stores the server offset
            // under the suffixed key and applies it.
            ApiRequests.download(movieSubtitle.sub, StorageUtils.getDownloadDirPath() + File.separator + movieSubtitle.t_name + ".zip", new DownloadCallback() {
                @Override
                public void onSuccess(File file) {
                    try {
                        FileUtils.unzip(file.getAbsolutePath(), StorageUtils.getDownloadDirPath(), true);

                        long decimalValue = 0;


                        // Sources 5, and 1 with link types 7 or 8, use the mflx offsets; others
                        // use the m123 offsets. Forward wins over delay, and a delay is stored
                        // negative. Example: a delay of 1.5 s gives -1500 ms.
                        if ((localParsingmSource == 5 || (localParsingmSource == 1 && (playUrlType == 7 || playUrlType == 8)))) {//视频对应字幕又快又慢
                            if (movieSubtitle.mflx_forward > 0) {
                                decimalValue = (long) (movieSubtitle.mflx_forward * 1000);
                            } else if (movieSubtitle.mflx_delay > 0) {
                                decimalValue = - (long) (movieSubtitle.mflx_delay * 1000);
                            }
                        } else {
                            if (movieSubtitle.m123_forward > 0) {
                                decimalValue = (long) (movieSubtitle.m123_forward * 1000);
                            } else if (movieSubtitle.m123_delay > 0) {
                                decimalValue = - (long) (movieSubtitle.m123_delay * 1000);
                            }
                        }

                        // The server value replaces any earlier offset; the user's stored
                        // adjustment is not added on this first download.
                        currentTime = decimalValue;
                        PreferenceUtils.putLong2(getApplicationContext(),MOVIE_SUBTITLE + StringDecoder.decode(new byte[]{}, new byte[]{}),currentTime);
                        setSubtitle(isPlus);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    System.out.println();
                }

                @Override
                public void onFailed(String code) {
                    LinearLayout ll_progress_bar2 = control_progress_bar2;
                    if (ll_progress_bar2 != null) {
                        control_progress_bar2.setVisibility(View.GONE);
                    }

                }
            });
        }

    }

    private void getToolsCastUrl(final ResultCallback callback) {
        // Fetches a fresh link for the external casting app. The callback gets the HD link, else
        // the SD link, else "" (also on failure); the caller's callback closes the progress
        // dialog.
        showProgressDialog(0);
        long pub_time = System.currentTimeMillis() / 1000;
        DataSource2.getMLink(movie_id, "" + pub_time, new ICallback2<MLinkResponse>() {
            @Override
            public void onSuccessful(retrofit2.Call<MLinkResponse> call, retrofit2.Response<MLinkResponse> response) {
                String cchecast_url = "";
                if (response.body() != null && response.body().data != null && callback != null) {
                    MLinkResponse mPlayDetailBean = response.body();
                    if (mPlayDetailBean.data != null) {
                        if (mPlayDetailBean.data.hd != null && !TextUtils.isEmpty(mPlayDetailBean.data.hd.link)) {
                            cchecast_url = mPlayDetailBean.data.hd.link;
                        } else if (mPlayDetailBean.data.sd != null && !TextUtils.isEmpty(mPlayDetailBean.data.sd.link)) {
                            cchecast_url = mPlayDetailBean.data.sd.link;
                        }
                    }
                }
                callback.onResult(cchecast_url);
            }

            @Override
            public void onFail(retrofit2.Call<MLinkResponse> call, Throwable throwable) {
                callback.onResult("");
            }
        });

    }

    private void goFeedBack(ContainerPage feedBackTypeEnum) {
        sendPoint(60);

        Intent intent = new Intent(context, FragmentContainerActivity2.class);
        intent.putExtra(FragmentContainerActivity2.BUNDLE_KEY_PAGE, feedBackTypeEnum.getValue());
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), movie_id);
        context.startActivity(intent);

    }

    private void goDownload(int source) {
        // Takes the size from HD, else SD, divides it by 1024 and compares it with
        // ScreenUtil2.getFreeSpace(). When space is short, a dialog shows the gap with two
        // decimals: size 3072 and free space 2 give 3 - 2 = "1.00". A missing size skips the
        // check.
        String movieSize = "";
        if (movieHomeBean != null) {
            MovieDetailResponse.MovieDetailBean1 movieDetailBean1 = movieHomeBean.data;
            if (movieDetailBean1 != null) {
                MovieDetailResponse.MovieDetailBean3 hdBean = movieDetailBean1.hd;
                MovieDetailResponse.MovieDetailBean3 sdBean = movieDetailBean1.sd;
                if (hdBean != null && !TextUtils.isEmpty(hdBean.link) && !TextUtils.isEmpty(hdBean.size)) {
                    movieSize = hdBean.size;
                } else if (sdBean != null && !TextUtils.isEmpty(sdBean.link) && !TextUtils.isEmpty(sdBean.size)) {
                    movieSize = sdBean.size;
                }
            }
        }


        if (!TextUtils.isEmpty(movieSize)) {
            double newMovieSize = Double.parseDouble(movieSize);
            long contextFreeSpace = ScreenUtil2.getFreeSpace();
            newMovieSize/=1024;
            DecimalFormat df = new DecimalFormat("##0.00");
            double deleteFreeSpace = newMovieSize - contextFreeSpace;
            String need_free_memory_num = df.format(deleteFreeSpace);
            if(contextFreeSpace < newMovieSize){// 磁盘空间不足
                new StorageSpaceDialog(context, new StorageSpaceDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                    }
                },getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT,need_free_memory_num).show();
                EventReporter.reportMovieEvent(movie_id, movieHomeBean.data.title, StringDecoder.decode(new byte[]{}, new byte[]{}), "1", StringDecoder.decode(new byte[]{}, new byte[]{}), 5, 11, "", "","","");
                return;
            }
        }

        sendPoint(source);

        // Quota: VIP users download freely; normal users up to downloadLimit, then the premium
        // page opens. In unlock mode, three downloads are free, then a share unlock ("2") is
        // needed.
        int downloadCount = AppConfig.getInstance().getDownloadCount();
        if (AppConfig.getInstance().isVip()) {
            addDLTask();
        } else {
            if (!AppConfig.getInstance().isUnlockMode()) {
                if (downloadCount < AppConfig.getInstance().downloadLimit/*普通用户*/) {
                    addDLTask();
                } else {
                    PremiumActivity.startActivity(MoviePlayerActivity.this, 9);
                }
            } else {
                if (AppConfig.getInstance().isUnlockMode()) {
                    if (downloadCount < 3) {
                        addDLTask();

                    } else {
                        if (unLockDown) {
                            addDLTask();
                        } else {
                            showLockDialog("2");
                        }
                    }
                }
            }
        }
    }

    private void goneTime() {
        // Hides the remove-ads reminder after the configured remindDelaySeconds, unless it is
        // already gone.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ic_remind_server.getVisibility() == View.VISIBLE) {
                    ic_remind_server.setVisibility(View.GONE);
                }
            }
        }, AppConfig.getInstance().remindDelaySeconds * 1000);
    }

    private void gotoChromecast(){
        // Same gating as downloads: VIP casts freely; otherwise castLimit applies, or in unlock
        // mode a share unlock ("3") is needed first.
        if (AppConfig.getInstance().isVip()) {
            loadRemoteMedia();
        } else {
            if (!AppConfig.getInstance().isUnlockMode()) {
                if (AppConfig.getInstance().getCastCount() < AppConfig.getInstance().castLimit) {
                    loadRemoteMedia();

                } else {
                    PremiumActivity.startActivity(this, 22);
                }
            } else {
                if (AppConfig.getInstance().isUnlockMode()) {
                    if (isShareClickChromeCast) {
                        loadRemoteMedia();
                    } else {
                        showLockDialog("3");
                    }
                }

            }
        }
    }

    private int getMyWindowWidth() {
        return ScreenUtil2.getScreenWidth(this);
    }

    private int getMyWindowHeight() {
        return ScreenUtil2.getScreenHeight(this);
    }

    private void goShare(int source) {
        // Reports the source event and opens the share template for this movie.
        sendPoint(source);
        ShareUtils.shareTemplateNoUri(this, StringDecoder.decode(new byte[]{}, new byte[]{}), movie_id, title, 3);
    }

    private void goScreenshot() {
        // Pauses playback, then builds a poster from the current frame and a blurred background in
        // a centered popup. Closing resumes playback unless the user had paused before.
        if(isPlaying()){
            onVideoPlayPause();
        }

        View mView = LayoutInflater.from(this).inflate(R.layout.u14never_exempt, null);
        PopupWindow mPopWindow = new CenterPopupBuilder(mView, null).build();
        ImageView iv_poster = mView.findViewById(R.id.dkKy);
        IconImageView iv_icon_top = mView.findViewById(R.id.dchr);
        iv_icon_top.setMyImageDrawable(378);
        ImageView iv_blur = mView.findViewById(R.id.dHsJ);
        IconImageView iv_close = mView.findViewById(R.id.dPNy);
        iv_close.setMyImageDrawable(299);
        TextView tv_title = mView.findViewById(R.id.didT);
        LinearLayout ll_save = mView.findViewById(R.id.dBBY);
        tv_title.setText(StringDecoder.getInstance().getString(765));
        View surface = player_view.getVideoSurfaceView();
        // The frame can only be read from a TextureView, so with another surface type the popup
        // shows without a poster or save action.
        if (surface instanceof TextureView) {
            Bitmap view = ((TextureView) surface).getBitmap();
            ImageLoader.loadBlur(this, iv_blur, view);
            final Bitmap posterView = ImageUtil.createPoster(((String) SharedPrefs.get(this, EncodedStrings.encodedText140, "")), view, 50, 134, this);
            iv_poster.setImageBitmap(posterView);
            ll_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Saves the poster and shares its URI with the movie id and title.
                    Uri uri = ImageUtil.saveToUri(context, posterView);
                    ShareUtils.shareWithUri(context, StringDecoder.decode(new byte[]{}, new byte[]{}), movie_id, title, uri, 12);

                    EventReporter.reportShareEvent(12, "", 0);
                }
            });
        }

        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if(!isClickPlayPause) {
                    onVideoPlayStart();
                }
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }

        });
    }


    private void gotoDLAN() {
        // Without a selected device, shows a popup with two player apps (indexes 0 and 1) and a
        // share option, each given the network URL (chromecastCDNOrToUrl for downloads). With a
        // device, it uses the external casting app when installed, fetching a fresh link first, or
        // else CastHelper.
        if (AppConfig.getInstance().getSelectedDevice() == null) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.f15group_stall, null);
            PopupHelper popupHelper = new PopupHelper(-160, contentView, ib_tv);
            PopupWindow popWindow = popupHelper.getPopupWindow();
            TextView tv_wx = contentView.findViewById(R.id.doFb);
            tv_wx.setText(StringDecoder.getInstance().getText(977));
            tv_wx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventReporter.reportCountedEvent(movie_id, title, mSource, 73, "", "", 1, 0, "");
                    ActivityLauncher.openExternalLink(MoviePlayerActivity.this, is_local == 1 ? chromecastCDNOrToUrl : nowPlayingUrl,
                            movie_id, title, 0, 1);
                    popWindow.dismiss();
                }
            });
            TextView tv_vlc = contentView.findViewById(R.id.dfam);
            tv_vlc.setText(StringDecoder.getInstance().getText(991));
            tv_vlc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventReporter.reportCountedEvent(movie_id, title, mSource, 74, "", "", 1, 0, "");
                    ActivityLauncher.openExternalLink(MoviePlayerActivity.this, is_local == 1 ? chromecastCDNOrToUrl : nowPlayingUrl,
                            movie_id, title, 1, 1);
                    popWindow.dismiss();
                }
            });
            TextView tv_other = contentView.findViewById(R.id.djNz);
            tv_other.setText(StringDecoder.getInstance().getText(1077));
            tv_other.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventReporter.reportCountedEvent(movie_id, title, mSource, 78, "", "", 1, 0, "");
                    String shareUrl = is_local == 1 ? chromecastCDNOrToUrl : nowPlayingUrl;
                    new ShareDialog2(MoviePlayerActivity.this, shareUrl, movie_id, title, 1).show();
                    popWindow.dismiss();
                }
            });
        } else {
            //第三方投屏
            if (AppInstallChecker.isAppInstalled(App.getInstance(), AppInstallChecker.getToolsPackage())) {
                // Marks the external app as in front so the home-key handler does not enter PIP
                // while the user switches apps.
                isToolsOut = true;
                getToolsCastUrl(new ResultCallback() {
                    @Override
                    public void onResult(Object result) {
                        dismissProgressDialog();
                        String url = (String) result;
                        String cover = "";
                        if (movieHomeBean != null && movieHomeBean.data != null && !TextUtils.isEmpty(movieHomeBean.data.cover)) {
                            cover = movieHomeBean.data.cover;
                        }
                        // When no fresh link came back, the current address is handed over
                        // instead.
                        if (TextUtils.isEmpty(url)) {
                            AppInstallChecker.openWithTools(MoviePlayerActivity.this, title, movie_id,
                                    "",
                                    "",
                                    is_local == 1 ? chromecastCDNOrToUrl : nowPlayingUrl,
                                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    "1", cover);
                        } else {
                            AppInstallChecker.openWithTools(MoviePlayerActivity.this, title, movie_id,
                                    "",
                                    "",
                                    url,
                                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    "1", cover);
                        }
                    }
                });
            } else {
                CastHelper.castVideo(this, nowPlayingUrl, title, movie_id, "");
            }
        }
    }

    // Hides the player controls while in picture-in-picture mode
    private void hideControl() {
        // Called on every progress tick, so controls and subtitle text stay hidden while in PIP
        // even if something else showed them.
        if (isPIPMode) {
            tv_subtitle.setVisibility(View.GONE);
            ivScreenLock.setVisibility(View.GONE);
            rl_control.setVisibility(View.GONE);
            showHideLandRemoveAdIv(false);
        }
    }

    private void hideHCommentLayout(final int verticalVideo) {
        // Closes the landscape comment panel. It reports viewing time, restores the title and
        // prompt, and hides the system bars again. With 0 the player width animates from three
        // fifths back to full and the panel hides at the end; with 1 (from back press) both switch
        // at once.
        sentPointCommentLen();
        tv_title2.setVisibility(View.VISIBLE);
        tv_h_current_text.setVisibility(View.VISIBLE);
        fl_h_c.setVisibility(View.VISIBLE);
        rl_guide_float_music.setVisibility(View.GONE);
        goneSystemUi();
        if (verticalVideo == 0) {
            // Example: a 1080 px wide screen gives 216 px per fifth, so the player animates from
            // 648 px to 1080 px.
            int rightWidth = ScreenUtil.getScreenWidth(this) / 5;
            MyAnimationUtils.animateWidth(rl_playerview_container, rightWidth * 3,
                    ScreenUtil.getScreenWidth(this), new AnimationEndListener() {
                        @Override
                        public void onAnimationEnd(int animation_id) {
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                            rl_playerview_container.setLayoutParams(params);
                            h_comment_layout.setVisibility(View.GONE);
                        }
                    });
        } else {
            h_comment_layout.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            rl_playerview_container.setLayoutParams(params);
        }
    }

    private void hideHdBubble() {
        // Dismisses the HD bubble if it has been created.
        if (null != wwtechHdBubblePop)
            wwtechHdBubblePop.dismiss();
    }

    private void hideLikeGuideView() {
        // Hides the like guide and drops the fragment reference, so the next showLikeGuideFragment
        // creates a fresh instance.
        if (f_like_guide_view != null && f_like_guide_view.getVisibility() == View.VISIBLE) {
            f_like_guide_view.setVisibility(View.GONE);
            mLikeGuideViewFragment = null;
        }
    }

    private void initChromecast() {
        try {
            // Casting needs Google Play services; without them no button or listener is set up.
            if (GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(this)
                    != ConnectionResult.SUCCESS) {
                return;
            }
            //Chromecast设置
            CastButtonFactory.setUpMediaRouteButton(getApplicationContext(), mMediaRouteButton);
            CastButtonFactory.setUpMediaRouteButton(getApplicationContext(), media_route_cover_button);
            mCastContext = CastContext.getSharedInstance(this);
            mSessionManager = mCastContext.getSessionManager();
            // On every Cast state change, refreshes the premium badges and covers, and shows the
            // route button once devices exist.
            mCastStateListener = new CastStateListener() {
                @Override
                public void onCastStateChanged(int i) {
                    showPremFlag();
                    if (i != CastState.NO_DEVICES_AVAILABLE) {
                        mMediaRouteButton.setVisibility(View.VISIBLE);
                    }
                }
            };
            mMediaRouteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventReporter.reportCountedEvent(movie_id, title, mSource, 14, "", "", 1, 0, "");
                    mCastContext.getCastState();
                }
            });
            if (tv_play_chromecast != null) {
                tv_play_chromecast.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventReporter.reportCountedEvent(movie_id, title, mSource, 72, "", "", 1, 0, "");
                        gotoChromecast();
                    }
                });
            }
            // A session already connected on entry hides the local progress bar and VIP
            // background.
            if (mSessionManager.getCurrentCastSession() != null && mSessionManager.getCurrentCastSession().isConnected()) {
                if (view_progress_bar != null) {
                    view_progress_bar.setVisibility(View.GONE);
                    iv_vipPlayer_bg.setVisibility(View.GONE);
                }
            }
            if (view_chromecast_cover != null) {
                view_chromecast_cover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The cover click opens the device dialog when no devices are available,
                        // or else the premium page.
                        if (mCastContext != null) {
                            int cState = mCastContext.getCastState();
                            if (cState == CastState.NO_DEVICES_AVAILABLE) {
                                CastDeviceDialog devDialog = new CastDeviceDialog(
                                        MoviePlayerActivity.this, "0");
                                devDialog.show();
                            } else {
                                PremiumActivity.startActivity(MoviePlayerActivity.this, 22);
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
        }

    }


    private void initData(MovieDetailResponse m) {
        // Runs once the detail response is in. It may show a rewarded ad, stores the result in
        // floatStatus, and may show the first-view quality dialog. It then sets the title and
        // favorite icon, saves a history record and builds the list items.
        floatStatus = showFirstAD();
        // For one specific quality value, a note shows on later visits. The rescue dialog shows
        // once per movie on a first visit with no watch history, and playback pauses until a
        // choice is made.
        if (TextUtils.equals(m.data.quality, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (PreferenceUtils.getBoolean2(this.context, EncodedStrings.KEY_CAM_DIALOG_SHOWN + movie_id, false)) {
                showCAMText();
            }
            boolean isExitsHistory = MovieDataManager.getInstance().existsHistory(movie_id);
            if (!PreferenceUtils.getBoolean2(context, EncodedStrings.KEY_CAM_DIALOG_SHOWN + movie_id, false) && !isExitsHistory) {
                PreferenceUtils.putBoolean2(context, EncodedStrings.KEY_CAM_DIALOG_SHOWN + movie_id, true);
                onVideoPlayPause();
                showCam = "1";
                hdRescueDialog = new HdRescueDialog(context, getResources().getConfiguration().orientation, new HdRescueDialog.HdRescueDialogListener() {
                    @Override
                    public void onFirstChoice() {
                        onVideoPlayStart();
                        sendPoint(61, hdRescueDialog.isChecked() ? 1 : 2);
                    }

                    @Override
                    public void onSecondChoice() {
                        onVideoPlayStart();
                        sendPoint(62, hdRescueDialog.isChecked() ? 1 : 2);
                    }

                    @Override
                    public void onThirdChoice() {
                        HdRescueActivity.startMyActivity(context, "1", StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), "1", "1", StringDecoder.decode(new byte[]{}, new byte[]{}));
                        sendPoint(63, hdRescueDialog.isChecked() ? 1 : 2);
                    }


                });
                // When the dialog closes with its checkbox ticked, the movie is subscribed if
                // notifications are enabled; otherwise the notification dialog opens first.
                hdRescueDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (hdRescueDialog.isChecked()) {
                            if (NotificationHelper.areNotificationsEnabled(MoviePlayerActivity.this)) {
                                subHDRescue();
                            } else {
                                showNoticeDialog();
                            }
                        }
                    }
                });
                hdRescueDialog.show();
            }
        }

        this.title = m.data.title;
        tv_title2.setText(this.title);
        if (MovieDataManager.getInstance().existsFavorite(movie_id)) {
            ib_save_favorite.setMyImageDrawable(327);
        } else {
            ib_save_favorite.setMyImageDrawable(8);
        }

        setHistory();
        ArrayList<HomeItem> child = new ArrayList<>();
        HomeItem headData = new HomeItem();
        headData.type = 8;
        headData.movieDetailBean = m;
        child.add(headData);
        List<ModuleBean> data_3 = m.data_3;
        // Each flag turns "1" when its module key appears, and the flags are sent with the detail
        // record. This local ss is separate from the field of the same name.
        String ss = "2", rs = "2", hs = "2";
        if (data_3 != null && data_3.size() > 0) {
            for (ModuleBean child_Data_3 : data_3) {
                if (child_Data_3.getData() == null) {
                    continue;
                }

                if (TextUtils.equals(child_Data_3.getModule_key(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    rs = "1";
                } else if (TextUtils.equals(child_Data_3.getModule_key(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    ss = "1";
                } else if (TextUtils.equals(child_Data_3.getModule_key(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    hs = "1";
                }


                // Every module except the excluded key becomes a title row (type 3) and a content
                // row: type 9 for the playlist module, whose key is stored, and 0 for others.
                // Modules without data are skipped above.
                if (!TextUtils.equals(child_Data_3.getModule_key(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    HomeItem headTxt = new HomeItem();
                    headTxt.type = 3;
                    headTxt.mlist_id = child_Data_3.getPlaylist_key();
                    headTxt.videoType = child_Data_3.getInfo_type();
                    headTxt.data_type = child_Data_3.getData_type();
                    headTxt.secdisplayname = child_Data_3.getName();
                    headTxt.secname = child_Data_3.getSecname();
                    if (TextUtils.equals("1", child_Data_3.getSeeall())) {
                        headTxt.moreTitle = child_Data_3.getSeeall_value();
                    }
                    child.add(headTxt);
                    HomeItem data = new HomeItem();
                    if (TextUtils.equals(child_Data_3.getModule_key(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        muPlayListID = child_Data_3.getPlaylist_key();
                        data.type = 9;
                    } else {
                        data.type = 0;
                    }
                    data.mlist_id = child_Data_3.getPlaylist_key();
                    data.secdisplayname = child_Data_3.getName();
                    data.secname = child_Data_3.getSecname();
                    data.videoType = child_Data_3.getInfo_type();
                    if (TextUtils.equals("1", child_Data_3.getSeeall())) {
                        data.moreTitle = child_Data_3.getSeeall_value();
                    }
                    data.display_type = child_Data_3.getDisplay_type();
                    data.data_type = child_Data_3.getData_type();
                    data.featureData = child_Data_3.getData();
                    data.moreflag = child_Data_3.getModule_key();
                    child.add(data);
                }
            }
        }

        EventReporter.sendExtendedRecord(mSource, movie_id, m.data.title, "", "", 1, martist, for_movielist_id
                , TextUtils.isEmpty(m.data.board_id_1) ? "2" : "1", m.data.board, m.data.board_id_2
                , showCam, floatStatus, TextUtils.isEmpty(muPlayListID) ? "0" : "1", ss, rs, hs, 0);

        initDetailDataFragment(child);
        control_progress_bar2.setVisibility(View.GONE);

        if (MovieDataManager.getInstance().existsHistory(movie_id)) {
            tv_subscribe.setText(StringDecoder.getInstance().getText(735));
            iv_subscribe.setMyImageDrawable(36);
        } else {
            tv_subscribe.setText(StringDecoder.getInstance().getText(735));
            iv_subscribe.setMyImageDrawable(268);
        }

    }

    private void initDetailDataFragment(ArrayList<HomeItem> data) {
        try {
            // Two tabs, details and comments. Tab 1 is the comment section that tab clicks and
            // scrolling keep in sync.
            titles = new String[]{StringDecoder.getInstance().getString(1240), StringDecoder.getInstance().getString(1296)};
            for (int i = 0; i < titles.length; i++) {
                mTabLayout.addTab(mTabLayout.newTab().setText(titles[i]));
            }

            List<PlayProgressBean> playProgressBeans = MovieDataManager.getInstance().listPlayRecords();
            if (data.size() > 0) {

                for (int i = 0; i < data.size(); i++) {

                    if (TextUtils.equals(data.get(i).moreflag, StringDecoder.decrypt(new byte[]{}, new byte[]{}))
                            || TextUtils.equals(data.get(i).moreflag, StringDecoder.decrypt(new byte[]{}, new byte[]{}))) {

                        // Removes titles watched past 90% from two module types. Example: 95 of
                        // 100 gives 0.95, which is over 0.9, so that title is removed. Records
                        // with zero total are skipped.
                        if (data.get(i).featureData.size() > 0 && playProgressBeans.size() > 0) {

                            List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> tmDataList = new ArrayList<>();
                            tmDataList.addAll(data.get(i).featureData);

                            for (PlayProgressBean bean : playProgressBeans) {
                                if (bean.totalPlayProgress > 0) {
                                    float progress = (float) bean.playProgress / bean.totalPlayProgress;
                                    if (progress > 0.9 && tmDataList.size() > 0) {

                                        for (int j = 0; j < tmDataList.size(); j++) {
                                            if (TextUtils.equals(tmDataList.get(j).getId(), bean.movieId)) {
                                                // remove by item: indices of the copy drift from the source list after a removal
                                                data.get(i).featureData.remove(tmDataList.get(j));
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // From one module, stores the first item of each of two types in preferences
                    // as "id@@title@@cover"; addM and addT stop later items from overwriting them.
                    if (TextUtils.equals(data.get(i).moreflag, StringDecoder.decrypt(new byte[]{}, new byte[]{})) && data.get(i).featureData.size() > 0) {
                        for (MovieListResponse.DataBeanX.DataBean.Movies20Bean tmData : data.get(i).featureData) {
                            if (addM && addT) break;
                            if (TextUtils.equals(tmData.getM_type_2(), StringDecoder.decrypt(new byte[]{}, new byte[]{})) && !addM) {
                                addM = true;
                                String mtmData = tmData.getId() + "@@" + tmData.getTitle() + "@@" + tmData.getCover();
                                PreferenceUtils.putString2(this, EncodedStrings.encodedText180, mtmData);
                            } else if (TextUtils.equals(tmData.getM_type_2(), StringDecoder.decrypt(new byte[]{}, new byte[]{})) && !addT) {
                                String ttmData = tmData.getId() + "@@" + tmData.getTitle() + "@@" + tmData.getCover();
                                PreferenceUtils.putString2(this, EncodedStrings.encodedText182, ttmData);
                                addT = true;
                            }
                        }
                    }

                }

            }
        } catch (Exception e) {
        }

        // The adapter shares allMovieListData, so later additions only need a notify call to
        // appear.
        playDetailAdapter = new PlayDetailAdapter2(this, movie_id, "1", allMovieListData, muPlayListID);
        playDetailAdapter.setOnCommentSelectTypeListener(new PlayDetailAdapter2.OnCommentSelectTypeListener() {
            @Override
            public void onSelect(String cSelectType) {
                onChangeCommentType(cSelectType);
            }
        });
        playDetailAdapter.setDetailInfoClick(new PlayDetailAdapter2.OnDetailInfoClickListener() {
            @Override
            public void onDetailInfoClick(MovieDetailResponse bean, int action, IconImageView iv) {
                // Adapter actions: -1 hands over an icon, 0 feedback, 1 download, 2 favorite (the
                // icon shows the new state), 3 share, 4 playlist, 5 detail panel, 6 board, 7 like,
                // 8 dislike.
                if (action == -1) {
                    showMusicGuideView = iv;
                } else if (action == 0) {
                    goFeedBack(ContainerPage.FEEDBACK_FAQ);
                } else if (action == 1) {
                    goDownload(49);
                } else if (action == 2) {
                    boolean flag = saveFav(51);
                    if (iv != null) {
                        if (flag) {
                            iv.setMyImageDrawable(589);
                        } else {
                            iv.setMyImageDrawable(576);
                        }
                    }
                } else if (action == 3) {
                    goShare(52);
                } else if (action == 4) {
                    if (!TextUtils.isEmpty(muPlayListID)) {

                        PlaylistActivity.startMyActivity(context, muPlayListID, "", movie_id, title);
                    }
                    sendPoint(83);
                } else if (action == 5) {
                    showDetailPage(movieHomeBean);
                } else if (action == 6) {
                    mBoardId1 = bean.data.board_id_1;
                    mBoardId2 = bean.data.board_id_2;
                    mBoardName = bean.data.board;
                    showBoardData();
                } else if (action == 7) {

                    if (TextUtils.isEmpty(movie_id))
                        return;

                    EventReporter.reportCountedEvent(movie_id, title, mSource, 137, "", "", 1, 0, "");

                    setLikeCancleUnLike();
                    hideLikeGuideView();
                } else if (action == 8) {

                    if (TextUtils.isEmpty(movie_id))
                        return;

                    EventReporter.reportCountedEvent(movie_id, title, mSource, 138, "", "", 1, 0, "");

                    setUnLikeCancleLike();
                    hideLikeGuideView();
                }
            }
        });

        // Comment button: records the source and opens the reply input with the default prompt.
        fl_comment_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //评论
                commentSource = "3";
                showReplyEditPop("", 85);
            }
        });

        linearLayoutManager = new LinearLayoutManager(this);
        m_detail_rv.setLayoutManager(linearLayoutManager);
        m_detail_rv.setAdapter(playDetailAdapter);

        //占位，用来跳到评论
        HomeItem data1 = new HomeItem();
        data1.type = -3;
        data.add(data1);

        allMovieListData.addAll(data);

        // Taken after the placeholder is added, so it equals the index the comment header will
        // take.
        commentTopPos = allMovieListData.size();

        View footerView = LayoutInflater.from(context).inflate(R.layout.g4diplomats_fancy, null);
        IconImageView btn_no_more = footerView.findViewById(R.id.deVQ);
        btn_no_more.setMyImageDrawable(396);
        footerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The footer is removed before the first comment page is added and shown again if no
        // comments come.
        playDetailAdapter.setFooterView(footerView);

        playDetailAdapter.notifyDataSetChanged();

        // Comments load after the detail items, so they are appended below them.
        getCommentList(true);

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // 加载评论数据
                mPage++;

                getCommentList(false);

            }
        });

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab clicks jump the list without syncing tabs back. Tab 0 ends comment timing;
                // tab 1 starts it if not already running.
                isRecyclerScroll = false;
                if (tab.getPosition() == 0) {
                    moveToCurrentPos(m_detail_rv, linearLayoutManager, 0);
                    sentPointCommentLen();
                } else {
                    commentSource = "2";
                    if (showCommentCurrentTime == 0) {
                        showCommentCurrentTime = System.currentTimeMillis();
                    }
                    sendPoint(87);
                    moveToCurrentPos(m_detail_rv, linearLayoutManager, commentTopPos);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                isRecyclerScroll = false;
                if (tab.getPosition() == 0) {
                    moveToCurrentPos(m_detail_rv, linearLayoutManager, 0);
                } else {
                    moveToCurrentPos(m_detail_rv, linearLayoutManager, commentTopPos);
                }
            }
        });

        m_detail_rv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    isRecyclerScroll = true;
                }
                return false;
            }
        });

        m_detail_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

                // When the first item is fully visible again and the list can still scroll down, a
                // new collapse or expand gesture is allowed.
                if (recyclerView.canScrollVertically(1)) {
                    int topPos = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    if (topPos == 0) {
                        isLayoutChanges = true;
                    }
                }

                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                lastCurrentPosition = linearLayoutManager.findLastVisibleItemPosition();

                if (isRecyclerScroll) {

                    // Scrolling above the comment header ends comment timing.
                    if (lastCurrentPosition < commentTopPos) {
                        sentPointCommentLen();
                    }

                    // The tab follows user scrolling: above the item before commentTopPos it is
                    // tab 0, otherwise tab 1, with one analytics event each time the comment area
                    // is entered.
                    int topPos = linearLayoutManager.findFirstVisibleItemPosition();
                    if (topPos < commentTopPos - 1) {
                        isReportChangeTab = true;
                        mTabLayout.setScrollPosition(0, 0, true, true);
                    } else {
                        commentSource = "1";
                        if (isReportChangeTab) {
                            isReportChangeTab = false;
                            sendPoint(112);
                        }
                        if (showCommentCurrentTime == 0) {
                            showCommentCurrentTime = System.currentTimeMillis();
                        }
                        mTabLayout.setScrollPosition(1, 0, true, true);
                    }
                }
            }
        });

        if (is_LocComm) {
            if (titles != null && titles.length > 0) {
                // 评论进入
                commentSource = "2";
                if (showCommentCurrentTime == 0) {
                    showCommentCurrentTime = System.currentTimeMillis();
                }
                TabLayout.Tab tabAt = mTabLayout.getTabAt(titles.length - 1);
                // Selecting the last tab also runs the tab listener, which scrolls to the comments
                // as well.
                tabAt.select();
                moveToCurrentPos(m_detail_rv, linearLayoutManager, commentTopPos);
            }
        }
    }

    private void initExoPlayer(String url) {
        PlayerConfig playerConfig = new PlayerConfig("");
        try {
            // In play-and-download mode it looks up this movie's download record. A record whose
            // type is not 6 (the type loadData treats as a playable file) sets up a proxy cache
            // file named after its path, or after the cleaned title and a suffix. Any exception
            // turns caching off.
            if (is_P_AND_D) {
                // 判断试下 当前视频是否属于当前页面的缓存视频
                ArrayList<CachedVideoBean> list = LiteOrmHelper.getInstance().query(QueryBuilder.create(CachedVideoBean.class).whereIn("mid", movie_id));
                if (list != null && list.size() > 0) {
                    CachedVideoBean bean = list.get(0);
                    if (bean.type != 6) {
                        mVideoCached = true;

                        // 设置当前页面视频缓存文件
                        if (TextUtils.isEmpty(bean.path)) {
                            String str = null;
                            if (url.contains(StringDecoder.decrypt(new byte[]{}, new byte[]{}))) {
                                str = StringDecoder.decrypt(new byte[]{}, new byte[]{});
                            } else {
                                str = StringDecoder.decode(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                            }
                            String cleanTitle = MovieDataManager.getInstance().cleanString(movieHomeBean.data.title);

                            String mFilePrefix = cleanTitle + "_" + str.toUpperCase();
                            MovieDataManager.getInstance().setupVideoCache(mFilePrefix, 1);
                        } else {
                            // Uses the last path segment as the cache file name.
                            String substring = bean.path.split("/")[bean.path.split("/").length - 1];
                            MovieDataManager.getInstance().setupVideoCache(substring, 1);
                        }

                    } else {
                        mVideoCached = false;
                    }
                } else {
                    mVideoCached = false;
                }
                playerConfig.setVideoCached(mVideoCached);
            } else {
                playerConfig.setVideoCached(false);
            }

        } catch (Exception e) {
            mVideoCached = false;
            playerConfig.setVideoCached(false);
        }
        DefaultRenderersFactory renderersFactory;
        // After a decoder failure: extension renderers are preferred, and H.264 decoders are tried
        // in reverse order, so a different decoder than the failing one is picked first.
        if (isFirstDecoderFailed) {
            renderersFactory = new DefaultRenderersFactory(context.getApplicationContext())
                    .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER)
                    .setMediaCodecSelector(new MediaCodecSelector() {
                        @Override
                        public List<MediaCodecInfo> getDecoderInfos(String mimeType, boolean requiresSecureDecoder, boolean requiresTunnelingDecoder) throws MediaCodecUtil.DecoderQueryException {
                            List<MediaCodecInfo> infos = MediaCodecSelector.DEFAULT.getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder);
                            if (MimeTypes.VIDEO_H264.equals(mimeType)) {
                                infos = new ArrayList<>(infos);
                                Collections.reverse(infos);
                            }
                            return infos;
                        }
                    });
        } else {
            // Normal path: decoder fallback lets ExoPlayer try the next decoder if initialising
            // one fails.
            renderersFactory = new DefaultRenderersFactory(context.getApplicationContext())
                    .setEnableDecoderFallback(true);
        }
        player = new VideoPlayer(this, PlayerType.EXO_PLAYER, playerConfig, transferlister, mUseragent, renderersFactory);

        // Playback starts by itself once prepared; STATE_READY pauses it again if the app is in
        // the background or an ad is showing.
        player.getPlayer().setPlayWhenReady(true);
        player_view.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
        player_view.setPlayer(player.getPlayer());
        player.addListener(this);
        player.addAnalyticsListener(this);

        // Only cached play-and-download goes through the local proxy and its cache listener; every
        // other case sets the URL directly and prepares.
        if (is_P_AND_D) {
            if (mVideoCached) {
                player.setOnLocalProxyCacheListener(mOnLocalProxyCacheListener);
                player.startLocalProxy(url);
            } else {
                try {
                    Uri originUri = Uri.parse(url);
                    player.setDataSource(this, originUri);
                    player.prepare();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            mVideoCached = false;
            try {
                Uri originUri = Uri.parse(url);
                player.setDataSource(this, originUri);
                player.prepare();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 设置播放速度
        setPlaySpeed(mPlaySpeed);
    }

    private void initHCommentLayout() {
        // Wires the landscape comment toggle and prompt. The comment fragment is added once with
        // commitAllowingStateLoss, so a transaction after state saving does not throw.
        iv_show_comment.setMyImageDrawable(14);

        fl_h_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendPoint(114);

                if (h_comment_layout.getVisibility() == View.VISIBLE) {
                    hideHCommentLayout(0);
                } else {
                    commentSource = "4";
                    showHCommentLayout();
                }
            }
        });

        tv_h_current_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the prompt opens the panel if needed and opens the input with that
                // prompt as the hint.
                if (h_comment_layout.getVisibility() == View.GONE) {
                    showHCommentLayout();
                }
                showReplyEditPop(tv_h_current_text.getText().toString(), 113);
            }
        });

        try {
            if (movieHCommentFragment == null) {
                movieHCommentFragment = CommentDetailFragment.newInstance(movie_id, "1");
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.dAKs, movieHCommentFragment);
                transaction.commitAllowingStateLoss();
            }
        } catch (Exception e) {
        }
        // Side-panel callbacks go to the same handlers as the list: avatar click, sort change,
        // tapping a question (which becomes gWord and opens the input) and closing the panel.
        movieHCommentFragment.setOnDetailListener(new CommentDetailFragment.OnDetailListener() {
            @Override
            public void onHeaderClick() {
                iv_comment_header.performClick();
            }

            @Override
            public void onTypeSelect(String type) {
                MoviePlayerActivity.this.onChangeCommentType(type);
            }

            @Override
            public void onQuestionClick(String content) {
                gWord = content;
                fl_comment_btn.performClick();
            }

            @Override
            public void onCloseClick() {
                hideHCommentLayout(0);
            }
        });
    }


    /**
     * 保存历史进度，释放旧播放器后用新地址开始播放
     */
    private void initPlayer(String uri, String movieid) {
        // If the new-app guide is enabled and the stored notice has status 1, it shows the guide
        // and does not play.
        if (AppConfig.getInstance().isShowGuideNewApp()) {
            NoSubNoticeResponse.DataBean.D1Bean d1 = NewAppDataHolder.searchNotice;
            if (d1 != null && d1.getStatus() == 1) {
                //展示引导
                f_guide_xinapp_view.setVisibility(View.VISIBLE);
                showGuideXinAppView(NewAppDataHolder.searchNotice);
                return;
            }
        }
        // Saves progress while the old player's seek bars still hold its position, then clears
        // isSetHistory so the next READY seeks to the saved point.
        saveHistoryTime();
        isSetHistory = false;
        if (isFinishing()) {
            return;
        }
        releasePlayer();
        tv_progress_message.setText(StringDecoder.getInstance().getString(342));
        // Starts the time-to-ready measurement and marks the load as pending.
        cache_len = new Date().getTime();
        if_success = 3;
        if (isFinishing()) {
            return;
        }
        mdatabean.movieId = movieid;
        // Without a movie id there is no backup URL to replay; otherwise the URL and source are
        // stored for the decoder retry and clarity switches.
        if (TextUtils.isEmpty(movieid)) {
            mdatabean.backupUrl = "";//备用地址为空
            mdatabean.errorCode = 0;
        } else {
            mdatabean.backupUrl = uri;
            mdatabean.errorCode = localParsingmSource;
        }
        nowPlayingUrl = uri;
        // A null or empty URL, such as when no link came back, leaves no player created.
        if (!TextUtils.isEmpty(uri)) {
            initExoPlayer(uri);
        }
        showGuideXinAppVipDialog();
    }


    /**
     * 初始化 rewarded ad
     */
    private void initRewarded() {
        // Registers the reward listener before loading, so a load that finishes at once still
        // reaches this activity.
        ActivityStackManager.getInstance().setRewardedAdListener(adlistener4, this);
        ActivityStackManager.getInstance().loadRewardedAd(this);
    }


    /**
     * 初始化控件
     */
    private void initView() {
        // Sets up views before any playback. It captures the portrait layout params, builds
        // landscape progress-bar params, reads the maximum volume and starting brightness, and
        // registers this activity as click and gesture listener.
        smartRefreshLayout.setEnableRefresh(false);
        hitPlayHeight = AppContext.dp2px(App.getInstance(), 60.0F);
        if (UserManager.isLogin()) {
            ImageLoader.loadImage(context, iv_comment_header, UserManager.getUser().user_face, R.drawable.o7foresee_insets);
            ImageLoader.loadImage(context, iv_g_header, UserManager.getUser().user_face, R.drawable.o7foresee_insets);
        }
        // VIP users get no top ad and see the VIP background; others see the top ad only when
        // configured.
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
        ll_ad_view = findViewById(R.id.dldy);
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
        // These captured params are the reference for the later portrait and landscape layout
        // switches, so this must run before any orientation change.
        rl_playerview_container_layoutParams = (LinearLayout.LayoutParams) rl_playerview_container.getLayoutParams();
        rlParamsPor_view_progress_bar = (RelativeLayout.LayoutParams) view_progress_bar.getLayoutParams();
        rlParamsLand_view_progress_bar = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rlParamsPor_view_progress_bar.height);
        rlParamsLand_view_progress_bar.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rlParamsLand_view_progress_bar.setMargins(0, 0, 0, 5);
        rlParamsPor_view_progress_bar_multi_line = (RelativeLayout.LayoutParams) view_progress_bar_multi_line.getLayoutParams();
        rlParamsLand_view_progress_bar_multi_line = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rlParamsPor_view_progress_bar_multi_line.height);
        rlParamsLand_view_progress_bar_multi_line.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rlParamsLand_view_progress_bar_multi_line.setMargins(0, 0, 0, 0);
        ly_VG.setVideoGestureListener(this);
        mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        mBrightnessHelper = new BrightnessHelper(this);
        mWindow = getWindow();
        mLayoutParams = mWindow.getAttributes();
        // May be -1 (system default); onDown converts it before gestures use it.
        brightness = mLayoutParams.screenBrightness;
        setSubTitleLocation(0);
        m_comment_q.removeUnderLine();
        // The ticker's current item becomes the default reply prompt, and tapping an item opens
        // the input.
        m_comment_q.setOnItemChangeClickListener((position, item) -> gWord = item.getText().toString());
        m_comment_q.setOnItemClickListener((position, item) -> fl_comment_btn.performClick());

    }

    //此方法作用 判断 是否缓存
    private void loadData(String movieid) {
        // Chooses the source. A download record of type 6 whose file exists plays that file
        // (page_type 2, is_local 1) and still loads details; if the file is gone, it streams
        // instead. Returning from PIP replays pipPlayUrl. Otherwise getCdnToken loads details,
        // then the link.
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
        // Sends the movie to the Cast receiver. Downloads use the network URL. It stops when there
        // is no URL, session or media client.
        String url = nowPlayingUrl;
        if (is_local == 1) {
            url = chromecastCDNOrToUrl;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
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
        // Starts remote playback at the local position, or at tempPlayProgress when no player
        // exists.
        long playPosition = player == null ? tempPlayProgress : player.getCurrentPosition();
        com.google.android.gms.cast.MediaMetadata movieMetadata = new com.google.android.gms.cast.MediaMetadata(com.google.android.gms.cast.MediaMetadata.MEDIA_TYPE_MOVIE);
        movieMetadata.putString(com.google.android.gms.cast.MediaMetadata.KEY_TITLE, title);
        if (movieHomeBean != null) {
            MovieDetailResponse.MovieDetailBean1 dellete = this.movieHomeBean.data;
            if (dellete != null && !TextUtils.isEmpty(dellete.cover)) {
                movieMetadata.addImage(new WebImage(Uri.parse(movieHomeBean.data.cover)));
            }
        }
        MediaInfo mediaInfo = new MediaInfo.Builder(url).setStreamType(MediaInfo.STREAM_TYPE_BUFFERED).setContentType(StringDecoder.decode(new byte[]{85, 52, 68, 40, 93, 39, 85, 48, 93, 43, 90, 107, 76, 105, 89, 52, 81, 35, 65, 54, 88}, new byte[]{52, 68})).setMetadata(movieMetadata).build();
        // On the receiver's first status update it opens the control screen, then unregisters
        // itself so the screen opens once.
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

    /**
     * 加载字幕信息
     */
    private void loadSubTitleInfo(boolean showLoading) {
        // Reads the subtitle switch and the last chosen language, then fetches the subtitle list.
        cc_switch = (Boolean) PreferenceUtils.get(this, EncodedStrings.encodedText76, true);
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
                    // The chosen entry is marked selected so later searches skip it, then
                    // downloaded. With showLoading the dialog opens once the file is ready.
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
                // A toast appears only when the user asked for subtitles. A 404 with message
                // "fail" marks the movie as having none.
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
        // Ignored in landscape, where the list is hidden. Posted so the scroll runs after pending
        // layout; scrollToPositionWithOffset puts the item at the top, not just into view.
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
        // Called at every READY. It loads subtitle info once and reports the playing link once per
        // distinct URL when a movie id is known.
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
        // Copies only the comment header, comments and end marker to the side panel, stamping the
        // header with the current sort. With scroll2bottom it also restarts the panel's ticker, or
        // shows the default text when the list is empty.
        if (null != movieHCommentFragment) {
            List<HomeItem> currentMovieListData = new ArrayList<>();
            for (HomeItem d : allMovieListData) {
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
        // Swipe-up collapse of the paused portrait player. It only starts from state 0, goes
        // through 2 during the animation and ends at 1 with the play overlay shown. ss keeps the
        // touch stream consumed meanwhile.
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
        // Swipe-down expand, the reverse of the collapse. It only starts from state 1 and ends
        // back at 0.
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
        // Switches the comment sort: back to page 1, removes comments and end markers but keeps
        // the header, and fetches with isRefresh false so no second header is added.
        showProgressDialog(0, false);
        cSelectType = type;
        mPage = 1;
        List<HomeItem> deleteInfoList = new ArrayList<>();
        for (HomeItem d : allMovieListData) {
            if (d.type == 6 || d.type == -30) {
                deleteInfoList.add(d);
            }
        }
        // 清空原有评论、重新获取
        allMovieListData.removeAll(deleteInfoList);
        getCommentList(false);
    }

    /**
     * Requests links for apiLink. Both clarity flags are cleared first so the label matches the
     * new response.
     */
    private void playCdnLink(final String apiLink) {
        // 切换视频链接，重置清晰度状态
        videoClarityState = 0;
        isExistHdResources = false;
        isExistSdResources = false;
        // Without detail data the special quality check below cannot run, so retry is shown
        // instead.
        if (null == movieHomeBean || null == movieHomeBean.data) {
            control_progress_bar.setVisibility(View.GONE);
            tv_progress_message.setVisibility(View.GONE);
            btn_retry.setVisibility(View.VISIBLE);
            return;
        }
        AppUtils.getAndroidId(App.getContext());
        final String time = System.currentTimeMillis() / 1000 + "";
        DataSource2.getMLink(apiLink, time, new ICallback2<MLinkResponse>() {
            @Override
            public void onFail(Call<MLinkResponse> call, Throwable t) {
                control_progress_bar.setVisibility(View.GONE);
                tv_progress_message.setVisibility(View.GONE);
                btn_retry.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccessful(Call<MLinkResponse> call, Response<MLinkResponse> response) {
                // A response without data returns here, leaving the views as they are.
                if (response.body() == null || response.body().data == null) return;
                String currentLink = null;
                MLinkResponse m = response.body();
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
                // The clarity switch appears only when both HD and SD links exist.
                if (isExistHdResources && isExistSdResources) {
                    tv_hd_sd.setVisibility(View.VISIBLE);
                }
                // Preferred quality first, the other as fallback. Example: prefer HD with only SD
                // present gives state 1 and the SD link. Neither present leaves the link null.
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
                // The special quality value sets state 3 whatever link was chosen.
                if (TextUtils.equals(movieHomeBean.data.quality, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    videoClarityState = 3;
                }
                setClarityLandTv(videoClarityState);
                if (TextUtils.equals(response.body().data.status, "1")) {
                    control_progress_bar.setVisibility(View.GONE);
                    tv_progress_message.setVisibility(View.GONE);
                    // k5 is a server time in seconds. The dialog appears when the device clock is
                    // more than an hour ahead of it or more than ten minutes behind. Example:
                    // server 1,000,000 s, device 1,004,000 s is 4000 s ahead, so the dialog shows.
                    long expiredTime = Long.parseLong(response.body().data.k5) * 1000L;
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - expiredTime > 3600 * 1000 || expiredTime > currentTime + 600 * 1000) {
                        // 时间偏差过大时弹窗提示
                        new TimeErrorDialog(context).show();
                    }
                }
                // Marks the link as coming from the server (source 8) before building the player.
                playUrlType = 10;
                localParsingmSource = 8;
                initPlayer(currentLink, apiLink);
            }
        });
    }

    private void regAudioFocusListener() {
        // On focus loss it remembers whether video was playing and pauses; on regain it resumes
        // only if the loss had paused it.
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
        // Removes this listener before stopping, so the stop does not deliver state callbacks into
        // the activity, then releases. mSubtitleEngine is torn down as well.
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
        // Toggles the favorite and reads the stored state back to decide the return value, the
        // icon and the event. Returns false without detail data.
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
        // Runs on a worker thread and reads the seek bar of the current orientation. It writes
        // only when the position is above zero and a record exists; setHistory creates that
        // record. tempPlayProgress takes the portrait bar's value.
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
        // Reports seconds since onResume together with load metrics. A negative value is made
        // positive, and zero sends nothing. First-load times and stall counters are reset
        // afterwards, so each is reported once.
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
        // Reports comment viewing time when timing runs, there are comments and the view lasted at
        // least one second. Every path ends with the timer at 0.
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

    private void showAD(LinearLayout ll_adcontainer) {
        AdManager.getInstance().showBanner(ll_adcontainer, this, adlistener1);
    }

    /**
     * Pause ad, landscape and non-VIP only. When a native banner has already loaded, it is also
     * refreshed.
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
        // Marks the player banner as requested. The close button appears when the load has also
        // finished.
        if (AppConfig.getInstance().isVip()) {
            return;
        }

        banner3Showed = true;
        AdManager.getInstance().showPlayerBanner(ll_adcontainer, this, adlistener3);
        if (banner3Showed && banner3Loaded && iv_banner_close.getVisibility() == View.GONE) {
            iv_banner_close.setVisibility(View.VISIBLE);
        }
    }

    private void showAdRewarded() {
        // Skipped for VIP and when the preference flag is set. In mode f_3 1, a loaded ad pauses
        // playback and shows with isiVideoAdShowing false; an ad not yet loaded is loaded. Other
        // modes go through AdRewardManager.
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
        // Adds type to the text count, e.g. "12" with 1 becomes "13"; an empty count becomes "1".
        // All three count labels are updated.
        if (!TextUtils.isEmpty(commentCount)) {
            int i = Integer.parseInt(commentCount);
            commentCount = i + type + "";
        } else {
            commentCount = "1";
        }

        tv_comment_count.setText(commentCount);
        tv_h_comment_count.setText(commentCount);

        if (null != movieHCommentFragment) {
            movieHCommentFragment.tv_comment_count.setText(commentCount);
        }
    }

    private void setClarityLandTv(int clarity) {
        // In landscape with a known clarity: shows the switch when both qualities exist and
        // manages the red dot. HD-only returns here without changing the label text.
        if (0 != clarity && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (isExistHdResources && isExistSdResources) {
                tv_hd_sd.setVisibility(View.VISIBLE);
            }
            if (isClickHdBt) {
                iv_hd_sd_red_dot.setVisibility(View.GONE);
                hideHdBubble();
            } else {
                if (isExistHdResources && !isExistSdResources) {
                    return;
                }
                if (isClickHdBubble && !AppConfig.getInstance().isVip()) {
                    iv_hd_sd_red_dot.setVisibility(View.VISIBLE);
                }
            }

        }
        // 1, 2 and 3 pick the label text; 0 hides the switch and the HD icon.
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
            default:
                tv_hd_sd.setVisibility(View.GONE);
                iv_hd_dialog.setVisibility(View.GONE);
                break;
        }

    }

    private void setPlaySpeed(float mPlaySpeed) {
        // Does nothing before a player exists. The 3x long-press speed is applied but not stored
        // in mPlaySpeed, so onEndLongPress can restore the user's speed. Pitch stays at 1.
        if (player != null) {
            tv_x_speed.setText(mPlaySpeed + "X");
            if (3 != mPlaySpeed) {
                this.mPlaySpeed = mPlaySpeed;
            }
            PlaybackParameters playbackParameters = new PlaybackParameters(mPlaySpeed, 1);
            player.getExoPlayer().setPlaybackParameters(playbackParameters);
        }
    }

    private void setSubtitle(boolean showSetting) {
        // Attaches the subtitle engine to the ExoPlayer instance and points it at subtitlePath.
        // With showSetting the dialog then opens.
        mSubtitleEngine.b(player.getExoPlayer());
        mSubtitleEngine.setSubtitlePath(subtitlePath);
        mSubtitleEngine.setOnSubtitlePreparedListener(new com.avery.subtitle.c.b() {
            @Override
            public void a(@Nullable List<com.avery.subtitle.i.c> list) {
                // When the cue list arrives: the engine starts, the list is copied, the loaded
                // flag is set, the dialog is refreshed and the offset currentTime is applied.
                mSubtitleEngine.start();
                mSubtitles.clear();
                mSubtitles.addAll(list);
                loadSubtitleStatus = true;
                if (movieSubtitleDialog != null) {
                    // The dialog position includes the offset; before READY (total_len 0) it uses
                    // 0.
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
                // Cue text is shown only while subtitles are on and outside PIP; an empty cue
                // hides the line.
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
        if (showSetting) {
            subtitleSetting();
        }
    }

    private void showColView(int errorCode) {
        // Decides between the Cast cover and the normal controls. For a download with a known
        // network URL, code 1 shows normal controls and code 2 also toggles the control bar. Code
        // 0 returns at once for downloads; other cases depend on whether a session is connected.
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
        // Opens the board panel with a loader and replaces it with a tab fragment for the config
        // entry whose id equals mBoardId1.
        EventReporter.reportDownloadEventWithSuffix(movie_id, title, mSource, 41, "", "", 1, 0, "", "1", mBoardName, mBoardId2);
        control_progress_bar2.setVisibility(View.VISIBLE);
        view_cover.setVisibility(View.VISIBLE);
        fl_container_board.setVisibility(View.VISIBLE);

        ApiRequests.requestApi231(mBoardId1, mBoardId2, new ApiCallback() {
            @Override
            public void onSuccess(int requestId, String response) {

                BoardConfig boardConfig = JsonParser.fromJson(response, BoardConfig.class);
                if (null == boardConfig || null == boardConfig.getConf()) {
                    return;
                }
                for (BoardConfig.ConfBean confBean : boardConfig.getConf()) {
                    control_progress_bar2.setVisibility(View.GONE);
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

    private void setPrice(String price) {
        // Expects a one-character currency prefix followed by a yearly amount, and shows the price
        // per day: "$36.50" gives 36.50 / 365 = 0.10. An empty or unparsable value hides the
        // label.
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

    private void setSubTitleLocation2() {
        // Top margin of the speed label: 5 dp in portrait, 50 dp in landscape.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tv_progress_message2.getLayoutParams();
        if (TextUtils.equals("1", ori_type)) {
            layoutParams.setMargins(0, AppContext.dpToPx(this, 5), 0, 0);
        } else if (TextUtils.equals("2", ori_type)) {
            layoutParams.setMargins(0, AppContext.dpToPx(this, 50), 0, 0);
        }
        tv_progress_message2.setLayoutParams(layoutParams);
    }

    private void setSubTitleLocation(int type) {
        // 0 keeps subtitles 10 dp above the bottom while controls are hidden. 1 lifts them above
        // the control bar: 45 dp in portrait, 75 dp in landscape.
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
        // Types one of two texts into the banner and hides it 3 seconds after typing ends. The
        // first call stores the banner's original bottom margin.
        isShowAlreadyText = true;
        tv_already_down.setVisibility(View.VISIBLE);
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
        // Shows the highlighted quality note for 5 seconds; the first call stores its original
        // bottom margin.
        tv_cam_des.setVisibility(View.VISIBLE);
        if (camTextbutton == 0) {
            camTextbutton = ((LinearLayout.LayoutParams) tv_cam_des.getLayoutParams()).bottomMargin;
        }
        tv_cam_des.setText(SpanUtils.highlight(getResources().getColor(R.color.ajm), StringDecoder.getInstance().getString(1069), StringDecoder.getInstance().getString(1049)));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tv_cam_des != null)
                    tv_cam_des.setVisibility(View.GONE);
            }
        }, 5000);


    }

    private void setHistoryProgress(PlayInfo playInfo) {
        // Seeks to the saved position once per initPlayer. With sync on and logged in, or with
        // sync off, the stored record is used; with sync on but logged out, tempPlayProgress is.
        // if_first records 2 when a position existed and 1 otherwise. isSeekBarTo keeps the seek's
        // buffering out of stall counts.
        if (AppConfig.getInstance().isHistorySync()) {
            if (UserManager.isLoggedIn()) {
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
        // Writes or refreshes the history record on a worker thread, keeping the stored total so
        // progress checks still work.
        ThreadUtils.execute(new Runnable() {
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
        // Covers the player while a Cast session plays and pauses local playback.
        rl_chromecast_cover.setVisibility(View.VISIBLE);
        view_progress_bar.setVisibility(View.GONE);
        iv_vipPlayer_bg.setVisibility(View.GONE);
        onVideoPlayPause();
    }

    private void setUnLikeCancleLike() {
        // Toggles the dislike: added if not disliked yet, otherwise removed, and an existing like
        // is withdrawn. Type 1 adds and 2 removes.
        NetworkStatus.isInFirstList(movie_id);
        if (!NetworkStatus.isInFifthList(movie_id)) {
            setUnLikeData(1, movie_id);
        } else {
            setUnLikeData(2, movie_id);
        }
        if (NetworkStatus.isInFirstList(movie_id)) {
            setLikeData(2, movie_id);
        }
    }

    private void setLikeCancleUnLike() {
        // Toggles the like: added if not liked yet, otherwise removed, and an existing dislike is
        // withdrawn.
        NetworkStatus.isInFirstList(movie_id);
        if (!NetworkStatus.isInFirstList(movie_id)) {
            setLikeData(1, movie_id);
        } else {
            setLikeData(2, movie_id);
        }
        if (NetworkStatus.isInFifthList(movie_id)) {
            setUnLikeData(2, movie_id);
        }
    }

    private void showControl() {
        // Toggles the controls. Showing them rotates the prompt, lifts the subtitles and, in
        // landscape, shows the lock, remove-ad icon and HD bubble, then starts the auto-hide
        // timer.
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

    private void showDetailPage(MovieDetailResponse movieHomeBean) {
        // Creates the detail fragment on first use; later calls only show the existing panel and
        // cover.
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

    private void showDlDialog() {
        // The menu gets the player height, the orientation code (2 landscape, 1 portrait) and the
        // play-and-download state. Each action restarts the auto-hide timer first.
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
                        PremiumActivity.startActivity(MoviePlayerActivity.this, 3);
                        EventReporter.reportPlayerAction(movie_id, title, mSource, 32, "", "", 1, 0,
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onFeedback() {
                        goFeedBack(ContainerPage.FEEDBACK_FAQ);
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

    /**
     * 普通广告
     */
    private String showFirstAD() {
        // Returns "2" for VIP users. KEY_AD_SKIP_COUNT (default 2) counts down once per call: 2
        // becomes 1, then 0, each returning "2". Once it is 0 a rewarded ad is shown and "1"
        // returned. On an exception the ad is shown but "2" returned.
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
        // Called from progress ticks. With no comments in landscape, it slides a floating prompt
        // in from the right edge and hides it after 60 s; with comments it opens the comment panel
        // instead. isShowGuideMusicFloat limits both to one time.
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
                // End position after the slide: with a 2000 px screen and a 400 px wide guide, it
                // stops at x = 1600.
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
        // With follow links configured, a dialog closes the page when dismissed; otherwise the
        // normal back action runs.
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

    private void showGuideLoginDialog(String status) {
        // Statuses "2" and "3" need the feature on, a logged-out user and the pending flag, which
        // is used up here, unless a rescue dialog exists; then it returns without using the flag.
        // Other statuses show at once. Showing pauses playback and closing resumes it.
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
                // Maps the status to the login entry type: "3" to 11, "7" to 15, "8" to 16, others
                // to 10.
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

        // Needs at least two entries from getSubscriptionInfo to report and wire the click; with
        // fewer, the guide stays visible but does nothing on click.
        String[] connInfos = NetworkStatus.getSubscriptionInfo();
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
                StorageUtils.openUrl(MoviePlayerActivity.this, AppUtils.createDetailLink(data.getL1(), data.getA1(), secondInfo, firstInfo, movie_id, "1", ""));
            }
        });
    }

    private void showGuideXinAppVipDialog() {
        // State "1" shows the VIP dialog and writes state "2", so the dialog never appears again.
        // Playback pauses until it closes.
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
        // Opens the landscape comment panel. It starts the viewing timer, hides controls, shows
        // the system bars and animates the player from full width to three fifths while the panel
        // takes two fifths. Example: 1920 px gives a 1152 px player and a 768 px panel.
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
        // Only for non-VIP users in landscape playing SD when both qualities exist. After the
        // bubble has been tapped once, a red dot shows instead unless the HD button was clicked.
        // It also needs the switch label visible, and the popup is created on first use.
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

    private void showLikeGuideFragment() {
        // Portrait only. The first time per movie (tracked in NetworkStatus' second list) it shows
        // the guide fragment with animation and reports 1; later calls only report 2. Reports are
        // caught because movieHomeBean may still be null.
        if (!TextUtils.equals(ori_type, "1")) {
            return;
        }
        if (NetworkStatus.isInSecondList(movie_id)) {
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
            NetworkStatus.addToSecondList(movie_id);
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

    private void showLockDialog(String type) {
        // Stores the type for onActivityResult, and returns while this dialog or the share popup
        // is showing. Type "5" sends the share action to the premium page with request 133; other
        // types fetch share text into a popup. Buying does nothing for type "3".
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
                            PremiumActivity.startActivity(MoviePlayerActivity.this, 6, movie_id, 133);
                        } else {
                            ShareUtils.fetchShareText(MoviePlayerActivity.this, StringDecoder.decode(new byte[]{}, new byte[]{}), movie_id, title, new ShareUtils.ShareTextCallback() {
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
                        PremiumActivity.startActivity(MoviePlayerActivity.this, 6);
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
        // Posted to the main handler. With the switch on and an ad ready, the ad shows and
        // playback is held back through isiVideoAdShowing; otherwise an ad is loaded.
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
        // Skipped while clarity is unknown. Choosing a quality rebuilds the player with that link
        // through initPlayer, which saves the position and resumes there. Closing the dialog
        // refreshes the label.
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
                initPlayer(movieHomeBean.data.hd.link, mdatabean.movieId);
                videoClarityState = 2; // 已切换为高清
                setClarityLandTv(videoClarityState);
                EventReporter.reportPlayerAction(movie_id, title, mSource, 76, "", "", 1, 0, "");
            }

            @Override
            public void onSelectSd() {
                //切换普清
                if (movieHomeBean == null || movieHomeBean.data == null || movieHomeBean.data.sd == null) return;
                initPlayer(movieHomeBean.data.sd.link, mdatabean.movieId);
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
        // With native ads off the ad is closed. Otherwise it is shown in landscape in the pause
        // area, sized to that area, with a close handler.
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

    private void showNormalColView() {

        rl_chromecast_cover.setVisibility(View.GONE);
        view_progress_bar.setVisibility(View.VISIBLE);
        ib_share.setVisibility(View.VISIBLE);
        ib_rl.setVisibility(View.VISIBLE);
        if (AppConfig.getInstance().getFakeCastInfo() != null) {
            ib_chromecast.setVisibility(View.GONE);
            ib_rl_fake.setVisibility(View.VISIBLE);
        } else {
            ib_chromecast.setVisibility(View.VISIBLE);
            ib_rl_fake.setVisibility(View.GONE);
        }

        iv_movie_subtitle.setVisibility(View.VISIBLE);
        boolean subtitle_switch = (boolean) SharedPrefs.get(this, EncodedStrings.KEY_SUBTITLE_ENABLED, true);
        if (subtitle_switch) {
            iv_movie_subtitle.setMyImageDrawable(234);
        }
        iv_movie_more.setVisibility(View.VISIBLE);
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE && getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
            iv_pip.setVisibility(View.VISIBLE);
        }

    }


    private void showNoticeDialog() {
        // Confirming subscribes the movie and opens the app's notification settings.
        NoticeDialog dialog = new NoticeDialog(this, StringDecoder.getInstance().getString(705), StringDecoder.getInstance().getString(713), StringDecoder.getInstance().getString(701));
        dialog.show();
        dialog.setListener(new NoticeDialog.NoticeDialogListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                subHDRescue();
                NotificationHelper.openAppNotificationSettings(AppContext.getContext());
            }
        });
    }



    private void showPlayWhileownloadingPOP() {
        // Play-while-downloading prompt: only with premium on, in landscape, outside that mode and
        // while the other reminder is hidden. It hides after 10 seconds.
        if (!AppConfig.getInstance().isPremiumEnabled())
            return;
        if (ic_remind_server.getVisibility() == View.VISIBLE || is_P_AND_D || getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE)
            return;
        tv_remind_click2.setOnClickListener(this);
        iv_remind_server_close2.setOnClickListener(this);
        ic_remind_server2.setVisibility(View.VISIBLE);

        EventReporter.reportCount2(8);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ic_remind_server2.setVisibility(View.GONE);
            }
        }, 10 * 1000);
    }

    private void showPlayerEndDialog() {
        // Share dialog at the end mark: once per activity, landscape only, and only with detail
        // data.
        if (isShowEndPlayerShare)
            return;
        if (movieHomeBean == null || movieHomeBean.data == null || getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE)
            return;
        new PlayerEndShareDialog(context, movieHomeBean.data.title, movieHomeBean.data.cover, new PlayerEndShareDialog.ShareListener() {
            @Override
            public void onShare() {
                EventReporter.reportErrorCode(13, "", 0);
                ShareUtils.shareTemplateNoUri(context, StringDecoder.decode(new byte[]{}, new byte[]{}), movie_id, title, 13);
            }

            @Override
            public void onCancel() {
            }
        }).show();
        isShowEndPlayerShare = true;
        EventReporter.logSimpleText("13");
    }


    private void startHDAnimator() {
        // Shows the HD icon animation in place of the switch label. Afterwards the bubble shows
        // the first time; on later views it falls back to the red dot.
        isHdShow = true;
        iv_hd_dialog.setVisibility(View.VISIBLE);
        tv_hd_sd.setVisibility(View.INVISIBLE);
        MyAnimationUtils.startHdSwitchAnimation(iv_hd_dialog, tv_hd_sd, 0, 5, new MyAnimationUtils.AnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                boolean isShowed = (boolean) SharedPrefs.get(App.getContext(), EncodedStrings.KEY_HD_BUBBLE_SHOWN, false);
                if (!isShowed) {
                    showHdBubble();
                } else {
                    isClickHdBubble = true;
                    if (!AppConfig.getInstance().isVip()) {
                        iv_hd_sd_red_dot.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    private void showPremFlag() {

        try {
            int networkType = NetworkUtils.getNetworkType(App.getInstance());
            int points = AppConfig.getInstance().getPoints();

            if (points < AppConfig.getInstance().requiredPoints) {
                tv_prem_cast_chrome.setVisibility(View.INVISIBLE);
            } else {
                if (AppConfig.getInstance().isVip()) {
                    view_chromecast_cover.setVisibility(View.GONE);

                } else {
                    view_chromecast_cover.setVisibility(View.VISIBLE);
                }
                if (AppConfig.getInstance().isPremiumEnabled()) {
                    if (networkType != 2) {
                        tv_prem_cast_chrome.setVisibility(View.VISIBLE);
                    } else {
                        tv_prem_cast_chrome.setVisibility(View.INVISIBLE);
                    }
                } else {
                    tv_prem_cast_chrome.setVisibility(View.INVISIBLE);
                }

            }

            if (AppConfig.getInstance().getPointsFor(1) < AppConfig.getInstance().requiredPoints) {//判断能不能升级
                tv_prem_cast.setVisibility(View.INVISIBLE);
                tv_prem_cast_fake.setVisibility(View.INVISIBLE);
            } else {
                if (AppConfig.getInstance().isPremiumEnabled()) {
                    tv_prem_cast.setVisibility(View.VISIBLE);
                    tv_prem_cast_fake.setVisibility(View.VISIBLE);
                } else {
                    tv_prem_cast.setVisibility(View.INVISIBLE);
                    tv_prem_cast_fake.setVisibility(View.INVISIBLE);
                }
            }
            if (mCastContext != null) {
                if (mCastContext.getCastState() == CastState.NO_DEVICES_AVAILABLE) {
                    view_chromecast_cover.setVisibility(View.VISIBLE);
                } else {
                    if (AppConfig.getInstance().isVip() || points < AppConfig.getInstance().requiredPoints) {
                        view_chromecast_cover.setVisibility(View.GONE);
                    }
                }
            }

            // A connected session covers the local player: for URLs containing the package name
            // only after remote playback has started, and for other URLs at once.
            if (!TextUtils.isEmpty(nowPlayingUrl)) {
                if (mCastSession != null && mCastSession.isConnected()) {
                    if (nowPlayingUrl.contains(AppContext.getContext().getPackageName())) {
                        if (isClickChromeCast) {
                            rl_chromecast_cover.setVisibility(View.VISIBLE);
                            view_progress_bar.setVisibility(View.GONE);
                            iv_vipPlayer_bg.setVisibility(View.GONE);
                            onVideoPlayPause();
                        }
                    } else {
                        rl_chromecast_cover.setVisibility(View.VISIBLE);
                        view_progress_bar.setVisibility(View.GONE);
                        iv_vipPlayer_bg.setVisibility(View.GONE);
                        onVideoPlayPause();
                    }
                } else {
                    rl_chromecast_cover.setVisibility(View.GONE);
                    view_progress_bar.setVisibility(View.VISIBLE);
                }
            }

        } catch (Exception e) {

        }
    }

    private void showRemoveView(long time) {

        if (!AppConfig.getInstance().isPremiumEnabled())
            return;
        if (ic_remind_server2.getVisibility() == View.VISIBLE)
            return;
        tv_remind_click.setOnClickListener(this);

        long duration = (AppConfig.getInstance().remindPeriod - AppConfig.getInstance().remindDuration);
        long remainder = time % (duration);
        long perDuration = AppConfig.getInstance().remindDuration;

        if (time > 0 && remainder == 0 && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            String string = StringDecoder.getInstance().getString(760) + " " + perDuration + "";
            ic_remind_server.setVisibility(View.VISIBLE);
            EventReporter.reportCount2(3);
            tv_remind_desc.setText(string);
            tv_remind_click.setText(StringDecoder.getInstance().getString(671));
            goneTime();
        }
    }

    private void showReplyEditPop(String str, int type) {
        // The hint is str, else gWord, else the default text. The draft persists across openings.
        // Sending while logged out opens login with loginFrom 0, so LOGIN_SUCCESS submits the
        // draft. The list also scrolls to the comments.
        String reply;
        isReportInputPoint = true;
        isShowGuideMusicFloat = false;
        if (TextUtils.isEmpty(str)) {
            reply = TextUtils.isEmpty(gWord) ? StringDecoder.getInstance().getString(1258) : gWord;
        } else {
            reply = str;
        }
        hitTxt = reply;

        sendPoint(type, "", hitTxt);
        popComment = new CommentInputPop(hitTxt, currentCommentTxt, new CommentInputPop.CommentInputListener() {
            @Override
            public void onTextChanged(String content) {
                if (isReportInputPoint) {
                    isReportInputPoint = false;
                    sendPoint(122);
                }
                currentCommentTxt = content;
            }

            @Override
            public void onSend(String content) {
                if (UserManager.isLoggedIn()) {
                    currentCommentTxt = "";
                    submitComment(content);
                } else {
                    showLoginDialog("18", 0);
                }
            }
        });
        popComment.show(getSupportFragmentManager(), "input");
        if (lastCurrentPosition < commentTopPos) {
            moveToCurrentPos(m_detail_rv, linearLayoutManager, commentTopPos);
            mTabLayout.setScrollPosition(1, 0f, true, true);
        }

    }


    private void showScreenControl() {
        // Locked mode: a tap toggles only the lock icon, and showing it starts the auto-hide
        // timer.
        if (ivScreenLock.getVisibility() == View.VISIBLE) {
            ivScreenLock.setVisibility(View.GONE);
        } else {
            ivScreenLock.setVisibility(View.VISIBLE);
            controllerTimer();
        }
    }

    private void showXSpeedDialog() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.s20fade_conclude, null);
        PopupWindow pop = new CenterPopupBuilder(inflate, null).build();

        LinearLayout mRootView = inflate.findViewById(R.id.dOrt);

        TextView tv_playSpeed2x = inflate.findViewById(R.id.dqOj);
        TextView tv_playSpeed1_5 = inflate.findViewById(R.id.dLjK);
        TextView tv_playSpeed1_25 = inflate.findViewById(R.id.dMVk);
        TextView tv_playSpeed1 = inflate.findViewById(R.id.dpVI);
        TextView tv_close_playSpeed1 = inflate.findViewById(R.id.dkER);

        RelativeLayout rl_playSpeed2x = inflate.findViewById(R.id.dCmC);
        RelativeLayout rl_playSpeed1_5 = inflate.findViewById(R.id.dhcy);
        RelativeLayout rl_playSpeed1_25 = inflate.findViewById(R.id.dohM);

        ImageView tv_prem2_cast = inflate.findViewById(R.id.dlua);
        ImageView tv_prem1_5_cast = inflate.findViewById(R.id.dIpa);
        ImageView tv_prem1_25_cast = inflate.findViewById(R.id.dKIj);

        // Speeds above 1x are VIP-only; non-VIP users see badges and go to the premium page.
        if (AppConfig.getInstance().isVip()) {
            tv_prem2_cast.setVisibility(View.GONE);
            tv_prem1_5_cast.setVisibility(View.GONE);
            tv_prem1_25_cast.setVisibility(View.GONE);
        } else {
            tv_prem2_cast.setVisibility(View.VISIBLE);
            tv_prem1_5_cast.setVisibility(View.VISIBLE);
            tv_prem1_25_cast.setVisibility(View.VISIBLE);
        }

        rl_playSpeed1_25.setBackground(AppContext.getDrawable(R.drawable.l22collins_fired));
        rl_playSpeed1_5.setBackground(AppContext.getDrawable(R.drawable.l22collins_fired));
        rl_playSpeed2x.setBackground(AppContext.getDrawable(R.drawable.l22collins_fired));
        tv_playSpeed1.setBackground(AppContext.getDrawable(R.drawable.l22collins_fired));
        tv_playSpeed1.setBackground(AppContext.getDrawable(R.drawable.l22collins_fired));
        tv_close_playSpeed1.setBackground(AppContext.getDrawable(R.drawable.l22collins_fired));

        tv_playSpeed1.setTextColor(getResources().getColor(R.color.afq));
        tv_playSpeed2x.setTextColor(getResources().getColor(R.color.afq));
        tv_playSpeed1_5.setTextColor(getResources().getColor(R.color.afq));
        tv_playSpeed1_25.setTextColor(getResources().getColor(R.color.afq));
        tv_close_playSpeed1.setTextColor(getResources().getColor(R.color.afq));

        // Highlights the option equal to mPlaySpeed. The listed speeds are exact binary floats, so
        // the equality tests match.
        if (mPlaySpeed == 1f) {
            tv_playSpeed1.setTextColor(getResources().getColor(R.color.afL));
            tv_playSpeed1.setBackground(AppContext.getDrawable(R.drawable.w9topics_keys));
        } else if (mPlaySpeed == 2f) {
            tv_playSpeed2x.setTextColor(getResources().getColor(R.color.afL));
            rl_playSpeed2x.setBackground(AppContext.getDrawable(R.drawable.w9topics_keys));
        } else if (mPlaySpeed == 1.5f) {
            tv_playSpeed1_5.setTextColor(getResources().getColor(R.color.afL));
            rl_playSpeed1_5.setBackground(AppContext.getDrawable(R.drawable.w9topics_keys));
        } else if (mPlaySpeed == 1.25f) {
            tv_playSpeed1_25.setTextColor(getResources().getColor(R.color.afL));
            rl_playSpeed1_25.setBackground(AppContext.getDrawable(R.drawable.w9topics_keys));
        } else if (mPlaySpeed == 0.75f) {
            tv_close_playSpeed1.setTextColor(getResources().getColor(R.color.afL));
            tv_close_playSpeed1.setBackground(AppContext.getDrawable(R.drawable.w9topics_keys));
        }

        mRootView.setOnClickListener(v -> pop.dismiss());
        rl_playSpeed2x.setOnClickListener(v -> {
            if (AppConfig.getInstance().isVip()) {
                setPlaySpeed(2f);
                pop.dismiss();
            } else {
                PremiumActivity.startActivity(context, 28);
            }
            sendPoint(99);
        });
        rl_playSpeed1_5.setOnClickListener(v -> {
            if (AppConfig.getInstance().isVip()) {
                setPlaySpeed(1.5f);
                pop.dismiss();
            } else {
                PremiumActivity.startActivity(context, 28);
            }
            sendPoint(98);
        });
        rl_playSpeed1_25.setOnClickListener(v -> {
            if (AppConfig.getInstance().isVip()) {
                setPlaySpeed(1.25f);
                pop.dismiss();
            } else {
                PremiumActivity.startActivity(context, 28);
            }
            sendPoint(97);
        });
        tv_playSpeed1.setOnClickListener(v -> {
            setPlaySpeed(1f);
            pop.dismiss();
        });
        tv_close_playSpeed1.setOnClickListener(v -> {
            setPlaySpeed(0.75f);
            pop.dismiss();
        });
    }


    private void startAd() {
        // Landscape loads and shows the landscape ad; portrait shows the portrait ad.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            AdManager.getInstance().loadLandscapeAd();
            AdManager.getInstance().showLandscapeAd();
        } else {
            AdManager.getInstance().showPortraitAd();
        }
    }

    public static void startMyActivity(Context context, String movie_id, String title, int httpFlv, int from, String imgUrl, String videoUrl, boolean isUseMine, boolean isUseThird, boolean autoPlayMine, boolean m3u8Video, String subtitleUrl, boolean auto_Full_Screen, float lastPlaySpeed, boolean isCast) {
        Intent intent = new Intent(context, MoviePlayerActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), movie_id);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), from);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), httpFlv);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), title);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), videoUrl);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), subtitleUrl);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), imgUrl);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), autoPlayMine);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), m3u8Video);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), auto_Full_Screen);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), lastPlaySpeed);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), isCast);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), isUseMine);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), isUseThird);
        context.startActivity(intent);

        // When started from another player, that instance finishes, so a single player stays on
        // the back stack.
        if (context instanceof MoviePlayerActivity) {
            ((MoviePlayerActivity) context).finish();
        }
    }

    private void startP_And_D() {

        try {
            // Non-VIP users with three or more uses go to premium with P_AND_D_CODE; a VIP result
            // comes back here. Otherwise it turns the mode on, queues the download and rebuilds
            // the player with the last URL so the proxy cache is used.
            boolean isVipMember = AppConfig.getInstance().isVip();
            if (AppConfig.getInstance().getPlayAndDownloadCount() >= 3 && !isVipMember) {
                Intent intent = new Intent(this, PremiumActivity.class);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 16);
                startActivityForResult(intent, P_AND_D_CODE);
            } else {
                is_P_AND_D = true;
                goDownload(61);
                initPlayer(mdatabean.backupUrl, mdatabean.movieId);
            }
        } catch (Exception e) {
        }

    }

    private void startVideoAd(long currentProgress) {
        // Called each progress tick with the position in whole seconds. It pauses while a login
        // guide or rescue dialog shows, stops at the lock time, and does nothing in PIP.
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


        // Ads fall on positive multiples of adInterval. Example: an interval of 600 triggers at
        // 600, 1200 and so on, each position once through startVideoAdtime.
        long currentPlayTime = currentProgress % AppConfig.getInstance().adInterval;

        if (AppConfig.getInstance().adMode == 1) {
            if (ActivityStackManager.getInstance().canShowAd(this)) {
                showRemoveView(currentProgress);
            }

            Long startVideoAd = startVideoAdtime.get(currentProgress);
            // Mode 1 also needs jiange_data milliseconds since the last reward. When the stack
            // manager cannot show now, the ad is registered for later.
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
        // Banner timing: up to adStart at multiples of adStart, then at positions 360 s past a
        // multiple of adInterval. With adStart 300 and adInterval 600 it fires at 300, 360, 960,
        // 1560, in landscape while the close button is hidden.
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
        // Hides the banner, closes interstitials and releases the rewarded ad; called from onStop
        // and onDestroy.
        AdManager.getInstance().hideBanner();
        AdManager.getInstance().closeInterstitial();
        AdManager.getInstance().releaseRewardAd();
    }

    //订阅逻辑
    private void subHDRescue() {
        try {
            // Toggles the movie in the history list that serves as the subscription. It reports
            // whether it was already there, then updates the label and icon from the stored state
            // and posts a change event.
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

    private void subtitleSetting() {
        // With the list loaded it opens the dialog. Otherwise it loads the list with showLoading
        // true, which opens this dialog again once a file is prepared. A dialog already showing is
        // not opened twice.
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
                        // One specific language value means off: the cue text is cleared and
                        // hidden. Any other entry is downloaded and shown.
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
                    // The screen stays on and immersive mode returns after the dialog closes in
                    // landscape.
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
                    // Tapping a cue at time t sets the offset to t minus the content position.
                    // Example: a cue at 65,000 ms tapped at 60,000 ms gives +5000. The value -100
                    // means play without realigning. Playback resumes unless the user had paused.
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
                // One step back of 500 ms. The toast shows the difference from the server offset,
                // not from the previous value.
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
                // One step forward of 500 ms, with the same toast relative to the server offset.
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
                // Returns to the server offset and clears the user's stored adjustment.
                currentTime = PreferenceUtils.getLong2(getApplicationContext(), MOVIE_SUBTITLE + StringDecoder.decodeBytes(new byte[]{}, new byte[]{}), 0);
                mSubtitleEngine.v(currentTime);
                PreferenceUtils.putLong2(getApplicationContext(), MOVIE_SUBTITLE, 0);
                ToastUtil.show(StringDecoder.getInstance().decode(620));
            });

            movieSubtitleDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Report code of the source: 4 for source 5, 6 for source 1 with link types 7
                    // or 8, 5 for other source 1 links, 3 otherwise.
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
                    // The user's adjustment is the offset minus the server value. It is reported
                    // as 3 for none, 1 for positive and 2 for negative, and stored under
                    // MOVIE_SUBTITLE so getSubtitleData adds it to the server value next time.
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
                    // Opens subtitle feedback with the same source code and language, then closes
                    // the dialog.
                    ActivityLauncher.openSubtitleFeedback(context, title, movie_id, localParsing, cc_lang);
                    movieSubtitleDialog.dismiss();
                }
            });

        } else {
            loadSubTitleInfo(true);
        }

    }


    private void toastTimer() {
        // Hides the download toast after 5 seconds if it is still showing.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                //过5秒后要做的工作
                if (ly_toast != null && ly_toast.getVisibility() == View.VISIBLE) {
                    ly_toast.setVisibility(View.GONE);
                }
            }
        }, 5000);
    }

    private void triggerProgressUpdate() {
        // Main-thread tick. It updates time labels and the three seek bars in milliseconds, draws
        // secondary progress from the buffer or the proxy cache, hides controls in PIP, feeds the
        // subtitle engine and checks ad timing in whole seconds.
        if (player != null) {
            long duration2 = player.getCurrentPosition();
            if (movieSubtitleDialog != null) {
                movieSubtitleDialog.updatePosition(duration2 + currentTime);
            }
            int bufferedPercentage2 = player.getExoPlayer().getBufferedPercentage();
            long currentPosition = player.getExoPlayer().getContentPosition();
            long duration = player.getDuration();
            long currSec = currentPosition / 1000;
            String currentTimeText = DateTimeUtils.formatDurationLong(currSec);
            progressCurrentTime.setText(currentTimeText);
            progressCurrentTimeLand.setText(currentTimeText);

            // The value stays in milliseconds; the bars work in milliseconds and the labels divide
            // by 1000.
            int durationSec = (int) duration;
            progressSeekBar.setMax(durationSec);
            progressSeekBarLand.setMax(durationSec);
            progressSeekBarPip.setMax(durationSec);

            int progress = (int) currentPosition;
            progressSeekBar.setProgress(progress);
            progressSeekBarLand.setProgress(progress);
            progressSeekBarPip.setProgress(progress);

            if (mVideoCached) {
                // Cached range: 40% of 600,000 ms gives 240,000 as secondary progress.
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

            // end and end1 are in seconds. Example: end 5400 shows the share dialog after 90
            // minutes; without end1, the comment guide waits until more than 90% is buffered.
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

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Swipe to collapse the paused portrait player. A vertical drag over 15 px, down to expand
        // or up to collapse, is consumed. While ss is set, moves and the next lift are consumed so
        // the list neither scrolls nor clicks during the animation.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //记录手指按下的位置
                posX = ev.getX();
                posY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                //记录手指移动的位置
                curPosX = ev.getX();
                curPosY = ev.getY();
                if (ss) {
                    return true;
                }
                if (isClickPlayPause) {
                    if (isLayoutChanges) {
                        if (curPosY - posY > 0
                                && (Math.abs(curPosY - posY) > 15)) {
                            isLayoutChanges = false;
                            onChangPlayLayoutShow();
                        } else if (curPosY - posY < 0
                                && (Math.abs(curPosY - posY) > 15)) {
                            isLayoutChanges = false;
                            onChangPlayLayoutHit();
                        }
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (ss) {
                    ss = false;
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void getMoreHCommentData() {
        // Called by the side comment panel to load the next page into the shared list.
        mPage++;
        getCommentList(false);
    }

    public void goneSystemUi() {
        // From KitKat on, sticky immersive mode hides the navigation and status bars; a swipe
        // shows them briefly.
        int SDK_INT = android.os.Build.VERSION.SDK_INT;
        if (SDK_INT > Build.VERSION_CODES.HONEYCOMB && SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN;  //与状态栏相关
            decorView.setSystemUiVisibility(uiOptions);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /**
     * 返回进度更新循环是否在运行
     */
    public boolean isProgressLoopRunning() {
        // Running means a loop disposable exists and has not been disposed; stopProgressLoop
        // clears the field.
        return (progressUpdateReactor != null && !progressUpdateReactor.isDisposed());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to the Facebook callback manager first. Then 111 marks a login return,
        // LoginPopWindow's code closes or continues Google sign-in, 256 applies a share unlock,
        // 132 shows a rewarded ad, 133 with VIP unlocks playback, and P_AND_D_CODE with VIP
        // retries play-and-download.
        super.onActivityResult(requestCode, resultCode, data);
        if (myCallbackManager != null) {
            myCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
        if (UserManager.isLoggedIn() && requestCode == 111) {
            isLoginRes = true;
        } else if (requestCode == LoginPopWindow.requestCode) {
            if (loginDetailPop != null) {
                if (UserManager.isLoggedIn()) {
                    loginDetailPop.dismiss();
                } else {
                    loginDetailPop.onGoogleSignInResult(data);
                }
            }
        } else if (requestCode == 256 && AppFlags.enabled) {
            if (TextUtils.equals(clickShareUnlockType, "1")) {
                // Stores the unlock for this movie, so getCdnToken does not lock it again on the
                // next visit.
                isLockMovie = false;
                //存解锁状态
                PreferenceUtils.putBoolean2(this, EncodedStrings.encodedText96 + movie_id, true);
            } else if (TextUtils.equals(clickShareUnlockType, "2")) {
                unLockDown = true;
                addDLTask();
            } else if (TextUtils.equals(clickShareUnlockType, "3")) {
                isShareClickChromeCast = true;
                chromecastResume();
                loadRemoteMedia();
            }
            if (unLockVideoDialog != null && unLockVideoDialog.isShowing()) {
                unLockVideoDialog.dismiss();
            }
        } else if (requestCode == 132) {
            showNormalAwardVideo();
        } else if (requestCode == 133 && AppConfig.getInstance().isVip()) {
            if (unLockVideoDialog != null && unLockVideoDialog.isShowing()) {
                unLockVideoDialog.dismiss();
            }
            isLockMovie = false;
            // With VIP now active, the stream that the lock held back is requested.
            ParsingControl(movie_id, selectPosition);
        } else if (requestCode == P_AND_D_CODE && AppConfig.getInstance().isVip()) {
            startP_And_D();
        }
    }

    @Override
    public void onAudioSinkError(AnalyticsListener.EventTime eventTime, Exception e) {
        // Only the first audio sink error is reported, with the playback position.
        if (isReportErrorM) {
            isReportErrorM = false;
            EventReporter.reportErrorDetail(title, movie_id, eventTime.currentPlaybackPositionMs + "");
        }
    }

    @Override
    public void onBackPressed() {
        // In landscape, back returns to portrait instead of leaving, closes the side panel and
        // saves progress.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            hideHCommentLayout(1);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            saveHistoryTime();
            hideHdBubble();
        } else {
            // In portrait, back first closes the board panel, the share popup, then the detail
            // panel, one per press.
            if (fl_container_board.getVisibility() == View.VISIBLE) {
                fl_container_board.setVisibility(View.GONE);
                view_cover.setVisibility(View.GONE);
                return;
            }
            if (menuPopup != null && menuPopup.isShowing()) {
                menuPopup.dismiss();
                return;
            }
            if (f_detail_container != null && f_detail_container.getVisibility() == View.VISIBLE) {
                view_cover.setVisibility(View.GONE);
                f_detail_container.setVisibility(View.GONE);
                return;
            }
            hideLikeGuideView();
            if (!AppConfig.getInstance().isVip() && AppConfig.getInstance().promoInfo != null && !TextUtils.isEmpty(AppConfig.getInstance().promoInfo.getCnt()) && !TextUtils.isEmpty(AppConfig.getInstance().promoInfo.getLink())) {//非vip
                // Counts exits for non-VIP users. Example: a promo count of 3 opens the link on
                // every third exit and resets the counter.
                PreferenceUtils.putInt2(this, EncodedStrings.encodedText163, PreferenceUtils.getInt2(this, EncodedStrings.encodedText163, 0) + 1);
                if (PreferenceUtils.getInt2(this, EncodedStrings.encodedText163, 0) >= Integer.parseInt(AppConfig.getInstance().promoInfo.getCnt())) {
                    PreferenceUtils.putInt2(MoviePlayerActivity.this, EncodedStrings.encodedText163, 0);
                    ScreenUtil2.openLink(MoviePlayerActivity.this, AppConfig.getInstance().promoInfo.getLink());

                }
            }
            // After more than 600 seconds on the page, a VIP dialog may take over; otherwise the
            // follow dialog shows once, then back works normally.
            if(((System.currentTimeMillis()-showFirstOpenTime)/1000)>600){
                boolean show = (boolean) SharedPrefs.get(AppContext.getContext(), EncodedStrings.encodedText162, false);
                if (!ShareUtils.showVipDialogIfNeeded(this)) {
                    if (!show) {
                        showFollowDailg();
                        SharedPrefs.put(AppContext.getContext(), EncodedStrings.encodedText162, true);
                    } else {
                        super.onBackPressed();
                        EventTracker.getInstance().track("cfffp");
                    }
                }
            }else{
                super.onBackPressed();
                EventTracker.getInstance().track("cfffp");
            }

            // After a home press a task-clearing home screen opens, so the back stack does not
            // return here.
            if (isClickHome) {
                ActivityLauncher.openHomeClearTask(this);
                isClickHome = false;
            }
        }
    }

    @Override
    public void onBrightnessGesture(MotionEvent e, MotionEvent e1, float distanceX, float distanceY) {
        // Adds the vertical distance as a share of the gesture area height to the starting
        // brightness, clamped to 0 to 1. Example: e at y 800 and e1 at y 500 on a 1000 px area
        // from 0.5 gives 0.8.
        float percent = (e.getY() - e1.getY()) / ly_VG.getHeight() + brightness;
        if(percent<0.0f){
            percent = 0.0f;
        }else if(percent>1f) {
            percent = 1.0f;
        }
        mLayoutParams.screenBrightness = percent;
        mWindow.setAttributes(mLayoutParams);
        int progress = (int) (percent * 100);
        scl.setProgress(progress);
        scl.setTvProgress(progress +
                "%");
        scl.setMyImageDrawable(
                260
        );
        scl.show();

    }


    public void onCastClick(MovieListResponse.DataBeanX.DataBean.Movies20Bean mBeanMovies) {
        // Opens a popup of a cast member's movies and shows, hiding the banner first. Each movie
        // and TV module becomes a title row with the full list and a content row with the module's
        // own data.
        if (mBeanMovies == null) return;
        EventReporter.reportDownloadEvent(movie_id, title, mSource, 18, "", "", 1, 0, mBeanMovies.getTitle(), "", mBeanMovies.getId());
        closeAd();
        moviesDetailPop = new MovieListPopup(this, mBeanMovies.getTitle(), false);
        //显示窗口
        moviesDetailPop.showAsDropDown(ll_container);
        // Tapping the title opens a second popup for that row; a click there also closes the first
        // popup.
        moviesDetailPop.setTitleListener(item -> {
            EventReporter.reportDownloadEvent(movie_id, title, mSource, 24, "", "", 1, 0, mBeanMovies.getTitle(), "", mBeanMovies.getId());
            moviesDetailPop2 = new MovieListPopup(this, mBeanMovies.getTitle());
            moviesDetailPop2.showAsDropDown(ll_container);
            List<HomeItem> list = new ArrayList<>();
            item.type = 0;
            item.moreTitle = mBeanMovies.getTitle();
            list.add(item);
            moviesDetailPop2.setMovies(list);
            moviesDetailPop2.setClickListener(() -> moviesDetailPop.dismiss());
        });
        moviesDetailPop.setClickListener(() -> showAD(ll_ad_view));
        List<HomeItem> mList = new ArrayList<>();
        ApiRequests.fetchByCode(mBeanMovies.getId(), new ApiCallback() {
            @Override
            public void onFailed(int code, String msg) {
                // The failure callback can arrive after the activity finishes, so the popup is
                // only updated while the activity is alive.
                if (!isFinishing()) {
                    moviesDetailPop.setMovies(null);
                }
            }

            @Override
            public void onSuccess(int code, String data) {
                CastMoviesResponse mCategoryChild = JsonParser.fromJson(data, CastMoviesResponse.class);
                if (mCategoryChild == null) {
                    return;
                }
                CastMoviesResponse.DataBean mData = mCategoryChild.getData();
                List<ModuleBean> mCastTop20Modules = mData.getCast_movie_20();
                List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> mCastTop20Data = mData.getCast_movie();
                List<ModuleBean> mCastTvTop20Modules = mData.getCast_tvshow_20();
                List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> mCastTvTop20Data = mData.getCast_tvshow();
                if (mCastTop20Modules != null && mCastTop20Modules.size() > 0) {
                    for (ModuleBean moviesBeanx : mCastTop20Modules) {
                        HomeItem moviesBean = new HomeItem();
                        moviesBean.type = 3;
                        moviesBean.mlist_id = mBeanMovies.getId();
                        moviesBean.videoType = moviesBeanx.getInfo_type();
                        moviesBean.data_type = moviesBeanx.getData_type();
                        moviesBean.secdisplayname = StringDecoder.getInstance().get(124);
                        moviesBean.secname = moviesBeanx.getSecname();
                        if (TextUtils.equals("1", moviesBeanx.getSeeall())) {
                            moviesBean.moreTitle = moviesBeanx.getSeeall_value();
                        }
                        if (mCastTop20Data != null && mCastTop20Data.size() > 0) {
                            moviesBean.featureData = mCastTop20Data;
                        }
                        mList.add(moviesBean);
                        moviesBean = new HomeItem();
                        moviesBean.type = 0;
                        moviesBean.mlist_id = mBeanMovies.getId();
                        moviesBean.secdisplayname = moviesBeanx.getName();
                        moviesBean.secname = moviesBeanx.getSecname();
                        moviesBean.videoType = moviesBeanx.getInfo_type();
                        moviesBean.moreTitle = mBeanMovies.getTitle();
                        moviesBean.display_type = moviesBeanx.getDisplay_type();
                        moviesBean.data_type = moviesBeanx.getData_type();
                        moviesBean.featureData = moviesBeanx.getData();
                        mList.add(moviesBean);
                    }
                }
                if (mCastTvTop20Modules != null && mCastTvTop20Modules.size() > 0) {
                    for (ModuleBean moviesBeanx : mCastTvTop20Modules) {
                        HomeItem moviesBean = new HomeItem();
                        moviesBean.type = 3;
                        moviesBean.mlist_id = mBeanMovies.getId();
                        moviesBean.videoType = moviesBeanx.getInfo_type();
                        moviesBean.data_type = moviesBeanx.getData_type();
                        moviesBean.secdisplayname = StringDecoder.getInstance().get(204);
                        moviesBean.secname = moviesBeanx.getSecname();
                        if (TextUtils.equals("1", moviesBeanx.getSeeall())) {
                            moviesBean.moreTitle = moviesBeanx.getSeeall_value();
                        }
                        if (mCastTvTop20Data != null && mCastTvTop20Data.size() > 0) {
                            moviesBean.featureData = mCastTvTop20Data;
                        }
                        mList.add(moviesBean);
                        moviesBean = new HomeItem();
                        moviesBean.type = 0;
                        moviesBean.mlist_id = mBeanMovies.getId();
                        moviesBean.secdisplayname = moviesBeanx.getName();
                        moviesBean.secname = moviesBeanx.getSecname();
                        moviesBean.videoType = moviesBeanx.getInfo_type();
                        moviesBean.moreTitle = mBeanMovies.getTitle();
                        moviesBean.display_type = moviesBeanx.getDisplay_type();
                        moviesBean.data_type = moviesBeanx.getData_type();
                        moviesBean.featureData = moviesBeanx.getData();
                        mList.add(moviesBean);
                    }
                }
                moviesDetailPop.setMovies(mList);
            }
        });

    }

    //endregion

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onClick(View v) {
        // Back-type views all go through onBackPressed, so the landscape and overlay rules apply.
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
                // The subtitle dialog opens only once the player has been ready (total_len above
                // 0).
                if (total_len != 0) {
                    control_progress_bar2.setVisibility(View.VISIBLE);
                    subtitleSetting();
                }
                break;
            case R.id.dCuK:
                // While locked, a tap only toggles the lock icon. Otherwise a second tap within
                // 500 ms toggles play and pause, and a single tap toggles the controls.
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
                // Retry clears the counters. With details loaded it only requests the link again;
                // otherwise it repeats the whole load.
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
                // Play and pause buttons record whether the user paused, which stops automatic
                // resumes later.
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
                // Skip buttons move 10 seconds forward or back and restart the auto-hide timer.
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
                PremiumActivity.startActivity(context, 5);
                EventReporter.reportIntPair2(1, 3);
                break;
            case R.id.dbvy:
                sendPoint(5);
                // Fullscreen button: switches to sensor landscape and saves progress first.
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
                PremiumActivity.startActivity(context, 12);
                break;
            case R.id.dkXB:
                sendPoint(32);
                PremiumActivity.startActivity(context, 12);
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
                // Lock toggle. Locked routes taps to the lock listener and hides the controls;
                // unlocked restores the normal gesture listener and the controls.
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
                // Opens related titles with playback paused; it resumes on close unless the user
                // had paused.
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
                com.android.billingclient.api.Purchase product = com.ralririx.ralririx.billing.SubscriptionManager.getInstance().getCurrentPurchase();
                if (product != null) {
                    String productId = product.getSkus().get(0);
                    String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + productId + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPackageName();
                    WebViewActivity.startActivity(this, url);
                }
                break;
        }
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        // Rebuilds the layout for the new orientation and updates ori_type; exceptions are caught
        // so a missing view does not crash.
        super.onConfigurationChanged(newConfig);

        try {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

                // Landscape: full-screen player, landscape controls and progress bar, 22 sp
                // subtitles, a half-width banner, immersive mode, HD promotion, and 60 px more
                // bottom margin for two banners. For non-VIP users the marquee appears after 60
                // seconds.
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

                // Non-VIP users on SD with HD available see the HD animation once; others get the
                // label refreshed.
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
                // Portrait: restores the stored margins and the captured player height, closes
                // landscape ads, returns to 12 sp subtitles, and may show the like guide.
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

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        // Resets tracking and ad state, reads the intent, sets up views, starts loading and ads,
        // then registers the home receiver, audio focus, Cast and the comment panel. initView runs
        // before loadData so the seek bars and gestures are wired before a downloaded file starts
        // playing.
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
		
        // The stored gap is in seconds: 45 becomes 45,000 ms; 0 means unset and gives 30,000.
        if (jiange_data == 0) {
            jiange_data = 30000;
        } else {
            jiange_data = jiange_data * 1000;
        }

        // 注册监听器
        IntentFilter filter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        mHomeKeyReceiver = new HomeKeyReceiver();

        // The receiver gets system-dialog close broadcasts, used to spot a home press; onDestroy
        // unregisters it.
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

    @Override
    protected void onDestroy() {
        // Stops the hide timer and the progress loop before releasing the player, so no tick
        // touches a released player. Audio focus and ad listeners are released after super.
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
        // Double-tap toggles play; pausing this way counts as a user pause.
        if (isPlaying()) {
            isClickPlayPause = true;
            click_playing_Type = 1;
            onVideoPlayPause();
        } else {
            onVideoPlayStart();
        }
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // After 800 ms of holding, shows the speed label and plays at 3x. Lifting the finger
        // earlier cancels the timer, so a short press does not change speed.
        if (subscribeSpeedX != null) {
            subscribeSpeedX.dispose();
        }
        subscribeSpeedX = Observable.timer(800, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        tv_playing_speed.setTextSize(15);
                    } else {
                        tv_playing_speed.setTextSize(10);
                    }
                    tv_playing_speed.setVisibility(View.VISIBLE);
                    setPlaySpeed(3.0f);
                });
    }

    @Override
    public void onEndLongPress(MotionEvent e) {
        // Restores the user's speed, which setPlaySpeed kept unchanged during the boost.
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
        // Seeks by horizontal drag. Each pixel past a 5 px dead zone moves 500 ms from the
        // position at touch down, clamped to 0 and the duration. Example: 40 px right from 60 s
        // seeks to 80 s.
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

            String ss = DateTimeUtils.formatDurationLong(newProgress / (long) 1000);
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

    @Override
    public void onDown(MotionEvent event) {
        // Stores the starting position, volume and brightness, so each gesture changes values
        // relative to the touch-down state.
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
        // While locked, back only shows the lock icon and is consumed.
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
        // Pauses unless leaving through home or the PIP button, so PIP keeps playing. Detaches
        // Cast and reports stay and comment times.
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
        // Entering PIP shows the PIP seek bar, closes the native ad and removes the Cast mini
        // controller. Leaving PIP, unless onStop already finished (clickPipType 1), posts a check:
        // after a home-press entry, the player is relaunched from the current activity with the
        // current URL, and this instance finishes.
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

                // Buffering shows the loader and speed text; the loading text can be turned off by
                // config.
                if (AppConfig.getInstance().isHideLoadingText()) {
                    tv_progress_message.setVisibility(View.GONE);
                } else {
                    tv_progress_message.setVisibility(View.VISIBLE);
                }
                control_progress_bar.setVisibility(View.VISIBLE);
                tv_progress_message2.setVisibility(View.VISIBLE);
                System.out.println();
                // The first buffering starts the time-to-first-frame measurement.
                if (isFirstPlayer) {
                    firsttime = System.currentTimeMillis();
                    firsttime2 = System.currentTimeMillis();
                }
                STATE_BUFFERING_time = System.currentTimeMillis();
                // A stall counts when more than 500 ms have passed since the last READY, and not
                // during the first load, after a seek or during error recovery. STATE_READY_time
                // is 0 after a buffering, so back-to-back buffering states count as well.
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

                // Reset so the next buffering without a READY in between is also measured as a
                // stall.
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
                // True when this READY came more than 10 s after the buffering began.
                boolean isPlayingLongtime2 = (STATE_READY_time - STATE_BUFFERING_time > 10000);
                //---机型是否达到高分段 ---
                if (ScreenUtil2.getDeviceLevel() > 2 && STATE_BUFFERING_time > 0) {
                    if (!isSeekBarTo) {
                        // 是否延时超过10S || 是否缓冲3次 执行
                        if (isPlayingLongtime2 || BUFFERING_NUM >= 3) {
                            // A long stall or the third counted stall offers
                            // play-while-downloading on higher-level devices, not after a seek,
                            // and restarts the count.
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
                // The progress loop runs from every READY, so pausing and resuming restart it.
                startProgressLoop();

                // The first READY turns the timers into durations and shows the controls with
                // auto-hide.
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
                // Duration in seconds for labels and checks, then the one-time resume seek.
                if (null != player) {
                    long curTime = player.getDuration();
                    (player.getPlayer()).getContentPosition();
                    long total = curTime / 1000;
                    total_len = total;
                    String sss = DateTimeUtils.formatDurationLong(total);
                    end_time.setText(sss);
                    end_time_land.setText(sss);
                    //设置观看记录
                    setHistoryProgress(mdatabean);

                    if (if_success == 3) {
                        if_success = 1;
                        Date date = new Date();
                        cache_len = (date.getTime() - cache_len) / 1000;
                    }
                    // Playback starts by itself once ready, so it is paused again in the
                    // background or while a rewarded ad shows.
                    if (!AppContext.isForeground(this) || !isiVideoAdShowing) {
                        onVideoPlayPause();
                    }

                    // The cached or downloaded banner shows at most once, in the foreground while
                    // playing.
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

                // Loads subtitles once and reports the link.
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

        // Builds a trace from the cause message (or the error message) followed by every stack
        // frame, for matching and reporting.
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

        // The first failure containing the marker switches decoders and rebuilds from mdatabean on
        // the UI thread. Any later or other failure is reported, marked so the recovery buffering
        // is not counted as a stall, and shows retry.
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

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // While dragging, only the labels follow; the seek happens in onStopTrackingTouch.
        if (fromUser) {
            String progressCurrentTimeText = DateTimeUtils.formatDurationLong(progress / 1000);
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
        // Re-attaches Cast, clears the lock for VIP users, restarts stay timing, and resumes
        // unless the user paused or an ad shows. Then premium flags are refreshed and the
        // orientation's ad is shown.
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
        // Pauses unless leaving through home or PIP. Stopping while in PIP finishes the activity
        // and sets clickPipType 1, so the PIP-exit handler does not relaunch it. Ads stop and
        // progress is saved.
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
        // Seeks the player and the subtitle dialog to the bar position in milliseconds, saves it
        // and restarts the auto-hide.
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
        // Seeks second seconds from the content position, clamped to 0 and the duration. Example:
        // at 5 s a -10 step lands at 0. Only the portrait time label is updated here.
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
            String progressCurrentTimeText = DateTimeUtils.formatDurationLong(adDuration / 1000);
            progressCurrentTime.setText(progressCurrentTimeText);
        }
    }

    public void onTitleCategoriesClick(HomeItem movieItem) {
        // Builds a popup from data_2, skipping one module key and modules without data; each
        // module becomes a title row and a content row.
        if (movieHomeBean != null) {
            if (movieHomeBean.data_2 != null) {
                List<HomeItem> movieItemList = new ArrayList<>();
                List<ModuleBean> moduleBeanSeriesList = movieHomeBean.data_2;
                if (moduleBeanSeriesList != null && moduleBeanSeriesList.size() > 0) {
                    for (ModuleBean moduleBean : moduleBeanSeriesList) {
                        if (moduleBean.getData() != null) {
                            if (TextUtils.equals(moduleBean.getModule_key(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                continue;
                            }
                            HomeItem headerMovieItem = new HomeItem();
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

                            HomeItem movieItem1 = new HomeItem();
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

    public void onTitleClick(HomeItem movieItem) {
        // One secname value opens the playlist page directly. Other titles open a popup filled
        // with the list's first page; a failed request leaves it empty.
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

        List<HomeItem> movieItemList = new ArrayList<>();
        ApiRequests.postMessageSend(movieItem.mlist_id, 1, new ApiCallback() {
            @Override
            public void onSuccess(int statusCode, String body) {
                ListPageResponse listPageResponse = JsonParser.parseJson(body, ListPageResponse.class);
                if (listPageResponse != null && listPageResponse.getData() != null) {
                    List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> movies31Beans = listPageResponse.getData().getMovies_info();
                    if (movies31Beans != null && movies31Beans.size() > 0) {
                        HomeItem movies20Bean = new HomeItem();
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

    /**
     * The player and analytics callbacks from here on pass straight to the interfaces' default
     * methods.
     */
    @Override
    public void onVideoDecoderInitialized(EventTime eventTime, String decoderName, long initializedTimestampMs, long initializationDurationMs) {
        AnalyticsListener.super.onVideoDecoderInitialized(eventTime, decoderName, initializedTimestampMs, initializationDurationMs);
    }

    public void onVideoPlayPause() {
        // Lets the screen turn off, stops the loop, shows the paused overlay and pauses. A user
        // pause also shows the pause ad. Progress is saved even without a player.
        if (player != null) {
            NetworkStatus.clearKeepScreenOn(this);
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
            // Keeps the screen on, restarts the loop, clears the user-pause flag and allows ads
            // again before starting the player, so STATE_READY does not pause it afterwards.
            NetworkStatus.setKeepScreenOn(this);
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
        // Analytics event with duration and position in seconds, or "0" for both when no duration
        // is known yet.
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
        // Same fields as sendPoint, sent through the casting report.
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
        // Sends the change without waiting for the reply and updates local state. The header count
        // gains 1 for type 1 and loses 1 for type 2, not below 0: "0" with type 2 stays "0". An
        // empty stored count becomes "0".
        ApiRequests.requestApi36(type, like, new ApiCallback() {
            @Override
            public void onSuccess(int statusCode, String body) {
            }

            @Override
            public void onFailed(int statusCode, String message) {
            }
        });
        if (type == 1) {
            NetworkStatus.updateFirstList(movie_id, 1);
        } else if (type == 2) {
            NetworkStatus.updateFirstList(movie_id, 2);
        }
        if (allMovieListData != null && allMovieListData.size() > 0) {
            int size = allMovieListData.size();
            int changePlayInfoPostion = -1;
            for (int i = 0; i < size; i++) {
                HomeItem moviesBasicInfoBean = allMovieListData.get(i);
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
                        allMovieListData.get(i).movieDetailBean.data.like = likeVal;
                    }
                    if (changePlayInfoPostion != -1 && playDetailAdapter != null) {
                        playDetailAdapter.notifyItemChanged(changePlayInfoPostion);
                    }
                }
            }
        }
    }

    public void setUnLikeData(int type, String unlike) {
        // Same as setLikeData for the dislike count and NetworkStatus' fifth list.
        ApiRequests.requestApi36(type, unlike, new ApiCallback() {
            @Override
            public void onSuccess(int statusCode, String body) {
            }

            @Override
            public void onFailed(int statusCode, String message) {
            }
        });
        if (type == 1) {
            NetworkStatus.updateFifthList(movie_id, 1);
        } else if (type == 2) {
            NetworkStatus.updateFifthList(movie_id, 2);
        }

        if (allMovieListData != null && allMovieListData.size() > 0) {
            int size = allMovieListData.size();
            int changePlayInfoPostion = -1;
            for (int i = 0; i < size; i++) {
                HomeItem moviesBasicInfoBean = allMovieListData.get(i);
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
                        allMovieListData.get(i).movieDetailBean.data.unlike = unlikeVal;
                    }
                    if (changePlayInfoPostion != -1 && playDetailAdapter != null) {
                        playDetailAdapter.notifyItemChanged(changePlayInfoPostion);
                    }
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.p2gesture_player;
    }

    @Override
    protected void setViewText() {
        tv_na.setText(StringDecoder.getInstance().getString(1431));
        iv_vipPlayer_bg.setMyImageDrawable(175);
        ib_tv.setMyImageDrawable(159);
        ib_tv_fake.setMyImageDrawable(642);
        ivScreenLock.setMyImageDrawable(244);
        iv_hd_dialog.setMyImageDrawable(145);
        iv_s_top_bg.setMyImageDrawable(42);
        iv_jieping.setMyImageDrawable(303);
        iv_s_rm.setMyImageDrawable(26);
        iv_remove_ad.setMyImageDrawable(74);
        nn_play.setMyImageDrawable(249);
        iv_stop_show.setMyImageDrawable(249);
        adj_player_retreat_quickly.setMyImageDrawable(384);
        adj_player_fast_forward.setMyImageDrawable(236);
        next_player_land.setMyImageDrawable(227);
        startOrStop.setMyImageDrawable(248);
        startOrStopLand.setMyImageDrawable(248);
        iv_s_dd.setMyImageDrawable(27);
        iv_screen_da.setMyImageDrawable(177);
        iv_close_music_s.setMyImageDrawable(233);
        iv_movie_more.setMyImageDrawable(41);
        iv_s_icon_movie_double_left.setMyImageDrawable(92);
        iv_movie_subtitle.setMyImageDrawable(3);
        iv_pip.setMyImageDrawable(68);
        iv_s_icon_point_left_p.setMyImageDrawable(55);
        iv_subscribe.setMyImageDrawable(36);
        adj_player_state.setMyImageDrawable(248);



        tv_prem_title2.setText(StringDecoder.getInstance().getString(779));
        tv_prem_title3.setText(StringDecoder.getInstance().getString(780));
        tv_go_rm_ad.setText(StringDecoder.getInstance().getString(785));
        iv_s_icon_frame.setMyImageDrawable(64);
        ib_share.setMyImageDrawable(163);
        tv_su_hd.setText(StringDecoder.getInstance().getString(786));
        tv_playing_speed.setText(StringDecoder.getInstance().getString(844));
        tv_goto_music_s.setText(StringDecoder.getInstance().getString(1313));


        String remindFormat = StringDecoder.getInstance().getString(801);
        String goT2 = StringDecoder.getInstance().getString(803);
        String logKeyField2=String.format(remindFormat,goT2);
        SpannableString logKeyFieldString2=new SpannableString(logKeyField2);
        // Makes only the goT2 part of the reminder clickable; tapping it starts play-and-download
        // and hides the reminder.
        logKeyFieldString2.setSpan(new ClickableSpanLink(AppContext.getContext(), "", new ClickableSpanLink.onClockRestore() {
            @Override
            public void clockRestore() {
                startP_And_D();
                EventReporter.reportIntPair2(1, 8);
                ic_remind_server2.setVisibility(View.GONE);
            }
        }),logKeyField2.indexOf(goT2),logKeyField2.indexOf(goT2)+goT2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_remind_click2.setMovementMethod(LinkMovementMethod.getInstance());
        tv_remind_click2.setHighlightColor(getResources().getColor(R.color.abN));
        tv_remind_click2.setText(logKeyFieldString2);

        setPrice(StorageUtils.tempName);
    }

    public void showHideLandRemoveAdIv(boolean isShow) {
        // Hiding always works; showing is skipped for ad-free users.
        if(iv_remove_ad == null)return;
        if(!isShow && iv_remove_ad.getVisibility() == View.VISIBLE){
            iv_remove_ad.setVisibility(View.GONE);
        }
        if(AppConfig.getInstance().isAdFree()) return;
        if(isShow){
            iv_remove_ad.setVisibility(View.VISIBLE);
        }
    }

    public void showLoginDialog(String likeTxt,int loginFrom) {
        // Each call creates a new callback manager, so onActivityResult forwards results to the
        // current login popup.
        this.loginFrom = loginFrom;
        myCallbackManager = CallbackManager.Factory.create();
        loginDetailPop = new LoginPopWindow(MoviePlayerActivity.this, myCallbackManager);
        loginDetailPop.showFrom(likeTxt);
    }

    protected void startProgressLoop() {
        // Disposes any running loop before starting a new one, so one loop updates the views at a
        // time.
        if(progressUpdateReactor != null){
            progressUpdateReactor.dispose();
        }
        progressUpdateReactor = getProgressReactor();
    }

    protected void stopProgressLoop() {
        // Also clears the field, so isProgressLoopRunning reports false and queued ticks are
        // filtered out.
        if(progressUpdateReactor != null){
            progressUpdateReactor.dispose();
        }
        progressUpdateReactor = null;
    }

    public void submitComment(String contentIn) {
        // On success it posts a count event and places the comment. With no comments yet, a header
        // and the comment are appended; otherwise the comment goes right under the header at
        // commentTopPos + 1. The prompt is reported, then cleared.
        sendPoint(90, "", hitTxt);
        hitTxt = "";
        ApiRequests.submitEntryFive("1", UserManager.getUserId(), movie_id, contentIn,
                UserManager.getUser().user_name, new ApiCallback() {
                    @Override
                    public void onSuccess(int code, String body) {
                        CommentSubmitResponse commentEntity = JsonParser.fromJson(body, CommentSubmitResponse.class);
                        if (commentEntity != null) {
                            RxBus.getDefault().post(new CommentCountEvent(1,null));

                            playDetailAdapter.removeFooterView();

                            HomeItem temp = commentEntity.getData();
                            temp.type = 6;
                            if (TextUtils.isEmpty(commentCount) || TextUtils.equals(commentCount, "0")) {
                                HomeItem tempTitle = new HomeItem();
                                tempTitle.data_type = cSelectType;
                                tempTitle.type = 10;
                                allMovieListData.add(tempTitle);
                                allMovieListData.add(temp);
                            } else {
                                allMovieListData.add(commentTopPos + 1, temp);
                            }
                            playDetailAdapter.notifyDataSetChanged();
                            mTabLayout.setScrollPosition(1,0,true);
                            moveToCurrentPos(m_detail_rv, linearLayoutManager, commentTopPos);

                            notifyHCommentData(null, false, true);
                            ToastUtil.show(StringDecoder.getInstance().getString(1247));
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMessage) {
                    }
                });
    }

    @Override
    protected Subscription subscribeEvents() {
        // RxBus events, observed on the main thread: cast and title clicks open popups, OtherEvent
        // unlocks this movie, login results resume the waiting action, string events refresh
        // badges or close the page, count events change the comment count, and like events update
        // state and hide the guide.
        return RxBus.getDefault().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
            @Override
            public void call(Object event) {
                if (event instanceof CastClickEvent) {
                    MovieListResponse.DataBeanX.DataBean.Movies20Bean bean = ((CastClickEvent) event).bean;
                    onCastClick(bean);
                } else if (event instanceof TitleClickEvent) {
                    HomeItem bean = ((TitleClickEvent) event).bean;
                    // Titles of one video type open the category popup; all others open the list
                    // popup.
                    if (TextUtils.equals(bean.videoType,
                            StringDecoder.decode(new byte[]{},
                            new byte[]{}))) {
                        onTitleCategoriesClick(bean);
                    } else {
                        onTitleClick(bean);
                    }
                } else if (event instanceof OtherEvent) {
                    isLockMovie = false;
                    PreferenceUtils.putBoolean(context, EncodedStrings.encodedText96 + movie_id, true);
                } else if (event instanceof LoginResultEvent) {
                    if (isLoginRes) {
                        isLoginRes = false;
                        gotoDLAN();
                    }
                } else if (event instanceof String && TextUtils.equals((String) event, EncodedStrings.EVENT_PREMIUM_CHANGED)) {
                    showPremFlag();
                } else if (event instanceof String && TextUtils.equals((String) event, EncodedStrings.EVENT_CLOSE_PLAYER)) {
                    finish();
                } else if (event instanceof CommentCountEvent) {
                    int count = ((CommentCountEvent) event).count;
                    setCommentCount(count);
                } else if (event.equals(ParamKeys.LOGIN_SUCCESS) || event.equals(ParamKeys.USER_LOGIN_CHANGED)) {
                    ImageLoader.loadImage(context, iv_comment_header,
                            UserManager.getUser().user_face, R.drawable.o7foresee_insets);
                    // Resume the action that was waiting for the login
                    if (!TextUtils.isEmpty(currentCommentTxt) && loginFrom == 0) {
                        submitComment(currentCommentTxt);
                        currentCommentTxt = "";
                    } else if (loginFrom == 1 && playDetailAdapter != null) {
                        playDetailAdapter.submitLoginReplyData();
                    } else if (loginFrom == 2 && playDetailAdapter != null
                            && playDetailAdapter.replyListPop != null) {
                        playDetailAdapter.replyListPop.onLoginSuccess();
                    } else if (loginFrom == 3 && playDetailAdapter != null
                            && playDetailAdapter.replyListPop != null
                            && playDetailAdapter.replyListPop.replyAdapter != null) {
                        playDetailAdapter.replyListPop.replyAdapter.submitLoginReplyData();
                    }
                    if (loginDetailPop != null) {
                        loginDetailPop.dismiss();
                    }
                } else if (event instanceof VideoActionEvent) {
                    VideoActionEvent actionEvent = (VideoActionEvent) event;
                    // A like or dislike hides the guide after one second; other types hide it
                    // right away.
                    long delay = 0L;
                    int type = actionEvent.type;
                    if (type == 1) {
                        setLikeCancleUnLike();
                        EventReporter.reportMovieEvent(movie_id, title, mSource, 139, "", "", 1, 0, "");
                        delay = 1000L;
                    } else if (type == 2) {
                        setUnLikeCancleLike();
                        EventReporter.reportMovieEvent(movie_id, title, mSource, 140, "", "", 1, 0, "");
                        delay = 1000L;
                    }
                    ThreadUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hideLikeGuideView();
                        }
                    }, delay);
                }
            }
        }).subscribe(RxBus.onErrorAction());
    }

    public void visibleSystemUi() {
        // Leaves full screen and shows the system bars, for portrait and the comment panel.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    public void sendPoint(int type, String hitPage, String hitText) {
        // Variant that also sends the page and the prompt text.
        String duration;
        String position;
        if (player != null && player.getDuration() > 0L) {
            duration = "" + player.getDuration() / 1000L;
            position = "" + player.getCurrentPosition() / 1000L;
        } else {
            duration = "0";
            position = "0";
        }
        EventReporter.reportPlayEvent(movie_id, title, mSource, type, "", "", 1, subtitleIsHave, "", ori_type, 0, hitPage, hitText, duration, position);
    }

    private void sendPoint(int type, int value) {
        // Variant that also sends an extra value, such as the rescue dialog's checkbox state.
        String duration;
        String position;
        if (player != null && player.getDuration() > 0L) {
            duration = "" + player.getDuration() / 1000L;
            position = "" + player.getCurrentPosition() / 1000L;
        } else {
            duration = "0";
            position = "0";
        }
        EventReporter.reportPlayEvent(movie_id, title, mSource, type, "", "", 1, subtitleIsHave, "", ori_type, value, "", "", duration, position);
    }

    private void getMovieInfo(String movie_id, String ts, String hide) {
    }

    @Override
    public void onCues(List<Cue> list) {
        Player.Listener.super.onCues(list);
    }

    @Override
    public void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        Player.Listener.super.onDeviceInfoChanged(deviceInfo);
    }

    @Override
    public void onDeviceInfoChanged(EventTime eventTime, DeviceInfo deviceInfo) {
        AnalyticsListener.super.onDeviceInfoChanged(eventTime, deviceInfo);
    }

    @Override
    public void onDeviceVolumeChanged(int i, boolean b) {
        Player.Listener.super.onDeviceVolumeChanged(i, b);
    }

    @Override
    public void onDeviceVolumeChanged(EventTime eventTime, int i, boolean b) {
        AnalyticsListener.super.onDeviceVolumeChanged(eventTime, i, b);
    }

    @Override
    public void onDownstreamFormatChanged(EventTime eventTime, MediaLoadData mediaLoadData) {
        AnalyticsListener.super.onDownstreamFormatChanged(eventTime, mediaLoadData);
    }

    @Override
    public void onDrmKeysLoaded(EventTime eventTime) {
        AnalyticsListener.super.onDrmKeysLoaded(eventTime);
    }

    @Override
    public void onDrmKeysRemoved(EventTime eventTime) {
        AnalyticsListener.super.onDrmKeysRemoved(eventTime);
    }

    @Override
    public void onDrmKeysRestored(EventTime eventTime) {
        AnalyticsListener.super.onDrmKeysRestored(eventTime);
    }

    @Override
    @Deprecated
    public void onDrmSessionAcquired(EventTime eventTime) {
        AnalyticsListener.super.onDrmSessionAcquired(eventTime);
    }

    @Override
    public void onDrmSessionAcquired(EventTime eventTime, int state) {
        AnalyticsListener.super.onDrmSessionAcquired(eventTime, state);
    }

    @Override
    public void onDrmSessionManagerError(EventTime eventTime, Exception e) {
        AnalyticsListener.super.onDrmSessionManagerError(eventTime, e);
    }

    @Override
    public void onDrmSessionReleased(EventTime eventTime) {
        AnalyticsListener.super.onDrmSessionReleased(eventTime);
    }

    @Override
    public void onDroppedVideoFrames(EventTime eventTime, int i, long l) {
        AnalyticsListener.super.onDroppedVideoFrames(eventTime, i, l);
    }

    @Override
    public void onEvents(Player player, Player.Events events) {
        Player.Listener.super.onEvents(player, events);
    }

    @Override
    public void onEvents(Player player, AnalyticsListener.Events events) {
        AnalyticsListener.super.onEvents(player, events);
    }

    @Override
    public void onIsLoadingChanged(EventTime eventTime, boolean b) {
        AnalyticsListener.super.onIsLoadingChanged(eventTime, b);
    }

    @Override
    public void onIsLoadingChanged(boolean b) {
        Player.Listener.super.onIsLoadingChanged(b);
    }

    @Override
    public void onIsPlayingChanged(EventTime eventTime, boolean b) {
        AnalyticsListener.super.onIsPlayingChanged(eventTime, b);
    }

    @Override
    public void onIsPlayingChanged(boolean b) {
        Player.Listener.super.onIsPlayingChanged(b);
    }

    @Override
    public void onLoadCanceled(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        AnalyticsListener.super.onLoadCanceled(eventTime, loadEventInfo, mediaLoadData);
    }

    @Override
    public void onLoadCompleted(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        AnalyticsListener.super.onLoadCompleted(eventTime, loadEventInfo, mediaLoadData);

    }

    @Override
    public void onLoadError(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException e, boolean b) {
        AnalyticsListener.super.onLoadError(eventTime, loadEventInfo, mediaLoadData, e, b);
    }

    @Override
    public void onLoadStarted(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        AnalyticsListener.super.onLoadStarted(eventTime, loadEventInfo, mediaLoadData);

    }

    @Override
    @Deprecated
    public void onLoadingChanged(EventTime eventTime, boolean b) {
        AnalyticsListener.super.onLoadingChanged(eventTime, b);
    }

    @Override
    @Deprecated
    public void onLoadingChanged(boolean b) {
        Player.Listener.super.onLoadingChanged(b);
    }

    @Override
    public void onMaxSeekToPreviousPositionChanged(long l) {
        Player.Listener.super.onMaxSeekToPreviousPositionChanged(l);
    }

    @Override
    public void onMaxSeekToPreviousPositionChanged(EventTime eventTime, long l) {
        AnalyticsListener.super.onMaxSeekToPreviousPositionChanged(eventTime, l);
    }

    @Override
    public void onMediaItemTransition(@Nullable MediaItem mediaItem, int i) {
        Player.Listener.super.onMediaItemTransition(mediaItem, i);
    }

    @Override
    public void onMediaItemTransition(EventTime eventTime, @Nullable MediaItem mediaItem, int i) {
        AnalyticsListener.super.onMediaItemTransition(eventTime, mediaItem, i);
    }

    @Override
    public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        Player.Listener.super.onMediaMetadataChanged(mediaMetadata);
    }

    @Override
    public void onMediaMetadataChanged(EventTime eventTime, MediaMetadata mediaMetadata) {
        AnalyticsListener.super.onMediaMetadataChanged(eventTime, mediaMetadata);
    }

    @Override
    public void onMetadata(EventTime eventTime, Metadata metadata) {
        AnalyticsListener.super.onMetadata(eventTime, metadata);
    }

    @Override
    public void onMetadata(Metadata metadata) {
        Player.Listener.super.onMetadata(metadata);
    }

    @Override
    public void onPlayWhenReadyChanged(EventTime eventTime, boolean b, int i) {
        AnalyticsListener.super.onPlayWhenReadyChanged(eventTime, b, i);
    }

    @Override
    public void onPlayWhenReadyChanged(boolean b, int i) {
        Player.Listener.super.onPlayWhenReadyChanged(b, i);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Player.Listener.super.onPlaybackParametersChanged(playbackParameters);
    }

    @Override
    public void onPlaybackParametersChanged(EventTime eventTime, PlaybackParameters playbackParameters) {
        AnalyticsListener.super.onPlaybackParametersChanged(eventTime, playbackParameters);
    }

    /**
     * Analytics version of the state callback; the Player.Listener handler above does the state
     * handling.
     */
    @Override
    public void onPlaybackStateChanged(EventTime eventTime, int i) {
        AnalyticsListener.super.onPlaybackStateChanged(eventTime, i);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int i) {
        Player.Listener.super.onPlaybackSuppressionReasonChanged(i);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(EventTime eventTime, int i) {
        AnalyticsListener.super.onPlaybackSuppressionReasonChanged(eventTime, i);
    }

    @Override
    public void onPlayerError(EventTime eventTime, PlaybackException error) {
        AnalyticsListener.super.onPlayerError(eventTime, error);
    }

    @Override
    public void onPlayerErrorChanged(@Nullable PlaybackException error) {
        Player.Listener.super.onPlayerErrorChanged(error);
    }

    @Override
    public void onPlayerErrorChanged(EventTime eventTime, @Nullable PlaybackException error) {
        AnalyticsListener.super.onPlayerErrorChanged(eventTime, error);
    }

    @Override
    public void onPlayerReleased(EventTime eventTime) {
        AnalyticsListener.super.onPlayerReleased(eventTime);
    }

    @Override
    @Deprecated
    public void onPlayerStateChanged(EventTime eventTime, boolean b, int i) {
        AnalyticsListener.super.onPlayerStateChanged(eventTime, b, i);
    }

    @Override
    @Deprecated
    public void onPlayerStateChanged(boolean b, int i) {
        Player.Listener.super.onPlayerStateChanged(b, i);
    }

    @Override
    public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
        Player.Listener.super.onPlaylistMetadataChanged(mediaMetadata);
    }

    @Override
    public void onPlaylistMetadataChanged(EventTime eventTime, MediaMetadata mediaMetadata) {
        AnalyticsListener.super.onPlaylistMetadataChanged(eventTime, mediaMetadata);
    }

    @Override
    @Deprecated
    public void onPositionDiscontinuity(int i) {
        Player.Listener.super.onPositionDiscontinuity(i);
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        Player.Listener.super.onPositionDiscontinuity(oldPosition, newPosition, reason);
    }

    @Override
    @Deprecated
    public void onPositionDiscontinuity(EventTime eventTime, int i) {
        AnalyticsListener.super.onPositionDiscontinuity(eventTime, i);
    }

    @Override
    public void onPositionDiscontinuity(EventTime eventTime, Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        AnalyticsListener.super.onPositionDiscontinuity(eventTime, oldPosition, newPosition, reason);
    }

    @Override
    public void onRenderedFirstFrame() {
        Player.Listener.super.onRenderedFirstFrame();
    }

    @Override
    public void onRenderedFirstFrame(EventTime eventTime, @Nullable Object o, long l) {
        AnalyticsListener.super.onRenderedFirstFrame(eventTime, o, l);
    }

    @Override
    public void onRepeatModeChanged(int i) {
        Player.Listener.super.onRepeatModeChanged(i);
    }

    @Override
    public void onRepeatModeChanged(EventTime eventTime, int i) {
        AnalyticsListener.super.onRepeatModeChanged(eventTime, i);
    }

    @Override
    public void onSeekBackIncrementChanged(long l) {
        Player.Listener.super.onSeekBackIncrementChanged(l);
    }

    @Override
    public void onSeekBackIncrementChanged(EventTime eventTime, long l) {
        AnalyticsListener.super.onSeekBackIncrementChanged(eventTime, l);
    }

    @Override
    public void onSeekForwardIncrementChanged(long l) {
        Player.Listener.super.onSeekForwardIncrementChanged(l);
    }

    @Override
    public void onSeekForwardIncrementChanged(EventTime eventTime, long l) {
        AnalyticsListener.super.onSeekForwardIncrementChanged(eventTime, l);
    }

    @Override
    @Deprecated
    public void onSeekStarted(EventTime eventTime) {
        AnalyticsListener.super.onSeekStarted(eventTime);
    }

    @Override
    public void onShuffleModeChanged(EventTime eventTime, boolean b) {
        AnalyticsListener.super.onShuffleModeChanged(eventTime, b);
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean b) {
        Player.Listener.super.onShuffleModeEnabledChanged(b);
    }

    @Override
    public void onSkipSilenceEnabledChanged(EventTime eventTime, boolean b) {
        AnalyticsListener.super.onSkipSilenceEnabledChanged(eventTime, b);
    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean b) {
        Player.Listener.super.onSkipSilenceEnabledChanged(b);
    }

    /**
     * Nothing happens when touch starts; onProgressChanged updates labels during the drag and
     * onStopTrackingTouch seeks.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onSurfaceSizeChanged(int i, int j) {
        Player.Listener.super.onSurfaceSizeChanged(i, j);
    }

    @Override
    public void onSurfaceSizeChanged(EventTime eventTime, int i, int j) {
        AnalyticsListener.super.onSurfaceSizeChanged(eventTime, i, j);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int i) {
        Player.Listener.super.onTimelineChanged(timeline, i);
    }

    @Override
    public void onTimelineChanged(EventTime eventTime, int i) {
        AnalyticsListener.super.onTimelineChanged(eventTime, i);
    }

    @Override
    public void onTrackSelectionParametersChanged(EventTime eventTime, TrackSelectionParameters trackSelectionParameters) {
        AnalyticsListener.super.onTrackSelectionParametersChanged(eventTime, trackSelectionParameters);
    }

    @Override
    public void onTrackSelectionParametersChanged(TrackSelectionParameters trackSelectionParameters) {
        Player.Listener.super.onTrackSelectionParametersChanged(trackSelectionParameters);
    }

    @Override
    public void onUpstreamDiscarded(EventTime eventTime, MediaLoadData mediaLoadData) {
        AnalyticsListener.super.onUpstreamDiscarded(eventTime, mediaLoadData);
    }

    @Override
    public void onVideoCodecError(EventTime eventTime, Exception e) {
        AnalyticsListener.super.onVideoCodecError(eventTime, e);
    }

    @Override
    @Deprecated
    public void onVideoDecoderInitialized(EventTime eventTime, String s, long l) {
        AnalyticsListener.super.onVideoDecoderInitialized(eventTime, s, l);
    }

    @Override
    public void onVideoDecoderReleased(EventTime eventTime, String s) {
        AnalyticsListener.super.onVideoDecoderReleased(eventTime, s);
    }

    @Override
    public void onVideoDisabled(EventTime eventTime, DecoderCounters decoderCounters) {
        AnalyticsListener.super.onVideoDisabled(eventTime, decoderCounters);
    }

    @Override
    public void onVideoEnabled(EventTime eventTime, DecoderCounters decoderCounters) {
        AnalyticsListener.super.onVideoEnabled(eventTime, decoderCounters);
    }

    @Override
    public void onVideoFrameProcessingOffset(EventTime eventTime, long l, int i) {
        AnalyticsListener.super.onVideoFrameProcessingOffset(eventTime, l, i);
    }

    @Override
    @Deprecated
    public void onVideoInputFormatChanged(EventTime eventTime, Format format) {
        AnalyticsListener.super.onVideoInputFormatChanged(eventTime, format);
    }

    @Override
    public void onVideoInputFormatChanged(EventTime eventTime, Format format, @Nullable DecoderReuseEvaluation decoderReuseEvaluation) {
        AnalyticsListener.super.onVideoInputFormatChanged(eventTime, format, decoderReuseEvaluation);
    }

    @Override
    @Deprecated
    public void onVideoSizeChanged(EventTime eventTime, int i, int j, int k, float v) {
        AnalyticsListener.super.onVideoSizeChanged(eventTime, i, j, k, v);
    }

    @Override
    public void onVideoSizeChanged(EventTime eventTime, VideoSize videoSize) {
        AnalyticsListener.super.onVideoSizeChanged(eventTime, videoSize);
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        Player.Listener.super.onVideoSizeChanged(videoSize);
    }

    @Override
    public void onVolumeChanged(float volume) {
        Player.Listener.super.onVolumeChanged(volume);
    }

    @Override
    public void onVolumeChanged(EventTime eventTime, float volume) {
        AnalyticsListener.super.onVolumeChanged(eventTime, volume);
    }

    @Override
    protected String pageName() {
        // Returns no page name.
        return null;
    }
}
