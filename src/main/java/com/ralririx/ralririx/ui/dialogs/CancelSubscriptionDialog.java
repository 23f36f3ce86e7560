package com.ralririx.ralririx.ui.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralririx.ralririx.R;

/**
 * Before cancelling a store subscription that is shared with the account: names the store plan (while it renews)
 * and the account's plan (while it is active); confirm and decline both go on to the store, close stays.
 */
public class CancelSubscriptionDialog extends BaseDialog {
    private final String currentName;
    private final boolean autoRenewing;
    private final String changeName;
    private final boolean subscribed;
    private final CancelSubscriptionDialogListener listener;

    public CancelSubscriptionDialog(Context context, String currentName, boolean autoRenewing, String changeName, boolean subscribed, CancelSubscriptionDialogListener listener) {
        super(context, R.style.NoBackGroundDialog);
        this.currentName = currentName;
        this.autoRenewing = autoRenewing;
        this.changeName = changeName;
        this.subscribed = subscribed;
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.cancel_subscription_dialog;
    }

    @Override
    public void setupViews() {
        TextView tvCurrent = findViewById(R.id.tv_cancel_sub_current);
        TextView tvChange = findViewById(R.id.tv_cancel_sub_change);
        tvCurrent.setText(currentName);
        tvCurrent.setVisibility(autoRenewing ? View.VISIBLE : View.GONE);
        tvChange.setText(changeName);
        tvChange.setVisibility(subscribed ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_cancel_sub_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onClose();
            }
        });
        findViewById(R.id.tv_cancel_sub_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onConfirm();
            }
        });
        findViewById(R.id.tv_cancel_sub_decline).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onDecline();
            }
        });
    }

    public interface CancelSubscriptionDialogListener {
        void onClose();

        void onConfirm();

        void onDecline();
    }
}
