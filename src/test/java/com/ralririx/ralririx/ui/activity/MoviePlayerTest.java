package com.ralririx.ralririx.ui.activity;

import static com.ralririx.ralririx.stubserver.ServerForTests.await;
import static com.ralririx.ralririx.stubserver.ServerForTests.texts;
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
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.ralririx.ralririx.R;
import com.ralririx.ralririx.base.App;
import com.ralririx.ralririx.core.manager.config.AppConfig;
import com.ralririx.ralririx.core.user.UserManager;
import com.ralririx.ralririx.data.bean.CachedVideoBean;
import com.ralririx.ralririx.data.bean.LoginResponse;
import com.ralririx.ralririx.data.db.LiteOrmHelper;
import com.ralririx.ralririx.dservice.mservice.MovieDataManager;
import com.ralririx.ralririx.mvc.model.UserInfo;
import com.ralririx.ralririx.stubserver.ServerForTests;
import com.ralririx.ralririx.ui.dialogs.ClarityDialog;
import com.ralririx.ralririx.ui.dialogs.SubtitleDialog;
import com.ralririx.ralririx.ui.popwindow.comment.LoginPopWindow;
import com.ralririx.ralririx.util.ActivityLauncher;
import com.ralririx.ralririx.util.Constants;
import com.ralririx.ralririx.util.PreferenceUtils;
import com.ralririx.ralririx.util.StorageUtils;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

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
        // the LiteOrm database and the signed-in user outlive a test in the sandbox
        LiteOrmHelper.getInstance().deleteAll(CachedVideoBean.class);
        UserManager.logout(true);
    }

    /** A signed-in user, as a sign-in that the server accepted leaves it. */
    private static void signIn() {
        UserInfo user = new UserInfo();
        user.uid = "70001";
        user.user_name = "ann";
        UserManager.saveUser(new LoginResponse(), user);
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
        await(() -> hasComment(list));

        player.findViewById(R.id.dFXE).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup instanceof LoginPopWindow);
        assertTrue(popup.isShowing());
    }

    @Test
    public void aSignedInUsersCommentIsPostedAndCounted() throws Exception {
        signIn();
        MoviePlayerActivity player = openPlayer("101");
        TextView count = player.findViewById(R.id.dHGx);
        await(() -> hasComment(player.findViewById(R.id.ddwq)));
        String before = count.getText().toString();
        player.findViewById(R.id.dFXE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View input = player.getSupportFragmentManager().findFragmentByTag("input").getView();
        ((EditText) input.findViewById(R.id.player_comment_edit)).setText("Lovely story");
        input.findViewById(R.id.player_comment_send).performClick();
        // the server (/382/) keeps the comment under the title the player asked about: one more on its list
        await(() -> String.valueOf(Integer.parseInt(before) + 1).contentEquals(count.getText()));
    }

    @Test
    public void theServersSubtitleIsFetchedAndUnzippedBesideTheDownloads() throws Exception {
        openPlayer("101");
        File srt = new File(StorageUtils.getDownloadDirPath(), "101.en.srt");
        await(srt::exists);
        assertTrue(new String(Files.readAllBytes(srt.toPath())).contains("The Paper Lantern: A lamp maker"));
    }

    @Test
    public void theSubtitleSettingsListTheLanguagesAndMoveTheLines() throws Exception {
        MoviePlayerActivity player = openPlayer("101");
        await(() -> new File(StorageUtils.getDownloadDirPath(), "101.en.srt").exists());
        player.findViewById(R.id.dbsG).performClick();
        Dialog settings = ShadowDialog.getLatestDialog();
        assertTrue(settings instanceof SubtitleDialog);
        assertTrue(texts(settings.findViewById(R.id.player_subtitle_langs)).contains("English"));
        // each offset button reaches the player, which tells the new offset
        int toasts = ShadowToast.shownToastCount();
        settings.findViewById(R.id.player_subtitle_forward).performClick();
        settings.findViewById(R.id.player_subtitle_rewind).performClick();
        settings.findViewById(R.id.player_subtitle_reset).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(toasts + 3, ShadowToast.shownToastCount());
        settings.findViewById(R.id.player_dialog_close).performClick();
        assertFalse(settings.isShowing());
    }

    @Test
    public void theRecommendationsAndACastMembersWorksOpenInPopups() throws Exception {
        MoviePlayerActivity player = openPlayer("101");
        // the recommendations (/380/): movies of the same categories
        await(() -> ((ImageView) player.findViewById(R.id.dkJV)).getDrawable() != null);
        player.findViewById(R.id.dNTq).performClick();
        View recommended = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("River of Glass", texts(recommended.findViewById(R.id.dJMz)).get(0));

        // the detail's cast row: a star's card opens the star's movies and shows (/379/)
        RecyclerView list = player.findViewById(R.id.ddwq);
        await(() -> texts(list).contains("Ada Fenwick"));
        cardOf(list, "Ada Fenwick").performClick();
        await(() -> texts(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView())
                .contains("The Lantern Detectives"));
        View works = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(List.of("Ada Fenwick", "The Paper Lantern", "The Quiet Orchard", "A Map of Small Things",
                "Blue Canyon Run", "The Lantern Detectives"), texts(works));
    }

    /** The card (the clickable view) under a list that shows this title. */
    private static View cardOf(View view, String title) {
        if (view instanceof TextView && title.contentEquals(((TextView) view).getText())) {
            View card = view;
            while (!card.hasOnClickListeners()) {
                card = (View) card.getParent();
            }
            return card;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = cardOf(((ViewGroup) view).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
    public void theTitleRowKeepsAFavouriteSyncedWhenSignedInAndCountsALike() throws Exception {
        MoviePlayerActivity player = openPlayer("101");
        RecyclerView list = player.findViewById(R.id.ddwq);
        await(() -> list.findViewById(R.id.player_head_like) != null);
        assertFalse(MovieDataManager.getInstance().existsFavorite("101"));
        int synced = backend.server.records("favourites").size();
        list.findViewById(R.id.player_head_favorite).performClick();
        assertTrue(MovieDataManager.getInstance().existsFavorite("101"));
        // a guest's favourite stays on the device; a signed-in user's change goes to the server too (/377/)
        signIn();
        list.findViewById(R.id.player_head_favorite).performClick();
        assertFalse(MovieDataManager.getInstance().existsFavorite("101"));
        await(() -> backend.server.records("favourites").size() == synced + 1);
        assertEquals("remove", backend.server.records("favourites").get(synced).get("op"));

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
