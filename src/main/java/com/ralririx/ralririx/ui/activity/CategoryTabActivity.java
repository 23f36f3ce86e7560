/*
 * Shows a category screen whose tabs come from a board configuration fetched for the ids passed in
 * the launch intent. onCreate reads the extras, wires the back, search and retry buttons, then
 * calls loadData; a successful response loads the header cover and hands the tab configs and
 * preloaded movie data to initTabView, which builds one CategoryFragment per tab and selects the
 * tab matching id1. The static tabName and tabId track the selected tab so click events can report
 * it, and onDestroy clears them. The app bar's collapse offset cross-fades the cover image and the
 * bar title.
 */
package com.ralririx.ralririx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.base.BaseActivity;
import com.ralririx.ralririx.data.bean.BoardConfig;
import com.ralririx.ralririx.data.bean.MovieListResponse;
import com.ralririx.ralririx.network.ApiRequests;
import com.ralririx.ralririx.network.ResultCallback;
import com.ralririx.ralririx.core.json.JsonParser;
import com.ralririx.ralririx.ui.adapter.TabPagerAdapter;
import com.ralririx.ralririx.ui.fragment.CategoryFragment;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.ImageLoader;
import com.ralririx.ralririx.util.Navigator;
import com.ralririx.ralririx.util.StringResources;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class CategoryTabActivity extends BaseActivity {

    @BindView(R.id.dcfP)
    ImageView iv_big_cover;
    @BindView(R.id.deNI)
    ImageView iv_back;
    @BindView(R.id.dCdn)
    ImageView iv_search;
    @BindView(R.id.dlLn)
    TextView tv_bar_title;
    @BindView(R.id.dGKp)
    TabLayout mTabLayout;
    @BindView(R.id.dJLc)
    ViewPager mViewPager;
    @BindView(R.id.dhVi)
    AppBarLayout mAppbarLayout;
    @BindView(R.id.dKwI)
    FrameLayout fl_loading;
    @BindView(R.id.dlZz)
    LinearLayout ly_progress;
    @BindView(R.id.dEzW)
    Button btn_retry;
    /**
     * Parallel lists filled by initTabView: the fragment at index i belongs to the title at index
     * i, and both go to the pager adapter.
     */
    private ArrayList<Fragment> frags = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    String id1;
    String id2;
    String source;
    /**
     * Static, so they hold the last selected tab across the process; set in initTabView and on
     * page change, read by the search click report, reset to empty in onDestroy.
     */
    public static String tabName;
    public static String tabId;


    @Override
    protected String pageName() {
        return null;
    }

    public String getId1() {
        return id1;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.g6author_initial;
    }

    @Override
    protected void setViewText() {

    }

    /**
     * Only the tab whose id equals id1 receives id2 and the preloaded data; every other tab gets
     * an empty second id and null data, and is flagged true only at index 0. For ids [A, B, C]
     * with id1 = B, tab 1 gets the data and becomes the default page; if no id matches, the pager
     * opens on tab 0.
     */
    private void initTabView(final List<BoardConfig.ConfBean> confs, ArrayList<MovieListResponse.DataBeanX.DataBean.Movies20Bean> data) {
        int defaultPosition = 0;
        if (confs != null && confs.size() > 0) {
            for (int i = 0; i < confs.size(); i++) {
                titles.add(confs.get(i).getTitle());
                if (TextUtils.equals(id1, confs.get(i).getId())){
                    frags.add(CategoryFragment.newInstance(source, confs.get(i).getTitle(), id1, id2, true, data, confs.get(i).getSub()));
                    defaultPosition = i;
                }else {
                    frags.add(CategoryFragment.newInstance(source, confs.get(i).getTitle(), confs.get(i).getId(), "", i == 0 ? true : false, null, confs.get(i).getSub()));
                }
            }
        }
        //设置Adapter
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), frags, titles);
        // 添加tab
        for (int i = 0; i < titles.size(); i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(titles.get(i)));
        }
        //这个方法会复写设置，也是实现联动效果的<viewpage和Tablayout>
        mTabLayout.setupWithViewPager(mViewPager);
        // A limit equal to the tab count keeps every page's fragment alive instead of recreating
        // it when it is swiped out of range.
        mViewPager.setOffscreenPageLimit(titles.size());
        //添加数据适配器
        mViewPager.setAdapter(adapter);
        // The page listener is attached after setCurrentItem, so it does not record the initial
        // selection; these two lines record it instead.
        tabName = confs.get(defaultPosition).getTitle();
        tabId = confs.get(defaultPosition).getId();
        mViewPager.setCurrentItem(defaultPosition);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
                // Reporting uses the first sub entry of the selected tab; any exception here, such
                // as from an empty sub list, is caught and ignored so the swipe itself is
                // unaffected.
                try {
                    if (confs != null && confs.size() >= position) {
                        tabName = confs.get(position).getTitle();
                        tabId = confs.get(position).getId();
                        EventReporter.reportAuthEvent("1", tabId,tabName, confs.get(position).getSub().get(0).getSid(),confs.get(position).getSub().get(0).getTitle(), "");
                    }
                } catch (Exception ex) {
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Requests the board config for id1 and id2. On failure the loading frame stays shown with the
     * spinner hidden and the retry button visible; retry calls this method again.
     */
    private void loadData() {
        ApiRequests.requestApi231(id1, id2, new ResultCallback() {
            @Override
            public void onFailed(int err, String msg) {
                fl_loading.setVisibility(View.VISIBLE);
                ly_progress.setVisibility(View.GONE);
                btn_retry.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(int status, String resp) {
                BoardConfig config = JsonParser.fromJson(resp, BoardConfig.class);
                // A response missing data or conf leaves the loading frame as it is and builds no
                // tabs.
                if (config != null && config.getData() != null && config.getConf() != null) {
                    fl_loading.setVisibility(View.GONE);
                    ImageLoader.load(CategoryTabActivity.this, iv_big_cover, config.getBgcover(), R.drawable.n1reacquire_shape);
                    initTabView(config.getConf(), config.getData());
                }
            }
        });
        mAppbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Fraction of the app bar collapsed: 0 when fully expanded, 1 when fully
                // collapsed. With a scroll range of 300 and an offset of -150, alpha is 0.5, so
                // the cover and title are each half visible.
                float alpha =(float) (Math.abs(verticalOffset) ) / appBarLayout.getTotalScrollRange();
                iv_big_cover.setAlpha(1 - alpha);
                tv_bar_title.setAlpha(alpha);
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the ids and source that startActivity puts into the intent.
        id1 = getIntent().getStringExtra(StringResources.decode(new byte[]{},new byte[]{}));
        id2 = getIntent().getStringExtra(StringResources.decode(new byte[]{},new byte[]{}));
        source = getIntent().getStringExtra(StringResources.decode(new byte[]{},new byte[]{}));
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the currently selected tab from the static fields before navigating
                // away.
                EventReporter.reportAuthEvent("4", tabId,tabName, "","", "");
                Navigator.openTabWithIndex(CategoryTabActivity.this, 11);
            }
        });
        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared tab state so a later screen does not report this one's tab.
        tabName = "";
        tabId = "";
    }

    /**
     * Launch helper; callers pass the source and both ids, which onCreate reads back from the
     * extras.
     */
    public static void startActivity(Context context, String source, String id1, String id2) {
        Intent intent = new Intent(context, CategoryTabActivity.class);
        intent.putExtra(StringResources.decode(new byte[]{},new byte[]{}), id1);
        intent.putExtra(StringResources.decode(new byte[]{},new byte[]{}), id2);
        intent.putExtra(StringResources.decode(new byte[]{},new byte[]{}), source);
        context.startActivity(intent);
    }
}
