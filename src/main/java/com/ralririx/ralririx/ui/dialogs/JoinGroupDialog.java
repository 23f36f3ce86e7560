package com.ralririx.ralririx.ui.dialogs;

import android.content.Context;
import android.view.View;

import com.ralririx.ralririx.R;

/**
 * Shown after feedback is sent (FeedbackFragment2) when the app has group links: join the Telegram group, join the
 * WhatsApp group, or close.
 */
public class JoinGroupDialog extends BaseDialog {
    private final JoinGroupListener listener;

    public interface JoinGroupListener {
        void onJoinTelegram();

        void onJoinWhatsapp();

        void onClose();
    }

    public JoinGroupDialog(Context context, JoinGroupListener listener) {
        super(context, R.style.NoBackGroundDialog);
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.join_group_dialog;
    }

    @Override
    public void setupViews() {
        findViewById(R.id.join_telegram).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onJoinTelegram();
            }
        });
        findViewById(R.id.join_whatsapp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onJoinWhatsapp();
            }
        });
        findViewById(R.id.join_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onClose();
            }
        });
    }
}
