package com.ralririx.ralririx.ui.fragment;

import com.ralririx.ralririx.data.bean.ParamsBean;

import java.util.ArrayList;
import java.util.List;

/** A server-defined list page (home dp_type 10, section type 8) under the name the callers use: TabListFragment. */
public class ScreenFragment extends TabListFragment {

    public static ScreenFragment newInstance(String url, boolean load, String tabName, List<ParamsBean.Params> params) {
        ScreenFragment fragment = new ScreenFragment();
        fragment.setArguments(TabListFragment.newInstance(url, load, tabName, params == null ? null : new ArrayList<>(params), "").getArguments());
        return fragment;
    }
}
