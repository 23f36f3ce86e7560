package com.ralririx.ralririx.ui.fragment;

/** The explore page's second tab (ResultTabsFragment): the browse list of MovieFilterFragment for one type. */
public class CategoryResultFragment extends MovieFilterFragment {
    public static CategoryResultFragment newInstance(int pageType, boolean forceLoad, String genre, String source) {
        CategoryResultFragment fragment = new CategoryResultFragment();
        fragment.setArguments(MovieFilterFragment.newInstance(pageType, forceLoad, genre).getArguments());
        return fragment;
    }
}
