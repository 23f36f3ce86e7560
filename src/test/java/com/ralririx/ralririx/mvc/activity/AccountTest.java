package com.ralririx.ralririx.mvc.activity;

import static com.ralririx.ralririx.stubserver.ServerForTests.await;
import static com.ralririx.ralririx.stubserver.ServerForTests.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.CallbackManager;
import com.ralririx.ralririx.R;
import com.ralririx.ralririx.base.App;
import com.ralririx.ralririx.core.user.UserManager;
import com.ralririx.ralririx.stubserver.ServerForTests;
import com.ralririx.ralririx.ui.dialogs.LoadingDialog;
import com.ralririx.ralririx.ui.dialogs.RegisterPromptDialog;
import com.ralririx.ralririx.ui.popwindow.comment.LoginPopWindow;
import com.ralririx.ralririx.util.ActivityLauncher;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The account screens against the server replacement. The request builders name every value with a hidden
 * (empty) key, so xUtils sends only the last value of each request (the logged-in flag "0") as the body: the
 * server cannot read an account, a password or a code, and the app meets what it answers then.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class AccountTest {
    private static final String MAIL = "ann@example.com";
    private static final String PASSWORD = "secret123";

    @Rule
    public final ServerForTests backend = new ServerForTests();


    private static void awaitReply() throws InterruptedException {
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        await(() -> !loading.isShowing());
    }

    private static AccountLoginActivity openLogin() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLauncher.startLogin(host, "5");
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(AccountLoginActivity.class, intent).setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void signUpOpensTheCodePageButStoresNoAccountSinceTheServerGetsNoValues() throws Exception {
        AccountLoginActivity login = openLogin();
        login.findViewById(R.id.dGrn).performClick();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        type(register, R.id.dOyl, MAIL);
        type(register, R.id.dHbI, PASSWORD);
        register.findViewById(R.id.doJq).performClick();
        awaitReply();
        // the send-code request (/390/) is taken, but without the mail: the server issues no code. The code page opens
        Intent verify = shadowOf(register).getNextStartedActivity();
        assertEquals(VerifyCodeActivity.class.getName(), verify.getComponent().getClassName());

        // with a code the server issued for the mail, the sign-up reaches the server as one value: nothing is stored
        VerifyCodeActivity code = Robolectric.buildActivity(VerifyCodeActivity.class, verify).setup().get();
        type(code, R.id.daMv, backend.server.issueCode(MAIL));
        code.findViewById(R.id.dKcg).performClick();
        awaitReply();
        assertTrue(backend.server.records("accounts").isEmpty());
        assertFalse(UserManager.isLoggedIn());
        assertFalse(code.isFinishing());
    }

    @Test
    public void forgotPasswordSendsAResetCodeAndOpensTheResetPageForTheMail() throws Exception {
        AccountLoginActivity login = openLogin();
        type(login, R.id.dOyl, MAIL);
        login.findViewById(R.id.diju).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.account_dialog_ok).performClick();
        await(() -> !ask.isShowing());
        Intent reset = shadowOf(login).getNextStartedActivity();
        assertEquals(ResetPasswordActivity.class.getName(), reset.getComponent().getClassName());
        assertEquals(MAIL, reset.getStringExtra(ResetPasswordActivity.EMAIL_ACCOUNT));
    }

    @Test
    public void signInIsAnsweredNotRegisteredAndOffersSignUp() throws Exception {
        AccountLoginActivity login = openLogin();
        type(login, R.id.dOyl, MAIL);
        type(login, R.id.dHbI, "wrong-password");
        login.findViewById(R.id.dGvV).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof RegisterPromptDialog);
        // 502 (the server reads no account): no password error, the sign-up offer instead
        assertEquals("", ((TextView) login.findViewById(R.id.dHtZ)).getText().toString());
        assertFalse(UserManager.isLoggedIn());

        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.account_dialog_ok).performClick();
        Intent signUp = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), signUp.getComponent().getClassName());
        assertEquals(MAIL, signUp.getStringExtra(RegisterActivity.EMAIL_ACCOUNT));
        assertFalse(prompt.isShowing());
    }

    @Test
    public void loginSheetOpensTheLoginScreenOnTheChosenTab() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LoginPopWindow sheet = new LoginPopWindow(host, CallbackManager.Factory.create());
        sheet.showFrom("3");
        sheet.getContentView().findViewById(R.id.dbHR).performClick();
        AccountLoginActivity login = Robolectric.buildActivity(AccountLoginActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, login.findViewById(R.id.dNmB).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.dmcr).getVisibility());
    }

    @Test
    public void emptyFieldsAreRefusedWithoutARequest() {
        AccountLoginActivity login = openLogin();
        Dialog before = ShadowDialog.getLatestDialog();
        login.findViewById(R.id.dGvV).performClick();
        int error = login.getResources().getColor(R.color.aBH);
        assertEquals(error, ((TextView) login.findViewById(R.id.dkZB)).getCurrentTextColor());
        assertEquals(error, ((TextView) login.findViewById(R.id.dHtZ)).getCurrentTextColor());

        login.findViewById(R.id.dfaG).performClick();
        type(login, R.id.dnvd, PASSWORD);
        login.findViewById(R.id.dGvV).performClick();
        assertEquals(error, ((TextView) login.findViewById(R.id.dlOJ)).getCurrentTextColor());
        // no loading dialog: nothing was sent
        assertTrue(ShadowDialog.getLatestDialog() == before);
    }

    @Test
    public void phoneTabForgotPasswordOpensTheResetPageForThePhoneWithThePickedCode() throws Exception {
        AccountLoginActivity login = openLogin();
        login.findViewById(R.id.dfaG).performClick();
        // the server's country list (/388/): no country is this device's, so the user picks one
        login.findViewById(R.id.dbyo).performClick();
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow countries = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView rows = countries.getContentView().findViewById(R.id.dJMz);
        assertEquals(List.of("Northland", "+801", "Eastvale", "+802", "Westmere", "+803"), texts(rows));
        // a country typed in full stays in the list, to be picked from it
        ((EditText) countries.getContentView().findViewById(R.id.dAEZ)).setText("Northland");
        assertEquals(List.of("Northland", "+801"), texts(rows));
        rows.getChildAt(0).performClick();
        assertEquals("XN +801", ((TextView) login.findViewById(R.id.dbyo)).getText().toString());

        type(login, R.id.dPSM, "5550123");
        login.findViewById(R.id.dfoA).performClick();
        Intent reset = shadowOf(login).getNextStartedActivity();
        assertEquals(ResetPasswordActivity.class.getName(), reset.getComponent().getClassName());
        assertEquals("+8015550123", reset.getStringExtra(ResetPasswordActivity.EMAIL_ACCOUNT));
    }

    @Test
    public void withNoCountryCodePickedPhoneSignInAndResetOpenThePickerAndSendNothing() throws Exception {
        AccountLoginActivity login = openLogin();
        login.findViewById(R.id.dfaG).performClick();
        type(login, R.id.dPSM, "5550123");
        type(login, R.id.dnvd, PASSWORD);
        Dialog before = ShadowDialog.getLatestDialog();
        login.findViewById(R.id.dGvV).performClick();
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        // no loading dialog: no sign-in was sent
        assertTrue(ShadowDialog.getLatestDialog() == before);
        login.findViewById(R.id.dfoA).performClick();
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aResetSentWithNoNetworkTakesItsLoadingDialogDown() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ResetPasswordActivity.startActivity(host, MAIL);
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        type(reset, R.id.daKM, "123456");
        type(reset, R.id.dGSA, PASSWORD);
        type(reset, R.id.dJTb, PASSWORD);
        shadowOf((ConnectivityManager) reset.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        reset.findViewById(R.id.dlMv).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog);
        assertFalse(loading.isShowing());
    }

    @Test
    public void cancelledGoogleAndFacebookSignInLeaveTheUserSignedOut() throws Exception {
        AccountLoginActivity login = openLogin();
        login.findViewById(R.id.deEr).performClick();
        Intent google = shadowOf(login).getNextStartedActivity();
        shadowOf(login).receiveResult(google, Activity.RESULT_CANCELED, null);
        // the Google answer takes down the progress dialog shown on the tap, with or without an account
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        login.findViewById(R.id.dops).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(UserManager.isLoggedIn());
        // Facebook's cancel is not answered: its progress dialog stays, as the code leaves it
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(login.isFinishing());
    }
}
