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
 * What the home search box shows instead of the search when the start-up configuration's search notice (d1) is on:
 * its title and text, and a button to the app it points at.
 */
public class SearchMovieDialog extends BaseDialog {
    private final String status;
    private final String product;
    private final NoSubNoticeResponse.DataBean.D1Bean notice;

    public SearchMovieDialog(Activity context, String status, String product, NoSubNoticeResponse.DataBean.D1Bean notice) {
        super(context, R.style.NoBackGroundDialog);
        this.status = status;
        this.product = product;
        this.notice = notice;
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_dialog;
    }

    @Override
    public void setupViews() {
        ((TextView) findViewById(R.id.home_dialog_title)).setText(notice.getTitle());
        ((TextView) findViewById(R.id.home_dialog_text)).setText(notice.getT1());
        Button update = findViewById(R.id.home_dialog_ok);
        Button cancel = findViewById(R.id.home_dialog_cancel);
        if (!TextUtils.isEmpty(notice.getUpdate())) {
            update.setText(notice.getUpdate());
        }
        if (!TextUtils.isEmpty(notice.getCancel())) {
            cancel.setText(notice.getCancel());
        }
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StorageUtils.openUrl(context, AppUtils.createShareLink(notice.getL1(), notice.getA1(), status, product));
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
}
