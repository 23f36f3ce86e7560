/*
 * Shows a centered dialog with an icon, two titles built from app names, and two actions, and
 * ignores outside touches and key presses. setupViews fills the first title from a format string
 * and the app name in the stored user info, and the second from another format string and this
 * app's own name resource. One action reports an install-state event and opens a target through
 * ScreenUtil2.open. The other reports a different event and runs the caller's listener. Both then
 * dismiss. show reports an event each time the dialog is actually displayed.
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
import com.ralririx.ralririx.base.data.UserInfoManager;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.ralririx.ralririx.util.ScreenUtil2;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.FormatUtils;
import com.ralririx.ralririx.util.ResUtils;
import com.ralririx.ralririx.util.StringManager;

public class AppTitleDialog extends BaseDialog implements DialogInterface.OnKeyListener {
    @BindView(R.id.dhmp)
    TextView tv_title;
    @BindView(R.id.dqOv)
    TextView tv_title2;
    @BindView(R.id.dlQx)
    TextView tv_add_new;
    @BindView(R.id.dLkC)
    TextView tv_add_later;
    @BindView(R.id.dGBx)
    IconImageView iv_center;
    private Activity activity;

    /**
     * May be null; it is checked before the second action calls it.
     */
    private ActionListener listener;

    public interface ActionListener {
        void onAction();
    }

    public AppTitleDialog(Activity context, ActionListener listener) {
        super(context, R.style.NoBackGroundDialog);
        this.activity = context;
        this.listener = listener;
    }


    @Override
    public void setupViews() {
        iv_center.setMyImageDrawable(639);
        tv_add_new.setText(StringManager.decode(new byte[]{}, new byte[]{}));
        tv_add_later.setText(StringManager.decode(new byte[]{}, new byte[]{}));
        // Underline replaces every other paint flag, because setFlags overwrites the set instead
        // of adding to it.
        tv_add_later.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Needs UserInfoManager.getUserInfo() to return an object at setup time, since app_name is
        // read from it directly.
        tv_title.setText(FormatUtils.format(StringManager.getInstance().getString(1569),UserInfoManager.getUserInfo().app_name));
        // Unlike the first title, this name comes from the app's string resources rather than from
        // stored user data.
        tv_title2.setText(FormatUtils.format(StringManager.getInstance().getString(1565),ResUtils.getString(R.string.app_name)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        setOnKeyListener(this);
    }


    /**
     * The first action listens on dEjO, not on tv_add_new's id, so whichever layout view carries
     * dEjO is the tap target, while tv_add_new only shows text.
     */
    @OnClick({R.id.dEjO, R.id.dLkC})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dEjO:
                EventReporter.reportInstallState(47,44,1);
                ScreenUtil2.open(activity, StringManager.decode(new byte[]{}, new byte[]{}));
                dismiss();
                break;
            case R.id.dLkC:
                EventReporter.reportInstallState(48,44,1);
                // The listener runs before dismiss, so it is called while the dialog is still
                // showing.
                if (listener != null) {
                    listener.onAction();
                }
                dismiss();
                break;
        }
    }


    @Override
    public void show() {
        // Requires the context to be an Activity; a finishing one gets neither the window nor the
        // event below.
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The same four-fifths width: 720 / 5 * 4 = 576 pixels.
        lp.width = ScreenUtil2.getScreenWidth(context) / 5 * 4;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
        // Placed after the early return and after super.show, so only displays that really happen
        // are reported.
        EventReporter.reportPairWithNetwork( 44,1);
    }


    @Override
    public int getLayoutId() {
        return R.layout.a9sensitive_timestamp;
    }


    // Consume every key event so the dialog cannot be closed with the back key.
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
    }
}
