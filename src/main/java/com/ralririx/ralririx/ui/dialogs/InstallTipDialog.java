package com.ralririx.ralririx.ui.dialogs;

import android.app.Activity;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.util.ActivityLauncher;

/**
 * InstallGuideActivity's tip when the install link is not open to the user (logged out, or without the right):
 * "OK" goes to the login page, "Cancel" closes.
 */
public class InstallTipDialog extends BaseDialog {

    public InstallTipDialog(Activity context, int type) {
        super(context, R.style.NoBackGroundDialog);
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_dialog;
    }

    @Override
    public void setupViews() {
        findViewById(R.id.home_dialog_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.home_dialog_ok).setOnClickListener(v -> {
            dismiss();
            ActivityLauncher.openLogin(context);
        });
    }
}
