/*
 * Uses ButterKnife's Utils to find each of the player fragment's views by id and assign them to
 * its fields, failing at once if any is missing or of the wrong type. The retry, close and expand
 * views each get a debouncing listener that calls the same PlayerFragment.onClick, which branches
 * on the view id. unbind sets the fields back to null and removes all three listeners, and may be
 * called only once.
 */
package com.ralririx.ralririx.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralririx.ralririx.R;
import com.google.android.exoplayer2.ui.StyledPlayerView;

/**
 * The three View fields keep the click targets so unbind can remove their listeners; only the
 * retry one is also a fragment field.
 */
public class PlayerFragment_ViewBinding implements Unbinder {
    private PlayerFragment target;
    private View viewRetryPlayer;
    private View viewClose;
    private View viewExpand;

    @UiThread
    public PlayerFragment_ViewBinding(final PlayerFragment target, View source) {
        this.target = target;
        target.player_view = Utils.findRequiredViewAsType(source, R.id.dCuK, "field 'player_view'", StyledPlayerView.class);
        target.rl_video = Utils.findRequiredViewAsType(source, R.id.dBXI, "field 'rl_video'", RelativeLayout.class);
        target.tv_iptv_name = Utils.findRequiredViewAsType(source, R.id.dqvz, "field 'tv_iptv_name'", TextView.class);
        // The retry button is found once and serves both as the btn_retry_player field and as a
        // click target.
        View view = Utils.findRequiredView(source, R.id.dpfA, "field 'btn_retry_player' and method 'onClick'");
        target.btn_retry_player = Utils.castView(view, R.id.dpfA, "field 'btn_retry_player'", Button.class);
        this.viewRetryPlayer = view;
        // Debouncing ignores a repeat tap that follows too quickly, so one press posts a single
        // restart event.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.control_progress_bar = Utils.findRequiredViewAsType(source, R.id.dDgi, "field 'control_progress_bar'", ProgressBar.class);
        // The close view is not a fragment field; this reference is the only one kept, and it is
        // used to remove the listener in unbind.
        View view2 = Utils.findRequiredView(source, R.id.dOqe, "method 'onClick'");
        this.viewClose = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Like the close view, the expand view is kept here only so its listener can be removed.
        View view3 = Utils.findRequiredView(source, R.id.dLmj, "method 'onClick'");
        this.viewExpand = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PlayerFragment target = this.target;
        // target is non-null only until the first unbind, so it marks whether bindings are still
        // live.
        if (target != null) {
            this.target = null;
            target.player_view = null;
            target.rl_video = null;
            target.tv_iptv_name = null;
            target.btn_retry_player = null;
            target.control_progress_bar = null;
            // Removing each listener stops clicks from reaching a fragment whose fields are now
            // null.
            this.viewRetryPlayer.setOnClickListener(null);
            this.viewRetryPlayer = null;
            this.viewClose.setOnClickListener(null);
            this.viewClose = null;
            this.viewExpand.setOnClickListener(null);
            this.viewExpand = null;
            return;
        }
        // A repeated unbind fails loudly instead of clearing bindings twice.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
