/*
 * Shows a full-screen dialog whose title, body text and button labels come from a notice bean held
 * in a static field, and ignores outside touches and key presses. The constructor stores the mode,
 * source and tips values and replaces the static bean, and setData can replace it again.
 * setupViews reads the bean without a null check, so it must be set before the dialog is shown.
 * setupViews picks the body text from mode and source, uses string resources for empty button
 * labels, and reports a launch event. The update action reports and opens a link built from the
 * bean, the cancel action reports, and both dismiss.
 */
package com.ralririx.ralririx.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.data.bean.NoSubNoticeResponse;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.ralririx.ralririx.util.AppUtils;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.StorageUtils;
import com.ralririx.ralririx.util.StringManager;

public class UpdateDialog extends BaseDialog implements DialogInterface.OnKeyListener {
    @BindView(R.id.dDoG)
    IconImageView iv_l;
    @BindView(R.id.dDTr)
    IconImageView iv_r;
    @BindView(R.id.dhmp)
    TextView tv_title;
    @BindView(R.id.dBHG)
    LinearLayout ll_title;

    @BindView(R.id.dkyw)
    TextView tv_txt2;
    @BindView(R.id.dkYo)
    TextView tv_txt3;
    @BindView(R.id.dPjI)
    TextView tv_txt1;
    @BindView(R.id.dgUW)
    TextView tv_update;
    @BindView(R.id.deNF)
    TextView tv_sign;
    @BindView(R.id.dppN)
    TextView tv_cancel;

    /**
     * Static, so every UpdateDialog shares it, and the most recent constructor call or setData
     * decides what any instance displays or sends.
     */
    public static NoSubNoticeResponse.DataBean.GdNstllBean data;
    /**
     * Kept as a plain Context for opening the link, though show still casts the base dialog's
     * context to Activity.
     */
    private Context hostContext;
    private String mode = "0";
    private String source = "";
    private String subtitle = "";
    @BindView(R.id.dIwR)
    FrameLayout root_view;


    public UpdateDialog(Context context, String tips, String mode, String source, NoSubNoticeResponse.DataBean.GdNstllBean data) {
        super(context, R.style.NoBackGroundDialog);
        this.hostContext = context;
        this.mode = mode;
        this.source = source;
        this.subtitle = tips;
        UpdateDialog.data = data;
    }

    public static void setData(NoSubNoticeResponse.DataBean.GdNstllBean data) {
        UpdateDialog.data = data;
    }

    @Override
    public int getLayoutId() {
        return R.layout.u4final_gentlest;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        setOnKeyListener(this);

    }

    @Override
    public void setupViews() {

        iv_l.setMyImageDrawable(556);
        iv_r.setMyImageDrawable(554);

        tv_title.setText(data.getTitle());
        // The title text has already been set, but an empty title hides the whole title row.
        if (TextUtils.isEmpty(data.getTitle())) {
            ll_title.setVisibility(View.GONE);
        }
        // Three cases: when both mode and source match, tips is shown as given, even if it is
        // empty; when mode does not match, T3 is shown; when mode matches and source does not, the
        // bean's text is shown.
        if (TextUtils.equals(mode, StringManager.decode(new byte[]{}, new byte[]{}))&& TextUtils.equals(source, StringManager.decode(new byte[]{}, new byte[]{})) ){
            tv_txt2.setText(subtitle);
        }else if (!TextUtils.equals(mode, StringManager.decode(new byte[]{}, new byte[]{}))){
            tv_txt2.setText(data.getT3());
            if (TextUtils.isEmpty(data.getT3())) {
                // Hides the body line rather than leaving an empty line in the layout.
                tv_txt2.setVisibility(View.GONE);
            }
        }else {
            tv_txt2.setText(data.getText());
            if (TextUtils.isEmpty(data.getText())) {
                tv_txt2.setVisibility(View.GONE);
            }
        }

        // An empty or null update label falls back to a string resource; the cancel label below
        // follows the same rule.
        if (TextUtils.isEmpty(data.getUpdate())) {
            tv_update.setText(StringManager.getInstance().getString(679));
        } else {
            tv_update.setText(data.getUpdate());
        }
        if (TextUtils.isEmpty(data.getCancel())) {
            tv_cancel.setText(StringManager.getInstance().getString(589));
        } else {
            tv_cancel.setText(data.getCancel());
        }

        // Forces cancel to be visible whatever visibility the layout gives it.
        tv_cancel.setVisibility(View.VISIBLE);

        // Reported from setupViews, so it fires when the views are filled in, with the bean's
        // status turned into text for the event.
        EventReporter.reportLaunch(data.getStatus()+"",mode,source,"6");

        // setFlags wipes the existing flags, so anti-aliasing has to be turned back on after it.
        tv_cancel.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_cancel.getPaint().setAntiAlias(true);

    }

    @OnClick({R.id.dgUW, R.id.deNF, R.id.dppN})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dgUW:
                // data is static and may have been cleared or replaced since setup; without a
                // bean, the tap only dismisses.
                if (data != null){
                    EventReporter.reportRegister(data.getStatus()+"","1",mode,source,data.getA1(),"6");

                    // The link is built from the bean's L1 and A1 together with this dialog's
                    // source and mode, then opened with the stored host context.
                    StorageUtils.openUrl(hostContext, AppUtils.createShareLink(data.getL1(), data.getA1(), source, mode));
                }

                dismiss();
                break;
            case R.id.dppN:


                if (data != null){
                    // Cancel reports a fixed status of 2 instead of the bean's status, with 2 as
                    // the action code where update sends 1.
                    EventReporter.reportRegister(2+"","2",mode,source,data.getA1(),"6");
                }

                dismiss();
                break;
        }
    }


    @Override
    public void show() {
        // The context must be an Activity for this cast; nothing is shown once it is finishing.
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Fills the whole screen, unlike the four-fifths width of the smaller prompts.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);


    }

    // Consume every key event so the dialog cannot be closed with the back key.
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
    }

}
