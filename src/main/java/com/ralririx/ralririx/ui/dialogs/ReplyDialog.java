/*
 * Shows a centered, content-sized dialog with a bracketed title, two fixed texts and an image
 * loaded from a URL. It offers a close action and a view action. Each action dismisses the dialog
 * first and then notifies the optional listener through onCancel() or onViewClick(). Texts are
 * filled in setupViews(), while the image load starts in onCreate() after the base class has run
 * its own onCreate().
 */
package com.ralririx.ralririx.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.ralririx.ralririx.util.ImageLoader;
import com.ralririx.ralririx.util.StringResources;

public class ReplyDialog extends BaseDialog {

    @BindView(R.id.dbYV)
    TextView tv_reply_content;
    @BindView(R.id.daHI)
    TextView tv_feed_back_tips;
    @BindView(R.id.dbDh)
    TextView tv_view;
    @BindView(R.id.dEWH)
    ImageView iv_msg;
    @BindView(R.id.doms)
    IconImageView iv_close;
    private OnReplyActionListener listener;
    private String title;
    private String imageUrl;

    /**
     * show() casts the context to Activity, so an Activity is required. The listener may be null.
     */
    public ReplyDialog(Context context,String title,String url, OnReplyActionListener listener) {
        super(context, R.style.NoBackGroundDialog);
        this.listener = listener;
        this.title = title;
        this.imageUrl = url;

    }

    @Override public int getLayoutId() {
        return R.layout.s25dotage_desc;
    }

    @Override public void setupViews() {
        // The numeric arguments pick entries from the shared drawable and string tables; they are
        // passed through unchanged.
        iv_close.setMyImageDrawable(205);
        tv_reply_content.setText(StringResources.getInstance().getString(1180));
        tv_view.setText(StringResources.getInstance().getString(765));
        // For example, a title of "News" gives "< News >", and a null title gives "< null >"
        // through string concatenation.
        tv_feed_back_tips.setText("< "+title+" >");
    }
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadImage();
    }
    private void loadImage(){
        ImageLoader.load(getContext(),iv_msg,imageUrl,0);
    }
    /**
     * The dialog is dismissed before the listener runs, so the callback may open other UI without
     * this dialog on top.
     */
    @OnClick(R.id.doms)
    public void onClose() {
        dismiss();
        if (listener != null) {
            listener.onCancel();
        }
    }


    @OnClick(R.id.dbDh)
    public void onView() {
        dismiss();
        if (listener != null) {
            listener.onViewClick();
        }
    }

    @Override
    public void show() {
        if(((Activity) ReplyDialog.this.context).isFinishing()){
            return;
        }
        super.show();
        final Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Unlike the grid and share dialogs, both dimensions wrap the content, and gravity then
        // centers the window.
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
    }

    public interface OnReplyActionListener {
        void onCancel();

        void onViewClick();
    }
}
