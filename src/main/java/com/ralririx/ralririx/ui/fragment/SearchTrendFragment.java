package com.ralririx.ralririx.ui.fragment;

/** Another name of {@link SearchSuggestFragment}, as the callers name it. */
public class SearchTrendFragment extends SearchSuggestFragment {
    public static SearchTrendFragment getInstance() {
        return new SearchTrendFragment();
    }
}
