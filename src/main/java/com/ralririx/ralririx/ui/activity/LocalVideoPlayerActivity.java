package com.ralririx.ralririx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.player.PlayerConfig;
import com.android.player.PlayerType;
import com.android.player.VideoPlayer;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.ralririx.ralririx.R;
import com.ralririx.ralririx.base.BaseActivity;
import com.ralririx.ralririx.util.StringDecoder;

import java.io.File;

/**
 * Plays a video file of the device that the app was asked to open (its name and path).
 */
public class LocalVideoPlayerActivity extends BaseActivity {
    private VideoPlayer player;

    public static void startMyActivity(Context context, String name, String path) {
        Intent intent = new Intent(context, LocalVideoPlayerActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), name);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), path);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String name = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String path = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ((TextView) findViewById(R.id.player_tv_title)).setText(name);
        findViewById(R.id.player_tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        player = new VideoPlayer(this, PlayerType.EXO_PLAYER, new PlayerConfig(""), null, "", new DefaultRenderersFactory(this));
        ((StyledPlayerView) findViewById(R.id.player_tv_view)).setPlayer(player.getPlayer());
        if (path != null) {
            player.setDataSource(this, Uri.fromFile(new File(path)));
            player.prepare();
            player.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        player.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        player.release();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.player_local;
    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected void setViewText() {
    }
}
