/*
 * Shows one trailer and plays it. onCreate reads three intent extras, builds the views, creates an
 * ExoPlayer and asks ApiRequests for the movie detail. The detail fills the text views, a
 * horizontal list and a PlayDetailFragment. A background thread then fetches the detail's source
 * page with Jsoup, pulls a video URL out of it with a regex, and hands that URL to the player on
 * the main thread. Player state callbacks start and stop a 500 ms RxJava loop that keeps the seek
 * bar and time labels current, and dragging the seek bar seeks the player. Orientation changes
 * swap the layout between portrait and full-screen landscape, the reserve button toggles a stored
 * entry, and onDestroy saves the watch position before releasing the player.
 */
package com.ralririx.ralririx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.network.ResultCallback;
import com.ralririx.ralririx.network.ApiRequests;
import com.ralririx.ralririx.core.util.AsyncExecutor;
import com.ralririx.ralririx.core.json.JsonParser;
import com.ralririx.ralririx.core.manager.config.AppConfig;
import com.ralririx.ralririx.core.user.UserSession;
import com.ralririx.ralririx.base.BaseActivity;
import com.ralririx.ralririx.data.bean.FavoriteBean;
import com.ralririx.ralririx.data.bean.HomeItem;
import com.ralririx.ralririx.data.bean.MovieDetailResponse;
import com.ralririx.ralririx.data.bean.PlayProgressBean;
import com.ralririx.ralririx.data.bean.ListPageResponse;
import com.ralririx.ralririx.data.bean.MovieListResponse;
import com.ralririx.ralririx.data.bean.ModuleBean;
import com.ralririx.ralririx.data.bean.BusinessModeBean;
import com.ralririx.ralririx.data.event.TitleClickEvent;
import com.ralririx.ralririx.data.event.NotifyEvent;
import com.ralririx.ralririx.data.event.MovieClickEvent;
import com.ralririx.ralririx.dservice.mservice.MovieDataManager;
import com.ralririx.ralririx.ui.adapter.MovieTrailerAdapter;
import com.ralririx.ralririx.ui.dialogs.NoticeDialog;
import com.ralririx.ralririx.ui.fragment.PlayDetailFragment;
import com.ralririx.ralririx.ui.popwindow.MovieListPopup;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.ralririx.ralririx.util.StringResources;
import com.ralririx.ralririx.util.DateTimeUtils;
import com.ralririx.ralririx.util.StringConstants;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.RxBus;
import com.ralririx.ralririx.util.ScreenUtil;
import com.ralririx.ralririx.util.ClickUtil;
import com.ralririx.ralririx.util.ShareHelper;
import com.ralririx.ralririx.util.SharedPrefs;
import com.ralririx.ralririx.util.ImageLoader;
import com.ralririx.ralririx.util.ResourceUtil;
import com.ralririx.ralririx.util.NotificationUtils;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoSize;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.Observable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Implements three listener interfaces so this one instance can be the ExoPlayer listener, the
 * click handler shared by every clickable view (onClick dispatches on the view id), and the seek
 * bar listener.
 */
public class TrailerPlayerActivity extends BaseActivity implements Player.Listener, View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    @BindView(R.id.dCBo)
    StyledPlayerView player_view;
    @BindView(R.id.dfzP)
    LinearLayout ly_bg_image;
    @BindView(R.id.dbOJ)
    LinearLayout ly_screen_da;
    @BindView(R.id.deNI)
    ImageView iv_back;
    @BindView(R.id.dffR)
    ImageView iv_back2;
    @BindView(R.id.dkuH)
    RecyclerView rl_rec;
    @BindView(R.id.diJa)
    RelativeLayout rl_playerview_container;
    @BindView(R.id.dGBa)
    TextView tv_title;
    @BindView(R.id.dOOU)
    TextView tv_title2;
    @BindView(R.id.dcnZ)
    TextView tv_description;
    @BindView(R.id.dNDC)
    TextView tv_gennes;
    @BindView(R.id.dcmO)
    View view_progress_bar;
    @BindView(R.id.dbpW)
    TextView tv_date;
    @BindView(R.id.djhG)
    IconImageView ib_share;
    @BindView(R.id.dKgu)
    IconImageView ib_share2;
    @BindView(R.id.diGf)
    TextView tv_subscribe;
    @BindView(R.id.dEzW)
    Button btn_retry;
    @BindView(R.id.dBnS)
    TextView tv_cast_title;
    @BindView(R.id.dhmo)
    IconImageView iv_pip;
    @BindView(R.id.dLLY)
    LinearLayout ly_button;
    @BindView(R.id.dDms)
    SeekBar progressSeekBar;
    @BindView(R.id.djmX)
    IconImageView startOrStop;
    @BindView(R.id.dknQ)
    TextView progressCurrentTime;
    @BindView(R.id.dnzq)
    LinearLayout ly_reserve;
    @BindView(R.id.dGav)
    RelativeLayout rl_control;
    @BindView(R.id.ddGv)
    ProgressBar control_progress_bar;
    @BindView(R.id.dIIW)
    TextView end_time;
    @BindView(R.id.dhhX)
    ImageView iv_bg_image;
    @BindView(R.id.dLGJ)
    IconImageView iv_sub;
    /**
     * Holds the single live progress-loop subscription. Non-null and not disposed means the loop
     * is running, which is exactly the test isProgressLoopRunning applies.
     */
    protected Disposable progressUpdateReactor;
    /**
     * Tick period in milliseconds for Observable.interval in getProgressReactor.
     */
    protected static final int PROGRESS_LOOP_INTERVAL = 500; //ms
    private MovieTrailerAdapter mTrailerAdapter;
    private MovieDetailResponse movieHomeBean;
    /**
     * Collects the data of every module whose key matches in initData and backs mTrailerAdapter.
     * initData only appends to it.
     */
    private List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> listMovieTabBean = new ArrayList<>();
    private MovieListPopup moviesDetailPopTitle;
    private int screenHeight;
    /**
     * Filled from the intent extras in onCreate. mId also forms the keys for history, reservation
     * and analytics reports.
     */
    private String msearchText, mtitle, mId;
    /**
     * Default extraction pattern. Group 1 must capture the video URL, because extractByRegex reads
     * group(1). A non-empty HLS value from the Tab9 config replaces it before each extraction, and
     * the replacement stays for later retries.
     */
    private String vreg = "480p.{1,2},.{1,2}mimeType.{1,2}:.{1,2}video/mp4.{1,2},.{1,2}\"url.{1,2}\":.{1,2}\"(https://imdb-video.media-imdb.com/.*?mp4.*?)\"";// 匹配规则
    /**
     * Portrait layout params, captured from the inflated layout in initView so
     * onConfigurationChanged can put them back after landscape.
     */
    private RelativeLayout.LayoutParams rl_playerview_container_layoutParams;
    private RelativeLayout.LayoutParams rlParamsPor_view_progress_bar;
    /**
     * Built once in initView: full width, the portrait height, pinned to the parent's bottom with
     * a 5 px bottom margin.
     */
    private RelativeLayout.LayoutParams rlParamsLand_view_progress_bar;
    /**
     * Created in initExoPlayer and set back to null by releasePlayer. Every method that uses it
     * checks for null first.
     */
    private ExoPlayer player;

    @Override
    protected int getLayoutId() {
        // Layout inflated by BaseActivity for this screen.
        return R.layout.t21days_concerted;
    }

    /**
     * Icons and labels are looked up by index in the app's drawable and string tables. The indices
     * are used as they stand.
     */
    @Override
    protected void setViewText() {
        iv_pip.setMyImageDrawable(68);
        ib_share.setMyImageDrawable(163);
        ib_share2.setMyImageDrawable(163);
        tv_cast_title.setText(StringResources.getTable().get(781));
        tv_subscribe.setText(StringResources.getTable().get(789));
    }

    @Override
    protected Subscription subscribeEvents() {
        // Listens on the app-wide RxBus and handles events on the main thread. A TitleClickEvent
        // opens the module popup, and a non-empty String equal to one decoded value reports event
        // type 4. Every other event type is ignored.
        return RxBus.getDefault().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
            @Override
            public void call(Object object) {
                if (object instanceof MovieClickEvent) {
                    MovieListResponse.DataBeanX.DataBean.Movies20Bean bean = ((MovieClickEvent) object).bean;
                } else if (object instanceof TitleClickEvent) {
                    HomeItem bean = ((TitleClickEvent) object).bean;
                    onTitleClick(bean);
                } else if (object instanceof NotifyEvent) {
                } else if (object instanceof String) {
                    String notifyBean = (String) object;
                    // Empty strings are dropped before the comparison.
                    if (!TextUtils.isEmpty(notifyBean)) {
                        if (TextUtils.equals(notifyBean, StringResources.decode(new byte[]{}, new byte[]{}))) {
                            sendPoint(4);
                        }
                    }

                }

            }
        }).subscribe(RxBus.getMainScheduler());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The three extra keys must match the ones startMyActivity writes; each is paired with its
        // field by key, not by position.
        msearchText = getIntent().getStringExtra(StringResources.decode(new byte[]{}, new byte[]{}));
        mtitle = getIntent().getStringExtra(StringResources.decode(new byte[]{}, new byte[]{}));
        mId = getIntent().getStringExtra(StringResources.decode(new byte[]{}, new byte[]{}));
        initView();
        initExoPlayer();
        loadData();
        // Reports the opened id and title through EventReporter.
        EventReporter.reportLoginResult(mId, mtitle);
    }

    private void initView() {
        // Starts in the portrait state: the full-screen button and play button are shown and the
        // picture-in-picture icon is hidden. Every clickable view then shares this activity's
        // onClick, except the reserve row, which calls saveTrailer directly.
        ly_screen_da.setVisibility(View.VISIBLE);
        iv_pip.setVisibility(View.GONE);
        ly_button.setVisibility(View.VISIBLE);
        ly_screen_da.setOnClickListener(this);
        rl_playerview_container.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        iv_back2.setOnClickListener(this);
        ib_share.setOnClickListener(this);
        ib_share2.setOnClickListener(this);
        ly_button.setOnClickListener(this);
        btn_retry.setOnClickListener(this);
        progressSeekBar.setOnSeekBarChangeListener(this);
        tv_title.setText(mtitle);
        tv_title2.setText(mtitle);
        ly_reserve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveTrailer();
            }
        });
        // Saved before any orientation change can replace them; otherwise the portrait layout
        // could not be restored.
        rl_playerview_container_layoutParams = (RelativeLayout.LayoutParams) rl_playerview_container.getLayoutParams();
        rlParamsPor_view_progress_bar = (RelativeLayout.LayoutParams) view_progress_bar.getLayoutParams();
        // Example: if the portrait bar is 4 px tall, the landscape bar is MATCH_PARENT wide and 4
        // px tall, aligned to the bottom and lifted 5 px.
        rlParamsLand_view_progress_bar = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rlParamsPor_view_progress_bar.height);
        rlParamsLand_view_progress_bar.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rlParamsLand_view_progress_bar.setMargins(0, 0, 0, 5);
        screenHeight = ScreenUtil.getScreenHeight(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // The cast row scrolls sideways.
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rl_rec.setLayoutManager(linearLayoutManager);
        // The adapter is created empty here and gets its data in initData once the detail response
        // arrives.
        mTrailerAdapter = new MovieTrailerAdapter(this, mId, mtitle);
        rl_rec.setAdapter(mTrailerAdapter);
        // Sets the reserve button from stored history, so an already reserved trailer shows its
        // reserved state as soon as the screen opens.
        setSubscribeType();


    }

    /**
     * Entry point for other screens. It stores title, search text and id under the keys onCreate
     * reads, then starts this activity from the given context.
     */
    public static void startMyActivity(Context context, String searchText, String title, String id) {
        Intent intent = new Intent(context, TrailerPlayerActivity.class);
        intent.putExtra(StringResources.decode(new byte[]{}, new byte[]{}), title);
        intent.putExtra(StringResources.decode(new byte[]{}, new byte[]{}), searchText);
        intent.putExtra(StringResources.decode(new byte[]{}, new byte[]{}), id);
        context.startActivity(intent);
    }

    private void loadData() {
        // Requests the detail for mId. On success the parsed response becomes movieHomeBean, the
        // logout field is saved when data exists, the views are filled, and URL resolution starts.
        // initData and getPlayerUrl both expect a parsed response with non-null data.
        ApiRequests.postLoginInfo(mId, StringResources.decode(new byte[]{}, new byte[]{}), new ResultCallback() {
            @Override
            public void onSuccess(int code, String response) {
                MovieDetailResponse movieDetailResponse = JsonParser.parse(response, MovieDetailResponse.class);
                movieHomeBean = movieDetailResponse;
                if (null != movieDetailResponse && null != movieDetailResponse.data) {
                    UserSession.saveLogout(movieDetailResponse.data.logout);
                }
                initData(movieDetailResponse);
                getPlayerUrl(movieDetailResponse.data.source_link);
            }

            // On failure nothing is shown and nothing is retried; the screen keeps only the title
            // from the intent.
            @Override
            public void onFailed(int code, String msg) {
            }
        });
    }

    /**
     * Resolves and starts playback for a source page. An empty link, or one containing the decoded
     * marker, shows the cover image and never touches the player. Any other link is fetched off
     * the main thread, matched against vreg, and the result is passed to initPlayer on the main
     * thread. The retry button calls this method again with the same link.
     */
    private void getPlayerUrl(String source_link) {
        // Retry is hidden at the start of every attempt and shown again only by the catch block
        // below or by onPlayerError.
        btn_retry.setVisibility(View.GONE);
        if (TextUtils.isEmpty(source_link) || source_link.contains(StringResources.decode(new byte[]{}, new byte[]{}))) {
            control_progress_bar.setVisibility(View.GONE);
            ly_bg_image.setVisibility(View.VISIBLE);
            // The cover comes from the detail response, so movieHomeBean must already be set.
            ImageLoader.load(this, iv_bg_image, movieHomeBean.data.cover, 0);
        } else {
            ly_bg_image.setVisibility(View.GONE);
            AsyncExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Jsoup blocks until the page arrives, which is why this runs in
                        // AsyncExecutor. getWebHtml returns an empty string on any failure, so
                        // extraction then finds nothing.
                        final String webDetailInfo = getWebHtml(StringResources.decode(new byte[]{}, new byte[]{}), source_link, null);
                        // Reads the config override on every attempt. When the HLS field is null
                        // or empty, the current pattern stays.
                        BusinessModeBean.DataBean.Tab9Bean proxy1 = AppConfig.getInstance().getTab9();
                        if (proxy1 != null) {
                            String HLS = proxy1.HLS;
                            if (!TextUtils.isEmpty(HLS)) {
                                vreg = HLS;
                            }
                        }
                        // Keeps only the last match. An empty page or pattern gives an empty
                        // string.
                        final String regex1 = extractByRegex(vreg, webDetailInfo);
                        final String url = regex1.replaceAll("", "&");
                        int index = regex1.lastIndexOf("\\");
                        // A result with no backslash goes to the player unchanged; otherwise the
                        // transformed url string is used.
                        if (index == -1) {
                            // Player and view calls must run on the main thread, so both branches
                            // post back through AsyncExecutor.runOnMain.
                            AsyncExecutor.runOnMain(new Runnable() {
                                @Override
                                public void run() {
                                    initPlayer(regex1);
                                }
                            });
                        } else {
                            regex1.substring(0, index);
                            AsyncExecutor.runOnMain(new Runnable() {
                                @Override
                                public void run() {
                                    initPlayer(url);
                                }
                            });
                        }
                    } catch (Exception e) {
                        // Any exception in the fetch or extraction ends here. For example, a
                        // config pattern with no capture group makes group(1) throw. The spinner
                        // is hidden and retry is offered instead.
                        AsyncExecutor.runOnMain(new Runnable() {
                            @Override
                            public void run() {
                                control_progress_bar.setVisibility(View.GONE);
                                btn_retry.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }
            });
        }
    }

    private Disposable getProgressReactor() {
        // Observable.interval emits on RxJava's computation scheduler. observeOn moves each tick
        // to the main thread because triggerProgressUpdate changes views. The caller stores the
        // returned Disposable.
        return Observable.interval(PROGRESS_LOOP_INTERVAL, TimeUnit.MILLISECONDS).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).filter(new Predicate<Long>() {
            @Override
            public boolean test(Long aLong) throws Exception {
                // A tick passes only while a stored reactor exists and is not disposed.
                return isProgressLoopRunning();
            }
        }).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                triggerProgressUpdate();
            }
        });
    }

    /**
     * Returns group 1 of the last match of vreg in text, or an empty string when the pattern is
     * null or empty or nothing matches. The pattern is compiled on each call. Example: if the text
     * holds two matching entries whose groups are A and B, the loop overwrites A with B and
     * returns B.
     */
    private String extractByRegex(String vreg, String text) {
        String result = "";
        if (!(vreg == null || vreg.isEmpty())) {
            Pattern pattern = Pattern.compile(vreg);
            Matcher matcher = pattern.matcher(text);
            while (matcher.find()) {
                MatchResult mr = matcher.toMatchResult();
                String url = mr.group(1);
                result = url;
                System.out.println();
            }
        }
        return result;
    }

    /**
     * Fetches a page and returns its HTML. When method equals the decoded value, it POSTs with the
     * given headers and a 10-second timeout. Otherwise it GETs with one fixed header, a fixed user
     * agent and a 600000 ms (ten-minute) timeout. maxBodySize(0) lifts Jsoup's body size limit so
     * long pages are not cut off before the URL entry.
     */
    private String getWebHtml(String method, String url, HashMap<String, String> params) {
        try {
            return (method.equals(StringResources.decode(new byte[]{}, new byte[]{}))
                    ? org.jsoup.Jsoup.connect(url)
                    .headers(params)
                    .maxBodySize(0)
                    .timeout(10000)
                    .post()
                    : org.jsoup.Jsoup.connect(url)
                    .header(StringResources.decode(new byte[]{}, new byte[]{}), StringResources.decode(new byte[]{}, new byte[]{}))
                    .userAgent(StringResources.decode(new byte[]{}, new byte[]{}))
                    .maxBodySize(0)
                    .timeout(600000)
                    .get()).html();
        } catch (Exception ex) {
            // Any network or parse failure becomes an empty string, which extractByRegex turns
            // into an empty result.
            return "";
        }
    }

    /**
     * Fills the detail views and splits the server modules. Description, tags and date are shown
     * only when non-empty, and tags and date get a label from the string table. Modules with null
     * data are skipped. Modules whose key matches go into the horizontal list. Every other module
     * becomes a title row (type 3) followed by a content row (type 0) for PlayDetailFragment.
     * Example: one matching module and two others give the adapter the first module's items and
     * the fragment four HomeItems.
     */
    private void initData(MovieDetailResponse movieHomeBean) {
        tv_subscribe.setVisibility(View.VISIBLE);
        MovieDetailResponse.MovieDetailBean1 dataBean = movieHomeBean.data;
        String description = dataBean.description;
        String pub_date = dataBean.pub_date;
        String tags = dataBean.tags;
        if (!TextUtils.isEmpty(description)) {
            tv_description.setText(description);
            tv_description.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(tags)) {
            tv_gennes.setText(StringResources.getTable().get(669) + ": " + tags);
            tv_gennes.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(pub_date)) {
            tv_date.setText(StringResources.getTable().get(576) + ": " + pub_date);
            tv_date.setVisibility(View.VISIBLE);
        }
        List<ModuleBean> list = movieHomeBean.data_2;
        ArrayList<HomeItem> arrayList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (ModuleBean moduleBean : list) {
                if (moduleBean.getData() == null) {
                    continue;
                }
                if (TextUtils.equals(moduleBean.getModule_key(), StringResources.decode(new byte[]{}, new byte[]{}))) {
                    //通过recycleview
                    listMovieTabBean.addAll(moduleBean.getData());
                } else {//ModuleListFragment
                    HomeItem moduleItemTitle = new HomeItem();
                    moduleItemTitle.type = 3;
                    moduleItemTitle.mlist_id = moduleBean.getPlaylist_key();
                    moduleItemTitle.videoType = moduleBean.getInfo_type();
                    moduleItemTitle.data_type = moduleBean.getData_type();
                    moduleItemTitle.secdisplayname = moduleBean.getName();
                    moduleItemTitle.secname = moduleBean.getSecname();
                    // moreTitle is set only when seeall is exactly "1"; any other value leaves it
                    // unset, so that row gets no see-all text.
                    if (TextUtils.equals("1", moduleBean.getSeeall())) {
                        moduleItemTitle.moreTitle = moduleBean.getSeeall_value();
                    }
                    arrayList.add(moduleItemTitle);
                    HomeItem moduleItem = new HomeItem();
                    moduleItem.type = 0;
                    moduleItem.mlist_id = moduleBean.getPlaylist_key();
                    moduleItem.secdisplayname = moduleBean.getName();
                    moduleItem.secname = moduleBean.getSecname();
                    moduleItem.videoType = moduleBean.getInfo_type();
                    //更多
                    if (TextUtils.equals("1", moduleBean.getSeeall())) {
                        moduleItem.moreTitle = moduleBean.getSeeall_value();
                    }
                    moduleItem.display_type = moduleBean.getDisplay_type();
                    moduleItem.data_type = moduleBean.getData_type();
                    moduleItem.featureData = moduleBean.getData();
                    moduleItem.moreflag = moduleBean.getModule_key();
                    arrayList.add(moduleItem);
                }
            }
        }

        // The adapter gets the whole accumulated list and redraws all rows.
        if (null != mTrailerAdapter) {
            mTrailerAdapter.setDatas(listMovieTabBean);
            mTrailerAdapter.notifyDataSetChanged();
        }
        // An empty list hides the cast heading and, below, the list itself. The list starts as an
        // empty ArrayList and is never reassigned, so the null check always passes.
        if (listMovieTabBean != null && listMovieTabBean.size() < 1) {
            tv_cast_title.setVisibility(View.GONE);
        } else {
            tv_cast_title.setVisibility(View.VISIBLE);
        }
        if (listMovieTabBean.size() < 1) {
            rl_rec.setVisibility(View.GONE);
        }
        // The fragment is built from the module rows and placed in the container with this id.
        setFragment(PlayDetailFragment.newInstance(arrayList), R.id.dDJy);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.djhG:
            case R.id.dKgu:
                goShare();
                break;
            // Taps on the player area: when ClickUtil.isFastClick(500L) returns true, the tap
            // toggles play and pause; otherwise it shows or hides the control overlay.
            case R.id.diJa:
                if (ClickUtil.isFastClick(500L)) {
                    // isPlaying is false while buffering, so a tap then calls onVideoPlayStart
                    // rather than pausing.
                    if (isPlaying()) {
                        onVideoPlayPause();
                    } else {
                        onVideoPlayStart();
                    }
                } else {
                    showControl();
                }
                break;
            case R.id.deNI:
                onBackPressed();
                break;
            // Reports type 6 and asks for sensor landscape. The view changes themselves happen in
            // onConfigurationChanged.
            case R.id.dbOJ:
                sendPoint(6);//横屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                break;
            case R.id.dffR:
                onBackPressed();
                break;
            case R.id.dLLY:
                if (null != player) {
                    if (isPlaying()) {
                        onVideoPlayPause();
                    } else {
                        onVideoPlayStart();
                    }
                }

                break;
            // Runs the same resolution again with the stored link. Retry is only made visible
            // after getPlayerUrl has run, by which time movieHomeBean is set.
            case R.id.dEzW:
                getPlayerUrl(movieHomeBean.data.source_link);
                break;
            default:
                break;
        }
    }

    /**
     * Reports type 5, then shares a link together with the id, the title and type 3 through
     * ShareHelper.
     */
    private void goShare() {
        sendPoint(5);
        String link = StringResources.decode(new byte[]{}, new byte[]{});
        ShareHelper.shareLink(this, link, mId, mtitle, 3);
    }

    /**
     * Playback follows visibility: onStop pauses and onResume resumes. On first launch onResume
     * runs before any source is prepared; it only sets playWhenReady, which the player keeps until
     * prepare.
     */
    @Override
    protected void onStop() {
        super.onStop();
        onVideoPlayPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        onVideoPlayStart();
    }

    /**
     * In landscape, back first returns to portrait; only a press in portrait leaves the activity.
     */
    @Override
    public void onBackPressed() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Saves the watch position as history on a background thread, with videofrom 3. Progress and
     * max come from the seek bar, so both are in milliseconds of the player's content position and
     * duration. Nothing is saved when the detail never loaded.
     */
    private void setHistory() {
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (null != movieHomeBean && null != movieHomeBean.data) {
                    PlayProgressBean historyBean = new PlayProgressBean();
                    historyBean.movieId = mId;
                    historyBean.postUrl = movieHomeBean.data.cover;
                    historyBean.title = movieHomeBean.data.title;
                    historyBean.rate = movieHomeBean.data.rate;
                    historyBean.quality = movieHomeBean.data.quality;
                    historyBean.videofrom = 3;
                    if (null != progressSeekBar) {
                        historyBean.playProgress = progressSeekBar.getProgress();
                        historyBean.totalPlayProgress = progressSeekBar.getMax();
                    }
                    MovieDataManager.getInstance().savePlayProgress(historyBean, true, false);
                }

            }
        });

    }

    /**
     * History is queued before the loop stops and the player is released, while the seek bar still
     * holds the last position.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        setHistory();
        stopProgressLoop();
        releasePlayer();
    }

    /**
     * Opens a popup of one module under the player area. A null bean does nothing. It requests
     * page 1 of the module's list id. A successful, non-empty reply becomes a single type-0
     * HomeItem that copies the bean's fields and is given to the popup. A failure gives the popup
     * an empty list. A successful but empty or unparseable reply never calls setMovies.
     */
    public void onTitleClick(HomeItem bean) {
        if (bean == null) {
            return;
        }
        moviesDetailPopTitle = new MovieListPopup(this, bean.secdisplayname);
        moviesDetailPopTitle.showAsDropDown(rl_playerview_container);
        final List<HomeItem> arrayList = new ArrayList<>();
        ApiRequests.postMessageSend(bean.mlist_id, 1, new ResultCallback() {
            @Override
            public void onSuccess(int code, String response) {
                ListPageResponse parse = JsonParser.parse(response, ListPageResponse.class);
                if (parse != null && parse.getData() != null) {
                    List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> list = parse.getData().getMovies_info();
                    if (list != null && list.size() > 0) {
                        HomeItem moduleItem = new HomeItem();
                        moduleItem.type = 0;
                        moduleItem.mlist_id = bean.mlist_id;
                        moduleItem.secdisplayname = bean.secdisplayname;
                        moduleItem.secname = bean.secname;
                        moduleItem.videoType = bean.videoType;
                        moduleItem.moreTitle = bean.moreTitle;
                        moduleItem.display_type = bean.display_type;
                        moduleItem.data_type = bean.data_type;
                        moduleItem.featureData = list;
                        arrayList.add(moduleItem);
                        moviesDetailPopTitle.setMovies(arrayList);
                    }
                }

            }

            @Override
            public void onFailed(int code, String message) {
                moviesDetailPopTitle.setMovies(arrayList);
            }
        });
    }

    /**
     * Sets the reserve button from storage. The key is mId, a decoded separator and "3", the same
     * form saveTrailer builds from videofrom 3. If either changes alone, the button will show the
     * wrong state.
     */
    private void setSubscribeType() {
        boolean isSubscribe = MovieDataManager.getInstance().existsHistory(mId + StringResources.decode(new byte[]{}, new byte[]{}) + "3");
        tv_subscribe.setSelected(isSubscribe);
        if (isSubscribe) {
            tv_subscribe.setText(StringResources.getTable().get(782));
            tv_subscribe.setTextColor(getResources().getColor(R.color.agF));
            iv_sub.setMyImageDrawable(309);
            ly_reserve.setBackground(ResourceUtil.getDrawable(R.drawable.l15reload_keyboard));
        } else {
            tv_subscribe.setText(StringResources.getTable().get(789));
            tv_subscribe.setTextColor(getResources().getColor(R.color.adt));
            iv_sub.setMyImageDrawable(324);
            ly_reserve.setBackground(ResourceUtil.getDrawable(R.drawable.c17rosary_idiom));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Only user drags update the label, because triggerProgressUpdate sets the label itself.
     * Progress is in milliseconds. Example: 95000 passes 95 seconds to formatDurationLong.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            String formatTime = DateTimeUtils.formatDurationLong(progress / 1000);
            progressCurrentTime.setText(formatTime);
        }
    }

    /**
     * Seeks once, when the finger lifts, not on every move. Progress can be passed to seekTo
     * unchanged because the bar's max is the duration in milliseconds.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (null != player) {
            player.seekTo(seekBar.getProgress());
        }
    }

    /**
     * Stops playback without releasing anything, shows the play icon and removes the repeating
     * runnable from the handler.
     */
    public void onVideoPlayPause() {
        if (null != player) {
            player.setPlayWhenReady(false);
            startOrStop.setMyImageDrawable(249);
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * Resumes playback, shows the pause icon and starts the self-reposting runnable. Calling this
     * twice queues two chains, but a single removeCallbacks in onVideoPlayPause clears both.
     */
    public void onVideoPlayStart() {
        if (null != player) {
            player.setPlayWhenReady(true);
            startOrStop.setMyImageDrawable(248);
            handler.post(runnable);

        }

    }

    /**
     * Swaps the chrome for the new orientation. Landscape hides the portrait-only button, back and
     * share, and shows the alternate back, title and share. It also makes the player container
     * fill the parent, moves the progress bar to the bottom params and hides the system UI.
     * Portrait restores the params saved in initView. Any exception here is swallowed, so the
     * layout may be left half switched.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                ly_screen_da.setVisibility(View.GONE);
                iv_back.setVisibility(View.GONE);
                iv_back2.setVisibility(View.VISIBLE);
                tv_title2.setVisibility(View.VISIBLE);
                ib_share.setVisibility(View.GONE);
                ib_share2.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                rl_playerview_container.setLayoutParams(rlParams);
                view_progress_bar.setLayoutParams(rlParamsLand_view_progress_bar);
                goneSystemUi();
            } else {
                ly_screen_da.setVisibility(View.VISIBLE);
                iv_back.setVisibility(View.VISIBLE);
                iv_back2.setVisibility(View.GONE);
                tv_title2.setVisibility(View.GONE);
                ib_share.setVisibility(View.VISIBLE);
                ib_share2.setVisibility(View.GONE);
                rl_playerview_container.setLayoutParams(rl_playerview_container_layoutParams);
                view_progress_bar.setLayoutParams(rlParamsPor_view_progress_bar);
            }
        } catch (Exception ex) {

        }

    }

    /*                   视频播放                       */
    private void initExoPlayer() {
        // Builds the player with adaptive track selection and decoder fallback, so a failing
        // hardware decoder can fall back to another one. playWhenReady is set now, so playback
        // begins as soon as initPlayer prepares a source.
        AdaptiveTrackSelection.Factory adaptiveTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(this, adaptiveTrackSelectionFactory);

        DefaultRenderersFactory factory = new DefaultRenderersFactory(this.getApplicationContext())
                .setEnableDecoderFallback(true);

        player = new ExoPlayer.Builder(this, factory)
                .setTrackSelector(trackSelector)
                .build();
        player_view.setPlayer(player);
        player.addListener(this);
        player.setPlayWhenReady(true);
        player.seekToDefaultPosition();

    }

    /**
     * The listener is removed before stop so no state callbacks reach views during teardown.
     * Setting the field to null makes every later player call a no-op.
     */
    private void releasePlayer() {
        if (player != null) {
            player.removeListener(this);
            player.stop();
            player.release();
            player = null;
        }
    }


    /**
     * Disposes any previous loop first, so only one interval runs even though each STATE_READY,
     * including after buffering, calls this.
     */
    protected void startProgressLoop() {
        if (progressUpdateReactor != null) {
            progressUpdateReactor.dispose();
        }
        progressUpdateReactor = getProgressReactor();
    }

    /**
     * Clearing the field also makes isProgressLoopRunning false, so any tick still queued is
     * filtered out.
     */
    protected void stopProgressLoop() {
        if (progressUpdateReactor != null) {
            progressUpdateReactor.dispose();
        }
        progressUpdateReactor = null;
    }

    /**
     * Copies the player state to the seek bar on each tick. Position and duration are in
     * milliseconds and the buffered value is a percentage. Example: duration 120000 with 25%
     * buffered gives max 120000 and secondary progress 30000; position 45000 sets progress 45000
     * and passes 45 to the time label. The int casts hold durations up to about 24 days.
     */
    private void triggerProgressUpdate() {
        if (player != null) {
            long duration = 0, position = 0;
            int percentBuffered = player.getBufferedPercentage();
            position = player.getContentPosition();
            duration = player.getDuration();
            String time = DateTimeUtils.formatDurationLong(position / 1000);
            progressCurrentTime.setText(time);
            progressSeekBar.setMax((int) duration);
            progressSeekBar.setSecondaryProgress((int) (progressSeekBar.getMax() * (percentBuffered / 100f)));
            progressSeekBar.setProgress((int) position);
        }
    }

    public boolean isProgressLoopRunning() {
        return progressUpdateReactor != null && !progressUpdateReactor.isDisposed();
    }

    /**
     * True only in STATE_READY with playWhenReady set. Buffering, idle and ended all count as not
     * playing.
     */
    public boolean isPlaying() {
        if (player != null && player.getPlaybackState() == Player.STATE_READY && player.getPlayWhenReady()) {
            return true;
        }
        return false;
    }

    /**
     * Buffering shows the spinner. Ready hides spinner and retry, shows the total duration, and
     * (re)starts the progress loop. Ended stops the loop. Idle changes nothing on screen.
     */
    @Override
    public void onPlaybackStateChanged(int playbackState) {
        switch (playbackState) {
            case Player.STATE_IDLE:
                System.out.println();
                break;
            case Player.STATE_BUFFERING:
                control_progress_bar.setVisibility(View.VISIBLE);
                System.out.println();
                break;
            case Player.STATE_READY:
                btn_retry.setVisibility(View.GONE);
                control_progress_bar.setVisibility(View.GONE);
                long duration = 0, position = 0;
                if (player != null) {
                    duration = player.getDuration();
                    position = player.getContentPosition();
                    String time = DateTimeUtils.formatDurationLong(duration / 1000);
                    end_time.setText(time);
                }
                startProgressLoop();
                break;
            case Player.STATE_ENDED:
                stopProgressLoop();
                break;
        }
    }

    /**
     * Any playback error hides the spinner and offers retry, which resolves the URL again from the
     * source page.
     */
    @Override
    public void onPlayerError(PlaybackException error) {
        control_progress_bar.setVisibility(View.GONE);
        btn_retry.setVisibility(View.VISIBLE);
        System.out.println();
    }

    /**
     * Builds an ExoPlayer source for url. The content type comes from the suffix when given (for
     * example "m3u8" is checked as ".m3u8", giving HLS), otherwise from the URI. HTTP reads get
     * 8-second connect and read timeouts and follow redirects between http and https.
     * DefaultDataSource wraps the HTTP factory so non-network URIs also load, and the bandwidth
     * meter gets transfer events. DASH, SmoothStreaming and HLS get their own factories and
     * everything else plays as a progressive file. A type outside these four throws with its
     * number.
     */
    public MediaSource buildMediaSource(String url, String suffix) {
        Uri uri = Uri.parse(url);
        int type;
        if (TextUtils.isEmpty(suffix)) {
            type = Util.inferContentType(uri);
        } else {
            type = Util.inferContentType("." + suffix);
        }
        DefaultBandwidthMeter.Builder builder = new DefaultBandwidthMeter.Builder(this);
        DefaultHttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory();
        httpDataSourceFactory.setConnectTimeoutMs(8000);
        httpDataSourceFactory.setReadTimeoutMs(8000);
        httpDataSourceFactory.setAllowCrossProtocolRedirects(true);
        DefaultDataSource.Factory dataSourceFactory = new DefaultDataSource.Factory(this, httpDataSourceFactory);
        DefaultBandwidthMeter bandwidthMeter = builder.build();
        dataSourceFactory.setTransferListener(bandwidthMeter.getTransferListener());
        ProgressiveMediaSource.Factory mediaFactory;
        switch (type) {
            case C.TYPE_DASH:
                DefaultDashChunkSource.Factory defaultFac = new DefaultDashChunkSource.Factory(dataSourceFactory);
                DashMediaSource.Factory facory = new DashMediaSource.Factory(defaultFac, httpDataSourceFactory);
                return new WeakReference<MediaSource> (facory.createMediaSource(MediaItem.fromUri(uri))).get();
            case C.TYPE_SS:
                SsMediaSource.Factory ssFacory = new SsMediaSource.Factory(new DefaultSsChunkSource.Factory(dataSourceFactory),
                        httpDataSourceFactory);
                return new WeakReference<MediaSource> (ssFacory.createMediaSource(MediaItem.fromUri(uri))).get();
            case C.TYPE_HLS:
                HlsMediaSource.Factory hlsFactory = new HlsMediaSource.Factory(dataSourceFactory);
                return new WeakReference<MediaSource> (hlsFactory.createMediaSource(MediaItem.fromUri(uri))).get();
            case C.TYPE_OTHER:
                mediaFactory = new ProgressiveMediaSource.Factory(dataSourceFactory);
                return new WeakReference<MediaSource> (mediaFactory.createMediaSource(MediaItem.fromUri(uri))).get();
            default:
                throw new IllegalStateException("" + type);
        }

    }

    /**
     * 500 * 1024 * 1024 = 524288000 bytes, which fits in int before widening to long.
     */
    public long cacheBytesLength = 500 * 1024 * 1024;

    /**
     * Always infers the type from the URL itself. Because playWhenReady was set in initExoPlayer,
     * preparing is enough to start playback.
     */
    private void initPlayer(String initUrl) {
        MediaSource mediaSource = buildMediaSource(initUrl, null);
        if (null != player) {
            player.prepare(mediaSource);
        }
    }

    /**
     * Reports one numbered action with the id and title. This class sends 1 (reserve), 2 (cancel),
     * 4 (bus event), 5 (share) and 6 (full screen).
     */
    private void sendPoint(int type) {
        EventReporter.reportShareResult(type, mId, mtitle, "", "");
    }

    /**
     * Built while the activity is constructed on the main thread, so posted runnables run on the
     * main looper.
     */
    private Handler handler = new Handler();
    /**
     * Reposts itself every 300 ms until onVideoPlayPause removes it.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(this, 300);
        }
    };

    /**
     * Toggles the reservation for this trailer. Without loaded detail it does nothing. With
     * notifications off it shows the settings prompt but still goes on. After toggling it asks
     * storage whether the entry now exists and sets the UI from that answer. A reserved state also
     * sets a preference flag, posts an RxBus event and reports type 1; otherwise type 2 is
     * reported. An exception anywhere leaves the UI as it was.
     */
    private void saveTrailer() {
        if (movieHomeBean == null) {
            return;
        }
        if (!NotificationUtils.areNotificationsEnabled(this)) {
            showNoticeDialog();
        }
        try {
            FavoriteBean itemBean = new FavoriteBean();
            itemBean.videofrom = 3;
            // Uses the same key form as setSubscribeType so both read the same stored entry.
            itemBean.movieId = mId + StringResources.decode(new byte[]{}, new byte[]{}) + itemBean.videofrom;
            itemBean.postUrl = movieHomeBean.data.cover;
            itemBean.title = movieHomeBean.data.title;
            MovieDataManager.getInstance().toggleHistoryItem(itemBean, true, false);
            if (MovieDataManager.getInstance().existsHistory(itemBean.movieId)) {
                tv_subscribe.setText(StringResources.getTable().get(782));
                tv_subscribe.setTextColor(getResources().getColor(R.color.agF));
                iv_sub.setMyImageDrawable(309);
                SharedPrefs.putBoolean(this, StringConstants.KEY_TRAILER_RESERVED, true);
                ly_reserve.setBackground(ResourceUtil.getDrawable(R.drawable.l15reload_keyboard));
                RxBus.getDefault().post(StringConstants.EVENT_TRAILER_RESERVED);

                sendPoint(1);//预约
            } else {
                tv_subscribe.setText(StringResources.getTable().get(789));
                tv_subscribe.setTextColor(getResources().getColor(R.color.adt));
                iv_sub.setMyImageDrawable(324);
                ly_reserve.setBackground(ResourceUtil.getDrawable(R.drawable.c17rosary_idiom));
                sendPoint(2);//取消
            }
        } catch (Exception ex) {

        }
    }

    //显示通知弹窗
    private void showNoticeDialog() {
        // Three table strings supply the dialog's text. Confirm opens the app's notification
        // settings through the application context, and cancel just closes the dialog.
        NoticeDialog mNoticeDialog = new NoticeDialog(this, StringResources.getTable().get(705), StringResources.getTable().get(713), StringResources.getTable().get(701));
        mNoticeDialog.show();
        mNoticeDialog.setListener(new NoticeDialog.NoticeDialogListener() {
            @Override
            public void onConfirm() {
                NotificationUtils.openAppNotificationSettings(ResourceUtil.getContext());
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Hides system bars for landscape. API levels 12 to 18 go through the first branch. From
     * KitKat on it hides navigation and status bars in sticky immersive mode and also sets the
     * window full-screen flag. On API 11 and below nothing changes.
     */
    public void goneSystemUi() {
        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB
                && android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 全屏模式下：隐藏状态栏和虚拟按键
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Hides the control overlay after 5 seconds if it is still visible. Each call makes its own
     * Handler and schedule.
     */
    private void controllerTimer() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (rl_control != null) {
                    if (rl_control.getVisibility() == View.VISIBLE) {
                        rl_control.setVisibility(View.GONE);
                    }
                }
            }
        }, 5000);
    }

    /**
     * Toggles the control overlay. The 5-second auto-hide is scheduled only in landscape, so in
     * portrait the overlay stays until tapped again.
     */
    private void showControl() {
        if (rl_control.getVisibility() == View.VISIBLE) {
            rl_control.setVisibility(View.GONE);
        } else {
            rl_control.setVisibility(View.VISIBLE);
            if (getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_LANDSCAPE) {
                controllerTimer();
            }
        }
    }

    /**
     * This and the overrides below only call the interface defaults and add no behaviour;
     * onPlaybackStateChanged and onPlayerError are the only player callbacks that act.
     */
    @Override
    public void onCues(List<Cue> cues) {
        Player.Listener.super.onCues(cues);
    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {
        Player.Listener.super.onIsLoadingChanged(isLoading);
    }

    @Override
    public void onAudioSessionIdChanged(int sessionId) {
        Player.Listener.super.onAudioSessionIdChanged(sessionId);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        Player.Listener.super.onTimelineChanged(timeline, reason);
    }

    @Override
    public void onMediaItemTransition(@Nullable MediaItem mediaItem, int reason) {
        Player.Listener.super.onMediaItemTransition(mediaItem, reason);
    }

    @Override
    public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
        Player.Listener.super.onTrackSelectionParametersChanged(parameters);
    }

    @Override
    public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        Player.Listener.super.onMediaMetadataChanged(mediaMetadata);
    }

    @Override
    public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
        Player.Listener.super.onPlaylistMetadataChanged(mediaMetadata);
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        Player.Listener.super.onIsPlayingChanged(isPlaying);
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        Player.Listener.super.onRepeatModeChanged(repeatMode);
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        Player.Listener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
        Player.Listener.super.onSkipSilenceEnabledChanged(skipSilenceEnabled);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        Player.Listener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
    }

    @Override
    @Deprecated
    public void onLoadingChanged(boolean isLoading) {
        Player.Listener.super.onLoadingChanged(isLoading);
    }

    @Override
    @Deprecated
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        Player.Listener.super.onPlayerStateChanged(playWhenReady, playbackState);
    }

    @Override
    public void onMetadata(Metadata metadata) {
        Player.Listener.super.onMetadata(metadata);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Player.Listener.super.onPlaybackParametersChanged(playbackParameters);
    }

    @Override
    public void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        Player.Listener.super.onDeviceInfoChanged(deviceInfo);
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        Player.Listener.super.onPlayWhenReadyChanged(playWhenReady, reason);
    }

    @Override
    public void onPlayerErrorChanged(@Nullable PlaybackException error) {
        Player.Listener.super.onPlayerErrorChanged(error);
    }

    @Override
    @Deprecated
    public void onPositionDiscontinuity(int reason) {
        Player.Listener.super.onPositionDiscontinuity(reason);
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        Player.Listener.super.onPositionDiscontinuity(oldPosition, newPosition, reason);
    }

    @Override
    public void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        Player.Listener.super.onAudioAttributesChanged(audioAttributes);
    }

    @Override
    public void onVolumeChanged(float volume) {
        Player.Listener.super.onVolumeChanged(volume);
    }

    @Override
    public void onDeviceVolumeChanged(int volume, boolean muted) {
        Player.Listener.super.onDeviceVolumeChanged(volume, muted);
    }

    @Override
    public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {
        Player.Listener.super.onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs);
    }

    @Override
    public void onAvailableCommandsChanged(Player.Commands availableCommands) {
        Player.Listener.super.onAvailableCommandsChanged(availableCommands);
    }

    @Override
    public void onRenderedFirstFrame() {
        Player.Listener.super.onRenderedFirstFrame();
    }

    @Override
    public void onEvents(Player player, Player.Events events) {
        Player.Listener.super.onEvents(player, events);
    }

    @Override
    public void onSeekBackIncrementChanged(long seekBackIncrementMs) {
        Player.Listener.super.onSeekBackIncrementChanged(seekBackIncrementMs);
    }

    @Override
    public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {
        Player.Listener.super.onSeekForwardIncrementChanged(seekForwardIncrementMs);
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        Player.Listener.super.onVideoSizeChanged(videoSize);
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        Player.Listener.super.onSurfaceSizeChanged(width, height);
    }

    @Override
    protected String pageName() {
        // No page name is given for this screen.
        return null;
    }
}
