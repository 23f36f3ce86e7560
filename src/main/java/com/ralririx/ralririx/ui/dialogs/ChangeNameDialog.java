package com.ralririx.ralririx.ui.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralririx.ralririx.R;

/**
 * The nickname step after a sign-up: the name the server gave is shown for editing; OK hands the typed
 * name to the listener, Skip keeps the given one.
 */
public class ChangeNameDialog extends BaseDialog {
    private String userName;
    private ChangeNameListener listener;

    public ChangeNameDialog(Context context) {
        super(context, R.style.NoBackGroundDialog);
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setChangeNameListener(ChangeNameListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.account_dialog;
    }

    @Override
    public void setupViews() {
        setCancelable(false);
        final EditText input = findViewById(R.id.account_dialog_input);
        input.setVisibility(View.VISIBLE);
        input.setText(userName);
        TextView ok = findViewById(R.id.account_dialog_ok);
        ok.setText(R.string.account_ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onConfirm(input.getText().toString().trim());
                }
            }
        });
        TextView skip = findViewById(R.id.account_dialog_cancel);
        skip.setText(R.string.account_skip);
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onSkip();
                }
            }
        });
    }

    public interface ChangeNameListener {
        void onSkip();

        void onConfirm(String name);
    }
}
