/*
 * Base activity that subclasses extend for a shared lifecycle: onCreate applies optional window
 * flags, inflates the layout from getLayoutId, binds views with ButterKnife, builds the StateView,
 * registers Rx event subscriptions and a system-dialog receiver, and finally calls setViewText.
 * onDestroy reverses this by unregistering the receiver, releasing both the RxJava 1 subscriptions
 * and the RxJava 2 disposables, and removing the instance from the shared static activity list.
 * Toolbar, progress-dialog, fragment, cast mini-controller and picture-in-picture helpers are
 * offered to subclasses. Behaviour switches are overridable hooks whose defaults are false, null
 * or empty, except cancelAble, which returns true. Activity results are forwarded to attached
 * fragments, and permission results go through PermissionUtils.
 */
package com.ralririx.ralririx.base;

import android.app.Activity;
import android.app.PictureInPictureParams;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.google.android.gms.cast.framework.media.widget.MiniControllerFragment;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.ui.dialogs.LoadingDialog;
import com.ralririx.ralririx.ui.widget.SlideCloseHelper;
import com.ralririx.ralririx.ui.widget.stateview.StateView;
import com.ralririx.ralririx.util.PermissionUtils;
import com.ralririx.ralririx.util.PrefsReader;
import com.ralririx.ralririx.util.ResourceUtil;
import com.ralririx.ralririx.util.SharedPrefs;
import com.ralririx.ralririx.util.StringConstants;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Flowable;

import java.util.LinkedList;
import java.util.List;

import org.reactivestreams.Subscriber;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

abstract public class BaseActivity2 extends AppCompatActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Each instance is added in onCreate and removed in onDestroy, both under a lock on this list,
     * so it holds the activities currently alive; any other code that iterates it needs the same
     * lock.
     */
    public static List<Activity> mActivities = new LinkedList();

    protected StateView mStateView;

    /**
     * Assigned only by setupSupportActionBar; initToolBar and initToolBarAsHome use a local
     * variable of the same name and leave this field unchanged.
     */
    public Toolbar toolbar;
    /**
     * RxJava 1 subscriptions, created lazily by addSubscription and unsubscribed in onDestroy.
     */
    private CompositeSubscription mSubscriptions;

    /**
     * Holds the dialog most recently created by a showProgressDialog overload;
     * dismissProgressDialog acts on it.
     */
    public LoadingDialog progressDialog;
    /**
     * RxJava 2 disposables, created lazily by addDisposable and disposed by onUnsubscribe.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * Points at this activity between onResume and onPause, and is null otherwise.
     */
    private Activity mCurrentActivity;
    private boolean isSetPage = false;

    private static long mPreTime;

    /**
     * Registered in onCreate for ACTION_CLOSE_SYSTEM_DIALOGS and unregistered in onDestroy; the
     * intent's reason extra tells which system action closed the dialogs.
     */
    private BroadcastReceiver homeKeyEventReceiver = new BroadcastReceiver() {
        String SYSTEM_REASON = "reason";
        String SYSTEM_HOME_KEY = "homekey";
        String SYSTEM_RECENT_APPS = "recentapps";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_REASON);
                // Only the home-key reason leads to onLoadPlayBack.
                if (TextUtils.equals(reason, SYSTEM_HOME_KEY)) {
                    onLoadPlayBack();
                } else if (TextUtils.equals(reason, SYSTEM_RECENT_APPS)) {

                }
            }
        }
    };
    private boolean playBack = false;

    private void onLoadPlayBack() {
        // Reads the playback prefs; no action is taken on them
        Integer requestedOrientation = (Integer) PrefsReader.get(this, StringConstants.KEY_REQUESTED_ORIENTATION, -1);
        if (requestedOrientation == -1) {
            Boolean audioFlag = (Boolean) PrefsReader.get(getApplicationContext(), StringConstants.KEY_AUDIO_FLAG, false);
            if (audioFlag) {

            }
        }
    }


    /**
     * The composite is made on first use. Once onUnsubscribe has disposed it, it is not recreated,
     * so RxJava disposes any later addition immediately.
     */
    public void addDisposable(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }

        mCompositeDisposable.add(disposable);
    }


    /**
     * Returns true while the activity is usable, meaning it is not finishing and, on API 17+ where
     * isDestroyed exists, not destroyed; callers run dialog and fragment work only on a true
     * result.
     */
    private boolean isInvalidContext() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isDestroyed() || isFinishing()) {
                return false;
            }
        } else {
            if (isFinishing()) {
                return false;
            }
        }
        return true;
    }

    /**
     * A null argument is ignored, which covers the default null from subscribeEvents passed in
     * onCreate.
     */
    protected void addSubscription(Subscription s) {
        if (s == null) {
            return;
        }

        if (mSubscriptions == null) {
            mSubscriptions = new CompositeSubscription();
        }

        mSubscriptions.add(s);

    }

    /**
     * Dismisses only while the activity is usable and the dialog is showing; a null dialog is a
     * no-op.
     */
    public void dismissProgressDialog() {
        if (isInvalidContext()) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * hasActionBar tells StateView.create whether an action bar is present, and retry taps on the
     * state view are routed to the onRetryClickListener hook.
     */
    protected void initStateView() {
        mStateView = StateView.create(this, hasActionBar());
        mStateView.setEmptyResource(R.layout.r17windings_cloud);
        mStateView.setRetryResource(R.layout.o12slider_concerted);
        mStateView.setLoadingResource(R.layout.g15memory_simples);

        mStateView.setOnRetryClickListener(new StateView.RetryListener() {
            @Override
            public void onRetry() {
                onRetryClickListener();
            }
        });
    }

    /**
     * Looks the toolbar up in the inflated layout, so it must run after setContentView. When
     * found, it becomes the support action bar with a navigation icon and the given title in its
     * own TextView; the action bar then shows the up arrow and hides its built-in title, so only
     * that TextView shows text. Returns null when the layout has no such toolbar.
     */
    public Toolbar initToolBar(String title) {
        final Toolbar toolbar = findViewById(R.id.dkeb);
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.k12paths_animation);
            setSupportActionBar(toolbar);
            TextView title_tv = toolbar.findViewById(R.id.djWk);
            title_tv.setText(title);
        }
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        return toolbar;
    }

    /**
     * Same as initToolBar but with no navigation icon and no up arrow, for a top-level screen.
     */
    public Toolbar initToolBarAsHome(String title) {
        final Toolbar toolbar = findViewById(R.id.dkeb);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            TextView title_tv = toolbar.findViewById(R.id.djWk);
            title_tv.setText(title);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        return toolbar;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to every attached fragment, so fragments receive results of requests
        // started through the activity. An exception from one fragment ends the loop, so later
        // fragments miss the result.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            try {
                for (int i = 0; i < fragments.size(); i++) {
                    fragments.get(i).onActivityResult(requestCode, resultCode, data);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Window flags are applied before the content view is set; setContentView must come before
     * ButterKnife.bind and initStateView, and setViewText runs last so the bound views exist.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //透明状态栏
        if (transStatusBar() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        }
        //Set Full Screen
        if (fullScreen()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);

        initStateView();

        // subscribeEvents is a hook whose default null is dropped by addSubscription.
        addSubscription(subscribeEvents());
        //将创建的activity放入list集合
        synchronized (mActivities) {
            mActivities.add(this);
        }
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(homeKeyEventReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        if (enableSlideClose()) {
            // The isLockScreen hook is handed to the slide-close helper, which then attaches to
            // this activity.
            SlideCloseHelper load = new SlideCloseHelper(this, isLockScreen());
            load.attach(this);
        }

        setViewText();
    }


    /**
     * Undoes onCreate: the receiver, both Rx containers and the entry in mActivities are released.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(homeKeyEventReceiver);
        if (mSubscriptions != null) {
            mSubscriptions.unsubscribe();
        }
        onUnsubscribe();
        //关闭界面将activity从list移除
        synchronized (mActivities) {
            mActivities.remove(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // The up arrow enabled by initToolBar and setupSupportActionBar arrives as
            // android.R.id.home and behaves like back.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mCurrentActivity = null;
        // MobclickAgent pause and resume calls are paired across onPause and onResume.
        MobclickAgent.onPause(this);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results are handed to PermissionUtils together with mPermissionGrant as the callback.
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults, mPermissionGrant);
    }


    @Override
    protected void onResume() {
        super.onResume();
        mCurrentActivity = this;
        MobclickAgent.onResume(this);

    }

    public void onUnsubscribe() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
    }

    /**
     * set fragment to container
     */
    public void setFragment(Fragment fragment, int container) {
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        trans.replace(container, fragment);
        // commitAllowingStateLoss lets this run after state is saved, at the cost that the
        // replacement can be lost if the activity is recreated from saved state.
        trans.commitAllowingStateLoss();
    }

    /**
     * setup ActionBar for back
     */
    protected ActionBar setupSupportActionBar(Toolbar toolbar) {
        // Unlike the initToolBar methods, this stores the toolbar in the public field.
        this.toolbar = toolbar;
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        return actionBar;
    }

    /**
     * show the cast mini controller (quick controls) of this screen
     */
    public void showQuickControlsView() {
        setQuickControlsVisible(true);
    }

    /**
     * hide the cast mini controller (quick controls) of this screen
     */
    public void hideQuickControlsView() {
        setQuickControlsVisible(false);
    }

    /**
     * Shows or hides every attached MiniControllerFragment together in one transaction; with none
     * attached, an empty transaction is committed. Nothing happens once the activity is finishing
     * or destroyed.
     */
    private void setQuickControlsVisible(boolean visible) {
        if (!isInvalidContext()) {
            return;
        }
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MiniControllerFragment) {
                if (visible) {
                    trans.show(fragment);
                } else {
                    trans.hide(fragment);
                }
            }
        }
        trans.commitAllowingStateLoss();
    }

    /**
     * enter picture-in-picture mode (API 26+)
     */
    public boolean enterPicInPic() {
        // Picture-in-picture needs API 26 and the device feature; without them, or if the call
        // throws, the result is false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
            try {
                return enterPictureInPictureMode(new PictureInPictureParams.Builder().build());
            } catch (Exception ignored) {
            }
        }
        return false;
    }

    /**
     * Each call creates a new LoadingDialog and stores it in progressDialog. A resId of 0 selects
     * the default loading text, and any other id is used as the message resource. When the
     * activity is no longer usable, nothing is created and the previous progressDialog value,
     * possibly null, is returned.
     */
    public LoadingDialog showProgressDialog(@StringRes int resId) {

        if (isInvalidContext()) {

            progressDialog = new LoadingDialog(this);
            progressDialog.setCancelable(cancelAble());
            progressDialog.setCanceledOnTouchOutside(cancelAble());
            if (resId == 0) {
                progressDialog.setMessageText(ResourceUtil.getString(R.string.text_loading));
            } else {
                progressDialog.setMessageRes(resId);
            }
            progressDialog.show();
        }

        return progressDialog;
    }

    /**
     * Shows the dialog with the cancelAble() default, then overrides cancel-on-back and
     * cancel-on-touch-outside with the given flag; the null check covers the case where no dialog
     * was ever created.
     */
    public LoadingDialog showProgressDialog(@StringRes int resId, boolean cancelable) {
        showProgressDialog(resId);
        if (progressDialog != null) {
            progressDialog.setCancelable(cancelable);
            progressDialog.setCanceledOnTouchOutside(cancelable);
        }
        return progressDialog;
    }

    /**
     * Work runs on the io scheduler and results arrive on the main thread; the subscription is
     * added to neither composite, so cancelling it is left to the subscriber.
     */
    public <T> void addSubscription(Flowable<T> flowable, Subscriber<T> defaultSubscriber) {
        flowable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(defaultSubscriber);

    }

    /**
     * Same as the resource overload, but takes the message text directly.
     */
    public LoadingDialog showProgressDialog(CharSequence message) {
        if (isInvalidContext()) {

            progressDialog = new LoadingDialog(this);
            progressDialog.setCancelable(cancelAble());
            progressDialog.setCanceledOnTouchOutside(cancelAble());
            progressDialog.setMessage(message);
            progressDialog.show();
        }
        return progressDialog;
    }


    /**
     * Default for both cancel-on-back and cancel-on-touch-outside of progress dialogs.
     */
    protected boolean cancelAble() {
        return true;
    }

    /**
     * When true, onCreate attaches a SlideCloseHelper.
     */
    public boolean enableSlideClose() {
        return false;
    }

    //获取layout布局id
    protected abstract int getLayoutId();

    /**
     * implements for StateView
     */
    protected boolean hasActionBar() {
        return false;
    }

    /**
     * Checked in onCreate before super.onCreate to set FLAG_FULLSCREEN.
     */
    protected boolean fullScreen() {
        return false;
    }

    public boolean isLockScreen() {
        return false;
    }

    protected void onRetryClickListener() {
    }

    /**
     * Called once in onCreate; a non-null result is added to the RxJava 1 subscriptions and
     * released in onDestroy.
     */
    protected Subscription subscribeEvents() {
        return null;
    }

    /**
     * Checked in onCreate to set a translucent status bar on API 19+.
     */
    protected boolean transStatusBar() {
        return false;
    }

    protected abstract String pageName();

    //设置控件text数据
    protected abstract void setViewText();

    /**
     * When a permission is granted, the pending-permission flag in shared prefs is reset to false.
     */
    public PermissionUtils.PermissionCallback mPermissionGrant = new PermissionUtils.PermissionCallback() {
        @Override
        public void onPermissionGranted(int requestCode) {
            SharedPrefs.put(BaseActivity2.this, StringConstants.KEY_PERMISSION_PENDING, false);
        }

    };
}
