package com.ralririx.ralririx.ui.dialogs;

import android.content.Context;

/** The premium guide (VipDialog) under the name ShareHelper uses. */
public class PromptDialog extends VipDialog {
    public PromptDialog(Context context) {
        super(context);
    }
}
