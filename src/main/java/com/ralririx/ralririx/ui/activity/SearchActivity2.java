/*
 * Hosts a SearchFragment under a transparent, edge-to-edge status bar. The fragment gets the
 * search word from the launch intent, and focus goes to the bound search field.
 */
package com.ralririx.ralririx.ui.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.base.BaseActivity;
import com.ralririx.ralririx.ui.fragment.SearchConstants;
import com.ralririx.ralririx.ui.fragment.SearchFragment;
import com.ralririx.ralririx.ui.widget.SearchEditText;
import com.ralririx.ralririx.util.StringDecoder;

public class SearchActivity2 extends BaseActivity {
    private SearchFragment searchFragment;

    @BindView(R.id.dkVq)
    SearchEditText mEtSearch;

    private void init() {
        mEtSearch.requestFocus();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a2session_invalid;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // requestFeature has to run before any content is added to the window, so the window setup
        // comes ahead of super.onCreate.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // setStatusBarColor and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS exist from API 21, so older
        // devices skip the transparent bar. The two layout flags let the content draw underneath
        // the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            View decorView = window.getDecorView();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        super.onCreate(savedInstanceState);
        // When the extra is missing, the fragment is handed a null search word.
        searchFragment = SearchFragment.newInstance(getIntent().getStringExtra(SearchConstants.SEARCHWORD));
        setFragment(searchFragment, R.id.dLue);
        // Runs after super.onCreate, by which point mEtSearch is expected to be bound.
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected void setViewText() {
        // The hint text comes from entry 105 of the shared string table.
        mEtSearch.setHint(StringDecoder.getInstance().get(105));
    }
}
