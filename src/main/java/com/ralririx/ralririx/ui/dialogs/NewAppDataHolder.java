package com.ralririx.ralririx.ui.dialogs;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.data.bean.NoSubNoticeResponse;
import com.ralririx.ralririx.util.AppUtils;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.StorageUtils;

/**
 * The new-app notice the start screen received: the d1 notice (with the guide's link fields merged
 * in), which the player's guide shows, and the install guide read by the premium page, which also shows
 * that guide as this dialog (update opens the new app's link).
 */
public class NewAppDataHolder extends BaseDialog {
    public static NoSubNoticeResponse.DataBean.D1Bean searchNotice;
    public static NoSubNoticeResponse.DataBean.GdNstllBean noticeBean;

    public static void setSearchNotice(NoSubNoticeResponse.DataBean.D1Bean notice) {
        searchNotice = notice;
    }

    public static void setGuideData(NoSubNoticeResponse.DataBean.GdNstllBean guide) {
        noticeBean = guide;
    }

    private final Activity activity;
    private final String type;
    private final NoSubNoticeResponse.DataBean.GdNstllBean notice;

    public NewAppDataHolder(Activity activity, String loc, String lan, String type, NoSubNoticeResponse.DataBean.GdNstllBean notice) {
        super(activity, R.style.NoBackGroundDialog);
        this.activity = activity;
        this.type = type;
        this.notice = notice;
    }

    @Override
    public int getLayoutId() {
        return R.layout.new_app_notice_dialog;
    }

    @Override
    public void setupViews() {
        ((TextView) findViewById(R.id.tv_new_app_title)).setText(notice.getTitle());
        ((TextView) findViewById(R.id.tv_new_app_text)).setText(notice.getText());
        TextView update = findViewById(R.id.tv_new_app_update);
        TextView cancel = findViewById(R.id.tv_new_app_cancel);
        update.setText(notice.getUpdate());
        cancel.setText(notice.getCancel());
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                EventReporter.reportRegister("" + notice.getStatus(), "1", notice.getU_status(), notice.getU_product(), notice.getA1(), type);
                StorageUtils.openUrl(activity, AppUtils.createShareLink(notice.getL1(), notice.getA1(), notice.getU_product(), notice.getU_status()));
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
