/*
 * Binds PlayerActivity's view fields and routes clicks on eight views to the activity's single
 * onClick(View) method. The constructor looks up each id under the root view, casts clickable
 * views separately from their lookup, and wraps every click in a DebouncingOnClickListener. Each
 * clickable view is also kept in a private field so unbind can detach its listener after nulling
 * the activity's fields. Construction must follow the activity's setContentView, and unbind may
 * run once.
 */
package com.ralririx.ralririx.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.mediarouter.app.MediaRouteButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.google.android.exoplayer2.ui.StyledPlayerView;

public class PlayerActivity_ViewBinding implements Unbinder {
    private PlayerActivity target;

    /**
     * Clickable views held only so unbind can remove their listeners; tapView has no matching
     * activity field.
     */
    private View pipView;
    private View screenDaView;
    private View soundView;
    private View iptvControlsView;
    private View ibRlView;
    private View retryPlayerView;
    private View iptvFavView;
    private View tapView;

    /**
     * Looks up every view under the window's decor view.
     */
    @UiThread
    public PlayerActivity_ViewBinding(PlayerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @Override
    @CallSuper
    public void unbind() {
        PlayerActivity target = this.target;
        // Clearing target first makes a repeated unbind throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's fields are nulled first; detaching listeners below uses only the
        // binding's own view references, so it does not depend on these fields.
        target.player_view = null;
        target.control_progress_bar = null;
        target.view_controls_bg = null;
        target.view_controls_bg2 = null;
        target.iv_pip = null;
        target.iv_screen_da = null;
        target.tv_iptv_name = null;
        target.iv_sound = null;
        target.iv_live_icon = null;
        target.tv_live_str = null;
        target.ib_tv = null;
        target.rl_iptv_controls = null;
        target.ib_rl = null;
        target.ib_chromecast = null;
        target.ll_live_icon = null;
        target.iv_pip_tips = null;
        target.tv_pip_tips = null;
        target.rl_pip_tips = null;
        target.rl_chromecast_cover = null;
        target.tv_play_chromecast = null;
        target.view_chromecast_cover = null;
        target.mMediaRouteButton = null;
        target.media_route_cover_button = null;
        target.tv_prem_cast_chrome = null;
        target.tv_prem_cast = null;
        target.btn_retry_player = null;
        target.iv_iptv_fav = null;

        // Setting the listener to null drops the anonymous listener, which holds the captured
        // activity.
        pipView.setOnClickListener(null);
        pipView = null;
        screenDaView.setOnClickListener(null);
        screenDaView = null;
        soundView.setOnClickListener(null);
        soundView = null;
        iptvControlsView.setOnClickListener(null);
        iptvControlsView = null;
        ibRlView.setOnClickListener(null);
        ibRlView = null;
        retryPlayerView.setOnClickListener(null);
        retryPlayerView = null;
        iptvFavView.setOnClickListener(null);
        iptvFavView = null;
        tapView.setOnClickListener(null);
        tapView = null;
    }

    @UiThread
    public PlayerActivity_ViewBinding(final PlayerActivity target, View source) {
        this.target = target;

        // Views without a click binding are fetched and type-checked in one call; a missing id or
        // wrong type throws with the quoted field name in the message.
        target.player_view = Utils.findRequiredViewAsType(source, R.id.dCuK, "field 'player_view'", StyledPlayerView.class);
        target.control_progress_bar = Utils.findRequiredViewAsType(source, R.id.dDgi, "field 'control_progress_bar'", ProgressBar.class);
        target.view_controls_bg = Utils.findRequiredView(source, R.id.dnuH, "field 'view_controls_bg'");
        target.view_controls_bg2 = Utils.findRequiredView(source, R.id.defj, "field 'view_controls_bg2'");
        // Shared temporary: each clickable view is first found as a plain View, then cast for the
        // field, stored for unbind and given a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.dHwJ, "field 'iv_pip' and method 'onClick'");
        // castView checks the type and throws on a mismatch.
        target.iv_pip = Utils.castView(view, R.id.dHwJ, "", IconImageView.class);
        pipView = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself,
        // so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All eight click bindings call this same method, so onClick has to tell the views
                // apart by the view it receives.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.djux, "field 'iv_screen_da' and method 'onClick'");
        target.iv_screen_da = Utils.castView(view, R.id.djux, "field 'iv_screen_da'", IconImageView.class);
        screenDaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tv_iptv_name sits between clickable views but only gets a field, no listener.
        target.tv_iptv_name = Utils.findRequiredViewAsType(source, R.id.dqvz, "field 'tv_iptv_name'", TextView.class);
        view = Utils.findRequiredView(source, R.id.dqeF, "field 'iv_sound' and method 'onClick'");
        target.iv_sound = Utils.castView(view, R.id.dqeF, "field 'iv_sound'", IconImageView.class);
        soundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.iv_live_icon = Utils.findRequiredViewAsType(source, R.id.dOrw, "field 'iv_live_icon'", IconImageView.class);
        target.tv_live_str = Utils.findRequiredViewAsType(source, R.id.dHyP, "field 'tv_live_str'", TextView.class);
        target.ib_tv = Utils.findRequiredViewAsType(source, R.id.doXk, "", IconImageView.class);
        view = Utils.findRequiredView(source, R.id.daCR, "field 'rl_iptv_controls' and method 'onClick'");
        target.rl_iptv_controls = Utils.castView(view, R.id.daCR, "field 'rl_iptv_controls'", RelativeLayout.class);
        iptvControlsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // ib_rl is a RelativeLayout, so the whole container takes the click.
        view = Utils.findRequiredView(source, R.id.dEqW, "field 'ib_rl' and method 'onClick'");
        target.ib_rl = Utils.castView(view, R.id.dEqW, "", RelativeLayout.class);
        ibRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The chromecast, live-icon, pip-tip and media-route views below are field-only bindings
        // with no listeners.
        target.ib_chromecast = Utils.findRequiredViewAsType(source, R.id.deua, "field 'ib_chromecast'", RelativeLayout.class);
        target.ll_live_icon = Utils.findRequiredViewAsType(source, R.id.dcjz, "field 'll_live_icon'", LinearLayout.class);
        target.iv_pip_tips = Utils.findRequiredViewAsType(source, R.id.dnwY, "field 'iv_pip_tips'", IconImageView.class);
        target.tv_pip_tips = Utils.findRequiredViewAsType(source, R.id.diSl, "field 'tv_pip_tips'", TextView.class);
        target.rl_pip_tips = Utils.findRequiredViewAsType(source, R.id.dlZw, "field 'rl_pip_tips'", RelativeLayout.class);
        target.rl_chromecast_cover = Utils.findRequiredViewAsType(source, R.id.dAcR, "field 'rl_chromecast_cover'", RelativeLayout.class);
        target.tv_play_chromecast = Utils.findRequiredViewAsType(source, R.id.dbdY, "field 'tv_play_chromecast'", TextView.class);
        target.view_chromecast_cover = Utils.findRequiredView(source, R.id.dLGR, "field 'view_chromecast_cover'");
        target.mMediaRouteButton = Utils.findRequiredViewAsType(source, R.id.dMXb, "field 'mMediaRouteButton'", MediaRouteButton.class);
        target.media_route_cover_button = Utils.findRequiredViewAsType(source, R.id.dLgn, "field 'media_route_cover_button'", MediaRouteButton.class);
        target.tv_prem_cast_chrome = Utils.findRequiredViewAsType(source, R.id.dCHM, "field 'tv_prem_cast_chrome'", ImageView.class);
        target.tv_prem_cast = Utils.findRequiredViewAsType(source, R.id.djWN, "field 'tv_prem_cast'", ImageView.class);
        // The retry view is cast to Button, so its layout element must be a Button or a subclass.
        view = Utils.findRequiredView(source, R.id.dpfA, "field 'btn_retry_player' and method 'onClick'");
        target.btn_retry_player = Utils.castView(view, R.id.dpfA, "field 'btn_retry_player'", Button.class);
        retryPlayerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dbWi, "field 'iv_iptv_fav' and method 'onClick'");
        target.iv_iptv_fav = Utils.castView(view, R.id.dbWi, "", IconImageView.class);
        iptvFavView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Bound for its click only: no field is assigned, and tapView is the sole reference unbind
        // uses to clear its listener.
        view = Utils.findRequiredView(source, R.id.dFup, "method 'onClick'");
        tapView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }
}
