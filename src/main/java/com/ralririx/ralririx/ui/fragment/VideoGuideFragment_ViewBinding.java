package com.ralririx.ralririx.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralririx.ralririx.R;

// Binding of VideoGuideFragment's @BindView fields and @OnClick methods to the views of its layout (what the ButterKnife
// compiler would generate; ButterKnife.bind finds it by name).
public class VideoGuideFragment_ViewBinding implements Unbinder {
    private VideoGuideFragment target;

    private View view0;

    private View view1;

    private View view2;

    @UiThread
    public VideoGuideFragment_ViewBinding(final VideoGuideFragment target, View source) {
        this.target = target;

        target.iv_video_cover = Utils.findRequiredViewAsType(source, R.id.dHJV, "field 'iv_video_cover'", com.ralririx.ralririx.ui.widget.IconImageView.class);
        target.iv_video_like = Utils.findRequiredViewAsType(source, R.id.doEV, "field 'iv_video_like'", com.ralririx.ralririx.ui.widget.IconImageView.class);
        target.iv_video_unlike = Utils.findRequiredViewAsType(source, R.id.dEsr, "field 'iv_video_unlike'", com.ralririx.ralririx.ui.widget.IconImageView.class);
        target.pb_guide = Utils.findRequiredViewAsType(source, R.id.dlDU, "field 'pb_guide'", android.widget.ProgressBar.class);
        target.tv_video_tips = Utils.findRequiredViewAsType(source, R.id.dayb, "field 'tv_video_tips'", android.widget.TextView.class);
        view0 = Utils.findRequiredView(source, R.id.doEV, "method 'onClick'");
        view0.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view1 = Utils.findRequiredView(source, R.id.dEsr, "method 'onClick'");
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view2 = Utils.findRequiredView(source, R.id.dlDU, "method 'onClick'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoGuideFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.iv_video_cover = null;
        target.iv_video_like = null;
        target.iv_video_unlike = null;
        target.pb_guide = null;
        target.tv_video_tips = null;
        view0.setOnClickListener(null);
        view0 = null;
        view1.setOnClickListener(null);
        view1 = null;
        view2.setOnClickListener(null);
        view2 = null;
    }
}
