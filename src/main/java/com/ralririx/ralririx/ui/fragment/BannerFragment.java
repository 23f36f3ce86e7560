package com.ralririx.ralririx.ui.fragment;

import com.ralririx.ralririx.data.bean.ParamsBean;

import java.util.ArrayList;
import java.util.List;

/** A server-defined section feed (home dp_type 9 and 11) under the name HomeTabFragment uses: ChannelTabFragment. */
public class BannerFragment extends ChannelTabFragment {

    public static ChannelTabFragment newInstance(String url, boolean first, String channelName, List<ParamsBean.Params> params, String bgColor) {
        return ChannelTabFragment.newInstance(url, first, channelName, params == null ? null : new ArrayList<>(params), bgColor);
    }
}
