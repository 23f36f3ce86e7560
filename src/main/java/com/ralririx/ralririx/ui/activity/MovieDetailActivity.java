/*
 * Shows one movie's detail page and plays its video in an embedded ExoPlayer. onCreate reads the
 * title, search text and id from the intent, binds the views, builds the player and requests the
 * detail data. The detail response fills the text fields, the horizontal trailer list and a
 * fragment of module rows; its source link is then fetched as HTML on a background thread, the
 * stream URL is pulled out with a regex, and the result is handed back to the main thread to build
 * a media source. Player state callbacks start and stop a 500 ms Rx loop that moves the time label
 * and seek bar, and orientation changes switch between the portrait layout and a full-screen
 * landscape layout. The subscribe button toggles a favorite record through MovieDataManager, and
 * on destroy the seek bar position is saved as play progress before the player is released.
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
import com.ralririx.ralririx.base.BaseActivity;
import com.ralririx.ralririx.core.manager.config.AppConfig;
import com.ralririx.ralririx.api.ApiCallback;
import com.ralririx.ralririx.network.ApiRequests;
import com.ralririx.ralririx.core.user.UserManager;
import com.ralririx.ralririx.core.json.JsonParser;
import com.ralririx.ralririx.core.utils.ThreadUtils;
import com.ralririx.ralririx.data.DataSource2;
import com.ralririx.ralririx.data.bean.BusinessModeBean;
import com.ralririx.ralririx.data.bean.FavoriteBean;
import com.ralririx.ralririx.data.bean.ListPageResponse;
import com.ralririx.ralririx.data.bean.ModuleBean;
import com.ralririx.ralririx.data.bean.MovieDetailResponse;
import com.ralririx.ralririx.data.bean.MovieListResponse;
import com.ralririx.ralririx.data.bean.PlayProgressBean;
import com.ralririx.ralririx.data.bean.HomeItem;
import com.ralririx.ralririx.data.event.ICallback2;
import com.ralririx.ralririx.data.event.MovieClickEvent;
import com.ralririx.ralririx.data.event.OtherEvent;
import com.ralririx.ralririx.data.event.TitleClickEvent;
import com.ralririx.ralririx.dservice.mservice.MovieDataManager;
import com.ralririx.ralririx.ui.adapter.MovieTrailerAdapter;
import com.ralririx.ralririx.ui.dialogs.NoticeDialog;
import com.ralririx.ralririx.ui.fragment.PlayDetailFragment;
import com.ralririx.ralririx.ui.popwindow.MovieListPopup;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.ralririx.ralririx.util.AppContext;
import com.ralririx.ralririx.util.ClickGuard;
import com.ralririx.ralririx.util.EncodedStrings;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.ImageLoader;
import com.ralririx.ralririx.util.NotificationHelper;
import com.ralririx.ralririx.util.PreferenceUtils;
import com.ralririx.ralririx.util.RxBus;
import com.ralririx.ralririx.util.ScreenUtil2;
import com.ralririx.ralririx.util.ShareUtils;
import com.ralririx.ralririx.util.StringDecoder;
import com.ralririx.ralririx.util.DateTimeUtils;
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
import com.google.android.exoplayer2.upstream.DataSource;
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

import retrofit2.Call;
import retrofit2.Response;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * The activity is its own click, player and seek bar listener, so every callback reads and writes
 * the same fields (player, movieHomeBean, the bound views) on the main thread, apart from the work
 * handed to ThreadUtils.runInBackground.
 */
public class MovieDetailActivity extends BaseActivity implements View.OnClickListener, Player.Listener, SeekBar.OnSeekBarChangeListener {

    /**
     * Created in initView and filled in initData; initData checks it for null before use.
     */
    private MovieTrailerAdapter mTrailerAdapter;
    /**
     * Portrait layout params of the progress bar as inflated, captured in initView so the portrait
     * branch of onConfigurationChanged can put them back.
     */
    private RelativeLayout.LayoutParams rlParamsPor_view_progress_bar;
    /**
     * Landscape params built once in initView: full width, the portrait height, aligned to the
     * parent bottom with a 5 px bottom margin.
     */
    private RelativeLayout.LayoutParams rlParamsLand_view_progress_bar;
    /**
     * Each title click creates a new popup here. The network callbacks in onTitleClick read this
     * field when they complete, so they fill whichever popup is current at that moment.
     */
    private MovieListPopup moviesDetailPopTitle;
    /**
     * Set by loadData only when the response body and its data are non-null; until then
     * saveTrailer and setHistory return without doing anything.
     */
    private MovieDetailResponse movieHomeBean;
    /**
     * 500 * 1024 * 1024 = 524,288,000 bytes, which still fits in an int, so the int multiplication
     * does not overflow before it is widened to long.
     */
    public long cacheBytesLength = 500 * 1024 * 1024;

    private int screenHeight;
    /**
     * Default extraction pattern; group 1 captures the video URL. Each .{1,2} accepts one or two
     * arbitrary characters around the quotes and separators, so both plain and backslash-escaped
     * JSON quoting match. getPlayerUrl overwrites this field with the configured HLS pattern when
     * that value is non-empty, so a retry keeps using the replacement.
     */
    private String vreg =
            "480p.{1,2},.{1,2}mimeType.{1,2}:.{1,2}video/mp4.{1,2},.{1,2}\"url.{1,2}\":.{1,2}\"(https://imdb-video.media-imdb.com/.*?mp4.*?)\"";

    private String msearchText;
    /**
     * Movie id from the intent. It keys the favorite and history records, the detail request, the
     * share call and every reported event.
     */
    private String mId;
    private String mtitle;
    /**
     * Trailer movies gathered in initData from the module whose key matches the decoded marker.
     * The list is only ever appended to, never cleared.
     */
    private List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> listMovieTabBean = new ArrayList<>();

    //Player Setting
    private ExoPlayer player;
    /**
     * The container's original layout params, saved before any rotation because landscape installs
     * new MATCH_PARENT params and portrait must restore these.
     */
    private RelativeLayout.LayoutParams rl_playerview_container_layoutParams;

    /**
     * Tapping this container toggles the control bar; a repeat tap caught by ClickGuard toggles
     * play and pause instead (see onClick).
     */
    @BindView(R.id.dJVW)
    RelativeLayout rl_playerview_container;
    @BindView(R.id.dbvy)
    LinearLayout ly_screen_da;
    @BindView(R.id.dkjE)
    IconImageView startOrStop;
    @BindView(R.id.dlqy)
    TextView progressCurrentTime;
    @BindView(R.id.deqF)
    SeekBar progressSeekBar; // the seeker bar for video progress
    @BindView(R.id.dgWE)
    TextView end_time;
    @BindView(R.id.dhLO)
    RelativeLayout rl_control;
    @BindView(R.id.dFuw)
    ImageView iv_back2;
    @BindView(R.id.dgOX)
    LinearLayout ly_bg_image;
    @BindView(R.id.dCcj)
    View view_progress_bar;
    @BindView(R.id.dCuK)
    StyledPlayerView player_view;
    @BindView(R.id.dlYY)
    RecyclerView rl_rec;
    @BindView(R.id.dKoT)
    LinearLayout ly_button;
    @BindView(R.id.dOup)
    LinearLayout ly_reserve;
    @BindView(R.id.dEzU)
    ImageView iv_back;
    @BindView(R.id.dkeu)
    IconImageView ib_share;
    @BindView(R.id.dHwJ)
    IconImageView iv_pip;
    /**
     * Shown when URL extraction throws or the player reports an error; hidden again at the start
     * of getPlayerUrl and when playback reaches STATE_READY.
     */
    @BindView(R.id.dFPE)
    Button btn_retry;
    @BindView(R.id.dBYm)
    TextView tv_cast_title;
    @BindView(R.id.dIYo)
    TextView tv_subscribe;
    @BindView(R.id.dhmp)
    TextView tv_title;
    @BindView(R.id.dqOv)
    TextView tv_title2;
    @BindView(R.id.dCDH)
    TextView tv_description;
    @BindView(R.id.dOzw)
    TextView tv_gennes;
    @BindView(R.id.dbXv)
    TextView tv_date;
    @BindView(R.id.dHsJ)
    ImageView iv_bg_image;
    @BindView(R.id.dLLM)
    IconImageView ib_share2;
    /**
     * Buffering spinner: shown in STATE_BUFFERING and hidden on ready, on error, or when there is
     * no playable link.
     */
    @BindView(R.id.dDgi)
    ProgressBar control_progress_bar;
    @BindView(R.id.dMwM)
    IconImageView iv_sub;

    /**
     * Handler on the main looper that runs the runnable below.
     */
    private Handler handler = new Handler();
    /**
     * While playback is running this task re-posts itself every 300 ms. onVideoPlayStart posts it
     * and onVideoPlayPause removes it.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(this, 300);
        }
    };


    /**
     * Milliseconds between two progress refreshes.
     */
    protected static final int PROGRESS_LOOP_INTERVAL = 500;
    /**
     * Subscription of the progress loop. A non-null value that is not disposed means the loop is
     * running; see isProgressLoopRunning.
     */
    protected Disposable progressUpdateReactor;

    /**
     * Hides the control bar 5000 ms after being called if it is still visible. Each call schedules
     * its own delayed task, and none of them is cancelled.
     */
    private void controllerTimer() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delayed task can run after the view has been replaced, so it is checked for
                // null.
                if (rl_control != null) {
                    if (rl_control.getVisibility() == View.VISIBLE)
                        rl_control.setVisibility(View.GONE);
                }
            }
        }, 5000);
    }


    /**
     * Turns the detail's source link into a playable stream. If the link is empty or contains the
     * decoded marker, the cover image is shown in place of the player. Otherwise the page is
     * downloaded and scanned off the main thread, and the URL found is passed to initPlayer on the
     * main thread.
     */
    private void getPlayerUrl(final String url) {
        btn_retry.setVisibility(View.GONE);
        // This branch loads the cover from movieHomeBean, so both callers (loadData and the retry
        // button) must have stored the detail first.
        if (TextUtils.isEmpty(url) || url.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            control_progress_bar.setVisibility(View.GONE);
            ly_bg_image.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(this, iv_bg_image, movieHomeBean.data.cover, 0);
            return;
        }
        // The cover is hidden here because a later retry may reach this path after an earlier call
        // had shown it.
        ly_bg_image.setVisibility(View.GONE);

        // The network request and the regex run on a worker thread; every view change and the
        // player call are posted back with runOnMainThread.
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    // getWebHtml returns an empty page instead of throwing on failure. The retry
                    // button in the catch below therefore appears only for exceptions raised later
                    // in this block, for example a configured pattern that fails to compile or has
                    // no group 1. Playback failures surface through onPlayerError.
                    String html = getWebHtml(StringDecoder.decode(new byte[]{}, new byte[]{}), url, null);
                    // A non-empty HLS value from the Tab9 config replaces the default pattern
                    // before extraction.
                    BusinessModeBean.DataBean.Tab9Bean tab9bean = AppConfig.getInstance().getTab9Config();
                    if (tab9bean != null) {
                        String hls = tab9bean.HLS;
                        if (!TextUtils.isEmpty(hls)) {
                            vreg = hls;
                        }
                    }
                    // Holds the URL from the last match, or an empty string when nothing matched.
                    final String real = extractByRegex(vreg, html);
                    final String finalReal = real.replaceAll("", "&");
                    // Both branches start the player on the main thread. Which string is passed
                    // depends on whether the match contains a backslash.
                    int position = real.lastIndexOf("\\");
                    if (position != -1) {
                        real.substring(0, position);
                        ThreadUtils.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                initPlayer(finalReal);
                            }
                        });
                    } else {
                        ThreadUtils.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                initPlayer(real);
                            }
                        });
                    }
                } catch (Exception e) {
                    ThreadUtils.runOnMainThread(new Runnable() {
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

    /**
     * Emits a tick every 500 ms on RxJava's computation scheduler and switches it to the main
     * thread, where triggerProgressUpdate touches views. The filter drops ticks once the loop has
     * been disposed or replaced. The first tick comes 500 ms after subscription, by which time
     * startProgressLoop has stored the returned Disposable.
     */
    private Disposable getProgressReactor() {
        return Observable.interval(PROGRESS_LOOP_INTERVAL, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .filter(new Predicate<Long>() {
                    @Override
                    public boolean test(Long aLong) throws Exception {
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

    /**
     * Returns group 1 of the last match, or an empty string when the pattern is null, empty or
     * never matches. For example, with two matching entries in the page the second URL wins. A
     * pattern without a capturing group makes group(1) throw IndexOutOfBoundsException, which
     * getPlayerUrl catches and answers by showing retry.
     */
    private String extractByRegex(String pattern, String input) {
        String real = "";
        if (pattern == null || pattern.isEmpty()) {
            return real;
        }
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(input);
        while (m.find()) {
            MatchResult mr = m.toMatchResult();
            real = mr.group(1);
            System.out.println();
        }
        return real;
    }

    /**
     * Downloads a page with Jsoup and returns its HTML. When method equals the decoded value, it
     * sends a POST with the given headers and a 10,000 ms timeout. Otherwise it sends a GET with
     * one fixed header and user agent, and a timeout of 10 * 60000 = 600,000 ms (ten minutes).
     * maxBodySize(0) removes Jsoup's body size limit so large pages are not cut short before the
     * regex runs.
     */
    private String getWebHtml(String method, String url, HashMap<String, String> header) {
        String html = "";
        try {
            if (method.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                html = org.jsoup.Jsoup.connect(url).headers(header).maxBodySize(0).timeout(10000).post().html();
            } else {
                html = org.jsoup.Jsoup.connect(url).header(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .userAgent(StringDecoder.decode(new byte[]{}, new byte[]{})).maxBodySize(0).timeout(10 * 60000).get().html();
            }
        } catch (Exception e) {
            // a failed request yields an empty page
        }
        // Stays an empty string when the request throws.
        return html;
    }

    /**
     * Reports event 5, then opens the share sheet with the movie id and title.
     */
    private void goShare() {
        sendPoint(5);

        ShareUtils.shareTemplateNoUri(this, StringDecoder.decode(new byte[]{}, new byte[]{}), mId, mtitle,
                3);
    }

    /**
     * Fills the page from the detail response. Description, genres and date are shown only when
     * non-empty, so the views keep their layout visibility otherwise. Modules with null data are
     * skipped. The module whose key matches the decoded marker feeds the trailer list; every other
     * module becomes two rows, a title row of type 3 followed by a content row of type 0 that
     * carries its movies. For example, four modules with one trailer module and one null-data
     * module give four rows.
     */
    private void initData(MovieDetailResponse bean) {
        tv_subscribe.setVisibility(View.VISIBLE);
        MovieDetailResponse.MovieDetailBean1 itemBean = bean.data;
        String description = itemBean.description;
        String releasedate = itemBean.pub_date;
        String genres = itemBean.tags;

        if (!TextUtils.isEmpty(description)) {
            tv_description.setText(description);
            tv_description.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(genres)) {
            String genresLabel = StringDecoder.getInstance().getText(669);
            tv_gennes.setText(genresLabel + ": " + genres);
            tv_gennes.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(releasedate)) {
            String dateLabel = StringDecoder.getInstance().getText(576);
            tv_date.setText(dateLabel + ": " + releasedate);
            tv_date.setVisibility(View.VISIBLE);
        }

        List<ModuleBean> listItem = bean.data_2;
        ArrayList<HomeItem> listTab = new ArrayList<>();
        if (listItem != null && listItem.size() > 0) {
            for (ModuleBean moduleBean : listItem) {
                if (moduleBean.getData() == null) {
                    continue;
                }
                if (TextUtils.equals(moduleBean.getModule_key(),
                        StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> dataBeans = moduleBean.getData();
                    listMovieTabBean.addAll(dataBeans);
                } else {
                    HomeItem sd_title = new HomeItem();
                    sd_title.type = 3;
                    sd_title.mlist_id = moduleBean.getPlaylist_key();
                    sd_title.videoType = moduleBean.getInfo_type();
                    sd_title.data_type = moduleBean.getData_type();
                    sd_title.secdisplayname = moduleBean.getName();
                    sd_title.secname = moduleBean.getSecname();
                    // A see-all value of "1" enables the more link on both rows, with the
                    // configured label as its text.
                    if (TextUtils.equals("1", moduleBean.getSeeall())) {
                        sd_title.moreTitle = moduleBean.getSeeall_value();
                    }
                    listTab.add(sd_title);
                    HomeItem sd_content = new HomeItem();
                    sd_content.type = 0;
                    sd_content.mlist_id = moduleBean.getPlaylist_key();
                    sd_content.secdisplayname = moduleBean.getName();
                    sd_content.secname = moduleBean.getSecname();
                    sd_content.videoType = moduleBean.getInfo_type();
                    if (TextUtils.equals("1", moduleBean.getSeeall())) {
                        sd_content.moreTitle = moduleBean.getSeeall_value();
                    }

                    sd_content.display_type = moduleBean.getDisplay_type();
                    sd_content.data_type = moduleBean.getData_type();
                    sd_content.featureData = moduleBean.getData();
                    sd_content.moreflag = moduleBean.getModule_key();
                    listTab.add(sd_content);
                }
            }
        }
        // The adapter receives the shared list, so trailers appended above show up after this
        // refresh.
        if (mTrailerAdapter != null) {
            mTrailerAdapter.setDatas(listMovieTabBean);
            mTrailerAdapter.notifyDataSetChanged();
        }

        // listMovieTabBean is initialized at declaration, so in practice this checks only the
        // size. With no trailers, both the heading and the recycler are hidden.
        if (listMovieTabBean != null && listMovieTabBean.size() < 1) {
            tv_cast_title.setVisibility(View.GONE);
        } else {
            tv_cast_title.setVisibility(View.VISIBLE);
        }
        if (listMovieTabBean.size() < 1) {
            rl_rec.setVisibility(View.GONE);
        }

        // The module rows, which may be empty, go to a new PlayDetailFragment placed in the page
        // container.
        PlayDetailFragment playDetailFragment = PlayDetailFragment.newInstance(listTab);
        setFragment(playDetailFragment, R.id.dLue);
    }

    /**
     * Builds the single player used by the activity: adaptive track selection, and decoder
     * fallback so ExoPlayer tries another decoder when the preferred one fails to initialize.
     * play-when-ready is set before any source exists, so playback begins as soon as initPlayer
     * prepares one. This must run before a URL arrives, because initPlayer ignores a null player.
     */
    private void initExoPlayer() {
        AdaptiveTrackSelection.Factory adaptiveTrackSelection = new AdaptiveTrackSelection.Factory();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(this, adaptiveTrackSelection);

        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(getApplicationContext())
                .setEnableDecoderFallback(true);
        player = new ExoPlayer.Builder(this, renderersFactory)
                .setTrackSelector(trackSelector)
                .build();
        player_view.setPlayer(player);
        player.addListener(this);
        player.setPlayWhenReady(true);
        player.seekToDefaultPosition();
    }

    /**
     * Prepares the player with a source whose type is inferred from the URL. If the player has
     * already been released, it does nothing, so a late result from the worker thread is dropped.
     */
    private void initPlayer(String url) {
        MediaSource mediaSource = buildMediaSource(url, null);
        ExoPlayer exoPlayer = player;
        if (exoPlayer != null) {
            exoPlayer.prepare(mediaSource);
        }
    }

    /**
     * Wires every click and seek listener, sets both titles, captures the portrait layout params
     * before any rotation, and creates the trailer adapter. Must run after the intent extras are
     * read (titles and adapter use mId and mtitle) and before initData, which needs the adapter.
     */
    private void initView() {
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
            public void onClick(View view) {
                saveTrailer();
            }
        });

        rl_playerview_container_layoutParams = (RelativeLayout.LayoutParams)
                rl_playerview_container.getLayoutParams();
        rlParamsPor_view_progress_bar = (RelativeLayout.LayoutParams)
                view_progress_bar.getLayoutParams();
        // Same height as the portrait bar, but full width and pinned to the bottom, so in full
        // screen the bar sits at the bottom edge.
        rlParamsLand_view_progress_bar = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                rlParamsPor_view_progress_bar.height);
        rlParamsLand_view_progress_bar.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rlParamsLand_view_progress_bar.setMargins(0, 0, 0, 5);

        screenHeight = ScreenUtil2.getScreenHeight(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rl_rec.setLayoutManager(layoutManager);
        mTrailerAdapter = new MovieTrailerAdapter(this, mId, mtitle);
        rl_rec.setAdapter(mTrailerAdapter);
        // The subscribe button is styled from stored state before any network data arrives.
        setSubscribeType();
    }

    /**
     * Requests the detail with the current Unix time in seconds as a string; for example
     * 123,456,789 ms gives "123456". A failed request, or one with no body or data, leaves the
     * page as initially laid out.
     */
    private void loadData() {
        String time = System.currentTimeMillis() / 1000 + "";
        DataSource2.getMdetail(mId,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                time, new ICallback2<MovieDetailResponse>() {
                    @Override
                    public void onSuccessful(Call<MovieDetailResponse> call, Response<MovieDetailResponse> response) {
                        if (response.body() == null || response.body().data == null) {
                            return;
                        }
                        movieHomeBean = response.body();
                        if (movieHomeBean.data != null) {
                            // Forwards the logout flag from the response to the user state.
                            UserManager.setLogout(movieHomeBean.data.logout);
                        }
                        // initData runs before getPlayerUrl. movieHomeBean is already stored, so
                        // the cover branch in getPlayerUrl can read it.
                        initData(movieHomeBean);
                        getPlayerUrl(movieHomeBean.data.source_link);
                    }

                    @Override
                    public void onFail(Call<MovieDetailResponse> call, Throwable t) {
                    }
                });
    }

    /**
     * Removing the listener before stop means the state change caused by stop is not delivered to
     * this activity's callbacks. Nulling the field makes isPlaying, initPlayer and the play and
     * pause methods treat the player as gone.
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
     * Toggles the movie in the favorites store and restyles the button from the resulting state.
     * If notifications are off, a dialog asking the user to enable them is shown first, but the
     * toggle still happens. The key is the id, the decoded separator and videofrom 3, matching the
     * key built in setSubscribeType with a literal "3"; the two must change together. After the
     * toggle, existsHistory tells which way it went: present means subscribed (preference flag
     * set, bus message posted, event 1), absent means unsubscribed (event 2). Exceptions are
     * swallowed and leave the button unchanged.
     */
    private void saveTrailer() {
        if (movieHomeBean == null) return;
        if (!NotificationHelper.areNotificationsEnabled(this)) {
            showNoticeDialog();
        }

        try {
            FavoriteBean item = new FavoriteBean();
            item.videofrom = 3;
            item.movieId = mId
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + item.videofrom;
            item.postUrl = movieHomeBean.data.cover;
            item.title = movieHomeBean.data.title;
            MovieDataManager.getInstance().toggleHistoryItem(item, true, false);
            if (MovieDataManager.getInstance().existsHistory(item.movieId)) {

                String genres = StringDecoder.getInstance().getText(782);
                tv_subscribe.setText(genres);
                tv_subscribe.setTextColor(getResources().getColor(R.color.agS));
                iv_sub.setMyImageDrawable(309);
                PreferenceUtils.putBoolean2(MovieDetailActivity.this, EncodedStrings.encodedText33, true);
                ly_reserve.setBackground(AppContext.getDrawable(R.drawable.m6updated_week));
                RxBus.getInstance().post(EncodedStrings.encodedText47);
                sendPoint(1);
            } else {
                String genres = StringDecoder.getInstance().getText(789);
                tv_subscribe.setText(genres);
                tv_subscribe.setTextColor(getResources().getColor(R.color.adr));
                iv_sub.setMyImageDrawable(324);
                ly_reserve.setBackground(AppContext.getDrawable(R.drawable.a15origin_left));
                sendPoint(2);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Reports a timed event for this movie. The codes used in this class are 1 subscribed, 2
     * unsubscribed, 4 matching bus tag, 5 share, and 6 full-screen button.
     */
    private void sendPoint(int type) {
        EventReporter.sendTimedEvent(type, mId, mtitle, "", "");
    }

    //播放进度
    private void setHistory() {
        // Saves play progress on a worker thread, using the seek bar's progress and max in
        // milliseconds as written by triggerProgressUpdate. For example, 90,000 of 600,000 records
        // 15 % watched. It returns early if the detail never loaded.
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                if (movieHomeBean == null || movieHomeBean.data == null) return;
                PlayProgressBean item = new PlayProgressBean();
                item.movieId = mId;
                item.postUrl = movieHomeBean.data.cover;
                item.title = movieHomeBean.data.title;
                item.rate = movieHomeBean.data.rate;
                item.quality = movieHomeBean.data.quality;
                item.videofrom = 3;
                if (progressSeekBar != null) {
                    item.playProgress = progressSeekBar.getProgress();
                    item.totalPlayProgress = progressSeekBar.getMax();
                }
                MovieDataManager.getInstance().savePlayProgress(
                        item, true, false);
            }
        });
    }

    /**
     * Restyles the subscribe button from the stored favorite using the same key as saveTrailer,
     * with 782 and 309 for subscribed and 789 and 324 otherwise. Unlike saveTrailer, it also sets
     * the selected state and posts nothing.
     */
    private void setSubscribeType() {
        boolean subed = MovieDataManager.getInstance()
                .existsHistory(mId
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + "3");
        tv_subscribe.setSelected(subed);
        if (subed) {
            String genres = StringDecoder.getInstance().getText(782);
            tv_subscribe.setText(genres);
            tv_subscribe.setTextColor(getResources().getColor(R.color.agS));
            iv_sub.setMyImageDrawable(309);
            ly_reserve.setBackground(AppContext.getDrawable(R.drawable.m6updated_week));
        } else {
            String genres = StringDecoder.getInstance().getText(789);
            tv_subscribe.setText(genres);
            tv_subscribe.setTextColor(getResources().getColor(R.color.adr));
            iv_sub.setMyImageDrawable(324);
            ly_reserve.setBackground(AppContext.getDrawable(R.drawable.a15origin_left));
        }
    }

    /**
     * Toggles the control bar. Only in landscape does showing it also schedule the 5-second
     * auto-hide; in portrait it stays until tapped again.
     */
    private void showControl() {
        if (rl_control.getVisibility() == View.VISIBLE) {
            rl_control.setVisibility(View.GONE);
        } else {
            rl_control.setVisibility(View.VISIBLE);

            int currentOrientation = getResources().getConfiguration().orientation;
            if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                controllerTimer();
            }
        }
    }

    /**
     * The three texts come from string indexes 705, 713 and 701. Confirm opens the app's
     * notification settings; cancel does nothing.
     */
    private void showNoticeDialog() {
        NoticeDialog dialog = new NoticeDialog(this,
                StringDecoder.getInstance().getText(705),
                StringDecoder.getInstance().getText(713),
                StringDecoder.getInstance().getText(701));
        dialog.show();
        dialog.setListener(new NoticeDialog.NoticeDialogListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                NotificationHelper.openAppNotificationSettings(AppContext.getContext());
            }
        });
    }

    /**
     * Opens the page for one movie. onCreate reads the three extras back with the same key
     * expressions, so both sides must change together.
     */
    public static void startMyActivity(Context context,
                                       String title,
                                       String searchText,
                                       String id) {
        Intent intent = new Intent(context, MovieDetailActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), searchText);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), title);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
        context.startActivity(intent);
    }


    //更新视频时间条
    private void triggerProgressUpdate() {
        if (player == null) {
            return;
        }
        int percentComplete = player.getBufferedPercentage();
        long currentPosition = player.getContentPosition();
        long totalDuration = player.getDuration();
        String position = DateTimeUtils.formatDurationLong(currentPosition / 1000);
        progressCurrentTime.setText(position);
        progressSeekBar.setMax((int) totalDuration);
        progressSeekBar.setSecondaryProgress((int) (progressSeekBar.getMax() * (percentComplete / 100.f)));
        progressSeekBar.setProgress((int) currentPosition);
    }

    /**
     * Dispatches clicks by view id. On the player container, a repeat tap reported by ClickGuard
     * within 500 ms toggles playback, while a single tap toggles the control bar.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.dJVW:
                if (ClickGuard.isDoubleClick(500L)) {
                    if (isPlaying()) {
                        onVideoPlayPause();
                    } else {
                        onVideoPlayStart();
                    }
                } else {
                    showControl();
                }
                break;
            // Requests landscape and returns right away. The full-screen layout itself is applied
            // in onConfigurationChanged.
            case R.id.dbvy:
                sendPoint(6);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);//横屏
                return;
            case R.id.dEzU:
                onBackPressed();
                break;
            case R.id.dFuw:
                onBackPressed();
                break;
            case R.id.dkeu:
                goShare();
                break;
            case R.id.dLLM:
                goShare();
                break;
            // This button only toggles playback when a player exists.
            case R.id.dKoT:
                if (player != null) {
                    if (isPlaying()) {
                        onVideoPlayPause();
                    } else {
                        onVideoPlayStart();
                    }
                }
                break;
            // Retry repeats URL extraction with the stored source link.
            case R.id.dFPE:
                getPlayerUrl(movieHomeBean.data.source_link);
                break;
        }
    }

    /**
     * Switches layouts on rotation. Landscape hides the portrait controls, stretches the player
     * container to MATCH_PARENT, pins the progress bar to the bottom and hides the system UI.
     * Portrait restores the views and the layout params captured in initView. Exceptions are
     * swallowed.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            int currentOrientation = newConfig.orientation;
            if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                ly_screen_da.setVisibility(View.GONE);
                iv_back.setVisibility(View.GONE);
                iv_back2.setVisibility(View.VISIBLE);
                tv_title2.setVisibility(View.VISIBLE);
                ib_share.setVisibility(View.GONE);
                ib_share2.setVisibility(View.VISIBLE);

                RelativeLayout.LayoutParams lls = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT);
                rl_playerview_container.setLayoutParams(lls);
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
        } catch (Exception e) {
        }
    }

    /**
     * In landscape, back returns to portrait instead of leaving the page; a second back in
     * portrait closes it.
     */
    @Override
    public void onBackPressed() {
        if (getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.i9changed_storage;
    }

    /**
     * Sets the icon glyphs by index (68 pip, 163 share) and the trailer heading and initial
     * subscribe label from string indexes 781 and 789.
     */
    @Override
    protected void setViewText() {
        iv_pip.setMyImageDrawable(68);
        ib_share.setMyImageDrawable(163);
        ib_share2.setMyImageDrawable(163);

        String trailer = StringDecoder.getInstance().getText(781);
        tv_cast_title.setText(trailer);
        String mSubscribedUpdated = StringDecoder.getInstance().getText(789);
        tv_subscribe.setText(mSubscribedUpdated);
    }

    /**
     * Listens on the app bus on the main thread. A TitleClickEvent opens the module popup, and a
     * String equal to the decoded tag reports event 4. Errors go to the bus's shared error action.
     */
    @Override
    protected Subscription subscribeEvents() {
        return RxBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
            @Override
            public void call(Object obj) {
                if (obj instanceof MovieClickEvent) {
                    MovieClickEvent clickEvent = (MovieClickEvent) obj;
                    MovieListResponse.DataBeanX.DataBean.Movies20Bean itemBean = clickEvent.bean;
                } else if (obj instanceof TitleClickEvent) {
                    TitleClickEvent biTabEvent = (TitleClickEvent) obj;
                    HomeItem bean = biTabEvent.bean;
                    onTitleClick(bean);
                } else if (obj instanceof OtherEvent) {
                    OtherEvent otherEvent = (OtherEvent) obj;
                } else if (obj instanceof String) {
                    String tag = (String) obj;
                    if (!TextUtils.isEmpty(tag) && TextUtils.equals(tag,
                            StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        sendPoint(4);
                    }
                }
            }
        }).subscribe(RxBus.errorAction());
    }

    /**
     * Shows the popup at once below the player, then requests page 1 of the module's playlist. On
     * success with movies, it gives the popup one content row copied from the clicked title row.
     * On failure it gives an empty list. A successful response with no movies leaves the popup as
     * it is.
     */
    public void onTitleClick(HomeItem bean) {
        if (bean == null) return;
        moviesDetailPopTitle = new MovieListPopup(this, bean.secdisplayname);
        moviesDetailPopTitle.showAsDropDown(rl_playerview_container);

        final List<HomeItem> listTab = new ArrayList<>();
        ApiRequests.postMessageSend(bean.mlist_id, 1, new ApiCallback() {
            @Override
            public void onSuccess(int code, String data) {
                ListPageResponse mListPageResponse = JsonParser.fromJson(data, ListPageResponse.class);
                if (mListPageResponse == null || mListPageResponse.getData() == null) {
                    return;
                }
                List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> listItem =
                        mListPageResponse.getData().getMovies_info();
                if (listItem != null && listItem.size() > 0) {
                    HomeItem sd_content = new HomeItem();
                    sd_content.type = 0;
                    sd_content.mlist_id = bean.mlist_id;
                    sd_content.secdisplayname = bean.secdisplayname;
                    sd_content.secname = bean.secname;
                    sd_content.videoType = bean.videoType;
                    sd_content.moreTitle = bean.moreTitle;
                    sd_content.display_type = bean.display_type;
                    sd_content.data_type = bean.data_type;
                    sd_content.featureData = listItem;
                    listTab.add(sd_content);
                    moviesDetailPopTitle.setMovies(listTab);
                }
            }

            @Override
            public void onFailed(int code, String error) {
                moviesDetailPopTitle.setMovies(listTab);
            }
        });
    }

    /**
     * Order matters: extras first because initView uses them, and the player before loadData so it
     * exists when the extracted URL comes back.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        msearchText = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        mtitle = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        mId = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));

        initView();
        initExoPlayer();
        loadData();
        EventReporter.sendNamedPairEvent(mId, mtitle);
    }

    /**
     * Resuming always asks to play, even if the user had paused before leaving.
     */
    @Override
    protected void onResume() {
        super.onResume();
        onVideoPlayStart();
    }

    /**
     * Pauses when the page is no longer visible but keeps the player and its position.
     */
    @Override
    protected void onStop() {
        super.onStop();
        onVideoPlayPause();
    }

    /**
     * setHistory is queued before the player is released; it reads the seek bar, not the player.
     * The loop is disposed so no tick runs against the released player.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        setHistory();
        stopProgressLoop();
        releasePlayer();
    }

    @Override
    protected String pageName() {
        return null;
    }

    /**
     * True only when the player is ready and set to play, so during buffering it reports false and
     * a tap calls onVideoPlayStart.
     */
    public boolean isPlaying() {
        return player != null && player.getPlaybackState() == Player.STATE_READY
                && this.player.getPlayWhenReady();
    }

    public boolean isProgressLoopRunning() {
        return progressUpdateReactor != null && !progressUpdateReactor.isDisposed();
    }

    /**
     * Picks the source type from the extension if given, otherwise from the URI. For example,
     * ".m3u8" gives HLS, ".mpd" gives DASH, ".ism" gives SmoothStreaming, and a plain ".mp4" gives
     * TYPE_OTHER (progressive). Any other type throws IllegalStateException. HTTP connect and read
     * both time out after 8000 ms, and redirects may switch between http and https. The bandwidth
     * meter's transfer listener is attached to the data source factory.
     */
    public MediaSource buildMediaSource(String mediaUrl, String extension) {
        Uri mediaUri = Uri.parse(mediaUrl);
        int type = TextUtils.isEmpty(extension)
                ? Util.inferContentType(mediaUri)
                : Util.inferContentType("." + extension);
        final DefaultBandwidthMeter.Builder bmBuilder = new DefaultBandwidthMeter
                .Builder(this);
        DataSource.Factory mediaDataSourceFactory;
        DefaultHttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory();
        httpDataSourceFactory.setConnectTimeoutMs(8000);
        httpDataSourceFactory.setReadTimeoutMs(8000);
        httpDataSourceFactory.setAllowCrossProtocolRedirects(true);
        DefaultDataSource.Factory dataSourceFactory = new DefaultDataSource.Factory(this, httpDataSourceFactory);
        dataSourceFactory.setTransferListener(bmBuilder.build().getTransferListener());
        mediaDataSourceFactory = dataSourceFactory;
        MediaSource mediaSource;
        switch (type) {
            case C.TYPE_SS:
                mediaSource = new SsMediaSource.Factory(
                        new DefaultSsChunkSource.Factory(dataSourceFactory), httpDataSourceFactory)
                        .createMediaSource(MediaItem.fromUri(mediaUri));
                break;
            case C.TYPE_DASH:
                mediaSource = new DashMediaSource.Factory(
                        new DefaultDashChunkSource.Factory(dataSourceFactory),
                        httpDataSourceFactory).createMediaSource(MediaItem.fromUri(mediaUri));
                break;
            case C.TYPE_HLS:
                mediaSource = new HlsMediaSource.Factory(mediaDataSourceFactory)
                        .createMediaSource(MediaItem.fromUri(mediaUri));
                break;
            case C.TYPE_OTHER:
                mediaSource = new ProgressiveMediaSource.Factory(
                        mediaDataSourceFactory).createMediaSource(MediaItem.fromUri(mediaUri));
                break;
            default: {
                throw new IllegalStateException("" + type);
            }
        }

        return new WeakReference<>(mediaSource).get();
    }

    //隐藏系统ui
    public void goneSystemUi() {
        // From KitKat on, the sticky immersive flags hide the status and navigation bars and let
        // them reappear temporarily on swipe; the window is also marked full screen.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
            getWindow().getDecorView().setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            decorView.setSystemUiVisibility(uiOptions);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * This and the following overrides down to onVolumeChanged only forward to the interface
     * defaults; the player events that change the page are handled in onPlaybackStateChanged and
     * onPlayerError.
     */
    @Override
    public void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        Player.Listener.super.onAudioAttributesChanged(audioAttributes);
    }

    @Override
    public void onAvailableCommandsChanged(Player.Commands availableCommands) {
        Player.Listener.super.onAvailableCommandsChanged(availableCommands);
    }

    @Override
    public void onCues(List<Cue> cues) {
        Player.Listener.super.onCues(cues);
    }

    @Override
    public void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        Player.Listener.super.onDeviceInfoChanged(deviceInfo);
    }

    @Override
    public void onDeviceVolumeChanged(int volume, boolean muted) {
        Player.Listener.super.onDeviceVolumeChanged(volume, muted);
    }

    @Override
    public void onEvents(Player player, Player.Events events) {
        Player.Listener.super.onEvents(player, events);
    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {
        Player.Listener.super.onIsLoadingChanged(isLoading);
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        Player.Listener.super.onIsPlayingChanged(isPlaying);
    }

    @Override
    public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {
        Player.Listener.super.onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs);
    }

    @Override
    public void onMediaItemTransition(@Nullable MediaItem mediaItem, int reason) {
        Player.Listener.super.onMediaItemTransition(mediaItem, reason);
    }

    @Override
    public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        Player.Listener.super.onMediaMetadataChanged(mediaMetadata);
    }

    @Override
    public void onMetadata(Metadata metadata) {
        Player.Listener.super.onMetadata(metadata);
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        Player.Listener.super.onPlayWhenReadyChanged(playWhenReady, reason);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Player.Listener.super.onPlaybackParametersChanged(playbackParameters);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        Player.Listener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
    }

    @Override
    public void onPlayerErrorChanged(@Nullable PlaybackException error) {
        Player.Listener.super.onPlayerErrorChanged(error);
    }

    @Override
    public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
        Player.Listener.super.onPlaylistMetadataChanged(mediaMetadata);
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        Player.Listener.super.onPositionDiscontinuity(oldPosition, newPosition, reason);
    }

    @Override
    public void onRenderedFirstFrame() {
        Player.Listener.super.onRenderedFirstFrame();
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        Player.Listener.super.onRepeatModeChanged(repeatMode);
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
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        Player.Listener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
        Player.Listener.super.onSkipSilenceEnabledChanged(skipSilenceEnabled);
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        Player.Listener.super.onSurfaceSizeChanged(width, height);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        Player.Listener.super.onTimelineChanged(timeline, reason);
    }

    @Override
    public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
        Player.Listener.super.onTrackSelectionParametersChanged(parameters);
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        Player.Listener.super.onVideoSizeChanged(videoSize);
    }

    @Override
    public void onVolumeChanged(float volume) {
        Player.Listener.super.onVolumeChanged(volume);
    }

    /**
     * Reaching READY, which also happens after each buffering phase, clears the retry button and
     * spinner, writes the total time and (re)starts the progress loop. For example, a duration of
     * 754,000 ms is formatted from 754 seconds. BUFFERING shows the spinner, and ENDED stops the
     * loop so the bar stays at the final position.
     */
    @Override
    public void onPlaybackStateChanged(int state) {
        switch (state) {
            case Player.STATE_READY:
                btn_retry.setVisibility(View.GONE);
                control_progress_bar.setVisibility(View.GONE);
                if (player != null) {
                    long totalDuration = player.getDuration();
                    long currentPosition = player.getContentPosition();
                    String duration = DateTimeUtils.formatDurationLong(totalDuration / 1000);
                    end_time.setText(duration);
                }
                startProgressLoop();
                break;
            case Player.STATE_BUFFERING:
                control_progress_bar.setVisibility(View.VISIBLE);
                System.out.println();
                break;

            case Player.STATE_IDLE:
                System.out.println();
                break;
            case Player.STATE_ENDED:
                stopProgressLoop();

                break;
        }
    }

    /**
     * Any playback error stops the spinner and offers retry, which repeats URL extraction from the
     * stored link.
     */
    @Override
    public void onPlayerError(PlaybackException error) {
        control_progress_bar.setVisibility(View.GONE);
        btn_retry.setVisibility(View.VISIBLE);
        System.out.println();
    }

    /**
     * Starts playback and shows the pause glyph (248); onVideoPlayPause shows 249. Both do nothing
     * without a player.
     */
    public void onVideoPlayStart() {
        if (player != null) {
            player.setPlayWhenReady(true);
            startOrStop.setMyImageDrawable(248);
            handler.post(runnable);
        }
    }

    public void onVideoPlayPause() {
        if (player != null) {
            player.setPlayWhenReady(false);
            startOrStop.setMyImageDrawable(249);
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * Disposes any previous subscription first, so repeated READY states replace the loop rather
     * than stacking intervals.
     */
    protected void startProgressLoop() {
        if (progressUpdateReactor != null) {
            progressUpdateReactor.dispose();
        }
        progressUpdateReactor = getProgressReactor();
    }

    /**
     * Nulling the field, together with dispose, makes isProgressLoopRunning false.
     */
    protected void stopProgressLoop() {
        if (progressUpdateReactor != null) {
            progressUpdateReactor.dispose();
        }
        progressUpdateReactor = null;
    }

    /**
     * Only user drags update the label here; programmatic updates already set it in
     * triggerProgressUpdate. Progress is in milliseconds because max is the duration, so 65,000
     * shows as 65 seconds.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            String position = DateTimeUtils.formatDurationLong(progress / 1000);
            progressCurrentTime.setText(position);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Seeks once, when the finger lifts, rather than on every drag step. The progress value is
     * already in milliseconds, so it is passed to seekTo unchanged.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (player == null) {
            return;
        }
        long seekPosition = seekBar.getProgress();
        player.seekTo(seekPosition);
    }
}
