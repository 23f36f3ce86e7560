/*
 * Displays a notice whose description mixes plain text with two tappable links, each opening
 * WebViewActivity on a server URL, next to a close button, two submit buttons and a checkbox. The
 * checkbox and the second submit button store flags through PreferenceUtils, using the Activity
 * passed to setActivity rather than the dialog's own context. The first submit button dismisses
 * the dialog and finishes the hosting activity when it is one. Back presses and outside touches
 * are ignored, so the user leaves through the buttons.
 */
package com.ralririx.ralririx.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.base.App;
import com.ralririx.ralririx.mvc.activity.WebViewActivity;
import com.ralririx.ralririx.api.ServerUrls;
import com.ralririx.ralririx.util.EncodedStrings;
import com.ralririx.ralririx.util.PreferenceUtils;
import com.ralririx.ralririx.util.ScreenUtil2;
import com.ralririx.ralririx.util.StringDecoder;

public class NoticeDialog2 extends BaseDialog implements DialogInterface.OnKeyListener
{
    /**
     * Preference key written on every checkbox change and again when the second submit button is
     * pressed.
     */
    public static final String NOTICE_KEY = "SHOW_NOTICE";

    /**
     * Serves only as the context for the preference writes. Links open, and the first submit
     * finishes, through the dialog's own context instead.
     */
    private Activity activity;

    /**
     * Although named tvDesc, this field is bound to R.id.tv_title, and it receives the whole
     * description built in setupViews.
     */
    @BindView(R.id.tv_title)
    TextView tvDesc;
    @BindView(R.id.tv_button_text)
    TextView tv_button_text;
    @BindView(R.id.tv_button_text_r)
    TextView tv_button_text_r;
    @BindView(R.id.cb_next)
    CheckBox cb_next;

    public NoticeDialog2(Context context)
    {
        super(context, R.style.NoBackGroundDialog);
    }

    @Override
    public void setupViews()
    {
        // Button labels come from StringDecoder rather than from the layout.
        tv_button_text.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        tv_button_text_r.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The five pieces are joined in this order: item1 as plain text, item1s as the first link,
        // item2 padded with spaces, item2s as the second link, and item3 as plain text.
        String item1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String item1s = StringDecoder.decode(new byte[]{}, new byte[]{});
        String item2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String item2s = StringDecoder.decode(new byte[]{}, new byte[]{});
        String item3 = StringDecoder.decode(new byte[]{}, new byte[]{});

        // Description text with two clickable links opening web pages
        tvDesc.setText(item1);
        SpannableString spannableString1 = new SpannableString(item1s);
        // The span covers the full length of item1s, so every character of that piece is tappable.
        spannableString1.setSpan(new ClickableSpan()
        {
            @Override
            public void onClick(View widget)
            {
                Intent intent = new Intent(context, WebViewActivity.class);
                // The page address travels to WebViewActivity in its BUNDLE_URL extra.
                intent.putExtra(WebViewActivity.BUNDLE_URL, ServerUrls.firstNoticeLinkUrl);
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds)
            {
                // Calling super first keeps the default link styling, and then only the color is
                // replaced with R.color.link_text.
                super.updateDrawState(ds);
                ds.setColor(App.getInstance().getResources().getColor(R.color.link_text));
            }
        }, 0, spannableString1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvDesc.append(spannableString1);
        // The spaces keep item2 from running into the two links on either side.
        tvDesc.append(" " + item2 + " ");

        SpannableString spannableString2 = new SpannableString(item2s);
        spannableString2.setSpan(new ClickableSpan()
        {
            @Override
            public void onClick(View widget)
            {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra(WebViewActivity.BUNDLE_URL, ServerUrls.secondNoticeLinkUrl);
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds)
            {
                super.updateDrawState(ds);
                ds.setColor(App.getInstance().getResources().getColor(R.color.link_text));
            }
        }, 0, spannableString2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvDesc.append(spannableString2);
        tvDesc.append(item3);
        // LinkMovementMethod makes the ClickableSpans react to taps. Without it the links still
        // draw but clicks do nothing.
        tvDesc.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public Activity getActivity()
    {
        return activity;
    }

    /**
     * Both the checkbox listener and onSubmitClick2 pass this value to PreferenceUtils, so it
     * needs setting before either is used.
     */
    public void setActivity(Activity activity)
    {
        this.activity = activity;
    }

    @OnClick(R.id.btn_close)
    public void onClose()
    {
        // Closes the dialog without writing any preference and without finishing the host.
        this.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        this.setOnKeyListener(this);
        // Every change stores the new state at once, so unchecking the box writes false again.
        cb_next.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                PreferenceUtils.putBoolean2(activity, NOTICE_KEY, isChecked);
            }
        });
    }

    @OnClick(R.id.btn_submit)
    public void onSubmitClick()
    {
        // Dismisses the dialog first, then finishes the host only when the dialog's context is an
        // Activity. Any other context just gets the dismiss.
        this.dismiss();
        if (this.context instanceof Activity)
        {
            ((Activity) this.context).finish();
        }
    }

    @OnClick(R.id.btn_submit2)
    public void onSubmitClick2()
    {
        // Writes true under both keys whatever the checkbox shows, then dismisses and leaves the
        // host activity running.
        PreferenceUtils.putBoolean2(activity, EncodedStrings.noticeSubmittedKey, true);
        PreferenceUtils.putBoolean2(activity, NOTICE_KEY, true);
        this.dismiss();
    }

    @Override
    public void show()
    {
        if (((Activity) context).isFinishing())
        {
            return;
        }
        super.show();
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // In landscape the width is based on the screen height. A screen reporting 1920 wide and
        // 1080 high gives 1080 / 5 * 4 = 864 px instead of 1920 / 5 * 4 = 1536 px.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            params.width = ScreenUtil2.getScreenHeight(context) / 5 * 4;
        }
        else
        {
            params.width = ScreenUtil2.getScreenWidth(context) / 5 * 4;
        }
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.dialog_notice;
    }

    // Consumes every key event, so the back key does not close the dialog
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
    {
        return true;
    }
}
