package com.ralririx.ralririx.ui.fragment;

import com.ralririx.ralririx.data.bean.ParamsBean;

import java.util.ArrayList;
import java.util.List;

/** A server-defined topic list (home dp_type 8) under the name HomeTabFragment uses: TabListFragment. */
public class TopicFragment extends TabListFragment {

    public static TabListFragment newInstance(String url, boolean load, String tabName, List<ParamsBean.Params> params) {
        return TabListFragment.newInstance(url, load, tabName, params == null ? null : new ArrayList<>(params), "");
    }
}
