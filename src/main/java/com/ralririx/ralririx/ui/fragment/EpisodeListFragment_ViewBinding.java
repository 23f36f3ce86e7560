/*
 * ButterKnife binder that finds the RecyclerView with id daqF in the fragment's root view and
 * assigns it to rl_recy, throwing if the view is missing. unbind clears the field and the stored
 * target, so a second unbind throws IllegalStateException.
 */
package com.ralririx.ralririx.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralririx.ralririx.R;

public class EpisodeListFragment_ViewBinding implements Unbinder {
    private EpisodeListFragment target;

    @UiThread
    public EpisodeListFragment_ViewBinding(EpisodeListFragment target, View source) {
        this.target = target;

        target.rl_recy = Utils.findRequiredViewAsType(source, R.id.daqF, "field 'rl_recy'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EpisodeListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rl_recy = null;
    }
}
