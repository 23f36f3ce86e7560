package com.ralririx.ralririx.ui.activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.android.player.VideoPlayer;
import com.facebook.CallbackManager;
import com.ralririx.ralririx.R;
import com.ralririx.ralririx.core.store.config.AppConfig;
import com.ralririx.ralririx.api.ApiCallback;
import com.ralririx.ralririx.api.ApiRequests;
import com.ralririx.ralririx.core.net.LoginEvents;
import com.ralririx.ralririx.core.user.UserManager;
import com.ralririx.ralririx.core.helper.JsonParser;
import com.ralririx.ralririx.core.helper.ThreadUtils;
import com.ralririx.ralririx.core.helper.ToastUtil;
import com.ralririx.ralririx.base.BaseActivity;
import com.ralririx.ralririx.data.bean.MovieItemBean;
import com.ralririx.ralririx.data.bean.MovieListResponse;
import com.ralririx.ralririx.data.bean.comment.CommentSubmitResponse;
import com.ralririx.ralririx.data.event.VideoActionEvent;
import com.ralririx.ralririx.data.event.CommentCountEvent;
import com.ralririx.ralririx.data.event.TitleClickEvent;
import com.ralririx.ralririx.data.event.LoginResultEvent;
import com.ralririx.ralririx.data.event.OtherEvent;
import com.ralririx.ralririx.data.event.CastClickEvent;
import com.ralririx.ralririx.ui.adapter.PlayDetailAdapter2;
import com.ralririx.ralririx.ui.popwindow.comment.LoginPopWindow;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.ralririx.ralririx.util.StringDecoder;
import com.ralririx.ralririx.util.StorageUtils;
import com.ralririx.ralririx.util.EncodedStrings;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.RxBus;
import com.ralririx.ralririx.util.PreferenceUtils;
import com.ralririx.ralririx.util.ImageLoader;
import com.ralririx.ralririx.util.AppContext;
import com.ralririx.ralririx.view.ClickableSpanLink;
import com.ralririx.ralririx.view.videogesture.VideoGestureView;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Custom video player
 */
public class MoviePlayerActivity extends BaseActivity implements Player.Listener, SeekBar.OnSeekBarChangeListener, View.OnClickListener,
        VideoGestureView.VideoGestureListener, VideoGestureView.VideoLockGestureListener, AnalyticsListener{
    @BindView(R.id.diQy)
    IconImageView adj_player_state;
    @BindView(R.id.dpDe)
    View ic_remind_server2;
    @BindView(R.id.dCFU)
    IconImageView iv_s_dd;
    @BindView(R.id.dlMX)
    IconImageView iv_s_icon_movie_double_left;
    @BindView(R.id.dEho)
    IconImageView iv_movie_subtitle;
    @BindView(R.id.dJKJ)
    IconImageView iv_s_top_bg;
    @BindView(R.id.dJfQ)
    IconImageView iv_stop_show;
    @BindView(R.id.dASV)
    IconImageView iv_jieping;
    @BindView(R.id.dDjW)
    IconImageView next_player_land;
    @BindView(R.id.dkcP)
    IconImageView startOrStopLand;
    @BindView(R.id.dKqu)
    IconImageView iv_subscribe;

    @BindView(R.id.djux)
    IconImageView iv_screen_da;
    @BindView(R.id.dcJj)
    IconImageView iv_s_icon_frame;
    @BindView(R.id.dLrS)
    IconImageView iv_movie_more;
    @BindView(R.id.dGyt)
    IconImageView iv_s_icon_point_left_p;
    @BindView(R.id.dFXE)
    ImageView iv_comment_header;
    @BindView(R.id.dHuS)
    IconImageView iv_hd_dialog;
    @BindView(R.id.dksd)
    IconImageView iv_close_music_s;

    String title = "";
    private int subtitleIsHave = 0;
    @BindView(R.id.dIfe)
    TextView tv_na;
    @BindView(R.id.ddwq)
    RecyclerView m_detail_rv;
    private PlayDetailAdapter2 playDetailAdapter;

    private LinearLayoutManager linearLayoutManager;
    private VideoPlayer player;
    private int mSource;
    private LoginPopWindow loginDetailPop;
    private CallbackManager myCallbackManager;
    private boolean isLoginRes;

    private String ori_type = "1";

    private String commentCount = "0";
    private String currentCommentTxt = "";

    private String cSelectType = "2";

    /**
     * The playback progress bar is refreshed periodically
     */
    protected io.reactivex.disposables.b progressUpdateReactor;

    @BindView(R.id.doXk)
    IconImageView ib_tv;
    @BindView(R.id.doKM)
    IconImageView ib_tv_fake;
    @BindView(R.id.dkjE)
    IconImageView startOrStop;
    @BindView(R.id.ddAq)
    TabLayout mTabLayout;
    @BindView(R.id.dqSC)
    IconImageView nn_play;
    @BindView(R.id.dfPU)
    TextView tv_playing_speed;
    @BindView(R.id.djpn)
    TextView tv_prem_title3;
    @BindView(R.id.dmwZ)
    IconImageView adj_player_retreat_quickly;
    @BindView(R.id.dfug)
    TextView tv_remind_click2;
    @BindView(R.id.dNHY)
    IconImageView ivScreenLock;
    @BindView(R.id.dayS)
    IconImageView adj_player_fast_forward;
    @BindView(R.id.dHwJ)
    IconImageView iv_pip;
    @BindView(R.id.dlWk)
    TextView tv_su_hd;

    private ArrayList<MovieItemBean> allMovieListData = new ArrayList<>();

    @BindView(R.id.dkeu)
    IconImageView ib_share;

    @BindView(R.id.dMpO)
    IconImageView iv_vipPlayer_bg;

    private boolean isLockMovie;

    private int loginFrom = 0;
    private int commentTopPos;

    @BindView(R.id.djpM)
    TextView tv_prem_title2;
    @BindView(R.id.dKVM)
    TextView tv_go_rm_ad;

    @BindView(R.id.dOkW)
    IconImageView iv_s_rm;
    @BindView(R.id.diOP)
    TextView tv_goto_music_s;
    @BindView(R.id.dkXB)
    IconImageView iv_remove_ad;

    private String hitTxt;

    private String movie_id;

    private Context context = this;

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
        this.loginFrom = loginFrom;
        myCallbackManager = CallbackManager.Factory.create();
        loginDetailPop = new LoginPopWindow(MoviePlayerActivity.this, myCallbackManager);
        loginDetailPop.showFrom(likeTxt);
    }

    protected void startProgressLoop() {
        if(progressUpdateReactor != null){
            progressUpdateReactor.dispose();
        }
        progressUpdateReactor = getProgressReactor();
    }
    protected void stopProgressLoop() {
        if(progressUpdateReactor != null){
            progressUpdateReactor.dispose();
        }
        progressUpdateReactor = null;
    }

    public void submitComment(String contentIn) {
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

                            MovieItemBean temp = commentEntity.getData();
                            temp.type = 6;
                            if (TextUtils.isEmpty(commentCount) || TextUtils.equals(commentCount, "0")) {
                                MovieItemBean tempTitle = new MovieItemBean();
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
        return RxBus.getDefault().toObservable().Y2(AndroidSchedulers.mainThread()).g1(new Action1<Object>() {
            @Override
            public void call(Object event) {
                if (event instanceof CastClickEvent) {
                    MovieListResponse.DataBeanX.DataBean.Movies20Bean bean = ((CastClickEvent) event).bean;
                    onCastClick(bean);
                } else if (event instanceof TitleClickEvent) {
                    MovieItemBean bean = ((TitleClickEvent) event).bean;
                    if (TextUtils.equals(bean.videoType,
                            StringDecoder.decode(new byte[]{},
                            new byte[]{}))) {
                        onTitleCategoriesClick(bean);
                    } else {
                        onTitleClick(bean);
                    }
                } else if (event instanceof OtherEvent) {
                    isLockMovie = false;
                    PreferenceUtils.putBoolean(context, EncodedStrings.UNLOCKED_MOVIE_PREFIX + movie_id, true);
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
                } else if (event.equals(LoginEvents.LOGIN_SUCCESS) || event.equals(LoginEvents.LOGIN_CHANGED)) {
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
        }).H4(RxBus.onErrorAction());
    }

    public void visibleSystemUi() {
        getWindow().clearFlags(1024);
        getWindow().getDecorView().setSystemUiVisibility(0);
    }

    public void sendPoint(int type, String hitPage, String hitText) {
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
}
