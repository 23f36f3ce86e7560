package com.ralririx.ralririx.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralririx.ralririx.R;

// Binding of TrailerPlayerActivity's @BindView fields to the views of its layout (what the ButterKnife
// compiler would generate; ButterKnife.bind finds it by name).
public class TrailerPlayerActivity_ViewBinding implements Unbinder {
    private TrailerPlayerActivity target;

    @UiThread
    public TrailerPlayerActivity_ViewBinding(final TrailerPlayerActivity target, View source) {
        this.target = target;

        target.player_view = Utils.findRequiredViewAsType(source, R.id.dCBo, "field 'player_view'", com.google.android.exoplayer2.ui.StyledPlayerView.class);
        target.ly_bg_image = Utils.findRequiredViewAsType(source, R.id.dfzP, "field 'ly_bg_image'", android.widget.LinearLayout.class);
        target.ly_screen_da = Utils.findRequiredViewAsType(source, R.id.dbOJ, "field 'ly_screen_da'", android.widget.LinearLayout.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.deNI, "field 'iv_back'", android.widget.ImageView.class);
        target.iv_back2 = Utils.findRequiredViewAsType(source, R.id.dffR, "field 'iv_back2'", android.widget.ImageView.class);
        target.rl_rec = Utils.findRequiredViewAsType(source, R.id.dkuH, "field 'rl_rec'", androidx.recyclerview.widget.RecyclerView.class);
        target.rl_playerview_container = Utils.findRequiredViewAsType(source, R.id.diJa, "field 'rl_playerview_container'", android.widget.RelativeLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.dGBa, "field 'tv_title'", android.widget.TextView.class);
        target.tv_title2 = Utils.findRequiredViewAsType(source, R.id.dOOU, "field 'tv_title2'", android.widget.TextView.class);
        target.tv_description = Utils.findRequiredViewAsType(source, R.id.dcnZ, "field 'tv_description'", android.widget.TextView.class);
        target.tv_gennes = Utils.findRequiredViewAsType(source, R.id.dNDC, "field 'tv_gennes'", android.widget.TextView.class);
        target.view_progress_bar = Utils.findRequiredView(source, R.id.dcmO, "field 'view_progress_bar'");
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.dbpW, "field 'tv_date'", android.widget.TextView.class);
        target.ib_share = Utils.findRequiredViewAsType(source, R.id.djhG, "field 'ib_share'", com.ralririx.ralririx.ui.widget.IconImageView.class);
        target.ib_share2 = Utils.findRequiredViewAsType(source, R.id.dKgu, "field 'ib_share2'", com.ralririx.ralririx.ui.widget.IconImageView.class);
        target.tv_subscribe = Utils.findRequiredViewAsType(source, R.id.diGf, "field 'tv_subscribe'", android.widget.TextView.class);
        target.btn_retry = Utils.findRequiredViewAsType(source, R.id.dEzW, "field 'btn_retry'", android.widget.Button.class);
        target.tv_cast_title = Utils.findRequiredViewAsType(source, R.id.dBnS, "field 'tv_cast_title'", android.widget.TextView.class);
        target.iv_pip = Utils.findRequiredViewAsType(source, R.id.dhmo, "field 'iv_pip'", com.ralririx.ralririx.ui.widget.IconImageView.class);
        target.ly_button = Utils.findRequiredViewAsType(source, R.id.dLLY, "field 'ly_button'", android.widget.LinearLayout.class);
        target.progressSeekBar = Utils.findRequiredViewAsType(source, R.id.dDms, "field 'progressSeekBar'", android.widget.SeekBar.class);
        target.startOrStop = Utils.findRequiredViewAsType(source, R.id.djmX, "field 'startOrStop'", com.ralririx.ralririx.ui.widget.IconImageView.class);
        target.progressCurrentTime = Utils.findRequiredViewAsType(source, R.id.dknQ, "field 'progressCurrentTime'", android.widget.TextView.class);
        target.ly_reserve = Utils.findRequiredViewAsType(source, R.id.dnzq, "field 'ly_reserve'", android.widget.LinearLayout.class);
        target.rl_control = Utils.findRequiredViewAsType(source, R.id.dGav, "field 'rl_control'", android.widget.RelativeLayout.class);
        target.control_progress_bar = Utils.findRequiredViewAsType(source, R.id.ddGv, "field 'control_progress_bar'", android.widget.ProgressBar.class);
        target.end_time = Utils.findRequiredViewAsType(source, R.id.dIIW, "field 'end_time'", android.widget.TextView.class);
        target.iv_bg_image = Utils.findRequiredViewAsType(source, R.id.dhhX, "field 'iv_bg_image'", android.widget.ImageView.class);
        target.iv_sub = Utils.findRequiredViewAsType(source, R.id.dLGJ, "field 'iv_sub'", com.ralririx.ralririx.ui.widget.IconImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TrailerPlayerActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.player_view = null;
        target.ly_bg_image = null;
        target.ly_screen_da = null;
        target.iv_back = null;
        target.iv_back2 = null;
        target.rl_rec = null;
        target.rl_playerview_container = null;
        target.tv_title = null;
        target.tv_title2 = null;
        target.tv_description = null;
        target.tv_gennes = null;
        target.view_progress_bar = null;
        target.tv_date = null;
        target.ib_share = null;
        target.ib_share2 = null;
        target.tv_subscribe = null;
        target.btn_retry = null;
        target.tv_cast_title = null;
        target.iv_pip = null;
        target.ly_button = null;
        target.progressSeekBar = null;
        target.startOrStop = null;
        target.progressCurrentTime = null;
        target.ly_reserve = null;
        target.rl_control = null;
        target.control_progress_bar = null;
        target.end_time = null;
        target.iv_bg_image = null;
        target.iv_sub = null;
    }
}
