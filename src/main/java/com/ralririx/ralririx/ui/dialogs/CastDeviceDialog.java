package com.ralririx.ralririx.ui.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralririx.ralririx.R;

/**
 * Tells that no Cast device is on the network (type: where it was opened from).
 */
public class CastDeviceDialog extends BaseDialog {
    public CastDeviceDialog(Context context, String type) {
        super(context, R.style.NoBackGroundDialog);
    }

    @Override
    public int getLayoutId() {
        return R.layout.cast_dialog;
    }

    @Override
    public void setupViews() {
        ((TextView) findViewById(R.id.cast_dialog_text)).setText(R.string.cast_no_device);
        findViewById(R.id.cast_dialog_cancel).setVisibility(View.GONE);
        findViewById(R.id.cast_dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
