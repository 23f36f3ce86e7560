package com.ralririx.ralririx.dservice.mservice;

import static com.ralririx.ralririx.stubserver.ServerForTests.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralririx.ralririx.R;
import com.ralririx.ralririx.core.manager.config.AppConfig;
import com.ralririx.ralririx.data.CleanRetrofit;
import com.ralririx.ralririx.data.bean.CachedVideoBean;
import com.ralririx.ralririx.data.bean.DownloadItem;
import com.ralririx.ralririx.data.db.LiteOrmHelper;
import com.ralririx.ralririx.stubserver.ServerForTests;
import com.ralririx.ralririx.ui.activity.DownloadListActivity;
import com.ralririx.ralririx.ui.activity.DownloadProgressActivity;
import com.ralririx.ralririx.ui.activity.DownloadsActivity;
import com.ralririx.ralririx.ui.activity.TvPlayerActivity;
import com.ralririx.ralririx.ui.adapter.DownloadAdapter;
import com.ralririx.ralririx.ui.adapter.DownloadListAdapter;
import com.ralririx.ralririx.ui.fragment.MyMusicFragment;
import com.ralririx.ralririx.util.DownloadManagerUtil;
import com.litesuits.orm.db.assit.QueryBuilder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Keeping a movie: MovieDataManager.addDownloadTask, the link check, DownloadManagerUtil, DownloadService with
 * TaskScheduler/TaskRunner, the rows in LiteOrm and the two download pages, against the server replacement.
 * Hidden strings are empty: the link check's header name, DownloadService's action names and the column its state
 * writes look rows up by. The tests show what the code does with them.
 */
@RunWith(RobolectricTestRunner.class)
public class KeepVideosTest {
    @Rule
    public final ServerForTests backend = new ServerForTests();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // the app's first request fixes the base URL (CleanRetrofit keeps it): every preference key is hidden (empty),
        // so the download flag that addDownloadTask writes takes the place of the stored base URL
        CleanRetrofit.getService();
        LiteOrmHelper.getInstance().deleteAll(CachedVideoBean.class);
    }


    private static CachedVideoBean row(String id) {
        List<CachedVideoBean> rows = LiteOrmHelper.getInstance().query(QueryBuilder.create(CachedVideoBean.class).whereIn("mid", id));
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** What the server answers the app's /144/ detail request (the first movie: the request's value names are hidden). */
    private JsonObject detail() throws Exception {
        try (okhttp3.Response r = new OkHttpClient().newCall(new Request.Builder().url(backend.base + "144/")
                .post(RequestBody.create(null, new byte[0])).build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject().getAsJsonObject("data");
        }
    }

    /** The row the player's download button hands to MovieDataManager.addDownloadTask. */
    private static CachedVideoBean movie(JsonObject d) {
        CachedVideoBean movie = new CachedVideoBean();
        movie.setMovie_id(d.get("id").getAsString());
        movie.videofrom = 0;
        movie.setVideoType("");
        movie.downPosterUrl = d.get("cover").getAsString();
        movie.setFileName(d.get("title").getAsString());
        movie.setTitle(d.get("title").getAsString());
        return movie;
    }

    /** The row as addDownloadTask stores it, then the link MovieDataManager hands on once its link check passes. */
    private void handOver(JsonObject d, String link) {
        CachedVideoBean movie = movie(d);
        movie.type = 1;
        LiteOrmHelper.getInstance().insert(movie);
        DownloadManagerUtil.getInstance(app).startDownload(app, movie.fileName, movie.getMovie_id(), "", link);
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), start.getComponent().getClassName());
        Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);
    }

    /** The downloads page as the search results' "added to downloads" toast opens it. */
    /** The way in: the home screen's Mine page. */
    private static DownloadsActivity openDownloads() {
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MyMusicFragment mine = new MyMusicFragment();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        mine.getView().findViewById(R.id.home_mine_downloads).performClick();
        return Robolectric.buildActivity(DownloadsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    private static RecyclerView list(Activity page) {
        RecyclerView list = page.findViewById(R.id.downloads_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    public static class Messages {
        final List<Message> got = new ArrayList<>();

        @Subscribe
        public void on(Message msg) {
            got.add(msg);
        }
    }

    @Test
    public void anAddedMovieFailsItsLinkCheckAndWaitsInTheQueueAsFailed() throws Exception {
        JsonObject d = detail();
        String id = d.get("id").getAsString();
        Activity player = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(MovieDataManager.getInstance().addDownloadTask(movie(d), player));
        // the gate: a free user's downloads are counted and the limit popup shows
        assertEquals(1, AppConfig.getInstance().getDownloadCount());
        assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());

        // /144/ gives the link, but the link check (NetworkClient.fetchUrl) sets a header whose name is hidden (empty),
        // and a request with it fails: no check passes, the row ends failed (type 5), the download service never starts
        await(() -> row(id) != null && row(id).type == 5);
        assertNull(shadowOf(app).getNextStartedService());

        // the downloads page shows it under its "downloading" row, which opens the queue page
        DownloadsActivity page = openDownloads();
        RecyclerView rows = list(page);
        assertEquals(1, rows.getAdapter().getItemCount());
        rows.getChildAt(0).performClick();
        Intent queue = shadowOf(page).getNextStartedActivity();
        assertEquals(DownloadProgressActivity.class.getName(), queue.getComponent().getClassName());
        DownloadProgressActivity progress = Robolectric.buildActivity(DownloadProgressActivity.class, queue).setup().get();
        DownloadListAdapter cards = (DownloadListAdapter) list(progress).getAdapter();
        assertEquals(1, cards.getItemCount());
        assertEquals(5, cards.getData().get(0).type);

        // a stopped download (type 0) added again goes back in the queue and is handed on at once: checked, and failed
        CachedVideoBean stopped = row(id);
        stopped.type = 0;
        LiteOrmHelper.getInstance().update(stopped);
        assertTrue(MovieDataManager.getInstance().addDownloadTask(movie(d), player));
        await(() -> row(id).type == 5);
    }

    @Test
    public void aCheckedLinkIsDownloadedAndListedOnTheDownloadsPage() throws Exception {
        JsonObject d = detail();
        String id = d.get("id").getAsString();
        String link = d.get("cflink").getAsString();
        handOver(d, link);

        await(() -> row(id).type == 6);
        CachedVideoBean done = row(id);
        assertEquals(8, done.getDownStatus());
        byte[] served;
        try (okhttp3.Response r = new OkHttpClient().newCall(new Request.Builder().url(link).build()).execute()) {
            served = r.body().bytes();
        }
        assertArrayEquals(served, Files.readAllBytes(new File(done.getAddress()).toPath()));

        DownloadsActivity page = openDownloads();
        RecyclerView rows = list(page);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals(d.get("title").getAsString(), ((TextView) rows.getChildAt(0).findViewById(R.id.dkwN)).getText().toString());

        // deleting it takes its files, but the delete names its column with a hidden (empty) string and removes no
        // row: the page lists the movie again
        File file = new File(done.getAddress());
        rows.getChildAt(0).findViewById(R.id.doCr).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.downloads_delete_confirm).performClick();
        assertEquals(0, rows.getAdapter().getItemCount());
        await(() -> !file.exists());
        assertEquals(6, row(id).type);
        assertEquals(1, list(openDownloads()).getAdapter().getItemCount());
    }

    @Test
    public void aMovieQueuedWhileAnotherIsCheckedIsHandedOnAfterIt() throws Exception {
        CachedVideoBean first = movie(detail());
        first.downUrl = backend.base + "media/101.wav";
        CachedVideoBean second = movie(detail());
        second.setMovie_id("102");
        second.downUrl = backend.base + "media/102.wav";
        MovieDownloadQueue.getInstance().enqueue(first);
        MovieDownloadQueue.getInstance().enqueue(second);
        List<String> handedOn = new ArrayList<>();
        await(() -> {
            for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
                handedOn.add(((DownloadTask) i.getSerializableExtra("")).movieId);
            }
            return handedOn.size() == 2;
        });
        assertEquals(List.of("101", "102"), handedOn);
    }

    @Test
    public void aShowsEpisodePageReadsItsTitleAsTheListIdAndPlaysAKeptEpisode() throws Exception {
        CachedVideoBean show = new CachedVideoBean();
        show.setMovie_id("L1");
        show.setTitle("Show");
        show.videofrom = 1;
        show.type = 6;
        show.downStatus = 8;
        LiteOrmHelper.getInstance().insert(show);
        DownloadItem episode = new DownloadItem();
        episode.list_id = "L1";
        episode.tvId = "E1";
        episode.listTitle = "Show";
        episode.title = "Episode 1";
        episode.type = 6;
        episode.downStatus = 8;
        episode.local_address = new File(app.getFilesDir(), "L1/E1.mp4").getPath();
        LiteOrmHelper.getInstance().deleteAll(DownloadItem.class);
        LiteOrmHelper.getInstance().insert(episode);

        DownloadsActivity page = openDownloads();
        list(page).getChildAt(0).findViewById(R.id.dqXt).performClick();
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(DownloadListActivity.class.getName(), opened.getComponent().getClassName());
        DownloadListActivity episodes = Robolectric.buildActivity(DownloadListActivity.class, opened).setup().get();
        // list id, type and title go under one hidden (empty) extra key: the title comes back as the list id too,
        // so the page finds no episode of list "L1"
        assertEquals("Show", ((TextView) episodes.findViewById(R.id.dktQ)).getText().toString());
        assertEquals(0, ((RecyclerView) episodes.findViewById(R.id.dJMz)).getAdapter().getItemCount());

        // a kept episode, tapped with no reward ad to show first, plays at once
        RecyclerView list = episodes.findViewById(R.id.dJMz);
        ((DownloadAdapter) list.getAdapter()).setDatas(new ArrayList<>(List.of(episode)));
        list.getAdapter().notifyDataSetChanged();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        assertEquals(TvPlayerActivity.class.getName(), shadowOf(episodes).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDeadLinkEndsBlockedOnlyInTheServiceMessages() throws Exception {
        JsonObject d = detail();
        String id = d.get("id").getAsString();
        Messages messages = new Messages();
        EventBus.getDefault().register(messages);
        try {
            DownloadProgressActivity queue = Robolectric.buildActivity(DownloadProgressActivity.class).setup().get();
            handOver(d, backend.base + "media/0.wav");
            await(() -> {
                for (Message m : messages.got) {
                    if (m.what == 8) return true;
                }
                return false;
            });
            // 404: every failure ends "blocked" (500), not "error" (16): the error test matches a hidden (empty) text
            DownloadTask failed = null;
            for (Message m : messages.got) {
                if (m.what == 8) failed = (DownloadTask) m.obj;
            }
            assertNotNull(failed);
            assertEquals(500, failed.status);
            // the service stores states under a hidden column name, which matches no row: the row keeps its start state
            assertEquals(3, row(id).type);
            assertEquals(0, row(id).getDownStatus());
            // the queue page keeps the state the messages gave
            DownloadListAdapter cards = (DownloadListAdapter) list(queue).getAdapter();
            assertEquals(500, cards.getData().get(0).getDownStatus());
        } finally {
            EventBus.getDefault().unregister(messages);
        }
    }
}
