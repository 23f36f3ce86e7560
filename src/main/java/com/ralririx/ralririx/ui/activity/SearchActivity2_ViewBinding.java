/*
 * Binds the search field of SearchActivity2 from a root view and clears it again on unbind.
 */
package com.ralririx.ralririx.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.ui.widget.SearchEditText;

public class SearchActivity2_ViewBinding implements Unbinder {
  private SearchActivity2 target;

  @UiThread
  public SearchActivity2_ViewBinding(SearchActivity2 target) {
    // Uses the window's decor view as the root, so the field must already be part of the window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity2_ViewBinding(SearchActivity2 target, View source) {
    this.target = target;

    // Throws if R.id.dkVq is missing or is not a SearchEditText.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.dkVq, "field 'mEtSearch'", SearchEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity2 target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
  }
}
