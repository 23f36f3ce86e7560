package com.ralririx.ralririx.ui.activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.BindView;
import com.android.player.PlayerEngine;
import com.facebook.CallbackManager;
import com.ralririx.ralririx.R;
import com.ralririx.ralririx.share.AppFlags;
import com.ralririx.ralririx.api.ApiCallback;
import com.ralririx.ralririx.api.ApiRequests;
import com.ralririx.ralririx.core.app.config.AppConfig;
import com.ralririx.ralririx.core.parse.JsonParser;
import com.ralririx.ralririx.core.user.UserManager;
import com.ralririx.ralririx.base.BaseActivity;
import com.ralririx.ralririx.data.bean.MovieSectionBean;
import com.ralririx.ralririx.data.bean.CastMoviesResponse;
import com.ralririx.ralririx.data.bean.ModuleBean;
import com.ralririx.ralririx.data.bean.MovieListResponse;
import com.ralririx.ralririx.ui.dialogs.UnlockVideoDialog;
import com.ralririx.ralririx.ui.popwindow.MovieListPopup;
import com.ralririx.ralririx.ui.popwindow.CategoryPopup;
import com.ralririx.ralririx.ui.popwindow.comment.LoginPopWindow;
import com.ralririx.ralririx.util.StringDecoder;
import com.ralririx.ralririx.util.EncodedStrings;
import com.ralririx.ralririx.util.EventTracker;
import com.ralririx.ralririx.util.ScreenUtil2;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.SharedPrefs;
import com.ralririx.ralririx.util.ShareUtils;
import com.ralririx.ralririx.util.PreferenceUtils;
import com.ralririx.ralririx.util.ActivityLauncher;
import com.ralririx.ralririx.util.AppContext;
import com.ralririx.ralririx.view.videogesture.VideoGestureLayout;
import com.ralririx.ralririx.view.videogesture.GestureIndicatorView;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;

import io.reactivex.disposables.Disposable;
import java.util.ArrayList;
import java.util.List;

public class MoviePlayerActivity extends BaseActivity implements Player.Listener, SeekBar.OnSeekBarChangeListener, View.OnClickListener, VideoGestureLayout.VideoGestureListener, VideoGestureLayout.VideoLockGestureListener, AnalyticsListener {

    @BindView(R.id.dgew)
    FrameLayout fl_container_board;
    @BindView(R.id.dNyD)
    VideoGestureLayout ly_VG;
    @BindView(R.id.diUW)
    GestureIndicatorView scl;

    public @BindView(R.id.djdi)
    LinearLayout ll_container;
    @BindView(R.id.dCjk)
    FrameLayout f_detail_container;
    @BindView(R.id.dBPQ)
    View view_cover;

    LinearLayout ll_ad_view;
    float posX;
    float posY;
    float curPosX;
    float curPosY;


    private float brightness = 1;
    private WindowManager.LayoutParams mLayoutParams;
    private Window mWindow;
    private String movie_id;
    private int selectPosition = 0;
    String title = "";
    private int mSource;

    private PlayerEngine player;
    protected Disposable progressUpdateReactor;

    private boolean isLoginRes;

    boolean isLayoutChanges = true;
    boolean ss = false;

    private boolean isLockMovie;
    private boolean isShareClickChromeCast;

    private boolean isClickPlayPause = false;
    private boolean isClickHome;

    boolean isReportErrorM = true;
    private int mPage = 1;

    private String clickShareUnlockType;

    private LoginPopWindow loginDetailPop;


    private UnlockVideoDialog unLockVideoDialog;

    private CategoryPopup menuPopup;
    private MovieListPopup moviesDetailPop;

    private int P_AND_D_CODE = 456;
    private boolean unLockDown;

    private MovieListPopup moviesDetailPop2;
    private CallbackManager myCallbackManager;
    private long showFirstOpenTime;

    /**
     * Dragging is judged only along Y against the ACTION_DOWN point, with a 15 px threshold. For
     * example, down at y=200 and move to y=220 gives +20, a downward drag that shows the play
     * layout; a move to y=180 gives -20, an upward drag that hides it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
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
                // While ss is set, every move is swallowed. The following ACTION_UP is also
                // swallowed and clears ss, so the flag covers exactly one gesture.
                if (ss) {
                    return true;
                }
                if (isClickPlayPause) {
                    // Only one show/hide switch happens, because isLayoutChanges is cleared here
                    // and is not set again in this method. Until that switch, every move is
                    // consumed, even one under 15 px, so child views see no drag.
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
        // The page number is advanced before the fetch, so the request asks for the next page.
        mPage++;
        getCommentList(false);
    }

    public void goneSystemUi() {
        int SDK_INT = android.os.Build.VERSION.SDK_INT;
        // API 12–18 uses the older visibility call. API 19+ uses sticky immersive mode, so
        // swiped-in system bars hide again by themselves. Below API 12 nothing is changed.
        if (SDK_INT > 11 && SDK_INT < 19) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= 19) {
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
        // The loop counts as running only while its Disposable exists and has not been disposed.
        return (progressUpdateReactor != null && !progressUpdateReactor.isDisposed());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the Facebook CallbackManager before any request code is
        // examined.
        if (myCallbackManager != null) {
            myCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
        // Code 111 counts only when logged in. Otherwise it matches none of the following branches
        // and is ignored.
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
        } else if (requestCode == 256 && AppFlags.isShareSuccess) {
            if (TextUtils.equals(clickShareUnlockType, "1")) {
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
            ParsingControl(movie_id, selectPosition);
        } else if (requestCode == P_AND_D_CODE && AppConfig.getInstance().isVip()) {
            startP_And_D();
        }
    }

    @Override
    public void onAudioSinkError(AnalyticsListener.EventTime eventTime, Exception e) {
        // Audio sink errors are reported at most once per activity instance.
        if (isReportErrorM) {
            isReportErrorM = false;
            EventReporter.reportErrorDetail(title, movie_id, eventTime.currentPlaybackPositionMs + "");
        }
    }

    @Override
    public void onBackPressed() {
        // In landscape, back only returns to portrait and saves the watch position; it never
        // leaves the activity.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            hideHCommentLayout(1);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            saveHistoryTime();
            hideHdBubble();
        } else {
            // Each open overlay consumes one back press, in this order: board, menu popup, detail
            // container.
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
            // Promo counting applies only to non-VIP users with both a count and a link
            // configured. The count must parse as an integer.
            if (!AppConfig.getInstance().isVip() && AppConfig.getInstance().promoInfo != null && !TextUtils.isEmpty(AppConfig.getInstance().promoInfo.getCnt()) && !TextUtils.isEmpty(AppConfig.getInstance().promoInfo.getLink())) {//非vip
                // The counter persists across sessions. When it reaches the configured count it
                // resets to 0 and the link opens. For example, with cnt "3" the link opens on
                // every third qualifying back press.
                PreferenceUtils.putInt2(this, EncodedStrings.encodedText163, PreferenceUtils.getInt2(this, EncodedStrings.encodedText163, 0) + 1);
                if (PreferenceUtils.getInt2(this, EncodedStrings.encodedText163, 0) >= Integer.parseInt(AppConfig.getInstance().promoInfo.getCnt())) {
                    PreferenceUtils.putInt2(MoviePlayerActivity.this, EncodedStrings.encodedText163, 0);
                    ScreenUtil2.openLink(MoviePlayerActivity.this, AppConfig.getInstance().promoInfo.getLink());

                }
            }
            // Past 600 s (ten minutes) since showFirstOpenTime, back may be intercepted. If the
            // VIP dialog is shown, the activity stays open. Otherwise the follow dialog is shown
            // once ever, guarded by a persisted flag, and later presses finish normally.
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

            // After the activity finishes, the home screen is relaunched with a cleared task when
            // the user arrived via a home click.
            if (isClickHome) {
                ActivityLauncher.openHomeClearTask(this);
                isClickHome = false;
            }
        }
    }

    @Override
    public void onBrightnessGesture(MotionEvent e, MotionEvent e1, float distanceX, float distanceY) {
        // The drag distance is taken as a share of the gesture layout height and added to the base
        // brightness, then clamped to 0..1. For example, height 1000 and a drag from y=800 up to
        // y=500 gives 0.3 + 1.0 = 1.3, clamped to 1.0, shown as 100%.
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
        // A null cast item is ignored, and nothing is reported or shown.
        if (mBeanMovies == null) return;
        EventReporter.reportDownloadEvent(movie_id, title, mSource, 18, "", "", 1, 0, mBeanMovies.getTitle(), "", mBeanMovies.getId());
        closeAd();
        moviesDetailPop = new MovieListPopup(this, mBeanMovies.getTitle(), false);
        //显示窗口
        moviesDetailPop.showAsDropDown(ll_container);
        // Choosing a title opens a second popup with that single section. Clicking in the second
        // popup dismisses the first one.
        moviesDetailPop.setTitleListener(item -> {
            EventReporter.reportDownloadEvent(movie_id, title, mSource, 24, "", "", 1, 0, mBeanMovies.getTitle(), "", mBeanMovies.getId());
            moviesDetailPop2 = new MovieListPopup(this, mBeanMovies.getTitle());
            moviesDetailPop2.showAsDropDown(ll_container);
            List<MovieSectionBean> list = new ArrayList<>();
            item.type = 0;
            item.moreTitle = mBeanMovies.getTitle();
            list.add(item);
            moviesDetailPop2.setMovies(list);
            moviesDetailPop2.setClickListener(() -> moviesDetailPop.dismiss());
        });
        moviesDetailPop.setClickListener(() -> showAD(ll_ad_view));
        List<MovieSectionBean> mList = new ArrayList<>();
        ApiRequests.fetchByCode(mBeanMovies.getId(), new ApiCallback() {
            @Override
            public void onFailed(int code, String msg) {
                if (!isFinishing()) {
                    // On failure the popup gets null instead of an empty list, unless the activity
                    // is finishing.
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
                // Each module adds two sections in order: a header (type 3) with the cast's
                // feature list, then its content (type 0). So two movie modules and one TV module
                // give six entries.
                if (mCastTop20Modules != null && mCastTop20Modules.size() > 0) {
                    for (ModuleBean moviesBeanx : mCastTop20Modules) {
                        MovieSectionBean moviesBean = new MovieSectionBean();
                        moviesBean.type = 3;
                        moviesBean.mlist_id = mBeanMovies.getId();
                        moviesBean.videoType = moviesBeanx.getInfo_type();
                        moviesBean.data_type = moviesBeanx.getData_type();
                        moviesBean.secdisplayname = StringDecoder.getInstance().get(124);
                        moviesBean.secname = moviesBeanx.getSecname();
                        if (TextUtils.equals("1", moviesBeanx.getSeeall())) {
                            moviesBean.moreTitle = moviesBeanx.getSeeall_value();
                        }
                        // featureData on the header stays unset when the cast list is null or
                        // empty.
                        if (mCastTop20Data != null && mCastTop20Data.size() > 0) {
                            moviesBean.featureData = mCastTop20Data;
                        }
                        mList.add(moviesBean);
                        moviesBean = new MovieSectionBean();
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
                        MovieSectionBean moviesBean = new MovieSectionBean();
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
                        moviesBean = new MovieSectionBean();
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
}
