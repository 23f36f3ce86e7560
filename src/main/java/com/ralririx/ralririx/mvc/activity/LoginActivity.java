/*
 * Runs a sign-in screen where the user logs in by email, by phone number with a country prefix, or
 * through Google or Facebook. onCreate reads the intent extras, builds the views, prepares the
 * Facebook callback and prefetches the country-code list, and onClick then sends each tap to its
 * handler. The selected state of ly_email_type and ly_phone_type decides which pair of fields is
 * read, and the tag of tv_country_code holds the phone prefix. Every login path posts through
 * ApiRequests, and on success getUserInfo fetches the profile, saves it with UserSession, finishes
 * all tracked activities and posts an RxBus event. Google and Facebook results come back through
 * onActivityResult.
 */
package com.ralririx.ralririx.mvc.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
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
import com.ralririx.ralririx.core.common.InputValidator;
import com.ralririx.ralririx.core.common.ActivityTracker;
import com.ralririx.ralririx.network.ApiRequests;
import com.ralririx.ralririx.network.ParamKeys;
import com.ralririx.ralririx.network.ResultCallback;
import com.ralririx.ralririx.core.session.UserSession;
import com.ralririx.ralririx.core.json.JsonParser;
import com.ralririx.ralririx.core.util.ToastUtil;
import com.ralririx.ralririx.base.App;
import com.ralririx.ralririx.data.bean.CountryCodeBean;
import com.ralririx.ralririx.data.bean.LoginResponse;
import com.ralririx.ralririx.mvc.model.UserInfo;
import com.ralririx.ralririx.mvc.model.UserInfoResponse;
import com.ralririx.ralririx.ui.adapter.CountryCodeAdapter;
import com.ralririx.ralririx.ui.dialogs.RegisterPromptDialog;
import com.ralririx.ralririx.ui.dialogs.ForgotPasswordDialog;
import com.ralririx.ralririx.ui.dialogs.LoadingDialog;
import com.ralririx.ralririx.ui.popwindow.CenterPopupBuilder;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.ralririx.ralririx.util.StringResources;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.RxBus;
import com.ralririx.ralririx.util.ScreenUtil;
import com.ralririx.ralririx.util.FacebookLoginHelper;
import com.ralririx.ralririx.util.ResourceUtil;
import com.ralririx.ralririx.util.GoogleLoginHelper;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key for an email that prefills et_account. It is read both in onCreate and in
     * onNewIntent, so a new intent to a running instance also refills the field.
     */
    public static final String EMAIL_ACCOUNT = StringResources.decode(new byte[]{}, new byte[]{});
    private LinearLayout ll_top_view;
    private ImageView iv_back;
    private EditText et_account;
    private TextView tv_account_inputErrorState;
    private IconImageView cb_create_eyeShow;
    private TextView tv_sign_up;
    private LinearLayout ll_login_google;
    private EditText et_create_password;
    private TextView tv_createPassword_inputErrorState;
    private TextView tv_forgetPassword;
    private TextView tv_phone_forgetPassword;
    private TextView tv_login;
    private GoogleLoginHelper googleLoginUtils;
    /**
     * Request code passed to the Google sign-in; onActivityResult only handles the Google result
     * when the returned code equals this value.
     */
    private int requestCode_google = 101;
    /**
     * Source value from the intent. It is passed unchanged to every EventReporter call and to
     * RegisterActivity, and it picks which "from buy" banner initView shows.
     */
    private String msource;
    /**
     * Selects the starting mode: "1" means email and "2" means phone; any other value keeps the
     * email layout that initView sets up.
     */
    private String mSelectType;
    private LinearLayout ly_phone_type;
    private LinearLayout ly_email_type;
    private TextView tv_country_code;
    private View email_view;
    private View phone_view;
    private TextView tv_email_title;
    private TextView tv_phone_title;
    private View view_email_line;
    private View view_phone_line;
    private EditText et_phone_account;
    private TextView tv_phone_account_inputErrorState;
    private EditText et_phone_create_password;
    private IconImageView cb_phone_create_eyeShow;
    private TextView tv_phone_createPassword_inputErrorState;
    private TextView tv_from_buy;
    private TextView tv_from_buy2;
    private LinearLayout ll_login_fb;
    /**
     * Facebook SDK callback manager. onActivityResult forwards every result to it so that the
     * FacebookLoginHelper callback is invoked.
     */
    private CallbackManager callbackManager;
    private FacebookLoginHelper mFacebookLogin;
    private IconImageView iv_s_google;
    private LinearLayout ll_in;
    /**
     * Email text shared by several paths: it is filled from the intent, overwritten by setLogin
     * and by the forgot-password tap, and read by the 502 register prompt.
     */
    private String emailAccountStr;
    /**
     * Cache of the country-code list, filled by getCountryCode2 at startup or by getCountryCode on
     * demand, so the picker can open later without a new request.
     */
    private CountryCodeBean countryCodeBeans;
    /**
     * Rows that match the current search text in the country picker. The adapter is handed this
     * same list, so it is cleared and refilled on each keystroke and then followed by
     * notifyDataSetChanged.
     */
    private List<List<String>> Countrydatas = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        //activity堆栈管理
        ActivityTracker.add(this);

        setContentView(R.layout.w11directed_left);

        msource = getIntent().getStringExtra(StringResources.decode(new byte[]{}, new byte[]{}));
        mSelectType = getIntent().getStringExtra(StringResources.decode(new byte[]{}, new byte[]{}));
        emailAccountStr = getIntent().getStringExtra(EMAIL_ACCOUNT);
        googleLoginUtils = GoogleLoginHelper.create(this);

        // The views must exist before getCountryCode2 runs, because its callback writes into
        // tv_country_code.
        initView();

        initFacebookLogin();

        getCountryCode2();

        // Changes both selected flags together with selectEditType so that checkFillStatus and
        // onClick read the same mode the user sees. The keyboard is opened on the account field of
        // that mode.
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

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the email extra is reread here; msource and mSelectType keep the values from the
        // first launch.
        emailAccountStr = intent.getStringExtra(EMAIL_ACCOUNT);
        setRecoverData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports on every resume, including a return from Google, Facebook or RegisterActivity,
        // not only on the first display.
        EventReporter.reportUpdateCheck(msource, "2");
    }

    @Override
    protected void setViewText() {

        iv_s_google.setMyImageDrawable(7);
    }


    /**
     * Changes only the style of the login button: the active style when both the account and the
     * password of the current mode are non-empty after trimming, and the inactive style otherwise.
     * For example, a password of three spaces trims to empty and keeps the inactive style. The
     * button stays clickable in either case, and setLogin or setLoginPhone does the real
     * validation.
     */
    private void checkFillStatus() {

        String psw;
        String emil;
        if (ly_email_type.isSelected()) {
            psw = et_create_password.getText().toString().trim();
            emil = et_account.getText().toString().trim();
        } else {
            psw = et_phone_create_password.getText().toString().trim();
            emil = et_phone_account.getText().toString().trim();
        }

        if (!TextUtils.isEmpty(psw) && !TextUtils.isEmpty(emil)) {

            tv_login.setBackground(getResources().getDrawable(R.drawable.a1crosses_initial));
            tv_login.setTextColor(ResourceUtil.getColor(R.color.afS));
        } else {

            tv_login.setBackground(getResources().getDrawable(R.drawable.e24current_next));
            tv_login.setTextColor(ResourceUtil.getColor(R.color.aeq));
        }


    }


    /**
     * 还原ui状态
     */
    private void correctUiState() {
        tv_account_inputErrorState.setText("");
        tv_createPassword_inputErrorState.setText("");
        tv_phone_account_inputErrorState.setText("");
        tv_phone_createPassword_inputErrorState.setText("");
    }

    private void setPWDErrorCursor() {
        // setCompoundDrawables draws a drawable using its own bounds, so the bounds are set first
        // to the drawable's minimum size; without them the bottom line would have zero size.
        Drawable drawable = getResources().getDrawable(R.drawable.g8reload_cross);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        et_create_password.setCompoundDrawables(null, null, null, drawable);
    }

    private void setPWDCursor() {
        Drawable drawable = getResources().getDrawable(R.drawable.h13disable_stall);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        et_create_password.setCompoundDrawables(null, null, null, drawable);
    }


    /**
     * Same bounds rule as the password variants, applied to the bottom drawable of the email
     * field.
     */
    private void setEmailErrorCursor() {
        Drawable drawable = getResources().getDrawable(R.drawable.g8reload_cross);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        et_account.setCompoundDrawables(null, null, null, drawable);
    }

    private void setEmailCursor() {
        Drawable drawable = getResources().getDrawable(R.drawable.h13disable_stall);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        et_account.setCompoundDrawables(null, null, null, drawable);

    }


    /**
     * Binds every view, hides two unused labels and fills the texts and hints from
     * StringResources. It registers this activity as the click listener for twelve views, and each
     * of them has a matching case in onClick.
     */
    private void initView() {

        iv_s_google = findViewById(R.id.dHgW);

        ll_login_fb = findViewById(R.id.dnaz);
        tv_from_buy = findViewById(R.id.dNao);
        tv_from_buy2 = findViewById(R.id.dezS);

        ll_in = findViewById(R.id.daQh);

        ll_top_view = findViewById(R.id.dlCS);

        iv_back = findViewById(R.id.deNI);

        et_account = findViewById(R.id.dgOY);
        tv_account_inputErrorState = findViewById(R.id.dlEv);

        cb_create_eyeShow = findViewById(R.id.dMGR);

        tv_sign_up = findViewById(R.id.dgZo);
        ll_login_google = findViewById(R.id.dDaP);
        et_create_password = findViewById(R.id.dGSA);
        tv_createPassword_inputErrorState = findViewById(R.id.dhII);
        tv_forgetPassword = findViewById(R.id.dhXw);
        tv_phone_forgetPassword = findViewById(R.id.dEbs);
        tv_login = findViewById(R.id.dgfO);
        ly_phone_type = findViewById(R.id.dePK);
        ly_email_type = findViewById(R.id.danC);
        email_view = findViewById(R.id.dKSH);
        phone_view = findViewById(R.id.dmuU);
        tv_email_title = findViewById(R.id.dbRq);
        tv_phone_title = findViewById(R.id.dDxU);
        view_email_line = findViewById(R.id.dLPW);
        view_phone_line = findViewById(R.id.dcdQ);
        tv_country_code = findViewById(R.id.dbqE);
        et_phone_account = findViewById(R.id.doqT);
        tv_phone_account_inputErrorState = findViewById(R.id.dklP);
        et_phone_create_password = findViewById(R.id.dmdB);
        cb_phone_create_eyeShow = findViewById(R.id.dbEm);
        tv_phone_createPassword_inputErrorState = findViewById(R.id.dbSy);

        cb_phone_create_eyeShow.setMyImageDrawable(212);
        cb_create_eyeShow.setMyImageDrawable(212);

        TextView tv_coun = findViewById(R.id.dMSk);
        TextView view_re = findViewById(R.id.dLNH);
        tv_coun.setVisibility(View.GONE);
        view_re.setVisibility(View.GONE);

        tv_email_title.setText(StringResources.getInstance().getString(596));
        tv_phone_title.setText(StringResources.getInstance().getString(1051));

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

        // The email mode is the default, and onCreate may switch it after this based on
        // mSelectType.
        ly_email_type.setSelected(true);
        ly_phone_type.setSelected(false);
        email_view.setVisibility(View.VISIBLE);
        phone_view.setVisibility(View.GONE);

        tv_sign_up.setText(StringResources.getInstance().getString(324));
        // Setting the paint flag underlines the sign-up link without needing a spanned string.
        tv_sign_up.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_login.setText(StringResources.getInstance().getString(421));

        tv_forgetPassword.setText(StringResources.getInstance().getString(438));
        tv_phone_forgetPassword.setText(StringResources.getInstance().getString(438));

        TextView tv_number = findViewById(R.id.dGBa);
        tv_number.setText(StringResources.getInstance().getString(421));

        et_account.setHint(StringResources.getInstance().getString(596));
        et_create_password.setHint(StringResources.getInstance().getString(676));
        et_phone_account.setHint(StringResources.getInstance().getString(793));
        et_phone_create_password.setHint(StringResources.getInstance().getString(676));

        // Watchers are attached before setRecoverData fills et_account, so a prefilled email
        // already runs checkFillStatus and styles the login button.
        initUi();

        setRecoverData();


        // Sources "8" and "9" show the first banner, and "28" shows the second banner and hides
        // the first. For any other source both banners keep their layout visibility.
        if (TextUtils.equals(msource, "8")
                || TextUtils.equals(msource, "9")) {

            tv_from_buy.setVisibility(View.VISIBLE);
            tv_from_buy.setText(StringResources.getInstance().getString(875));
        } else if (TextUtils.equals(msource, "28")) {

            tv_from_buy2.setVisibility(View.VISIBLE);
            tv_from_buy.setVisibility(View.GONE);
            tv_from_buy2.setText(StringResources.getInstance().getString(1305));
        }

    }

    private void initUi() {

        // Each of the four input watchers calls checkFillStatus after every edit, so the button
        // style follows whichever field changes, even one on the hidden tab.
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


        // Runs on every layout pass and measures how much of the root view the visible window
        // frame leaves uncovered. For example, with a root height of 2000 and a frame bottom of
        // 1900 the difference is 100, which is at most 200, so the top view stays visible; a
        // keyboard that moves the bottom to 1200 gives 800 and hides it.
        ll_in.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // 软键盘弹出时隐藏顶部视图
                Rect r = new Rect();
                ll_in.getWindowVisibleDisplayFrame(r);
                int screenHeight = ll_in.getRootView().getHeight();
                int heightDifference = screenHeight - r.bottom;
                if (heightDifference <= 200) {
                    ll_top_view.setVisibility(View.VISIBLE);
                } else {
                    ll_top_view.setVisibility(View.GONE);

                }

            }
        });

    }

    private void setRecoverData() {

        // Skips null or empty values so an existing entry is not wiped. The cursor is placed at
        // the end of the restored text.
        if (!TextUtils.isEmpty(emailAccountStr)) {
            et_account.setText(emailAccountStr);
            et_account.setSelection(emailAccountStr.length());
        }
    }


    /**
     * Opens the country picker from the cached list when it has rows; otherwise it requests the
     * list first and opens the picker from that response. A failed request only shows the message
     * as a toast and no picker opens.
     */
    private void getCountryCode() {

        CountryCodeBean cb = countryCodeBeans;

        if (cb != null && cb.data != null && cb.data.size() > 0) {

            showDialog1(countryCodeBeans);
        } else {
            ApiRequests.fetchRanking(new ResultCallback() {
                @Override
                public void onFailed(int code, String msg) {
                    ToastUtil.show(msg);
                }

                @Override
                public void onSuccess(int code, String data) {

                    countryCodeBeans = JsonParser.parse(data, CountryCodeBean.class);

                    showDialog1(countryCodeBeans);

                }
            });
        }
    }


    /**
     * Fetches the country list at startup, caches it in countryCodeBeans and preselects the row
     * whose short name (index 2) equals the device country code, ignoring case. The loop does not
     * stop on a match, so if several rows match, the last one wins. The tag is set to the code
     * (index 3), which later becomes the phone prefix.
     */
    private void getCountryCode2() {

        ApiRequests.fetchRanking(new ResultCallback() {
            @Override
            public void onFailed(int code, String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void onSuccess(int code, String data) {

                countryCodeBeans = JsonParser.parse(data, CountryCodeBean.class);

                String ucode = ScreenUtil.getCountryCode(ResourceUtil.getContext());

                if (countryCodeBeans != null && countryCodeBeans.data != null && countryCodeBeans.data.size() > 0) {
                    for (List<String> list : countryCodeBeans.data) {

                        if (list.get(2).toLowerCase().equals(ucode.toLowerCase())) {

                            tv_country_code.setText(list.get(2) + " " + list.get(3));
                            tv_country_code.setTag(list.get(3));
                        }
                    }
                }

            }
        });
    }

    /**
     * Shows the country list in a centered popup, using index 1 of each row as the name, index 2
     * as the short name and index 3 as the code. Picking a row writes "short name + space + code"
     * into tv_country_code and the code into its tag, then closes the popup.
     */
    private void showDialog1(CountryCodeBean countryCodeBean) {

        Countrydatas.clear();
        View dia_view = LayoutInflater.from(this).inflate(R.layout.x2close_rest, null);
        PopupWindow popupWindow = new CenterPopupBuilder(dia_view, null).build();
        RecyclerView recyclerView = dia_view.findViewById(R.id.dIQA);
        View dialog_domanin_listRoot = dia_view.findViewById(R.id.dbTf);
        EditText et_search = dia_view.findViewById(R.id.dazE);
        IconImageView iv_s = dia_view.findViewById(R.id.doOG);
        iv_s.setMyImageDrawable(289);
        et_search.setHint(StringResources.getInstance().getString(1065));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        CountryCodeAdapter adapter = new CountryCodeAdapter(this);
        adapter.setDatas(countryCodeBean.data);
        adapter.setItemClickLister(new CountryCodeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(List<String> datas) {

                tv_country_code.setText(datas.get(2) + " " + datas.get(3));
                tv_country_code.setTag(datas.get(3));
                popupWindow.dismiss();
            }
        });
        recyclerView.setAdapter(adapter);

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable edit) {
                // Each keystroke rebuilds the match list from the full data. An empty search
                // restores the whole list.
                Countrydatas.clear();
                String text = edit.toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    for (List<String> list : countryCodeBean.data) {


                        String countryName = list.get(1);
                        String countryNameShort = list.get(2);
                        String country_Code = list.get(3);
                        int length = text.length();


                        // Matches case-insensitively on a prefix of the name. The length check
                        // stops substring from going past the end; for example, a five-letter
                        // search against a four-letter name is skipped. For example, "ge" against
                        // "Germany" compares "Ge" and matches.
                        if (length <= countryName.length()) {
                            String substr = countryName.substring(0, length);
                            if (substr.toLowerCase().equals(text.toLowerCase())) {
                                Countrydatas.add(list);
                                // continue keeps a row from being added twice when it matches more
                                // than one column.
                                continue;
                            }
                        }

                        if (length <= countryNameShort.length()) {
                            String substr = countryNameShort.substring(0, length);
                            if (substr.toLowerCase().equals(text.toLowerCase())) {
                                Countrydatas.add(list);
                                continue;
                            }
                        }


                        // Compares the search text with the code starting at its second character,
                        // so for "+49" the text "4" checks substring(1, 2) = "4" and matches. The
                        // strict < is needed because the end index is length + 1.
                        if (length < country_Code.length()) {
                            String substr = country_Code.substring(1, length + 1);
                            if (substr.toLowerCase().equals(text.toLowerCase())) {
                                Countrydatas.add(list);
                                continue;
                            }
                        }

                    }

                    adapter.setDatas(Countrydatas);
                    adapter.notifyDataSetChanged();
                } else {
                    Countrydatas.clear();
                    adapter.setDatas(countryCodeBean.data);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // A tap on the popup root outside the list dismisses it.
        dia_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        // 拦截列表区域的点击，避免关闭弹窗
        dialog_domanin_listRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });




    }

    /**
     * Dispatches by view id: back closes the screen, login runs the email or phone check for the
     * active tab, and the Google and Facebook rows show a progress dialog until their results
     * arrive.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.deNI:
                finish();
                break;
            case R.id.dgfO:
                if (ly_phone_type.isSelected()) {
                    setLoginPhone();
                } else {
                    setLogin();
                }
                break;
            case R.id.dDaP:
                showProgressDialog();

                // A signed-in Google session is signed out and the helper recreated before signIn,
                // so a new sign-in always starts. The result comes back in onActivityResult with
                // requestCode_google.
                if (googleLoginUtils.isSignedIn()) {
                    googleLoginUtils.signOut();
                    googleLoginUtils = GoogleLoginHelper.create(this);
                    if (googleLoginUtils != null)
                        googleLoginUtils.signIn(requestCode_google);
                } else {
                    googleLoginUtils = GoogleLoginHelper.create(this);
                    if (googleLoginUtils != null)
                        googleLoginUtils.signIn(requestCode_google);

                }

                EventReporter.reportInstallSource(msource, 7, "2", "", "");

                break;
            case R.id.dgZo:
                Intent intent = new Intent(context, RegisterActivity.class);
                intent.putExtra(StringResources.decode(new byte[]{}, new byte[]{}), msource);
                context.startActivity(intent);
                EventReporter.reportInstallSource(msource, 5, "2", "", "");
                break;

            case R.id.dEbs:
                EventReporter.reportInstallSource(msource, 10, "2", "", "");

                // Without a chosen country prefix the reset screen cannot build the full number,
                // so the picker opens instead. The user taps again after choosing a country.
                if (tv_country_code.getTag() == null) {
                    getCountryCode();
                    break;
                }
                // The reset screen gets the prefix and the trimmed number joined with no
                // separator.
                ResetPasswordActivity.startActivity(context, (String) tv_country_code.getTag() + et_phone_account.getText().toString().trim());
                break;
            case R.id.dhXw:
                EventReporter.reportInstallSource(msource, 6, "2", "", "");

                // Copies the typed email so the dialog opens prefilled, even when the field is
                // empty or invalid.
                emailAccountStr = et_account.getText().toString().trim();
                ForgotPasswordDialog forgotPasswordDialog = new ForgotPasswordDialog(context);
                forgotPasswordDialog.setEmail(emailAccountStr);
                forgotPasswordDialog.show();
                break;

            case R.id.dMGR:

                // Flips the visibility flag, then swaps between showing and masking the password
                // text. Selection.setSelection puts the caret back at the end after the
                // transformation changes.
                isChecked = !isChecked;

                et_create_password.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                Editable create_password = et_create_password.getText();
                int len = create_password.length();
                Selection.setSelection(create_password, len);
                if (isChecked) {
                    cb_create_eyeShow.setMyImageDrawable(86);
                } else {
                    cb_create_eyeShow.setMyImageDrawable(212);
                }
                break;
            case R.id.dbEm:
                isChecked2 = !isChecked2;

                et_phone_create_password.setTransformationMethod(isChecked2 ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                Editable create_password2 = et_phone_create_password.getText();
                int len2 = create_password2.length();
                Selection.setSelection(create_password2, len2);
                if (isChecked2) {
                    cb_phone_create_eyeShow.setMyImageDrawable(86);
                } else {
                    cb_phone_create_eyeShow.setMyImageDrawable(212);
                }
                break;

            // Tab taps keep both selected flags and the visible panel in step, which
            // checkFillStatus and the login case depend on.
            case R.id.dePK:
                ly_email_type.setSelected(false);
                ly_phone_type.setSelected(true);
                selectEditType(2);
                break;
            case R.id.danC:
                ly_email_type.setSelected(true);
                ly_phone_type.setSelected(false);
                selectEditType(1);
                break;
            case R.id.dnaz:
                showProgressDialog();
                // The progress dialog is shown even when the helper is null, and in that case
                // nothing here dismisses it.
                if (mFacebookLogin != null) {
                    mFacebookLogin.login();
                }
                EventReporter.reportInstallSource(msource, 8, "2", "", "");

                break;
            case R.id.dbqE:
                getCountryCode();
                break;

        }
    }

    /**
     * Password visibility toggles for the email and phone tabs. Both start false, so the passwords
     * begin masked.
     */
    boolean isChecked, isChecked2;

    /**
     * Type 1 shows the email panel and highlights its title and underline; any other value shows
     * the phone panel with the colors swapped.
     */
    private void selectEditType(int type) {
        //1 邮箱登录 其他 手机登录

        if (type == 1) {
            email_view.setVisibility(View.VISIBLE);
            phone_view.setVisibility(View.GONE);
            tv_email_title.setTextColor(ResourceUtil.getColor(R.color.afS));
            view_email_line.setBackgroundColor(ResourceUtil.getColor(R.color.afS));
            tv_phone_title.setTextColor(ResourceUtil.getColor(R.color.aeq));
            view_phone_line.setBackgroundColor(ResourceUtil.getColor(R.color.ahC));

        } else {
            email_view.setVisibility(View.GONE);
            phone_view.setVisibility(View.VISIBLE);
            tv_email_title.setTextColor(ResourceUtil.getColor(R.color.aeq));
            view_email_line.setBackgroundColor(ResourceUtil.getColor(R.color.ahC));
            tv_phone_title.setTextColor(ResourceUtil.getColor(R.color.afS));
            view_phone_line.setBackgroundColor(ResourceUtil.getColor(R.color.afS));
        }
    }


    /**
     * Checks the account and the password before returning, so both error labels can show at once.
     * isOk ends false if either check fails, and each failure is also reported. Only when both
     * pass does toLogin send the trimmed email and password.
     */
    private void setLogin() {

        correctUiState();

        boolean isOk = true;

        emailAccountStr = et_account.getText().toString().trim();
        if (TextUtils.isEmpty(emailAccountStr)) {
            tv_account_inputErrorState.setText(StringResources.getInstance().getString(521));
            tv_account_inputErrorState.setTextColor(App.getInstance().getResources().getColor(R.color.aBp));
            isOk = false;
            EventReporter.reportInstallSource(msource, 2, "2", "2", StringResources.decode(new byte[]{}, new byte[]{}));
        } else {


            boolean emailOk = InputValidator.isValidEmail(emailAccountStr);
            if (emailOk) {
                tv_account_inputErrorState.setText("");
                // Resetting to true here is only reached on the first check; a later password
                // failure still sets it to false.
                isOk = true;

            } else {
                tv_account_inputErrorState.setText(StringResources.getInstance().getString(536));
                tv_account_inputErrorState.setTextColor(App.getInstance().getResources().getColor(R.color.aBp));
                isOk = false;
                EventReporter.reportInstallSource(msource, 2, "2", "2", StringResources.decode(new byte[]{}, new byte[]{}));
            }
        }

        String pw = et_create_password.getText().toString().trim();

        if (TextUtils.isEmpty(pw)) {
            tv_createPassword_inputErrorState.setText(StringResources.getInstance().getString(524));
            tv_createPassword_inputErrorState.setTextColor(App.getInstance().getResources().getColor(R.color.aBp));
            isOk = false;
            EventReporter.reportInstallSource(msource, 2, "2", "2", StringResources.decode(new byte[]{}, new byte[]{}));
        }

        if (!isOk) {
            return;
        }

        toLogin(emailAccountStr, pw);
    }

    private void initFacebookLogin() {

        // The same CallbackManager is given to the helper and used by onActivityResult, which is
        // how the Facebook result reaches the callbacks below.
        callbackManager = CallbackManager.Factory.create();
        mFacebookLogin = new FacebookLoginHelper(this, callbackManager);
        mFacebookLogin.setCallback(new FacebookLoginHelper.LoginCallback() {
            @Override
            public void onResponse(JSONObject info, GraphResponse response) {

                EventReporter.reportUserFeedback("2", "1", "");

                // Closes the progress dialog opened by the Facebook row tap before the backend
                // login opens its own loading dialog.
                dismissProgressDialog();
                String id = info.optString(StringResources.decode(new byte[]{}, new byte[]{}));
                String name = info.optString(StringResources.decode(new byte[]{}, new byte[]{}));

                // The picture address is built by putting the Facebook id between two decoded
                // string parts.
                String picurl = StringResources.decode(new byte[]{}, new byte[]{}) + id + StringResources.decode(new byte[]{}, new byte[]{});

                toLogin(id, name, picurl);

            }

            @Override
            public void onResponseError(JSONObject info, GraphResponse response) {
                EventReporter.reportUserFeedback("2", "2", response.toString());
                dismissProgressDialog();
                ToastUtil.show(response.toString());
            }

            @Override
            public void onException(FacebookException error) {
                EventReporter.reportUserFeedback("2", "2", error.getMessage());
                dismissProgressDialog();
                ToastUtil.show(error.getMessage());
            }
        });
    }


    /**
     * Same pattern as setLogin for the phone tab, but the number is only checked for being
     * non-empty. After the fields pass, a missing prefix tag opens the country picker instead of
     * logging in. Otherwise the prefix and number are joined, for example "+49" and "1701234"
     * become "+491701234".
     */
    private void setLoginPhone() {

        correctUiState();

        boolean isOk = true;

        String phone_account = et_phone_account.getText().toString().trim();
        if (TextUtils.isEmpty(phone_account)) {
            tv_phone_account_inputErrorState.setText(StringResources.getInstance().getString(1052));
            tv_phone_createPassword_inputErrorState.setTextColor(App.getInstance().getResources().getColor(R.color.aBp));
            isOk = false;
            EventReporter.reportInstallSource(msource, 2, "2", "2", StringResources.decode(new byte[]{}, new byte[]{}));
        } else {
            tv_phone_account_inputErrorState.setText("");
        }

        String pw = et_phone_create_password.getText().toString().trim();

        if (TextUtils.isEmpty(pw)) {
            tv_phone_createPassword_inputErrorState.setText(StringResources.getInstance().getString(524));
            tv_phone_createPassword_inputErrorState.setTextColor(App.getInstance().getResources().getColor(R.color.aBp));
            isOk = false;
            EventReporter.reportInstallSource(msource, 2, "2", "2", StringResources.decode(new byte[]{}, new byte[]{}));
        }

        if (!isOk) {
            return;
        }

        if (tv_country_code.getTag() == null) {
            getCountryCode();
            return;
        }
        String phoneHead = (String) tv_country_code.getTag();

        String account = phoneHead + phone_account;

        toLoginPhone(account, pw);
    }


    /**
     * Sends the email login with its own loading dialog. Code 502 reports and then opens a
     * register prompt for emailAccountStr, 503 shows the password error label, and -2 shows a
     * toast. Any other failure is only reported. On success the user is marked as not a guest and
     * getUserInfo runs with type "2".
     */
    private void toLogin(String emailAccount, String password) {
        final LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.setMessage(ResourceUtil.getString(R.string.text_loading));
        loadingDialog.show();

        ApiRequests.requestApi286(2, emailAccount, password, 0, "", new ResultCallback() {
            @Override
            public void onFailed(int code, String msg) {
                dismissProgressDialog(loadingDialog);

                if (code == 502) {
                    EventReporter.reportInstallSource(msource, 2, "2", "2", StringResources.decode(new byte[]{}, new byte[]{}));
                    tv_account_inputErrorState.setText("");

                    RegisterPromptDialog prompt = new RegisterPromptDialog(context, msource);
                    prompt.setAccount(emailAccountStr);
                    prompt.show();


                } else if (code == 503) {
                    EventReporter.reportInstallSource(msource, 2, "2", "2", StringResources.decode(new byte[]{}, new byte[]{}));
                    tv_createPassword_inputErrorState.setText(StringResources.getInstance().getString(684));
                    tv_createPassword_inputErrorState.setTextColor(App.getInstance().getResources().getColor(R.color.aBp));

                } else if (code == -2) {
                    EventReporter.reportInstallSource(msource, 2, "2", "2", StringResources.decode(new byte[]{}, new byte[]{}));
                    ToastUtil.show(StringResources.getInstance().getString(334));
                } else {
                    EventReporter.reportInstallSource(msource, 2, "2", "2", msg);
                }
            }

            @Override
            public void onSuccess(int code, String data) {
                dismissProgressDialog(loadingDialog);
                correctUiState();

                LoginResponse loginResponse = JsonParser.parse(data, LoginResponse.class);
                // A success response without data only shows a toast, and the session is left
                // unchanged.
                if (loginResponse.data != null) {

                    EventReporter.reportInstallSource(msource, 2, "2", "1", "success");
                    UserSession.setGuest(false);
                    getUserInfo(loginResponse, "2");
                } else {
                    ToastUtil.show(StringResources.decode(new byte[]{}, new byte[]{}));
                }

            }
        });

    }

    /**
     * Phone version of the password login. It has no 502 branch, so that code falls to the generic
     * report with no visible message.
     */
    private void toLoginPhone(String phoneAccount, String password) {

        final LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.setMessage(ResourceUtil.getString(R.string.text_loading));
        loadingDialog.show();

        ApiRequests.postApi286(2, phoneAccount, password, 0, "", new ResultCallback() {
            @Override
            public void onFailed(int code, String msg) {
                dismissProgressDialog(loadingDialog);
                if (code == 503) {
                    EventReporter.reportInstallSource(msource, 2, "2", "2", StringResources.decode(new byte[]{}, new byte[]{}));
                    tv_phone_createPassword_inputErrorState.setText(StringResources.getInstance().getString(684));
                    tv_phone_createPassword_inputErrorState.setTextColor(App.getInstance().getResources().getColor(R.color.aBp));

                } else if (code == -2) {
                    EventReporter.reportInstallSource(msource, 2, "2", "2", StringResources.decode(new byte[]{}, new byte[]{}));
                    ToastUtil.show(StringResources.getInstance().getString(334));
                } else {
                    EventReporter.reportInstallSource(msource, 2, "2", "2", msg);
                }


            }

            @Override
            public void onSuccess(int code, String data) {

                dismissProgressDialog(loadingDialog);
                correctUiState();

                LoginResponse loginResponse = JsonParser.parse(data, LoginResponse.class);

                if (loginResponse.data != null) {
                    EventReporter.reportInstallSource(msource, 2, "2", "1", StringResources.decode(new byte[]{}, new byte[]{}));
                    UserSession.setGuest(false);
                    getUserInfo(loginResponse, "2");

                } else {
                    ToastUtil.show(StringResources.decode(new byte[]{}, new byte[]{}));
                }

            }
        });


    }


    /**
     * Logs in with the Google account, passing its email in both account positions along with mode
     * 1, the account id, the photo URL and the display name. Among failures only -2 shows a toast;
     * other codes just close the dialog. Success calls getUserInfo with type "1" without changing
     * the guest flag.
     */
    private void toLogin(GoogleSignInAccount account) {

        final LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.setMessage(ResourceUtil.getString(R.string.text_loading));
        loadingDialog.show();


        ApiRequests.requestApi286(2, account.getEmail(), account.getEmail(), "", 1, account.getId(), "" + account.getPhotoUrl(), account.getDisplayName(), new ResultCallback() {
            @Override
            public void onFailed(int code, String msg) {
                dismissProgressDialog(loadingDialog);
                if (code == -2) {
                    ToastUtil.show(StringResources.getInstance().getString(334));
                }
            }

            @Override
            public void onSuccess(int code, String data) {
                dismissProgressDialog(loadingDialog);
                LoginResponse loginResponse = JsonParser.parse(data, LoginResponse.class);
                if (loginResponse.data != null) {
                    getUserInfo(loginResponse, "1");
                } else {
                    ToastUtil.show(StringResources.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
    }


    /**
     * Facebook version: empty email fields, mode 2, and the Facebook id, picture and name. Failure
     * and success handling match the Google path.
     */
    private void toLogin(String openID, String openName, String picture) {

        final LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.setMessage(ResourceUtil.getString(R.string.text_loading));
        loadingDialog.show();

        ApiRequests.requestApi286(2, "", "", "", 2, openID, picture, openName, new ResultCallback() {
            @Override
            public void onFailed(int code, String msg) {
                dismissProgressDialog(loadingDialog);
                if (code == -2) {
                    ToastUtil.show(StringResources.getInstance().getString(334));
                }
            }

            @Override
            public void onSuccess(int code, String data) {
                dismissProgressDialog(loadingDialog);
                LoginResponse loginResponse = JsonParser.parse(data, LoginResponse.class);
                if (loginResponse.data != null) {
                    getUserInfo(loginResponse, "1");
                } else {
                    ToastUtil.show(StringResources.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
    }


    /**
     * Second step shared by every login: fetches the profile for the returned uid and stores it
     * with the login response. logtype records "2" for the email and phone paths and "1" for
     * Google and Facebook. msync "0" or "1" runs the matching UserSession handler, and any other
     * value runs neither. Then every tracked activity is finished and the RxBus event is posted.
     */
    private void getUserInfo(LoginResponse lr, final String type) {

        LoadingDialog loadingDialog1 = new LoadingDialog(context);
        loadingDialog1.setMessage(ResourceUtil.getString(R.string.text_loading));
        loadingDialog1.show();

        String uid = lr.data.uid;
        String fav_plid = lr.data.fav_plid;

        ApiRequests.postFavoriteStatus(uid, new ResultCallback() {

            @Override
            public void onFailed(int code, String msg) {

                dismissProgressDialog(loadingDialog1);
                if (code == -2) {
                    ToastUtil.show(StringResources.getInstance().getString(334));
                }
            }

            @Override
            public void onSuccess(int code, String data) {

                dismissProgressDialog(loadingDialog1);

                // If the profile is missing, nothing is saved and the screen stays open.
                UserInfo userInfo = JsonParser.parse(data, UserInfoResponse.class).data;

                if (userInfo != null) {

                    userInfo.logtype = type;
                    UserSession.saveLogin(lr, userInfo);

                    if (TextUtils.equals(userInfo.msync, "0")) {
                        UserSession.handleSyncDisabled();
                    } else if (TextUtils.equals(userInfo.msync, "1")) {
                        UserSession.handleSyncEnabled();
                    }

                    ActivityTracker.finishAll();
                    RxBus.getDefault().post(ParamKeys.paramKeyTwentyOne);
                } else {
                    ToastUtil.show(StringResources.decode(new byte[]{}, new byte[]{}));
                }
            }
        });


    }

    /**
     * Focus is requested at once, but the soft input is shown only after 300 ms. The delay gives
     * the window time to attach and gain focus, which a request made during onCreate may not have.
     * The Handler is created on the calling thread, the main thread here.
     */
    public static void showKeyboard(final View targetView) {
        //让输入框获取焦点
        targetView.requestFocus();
        //延迟显示输入法
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) targetView.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(targetView, 0);
                }
            }
        }, 300);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Facebook manager sees every result and reacts to its own request codes, so it is
        // called before the Google check.
        if (callbackManager != null)
            callbackManager.onActivityResult(requestCode, resultCode, data);

        if (requestCode == requestCode_google) {
            // Closes the progress dialog shown by the Google tap. If no account is returned,
            // nothing else happens.
            dismissProgressDialog();
            GoogleSignInAccount acct = googleLoginUtils.getAccount(data);
            if (acct != null) {
                // Failures thrown while starting the backend login are reported with status "2"
                // and shown as a toast instead of crashing the screen.
                try {
                    toLogin(acct);
                    EventReporter.reportUserFeedback("1", "1", "");

                } catch (Exception e) {
                    EventReporter.reportUserFeedback("1", "2", e.getMessage());
                    ToastUtil.show(e.getMessage());
                }
            }

        }
    }
}
