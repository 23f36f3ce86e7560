package com.ralririx.ralririx.stubserver;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralririx.ralririx.data.CleanRetrofit;
import com.ralririx.ralririx.ui.fragment.BrowserFragment;
import com.ralririx.ralririx.util.ClickGuard;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test code's hand on the backend replacement: one StubServer for all the tests of the run (one per Robolectric
 * sandbox; it is never stopped), the app pointed at it before each test. The app's statics outlive a test inside the
 * sandbox (the ones below), so they are reset before and after each test: tests that don't use this rule start clean too.
 * It also holds the wait for the app's answers and the reading of a screen's texts that the tests share.
 */
public final class ServerForTests extends ExternalResource {
    private static final StubServer SERVER = new StubServer();

    public final StubServer server = SERVER;
    public String base;

    @Override
    protected void before() throws Throwable {
        forgetApp();
        base = SERVER.start();
        StubServer.pointApp(RuntimeEnvironment.getApplication(), base);
    }

    @Override
    protected void after() {
        try {
            forgetApp();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the main looper until done holds, for at most ten seconds, and asserts that it does. The app's clock moves
     * with the wait, as on a device: the player's work is timed by it.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The visible texts under a view, its lists laid out so that all their rows show. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof RecyclerView) {
            view.measure(0, 0);
            view.layout(0, 0, 1080, 6000);
        }
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).length() > 0) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    private static void forgetApp() throws ReflectiveOperationException {
        // the Retrofit service keeps the base URL it first read
        set(CleanRetrofit.class, "sNetApi", null);
        // what the server's start settings set: the player's preload and the browser's home page
        set(com.android.player.e.a.class, "y", 0);
        set(BrowserFragment.class, "mBaseurl", "");
        // the last tap's time is on the last test's clock, which may be ahead of this one's
        set(ClickGuard.class, "lastClickTime", 0L);
        // ButterKnife turns clicks back on in a posted task, which a test that ends right after a click discards
        set(DebouncingOnClickListener.class, "enabled", true);
    }

    private static void set(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
