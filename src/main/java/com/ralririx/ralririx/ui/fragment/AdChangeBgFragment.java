package com.ralririx.ralririx.ui.fragment;

/** The remove-ads page AdGuideActivity shows after 28 hours, under the name it uses: PublishSmartlyFragment. */
public class AdChangeBgFragment extends PublishSmartlyFragment {

    public static AdChangeBgFragment newInstance(boolean loadData, int source) {
        AdChangeBgFragment fragment = new AdChangeBgFragment();
        fragment.setArguments(PublishSmartlyFragment.newInstance(loadData, source).getArguments());
        return fragment;
    }
}
