/*
 * Connects a CastDeviceActivity to the views in its window. The constructor looks up each required
 * view by id and stores it in the matching activity field. It also attaches debounced click
 * listeners to three of those views, and each listener forwards to the activity's onClick. unbind
 * reverses all of this by clearing every field and listener, and it may run only once per binding.
 */
package com.ralririx.ralririx.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.ui.widget.IconImageView;

public class CastDeviceActivity_ViewBinding implements Unbinder {
    private CastDeviceActivity target;

    /**
     * Keeps the clickable view apart from the activity's field so that unbind can still detach its
     * listener after the activity fields have been nulled; ivRefreshView and ivCastLogoView serve
     * the same purpose.
     */
    private View ivBackView;

    private View ivRefreshView;

    private View ivCastLogoView;

    @UiThread
    public CastDeviceActivity_ViewBinding(CastDeviceActivity activity) {
        // Uses the window's decor view as the search root, so ids are looked up across the whole
        // activity layout. Call this only after the content view is set, or the required lookups
        // will throw.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public CastDeviceActivity_ViewBinding(final CastDeviceActivity activity, View source) {
        this.target = activity;

        // findRequiredView throws IllegalStateException, with the description text in its message,
        // if the id is absent. castView throws if the view is not of the given class, so the
        // layout's view types must match the field types.
        View view = Utils.findRequiredView(source, R.id.dEzU, "field 'ivBack' and method 'onClick'");
        activity.ivBack = Utils.castView(view, R.id.dEzU, "field 'ivBack'", ImageView.class);
        this.ivBackView = view;
        // The anonymous listener captures the activity, which is why unbind must clear it. The
        // debounced listener drops repeated clicks that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three clickable views share this one handler, so onClick must tell them
                // apart by the view it is passed, for example by its id.
                activity.onClick(p0);
            }
        });

        View view2 = Utils.findRequiredView(source, R.id.dbak, "field 'ivRefresh' and method 'onClick'");
        activity.ivRefresh = Utils.castView(view2, R.id.dbak, "field 'ivRefresh'", IconImageView.class);
        this.ivRefreshView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClick(p0);
            }
        });

        View view3 = Utils.findRequiredView(source, R.id.dnSk, "field 'ivCastLogo' and method 'onClick'");
        activity.ivCastLogo = Utils.castView(view3, R.id.dnSk, "field 'ivCastLogo'", IconImageView.class);
        this.ivCastLogoView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClick(p0);
            }
        });

        // These views are display-only: they are bound to fields without listeners, so unbind
        // needs no separate stored reference for them.
        activity.tvCastTitle = Utils.findRequiredViewAsType(source, R.id.dBYm, "field 'tvCastTitle'", TextView.class);
        activity.tvWifiAddress = Utils.findRequiredViewAsType(source, R.id.dcYk, "field 'tvWifiAddress'", TextView.class);
        activity.mDeviceList = Utils.findRequiredViewAsType(source, R.id.dJyp, "field 'mDeviceList'", RecyclerView.class);
        activity.tv_no_device = Utils.findRequiredViewAsType(source, R.id.diat, "field 'tv_no_device'", TextView.class);
        activity.tv_title = Utils.findRequiredViewAsType(source, R.id.dhmp, "field 'tv_title'", TextView.class);
        activity.tv_cast_m_title = Utils.findRequiredViewAsType(source, R.id.dgxZ, "field 'tv_cast_m_title'", TextView.class);
        activity.tv_total_time = Utils.findRequiredViewAsType(source, R.id.dgef, "field 'tv_total_time'", TextView.class);
        activity.tv_pos_time = Utils.findRequiredViewAsType(source, R.id.dBVI, "field 'tv_pos_time'", TextView.class);
        activity.seek_bar = Utils.findRequiredViewAsType(source, R.id.deqF, "field 'seek_bar'", SeekBar.class);
        activity.iv_sound = Utils.findRequiredViewAsType(source, R.id.dqeF, "field 'iv_sound'", IconImageView.class);
        activity.iv_backward = Utils.findRequiredViewAsType(source, R.id.deKv, "field 'iv_backward'", IconImageView.class);
        activity.iv_play = Utils.findRequiredViewAsType(source, R.id.dIjd, "field 'iv_play'", IconImageView.class);
        activity.iv_forward = Utils.findRequiredViewAsType(source, R.id.djUW, "field 'iv_forward'", IconImageView.class);
        activity.iv_cast_close = Utils.findRequiredViewAsType(source, R.id.davP, "field 'iv_cast_close'", IconImageView.class);
        activity.ll_cast_bar = Utils.findRequiredViewAsType(source, R.id.dnjz, "field 'll_cast_bar'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CastDeviceActivity target = this.target;
        // target also serves as the bound flag. It is nulled first, so a second call to unbind
        // reaches the throw below.
        if (target != null) {
            this.target = null;
            target.ivBack = null;
            target.ivRefresh = null;
            target.ivCastLogo = null;
            target.tvCastTitle = null;
            target.tvWifiAddress = null;
            target.mDeviceList = null;
            target.tv_no_device = null;
            target.tv_title = null;
            target.tv_cast_m_title = null;
            target.tv_total_time = null;
            target.tv_pos_time = null;
            target.seek_bar = null;
            target.iv_sound = null;
            target.iv_backward = null;
            target.iv_play = null;
            target.iv_forward = null;
            target.iv_cast_close = null;
            target.ll_cast_bar = null;

            // Listeners are detached through the stored views because the activity fields were
            // already nulled above. Without this step the views would keep the activity reachable
            // through each listener's captured reference.
            this.ivBackView.setOnClickListener(null);
            this.ivBackView = null;
            this.ivRefreshView.setOnClickListener(null);
            this.ivRefreshView = null;
            this.ivCastLogoView.setOnClickListener(null);
            this.ivCastLogoView = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
