/*
 * Builds a tab strip and pager of sub-board movie lists from the arguments packed by newInstance.
 * onActivityCreated reads those arguments back into fields and calls initTabView, which creates
 * one SubBoardMoviesFragment and one title per sub-board entry, hands both lists to a
 * TabPagerAdapter and opens the tab whose sid equals subId. subId is shared state: it starts from
 * the arguments, is replaced on each page selection, and is read by the see-all click and by
 * pointShowSh. Event reports go out when a page is selected, when the fragment becomes visible and
 * when see-all is tapped.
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
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.StringDecoder;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class MovieBoardTabsFragment extends BaseFragment2 {
    /**
     * Sid of the selected sub-board; it follows page changes, so see-all opens whichever sub-board
     * is on screen.
     */
    private String subId;
    @BindView(R.id.dNGf)
    ImageView iv_close_tab;

    @BindView(R.id.dQcX)
    TextView tv_see_all_top;

    @BindView(R.id.dCqS)
    ImageView iv_tr;

    @BindView(R.id.dEpd)
    FrameLayout fl_loading;

    @BindView(R.id.dFXQ)
    TabLayout mTabLayout;
    @BindView(R.id.dKKB)
    ViewPager mViewPager;

    @BindView(R.id.dMOC)
    LinearLayout ly_progress;
    @BindView(R.id.dFPE)
    Button btn_retry;

    private String movieId;
    private String title;
    private int source;
    private int movieType;
    private String boardName;
    /**
     * Pages and titles are built in step, so index i of frags pairs with index i of titles;
     * initTabView clears both first so a second call does not duplicate pages.
     */
    ArrayList<Fragment> frags = new ArrayList<Fragment>();
    /**
     * Preloaded movies, handed only to the page whose sid matches subId; every other page receives
     * null.
     */
    private ArrayList<MovieListResponse.DataBeanX.DataBean.Movies20Bean> mListData;
    private List<String> titles = new ArrayList<>();
    private ArrayList<BoardConfig.ConfBean.SubBean> mSubData;
    private String categoryId;

    /**
     * Worked case: with three entries and subId equal to the second sid, page 1 gets mListData and
     * is opened, pages 0 and 2 get null, and the flag argument is true for pages 0 and 1, because
     * it is true for the match and for index 0.
     */
    private void initTabView() {
        fl_loading.setVisibility(View.GONE);
        titles.clear();
        frags.clear();
        if (mSubData != null && mSubData.size() > 0) {
            int mIndex = -1;
            for (int i = 0; i < mSubData.size(); i++) {
                this.titles.add(mSubData.get(i).getTitle());
                if (TextUtils.equals(this.subId, mSubData.get(i).getSid())) {
                    this.frags.add(SubBoardMoviesFragment.newInstance(mSubData.get(i).getTitle(), this.categoryId, mSubData.get(i).getSid(), true, this.mListData, 0, ""));
                    mIndex = i;
                } else {
                    this.frags.add(SubBoardMoviesFragment.newInstance(mSubData.get(i).getTitle(), this.categoryId, mSubData.get(i).getSid(), i == 0, null, 0, ""));
                }
            }
            TabPagerAdapter mAdapter = new TabPagerAdapter(this.getChildFragmentManager(), this.frags, this.titles);

            for (int i = 0; i < this.titles.size(); i++) {
                this.mTabLayout.addTab(this.mTabLayout.newTab().setText(this.titles.get(i)));
            }
            this.mTabLayout.setupWithViewPager(this.mViewPager);
            // The offscreen limit equals the page count, so once built every sub-board page is
            // kept rather than destroyed when scrolled away; with 4 entries the limit is 4.
            this.mViewPager.setOffscreenPageLimit(this.mSubData.size());
            this.mViewPager.setAdapter(mAdapter);

            // setCurrentItem comes after setAdapter because the index refers to adapter pages;
            // with no match the pager stays on page 0 and boardName keeps its null default.
            if (mIndex != -1) {
                boardName = mSubData.get(mIndex).getTitle();
                this.mViewPager.setCurrentItem(mIndex);
            }
            // Registered after the initial setCurrentItem, so opening the matched tab does not
            // itself trigger pointShowSh; later selections report first and then move subId to the
            // new page's sid.
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageSelected(int position) {
                    pointShowSh();
                    if (mSubData != null && mSubData.size() >= position) {
                        subId = mSubData.get(position).getSid();
                    }
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }

            });
        }
        tv_see_all_top.setVisibility(View.VISIBLE);
        iv_close_tab.setVisibility(View.VISIBLE);

        tv_see_all_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same fields as pointShowSh but with code 44, followed by opening
                // TopicDetailActivity for the current categoryId and subId.
                EventReporter.reportDownloadEventWithSuffix(movieId, title, source,
                        44, "", "", movieType, 0, "", "1", boardName, subId);
                TopicDetailActivity.startActivity(getActivity(), "2", categoryId, subId);
            }
        });

        iv_close_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity is null once the fragment is detached, so the back press is skipped
                // then.
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });
    }

    /**
     * Arguments live in the Bundle so the fragment manager can restore them on recreation; the two
     * lists travel as Serializable, so their elements must be serializable too.
     */
    public static MovieBoardTabsFragment newInstance(String id, String title, int source, int moveType, String subId, String categoryId,
                                                     ArrayList<MovieListResponse.DataBeanX.DataBean.Movies20Bean> data, ArrayList<BoardConfig.ConfBean.SubBean> subs) {
        Bundle args = new Bundle();
        args.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), subId);
        args.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), categoryId);
        args.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
        args.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), title);
        args.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
        args.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), moveType);
        args.putSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        args.putSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}), subs);
        MovieBoardTabsFragment fragment = new MovieBoardTabsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reports code 42 with the movie fields, boardName and the current subId.
     */
    private void pointShowSh() {
        EventReporter.reportDownloadEventWithSuffix(movieId, title, source, 42, "", "", movieType, 0, "", "1", boardName, subId);
    }

    /**
     * Arguments must be read before initTabView, since tab building depends on mSubData, subId,
     * categoryId and mListData; without arguments these stay null and no tabs are built.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getArguments() != null) {
            this.movieId = getArguments().getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.title = getArguments().getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.source = getArguments().getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.movieType = getArguments().getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.categoryId = getArguments().getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.subId = getArguments().getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            mListData = (ArrayList<MovieListResponse.DataBeanX.DataBean.Movies20Bean>) getArguments().getSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.mSubData = (ArrayList<BoardConfig.ConfBean.SubBean>) getArguments().getSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        initTabView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            pointShowSh();
        }
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void setViewText() {
        tv_see_all_top.setText(StringDecoder.getInstance().getString(238));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.d17data_cloud;
    }
}
