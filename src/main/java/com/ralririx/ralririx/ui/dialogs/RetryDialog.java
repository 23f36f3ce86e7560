package com.ralririx.ralririx.ui.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralririx.ralririx.R;

/**
 * The TV did not start the video: try again or give up.
 */
public class RetryDialog extends BaseDialog {
    private final RetryListener listener;

    public RetryDialog(Context context, RetryListener listener) {
        super(context, R.style.NoBackGroundDialog);
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.cast_dialog;
    }

    @Override
    public void setupViews() {
        ((TextView) findViewById(R.id.cast_dialog_text)).setText(R.string.cast_start_failed);
        Button retry = findViewById(R.id.cast_dialog_ok);
        retry.setText(R.string.cast_retry);
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onStart();
            }
        });
        findViewById(R.id.cast_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onCancel();
            }
        });
    }

    public interface RetryListener {
        void onCancel();

        void onStart();
    }
}
