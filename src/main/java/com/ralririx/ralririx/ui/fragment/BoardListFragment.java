package com.ralririx.ralririx.ui.fragment;

import com.ralririx.ralririx.data.bean.MovieListResponse;

import java.util.ArrayList;

/** One sub-chart's list in CategoryPagerFragment under the name it uses: MovieChartFragment. */
public class BoardListFragment extends MovieChartFragment {

    public static MovieChartFragment newInstance(String chartName, String g2, String g1, boolean forceLoad,
                                                 ArrayList<MovieListResponse.DataBeanX.DataBean.Movies20Bean> movies, int fromType) {
        return MovieChartFragment.newInstance(chartName, g2, g1, forceLoad, movies, fromType, "");
    }
}
