package com.ralririx.ralririx.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralririx.ralririx.R;

// Binding of CommentDetailFragment's @BindView fields to the views of its layout (what the ButterKnife
// compiler would generate; ButterKnife.bind finds it by name).
public class CommentDetailFragment_ViewBinding implements Unbinder {
    private CommentDetailFragment target;

    @UiThread
    public CommentDetailFragment_ViewBinding(final CommentDetailFragment target, View source) {
        this.target = target;

        target.iv_detail_close = Utils.findRequiredViewAsType(source, R.id.dEzr, "field 'iv_detail_close'", android.widget.ImageView.class);
        target.fl_comment_btn = Utils.findRequiredViewAsType(source, R.id.dDxB, "field 'fl_comment_btn'", android.widget.LinearLayout.class);
        target.tv_comment_txt = Utils.findRequiredViewAsType(source, R.id.dOTU, "field 'tv_comment_txt'", android.widget.TextView.class);
        target.iv_comment_header = Utils.findRequiredViewAsType(source, R.id.dfHp, "field 'iv_comment_header'", android.widget.ImageView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.deJP, "field 'smartRefreshLayout'", com.scwang.smart.refresh.layout.SmartRefreshLayout.class);
        target.tv_comment_count = Utils.findRequiredViewAsType(source, R.id.dGxi, "field 'tv_comment_count'", android.widget.TextView.class);
        target.m_comment_q = Utils.findRequiredViewAsType(source, R.id.doEg, "field 'm_comment_q'", com.ralririx.ralririx.view.CommentQueueView.class);
        target.rv_data = Utils.findRequiredViewAsType(source, R.id.djYK, "field 'rv_data'", androidx.recyclerview.widget.RecyclerView.class);
        target.smfooter = Utils.findRequiredViewAsType(source, R.id.dkty, "field 'smfooter'", com.ralririx.ralririx.mvc.view.LoadMoreFooter.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentDetailFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.iv_detail_close = null;
        target.fl_comment_btn = null;
        target.tv_comment_txt = null;
        target.iv_comment_header = null;
        target.smartRefreshLayout = null;
        target.tv_comment_count = null;
        target.m_comment_q = null;
        target.rv_data = null;
        target.smfooter = null;
    }
}
