package com.ralririx.ralririx.ui.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralririx.ralririx.R;

/**
 * A notice with a title, a message and a confirm button; the close button cancels.
 */
public class NoticeDialog extends BaseDialog {
    private String title;
    private String content;
    private String confirm;
    private NoticeDialogListener listener;

    public NoticeDialog(Context context, String title, String content, String confirm) {
        super(context, R.style.NoBackGroundDialog);
        this.title = title;
        this.content = content;
        this.confirm = confirm;
    }

    /** The notice with the texts left empty. */
    public NoticeDialog(Context context) {
        this(context, "", "", "");
    }

    @Override
    public int getLayoutId() {
        return R.layout.player_notice_dialog;
    }

    @Override
    public void setupViews() {
        ((TextView) findViewById(R.id.player_dialog_title)).setText(title);
        ((TextView) findViewById(R.id.player_dialog_text)).setText(content);
        TextView tv_confirm = findViewById(R.id.player_dialog_confirm);
        tv_confirm.setText(confirm);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        findViewById(R.id.player_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

    public void setListener(NoticeDialogListener listener) {
        this.listener = listener;
    }

    public interface NoticeDialogListener {
        void onCancel();

        void onConfirm();
    }
}
