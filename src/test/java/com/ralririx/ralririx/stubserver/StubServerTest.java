package com.ralririx.ralririx.stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ralririx.ralririx.core.json.JsonParser;
import com.ralririx.ralririx.data.CleanRetrofit;
import com.ralririx.ralririx.data.DataSource2;
import com.ralririx.ralririx.data.bean.MLinkResponse;
import com.ralririx.ralririx.data.bean.MovieDetailResponse;
import com.ralririx.ralririx.data.bean.ScreenResponse;
import com.ralririx.ralririx.data.event.ICallback2;
import com.ralririx.ralririx.network.ApiRequests;
import com.ralririx.ralririx.network.ResultCallback;

import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The server replacement answering the app's own request code: the browse list (network.ApiRequests /156/), then the detail (/144/) and link (/317/) the player asks for through data.DataSource2, whose
 * part names are hidden (empty) and collapse into one part: the server answers those for its first movie.
 */
@RunWith(RobolectricTestRunner.class)
public class StubServerTest {
    private final StubServer server = new StubServer();
    private String base;

    @Before
    public void start() throws Exception {
        base = server.start();
        StubServer.pointApp(RuntimeEnvironment.getApplication(), base);
        forgetService();
    }

    @After
    public void stop() throws Exception {
        server.stop();
        forgetService();
    }

    /** data.CleanRetrofit keeps the first base URL of the process. */
    private static void forgetService() throws Exception {
        Field service = CleanRetrofit.class.getDeclaredField("sNetApi");
        service.setAccessible(true);
        service.set(null, null);
    }

    private static <T> T await(List<T> got) throws InterruptedException {
        for (int i = 0; i < 300 && got.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(1, got.size());
        return got.get(0);
    }

    private static <T> ICallback2<T> into(List<T> got) {
        return new ICallback2<T>() {
            @Override
            public void onSuccessful(Call<T> call, Response<T> response) {
                got.add(response.body());
            }
        };
    }

    @Test
    public void listDetailAndLinkComeFromTheCatalogue() throws Exception {
        // the browse page's request for the best rated movies (MovieFilterFragment.loadData): its values have hidden
        // (empty) names, and xUtils sends only the last one, so the server answers its first page of all titles, newest first
        List<String> json = new ArrayList<>();
        ApiRequests.requestApi156("2", "1", "100", "100", 1, 30, "100", 0, new ResultCallback() {
            @Override
            public void onSuccess(int code, String message) {
                json.add(message);
            }

            @Override
            public void onFailed(int code, String message) {
                json.add(code + " " + message);
            }
        });
        ScreenResponse list = JsonParser.fromJson(await(json), ScreenResponse.class);
        assertEquals("Northbound Train", list.data.minfo.get(0).title);
        assertEquals(13, list.data.minfo.size());

        // the player asks for that title, but its id goes under a hidden part name and is lost: the first movie comes
        String id = list.data.minfo.get(0).id;
        List<MovieDetailResponse> detail = new ArrayList<>();
        DataSource2.getMdetail(id, "", "" + System.currentTimeMillis() / 1000, into(detail));
        assertEquals("The Paper Lantern", await(detail).data.title);

        List<MLinkResponse> link = new ArrayList<>();
        DataSource2.getMLink(id, "" + System.currentTimeMillis() / 1000, into(link));
        String file = await(link).data.hd.link;
        assertEquals(base + "media/101.wav", file);
        assertEquals(200, ((java.net.HttpURLConnection) new URL(file).openConnection()).getResponseCode());
    }
}
