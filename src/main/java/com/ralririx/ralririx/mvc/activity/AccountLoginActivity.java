/*
 * Drives a sign-in screen with two credential tabs, email and phone, plus Google and Facebook
 * sign-in. Each login path sends an ApiRequests call and, when the parsed LoginResponse carries
 * data, hands it to getUserInfo, which loads the profile by uid, stores it through UserManager and
 * broadcasts on RxBus. The phone path needs a dialing code kept as the tag of tv_country_code,
 * filled at start by getCountryCode2 from the device country or later by the searchable picker in
 * showDialog1. Intent extras choose the starting tab, prefill the fields and carry msource, which
 * tags the page-view reports and picks an extra label.
 */
package com.ralririx.ralririx.mvc.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.CallbackManager;
import com.facebook.FacebookException;
import com.facebook.GraphResponse;
import com.ralririx.ralririx.R;
import com.ralririx.ralririx.api.ApiCallback;
import com.ralririx.ralririx.network.ApiRequests;
import com.ralririx.ralririx.api.ServerUrls;
import com.ralririx.ralririx.core.app.ActivityTracker;
import com.ralririx.ralririx.core.common.InputValidator;
import com.ralririx.ralririx.core.user.UserManager;
import com.ralririx.ralririx.core.json.JsonParser;
import com.ralririx.ralririx.core.util.ToastUtil;
import com.ralririx.ralririx.base.App;
import com.ralririx.ralririx.data.bean.CountryCodeBean;
import com.ralririx.ralririx.data.bean.LoginResponse;
import com.ralririx.ralririx.mvc.model.UserInfo;
import com.ralririx.ralririx.mvc.model.UserInfoResponse;
import com.ralririx.ralririx.ui.adapter.CountryCodeAdapter;
import com.ralririx.ralririx.ui.dialogs.ForgotPasswordDialog;
import com.ralririx.ralririx.ui.dialogs.LoadingDialog;
import com.ralririx.ralririx.ui.dialogs.RegisterPromptDialog;
import com.ralririx.ralririx.ui.popwindow.CenterPopupBuilder;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.ralririx.ralririx.util.AppContext;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.FacebookLoginHelper;
import com.ralririx.ralririx.util.GoogleLoginHelper;
import com.ralririx.ralririx.util.RxBus;
import com.ralririx.ralririx.util.ScreenUtil2;
import com.ralririx.ralririx.util.StringDecoder;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AccountLoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Public keys for the prefill extras; onCreate and onNewIntent read the account and password
     * through these same constants, so a caller starting this screen must put its values under
     * them.
     */
    public static final String EMAIL_ACCOUNT = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String EMAIL_PWD = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Source value from the launching intent; it goes with each reportPageView and reportKeyValue
     * call here, is passed to RegisterActivity and RegisterPromptDialog, and the values 8, 9 and
     * 28 reveal an extra label in initView.
     */
    private String msource;
    private IconImageView iv_s_google;
    private LinearLayout ll_login_fb;
    private ImageView iv_back;
    private EditText et_account;
    private EditText et_create_password;
    private CallbackManager callbackManager;
    private FacebookLoginHelper mFacebookLogin;
    private IconImageView cb_create_eyeShow;
    private TextView tv_account_inputErrorState;
    private TextView tv_createPassword_inputErrorState;
    private LinearLayout ll_login_google;
    private LinearLayout ly_email_type;
    private LinearLayout ly_phone_type;
    private View email_view;
    private View phone_view;
    private TextView tv_email_title;
    private TextView tv_phone_title;
    private EditText et_phone_account;
    private EditText et_phone_create_password;
    private IconImageView cb_phone_create_eyeShow;
    private TextView tv_phone_account_inputErrorState;
    private TextView tv_phone_createPassword_inputErrorState;
    private TextView tv_country_code;
    private TextView tv_login;
    private TextView tv_sign_up;
    private GoogleLoginHelper googleLoginUtils;
    /**
     * Request code for the Google sign-in activity; onActivityResult treats a result as Google
     * sign-in only when its request code equals this value.
     */
    private int requestCode_google = 101;
    private TextView tv_forgetPassword;
    private TextView tv_phone_forgetPassword;
    /**
     * Holds the prefill account from the intent until setRecoverData uses it, then is overwritten
     * with the trimmed email typed at login or forgot-password time; the 502 branch of the email
     * login reads it to prefill the register prompt.
     */
    private String emailAccountStr;
    private String emailPwd;
    private LinearLayout ll_in;
    private LinearLayout ll_top_view;
    /**
     * isChecked and isChecked2 record whether the email and the phone password fields show plain
     * text; both start false, matching the hidden state and drawable 212 set in initView.
     */
    boolean isChecked;
    boolean isChecked2;
    private View view_email_line;
    private View view_phone_line;
    /**
     * Country list cached from a successful fetch; getCountryCode reuses it when it has at least
     * one entry instead of requesting again.
     */
    private CountryCodeBean countryCodeBeans;
    /**
     * Working list for the picker's search results, cleared on every keystroke and each time a
     * picker opens; the adapter is handed this same list while a query is active.
     */
    private List<List<String>> Countrydatas = new ArrayList<>();
    /**
     * The value 1 picks the email tab and 2 the phone tab; any other value, including null, keeps
     * the email tab that initView selects and skips prefill.
     */
    private String mSelectType;
    private TextView tv_from_buy;
    private TextView tv_from_buy2;
    /**
     * Read from the intent with default 0; a value of 3 makes getUserInfo post a second RxBus
     * event after a successful profile load.
     */
    private int mtype;

    @Override
    protected void setViewText() {
        iv_s_google.setMyImageDrawable(7);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityTracker.track(this);
        setContentView(R.layout.a4share_boundary);
        // The extras are read before initView because initView branches on msource and its
        // setRecoverData call reads mSelectType, emailAccountStr and emailPwd.
        msource = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        mSelectType = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        mtype = getIntent().getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        emailAccountStr = getIntent().getStringExtra(EMAIL_ACCOUNT);
        emailPwd = getIntent().getStringExtra(EMAIL_PWD);
        // Created before any click so the Google button can ask whether a session already exists.
        googleLoginUtils = GoogleLoginHelper.create(this);
        initView();
        initFacebookLogin();
        // Starts the country list request at once; its callback runs later, so tv_country_code has
        // no tag until it returns with a matching entry.
        getCountryCode2();
        // Repeats the tab selection for an explicit type and also focuses that tab's account field
        // with the keyboard; without a matching type the keyboard is not opened.
        if (TextUtils.equals(mSelectType, "1")) {
            ly_email_type.setSelected(true);
            ly_phone_type.setSelected(false);
            selectEditType(1);
            showKeyboard(et_account);
        } else if (TextUtils.equals(mSelectType, "2")) {
            ly_email_type.setSelected(false);
            ly_phone_type.setSelected(true);
            selectEditType(2);
            showKeyboard(et_phone_account);
        }
    }

    /**
     * Binds every view, wires the click listener, sets texts and hints, then attaches the watchers
     * and applies prefill, in that order.
     */
    private void initView() {
        iv_s_google = findViewById(R.id.dirZ);
        ll_login_fb = findViewById(R.id.dops);
        tv_from_buy = findViewById(R.id.dOUs);
        tv_from_buy2 = findViewById(R.id.dfKW);
        ll_in = findViewById(R.id.daTu);
        ll_top_view = findViewById(R.id.dmQm);
        iv_back = findViewById(R.id.dEzU);
        et_account = findViewById(R.id.dOyl);
        tv_account_inputErrorState = findViewById(R.id.dkZB);
        cb_create_eyeShow = findViewById(R.id.dNyA);
        tv_sign_up = findViewById(R.id.dGrn);
        ll_login_google = findViewById(R.id.deEr);
        et_create_password = findViewById(R.id.dHbI);
        tv_createPassword_inputErrorState = findViewById(R.id.dHtZ);
        tv_forgetPassword = findViewById(R.id.diju);
        tv_phone_forgetPassword = findViewById(R.id.dfoA);
        tv_login = findViewById(R.id.dGvV);
        ly_phone_type = findViewById(R.id.dfaG);
        ly_email_type = findViewById(R.id.dapc);
        email_view = findViewById(R.id.dmcr);
        phone_view = findViewById(R.id.dNmB);
        tv_email_title = findViewById(R.id.dbzo);
        tv_phone_title = findViewById(R.id.dEer);
        view_email_line = findViewById(R.id.dnIJ);
        view_phone_line = findViewById(R.id.dcpw);
        tv_country_code = findViewById(R.id.dbyo);
        et_phone_account = findViewById(R.id.dPSM);
        tv_phone_account_inputErrorState = findViewById(R.id.dlOJ);
        et_phone_create_password = findViewById(R.id.dnvd);
        cb_phone_create_eyeShow = findViewById(R.id.dbLy);
        tv_phone_createPassword_inputErrorState = findViewById(R.id.dBBa);
        cb_phone_create_eyeShow.setMyImageDrawable(212);
        cb_create_eyeShow.setMyImageDrawable(212);

        TextView hiddenLabel = findViewById(R.id.doJq);
        TextView otherHiddenLabel = findViewById(R.id.dnfg);
        hiddenLabel.setVisibility(View.GONE);
        otherHiddenLabel.setVisibility(View.GONE);
        tv_email_title.setText(StringDecoder.getInstance().getString(596));
        tv_phone_title.setText(StringDecoder.getInstance().getString(1051));

        iv_back.setOnClickListener(this);
        cb_create_eyeShow.setOnClickListener(this);
        cb_phone_create_eyeShow.setOnClickListener(this);
        tv_forgetPassword.setOnClickListener(this);
        tv_phone_forgetPassword.setOnClickListener(this);
        tv_login.setOnClickListener(this);
        ll_login_google.setOnClickListener(this);
        ll_login_fb.setOnClickListener(this);
        ly_email_type.setOnClickListener(this);
        ly_phone_type.setOnClickListener(this);
        tv_country_code.setOnClickListener(this);
        tv_sign_up.setOnClickListener(this);
        // Default state is the email tab; checkFillStatus and the login button read the selection
        // flags of ly_email_type and ly_phone_type to decide which pair of fields counts.
        ly_email_type.setSelected(true);
        ly_phone_type.setSelected(false);
        email_view.setVisibility(View.VISIBLE);
        phone_view.setVisibility(View.GONE);
        tv_sign_up.setText(StringDecoder.getInstance().getString(324));
        tv_sign_up.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tv_login.setText(StringDecoder.getInstance().getString(421));
        tv_forgetPassword.setText(StringDecoder.getInstance().getString(438));
        tv_phone_forgetPassword.setText(StringDecoder.getInstance().getString(438));

        TextView loginTitle = findViewById(R.id.dhmp);
        loginTitle.setText(StringDecoder.getInstance().getString(421));

        et_account.setHint(StringDecoder.getInstance().getString(596));
        et_create_password.setHint(StringDecoder.getInstance().getString(676));
        et_phone_account.setHint(StringDecoder.getInstance().getString(793));
        et_phone_create_password.setHint(StringDecoder.getInstance().getString(676));
        // initUi must run before setRecoverData: the text watchers are then in place when prefill
        // calls setText, so the login button style already matches the filled fields.
        initUi();
        setRecoverData();

        // Source 8 or 9 shows tv_from_buy; source 28 shows tv_from_buy2 and hides tv_from_buy;
        // other sources leave both as the layout defines them.
        if (TextUtils.equals(msource, "8") || TextUtils.equals(msource, "9")) {
            tv_from_buy.setVisibility(View.VISIBLE);
            tv_from_buy.setText(StringDecoder.getInstance().getString(875));
        } else if (TextUtils.equals(msource, "28")) {
            tv_from_buy2.setVisibility(View.VISIBLE);
            tv_from_buy.setVisibility(View.GONE);
            tv_from_buy2.setText(StringDecoder.getInstance().getString(1305));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first show, so coming back from RegisterActivity or
        // ResetPasswordActivity reports again.
        EventReporter.reportKeyValue(msource, "2");
    }

    private void initFacebookLogin() {
        // The CallbackManager is kept in a field because onActivityResult must forward results to
        // it for the Facebook flow to finish.
        callbackManager = CallbackManager.Factory.create();
        mFacebookLogin = new FacebookLoginHelper(AccountLoginActivity.this, callbackManager);
        mFacebookLogin.setCallback(new FacebookLoginHelper.LoginCallback() {
            @Override
            public void onException(FacebookException error) {
                // Each of the three callbacks closes the progress dialog opened by the Facebook
                // button click before going on.
                EventReporter.reportThree("2", "2", error.getMessage());
                dismissProgressDialog();
                ToastUtil.show(error.getMessage());
            }

            @Override
            public void onResponseError(JSONObject object, GraphResponse response) {
                EventReporter.reportThree("2", "2", response.toString());
                dismissProgressDialog();
                ToastUtil.show(response.toString());
            }

            @Override
            public void onResponse(JSONObject object, GraphResponse response) {
                EventReporter.reportThree("2", "1", "");
                dismissProgressDialog();
                // The email sent to the server is built around the Facebook id between two decoded
                // constants rather than read from the response.
                String id = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String firstName = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String pic = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String email = StringDecoder.decode(new byte[]{}, new byte[]{}) + id
                        + StringDecoder.decode(new byte[]{}, new byte[]{});
                // Continues with the four-argument toLogin, the Facebook server login.
                toLogin(id, firstName, email, pic);
            }
        });
    }

    private void initUi() {
        // The four fields share one watcher body: after any edit checkFillStatus restyles the
        // login button, so an edit in the hidden tab still triggers it, but only the selected
        // tab's fields are read.
        et_account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkFillStatus();
            }
        });


        et_phone_account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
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
                checkFillStatus();
            }
        });

        et_phone_create_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkFillStatus();
            }
        });

        // Keyboard detection: on every layout pass the visible window frame is compared with the
        // root view height. For example a 2000 px root with the frame bottom at 1900 gives 100 and
        // shows ll_top_view; with the frame bottom at 1200 the difference of 800 hides it.
        ll_in.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                //r will be populated with the coordinates of your view that area still visible.
                ll_in.getWindowVisibleDisplayFrame(r);

                int heightDiff = ll_in.getRootView().getHeight() - (r.bottom);
                if (heightDiff <= 200) { // if more than 200 pixels, its probably a keyboard...
                    ll_top_view.setVisibility(View.VISIBLE);
                } else {
                    ll_top_view.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * @param type 1 for email, otherwise phone
     */
    private void selectEditType(int type) {
        // The active tab gets color afq on title and underline, the inactive one aen for its title
        // and aHH for its underline; the selection flags of the tab layouts are set by the
        // callers, not here.
        if (type == 1) { // email
            email_view.setVisibility(View.VISIBLE);
            phone_view.setVisibility(View.GONE);
            tv_email_title.setTextColor(AppContext.getColor(R.color.afq));
            view_email_line.setBackgroundColor(AppContext.getColor(R.color.afq));
            tv_phone_title.setTextColor(AppContext.getColor(R.color.aen));
            view_phone_line.setBackgroundColor(AppContext.getColor(R.color.aHH));
        } else {
            email_view.setVisibility(View.GONE);
            phone_view.setVisibility(View.VISIBLE);
            tv_email_title.setTextColor(AppContext.getColor(R.color.aen));
            view_email_line.setBackgroundColor(AppContext.getColor(R.color.aHH));
            tv_phone_title.setTextColor(AppContext.getColor(R.color.afq));
            view_phone_line.setBackgroundColor(AppContext.getColor(R.color.afq));
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; each of the twelve views wired with this listener in initView has
        // its own case, and any other id is ignored.
        switch (v.getId()) {
            case R.id.dEzU:
                finish();
                break;
            case R.id.dNyA:
                // Flips plain-text display of the email password; the selection is set to the text
                // length so the cursor sits after the last character once the transformation is
                // swapped, and the eye drawable switches between 86 when shown and 212 when
                // hidden.
                isChecked = !isChecked;
                et_create_password.setTransformationMethod(isChecked ?
                        HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance());
                et_create_password.setSelection(
                        et_create_password.length());
                if (isChecked) {
                    cb_create_eyeShow.setMyImageDrawable(86);
                } else {
                    cb_create_eyeShow.setMyImageDrawable(212);
                }
                break;
            case R.id.dbLy:
                // Same toggle for the phone password with its own flag, so the two tabs keep
                // separate visibility states.
                isChecked2 = !isChecked2;
                et_phone_create_password.setTransformationMethod(isChecked2 ?
                        HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance());
                et_phone_create_password.setSelection(
                        et_phone_create_password.length());
                if (isChecked2) {
                    cb_phone_create_eyeShow.setMyImageDrawable(86);
                } else {
                    cb_phone_create_eyeShow.setMyImageDrawable(212);
                }
                break;
            case R.id.diju:
                EventReporter.reportPageView(msource, 6, "2", "", "");
                // The forgot-password dialog is prefilled with the trimmed email typed so far,
                // which may be empty.
                emailAccountStr = et_account.getText().toString().trim();
                ForgotPasswordDialog forgotPasswordDialog = new ForgotPasswordDialog(AccountLoginActivity.this.context);
                forgotPasswordDialog.setEmail(emailAccountStr);
                forgotPasswordDialog.show();
                break;
            case R.id.dfoA:
                EventReporter.reportPageView(msource, 10, "2", "", "");
                // Without a dialing code the picker opens and the reset screen is not started;
                // once a code is set, the reset screen gets the code joined directly to the
                // trimmed number, so tag 12 and number 345 give 12345.
                if (tv_country_code.getTag() == null) {
                    getCountryCode();
                    break;
                }
                ResetPasswordActivity.startActivity(AccountLoginActivity.this.context, (String) tv_country_code.getTag() + et_phone_account.getText().toString().trim());
                break;
            case R.id.dops:
                // The progress dialog opened here is closed in the Facebook callbacks set up by
                // initFacebookLogin.
                showProgressDialog();
                if (mFacebookLogin != null) {
                    mFacebookLogin.login();
                }
                EventReporter.reportPageView(msource, 8, "2", "", "");
                break;
            case R.id.dGvV:
                // The phone tab's selection flag decides the path; when it is not selected the
                // email validation and login run.
                if (ly_phone_type.isSelected()) {
                    setLoginPhone();
                } else {
                    setLogin();
                }
                break;
            case R.id.dapc:
                ly_email_type.setSelected(true);
                ly_phone_type.setSelected(false);
                selectEditType(1);
                break;
            case R.id.dfaG:
                ly_email_type.setSelected(false);
                ly_phone_type.setSelected(true);
                selectEditType(2);
                break;
            // Opens the picker, fetching the list first when none is cached.
            case R.id.dbyo:
                getCountryCode();
                break;
            case R.id.deEr:
                // The progress dialog is closed in onActivityResult when a result with
                // requestCode_google arrives. An existing Google session is signed out first; in
                // both branches a new helper is created before sign-in starts.
                showProgressDialog();
                if (googleLoginUtils.isSignedIn()) {
                    googleLoginUtils.signOut();
                    googleLoginUtils = GoogleLoginHelper.create(AccountLoginActivity.this);
                    if (googleLoginUtils != null) {
                        googleLoginUtils.startSignIn(requestCode_google);
                    }
                } else {
                    googleLoginUtils = GoogleLoginHelper.create(AccountLoginActivity.this);
                    if (googleLoginUtils != null) {
                        googleLoginUtils.startSignIn(requestCode_google);
                    }
                }
                EventReporter.reportPageView(msource, 7, "2", "", "");
                break;
            case R.id.dGrn:
                // Passes msource on to the registration screen under a decoded extra key.
                Intent intent = new Intent(AccountLoginActivity.this.context, RegisterActivity.class);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), msource);
                AccountLoginActivity.this.context.startActivity(intent);
                EventReporter.reportPageView(msource, 5, "2", "", "");
                break;
        }
    }

    /**
     * Shows the picker from the cache when it holds entries; otherwise fetches the list, stores it
     * and shows the picker in the success callback, or shows the failure message as a toast.
     */
    private void getCountryCode() {
        if (countryCodeBeans != null && countryCodeBeans.data != null && countryCodeBeans.data.size() > 0) {
            showDialog1(countryCodeBeans);
            return;
        }
        ApiRequests.fetchRanking(new ApiCallback() {
            @Override
            public void onSuccess(int responseCode, String responseMessage) {
                countryCodeBeans = JsonParser.fromJson(responseMessage, CountryCodeBean.class);
                showDialog1(countryCodeBeans);

            }

            @Override
            public void onFailed(int errorCode, String message) {
                ToastUtil.show(message);
            }
        });
    }

    /**
     * Startup fetch that fills the cache and preselects a dialing code. The device country, mapped
     * by ScreenUtil2.toCountryCode, is compared case-insensitively with index 2 of each entry; on
     * a match the label shows index 2 and index 3 and the tag keeps index 3. The loop does not
     * stop at a match, so the last matching entry wins, and with no match the tag stays unset.
     */
    private void getCountryCode2() {
        ApiRequests.fetchRanking(new ApiCallback() {
            @Override
            public void onSuccess(int responseCode, String responseMessage) {
                countryCodeBeans = JsonParser.fromJson(responseMessage, CountryCodeBean.class);
                String fiveh = ScreenUtil2.toCountryCode(AppContext.getCountry());
                if (countryCodeBeans != null && countryCodeBeans.data != null && countryCodeBeans.data.size() > 0) {
                    for (List<String> datum : countryCodeBeans.data) {
                        if (datum.get(2).toLowerCase().equals(fiveh.toLowerCase())) {

                            tv_country_code.setText(datum.get(2) + " " + datum.get(3));
                            tv_country_code.setTag(datum.get(3));
                        }
                    }
                }

            }

            @Override
            public void onFailed(int errorCode, String message) {
                ToastUtil.show(message);
            }
        });
    }

    /**
     * Restyles the login button from the selected tab only: if either trimmed value is empty it
     * gets drawable s5publish_credential with text color aen, otherwise b22response_unnerved with
     * afq. Spaces alone count as empty because of trim. The button stays clickable in both states;
     * validation happens in setLogin and setLoginPhone.
     */
    private void checkFillStatus() {
        String pwd;
        String account;

        if (ly_email_type.isSelected()) {
            pwd = et_create_password.getText().toString().trim();
            account = et_account.getText().toString().trim();

        } else {
            pwd = et_phone_create_password.getText().toString().trim();
            account = et_phone_account.getText().toString().trim();
        }

        if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(account)) {
            tv_login.setBackground(getResources().getDrawable(R.drawable.s5publish_credential));
            tv_login.setTextColor(AppContext.getColor(R.color.aen));
        } else {
            tv_login.setBackground(getResources().getDrawable(R.drawable.b22response_unnerved));
            tv_login.setTextColor(AppContext.getColor(R.color.afq));
        }
    }

    /**
     * Clears the error labels of both tabs, before validation and again after a login response
     * that succeeds.
     */
    private void correctUiState() {
        tv_account_inputErrorState.setText("");
        tv_createPassword_inputErrorState.setText("");

        tv_phone_account_inputErrorState.setText("");
        tv_phone_createPassword_inputErrorState.setText("");
    }

    /**
     * These four helpers put a drawable under the email or password field, a normal and an error
     * variant for each. setBounds is needed because setCompoundDrawables uses the drawable's own
     * bounds, unlike setCompoundDrawablesWithIntrinsicBounds, and empty bounds draw nothing.
     */
    private void setEmailCursor() {
        Drawable drawable = getResources().getDrawable(R.drawable.g8author_credential);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        et_account.setCompoundDrawables(null, null, null, drawable);
    }

    private void setEmailErrorCursor() {
        Drawable drawable = getResources().getDrawable(R.drawable.o17navi_regain);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        et_account.setCompoundDrawables(null, null, null, drawable);
    }

    private void setPWDCursor() {
        Drawable drawable = getResources().getDrawable(R.drawable.g8author_credential);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        et_create_password.setCompoundDrawables(null, null, null, drawable);
    }

    private void setPWDErrorCursor() {
        Drawable drawable = getResources().getDrawable(R.drawable.o17navi_regain);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        et_create_password.setCompoundDrawables(null, null, null, drawable);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the Facebook CallbackManager first; the Google branch below then
        // handles only its own request code.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == requestCode_google) {
            dismissProgressDialog();
            // When getAccount yields null the flow ends quietly after the dialog closes.
            GoogleSignInAccount account = googleLoginUtils.getAccount(data);
            if (account != null) {
                // An exception thrown while starting the server login is reported with its message
                // and shown as a toast; the success event is reported only when toLogin returns
                // without throwing.
                try {
                    toLogin(account);
                    EventReporter.reportThree("1", "1", "");
                } catch (Exception e) {
                    EventReporter.reportThree("1", "2", e.getMessage());
                    ToastUtil.show(e.getMessage());
                }
            }
        }
    }

    /**
     * Runs both checks even when the first fails, so both error labels can show at once. The
     * account must be non-empty and pass InputValidator.isValid; the password only has to be
     * non-empty after trim. Each failure is also reported, and only when both pass does the
     * two-argument toLogin start.
     */
    private void setLogin() {
        correctUiState();
        boolean emailIsAvailable = false;
        // Stored in the field rather than a local so the 502 branch of toLogin can prefill the
        // register prompt with it.
        emailAccountStr = et_account.getText().toString().trim();
        if (TextUtils.isEmpty(emailAccountStr)) {
            tv_account_inputErrorState.setText(StringDecoder.getInstance().getString(521));
            tv_account_inputErrorState.setTextColor(App.getInstance().getResources().getColor(R.color.aBH));
            EventReporter.reportPageView(msource, 2, "2", "2", StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            if (!InputValidator.isValid(emailAccountStr)) {
                tv_account_inputErrorState.setText(StringDecoder.getInstance().getString(536));
                tv_account_inputErrorState.setTextColor(App.getInstance().getResources().getColor(R.color.aBH));
                EventReporter.reportPageView(msource, 2, "2", "2", StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                tv_account_inputErrorState.setText("");
                emailIsAvailable = true;
            }
        }

        boolean pwdIsAvailable = false;
        String pwdStr = et_create_password.getText().toString().trim();
        if (TextUtils.isEmpty(pwdStr)) {
            tv_createPassword_inputErrorState.setText(StringDecoder.getInstance().getString(524));
            tv_createPassword_inputErrorState.setTextColor(App.getInstance().getResources().getColor(R.color.aBH));
            EventReporter.reportPageView(msource, 2, "2", "2", StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            pwdIsAvailable = true;
        }
        boolean handle = emailIsAvailable && pwdIsAvailable;
        if (!handle) {
            return;
        }
        toLogin(emailAccountStr, pwdStr);
    }

    /**
     * Phone validation only checks that number and password are non-empty after trim; there is no
     * format check like the email path's.
     */
    private void setLoginPhone() {
        correctUiState();
        String phone = et_phone_account.getText().toString().trim();
        boolean phoneIsAvailable = false;
        if (TextUtils.isEmpty(phone)) {
            tv_phone_account_inputErrorState.setText(StringDecoder.getInstance().getString(1052));
            tv_phone_account_inputErrorState.setTextColor(App.getInstance().getResources().getColor(R.color.aBH));
            EventReporter.reportPageView(msource, 2, "2", "2", StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            phoneIsAvailable = true;
            tv_phone_account_inputErrorState.setText("");
        }

        boolean pwdIsAvailable = false;
        String pwdStr = et_phone_create_password.getText().toString().trim();
        if (TextUtils.isEmpty(pwdStr)) {
            tv_phone_createPassword_inputErrorState.setText(StringDecoder.getInstance().getString(524));
            tv_phone_createPassword_inputErrorState.setTextColor(App.getInstance().getResources().getColor(R.color.aBH));
            EventReporter.reportPageView(msource, 2, "2", "2", StringDecoder.decode(new byte[]{}, new byte[]{}));

        } else {
            pwdIsAvailable = true;
        }
        boolean handle = phoneIsAvailable && pwdIsAvailable;
        if (!handle) {
            return;
        }

        // With no dialing code chosen the picker opens and the login stops here; the user has to
        // tap login again after picking a code.
        if (tv_country_code.getTag() == null) {
            getCountryCode();
            return;
        }
        // The number sent is the tag joined directly to the trimmed input, with no separator.
        String phones = (String) tv_country_code.getTag() + phone;
        toLoginPhone(phones, pwdStr);

    }

    /**
     * Email login: shows its own LoadingDialog, sends type 2 with account and password, and on a
     * response with data moves on to getUserInfo with log type 2; a response without data shows a
     * toast and stops.
     */
    private void toLogin(String emailAccountStr, String pwdStr) {
        final LoadingDialog loadingDialog = new LoadingDialog(AccountLoginActivity.this.context);
        loadingDialog.setMessage(AppContext.getString(R.string.text_loading));
        loadingDialog.show();
        ApiRequests.requestApi286(
                2
                , emailAccountStr
                , pwdStr
                , 0
                , ""
                , new ApiCallback() {
                    @Override
                    public void onSuccess(int responseCode, String responseMessage) {
                        dismissProgressDialog(loadingDialog);
                        correctUiState();
                        LoginResponse loginResponse = JsonParser.fromJson(responseMessage, LoginResponse.class);
                        if (loginResponse.data != null) {
                            EventReporter.reportPageView(msource, 2, "2", "1", "success");
                            getUserInfo(loginResponse, "2");
                        } else {
                            ToastUtil.show(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String message) {
                        dismissProgressDialog(loadingDialog);
                        // Error 502 opens RegisterPromptDialog prefilled with the account field;
                        // 503 puts text 684 under the password; -2 shows text 334 as a toast; any
                        // other code is only reported with the server message and nothing is
                        // shown.
                        if (errorCode == 502) {
                            EventReporter.reportPageView(msource, 2, "2", "2", StringDecoder.decode(new byte[]{}, new byte[]{}));
                            tv_account_inputErrorState.setText("");
                            RegisterPromptDialog registerPromptDialog
                                    = new RegisterPromptDialog(
                                    AccountLoginActivity.this.context
                                    , msource);
                            registerPromptDialog.setAccount(AccountLoginActivity.this.emailAccountStr);
                            registerPromptDialog.show();
                        } else if (errorCode == 503) {
                            EventReporter.reportPageView(msource, 2, "2", "2", StringDecoder.decode(new byte[]{}, new byte[]{}));
                            tv_createPassword_inputErrorState.setText(StringDecoder.getInstance().getString(684));
                            tv_createPassword_inputErrorState.setTextColor(App.getInstance().getResources().getColor(R.color.aBH));
                        } else if (errorCode == -2) {
                            EventReporter.reportPageView(msource, 2, "2", "2", StringDecoder.decode(new byte[]{}, new byte[]{}));
                            ToastUtil.show(StringDecoder.getInstance().getString(334));
                        } else {
                            EventReporter.reportPageView(msource, 2, "2", "2", message);
                        }
                    }
                });
    }

    /**
     * Phone login calls postApi286 instead of requestApi286 and has no 502 branch, so that code
     * falls into the report-only case here.
     */
    private void toLoginPhone(String phone, String pwdStr) {
        final LoadingDialog loadingDialog = new LoadingDialog(AccountLoginActivity.this.context);
        loadingDialog.setMessage(AppContext.getString(R.string.text_loading));
        loadingDialog.show();
        ApiRequests.postApi286(
                2
                , phone
                , pwdStr
                , 0
                , ""
                , new ApiCallback() {
                    @Override
                    public void onSuccess(int responseCode, String responseMessage) {
                        dismissProgressDialog(loadingDialog);
                        correctUiState();
                        LoginResponse loginResponse = JsonParser.fromJson(responseMessage, LoginResponse.class);
                        if (loginResponse.data != null) {
                            EventReporter.reportPageView(msource, 2, "2", "1", StringDecoder.decode(new byte[]{}, new byte[]{}));
                            getUserInfo(loginResponse, "2");
                        } else {
                            ToastUtil.show(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String message) {
                        dismissProgressDialog(loadingDialog);

                        if (errorCode == 503) {
                            EventReporter.reportPageView(msource, 2, "2", "2", StringDecoder.decode(new byte[]{}, new byte[]{}));
                            tv_phone_createPassword_inputErrorState.setText(StringDecoder.getInstance().getString(684));
                            tv_phone_createPassword_inputErrorState.setTextColor(App.getInstance().getResources().getColor(R.color.aBH));
                        } else if (errorCode == -2) {
                            EventReporter.reportPageView(msource, 2, "2", "2", StringDecoder.decode(new byte[]{}, new byte[]{}));
                            ToastUtil.show(StringDecoder.getInstance().getString(334));
                        } else {
                            EventReporter.reportPageView(msource, 2, "2", "2", message);
                        }
                    }
                });
    }

    /**
     * Second step of each login: shows a LoadingDialog, requests the profile with the uid from
     * loginResponse and, on success with data, tags it with logType, saves login and profile
     * together and notifies other screens. logType is 2 for email and phone and 1 for Google and
     * Facebook.
     */
    private void getUserInfo(LoginResponse loginResponse, String logType) {
        final LoadingDialog loadingDialog = new LoadingDialog(AccountLoginActivity.this.context);
        loadingDialog.setMessage(AppContext.getString(R.string.text_loading));
        loadingDialog.show();
        String uid = loginResponse.data.uid;
        String fav_plid = loginResponse.data.fav_plid;
        ApiRequests.postFavoriteStatus(uid, new ApiCallback() {
            @Override
            public void onSuccess(int responseCode, String responseMessage) {
                dismissProgressDialog(loadingDialog);
                UserInfoResponse userInfoResponse = JsonParser.fromJson(responseMessage, UserInfoResponse.class);
                UserInfo userInfo = userInfoResponse.data;
                if (userInfo != null) {
                    userInfo.logtype = logType;
                    UserManager.saveUser(loginResponse, userInfo);


                    // msync 0 turns sync off and 1 turns it on; any other value, including null,
                    // leaves the stored setting as it was.
                    if (TextUtils.equals(userInfo.msync, "0")) {
                        UserManager.disableSync();
                    } else if (TextUtils.equals(userInfo.msync, "1")) {
                        UserManager.enableSync();
                    }
                    ActivityTracker.refresh();

                    // endpointK is posted after every successful profile save; cachedEndpoint
                    // follows only when the screen was opened with mtype 3.
                    RxBus.getInstance().post(ServerUrls.endpointK);
                    if (mtype == 3) {
                        RxBus.getInstance().post(ServerUrls.cachedEndpoint);
                    }

                } else {
                    ToastUtil.show(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                dismissProgressDialog(loadingDialog);
                // Only code -2 produces a message; other failures just close the dialog.
                if (errorCode == -2) {
                    ToastUtil.show(StringDecoder.getInstance().getString(334));
                }
            }
        });
    }

    /**
     * Google server login: the account email fills both of the first two text arguments, followed
     * by an empty string, type 1, the Google id, the photo URL as text and the display name.
     * Success and failure handling match the email path without its error labels.
     */
    private void toLogin(GoogleSignInAccount account) {
        final LoadingDialog loadingDialog = new LoadingDialog(AccountLoginActivity.this.context);
        loadingDialog.setMessage(AppContext.getString(R.string.text_loading));
        loadingDialog.show();
        ApiRequests.requestApi286(
                2
                , account.getEmail()
                , account.getEmail()
                , ""
                , 1
                , account.getId()
                , "" + account.getPhotoUrl()
                , account.getDisplayName()
                , new ApiCallback() {
                    @Override
                    public void onSuccess(int responseCode, String responseMessage) {
                        dismissProgressDialog(loadingDialog);
                        LoginResponse loginResponse = JsonParser.fromJson(responseMessage, LoginResponse.class);
                        if (loginResponse.data != null) {
                            getUserInfo(loginResponse, "1");
                        } else {
                            ToastUtil.show(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String message) {
                        dismissProgressDialog(loadingDialog);
                        if (errorCode == -2) {
                            ToastUtil.show(StringDecoder.getInstance().getString(334));
                        }
                    }
                });
    }


    /**
     * Facebook server login uses type 2 and passes pic in the slot where the Google call passes
     * the email, then two empty strings, the id, the composed email and the first name; the
     * callbacks match the Google variant.
     */
    private void toLogin(String id, String name, String email, String pic) {
        final LoadingDialog loadingDialog = new LoadingDialog(AccountLoginActivity.this.context);
        loadingDialog.setMessage(AppContext.getString(R.string.text_loading));
        loadingDialog.show();
        ApiRequests.requestApi286(
                2
                , pic
                , ""
                , ""
                , 2
                , id
                , email
                , name
                , new ApiCallback() {
                    @Override
                    public void onSuccess(int responseCode, String responseMessage) {
                        dismissProgressDialog(loadingDialog);
                        LoginResponse loginResponse = JsonParser.fromJson(responseMessage, LoginResponse.class);
                        if (loginResponse.data != null) {
                            getUserInfo(loginResponse, "1");
                        } else {
                            ToastUtil.show(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String message) {
                        dismissProgressDialog(loadingDialog);
                        if (errorCode == -2) {
                            ToastUtil.show(StringDecoder.getInstance().getString(334));
                        }
                    }
                });
    }


    /**
     * Builds a new centered picker on each call. Tapping an entry writes index 2 and index 3 to
     * the label and index 3 to the tag, then dismisses the popup. Typing filters the full cached
     * list.
     */
    private void showDialog1(CountryCodeBean countryCodeBeans) {
        Countrydatas.clear();
        View popupWindowView = LayoutInflater.from(this).inflate(R.layout.c1solemnly_scroll, null);
        //创建 弹窗
        PopupWindow popupWindow = new CenterPopupBuilder(popupWindowView, null).build();

        RecyclerView recyclerView = popupWindowView.findViewById(R.id.dJMz);
        View view = popupWindowView.findViewById(R.id.dBcD);
        EditText editText = popupWindowView.findViewById(R.id.dAEZ);
        IconImageView iconView = popupWindowView.findViewById(R.id.dPqF);
        iconView.setMyImageDrawable(289);
        editText.setHint(StringDecoder.getInstance().getString(1065));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        CountryCodeAdapter countryCodeAdapter = new CountryCodeAdapter(this);
        countryCodeAdapter.setDatas(countryCodeBeans.data);
        countryCodeAdapter.setItemClickLister(new CountryCodeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(List<String> list) {
                tv_country_code.setText(list.get(2) + " " + list.get(3));
                tv_country_code.setTag(list.get(3));
                popupWindow.dismiss();
            }
        });
        recyclerView.setAdapter(countryCodeAdapter);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Matching is a case-insensitive prefix test tried on index 1, then index 2, then
                // index 3; continue keeps an entry from being added twice when more than one field
                // matches.
                Countrydatas.clear();
                String query = editable.toString().trim();
                if (!TextUtils.isEmpty(query)) {
                    for (List<String> datum : countryCodeBeans.data) {
                        String countryname = datum.get(1);
                        String countrycode = datum.get(2);
                        String countrycord = datum.get(3);
                        int length = query.length();
                        // The length checks keep substring from reading past the end of a shorter
                        // field.
                        if (length <= countryname.length()
                                && countryname.substring(0, length).toLowerCase().equals(query.toLowerCase())) {
                            Countrydatas.add(datum);
                            continue;
                        }
                        if (length <= countrycode.length()
                                && countrycode.substring(0, length).toLowerCase().equals(query.toLowerCase())) {
                            Countrydatas.add(datum);
                            continue;
                        }
                        // the dialing code is compared without its first character
                        if (length < countrycord.length()) {
                            // The bound is strict because the compared span starts at index 1: a
                            // query of length 2 against a 3-character value compares characters 1
                            // and 2, and a query as long as the whole value cannot match this way.
                            if (countrycord.substring(1, length + 1).toLowerCase().equals(query.toLowerCase())) {
                                Countrydatas.add(datum);
                            }
                        }
                    }
                    // While a query is set the adapter shows Countrydatas; an empty query restores
                    // the full cached list.
                    countryCodeAdapter.setDatas(Countrydatas);
                    countryCodeAdapter.notifyDataSetChanged();
                } else {
                    Countrydatas.clear();
                    countryCodeAdapter.setDatas(countryCodeBeans.data);
                    countryCodeAdapter.notifyDataSetChanged();
                }
            }
        });
        // A tap on the root of the popup view dismisses it; the empty listener on the inner view
        // takes taps there, so choosing or typing inside does not close the picker.
        popupWindowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Focuses the view at once but asks for the keyboard 300 ms later on the calling thread's
     * looper, giving the window time to be ready, since an early request can be ignored. The
     * Handler constructor needs a thread with a Looper, which the main thread running onCreate
     * has.
     */
    public static void showKeyboard(final View v) {
        v.requestFocus();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(v, 0);
                }
            }
        }, 300);
    }

    /**
     * Reusing this instance rereads only the select type and prefill values; msource and mtype
     * keep their first values, and the visible tab is not switched here, only the fields of the
     * given type are filled.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mSelectType = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        emailAccountStr = intent.getStringExtra(EMAIL_ACCOUNT);
        emailPwd = intent.getStringExtra(EMAIL_PWD);
        setRecoverData();

    }

    /**
     * Fills the fields of the tab named by mSelectType, 1 the email pair and 2 the phone pair,
     * both from the same two extras, and puts the cursor after the text. Empty or null values
     * leave a field as it is.
     */
    private void setRecoverData() {
        if (TextUtils.equals(mSelectType, "1")) {
            if (!TextUtils.isEmpty(emailAccountStr)) {
                et_account.setText(emailAccountStr);
                et_account.setSelection(emailAccountStr.length());
            }
            if (!TextUtils.isEmpty(emailPwd)) {
                et_create_password.setText(emailPwd);
                et_create_password.setSelection(emailPwd.length());
            }

        } else if (TextUtils.equals(mSelectType, "2")) {
            if (!TextUtils.isEmpty(emailAccountStr)) {
                et_phone_account.setText(emailAccountStr);
                et_phone_account.setSelection(emailAccountStr.length());
            }
            if (!TextUtils.isEmpty(emailPwd)) {
                et_phone_create_password.setText(emailPwd);
                et_phone_create_password.setSelection(emailPwd.length());
            }
        }

    }
}
