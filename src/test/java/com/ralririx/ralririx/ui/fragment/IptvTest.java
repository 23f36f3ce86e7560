package com.ralririx.ralririx.ui.fragment;

import static com.ralririx.ralririx.stubserver.ServerForTests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The live TV pages (IptvPlayerFragment and IptvSearchFragment, which nothing in the app opens, so the test hosts them)
 * with the server's channels (/386/, /387/).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class IptvTest {
    @Rule
    public final ServerForTests backend = new ServerForTests();

    @After
    public void tearDown() {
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
    public void theListShowsTheChannelsAndATapPlaysTheChannelsStream() throws Exception {
        IptvPlayerFragment page = openLivePage();
        RecyclerView list = channelList(page);
        // the filter header, then the server's four channels
        await(() -> list.getAdapter().getItemCount() == 5);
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

    @Test
    public void theSearchListsTheChannelsWithWhatIsOnAndATapPicksOne() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, IptvSearchFragment.newInstance(0, "news")).commitNow();
        RecyclerView found = host.findViewById(R.id.dAEQ);
        await(() -> found.getAdapter() != null && found.getAdapter().getItemCount() == 4);
        found.measure(0, 0);
        found.layout(0, 0, 1080, 1920);
        TextView first = found.getChildAt(0).findViewById(R.id.search_item_title);
        assertEquals("Harbour News\nNews every hour.", first.getText().toString());
        found.getChildAt(0).performClick();
        assertEquals("401", AppConfig.getInstance().currentChannel.getId());
        assertTrue(host.isFinishing());
    }
}
