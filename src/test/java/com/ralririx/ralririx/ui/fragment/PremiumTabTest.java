package com.ralririx.ralririx.ui.fragment;

import static com.ralririx.ralririx.stubserver.ServerForTests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.StoreForTests;
import com.ralririx.ralririx.R;
import com.ralririx.ralririx.billing.SubscriptionManager;
import com.ralririx.ralririx.core.manager.config.AppConfig;
import com.ralririx.ralririx.stubserver.StubServer;
import com.ralririx.ralririx.ui.activity.PremiumActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The premium page as a limit opens it (PremiumActivity, the paywall; the home screen's last tab holds the same page).
 * The store is the Play Billing stand-in, which knows only what test code gives it. The app's product ids are hidden
 * strings that all decode to the same empty id, so the store sells its product under that id.
 */
@RunWith(RobolectricTestRunner.class)
public class PremiumTabTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final StubServer server = new StubServer();

    @Before
    public void setUp() throws Exception {
        StoreForTests.clear();
        StoreForTests.sellSubscription("", "P1W", "$1.99");
        // the app's purchase cache and paid state are static: start each test as a new, unpaid install
        SubscriptionManager.savePurchases(null);
        AppConfig.getInstance().setVip(false);
        AppConfig.getInstance().setHasSubscription(false);
        StubServer.pointApp(context, server.start());
    }

    @After
    public void tearDown() {
        server.stop();
        StoreForTests.clear();
    }

    private PremiumActivity openPaywall(int source) {
        Activity gate = Robolectric.buildActivity(Activity.class).setup().get();
        PremiumActivity.startActivity(gate, source);
        Intent intent = shadowOf(gate).getNextStartedActivity();
        return Robolectric.buildActivity(PremiumActivity.class, intent).setup().get();
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aNewInstallWaitsForItsPriceStateAndShowsNoPlans() throws Exception {
        // KEY_PRICE_STATE is a hidden pref key: it reads the one slot all hidden keys share, where the purchase cache
        // has just put "" (no purchase), so the page waits for the price state and shows no plan
        PremiumActivity paywall = openPaywall(22);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.INVISIBLE, paywall.findViewById(R.id.ditp).getVisibility());
        assertEquals(View.VISIBLE, paywall.findViewById(R.id.dMNo).getVisibility());
        assertEquals("", ((TextView) paywall.findViewById(R.id.djRU)).getText().toString());
    }

    @Test
    public void aHeldPurchaseShowsThePlansButTheServerKeepsTheUserUnpaid() throws Exception {
        StoreForTests.ownSubscription("", "token-paid");
        PremiumActivity paywall = openPaywall(22);
        // "Already subscribed? Tap Restore": the store's purchase is restored and checked with the server (unpaid)
        TextView restore = paywall.findViewById(R.id.diVT);
        ClickableSpan[] spans = ((Spanned) restore.getText()).getSpans(0, restore.getText().length(), ClickableSpan.class);
        spans[0].onClick(restore);
        await(() -> "Refreshed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("token-paid", SubscriptionManager.getInstance().getCurrentPurchase().getPurchaseToken());
        assertFalse(AppConfig.getInstance().isVip());
        assertEquals(View.GONE, paywall.findViewById(R.id.djeY).getVisibility());

        // the purchase cache now fills the shared slot: opened again, the page finds a price state and shows the plans
        paywall = openPaywall(22);
        TextView weekPrice = paywall.findViewById(R.id.djRU);
        await(() -> "$1.99".contentEquals(weekPrice.getText()));
        assertEquals(View.VISIBLE, paywall.findViewById(R.id.ditp).getVisibility());
        // the week plan is bought through Google Play: the store's flow starts with its offer, and the user backs out
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the user looks at the plans before tapping
        tap(paywall, R.id.dnqP);
        tap(paywall, R.id.dPYE);
        assertEquals("offer-", StoreForTests.launchedOfferToken());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppConfig.getInstance().isVip());
    }
}
