package com.ralririx.ralririx.ui.dialogs;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralririx.ralririx.R;

/**
 * Asked when the user leaves the home screen with back: stay or exit; while downloads run, it says so.
 */
public class DownloadingDialog extends BaseDialog {
    private final boolean downloading;
    private Listener listener;

    public interface Listener {
        void onStay();

        void onExit();
    }

    public DownloadingDialog(Activity context, boolean downloading) {
        super(context, R.style.NoBackGroundDialog);
        this.downloading = downloading;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_dialog;
    }

    @Override
    public void setupViews() {
        if (downloading) {
            ((TextView) findViewById(R.id.home_dialog_title)).setText(R.string.home_exit_downloading);
        }
        Button stay = findViewById(R.id.home_dialog_cancel);
        stay.setText(R.string.home_stay);
        stay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onStay();
            }
        });
        Button exit = findViewById(R.id.home_dialog_ok);
        exit.setText(R.string.home_exit);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onExit();
            }
        });
    }
}
