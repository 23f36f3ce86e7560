/*
 * Launches and hosts a movie list screen. The static startMyActivity overloads pack a type, and
 * optionally a tab name and list id, into Intent extras, while the two id-based overloads hand off
 * to MyActivity instead. onCreate sets up a transparent status bar, reads the extras back,
 * replaces a zero type with 3, reports through EventReporter by a branch chosen on whether a tab
 * name was given, and then calls initView. initView makes the toolbar close the screen, picks the
 * title text from a config flag, and places a MovieFilterFragment built from the extras into the
 * content container.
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
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.data.local.session.UserSession;
import com.ralririx.ralririx.base.BaseActivity;
import com.ralririx.ralririx.ui.fragment.MovieFilterFragment;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.StringResources;
import com.ralririx.ralririx.core.manager.config.AppConfig;

public class MovieListActivity extends BaseActivity {
    @BindView(R.id.dkeb)
    Toolbar toolbar;
    @BindView(R.id.djWk)
    TextView tv_title;

    private String tabName;
    private String listID;
    private int type;
    private String genre;

    /**
     * Stores only the type, so onCreate sees no tab name and takes its EventReporter branch for an
     * empty tab name.
     */
    public static void startMyActivity(Context mContext, int type) {
        Intent intent = new Intent(mContext, MovieListActivity.class);
        intent.putExtra(StringResources.decode(new byte[]{}, new byte[]{}), type);
        mContext.startActivity(intent);
    }

    /**
     * Adding a tab name makes onCreate report a share action instead, unless the name is empty.
     */
    public static void startMyActivity(Context mContext, int type, String tabName) {
        Intent intent = new Intent(mContext, MovieListActivity.class);
        intent.putExtra(StringResources.decode(new byte[]{}, new byte[]{}), type);
        intent.putExtra(StringResources.decode(new byte[]{}, new byte[]{}), tabName);
        mContext.startActivity(intent);
    }

    /**
     * The list id reaches both the share report and the MovieFilterFragment that initView creates.
     */
    public static void startMyActivity(Context mContext, int type, String tabName, String listID) {
        Intent intent = new Intent(mContext, MovieListActivity.class);
        intent.putExtra(StringResources.decode(new byte[]{}, new byte[]{}), type);
        intent.putExtra(StringResources.decode(new byte[]{}, new byte[]{}), tabName);
        intent.putExtra(StringResources.decode(new byte[]{}, new byte[]{}), listID);
        mContext.startActivity(intent);
    }

    // A list page by id, as MovieGridAdapter and MovieListAdapter3 open it under this name: MyActivity.
    public static void startMyActivity(Context mContext, String id, String title, String videoType, String itemType, String from, String tabName) {
        MyActivity.startMyActivity(mContext, id, title, videoType, itemType, from, tabName);
    }

    public static void startMyActivity(Context mContext, String id, String title, String videoType, String itemType, String from, boolean isFull, String tabName) {
        MyActivity.startMyActivity(mContext, id, title, videoType, itemType, from, tabName);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.u22honore_bourbons;
    }

    @Override
    protected void setViewText() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before any content is added to the window, so this
        // call comes ahead of super.onCreate.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Transparent status bar with the content laid out behind it
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            // setStatusBarColor only takes effect with translucent status cleared and system bar
            // backgrounds drawn by the window, while the layout flags let content extend under the
            // status bar.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        super.onCreate(savedInstanceState);
        // getIntExtra falls back to 0 when the extra is absent, and getStringExtra returns null,
        // so a bare launch yields type 0 and null strings here.
        type = getIntent().getIntExtra(StringResources.decode(new byte[]{}, new byte[]{}), 0);
        tabName = getIntent().getStringExtra(StringResources.decode(new byte[]{}, new byte[]{}));
        listID = getIntent().getStringExtra(StringResources.decode(new byte[]{}, new byte[]{}));
        genre = getIntent().getStringExtra(StringResources.decode(new byte[]{}, new byte[]{}));
        // Zero, whether passed or defaulted, becomes 3, so startMyActivity(ctx, 0) opens the same
        // list as type 3, and the reports and fragment below always receive a non-zero type.
        if (type == 0) {
            type = 3;
        }
        // TextUtils.isEmpty treats null and "" alike, so both take this first branch.
        if (TextUtils.isEmpty(tabName)) {
            EventReporter.reportDeviceOrientation(type);
            EventReporter.reportFollowAction(3, "", "", "", "", type);
        } else {
            // The first argument is "3" only for type 1; for example type 2 with tab name "x"
            // reports "4".
            EventReporter.reportShareAction(type == 1 ? "3" : "4", "8", listID, tabName);
        }
        initView();
    }

    /**
     * Uses toolbar and tv_title, which MovieListActivity_ViewBinding assigns, so the views must be
     * bound before this runs.
     */
    private void initView() {
        // Any tap on the toolbar, not only on a navigation icon, closes the screen.
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The config flag selects between two entries of StringResources for the title text.
        if (AppConfig.getInstance().isFeatureEnabled()) {
            tv_title.setText(StringResources.getInstance().getString(30));
        } else {
            tv_title.setText(StringResources.getInstance().getString(124));
        }
        MovieFilterFragment filerFragment = MovieFilterFragment.newInstance(type, genre, tabName, listID, true);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.dEHS, filerFragment);
        // commitAllowingStateLoss does not throw if the activity state has already been saved, but
        // the fragment change may then be lost when that state is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }
    @Override
    protected String pageName() {
        return null;
    }
}
