/*
 * Binds a fixed set of views from the inflated source view into fields of an IptvPlayerFragment,
 * wires nine of them to the fragment's onClick method, and undoes both in unbind. The constructor
 * looks up each view by resource id and assigns it to the target. For each clickable view it also
 * keeps the raw View in a private field, so unbind can remove the listener after the target's
 * fields are cleared. Every listener forwards to the same target.onClick(View), so the fragment
 * tells the controls apart by the view it receives. A second unbind call throws.
 */
package com.ralririx.ralririx.ui.fragment;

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
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.tabs.TabLayout;

/**
 * Implements Butter Knife's Unbinder so the owning fragment can release the bindings made in the
 * constructor.
 */
public class IptvPlayerFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; unbind uses null here to detect a repeated
     * call.
     */
    private IptvPlayerFragment target;

    /**
     * These nine fields keep each clickable view apart from the target's typed fields, because
     * unbind clears the target fields first and still needs these references to remove the
     * listeners.
     */
    private View iv_pip_view;
    private View iv_screen_da_view;
    private View iv_sound_view;
    private View rl_iptv_controls_view;
    private View ib_rl_view;
    private View ib_rl_fake_view;
    private View btn_retry_player_view;
    private View iv_iptv_fav_view;
    private View iv_search_view;

    /**
     * Must run on the UI thread after source is inflated. Every lookup is required, so a missing
     * id makes the constructor throw and leaves the target partly bound.
     */
    @UiThread
    public IptvPlayerFragment_ViewBinding(final IptvPlayerFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType combines the lookup with a cast to the given class; the quoted
        // string only describes the field in the error thrown for a missing id or a wrong type.
        target.player_view = Utils.findRequiredViewAsType(source, R.id.dCuK, "field 'player_view'", StyledPlayerView.class);
        target.control_progress_bar = Utils.findRequiredViewAsType(source, R.id.dDgi, "field 'control_progress_bar'", ProgressBar.class);
        // Bound as a plain View, so no cast happens and any widget type with this id is accepted.
        target.view_controls_bg = Utils.findRequiredView(source, R.id.dnuH, "field 'view_controls_bg'");
        // Reused for each clickable view below: the view is fetched untyped, cast into the target
        // field, kept in its private field, then given a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.dHwJ, "field 'iv_pip' and method 'onClick'");
        target.iv_pip = Utils.castView(view, R.id.dHwJ, "", IconImageView.class);
        iv_pip_view = view;
        // DebouncingOnClickListener drops further clicks, on this or any other debounced view,
        // until the re-enable it posts to the main thread has run, so rapid repeat taps reach
        // onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the clicked view itself, which is the only thing that tells this control
                // apart from the other eight that share onClick.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.djux, "field 'iv_screen_da' and method 'onClick'");
        target.iv_screen_da = Utils.castView(view, R.id.djux, "field 'iv_screen_da'", IconImageView.class);
        iv_screen_da_view = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Non-clickable views are bound with a single typed lookup and get no private field, since
        // there is no listener to remove later.
        target.tv_iptv_name = Utils.findRequiredViewAsType(source, R.id.dqvz, "field 'tv_iptv_name'", TextView.class);
        view = Utils.findRequiredView(source, R.id.dqeF, "field 'iv_sound' and method 'onClick'");
        target.iv_sound = Utils.castView(view, R.id.dqeF, "field 'iv_sound'", IconImageView.class);
        iv_sound_view = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.iv_live_icon = Utils.findRequiredViewAsType(source, R.id.dOrw, "field 'iv_live_icon'", IconImageView.class);
        target.tv_live_str = Utils.findRequiredViewAsType(source, R.id.dHyP, "field 'tv_live_str'", TextView.class);
        target.ib_tv = Utils.findRequiredViewAsType(source, R.id.doXk, "", IconImageView.class);
        target.ib_tv_fake = Utils.findRequiredViewAsType(source, R.id.doKM, "field 'ib_tv_fake'", IconImageView.class);
        // A RelativeLayout gets a listener here too, so onClick also receives taps on this layout,
        // not only on image and button views.
        view = Utils.findRequiredView(source, R.id.daCR, "field 'rl_iptv_controls' and method 'onClick'");
        target.rl_iptv_controls = Utils.castView(view, R.id.daCR, "field 'rl_iptv_controls'", RelativeLayout.class);
        rl_iptv_controls_view = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dEqW, "field 'ib_rl' and method 'onClick'");
        target.ib_rl = Utils.castView(view, R.id.dEqW, "", RelativeLayout.class);
        ib_rl_view = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dGAo, "field 'ib_rl_fake' and method 'onClick'");
        target.ib_rl_fake = Utils.castView(view, R.id.dGAo, "field 'ib_rl_fake'", RelativeLayout.class);
        ib_rl_fake_view = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // ib_chromecast is bound as a RelativeLayout but gets no listener from this binding.
        target.ib_chromecast = Utils.findRequiredViewAsType(source, R.id.deua, "field 'ib_chromecast'", RelativeLayout.class);
        target.ll_live_icon = Utils.findRequiredViewAsType(source, R.id.dcjz, "field 'll_live_icon'", LinearLayout.class);
        target.iv_pip_tips = Utils.findRequiredViewAsType(source, R.id.dnwY, "field 'iv_pip_tips'", IconImageView.class);
        target.tv_pip_tips = Utils.findRequiredViewAsType(source, R.id.diSl, "field 'tv_pip_tips'", TextView.class);
        target.rl_pip_tips = Utils.findRequiredViewAsType(source, R.id.dlZw, "field 'rl_pip_tips'", RelativeLayout.class);
        target.rl_chromecast_cover = Utils.findRequiredViewAsType(source, R.id.dAcR, "field 'rl_chromecast_cover'", RelativeLayout.class);
        target.tv_play_chromecast = Utils.findRequiredViewAsType(source, R.id.dbdY, "field 'tv_play_chromecast'", TextView.class);
        target.view_chromecast_cover = Utils.findRequiredView(source, R.id.dLGR, "field 'view_chromecast_cover'");
        // Two MediaRouteButton instances are bound from different ids; the binding treats them
        // independently and attaches no listener to either.
        target.mMediaRouteButton = Utils.findRequiredViewAsType(source, R.id.dMXb, "field 'mMediaRouteButton'", MediaRouteButton.class);
        target.media_route_cover_button = Utils.findRequiredViewAsType(source, R.id.dLgn, "field 'media_route_cover_button'", MediaRouteButton.class);
        target.tv_prem_cast_chrome = Utils.findRequiredViewAsType(source, R.id.dCHM, "field 'tv_prem_cast_chrome'", ImageView.class);
        target.tv_prem_cast = Utils.findRequiredViewAsType(source, R.id.djWN, "field 'tv_prem_cast'", ImageView.class);
        target.tv_prem_cast_fake = Utils.findRequiredViewAsType(source, R.id.djXI, "field 'tv_prem_cast_fake'", ImageView.class);
        target.iv_cast_cover_back3 = Utils.findRequiredViewAsType(source, R.id.dFup, "field 'iv_cast_cover_back3'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.dpfA, "field 'btn_retry_player' and method 'onClick'");
        // The only Button bound in this class; a layout that uses another widget type for this id
        // fails the cast in castView.
        target.btn_retry_player = Utils.castView(view, R.id.dpfA, "field 'btn_retry_player'", Button.class);
        btn_retry_player_view = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.view_controls_bg2 = Utils.findRequiredView(source, R.id.defj, "field 'view_controls_bg2'");
        view = Utils.findRequiredView(source, R.id.dbWi, "field 'iv_iptv_fav' and method 'onClick'");
        target.iv_iptv_fav = Utils.castView(view, R.id.dbWi, "", IconImageView.class);
        iv_iptv_fav_view = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dCxi, "field 'iv_search' and method 'onClick'");
        target.iv_search = Utils.castView(view, R.id.dCxi, "field 'iv_search'", IconImageView.class);
        iv_search_view = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // mTablayoutBase and mViewpager are only bound here; this binding does not connect them to
        // each other.
        target.mTablayoutBase = Utils.findRequiredViewAsType(source, R.id.doqf, "field 'mTablayoutBase'", TabLayout.class);
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.dKKB, "field 'mViewpager'", ViewPager.class);
        target.iv_s_top_bg = Utils.findRequiredViewAsType(source, R.id.dJKJ, "field 'iv_s_top_bg'", IconImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IptvPlayerFragment target = this.target;
        // A second call finds target already null and throws, so callers must unbind exactly once
        // per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding is marked spent even if a later step throws.
        this.target = null;

        // Nulls every field the constructor assigned, so the fragment no longer references any
        // bound view and must not use these fields after unbind.
        target.player_view = null;
        target.control_progress_bar = null;
        target.view_controls_bg = null;
        target.iv_pip = null;
        target.iv_screen_da = null;
        target.tv_iptv_name = null;
        target.iv_sound = null;
        target.iv_live_icon = null;
        target.tv_live_str = null;
        target.ib_tv = null;
        target.ib_tv_fake = null;
        target.rl_iptv_controls = null;
        target.ib_rl = null;
        target.ib_rl_fake = null;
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
        target.tv_prem_cast_fake = null;
        target.iv_cast_cover_back3 = null;
        target.btn_retry_player = null;
        target.view_controls_bg2 = null;
        target.iv_iptv_fav = null;
        target.iv_search = null;
        target.mTablayoutBase = null;
        target.mViewpager = null;
        target.iv_s_top_bg = null;

        // Removing the listeners drops each view's reference to its anonymous listener, which
        // holds the fragment; the private fields are nulled afterwards because they are no longer
        // needed.
        iv_pip_view.setOnClickListener(null);
        iv_pip_view = null;
        iv_screen_da_view.setOnClickListener(null);
        iv_screen_da_view = null;
        iv_sound_view.setOnClickListener(null);
        iv_sound_view = null;
        rl_iptv_controls_view.setOnClickListener(null);
        rl_iptv_controls_view = null;
        ib_rl_view.setOnClickListener(null);
        ib_rl_view = null;
        ib_rl_fake_view.setOnClickListener(null);
        ib_rl_fake_view = null;
        btn_retry_player_view.setOnClickListener(null);
        btn_retry_player_view = null;
        iv_iptv_fav_view.setOnClickListener(null);
        iv_iptv_fav_view = null;
        iv_search_view.setOnClickListener(null);
        iv_search_view = null;
    }
}
