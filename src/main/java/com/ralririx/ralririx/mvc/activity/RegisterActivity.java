/*
 * Runs a sign-up screen with an email tab, a phone tab and Google and Facebook sign-in buttons,
 * all routed through the single onClick handler. The email path checks both fields, asks the
 * server for a code and then opens VerifyCodeActivity; the phone path checks its fields, puts the
 * chosen dial code in front of the number, asks for an SMS code and opens the next page through
 * ActivityLauncher. A 502 from either code request opens an AccountBindDialog with the typed
 * account and password. Google results arrive in onActivityResult and Facebook results in the
 * helper callback; both go to a toLogin overload, then getUserInfo, which saves the login and
 * posts RxBus events. The intent's mtype picks the layout, which close and back controls show, the
 * headline text and whether Back works, while countryCodeBeans is loaded at startup and reused by
 * the country picker.
 */
package com.ralririx.ralririx.mvc.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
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
import com.ralririx.ralririx.network.DetailedResultCallback;
import com.ralririx.ralririx.api.ServerUrls;
import com.ralririx.ralririx.core.common.ActivityTracker;
import com.ralririx.ralririx.core.common.InputValidator;
import com.ralririx.ralririx.core.user.UserManager;
import com.ralririx.ralririx.core.json.JsonParser;
import com.ralririx.ralririx.core.util.ToastUtil;
import com.ralririx.ralririx.base.App;
import com.ralririx.ralririx.data.bean.CountryCodeBean;
import com.ralririx.ralririx.data.bean.SendCodeResponse;
import com.ralririx.ralririx.data.bean.LoginResponse;
import com.ralririx.ralririx.mvc.model.UserInfo;
import com.ralririx.ralririx.mvc.model.UserInfoResponse;
import com.ralririx.ralririx.ui.adapter.CountryCodeAdapter;
import com.ralririx.ralririx.ui.dialogs.AccountBindDialog;
import com.ralririx.ralririx.ui.dialogs.LoadingDialog;
import com.ralririx.ralririx.ui.popwindow.CenterPopupBuilder;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.ralririx.ralririx.util.AppContext;
import com.ralririx.ralririx.util.ActivityLauncher;
import com.ralririx.ralririx.util.EncodedStrings;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.FacebookLoginHelper;
import com.ralririx.ralririx.util.GoogleLoginHelper;
import com.ralririx.ralririx.util.PreferenceUtils;
import com.ralririx.ralririx.util.RxBus;
import com.ralririx.ralririx.util.ScreenUtil2;
import com.ralririx.ralririx.util.StringDecoder;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent key for an email to prefill; read in onCreate and again in onNewIntent, then applied
     * by setRecoverData.
     */
    public static final String EMAIL_ACCOUNT = StringDecoder.decode(new byte[]{}, new byte[]{});
    private IconImageView cb_create_eyeShow, cb_phone_create_eyeShow;
    private EditText et_account, et_create_password, et_phone_account, et_phone_create_password;
    private TextView tv_account_inputErrorState;
    private TextView tv_createPassword_inputErrorState;
    private TextView tv_next, tv_phone_next, tv_phone_account_inputErrorState;
    private TextView tv_phone_createPassword_inputErrorState;
    private TextView tv_account_tip;
    private TextView tv_email_title, tv_phone_title, tv_country_code;
    private GoogleLoginHelper googleLoginUtils;
    private CallbackManager callbackManager;
    private CountryCodeBean countryCodeBeans;
    private LinearLayout ly_phone_type, ly_email_type;
    private ImageView iv_back;
    private IconImageView iv_close;
    private FacebookLoginHelper mFacebookLogin;
    private ScrollView scroll_view;
    private TextView tv_introduce_policy, tv_from_buy, tv_from_buy2;
    private LinearLayout ll_login_fb, ll_login_google, ll_top_viw;
    private LinearLayout ll_in;
    /**
     * True while the email-tab password is shown as plain text; flipped on each tap of its eye
     * icon in onClick.
     */
    boolean isChecked;
    /**
     * Same flag as isChecked, but for the phone-tab password field and its own eye icon.
     */
    boolean isChecked2;
    private View email_view, phone_view;
    private IconImageView iv_s_google;
    private View view_email_line, view_phone_line;
    /**
     * Passed to startSignIn and matched in onActivityResult, so the value used to start Google
     * sign-in is the one that routes the result back to toLogin.
     */
    private int requestCode_google = 1001;
    /**
     * 邮箱
     */
    private String emailAccountStr;
    /**
     * Screen mode from the intent, default 0: 3 picks a different layout and can block Back, 1 and
     * 2 show the close button, and any other value shows the back arrow instead.
     */
    private int mtype;
    /**
     * Source tag from the intent, passed to every EventReporter call and forwarded to the next
     * pages; the values "8" and "9" also reveal tv_from_buy at the end of initView.
     */
    private String msource;


    /**
     * Email-tab resend timer: 6 seconds with a tick each second, started only after a successful
     * email code request.
     */
    CountDownTimer countDownTimer = new CountDownTimer(6000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            String resendTxt = StringDecoder.getInstance().getString(856);
            tv_next.setEnabled(false);
            // Integer division floors the seconds, so a tick at 5400 ms left shows the label
            // followed by "(5)".
            String nexts = resendTxt + "(" + millisUntilFinished / 1000 + ")";
            tv_next.setText(nexts);
        }

        @Override
        public void onFinish() {
            // Restores the plain label and makes the email button tappable again once the
            // countdown ends.
            tv_next.setEnabled(true);
            setNextTv();
        }
    };

    /**
     * Phone-tab resend timer: 60 seconds, started by getVCode before the SMS request goes out, so
     * the button stays locked even if the request fails.
     */
    CountDownTimer countDownTimerPhone = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            String resendTxt = StringDecoder.getInstance().getString(856);
            tv_phone_next.setEnabled(false);
            String nexts = resendTxt + "(" + millisUntilFinished / 1000 + ")";
            tv_phone_next.setText(nexts);
        }

        @Override
        public void onFinish() {
            tv_phone_next.setEnabled(true);
            setNextTvPhone();
        }
    };

    /**
     * Filtered rows for the country picker, shared between showDialog1 and its search watcher; it
     * is cleared on each open and on each keystroke.
     */
    private List<List<String>> Countrydatas = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityTracker.register(this);
        // mtype has to be read before setContentView because it decides which layout is inflated,
        // and every findViewById in initView depends on that layout.
        mtype = getIntent().getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        if (mtype == 3) {
            setContentView(R.layout.w18popularly_infinite);
        } else {
            setContentView(R.layout.z16selected_relation);
        }
        msource = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        emailAccountStr = getIntent().getStringExtra(EMAIL_ACCOUNT);
        // The Google helper is built up front because onActivityResult calls getAccountFromIntent
        // on it without a null check.
        googleLoginUtils = GoogleLoginHelper.create(this);
        initView();
        // Runs after initView because its success callback writes the preselected country into
        // tv_country_code.
        getCountryCode2();
    }

    /**
     * Called after a successful email code request: it clears the account error and puts the
     * password label back to its normal hint text and color, since the error branches in
     * setSendCode recolor it.
     */
    private void correctUiState() {
        tv_account_inputErrorState.setText("");
        tv_createPassword_inputErrorState.setText(StringDecoder.getInstance().getString(523));
        tv_createPassword_inputErrorState.setTextColor(App.getInstance().getResources().getColor(R.color.aaQ));
    }

    /**
     * 设置页面文本显示
     */
    @Override
    protected void setViewText() {
        // Picks the headline for the three special modes; for any other mtype the text is left as
        // is, because initUi hides tv_from_buy2 in that case.
        if (mtype == 1) {
            tv_from_buy2.setText(StringDecoder.getInstance().getString(1461));
        } else if (mtype == 2) {
            tv_from_buy2.setText(StringDecoder.getInstance().getString(1507));
        } else if (mtype == 3) {
            // The same preference test as initUi and onBackPressed; when it reads "1", mode 3 gets
            // its own headline, no close button and a blocked Back.
            if (TextUtils.equals(PreferenceUtils.getString2(App.getInstance(), EncodedStrings.encodedText219, ""), "1")) {
                tv_from_buy2.setText(StringDecoder.getInstance().getString(1558));
            } else {
                tv_from_buy2.setText(StringDecoder.getInstance().getString(1557));
            }
        }
        // Sets the Google button icon by numeric id through IconImageView.
        iv_s_google.setMyImageDrawable(7);
    }

    /**
     * 初始化界面控件
     */
    private void initView() {
        iv_s_google = findViewById(R.id.dirZ);
        tv_from_buy = findViewById(R.id.dOUs);

        ll_login_fb = findViewById(R.id.dops);
        tv_introduce_policy = findViewById(R.id.dngS);
        ll_login_google = findViewById(R.id.deEr);
        scroll_view = findViewById(R.id.dCca);
        ll_in = findViewById(R.id.daTu);
        ll_top_viw = findViewById(R.id.dqny);
        iv_back =  findViewById(R.id.dEzU);
        et_account =  findViewById(R.id.dOyl);
        tv_account_inputErrorState =  findViewById(R.id.dkZB);
        cb_create_eyeShow = findViewById(R.id.dNyA);
        et_create_password =  findViewById(R.id.dHbI);
        tv_createPassword_inputErrorState =  findViewById(R.id.dHtZ);
        tv_next =  findViewById(R.id.doJq);
        tv_account_tip =  findViewById(R.id.dGWZ);
        ly_phone_type  = findViewById(R.id.dfaG);
        ly_email_type =  findViewById(R.id.dapc);
        email_view = findViewById(R.id.dmcr);
        phone_view = findViewById(R.id.dNmB);
        tv_email_title =  findViewById(R.id.dbzo);
        tv_phone_title =  findViewById(R.id.dEer);
        view_email_line = findViewById(R.id.dnIJ);
        view_phone_line = findViewById(R.id.dcpw);
        tv_from_buy2 = findViewById(R.id.dfKW);
        iv_close =  findViewById(R.id.dPNy);
        tv_country_code =  findViewById(R.id.dbyo);
        tv_phone_next =  findViewById(R.id.dnfg);
        et_phone_account =  findViewById(R.id.dPSM);
        tv_phone_account_inputErrorState =  findViewById(R.id.dlOJ);
        et_phone_create_password =  findViewById(R.id.dnvd);
        cb_phone_create_eyeShow =  findViewById(R.id.dbLy);
        cb_phone_create_eyeShow.setMyImageDrawable(212);
        cb_create_eyeShow.setMyImageDrawable(212);
        tv_phone_createPassword_inputErrorState =  findViewById(R.id.dBBa);
        tv_email_title.setText(StringDecoder.getInstance().getString(596));
        tv_phone_title.setText(StringDecoder.getInstance().getString(1051));

        //  初始化监听
        iv_back.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        cb_create_eyeShow.setOnClickListener(this);
        cb_phone_create_eyeShow.setOnClickListener(this);
        tv_next.setOnClickListener(this);
        tv_phone_next.setOnClickListener(this);
        ll_login_fb.setOnClickListener(this);
        ly_email_type.setOnClickListener(this);
        ly_phone_type.setOnClickListener(this);
        tv_country_code.setOnClickListener(this);
        // The screen starts on the email tab; these lines match what selectEditType(1) and the tab
        // click handlers set.
        ly_email_type.setSelected(true);
        ly_phone_type.setSelected(false);
        iv_close.setSelected(false);
        email_view.setVisibility(View.VISIBLE);
        phone_view.setVisibility(View.GONE);
        tv_createPassword_inputErrorState.setText(StringDecoder.getInstance().getString(523));
        tv_phone_createPassword_inputErrorState.setText(StringDecoder.getInstance().getString(523));
        // Both send buttons start with the plain label that the timers' onFinish also restores.
        setNextTv();
        setNextTvPhone();
        TextView tv_a =  findViewById(R.id.dhmp);
        tv_a.setText(StringDecoder.getInstance().getString(337));
        ll_login_google.setOnClickListener(this);
        et_account.setHint(StringDecoder.getInstance().getString(596));
        et_phone_account.setHint(StringDecoder.getInstance().getString(793));
        et_create_password.setHint(StringDecoder.getInstance().getString(676));
        et_phone_create_password.setHint(StringDecoder.getInstance().getString(676));
        // initUi must come before setRecoverData: it attaches the text watchers, so a prefilled
        // email then triggers checkFillStatus and gets the right button style.
        initUi();
        setRecoverData();
        setShowAccountTipUI();
        setShowPolicyServiceUI();
        initFacebookLogin();
        // Runs after initUi, which sets tv_from_buy to GONE or INVISIBLE for every mode, so
        // sources "8" and "9" override that and show it.
        if (TextUtils.equals(msource, "8") || TextUtils.equals(msource, "9")) {
            tv_from_buy.setVisibility(View.VISIBLE);
            tv_from_buy.setText(StringDecoder.getInstance().getString(875));
        }
    }

    /**
     * Restyles the email send button only: both trimmed fields non-empty gives the filled look,
     * otherwise the idle look. The button is never disabled here, and setSendCode still validates
     * on tap.
     */
    private void checkFillStatus() {
        String pwds = et_create_password.getText().toString().trim();
        String emails = et_account.getText().toString().trim();
        if (!TextUtils.isEmpty(pwds) && !TextUtils.isEmpty(emails)) {
            tv_next.setBackground(getResources().getDrawable(R.drawable.b22response_unnerved));
            tv_next.setTextColor(getResources().getColor(R.color.afq));
        } else {
            tv_next.setBackground(getResources().getDrawable(R.drawable.s5publish_credential));
            tv_next.setTextColor(getResources().getColor(R.color.aen));
        }
    }

    /**
     * Phone-tab copy of checkFillStatus, watching the phone number and phone password fields.
     */
    private void checkFillStatusPhone() {
        String pwds = et_phone_create_password.getText().toString().trim();
        String emails = et_phone_account.getText().toString().trim();
        if (!TextUtils.isEmpty(pwds) && !TextUtils.isEmpty(emails)) {
            tv_phone_next.setBackground(getResources().getDrawable(R.drawable.b22response_unnerved));
            tv_phone_next.setTextColor(getResources().getColor(R.color.afq));
        } else {
            tv_phone_next.setBackground(getResources().getDrawable(R.drawable.s5publish_credential));
            tv_phone_next.setTextColor(getResources().getColor(R.color.aen));
        }
    }

    /**
     * 获取国码数据
     */
    private void getCountryCode() {
        // Reuses the list loaded by getCountryCode2 or an earlier tap when it has rows, so the
        // picker opens without a network call; a null or empty cache falls through to a fresh
        // fetch.
        if (countryCodeBeans != null) {
            if (countryCodeBeans.data != null && countryCodeBeans.data.size() > 0) {
                showDialog1(countryCodeBeans);
                return;
            }
        }

        // On failure the server message is toasted and no picker is shown.
        ApiRequests.fetchRanking(new ApiCallback() {
            @Override
            public void onFailed(int type, String data) {
                ToastUtil.show(data);
            }


            @Override
            public void onSuccess(int type, String data) {
                // The parsed result replaces the cache, so later taps take the early return above.
                countryCodeBeans = JsonParser.parse(data, CountryCodeBean.class);

                showDialog1(countryCodeBeans);
            }
        });
    }

    /**
     * 获取国码数据
     */
    private void getCountryCode2() {
        // Startup fetch that fills the cache and preselects the country matching the device
        // region.
        ApiRequests.fetchRanking(new ApiCallback() {
            @Override
            public void onFailed(int type, String data) {
                ToastUtil.show(data);
            }


            @Override
            public void onSuccess(int type, String data) {

                countryCodeBeans = JsonParser.parse(data, CountryCodeBean.class);
                // Region code from the device, compared case-insensitively with column 2 of each
                // row.
                String countrys = ScreenUtil2.getRegionCode(AppContext.getContext());

                // With no rows nothing is preselected, the tag stays unset, and setPhoneSeanCode
                // will not send until the user picks a country.
                if (countryCodeBeans == null || countryCodeBeans.data == null || countryCodeBeans.data.size() <= 0) {
                } else {
                    // Each row is read as a list where column 2 is compared with the region and
                    // column 3 is the dial value; the loop does not stop at a match, so the last
                    // matching row wins.
                    for (List<String> itemList : countryCodeBeans.data) {
                        String isoCode = itemList.get(2);
                        if (isoCode.toLowerCase().equals(countrys.toLowerCase())) {
                            tv_country_code.setText(itemList.get(2) + " " + itemList.get(3));
                            // The dial value goes into the view's tag, and setPhoneSeanCode puts
                            // it in front of the typed number.
                            tv_country_code.setTag(itemList.get(3));

                        }
                    }
                }

            }
        });
    }

    /**
     * 选择邮箱或手机
     */
    private void selectEditType(int selectType) {
        // 1 shows the email form and highlights its title and underline; any other value shows the
        // phone form instead.
        if (selectType == 1) {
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

    /**
     * 显示国码
     */
    private void showDialog1(CountryCodeBean countryCodeBean) {
        // Drops the results of the previous search so a reopened picker does not start from old
        // matches.
        Countrydatas.clear();
        View contentView = LayoutInflater.from(this).inflate(R.layout.c1solemnly_scroll, null);
        // The picker is a centered popup built around the inflated view; dismiss calls below refer
        // to this window.
        PopupWindow window = new CenterPopupBuilder(contentView, null)
                .build();

        RecyclerView rv_login_one =  contentView.findViewById(R.id.dJMz);

        EditText et_name =contentView.findViewById(R.id.dAEZ);
        View view= contentView.findViewById(R.id.dBcD);
        IconImageView iv_clear = contentView.findViewById(R.id.dPqF);
        iv_clear.setMyImageDrawable(289);
        et_name.setHint(StringDecoder.getInstance().getString(1065));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_login_one.setLayoutManager(layoutManager);

        CountryCodeAdapter countryCodeAdapter = new CountryCodeAdapter(this);
        countryCodeAdapter.setDatas(countryCodeBean.data);
        // Picking a row copies column 2 and column 3 into the label, stores column 3 as the tag
        // used for phone sends, and closes the popup.
        countryCodeAdapter.setItemClickLister(new CountryCodeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(List<String> itemList) {
                tv_country_code.setText(itemList.get(2) + " " + itemList.get(3));
                tv_country_code.setTag(itemList.get(3));
                window.dismiss();
            }

        });
        rv_login_one.setAdapter(countryCodeAdapter);

        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Keeps a row when the query is a case-insensitive prefix of its name (column 1) or of
            // its code (column 2), or when it matches column 3 starting at that value's second
            // character.
            @Override
            public void afterTextChanged(Editable s) {
                Countrydatas.clear();
                String text = s.toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    for (List<String> itemList : countryCodeBean.data) {
                        String a_title = itemList.get(1);
                        String a_code = itemList.get(2);
                        String b_code = itemList.get(3);
                        int su = text.length();
                        // The length check guards substring: for the query "can" and the name
                        // "Canada", su is 3, and the first three letters "Can" lowercased equal
                        // "can", so the row is kept.
                        if (su <= a_title.length() && a_title.substring(0, su).toLowerCase().equals(text.toLowerCase())) {
                            Countrydatas.add(itemList);
                        } else {
                            if (su <= a_code.length() && a_code.substring(0, su).toLowerCase().equals(text.toLowerCase())) { // 国码
                                Countrydatas.add(itemList);
                            } else { // 国区码
                                // Skips column 3's first character: for a stored value such as
                                // "+44" and the query "44", su is 2, which is under 3, and
                                // substring(1,3) gives "44".
                                if (su < b_code.length() && b_code.substring(1, su + 1).toLowerCase().equals(text.toLowerCase())) {
                                    Countrydatas.add(itemList);
                                }
                            }
                        }
                    }
                    countryCodeAdapter.setDatas(Countrydatas);
                    countryCodeAdapter.notifyDataSetChanged();

                } else {
                    Countrydatas.clear();
                    countryCodeAdapter.setDatas(countryCodeBean.data);
                    countryCodeAdapter.notifyDataSetChanged();
                }
            }
        });

        // A tap anywhere on the outer content view closes the popup.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });

        // This empty listener makes the inner panel clickable, so taps on it are consumed and do
        // not reach the outer view's dismiss listener.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    private void setEmailCursor() {
        Drawable nav_up = getResources().getDrawable(R.drawable.g8author_credential);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        et_account.setCompoundDrawables(null, null, null, nav_up);
    }

    private void setEmailErrorCursor() {
        Drawable nav_up = getResources().getDrawable(R.drawable.o17navi_regain);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        et_account.setCompoundDrawables(null, null, null, nav_up);
    }

    private void setPWDCursor() {
        Drawable nav_up = getResources().getDrawable(R.drawable.g8author_credential);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        et_create_password.setCompoundDrawables(null, null, null, nav_up);
    }

    private void setPWDErrorCursor() {
        Drawable nav_up = getResources().getDrawable(R.drawable.o17navi_regain);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        et_create_password.setCompoundDrawables(null, null, null, nav_up);
    }

    private void setNextTv() {
        tv_next.setText(StringDecoder.getInstance().getString(856));
    }

    private void setNextTvPhone() {
        tv_phone_next.setText(StringDecoder.getInstance().getString(856));

    }

    /**
     * Checks the email and password before any request. Both checks always run, so a single tap
     * can show errors on both fields, and each failure logs a page event.
     */
    private void setSendCode() {
        emailAccountStr = et_account.getText().toString().trim();
        boolean available = true;
        // emailAccountStr is overwritten here, and toSendCode's 502 branch reads this field for
        // the bind dialog.
        if (TextUtils.isEmpty(emailAccountStr)) {
            tv_account_inputErrorState.setText(StringDecoder.getInstance().getString(521));
            available = false;
            EventReporter.reportPageView(msource, 2, "1", "2", StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (InputValidator.isValidEmail(emailAccountStr)) {
            tv_account_inputErrorState.setText("");
        } else {
            tv_account_inputErrorState.setText(StringDecoder.getInstance().getString(536));
            available = false;
            EventReporter.reportPageView(msource, 2, "1", "2", StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // An empty password and an invalid password both turn the label to the error color; the
        // empty case uses its own message.
        String pwds = et_create_password.getText().toString().trim();
        if (TextUtils.isEmpty(pwds)) {
            tv_createPassword_inputErrorState.setText(StringDecoder.getInstance().getString(524));
            tv_createPassword_inputErrorState.setTextColor(App.getInstance().getResources().getColor(R.color.aBH));
            available = false;
            EventReporter.reportPageView(msource, 2, "1", "2", StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (InputValidator.isValidPassword(pwds)) {
            tv_createPassword_inputErrorState.setText("");
        } else {
            tv_createPassword_inputErrorState.setText(StringDecoder.getInstance().getString(523));
            tv_createPassword_inputErrorState.setTextColor(App.getInstance().getResources().getColor(R.color.aBH));
            available = false;
            EventReporter.reportPageView(msource, 2, "1", "2", StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Any failed check stops here, so toSendCode only ever gets an email that passed
        // isValidEmail and a password that passed isValidPassword.
        if (!available) {
            return;
        }
        toSendCode(emailAccountStr, pwds);
    }

    /**
     * Phone-tab send: the number is only checked for being non-empty, with no format check, while
     * the password gets the same checks as the email tab.
     */
    private void setPhoneSeanCode() {
        String phoneNum = et_phone_account.getText().toString().trim();
        String counteryCode = "";
        boolean available = true;
        if (TextUtils.isEmpty(phoneNum)) {
            tv_phone_account_inputErrorState.setText(StringDecoder.getInstance().getString(1052));
            available = false;
            EventReporter.reportPageView(msource, 9, "1", "2", StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            tv_phone_account_inputErrorState.setText("");
        }

        String pwds = et_phone_create_password.getText().toString().trim();
        if (TextUtils.isEmpty(pwds)) {
            tv_phone_createPassword_inputErrorState.setText(StringDecoder.getInstance().getString(524));
            tv_phone_createPassword_inputErrorState.setTextColor(App.getInstance().getResources().getColor(R.color.aBH));
            available = false;
            EventReporter.reportPageView(msource, 9, "1", "2", StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (InputValidator.isValidPassword(pwds)) {
            tv_phone_createPassword_inputErrorState.setText("");
        } else {
            tv_phone_createPassword_inputErrorState.setText(StringDecoder.getInstance().getString(523));
            tv_phone_createPassword_inputErrorState.setTextColor(App.getInstance().getResources().getColor(R.color.aBH));
            available = false;
            EventReporter.reportPageView(msource, 9, "1", "2", StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (!available) {
            return;
        }
        // The tag is set only by getCountryCode2 or a picker choice; if neither happened it is
        // null, TextUtils.isEmpty treats that as empty, and only a failure event is logged.
        counteryCode = (String) tv_country_code.getTag();
        if (!TextUtils.isEmpty(counteryCode)) {
            // The dial value and the number are joined directly: a tag of "+44" and a number
            // "7700900" give "+447700900".
            counteryCode = counteryCode + phoneNum;
            getVCode(counteryCode, pwds);
            EventReporter.reportPageView(msource, 9, "1", "0", StringDecoder.decode(new byte[]{}, new byte[]{}));

        } else {
            EventReporter.reportPageView(msource, 9, "1", "2", StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    /**
     * 发送邮箱验证码
     */
    private void toSendCode(String mail, String pwds) {

        // Shows a loading dialog, asks the server to send an email code, and on status 200 starts
        // the email timer and opens the verification page with the email and password.
        final LoadingDialog mLoadingDialog = new LoadingDialog(context);
        mLoadingDialog.setMessage(AppContext.getString(R.string.text_loading));
        mLoadingDialog.show();


        ApiRequests.fetchByNameOnly(mail, new DetailedResultCallback() {
            @Override
            public void onFailedWithBody(int code, String status, String errorData) {
                dismissProgressDialog(mLoadingDialog);
                // A 502 opens the bind dialog in mode "1" for the email account, with app name and
                // icon taken from the error body when it has a data block.
                if (code == 502) {
                    EventReporter.reportPageView(msource, 2, "1", "2", StringDecoder.decode(new byte[]{}, new byte[]{}));
                    AccountBindDialog accountBindDialog = new AccountBindDialog(context, msource, "1");
                    accountBindDialog.setAccount(emailAccountStr);
                    // The password is read again from the field here; the email comes from
                    // emailAccountStr as set by setSendCode.
                    String pwds = et_create_password.getText().toString().trim();
                    accountBindDialog.setPassword(pwds);
                    LoginResponse response = JsonParser.parse(errorData, LoginResponse.class);
                    LoginResponse.DataBean dataBean = response.data;
                    if (dataBean != null) {
                        accountBindDialog.setAppInfo(dataBean.appname, dataBean.iconlink);
                    }
                    accountBindDialog.show();
                }
            }

            // Other failures only close the loading dialog, with no message.
            @Override
            public void onFailed(int type, String data) {
                dismissProgressDialog(mLoadingDialog);
            }

            @Override
            public void onSuccess(int type, String data) {
                dismissProgressDialog(mLoadingDialog);
                // Runs for any parsed success before the status check, so the error labels are
                // cleared even when the status is not 200.
                correctUiState();
                SendCodeResponse response = JsonParser.parse(data, SendCodeResponse.class);
                if (response != null && response.status == 200) {
                    EventReporter.reportPageView(msource, 2, "1", "1", StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (countDownTimer != null) {
                        countDownTimer.start();
                    }
                    goSignUpVerifyPage(mail, pwds);
                } else {
                    ToastUtil.show(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
    }

    /**
     * 跳转至 注冊验证页面
     */
    private void goSignUpVerifyPage(String account, String pwds) {
        // Passes on source, mode, email and password so the verification page can finish sign-up
        // without asking again.
        Intent intent = new Intent(context, VerifyCodeActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), msource);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), mtype);
        intent.putExtra(VerifyCodeActivity.EMAIL_ACCOUNT, account);
        intent.putExtra(VerifyCodeActivity.EMAIL_PASSWARD, pwds);
        context.startActivity(intent);
    }

    /**
     * 获取短信验证碼
     */
    public void getVCode(String mobile, String psd) {
        // Shows the progress dialog, starts the 60-second phone timer, then requests an SMS code
        // for the full number.
        showProgressDialog(0);
        if (countDownTimerPhone != null) {
            countDownTimerPhone.start();
        }
        ApiRequests.postPollVote(mobile, 0, new DetailedResultCallback() {
            @Override
            public void onFailedWithBody(int code, String status, String data) {
                dismissProgressDialog();
                // A failure with a body shows the server status text under the phone field.
                tv_phone_account_inputErrorState.setText(status);
                EventReporter.reportPlayback(4, msource, status, 2);
            }

            @Override
            public void onSuccess(int type, String data) {
                dismissProgressDialog();
                tv_phone_account_inputErrorState.setText("");
                // On success the next page gets the full number, password, source and mode.
                ActivityLauncher.startSubtitlePage(RegisterActivity.this, mobile, psd, msource, mtype);
                ToastUtil.show(StringDecoder.decode(new byte[]{}, new byte[]{}));
                EventReporter.reportPlayback(4, msource, StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
            }

            @Override
            public void onFailed(int type, String data) {
                dismissProgressDialog();
                EventReporter.reportPlayback(4, msource, data, 2);
                // A failure of type 502 opens the bind dialog in mode "2" for the phone number,
                // like the email path.
                if (type == 502) {
                    AccountBindDialog accountBindDialog = new AccountBindDialog(context, msource, "2");
                    accountBindDialog.setAccount(mobile);
                    accountBindDialog.setPassword(psd);
                    LoginResponse response = JsonParser.parse(data, LoginResponse.class);
                    LoginResponse.DataBean dataBean = response.data;
                    if (dataBean != null) {
                        accountBindDialog.setAppInfo(dataBean.appname, dataBean.iconlink);
                    }
                    accountBindDialog.show();
                }
            }
        });
    }

    /**
     * Prefills the email and moves the cursor to its end; a null or empty value leaves the field
     * as it is.
     */
    private void setRecoverData() {
        if (!TextUtils.isEmpty(emailAccountStr)) {
            et_account.setText(emailAccountStr);
            et_account.setSelection(emailAccountStr.length());
        }
    }

    /**
     * Builds a tip followed by a colored clickable link that opens AccountLoginActivity with the
     * same source and mode.
     */
    private void setShowAccountTipUI() {
        String account_tips = StringDecoder.getInstance().getString(627);
        String app_login = StringDecoder.getInstance().getString(361);
        tv_account_tip.setText(account_tips + " ");
        SpannableString ss1 = new SpannableString(app_login);
        ss1.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                EventReporter.reportPageView(msource, 5, "1", "", "");
                Intent intent = new Intent(context, AccountLoginActivity.class);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), msource);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), mtype);
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                int color = App.getInstance().getResources().getColor((R.color.aAx));
                ds.setColor(color);
            }
        }, 0, app_login.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_account_tip.append(ss1);
        // ClickableSpan only gets taps when the TextView uses LinkMovementMethod.
        tv_account_tip.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * Builds the policy line: intro text, a link to ServerUrls.endpointV2, a joining word, and a
     * link to ServerUrls.endpointW2, both opened in WebViewActivity.
     */
    private void setShowPolicyServiceUI() {
        String introduce_g = StringDecoder.getInstance().getString(694);
        String policy_g = StringDecoder.getInstance().getString(693);
        String and_g = StringDecoder.getInstance().getString(692);
        String private_g = StringDecoder.getInstance().getString(691);
        String pp = StringDecoder.getInstance().getString(690);
        tv_introduce_policy.setText(introduce_g + " ");
        SpannableString ss1 = new SpannableString(policy_g);
        ss1.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra(WebViewActivity.BUNDLE_URL, ServerUrls.endpointV2);
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                int color = App.getInstance().getResources().getColor((R.color.aAx));
                ds.setColor(color);
            }
        }, 0, policy_g.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_introduce_policy.append(ss1);
        tv_introduce_policy.append(" " + and_g + " ");
        SpannableString ss2 = new SpannableString(private_g);
        ss2.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra(WebViewActivity.BUNDLE_URL, ServerUrls.endpointW2);
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                int color = App.getInstance().getResources().getColor((R.color.aAx));
                ds.setColor(color);
            }
        }, 0, private_g.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_introduce_policy.append(ss2);
        String descriptions = StringDecoder.getInstance().getString(633);
        // The extra text pp is appended only when string 633 comes back empty.
        if ("".equalsIgnoreCase(descriptions)) {
            tv_introduce_policy.append(" " + pp);
        }
        tv_introduce_policy.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Sets which controls show for each mode, then attaches the watchers that restyle the send
     * buttons and the layout listener that hides the top area.
     */
    private void initUi() {
        if (mtype == 1 || mtype == 2) {
            tv_from_buy2.setVisibility(View.VISIBLE);
            iv_close.setVisibility(View.VISIBLE);
            iv_back.setVisibility(View.GONE);
            tv_from_buy.setVisibility(View.GONE);
        } else if (mtype == 3) {
            tv_from_buy2.setVisibility(View.VISIBLE);
            // In mode 3 with the preference set to "1" there is no close button, and onBackPressed
            // also ignores Back, so the screen cannot be left through either.
            if (TextUtils.equals(PreferenceUtils.getString2(App.getInstance(), EncodedStrings.encodedText219, ""), "1")) {
                iv_close.setVisibility(View.GONE);
            } else {
                iv_close.setVisibility(View.VISIBLE);
            }
            iv_back.setVisibility(View.GONE);
            tv_from_buy.setVisibility(View.GONE);
        } else {
            tv_from_buy2.setVisibility(View.GONE);
            iv_close.setVisibility(View.GONE);
            iv_back.setVisibility(View.VISIBLE);
            tv_from_buy.setVisibility(View.INVISIBLE);
        }

        // Each field's watcher calls its tab's fill check after every edit, so the button style
        // follows what is typed, including programmatic setText.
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
                checkFillStatusPhone();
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
                checkFillStatusPhone();
            }
        });

        // Hides the top area when much of the window is covered, as when the soft keyboard opens,
        // and shows it again when the covered part is small.
        ll_in.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                ll_in.getWindowVisibleDisplayFrame(r);
                int screenHeight = ll_in.getRootView().getHeight();
                // With a root height of 2000 px and a visible frame ending at 1200 px, the
                // difference is 800, which is above 200, so ll_top_viw is hidden.
                int heightDifference = screenHeight - (r.bottom);
                if (heightDifference <= 200) {
                    ll_top_viw.setVisibility(View.VISIBLE);
                } else {
                    ll_top_viw.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Google path: sends login type 2 with the account email in both email arguments, channel 1,
     * the Google id, photo link and display name, then moves on to getUserInfo.
     */
    private void toLogin(GoogleSignInAccount account) {
        final LoadingDialog mLoadingDialog = new LoadingDialog(context);
        mLoadingDialog.setMessage(AppContext.getString(R.string.text_loading));
        mLoadingDialog.show();
        // Concatenating with "" turns a null photo URL into the text "null" instead of throwing.
        String iconLinkStr = "" + account.getPhotoUrl();
        ApiRequests.requestApi286(2, account.getEmail(), account.getEmail(), "", 1, account.getId(), iconLinkStr, account.getDisplayName(), new ApiCallback() {
            @Override
            public void onFailed(int type, String data) {
                dismissProgressDialog(mLoadingDialog);
                // Only a failure type of -2 gets a toast; other failures just close the loading
                // dialog.
                if (type == -2) {
                    ToastUtil.show(StringDecoder.getInstance().getString(334));
                }
            }


            @Override
            public void onSuccess(int type, String data) {
                dismissProgressDialog(mLoadingDialog);

                LoginResponse response = JsonParser.parse(data, LoginResponse.class);
                // A response without a data block shows a toast, and no user info is requested.
                if (response.data != null) {
                    getUserInfo(response);
                } else {
                    ToastUtil.show(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
    }

    /**
     * Facebook path: same request as the Google overload, but channel 2, an empty third argument,
     * and the id and link built in the Facebook callback.
     */
    private void toLogin(String openId, String nickname, String iconLink, String email) {
        final LoadingDialog mLoadingDialog = new LoadingDialog(context);
        mLoadingDialog.setMessage(AppContext.getString(R.string.text_loading));
        mLoadingDialog.show();
        ApiRequests.requestApi286(2, email, "", "", 2, openId, iconLink, nickname, new ApiCallback() {
            @Override
            public void onFailed(int type, String data) {
                dismissProgressDialog(mLoadingDialog);
                if (type == -2) {
                    ToastUtil.show(StringDecoder.getInstance().getString(334));
                }
            }


            @Override
            public void onSuccess(int type, String data) {
                dismissProgressDialog(mLoadingDialog);

                LoginResponse response = JsonParser.parse(data, LoginResponse.class);
                if (response.data != null) {
                    getUserInfo(response);
                } else {
                    ToastUtil.show(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
    }

    /**
     * Second step of every third-party login: fetches the profile for the returned uid, then saves
     * the login response and profile together.
     */
    private void getUserInfo(LoginResponse response) {
        final LoadingDialog mLoadingDialog = new LoadingDialog(context);
        mLoadingDialog.setMessage(AppContext.getString(R.string.text_loading));
        mLoadingDialog.show();
        String userId = response.data.uid;
        String fav_plid = response.data.fav_plid;
        ApiRequests.postFavoriteStatus(userId, new ApiCallback() {
            @Override
            public void onFailed(int type, String data) {
                dismissProgressDialog(mLoadingDialog);
                if (type == -2) {
                    ToastUtil.show(StringDecoder.getInstance().getString(334));
                }
            }


            @Override
            public void onSuccess(int type, String data) {
                dismissProgressDialog(mLoadingDialog);

                // The profile is taken from the data field of the parsed UserInfoResponse.
                UserInfo userInfo = JsonParser.parse(data, UserInfoResponse.class).data;
                if (userInfo != null) {
                    // logtype is set to "1" before saving, so the stored profile carries it.
                    userInfo.logtype = "1";
                    UserManager.saveLogin(response, userInfo);
                    // The server's msync value turns sync on for "1" and off for "0"; any other
                    // value leaves the current setting.
                    if (TextUtils.equals(userInfo.msync, "0")) {
                        UserManager.disableSync();
                    } else if (TextUtils.equals(userInfo.msync, "1")) {
                        UserManager.enableSync();
                    }

                    // After the tracker is refreshed, a login event is posted on RxBus; mode 3
                    // also posts a second event for listeners of that mode.
                    ActivityTracker.refresh();
                    RxBus.getInstance().post(ServerUrls.endpointK);
                    if (mtype == 3) {
                        RxBus.getInstance().post(ServerUrls.cachedEndpoint);
                    }
                } else {
                    ToastUtil.show(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
    }

    /**
     * Click handler for every control registered in initView and initUi.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dEzU:
                finish();
                break;
            case R.id.dNyA:
                // Flips between plain and masked password display and swaps the eye icon to match.
                isChecked = !isChecked;
                et_create_password.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                // Moves the cursor back to the end after the transformation swap.
                et_create_password.setSelection(et_create_password.length());
                if (isChecked) {
                    cb_create_eyeShow.setMyImageDrawable(86);
                } else {
                    cb_create_eyeShow.setMyImageDrawable(212);
                }
                break;
            case R.id.dbLy:
                isChecked2 = !isChecked2;
                et_phone_create_password.setTransformationMethod(isChecked2 ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                et_phone_create_password.setSelection(et_phone_create_password.length());
                if (isChecked2) {
                    cb_phone_create_eyeShow.setMyImageDrawable(86);
                } else {
                    cb_phone_create_eyeShow.setMyImageDrawable(212);
                }
                break;

            case R.id.doJq:
                setSendCode();
                break;
            case R.id.dnfg:
                setPhoneSeanCode();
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
            case R.id.dbyo:
                getCountryCode();
                break;
            case R.id.dPNy:
                EventReporter.reportPageView(msource, 13, "1", "", "");
                finish();
                break;
            // The progress dialog shown here is closed in the Facebook callbacks set up in
            // initFacebookLogin.
            case R.id.dops:
                showProgressDialog();
                if (mFacebookLogin != null) {
                    mFacebookLogin.login();
                }
                EventReporter.reportPageView(msource, 8, "1", "", "");
                break;
            case R.id.deEr:
                showProgressDialog();
                // A signed-in Google session is signed out and the helper rebuilt before
                // startSignIn, so sign-in always begins from a signed-out state.
                if (googleLoginUtils.isSignedIn()) {
                    googleLoginUtils.signOut();
                    googleLoginUtils = GoogleLoginHelper.create(RegisterActivity.this);
                    if (googleLoginUtils != null) {
                        googleLoginUtils.startSignIn(requestCode_google);
                    }
                } else {
                    googleLoginUtils = GoogleLoginHelper.create(RegisterActivity.this);
                    if (googleLoginUtils != null) {
                        googleLoginUtils.startSignIn(requestCode_google);
                    }

                }
                EventReporter.reportPageView(msource, 7, "1", "", "");
                break;
            default:
                break;
        }
    }

    /**
     * Creates the CallbackManager that onActivityResult forwards results to, and connects the
     * helper's three outcomes to event logging, the progress dialog and toLogin.
     */
    private void initFacebookLogin() {
        callbackManager = CallbackManager.Factory.create();
        mFacebookLogin = new FacebookLoginHelper(this, callbackManager);
        mFacebookLogin.setCallback(new FacebookLoginHelper.LoginCallback() {
            @Override
            public void onResponse(JSONObject object, GraphResponse response) {
                EventReporter.reportThree("2", "1", "");
                dismissProgressDialog();
                String id = object.optString("");
                String name = object.optString("name");
                String email = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The avatar link is built by placing the Facebook id between two fixed pieces of
                // text.
                String iconLink = StringDecoder.decode(new byte[]{}, new byte[]{}) + id + StringDecoder.decode(new byte[]{}, new byte[]{});
                toLogin(id, name, iconLink, email);

            }

            @Override
            public void onResponseError(JSONObject object, GraphResponse response) {
                EventReporter.reportThree("2", "2", response.toString());
                dismissProgressDialog();
                ToastUtil.show(response.toString());
            }

            @Override
            public void onException(FacebookException exception) {
                EventReporter.reportThree("2", "2", exception.getMessage());
                dismissProgressDialog();
                ToastUtil.show(exception.getMessage());
            }
        });
    }

    /**
     * 返回
     */
    @Override
    public void onBackPressed() {
        // In mode 3, Back works only when the preference is not "1"; every other mode keeps the
        // normal Back behavior.
        if (mtype == 3) {
            if (!TextUtils.equals(PreferenceUtils.getString2(App.getInstance(), EncodedStrings.encodedText219, ""), "1")) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Applies an email from a newly delivered intent to the field; a missing extra gives null,
        // and setRecoverData then leaves the field alone.
        emailAccountStr = intent.getStringExtra(EMAIL_ACCOUNT);
        setRecoverData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs a view event with the source each time the screen comes to the front.
        EventReporter.reportKeyValue(msource, "1");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the Facebook CallbackManager, which completes a login started with
        // mFacebookLogin.login().
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }

        if (requestCode == requestCode_google) {
            GoogleSignInAccount account = googleLoginUtils.getAccountFromIntent(data);
            if (account != null) {
                try {
                    // Closes the dialog opened by the Google button before toLogin opens its own
                    // loading dialog; an exception in these steps is logged and toasted.
                    dismissProgressDialog();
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
     * Cancels both timers so their ticks do not keep updating the buttons after the screen is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (countDownTimerPhone != null) {
            countDownTimerPhone.cancel();
        }
    }

}
