/*
 * Shows one category's charts as tabs in a ViewPager, with one BoardListFragment per sub-entry.
 * newInstance packs the category id, selected sid, source, tab name, force-load flag, preloaded
 * list and sub-entries into the arguments, and onActivityCreated reads them back. initTabView
 * builds the tabs either right away when forceLoad is set or later through lazyLoad once the view
 * exists, and the load flag stops a second build. Selecting a page updates selectedSid and
 * chartName and reports an event, and a display event is reported after the tabs are built.
 */
package com.ralririx.ralririx.ui.fragment;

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
import com.ralririx.ralririx.base.BaseFragment2;
import com.ralririx.ralririx.data.bean.BoardConfig;
import com.ralririx.ralririx.data.bean.MovieListResponse;
import com.ralririx.ralririx.ui.activity.CategoryTabActivity;
import com.ralririx.ralririx.ui.adapter.TabPagerAdapter;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.StringResources;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class CategoryPagerFragment extends BaseFragment2 {
    @BindView(R.id.iv_close_tab)
    ImageView iv_close_tab;
    @BindView(R.id.iv_tr)
    ImageView iv_tr;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    /**
     * Filled in step with titles by initTabView, one fragment and one title per sub-entry at the
     * same index, then both lists are handed to TabPagerAdapter.
     */
    ArrayList<Fragment> frags = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    @BindView(R.id.ly_progress)
    LinearLayout ly_progress;
    @BindView(R.id.fl_loading)
    FrameLayout fl_loading;
    @BindView(R.id.tv_see_all_top)
    TextView tv_see_all_top;
    @BindView(R.id.btn_retry)
    Button btn_retry;

    private String categoryId;
    private String selectedSid;
    private String source;
    private String tabName;
    private String chartName;

    //每个tab fragment 都有多个图表 只需要激活一个 当前选中的要激活 其他的自动lazy load 即可
    private boolean forceLoad;
    /**
     * Set by initTabView so that lazyLoad never builds the tabs a second time; viewCreated, set in
     * onActivityCreated, makes lazyLoad wait until the views are bound and the arguments have been
     * read.
     */
    private boolean load = false;
    private boolean viewCreated = false;
    /**
     * Each entry supplies one tab's title and sid; when this is null or empty, no tabs or
     * fragments are created.
     */
    private ArrayList<BoardConfig.ConfBean.SubBean> mSubData;
    /**
     * Passed only to the fragment whose sid matches selectedSid; every other tab fragment gets
     * null.
     */
    private ArrayList<MovieListResponse.DataBeanX.DataBean.Movies20Bean>  mListData;

    /**
     * Each value is stored under a key from StringResources.decode, and onActivityCreated reads it
     * back with the same byte-array pair, so a pair changed here must be changed there too.
     */
    public static CategoryPagerFragment newInstance(String source, String tabName, String categoryId, String selectedSid,
                                                    boolean forceLoad, ArrayList<MovieListResponse.DataBeanX.DataBean.Movies20Bean> listData,
                                                    ArrayList<BoardConfig.ConfBean.SubBean> subData) {
        Bundle args = new Bundle();
        byte[] bytes10 = new byte[]{};
        byte[] bytes9 = new byte[]{};
        args.putString(StringResources.decode(bytes9, bytes10), categoryId);

        byte[] bytes8 = new byte[]{};
        byte[] bytes7 = new byte[]{};
        args.putString(StringResources.decode(bytes7, bytes8), selectedSid);

        byte[] bytes6 = new byte[]{};
        byte[] bytes5 = new byte[]{};
        args.putString(StringResources.decode(bytes5, bytes6), source);

        byte[] bytes4 = new byte[]{};
        byte[] bytes3 = new byte[]{};
        args.putString(StringResources.decode(bytes3, bytes4), tabName);


        byte[] bytes2 = new byte[]{};
        byte[] bytes1 = new byte[]{};
        args.putBoolean(StringResources.decode(bytes1, bytes2), forceLoad);

        byte[] bytes = new byte[]{};
        byte[] bytes01 = new byte[]{};
        args.putSerializable(StringResources.decode(bytes01, bytes), listData);

        byte[] bytes001= new byte[]{};
        byte[] bytes0 = new byte[]{};
        args.putSerializable(StringResources.decode(bytes0, bytes001), subData);
        CategoryPagerFragment fragment = new CategoryPagerFragment();
        fragment.setArguments(args); 
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_category_pager;
    }

    /**
     * For sids [a, b, c] with selectedSid "b", tab 1 gets true and mListData, tab 0 gets true (i
     * == 0) with null, tab 2 gets false, and screen becomes 1; when no sid matches, screen stays
     * 0.
     */
    private void initTabView() {
        load = true;
        forceLoad = false;
        fl_loading.setVisibility(View.GONE);
        int screen = 0;
        if (mSubData != null && mSubData.size() > 0) {
            for (int i = 0; i < mSubData.size(); i++) {
                titles.add(mSubData.get(i).getTitle());
                if (TextUtils.equals(selectedSid, mSubData.get(i).getSid())) {
                    //当前选中的 需要load 其他自动lazy load
                    frags.add(BoardListFragment.newInstance(mSubData.get(i).getTitle(), categoryId, mSubData.get(i).getSid(), true, mListData,1));
                    screen = i;
                } else {
                    frags.add(BoardListFragment.newInstance(mSubData.get(i).getTitle(), categoryId, mSubData.get(i).getSid(),i == 0,null,1));
                }
            }

            TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager(), frags, titles);
            for (int i = 0; i < titles.size(); i++) {
                mTabLayout.addTab(mTabLayout.newTab().setText(titles.get(i)));
            }
            mTabLayout.setupWithViewPager(mViewPager);
            // A limit equal to the tab count keeps every tab fragment alive instead of recreating
            // pages on swipe.
            mViewPager.setOffscreenPageLimit(mSubData.size());
            mViewPager.setAdapter(adapter);
            // Reading both values at screen keeps them valid when selectedSid matched nothing,
            // because they then fall back to the first entry.
            chartName = mSubData.get(screen).getTitle();
            selectedSid = mSubData.get(screen).getSid();
            // The page change listener is added after this call, so selecting the first page does
            // not send the page-change event.
            mViewPager.setCurrentItem(screen);

            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    if (null == mSubData || mSubData.size() < position) return;
                    selectedSid = mSubData.get(position).getSid();
                    chartName = mSubData.get(position).getTitle();
                    // Uses the static tabId and tabName of CategoryTabActivity rather than this
                    // fragment's own tabName.
                    EventReporter.reportAuthEvent("2", CategoryTabActivity.tabId, CategoryTabActivity.tabName, selectedSid, chartName, "");
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
        tv_see_all_top.setVisibility(View.GONE);
        iv_close_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity() is null once the fragment is detached, so the click is ignored
                // then.
                if (getActivity() != null)
                    getActivity().onBackPressed();
            }
        });

        //Activity的id与当前分类一致时上报展示 取不到时也上报
        try {

             // The cast throws ClassCastException under another host activity, and a null activity
             // throws NullPointerException; both land in the catch, which still reports.
             if (TextUtils.equals(((CategoryTabActivity)getActivity()).getId1(),categoryId))
             {
                 pointShowSh();
             }
        }catch (Exception e)
        {
            pointShowSh();
        }



    }

    private void pointShowSh() {
        // Reads chartName and selectedSid, so it must run after initTabView has set them; with no
        // sub-entries, chartName may still be null.
        EventReporter.reportWebEvent(source, categoryId, tabName, selectedSid, chartName);
    }

    @Override
    protected void setViewText() {
        // The text comes from string index 238, although initTabView hides this view.
        tv_see_all_top.setText(StringResources.getInstance().getString(238));
    }

    @Override
    protected void lazyLoad() {
        // Runs nothing before onActivityCreated, and runs nothing after the tabs have been built.
        if (viewCreated && !load) {
            initTabView();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set before the arguments are read so that a later lazyLoad can build the tabs even when
        // forceLoad is false.
        viewCreated = true;
        if (getArguments() != null) {
            byte[] bytes10 = new byte[]{};
            byte[] bytes9 = new byte[]{};
            categoryId = getArguments().getString(StringResources.decode(bytes9, bytes10));

            byte[] bytes8 = new byte[]{};
            byte[] bytes7 = new byte[]{};
            selectedSid = getArguments().getString(StringResources.decode(bytes7, bytes8));

            byte[] bytes6 = new byte[]{};
            byte[] bytes5 = new byte[]{};
            source = getArguments().getString(StringResources.decode(bytes5, bytes6));

            byte[] bytes4 = new byte[]{};
            byte[] bytes3 = new byte[]{};
            tabName = getArguments().getString(StringResources.decode(bytes3, bytes4));

            byte[] bytes2 = new byte[]{};
            byte[] bytes1 = new byte[]{};
            forceLoad = getArguments().getBoolean(StringResources.decode(bytes1, bytes2));

            byte[] bytes = new byte[]{};
            byte[] bytes01 = new byte[]{};
            // An unchecked cast; when nothing was stored under the key, the result is null.
            mListData = (ArrayList<MovieListResponse.DataBeanX.DataBean.Movies20Bean>)getArguments().getSerializable(StringResources.decode(bytes01, bytes));

            byte[] bytes001= new byte[]{};
            byte[] bytes0 = new byte[]{};
            mSubData = (ArrayList<BoardConfig.ConfBean.SubBean>)getArguments().getSerializable(StringResources.decode(bytes0, bytes001));
        }
        // Builds the tabs at once only for the fragment created with forceLoad; the others wait
        // for lazyLoad.
        if (forceLoad) {
            initTabView();
        }
    }


    @Override
    public void onResume() {
        super.onResume();

    }
}
