package com.ralririx.ralririx.ui.fragment;

import static com.ralririx.ralririx.stubserver.ServerForTests.await;
import static com.ralririx.ralririx.stubserver.ServerForTests.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.base.App;
import com.ralririx.ralririx.data.CleanRetrofit;
import com.ralririx.ralririx.data.NetApi;
import com.ralririx.ralririx.data.bean.SearchTextRecord;
import com.ralririx.ralririx.dservice.mservice.MovieDataManager;
import com.ralririx.ralririx.stubserver.ServerForTests;
import com.ralririx.ralririx.ui.activity.SearchActivity2;
import com.ralririx.ralririx.ui.adapter.SearchResultAdapter;
import com.ralririx.ralririx.ui.widget.SearchEditText;
import com.ralririx.ralririx.util.ActivityLauncher;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The search screen against the server replacement. The search request names its values with hidden (empty) keys,
 * so the word never reaches the server, which then answers every title: the word the user typed still goes to the
 * history. The suggestion host is outside (data.NetApi) and can't be reached here: the test puts an answer for it in
 * place of the app's suggestion service.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SearchTest {
    @Rule
    public final ServerForTests backend = new ServerForTests();


    /** The outside suggestion host answers these words for any text. */
    private static void suggest(String... words) throws Exception {
        StringBuilder json = new StringBuilder("{\"gossip\":{\"results\":[");
        for (int i = 0; i < words.length; i++) {
            json.append(i > 0 ? "," : "").append("{\"key\":\"").append(words[i]).append("\"}");
        }
        String body = json.append("]}}").toString();
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> new Response.Builder()
                .request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.parse("application/json"), body)).build()).build();
        NetApi api = new Retrofit.Builder().baseUrl("http://127.0.0.1/").client(client)
                .addConverterFactory(GsonConverterFactory.create()).build().create(NetApi.class);
        Field field = CleanRetrofit.class.getDeclaredField("sNetApi");
        field.setAccessible(true);
        field.set(null, api);
    }

    /** Opens the search screen the way the home search box does. */
    private static SearchActivity2 openSearch(String hint) {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLauncher.openSearch(home, 5, hint);
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(SearchActivity2.class, intent).setup().get();
    }

    private static Fragment shown(SearchActivity2 activity) {
        Fragment search = activity.getSupportFragmentManager().findFragmentById(R.id.dLue);
        return search.getChildFragmentManager().findFragmentById(R.id.dLue);
    }

    private static List<String> rows(Fragment fragment, int listId) {
        RecyclerView list = fragment.getView().findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return texts(list);
    }

    private static List<String> history() {
        List<String> words = new ArrayList<>();
        for (SearchTextRecord record : MovieDataManager.getInstance().listSearchTexts()) {
            words.add(record.getText());
        }
        return words;
    }

    @Test
    public void typedTitleShowsSuggestionsThenResultsAndGoesToHistory() throws Exception {
        suggest("the paper lantern", "lantern festival");
        SearchActivity2 activity = openSearch("");
        SearchEditText box = activity.findViewById(R.id.dkVq);
        assertTrue(shown(activity) instanceof SearchHistoryFragment);

        // the suggestion list takes answers once its page is up: the first letters' answer may come too early
        box.setText("lan");
        await(() -> shown(activity) instanceof SearchSuggestFragment && shown(activity).getView() != null);
        box.setText("lantern");
        await(() -> rows(shown(activity), R.id.diYO).contains("lantern"));
        assertEquals(List.of("lantern", "the paper lantern", "lantern festival"), rows(shown(activity), R.id.diYO));

        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> shown(activity) instanceof SearchResultFragment
                && rows(shown(activity), R.id.dJMz).contains("The Paper Lantern"));
        // the word is lost on the way, so the server answers its whole catalogue
        assertTrue(rows(shown(activity), R.id.dJMz).contains("River of Glass"));
        assertTrue(history().contains("lantern"));

        // the movies filter lists its titles in the grid; the type is lost on the way too, so a show is listed
        shown(activity).getView().findViewById(R.id.daRk).performClick();
        await(() -> ((RecyclerView) shown(activity).getView().findViewById(R.id.dJMz)).getAdapter() instanceof SearchResultAdapter
                && rows(shown(activity), R.id.dJMz).contains("Harbour Street"));

        activity.findViewById(R.id.daiv).performClick();
        await(() -> shown(activity) instanceof SearchHistoryFragment && shown(activity).getView() != null);
        assertEquals("lantern", rows(shown(activity), R.id.dCVv).get(0));
    }

    @Test
    public void emptyQuerySearchesTheHintOrIsRefused() throws Exception {
        List<String> before = history();
        SearchActivity2 refused = openSearch("");
        ((SearchEditText) refused.findViewById(R.id.dkVq)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.showedToast(refused.getString(R.string.empty)));
        assertTrue(shown(refused) instanceof SearchHistoryFragment);
        assertEquals(before, history());

        SearchActivity2 hinted = openSearch("Winter Harbour");
        SearchEditText box = hinted.findViewById(R.id.dkVq);
        assertEquals("Winter Harbour", box.getHint().toString());
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> shown(hinted) instanceof SearchResultFragment
                && rows(shown(hinted), R.id.dJMz).contains("Winter Harbour"));
        assertTrue(history().contains("Winter Harbour"));
    }

    @Test
    public void theServersHotWordsAreTagsThatSearchThemselves() throws Exception {
        SearchActivity2 activity = openSearch("");
        ViewGroup tags = activity.findViewById(R.id.dESR);
        // the most watched titles (/372/)
        await(() -> tags.getChildCount() > 0);
        assertEquals(List.of("Harbour Street", "Orbit Station", "Salt and Thunder", "Northbound Train",
                "The Lantern Detectives", "Blue Canyon Run"), texts(tags));
        tags.getChildAt(0).performClick();
        await(() -> shown(activity) instanceof SearchResultFragment);
        assertEquals("Harbour Street", ((SearchEditText) activity.findViewById(R.id.dkVq)).getText().toString());
        assertTrue(history().contains("Harbour Street"));
    }
}
