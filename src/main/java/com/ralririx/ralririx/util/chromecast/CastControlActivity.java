package com.ralririx.ralririx.util.chromecast;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.ralririx.ralririx.R;
import com.ralririx.ralririx.base.BaseActivity;

/**
 * The controller screen of a Cast session: what the Cast device plays. CastHelper closes it when the session ends.
 */
public class CastControlActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CastSession session = CastContext.getSharedInstance(this).getSessionManager().getCurrentCastSession();
        MediaInfo mediaInfo = session == null || session.getRemoteMediaClient() == null ? null : session.getRemoteMediaClient().getMediaInfo();
        if (mediaInfo != null && mediaInfo.getMetadata() != null) {
            ((TextView) findViewById(R.id.cast_control_title)).setText(mediaInfo.getMetadata().getString(MediaMetadata.KEY_TITLE));
        }
        findViewById(R.id.cast_control_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cast_control;
    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected void setViewText() {
    }
}
