/*
 * Binds FragmentContainerActivity's toolbar and title text view by id, searching the window decor
 * view by default, and nulls both fields on unbind. A second unbind throws, because the first one
 * clears target.
 */
package com.ralririx.ralririx.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralririx.ralririx.R;

public class FragmentContainerActivity_ViewBinding implements Unbinder {
    private FragmentContainerActivity target;

    @UiThread
    public FragmentContainerActivity_ViewBinding(FragmentContainerActivity fragmentContainerActivity) {
        this(fragmentContainerActivity, fragmentContainerActivity.getWindow().getDecorView());
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentContainerActivity fragmentContainerActivity = this.target;
        if (fragmentContainerActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first is what makes a repeated unbind fail the null check above.
        this.target = null;
        fragmentContainerActivity.toolbar = null;
        fragmentContainerActivity.tv_title = null;
    }

    @UiThread
    public FragmentContainerActivity_ViewBinding(FragmentContainerActivity fragmentContainerActivity, View view) {
        this.target = fragmentContainerActivity;
        // Both views are required; a missing id or a view of another type throws during
        // construction.
        fragmentContainerActivity.toolbar = Utils.findRequiredViewAsType(view, R.id.dEBq, "field 'toolbar'", Toolbar.class);
        fragmentContainerActivity.tv_title = Utils.findRequiredViewAsType(view, R.id.dktQ, "field 'tv_title'", TextView.class);
    }
}
