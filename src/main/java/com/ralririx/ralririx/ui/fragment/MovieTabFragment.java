/*
 * Shows a board's movie lists as swipeable tabs, one page per sub entry, and sends analytics when
 * a page is shown or "see all" is tapped. newInstance packs ids, title, source, type and two lists
 * into the argument Bundle. onActivityCreated copies them into fields and then calls initTabView,
 * which builds the pages, links the TabLayout to the ViewPager and preselects the tab whose sid
 * equals selectedSid. selectedSid and boardName are shared between the page listener, the click
 * handlers and pointShowSh. initTabView has to run after the arguments are read, because it uses
 * every field they fill.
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
import com.ralririx.ralririx.util.StringResources;
import com.ralririx.ralririx.util.EventReporter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class MovieTabFragment extends BaseFragment2 {
    private String movieId;
    private String boardId;
    /**
     * Sid of the selected tab. It starts from the arguments, is replaced when a page is selected,
     * and is sent with both reports and to CategoryTabActivity.
     */
    private String selectedSid;
    private String title;
    private int source;
    private int movieType;
    /**
     * Set only in initTabView, from the preselected tab's title. It stays null in reports when no
     * sub entry's sid matched.
     */
    private String boardName;
    @BindView(R.id.dEzW)
    Button btn_retry;

    @Override
    protected int getLayoutId() {
        return R.layout.u0observer_subtitle;
    }

    @BindView(R.id.dfip)
    TabLayout mTabLayout;
    @BindView(R.id.dJLc)
    ViewPager mViewPager;
    @BindView(R.id.dKwI)
    FrameLayout fl_loading;
    @BindView(R.id.dlZz)
    LinearLayout ly_progress;
    @BindView(R.id.dnVW)
    ImageView iv_close_tab;
    @BindView(R.id.dcXX)
    ImageView iv_tr;
    @BindView(R.id.dpCD)
    TextView tv_see_all_top;
    /**
     * Pages in tab order, kept parallel to titles. Both lists are appended to and never cleared,
     * so a second initTabView call would add every tab again.
     */
    ArrayList<Fragment> frags = new ArrayList<>();

    /**
     * Preloaded movies, handed only to the page whose sid matches selectedSid; other pages get
     * null.
     */
    private ArrayList<MovieListResponse.DataBeanX.DataBean.Movies20Bean> mListData;
    private ArrayList<BoardConfig.ConfBean.SubBean> mSubData;
    private List<String> titles = new ArrayList<>();

    @Override
    protected void lazyLoad() {

    }

    /**
     * Builds every page before creating the adapter. The adapter is attached after
     * setupWithViewPager, and the current item is chosen only once the adapter exists.
     */
    private void initTabView() {
        fl_loading.setVisibility(View.GONE);
        //加载tabTitle
        int selectPos = -1;
        // With null or empty sub data, no pages or adapter are created, but the see-all and close
        // controls below are still shown and wired.
        if (null != mSubData && mSubData.size() > 0) {
            for (int i = 0; i < mSubData.size(); i++) {
                titles.add(mSubData.get(i).getTitle());
                if (TextUtils.equals(selectedSid, mSubData.get(i).getSid())) {
                    // The matched page gets true and the preloaded list. In the example, page 1
                    // gets them.
                    frags.add(MovieListFragment.newInstance(mSubData.get(i).getTitle(), boardId, mSubData.get(i).getSid(), true, mListData, 0));
                    selectPos = i;
                } else {
                    // For unmatched pages the boolean is true only at index 0. In the example,
                    // page 0 gets true with a null list and page 2 gets false.
                    frags.add(MovieListFragment.newInstance(mSubData.get(i).getTitle(), boardId, mSubData.get(i).getSid(), i == 0, null, 0));
                }
            }
            //1.viewpager适配器
            TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getChildFragmentManager(), frags, titles);
            //绑定tab的标题
            for (int j = 0; j < titles.size(); j++) {
                mTabLayout.addTab(mTabLayout.newTab().setText(titles.get(j)));
            }
            // 2.viewpager的关联标签
            mTabLayout.setupWithViewPager(mViewPager);
            // The limit equals the page count, so every page stays alive once created. With 5
            // tabs, the limit 5 keeps all of them in memory.
            mViewPager.setOffscreenPageLimit(mSubData.size());
            // 3.viewpager的适配器
            mViewPager.setAdapter(tabPagerAdapter);
            if (selectPos != -1) {
                boardName = mSubData.get(selectPos).getTitle();
                // Must follow setAdapter, since the pager has no items before it.
                mViewPager.setCurrentItem(selectPos);
            }

            // Registered after the preselection, so setCurrentItem above does not trigger
            // onPageSelected or its show report.
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    pointShowSh();
                    if (null != mSubData && mSubData.size() >= position) {
                        selectedSid = mSubData.get(position).getSid();
                    }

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
            public void onClick(View view) {
                // Reports with the current selectedSid, then opens the category screen for this
                // board with that sid and the fixed "2" argument.
                EventReporter.reportPlaybackEnd(movieId, title, source, 44, "", "", movieType, 0, "", "1", boardName, selectedSid);
                CategoryTabActivity.startActivity(getActivity(), "2", boardId, selectedSid);
            }
        });
        iv_close_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fragment may no longer be attached when the click is handled, so the back
                // press is sent only if an activity exists.
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });
    }

    /**
     * Each value goes under a key built by StringResources.keyOf, and onActivityCreated reads it
     * back with the same call, so the two methods must change together.
     */
    public static MovieTabFragment newInstance(String movieId, String title, int source, int movieType, String boardId, String selectedSid, ArrayList<MovieListResponse.DataBeanX.DataBean.Movies20Bean> movies20Bean, ArrayList<BoardConfig.ConfBean.SubBean> subBeans) {
        Bundle args = new Bundle();
        args.putString(StringResources.keyOf(new byte[]{}, new byte[]{}), boardId);
        args.putString(StringResources.keyOf(new byte[]{}, new byte[]{}), selectedSid);
        args.putString(StringResources.keyOf(new byte[]{}, new byte[]{}), movieId);
        args.putString(StringResources.keyOf(new byte[]{}, new byte[]{}), title);
        args.putInt(StringResources.keyOf(new byte[]{}, new byte[]{}), source);
        args.putInt(StringResources.keyOf(new byte[]{}, new byte[]{}), movieType);
        // Both lists go in as Serializable ArrayLists, so their element types must be serializable
        // for the Bundle to be saved.
        args.putSerializable(StringResources.keyOf(new byte[]{}, new byte[]{}), movies20Bean);
        args.putSerializable(StringResources.keyOf(new byte[]{}, new byte[]{}), subBeans);
        MovieTabFragment fragment = new MovieTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The page-show report. It uses the same call as the see-all report but a different event
     * code, and is sent on page selection and whenever the fragment becomes visible.
     */
    private void pointShowSh() {
        EventReporter.reportPlaybackEnd(movieId, title, source, 42, "", "", movieType, 0, "", "1", boardName, selectedSid);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without arguments every field keeps its default (null or 0). mSubData is then null, and
        // no tabs are built.
        if (getArguments() != null) {
            movieId = getArguments().getString(StringResources.keyOf(new byte[]{}, new byte[]{}));
            title = getArguments().getString(StringResources.keyOf(new byte[]{}, new byte[]{}));
            source = getArguments().getInt(StringResources.keyOf(new byte[]{}, new byte[]{}));
            movieType = getArguments().getInt(StringResources.keyOf(new byte[]{}, new byte[]{}));
            boardId = getArguments().getString(StringResources.keyOf(new byte[]{}, new byte[]{}));
            selectedSid = getArguments().getString(StringResources.keyOf(new byte[]{}, new byte[]{}));
            // Unchecked casts: the list element types must match what newInstance stored.
            mListData = (ArrayList<MovieListResponse.DataBeanX.DataBean.Movies20Bean>) getArguments().getSerializable(StringResources.keyOf(new byte[]{}, new byte[]{}));
            mSubData = (ArrayList<BoardConfig.ConfBean.SubBean>) getArguments().getSerializable(StringResources.keyOf(new byte[]{}, new byte[]{}));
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
    protected void setViewText() {
        tv_see_all_top.setText(StringResources.get().getText(238));
    }
}
