package com.ralririx.ralririx.dservice.mservice;

import static com.ralririx.ralririx.stubserver.ServerForTests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.core.user.UserManager;
import com.ralririx.ralririx.data.bean.FavoriteBean;
import com.ralririx.ralririx.data.bean.ListResponse;
import com.ralririx.ralririx.data.bean.LoginResponse;
import com.ralririx.ralririx.data.bean.MovieHistoryEntity;
import com.ralririx.ralririx.data.bean.PlayProgressBean;
import com.ralririx.ralririx.data.db.LiteOrmHelper;
import com.ralririx.ralririx.mvc.model.UserInfo;
import com.ralririx.ralririx.stubserver.ServerForTests;
import com.ralririx.ralririx.ui.fragment.MovieListFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * MovieDataManager's favourites, history and play progress in the app's LiteOrm database, as the player and the
 * detail page keep them, read back by a new process: fresh LiteOrmHelper and manager over the same database file; and
 * a signed-in user's records, kept on the server too.
 */
@RunWith(RobolectricTestRunner.class)
public class MovieDataManagerTest {
    @Rule
    public final ServerForTests backend = new ServerForTests();

    /** What a restart of the app forgets: the open database and the manager (both process statics). */
    private static void restart() throws Exception {
        for (Field f : new Field[]{LiteOrmHelper.class.getDeclaredField("sInstance"), MovieDataManager.class.getDeclaredField("instance")}) {
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    @Before
    public void freshStore() throws Exception {
        restart();
        LiteOrmHelper.getInstance().deleteAll(MovieHistoryEntity.class);
        LiteOrmHelper.getInstance().deleteAll(FavoriteBean.class);
        LiteOrmHelper.getInstance().deleteAll(PlayProgressBean.class);
    }

    private static MovieHistoryEntity favourite() {
        MovieHistoryEntity f = new MovieHistoryEntity();
        f.movieId = "101";
        f.title = "The Paper Lantern";
        return f;
    }

    private static FavoriteBean followed() {
        FavoriteBean h = new FavoriteBean();
        h.movieId = "201";
        h.title = "Harbour Street";
        h.videofrom = 1;
        return h;
    }

    private static PlayProgressBean progress(long at) {
        PlayProgressBean p = new PlayProgressBean();
        p.movieId = "101";
        p.title = "The Paper Lantern";
        p.playProgress = at;
        p.totalPlayProgress = 5400000;
        return p;
    }

    @Test
    public void favouritesHistoryAndProgressOutliveARestart() throws Exception {
        MovieDataManager.getInstance().toggleFavorite(favourite(), true, false);
        MovieDataManager.getInstance().toggleHistoryItem(followed(), true, false);
        MovieDataManager.getInstance().savePlayProgress(progress(61000), false, false);

        restart();
        MovieDataManager manager = MovieDataManager.getInstance();
        assertTrue(manager.existsFavorite("101"));
        assertEquals("The Paper Lantern", manager.listFavorites().get(0).title);
        assertNotNull(manager.listFavorites().get(0).savedate);
        assertTrue(manager.existsHistory("201"));
        assertEquals(1, manager.listHistory().get(0).videofrom);
        PlayProgressBean kept = manager.findPlayRecord("101");
        assertEquals(61000, kept.playProgress);
        assertEquals(5400000, kept.totalPlayProgress);
        assertEquals(1, manager.listPlayRecords().size());
    }

    @Test
    public void aSecondToggleRemovesAndAZeroPositionKeepsTheLastOne() throws Exception {
        MovieDataManager manager = MovieDataManager.getInstance();
        manager.toggleFavorite(favourite(), true, false);
        manager.toggleFavorite(favourite(), true, false);
        assertFalse(manager.existsFavorite("101"));
        manager.toggleHistoryItem(followed(), true, false);
        manager.toggleHistoryItem(followed(), true, false);
        assertFalse(manager.existsHistory("201"));

        // a record saved again at position 0 (before playing starts) keeps the position played, in one row
        manager.savePlayProgress(progress(61000), false, false);
        manager.savePlayProgress(progress(0), false, false);
        assertEquals(61000, manager.findPlayRecord("101").playProgress);
        assertEquals(1, manager.listPlayRecords().size());
    }

    @Test
    public void theServersListKeepsWhatIsAlreadyStoredInsteadOfTogglingItOff() throws Exception {
        MovieDataManager manager = MovieDataManager.getInstance();
        manager.toggleFavorite(favourite(), false, false);
        manager.toggleHistoryItem(followed(), false, false);
        ListResponse.DataBean.Tab1Bean lantern = new ListResponse.DataBean.Tab1Bean();
        lantern.id = "101";
        lantern.m_type = "1";
        ListResponse.DataBean.Tab1Bean harbour = new ListResponse.DataBean.Tab1Bean();
        harbour.id = "201";
        harbour.m_type = "1";
        manager.saveTabItemsAsFavorites(List.of(lantern));
        manager.saveTabItemsAsHistory(List.of(harbour));
        assertTrue(manager.existsFavorite("101"));
        assertTrue(manager.existsHistory("201"));
    }

    @Test
    public void aSignedInUsersPlayRecordsAreSentAndDeletedOnTheServerToo() throws Exception {
        UserInfo user = new UserInfo();
        user.uid = "70001";
        UserManager.saveUser(new LoginResponse(), user);
        try {
            MovieDataManager manager = MovieDataManager.getInstance();
            manager.savePlayProgress(progress(61000), true, false);
            await(() -> !backend.server.records("plays").isEmpty());
            manager.deleteRecordsAndSync(List.of(manager.findPlayRecord("101")), new ArrayList<>());
            assertNull(manager.findPlayRecord("101"));
            // the ids are not the last value sent (/378/): the server deletes all the records it keeps
            await(() -> backend.server.records("plays").isEmpty());
        } finally {
            UserManager.logout(true);
        }
    }

    @Test
    public void theHistoryPageEmptiesWhenTheHistoryIsCleared() throws Exception {
        MovieDataManager.getInstance().saveHistoryItem(followed(), false, false);
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        MovieListFragment history = MovieListFragment.newInstance(MovieListFragment.REMINDME);
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, history).commitNow();
        RecyclerView list = history.getView().findViewById(R.id.dAEQ);
        await(() -> list.getAdapter().getItemCount() == 1);
        MovieDataManager.getInstance().deleteHistoryList(MovieDataManager.getInstance().listHistory());
        host.pause().resume();
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
