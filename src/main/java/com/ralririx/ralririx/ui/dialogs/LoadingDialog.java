package com.ralririx.ralririx.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralririx.ralririx.R;

/**
 * A small progress dialog: a spinner with an optional message below it.
 */
public class LoadingDialog extends Dialog {

    private TextView tvMessage;
    private CharSequence message;

    public LoadingDialog(Context context) {
        super(context, R.style.NoBackGroundDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        tvMessage = findViewById(R.id.tv_loading_message);
        showMessage();
    }

    public void setMessage(CharSequence message) {
        this.message = message;
        showMessage();
    }

    public void setMessageText(String message) {
        setMessage(message);
    }

    public void setMessageRes(int resId) {
        setMessage(getContext().getText(resId));
    }

    private void showMessage() {
        if (tvMessage != null) {
            tvMessage.setText(message);
            tvMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        }
    }
}
