package com.ralririx.ralririx.ui.dialogs;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ralririx.ralririx.R;

/**
 * Two-button confirmation: a title, a text set after show(), a confirm and a cancel button.
 */
public class ConfirmDialog2 extends BaseDialog {
    private final String title;
    private final String confirmText;
    private final String cancelText;
    private final BindAccountDialogListener listener;
    private TextView tvContent;
    private TextView tvCancel;
    private TextView tvClose;

    public ConfirmDialog2(Context context, String title, String confirmText, String cancelText, BindAccountDialogListener listener) {
        super(context, R.style.NoBackGroundDialog);
        this.title = title;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.listener = listener;
    }

    public ConfirmDialog2(Context context, String type, String title, String confirmText, String cancelText, BindAccountDialogListener listener) {
        this(context, title, confirmText, cancelText, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.confirm_dialog2;
    }

    @Override
    public void setupViews() {
        TextView tvTitle = findViewById(R.id.tv_confirm2_title);
        tvContent = findViewById(R.id.tv_confirm2_content);
        TextView tvOk = findViewById(R.id.tv_confirm2_ok);
        tvCancel = findViewById(R.id.tv_confirm2_cancel);
        tvClose = findViewById(R.id.tv_confirm2_close);
        tvTitle.setText(title);
        tvOk.setText(confirmText);
        tvCancel.setText(cancelText);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

    public void setContent(CharSequence content) {
        tvContent.setText(content);
    }

    public void hideCancelButton() {
        tvCancel.setVisibility(View.GONE);
    }

    public void showCloseButton() {
        tvClose.setVisibility(View.VISIBLE);
    }

    /** Long texts read from the start of the line. */
    public void applyStyle() {
        tvContent.setGravity(Gravity.START);
    }

    public interface BindAccountDialogListener {
        void onConfirm();

        void onCancel();
    }
}
