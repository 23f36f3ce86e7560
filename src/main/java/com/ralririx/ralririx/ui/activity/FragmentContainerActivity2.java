/*
 * Hosts one fragment, chosen by an integer page value in the launching intent, below a toolbar
 * with a title and a bell icon. onCreate makes the status bar transparent before the base class
 * runs. init then reads the page value, creates that page's fragment, gives it the optional
 * argument bundle and puts it into the container view. A weak reference to the fragment lets back
 * presses, activity results, permission results and resumes be passed on to it. The bell shows
 * only for the feedback page, and only when stored feedback entries exist.
 */
package com.ralririx.ralririx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.base.BaseActivity;
import com.ralririx.ralririx.base.BaseFragment2;
import com.ralririx.ralririx.data.bean.FeedbackEntity;
import com.ralririx.ralririx.data.db.LiteOrmHelper;
import com.ralririx.ralririx.ui.fragment.FeedbackFragment2;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.ralririx.ralririx.util.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class FragmentContainerActivity2 extends BaseActivity {
  private static final String TAG="FLAG_TAG";
  /**
   * Intent extra key for the integer page value; these keys are decoded once, when the class
   * loads.
   */
  public static final String BUNDLE_KEY_PAGE = StringDecoder.decode(new byte[]{}, new byte[]{});

  /**
   * Key of the Bundle extra that becomes the fragment's arguments and can also carry the title and
   * the back-button flag.
   */
  public static final String BUNDLE_KEY_ARGS = StringDecoder.decode(new byte[]{}, new byte[]{});

  public static final String BUNDLE_KEY_TITLE = StringDecoder.decode(new byte[]{}, new byte[]{});

  public static final String BUNDLE_HAS_BACK_BUTTON = StringDecoder.decode(new byte[]{}, new byte[]{});

  @BindView(R.id.dEBq) Toolbar toolbar;
  @BindView(R.id.dktQ)
  TextView tv_title;
  protected int mAlbumType;
  /**
   * -1 means not read yet; pageName and init both fill it lazily, and it falls back to 0 when the
   * extra is absent.
   */
  protected int mPageValue = -1;
  /**
   * Held weakly, so this activity does not keep the fragment alive by itself; the forwarding
   * methods check get() before use.
   */
  protected WeakReference<Fragment> mFragment;
  /**
   * Defaults used when no args bundle is passed: the toolbar is shown and the title comes from
   * pageName().
   */
  private boolean hasBackButton = true;
  private String title = null;
  @BindView(R.id.dGRC) IconImageView iv_bell;
  /**
   * Starts a new instance on the feedback list page, passing only the page value, so the default
   * title and back button apply.
   */
  public static void gotoFeedbackList(Context context) {
    Intent intent = new Intent(context, FragmentContainerActivity2.class);
    intent.putExtra(BUNDLE_KEY_PAGE, ContainerPage.FEEDBACK_LIST.getValue());
    context.startActivity(intent);
  }

  /**
   * Opens the feedback list as another instance of this activity, on top of the current one.
   */
  @OnClick({R.id.eCRs})
  public void goFeedBackList() {
    FragmentContainerActivity2.gotoFeedbackList(FragmentContainerActivity2.this);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.f0linear_decompress;
  }

  @Override
  protected String pageName() {
    // Lazy read, so this works whether or not init has already run.
    if (mPageValue == -1) {
      mPageValue = getIntent().getIntExtra(BUNDLE_KEY_PAGE, 0);
    }
    ContainerPage page = ContainerPage.getPageByValue(mPageValue);

    // A null or empty title both come back as null.
    if (TextUtils.isEmpty(page.getTitle())) {
      return null;
    }
    return page.getTitle();
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // Runs before super.onCreate, because requestWindowFeature has to be called before the content
    // view is set.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    // draw the content behind a transparent status bar
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      Window window = getWindow();
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      // The layout flags let content extend under the status bar, and
      // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect.
      window.getDecorView()
            .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      window.setStatusBarColor(Color.TRANSPARENT);
    }
    super.onCreate(savedInstanceState);
    // init uses toolbar, tv_title and iv_bell, so it comes after super.onCreate.
    init(savedInstanceState);
  }

  protected void init(Bundle savedInstanceState) {
    if (mPageValue == -1) {
      mPageValue = getIntent().getIntExtra(BUNDLE_KEY_PAGE, 0);
    }
    initFromIntent(mPageValue, getIntent());
  }

  /**
   * Throws if the intent is null or the page value does not resolve. Any failure while creating or
   * committing the fragment is rethrown as IllegalArgumentException with the page value appended.
   */
  protected void initFromIntent(int pageValue, Intent data) {
    if (data == null) {
      throw new RuntimeException(StringDecoder.decode(new byte[]{},
            new byte[]{}));
    }

    ContainerPage page = ContainerPage.getPageByValue(pageValue);
    if (page == null) { throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}) + pageValue); }

    try {
      // newInstance needs an accessible no-argument constructor on the page's fragment class.
      Fragment fragment = (Fragment) page.getClz().newInstance();
      // Runs before the args are read, so the bell depends only on the fragment type and the
      // stored feedback.
      showBellIcon(fragment);
      // to bundle args for fragment
      Bundle args = data.getBundleExtra(BUNDLE_KEY_ARGS);
      if (args != null) {
        // Both flags come from the same bundle that becomes the fragment's arguments.
        hasBackButton = args.getBoolean(BUNDLE_HAS_BACK_BUTTON, true);
        title = args.getString(BUNDLE_KEY_TITLE, null);
        fragment.setArguments(args);
      }

      FragmentManager fm = getSupportFragmentManager();

      FragmentTransaction ft = fm.beginTransaction();
      // replace under a fixed tag takes out any fragment already in the container.
      ft.replace(R.id.dfYG, fragment, TAG);
      // Does not throw if the activity state was already saved, but the transaction may then be
      // lost when the activity is restored.
      ft.commitAllowingStateLoss();

      // remember it
      mFragment = new WeakReference<Fragment>(fragment);
    } catch (Exception e) {
      e.printStackTrace();
      throw new IllegalArgumentException(StringDecoder.decode(new byte[]{},
            new byte[]{}) + pageValue);
    }

    // Only reached if the fragment was created without error.
    setupSupportActionBar(toolbar);
    if (hasBackButton) {
      getSupportActionBar().setTitle("");
      tv_title.setTextSize(16);
      // A title in the args wins; otherwise the page title is used, and that may be null.
      tv_title.setText(title == null ? pageName() : title);
    } else {
      // hide the action bar
      getSupportActionBar().hide();
    }
  }

  @Override
  protected void setViewText() {
    iv_bell.setMyImageDrawable(103);
  }

  @Override
  protected void onResume() {
    // Calls the hosted fragment's onResume directly, before the activity's own.
    if (mFragment!=null&&mFragment.get()!=null){
      mFragment.get().onResume();
    }
    super.onResume();
  }

  private boolean isHaveMsg(){
    ArrayList<FeedbackEntity> notices = LiteOrmHelper.getInstance().query(FeedbackEntity.class);
    // A null result counts the same as an empty table.
    if (notices!=null&&notices.size()>0) {
      return true;
    }
    return false;
  }

  private void showBellIcon(Fragment fragment) {
    // Only the feedback fragment can show the bell; every other fragment hides it.
    if (fragment instanceof FeedbackFragment2) {
      if (isHaveMsg()) {
        iv_bell.setVisibility(View.VISIBLE);
      } else {
        iv_bell.setVisibility(View.GONE);
      }
    } else {
      iv_bell.setVisibility(View.GONE);
    }
  }

  @Override
  public void onBackPressed() {
    // A BaseFragment2 can consume the back press: the default runs only when its onBackPressed
    // returns false. Other fragments, or a cleared reference, go straight to the default.
    if (mFragment != null && mFragment.get() != null && (mFragment.get() instanceof BaseFragment2)) {
      BaseFragment2 base = (BaseFragment2) mFragment.get();
      if (base != null && !base.onBackPressed()) {
        super.onBackPressed();
      }
    } else {
      super.onBackPressed();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The fragment gets the same request and result codes after the activity's own handling.
    if (mFragment != null && mFragment.get() != null) {
      mFragment.get().onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    Fragment fragment = mFragment.get();
    // The result is passed on only while the fragment is still reachable.
    if (fragment != null) {
      fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }
}
