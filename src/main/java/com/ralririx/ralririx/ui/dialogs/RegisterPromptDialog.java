package com.ralririx.ralririx.ui.dialogs;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.mvc.activity.RegisterActivity;
import com.ralririx.ralririx.util.StringDecoder;

/**
 * Shown when a sign-in answers "not registered" (502): it shows the account and offers to sign it up,
 * opening RegisterActivity with the account filled in.
 */
public class RegisterPromptDialog extends BaseDialog {
    private final String source;
    private String account;

    public RegisterPromptDialog(Context context, String source) {
        super(context, R.style.NoBackGroundDialog);
        this.source = source;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    @Override
    public int getLayoutId() {
        return R.layout.account_dialog;
    }

    @Override
    public void setupViews() {
        ((TextView) findViewById(R.id.account_dialog_text)).setText(account);
        TextView ok = findViewById(R.id.account_dialog_ok);
        ok.setText(R.string.account_sign_up);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RegisterActivity.class);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
                intent.putExtra(RegisterActivity.EMAIL_ACCOUNT, account);
                context.startActivity(intent);
                dismiss();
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
