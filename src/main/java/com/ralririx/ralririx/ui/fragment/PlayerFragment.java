/*
 * Shows the player held in AppConfig inside a StyledPlayerView, with the current channel's title
 * above it, and updates retry and progress controls from PlayerStateEvent messages on RxBus.
 * getVideoContent attaches the player only when AppConfig has a playerManager and playerActive is
 * true; lazyLoad and a type-3 event both call it. One click handler branches on the view id. Retry
 * shows progress and posts a restart event. The close view clears AppConfig's player state. The
 * expand view detaches the video, then opens PlayerActivity or posts a bus message. Close and
 * expand both report the current channel when one is set.
 */
package com.ralririx.ralririx.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.base.BaseFragment;
import com.ralririx.ralririx.core.manager.config.AppConfig;
import com.ralririx.ralririx.data.bean.IptvListResponse;
import com.ralririx.ralririx.data.event.PlayerStateEvent;
import com.ralririx.ralririx.ui.activity.PlayerActivity;
import com.ralririx.ralririx.util.EncodedStrings;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.RxBus;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class PlayerFragment extends BaseFragment {
    @BindView(R.id.dpfA)
    public Button btn_retry_player;
    @BindView(R.id.dDgi)
    ProgressBar control_progress_bar;
    @BindView(R.id.dCuK)
    StyledPlayerView player_view;
    @BindView(R.id.dBXI)
    public RelativeLayout rl_video;
    @BindView(R.id.dqvz)
    public TextView tv_iptv_name;

    /**
     * The report is built entirely from AppConfig's current channel; when there is none, nothing
     * is sent.
     */
    private void sendPointIPTV(String country, String iptvType, String encodeId, int eventAction, int pointFrom) {
        IptvListResponse.IptvChannel channel = AppConfig.getInstance().currentChannel;
        if (channel != null) {
            EventReporter.reportDownloadEventExtended(channel.getCountry(), channel.getmIptvType(), channel.getTvg_id(), eventAction, 6, channel.getTitle(), pointFrom, channel.getId(), "", "", "", "", "");
        }
    }

    /**
     * Any exception here is dropped, so a failed attach leaves the view as it was.
     */
    public void getVideoContent() {
        try {
            if (AppConfig.getInstance().playerManager != null && AppConfig.getInstance().playerActive) {
                // RESIZE_MODE_FIXED_HEIGHT keeps the view's height and sizes the width to the
                // video's aspect ratio.
                this.player_view.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT);
                this.player_view.setPlayer(AppConfig.getInstance().playerManager.getPlayer());
            }
            // The title is replaced only when the current channel has a non-empty title; otherwise
            // the previous text stays.
            if (AppConfig.getInstance().currentChannel != null && !TextUtils.isEmpty(AppConfig.getInstance().currentChannel.getTitle())) {
                this.tv_iptv_name.setText(AppConfig.getInstance().currentChannel.getTitle());
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.o22upload_next;
    }

    @Override
    protected void lazyLoad() {
        getVideoContent();
    }

    /**
     * Every bound click lands here and is dispatched by view id: the view the binding keeps as
     * viewExpand, then viewClose, then the retry button.
     */
    @OnClick({2131362867, 2131362708, 2131363778})
    public void onClick(View v) {
        int id = v.getId();
        if (id != R.id.dLmj) {
            if (id != R.id.dOqe) {
                if (id == R.id.dpfA) {
                    this.btn_retry_player.setVisibility(View.GONE);
                    this.control_progress_bar.setVisibility(View.VISIBLE);
                    // This fragment's own subscriber handles only types 1 to 3, so the type-4
                    // event is for other subscribers.
                    RxBus.getInstance().post(new PlayerStateEvent(4));
                }
            } else {
                // Release the shared player and detach it from this view
                AppConfig.getInstance().playerActive = false;
                // With the manager cleared, getVideoContent will not attach a player again until
                // AppConfig is given a new one.
                AppConfig.getInstance().playerManager = null;
                StyledPlayerView playerView = this.player_view;
                if (playerView != null) {
                    playerView.setPlayer(null);
                    // Clearing the child views after detaching leaves the player area empty.
                    this.player_view.removeAllViews();
                }
                // The same bus message is posted in the expand branch when no player is active.
                RxBus.getInstance().post(EncodedStrings.encodedText191);
                if (AppConfig.getInstance().currentChannel != null) {
                    // Reported with event action 135; the expand branch uses 134.
                    sendPointIPTV(AppConfig.getInstance().currentChannel.getCountry(), AppConfig.getInstance().currentChannel.getmIptvType(), AppConfig.getInstance().currentChannel.getTvg_id(), 135, 1);
                }
            }
        } else {
            // Hand playback over to the player screen when a player is active
            StyledPlayerView playerView = this.player_view;
            // The view is detached in both expand outcomes, so this fragment stops showing video
            // even when no player is active.
            if (playerView != null) {
                playerView.setPlayer(null);
                this.player_view.removeAllViews();
            }
            if (AppConfig.getInstance().playerActive) {
                // The player itself stays in AppConfig here, unlike in the close branch.
                PlayerActivity.startActivity(getActivity(), 2);
            } else {
                RxBus.getInstance().post(EncodedStrings.encodedText191);
            }
            if (AppConfig.getInstance().currentChannel != null) {
                // Reported with event action 134, which tells an expand apart from a close (135).
                sendPointIPTV(AppConfig.getInstance().currentChannel.getCountry(), AppConfig.getInstance().currentChannel.getmIptvType(), AppConfig.getInstance().currentChannel.getTvg_id(), 134, 1);
            }
        }
    }

    @Override
    protected void setViewText() {
    }

    @Override
    public Subscription subscribeEvents() {
        return RxBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1() {
            @Override
            public void call(Object object) {
                // instanceof is already false for null, so the null and cast checks only guard
                // against other event types.
                if (object != null && (object instanceof PlayerStateEvent)) {
                    PlayerStateEvent stateEvent = (PlayerStateEvent) object;
                    if (stateEvent != null) {
                        // Type 1 shows retry and hides progress, type 2 shows progress, and type 3
                        // hides both and attaches the player again; any other type is ignored.
                        if (stateEvent.type == 1) {
                            PlayerFragment.this.btn_retry_player.setVisibility(View.VISIBLE);
                            PlayerFragment.this.control_progress_bar.setVisibility(View.GONE);
                        } else if (stateEvent.type == 2) {
                            PlayerFragment.this.control_progress_bar.setVisibility(View.VISIBLE);
                        } else if (stateEvent.type == 3) {
                            PlayerFragment.this.control_progress_bar.setVisibility(View.GONE);
                            PlayerFragment.this.btn_retry_player.setVisibility(View.GONE);
                            PlayerFragment.this.getVideoContent();
                        }
                    }
                }
            }
        }).subscribe(RxBus.errorHandler());
    }
}
