package com.ralririx.ralririx.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;


import org.robolectric.RuntimeEnvironment;

import com.google.android.material.tabs.TabLayout;
import com.ralririx.ralririx.R;
import com.ralririx.ralririx.stubserver.ServerForTests;
import com.ralririx.ralririx.util.Constants;
import com.ralririx.ralririx.util.PreferenceUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The app on a phone of 360 by 740 dp, drawn by the native graphics: from the launcher, each way in is followed by
 * touches where the controls show, and the controls of each screen it reaches must have a size, lie on the screen and
 * take the touch.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Rule
    public final ServerForTests backend = new ServerForTests();

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /** A frame of the screen: the window is drawn, which moves a pager's scroll on, and time goes on. */
    private static void frame(Activity screen) throws InterruptedException {
        View root = screen.getWindow().getDecorView();
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        idle();
    }

    /** Each control has a size and lies wholly inside its window, which lies on the screen. */
    private static void onScreen(View... controls) {
        for (View control : controls) {
            String name = control.getId() == View.NO_ID ? control.toString() : control.getResources().getResourceEntryName(control.getId());
            Rect shown = new Rect();
            View root = control.getRootView();
            assertTrue(name + " is shown", control.isShown() && control.getGlobalVisibleRect(shown));
            assertTrue(name + " has a size", control.getWidth() > 0 && control.getHeight() > 0);
            assertEquals(name + " lies wholly on the screen", control.getWidth() * control.getHeight(), shown.width() * shown.height());
            assertTrue(name + " lies inside its window", new Rect(0, 0, root.getWidth(), root.getHeight()).contains(shown));
        }
    }

    /** The view with this id on the page that shows (pagers keep their other pages beside the screen). */
    private static View showing(View root, int id) {
        if (root.getId() == id && root.getGlobalVisibleRect(new Rect())) {
            return root;
        }
        if (root instanceof ViewGroup && root.isShown()) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = showing(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view with this id on the page that shows, once frames have brought it there. */
    private static View showing(Activity screen, int id) throws InterruptedException {
        for (int wait = 0; wait < 50 && showing(screen.getWindow().getDecorView(), id) == null; wait++) {
            frame(screen);
        }
        return showing(screen.getWindow().getDecorView(), id);
    }

    /** A finger's tap at the middle of the control, as the window gets it: what lies on top there takes it. */
    private static void touch(View control) throws InterruptedException {
        onScreen(control);
        int[] at = new int[2];
        control.getLocationInWindow(at);
        float x = at[0] + control.getWidth() / 2f;
        float y = at[1] + control.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        View root = control.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** The screen the last touch opened, started. */
    private static Activity opened(Activity from, Class<? extends Activity> type) throws InterruptedException {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(type, next).setup().get();
        idle();
        return screen;
    }

    @Test
    public void everyWayInFromTheStartShowsItsControlsWhereATouchReachesThem() throws Exception {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        MainActivity2 home = (MainActivity2) opened(splash, MainActivity2.class);
        ServerForTests.await(() -> home.findViewById(R.id.browse_cover) != null);
        idle();
        onScreen(home.findViewById(R.id.dDRv), home.findViewById(R.id.dGOH), home.findViewById(R.id.dJdR),
                home.findViewById(R.id.dmOW), home.findViewById(R.id.dcdS));

        // a poster of the feed opens the movie's player page
        touch(home.findViewById(R.id.browse_cover));
        Activity player = opened(home, MoviePlayerActivity.class);
        onScreen(player.findViewById(R.id.dCuK), player.findViewById(R.id.ddwq));
        // its controls hide while nothing plays; a touch on the picture brings them back
        touch(player.findViewById(R.id.dJVW));
        onScreen(player.findViewById(R.id.deqF));
        touch(player.findViewById(R.id.dEzU));
        assertTrue(player.isFinishing());

        // the all-tabs button opens the tab picker, whose close button closes it
        touch(home.findViewById(R.id.dGOH));
        Dialog tabs = ShadowDialog.getLatestDialog();
        onScreen(tabs.findViewById(R.id.dOYp));
        touch(tabs.findViewById(R.id.doms));
        assertFalse(tabs.isShowing());

        // the search bar opens the search page
        touch(home.findViewById(R.id.dDRv));
        Activity search = opened(home, SearchActivity2.class);
        onScreen(search.findViewById(R.id.daiv), search.findViewById(R.id.dkVq));

        // each tab of the home page shows its list
        TabLayout strip = home.findViewById(R.id.dFXQ);
        // Browse: the filter bar and a movie row's save control; Sections: the retry of its failed list; Stars: a poster
        int[][] controls = {{}, {R.id.dCfX, R.id.dcKb}, {R.id.dEzW}, {R.id.browse_cover}};
        for (int i = 1; i < strip.getTabCount(); i++) {
            touch(strip.getTabAt(i).view);
            assertEquals(i, strip.getSelectedTabPosition());
            for (int id : controls[i]) {
                onScreen(showing(home, id));
            }
        }

        // in the server's download mode the bottom bar opens Mine, whose account row opens the sign-in page
        PreferenceUtils.putBoolean(context, Constants.KEY_IS_DOWNLOAD, true);
        touch(home.findViewById(R.id.dmOW));
        touch(home.findViewById(R.id.home_mine_user));
        Activity login = opened(home, com.ralririx.ralririx.mvc.activity.LoginActivity.class);
        onScreen(login.findViewById(R.id.dgOY), login.findViewById(R.id.dGSA), login.findViewById(R.id.dgfO));
        touch(home.findViewById(R.id.home_mine_downloads));
        Activity downloads = opened(home, DownloadsActivity.class);
        onScreen(downloads.findViewById(R.id.downloads_list));
        touch(downloads.findViewById(R.id.downloads_back));
        assertTrue(downloads.isFinishing());

        // and its premium button opens the plans page (a new install is offered no plans, so its buy bar stays hidden)
        PreferenceUtils.putBoolean(context, Constants.KEY_IS_DOWNLOAD, true);
        touch(home.findViewById(R.id.dcdS));
        onScreen(showing(home, R.id.dMmO));
    }
}
