/*
 * Static helpers that open the app's screens (players, settings, feedback, search, categories, the
 * home screen) by building Intents or calling each activity's own starter method. Most player
 * entry points call UserManager.setState(0) and then launch TvPlayerActivity or
 * MoviePlayerActivity with fixed trailing options such as false flags, an empty string and speed
 * 1.0F. playMovieEpisodes can pass a request to AdRewardManager as a PlayEvent instead of starting
 * playback, and falls back to startPlayerDirect otherwise. The class keeps no state of its own: it
 * reads AppConfig and preferences, and a few helpers finish or report the calling activity after
 * launching the next one.
 */
package com.ralririx.ralririx.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.core.revenue.ads.ActivityStackManager;
import com.ralririx.ralririx.core.revenue.ads.AdRewardManager;
import com.ralririx.ralririx.logic.manager.user.UserSession;
import com.ralririx.ralririx.base.App;
import com.ralririx.ralririx.data.DataSource;
import com.ralririx.ralririx.data.bean.MovieDetailResponse;
import com.ralririx.ralririx.data.event.PlayEvent;
import com.ralririx.ralririx.mvc.activity.PhoneVerifyActivity;
import com.ralririx.ralririx.mvc.activity.LoginActivity;
import com.ralririx.ralririx.mvc.activity.RegisterActivity;
import com.ralririx.ralririx.mvc.activity.HelpActivity;
import com.ralririx.ralririx.ui.activity.FragmentContainerActivity;
import com.ralririx.ralririx.ui.activity.ContainerPage;
import com.ralririx.ralririx.ui.activity.SplashActivity;
import com.ralririx.ralririx.ui.activity.TvPlayerActivity;
import com.ralririx.ralririx.ui.activity.CancelSubscriptionActivity;
import com.ralririx.ralririx.ui.activity.CategoryActivity;
import com.ralririx.ralririx.ui.activity.TopicActivity;
import com.ralririx.ralririx.base.BaseActivity;
import com.ralririx.ralririx.ui.activity.LocalVideoPlayerActivity;
import com.ralririx.ralririx.ui.activity.FragmentContainerActivity2;
import com.ralririx.ralririx.ui.activity.MoviePlayerActivity;
import com.ralririx.ralririx.ui.activity.CastDeviceActivity;
import com.ralririx.ralririx.ui.activity.MainActivity2;
import com.ralririx.ralririx.ui.activity.TrailerPlayerActivity;
import com.ralririx.ralririx.ui.activity.SearchActivity3;
import com.ralririx.ralririx.ui.activity.VideoFeedActivity;
import com.ralririx.ralririx.ui.activity.PlayerActivity2;
import com.ralririx.ralririx.ui.fragment.FeedbackFragment2;
import com.ralririx.ralririx.ui.fragment.SearchConstants;

import java.util.List;
import com.ralririx.ralririx.core.manager.config.AppConfig;
import com.ralririx.ralririx.core.user.UserManager;

/**
 * Every member is a static method, so callers use it without creating an instance.
 */
public class Navigator {
    /**
     * Resets UserManager state to 0 before the launch. The player options after seasonId are
     * fixed: four false flags, an empty string, startServer as given, speed 1.0F and a final
     * false.
     */
    public static void startPlayerActivity(Context context, final String showName, final String epName, String cover, final int source, int episode, String path, int watch_id, String movieId, String seasonId, final boolean startServer) {
        UserManager.setState(0);
        TvPlayerActivity.startMyActivity(context, showName, epName, cover, path, watch_id, source, movieId, seasonId, false, false, false, false, "", startServer, 1.0F, false);
    }

    /**
     * Same launch as startPlayerActivity but without the episode parameter; for the same other
     * arguments both produce the identical TvPlayerActivity call.
     */
    public static void startPlayerCompact(Context context, final String showName, final String epName, String cover, final int source, String path, int watch_id, String movieId, String seasonId, final boolean startServer) {
        UserManager.setState(0);
        TvPlayerActivity.startMyActivity(context, showName, epName, cover, path, watch_id, source, movieId, seasonId, false, false, false, false, "", startServer, 1.0F, false);
    }

    public static void playMovieEpisodes(Context context, final String showName, final String epName, String cover, String path, String movieId, String watch_id, String seasonId, final int source, final List<MovieDetailResponse.MovieTVSeriesMyflixerDetailEPSBean2> list, String ttsSource) {
        // Only playMode 0 considers the reward path; any other mode goes straight to
        // startPlayerDirect below.
        if (AppConfig.getInstance().playMode == 0) {
            PlayEvent downloadEpEvent = new PlayEvent();
            downloadEpEvent.setContext(context);
            // Show type 14 tags this event, and the event bundles every argument of this call,
            // including the episode list and ttsSource, so AdRewardManager receives the full
            // request.
            downloadEpEvent.setShowType(14);
            downloadEpEvent.setMovieId(movieId);
            downloadEpEvent.setWatch_id(watch_id);
            downloadEpEvent.setSeason_id(seasonId);
            downloadEpEvent.setPath(path);
            downloadEpEvent.setSource(source);
            downloadEpEvent.settitle(epName);
            downloadEpEvent.setTVtitle(showName);
            downloadEpEvent.setCover(cover);
            downloadEpEvent.setBeanlist(list);
            downloadEpEvent.setTtsource(ttsSource);
            // The reward path needs either the download-enabled flag from SharedPrefs or the
            // download-unlocked value read through PrefsReader. Both default to false, so when
            // neither key is set this branch is skipped.
            if (SharedPrefs.getBoolean(context, PrefKeys.KEY_DOWNLOAD_ENABLED, false) || (Boolean) PrefsReader.get(context, PrefKeys.KEY_DOWNLOAD_UNLOCKED, Boolean.FALSE)) {
                // When submit returns true it has taken the request: retention value 3 is reported
                // and playback is not started here. A false result falls through to direct
                // playback, so the request still plays.
                if (AdRewardManager.getInstance().submit(context, downloadEpEvent)) {
                    EventReporter.reportRetention(3);
                    return;
                }
            }
        }
        // Reached when playMode is not 0, when both preferences are false, or when submit
        // declines; f1 is passed as false and flag as 0.
        startPlayerDirect(context, showName, epName, cover, path, movieId, watch_id, seasonId, source, list, false, 0, ttsSource);
    }

    /**
     * Opens the POLICY page in FragmentContainerActivity. The title (the app name) travels inside
     * a nested Bundle under BUNDLE_KEY_ARGS, while the page id is a top-level extra.
     */
    public static void openPolicyPage(Context context) {
        Bundle bundle = new Bundle();
        bundle.putString(FragmentContainerActivity.BUNDLE_KEY_TITLE, context.getResources().getString(R.string.app_name));
        Intent intent = new Intent(context, FragmentContainerActivity.class);
        intent.putExtra(FragmentContainerActivity.BUNDLE_KEY_PAGE, ContainerPage.POLICY.getValue());
        intent.putExtra(FragmentContainerActivity.BUNDLE_KEY_ARGS, bundle);
        context.startActivity(intent);
    }

    /**
     * Starts SearchActivity3 with FLAG_ACTIVITY_NEW_TASK, which lets a non-activity Context start
     * it; the tab index is stored under a key produced by StringDecoder.
     */
    public static void openTabWithIndex(Context context, int index) {
        Intent intent = new Intent(context, SearchActivity3.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), index);
        context.startActivity(intent);
    }

    /**
     * Same as openTabWithIndex, plus the search words under SearchConstants.SEARCHWORD.
     */
    public static void openSearchTab(Context context, int index, String keyWords) {
        Intent intent = new Intent(context, SearchActivity3.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), index);
        intent.putExtra(SearchConstants.SEARCHWORD, keyWords);
        context.startActivity(intent);
    }

    /**
     * Takes an Activity and sets no task flag, so the settings page opens in the caller's task;
     * openSettingsPageNewTask is the variant for any Context.
     */
    public static void openSettingsPage(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString(FragmentContainerActivity.BUNDLE_KEY_TITLE, activity.getResources().getString(R.string.action_settings));
        Intent intent = new Intent(activity, FragmentContainerActivity.class);
        intent.putExtra(FragmentContainerActivity.BUNDLE_KEY_PAGE, ContainerPage.SETTING.getValue());
        intent.putExtra(FragmentContainerActivity.BUNDLE_KEY_ARGS, bundle);
        activity.startActivity(intent);
    }

    /**
     * Builds the same intent as openSettingsPage but adds FLAG_ACTIVITY_NEW_TASK, which Android
     * needs when the context is not an Activity.
     */
    public static void openSettingsPageNewTask(Context context) {
        Bundle bundle = new Bundle();
        bundle.putString(FragmentContainerActivity.BUNDLE_KEY_TITLE, context.getResources().getString(R.string.action_settings));
        Intent intent = new Intent(context, FragmentContainerActivity.class);
        intent.putExtra(FragmentContainerActivity.BUNDLE_KEY_PAGE, ContainerPage.SETTING.getValue());
        intent.putExtra(FragmentContainerActivity.BUNDLE_KEY_ARGS, bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens HelpActivity with the integer 0 as its only extra.
     */
    public static void openIntroActivity(Context context, String url) {
        Intent i = new Intent(context, HelpActivity.class);
        i.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        context.startActivity(i);
    }

    /**
     * Opens the FAMILFAQ page and passes cakkeytext as a top-level extra, not inside an args
     * Bundle as the policy and settings pages do.
     */
    public static void openFamilyFaq(Context context, String cakkeytext) {
        Intent intent = new Intent(context, FragmentContainerActivity.class);
        intent.putExtra(FragmentContainerActivity.BUNDLE_KEY_PAGE, ContainerPage.FAMILFAQ.getValue());
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), cakkeytext);
        context.startActivity(intent);
    }

    /**
     * Starts RegisterActivity for a result, which the caller receives in onActivityResult under
     * requestcode.
     */
    public static void openTextActivityForResult(Activity activity, String cakkeytext, int requestcode) {
        Intent i = new Intent(activity, RegisterActivity.class);
        i.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), cakkeytext);
        activity.startActivityForResult(i, requestcode);
    }

    /**
     * Same extra as openTextActivityForResult, but no result is returned to the caller.
     */
    public static void openTextActivity(Context context, String cakkeytext) {
        Intent i = new Intent(context, RegisterActivity.class);
        i.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), cakkeytext);
        context.startActivity(i);
    }

    public static void openTopicActivity(final Context context, int id) {
        TopicActivity.startActivity(context, id);
    }

    /**
     * Starts LoginActivity with id and title as extras.
     */
    public static void openDetailWithExtras(Activity context, String id, String title) {
        Intent i = new Intent(context, LoginActivity.class);
        i.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
        i.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), title);
        context.startActivity(i);
    }

    /**
     * Hands title, list type and list id to VideoFeedActivity's starter.
     */
    public static void openListActivity(Context context, String title, int listType, int listId) {
        VideoFeedActivity.startMyActivity(context, title, listType, listId);
    }

    /**
     * Forwards the three strings unchanged to PhoneVerifyActivity's starter.
     */
    public static void openSpecialActivity(Context context, String cakkeytext, String key2, String key3) {
        PhoneVerifyActivity.startActivity(context, cakkeytext, key2, key3);
    }

    public static void openCancelSubscription(Context context, int linkType) {
        CancelSubscriptionActivity.startActivity(context, linkType);
    }

    /**
     * Adds no task flag, so context should be an Activity; Android may refuse an activity start
     * from another kind of Context without FLAG_ACTIVITY_NEW_TASK.
     */
    public static void openSplashActivity(Context context) {
        context.startActivity(new Intent(context, SplashActivity.class));
    }

    /**
     * Sets ACTION_HOME as the intent action, which distinguishes this launch from openHome, where
     * no action is set.
     */
    public static void openHomeWithAction(Context context) {
        Intent i = new Intent(context, MainActivity2.class);
        i.setAction(PrefKeys.ACTION_HOME);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    public static void openHome(Context context) {
        Intent i = new Intent(context, MainActivity2.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    /**
     * Opens LoginActivity with no extras.
     */
    public static void openMineActivity(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * Plays a local file through LocalVideoPlayerActivity with showName and path. Unlike the other
     * player helpers, it does not reset UserManager state.
     */
    public static void openPlainPlayer(final Context context, final String showName, final String epName, final int source, String path) {
        LocalVideoPlayerActivity.startMyActivity(context, showName, path);
    }

    public static void openWebLink(final Activity context, final String link, final String title, final String str1, final int source1) {
        // A null Activity returns before getPackageName is called.
        if (context == null) {
            return;
        }
        // Links that point back into this app are ignored.
        if (!TextUtils.isEmpty(link) && !link.contains(context.getPackageName())) {
            // CastDeviceActivity receives link, title and str1 as three extras.
            Intent intent = new Intent(context, CastDeviceActivity.class);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), link);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), title);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), str1);
            context.startActivity(intent);
        }
    }

    /**
     * Passes key2, key3 and movieId by position to openNoticeActivity, where they become movieId,
     * movieName and picUrl.
     */
    public static void openNotice(Context context, String key2, String key3, String movieId) {
        openNoticeActivity(context, key2, key3, movieId);
    }

    public static void openNoticeActivity(Context context, final String movieId, final String movieName, String picUrl) {
        TopicActivity.startMyActivity(context, movieId, movieName, picUrl);
    }

    /**
     * Opens PlayerActivity2 with a fixed 1 as the third argument.
     */
    public static void openSearchResult(Context context, String id, String title, String semail3) {
        PlayerActivity2.startActivity(context, id, title, 1, semail3);
    }

    public static void openSubtitleFeedback(Context context, String cakkeytext, String mid, int index, String lang) {
        // FeedbackFragment2's own keys carry type 5, its subtitleTips text, the movie id, the
        // subtitle source index and the CC language. The page shown is FEEDBACK_FAQ in
        // FragmentContainerActivity2.
        Intent intent = new Intent(context, FragmentContainerActivity2.class);
        intent.putExtra(FragmentContainerActivity2.BUNDLE_KEY_TITLE, cakkeytext);
        intent.putExtra(FeedbackFragment2.FB_TYPE, 5);
        intent.putExtra(FeedbackFragment2.FB_TEXT, FeedbackFragment2.subtitleTips);
        intent.putExtra(FeedbackFragment2.FB_MID, mid);
        intent.putExtra(FeedbackFragment2.FB_SUBTITLE_SOURCE, index);
        intent.putExtra(FeedbackFragment2.FB_SUBTITLE_CC_LANG, lang);
        intent.putExtra(FragmentContainerActivity2.BUNDLE_KEY_PAGE, ContainerPage.FEEDBACK_FAQ.getValue());
        context.startActivity(intent);
    }

    /**
     * Opens FEEDBACK_FAQ with no feedback type extra.
     */
    public static void openFeedbackFaq(Context context) {
        Intent feedbackFqa = new Intent(context, FragmentContainerActivity2.class);
        feedbackFqa.putExtra(FragmentContainerActivity2.BUNDLE_KEY_PAGE, ContainerPage.FEEDBACK_FAQ.getValue());
        context.startActivity(feedbackFqa);
    }

    /**
     * Same page as openFeedbackFaq, with feedback type 19.
     */
    public static void openFeedbackFaqType19(Context context) {
        Intent feedbackFqa = new Intent(context, FragmentContainerActivity2.class);
        feedbackFqa.putExtra(FragmentContainerActivity2.BUNDLE_KEY_PAGE, ContainerPage.FEEDBACK_FAQ.getValue());
        feedbackFqa.putExtra(FeedbackFragment2.FB_TYPE, 19);
        context.startActivity(feedbackFqa);
    }

    public static void openCategory(final Context context, int cateId) {
        CategoryActivity.startMyActivity(context, cateId);
    }

    public static void openCategoryWithFlags(Context context, int cateId) {
        Intent intent = new Intent(context, CategoryActivity.class);
        // The category id is sent as a String (cateId + "", so 7 becomes "7"), not as an int.
        // NEW_TASK lets a non-activity Context start it.
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), cateId + "");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Starts the same category screen as openCategory for the given cateId.
     */
    public static void openCategoryFromActivity(final Activity context, int index, int cateId) {
        CategoryActivity.startMyActivity(context, cateId);
    }

    public static void openSearchFromHome(Context context, String lastMoveId, String searchWord) {
        // Launches TrailerPlayerActivity and passes searchWord for both of its last two arguments.
        TrailerPlayerActivity.startMyActivity(context, lastMoveId, searchWord, searchWord);
    }

    public static void openHomeAndFinish(Context context) {
        // Only a BaseActivity caller is finished; any other Context just starts the home screen.
        BaseActivity activity = null;
        if (context instanceof BaseActivity) {
            activity = (BaseActivity) context;
        }
        // The intent's component is built from App.getAppContext(), but the intent is started
        // through the caller's context with no task flag. Home source 1 is sent as an extra.
        final Intent i = new Intent(App.getAppContext(), MainActivity2.class);
        i.putExtra(PrefKeys.EXTRA_HOME_SOURCE, 1);
        context.startActivity(i);
        // finish() comes after startActivity, so the launch is already requested when the caller
        // closes.
        if (activity != null) {
            activity.finish();
        }
    }
    /**
     * Builds the same home intent as openHomeAndFinish, then adds the bundle's extras and the uri
     * as data, each only when it is non-null. The caller is not finished.
     */
    public static void openHomeWithData(Context context, Bundle bundle, Uri uri) {
        BaseActivity activity = null;
        if (context instanceof BaseActivity) {
            activity = (BaseActivity) context;
        }
        final Intent i = new Intent(App.getAppContext(), MainActivity2.class);
        i.putExtra(PrefKeys.EXTRA_HOME_SOURCE, 1);
        // putExtras runs after EXTRA_HOME_SOURCE is set, so a bundle holding the same key replaces
        // the 1.
        if (bundle != null) {
            i.putExtras(bundle);
        }
        if (uri != null) {
            i.setData(uri);
        }
        context.startActivity(i);
    }
    // Intentionally does nothing.
    public static void openDisabledPage(Context ctx, int a, int b) { }
    // Intentionally does nothing.
    public static void openDisabledPageWithTitle(Context ctx, String n, int a, int b) { }
    /**
     * Starts the player through startPlayerActivity, which by position receives showImage as path
     * and homemovieItemBean as seasonId. It then posts onNavigated for an Activity caller, so that
     * call runs on a later turn of the handler's loop.
     */
    public static void startPlayerAndDismiss(final Context context, String showName, String epName, String cover, int episodeNum, final int source, String showImage, int watch_id, String movieId, String homemovieItemBean, final boolean startServer) {
        startPlayerActivity(context, showName, epName, cover, episodeNum, source, showImage, watch_id, movieId, homemovieItemBean, startServer);
        HandlerUtil.getHandler(context).post(new Runnable() {

            @Override
            public void run() {
                if (context instanceof Activity) {
                    ActivityStackManager.getInstance().onNavigated((Activity) context);
                }
            }
        });
        // A TrailerPlayerActivity caller is finished right after the launch.
        if (context instanceof TrailerPlayerActivity) {
            ((TrailerPlayerActivity) context).finish();
        }
    }

    /**
     * Takes the same parameters as playMovieEpisodes and behaves exactly as it does.
     */
    public static void playMovieEpisodesAlt(Context context, String showName, String epName, String cover, String path, String movieId, String watch_id, String seasonId, int source, List<MovieDetailResponse.MovieTVSeriesMyflixerDetailEPSBean2> list, String ttsSource) {
        playMovieEpisodes(context, showName, epName, cover, path, movieId, watch_id, seasonId, source, list, ttsSource);
    }
    /**
     * Resets UserManager state, then launches TvPlayerActivity only for a non-null context. The
     * argument order differs from startPlayerActivity: movieId, seasonId and watch_id come first,
     * then showName and a constant 1, and startServer is fixed to true.
     */
    public static void startPlayerDirect(final Context context, final String showName, final String epName, String cover, String path, final String movieId, final String watch_id, final String seasonId, int source, List<MovieDetailResponse.MovieTVSeriesMyflixerDetailEPSBean2> myflixerDetailList, boolean f1, int flag, String ttsSource) {
        UserManager.setState(0);
        if(context!=null){
            TvPlayerActivity.startMyActivity(context, movieId, seasonId, watch_id, showName, 1, source, "", "", false, false, false, false, "", true, 1.0F, false);
        }



    }

    public static void startDownloadAndFinish(final Context context, String showName, String epName, int episode_number, final int source, String showImage, String movie_id, final boolean startServer) {
        // Nothing is launched or reported unless DataSource.isDowbload() returns true.
        if (DataSource.isDowbload()) {
            startDownloadPlayer(context, showName, epName, episode_number, source, showImage, movie_id, false, startServer);
            HandlerUtil.getHandler(context).post(new Runnable() {

                @Override
                public void run() {
                    if (context instanceof Activity) {
                        ActivityStackManager.getInstance().onNavigated((Activity) context);
                    }
                }
            });
        }
        // The TrailerPlayerActivity caller is finished even when the check above skipped the
        // launch.
        if (context instanceof TrailerPlayerActivity) {
            ((TrailerPlayerActivity) context).finish();
        }
    }

    /**
     * A null context starts nothing and leaves UserManager state untouched, because the reset sits
     * inside the check.
     */
    public static void startDownloadPlayer(final Context context, final String showName, final String epName, final int episode_number, final int source, String showImage, String mid, final boolean startServer, boolean startDetail) {
        if(context!=null){
            UserManager.setState(0);
            // MoviePlayerActivity gets startServer, then three false flags, an empty string,
            // startDetail, speed 1.0F and a trailing false.
            MoviePlayerActivity.startMyActivity(context, showName, epName, episode_number, source, showImage, mid, startServer, false, false, false, "", startDetail, 1.0F, false);
        }
    }

    /**
     * Launches TvPlayerActivity with empty strings in the epName and cover positions and imageUrl
     * in the path position; the fixed options match startPlayerActivity.
     */
    public static void startPlayerWithTitle(final Context context, String showName, String titleText, final int source, int episode_number, String imageUrl, int watch_id, String movie_id, String ep_id, boolean startServer) {
        UserManager.setState(0);
        TvPlayerActivity.startMyActivity(context, showName, "", "", imageUrl, watch_id, source, movie_id, ep_id, false, false, false, false, "", startServer, 1.0F, false);

    }
    // Intentionally does nothing.
    public static void openDisabledPageWithOptions(Context ctx, String tag, int a, int b, int c, int d) { }


    // A title's page from a list (MovieGridAdapter, MovieListAdapter3): ActivityLauncher's.
    public static void openMovieDetail(Context context, String movieId, String title, int type, int source, String ttsource, String extra, boolean isSubscribe) {
        ActivityLauncher.openMovieDetail(context, movieId, title, type, source, ttsource, extra, isSubscribe);
    }

    /**
     * Forwards every argument unchanged and in the same order to
     * ActivityLauncher.openSeriesDetail.
     */
    public static void openSeriesDetail(Context context, String movieId, String seasonId, String watchId, int source, int type, String title, int sourceid, String ttsource, String extra, boolean isSubscribe) {
        ActivityLauncher.openSeriesDetail(context, movieId, seasonId, watchId, source, type, title, sourceid, ttsource, extra, isSubscribe);
    }

    // A live title's page from the history list: ActivityLauncher's.
    public static void openLivePage(Context context, String movieId, String title) {
        ActivityLauncher.openMoviePage(context, movieId, title);
    }
}
