package com.ralririx.ralririx.ui.fragment;

/** The channel tab (home dp_type 5) under the name HomeTabFragment uses: ChannelTabFragment with no url of its own. */
public class ChannelFragment extends ChannelTabFragment {

    public static ChannelTabFragment newInstance(boolean first, String channelName) {
        return ChannelTabFragment.newInstance(null, first, channelName, null, null);
    }
}
