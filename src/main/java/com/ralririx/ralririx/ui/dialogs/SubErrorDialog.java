package com.ralririx.ralririx.ui.dialogs;

import android.content.Context;
import android.view.View;

import com.ralririx.ralririx.R;

/**
 * Shown to a user whose subscription is in an error state: confirm leads to the plan page.
 */
public class SubErrorDialog extends BaseDialog {
    private final Listener listener;

    public SubErrorDialog(Context context, Listener listener) {
        super(context, R.style.NoBackGroundDialog);
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.sub_error_dialog;
    }

    @Override
    public void setupViews() {
        findViewById(R.id.tv_sub_error_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onConfirm();
            }
        });
        findViewById(R.id.tv_sub_error_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onCancel();
            }
        });
    }

    public interface Listener {
        void onConfirm();

        void onCancel();
    }
}
