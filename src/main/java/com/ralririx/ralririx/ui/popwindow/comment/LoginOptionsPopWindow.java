/*
 * Shows a popup that offers Facebook, Google, email, phone and a sign option, and carries the
 * Facebook and Google choices through a two-step server login. Both social paths end in
 * requestApi286, and a successful response then goes to finishLogin, which fetches the user
 * record, saves the session, syncs and broadcasts LOGIN_SUCCESS before dismissing. Google sign-in
 * runs outside the popup, so the host activity must pass its result Intent to
 * onGoogleSignInResult. showPopup stores targetId, and the click and navigation paths read it
 * afterwards. initViews uses the bound views, so createContentView must have bound them before the
 * constructor calls it.
 */
package com.ralririx.ralririx.ui.popwindow.comment;

import android.content.Intent;
import android.content.res.Configuration;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.FacebookException;
import com.facebook.GraphResponse;
import com.ralririx.ralririx.R;
import com.ralririx.ralririx.base.App;
import com.ralririx.ralririx.core.json.JsonParser;
import com.ralririx.ralririx.core.util.ToastUtil;
import com.ralririx.ralririx.network.ApiRequests;
import com.ralririx.ralririx.network.ParamKeys;
import com.ralririx.ralririx.network.ResultCallback;
import com.ralririx.ralririx.core.session.UserSession;
import com.ralririx.ralririx.core.tracking.ActivityTracker;
import com.ralririx.ralririx.data.bean.LoginResponse;
import com.ralririx.ralririx.mvc.activity.LoginActivity;
import com.ralririx.ralririx.mvc.activity.WebViewActivity;
import com.ralririx.ralririx.mvc.model.UserInfo;
import com.ralririx.ralririx.mvc.model.UserInfoResponse;
import com.ralririx.ralririx.ui.activity.MoviePlayerActivity;
import com.ralririx.ralririx.ui.activity.TvPlayerActivity;
import com.ralririx.ralririx.ui.dialogs.LoadingDialog;
import com.ralririx.ralririx.ui.popwindow.BasePopWindow;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.ralririx.ralririx.util.RxBus;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.FacebookLoginHelper;
import com.ralririx.ralririx.util.GoogleLoginHelper;
import com.ralririx.ralririx.util.Navigator;
import com.ralririx.ralririx.util.ResourceUtil;
import com.ralririx.ralririx.util.ScreenUtil;
import com.ralririx.ralririx.util.StorageUtils;
import com.ralririx.ralririx.api.ServerUrls;
import com.ralririx.ralririx.util.StringResources;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.json.JSONObject;

public class LoginOptionsPopWindow extends BasePopWindow {
    View contentView;
    @BindView(R.id.doms)
    ImageView iv_close;
    @BindView(R.id.diEk)
    TextView tv_login_fb;
    @BindView(R.id.dfsc)
    TextView tv_login_google;
    @BindView(R.id.dmsB)
    TextView tv_login_mail;
    @BindView(R.id.dbcf)
    TextView tv_login_phone;
    @BindView(R.id.daeq)
    TextView tv_login_sign;
    @BindView(R.id.dkhY)
    TextView tv_introduce_policy;

    @BindView(R.id.dGBa)
    TextView tv_title;

    @BindView(R.id.dAkx)
    IconImageView iv_s_icon_g_c_google;
    @BindView(R.id.dBua)
    IconImageView iv_s_icon_g_c_fb;
    @BindView(R.id.dFNL)
    IconImageView iv_s_icon_g_c_mail;
    @BindView(R.id.dCUM)
    IconImageView iv_s_icon_g_c_phone;


    /**
     * Request code for the Google sign-in intent, and also used when the sign option starts its
     * activity for result. Because it is public and not final, every caller sees any change to it.
     */
    public static int googleRequestCode = 101;
    /**
     * Null until showPopup sets it. Every click event and the LoginActivity extras carry whatever
     * value it holds when the click happens.
     */
    private String targetId;

    private GoogleLoginHelper googleHelper;
    private FacebookLoginHelper facebookHelper;
    /**
     * Supplied by the host and passed to FacebookLoginHelper in initViews.
     */
    private CallbackManager callbackManager;


    /**
     * The manager is stored before initViews runs because initViews hands it to
     * FacebookLoginHelper. Reversing these two lines would give the helper a null manager.
     */
    public LoginOptionsPopWindow(FragmentActivity activity, CallbackManager callbackManager) {
        super(activity);
        this.callbackManager = callbackManager;
        initViews();
    }

    /**
     * First step of the Facebook path. It sends an empty username, email and phone with login
     * source 2, where the Google path sends 1. The loading dialog is dismissed in both callbacks,
     * so the spinner never outlives the request.
     */
    private void loginToServer(String id, String name, String photoUrl) {
        LoadingDialog loadingDialog = new LoadingDialog(activity);
        loadingDialog.setMessage(ResourceUtil.getString(R.string.text_loading));
        loadingDialog.show();
        ApiRequests.requestApi286(2, "", "", "", 2, id, photoUrl, name, new ResultCallback() {
            @Override
            public void onFailed(int httpCode, String errorMsg) {
                dismissLoading(loadingDialog);
                // Only code -2 shows a toast. Any other failure closes the spinner silently and
                // leaves the popup open.
                if (httpCode == -2) {
                    ToastUtil.show(StringResources.getInstance().getString(334));
                }
            }

            @Override
            public void onSuccess(int httpCode, String responseBody) {
                dismissLoading(loadingDialog);
                LoginResponse loginResponse = JsonParser.fromJson(responseBody, LoginResponse.class);
                // A response without data counts as a refused login. The message is shown and the
                // popup stays open so the user can pick another option.
                if (loginResponse.data != null) {
                    finishLogin(loginResponse, "");
                } else {
                    ToastUtil.show(StringResources.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
    }

    /**
     * Second step, shared by both social paths. It uses the uid from the login response to fetch
     * the user record, and only then commits the session. The callers in this class pass an empty
     * logtype.
     */
    private void finishLogin(LoginResponse loginResponse, String logtype) {
        LoadingDialog loadingDialog = new LoadingDialog(activity);
        loadingDialog.setMessage(ResourceUtil.getString(R.string.text_loading));
        loadingDialog.show();
        LoginResponse.DataBean dataBean = loginResponse.data;
        String userId = dataBean.uid;
        String favPlid = dataBean.fav_plid;
        ApiRequests.postFavoriteStatus(userId, new ResultCallback() {
            @Override
            public void onFailed(int httpCode, String errorMsg) {
                dismissLoading(loadingDialog);
                if (httpCode == -2) {
                    ToastUtil.show(StringResources.getInstance().getString(334));
                }
            }

            @Override
            public void onSuccess(int httpCode, String responseBody) {
                dismissLoading(loadingDialog);
                UserInfoResponse userInfoResponse = JsonParser.fromJson(responseBody, UserInfoResponse.class);
                UserInfo dataBean = userInfoResponse.data;
                if (dataBean != null) {
                    // logtype is set before saveLogin so that the stored user record carries it.
                    dataBean.logtype = logtype;
                    UserSession.saveLogin(loginResponse, dataBean);
                    // msync "0" pushes local data to the server and "1" pulls server data. Any
                    // other value, including null, skips syncing.
                    if (TextUtils.equals(dataBean.msync, "0")) {
                        UserSession.syncToServer();
                    } else if (TextUtils.equals(dataBean.msync, "1")) {
                        UserSession.syncFromServer();
                    }
                    ActivityTracker.onLoginChanged();
                    // Subscribers learn about the login only after the session has been saved, so
                    // they read the new user. dismiss comes last.
                    RxBus.getInstance().post(ParamKeys.LOGIN_SUCCESS);
                    dismiss();
                } else {
                    ToastUtil.show(StringResources.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
    }

    private void initViews() {
        iv_s_icon_g_c_google.setMyImageDrawable(199);
        iv_s_icon_g_c_fb.setMyImageDrawable(306);
        iv_s_icon_g_c_mail.setMyImageDrawable(326);
        iv_s_icon_g_c_phone.setMyImageDrawable(179);

        tv_title.setText(StringResources.getInstance().getString(1312));
        tv_login_fb.setText(StringResources.getInstance().getString(1235));
        tv_login_google.setText(StringResources.getInstance().getString(878));
        tv_login_mail.setText(StringResources.getInstance().getString(1225));
        tv_login_phone.setText(StringResources.getInstance().getString(1245));
        tv_login_sign.setText(StringResources.getInstance().getString(1231));

        // Created up front so the first Google click has a helper to ask isSignedIn. The click
        // handler replaces it on every Google click.
        googleHelper = GoogleLoginHelper.create(activity);
        facebookHelper = new FacebookLoginHelper(activity, callbackManager);
        facebookHelper.setCallback(new FacebookLoginHelper.LoginCallback() {
            @Override
            public void onResponse(JSONObject object, GraphResponse response) {
                EventReporter.logLoginResult("", "", "");
                // Reads the id and the name from the Graph response. The photo URL is built by
                // placing the id between a fixed prefix and a fixed suffix.
                String id = object.optString(StringResources.decode(new byte[]{}, new byte[]{}));
                String name = object.optString(StringResources.decode(new byte[]{}, new byte[]{}));
                String photoUrl = StringResources.decode(new byte[]{}, new byte[]{}) + id + StringResources.decode(new byte[]{}, new byte[]{});
                loginToServer(id, name, photoUrl);
            }

            @Override
            public void onResponseError(JSONObject object, GraphResponse response) {
                // Graph errors and SDK exceptions are both logged and shown as a toast, and the
                // popup stays open.
                EventReporter.logLoginResult("", "", response.toString());
                ToastUtil.show(response.toString());
            }

            @Override
            public void onException(FacebookException error) {
                EventReporter.logLoginResult("", "", error.getMessage());
                ToastUtil.show(error.getMessage());
            }
        });

        String introText = StringResources.getInstance().getString(694);
        String firstPolicyText = StringResources.getInstance().getString(693);
        String joinText = StringResources.getInstance().getString(692);
        String secondPolicyText = StringResources.getInstance().getString(691);
        String endText = StringResources.getInstance().getString(690);

        // Builds the sentence as intro text, a clickable first policy, the joining text, a
        // clickable second policy and an optional closing text. Spaces are added between the
        // pieces because append does no spacing.
        tv_introduce_policy.setText(introText + " ");
        SpannableString ss1 = new SpannableString(firstPolicyText);
        // The span covers the whole policy string, from 0 to its length, and is exclusive at both
        // ends, so text appended after it is not clickable.
        ss1.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra(WebViewActivity.BUNDLE_URL, ServerUrls.firstPolicyUrl);
                activity.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // The super call keeps the default link styling, such as the underline, and only
                // the colour is replaced.
                super.updateDrawState(ds);
                ds.setColor(App.getInstance().getResources().getColor(R.color.aFg));
            }
        }, 0, ss1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_introduce_policy.append(ss1);
        tv_introduce_policy.append(" " + joinText + " ");
        SpannableString ss2 = new SpannableString(secondPolicyText);
        ss2.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra(WebViewActivity.BUNDLE_URL, ServerUrls.secondPolicyUrl);
                activity.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(App.getInstance().getResources().getColor(R.color.aFg));
            }
        }, 0, ss2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_introduce_policy.append(ss2);
        if ("".equalsIgnoreCase(StringResources.getInstance().getString(633))) {
            tv_introduce_policy.append(" " + endText);
        }

        // Without LinkMovementMethod the TextView does not pass touches to ClickableSpan, so the
        // policy links would not open.
        tv_introduce_policy.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * The account email is sent as both username and email, with an empty phone and login source
     * 1. If the account has no photo, concatenating the null Uri with "" yields the text "null",
     * and that text is what gets sent.
     */
    private void loginWithGoogle(GoogleSignInAccount acct) {
        LoadingDialog loadingDialog = new LoadingDialog(activity);
        loadingDialog.setMessage(ResourceUtil.getString(R.string.text_loading));
        loadingDialog.show();
        String paramUsername, paramEmail, paramName, paramPic, paramId, paramPhone;
        paramUsername = acct.getEmail();
        paramEmail = acct.getEmail();
        paramName = acct.getDisplayName();
        paramPic = acct.getPhotoUrl() + "";
        paramId = acct.getId();
        paramPhone = "";
        ApiRequests.requestApi286(2, paramUsername, paramEmail, paramPhone, 1,
                paramId, paramPic, paramName, new ResultCallback() {
                    @Override
                    public void onFailed(int httpCode, String errorMsg) {
                        dismissLoading(loadingDialog);
                        if (httpCode == -2) {
                            ToastUtil.show(StringResources.getInstance().getString(334));
                        }
                    }

                    @Override
                    public void onSuccess(int httpCode, String responseBody) {
                        dismissLoading(loadingDialog);
                        LoginResponse loginResponse = JsonParser.fromJson(responseBody, LoginResponse.class);
                        if (loginResponse.data != null) {
                            finishLogin(loginResponse, "");
                        } else {
                            ToastUtil.show(StringResources.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
    }


    /**
     * Dispatches on the clicked view id. Each login option first logs a click event with its own
     * numeric code and the current targetId.
     */
    @OnClick({R.id.doms, R.id.diEk, R.id.dfsc, R.id.dmsB, R.id.dbcf, R.id.daeq})
    public void OnViewClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.doms:
                dismiss();
                break;
            case R.id.diEk:
                EventReporter.logLoginClick(targetId, 8, "", "", "");
                if (facebookHelper != null) {
                    facebookHelper.login();
                }
                break;
            case R.id.dfsc:
                EventReporter.logLoginClick(targetId, 7, "", "", "");
                // Sign out of a previous Google session before starting a new sign-in
                if (googleHelper.isSignedIn()) {
                    googleHelper.signOut();
                    // Both branches build a fresh helper before signing in, so each click starts
                    // from a new sign-in client. The null check skips sign-in when create returns
                    // null.
                    googleHelper = GoogleLoginHelper.create(activity);
                    if (googleHelper != null) {
                        googleHelper.signIn(googleRequestCode);
                    }
                } else {
                    googleHelper = GoogleLoginHelper.create(activity);
                    if (googleHelper != null) {
                        googleHelper.signIn(googleRequestCode);
                    }
                }
                break;
            case R.id.dmsB:
                EventReporter.logLoginClick(targetId, 11, "", "", "");
                // Email and phone both open LoginActivity with targetId. They differ only in the
                // mode extra, "1" for email and "2" for phone.
                Intent intent = new Intent(activity, LoginActivity.class);
                intent.putExtra(StringResources.decode(new byte[]{}, new byte[]{}), targetId);
                intent.putExtra(StringResources.decode(new byte[]{}, new byte[]{}), "1");
                activity.startActivity(intent);
                break;
            case R.id.dbcf:
                EventReporter.logLoginClick(targetId, 12, "", "", "");
                Intent phoneLoginIntent = new Intent(activity, LoginActivity.class);
                phoneLoginIntent.putExtra(StringResources.decode(new byte[]{}, new byte[]{}), targetId);
                phoneLoginIntent.putExtra(StringResources.decode(new byte[]{}, new byte[]{}), "2");
                activity.startActivity(phoneLoginIntent);
                break;

            case R.id.daeq:
                // The sign option hands targetId to a text activity that is started for a result.
                Navigator.openTextActivityForResult(activity, targetId, googleRequestCode);
                break;
        }

    }


    @Override
    protected View createContentView() {
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            contentView = LayoutInflater.from(activity).inflate(R.layout.a20officers_number, null, false);
        } else {
            contentView = LayoutInflater.from(activity).inflate(R.layout.d12stop_vendor, null, false);
        }
        ButterKnife.bind(this, contentView);
        return contentView;
    }


    @Override
    protected int getPopupWidth() {
        // In landscape the popup takes two fifths of the screen width
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // The width is divided before it is multiplied, so any remainder is dropped. For
            // example, 1082 / 5 = 216 and 216 * 2 = 432.
            return ScreenUtil.getScreenWidth(activity) / 5 * 2;
        }
        return ScreenUtil.getScreenWidth(activity);
    }

    @Override
    protected int getPopupHeight() {
        // In landscape the popup fills the full height beside the content. In portrait it takes
        // only the height it needs.
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return ViewGroup.LayoutParams.MATCH_PARENT;
        }
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * 屏幕方向是否是竖屏
     */
    @Override
    protected boolean isPortrait() {
        // Any orientation other than portrait, including landscape and undefined, returns false.
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Checks for null and for isShowing, so every callback can call it without knowing the
     * dialog's state.
     */
    protected void dismissLoading(LoadingDialog loadingDialog) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


    public interface PopupListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * Does nothing if the activity is gone or finishing, which avoids showing a window on a dead
     * activity. targetId is stored before the show event so the event carries it.
     */
    public void showPopup(String targetId) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        this.targetId = targetId;
        EventReporter.logLoginShow(targetId, "");
        if (activity.getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE) {
            // With BOTTOM gravity the x offset counts from the left edge. On a 1920 pixel wide
            // screen the offset is 384 * 3 = 1152, and the width from getPopupWidth is 768, so the
            // popup fills the right two fifths.
            int width = ScreenUtil.getScreenWidth(activity) / 5;
            showAtLocation(contentView, Gravity.BOTTOM, width * 3, 0);
        } else {
            // In portrait, on the two player screens, the popup is anchored to the player's
            // container. Any other activity uses the popup's own content view.
            if (activity instanceof MoviePlayerActivity) {
                showAtLocation(((MoviePlayerActivity) activity).ll_container, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            } else if (activity instanceof TvPlayerActivity) {
                showAtLocation(((TvPlayerActivity) activity).ll_container, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            } else {
                showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        }
    }

    /**
     * A null account ends the flow silently. The result event is logged as soon as the server
     * request has been started, before the server answers. Only exceptions thrown while building
     * that request are reported.
     */
    public void onGoogleSignInResult(Intent data) {
        GoogleSignInAccount acct = googleHelper.getSignedInAccount(data);
        if (acct != null) {
            try {
                loginWithGoogle(acct);
                EventReporter.logLoginResult("", "", "");
            } catch (Exception e) {
                EventReporter.logLoginResult("", "", e.getMessage());
                ToastUtil.show(e.getMessage());
            }
        }
    }


}
