/*
 * Shows one category's sub-boards as swipeable tabs, with one ChartFragment page per sub-board.
 * newInstance packs four strings (id, tabName, id3, source), a force flag, a preloaded movie list
 * and the sub-board list into the arguments Bundle, and onActivityCreated reads them back. With
 * the force flag set, the tabs are built at once; otherwise lazyLoad builds them later, and the
 * load flag stops lazyLoad from building them again. Page changes keep selectedSubId and chartName
 * current for the chart-select event, and a chart-show event goes out when the tabs are built.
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
import com.ralririx.ralririx.ui.activity.TopicDetailActivity;
import com.ralririx.ralririx.ui.adapter.TabPagerAdapter;
import com.ralririx.ralririx.util.StringDecoder;
import com.ralririx.ralririx.util.EventReporter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class CategoryTabFragment extends BaseFragment2 {

    @BindView(R.id.dFXQ)
    TabLayout mTabLayout;
    @BindView(R.id.dKKB)
    ViewPager mViewPager;
    @BindView(R.id.dEpd)
    FrameLayout fl_loading;
    @BindView(R.id.dMOC)
    LinearLayout ly_progress;
    @BindView(R.id.dFPE)
    Button btn_retry;
    @BindView(R.id.dQcX)
    TextView tv_see_all_top;

    @BindView(R.id.dCqS)
    ImageView iv_tr;
    @BindView(R.id.dNGf)
    ImageView iv_close_tab;

    /**
     * initTabView fills frags and titles in step, so index j in both lists always refers to the
     * same sub-board; TabPagerAdapter receives both lists.
     */
    ArrayList<Fragment> frags = new ArrayList();
    private List<String> titles = new ArrayList();
    private String categoryId,source;
    private String selectedSubId;
    private String chartName, tabName;

    /**
     * Read from the arguments. When true, onActivityCreated builds the tabs immediately instead of
     * waiting for lazyLoad; initTabView resets it.
     */
    private boolean forceLoad;
    /**
     * Set to true by initTabView; lazyLoad returns without work while it is set.
     */
    private boolean load = false;
    /**
     * Set in onActivityCreated, once the bound views and arguments are available; lazyLoad does
     * nothing before that.
     */
    private boolean viewCreated = false;
    /**
     * Passed only to the ChartFragment of the preselected sub tab; every other tab receives null.
     */
    private ArrayList<MovieListResponse.DataBeanX.DataBean.Movies20Bean> mListData;
    /**
     * Sub-boards that become tabs; a null or empty list leaves the pager without pages.
     */
    private ArrayList<BoardConfig.ConfBean.SubBean> mSubData;

    /**
     * Builds pages and tabs from mSubData, opens the preselected page, wires the pager listener
     * and the close button, then reports a chart show. With a null or empty mSubData, it still
     * hides the loading frame and the see-all text, wires the close button and runs the show
     * report.
     */
    private void initTabView() {
        load = true;
        forceLoad = false;
        fl_loading.setVisibility(View.GONE);

        if (mSubData != null && mSubData.size() > 0) {
            // Index of the page opened first; it stays 0 when no sub id equals selectedSubId.
            // Example: sub ids [a, b, c] with selectedSubId b give select 1. Tab b gets mListData,
            // tab a gets null with the flag true because j is 0, and tab c gets null with false.
            int select = 0;
            for (int j = 0; j < mSubData.size(); j++) {
                titles.add(mSubData.get(j).getTitle());
                // The preselected sub tab receives the preloaded list data
                if (TextUtils.equals(selectedSubId, mSubData.get(j).getSid())) {
                    select = j;
                    frags.add(ChartFragment.newInstance(mSubData.get(j).getTitle(), categoryId, mSubData.get(j).getSid(), true, mListData,
                            1, source));
                } else {
                    frags.add(ChartFragment.newInstance(mSubData.get(j).getTitle(), categoryId, mSubData.get(j).getSid(), j == 0, null,
                            1, source));
                }

            }


            // The adapter holds the same frags and titles lists, so the tab order equals the
            // sub-board order.
            TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager(), frags, titles);
            for (int n = 0; n < titles.size(); n++) {
                mTabLayout.addTab(mTabLayout.newTab().setText(titles.get(n)));
            }
            mTabLayout.setupWithViewPager(mViewPager);
            // The offscreen limit equals the number of sub-boards, so every ChartFragment stays
            // alive while swiping; with 4 sub-boards the limit is 4.
            mViewPager.setOffscreenPageLimit(mSubData.size());
            mViewPager.setAdapter(adapter);
            // Reading back from the chosen index makes selectedSubId fall back to the first
            // sub-board's id when no preselection matched. The show report below therefore names
            // the tab that is actually displayed.
            chartName = mSubData.get(select).getTitle();
            selectedSubId = mSubData.get(select).getSid();
            mViewPager.setCurrentItem(select);

            // Only onPageSelected does work. It copies the page's sub id and title into the fields
            // and reports a chart-select event with the host activity's static tabId and tabName.
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    if (mSubData != null && mSubData.size() >= position) {
                        selectedSubId = mSubData.get(position).getSid();
                        chartName = mSubData.get(position).getTitle();
                        EventReporter.reportChartSelect("2", TopicDetailActivity.tabId, TopicDetailActivity.tabName,
                                selectedSubId, chartName, "", 1);
                    }

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }

        tv_see_all_top.setVisibility(View.GONE);
        // Closing is handed to the activity's back handling; nothing happens once the fragment is
        // detached.
        iv_close_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null)
                    getActivity().onBackPressed();
            }
        });


        // A chart show is reported only when the hosting TopicDetailActivity's getId1 equals
        // categoryId. If the cast or the call throws, for example under another host activity, the
        // report goes out anyway.
        try {
            if (TextUtils.equals(((TopicDetailActivity)getActivity()).getId1(), categoryId))
                pointShowSh();
        } catch (Exception e) {
            pointShowSh();
        }
    }


    /**
     * Each value is stored under a key produced by StringDecoder, and onActivityCreated reads the
     * values back the same way, so a new value needs matching keys on both sides. Both lists are
     * ArrayLists, which lets them go in through putSerializable.
     */
    public static CategoryTabFragment newInstance(String id, String tabName, String id3, String source,
                                                  boolean forceLoad,
                                                  ArrayList<MovieListResponse.DataBeanX.DataBean.Movies20Bean> list,
                                                  ArrayList<BoardConfig.ConfBean.SubBean> sub) {
        Bundle args = new Bundle();
        args.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), id3);
        args.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
        args.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
        args.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), tabName);
        args.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), forceLoad);
        args.putSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}), list);
        args.putSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}), sub);
        CategoryTabFragment fragment = new CategoryTabFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Deferred path: builds the tabs only after onActivityCreated has marked the view created, and
     * only if initTabView has not run yet.
     */
    @Override
    protected void lazyLoad() {
        if (viewCreated && !load) {
            initTabView();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.d17data_cloud;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set before the arguments are read, so any later lazyLoad call may build the tabs.
        viewCreated = true;
        if (getArguments() != null) {
            categoryId = getArguments().getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            selectedSubId = getArguments().getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            source = getArguments().getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            tabName = getArguments().getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            forceLoad = getArguments().getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The unchecked casts rely on the Bundle holding the ArrayLists that newInstance put
            // there.
            mListData = (ArrayList<MovieListResponse.DataBeanX.DataBean.Movies20Bean>) getArguments().getSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}));
            mSubData = (ArrayList<BoardConfig.ConfBean.SubBean>) getArguments().getSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Eager path; without the flag, the tabs wait for lazyLoad.
        if (forceLoad)
            initTabView();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void setViewText() {
        tv_see_all_top.setText(StringDecoder.getInstance().getText(238));
    }

    /**
     * Reports the current source, category, tab name, sub id and chart name. chartName stays null
     * until initTabView has picked a page from a non-empty sub-board list.
     */
    private void pointShowSh() {
        EventReporter.reportChartShow(source,
                categoryId, tabName, selectedSubId, chartName);
    }

}
