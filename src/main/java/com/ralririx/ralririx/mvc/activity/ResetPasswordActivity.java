/*
 * Lets a user set a new password with a code sent to their email. The account arrives in the
 * launch intent under EMAIL_ACCOUNT, is shown highlighted in a tip, and is the target of both the
 * code request and the reset request. onCreate binds the views, fills their text, attaches
 * watchers and starts the 60-second resend countdown at once. The watchers keep the save button's
 * look in step with whether all three fields are filled, while tapping save validates locally and
 * only then calls requestApi324, whose callbacks dismiss the loading dialog, update the code
 * status UI and, on body status 200, close the screen a second later.
 */
package com.ralririx.ralririx.mvc.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.base.App;
import com.ralririx.ralririx.core.common.InputValidator;
import com.ralririx.ralririx.core.app.ActivityTracker;
import com.ralririx.ralririx.network.ApiRequests;
import com.ralririx.ralririx.network.DetailedResultCallback;
import com.ralririx.ralririx.core.util.AsyncExecutor;
import com.ralririx.ralririx.core.json.JsonParser;
import com.ralririx.ralririx.core.util.ToastUtil;
import com.ralririx.ralririx.data.bean.LoginResponse;
import com.ralririx.ralririx.ui.dialogs.LoadingDialog;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.ralririx.ralririx.util.ResourceUtil;
import com.ralririx.ralririx.util.StringResources;
import com.ralririx.ralririx.util.AppContext;

public class ResetPasswordActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_back;
    private TextView tv_title;
    private TextView tv_recent;
    private TextView tv_verify_tips1;
    private TextView tv_verify_tips2;
    private EditText et_verify_code;
    private ImageView iv_verify_code_clear;
    private IconImageView iv_verify_code_inputState;
    private TextView tv_verify_code_inputErrorState;
    private IconImageView cb_create_eyeShow;
    private EditText et_create_password;
    private TextView tv_createPassword_inputErrorState;
    private IconImageView cb_create_eyeShow2;
    private EditText et_create_password2;
    private TextView tv_createPassword_inputErrorState2;
    private TextView tv_resetpwd_tips1;
    private TextView tv_save_pwd;

    /**
     * Seconds left before the resend link is enabled again; countDown lowers it once a second and
     * resets it to 60 when it reaches 0.
     */
    private int countDownTime = 60;
    private String msource;
    /**
     * Account email from the intent. It is shown in the tip, sent by getVCode and
     * toForgotPwdReset, and must be non-empty in setSavePwd before a reset is sent.
     */
    private String pNum;

    /**
     * Intent extra key shared by startActivity, onCreate and onNewIntent.
     */
    public static final String EMAIL_ACCOUNT = StringResources.decode(new byte[]{}, new byte[]{});
    /**
     * isChecked and isChecked2 are true while the first or second password field shows plain text;
     * each eye icon flips its own flag.
     */
    boolean isChecked = false;
    boolean isChecked2 = false;

    /**
     * 判断填写状态，一共有3个edittext需要填写，监听3个edittext，如果都不为空
     * 就改变按钮的背景颜色以及文字颜色
     */
    private void checkFillStatus() {
        // Values are trimmed, so a field holding only spaces still counts as empty; each of the
        // three watchers calls this after every edit.
        String password = et_create_password.getText().toString().trim();
        String confirmPassword = et_create_password2.getText().toString().trim();

        String verifyCode = et_verify_code.getText().toString().trim();

        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(confirmPassword) || TextUtils.isEmpty(verifyCode)) {
            tv_save_pwd.setBackground(getResources().getDrawable(R.drawable.x22author_with));
            tv_save_pwd.setTextColor(AppContext.getColor(R.color.aeq));
        } else {
            tv_save_pwd.setBackground(getResources().getDrawable(R.drawable.t10final_user));
            tv_save_pwd.setTextColor(AppContext.getColor(R.color.afS));
        }
    }

    /**
     * Called just before the reset request. It puts the confirm field's note back to text 523 in
     * colour aeq, removes the code status image (resource 0) and empties the code error text, so
     * messages from an earlier attempt do not linger while loading.
     */
    private void clearUiState() {
        tv_createPassword_inputErrorState2.setText(StringResources.get().getString(523));
        tv_createPassword_inputErrorState2.setTextColor(AppContext.getColor(R.color.aeq));
        iv_verify_code_inputState.setImageResource(0);
        tv_verify_code_inputErrorState.setText("");
    }

    /**
     * Same resets as clearUiState, except the code status icon is set to drawable 226 instead of
     * being removed; used when the reset request returns successfully.
     */
    private void correctUiState() {
        tv_createPassword_inputErrorState2.setText(StringResources.get().getString(523));
        tv_createPassword_inputErrorState2.setTextColor(AppContext.getColor(R.color.aeq));
        iv_verify_code_inputState.setMyImageDrawable(226);
        tv_verify_code_inputErrorState.setText("");
    }


    /**
     * Each call posts one runnable a second later, and the runnable calls countDown again while
     * time remains, giving one tick per second. From 60 the label shows 59 down to 0 over 60
     * ticks. The next tick resets the count to 60, restores the plain label and colour, and makes
     * the link clickable again, about 61 seconds in all.
     */
    private void countDown() {
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Ends the chain once the screen is closing, so no further ticks touch its views.
                if (ResetPasswordActivity.this.isFinishing()) return;
                if (countDownTime > 0) {
                    countDownTime--;
                    tv_recent.setText(StringResources.get().getString(1057) + " " + countDownTime + "");
                    // Kept unclickable during the countdown so the resend branch in onClick is not
                    // reached from this view.
                    tv_recent.setClickable(false);
                    tv_recent.setTextColor(ResourceUtil.getColor(R.color.aeq));
                    countDown();
                } else {
                    countDownTime = 60;
                    tv_recent.setClickable(true);
                    tv_recent.setText(StringResources.get().getString(1057));
                    tv_recent.setTextColor(ResourceUtil.getColor(R.color.ain));
                }
            }
        };

        handler.postDelayed(runnable, 1000);

    }

    /**
     * Each watcher shows its field's helper icon only while the field has text (the clear button
     * for the code, an eye icon for each password) and then re-checks the save button.
     */
    private void initUi() {

        et_verify_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    iv_verify_code_clear.setVisibility(View.GONE);
                } else {
                    iv_verify_code_clear.setVisibility(View.VISIBLE);
                }
                checkFillStatus();
            }
        });


        et_create_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    cb_create_eyeShow.setVisibility(View.GONE);
                } else {
                    cb_create_eyeShow.setVisibility(View.VISIBLE);
                }
                checkFillStatus();
            }
        });

        et_create_password2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    cb_create_eyeShow2.setVisibility(View.GONE);
                } else {
                    cb_create_eyeShow2.setVisibility(View.VISIBLE);
                }
                checkFillStatus();
            }
        });
    }

    private void initView() {

        iv_back = findViewById(R.id.deNI);
        tv_title = findViewById(R.id.dGBa);

        tv_recent = findViewById(R.id.daca);
        tv_verify_tips1 = findViewById(R.id.dgvc);
        tv_verify_tips2 = findViewById(R.id.dgTM);

        et_verify_code = findViewById(R.id.daKM);
        iv_verify_code_clear = findViewById(R.id.dIuo);
        iv_verify_code_inputState = findViewById(R.id.dLOa);
        tv_verify_code_inputErrorState = findViewById(R.id.dItc);

        cb_create_eyeShow = findViewById(R.id.dMGR);
        et_create_password = findViewById(R.id.dGSA);
        tv_createPassword_inputErrorState = findViewById(R.id.dhII);

        cb_create_eyeShow2 = findViewById(R.id.dfPI);

        // Both eye icons start with drawable 212, the one onClick uses for hidden text, matching
        // isChecked and isChecked2 starting false.
        cb_create_eyeShow.setMyImageDrawable(212);
        cb_create_eyeShow2.setMyImageDrawable(212);

        et_create_password2 = findViewById(R.id.dJTb);
        tv_createPassword_inputErrorState2 = findViewById(R.id.dGiU);


        tv_resetpwd_tips1 = findViewById(R.id.dAgA);
        tv_save_pwd = findViewById(R.id.dlMv);

        tv_save_pwd.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        tv_save_pwd.setOnClickListener(this);
        cb_create_eyeShow.setOnClickListener(this);
        cb_create_eyeShow2.setOnClickListener(this);
        tv_recent.setOnClickListener(this);
        iv_verify_code_clear.setOnClickListener(this);

        // These come last because they write to the fields assigned above; the watchers can only
        // be attached once the views exist.
        setShowAccountTipUI();
        initUi();


    }

    /**
     * Validates in a fixed order. An empty code shows the cross icon and message 850, but the
     * passwords are still checked. A mismatch shows message 243 in colour aBp; otherwise a
     * password rejected by InputValidator shows 523 in that colour. The request goes out only when
     * the passwords match and pass, the code is present and pNum is non-empty; e.g. an empty code
     * with two equal valid passwords marks the code field and sends nothing.
     */
    private void setSavePwd() {

        boolean otpEmpty = false;
        // Made visible up front so the cross set below, or a later status from the request, can be
        // seen.
        iv_verify_code_inputState.setVisibility(View.VISIBLE);
        boolean hasEmail = !TextUtils.isEmpty(pNum);

        String vercode = et_verify_code.getText().toString().trim();

        if (TextUtils.isEmpty(vercode)) {
            otpEmpty = true;
            iv_verify_code_inputState.setImageDrawable(AppCompatResources
                    .getDrawable(ResourceUtil.getContext(), R.drawable.a7execution_cross));
            tv_verify_code_inputErrorState.setText(StringResources.get().getString(850));
        }

        String password = et_create_password.getText().toString().trim();
        String confirmPassword = et_create_password2.getText().toString().trim();

        // Comparing trimmed values means "abc " and "abc" count as equal, and the trimmed password
        // is what gets sent.
        if (!TextUtils.equals(password, confirmPassword)) {
            tv_createPassword_inputErrorState2.setText(StringResources.get().getString(243));
            tv_createPassword_inputErrorState2.setTextColor(App.getInstance().getResources().getColor(R.color.aBp));
        } else if (!InputValidator.isValidPassword(confirmPassword)) {
            tv_createPassword_inputErrorState2.setText(StringResources.get().getString(523));
            tv_createPassword_inputErrorState2.setTextColor(App.getInstance().getResources().getColor(R.color.aBp));
        } else if (hasEmail && !otpEmpty) {
            // Proceed if both email and OTP are filled and passwords match
            toForgotPwdReset(pNum, vercode, password);
        }
    }


    /**
     * Wraps pNum in a coloured font tag, formats it into text 1124 and renders the result as HTML;
     * a null pNum shows as the text "null". The plain setText is overwritten straight away by the
     * HTML version.
     */
    private void setShowAccountTipUI() {
        String phone = "<font color='#3CDEF4'>" + pNum + "</font>";
        String formatTitle = String.format(StringResources.get().getString(1124), phone);
        tv_verify_tips2.setText(formatTitle);
        // Html.fromHtml with a flags argument exists only from API 24; older devices use the
        // single-argument form.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            tv_verify_tips2.setText(Html.fromHtml(formatTitle, Html.FROM_HTML_MODE_LEGACY));
        } else {
            tv_verify_tips2.setText(Html.fromHtml(formatTitle));
        }
        et_verify_code.setHint(StringResources.get().getString(860));
        tv_createPassword_inputErrorState2.setText(StringResources.get().getString(523));
        tv_createPassword_inputErrorState2.setTextColor(AppContext.getColor(R.color.aeq));
        tv_verify_tips1.setText(StringResources.get().getString(1141));
        tv_title.setText(StringResources.get().getString(1134));
        tv_resetpwd_tips1.setText(StringResources.get().getString(940));
        tv_save_pwd.setText(StringResources.get().getString(947));
        et_create_password.setHint(StringResources.get().getString(950));
        et_create_password2.setHint(StringResources.get().getString(964));
        tv_recent.setText(StringResources.get().getString(1057));
    }

    /**
     * Starts the screen for the given account email; no new-task flag is added, so the context
     * should be an Activity.
     */
    public static void startActivity(Context context, String email) {
        context.startActivity(new Intent(context, ResetPasswordActivity.class)
                .putExtra(EMAIL_ACCOUNT, email));
    }

    /**
     * @param account        即用户邮箱
     * @param email_vercode  邮箱验证码
     * @param Password       新密码
     */
    private void toForgotPwdReset(String account, String email_vercode, String Password) {
        // Old error and status UI is cleared first so a previous attempt's messages are not shown
        // while the request runs.
        clearUiState();

        // Every callback below dismisses this dialog before doing anything else.
        LoadingDialog loadingDialog = new LoadingDialog(this.context);
        loadingDialog.setMessage(ResourceUtil.getString(R.string.text_loading));
        loadingDialog.show();

        ApiRequests.requestApi324(account, email_vercode, Password, new DetailedResultCallback() {
            @Override
            public void onSuccess(int statusCode, String responseBody) {
                dismissProgressDialog(loadingDialog);
                // The status icon is updated on any HTTP success; only a parsed body with status
                // 200 shows toast 965 and closes the screen after 1000 ms.
                correctUiState();
                LoginResponse described = JsonParser.fromJson(responseBody, LoginResponse.class);
                if (described != null && described.status == 200) {
                    ToastUtil.show(StringResources.get().getString(965));
                    AsyncExecutor.executeDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 1000);
                }
            }

            @Override
            public void onFailed(int statusCode, String errorResponse) {
                dismissProgressDialog(loadingDialog);
                ToastUtil.show(errorResponse);
            }

            @Override
            public void onFailedWithBody(int statusCode, String errorResponse, String responseBody) {
                dismissProgressDialog(loadingDialog);
                // Status 504 is handled as a rejected code: the cross icon and message 841 appear
                // and the code field is emptied, which through its watcher also hides the clear
                // button and returns the save button to its unfilled look. Status 500 shows toast
                // 334; any other code only dismisses the dialog.
                if (statusCode == 504) {
                    iv_verify_code_inputState.setImageDrawable(AppCompatResources
                            .getDrawable(ResourceUtil.getContext(), R.drawable.a7execution_cross));
                    tv_verify_code_inputErrorState.setText(StringResources.get().getString(841));
                    et_verify_code.setText("");
                }
                if (statusCode == 500) {
                    ToastUtil.show(StringResources.get().getString(334));
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Starts a new countdown and then requests a fresh code for pNum.
            case R.id.daca:
                countDown();
                getVCode();
                break;
            case R.id.dIuo:
                et_verify_code.setText("");
                break;
            case R.id.dMGR:
                // Flips between plain and hidden text; changing the transformation method moves
                // the cursor, so it is put back at the end of the text.
                isChecked = !isChecked;
                et_create_password.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                et_create_password.setSelection(et_create_password.length());
                if (isChecked) {
                    cb_create_eyeShow.setMyImageDrawable(86);
                } else {
                    cb_create_eyeShow.setMyImageDrawable(212);
                }
                break;
            case R.id.dfPI:
                // Same toggle as above for the confirm field, with its own flag and icon.
                isChecked2 = !isChecked2;
                et_create_password2.setTransformationMethod(isChecked2 ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                et_create_password2.setSelection(et_create_password2.length());
                if (isChecked2) {
                    cb_create_eyeShow2.setMyImageDrawable(86);
                } else {
                    cb_create_eyeShow2.setMyImageDrawable(212);
                }
                break;

            case R.id.deNI:
                finish();
                break;

            case R.id.dlMv:
                setSavePwd();
                break;

            default:
                break;
        }

    }

    /**
     * 获取验证码
     */

    public void getVCode() {

        // Shows a progress dialog, then asks postPollVote to send a code to pNum with the fixed
        // argument 1. Each callback dismisses the dialog, and both failure paths toast the
        // server's error text.
        showProgressDialog(0);

        ApiRequests.postPollVote(pNum, 1, new DetailedResultCallback() {
            @Override
            public void onSuccess(int statusCode, String responseBody) {
                dismissProgressDialog();
                ToastUtil.show(StringResources.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onFailed(int statusCode, String errorResponse) {
                dismissProgressDialog();
                ToastUtil.show(errorResponse);
            }

            @Override
            public void onFailedWithBody(int statusCode, String errorResponse, String responseBody) {
                dismissProgressDialog();
                ToastUtil.show(errorResponse);
            }
        });
    }

    /**
     * Replaces the target account when the running activity receives a new intent; later code and
     * reset requests use the new value.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        pNum = intent.getStringExtra(EMAIL_ACCOUNT);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void setViewText() {

    }

    /**
     * The layout must be set before initView looks up views, and pNum must be read before initView
     * because setShowAccountTipUI displays it. The countdown starts at once, so the resend link is
     * locked from its first tick for about a minute.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityTracker.register(this);
        this.setContentView(R.layout.j18quartile_ease);
        this.msource = this.getIntent().getStringExtra(StringResources.decode(new byte[]{}, new byte[]{}));
        this.pNum = this.getIntent().getStringExtra(EMAIL_ACCOUNT);

        initView();
        countDown();

    }
}
