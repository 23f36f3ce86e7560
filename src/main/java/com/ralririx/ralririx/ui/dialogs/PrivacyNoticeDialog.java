/*
 * Centered notice that cannot be cancelled, whose description mixes plain text with two tappable
 * links opening the terms and privacy pages in WebActivity. setupViews builds the text and button
 * labels; onCreate blocks outside taps and, through onKey, every key, and saves the checkbox state
 * under SHOW_NOTICE_KEY as it changes. Accepting starts the analytics SDK, records acceptance and
 * the notice flag, then dismisses; the close and other submit buttons only dismiss. The activity
 * given to setActivity is what the preference writes and SDK setup receive.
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
import com.ralririx.ralririx.mvc.activity.WebActivity;
import com.ralririx.ralririx.util.ScreenUtil;
import com.ralririx.ralririx.util.SharedPrefs;
import com.ralririx.ralririx.util.StorageUtils;
import com.ralririx.ralririx.util.StringConstants;
import com.ralririx.ralririx.util.StringResources;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class PrivacyNoticeDialog extends BaseDialog implements DialogInterface.OnKeyListener {


    /**
     * Separate from the dialog's context; should be set with setActivity before the checkbox
     * changes or accept is tapped, since those calls pass it on.
     */
    private Activity activity;
    @BindView(R.id.dCTk)
    TextView tv_button_text;
    @BindView(R.id.dILj)
    TextView tv_button_text_r;
    @BindView(R.id.dbxK)
    CheckBox cb_next;
    @BindView(R.id.dGBa)
    TextView tvDesc;


    public static final String SHOW_NOTICE_KEY = "SHOW_NOTICE";

    public PrivacyNoticeDialog(Context context) {
        super(context, R.style.NoBackGroundDialog);
    }

    @Override
    public void setupViews() {
        tv_button_text.setText(StringResources.decode(new byte[]{}, new byte[]{}));
        tv_button_text_r.setText(StringResources.decode(new byte[]{}, new byte[]{}));
        String introText = StringResources.decode(new byte[]{}, new byte[]{});
        String termsText = StringResources.decode(new byte[]{}, new byte[]{});
        String joinText = StringResources.decode(new byte[]{}, new byte[]{});
        String privacyText = StringResources.decode(new byte[]{}, new byte[]{});
        String endText = StringResources.decode(new byte[]{}, new byte[]{});
        // Append order builds: intro, terms link, join text padded by spaces, privacy link, end
        // text.
        tvDesc.setText(introText);

        SpannableString spannableString = new SpannableString(termsText);
        ClickableSpan termsSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra(WebActivity.BUNDLE_URL, StorageUtils.TERMS_URL);
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Overrides the link color that super sets.
                ds.setColor(App.getInstance().getResources().getColor(R.color.aFg));
            }

        };
        // The span covers the whole string, so every character of it is tappable.
        spannableString.setSpan(termsSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDesc.append(spannableString);

        tvDesc.append(" " + joinText + " ");

        SpannableString spannableString2 = new SpannableString(privacyText);
        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra(WebActivity.BUNDLE_URL, StorageUtils.PRIVACY_URL);
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(App.getInstance().getResources().getColor(R.color.aFg));
            }

        };
        spannableString2.setSpan(privacySpan, 0, spannableString2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDesc.append(spannableString2);

        tvDesc.append(endText);
        // Without LinkMovementMethod the clickable spans would render but not react to taps.
        tvDesc.setMovementMethod(LinkMovementMethod.getInstance());


    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @OnClick(R.id.dJhN)
    public void onClose() {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Together with onKey this leaves only the dialog's own buttons to close it.
        setCanceledOnTouchOutside(false);
        setOnKeyListener(this);
        cb_next.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Written on every change, so unchecking stores false at once.
                SharedPrefs.putBoolean(activity, SHOW_NOTICE_KEY, isChecked);
            }
        });


    }

    @OnClick(R.id.dbCm)
    public void onSubmitClick() {
        dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.k14vertical_operation;
    }


    @Override
    public void show(){
        if(((Activity)context).isFinishing()) return;

        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        // get orientation
        int orientation =  context.getResources().getConfiguration().orientation;
        if(orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Width is four fifths of the screen height in landscape and of the width in portrait;
            // division comes first and truncates, e.g. 1082 / 5 = 216, times 4 gives 864.
            lp.width = ScreenUtil.getScreenHeight(context) / 5 *4;
        }else{
            lp.width = ScreenUtil.getScreenWidth(context) / 5 *4;
        }

        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
    }

    // consumes every key so the dialog cannot be dismissed with back
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
    }

    @OnClick(R.id.dCna)
    public void onSubmitClick2() {
        // Analytics setup happens only here, after the user accepts.
        UMConfigure.init(activity, UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);

        // Both flags are set true whatever the checkbox shows.
        SharedPrefs.putBoolean(activity, StringConstants.KEY_PRIVACY_ACCEPTED, true);
        SharedPrefs.putBoolean(activity, SHOW_NOTICE_KEY, true);
        dismiss();
    }
}
