package com.ralririx.ralririx.ui.fragment;

/** One sub-chart's list in CategoryTabFragment under the name it uses: MovieChartFragment. */
public class ChartFragment extends MovieChartFragment {
}
