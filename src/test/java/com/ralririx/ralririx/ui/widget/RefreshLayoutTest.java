package com.ralririx.ralririx.ui.widget;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.ralririx.ralririx.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The pull-to-refresh layout of the feeds (the served SmartRefreshLayout kernel, built against the old support
 * library): a feed layout inflates and its refresh layout attaches to the window (it used to throw
 * NoClassDefFoundError for the support classes).
 */
@RunWith(RobolectricTestRunner.class)
public class RefreshLayoutTest {

    @Test
    public void feedLayoutInflatesAndAttaches() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View page = activity.getLayoutInflater().inflate(R.layout.h22sickened_press, null);
        activity.setContentView(page);
        SmartRefreshLayout refresh = page.findViewById(R.id.dEUp);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(refresh.isAttachedToWindow());
    }
}
