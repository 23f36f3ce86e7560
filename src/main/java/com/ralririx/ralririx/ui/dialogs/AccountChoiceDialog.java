package com.ralririx.ralririx.ui.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralririx.ralririx.R;

/**
 * Asks which account a purchase goes to: the signed-in account or the account the store purchase is bound to.
 */
public class AccountChoiceDialog extends BaseDialog {
    private final String title;
    private final String brandAccount;
    private final String userAccount;
    private final String cancelText;
    private final OnChooseListener listener;
    private TextView tvContent;

    public AccountChoiceDialog(Context context, String title, String brandAccount, String userAccount, String cancelText, OnChooseListener listener) {
        super(context, R.style.NoBackGroundDialog);
        this.title = title;
        this.brandAccount = brandAccount;
        this.userAccount = userAccount;
        this.cancelText = cancelText;
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.account_choice_dialog;
    }

    @Override
    public void setupViews() {
        ((TextView) findViewById(R.id.tv_choice_title)).setText(title);
        tvContent = findViewById(R.id.tv_choice_content);
        TextView tvUser = findViewById(R.id.tv_choice_user);
        TextView tvBrand = findViewById(R.id.tv_choice_brand);
        TextView tvCancel = findViewById(R.id.tv_choice_cancel);
        tvUser.setText(userAccount);
        tvBrand.setText(brandAccount);
        tvCancel.setText(cancelText);
        tvUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onChooseFirst();
            }
        });
        tvBrand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onChooseSecond();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onCancel();
            }
        });
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }

    public interface OnChooseListener {
        /** The signed-in account. */
        void onChooseFirst();

        /** The account the store purchase is bound to. */
        void onChooseSecond();

        void onCancel();
    }
}
