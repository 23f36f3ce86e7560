/*
 * Hosts one fragment chosen by an integer page value and forwards activity callbacks to it.
 * onCreate sets up a transparent status bar, runs the base onCreate and then init. init reads the
 * page value from the intent unless it is already set, and passes it to initFromIntent.
 * initFromIntent creates the page's fragment class, gives it the intent's args bundle, places it
 * in the container and either sets the custom title or hides the action bar. The result, back,
 * permission and resume handlers all reach the fragment through one shared weak reference.
 */
package com.ralririx.ralririx.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
    /**
     * Keys for the intent extra and the args bundle entries; the static block below assigns them.
     */
    public static final String BUNDLE_HAS_BACK_BUTTON;
    public static final String BUNDLE_KEY_ARGS;
    public static final String BUNDLE_KEY_PAGE;
    public static final String BUNDLE_KEY_TITLE;
    private static final String TAG;
    protected int mAlbumType;
    /**
     * Weak, so this field alone does not keep the fragment alive; readers check the referenced
     * fragment for null before using it.
     */
    protected WeakReference<Fragment> mFragment;
    /**
     * -1 means not yet read; init and pageName then fill it from the intent extra, which defaults
     * to 0 when absent.
     */
    protected int mPageValue = -1;
    /**
     * Defaults to true, so an intent without an args bundle shows the custom title instead of
     * hiding the action bar.
     */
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

    /**
     * Any value other than -1 set before init is kept; only the -1 marker makes it read the
     * intent.
     */
    protected void init(Bundle bundle) {
        if (this.mPageValue == -1) {
            this.mPageValue = getIntent().getIntExtra(BUNDLE_KEY_PAGE, 0);
        }
        initFromIntent(this.mPageValue, getIntent());
    }

    /**
     * Throws on a null intent or on a page value ContainerPage does not know. Any failure while
     * creating or attaching the fragment is rethrown as IllegalArgumentException carrying the page
     * value.
     */
    protected void initFromIntent(int pageValue, Intent intent) {
        if (intent == null) {
            throw new RuntimeException("");
        }
        ContainerPage pageByValue = ContainerPage.getPageByValue(pageValue);
        if (pageByValue == null) {
            throw new IllegalArgumentException("" + pageValue);
        }
        try {
            // newInstance needs an accessible no-argument constructor on the page class; if it
            // fails, the catch below rethrows.
            Fragment fragment = (Fragment) pageByValue.getClz().newInstance();
            Bundle bundleExtra = intent.getBundleExtra(BUNDLE_KEY_ARGS);
            // Without an args bundle the fragment gets no arguments, and hasBackButton and title
            // keep their defaults.
            if (bundleExtra != null) {
                this.hasBackButton = bundleExtra.getBoolean(BUNDLE_HAS_BACK_BUTTON, true);
                this.title = bundleExtra.getString(BUNDLE_KEY_TITLE, null);
                fragment.setArguments(bundleExtra);
            }
            FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
            beginTransaction.replace(R.id.dfYG, fragment, TAG);
            // Allowing state loss lets the commit go through even after the activity state was
            // saved, but then the change may not survive a restore.
            beginTransaction.commitAllowingStateLoss();
            this.mFragment = new WeakReference<>(fragment);
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalArgumentException("" + pageValue);
        }
        // Runs after the try block, so hasBackButton and title already reflect the args bundle.
        setupSupportActionBar(this.toolbar);
        // Example: args with the back-button flag false hide the action bar; true with no title
        // string falls back to pageName(), which returns null for a page with an empty title.
        if (this.hasBackButton) {
            // The action bar title is blanked so that only tv_title shows the text.
            getSupportActionBar().setTitle("");
            this.tv_title.setTextSize(16.0f);
            String titleText = this.title;
            if (titleText == null) {
                titleText = pageName();
            }
            this.tv_title.setText(titleText);
            return;
        }
        getSupportActionBar().hide();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The hosted fragment also receives the result, after the base activity has handled it.
        WeakReference<Fragment> weakReference = this.mFragment;
        if (weakReference != null && weakReference.get() != null) {
            this.mFragment.get().onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onBackPressed() {
        WeakReference<Fragment> weakReference = this.mFragment;
        // Only a BaseFragment2 gets the chance to consume the back press; any other fragment, or
        // none, falls through to the default behaviour.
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
        // Window features must be requested before content is added, so this comes ahead of
        // super.onCreate.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Draw the content behind a transparent status bar
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // setStatusBarColor only takes effect when the window draws the system bar backgrounds
            // itself.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        super.onCreate(bundle);
        // Replaces the process VM policy with one built without any detections enabled.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        init(bundle);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Fragment fragment = this.mFragment.get();
        if (fragment != null) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        // The fragment's onResume is called directly, before the activity's own super.onResume.
        WeakReference<Fragment> weakReference = this.mFragment;
        if (weakReference != null && weakReference.get() != null) {
            this.mFragment.get().onResume();
        }
        super.onResume();
    }

    @Override
    protected String pageName() {
        // Reads the page value the same lazy way as init, so this works even if it is called
        // before init.
        if (this.mPageValue == -1) {
            this.mPageValue = getIntent().getIntExtra(BUNDLE_KEY_PAGE, 0);
        }
        ContainerPage pageByValue = ContainerPage.getPageByValue(this.mPageValue);
        // An empty or missing page title is returned as null, not as an empty string.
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
