package com.ralririx.ralririx.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The pages of a tab bar: one fragment and one title per tab.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    private final List<? extends Fragment> frags;
    private final List<String> titles;

    public TabPagerAdapter(FragmentManager fm, List<? extends Fragment> frags, List<String> titles) {
        super(fm);
        this.frags = frags;
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return frags.get(position);
    }

    @Override
    public int getCount() {
        return frags.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
