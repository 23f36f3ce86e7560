/*
 * Runs the screen where a user types a verification code for the account and password handed in by
 * the launching Intent. Pressing the verify button checks the input and sends it with
 * requestApi286. On success it fetches the profile with postFavoriteStatus, saves the login
 * through UserManager and offers a rename dialog. A rename goes through submit and upUserInfo. The
 * login flow closes through ActivityStack.finishAll plus a LOGIN_DONE post on RxBus, with
 * LOGIN_DONE_TYPE_3 added when mtype is 3. The network callbacks read the shared fields msource,
 * mtype and emailAccountStr.
 */
package com.ralririx.ralririx.mvc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.base.App;
import com.ralririx.ralririx.core.activity.ActivityStack;
import com.ralririx.ralririx.network.ApiRequests;
import com.ralririx.ralririx.network.DetailedResultCallback;
import com.ralririx.ralririx.network.ParamKeys;
import com.ralririx.ralririx.network.ResultCallback;
import com.ralririx.ralririx.core.user.UserManager;
import com.ralririx.ralririx.core.json.JsonParser;
import com.ralririx.ralririx.data.DataSource2;
import com.ralririx.ralririx.data.bean.LoginResponse;
import com.ralririx.ralririx.data.bean.PushResponse;
import com.ralririx.ralririx.data.event.UserInfoEvent;
import com.ralririx.ralririx.data.event.ICallback2;
import com.ralririx.ralririx.mvc.model.UserInfo;
import com.ralririx.ralririx.mvc.model.UserInfoResponse;
import com.ralririx.ralririx.ui.dialogs.AccountBindDialog;
import com.ralririx.ralririx.ui.dialogs.ChangeNameDialog;
import com.ralririx.ralririx.ui.dialogs.LoadingDialog;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.ralririx.ralririx.util.Constants;
import com.ralririx.ralririx.util.RxBus;
import com.ralririx.ralririx.util.PrefsUtil;
import com.ralririx.ralririx.util.ResUtil;
import com.ralririx.ralririx.util.ActivityLauncher;
import com.ralririx.ralririx.util.TextHelper;
import com.ralririx.ralririx.core.util.ToastHelper;
import com.ralririx.ralririx.util.Tracker;
import com.ralririx.ralririx.core.util.ToastUtil;

/**
 * 验证码
 */
public class VerifyCodeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Public Intent extra key for the account. The launching code must store the account under
     * this key, and both onCreate and onNewIntent read it back with it.
     */
    public static final String EMAIL_ACCOUNT = TextHelper.decode(new byte[]{},
            new byte[]{});
    public static final String EMAIL_PASSWARD = TextHelper.decode(new byte[]{},
            new byte[]{});

    /**
     * msource is passed to every Tracker call as the source tag. The email fields are what
     * toVerifyAndSignUp sends.
     */
    private String msource, emailAccountStr, emailPasswordStr;
    /**
     * Compared only with 3, where it adds the extra LOGIN_DONE_TYPE_3 post. It defaults to 0 when
     * the extra is missing.
     */
    private int mtype;

    private ImageView iv_back, iv_verify_code_clear;
    private TextView tv_title, tv_verify_tips1, tv_verify_tips2, tv_verify_code, tv_verify_code_tips,
            tv_verify_code_inputErrorState;
    private EditText et_verify_code;
    private IconImageView iv_verify_code_inputState;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this screen so that the ActivityStack.finishAll calls at the end of the flow
        // close it along with the rest of the stack.
        ActivityStack.add(this);
        setContentView(R.layout.h18titles_user);
        // getStringExtra gives null when the extra is absent, and that null is then passed as is
        // to each Tracker call.
        msource = getIntent().getStringExtra(TextHelper.decode(new byte[]{},
                new byte[]{}));
        mtype = getIntent().getIntExtra(TextHelper.decode(new byte[]{}, new byte[]{}),
                0);

        // The account must be read before initView, because initView formats it into the second
        // tip line.
        Intent intent = getIntent();
        emailAccountStr = intent.getStringExtra(EMAIL_ACCOUNT);
        emailPasswordStr = intent.getStringExtra(EMAIL_PASSWARD);

        initView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later verify requests use these replaced values. msource and mtype keep what onCreate
        // read.
        emailAccountStr = intent.getStringExtra(EMAIL_ACCOUNT);
        emailPasswordStr = intent.getStringExtra(EMAIL_PASSWARD);
    }

    private void initView() {
        iv_back = findViewById(R.id.dEzU);
        tv_title = findViewById(R.id.dhmp);

        tv_verify_tips1 = findViewById(R.id.dhjV);
        tv_verify_tips2 = findViewById(R.id.dhil);
        et_verify_code = findViewById(R.id.daMv);
        iv_verify_code_clear = findViewById(R.id.dJpe);
        iv_verify_code_inputState = findViewById(R.id.dllm);
        tv_verify_code_inputErrorState = findViewById(R.id.dJNl);
        tv_verify_code = findViewById(R.id.dKcg);
        tv_verify_code_tips = findViewById(R.id.dhXE);

        // onClick dispatches on the view id, so any clickable view must match one of its cases.
        iv_back.setOnClickListener(this);
        tv_verify_code.setOnClickListener(this);
        tv_verify_code_tips.setOnClickListener(this);
        iv_verify_code_clear.setOnClickListener(this);

        // All labels come from TextHelper by numeric key rather than from Android string
        // resources.
        tv_verify_tips1.setText(TextHelper.getInstance().getText(840));
        String txtStr = String.format(TextHelper.getInstance().getText(835), emailAccountStr);
        tv_verify_tips2.setText(txtStr);

        et_verify_code.setHint(TextHelper.getInstance().getText(860));

        tv_verify_code.setText(TextHelper.getInstance().getText(837));

        tv_title.setText(TextHelper.getInstance().getText(337));

        initUi();
        setShowAccountTipUI();
    }

    private void initUi() {
        // The clear icon follows the field: hidden when it is empty, shown otherwise. Setting the
        // text to "" through the clear icon or after a 504 error fires this watcher and hides the
        // icon again.
        et_verify_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable.toString())) {
                    iv_verify_code_clear.setVisibility(View.GONE);
                } else {
                    iv_verify_code_clear.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Builds the tip as a plain label, one space and then a clickable link. Only the appended link
     * text reacts to taps.
     */
    private void setShowAccountTipUI() {
        String showAccount = TextHelper.getInstance().getText(627);
        String clickTxt = TextHelper.getInstance().getText(361);
        tv_verify_code_tips.setText(showAccount + " ");
        SpannableString r = new SpannableString(clickTxt);
        ClickableSpan myactionSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Logs the tap with the current source and then opens the login screen with the
                // argument "0".
                Tracker.logEvent(2, msource, "", 1);
                ActivityLauncher.startLogin(context, "0");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // The super call keeps ClickableSpan's default link styling; only the colour is
                // then overridden.
                super.updateDrawState(ds);
                ds.setColor(App.getInstance().getResources().getColor(R.color.aAx));
            }
        };
        // The span covers the whole link string and is EXCLUSIVE at both ends, so text added later
        // does not become part of the link.
        r.setSpan(myactionSpan, 0, clickTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_verify_code_tips.append(r);
        // Without LinkMovementMethod the TextView never forwards taps to the ClickableSpan.
        tv_verify_code_tips.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void setViewText() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged on every return to the foreground, not only on first creation.
        Tracker.logPageShow(msource, 1);
    }

    @Override
    public void onClick(View view) {
        // Ids without a case here are ignored.
        switch (view.getId()) {
            case R.id.dEzU:
                finish();
                break;
            case R.id.dJpe:
                et_verify_code.setText("");
                break;
            case R.id.dKcg:
                setVerifyAndSignUp();
                break;
        }
    }

    /**
     * 验证并注册
     */
    private void setVerifyAndSignUp() {
        // The state icon is made visible before validation, so either the error icon set below or
        // the icon from correctUiState shows.
        iv_verify_code_inputState.setVisibility(View.VISIBLE);
        // Trimming makes whitespace-only input count as empty; for example "   " becomes "" and
        // takes the error branch.
        String verifyCode = et_verify_code.getText().toString().trim();
        boolean isRight = true;
        if (TextUtils.isEmpty(verifyCode)) {
            isRight = false;
            iv_verify_code_inputState.setImageDrawable(AppCompatResources.getDrawable(ResUtil.getContext(),
                    R.drawable.j11language_magnify));
            tv_verify_code_inputErrorState.setText(TextHelper.getInstance().getText(850));
            Tracker.logEvent(1, msource, TextHelper.decode(new byte[]{},
                    new byte[]{}), 1);
        }

        // The empty check is the only validation, so any non-blank code is sent to the server.
        if (!isRight) {
            return;
        }
        toVerifyAndSignUp(emailAccountStr, emailPasswordStr, verifyCode);
    }

    private void toVerifyAndSignUp(final String email, String password, String verifyCode) {
        // This dialog is dismissed in onFailedWithBody and onSuccess.
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.setMessage(ResUtil.getString(R.string.text_loading));
        loadingDialog.show();

        ApiRequests.requestApi286(1, email, password, 0, verifyCode, new DetailedResultCallback() {
            @Override
            public void onFailedWithBody(int errorCode, String log, String message) {
                dismissProgressDialog(loadingDialog);
                // 501 opens AccountBindDialog for the entered account. The error body is parsed as
                // a LoginResponse to fill in the app name and icon when its data is present.
                if (errorCode == 501) {
                    Tracker.logEvent(1, msource, TextHelper.decode(new byte[]{},
                            new byte[]{}), 1);
                    AccountBindDialog accountBindDialog = new AccountBindDialog(context, msource, "1");
                    accountBindDialog.setAccount(emailAccountStr);
                    LoginResponse loginResponse = JsonParser.fromJson(message,
                            LoginResponse.class);
                    if (loginResponse.data != null) {
                        accountBindDialog.setAppInfo(loginResponse.data.appname,
                                loginResponse.data.iconlink);
                    }
                    accountBindDialog.show();
                }  else if (errorCode == 504) {
                    iv_verify_code_inputState.setImageDrawable(AppCompatResources.getDrawable(ResUtil.getContext(),
                            R.drawable.j11language_magnify));
                    tv_verify_code_inputErrorState.setText(TextHelper.getInstance().getText(841));
                    et_verify_code.setText("");
                } else if (errorCode == -2) {
                    Tracker.logEvent(1, msource, TextHelper.decode(new byte[]{},
                            new byte[]{}), 1);
                    ToastHelper.show(TextHelper.getInstance().getText(334));
                } else {
                    Tracker.logEvent(1, msource, message, 1);
                }
            }

            @Override
            public void onSuccess(int code, String message) {
                Tracker.logEvent(1, msource, TextHelper.decode(new byte[]{},
                        new byte[]{}), 1);
                dismissProgressDialog(loadingDialog);
                // Clears any earlier error state before moving on to the profile step.
                correctUiState();
                LoginResponse loginResponse = JsonParser.fromJson(message, LoginResponse.class);
                // The profile step needs the uid from data, so a response without data stops here
                // with a toast.
                if (loginResponse.data != null) {
                    getUserInfo(loginResponse);
                } else {
                    ToastHelper.show(TextHelper.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onFailed(int code, String message) {
            }
        });
    }

    private void correctUiState() {
        iv_verify_code_inputState.setMyImageDrawable(226);
        tv_verify_code_inputErrorState.setText("");
    }

    /**
     * Second request of the sign-in chain. It uses its own loading dialog because the first one is
     * already dismissed.
     */
    private void getUserInfo(LoginResponse loginResponse) {
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.setMessage(ResUtil.getString(R.string.text_loading));
        loadingDialog.show();

        LoginResponse.DataBean data = loginResponse.data;
        String uid = data.uid;
        String fav_plid = data.fav_plid;

        // Fetches the profile for the new uid; the reply is parsed as UserInfoResponse and only
        // its data field is used.
        ApiRequests.postFavoriteStatus(uid, new ResultCallback() {
            @Override
            public void onSuccess(int code, String data) {
                dismissProgressDialog(loadingDialog);
                UserInfo userInfo = JsonParser.fromJson(data, UserInfoResponse.class).data;
                if (userInfo != null) {
                    // logtype is set to "2" before saving, so the stored user carries it.
                    userInfo.logtype = "2";
                    UserManager.saveLogin(loginResponse, userInfo);
                    // Only "0" and "1" change the sync setting; any other msync value leaves it as
                    // it was.
                    if (TextUtils.equals(userInfo.msync, "0")) {
                        UserManager.syncOff();
                    } else if (TextUtils.equals(userInfo.msync, "1")) {
                        UserManager.syncOn();
                    }
                    // The rename dialog opens only after saveLogin, because submit later reads
                    // gender, birth and phone from UserManager.getCurrentUser.
                    showChangeUserNameDialog(userInfo);
                } else {
                    ToastHelper.show(TextHelper.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onFailed(int code, String message) {
                dismissProgressDialog(loadingDialog);
                if (code == -2) {
                    ToastHelper.show(TextHelper.getInstance().getText(334));
                }
            }
        });
    }

    private void showChangeUserNameDialog(UserInfo userInfo) {
        ChangeNameDialog changeUserNameDialog = new ChangeNameDialog(this);
        changeUserNameDialog.setUserName(userInfo.user_name);
        changeUserNameDialog.setChangeNameListener(new ChangeNameDialog.ChangeNameListener() {
            @Override
            public void onConfirm(String userName) {
                // An empty name, or one equal to the current name, is handled like Skip. For
                // example, confirming "amy" when the name is already "amy" closes the flow without
                // a request.
                if (TextUtils.isEmpty(userName) ||
                        TextUtils.equals(userName, userInfo.user_name)) {
                    ActivityStack.finishAll();
                    RxBus.getInstance().post(ParamKeys.LOGIN_DONE);

                    // The type-3 event is posted in addition to LOGIN_DONE, never instead of it.
                    if (mtype == 3) {
                        RxBus.getInstance().post(ParamKeys.LOGIN_DONE_TYPE_3);
                    }
                } else {
                    submit(userName);
                }
            }

            @Override
            public void onSkip() {
                ActivityStack.finishAll();
                RxBus.getInstance().post(ParamKeys.LOGIN_DONE);

                if (mtype == 3) {
                    RxBus.getInstance().post(ParamKeys.LOGIN_DONE_TYPE_3);
                }
            }
        });
        changeUserNameDialog.show();
    }

    /**
     * Sends the new name with the gender, birth and phone of the user saved by getUserInfo. Once
     * the server replies with data, upUserInfo refreshes the profile and closes the flow.
     */
    private void submit(String userName) {
        String url = PrefsUtil.getString(App.getInstance(), Constants.KEY_USER_ID, "");
        DataSource2.pushUserInfo(userName, UserManager.getCurrentUser().user_gender,
                UserManager.getCurrentUser().user_birth,
                url, "", 0, UserManager.getCurrentUser().phone,
                new ICallback2<PushResponse>() {
                    @Override
                    public void onSuccessful(retrofit2.Call<PushResponse> call,
                                             retrofit2.Response<PushResponse> response) {
                        // Continues only when both the body and its data are present; otherwise
                        // nothing is shown and the screen stays open.
                        if (response.body() != null) {
                            if (response.body().data != null) {
                                upUserInfo();
                            }
                        }
                    }

                    @Override
                    public void onFail(retrofit2.Call<PushResponse> call, Throwable t) {
                        // Transport failures show the throwable's message as a toast; the dialog
                        // flow is not finished.
                        ToastUtil.show(VerifyCodeActivity.this, t.getMessage());
                    }
                });
    }

    /**
     * Reloads the profile after a rename using the user id stored in preferences under
     * KEY_USER_ID.
     */
    private void upUserInfo() {
        final String uid = PrefsUtil.getString(App.getInstance(), Constants.KEY_USER_ID, "");
        ApiRequests.postFavoriteStatus(uid, new ResultCallback() {
            @Override
            public void onSuccess(int code, String data) {
                UserInfo userInfo = JsonParser.fromJson(data, UserInfoResponse.class).data;
                if (userInfo != null) {

                    // There is no fresh login response at this point, so one is rebuilt from the
                    // saved user's fid, master, val and pid. When no current user exists, the
                    // rebuilt response has null data.
                    UserInfo userInfoOld = UserManager.getCurrentUser();
                    LoginResponse loginResponse =
                            new LoginResponse();
                    if (null != userInfoOld) {
                        LoginResponse.DataBean dataBean =
                                new LoginResponse.DataBean();
                        dataBean.uid = uid;
                        dataBean.fid = userInfoOld.fid;
                        dataBean.master = userInfoOld.master;
                        dataBean.val = userInfoOld.val;
                        dataBean.pid = userInfoOld.pid;
                        loginResponse.data = dataBean;
                    }
                    UserManager.saveLogin(loginResponse, userInfo);
                    // The updated profile is broadcast before the stack is closed, so listeners
                    // receive the new name.
                    RxBus.getInstance().post(new UserInfoEvent(ParamKeys.USER_INFO_UPDATED, userInfo));
                    ActivityStack.finishAll();
                    RxBus.getInstance().post(ParamKeys.LOGIN_DONE);

                    if (mtype == 3) {
                        RxBus.getInstance().post(ParamKeys.LOGIN_DONE_TYPE_3);
                    }
                } else {
                    ToastHelper.show(TextHelper.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onFailed(int code, String message) {
                // As in getUserInfo, only code -2 produces a toast; other failures leave the
                // screen open without feedback.
                if (code == -2) {
                    ToastHelper.show(TextHelper.getInstance().getText(334));
                }
            }
        });
    }
}
