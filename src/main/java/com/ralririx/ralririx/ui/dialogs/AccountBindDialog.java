package com.ralririx.ralririx.ui.dialogs;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.mvc.activity.AccountLoginActivity;
import com.ralririx.ralririx.util.ImageLoader;
import com.ralririx.ralririx.util.StringDecoder;

/**
 * Shown when a sign-up finds the account already registered (in this app or, by appname/iconlink, in
 * another one): it shows the account and offers to log in with it, opening AccountLoginActivity on the
 * email ("1") or phone ("2") tab with the account and password filled in.
 */
public class AccountBindDialog extends BaseDialog {
    private final String source;
    private final String type;
    private String account;
    private String password;
    private String appName;
    private String iconLink;

    public AccountBindDialog(Context context, String source, String type) {
        super(context, R.style.NoBackGroundDialog);
        this.source = source;
        this.type = type;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setAppInfo(String appName, String iconLink) {
        this.appName = appName;
        this.iconLink = iconLink;
    }

    @Override
    public int getLayoutId() {
        return R.layout.account_dialog;
    }

    @Override
    public void setupViews() {
        TextView text = findViewById(R.id.account_dialog_text);
        text.setText(TextUtils.isEmpty(appName) ? account : appName + "\n" + account);
        if (!TextUtils.isEmpty(iconLink)) {
            ImageView icon = findViewById(R.id.account_dialog_icon);
            icon.setVisibility(View.VISIBLE);
            ImageLoader.load(context, icon, iconLink);
        }
        TextView ok = findViewById(R.id.account_dialog_ok);
        ok.setText(R.string.account_log_in);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AccountLoginActivity.class);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
                intent.putExtra(AccountLoginActivity.EMAIL_ACCOUNT, account);
                intent.putExtra(AccountLoginActivity.EMAIL_PWD, password);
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
