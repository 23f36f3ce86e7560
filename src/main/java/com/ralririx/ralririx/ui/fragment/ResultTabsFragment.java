/*
 * Hosts a two-page tab pager of search result fragments for one source. onViewCreated reads isFr
 * and source from the arguments, then initView builds the two child fragments and links the
 * TabLayout to the ViewPager. lazyLoad forwards to the all-results child only once, and only after
 * the view exists. Each time the fragment becomes visible it posts a SearchTagEvent, and on the
 * first of those visits it also sends a single usage report.
 */
package com.ralririx.ralririx.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.base.BaseFragment;
import com.ralririx.ralririx.data.event.SearchTagEvent;
import com.ralririx.ralririx.ui.adapter.TabPagerAdapter;
import com.ralririx.ralririx.util.StringDecoder;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.RxBus;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class ResultTabsFragment extends BaseFragment {
    @BindView(R.id.dFXQ)
    TabLayout mTabLayout;
    @BindView(R.id.dKKB)
    ViewPager mViewPager;

    /**
     * Kept as a field so lazyLoad can reach it later; it stays null until initView runs.
     */
    AllResultsFragment sFragmentAll;

    /**
     * frags and titles are parallel lists: index i in each describes the same page, so they must
     * be filled in the same order.
     */
    ArrayList<Fragment> frags = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    private String source;
    /**
     * Set once the all-results child has been told to load, so repeated lazyLoad calls trigger it
     * at most once per instance.
     */
    private boolean load = false;
    private boolean isFr;
    /**
     * Becomes true in onViewCreated before initView runs; until then lazyLoad does nothing.
     */
    private boolean viewCreated = false;

    /**
     * Both values go into the arguments Bundle, which onViewCreated reads back, so they are
     * available again when the framework recreates the fragment.
     */
    public static ResultTabsFragment newInstance(boolean isFr, String source) {
        Bundle b = new Bundle();
        b.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), isFr);
        b.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
        ResultTabsFragment f = new ResultTabsFragment();
        f.setArguments(b);
        return f;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.e12left_delete;
    }

    @Override
    public void setViewText() {
    }

    private void initView() {
        // Both lists are cleared first, so running initView on a recreated view rebuilds the two
        // pages instead of appending copies of them.
        titles.clear();
        frags.clear();
        titles.add(StringDecoder.getInstance().getText(1216));
        titles.add(StringDecoder.getInstance().getText(1323));

        sFragmentAll = AllResultsFragment.newInstance(100, isFr, "1", source);
        // Unlike the first page, this child always gets false rather than the isFr argument.
        CategoryResultFragment sFragmentSmall = CategoryResultFragment.newInstance(1, false, "1", source);

        frags.add(sFragmentAll);
        frags.add(sFragmentSmall);

        TabPagerAdapter mAdapter = new TabPagerAdapter(getChildFragmentManager(), frags, titles);
        for (int titlesIndex = 0; titlesIndex < titles.size(); titlesIndex++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(titles.get(titlesIndex)));
        }
        mTabLayout.setupWithViewPager(mViewPager);
        // With the limit equal to the page count (2), both child fragments stay alive while the
        // user swipes between them.
        mViewPager.setOffscreenPageLimit(titles.size());
        mViewPager.setAdapter(mAdapter);
    }

    @Override
    protected void lazyLoad() {
        // lazyLoad can arrive before the view exists; at that point sFragmentAll is still null, so
        // nothing is loaded and load stays false, which lets a later call try again.
        if (viewCreated) {
            if(!load && sFragmentAll != null) {
                load = true;
                sFragmentAll.lazyLoad();
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        if (getArguments() != null) {
            isFr = getArguments().getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            source = getArguments().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        }
        initView();
    }

    /**
     * True until the first time the fragment becomes visible, so the usage report is sent only
     * once per instance.
     */
    boolean isReport = true;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isReport) {
                EventReporter.reportStringPairAlt("1", source);
                isReport = false;
            }
            // Unlike the report, this event is posted on every change to visible.
            RxBus.getInstance().post(new SearchTagEvent());
        }
    }


}
