/*
 * Routes a notification or notice-list entry to a screen or an outside action by comparing its
 * flag string with the constants in ReceiverStrings. dispatchNotificationShow and
 * dispatchNotificationClick both take a NotificationBean, report an order event first and then run
 * the first branch whose constant equals the flag. dispatchActionBean takes a
 * NoticeListNewBean.DataBean, uses its own set of flag constants, and reports a timed event after
 * routing. Flags that ask for the confirm dialog clear AdRewardManager.pendingShow before showing
 * it, and confirming the dialog passes the activity to ActivityStackManager.
 */
package com.ralririx.ralririx.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ralririx.ralririx.core.revenue.ads.ActivityStackManager;
import com.ralririx.ralririx.core.revenue.ads.AdRewardManager;
import com.ralririx.ralririx.base.App;
import com.ralririx.ralririx.data.bean.NoticeListNewBean;
import com.ralririx.ralririx.data.bean.NotificationBean;
import com.ralririx.ralririx.receiver.ReceiverStrings;
import com.ralririx.ralririx.ui.activity.FragmentContainerActivity2;
import com.ralririx.ralririx.ui.activity.MainActivity2;
import com.ralririx.ralririx.ui.activity.ContainerPage;
import com.ralririx.ralririx.ui.activity.PlayerActivity2;
import com.ralririx.ralririx.ui.dialogs.ConfirmDialog3;
import com.ralririx.ralririx.ui.fragment.FeedbackFragment;

/**
 * Static methods only; the state it changes lives elsewhere, in AdRewardManager.pendingShow and in
 * the preference saved by showConfirmDialog.
 */
public class ActionDispatcher {
    /**
     * A null flag reports nothing and returns. An empty flag skips the report but is still
     * compared with the constants below. A non-empty flag is reported and then routed.
     */
    public static void dispatchNotificationShow(Context context, NotificationBean notificationBean) {
        String flag = notificationBean.getFlag();
        if (!TextUtils.isEmpty(flag)) {
            // The report is wrapped so that an exception from reading the bean or from reporting
            // cannot stop the routing that follows.
            try {
                String resourceId = notificationBean.getMid();
                String resourceName = notificationBean.getMname();
                // The movie id and name are preferred; when the movie id is null or empty the TT
                // pair is used instead. For example, an empty mid with TTid "42" reports
                // resourceId "42" together with the TT name.
                if (TextUtils.isEmpty(resourceId)) {
                    resourceId = notificationBean.getTTid();
                    resourceName = notificationBean.getTTname();
                }
                // The show path sends an empty job id and "1" in the fourth slot; the click path
                // sends the real job id and "0".
                EventReporter.reportOrder(flag, "", notificationBean.getText(), "1", notificationBean.getCtype(), resourceId, resourceName);
            } catch (Exception e) {
                System.out.println();
            }
        }
        // This check comes after the report because TextUtils.isEmpty already skipped a null flag
        // there, but flag.equals below would throw on it.
        if (flag == null) {
            return;
        }
        // The branches exclude one another. The stringT, stringCapC and stringCapK flags return
        // without doing anything.
        if (flag.equals(ReceiverStrings.stringS)) {
            ActivityLauncher.openHomeClearTask(context);
        } else if (flag.equals(ReceiverStrings.stringT)) {
            return;
        } else if (flag.equals(ReceiverStrings.stringZ)) {
            ActivityLauncher.openHome(context);
        } else if (flag.equals(ReceiverStrings.stringCapC) || flag.equals(ReceiverStrings.stringCapK)) {
            return;
        } else if (flag.equals(ReceiverStrings.stringCapM)) {
            // The dialog needs an Activity. With any other kind of context this flag does nothing,
            // and pendingShow is left as it was.
            if (context instanceof Activity) {
                AdRewardManager.pendingShow = false;
                showConfirmDialog((Activity) context);
            }
        } else if (flag.equals(ReceiverStrings.stringCapO)) {
            String emptyText = "";
            PlayerActivity2.startActivity(context, notificationBean.getUrl(), emptyText, 1, "9");
        } else if (flag.equals(ReceiverStrings.stringCapQ)) {
            // An exception from Uri.parse or from startActivity reaches the caller here, unlike
            // StorageUtils.openUrl, which catches ActivityNotFoundException.
            Uri linkExt = Uri.parse(notificationBean.getUrl());
            Intent linkIntent = new Intent(Intent.ACTION_VIEW, linkExt);
            context.startActivity(linkIntent);
        } else if (flag.equals(ReceiverStrings.stringCapS)) {
            String emptyText = "";
            // The movie id and name are passed as read, without the TT fallback used for the
            // report above.
            ActivityLauncher.startDownloadTask(context, notificationBean.getMid(), notificationBean.getMname(), 1, 8, emptyText, emptyText, false, false);
        } else if (flag.equals(ReceiverStrings.stringCapU)) {
            // The call receives the TT id, then the Sid, then the Eid, which is not the order in
            // which the locals are read.
            String episodeId = notificationBean.getTTid();
            String scriptId = notificationBean.getEid();
            String episodeTag = notificationBean.getTTname();
            String seasonId = notificationBean.getSid();
            ActivityLauncher.startDetailPageWithIds(context, episodeId, seasonId, scriptId, 8, episodeTag, 2, "", "", false);
        } else if (flag.equals(ReceiverStrings.stringCapX)) {
            // Unlike the stringCapU branch, only the TT id, the TT eps value and the TT name are
            // passed, through startDetailPage.
            String seasonIndex = notificationBean.getTTeps();
            String episodeTag = notificationBean.getTTname();
            String episodeId = notificationBean.getTTid();
            ActivityLauncher.startDetailPage(context, episodeId, seasonIndex, 8, 2, episodeTag, 3, "", "", false);
        } else if (flag.equals(ReceiverStrings.stringCapZ)) {
            // Both movie/TV tab flags act only when the context is MainActivity2 itself; from any
            // other context they do nothing.
            if (context instanceof MainActivity2) {
                ((MainActivity2) context).openMovieOrTv(0);
            }
        } else if (flag.equals(ReceiverStrings.stringB0)) {
            if (context instanceof MainActivity2) {
                ((MainActivity2) context).openMovieOrTv(1);
            }
        } else if (flag.equals(ReceiverStrings.stringD0)) {
            // stringD0 and stringE0 build the same intent: the container activity on its
            // feedback-details page, with the feedback id, an update flag set to true and the
            // feedback update time.
            Intent feedbackIntent = new Intent(context, FragmentContainerActivity2.class);
            feedbackIntent.putExtra(FragmentContainerActivity2.BUNDLE_KEY_PAGE, ContainerPage.FEEDBACK_DETAILS.getValue());
            feedbackIntent.putExtra(FeedbackFragment.FB_DETAILS_ID, notificationBean.getFb_Id());
            feedbackIntent.putExtra(FeedbackFragment.FB_DETAILS_UPDATE, true);
            feedbackIntent.putExtra(FeedbackFragment.FB_DETAILS_UPDATE_TIME, notificationBean.getFb_update_time());
            context.startActivity(feedbackIntent);
        } else if (TextUtils.equals(flag, ReceiverStrings.stringE0)) {
            Intent feedbackIntent = new Intent(context, FragmentContainerActivity2.class);
            feedbackIntent.putExtra(FragmentContainerActivity2.BUNDLE_KEY_PAGE, ContainerPage.FEEDBACK_DETAILS.getValue());
            feedbackIntent.putExtra(FeedbackFragment.FB_DETAILS_ID, notificationBean.getFb_Id());
            feedbackIntent.putExtra(FeedbackFragment.FB_DETAILS_UPDATE, true);
            feedbackIntent.putExtra(FeedbackFragment.FB_DETAILS_UPDATE_TIME, notificationBean.getFb_update_time());
            context.startActivity(feedbackIntent);
        } else if (flag.equals(ReceiverStrings.stringF0)) {
            // Uses the player's one-argument start method with the fixed value "2".
            String feedbackCid = "2";
            PlayerActivity2.startActivity(context, feedbackCid);
        } else if (flag.equals(ReceiverStrings.stringG0)) {
            // Of the three dispatch methods, only this one handles stringG0.
            openSignedUrl(context, notificationBean);
        }
    }

    /**
     * Click version of dispatchNotificationShow. It reports only when both the flag and the job id
     * are non-empty. It routes the same flags except stringT and stringG0, which match no branch
     * and do nothing.
     */
    public static void dispatchNotificationClick(Context context, NotificationBean notificationBean) {
        String flag = notificationBean.getFlag();
        if (!TextUtils.isEmpty(flag) && !TextUtils.isEmpty(notificationBean.getJobid())) {
            try {
                String resourceId = notificationBean.getMid();
                String resourceName = notificationBean.getMname();
                if (TextUtils.isEmpty(resourceId)) {
                    resourceId = notificationBean.getTTid();
                    resourceName = notificationBean.getTTname();
                }
                EventReporter.reportOrder(flag, notificationBean.getJobid(), notificationBean.getText(), "0", notificationBean.getCtype(), resourceId, resourceName);
            } catch (Exception e) {
                System.out.println();
            }
        }
        if (flag == null) {
            return;
        }
        // Each branch matches the branch for the same flag in dispatchNotificationShow, so the two
        // chains have to be edited together for show and click to keep routing alike.
        if (flag.equals(ReceiverStrings.stringS)) {
            ActivityLauncher.openHomeClearTask(context);
        } else if (flag.equals(ReceiverStrings.stringZ)) {
            ActivityLauncher.openHome(context);
        } else if (flag.equals(ReceiverStrings.stringCapC) || flag.equals(ReceiverStrings.stringCapK)) {
            return;
        } else if (flag.equals(ReceiverStrings.stringCapM)) {
            if (context instanceof Activity) {
                AdRewardManager.pendingShow = false;
                showConfirmDialog((Activity) context);
            }
        } else if (flag.equals(ReceiverStrings.stringCapO)) {
            String emptyText = "";
            PlayerActivity2.startActivity(context, notificationBean.getUrl(), emptyText, 1, "9");
        } else if (flag.equals(ReceiverStrings.stringCapQ)) {
            Uri linkUri = Uri.parse(notificationBean.getUrl());
            Intent linkIntent = new Intent(Intent.ACTION_VIEW, linkUri);
            context.startActivity(linkIntent);
        } else if (flag.equals(ReceiverStrings.stringCapS)) {
            String emptyText = "";
            ActivityLauncher.startDownloadTask(context, notificationBean.getMid(), notificationBean.getMname(), 1, 8, emptyText, emptyText, false, false);
        } else if (flag.equals(ReceiverStrings.stringCapU)) {
            String episodeId = notificationBean.getTTid();
            String scriptId = notificationBean.getEid();
            String episodeTag = notificationBean.getTTname();
            String seasonId = notificationBean.getSid();
            ActivityLauncher.startDetailPageWithIds(context, episodeId, seasonId, scriptId, 8, episodeTag, 2, "", "", false);
        } else if (flag.equals(ReceiverStrings.stringCapX)) {
            String seasonIndex = notificationBean.getTTeps();
            String episodeTag = notificationBean.getTTname();
            String episodeId = notificationBean.getTTid();
            ActivityLauncher.startDetailPage(context, episodeId, seasonIndex, 8, 2, episodeTag, 3, "", "", false);
        } else if (flag.equals(ReceiverStrings.stringCapZ)) {
            if (context instanceof MainActivity2) {
                ((MainActivity2) context).openMovieOrTv(0);
            }
        } else if (flag.equals(ReceiverStrings.stringB0)) {
            if (context instanceof MainActivity2) {
                ((MainActivity2) context).openMovieOrTv(1);
            }
        } else if (flag.equals(ReceiverStrings.stringD0)) {
            Intent feedbackIntent = new Intent(context, FragmentContainerActivity2.class);
            feedbackIntent.putExtra(FragmentContainerActivity2.BUNDLE_KEY_PAGE, ContainerPage.FEEDBACK_DETAILS.getValue());
            feedbackIntent.putExtra(FeedbackFragment.FB_DETAILS_ID, notificationBean.getFb_Id());
            feedbackIntent.putExtra(FeedbackFragment.FB_DETAILS_UPDATE, true);
            feedbackIntent.putExtra(FeedbackFragment.FB_DETAILS_UPDATE_TIME, notificationBean.getFb_update_time());
            context.startActivity(feedbackIntent);
        } else if (TextUtils.equals(flag, ReceiverStrings.stringE0)) {
            Intent feedbackIntent = new Intent(context, FragmentContainerActivity2.class);
            feedbackIntent.putExtra(FragmentContainerActivity2.BUNDLE_KEY_PAGE, ContainerPage.FEEDBACK_DETAILS.getValue());
            feedbackIntent.putExtra(FeedbackFragment.FB_DETAILS_ID, notificationBean.getFb_Id());
            feedbackIntent.putExtra(FeedbackFragment.FB_DETAILS_UPDATE, true);
            feedbackIntent.putExtra(FeedbackFragment.FB_DETAILS_UPDATE_TIME, notificationBean.getFb_update_time());
            context.startActivity(feedbackIntent);
        } else if (flag.equals(ReceiverStrings.stringF0)) {
            String feedbackCid = "2";
            PlayerActivity2.startActivity(context, feedbackCid);
        }
    }


    /**
     * Routes a notice-list entry by its own flag constants. For any non-null flag it then reports
     * the entry's job id with a value chosen by the branch that ran.
     */
    public static void dispatchActionBean(Context context, NoticeListNewBean.DataBean actionBean) {
        String flag = actionBean.getFlag();
        if (flag == null) {
            return;
        }
        // These home checks form an if separate from the chain below. After opening home the flag
        // is still compared with that chain, and if nothing there matches, reportedValue stays 0.
        if (flag.equals(ReceiverStrings.stringU)) {
            ActivityLauncher.openHomeClearTask(context);
        } else if (flag.equals(ReceiverStrings.stringZ)) {
            ActivityLauncher.openHome(context);
        }
        // value reported together with the job id
        int reportedValue = 0;
        // Only stringCapT sets 1 and stringCapY sets 2; every other branch, and a flag that
        // matches nothing, reports 0. For example, flag stringCapY opens the detail page and then
        // reports (jobid, 2).
        if (flag.equals(ReceiverStrings.stringCapN)) {
            if (context instanceof Activity) {
                AdRewardManager.pendingShow = false;
                showConfirmDialog((Activity) context);
            }
            reportedValue = 0;
        } else if (flag.equals(ReceiverStrings.stringCapP)) {
            reportedValue = 0;
            String empty = "";
            PlayerActivity2.startActivity(context, actionBean.getUrl(), empty, 1, "8");
        } else if (flag.equals(ReceiverStrings.stringCapR)) {
            reportedValue = 0;
            Uri uri = Uri.parse(actionBean.getUrl());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        } else if (flag.equals(ReceiverStrings.stringCapT)) {
            reportedValue = 1;
            String emptyText = "";
            // Passes 26 where the notification paths pass 8 in the same argument slot.
            ActivityLauncher.startDownloadTask(context, actionBean.getMid(), actionBean.getMname(), 1, 26, emptyText, emptyText, false, false);
        } else if (flag.equals(ReceiverStrings.stringCapV)) {
            reportedValue = 0;
            String titleId = actionBean.getTTid();
            String titleName = actionBean.getTTname();
            // stringCapV and stringCapY both call startDetailPage with "1" as the second argument.
            // They differ in the 1/2 and 2/3 argument pairs and in the value they report.
            ActivityLauncher.startDetailPage(context, titleId, "1", 26, 1, titleName, 2, "", "", false);
        } else if (flag.equals(ReceiverStrings.stringCapW)) {
            reportedValue = 0;
            String titleId = actionBean.getTTid();
            String titleName = actionBean.getTTname();
            // Starts through startPlayerAndFinishOnly with the TT id, the Sid and the V_id taken
            // from the entry.
            ActivityLauncher.startPlayerAndFinishOnly(context, titleId, actionBean.getSid(), actionBean.getV_id(), 26, 1, titleName, 2, "", "", false);
        } else if (flag.equals(ReceiverStrings.stringCapY)) {
            reportedValue = 2;
            String titleId = actionBean.getTTid();
            String titleName = actionBean.getTTname();
            ActivityLauncher.startDetailPage(context, titleId, "1", 26, 2, titleName, 3, "", "", false);
        } else if (flag.equals(ReceiverStrings.stringA0)) {
            reportedValue = 0;
            if (context instanceof MainActivity2) {
                ((MainActivity2) context).openMovieOrTv(0);
            }
        } else if (flag.equals(ReceiverStrings.stringC0)) {
            reportedValue = 0;
            if (context instanceof MainActivity2) {
                ((MainActivity2) context).openMovieOrTv(1);
            }
        }
        // Runs after every branch, including the dialog branch when it did nothing because the
        // context was not an Activity.
        EventReporter.reportTimedEvent(actionBean.getJobid(), reportedValue);
    }

    /**
     * Shows ConfirmDialog3 with four empty strings, and cancel does nothing. On confirm, category
     * event 2 is reported only when ActivityStackManager finds the activity available, but launch
     * is called in both cases. The preference under encodedText59 is saved as true as soon as the
     * dialog is shown, before the user answers.
     */
    private static void showConfirmDialog(final Activity activity) {
        new ConfirmDialog3(activity, "", "", "", "", new ConfirmDialog3.ConfirmListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                if (ActivityStackManager.getInstance().isAvailable(activity)) {
                    EventReporter.reportCategory(2);
                }
                ActivityStackManager.getInstance().launch(activity);
            }
        }).show();
        SharedPrefs.save(App.getInstance(), EncodedStrings.encodedText59, Boolean.TRUE);
    }

    /**
     * getLocaleInfo must return at least two entries, read as country then language. Both go into
     * the launch report and into the link built from the notification's base URL and package id.
     * The link is then opened through StorageUtils.openUrl.
     */
    private static void openSignedUrl(Context context, NotificationBean notificationBean) {
        String[] info = NetworkStatus.getLocaleInfo();
        String country = info[0];
        String language = info[1];
        EventReporter.reportLaunch("4", country, language, "7");
        String baseUrl = notificationBean.getmGlinkDn();
        String packageId = notificationBean.getmGapkPg();
        // The argument order differs from the locale array: language is passed before country.
        String finalUrl = AppUtils.createShareLink(baseUrl, packageId, language, country);
        StorageUtils.openUrl(context, finalUrl);
    }

}
