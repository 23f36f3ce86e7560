package com.ralririx.ralririx.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.base.BaseActivity;
import com.ralririx.ralririx.base.BaseFragment2;
import com.ralririx.ralririx.util.StringDecoder;

import java.lang.ref.WeakReference;

public class FragmentContainerActivity extends BaseActivity {
    public static final String BUNDLE_HAS_BACK_BUTTON;
    public static final String BUNDLE_KEY_ARGS;
    public static final String BUNDLE_KEY_PAGE;
    public static final String BUNDLE_KEY_TITLE;
    private static final String TAG;
    protected int mAlbumType;
    protected WeakReference<Fragment> mFragment;
    protected int mPageValue = -1;
    private boolean hasBackButton = true;
    private String title = null;

    @BindView(R.id.dEBq)
    Toolbar toolbar;

    @BindView(R.id.dktQ)
    TextView tv_title;

    static {
        BUNDLE_KEY_PAGE = StringDecoder.decode(new byte[]{}, new byte[]{});
        BUNDLE_KEY_ARGS = StringDecoder.decode(new byte[]{}, new byte[]{});
        BUNDLE_KEY_TITLE = StringDecoder.decode(new byte[]{}, new byte[]{});
        BUNDLE_HAS_BACK_BUTTON = StringDecoder.decode(new byte[]{}, new byte[]{});
        TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    protected void init(Bundle bundle) {
        if (this.mPageValue == -1) {
            this.mPageValue = getIntent().getIntExtra(BUNDLE_KEY_PAGE, 0);
        }
        initFromIntent(this.mPageValue, getIntent());
    }

    protected void initFromIntent(int i2, Intent intent) {
        if (intent == null) {
            throw new RuntimeException("");
        }
        ContainerPage pageByValue = ContainerPage.getPageByValue(i2);
        if (pageByValue == null) {
            throw new IllegalArgumentException("" + i2);
        }
        try {
            Fragment fragment = (Fragment) pageByValue.getClz().newInstance();
            Bundle bundleExtra = intent.getBundleExtra(BUNDLE_KEY_ARGS);
            if (bundleExtra != null) {
                this.hasBackButton = bundleExtra.getBoolean(BUNDLE_HAS_BACK_BUTTON, true);
                this.title = bundleExtra.getString(BUNDLE_KEY_TITLE, null);
                fragment.setArguments(bundleExtra);
            }
            FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
            beginTransaction.replace(R.id.dfYG, fragment, TAG);
            beginTransaction.commitAllowingStateLoss();
            this.mFragment = new WeakReference<>(fragment);
        } catch (Exception e2) {
            e2.printStackTrace();
            throw new IllegalArgumentException("" + i2);
        }
        setupSupportActionBar(this.toolbar);
        if (this.hasBackButton) {
            getSupportActionBar().setTitle("");
            this.tv_title.setTextSize(16.0f);
            TextView textView = this.tv_title;
            String str = this.title;
            if (str == null) {
                str = pageName();
            }
            textView.setText(str);
            return;
        }
        getSupportActionBar().hide();
    }

    @Override
    protected void onActivityResult(int i2, int i3, Intent intent) {
        super.onActivityResult(i2, i3, intent);
        WeakReference<Fragment> weakReference = this.mFragment;
        if (weakReference != null && weakReference.get() != null) {
            this.mFragment.get().onActivityResult(i2, i3, intent);
        }
    }

    @Override
    public void onBackPressed() {
        WeakReference<Fragment> weakReference = this.mFragment;
        if (weakReference != null && weakReference.get() != null && (this.mFragment.get() instanceof BaseFragment2)) {
            BaseFragment2 fragment = (BaseFragment2) this.mFragment.get();
            // The fragment handles the back press itself when it returns true
            if (fragment != null && !fragment.onBackPressed()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        getWindow().requestFeature(1);
        if (Build.VERSION.SDK_INT >= 21) {
            // Draw the content behind a transparent status bar
            Window window = getWindow();
            window.clearFlags(67108864);
            window.getDecorView().setSystemUiVisibility(1280);
            window.addFlags(Integer.MIN_VALUE);
            window.setStatusBarColor(0);
        }
        super.onCreate(bundle);
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        init(bundle);
    }

    @Override
    public void onRequestPermissionsResult(int i2, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i2, strArr, iArr);
        Fragment fragment = this.mFragment.get();
        if (fragment != null) {
            fragment.onRequestPermissionsResult(i2, strArr, iArr);
        }
    }

    @Override
    protected void onResume() {
        WeakReference<Fragment> weakReference = this.mFragment;
        if (weakReference != null && weakReference.get() != null) {
            this.mFragment.get().onResume();
        }
        super.onResume();
    }

    @Override
    protected String pageName() {
        if (this.mPageValue == -1) {
            this.mPageValue = getIntent().getIntExtra(BUNDLE_KEY_PAGE, 0);
        }
        ContainerPage pageByValue = ContainerPage.getPageByValue(this.mPageValue);
        if (TextUtils.isEmpty(pageByValue.getTitle())) {
            return null;
        }
        return pageByValue.getTitle();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.g5share_fancy;
    }

    @Override
    protected void setViewText() {
    }
}
