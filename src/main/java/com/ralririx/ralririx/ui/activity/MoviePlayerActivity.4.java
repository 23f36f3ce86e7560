package com.ralririx.ralririx.ui.activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.mediarouter.app.MediaRouteButton;

import butterknife.BindView;
import com.ralririx.ralririx.R;
import com.ralririx.ralririx.base.App;
import com.ralririx.ralririx.base.BaseActivity;
import com.ralririx.ralririx.cast.dlna.control.AppConfig;
import com.ralririx.ralririx.data.bean.DetailItemBean;
import com.ralririx.ralririx.data.bean.DetailModuleBean;
import com.ralririx.ralririx.data.bean.MovieDetailBean;
import com.ralririx.ralririx.dservice.mservice.MovieDataManager;
import com.ralririx.ralririx.share.AppInstallChecker;
import com.ralririx.ralririx.ui.dialogs.CastDeviceDialog;
import com.ralririx.ralririx.ui.dialogs.HdRescueDialog;
import com.ralririx.ralririx.ui.dialogs.ShareDialog2;
import com.ralririx.ralririx.ui.fragment.LikeGuideViewFragment;
import com.ralririx.ralririx.ui.popwindow.PopupHelper;
import com.ralririx.ralririx.ui.popwindow.TipPopup;
import com.ralririx.ralririx.ui.widget.MyImageView;
import com.ralririx.ralririx.util.ActivityLauncher;
import com.ralririx.ralririx.util.AnimationEndListener;
import com.ralririx.ralririx.util.EncodedStrings;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.MyAnimationUtils;
import com.ralririx.ralririx.util.NotificationHelper;
import com.ralririx.ralririx.util.PreferenceUtils;
import com.ralririx.ralririx.util.ResultCallback;
import com.ralririx.ralririx.util.ScreenUtil;
import com.ralririx.ralririx.util.StringDecoder;
import com.ralririx.ralririx.util.chromecast.CastHelper;
import com.ralririx.ralririx.view.videogesture.VideoGestureLayout;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;

import java.util.ArrayList;
import java.util.List;

public class MoviePlayerActivity extends BaseActivity implements Player.Listener,
        SeekBar.OnSeekBarChangeListener,
        View.OnClickListener,
        VideoGestureLayout.VideoGestureListener,
        VideoGestureLayout.VideoLockGestureListener,
        AnalyticsListener {

    @BindView(R.id.dMXb)
    MediaRouteButton mMediaRouteButton;

    @BindView(R.id.dLgn)
    MediaRouteButton media_route_cover_button;

    @BindView(R.id.dbdY)
    TextView tv_play_chromecast;

    @BindView(R.id.dCcj)
    View view_progress_bar;

    @BindView(R.id.dLGR)
    View view_chromecast_cover;

    @BindView(R.id.dNHY)
    MyImageView ivScreenLock;

    @BindView(R.id.dEOT)
    TextView tv_subtitle;

    @BindView(R.id.dqOv)
    TextView tv_title2;

    @BindView(R.id.dKqu)
    MyImageView iv_subscribe;

    @BindView(R.id.dIYo)
    TextView tv_subscribe;

    @BindView(R.id.doXk)
    MyImageView ib_tv;

    @BindView(R.id.dfHr)
    MyImageView ib_save_favorite;

    @BindView(R.id.dMpO)
    MyImageView iv_vipPlayer_bg;

    @BindView(R.id.dhwT)
    LinearLayout rl_guide_float_music;

    @BindView(R.id.dAKs)
    FrameLayout h_comment_layout;

    @BindView(R.id.dDFd)
    FrameLayout fl_h_c;

    @BindView(R.id.dKzC)
    FrameLayout f_like_guide_view;

    @BindView(R.id.dNqw)
    TextView tv_h_current_text;

    @BindView(R.id.dhLO)
    RelativeLayout rl_control;

    @BindView(R.id.dJVW)
    RelativeLayout rl_playerview_container;

    @BindView(R.id.dEUP)
    LinearLayout control_progress_bar2;

    LikeGuideViewFragment mLikeGuideViewFragment;
    private HdRescueDialog hdRescueDialog;


    private boolean isPIPMode;

    private CastContext mCastContext;
    private CastStateListener mCastStateListener;
    private SessionManager mSessionManager;

    private String movie_id;
    private String muPlayListID;
    private String for_movielist_id;
    private String martist;
    private String floatStatus;
    private String nowPlayingUrl;
    private int mSource;
    private Context context = this;

    String title = "";
    private MovieDetailBean movieHomeBean;
    private String showCam = "0";
    private boolean isToolsOut = false;
    private long is_local = 0;
    private String chromecastCDNOrToUrl = "";


    private void gotoDLAN() {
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
                            title, movie_id, 0, 1);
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
                            title, movie_id, 1, 1);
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
                    new ShareDialog2(MoviePlayerActivity.this, shareUrl, movie_id, title, mSource, 1).show();
                    popWindow.dismiss();
                }
            });
        } else {
            //第三方投屏
            if (AppInstallChecker.isAppInstalled(App.getInstance(), AppInstallChecker.getToolsPackage())) {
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
        if (isPIPMode) {
            tv_subtitle.setVisibility(View.GONE);
            ivScreenLock.setVisibility(View.GONE);
            rl_control.setVisibility(View.GONE);
            showHideLandRemoveAdIv(false);
        }
    }

    private void hideHCommentLayout(final int verticalVideo) {
        sentPointCommentLen();
        tv_title2.setVisibility(View.VISIBLE);
        tv_h_current_text.setVisibility(View.VISIBLE);
        fl_h_c.setVisibility(View.VISIBLE);
        rl_guide_float_music.setVisibility(View.GONE);
        goneSystemUi();
        if (verticalVideo == 0) {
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

    TipPopup wwtechHdBubblePop = null;

    private void hideHdBubble() {
        if (null != wwtechHdBubblePop)
            wwtechHdBubblePop.dismiss();
    }

    private void hideLikeGuideView() {
        if (f_like_guide_view != null && f_like_guide_view.getVisibility() == View.VISIBLE) {
            f_like_guide_view.setVisibility(View.GONE);
            mLikeGuideViewFragment = null;
        }
    }

    private void initChromecast() {
        try {
            if (GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(this)
                    != ConnectionResult.SUCCESS) {
                return;
            }
            //Chromecast设置
            CastButtonFactory.setUpMediaRouteButton(getApplicationContext(), mMediaRouteButton);
            CastButtonFactory.setUpMediaRouteButton(getApplicationContext(), media_route_cover_button);
            mCastContext = CastContext.getSharedInstance(this);
            mSessionManager = mCastContext.getSessionManager();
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
                        if (mCastContext != null) {
                            int cState = mCastContext.getCastState();
                            if (cState == CastState.NO_DEVICES_AVAILABLE) {
                                CastDeviceDialog devDialog = new CastDeviceDialog(
                                        MoviePlayerActivity.this, "0");
                                devDialog.show();
                            } else {
                                ChromecastControlActivity.startActivity(MoviePlayerActivity.this, 22);
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
        }

    }


    private void initData(MovieDetailBean m) {
        floatStatus = showFirstAD();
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
        ArrayList<DetailItemBean> child = new ArrayList<>();
        DetailItemBean headData = new DetailItemBean();
        headData.type = 8;
        headData.movieDetailBean = m;
        child.add(headData);
        List<DetailModuleBean> data_3 = m.data_3;
        String ss = "2", rs = "2", hs = "2";
        if (data_3 != null && data_3.size() > 0) {
            for (DetailModuleBean child_Data_3 : data_3) {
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


                if (!TextUtils.equals(child_Data_3.getModule_key(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    DetailItemBean headTxt = new DetailItemBean();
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
                    DetailItemBean data = new DetailItemBean();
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

}
