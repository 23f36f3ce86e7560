package com.ralririx.ralririx.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralririx.ralririx.R;

// Binding of MovieDetailActivity's @BindView fields to the views of its layout (what the ButterKnife
// compiler would generate; ButterKnife.bind finds it by name).
public class MovieDetailActivity_ViewBinding implements Unbinder {
    private MovieDetailActivity target;

    @UiThread
    public MovieDetailActivity_ViewBinding(final MovieDetailActivity target, View source) {
        this.target = target;

        target.rl_playerview_container = Utils.findRequiredViewAsType(source, R.id.dJVW, "field 'rl_playerview_container'", android.widget.RelativeLayout.class);
        target.ly_screen_da = Utils.findRequiredViewAsType(source, R.id.dbvy, "field 'ly_screen_da'", android.widget.LinearLayout.class);
        target.startOrStop = Utils.findRequiredViewAsType(source, R.id.dkjE, "field 'startOrStop'", com.ralririx.ralririx.ui.widget.IconImageView.class);
        target.progressCurrentTime = Utils.findRequiredViewAsType(source, R.id.dlqy, "field 'progressCurrentTime'", android.widget.TextView.class);
        target.progressSeekBar = Utils.findRequiredViewAsType(source, R.id.deqF, "field 'progressSeekBar'", android.widget.SeekBar.class);
        target.end_time = Utils.findRequiredViewAsType(source, R.id.dgWE, "field 'end_time'", android.widget.TextView.class);
        target.rl_control = Utils.findRequiredViewAsType(source, R.id.dhLO, "field 'rl_control'", android.widget.RelativeLayout.class);
        target.iv_back2 = Utils.findRequiredViewAsType(source, R.id.dFuw, "field 'iv_back2'", android.widget.ImageView.class);
        target.ly_bg_image = Utils.findRequiredViewAsType(source, R.id.dgOX, "field 'ly_bg_image'", android.widget.LinearLayout.class);
        target.view_progress_bar = Utils.findRequiredView(source, R.id.dCcj, "field 'view_progress_bar'");
        target.player_view = Utils.findRequiredViewAsType(source, R.id.dCuK, "field 'player_view'", com.google.android.exoplayer2.ui.StyledPlayerView.class);
        target.rl_rec = Utils.findRequiredViewAsType(source, R.id.dlYY, "field 'rl_rec'", androidx.recyclerview.widget.RecyclerView.class);
        target.ly_button = Utils.findRequiredViewAsType(source, R.id.dKoT, "field 'ly_button'", android.widget.LinearLayout.class);
        target.ly_reserve = Utils.findRequiredViewAsType(source, R.id.dOup, "field 'ly_reserve'", android.widget.LinearLayout.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.dEzU, "field 'iv_back'", android.widget.ImageView.class);
        target.ib_share = Utils.findRequiredViewAsType(source, R.id.dkeu, "field 'ib_share'", com.ralririx.ralririx.ui.widget.IconImageView.class);
        target.iv_pip = Utils.findRequiredViewAsType(source, R.id.dHwJ, "field 'iv_pip'", com.ralririx.ralririx.ui.widget.IconImageView.class);
        target.btn_retry = Utils.findRequiredViewAsType(source, R.id.dFPE, "field 'btn_retry'", android.widget.Button.class);
        target.tv_cast_title = Utils.findRequiredViewAsType(source, R.id.dBYm, "field 'tv_cast_title'", android.widget.TextView.class);
        target.tv_subscribe = Utils.findRequiredViewAsType(source, R.id.dIYo, "field 'tv_subscribe'", android.widget.TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.dhmp, "field 'tv_title'", android.widget.TextView.class);
        target.tv_title2 = Utils.findRequiredViewAsType(source, R.id.dqOv, "field 'tv_title2'", android.widget.TextView.class);
        target.tv_description = Utils.findRequiredViewAsType(source, R.id.dCDH, "field 'tv_description'", android.widget.TextView.class);
        target.tv_gennes = Utils.findRequiredViewAsType(source, R.id.dOzw, "field 'tv_gennes'", android.widget.TextView.class);
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.dbXv, "field 'tv_date'", android.widget.TextView.class);
        target.iv_bg_image = Utils.findRequiredViewAsType(source, R.id.dHsJ, "field 'iv_bg_image'", android.widget.ImageView.class);
        target.ib_share2 = Utils.findRequiredViewAsType(source, R.id.dLLM, "field 'ib_share2'", com.ralririx.ralririx.ui.widget.IconImageView.class);
        target.control_progress_bar = Utils.findRequiredViewAsType(source, R.id.dDgi, "field 'control_progress_bar'", android.widget.ProgressBar.class);
        target.iv_sub = Utils.findRequiredViewAsType(source, R.id.dMwM, "field 'iv_sub'", com.ralririx.ralririx.ui.widget.IconImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MovieDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rl_playerview_container = null;
        target.ly_screen_da = null;
        target.startOrStop = null;
        target.progressCurrentTime = null;
        target.progressSeekBar = null;
        target.end_time = null;
        target.rl_control = null;
        target.iv_back2 = null;
        target.ly_bg_image = null;
        target.view_progress_bar = null;
        target.player_view = null;
        target.rl_rec = null;
        target.ly_button = null;
        target.ly_reserve = null;
        target.iv_back = null;
        target.ib_share = null;
        target.iv_pip = null;
        target.btn_retry = null;
        target.tv_cast_title = null;
        target.tv_subscribe = null;
        target.tv_title = null;
        target.tv_title2 = null;
        target.tv_description = null;
        target.tv_gennes = null;
        target.tv_date = null;
        target.iv_bg_image = null;
        target.ib_share2 = null;
        target.control_progress_bar = null;
        target.iv_sub = null;
    }
}
