package com.ralririx.ralririx.ui.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** Tells why a permission is asked for; either answer hands back to the permission request. */
public class PermissionTipDialog extends AlertDialog {

    public interface OnActionListener {
        void onConfirm();

        void onCancel();
    }

    public PermissionTipDialog(Context context, String message, final OnActionListener listener) {
        super(context);
        setMessage(message);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onConfirm();
            }
        });
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onCancel();
            }
        });
    }
}
