package com.ralririx.ralririx.ui.fragment;

import static com.ralririx.ralririx.stubserver.ServerForTests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.ralririx.ralririx.R;
import com.ralririx.ralririx.base.App;
import com.ralririx.ralririx.core.manager.config.AppConfig;
import com.ralririx.ralririx.dservice.mservice.MovieDataManager;
import com.ralririx.ralririx.stubserver.ServerForTests;
import com.ralririx.ralririx.stubserver.StubServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * The live TV page (IptvPlayerFragment, which nothing in the app opens, so the test hosts it) with its channel list.
 * The list request goes to the base URL with a hidden (empty) path, which the server replacement does not know.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class IptvTest {
    private final Context context = RuntimeEnvironment.getApplication();
    @Rule
    public final ServerForTests backend = new ServerForTests();
    private HttpServer listAnswer;

    @After
    public void tearDown() {
        if (listAnswer != null) {
            listAnswer.stop(0);
        }
        if (AppConfig.getInstance().playerManager != null) {
            AppConfig.getInstance().playerManager.release();
        }
        AppConfig.getInstance().playerManager = null;
        AppConfig.getInstance().playerActive = false;
        AppConfig.getInstance().currentChannel = null;
    }


    private IptvPlayerFragment openLivePage() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        IptvPlayerFragment page = new IptvPlayerFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    private static RecyclerView channelList(IptvPlayerFragment page) {
        return page.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.dJMz);
    }

    @Test
    public void theChannelListRequestMissesTheServerAndOffersRetry() throws Exception {
        IptvPlayerFragment page = openLivePage();
        View channels = page.getChildFragmentManager().getFragments().get(0).getView();
        await(() -> channels.findViewById(R.id.dFPE).getVisibility() == View.VISIBLE);
        // only the filter header: no channel, nothing plays
        assertEquals(1, channelList(page).getAdapter().getItemCount());
        assertEquals(null, ((StyledPlayerView) page.getView().findViewById(R.id.dCuK)).getPlayer());
    }

    @Test
    public void theListShowsTheChannelsAndATapPlaysTheChannelsStream() throws Exception {
        // what the hidden-path request would get from a server that knows it: the filters and two of the channels
        // that the server replacement streams
        String answer = "{\"status\":200,\"filter\":{\"g1\":[{\"id\":\"100\",\"name\":\"All genres\"}],"
                + "\"g2\":[{\"id\":\"200\",\"name\":\"All TV\"}],\"g3\":[{\"id\":\"500\",\"name\":\"All countries\"}]},"
                + "\"data\":[{\"id\":\"401\",\"title\":\"Harbour News\",\"m3u8\":\"" + backend.base + "live/401.m3u8\"},"
                + "{\"id\":\"402\",\"title\":\"Meadow Kids\",\"m3u8\":\"" + backend.base + "live/402.m3u8\"}]}";
        listAnswer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        listAnswer.createContext("/", ex -> {
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        listAnswer.start();
        StubServer.pointApp(context, "http://127.0.0.1:" + listAnswer.getAddress().getPort() + "/");

        IptvPlayerFragment page = openLivePage();
        RecyclerView list = channelList(page);
        await(() -> list.getAdapter().getItemCount() == 3);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View harbour = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.iptv_row_title);
            if (title != null && "Harbour News".contentEquals(title.getText())) {
                harbour = list.getChildAt(i);
            }
        }
        harbour.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        StyledPlayerView player = page.getView().findViewById(R.id.dCuK);
        assertEquals(backend.base + "live/401.m3u8", player.getPlayer().getCurrentMediaItem().localConfiguration.uri.toString());
        assertEquals("Harbour News", ((TextView) page.getView().findViewById(R.id.dqvz)).getText().toString());
        // the channel keeps the genre it was picked under, and goes into the live history
        assertEquals("All genres", AppConfig.getInstance().currentChannel.getmIptvType());
        assertEquals("401", MovieDataManager.getInstance().listSortedHistory().get(0).getId());
    }
}
