/*
 * Binds the verify screen's ten annotated view fields by looking up each id in a root view, and
 * clears them again on unbind. The one-argument constructor uses the activity window's decor view
 * as that root. The two-argument constructor does the lookups, and findRequiredViewAsType throws
 * when an id is missing or the view has the wrong type. unbind works once; a second call throws
 * IllegalStateException.
 */
package com.ralririx.ralririx.mvc.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralririx.ralririx.R;

public class PhoneVerifyActivity_ViewBinding implements Unbinder {
    /**
     * Set only between binding and unbind; null means the bindings have already been cleared.
     */
    private PhoneVerifyActivity target;

    @UiThread
    public PhoneVerifyActivity_ViewBinding(PhoneVerifyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhoneVerifyActivity_ViewBinding(PhoneVerifyActivity target, View source) {
        this.target = target;

        // Each description string names the field in the error that is thrown when its view cannot
        // be bound.
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.deNI, "field 'iv_back'", ImageView.class);
        target.tv_finish = Utils.findRequiredViewAsType(source, R.id.dCUC, "field 'tv_finish'", TextView.class);
        target.tv_desc = Utils.findRequiredViewAsType(source, R.id.dlKm, "field 'tv_desc'", TextView.class);
        target.tv_phone_num = Utils.findRequiredViewAsType(source, R.id.dgFs, "field 'tv_phone_num'", TextView.class);
        target.et_code = Utils.findRequiredViewAsType(source, R.id.dlpE, "field 'et_code'", EditText.class);
        target.tv_recent = Utils.findRequiredViewAsType(source, R.id.daca, "field 'tv_recent'", TextView.class);
        target.tv_error = Utils.findRequiredViewAsType(source, R.id.dCSL, "field 'tv_error'", TextView.class);
        target.tv_change = Utils.findRequiredViewAsType(source, R.id.djtY, "field 'tv_change'", TextView.class);
        target.tv_bottom_desc = Utils.findRequiredViewAsType(source, R.id.dHAU, "field 'tv_bottom_desc'", TextView.class);
        target.tv_bottom_login = Utils.findRequiredViewAsType(source, R.id.dMib, "field 'tv_bottom_login'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhoneVerifyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a repeated call fails at the check above.
        this.target = null;

        target.iv_back = null;
        target.tv_finish = null;
        target.tv_desc = null;
        target.tv_phone_num = null;
        target.et_code = null;
        target.tv_recent = null;
        target.tv_error = null;
        target.tv_change = null;
        target.tv_bottom_desc = null;
        target.tv_bottom_login = null;
    }
}
