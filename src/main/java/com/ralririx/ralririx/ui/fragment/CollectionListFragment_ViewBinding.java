/*
 * Sets the fragment's RecyclerView field to the view with id dayk as soon as the binding is built,
 * and clears that field on unbind. unbind works only once, because a second call finds no target
 * and throws IllegalStateException.
 */
package com.ralririx.ralririx.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralririx.ralririx.R;

public class CollectionListFragment_ViewBinding implements Unbinder {
  private CollectionListFragment target;

  @UiThread
  public CollectionListFragment_ViewBinding(CollectionListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dayk, "", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the field is cleared, so a later unbind call fails at the check
    // above.
    this.target = null;

    target.recyclerView = null;
  }
}
