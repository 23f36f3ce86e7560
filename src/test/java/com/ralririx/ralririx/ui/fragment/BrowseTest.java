package com.ralririx.ralririx.ui.fragment;

import static com.ralririx.ralririx.stubserver.ServerForTests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.stubserver.ServerForTests;
import com.ralririx.ralririx.ui.activity.MovieListActivity;
import com.ralririx.ralririx.ui.activity.TopicDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The browse screens against the server replacement. Their host here is a plain activity: MainActivity2's start writes
 * into the one pref slot (the keys are hidden) where the server's URL stands, so under it the home request fails.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    @Rule
    public final ServerForTests backend = new ServerForTests();
    private FragmentActivity host;

    @Before
    public void start() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }


    /** The visible texts of a list, laid out. */
    private static List<String> texts(View view, List<String> out) {
        if (view instanceof RecyclerView) {
            view.measure(0, 0);
            view.layout(0, 0, 1080, 6000);
        }
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    private HomeTabFragment openHome() throws InterruptedException {
        FrameLayout box = new FrameLayout(host);
        box.setId(View.generateViewId());
        host.setContentView(box);
        HomeTabFragment home = HomeTabFragment.newInstance(true);
        host.getSupportFragmentManager().beginTransaction().add(box.getId(), home).commitNow();
        await(() -> home.mTabLayout.getTabCount() > 0);
        return home;
    }

    /**
     * Home page 0 (MainActivity2 adds HomeTabFragment.newInstance(true)): the tabs and the first tab's sections come
     * from the home config (/250/), which HomeTabFragment hands to HomeMovieFragment in its arguments.
     */
    @Test
    public void homeTabsAndTheirFeedComeFromTheServer() throws Exception {
        HomeTabFragment home = openHome();
        assertEquals("Featured", home.mTabLayout.getTabAt(0).getText().toString());
        assertEquals("Browse", home.mTabLayout.getTabAt(1).getText().toString());
        RecyclerView feed = ((HomeMovieFragment) home.frags.get(0)).recyclerView;
        await(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 0);
        List<String> shown = texts(feed, new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("New Movies") && shown.contains("Northbound Train"));
    }

    /**
     * A section-feed tab of the home config (dp_type 9: BannerFragment = ChannelTabFragment). Its url, title, flag and
     * colour go in under the one hidden key, where the params list is left: the feed asks the server at base + "null",
     * which it does not answer, so the feed shows its retry button and no titles.
     */
    @Test
    public void aSectionTabLosesItsUrlToTheHiddenKeyAndOffersRetry() throws Exception {
        HomeTabFragment home = openHome();
        assertEquals("Sections", home.mTabLayout.getTabAt(2).getText().toString());
        ChannelTabFragment feed = (ChannelTabFragment) home.frags.get(2);
        // what the pager does when the tab is chosen (the tab bar's own listener paints MainActivity2's toolbar)
        feed.setUserVisibleHint(true);
        assertEquals(View.GONE, feed.btnRetry.getVisibility());
        await(() -> feed.btnRetry.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, feed.ly_progress.getVisibility());
        assertNull(feed.tabUrl);
        assertEquals(0, feed.recyclerView.getAdapter().getItemCount());
    }

    /** The browse page (MovieListActivity = MovieFilterActivity, opened from home's filter button): /156/'s titles. */
    @Test
    public void browsePageListsServedTitles() throws Exception {
        MovieListActivity.startMyActivity(host, 1);
        MovieListActivity page = Robolectric.buildActivity(MovieListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView list = page.findViewById(R.id.dIQA);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        List<String> shown = texts(list, new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("Northbound Train") && shown.contains("The Paper Lantern"));
    }

    /** The chart page (TopicDetailActivity, opened from the player's board panel): /231/'s boards, /232/'s titles. */
    @Test
    public void chartPageListsServedBoards() throws Exception {
        TopicDetailActivity.startActivity(host, "2", "21", "211");
        TopicDetailActivity page = Robolectric.buildActivity(TopicDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        View root = page.getWindow().getDecorView();
        await(() -> texts(root, new ArrayList<>()).contains("The Quiet Orchard"));
        List<String> shown = texts(root, new ArrayList<>());
        assertTrue(shown.toString(), shown.containsAll(List.of("Top Rated", "Most Watched", "Movies", "Shows")));
    }
}
