/*
 * Copies the root layout, grid list and cancel text of a ShareMenuPopup from its inflated view,
 * and unbind releases them; ButterKnife.bind in ShareMenuPopup.initView creates it.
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

public class ShareMenuPopup_ViewBinding implements Unbinder {
  private ShareMenuPopup target;

  @UiThread
  public ShareMenuPopup_ViewBinding(ShareMenuPopup target, View source) {
    this.target = target;

    target.root_view = Utils.findRequiredViewAsType(source, R.id.diDz, "field 'root_view'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.dbrH, "field 'rv'", RecyclerView.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.dNpA, "field 'tv_cancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareMenuPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_view = null;
    target.rv = null;
    target.tv_cancel = null;
  }
}
