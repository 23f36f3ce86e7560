package com.ralririx.ralririx.ui.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import com.ralririx.ralririx.R;

/**
 * The share prompt the home screen shows after the search's secret word: share, not now, or closed.
 */
public class Show777Dialog extends BaseDialog {
    private final Listener listener;

    public interface Listener {
        void onShare();

        void onCancel();

        void onClose();
    }

    public Show777Dialog(Activity context, Listener listener) {
        super(context, R.style.NoBackGroundDialog);
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_dialog;
    }

    @Override
    public void setupViews() {
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                listener.onClose();
            }
        });
        findViewById(R.id.home_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onCancel();
            }
        });
        Button share = findViewById(R.id.home_dialog_ok);
        share.setText(R.string.home_share);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onShare();
            }
        });
    }
}
