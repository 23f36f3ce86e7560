/*
 * Binds ten views from the inflated layout of a LiveChannelFragment into its fields and routes
 * clicks on three of them to the fragment's single onClick method. The clickable views are also
 * kept in private fields, so unbind can remove their listeners after it has nulled the fragment's
 * fields. unbind may be called only once.
 */
package com.ralririx.ralririx.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.google.android.material.tabs.TabLayout;

public class LiveChannelFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only while bound; unbind uses null here to reject a second call.
     */
    private LiveChannelFragment target;

    /**
     * Untyped references to the three views that carry listeners, still needed after the target's
     * typed fields are cleared.
     */
    private View iv_s_order_view;
    private View btn_retry_view;
    private View fl_press_delchannel_view;

    /**
     * Every id is required: if one is missing or has the wrong type, Butter Knife throws and the
     * lookups after it are not done.
     */
    @UiThread
    public LiveChannelFragment_ViewBinding(final LiveChannelFragment target, View source) {
        this.target = target;

        target.tablayout = Utils.findRequiredViewAsType(source, R.id.dFXQ, "field 'tablayout'", TabLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.dOKT, "field 'iv_s_order' and method 'onClick'");
        target.iv_s_order = Utils.castView(view, R.id.dOKT, "field 'iv_s_order'", IconImageView.class);
        iv_s_order_view = view;
        // Clicks on this view, the retry button and the fl_press_delchannel frame all reach the
        // same onClick, which gets the tapped view to tell them apart; the debouncing listener
        // drops extra clicks until it re-enables itself on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.recycle_live = Utils.findRequiredViewAsType(source, R.id.dGMG, "field 'recycle_live'", RecyclerView.class);
        target.ly_progress_c = Utils.findRequiredViewAsType(source, R.id.dEgS, "field 'ly_progress_c'", FrameLayout.class);
        target.fl_loading = Utils.findRequiredViewAsType(source, R.id.dEpd, "field 'fl_loading'", FrameLayout.class);
        target.ly_progress = Utils.findRequiredViewAsType(source, R.id.dMOC, "field 'ly_progress'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.dFPE, "field 'btn_retry' and method 'onClick'");
        target.btn_retry = Utils.castView(view, R.id.dFPE, "field 'btn_retry'", Button.class);
        btn_retry_view = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // A FrameLayout is made clickable here, while iv_press_delchannel and tv_press_delchannel,
        // bound just after it, get no listener of their own.
        view = Utils.findRequiredView(source, R.id.dcRJ, "field 'fl_press_delchannel' and method 'onClick'");
        target.fl_press_delchannel = Utils.castView(view, R.id.dcRJ, "field 'fl_press_delchannel'", FrameLayout.class);
        fl_press_delchannel_view = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.iv_press_delchannel = Utils.findRequiredViewAsType(source, R.id.dgKX, "field 'iv_press_delchannel'", IconImageView.class);
        target.tv_press_delchannel = Utils.findRequiredViewAsType(source, R.id.dKqn, "field 'tv_press_delchannel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveChannelFragment target = this.target;
        // Guards against double unbinding: the first call sets target to null, so any later call
        // lands here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tablayout = null;
        target.iv_s_order = null;
        target.recycle_live = null;
        target.ly_progress_c = null;
        target.fl_loading = null;
        target.ly_progress = null;
        target.btn_retry = null;
        target.fl_press_delchannel = null;
        target.iv_press_delchannel = null;
        target.tv_press_delchannel = null;

        // Detaching the listeners breaks the chain from each view to its listener and, through it,
        // to the fragment.
        iv_s_order_view.setOnClickListener(null);
        iv_s_order_view = null;
        btn_retry_view.setOnClickListener(null);
        btn_retry_view = null;
        fl_press_delchannel_view.setOnClickListener(null);
        fl_press_delchannel_view = null;
    }
}
