package com.ralririx.ralririx.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.ui.dialogs.LoadingDialog;
import com.ralririx.ralririx.util.AppContext;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the app's fragments. The layout comes from getLayoutId() (a fragment may inflate its own
 * view in onCreateView instead), views are bound with ButterKnife, setViewText() runs once the view
 * exists, and lazyLoad() runs when the fragment first becomes visible to the user.
 */
public abstract class BaseFragment extends Fragment {

    protected Activity mActivity;

    private LoadingDialog mProgressDialog;
    private Unbinder mUnbinder;
    private CompositeSubscription mSubscriptions;
    private boolean mViewReady = false;
    private boolean mLazyLoaded = false;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getLayoutId() == 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setViewText();
        Subscription subscription = subscribeEvents();
        if (subscription != null) {
            if (mSubscriptions == null) {
                mSubscriptions = new CompositeSubscription();
            }
            mSubscriptions.add(subscription);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewReady = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            onFirstVisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            onFirstVisible();
        }
    }

    private void onFirstVisible() {
        if (mViewReady && !mLazyLoaded) {
            mLazyLoaded = true;
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mViewReady = false;
        mLazyLoaded = false;
        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    public void showProgressDialog() {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        dismissProgressDialog();
        mProgressDialog = new LoadingDialog(mActivity);
        mProgressDialog.setMessage(AppContext.getString(R.string.text_loading));
        mProgressDialog.show();
    }

    public void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = null;
    }

    /**
     * @return true when the fragment handled the back key itself
     */
    public boolean onBackPressed() {
        return false;
    }

    //获取layout布局id
    protected int getLayoutId() {
        return 0;
    }

    protected Subscription subscribeEvents() {
        return null;
    }

    //第一次对用户可见时加载数据
    protected abstract void lazyLoad();

    //设置控件text数据
    protected abstract void setViewText();
}
