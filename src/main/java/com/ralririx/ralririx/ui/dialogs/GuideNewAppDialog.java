package com.ralririx.ralririx.ui.dialogs;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.data.bean.NoSubNoticeResponse;
import com.ralririx.ralririx.util.AppUtils;
import com.ralririx.ralririx.util.StorageUtils;

/**
 * The new-app guide the start-up configuration asks for (gd_nstll / d2): its title and text, and a button that
 * opens the new app's link for this user's subscription state, which updateState brings up to date.
 */
public class GuideNewAppDialog extends BaseDialog {
    private String status;
    private String product;
    private final NoSubNoticeResponse.DataBean.GdNstllBean guide;

    public GuideNewAppDialog(Activity context, String status, String product, String source,
                             NoSubNoticeResponse.DataBean.GdNstllBean guide, NoSubNoticeResponse.DataBean.D2Bean d2) {
        super(context, R.style.NoBackGroundDialog);
        this.status = status;
        this.product = product;
        this.guide = guide;
    }

    public void updateState(String status, String product) {
        this.status = status;
        this.product = product;
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_dialog;
    }

    @Override
    public void setupViews() {
        Button update = findViewById(R.id.home_dialog_ok);
        Button cancel = findViewById(R.id.home_dialog_cancel);
        if (guide != null) {
            ((TextView) findViewById(R.id.home_dialog_title)).setText(guide.getTitle());
            ((TextView) findViewById(R.id.home_dialog_text)).setText(guide.getText());
            if (!TextUtils.isEmpty(guide.getUpdate())) {
                update.setText(guide.getUpdate());
            }
            if (!TextUtils.isEmpty(guide.getCancel())) {
                cancel.setText(guide.getCancel());
            }
        }
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (guide != null) {
                    StorageUtils.openUrl(context, AppUtils.createShareLink(guide.getL1(), guide.getA1(), status, product));
                }
                dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        StorageUtils.guideShowing = false;
    }
}
