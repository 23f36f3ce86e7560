/*
 * Shows a centered confirmation dialog with a title, a description and two buttons, all labelled
 * from strings given to the constructor. The constructor only stores the texts, and show() writes
 * them into the bound views after the window is shown and sized. Clicks on the two buttons go to
 * the ConfirmListener. Neither handler dismisses the dialog, so closing it is left to the listener
 * or the caller.
 */
package com.ralririx.ralririx.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.util.ScreenUtil2;

public class ConfirmDialog3 extends BaseDialog implements DialogInterface.OnKeyListener
{
    private ConfirmListener listener;
    private String button1Text;
    private String button2Text;
    private String titleText;
    private String descText;
    @BindView(R.id.tv_button_1)
    TextView tv_button_1;
    @BindView(R.id.tv_button_2)
    TextView tv_button_2;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_desc)
    TextView tv_desc;

    /**
     * Any of the texts may be null, because they are only read in show(). text1 labels
     * tv_button_1, which confirms, and text2 labels tv_button_2, which cancels.
     */
    public ConfirmDialog3(Context context, String text1, String text2, String title, String desc, ConfirmListener listener)
    {
        super(context, R.style.NoBackGroundDialog);
        this.listener = listener;
        this.button1Text = text1;
        this.button2Text = text2;
        this.titleText = title;
        this.descText = desc;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Together with the key listener set below, the user cannot close the dialog by tapping
        // outside it or pressing back.
        setCanceledOnTouchOutside(false);
        this.setOnKeyListener(this);

    }

    @OnClick(R.id.tv_button_2)
    public void onCancel()
    {
        // With a null listener the button does nothing, and the dialog stays open either way.
        if (listener != null)
        {
            listener.onCancel();
        }
    }

    @OnClick(R.id.tv_button_1)
    public void onSubmitClick()
    {
        if (listener != null)
        {
            listener.onConfirm();
        }
    }

    @Override
    public void show()
    {
        // Showing is skipped while the host is finishing. The context must be an Activity for this
        // cast to succeed.
        if (((Activity) context).isFinishing())
        {
            return;
        }
        super.show();
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        int screenWidth = ScreenUtil2.getScreenWidth(context);
        // The width is four fifths of the screen, and the division runs first. A 1080 px screen
        // gives 1080 / 5 * 4 = 864 px, while 1079 gives 215 * 4 = 860 px because integer division
        // drops the remainder.
        params.width = screenWidth / 5 * 4;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        // The texts are applied on every show, so the views match the stored strings each time the
        // dialog reappears.
        tv_title.setText(this.titleText);
        tv_desc.setText(this.descText);
        tv_button_1.setText(this.button1Text);
        tv_button_2.setText(this.button2Text);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.dialog_confirm;
    }

    @Override
    public void setupViews()
    {

    }

    // Consumes every key event, so the back key does not close the dialog
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
    {
        return true;
    }

    public interface ConfirmListener
    {
        void onConfirm();

        void onCancel();
    }
}
