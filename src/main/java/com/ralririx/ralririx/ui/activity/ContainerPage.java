package com.ralririx.ralririx.ui.activity;

import com.ralririx.ralririx.ui.fragment.FeedbackFragment;
import com.ralririx.ralririx.ui.fragment.FeedbackFragment2;
import com.ralririx.ralririx.ui.fragment.MessageBoxFragment;
import com.ralririx.ralririx.ui.fragment.MovieListFragment;
import com.ralririx.ralririx.ui.fragment.PlaceholderFragment;
import com.ralririx.ralririx.ui.fragment.TextInfoFragment;

/**
 * The pages FragmentContainerActivity(2) host, by the value put under BUNDLE_KEY_PAGE (also called SimplePage,
 * PageType and FeedbackPageType in the sources). The titles are not in the sources: the callers pass their own.
 */
public enum ContainerPage {
    SETTING(0, "", PlaceholderFragment.class),
    POLICY(1, "", TextInfoFragment.class),
    FAMILFAQ(2, "", TextInfoFragment.class),
    FEEDBACK_FAQ(3, "", FeedbackFragment2.class),
    FEEDBACK_LIST(4, "", FeedbackFragment.class),
    FEEDBACK_DETAILS(5, "", FeedbackFragment.class),
    HISTORY(6, "", MovieListFragment.class),
    MESSAGE_BOX(7, "", MessageBoxFragment.class);

    private final int value;
    private final String title;
    private final Class<?> clz;

    ContainerPage(int value, String title, Class<?> clz) {
        this.value = value;
        this.title = title;
        this.clz = clz;
    }

    public static ContainerPage getPageByValue(int value) {
        for (ContainerPage page : values()) {
            if (page.value == value) {
                return page;
            }
        }
        return null;
    }

    public int getValue() {
        return value;
    }

    public String getTitle() {
        return title;
    }

    public Class<?> getClz() {
        return clz;
    }
}
