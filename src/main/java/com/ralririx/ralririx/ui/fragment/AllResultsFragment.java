package com.ralririx.ralririx.ui.fragment;

/** The explore page's first tab (ResultTabsFragment): the browse list of MovieFilterFragment, all types. */
public class AllResultsFragment extends MovieFilterFragment {
    public static AllResultsFragment newInstance(int pageType, boolean forceLoad, String genre, String source) {
        AllResultsFragment fragment = new AllResultsFragment();
        fragment.setArguments(MovieFilterFragment.newInstance(pageType, forceLoad, genre).getArguments());
        return fragment;
    }
}
