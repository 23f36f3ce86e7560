/*
 * Binds the suggestion RecyclerView from the layout to the fragment's mListView field. unbind sets
 * the field to null and drops the fragment reference, and a second unbind call throws
 * IllegalStateException.
 */
package com.ralririx.ralririx.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralririx.ralririx.R;

public class SearchSuggestFragment_ViewBinding implements Unbinder {
    private SearchSuggestFragment target;

    @UiThread
    public SearchSuggestFragment_ViewBinding(SearchSuggestFragment target, View source) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source, R.id.diYO, "field 'mListView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchSuggestFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
    }
}
