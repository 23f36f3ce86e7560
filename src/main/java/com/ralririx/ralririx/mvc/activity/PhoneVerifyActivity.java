/*
 * Drives a phone-code verification screen: it counts down a resend timer, lets the user request a
 * new code, and submits the typed code with the phone number and password from the launching
 * Intent. A successful verification hands its LoginResponse to getUserInfo, which fetches the user
 * record, stores it through UserSession and opens a rename dialog. A changed name goes through
 * submit(String) and then upUserInfo. Every finished path closes the tracked activities and posts
 * a login-done event on RxBus. The countDown ticks share the countDownTime field, and onCreate
 * reads the Intent extras before super.onCreate runs.
 */
package com.ralririx.ralririx.mvc.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.network.ApiRequests;
import com.ralririx.ralririx.network.DetailedResultCallback;
import com.ralririx.ralririx.network.ParamKeys;
import com.ralririx.ralririx.network.ResultCallback;
import com.ralririx.ralririx.core.account.UserSession;
import com.ralririx.ralririx.core.json.JsonParser;
import com.ralririx.ralririx.core.util.ToastUtil;
import com.ralririx.ralririx.base.App;
import com.ralririx.ralririx.base.BaseActivity;
import com.ralririx.ralririx.data.DataSource;
import com.ralririx.ralririx.data.bean.PushResponse;
import com.ralririx.ralririx.data.bean.LoginResponse;
import com.ralririx.ralririx.data.event.ICallback2;
import com.ralririx.ralririx.data.event.UserInfoEvent;
import com.ralririx.ralririx.mvc.model.UserInfo;
import com.ralririx.ralririx.mvc.model.UserInfoResponse;
import com.ralririx.ralririx.ui.dialogs.ChangeNameDialog;
import com.ralririx.ralririx.util.StringResources;
import com.ralririx.ralririx.util.PrefKeys;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.RxBus;
import com.ralririx.ralririx.util.PrefReader;
import com.ralririx.ralririx.util.MessageUtil;
import com.ralririx.ralririx.util.AppContextHolder;
import com.ralririx.ralririx.core.lifecycle.ActivityTracker;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements View.OnClickListener itself, so one onClick switch on view ids handles the back,
 * change, finish, resend and bottom-login taps; initView registers it on each of them.
 */
public class PhoneVerifyActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Origin tag read from the launching Intent and forwarded unchanged with every EventReporter
     * call on this screen.
     */
    private String mSource;
    @BindView(R.id.deNI)
    public ImageView iv_back;
    @BindView(R.id.dCUC)
    public TextView tv_finish;
    @BindView(R.id.dlKm)
    public TextView tv_desc;
    @BindView(R.id.dgFs)
    public TextView tv_phone_num;
    @BindView(R.id.dlpE)
    public EditText et_code;
    @BindView(R.id.daca)
    public TextView tv_recent;
    @BindView(R.id.dCSL)
    public TextView tv_error;
    @BindView(R.id.djtY)
    public TextView tv_change;
    @BindView(R.id.dHAU)
    public TextView tv_bottom_desc;
    @BindView(R.id.dMib)
    public TextView tv_bottom_login;
    /**
     * Phone number from the Intent, used in the header text, the resend request and the
     * verification request.
     */
    private String pNum;
    /**
     * Password from the Intent, sent only with the verification request in submit().
     */
    private String pWord;
    /**
     * Seconds left before a resend is allowed; each tick lowers it by one, and reaching zero
     * resets it to 60, so it is back at 60 whenever the label is clickable again.
     */
    private int countDownTime = 60;

    // Ticks the resend label once per second until the countdown reaches zero.
    private void countDown() {
        // Each tick schedules the next by calling countDown again. Starting from 60, the label
        // shows 59, 58 and so on down to 0 over sixty seconds. One second later the else branch
        // resets the count and re-enables the label, about 61 seconds after the first call.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Ends the chain once the activity is finishing, so no further tick runs against a
                // closing screen.
                if (isFinishing()) {
                    return;
                }
                if (countDownTime > 0) {
                    countDownTime--;
                    tv_recent.setText(StringResources.getInstance().getString(1057) + " " + countDownTime + "");
                    // Keeping the label unclickable while counting stops onClick from receiving
                    // resend taps until the count is over.
                    tv_recent.setClickable(false);
                    tv_recent.setTextColor(AppContextHolder.getColor(R.color.aeq));
                    countDown();
                } else {
                    countDownTime = 60;
                    tv_recent.setClickable(true);
                    tv_recent.setText(StringResources.getInstance().getString(1057));
                    tv_recent.setTextColor(AppContextHolder.getColor(R.color.ain));
                }
            }
        }, 1000);
    }

    /**
     * Takes the verified login response and fetches the full user record by its uid; the login
     * response is later stored together with that record by UserSession.saveUser.
     */
    private void getUserInfo(LoginResponse loginResponse) {
        showProgressDialog(0);
        String uid = loginResponse.data.uid;
        String fav_plid = loginResponse.data.fav_plid;
        ApiRequests.postFavoriteStatus(uid, new ResultCallback() {
            @Override
            public void onFailed(int code, String message) {
                dismissProgressDialog();
                // Only code -2 shows a toast, with string 334; any other failure just closes the
                // progress dialog.
                if (code == -2) {
                    ToastUtil.show(StringResources.getInstance().getString(334));
                }
            }

            @Override
            public void onSuccess(int code, String body) {
                dismissProgressDialog();
                UserInfoResponse dataRes = JsonParser.parse(body, UserInfoResponse.class);
                UserInfo userData = dataRes.data;
                // The result is reported before the parsed data is checked, so the event is sent
                // whether or not data is present.
                EventReporter.reportPushEvent(1, mSource, StringResources.decode(new byte[]{}, new byte[]{}), 2);
                if (userData != null) {
                    userData.logtype = "2";
                    UserSession.saveUser(loginResponse, userData);
                    // msync "0" turns sync off and "1" turns it on; any other value, null
                    // included, leaves the current sync setting as it is.
                    if (TextUtils.equals(userData.msync, "0")) {
                        UserSession.applySyncOff();
                    } else if (TextUtils.equals(userData.msync, "1")) {
                        UserSession.applySyncOn();
                    }
                    // The rename dialog opens only after the user has been saved, because its
                    // confirm path reads UserSession.getUser() in submit(String).
                    showChangeUserNameDialog(userData);
                } else {
                    ToastUtil.show(StringResources.decode(new byte[]{}, new byte[]{}));
                }

            }
        });
    }

    /**
     * Wires each clickable view to onClick and starts the finish button disabled, with the same
     * colour and background the text watcher uses for short input.
     */
    private void initView() {
        iv_back.setOnClickListener(this);
        tv_change.setOnClickListener(this);
        tv_finish.setOnClickListener(this);
        tv_recent.setOnClickListener(this);
        tv_bottom_login.setOnClickListener(this);
        tv_finish.setClickable(false);
        tv_finish.setBackground(AppContextHolder.getDrawable(R.drawable.e24current_next));
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit hides the error line shown for server code 504. The finish button is
                // then enabled only when the code has at least four characters: "123" keeps it
                // disabled, and "1234" enables it.
                tv_error.setVisibility(View.INVISIBLE);
                String code = et_code.getText().toString();
                if (!TextUtils.isEmpty(code) && code.length() >= 4) {
                    tv_finish.setClickable(true);
                    tv_finish.setTextColor(AppContextHolder.getColor(R.color.afS));
                    tv_finish.setBackground(AppContextHolder.getDrawable(R.drawable.a1crosses_initial));
                } else {
                    tv_finish.setClickable(false);
                    tv_finish.setTextColor(AppContextHolder.getColor(R.color.aeq));
                    tv_finish.setBackground(AppContextHolder.getDrawable(R.drawable.e24current_next));
                }
            }
        });
    }

    /**
     * Offers to rename the newly logged-in user. Skipping, or confirming an empty or unchanged
     * name, ends the flow at once; a different name is pushed first, and upUserInfo ends the flow.
     */
    private void showChangeUserNameDialog(UserInfo userData) {
        ChangeNameDialog changeNameDialog = new ChangeNameDialog(PhoneVerifyActivity.this);
        changeNameDialog.setUserName(userData.user_name);
        changeNameDialog.setChangeNameListener(new ChangeNameDialog.ChangeNameListener() {
            @Override
            public void onSkip() {
                // Closes the activities registered with ActivityTracker, which include this one
                // from onCreate, then signals that login is complete on RxBus.
                ActivityTracker.finishAll();
                RxBus.getInstance().post(ParamKeys.EVENT_LOGIN_DONE);
            }

            @Override
            public void onConfirm(String name) {
                if (!TextUtils.isEmpty(name) && !TextUtils.equals(name, userData.user_name)) {
                    submit(name);
                } else {
                    ActivityTracker.finishAll();
                    RxBus.getInstance().post(ParamKeys.EVENT_LOGIN_DONE);
                }
            }
        });
        changeNameDialog.show();
    }

    /**
     * Packs phone, source and password as extras. Each key here must match the key onCreate passes
     * to getStringExtra for the same value, or that field arrives null.
     */
    public static void startActivity(
            Context context,
            String phone,
            String pwd,
            String source
    ) {
        Intent intent = new Intent(context, PhoneVerifyActivity.class);
        intent.putExtra(StringResources.decode(new byte[]{}, new byte[]{}), phone);
        intent.putExtra(StringResources.decode(new byte[]{}, new byte[]{}), source);
        intent.putExtra(StringResources.decode(new byte[]{}, new byte[]{}), pwd);
        context.startActivity(intent);
    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.z6execution_encoding;
    }

    /**
     * Fills each label from numbered StringResources entries and underlines the change link, whose
     * paint flags are set directly.
     */
    @Override
    protected void setViewText() {
        tv_bottom_login.setText(StringResources.getInstance().getString(421));
        tv_bottom_desc.setText(StringResources.getInstance().getString(1024));
        et_code.setHint(StringResources.getInstance().getString(1044));
        tv_change.setText(StringResources.getInstance().getString(1082));
        tv_error.setText(StringResources.getInstance().getString(1080));
        tv_recent.setText(StringResources.getInstance().getString(1057));
        tv_desc.setText(StringResources.getInstance().getString(1063));
        tv_change.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_change.getPaint().setAntiAlias(true);
        // Formats pNum into string 1022 and colours only the number. For example, if the formatted
        // text is 20 characters long with an 8-character number at index 12, the span covers 12 to
        // 20.
        String phone = String.format(StringResources.getInstance().getString(1022), pNum);
        // When pNum is null, or does not occur in the formatted text so that indexOf gives -1,
        // building the span throws. The catch leaves the phone label without this text.
        try {
            SpannableString ss = new SpannableString(phone);
            ss.setSpan(new ForegroundColorSpan(AppContextHolder.getColor(R.color.ain)), phone.indexOf(pNum), phone.indexOf(pNum) + pNum.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_phone_num.setText(ss);
        } catch (Exception e) {

        }
    }

    /**
     * Pushes the new name to the server, taking gender, birth date and phone from the stored user
     * and the uid from preferences. UserSession.getUser() is called three times here, so a user
     * must already be stored.
     */
    private void submit(String name) {
        String uid = PrefReader.getString(App.getAppContext(), PrefKeys.KEY_UID, "");


        DataSource.pushUserInfo(name,
                UserSession.getUser().user_gender,
                UserSession.getUser().user_birth,
                uid,
                "",
                0,
                UserSession.getUser().phone,
                new ICallback2<PushResponse>() {
                    @Override
                    public void onFailure(Call<PushResponse> call,
                                          Throwable t) {
                        super.onFailure(call, t);
                        // A network failure shows the throwable's message and does not end the
                        // flow, so the screen stays open.
                        MessageUtil.show(PhoneVerifyActivity.this, t.getMessage());

                    }

                    @Override
                    public void onResponse(Call<PushResponse> call,
                                           Response<PushResponse> response) {
                        super.onResponse(call, response);


                        // Only a body with non-null data continues to upUserInfo; any other
                        // response ends the flow here with the screen still open.
                        if (response.body() != null && response.body().data != null) {
                            upUserInfo();
                        }
                    }

                    @Override
                    public void setListener(ICallback2.OnGetResponseTime onGetResponseTime) {
                        super.setListener(onGetResponseTime);
                    }
                });
    }


    /**
     * Refetches the user after the rename and rebuilds a LoginResponse from the stored user's fid,
     * master, val and pid plus the preference uid, so saveUser keeps those fields while taking the
     * new profile.
     */
    private void upUserInfo() {
        String uid = PrefReader.getString(App.getAppContext(), PrefKeys.KEY_UID, "");
        ApiRequests.postFavoriteStatus(uid, new ResultCallback() {
            @Override
            public void onFailed(int code, String message) {
                if (code == -2) {
                    ToastUtil.show(StringResources.getInstance().getString(334));
                }
            }

            @Override
            public void onSuccess(int code, String body) {
                UserInfoResponse dataRes = JsonParser.parse(body, UserInfoResponse.class);
                UserInfo userData = dataRes.data;
                if (userData != null) {
                    UserInfo save = UserSession.getUser();
                    LoginResponse loginResponse = new LoginResponse();
                    // With no stored user, a LoginResponse whose data is null is saved instead.
                    if (save != null) {
                        LoginResponse.DataBean dataBean = new LoginResponse.DataBean();
                        dataBean.uid = uid;
                        dataBean.fid = save.fid;
                        dataBean.master = save.master;
                        dataBean.val = save.val;
                        dataBean.pid = save.pid;
                        loginResponse.data = dataBean;
                    }
                    UserSession.saveUser(loginResponse, userData);
                    // The updated profile is broadcast before the flow closes, so listeners get it
                    // ahead of the login-done event.
                    RxBus.getInstance().post(new UserInfoEvent(ParamKeys.EVENT_USER_INFO_UPDATED, userData));
                    ActivityTracker.finishAll();
                    RxBus.getInstance().post(ParamKeys.EVENT_LOGIN_DONE);
                } else {
                    ToastUtil.show(StringResources.decode(new byte[]{}, new byte[]{}));
                }

            }
        });

    }

    /**
     * Requests a fresh code for pNum. Every outcome closes the progress dialog, shows a toast and
     * reports event 4; failures carry the server message.
     */
    public void getVCode() {
        showProgressDialog(0);
        ApiRequests.postPollVote(pNum, 0, new DetailedResultCallback() {
            @Override
            public void onFailedWithBody(int code, String message, String body) {
                dismissProgressDialog();
                ToastUtil.show(message);
                EventReporter.reportPushEvent(4, mSource, message, 2);
            }

            @Override
            public void onFailed(int code, String message) {
                dismissProgressDialog();
                EventReporter.reportPushEvent(4, mSource, message, 2);
                ToastUtil.show(message);
            }

            @Override
            public void onSuccess(int code, String body) {
                dismissProgressDialog();
                ToastUtil.show(StringResources.decode(new byte[]{}, new byte[]{}));
                EventReporter.reportPushEvent(4, mSource, StringResources.decode(new byte[]{}, new byte[]{}), 2);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Back and change both abandon verification: they report event 3 and close this
            // screen.
            case R.id.deNI:
            case R.id.djtY:
                EventReporter.reportPushEvent(3, mSource, "", 2);
                finish();
                break;
            // Hides any earlier error before a new verification attempt.
            case R.id.dCUC:
                tv_error.setVisibility(View.INVISIBLE);
                submit();
                break;
            case R.id.daca:
                tv_error.setVisibility(View.INVISIBLE);
                // The countdown starts before the request is sent, so the resend label is locked
                // even while the request is still pending.
                countDown();
                getVCode();
                break;
            case R.id.dMib:
                // Opens LoginActivity with an int extra of 0 and closes this screen, so pressing
                // back does not return here.
                Intent intent = new Intent(PhoneVerifyActivity.this, LoginActivity.class);
                intent.putExtra(StringResources.decode(new byte[]{}, new byte[]{}), 0);
                startActivity(intent);
                EventReporter.reportPushEvent(2, mSource, "", 2);

                finish();
                break;
        }
    }

    /**
     * Verifies the trimmed code together with pNum and pWord; on success, the parsed LoginResponse
     * is passed to getUserInfo.
     */
    private void submit() {
        showProgressDialog(0);
        String code = et_code.getText().toString().trim();
        // Input made only of spaces trims to empty and sends no request.
        if (!TextUtils.isEmpty(code)) {
            ApiRequests.postApi286(
                    1,
                    pNum,
                    pWord,
                    0,
                    code,
                    new DetailedResultCallback() {
                        @Override
                        public void onFailedWithBody(int code, String message, String body) {
                            dismissProgressDialog();
                            EventReporter.reportPushEvent(1, mSource, message, 2);
                            // Code 504 shows the inline error line instead of a toast, and the
                            // text watcher hides it on the next edit. Code -2 uses string 334, and
                            // other codes show the server message.
                            if (code == 501) {
                                ToastUtil.show(message);
                            } else if (code == 504) {
                                tv_error.setVisibility(View.VISIBLE);
                            } else if (code == -2) {
                                ToastUtil.show(StringResources.getInstance().getString(334));
                            } else {
                                ToastUtil.show(message);
                            }
                        }

                        @Override
                        public void onFailed(int code, String message) {
                            dismissProgressDialog();
                            ToastUtil.show(message);

                        }

                        @Override
                        public void onSuccess(int code, String body) {
                            dismissProgressDialog();
                            LoginResponse loginResponse = JsonParser.parse(body, LoginResponse.class);
                            // A parsed response without data shows a toast instead of continuing
                            // to getUserInfo.
                            if (loginResponse.data != null) {
                                getUserInfo(loginResponse);
                            } else {
                                ToastUtil.show(StringResources.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }
            );
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        pNum = getIntent().getStringExtra(StringResources.decode(new byte[]{}, new byte[]{}));
        pWord = getIntent().getStringExtra(StringResources.decode(new byte[]{}, new byte[]{}));
        mSource = getIntent().getStringExtra(StringResources.decode(new byte[]{}, new byte[]{}));
        super.onCreate(savedInstanceState);
        // Registers this screen with ActivityTracker, the tracker whose finishAll ends the flow,
        // then reports the page view and starts the first resend countdown straight away.
        ActivityTracker.add(this);
        initView();
        EventReporter.reportLyricEvent(mSource, 2);
        countDown();
    }
}
