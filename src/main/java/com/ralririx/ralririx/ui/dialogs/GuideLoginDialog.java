package com.ralririx.ralririx.ui.dialogs;

import android.content.Context;
import android.view.View;

import com.ralririx.ralririx.R;

/**
 * Asks a logged-out user to log in (status tells where it was asked from).
 */
public class GuideLoginDialog extends BaseDialog {
    private Listener listener;

    public GuideLoginDialog(Context context, String status, Listener listener) {
        super(context, R.style.NoBackGroundDialog);
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.player_guide_login_dialog;
    }

    @Override
    public void setupViews() {
        findViewById(R.id.player_guide_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onLogin();
                }
            }
        });
        findViewById(R.id.player_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onDismissed();
                }
            }
        });
    }

    public interface Listener {
        void onDismissed();

        void onLogin();
    }
}
