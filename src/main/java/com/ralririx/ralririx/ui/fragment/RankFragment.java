package com.ralririx.ralririx.ui.fragment;

/** The charts tab (home dp_type 7) under the name HomeTabFragment uses: CategoryPagerFragment, with no chart chosen. */
public class RankFragment extends CategoryPagerFragment {

    public static CategoryPagerFragment newInstance(boolean forceLoad, String tabName) {
        return CategoryPagerFragment.newInstance("", tabName, "", "", forceLoad, null, null);
    }
}
