package com.ralririx.ralririx.ui.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralririx.ralririx.R;

/**
 * Told when the server's time and the device's differ too much: the play link's validity is
 * checked against the device clock.
 */
public class TimeErrorDialog extends BaseDialog {

    public TimeErrorDialog(Context context) {
        super(context, R.style.NoBackGroundDialog);
    }

    @Override
    public int getLayoutId() {
        return R.layout.player_notice_dialog;
    }

    @Override
    public void setupViews() {
        ((TextView) findViewById(R.id.player_dialog_text)).setText(R.string.player_time_error);
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        findViewById(R.id.player_dialog_confirm).setOnClickListener(close);
        findViewById(R.id.player_dialog_close).setOnClickListener(close);
    }
}
