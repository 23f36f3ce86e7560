package com.ralririx.ralririx.ui.fragment;

/** A chart's tab in CategoryTabActivity under the name it uses: CategoryPagerFragment. */
public class CategoryFragment extends CategoryPagerFragment {
}
