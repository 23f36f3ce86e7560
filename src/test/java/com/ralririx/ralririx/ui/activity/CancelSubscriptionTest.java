package com.ralririx.ralririx.ui.activity;

import static com.ralririx.ralririx.stubserver.ServerForTests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.core.manager.config.AppConfig;
import com.ralririx.ralririx.core.user.UserManager;
import com.ralririx.ralririx.data.bean.LoginResponse;
import com.ralririx.ralririx.mvc.model.UserInfo;
import com.ralririx.ralririx.stubserver.ServerForTests;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The plan page: its Cancel opens the cancel questionnaire, where an unpaid user is told there is nothing to cancel; its
 * sync checks a signed-in user's subscription with the server.
 */
@RunWith(RobolectricTestRunner.class)
public class CancelSubscriptionTest {
    @Rule
    public final ServerForTests backend = new ServerForTests();

    private static PlanDetailActivity openPlan() {
        Activity premium = Robolectric.buildActivity(Activity.class).setup().get();
        PlanDetailActivity.startActivity(premium, 0);
        return Robolectric.buildActivity(PlanDetailActivity.class, shadowOf(premium).getNextStartedActivity()).setup().get();
    }

    @Test
    public void unpaidUserCannotCancel() {
        PlanDetailActivity plan = openPlan();
        plan.findViewById(R.id.dLMF).performClick();
        Intent cancelIntent = shadowOf(plan).getNextStartedActivity();
        assertEquals(CancelSubscriptionActivity.class.getName(), cancelIntent.getComponent().getClassName());

        CancelSubscriptionActivity cancel = Robolectric.buildActivity(CancelSubscriptionActivity.class, cancelIntent).setup().get();
        assertFalse(cancel.findViewById(R.id.dfJK).isEnabled());
        cancel.findViewById(R.id.dGwz).performClick();
        cancel.findViewById(R.id.dfJK).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(cancel.getString(R.string.Not_subscribed), ShadowToast.getTextOfLatestToast());
        assertFalse(cancel.isFinishing());
    }

    @Test
    public void aSignedInUsersSubscriptionIsCheckedWithTheServerWhichAnswersUnpaid() throws Exception {
        UserInfo user = new UserInfo();
        user.uid = "70001";
        user.val = 1;
        UserManager.saveUser(new LoginResponse(), user);
        AppConfig.getInstance().setVip(true);
        try {
            PlanDetailActivity plan = openPlan();
            plan.findViewById(R.id.dPOR).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm2_ok).performClick();
            // /392/ answers as for every user: unpaid, still signed in
            await(() -> !AppConfig.getInstance().isVip());
            assertEquals(0, UserManager.getUser().val);
            assertTrue(UserManager.isLoggedIn());
        } finally {
            UserManager.logout(true);
            AppConfig.getInstance().setVip(false);
        }
    }
}
