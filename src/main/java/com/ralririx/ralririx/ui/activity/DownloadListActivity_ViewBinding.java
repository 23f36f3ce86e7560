/*
 * Butter Knife binding for DownloadListActivity. The constructor finds each bound view by id under
 * the source view and assigns it to the activity's field; unbind clears those fields.
 * findRequiredViewAsType throws if a view is missing or has the wrong type, so the layout must
 * contain every id listed here.
 */
package com.ralririx.ralririx.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.ui.widget.IconImageView;

public class DownloadListActivity_ViewBinding implements Unbinder {
  private DownloadListActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * when this runs.
   */
  @UiThread
  public DownloadListActivity_ViewBinding(DownloadListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadListActivity_ViewBinding(DownloadListActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.dEzU, "field 'iv_back'", ImageView.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.dktQ, "field 'toolbar_title'", TextView.class);
    target.iv_icon_play = Utils.findRequiredViewAsType(source, R.id.dKxR, "field 'iv_icon_play'", IconImageView.class);
    target.rcyv = Utils.findRequiredViewAsType(source, R.id.dJMz, "", RecyclerView.class);
    target.tv_done = Utils.findRequiredViewAsType(source, R.id.djqN, "field 'tv_done'", TextView.class);
    target.ly_button_view = Utils.findRequiredViewAsType(source, R.id.dJeK, "field 'ly_button_view'", LinearLayout.class);
    target.tv_select_all = Utils.findRequiredViewAsType(source, R.id.dHwW, "field 'tv_select_all'", TextView.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.dBGp, "field 'tv_delete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadListActivity target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer holds its views after unbinding.
    target.iv_back = null;
    target.toolbar_title = null;
    target.iv_icon_play = null;
    target.rcyv = null;
    target.tv_done = null;
    target.ly_button_view = null;
    target.tv_select_all = null;
    target.tv_delete = null;
  }
}
