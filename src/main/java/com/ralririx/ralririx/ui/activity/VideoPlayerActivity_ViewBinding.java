/*
 * Binds sixteen views of VideoPlayerActivity by id and nulls them all again on unbind. They
 * include image and icon views, text views, three RelativeLayout containers, the app's
 * ProgressView and a platform ProgressBar. The one-argument constructor searches the window decor
 * view. The two-argument constructor accepts any root view and sets target, which unbind checks so
 * that it can run only once.
 */
package com.ralririx.ralririx.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.ralririx.ralririx.view.ProgressView;

public class VideoPlayerActivity_ViewBinding implements Unbinder {
    /**
     * Set by the binding constructor and cleared by the first unbind; a null value means the
     * bindings are gone.
     */
    private VideoPlayerActivity target;

    @UiThread
    public VideoPlayerActivity_ViewBinding(VideoPlayerActivity videoPlayerActivity) {
        // Delegates with the decor view, so ids are looked up across the whole window content.
        this(videoPlayerActivity, videoPlayerActivity.getWindow().getDecorView());
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoPlayerActivity videoPlayerActivity = this.target;
        // A second unbind call reaches this branch, because the first call nulled target below.
        if (videoPlayerActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so the check above catches any repeated call.
        this.target = null;
        // All sixteen fields bound in the constructor are nulled here, so the activity keeps no
        // view references after unbinding.
        videoPlayerActivity.iv_back2 = null;
        videoPlayerActivity.rl_player_view = null;
        videoPlayerActivity.iv_caver = null;
        videoPlayerActivity.tv_title = null;
        videoPlayerActivity.iv_save_fav = null;
        videoPlayerActivity.iv_share = null;
        videoPlayerActivity.progress_bar = null;
        videoPlayerActivity.seek_bar = null;
        videoPlayerActivity.iv_zan = null;
        videoPlayerActivity.tv_zan_num = null;
        videoPlayerActivity.tv_save_fav_num = null;
        videoPlayerActivity.tv_share_num = null;
        videoPlayerActivity.rl_control = null;
        videoPlayerActivity.rl_bg_all_view = null;
        videoPlayerActivity.iv_stop = null;
        videoPlayerActivity.startOrStop = null;
    }

    @UiThread
    public VideoPlayerActivity_ViewBinding(VideoPlayerActivity videoPlayerActivity, View view) {
        // Each lookup is required, so a missing id or a view of another class throws while the
        // activity is being bound.
        this.target = videoPlayerActivity;
        videoPlayerActivity.iv_back2 = Utils.findRequiredViewAsType(view, R.id.dFuw, "field 'iv_back2'", ImageView.class);
        videoPlayerActivity.rl_player_view = Utils.findRequiredViewAsType(view, R.id.dmyI, "field 'rl_player_view'", RelativeLayout.class);
        videoPlayerActivity.iv_caver = Utils.findRequiredViewAsType(view, R.id.docM, "field 'iv_caver'", ImageView.class);
        videoPlayerActivity.tv_title = Utils.findRequiredViewAsType(view, R.id.dhmp, "field 'tv_title'", TextView.class);
        // iv_save_fav, iv_share, iv_zan, iv_stop and startOrStop are bound as the app's
        // IconImageView, and iv_back2 and iv_caver as plain ImageView.
        videoPlayerActivity.iv_save_fav = Utils.findRequiredViewAsType(view, R.id.dnuz, "field 'iv_save_fav'", IconImageView.class);
        videoPlayerActivity.iv_share = Utils.findRequiredViewAsType(view, R.id.dqWv, "field 'iv_share'", IconImageView.class);
        // progress_bar is the app's ProgressView, while seek_bar is a platform ProgressBar; each
        // activity field must accept its bound type.
        videoPlayerActivity.progress_bar = Utils.findRequiredViewAsType(view, R.id.dCcj, "field 'progress_bar'", ProgressView.class);
        videoPlayerActivity.seek_bar = Utils.findRequiredViewAsType(view, R.id.deqF, "field 'seek_bar'", ProgressBar.class);
        videoPlayerActivity.iv_zan = Utils.findRequiredViewAsType(view, R.id.dPUL, "", IconImageView.class);
        videoPlayerActivity.tv_zan_num = Utils.findRequiredViewAsType(view, R.id.dKGa, "field 'tv_zan_num'", TextView.class);
        videoPlayerActivity.tv_save_fav_num = Utils.findRequiredViewAsType(view, R.id.dHFZ, "field 'tv_save_fav_num'", TextView.class);
        videoPlayerActivity.tv_share_num = Utils.findRequiredViewAsType(view, R.id.dKrd, "field 'tv_share_num'", TextView.class);
        // rl_player_view, rl_control and rl_bg_all_view are all bound as RelativeLayout.
        videoPlayerActivity.rl_control = Utils.findRequiredViewAsType(view, R.id.dhLO, "field 'rl_control'", RelativeLayout.class);
        videoPlayerActivity.rl_bg_all_view = Utils.findRequiredViewAsType(view, R.id.dkPX, "field 'rl_bg_all_view'", RelativeLayout.class);
        videoPlayerActivity.iv_stop = Utils.findRequiredViewAsType(view, R.id.dbDq, "field 'iv_stop'", IconImageView.class);
        videoPlayerActivity.startOrStop = Utils.findRequiredViewAsType(view, R.id.deLm, "field 'startOrStop'", IconImageView.class);
    }
}
