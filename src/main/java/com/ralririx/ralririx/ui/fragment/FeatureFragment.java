package com.ralririx.ralririx.ui.fragment;

import com.ralririx.ralririx.data.bean.ParamsBean;

import java.util.ArrayList;

/** A section's feed (SectionActivity, FragmentHostActivity) under the name they use: ChannelTabFragment. */
public class FeatureFragment extends ChannelTabFragment {

    public static FeatureFragment newInstance(String url, boolean first, String channelName, ArrayList<ParamsBean.Params> params, String bgColor) {
        FeatureFragment fragment = new FeatureFragment();
        fragment.setArguments(ChannelTabFragment.newInstance(url, first, channelName, params, bgColor).getArguments());
        return fragment;
    }
}
