package com.ralririx.ralririx.ui.activity;

import static com.ralririx.ralririx.stubserver.ServerForTests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.ralririx.ralririx.R;
import com.ralririx.ralririx.base.App;
import com.ralririx.ralririx.core.manager.config.AppConfig;
import com.ralririx.ralririx.data.bean.CachedVideoBean;
import com.ralririx.ralririx.data.db.LiteOrmHelper;
import com.ralririx.ralririx.dservice.mservice.MovieDataManager;
import com.ralririx.ralririx.stubserver.ServerForTests;
import com.ralririx.ralririx.stubserver.StubServer;
import com.ralririx.ralririx.ui.dialogs.ClarityDialog;
import com.ralririx.ralririx.ui.popwindow.comment.LoginPopWindow;
import com.ralririx.ralririx.util.ActivityLauncher;
import com.ralririx.ralririx.util.Constants;
import com.ralririx.ralririx.util.PreferenceUtils;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/**
 * The movie player against the server replacement. The player's extras and the detail request's part names are
 * hidden (empty) keys: an intent keeps only the value put last, and /144/ gets one value, so the server answers
 * for its first movie (101, "The Paper Lantern").
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MoviePlayerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    @Rule
    public final ServerForTests backend = new ServerForTests();

    @After
    public void forgetDownloads() {
        // the LiteOrm database outlives a test in the sandbox
        LiteOrmHelper.getInstance().deleteAll(CachedVideoBean.class);
    }


    /** The player with the movie id under its (hidden) key, as a keyed intent carries it. */
    private MoviePlayerActivity openPlayer(String movieId) throws InterruptedException {
        Intent intent = new Intent(context, MoviePlayerActivity.class).putExtra("", movieId);
        MoviePlayerActivity player = Robolectric.buildActivity(MoviePlayerActivity.class, intent).setup().get();
        await(() -> playing(player) != null);
        return player;
    }

    private static MediaItem playing(MoviePlayerActivity player) {
        StyledPlayerView view = player.findViewById(R.id.dCuK);
        return view.getPlayer() == null ? null : view.getPlayer().getCurrentMediaItem();
    }

    @Test
    public void aListItemOpensThePlayerButTheMovieIdIsLostOnTheWay() throws Exception {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        // the server's download mode, which lets list items open the player
        PreferenceUtils.putBoolean2(context, Constants.KEY_IS_DOWNLOAD, true);
        ActivityLauncher.startDownloadIfAllowed(list, "102", "River of Glass", 1, 17, "", "", false);
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(MoviePlayerActivity.class.getName(), intent.getComponent().getClassName());
        // 14 extras under one hidden key: only the last (a flag) is left, so the player gets no movie id
        assertEquals(1, intent.getExtras().size());
        assertNull(intent.getStringExtra(""));

        MoviePlayerActivity player = Robolectric.buildActivity(MoviePlayerActivity.class, intent).setup().get();
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // no detail request goes out without an id: the player keeps loading with nothing to play
        assertEquals("", ((TextView) player.findViewById(R.id.dqOv)).getText().toString());
        assertNull(playing(player));
        assertEquals(View.VISIBLE, player.findViewById(R.id.dDgi).getVisibility());
    }

    @Test
    public void playsTheLinkOfTheServerAndKeepsTheHistory() throws Exception {
        MoviePlayerActivity player = openPlayer("101");
        assertEquals("The Paper Lantern", ((TextView) player.findViewById(R.id.dqOv)).getText().toString());
        // /317/ answers one file for HD and SD, which the player's wrapper plays
        assertEquals(backend.base + "media/101.wav", playing(player).localConfiguration.uri.toString());
        await(() -> MovieDataManager.getInstance().findPlayRecord("101") != null);
        assertEquals("The Paper Lantern", MovieDataManager.getInstance().findPlayRecord("101").title);
    }

    private static boolean hasComment(RecyclerView list) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            if (list.getAdapter().getItemViewType(i) == 6) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theCommentsOfTheServerAreListedAndPostingAsksToLogIn() throws Exception {
        MoviePlayerActivity player = openPlayer("101");
        RecyclerView list = player.findViewById(R.id.ddwq);
        // The server's address stands under the app's (hidden, empty) address key, which the player's own settings
        // share: saving them (first-open flag, recommendations) replaced it, so the first comment request went nowhere.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertFalse(hasComment(list));
        // with the address back, the comment panel's "load more" lists the server's comments
        StubServer.pointApp(context, backend.base);
        player.getMoreHCommentData();
        await(() -> hasComment(list));

        player.findViewById(R.id.dFXE).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup instanceof LoginPopWindow);
        assertTrue(popup.isShowing());
    }

    @Test
    public void aFreeUserMeetsThePaywallForFastSpeeds() throws Exception {
        MoviePlayerActivity player = openPlayer("101");
        player.findViewById(R.id.dAYw).performClick();
        View speeds = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        speeds.findViewById(R.id.dCmC).performClick();
        Intent paywall = shadowOf(player).getNextStartedActivity();
        assertEquals(PremiumActivity.class.getName(), paywall.getComponent().getClassName());
        assertEquals(1f, ((StyledPlayerView) player.findViewById(R.id.dCuK)).getPlayer().getPlaybackParameters().speed, 0f);

        speeds.findViewById(R.id.dkER).performClick();
        assertEquals(0.75f, ((StyledPlayerView) player.findViewById(R.id.dCuK)).getPlayer().getPlaybackParameters().speed, 0f);
    }

    @Test
    public void theTitleRowKeepsAFavouriteAndCountsALike() throws Exception {
        MoviePlayerActivity player = openPlayer("101");
        RecyclerView list = player.findViewById(R.id.ddwq);
        await(() -> list.findViewById(R.id.player_head_like) != null);
        assertFalse(MovieDataManager.getInstance().existsFavorite("101"));
        list.findViewById(R.id.player_head_favorite).performClick();
        assertTrue(MovieDataManager.getInstance().existsFavorite("101"));

        list.findViewById(R.id.player_head_like).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> "1".equals(((TextView) list.findViewById(R.id.player_head_like_count)).getText().toString()));
        assertNotNull(list.findViewById(R.id.player_head_unlike_count));
    }

    @Test
    public void theClarityChoiceReplaysTheOtherCopy() throws Exception {
        MoviePlayerActivity player = openPlayer("101");
        Object before = ((StyledPlayerView) player.findViewById(R.id.dCuK)).getPlayer();
        player.findViewById(R.id.dLQC).performClick();
        Dialog clarity = ShadowDialog.getLatestDialog();
        assertTrue(clarity instanceof ClarityDialog);
        assertEquals(View.VISIBLE, clarity.findViewById(R.id.player_clarity_hd).getVisibility());
        assertEquals(View.VISIBLE, clarity.findViewById(R.id.player_clarity_sd).getVisibility());
        // the copy not playing: a new player for it (the server's SD link, the same file here)
        View other = AppConfig.getInstance().preferHd() ? clarity.findViewById(R.id.player_clarity_sd) : clarity.findViewById(R.id.player_clarity_hd);
        other.performClick();
        assertFalse(clarity.isShowing());
        Object after = ((StyledPlayerView) player.findViewById(R.id.dCuK)).getPlayer();
        assertTrue(after != null && after != before);
        assertEquals(backend.base + "media/101.wav", playing(player).localConfiguration.uri.toString());
    }

    @Test
    public void aDownloadedMovieIsPlayedFromItsFile() throws Exception {
        File file = new File(context.getFilesDir(), "101.wav");
        try (InputStream served = new URL(backend.base + "media/101.wav").openStream()) {
            Files.copy(served, file.toPath());
        }
        CachedVideoBean done = new CachedVideoBean();
        done.setMovie_id("101");
        done.setTitle("The Paper Lantern");
        done.type = 6;
        done.downStatus = 8;
        done.setAddress(file.getPath());
        LiteOrmHelper.getInstance().deleteAll(CachedVideoBean.class);
        LiteOrmHelper.getInstance().insert(done);

        // with the id under its key the file plays, and the server's detail leaves it
        MoviePlayerActivity player = openPlayer("101");
        assertEquals(file.getPath(), playing(player).localConfiguration.uri.toString());
        await(() -> "The Paper Lantern".equals(((TextView) player.findViewById(R.id.dqOv)).getText().toString()));
        assertEquals(file.getPath(), playing(player).localConfiguration.uri.toString());

        // the downloads page's row opens the player, but the movie id goes under the same hidden key as 13 other
        // extras: the last (a flag) is left, so the player finds no row and plays nothing
        PreferenceUtils.putBoolean2(context, Constants.KEY_IS_DOWNLOAD, true);
        DownloadsActivity page = Robolectric.buildActivity(DownloadsActivity.class).setup().get();
        RecyclerView rows = page.findViewById(R.id.downloads_list);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        rows.getChildAt(0).performClick();
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(MoviePlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertNull(intent.getStringExtra(""));
        assertNull(playing(Robolectric.buildActivity(MoviePlayerActivity.class, intent).setup().get()));
    }
}
