package com.ralririx.ralririx.view;

/**
 * Page events of ViewPagerLayoutManager.
 */
public interface OnViewPagerListener {
    /** the first page has been laid out */
    void onInitComplete();

    /** a page has left the screen; isNext when the list moved on to a later page */
    void onPageRelease(boolean isNext, int position);

    /** a page has settled on screen; isBottom when it is the last one */
    void onPageSelected(int position, boolean isBottom);
}
