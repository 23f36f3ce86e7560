package com.ralririx.ralririx.ui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewpager.widget.ViewPager;

import com.android.player.PlayerConfig;
import com.android.player.PlayerType;
import com.android.player.VideoPlayer;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.tabs.TabLayout;
import com.ralririx.ralririx.R;
import com.ralririx.ralririx.base.BaseActivity2;
import com.ralririx.ralririx.base.BaseFragment;
import com.ralririx.ralririx.core.manager.config.AppConfig;
import com.ralririx.ralririx.data.bean.IptvListResponse;
import com.ralririx.ralririx.data.event.PlayerStateEvent;
import com.ralririx.ralririx.dservice.mservice.MovieDataManager;
import com.ralririx.ralririx.ui.activity.PlayerActivity;
import com.ralririx.ralririx.ui.popwindow.ChoicePopup;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.ralririx.ralririx.util.ActivityLauncher;
import com.ralririx.ralririx.util.EncodedStrings;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.RxBus;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * The live TV page: the channel playing on the shared player (AppConfig.playerManager) above the IPTV channel list.
 * A channel tapped in the list (or picked in the search or the saved channels) plays here; the player's state goes
 * out on RxBus for the mini player (PlayerFragment), whose retry comes back the same way.
 */
public class IptvPlayerFragment extends BaseFragment implements IptvChannelFragment.PlaybackListener, Player.Listener {
    StyledPlayerView player_view;
    ProgressBar control_progress_bar;
    View view_controls_bg;
    View view_controls_bg2;
    IconImageView iv_pip;
    IconImageView iv_screen_da;
    TextView tv_iptv_name;
    IconImageView iv_sound;
    IconImageView iv_live_icon;
    TextView tv_live_str;
    IconImageView ib_tv;
    IconImageView ib_tv_fake;
    RelativeLayout rl_iptv_controls;
    RelativeLayout ib_rl;
    RelativeLayout ib_rl_fake;
    RelativeLayout ib_chromecast;
    LinearLayout ll_live_icon;
    IconImageView iv_pip_tips;
    TextView tv_pip_tips;
    RelativeLayout rl_pip_tips;
    RelativeLayout rl_chromecast_cover;
    TextView tv_play_chromecast;
    View view_chromecast_cover;
    MediaRouteButton mMediaRouteButton;
    MediaRouteButton media_route_cover_button;
    ImageView tv_prem_cast_chrome;
    ImageView tv_prem_cast;
    ImageView tv_prem_cast_fake;
    ImageView iv_cast_cover_back3;
    Button btn_retry_player;
    IconImageView iv_iptv_fav;
    IconImageView iv_search;
    TabLayout mTablayoutBase;
    ViewPager mViewpager;
    IconImageView iv_s_top_bg;

    private String playingUrl;
    private long playStart;

    @Override
    protected int getLayoutId() {
        return R.layout.iptv_player;
    }

    @Override
    protected void setViewText() {
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final IptvChannelFragment channelFragment = IptvChannelFragment.newInstance(true);
        channelFragment.setDListener(this);
        mViewpager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return channelFragment;
            }

            @Override
            public int getCount() {
                return 1;
            }
        });
        playCurrentChannel();
    }

    private void playCurrentChannel() {
        IptvListResponse.IptvChannel channel = AppConfig.getInstance().currentChannel;
        if (channel != null) {
            play(channel.getM3u8(), channel.getTitle());
        }
    }

    private void play(String url, String title) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        VideoPlayer player = AppConfig.getInstance().playerManager;
        if (player == null) {
            player = new VideoPlayer(getActivity(), PlayerType.EXO_PLAYER, new PlayerConfig(""), null, "", new DefaultRenderersFactory(getActivity()));
            AppConfig.getInstance().playerManager = player;
        }
        player.removeListener(this);
        player.addListener(this);
        playingUrl = url;
        playStart = System.currentTimeMillis();
        AppConfig.getInstance().playerActive = true;
        player_view.setPlayer(player.getPlayer());
        tv_iptv_name.setText(title);
        btn_retry_player.setVisibility(View.GONE);
        control_progress_bar.setVisibility(View.VISIBLE);
        player.setDataSource(getActivity(), Uri.parse(url));
        player.prepare();
        player.start();
    }

    @Override
    public void onDemandClickListener(IptvListResponse.IptvChannel channel, String videoUrl, String imaUrl, String title, String tvgId, String id) {
        play(videoUrl, title);
    }

    @Override
    public void onDPlayLenPoint(IptvListResponse.IptvChannel channel) {
        if (channel != null && playStart > 0) {
            EventReporter.reportPlayEvent(6, channel.getTvg_id(), channel.getTitle(), channel.getId(), "" + (System.currentTimeMillis() - playStart) / 1000);
        }
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        if (control_progress_bar == null) {
            return;
        }
        if (state == Player.STATE_BUFFERING) {
            control_progress_bar.setVisibility(View.VISIBLE);
            RxBus.getInstance().post(new PlayerStateEvent(2));
        } else if (state == Player.STATE_READY) {
            control_progress_bar.setVisibility(View.GONE);
            RxBus.getInstance().post(new PlayerStateEvent(3));
        }
    }

    @Override
    public void onPlayerError(@NonNull PlaybackException error) {
        if (control_progress_bar == null) {
            return;
        }
        control_progress_bar.setVisibility(View.GONE);
        btn_retry_player.setVisibility(View.VISIBLE);
        RxBus.getInstance().post(new PlayerStateEvent(1));
    }

    public void onClick(View v) {
        IptvListResponse.IptvChannel channel = AppConfig.getInstance().currentChannel;
        switch (v.getId()) {
            case R.id.dHwJ:
                if (getActivity() instanceof BaseActivity2) {
                    ((BaseActivity2) getActivity()).enterPicInPic();
                }
                break;
            case R.id.djux:
                if (AppConfig.getInstance().playerActive) {
                    PlayerActivity.startActivity(getActivity(), 1);
                }
                break;
            case R.id.dqeF:
                if (AppConfig.getInstance().playerManager != null) {
                    Player player = AppConfig.getInstance().playerManager.getPlayer();
                    player.setVolume(player.getVolume() > 0 ? 0f : 1f);
                }
                break;
            case R.id.dEqW:
            case R.id.dGAo:
                if (channel != null) {
                    ActivityLauncher.openExternalLink(getActivity(), channel.getM3u8(), channel.getId(), channel.getTitle(), 0, 1);
                }
                break;
            case R.id.dpfA:
                playCurrentChannel();
                break;
            case R.id.dbWi:
                final List<IptvListResponse.IptvChannel> saved = MovieDataManager.getInstance().listSortedHistory();
                ChoicePopup popup = new ChoicePopup(getActivity(), saved);
                popup.setListener(new ChoicePopup.ItemSelectListener() {
                    @Override
                    public void onSelect(int position) {
                        AppConfig.getInstance().currentChannel = saved.get(position);
                        MovieDataManager.getInstance().saveHistoryEntry(saved.get(position));
                        playCurrentChannel();
                    }
                });
                break;
        }
    }

    @Override
    public Subscription subscribeEvents() {
        return RxBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof PlayerStateEvent && ((PlayerStateEvent) o).type == 4) {
                    playCurrentChannel();
                } else if (o instanceof String && TextUtils.equals((String) o, EncodedStrings.encodedText203)) {
                    // a channel was picked elsewhere (the search): play it unless it plays already
                    IptvListResponse.IptvChannel channel = AppConfig.getInstance().currentChannel;
                    if (channel != null && !TextUtils.equals(channel.getM3u8(), playingUrl)) {
                        play(channel.getM3u8(), channel.getTitle());
                    }
                }
            }
        }).subscribe(RxBus.errorHandler());
    }

    @Override
    public void onDestroyView() {
        if (AppConfig.getInstance().playerManager != null) {
            AppConfig.getInstance().playerManager.removeListener(this);
        }
        if (player_view != null) {
            player_view.setPlayer(null);
        }
        super.onDestroyView();
    }
}
