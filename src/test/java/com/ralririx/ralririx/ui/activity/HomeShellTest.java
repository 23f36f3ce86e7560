package com.ralririx.ralririx.ui.activity;

import static com.ralririx.ralririx.stubserver.ServerForTests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.android.billingclient.api.StoreForTests;
import com.ralririx.ralririx.R;
import com.ralririx.ralririx.billing.SubscriptionManager;
import com.ralririx.ralririx.core.manager.config.AppConfig;
import com.ralririx.ralririx.data.bean.NotificationBean;
import com.ralririx.ralririx.data.bean.PlayProgressBean;
import com.ralririx.ralririx.dservice.mservice.MovieDataManager;
import com.ralririx.ralririx.receiver.RedPointReceiver;
import com.ralririx.ralririx.service.PushMessagingService;
import com.ralririx.ralririx.stubserver.ServerForTests;
import com.ralririx.ralririx.ui.adapter.HomePagerAdapter;
import com.ralririx.ralririx.ui.fragment.BrowserFragment;
import com.ralririx.ralririx.ui.fragment.HomeTabFragment;
import com.ralririx.ralririx.ui.fragment.MyMusicFragment;
import com.ralririx.ralririx.ui.fragment.PlaceholderFragment;
import com.ralririx.ralririx.ui.fragment.ResultTabsFragment;
import com.ralririx.ralririx.ui.fragment.SubscriptionFragment;
import com.ralririx.ralririx.util.ActionDispatcher;
import com.ralririx.ralririx.util.Constants;
import com.ralririx.ralririx.util.EncodedStrings;
import com.ralririx.ralririx.util.Navigator;
import com.ralririx.ralririx.util.PreferenceUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The app's start and the home shell. Extras, pref keys and push data keys are hidden strings, all the same (empty):
 * an intent or a push keeps one value under them, and every pref shares one slot.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeShellTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications =
            (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    @Rule
    public final ServerForTests backend = new ServerForTests();

    private static void idle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
    }

    private static MainActivity2 openHome(Intent intent) {
        return Robolectric.buildActivity(MainActivity2.class, intent).setup().get();
    }

    /**
     * A push message as the push service hands it over: its data under the (hidden, empty) key is the type. Pushes are
     * handled in the download mode only (DataSource2.isDowbload), whose flag shares the one pref slot with what the
     * last push or screen stored there: the server's mode is set for each message.
     */
    private void push(String type) throws InterruptedException {
        PreferenceUtils.putBoolean(context, Constants.KEY_IS_DOWNLOAD, true);
        Intent intent = new Intent(context, PushMessagingService.class).putExtra("", type);
        Robolectric.buildService(PushMessagingService.class, intent).create().startCommand(0, 1);
    }

    /** The notification with this id, once the push has been handled (off the main thread, then on it). */
    private Notification awaitNotification(int id) throws InterruptedException {
        for (int i = 0; i < 100 && shadowOf(notifications).getNotification(id) == null; i++) {
            idle(50);
        }
        return shadowOf(notifications).getNotification(id);
    }

    @Test
    public void theLauncherOpensTheHomeScreenWithItsFourPages() throws Exception {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // a first start has no saved splash picture (the one pref slot is empty): the home screen opens at once
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity2.class.getName(), home.getComponent().getClassName());
        assertEquals(7, home.getIntExtra(EncodedStrings.EXTRA_LAUNCH_STATUS, 0));
        assertTrue(splash.isFinishing());

        MainActivity2 main = openHome(home);
        // the mode flag (DataSource2.isDowbload) is read from the slot onCreate has just set true (HOME_CREATED):
        // the normal mode with its four pages, not the examine mode
        HomePagerAdapter pages = (HomePagerAdapter) main.mViewPager.getAdapter();
        assertEquals(4, pages.getCount());
        assertTrue(pages.getItem(0) instanceof HomeTabFragment);
        assertTrue(pages.getItem(1) instanceof ResultTabsFragment);
        assertTrue(pages.getItem(2) instanceof MyMusicFragment);
        assertTrue(pages.getItem(3) instanceof SubscriptionFragment);
        assertEquals(View.VISIBLE, main.findViewById(R.id.dBEu).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.dkON).getVisibility());

        // each bottom-bar tap reads the mode flag again; by then the slot holds what the start's purchase check stored
        // (an empty purchase list, ""), so the tap on Mine counts as an examine-mode tap: the pager stays on page 0
        main.findViewById(R.id.dmOW).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, main.mViewPager.getCurrentItem());
        // with the server's download mode in the slot, the same tap opens Mine (page 2), which hides the toolbar
        PreferenceUtils.putBoolean(context, Constants.KEY_IS_DOWNLOAD, true);
        main.findViewById(R.id.dmOW).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, main.mViewPager.getCurrentItem());
        assertEquals(View.GONE, main.findViewById(R.id.dEBq).getVisibility());
    }

    @Test
    public void aWidgetOpensItsPageAndANotificationTapOpensTheHomeScreen() throws Exception {
        MainActivity2 main = openHome(new Intent(context, MainActivity2.class).putExtra(EncodedStrings.EXTRA_WIDGET, 1006));
        Intent history = shadowOf(main).getNextStartedActivity();
        assertEquals(FragmentContainerActivity.class.getName(), history.getComponent().getClassName());
        // the page number and the page's arguments share the hidden key: the arguments are left, so the host shows
        // its page 0 instead of the history
        FragmentContainerActivity host = Robolectric.buildActivity(FragmentContainerActivity.class, history).setup().get();
        assertTrue(host.mFragment.get() instanceof PlaceholderFragment);

        push("3");
        Notification notification = awaitNotification(3);
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity2.class.getName(), tap.getComponent().getClassName());
        MainActivity2 home = openHome(tap);
        // EXTRA_FCM_TYPE (1007) and the message (EXTRA_FCM_DATA) share the hidden key: the message is left, and read
        // back as push data it has no flag, so the tap ends on the home screen
        assertNull(shadowOf(home).getNextStartedActivity());

        // a message with the home flag (a hidden string, "" here) opens the home screen on a fresh task
        NotificationBean toHome = new NotificationBean();
        toHome.setFlag("");
        ActionDispatcher.dispatchNotificationShow(home, toHome);
        Intent fresh = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity2.class.getName(), fresh.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, fresh.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // the downloading action opens a home screen started by it on Mine (page 2)
        MainActivity2 downloads = openHome(new Intent(context, MainActivity2.class).setAction(EncodedStrings.ACTION_DOWNLOADING));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, downloads.mViewPager.getCurrentItem());
    }

    @Test
    public void eachPushTypeGivesItsNotification() throws Exception {
        PlayProgressBean record = new PlayProgressBean();
        record.movieId = "101";
        record.title = "The Paper Lantern";
        record.playProgress = 600;
        record.totalPlayProgress = 6000;
        MovieDataManager.getInstance().savePlayProgress(record, false, false);

        // 1 and 2: continue the newest unfinished play record; its title is the one data value, the type. The guard
        // against suggesting a record twice in a row reads the slot the mode flag has since taken: the 2 comes too
        push("1");
        assertEquals("1", awaitNotification(101).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("The Paper Lantern", awaitNotification(101).extras.getString(Notification.EXTRA_TEXT));
        push("2");
        for (int i = 0; i < 100 && !"2".equals(awaitNotification(101).extras.getString(Notification.EXTRA_TITLE)); i++) {
            idle(50);
        }
        assertEquals("2", awaitNotification(101).extras.getString(Notification.EXTRA_TITLE));
        // 3 and 4: a new movie / episode from the message; id, name, episode and title are all the type
        push("3");
        assertEquals("3", awaitNotification(3).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("3 3", awaitNotification(3).extras.getString(Notification.EXTRA_TEXT));
        push("4");
        assertEquals("4", awaitNotification(4).extras.getString(Notification.EXTRA_TITLE));
        // 7: a link notice, for a user the store finds a trial offer for; the stand-in store has no products: none.
        // 8: the episode list is the same value, "8", which is no JSON list: none
        int before = shadowOf(notifications).size();
        push("7");
        push("8");
        idle(1500);
        assertEquals(before, shadowOf(notifications).size());
        // 9: the companion-app notice, after the store's purchases are read
        push("9");
        for (int i = 0; i < 100 && shadowOf(notifications).size() == before; i++) {
            idle(50);
        }
        assertEquals(before + 1, shadowOf(notifications).size());
        boolean found = false;
        for (Notification n : shadowOf(notifications).getAllNotifications()) {
            found |= "9".equals(n.extras.getString(Notification.EXTRA_TITLE));
        }
        assertTrue(found);
    }

    @Test
    public void theRedDotShowsOnMineUnlessMineIsOpenAndBackTwiceLeaves() throws Exception {
        MainActivity2 main = openHome(new Intent(context, MainActivity2.class));
        View dot = main.findViewById(R.id.dBbq);
        context.sendBroadcast(new Intent(RedPointReceiver.ACTION).putExtra(EncodedStrings.RED_POINT_COUNT, 2));
        idle(200);
        assertEquals(View.VISIBLE, dot.getVisibility());
        dot.setVisibility(View.GONE);
        main.mViewPager.setCurrentItem(2, false);
        context.sendBroadcast(new Intent(RedPointReceiver.ACTION).putExtra(EncodedStrings.RED_POINT_COUNT, 2));
        idle(200);
        assertEquals(View.GONE, dot.getVisibility());

        // outside the download mode back asks for a second press within 2 s
        main.onBackPressed();
        assertEquals(context.getString(R.string.double_click_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** Waits for what the home screen's start asks the server: ad settings, the browser's home page, the messages. */
    private void awaitStart(MainActivity2 main) throws InterruptedException {
        TextView messages = main.findViewById(R.id.home_mine_message);
        await(() -> com.android.player.e.a.y == 5 && (backend.base + "web/").equals(BrowserFragment.mBaseurl)
                && messages.getVisibility() == View.VISIBLE);
    }

    @Test
    public void theStartTakesItsSettingsAndMessagesFromTheServer() throws Exception {
        MainActivity2 main = openHome(new Intent(context, MainActivity2.class));
        // the player's preload seconds (/366/), the browser's home page (/367/), and a message for each title of the
        // newest year (/368/), counted on Mine
        awaitStart(main);
        assertEquals("4", ((TextView) main.findViewById(R.id.home_mine_message)).getText().toString());
        // the web page host, which the app opens with an int put last (no URL), shows the browser's home page
        Navigator.openSearchResult(main, backend.base + "page.html", "Help", "9");
        PlayerActivity2 web = Robolectric.buildActivity(PlayerActivity2.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(backend.base + "web/", shadowOf((WebView) web.findViewById(R.id.dmAt)).getLastLoadedUrl());
    }

    @Test
    public void withAPurchaseHeldTheStartAsksTheBusinessMode() throws Exception {
        StoreForTests.clear();
        StoreForTests.ownSubscription("", "token-paid");
        try {
            openHome(new Intent(context, MainActivity2.class));
            // /365/: the server's settings for a paying install
            await(() -> "1".equals(AppConfig.getInstance().searchUnion));
        } finally {
            StoreForTests.clear();
            SubscriptionManager.savePurchases(null);
            AppConfig.getInstance().searchUnion = null;
            AppConfig.getInstance().setSubscribed(false);
            AppConfig.getInstance().setHasSubscription(false);
        }
    }

    @Test
    public void theShareButtonSharesTheServersTextInTheDownloadMode() throws Exception {
        MainActivity2 main = openHome(new Intent(context, MainActivity2.class));
        awaitStart(main);
        PreferenceUtils.putBoolean(context, Constants.KEY_IS_DOWNLOAD, true);
        main.findViewById(R.id.dqWv).performClick();
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Movies and shows to watch tonight\n" + backend.base + "web/", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
