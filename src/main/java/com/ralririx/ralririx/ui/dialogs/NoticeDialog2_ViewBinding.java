/*
 * Connects NoticeDialog2 to its inflated views. The constructor looks up four views by id and
 * stores them in the dialog's fields. It also gives the close button and the two submit buttons
 * debouncing click listeners, which call onClose, onSubmitClick and onSubmitClick2. unbind undoes
 * all of this and can run only once.
 */
package com.ralririx.ralririx.ui.dialogs;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralririx.ralririx.R;

public class NoticeDialog2_ViewBinding implements Unbinder
{
  private NoticeDialog2 target;

  private View closeView;

  private View submitView;

  private View submit2View;

  @UiThread
  public NoticeDialog2_ViewBinding(NoticeDialog2 target)
  {
    // This form searches the dialog window's decor view, so the dialog's layout must already be
    // set when it runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeDialog2_ViewBinding(final NoticeDialog2 target, View source)
  {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvDesc'", TextView.class);
    target.tv_button_text = Utils.findRequiredViewAsType(source, R.id.tv_button_text, "field 'tv_button_text'", TextView.class);
    target.tv_button_text_r = Utils.findRequiredViewAsType(source, R.id.tv_button_text_r, "field 'tv_button_text_r'", TextView.class);
    target.cb_next = Utils.findRequiredViewAsType(source, R.id.cb_next, "field 'cb_next'", CheckBox.class);
    // The button views are kept only so that unbind can remove their listeners later.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClose'");
    closeView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap runs the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onSubmitClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onSubmitClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit2, "method 'onSubmitClick2'");
    submit2View = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onSubmitClick2();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind()
  {
    NoticeDialog2 target = this.target;
    // A second unbind throws instead of clearing the bindings again. Nulling target on the next
    // line marks this binding as used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the dialog holding no references to the released views.
    target.tvDesc = null;
    target.tv_button_text = null;
    target.tv_button_text_r = null;
    target.cb_next = null;

    // Removing the listeners stops the views from keeping the dialog reachable through the
    // anonymous callbacks.
    closeView.setOnClickListener(null);
    closeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    submit2View.setOnClickListener(null);
    submit2View = null;
  }
}
