/*
 * Shows a centered prompt with an icon, a title, a description and two text actions, and ignores
 * both outside touches and key presses, so the user has to pick an action. The constructor reports
 * an event as soon as the dialog is built. setupViews fills in the texts. onViewClicked reports
 * the chosen action and dismisses: the first action opens PlanDetailActivity, and the second runs
 * the caller's listener and stores a boolean preference. show does nothing while the host Activity
 * is finishing; otherwise it sizes the window to four fifths of the screen width.
 */
package com.ralririx.ralririx.ui.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.ui.activity.PlanDetailActivity;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.ralririx.ralririx.util.ScreenUtil2;
import com.ralririx.ralririx.util.EncodedStrings;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.PrefsUtils;
import com.ralririx.ralririx.util.StringManager;

public class ActionPromptDialog extends BaseDialog implements DialogInterface.OnKeyListener {
    @BindView(R.id.dGmI)
    TextView tv_desc;
    @BindView(R.id.dhmp)
    TextView tv_title;
    @BindView(R.id.dlQx)
    TextView tv_add_new;
    @BindView(R.id.dLkC)
    TextView tv_add_later;
    @BindView(R.id.dGBx)
    IconImageView iv_center;
    /**
     * Kept as an Activity, apart from the base dialog's context, because
     * PlanDetailActivity.startActivity is given this reference.
     */
    private Activity activity;

    /**
     * May be null; onViewClicked checks it before calling it.
     */
    private ActionListener listener;

    /**
     * Callback run only for the second action, before the preference is written and the dialog is
     * dismissed.
     */
    public interface ActionListener {
        void onAction();
    }

    public ActionPromptDialog(Activity context, ActionListener listener) {
        super(context, R.style.NoBackGroundDialog);
        this.activity = context;
        this.listener = listener;
        // Sent at construction, so it is reported even when show later returns early for a
        // finishing Activity.
        EventReporter.sendTextEvent("1");
    }


    @Override
    public void setupViews() {
        iv_center.setMyImageDrawable(638);
        tv_add_new.setText(StringManager.getInstance().getString(1587));
        tv_add_later.setText(StringManager.decode(new byte[]{}, new byte[]{}));
        // setFlags replaces the whole flag set, so underline becomes the only paint flag and any
        // earlier flags, such as anti-aliasing, are cleared.
        tv_add_later.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_title.setText(StringManager.getInstance().getString(1592));
        tv_desc.setText(StringManager.getInstance().getString(1580));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Together with the key listener set below, this makes the two actions the way this class
        // closes the dialog.
        setCanceledOnTouchOutside(false);
        setOnKeyListener(this);
    }


    @OnClick({R.id.dlQx, R.id.dLkC})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dlQx:
                EventReporter.sendNetworkFlagEvent("2","1");
                PlanDetailActivity.startActivity(activity, 0);
                dismiss();
                break;
            case R.id.dLkC:
                if (listener != null) {
                    listener.onAction();
                }
                // Written after the listener runs and before dismiss, so the listener still sees
                // the preference's earlier value.
                PrefsUtils.putBoolean2(getContext(), EncodedStrings.encodedText225,true);
                EventReporter.sendNetworkFlagEvent("1","1");
                dismiss();
                break;
        }
    }


    @Override
    public void show() {
        // The context must be an Activity because of this cast; showing a window on a finishing
        // Activity is skipped.
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Integer division runs first: a 1080-pixel screen gives 1080 / 5 = 216, then 216 * 4 =
        // 864, and 1083 also gives 864.
        lp.width = ScreenUtil2.getScreenWidth(context) / 5 * 4;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The attributes are changed after super.show, so they apply to the window as it is
        // displayed.
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
    }


    @Override
    public int getLayoutId() {
        return R.layout.o6needs_checking;
    }


    // Consume every key event so the dialog cannot be closed with the back key.
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
    }
}
