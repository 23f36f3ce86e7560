package com.ralririx.ralririx.share;

import static com.ralririx.ralririx.stubserver.ServerForTests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.api.ServerUrls;
import com.ralririx.ralririx.base.App;
import com.ralririx.ralririx.data.bean.FeedbackEntity;
import com.ralririx.ralririx.data.db.LiteOrmHelper;
import com.ralririx.ralririx.stubserver.ServerForTests;
import com.ralririx.ralririx.stubserver.StubServer;
import com.ralririx.ralririx.ui.activity.FragmentContainerActivity2;
import com.ralririx.ralririx.ui.activity.PremiumActivity;
import com.ralririx.ralririx.ui.activity.WebViewActivity;
import com.ralririx.ralririx.ui.dialogs.ShareDialog2;
import com.ralririx.ralririx.ui.dialogs.VipDialog;
import com.ralririx.ralririx.ui.fragment.FeedbackFragment;
import com.ralririx.ralririx.ui.fragment.PlaceholderFragment;
import com.ralririx.ralririx.ui.popwindow.CategoryPopup;
import com.ralririx.ralririx.util.ActivityLauncher;
import com.ralririx.ralririx.util.ShareUtils;
import com.ralririx.ralririx.util.StringDecoder;

import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Sharing, feedback and the web host against the server replacement. The share texts and links come from the server.
 * Feedback's values all go under hidden (empty) names, so the server keeps only the last one; and every extra the
 * feedback pages put goes under the same empty key, so a page number put with a feedback id is lost.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ShareFeedbackWebTest {
    @Rule
    public final ServerForTests backend = new ServerForTests();


    private static void clickRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static Fragment page(FragmentContainerActivity2 activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.dfYG);
    }

    @Test
    public void sharingAMovieHandsTheChosenAppTheShareText() throws Exception {
        Activity player = Robolectric.buildActivity(Activity.class).setup().get();
        CategoryPopup[] menu = new CategoryPopup[1];
        // what the player's share-to-unlock does: fetch the text, then show the menu of apps
        ShareUtils.fetchShareText(player, StringDecoder.decode(new byte[]{}, new byte[]{}), "1001", "Night Train",
                (text, link) -> menu[0] = new CategoryPopup(player, text, link));
        await(() -> menu[0] != null);
        assertTrue(menu[0].isShowing());
        RecyclerView apps = menu[0].getContentView().findViewById(R.id.dbze);
        // no app of the fixed list is installed: "send to" and "more apps" stay
        assertEquals(2, apps.getAdapter().getItemCount());
        clickRow(apps, 1);
        assertFalse(menu[0].isShowing());

        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(player).getNextStartedActivityForResult();
        assertEquals(AppFlags.REQUEST_CODE_SHARE, started.requestCode);
        Intent chooser = started.intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // the lock share's text is the title (the server's template is empty: its placeholder is a hidden string), and
        // the link is the server's page with the id and the title
        assertEquals("Night Train\n" + backend.base + "web/1001Night_Train", send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(AppFlags.enabled);
    }

    @Test
    public void aSongShareWhoseRequestFailsTakesItsLoadingDialogDown() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // nothing listens on port 1 of this machine: the share text request fails
        StubServer.pointApp(home, "http://127.0.0.1:1");
        ShareUtils.shareSongLink(home, StringDecoder.decode(new byte[]{}, new byte[]{}), "", 3, "Night Train");
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        await(() -> !loading.isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void aFreeUserSharingTheStreamToAnotherAppIsSentToPremium() {
        Activity player = Robolectric.buildActivity(Activity.class).setup().get();
        ShareDialog2 dialog = new ShareDialog2(player, backend.base + "media/1001.wav", "1001", "Night Train", 1);
        dialog.show();
        dialog.findViewById(R.id.dAwy).performClick();
        Intent next = shadowOf(player).getNextStartedActivity();
        assertEquals(PremiumActivity.class.getName(), next.getComponent().getClassName());
        assertNull(shadowOf(player).getNextStartedActivity());
    }

    @Test
    public void sentFeedbackIsListedItsPageIsLostToTheHiddenKeysAndAReplyIsCounted() throws Exception {
        Activity player = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLauncher.openFeedbackFaq(player);
        FragmentContainerActivity2 form = Robolectric.buildActivity(FragmentContainerActivity2.class,
                shadowOf(player).getNextStartedActivity()).setup().get();
        assertEquals(View.GONE, form.findViewById(R.id.dGRC).getVisibility());
        ((EditText) form.findViewById(R.id.dOlu)).setText("Subtitles are late");
        ((EditText) form.findViewById(R.id.dhpw)).setText("ann@example.com");
        form.findViewById(R.id.dbiZ).performClick();
        await(form::isFinishing);

        List<Map<String, String>> stored = backend.server.records("feedback");
        assertEquals(1, stored.size());
        // the values were sent under one empty name: the server did not get the text
        assertEquals("", stored.get(0).get("content"));
        List<FeedbackEntity> mine = LiteOrmHelper.getInstance().query(FeedbackEntity.class);
        assertEquals(1, mine.size());
        assertEquals(stored.get(0).get("id"), mine.get(0).feedbackId);

        FragmentContainerActivity2 again = Robolectric.buildActivity(FragmentContainerActivity2.class,
                form.getIntent()).setup().get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.dGRC).getVisibility());
        again.findViewById(R.id.eCRs).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentContainerActivity2 list = Robolectric.buildActivity(FragmentContainerActivity2.class,
                shadowOf(again).getNextStartedActivity()).setup().get();
        assertTrue(page(list) instanceof FeedbackFragment);
        RecyclerView rows = list.findViewById(R.id.feedback_list);
        clickRow(rows, 0);
        assertEquals("Subtitles are late", ((TextView) rows.getChildAt(0).findViewById(R.id.feedback_content)).getText().toString());
        assertEquals(View.GONE, list.findViewById(R.id.feedback_reply_bar).getVisibility());

        // opening the feedback puts its page number and its id under the same empty key: the id wins
        FragmentContainerActivity2 answer = Robolectric.buildActivity(FragmentContainerActivity2.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertTrue(page(answer) instanceof PlaceholderFragment);

        // the feedback's page, given the id as its reply box reads it: the reply reaches the server (/391/)
        AppCompatActivity box = Robolectric.buildActivity(AppCompatActivity.class,
                new Intent().putExtra(FeedbackFragment.FB_DETAILS_ID, stored.get(0).get("id"))).setup().get();
        box.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FeedbackFragment()).commitNow();
        assertEquals(View.VISIBLE, box.findViewById(R.id.feedback_reply_bar).getVisibility());
        ((EditText) box.findViewById(R.id.dEoD)).setText("Still late");
        box.findViewById(R.id.dbiZ).performClick();
        await(box::isFinishing);
        assertEquals("1", backend.server.records("feedback").get(0).get("replies"));

        // feedback answered after its form was left still says it was sent
        ShadowToast.reset();
        ActivityController<FragmentContainerActivity2> left = Robolectric.buildActivity(FragmentContainerActivity2.class,
                form.getIntent()).setup();
        ((EditText) left.get().findViewById(R.id.dOlu)).setText("Audio is out of sync");
        ((EditText) left.get().findViewById(R.id.dhpw)).setText("ann@example.com");
        left.get().findViewById(R.id.dbiZ).performClick();
        left.pause().stop().destroy();
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(2, backend.server.records("feedback").size());
        assertEquals(player.getString(R.string.submit_feedback), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePremiumGuideOpensItsLinkInTheWebHost() {
        Activity player = Robolectric.buildActivity(Activity.class).setup().get();
        String link = backend.base + "img/1001.png";
        VipDialog dialog = new VipDialog(player, ServerUrls.vipPageUrl, link);
        dialog.show();
        dialog.findViewById(R.id.player_dialog_confirm).performClick();
        Intent next = shadowOf(player).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        WebView view = web.findViewById(R.id.dmAt);
        assertNotNull(view);
        assertEquals(link, shadowOf(view).getLastLoadedUrl());
        // a secure page loads no script or frame over plain http
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, view.getSettings().getMixedContentMode());
    }
}
