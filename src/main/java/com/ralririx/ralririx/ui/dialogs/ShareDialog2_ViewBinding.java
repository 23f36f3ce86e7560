/*
 * Looks up the ten fields of a ShareDialog2 by resource id and wires four click targets. The close
 * icon calls onClose(), and the three continue views call onContinueClick1, onContinueClick2 and
 * onContinueClick3. The click views are stored so unbind() can later clear all fields and
 * listeners. Construction needs the dialog's content to be set, and unbind() may run only once.
 */
package com.ralririx.ralririx.ui.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.ui.widget.IconImageView;

public class ShareDialog2_ViewBinding implements Unbinder {
    private ShareDialog2 target;

    private View closeButton;

    private View continueButton1;

    private View continueButton2;

    private View continueButton3;

    @UiThread
    public ShareDialog2_ViewBinding(ShareDialog2 target) {
        // The decor view of the dialog window is the search root, so getWindow() must return a
        // window whose content is already set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShareDialog2_ViewBinding(final ShareDialog2 target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType call throws if the id is missing or the view has the wrong
        // class, so a layout change surfaces at bind time rather than at first use.
        target.tv_gp_1 = Utils.findRequiredViewAsType(source, R.id.dahP, "", IconImageView.class);
        target.tv_gp_2 = Utils.findRequiredViewAsType(source, R.id.dagO, "", IconImageView.class);
        target.tv_cast_app_notice = Utils.findRequiredViewAsType(source, R.id.dhjW, "field 'tv_cast_app_notice'", TextView.class);
        target.tv_txt_1 = Utils.findRequiredViewAsType(source, R.id.dOcU, "field 'tv_txt_1'", TextView.class);
        target.tv_txt_2 = Utils.findRequiredViewAsType(source, R.id.dEeO, "field 'tv_txt_2'", TextView.class);
        target.tv_cast_app_notice2 = Utils.findRequiredViewAsType(source, R.id.dIdP, "field 'tv_cast_app_notice2'", TextView.class);
        target.tv_txt_3 = Utils.findRequiredViewAsType(source, R.id.dEEa, "field 'tv_txt_3'", TextView.class);
        target.iv_s_1 = Utils.findRequiredViewAsType(source, R.id.dElW, "field 'iv_s_1'", IconImageView.class);
        target.iv_s_2 = Utils.findRequiredViewAsType(source, R.id.dEnr, "field 'iv_s_2'", IconImageView.class);
        // The close icon is both assigned to iv_close and given a click listener. Because of that,
        // it is looked up once and then cast.
        view = Utils.findRequiredView(source, R.id.doms, "field 'iv_close' and method 'onClose'");
        target.iv_close = Utils.castView(view, R.id.doms, "field 'iv_close'", IconImageView.class);
        closeButton = view;
        // The debouncing listener ignores a click that arrives before the previous one is handled,
        // so a double tap on any of the four views fires its handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClose();
            }
        });
        // The continue views have no matching field in the dialog. They are kept here only so
        // unbind() can detach their listeners.
        view = Utils.findRequiredView(source, R.id.dAVM, "method 'onContinueClick1'");
        continueButton1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onContinueClick1();
            }
        });
        view = Utils.findRequiredView(source, R.id.dAxE, "method 'onContinueClick2'");
        continueButton2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onContinueClick2();
            }
        });
        // The third view starts the generic share route, which calls shareTo with an empty
        // package.
        view = Utils.findRequiredView(source, R.id.dAwy, "method 'onContinueClick3'");
        continueButton3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onContinueClick3();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareDialog2 target = this.target;
        // target becomes null on the first unbind(), so a second call throws instead of clearing
        // views that are already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_gp_1 = null;
        target.tv_gp_2 = null;
        target.tv_cast_app_notice = null;
        target.tv_txt_1 = null;
        target.tv_txt_2 = null;
        target.tv_cast_app_notice2 = null;
        target.tv_txt_3 = null;
        target.iv_s_1 = null;
        target.iv_s_2 = null;
        target.iv_close = null;

        // Clearing the four listeners ends the references from the views back to the dialog
        // through the anonymous handlers. After that the dialog can be collected once the views
        // are gone.
        closeButton.setOnClickListener(null);
        closeButton = null;
        continueButton1.setOnClickListener(null);
        continueButton1 = null;
        continueButton2.setOnClickListener(null);
        continueButton2 = null;
        continueButton3.setOnClickListener(null);
        continueButton3 = null;
    }
}
