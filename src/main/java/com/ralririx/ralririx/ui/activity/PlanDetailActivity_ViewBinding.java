package com.ralririx.ralririx.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.ui.widget.IconImageView;

public class PlanDetailActivity_ViewBinding implements Unbinder {
    private PlanDetailActivity target;

    private View tvCancelSubView;

    private View tvSyncView;

    private View tvLoginView;

    private View tvReSubView;

    private View backView;

    @UiThread
    public PlanDetailActivity_ViewBinding(PlanDetailActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public PlanDetailActivity_ViewBinding(final PlanDetailActivity activity, View source) {
        this.target = activity;

        activity.tv_title = Utils.findRequiredViewAsType(source, R.id.dhmp, "field 'tv_title'", TextView.class);

        View view = Utils.findRequiredView(source, R.id.dLMF, "field 'tvCancelSub' and method 'onViewClicked'");
        activity.tvCancelSub = Utils.castView(view, R.id.dLMF, "field 'tvCancelSub'", TextView.class);
        this.tvCancelSubView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });

        activity.rl_al_login = Utils.findRequiredViewAsType(source, R.id.dPal, "field 'rl_al_login'", RelativeLayout.class);
        activity.iv_user_head = Utils.findRequiredViewAsType(source, R.id.dkMf, "field 'iv_user_head'", ImageView.class);
        activity.tv_user_name = Utils.findRequiredViewAsType(source, R.id.dKAg, "field 'tv_user_name'", TextView.class);
        activity.tv_user_email = Utils.findRequiredViewAsType(source, R.id.dmQP, "field 'tv_user_email'", TextView.class);

        View view2 = Utils.findRequiredView(source, R.id.dPOR, "field 'tv_sync' and method 'onViewClicked'");
        activity.tv_sync = Utils.castView(view2, R.id.dPOR, "field 'tv_sync'", LinearLayout.class);
        this.tvSyncView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });

        View view3 = Utils.findRequiredView(source, R.id.dGvV, "field 'tv_login' and method 'onViewClicked'");
        activity.tv_login = Utils.castView(view3, R.id.dGvV, "field 'tv_login'", TextView.class);
        this.tvLoginView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });

        activity.tv_current_plan_text = Utils.findRequiredViewAsType(source, R.id.dMgi, "field 'tv_current_plan_text'", TextView.class);
        activity.tv_current_plan_ex_data = Utils.findRequiredViewAsType(source, R.id.dpha, "field 'tv_current_plan_ex_data'", TextView.class);
        activity.tv_ed_title = Utils.findRequiredViewAsType(source, R.id.dlGl, "field 'tv_ed_title'", TextView.class);
        activity.rl_ed = Utils.findRequiredViewAsType(source, R.id.dPUb, "", RelativeLayout.class);

        View view4 = Utils.findRequiredView(source, R.id.dNmu, "field 'tv_re_sub' and method 'onViewClicked'");
        activity.tv_re_sub = Utils.castView(view4, R.id.dNmu, "field 'tv_re_sub'", TextView.class);
        this.tvReSubView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });

        activity.iv_s_icon_go_band = Utils.findRequiredViewAsType(source, R.id.ddIx, "field 'iv_s_icon_go_band'", IconImageView.class);

        View view5 = Utils.findRequiredView(source, R.id.dMQM, "method 'onViewClicked'");
        this.backView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PlanDetailActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.tv_title = null;
            target.tvCancelSub = null;
            target.rl_al_login = null;
            target.iv_user_head = null;
            target.tv_user_name = null;
            target.tv_user_email = null;
            target.tv_sync = null;
            target.tv_login = null;
            target.tv_current_plan_text = null;
            target.tv_current_plan_ex_data = null;
            target.tv_ed_title = null;
            target.rl_ed = null;
            target.tv_re_sub = null;
            target.iv_s_icon_go_band = null;

            this.tvCancelSubView.setOnClickListener(null);
            this.tvCancelSubView = null;
            this.tvSyncView.setOnClickListener(null);
            this.tvSyncView = null;
            this.tvLoginView.setOnClickListener(null);
            this.tvLoginView = null;
            this.tvReSubView.setOnClickListener(null);
            this.tvReSubView = null;
            this.backView.setOnClickListener(null);
            this.backView = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
