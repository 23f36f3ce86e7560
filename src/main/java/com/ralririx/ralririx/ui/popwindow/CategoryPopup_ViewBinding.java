/*
 * Binder for CategoryPopup. The constructor finds the root layout, the grid and the cancel text by
 * id in the inflated view and assigns them to the popup's fields, failing if a view is missing or
 * has another type. unbind sets those three fields to null and clears its own target, so a second
 * unbind throws IllegalStateException.
 */
package com.ralririx.ralririx.ui.popwindow;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralririx.ralririx.R;

public class CategoryPopup_ViewBinding implements Unbinder {
  private CategoryPopup target;

  @UiThread
  public CategoryPopup_ViewBinding(CategoryPopup target, View source) {
    this.target = target;

    target.root_view = Utils.findRequiredViewAsType(source, R.id.dIwR, "field 'root_view'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dbze, "field 'rv'", RecyclerView.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.dppN, "field 'tv_cancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_view = null;
    target.recyclerView = null;
    target.tv_cancel = null;
  }
}
