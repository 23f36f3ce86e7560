package com.ralririx.ralririx.ui.activity;

import static com.ralririx.ralririx.stubserver.ServerForTests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.connectsdk.core.MediaInfo;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.discovery.ConnectForTests;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.command.ServiceCommandError;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastForTests;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.ralririx.ralririx.R;
import com.ralririx.ralririx.base.App;
import com.ralririx.ralririx.core.manager.config.AppConfig;
import com.ralririx.ralririx.stubserver.ServerForTests;
import com.ralririx.ralririx.util.StorageUtils;
import com.ralririx.ralririx.util.chromecast.CastControlActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;


/**
 * Casting from the movie player against the server replacement, a Cast device and a TV that the stand-ins offer.
 * The player checks Play services before it sets up Cast; under Robolectric they are missing, so a shadow reports
 * them present. The paid state is set as the billing code sets it after a store check.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class, shadows = CastingTest.ShadowPlayServices.class,
        instrumentedPackages = "com.google.android.gms.common")
public class CastingTest {
    private final Context context = RuntimeEnvironment.getApplication();
    @Rule
    public final ServerForTests backend = new ServerForTests();
    private ActivityController<MoviePlayerActivity> playerScreen;

    @Implements(GoogleApiAvailabilityLight.class)
    public static class ShadowPlayServices {
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SUCCESS;
        }
    }

    @After
    public void tearDown() {
        if (playerScreen != null) {
            // the player leaves the Cast callbacks when it pauses
            playerScreen.pause();
        }
        CastForTests.clear();
        ConnectForTests.clear();
        StorageUtils.castDevice = null;
        AppConfig.getInstance().setVip(false);
    }


    private MoviePlayerActivity openPlayer() throws InterruptedException {
        Intent intent = new Intent(context, MoviePlayerActivity.class).putExtra("", "101");
        playerScreen = Robolectric.buildActivity(MoviePlayerActivity.class, intent).setup();
        MoviePlayerActivity player = playerScreen.get();
        StyledPlayerView view = player.findViewById(R.id.dCuK);
        await(() -> view.getPlayer() != null && view.getPlayer().getCurrentMediaItem() != null);
        return player;
    }

    private static MediaInfo playedOn(ConnectableDevice tv) {
        MediaInfo[] info = new MediaInfo[1];
        tv.getCapability(MediaPlayer.class).getMediaInfo(new MediaPlayer.MediaInfoListener() {
            @Override
            public void onSuccess(MediaInfo object) {
                info[0] = object;
            }

            @Override
            public void onError(ServiceCommandError error) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return info[0];
    }

    @Test
    public void aPaidUserCastsTheMovieToACastDeviceAndGetsItsController() throws Exception {
        AppConfig.getInstance().setVip(true);
        MoviePlayerActivity player = openPlayer();

        CastSession session = CastForTests.pickDevice("Living Room");
        shadowOf(Looper.getMainLooper()).idle();
        // the device is told to play the movie's link from /317/, under its title
        assertEquals(backend.base + "media/101.wav", session.getRemoteMediaClient().getMediaInfo().getContentId());
        assertEquals("The Paper Lantern", session.getRemoteMediaClient().getMediaInfo().getMetadata().getString(MediaMetadata.KEY_TITLE));

        Intent next = shadowOf(player).getNextStartedActivity();
        assertEquals(CastControlActivity.class.getName(), next.getComponent().getClassName());
        CastControlActivity controller = Robolectric.buildActivity(CastControlActivity.class, next).setup().get();
        assertEquals("The Paper Lantern", ((TextView) controller.findViewById(R.id.cast_control_title)).getText().toString());

        // the user stops casting: the controller closes
        CastForTests.endSession();
        assertTrue(controller.isFinishing());
    }

    @Test
    public void aFreeUserPastTheCastLimitMeetsThePaywall() throws Exception {
        MoviePlayerActivity player = openPlayer();
        CastSession session = CastForTests.pickDevice("Living Room");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PremiumActivity.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
        assertNull(session.getRemoteMediaClient().getMediaInfo());

        // the same on the TV list: no free casts to a TV either
        ConnectableDevice tv = ConnectForTests.addTv("Bedroom TV", "192.168.1.20");
        CastDeviceActivity devices = Robolectric.buildActivity(CastDeviceActivity.class,
                new Intent(context, CastDeviceActivity.class).putExtra("", backend.base + "media/101.wav")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        tvRow(devices, "Bedroom TV").performClick();
        assertEquals(PremiumActivity.class.getName(), shadowOf(devices).getNextStartedActivity().getComponent().getClassName());
        assertNull(playedOn(tv));
    }

    @Test
    public void aTvThatLeavesTheNetworkLeavesTheList() throws Exception {
        ConnectableDevice tv = ConnectForTests.addTv("Bedroom TV", "192.168.1.20");
        CastDeviceActivity devices = Robolectric.buildActivity(CastDeviceActivity.class,
                new Intent(context, CastDeviceActivity.class).putExtra("", backend.base + "media/101.wav")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = devices.findViewById(R.id.dJyp);
        assertEquals(5, list.getAdapter().getItemCount());
        ConnectForTests.removeTv(tv);
        shadowOf(Looper.getMainLooper()).idle();
        // the four fixed entries are left
        assertEquals(4, list.getAdapter().getItemCount());
    }

    private static View tvRow(CastDeviceActivity devices, String name) {
        RecyclerView list = devices.findViewById(R.id.dJyp);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = list.getChildAt(i).findViewById(R.id.djeC);
            if (row != null && name.contentEquals(row.getText())) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void theTvButtonListsTheTvsButTheLinkIsLostOnTheWayUntilATvIsPicked() throws Exception {
        AppConfig.getInstance().setVip(true);
        ConnectableDevice tv = ConnectForTests.addTv("Bedroom TV", "192.168.1.20");
        MoviePlayerActivity player = openPlayer();

        // TV button, no TV picked yet: the popup's first entry opens the TV list
        player.findViewById(R.id.dEqW).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.doFb).performClick();
        Intent intent = shadowOf(player).getNextStartedActivity();
        assertEquals(CastDeviceActivity.class.getName(), intent.getComponent().getClassName());
        // link, movie id, title and type go under one hidden key: only the last value (an int) is left
        assertEquals(1, intent.getExtras().size());
        assertNull(intent.getStringExtra(""));

        CastDeviceActivity devices = Robolectric.buildActivity(CastDeviceActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the four fixed entries and the TV found on the network
        assertEquals(5, ((RecyclerView) devices.findViewById(R.id.dJyp)).getAdapter().getItemCount());
        tvRow(devices, "Bedroom TV").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the TV is told to play, but with no link; it is now the picked TV, and its controls show
        assertNull(playedOn(tv).getUrl());
        assertSame(tv, StorageUtils.castDevice);
        assertEquals(View.VISIBLE, devices.findViewById(R.id.dnjz).getVisibility());
        devices.finish();

        // back in the player, the TV button sends the movie's link to the picked TV
        player.findViewById(R.id.dEqW).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(backend.base + "media/101.wav", playedOn(tv).getUrl());
        assertEquals(1, AppConfig.getInstance().getDeviceCastCount(0));
    }
}
