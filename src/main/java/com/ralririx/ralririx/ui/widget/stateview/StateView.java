package com.ralririx.ralririx.ui.widget.stateview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;

/**
 * A placeholder laid over a screen's content for its empty, retry and loading states. It starts
 * hidden; the layouts for the three states and the retry listener are given by the screen.
 */
public class StateView extends View {

    @LayoutRes
    private int emptyResource;
    @LayoutRes
    private int retryResource;
    @LayoutRes
    private int loadingResource;
    private RetryListener retryListener;

    public StateView(Context context) {
        this(context, null);
    }

    public StateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    /**
     * Creates a StateView over the activity's content, below the action bar when it has one.
     */
    public static StateView create(Activity activity, boolean hasActionBar) {
        StateView stateView = new StateView(activity);
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content instanceof FrameLayout) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (hasActionBar) {
                TypedValue value = new TypedValue();
                if (activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
                    params.topMargin = TypedValue.complexToDimensionPixelSize(value.data, activity.getResources().getDisplayMetrics());
                }
            }
            content.addView(stateView, params);
        }
        return stateView;
    }

    public void setEmptyResource(@LayoutRes int emptyResource) {
        this.emptyResource = emptyResource;
    }

    public void setRetryResource(@LayoutRes int retryResource) {
        this.retryResource = retryResource;
    }

    public void setLoadingResource(@LayoutRes int loadingResource) {
        this.loadingResource = loadingResource;
    }

    public void setOnRetryClickListener(RetryListener retryListener) {
        this.retryListener = retryListener;
    }

    public interface RetryListener {
        void onRetry();
    }
}
