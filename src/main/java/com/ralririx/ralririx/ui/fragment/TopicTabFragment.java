package com.ralririx.ralririx.ui.fragment;

/** A chart's tab in TopicDetailActivity under the name it uses: CategoryTabFragment. */
public class TopicTabFragment extends CategoryTabFragment {
}
