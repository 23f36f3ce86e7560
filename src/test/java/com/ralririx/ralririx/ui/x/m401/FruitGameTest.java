package com.ralririx.ralririx.ui.x.m401;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralririx.ralririx.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class FruitGameTest {

    @Test
    public void matchThenMissShowsScoreAndTotal() {
        FruitMenuActivity menu = Robolectric.buildActivity(FruitMenuActivity.class).setup().get();
        menu.findViewById(R.id.djVh).performClick();
        Intent gameIntent = shadowOf(menu).getNextStartedActivity();
        assertEquals(FruitGameActivity.class.getName(), gameIntent.getComponent().getClassName());

        // frames come only as time passes, as on a screen
        ShadowChoreographer.setPaused(true);
        FruitGameActivity game = Robolectric.buildActivity(FruitGameActivity.class, gameIntent).setup().get();
        ImageView falling = game.findViewById(R.id.dKUn);
        // the first fruit falls: choose the same fruit (the first one) before it lands
        game.findViewById(R.id.dIBa).performClick();
        fall();
        assertTrue(shadowOf(game).getNextStartedActivity() == null);

        // a new fruit falls: choose the other one of the two, so it misses
        int next = (int) falling.getTag();
        game.findViewById(next == 0 ? R.id.dIAx : R.id.dIBa).performClick();
        fall();
        Intent resultIntent = shadowOf(game).getNextStartedActivity();
        assertEquals(GameResultActivity.class.getName(), resultIntent.getComponent().getClassName());
        assertTrue(game.isFinishing());

        GameResultActivity result = Robolectric.buildActivity(GameResultActivity.class, resultIntent).setup().get();
        assertEquals("1", ((TextView) result.findViewById(R.id.tv_game_score)).getText().toString());
        assertEquals("1", ((TextView) result.findViewById(R.id.tv_game_total)).getText().toString());

        FruitStatsActivity stats = Robolectric.buildActivity(FruitStatsActivity.class).setup().get();
        assertEquals("1", ((TextView) stats.findViewById(R.id.dlUa)).getText().toString());
    }

    @Test
    public void backWhileAFruitFallsLeavesWithoutAResult() {
        FruitMenuActivity menu = Robolectric.buildActivity(FruitMenuActivity.class).setup().get();
        menu.findViewById(R.id.djVh).performClick();
        ShadowChoreographer.setPaused(true);
        FruitGameActivity game = Robolectric.buildActivity(FruitGameActivity.class,
                shadowOf(menu).getNextStartedActivity()).setup().get();
        // the other fruit is chosen, so this fall would end the round; the user leaves first
        game.findViewById(R.id.dIAx).performClick();
        game.findViewById(R.id.dEzU).performClick();
        fall();
        assertTrue(game.isFinishing());
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    // one fruit's fall (1.5 s), frame by frame as the screen would draw it
    private static void fall() {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }
}
