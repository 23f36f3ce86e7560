package com.ralririx.ralririx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.mediarouter.app.MediaRouteButton;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.ralririx.ralririx.R;
import com.ralririx.ralririx.base.BaseActivity;
import com.ralririx.ralririx.core.manager.config.AppConfig;
import com.ralririx.ralririx.data.bean.IptvListResponse;
import com.ralririx.ralririx.data.event.PlayerStateEvent;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.ralririx.ralririx.util.ActivityLauncher;
import com.ralririx.ralririx.util.RxBus;
import com.ralririx.ralririx.util.StringDecoder;

/**
 * The live channel full screen, on the shared player (AppConfig.playerManager). On leaving, the mini player
 * (PlayerFragment) takes the picture back.
 */
public class PlayerActivity extends BaseActivity {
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
    RelativeLayout rl_iptv_controls;
    RelativeLayout ib_rl;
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
    Button btn_retry_player;
    IconImageView iv_iptv_fav;

    /** from: 1 the live TV page, 2 the mini player. */
    public static void startActivity(Context context, int from) {
        Intent intent = new Intent(context, PlayerActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), from);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppConfig.getInstance().playerManager != null && AppConfig.getInstance().playerActive) {
            player_view.setPlayer(AppConfig.getInstance().playerManager.getPlayer());
        }
        IptvListResponse.IptvChannel channel = AppConfig.getInstance().currentChannel;
        if (channel != null) {
            tv_iptv_name.setText(channel.getTitle());
        }
        control_progress_bar.setVisibility(View.GONE);
    }

    public void onClick(View v) {
        IptvListResponse.IptvChannel channel = AppConfig.getInstance().currentChannel;
        switch (v.getId()) {
            case R.id.dHwJ:
                enterPicInPic();
                break;
            case R.id.djux:
            case R.id.dFup:
                onBackPressed();
                break;
            case R.id.dqeF:
                if (AppConfig.getInstance().playerManager != null) {
                    Player player = AppConfig.getInstance().playerManager.getPlayer();
                    player.setVolume(player.getVolume() > 0 ? 0f : 1f);
                }
                break;
            case R.id.dEqW:
                if (channel != null) {
                    ActivityLauncher.openExternalLink(this, channel.getM3u8(), channel.getId(), channel.getTitle(), 0, 1);
                }
                break;
            case R.id.dpfA:
                btn_retry_player.setVisibility(View.GONE);
                RxBus.getInstance().post(new PlayerStateEvent(4));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        player_view.setPlayer(null);
        RxBus.getInstance().post(new PlayerStateEvent(3));
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.iptv_player_activity;
    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected void setViewText() {
    }
}
