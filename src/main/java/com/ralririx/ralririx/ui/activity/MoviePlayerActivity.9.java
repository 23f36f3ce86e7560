package com.ralririx.ralririx.ui.activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.ralririx.ralririx.R;
import com.ralririx.ralririx.manager.core.config.AppConfig;
import com.ralririx.ralririx.manager.core.ads.AdManager;
import com.ralririx.ralririx.manager.user.UserManager;
import com.ralririx.ralririx.base.App;
import com.ralririx.ralririx.base.BaseActivity;
import com.ralririx.ralririx.data.bean.MovieHomeBean;
import com.ralririx.ralririx.ui.dialogs.NoticeDialog;
import com.ralririx.ralririx.ui.dialogs.PlayerEndShareDialog;
import com.ralririx.ralririx.ui.popwindow.comment.CommentInputPop;
import com.ralririx.ralririx.ui.popwindow.CenterPopupBuilder;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.ralririx.ralririx.util.MyAnimationUtils;
import com.ralririx.ralririx.util.StringDecoder;
import com.ralririx.ralririx.util.NetworkUtil;
import com.ralririx.ralririx.util.EncodedStrings;
import com.ralririx.ralririx.util.NotificationHelper;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.SharedPrefs;
import com.ralririx.ralririx.util.ShareUtils;
import com.ralririx.ralririx.util.AppContext;
import com.ralririx.ralririx.view.videogesture.VideoGestureLayout;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.material.tabs.TabLayout;

public class MoviePlayerActivity extends BaseActivity implements Player.Listener,
        SeekBar.OnSeekBarChangeListener, View.OnClickListener,
        VideoGestureLayout.VideoGestureListener, VideoGestureLayout.VideoLockGestureListener, AnalyticsListener {


    @BindView(R.id.ddAq)
    TabLayout mTabLayout;

    @BindView(R.id.ddwq)
    RecyclerView m_detail_rv;

    @BindView(R.id.dNHY)
    IconImageView ivScreenLock;

    @BindView(R.id.dkeu)
    IconImageView ib_share;
    @BindView(R.id.dEho)
    IconImageView iv_movie_subtitle;
    @BindView(R.id.dLrS)
    IconImageView iv_movie_more;

    @BindView(R.id.dHuS)
    IconImageView iv_hd_dialog;

    @BindView(R.id.dCHM)
    ImageView tv_prem_cast_chrome;
    @BindView(R.id.djWN)
    ImageView tv_prem_cast;
    @BindView(R.id.djXI)
    ImageView tv_prem_cast_fake;


    @BindView(R.id.dqKZ)
    TextView tv_remind_desc;
    @BindView(R.id.ddWo)
    TextView tv_remind_click;
    @BindView(R.id.deIt)
    View ic_remind_server;

    @BindView(R.id.dHfh)
    ImageView iv_hd_sd_red_dot;

    @BindView(R.id.deua)
    RelativeLayout ib_chromecast;
    @BindView(R.id.dGAo)
    RelativeLayout ib_rl_fake;
    @BindView(R.id.dEqW)
    RelativeLayout ib_rl;
    @BindView(R.id.dMpO)
    IconImageView iv_vipPlayer_bg;

    @BindView(R.id.dfug)
    TextView tv_remind_click2;
    @BindView(R.id.dfne)
    ImageView iv_remind_server_close2;
    @BindView(R.id.dpDe)
    View ic_remind_server2;

    @BindView(R.id.dLQC)
    TextView tv_hd_sd;

    @BindView(R.id.dHwJ)
    IconImageView iv_pip;

    @BindView(R.id.dAcR)
    RelativeLayout rl_chromecast_cover;
    @BindView(R.id.dLGR)
    View view_chromecast_cover;

    @BindView(R.id.dCcj)
    View view_progress_bar;


    private CastContext mCastContext;
    private CastSession mCastSession;
    private boolean isClickChromeCast;


    private Context context = this;
    private PlayInfo mdatabean = new PlayInfo();

    private MovieHomeBean movieHomeBean;
    private String movie_id;
    private String nowPlayingUrl;

    private float mPlaySpeed = 1.0f;
    private boolean is_P_AND_D = false;

    String title = "";

    private int P_AND_D_CODE = 456;
    private boolean isShowGuideMusicFloat = true;
    private boolean isShowEndPlayerShare = false;

    //评论
    private String currentCommentTxt = "";
    private String hitTxt;
    private String gWord;
    private CommentInputPop popComment;
    private LinearLayoutManager linearLayoutManager;
    private boolean isReportInputPoint;
    private int lastCurrentPosition = 0;
    private int commentTopPos;
    private boolean isClickHdBubble = false;
    private boolean isHdShow = false;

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
            int networkType = NetworkUtil.getNetworkType(App.getInstance());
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

        LinearLayout mRootView = (LinearLayout) inflate.findViewById(R.id.dOrt);

        TextView tv_playSpeed2x = (TextView) inflate.findViewById(R.id.dqOj);
        TextView tv_playSpeed1_5 = (TextView) inflate.findViewById(R.id.dLjK);
        TextView tv_playSpeed1_25 = (TextView) inflate.findViewById(R.id.dMVk);
        TextView tv_playSpeed1 = (TextView) inflate.findViewById(R.id.dpVI);
        TextView tv_close_playSpeed1 = (TextView) inflate.findViewById(R.id.dkER);

        RelativeLayout rl_playSpeed2x = (RelativeLayout) inflate.findViewById(R.id.dCmC);
        RelativeLayout rl_playSpeed1_5 = (RelativeLayout) inflate.findViewById(R.id.dhcy);
        RelativeLayout rl_playSpeed1_25 = (RelativeLayout) inflate.findViewById(R.id.dohM);

        ImageView tv_prem2_cast = inflate.findViewById(R.id.dlua);
        ImageView tv_prem1_5_cast = inflate.findViewById(R.id.dIpa);
        ImageView tv_prem1_25_cast = inflate.findViewById(R.id.dKIj);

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
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), title);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), httpFlv);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), videoUrl);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), imgUrl);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), isUseMine);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), isUseThird);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), autoPlayMine);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), m3u8Video);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), subtitleUrl);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), auto_Full_Screen);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), lastPlaySpeed);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), isCast);
        context.startActivity(intent);

        if (context instanceof MoviePlayerActivity) {
            ((MoviePlayerActivity) context).finish();
        }
    }

    private void startP_And_D() {

        try {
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


}
