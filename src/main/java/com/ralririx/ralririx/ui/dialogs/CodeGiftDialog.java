package com.ralririx.ralririx.ui.dialogs;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.util.EncodedStrings;
import com.ralririx.ralririx.util.PreferenceUtils;

/**
 * The gift code the home screen's gift icon offers: the code part of the saved "code##expiry" (CODE_GIFT).
 */
public class CodeGiftDialog extends BaseDialog {

    public CodeGiftDialog(Activity context) {
        super(context, R.style.NoBackGroundDialog);
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_dialog;
    }

    @Override
    public void setupViews() {
        String gift = PreferenceUtils.getString(context, EncodedStrings.CODE_GIFT, "");
        ((TextView) findViewById(R.id.home_dialog_title)).setText(gift.split("##")[0]);
        findViewById(R.id.home_dialog_cancel).setVisibility(View.GONE);
        findViewById(R.id.home_dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
