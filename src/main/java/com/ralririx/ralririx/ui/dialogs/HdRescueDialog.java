package com.ralririx.ralririx.ui.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.ralririx.ralririx.R;

/**
 * Shown once for a movie of camera quality: watch now, later, or ask for the HD copy; the check
 * box asks to be told when the HD copy comes.
 */
public class HdRescueDialog extends BaseDialog {
    private HdRescueDialogListener listener;
    private CheckBox cb_notify;

    public HdRescueDialog(Context context, int orientation, HdRescueDialogListener listener) {
        super(context, R.style.NoBackGroundDialog);
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.player_hd_rescue_dialog;
    }

    @Override
    public void setupViews() {
        cb_notify = findViewById(R.id.player_hd_check);
        findViewById(R.id.player_hd_first).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onFirstChoice();
            }
        });
        findViewById(R.id.player_hd_second).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onSecondChoice();
            }
        });
        findViewById(R.id.player_hd_third).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onThirdChoice();
            }
        });
    }

    public boolean isChecked() {
        return cb_notify != null && cb_notify.isChecked();
    }

    public interface HdRescueDialogListener {
        void onFirstChoice();

        void onSecondChoice();

        void onThirdChoice();
    }
}
