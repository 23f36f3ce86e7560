package com.ralririx.ralririx.ui.dialogs;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.core.util.ToastUtil;
import com.ralririx.ralririx.mvc.activity.ResetPasswordActivity;
import com.ralririx.ralririx.network.ApiRequests;
import com.ralririx.ralririx.network.ResultCallback;

/**
 * Password reset by email: the user checks the email, the reset code is sent to it (the same request as
 * ResetPasswordActivity's resend, type 1) and ResetPasswordActivity opens for the code and new password.
 */
public class ForgotPasswordDialog extends BaseDialog {
    private String email;

    public ForgotPasswordDialog(Context context) {
        super(context, R.style.NoBackGroundDialog);
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public int getLayoutId() {
        return R.layout.account_dialog;
    }

    @Override
    public void setupViews() {
        final EditText input = findViewById(R.id.account_dialog_input);
        input.setVisibility(View.VISIBLE);
        input.setText(email);
        TextView ok = findViewById(R.id.account_dialog_ok);
        ok.setText(R.string.account_send);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String mail = input.getText().toString().trim();
                if (TextUtils.isEmpty(mail)) {
                    return;
                }
                ApiRequests.postPollVote(mail, 1, new ResultCallback() {
                    @Override
                    public void onSuccess(int code, String data) {
                        ResetPasswordActivity.startActivity(context, mail);
                        dismiss();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        ToastUtil.show(msg);
                    }
                });
            }
        });
        findViewById(R.id.account_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
