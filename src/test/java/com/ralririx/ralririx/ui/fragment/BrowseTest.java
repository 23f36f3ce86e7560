package com.ralririx.ralririx.ui.fragment;

import static com.ralririx.ralririx.stubserver.ServerForTests.await;
import static com.ralririx.ralririx.stubserver.ServerForTests.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.data.event.RemoveItemEvent;
import com.ralririx.ralririx.stubserver.ServerForTests;
import com.ralririx.ralririx.ui.activity.MainActivity2;
import com.ralririx.ralririx.ui.adapter.HomePagerAdapter;
import com.ralririx.ralririx.ui.activity.MovieListActivity;
import com.ralririx.ralririx.ui.activity.TopicDetailActivity;
import com.ralririx.ralririx.util.RxBus;

import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The browse screens against the server replacement: the home screen's first page (MainActivity2's page 0), and the
 * pages that a plain host opens as the app's screens do.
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

    private HomeTabFragment openHome() throws InterruptedException {
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        HomeTabFragment home = (HomeTabFragment) ((HomePagerAdapter) main.mViewPager.getAdapter()).getItem(0);
        await(() -> home.mTabLayout != null && home.mTabLayout.getTabCount() > 0);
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
        List<String> shown = texts(feed);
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

    /** A stars tab of the home config (dp_type 6: StarListFragment): the server's stars (/370/), each over its works. */
    @Test
    public void theStarsTabListsTheServedStars() throws Exception {
        HomeTabFragment home = openHome();
        assertEquals("Stars", home.mTabLayout.getTabAt(3).getText().toString());
        StarListFragment stars = (StarListFragment) home.frags.get(3);
        stars.setUserVisibleHint(true);
        await(() -> stars.getView() != null && texts(stars.getView()).contains("Ada Fenwick"));
        assertTrue(texts(stars.getView()).containsAll(List.of("Milo Brandt", "Ines Carrow", "Theo Marsh")));

        // once the tab's view is gone, its list no longer takes the app's events
        RecyclerView.Adapter<?> rows = stars.recyclerView.getAdapter();
        int count = rows.getItemCount();
        stars.getParentFragmentManager().beginTransaction().detach(stars).commitNow();
        RxBus.getInstance().post(new RemoveItemEvent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(count, rows.getItemCount());
    }

    /** The browse page (MovieListActivity = MovieFilterActivity, opened from home's filter button): /156/'s titles. */
    @Test
    public void browsePageListsServedTitles() throws Exception {
        MovieListActivity.startMyActivity(host, 1);
        MovieListActivity page = Robolectric.buildActivity(MovieListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView list = page.findViewById(R.id.dIQA);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.contains("Northbound Train") && shown.contains("The Paper Lantern"));
    }

    /** A browse tab that is not the first (FlexTabFragment: no force load) loads again when its view is rebuilt. */
    @Test
    public void aBrowseTabLoadsItsTitlesAgainWhenItsViewIsRebuilt() throws Exception {
        MovieFilterFragment tab = MovieFilterFragment.newInstance(2, false, "");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        await(() -> ((RecyclerView) tab.getView().findViewById(R.id.dIQA)).getAdapter().getItemCount() > 0);
        host.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        RecyclerView list = tab.getView().findViewById(R.id.dIQA);
        await(() -> list.getAdapter().getItemCount() > 0);
    }

    /** The chart page (TopicDetailActivity, opened from the player's board panel): /231/'s boards, /232/'s titles. */
    @Test
    public void chartPageListsServedBoards() throws Exception {
        TopicDetailActivity.startActivity(host, "2", "21", "211");
        TopicDetailActivity page = Robolectric.buildActivity(TopicDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        View root = page.getWindow().getDecorView();
        await(() -> texts(root).contains("The Quiet Orchard"));
        List<String> shown = texts(root);
        assertTrue(shown.toString(), shown.containsAll(List.of("Top Rated", "Most Watched", "Movies", "Shows")));
    }
}
