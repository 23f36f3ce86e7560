/*
 * A fragment that only supplies its layout id to BaseFragment; its text setup and lazy-load hooks
 * are left empty.
 */
package com.ralririx.ralririx.ui.fragment;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.base.BaseFragment;

public class PlaceholderFragment extends BaseFragment {
    @Override
    protected void setViewText() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.p22shovel_head;
    }

    @Override
    protected void lazyLoad() {

    }


}
