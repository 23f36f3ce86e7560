/*
 * Binds the tab layout and the view pager declared in the fragment's layout to the fragment's
 * fields by looking them up by id in the root view. unbind sets both fields to null again and
 * drops its reference to the fragment.
 */
package com.ralririx.ralririx.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralririx.ralririx.R;
import com.google.android.material.tabs.TabLayout;

public class ResultTabsFragment_ViewBinding implements Unbinder {
    private ResultTabsFragment target;

    @UiThread
    public ResultTabsFragment_ViewBinding(ResultTabsFragment target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.dFXQ, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.dKKB, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ResultTabsFragment target = this.target;
        // Only the first unbind succeeds; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
