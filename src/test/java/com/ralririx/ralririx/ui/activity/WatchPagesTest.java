package com.ralririx.ralririx.ui.activity;

import static com.ralririx.ralririx.stubserver.ServerForTests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.ralririx.ralririx.R;
import com.ralririx.ralririx.base.App;
import com.ralririx.ralririx.core.revenue.ads.AdManager;
import com.ralririx.ralririx.dservice.mservice.MovieDataManager;
import com.ralririx.ralririx.stubserver.ServerForTests;
import com.ralririx.ralririx.ui.adapter.VideoAdapter;
import com.ralririx.ralririx.ui.fragment.PlayDetailFragment;
import com.ralririx.ralririx.util.ActivityLauncher;
import com.ralririx.ralririx.util.Navigator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The other watching pages against the server replacement: the trailer page, a show's seasons and episodes, the
 * episode player and the short-video feed. Their extras and request part names are hidden
 * (empty) keys, so an intent keeps only the value put last and a multipart request is answered for the server's
 * first title.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class WatchPagesTest {
    @Rule
    public final ServerForTests backend = new ServerForTests();

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theTrailerPageShowsTheDetailAndRemindsUnderTheMovieId() throws Exception {
        Activity history = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLauncher.openMoviePage(history, "101", "The Paper Lantern");
        MovieDetailActivity page = Robolectric.buildActivity(MovieDetailActivity.class,
                shadowOf(history).getNextStartedActivity()).setup().get();
        await(() -> text(page, R.id.dCDH).length() > 0);
        assertEquals("A lamp maker and her son light up a town that lost its power.", text(page, R.id.dCDH));
        assertEquals(View.VISIBLE, page.findViewById(R.id.dOzw).getVisibility());

        // a playback error offers retry, which asks for the link again
        page.onPlayerError(new PlaybackException("", null, PlaybackException.ERROR_CODE_IO_UNSPECIFIED));
        assertEquals(View.VISIBLE, page.findViewById(R.id.dFPE).getVisibility());
        page.findViewById(R.id.dFPE).performClick();
        assertEquals(View.GONE, page.findViewById(R.id.dFPE).getVisibility());

        // "remind me": kept under the id the page was opened with (the id is the extra put last)
        page.findViewById(R.id.dOup).performClick();
        assertEquals(1, MovieDataManager.getInstance().listHistory().size());
        assertTrue(MovieDataManager.getInstance().listHistory().get(0).movieId.startsWith("101"));
    }

    @Test
    public void theTrailerPageFromHomeShowsTheDescriptionAndTheDetailList() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openSearchFromHome(home, "107", "clock");
        TrailerPlayerActivity page = Robolectric.buildActivity(TrailerPlayerActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        await(() -> text(page, R.id.dcnZ).length() > 0);
        assertEquals("A lamp maker and her son light up a town that lost its power.", text(page, R.id.dcnZ));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.dDJy) instanceof PlayDetailFragment);
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.dDJy).isVisible());
    }

    @Test
    public void aShowOpensOnItsLastSeasonWhoseEpisodeOpensTheEpisodePlayer() throws Exception {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLauncher.openChannel(list, "201", "Harbour Street", 17, "");
        TvSeriesEpisodesActivity seasons = Robolectric.buildActivity(TvSeriesEpisodesActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        RecyclerView episodes = seasons.findViewById(R.id.dJMz);
        await(() -> episodes.getAdapter().getItemCount() == 2);
        assertEquals("Season 2", text(seasons, R.id.dAmH));
        assertEquals(View.VISIBLE, seasons.findViewById(R.id.dLPv).getVisibility());
        assertEquals(View.GONE, seasons.findViewById(R.id.dFPE).getVisibility());
        episodes.measure(0, 0);
        episodes.layout(0, 0, 1080, 1920);
        episodes.getChildAt(0).performClick();
        assertEquals(TvPlayerActivity.class.getName(), shadowOf(seasons).getNextStartedActivity().getComponent().getClassName());
        assertTrue(seasons.isFinishing());
    }

    @Test
    public void theEpisodePlayerPlaysTheLinkOfTheServer() throws Exception {
        Activity seasons = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLauncher.launch(seasons, "201", "2011", "201101", 4, 2, "Harbour Street", 3, "", "", false);
        TvPlayerActivity player = Robolectric.buildActivity(TvPlayerActivity.class,
                shadowOf(seasons).getNextStartedActivity()).setup().get();
        StyledPlayerView view = player.findViewById(R.id.player_tv_view);
        await(() -> view.getPlayer().getCurrentMediaItem() != null);
        assertTrue(view.getPlayer().getCurrentMediaItem().localConfiguration.uri.toString().startsWith(backend.base + "media/"));
    }

    @Test
    public void theShortVideoFeedListsTheServersVideos() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLauncher.startPlayerSource(home, "1", 2, 17);
        VideoFeedActivity feed = Robolectric.buildActivity(VideoFeedActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView videos = feed.findViewById(R.id.dJvn);
        await(() -> videos.getAdapter().getItemCount() == 10);
        videos.measure(0, 0);
        videos.layout(0, 0, 1080, 1920);
        assertEquals("The Paper Lantern", ((TextView) videos.getChildAt(0).findViewById(R.id.player_video_title)).getText().toString());
    }

    @Test
    public void withAdsOnTheFeedKeepsEveryVideoBesideItsAdSlots() throws Exception {
        AdManager.getInstance().adEnabled = true;
        try {
            Activity home = Robolectric.buildActivity(Activity.class).setup().get();
            ActivityLauncher.startPlayerSource(home, "1", 2, 17);
            VideoFeedActivity feed = Robolectric.buildActivity(VideoFeedActivity.class,
                    shadowOf(home).getNextStartedActivity()).setup().get();
            RecyclerView videos = feed.findViewById(R.id.dJvn);
            // the server's ten videos, with an ad slot before the fourth and the eighth
            await(() -> videos.getAdapter().getItemCount() == 12);
            // the first swipe puts the feed's own ad slots in, beside the videos
            videos.measure(0, 0);
            videos.layout(0, 0, 1080, 1920);
            videos.scrollToPosition(1);
            videos.layout(0, 0, 1080, 1920);
            videos.getLayoutManager().onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
            long shown = ((VideoAdapter) videos.getAdapter()).getdata().stream().filter(v -> !v.type.isEmpty()).count();
            assertEquals(10, shown);
        } finally {
            AdManager.getInstance().adEnabled = false;
        }
    }
}
