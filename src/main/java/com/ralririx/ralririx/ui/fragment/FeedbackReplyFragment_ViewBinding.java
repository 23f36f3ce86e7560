/*
 * Connects FeedbackReplyFragment to its layout. The reply field and progress layout are looked up
 * in the source view and stored in the fragment's fields. The send view gets a debounced listener
 * that calls onViewClicked. unbind undoes all of this, and a second call throws
 * IllegalStateException.
 */
package com.ralririx.ralririx.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralririx.ralririx.R;

public class FeedbackReplyFragment_ViewBinding implements Unbinder {
  private FeedbackReplyFragment target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View sendView;

  @UiThread
  public FeedbackReplyFragment_ViewBinding(final FeedbackReplyFragment target, View source) {
    this.target = target;

    View view;
    target.et_reply = Utils.findRequiredViewAsType(source, R.id.dEoD, "field 'et_reply'", EditText.class);
    target.ly_progress = Utils.findRequiredViewAsType(source, R.id.dMOC, "field 'ly_progress'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.dbiZ, "method 'onViewClicked'");
    sendView = view;
    // A debouncing listener drops a rapid second tap, so one double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackReplyFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first is what makes a repeated unbind hit the exception above.
    this.target = null;

    target.et_reply = null;
    target.ly_progress = null;

    sendView.setOnClickListener(null);
    sendView = null;
  }
}
