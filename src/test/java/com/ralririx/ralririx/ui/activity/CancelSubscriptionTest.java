package com.ralririx.ralririx.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.ralririx.ralririx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The plan page's Cancel opens the cancel questionnaire; an unpaid user is told there is nothing to cancel. */
@RunWith(RobolectricTestRunner.class)
public class CancelSubscriptionTest {

    @Test
    public void unpaidUserCannotCancel() {
        Activity premium = Robolectric.buildActivity(Activity.class).setup().get();
        PlanDetailActivity.startActivity(premium, 0);
        PlanDetailActivity plan = Robolectric.buildActivity(PlanDetailActivity.class, shadowOf(premium).getNextStartedActivity()).setup().get();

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
}
