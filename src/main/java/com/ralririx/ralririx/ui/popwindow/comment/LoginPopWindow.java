/*
 * Shows a login popup and drives the sign-in flows that start from it. Google and Facebook
 * sign-ins pass account fields to a first request (`requestApi286`). A reply with `data` goes on
 * to `finishLogin`, which fetches user info by uid, saves the login through `UserManager`, applies
 * or clears sync, posts the login event on `RxBus` and closes the popup. Mail and phone taps hand
 * off to `AccountLoginActivity`, and the sign item starts feedback for a result. The host must
 * call `showFrom` to set `source` before any taps are reported, and must forward the Google
 * sign-in result to `onGoogleSignInResult`.
 */
package com.ralririx.ralririx.ui.popwindow.comment;

import android.content.Intent;
import android.content.res.Configuration;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.ralririx.ralririx.api.ApiCallback;
import com.ralririx.ralririx.network.ApiRequests;
import com.ralririx.ralririx.api.ServerUrls;
import com.ralririx.ralririx.core.tracking.ActivityTracker;
import com.ralririx.ralririx.core.user.UserManager;
import com.ralririx.ralririx.core.json.JsonParser;
import com.ralririx.ralririx.core.util.ToastUtil;
import com.ralririx.ralririx.data.bean.LoginResponse;
import com.ralririx.ralririx.mvc.activity.AccountLoginActivity;
import com.ralririx.ralririx.mvc.activity.WebViewActivity;
import com.ralririx.ralririx.mvc.model.UserInfo;
import com.ralririx.ralririx.mvc.model.UserInfoResponse;
import com.ralririx.ralririx.ui.activity.TvPlayerActivity;
import com.ralririx.ralririx.ui.activity.MoviePlayerActivity;
import com.ralririx.ralririx.ui.dialogs.LoadingDialog;
import com.ralririx.ralririx.ui.popwindow.BasePopWindow;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.ralririx.ralririx.util.ActivityLauncher;
import com.ralririx.ralririx.util.AppContext;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.FacebookLoginHelper;
import com.ralririx.ralririx.util.GoogleLoginHelper;
import com.ralririx.ralririx.util.RxBus;
import com.ralririx.ralririx.util.ScreenUtil;
import com.ralririx.ralririx.util.ScreenUtil2;
import com.ralririx.ralririx.util.StringDecoder;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.json.JSONObject;

public class LoginPopWindow extends BasePopWindow {
    @BindView(R.id.dPNy)
    ImageView iv_close;


    @BindView(R.id.dApV)
    IconImageView iv_s_icon_g_c_google;

    @BindView(R.id.dazb)
    IconImageView iv_s_icon_g_c_fb;


    @BindView(R.id.dGEQ)
    IconImageView iv_s_icon_g_c_mail;

    @BindView(R.id.ddUA)
    IconImageView iv_s_icon_g_c_phone;


    @BindView(R.id.dIWs)
    TextView tv_login_fb;

    @BindView(R.id.dghz)
    TextView tv_login_google;

    @BindView(R.id.dNIn)
    TextView tv_login_mail;

    @BindView(R.id.dbHR)
    TextView tv_login_phone;

    @BindView(R.id.daEf)
    TextView tv_login_sign;

    @BindView(R.id.dngS)
    TextView tv_introduce_policy;

    @BindView(R.id.dhmp)
    TextView tv_title;
    /**
     * Passed both to Google `signIn` and to the feedback launch, so the host receives both results
     * under the same code and must tell them apart some other way.
     */
    public static int requestCode = 101;

    private FacebookLoginHelper facebookLogin;

    private GoogleLoginHelper googleLogin;
    /**
     * Set only by `showFrom`. Until then it is null, and clicks report it and pass it to
     * `AccountLoginActivity` as it stands.
     */
    private String source;

    /**
     * Assigned in `createContentView`. `showFrom` uses it as the anchor in landscape and for hosts
     * that are not player activities.
     */
    View contentView;

    /**
     * Supplied by the host and handed to the Facebook helper. The Facebook SDK only delivers login
     * results through a `CallbackManager` when the activity forwards its activity results to it.
     */
    private CallbackManager callbackManager;

    /**
     * `setupViews` dereferences the bound views right after `super(activity)`, so the binding done
     * in `createContentView` must already have happened by then.
     */
    public LoginPopWindow(FragmentActivity activity, CallbackManager callbackManager) {
        super(activity);
        this.callbackManager = callbackManager;
        setupViews();
    }

    /**
     * Called from the Facebook success callback. It differs from `loginWithGoogle` only in passing
     * an empty third argument instead of the email and 2 instead of 1 as the fifth argument.
     */
    private void loginToServer(String id, String name, String photoUrl, String email) {
        final LoadingDialog dialog = new LoadingDialog(activity);
        dialog.setMessage(AppContext.getString(R.string.text_loading));
        dialog.show();

        ApiRequests.requestApi286(2, email, "", "", 2, id,
                photoUrl, name, new ApiCallback() {
                    @Override
                    public void onFailed(int errorCode, String error) {
                        dismissLoading(dialog);
                        // Only error code -2 shows a toast. Any other failure just closes the
                        // loading dialog and leaves the popup open with no message.
                        if (errorCode == -2) {
                            ToastUtil.show(StringDecoder.getInstance().get(334));
                        }
                    }

                    @Override
                    public void onSuccess(int code, String response) {
                        dismissLoading(dialog);
                        LoginResponse loginResponse = JsonParser.fromJson(response, LoginResponse.class);
                        // A reply whose `data` is null counts as a failed login. Otherwise the
                        // response goes to the second step with an empty `logtype`.
                        if (loginResponse.data != null) {
                            finishLogin(loginResponse, "");
                        } else {
                            ToastUtil.show(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
    }

    /**
     * Second login step. It opens its own loading dialog because the first step's dialog was
     * already dismissed before this was called.
     */
    private void finishLogin(LoginResponse loginResponse, String logtype) {
        final LoadingDialog dialog = new LoadingDialog(activity);
        dialog.setMessage(AppContext.getString(R.string.text_loading));
        dialog.show();
        LoginResponse.DataBean dataBean = loginResponse.data;
        String uid = dataBean.uid;
        String fav_plid = dataBean.fav_plid;

        ApiRequests.postFavoriteStatus(uid, new ApiCallback() {
            @Override
            public void onFailed(int errorCode, String error) {
                dismissLoading(dialog);
                if (errorCode == -2) {
                    ToastUtil.show(StringDecoder.getInstance().get(334));
                }
            }

            @Override
            public void onSuccess(int code, String response) {
                dismissLoading(dialog);
                // The reply is parsed as `UserInfoResponse`, and `logtype` is stamped onto the
                // user before both objects are saved together.
                UserInfo userInfo = JsonParser.fromJson(response, UserInfoResponse.class).data;
                if (userInfo != null) {
                    userInfo.logtype = logtype;
                    UserManager.saveLogin(loginResponse, userInfo);
                    // `msync` "0" applies sync and "1" clears it. Any other value, including null,
                    // leaves the sync state as it was.
                    if (TextUtils.equals(userInfo.msync, "0")) {
                        UserManager.applySync();
                    } else if (TextUtils.equals(userInfo.msync, "1")) {
                        UserManager.clearSync();
                    }
                    // The login is saved before the tracker and the bus are told, so anything
                    // reacting to `loginEvent` can already read the new user. The popup closes
                    // only after that.
                    ActivityTracker.onLoginChanged();
                    RxBus.getInstance().post(ServerUrls.loginEvent);
                    dismiss();
                } else {
                    ToastUtil.show(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
    }

    /**
     * Sets icons and labels by numeric index, then builds the Facebook helper and its callback,
     * then assembles the tappable policy sentence.
     */
    private void setupViews() {
        iv_s_icon_g_c_google.setMyImageDrawable(199);
        iv_s_icon_g_c_fb.setMyImageDrawable(306);
        iv_s_icon_g_c_mail.setMyImageDrawable(326);
        iv_s_icon_g_c_phone.setMyImageDrawable(179);

        tv_title.setText( StringDecoder.getInstance().get(1312));

        tv_login_fb.setText( StringDecoder.getInstance().get(1235));
        tv_login_google.setText( StringDecoder.getInstance().get(878));
        tv_login_mail.setText( StringDecoder.getInstance().get(1225));
        tv_login_phone.setText( StringDecoder.getInstance().get(1245));
        tv_login_sign.setText( StringDecoder.getInstance().get(1231));

        // The Google helper comes from `getInstance`, while the Facebook helper is created fresh
        // for each popup around the host's `callbackManager`.
        googleLogin = GoogleLoginHelper.getInstance(activity);
        facebookLogin = new FacebookLoginHelper(activity, callbackManager);
        // Errors are reported and shown as a toast with their message. On success the id, name and
        // email are read from the graph object, a photo URL is built around the id, and
        // `loginToServer` is called.
        facebookLogin.setCallback(new FacebookLoginHelper.LoginCallback() {
            @Override
            public void onException(FacebookException exception) {
                EventReporter.reportThree("", "", exception.getMessage());
                ToastUtil.show(exception.getMessage());
            }

            @Override
            public void onResponseError(JSONObject jsonObject, GraphResponse response) {
                EventReporter.reportThree("", "", response.toString());
                ToastUtil.show(response.toString());
            }

            @Override
            public void onResponse(JSONObject object, GraphResponse response) {
                EventReporter.reportThree("", "", "");

                String id = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String name = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String email = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String photoUrl = StringDecoder.decode(new byte[]{}, new byte[]{}) + id + StringDecoder.decode(new byte[]{}, new byte[]{});
                loginToServer(id, name, photoUrl, email);
            }
        });

        // The policy text is assembled as intro, space, first link, space, the joining word,
        // space, second link, and optionally a space and a trailing word. For example, with parts
        // A, B, and, C it reads "A B and C".
        String string_terms = StringDecoder.getInstance().get(694);
        final String actions_privacy = StringDecoder.getInstance().get(693);
        String string_and = StringDecoder.getInstance().get(692);
        final String string_terms1 = StringDecoder.getInstance().get(691);
        final String action_confirm = StringDecoder.getInstance().get(690);

        tv_introduce_policy.setText(string_terms + " ");

        SpannableString spannableString0 = new SpannableString(actions_privacy);

        // The span covers the whole link text from 0 to its length. `SPAN_EXCLUSIVE_EXCLUSIVE`
        // stops text appended later, such as " and ", from joining the link.
        spannableString0.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra(WebViewActivity.BUNDLE_URL, ServerUrls.firstPolicyUrl);
                activity.startActivity(intent);

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // `super` keeps the default link styling such as the underline. Only the color is
                // then replaced.
                super.updateDrawState(ds);
                ds.setColor( App.getInstance().getResources().getColor(R.color.aAx));
            }
        }, 0, spannableString0.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        tv_introduce_policy.append(spannableString0);
        tv_introduce_policy.append(" " + string_and + " ");
        SpannableString spannableString1 = new SpannableString(string_terms1);
        spannableString1.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra(WebViewActivity.BUNDLE_URL, ServerUrls.secondPolicyUrl);
                activity.startActivity(intent);

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(App.getInstance().getResources().getColor(R.color.aAx));
            }
        }, 0, spannableString1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_introduce_policy.append(spannableString1);

        if ("".equalsIgnoreCase(StringDecoder.getInstance().get(633))) {
            tv_introduce_policy.append(" " + action_confirm);
        }

        // Without `LinkMovementMethod` the `TextView` does not pass taps to the `ClickableSpan`
        // objects, and neither policy link would open.
        tv_introduce_policy.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * Sends the Google account to the same endpoint as the Facebook path, passing the email in
     * both the second and third arguments and 1 as the fifth.
     */
    private void loginWithGoogle(GoogleSignInAccount result) {
        final LoadingDialog dialog = new LoadingDialog(activity);
        dialog.setMessage(AppContext.getString(R.string.text_loading));
        dialog.show();
        ApiRequests.requestApi286(2, result.getEmail(), result.getEmail(), "",
                1, result.getId(), "" + result.getPhotoUrl(), result.getDisplayName(), new ApiCallback() {
                    @Override
                    public void onFailed(int errorCode, String error) {
                        dismissLoading(dialog);
                        if (errorCode == -2) {
                            ToastUtil.show(StringDecoder.getInstance().get(334));
                        }
                    }

                    @Override
                    public void onSuccess(int code, String response) {
                        dismissLoading(dialog);
                        LoginResponse loginResponse = JsonParser.fromJson(response, LoginResponse.class);
                        if (loginResponse.data != null) {
                            finishLogin(loginResponse, "");
                        } else {
                            ToastUtil.show(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });

    }

    /**
     * Reached through the debounced listeners installed by the binding class. Each sign-in branch
     * first reports a page view with `source` and its own number: 7 Google, 8 Facebook, 12 phone,
     * 11 mail.
     */
    @OnClick({R.id.dPNy, R.id.dIWs, R.id.dghz, R.id.dNIn, R.id.dbHR, R.id.daEf})
    public void OnViewClick(View view) {
        switch (view.getId()) {
            case R.id.dghz:
                EventReporter.reportPageView(source, 7, "", "", "");
                // An existing Google session is signed out first, so every tap goes through
                // `signIn` again. The helper is fetched anew afterwards and is null-checked before
                // use.
                if (googleLogin.isSignedIn()) {
                    googleLogin.signOut();
                    googleLogin = GoogleLoginHelper.getInstance(activity);
                    if (googleLogin != null) {
                        googleLogin.signIn(requestCode);
                    }
                } else {
                    googleLogin = GoogleLoginHelper.getInstance(activity);
                    if (googleLogin != null) {
                        googleLogin.signIn(requestCode);
                    }
                }
                break;
            case R.id.dIWs:
                EventReporter.reportPageView(source, 8, "", "", "");
                if (facebookLogin != null) {
                    facebookLogin.login();
                }
                break;
            case R.id.dbHR:
                EventReporter.reportPageView(source, 12, "", "", "");
                // Phone and mail open the same activity and differ only in the second extra: "2"
                // for phone, "1" for mail.
                Intent intent = new Intent(activity, AccountLoginActivity.class);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), "2");

                activity.startActivity(intent);
                break;

            case R.id.dNIn:
                EventReporter.reportPageView(source, 11, "", "", "");
                Intent mailLoginIntent = new Intent(activity, AccountLoginActivity.class);
                mailLoginIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
                mailLoginIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), "1");

                activity.startActivity(mailLoginIntent);
                break;
            case R.id.dPNy:
                dismiss();
                break;

            case R.id.daEf:
                // Feedback is launched for a result with the shared `requestCode`. The popup
                // itself stays open.
                ActivityLauncher.startFeedbackForResult(activity, source, requestCode);
                break;
            default:
                break;

        }
    }


    @Override
    protected View createContentView() {
        if (activity.getResources().getConfiguration().orientation ==Configuration.ORIENTATION_LANDSCAPE) {
            contentView = LayoutInflater.from(activity).inflate(R.layout.g1network_weakens, null, false);
        } else {
            contentView = LayoutInflater.from(activity).inflate(R.layout.e7reload_cosmetics, null, false);
        }
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    protected int getPopupHeight() {
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        }

    }

    @Override
    protected int getPopupWidth() {
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return ScreenUtil.getScreenWidth(activity) / 5 * 2;
        } else {
            return ScreenUtil2.getDisplayWidth(activity);
        }

    }

    @Override
    protected boolean isPortrait() {
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            return true;
        }
        return false;
    }

    /**
     * Null-safe and does nothing when the dialog is already closed, so every callback path can
     * call it.
     */
    protected void dismissLoading(LoadingDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * The host must pass the Google sign-in result data here. A null account, which is what a
     * cancelled or failed sign-in returns, is ignored silently. The try only covers exceptions
     * raised while the request is started, not its later callbacks.
     */
    public void onGoogleSignInResult(Intent data) {
        GoogleSignInAccount account = googleLogin.getSignInAccount(data);
        if (account != null) {
            try {
                loginWithGoogle(account);
                EventReporter.reportThree("", "", "");
            } catch (Exception exception) {
                EventReporter.reportThree("", "", exception.getMessage());
                ToastUtil.show(exception.getMessage());
            }
        }
    }


    /**
     * Returns without showing when the activity is gone or finishing. `source` is stored first so
     * every later click and hand-off carries it.
     */
    public void showFrom(String from) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        source = from;
        EventReporter.reportKeyValue(from, "");
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape the popup fills the right two fifths of the screen.
            int fifthWidth = ScreenUtil.getScreenWidth(activity) / 5;
            // With a 1920 px screen the x offset is 384*3=1152, so the 768 px wide popup spans
            // 1152 to 1920.
            showAtLocation(contentView, Gravity.BOTTOM, fifthWidth * 3, 0);
        } else {
            // In portrait, player activities anchor on their `ll_container`. `showAtLocation` uses
            // the parent view only for its window token, so the popup still sits bottom-centred.
            if (activity instanceof MoviePlayerActivity) {
                showAtLocation(((MoviePlayerActivity) activity).ll_container, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            } else if (activity instanceof TvPlayerActivity) {
                showAtLocation(((TvPlayerActivity) activity).ll_container, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            } else {
                showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        }
    }

    public interface CommentLoginListener {
        void onLoginRequested();

        void onLoginCancelled();
    }

}
