package com.ralririx.ralririx.ui.fragment;

/** One sub-chart's list in MovieBoardTabsFragment under the name it uses: MovieChartFragment. */
public class SubBoardMoviesFragment extends MovieChartFragment {
}
