package com.ralririx.ralririx.mvc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * Load-more footer of a SmartRefreshLayout: a spinner while the next page loads; once there is
 * no more data it stays empty.
 */
public class LoadMoreFooter extends SimpleComponent implements RefreshFooter {

    private final ProgressBar progressBar;
    private boolean noMoreData = false;

    public LoadMoreFooter(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        int size = Math.round(24 * getResources().getDisplayMetrics().density);
        progressBar = new ProgressBar(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(progressBar, params);
        progressBar.setVisibility(View.GONE);
        setMinimumHeight(Math.round(50 * getResources().getDisplayMetrics().density));
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        boolean loading = newState == RefreshState.LoadReleased || newState == RefreshState.Loading;
        progressBar.setVisibility(loading && !noMoreData ? View.VISIBLE : View.GONE);
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        progressBar.setVisibility(View.GONE);
        return 0;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (noMoreData) {
            progressBar.setVisibility(View.GONE);
        }
        return true;
    }
}
