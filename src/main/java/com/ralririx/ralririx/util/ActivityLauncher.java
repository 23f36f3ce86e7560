/*
 * Static launch helpers that start the app's screens, each either building an Intent (target
 * class, extras, flags) and calling startActivity, or handing its arguments to a target activity's
 * own static starter. Most helpers that open a player screen call UserManager.setState(0) before
 * the launch. The "AndFinish" and "IfAllowed" variants also close the calling screen: a posted
 * runnable passes an Activity caller to ActivityStackManager, and a MovieDetailActivity caller is
 * finished at once. playEpisode may divert to a rewarded ad through AdRewardManager instead of
 * starting playback. The class keeps no state of its own.
 */
package com.ralririx.ralririx.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.core.manager.config.AppConfig;
import com.ralririx.ralririx.core.revenue.ads.AdRewardManager;
import com.ralririx.ralririx.core.revenue.ads.ActivityStackManager;
import com.ralririx.ralririx.core.user.UserManager;
import com.ralririx.ralririx.base.App;
import com.ralririx.ralririx.data.DataSource2;
import com.ralririx.ralririx.data.bean.MovieDetailResponse;
import com.ralririx.ralririx.data.event.PlayEvent;
import com.ralririx.ralririx.mvc.activity.PhoneVerifyActivity;
import com.ralririx.ralririx.mvc.activity.AccountLoginActivity;
import com.ralririx.ralririx.mvc.activity.RegisterActivity;
import com.ralririx.ralririx.mvc.activity.HelpActivity;
import com.ralririx.ralririx.ui.activity.SearchActivity;
import com.ralririx.ralririx.ui.activity.SearchActivity2;
import com.ralririx.ralririx.ui.activity.FragmentContainerActivity;
import com.ralririx.ralririx.ui.activity.ContainerPage;
import com.ralririx.ralririx.ui.activity.TvPlayerActivity;
import com.ralririx.ralririx.ui.activity.CancelSubscriptionActivity;
import com.ralririx.ralririx.ui.activity.MovieIdActivity;
import com.ralririx.ralririx.ui.activity.CategoryActivity;
import com.ralririx.ralririx.ui.activity.TvSeriesEpisodesActivity;
import com.ralririx.ralririx.ui.activity.FragmentContainerActivity2;
import com.ralririx.ralririx.ui.activity.MoviePlayerActivity;
import com.ralririx.ralririx.ui.activity.CastDeviceActivity;
import com.ralririx.ralririx.mvc.activity.LoginActivity;
import com.ralririx.ralririx.ui.activity.MainActivity2;
import com.ralririx.ralririx.ui.activity.MovieDetailActivity;
import com.ralririx.ralririx.ui.activity.TopicActivity;
import com.ralririx.ralririx.ui.activity.SearchActivity3;
import com.ralririx.ralririx.ui.activity.VideoFeedActivity;
import com.ralririx.ralririx.ui.activity.PlayerActivity2;
import com.ralririx.ralririx.ui.fragment.FeedbackFragment2;
import com.ralririx.ralririx.ui.fragment.MovieListFragment;
import com.ralririx.ralririx.ui.fragment.SearchConstants;

import java.util.List;

/**
 *处理页面跳转逻辑
 */
public class ActivityLauncher {

    /**
     * When DataSource2.isDowbload() is true, starts MoviePlayerActivity through
     * startDownloadTaskWithFlag with needScroll false and isOnly in its isSubscribe slot, then
     * posts a runnable that closes the caller. Because the close is posted, it runs on a later
     * turn of the handler's queue, after this call has returned and the launch request has been
     * issued. When the check is false, nothing is launched.
     */
    public static void startDownloadIfAllowedWithFlag(final Context context, String moveId, String mWatch_id, int source,
                                                         int sourceid, String mSeason_id, String ttsource, boolean isOnly, boolean isFacebook ) {

        if (DataSource2.isDowbload()){
            startDownloadTaskWithFlag(context, moveId, mWatch_id, source, sourceid, mSeason_id, ttsource, false, isOnly, isFacebook);

            final Context finalContext = context;
            HandlerUtil.getHandler(context).post(new Runnable() {
                @Override
                public void run() {
                    if (finalContext instanceof Activity) {
                        ActivityStackManager.getInstance().finishActivity((Activity) finalContext);
                    }
                }
            });
        }

        // Runs whether or not the download check passed, so a MovieDetailActivity caller always
        // closes here. When the check passed, the posted runnable later also hands the same
        // activity to ActivityStackManager.
        if (context instanceof MovieDetailActivity) {
            ((MovieDetailActivity)context).finish();
        }
    }

    /**
     * A null context does nothing, not even the state reset. Otherwise the player gets the
     * caller's ids and flags, with false, false, false, an empty string and 1.0f filled in for the
     * slots between needScroll and isSubscribe. isFacebook goes into the last slot.
     */
    public static void startDownloadTaskWithFlag(Context context, String moveId, String mWatch_id, int source,
                                          int sourceid, String mSeason_id, String ttsource, boolean needScroll, boolean isSubscribe, boolean isFacebook) {
        if (context != null) {
            UserManager.setState(0);

            MoviePlayerActivity.startMyActivity(context, moveId,  mWatch_id, source, sourceid, mSeason_id
                    , ttsource, needScroll, false, false, false, "", isSubscribe, 1.0f,isFacebook);
        }
    }


    /**
     * Same flow as startDownloadIfAllowedWithFlag, but it goes through startDownloadTask, so the
     * player's last flag is always false.
     */
    public static void startDownloadIfAllowed(final Context context, String moveId, String mWatch_id, int source, int sourceid, String mSeason_id, String ttsource, boolean isOnly) {

        if (DataSource2.isDowbload()){
            startDownloadTask(context, moveId, mWatch_id, source, sourceid, mSeason_id, ttsource, false, isOnly);

            final Context finalContext = context;
            HandlerUtil.getHandler(context).post(new Runnable() {
                @Override
                public void run() {
                    if (finalContext instanceof Activity) {
                        ActivityStackManager.getInstance().finishActivity((Activity) finalContext);
                    }
                }
            });
        }

        if (context instanceof MovieDetailActivity) {
            ((MovieDetailActivity)context).finish();
        }
    }


    /**
     * Identical to startDownloadTaskWithFlag except that false is passed in place of isFacebook.
     */
    public static void startDownloadTask(Context context, String moveId, String mWatch_id, int source,
                                          int sourceid, String mSeason_id, String ttsource, boolean needScroll, boolean isSubscribe) {
        if (context != null) {
            UserManager.setState(0);

            MoviePlayerActivity.startMyActivity(context, moveId,  mWatch_id, source, sourceid, mSeason_id
                    , ttsource, needScroll, false, false, false, "", isSubscribe, 1.0f,false);
        }
    }


    /**
     * Opens the POLICY page of FragmentContainerActivity, with the app name as the title inside
     * the fragment-args bundle. No FLAG_ACTIVITY_NEW_TASK is set, so Android expects an Activity
     * context here.
     */
    public static void openPolicyPage(Context context) {
        Bundle fragArgs = new Bundle();
        fragArgs.putString(FragmentContainerActivity.BUNDLE_KEY_TITLE, context.getResources().getString(R.string.app_name));
        Intent i = new Intent(context, FragmentContainerActivity.class);
        i.putExtra(FragmentContainerActivity.BUNDLE_KEY_PAGE, ContainerPage.POLICY.getValue());
        i.putExtra(FragmentContainerActivity.BUNDLE_KEY_ARGS, fragArgs);
        context.startActivity(i);

    }


    /**
     * FLAG_ACTIVITY_NEW_TASK lets any Context, including the application context, start
     * SearchActivity2. The id and title go under keys produced by StringDecoder.decode.
     */
    public static void openListWithId(Context context, int id, String title) {
        Intent intent = new Intent(context, SearchActivity2.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), title);
        context.startActivity(intent);

    }



    /**
     * Starts SearchActivity3 in a new task with only the id extra.
     */
    public static void openListById(Context context, int id) {
        Intent intent = new Intent(context, SearchActivity3.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
        context.startActivity(intent);

    }

    /**
     * Same target and id extra as openListById. The title goes under SearchConstants.SEARCHWORD,
     * the key the search screen reads as its query word.
     */
    public static void openSearchResults(Context context, int id, String title) {
        Intent intent = new Intent(context, SearchActivity3.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
        intent.putExtra(SearchConstants.SEARCHWORD, title);
        context.startActivity(intent);

    }


    /**
     * Builds the SETTING page with the settings title. No task flag is set, which is why it takes
     * an Activity. Use openSettingsTopTask from a non-Activity context.
     */
    public static void openSettings(Activity activity) {
        Bundle fragArgs = new Bundle();
        fragArgs.putString(FragmentContainerActivity.BUNDLE_KEY_TITLE, activity.getResources().getString(R.string.action_settings));
        Intent i = new Intent(activity, FragmentContainerActivity.class);
        i.putExtra(FragmentContainerActivity.BUNDLE_KEY_PAGE, ContainerPage.SETTING.getValue());
        i.putExtra(FragmentContainerActivity.BUNDLE_KEY_ARGS, fragArgs);
        activity.startActivity(i);

    }

    /**
     * Same intent as openSettings plus FLAG_ACTIVITY_NEW_TASK, so a Service or the application
     * context can call it.
     */
    public static void openSettingsTopTask(Context context) {
        Bundle fragArgs = new Bundle();
        fragArgs.putString(FragmentContainerActivity.BUNDLE_KEY_TITLE, context.getResources().getString(R.string.action_settings));
        Intent i = new Intent(context, FragmentContainerActivity.class);
        i.putExtra(FragmentContainerActivity.BUNDLE_KEY_PAGE, ContainerPage.SETTING.getValue());
        i.putExtra(FragmentContainerActivity.BUNDLE_KEY_ARGS, fragArgs);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);

    }

    /**
     * The component is built from App.getContext(), but the launch uses the caller's context.
     * KEY_LAUNCH_FLAG is written first and the caller's bundle is merged after it, so a bundle
     * holding KEY_LAUNCH_FLAG = 0 ends with 0, not 1. A null bundle or null data is simply left
     * out.
     */
    public static void openMainWithData(Context context, Bundle bundle, Uri data) {
        Intent intent = new Intent(App.getContext(), MainActivity2.class);
        intent.putExtra(EncodedStrings.KEY_LAUNCH_FLAG, 1);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (data != null) {
            intent.setData(data);
        }
        context.startActivity(intent);
    }

    /**
     * Starts HelpActivity with the int 0 under a StringDecoder key.
     */
    public static void openHelpPage(Context context, String path) {
        Intent i = new Intent(context, HelpActivity.class);
        i.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        context.startActivity(i);

    }

    /**
     * Opens the FAMILFAQ page of FragmentContainerActivity, with the path string as a top-level
     * extra rather than inside the fragment-args bundle.
     */
    public static void openFamilyFaq(Context context, String path) {
        Intent i = new Intent(context, FragmentContainerActivity.class);
        i.putExtra(FragmentContainerActivity.BUNDLE_KEY_PAGE, ContainerPage.FAMILFAQ.getValue());
        i.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), path);
        context.startActivity(i);

    }

    /**
     * The result comes back to the caller's onActivityResult with the given code. The feedback URL
     * and fromType travel as extras under StringDecoder keys.
     */
    public static void startFeedbackWithCodeForResult(Activity activity, String fburl, int fromType, int code) {
        Intent i = new Intent(activity, RegisterActivity.class);
        i.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), fburl);
        i.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), fromType);
        activity.startActivityForResult(i, code);

    }

    /**
     * Same as startFeedbackWithCodeForResult, without the fromType extra.
     */
    public static void startFeedbackForResult(Activity activity, String fbUrl, int requestCode) {
        Intent i = new Intent(activity, RegisterActivity.class);
        i.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), fbUrl);
        activity.startActivityForResult(i, requestCode);

    }


    /**
     * A plain start of the same RegisterActivity used by the feedback helpers, so no result is
     * delivered back.
     */
    public static void openRegisterPage(Context context, String path) {
        Intent i = new Intent(context, RegisterActivity.class);
        i.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), path);
        context.startActivity(i);

    }


    /**
     * Forwards the type id to CancelSubscriptionActivity's own starter, which builds the launch.
     */
    public static void openCategoryList(Context context, int typeId) {
        CancelSubscriptionActivity.startActivity(context, typeId);
    }

    /**
     * ACTION_OPEN_HOME lets MainActivity2 tell this launch apart from others.
     * FLAG_ACTIVITY_NEW_TASK makes it callable from any Context.
     */
    public static void openHome(Context context) {
        Intent homeIntent = new Intent(context, MainActivity2.class);
        homeIntent.setAction(EncodedStrings.ACTION_OPEN_HOME);
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(homeIntent);

    }

    /**
     * NEW_TASK together with CLEAR_TASK removes every activity already in the task, so
     * MainActivity2 becomes its only screen and Back leaves the app.
     */
    public static void openHomeClearTask(Context context) {
        Intent homeIntent = new Intent(context, MainActivity2.class);
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(homeIntent);

    }

    /**
     * Plain start with no extras or flags, so it needs an Activity context.
     */
    public static void openLogin(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * Forwards the id to CategoryActivity's static starter.
     */
    public static void openCategoryPage(Context context, int actionTypeId) {
        CategoryActivity.startActivity(context, actionTypeId);

    }

    /**
     * Starts TvPlayerActivity through startPlayer, then closes the caller the same way
     * startDownloadIfAllowed does: a posted ActivityStackManager close for any Activity, and an
     * immediate finish for MovieDetailActivity. Unlike the download helpers, no DataSource2 check
     * gates the launch.
     */
    public static void startPlayerAndFinish(Context context, String moveId, String mSeason_id, String mWatch_id, int source, int sourceid,
                                            String title, int type, String ttsource, String extra, boolean isSubscribe, boolean isCache) {
        startPlayer(context, moveId, mSeason_id, mWatch_id, source, sourceid, title, type, ttsource, extra, isSubscribe, isCache);

        final Context finalContext = context;
        HandlerUtil.getHandler(context).post(new Runnable() {
            @Override
            public void run() {
                if (finalContext instanceof Activity) {
                    ActivityStackManager.getInstance().finishActivity((Activity) finalContext);
                }
            }
        });

        if (context instanceof MovieDetailActivity) {
            ((MovieDetailActivity)context).finish();
        }


    }

    /**
     * Same sequence as startPlayerAndFinish with isCache fixed to false.
     */
    public static void startPlayerAndFinishOnly(Context context, String moveId, String mSeason_id, String mWatch_id, int source, int sourceid,
                                            String title, int type, String ttsource, String extra, boolean isSubscribe) {
        startPlayer(context, moveId, mSeason_id, mWatch_id, source, sourceid, title, type, ttsource, extra, isSubscribe, false);

        final Context finalContext = context;
        HandlerUtil.getHandler(context).post(new Runnable() {
            @Override
            public void run() {
                if (finalContext instanceof Activity) {
                    ActivityStackManager.getInstance().finishActivity((Activity) finalContext);
                }
            }
        });

        if (context instanceof MovieDetailActivity) {
            ((MovieDetailActivity)context).finish();
        }


    }


    /**
     * Opens AccountLoginActivity with the link and title as extras. startLogin targets the same
     * activity with a different extra.
     */
    public static void openWebPage(Activity activity, String link, String title) {
        Intent i = new Intent(activity, AccountLoginActivity.class);
        i.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), link);
        i.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), title);
        activity.startActivity(i);

    }

    /**
     * Resets the user state to 0, then hands ids, title, type, source and the text fields to
     * TvPlayerActivity. Four false flags, an empty string and 1.0f fill the fixed slots, and
     * isCache goes last.
     */
    public static void startPlayer(Context context, String moveId, String mSeason_id, String mWatch_id, int source, int sourceid,
                                   String title, int type, String ttsource, String extra, boolean isSubscribe, boolean isCache) {
        UserManager.setState(0);
        TvPlayerActivity.startMyActivity(context, moveId, mSeason_id, mWatch_id, title, type, source, ttsource, extra, false, false, false, false
                , "", isSubscribe, 1.0f, isCache);
    }


    /**
     * Season and watch ids are passed as empty strings, and fromPush takes the slot that
     * startPlayer fills with isSubscribe.
     */
    public static void startDetailPage(Context context, String moveId, String mWatch_id, int source, int sourceid,
                                       String title, int type, String ttsource, String extra, boolean fromPush) {
        UserManager.setState(0);
        TvPlayerActivity.startMyActivity(context, moveId, "", "", title, type, source, ttsource, extra,
                false, false, false, false
                , "", fromPush, 1.0f, false);
    }


    /**
     * Same as startDetailPage but forwards the caller's season and watch ids instead of empty
     * strings.
     */
    public static void startDetailPageWithIds(Context context, String moveId, String mSeason_id, String mWatch_id, int source,
                                              String title, int type, String ttsource, String extra, boolean fromPush) {
        UserManager.setState(0);
        TvPlayerActivity.startMyActivity(context, moveId, mSeason_id, mWatch_id, title, type, source, ttsource, extra,
                false, false, false, false
                , "", fromPush, 1.0f, false);
    }


    /**
     * Forwards the movie id and both source numbers to VideoFeedActivity's starter.
     */
    public static void startPlayerSource(Context context, String moveId, int source, int sourceid) {
        VideoFeedActivity.startMyActivity(context, moveId, source, sourceid);
    }

    /**
     * Only movieId, seasonId and desc reach PhoneVerifyActivity's starter.
     */
    public static void startSubtitlePage(Context context, String movieId, String seasonId, String desc,
                                         int iconRes) {
        PhoneVerifyActivity.startActivity(context, movieId, seasonId, desc);
    }

    /**
     * Every value rides as a top-level extra read by FeedbackFragment2 (type, prompt text, movie
     * id, subtitle source and caption language). The page selector picks FEEDBACK_FAQ inside
     * FragmentContainerActivity2.
     */
    public static void openSubtitleFeedback(Context context, String title, String movieId, int ttSource, String ccLang) {
        Intent i = new Intent(context, FragmentContainerActivity2.class);
        i.putExtra(FragmentContainerActivity2.BUNDLE_KEY_TITLE, title);
        i.putExtra(FeedbackFragment2.FB_TYPE, 5);//5代表字字幕错误
        i.putExtra(FeedbackFragment2.FB_TEXT, FeedbackFragment2.subtitleTips);
        i.putExtra(FeedbackFragment2.FB_MID, movieId);
        i.putExtra(FeedbackFragment2.FB_SUBTITLE_SOURCE, ttSource);
        i.putExtra(FeedbackFragment2.FB_SUBTITLE_CC_LANG, ccLang);
        i.putExtra(FragmentContainerActivity2.BUNDLE_KEY_PAGE, ContainerPage.FEEDBACK_FAQ.getValue());
        context.startActivity(i);
    }

    /**
     * Opens the same FEEDBACK_FAQ page with no FB_TYPE extra, so the fragment falls back to
     * whatever it reads when the extra is absent.
     */
    public static void openFeedbackFaq(Context context) {
        Intent i = new Intent(context, FragmentContainerActivity2.class);
        i.putExtra(FragmentContainerActivity2.BUNDLE_KEY_PAGE, ContainerPage.FEEDBACK_FAQ.getValue());
        context.startActivity(i);
    }

    /**
     * Same page with FB_TYPE preset to 19.
     */
    public static void openFeedbackFaqForType(Context context) {
        Intent i = new Intent(context, FragmentContainerActivity2.class);
        i.putExtra(FragmentContainerActivity2.BUNDLE_KEY_PAGE, ContainerPage.FEEDBACK_FAQ.getValue());
        i.putExtra(FeedbackFragment2.FB_TYPE, 19);
        context.startActivity(i);
    }

    /**
     * detail
     * */
    public static void openDetailPage(Context context, int id) {
        // Passes the int id straight to MovieIdActivity's starter. Compare openDetailPageIntent,
        // which sends it as a string.
        MovieIdActivity.startMyActivity(context, id);
    }

    /**
     * The id is sent as a String, for example 42 becomes "42", under a StringDecoder key.
     * FLAG_ACTIVITY_NEW_TASK allows a non-Activity caller.
     */
    public static void openDetailPageIntent(Context context, int id) {
        Intent i = new Intent(context, MovieIdActivity.class);
        i.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), ""+id);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    /**
     * Starts the same screen as openDetailPage through MovieIdActivity's starter, not through
     * startActivityForResult.
     */
    public static void openDetailPageFromActivity(Activity activity, int id, int code) {
        MovieIdActivity.startMyActivity(activity, id);
    }


    /**
     * Forwards to TvSeriesEpisodesActivity's starter, which takes no season id.
     */
    public static void openChannel(Context context, String moveId, String mWatch_id, int source, String ttsource){
        TvSeriesEpisodesActivity.startMyActivity(context, moveId, mWatch_id, source, ttsource);
    }

    //专题页
    public static void openTopicPage(Context context, String mWatch_id, String mSeason_id, String movieId) {
        // Passes all four arguments unchanged to openTopic.
        openTopic(context, mWatch_id, mSeason_id, movieId);
    }



    public static void openTopic(Context context, String mWatch_id, String mSeason_id, String movieId) {
        // This starter takes watch, season and movie ids. openSpecialPage uses TopicActivity's
        // other starter, which takes only an int type.
        TopicActivity.startMyActivity(context, mWatch_id, mSeason_id, movieId);
    }

    /**
     * The fixed 1 fills the starter's fourth slot, between the watch id and ttsource.
     */
    public static void openPlayerPage(Context context, String moveId, String mWatch_id, String ttsource) {
        PlayerActivity2.startActivity(context, moveId, mWatch_id, 1, ttsource);
    }

    /**
     * The watch id fills both of MovieDetailActivity's first two string slots, and the movie id
     * goes third.
     */
    public static void openMoviePage(Context context, String moveId, String mWatch_id) {
        MovieDetailActivity.startMyActivity(context, mWatch_id, mWatch_id, moveId);
    }

    /**
     * Returns without doing anything when the activity is null, the href is null or empty, or the
     * href contains this app's own package name. Only otherwise does CastDeviceActivity start,
     * with href, packageName, name and selected as extras.
     */
    public static void openExternalLink(Activity activity, String href, String packageName, String name, int type, int selected) {
        if (activity == null)
            return;
        if(TextUtils.isEmpty(href))
            return;
        if(href.contains(activity.getPackageName())) return;
        Intent i = new Intent(activity, CastDeviceActivity.class);
        i.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), href);
        i.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), packageName);
        i.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), name);
        i.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), selected);
        activity.startActivity(i);
    }

    /**
     * Builds exactly the same intent as openMainWithData: KEY_LAUNCH_FLAG 1, with the optional
     * bundle merged over it and the optional data URI.
     */
    public static void openHomeWithData(Context context, Bundle bundle, Uri data) {
        Intent intent = new Intent(App.getContext(), MainActivity2.class);
        intent.putExtra(EncodedStrings.KEY_LAUNCH_FLAG, 1);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (data != null) {
            intent.setData(data);
        }
        context.startActivity(intent);

    }

    /**
     * If the caller is MainActivity2 itself, a fresh MainActivity2 is started first and the old
     * one is finished afterwards, so the task is never left without a screen. For any other
     * context, it only starts the home screen.
     */
    public static void returnHomeAndClose(Context context) {
        MainActivity2 act = null;
        if (context instanceof MainActivity2) {
            act = (MainActivity2) context;
        }
        Intent intent = new Intent(App.getContext(), MainActivity2.class);
        intent.putExtra(EncodedStrings.KEY_LAUNCH_FLAG, 1);

        context.startActivity(intent);
        if (act!= null) {
            act.finish();
        }
    }

    /**
     * The state is reset even when context is null, unlike startDownloadTask. The player gets
     * tv_title as its title, type 1, empty ttsource and extra, and true in the isSubscribe slot.
     */
    public static void startEpisodePlayer(Context context, String tv_title, String title, String cover, String path, String movieId, String watch_id,
                                          String season_id, int source, List<MovieDetailResponse.MovieTVSeriesMyflixerDetailEPSBean2> eps, boolean isRig, int indexpos, String json) {
        UserManager.setState(0);
        if (context != null) {
            TvPlayerActivity.startMyActivity(context, movieId, season_id, watch_id, tv_title
                    , 1, source, "", "", false, false, false, false, ""
                    ,true, 1.0f,false);
        }
    }

    /**
     * Passes its arguments unchanged to playEpisode.
     */
    public static void playEpisodeFromList(Context context, String tv_title, String title, String cover, String path, String movieId, String watch_id, String season_id, int source, List<MovieDetailResponse.MovieTVSeriesMyflixerDetailEPSBean2> eps, String json) {
        playEpisode(context, tv_title, title, cover, path, movieId, watch_id, season_id, source, eps, json);

    }

    /**
     * Only when showMode is 0 can a rewarded ad replace direct playback. The PlayEvent bundles the
     * episode data, with show type 14 and the json string stored as its ttsource, so
     * AdRewardManager receives everything needed for this episode.
     */
    public static void playEpisode(Context context, String tv_title, String title, String cover, String path, String movieId, String watch_id,
                                   String season_id, int source, List<MovieDetailResponse.MovieTVSeriesMyflixerDetailEPSBean2> eps, String json) {
        if (AppConfig.getInstance().showMode == 0) {
            PlayEvent playEvent = new PlayEvent();
            playEvent.setContext(context);
            playEvent.setShowType(14);
            playEvent.setMovieId(movieId);
            playEvent.setWatch_id(watch_id);
            playEvent.setSeason_id(season_id);
            playEvent.setPath(path);
            playEvent.setSource(source);
            playEvent.settitle(title);
            playEvent.setTVtitle(tv_title);
            playEvent.setCover(cover);
            playEvent.setBeanlist(eps);
            playEvent.setTtsource(json);

            // The PreferenceUtils flag is read first, and the SharedPrefs flag is read only when
            // that one is false. For example, a pref that is false with the SharedPrefs value true
            // still tries the ad.
            if (PreferenceUtils.getBoolean2(context, EncodedStrings.PREF_KEY_REWARD_ENABLED, false) || (Boolean) SharedPrefs.getBoolean(context, EncodedStrings.SP_KEY_REWARD_ENABLED, Boolean.FALSE)) {
                // When showReward returns true, event 3 is reported and the method returns without
                // starting the player here. When it returns false, control falls through to direct
                // playback.
                if (AdRewardManager.getInstance().showReward(context, playEvent)) {
                    EventReporter.sendIntEvent(3);
                    return;
                }
            }

        }
        // Reached when showMode is not 0, when both reward flags are false, or when showReward
        // returned false.
        startEpisodePlayer(context, tv_title, title, cover, path, movieId, watch_id, season_id, source, eps, false, 0, json);
    }

    // Intentionally no-op.
    public static void openSourcePage(Context context, String moveId, int source, int sourceid) {}

    // Intentionally no-op.
    public static void openTypePage(Context context, int type, int code) {}

    // Intentionally no-op.
    public static void openSourceListPage(Context context, String moveId, int source, int sourceid, int type, int code) {}

    /**
     * Starts AccountLoginActivity with the source string as its only extra.
     */
    public static void startLogin(Context context, String source) {
        Intent i = new Intent(context, AccountLoginActivity.class);
        i.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
        context.startActivity(i);
    }

    /**
     * Same TvPlayerActivity launch as startPlayer, with source taken before type in the parameter
     * list and isCache fixed to false.
     */
    public static void launch(Context context, String moveId, String mSeason_id, String mWatch_id, int source, int type,
                              String title, int sourceid, String ttsource, String extra, boolean isSubscribe) {
        UserManager.setState(0);
        TvPlayerActivity.startMyActivity(context, moveId, mSeason_id, mWatch_id, title, type, source, ttsource, extra,
                false, false, false, false, "", isSubscribe, 1.0f, false);
    }

    // the downloads page (the search results' "added to downloads" toast opens it; source: where it was opened from)
    public static void openDownloads(Context context, int source) {
        com.ralririx.ralririx.ui.activity.DownloadsActivity.startMyActivity(context);
    }

    // the message box: the home screen's message icon and its ACTION_MESSAGE_BOX
    public static void openMessageBox(Context context) {
        // MESSAGE_BOX is chosen by the page extra alone. No title or args bundle is attached.
        Intent i = new Intent(context, FragmentContainerActivity.class);
        i.putExtra(FragmentContainerActivity.BUNDLE_KEY_PAGE, ContainerPage.MESSAGE_BOX.getValue());
        context.startActivity(i);
    }

    // the watch history: the saved list of played titles
    public static void openHistory(Context context, int source) {
        // A MovieListFragment is built with REMINDME only to reuse its arguments bundle as the
        // page args. The fragment instance itself is thrown away.
        Intent i = new Intent(context, FragmentContainerActivity.class);
        i.putExtra(FragmentContainerActivity.BUNDLE_KEY_PAGE, ContainerPage.HISTORY.getValue());
        i.putExtra(FragmentContainerActivity.BUNDLE_KEY_ARGS, MovieListFragment.newInstance(MovieListFragment.REMINDME).getArguments());
        context.startActivity(i);
    }

    // the search screen, with where it was opened from and the hint the search box showed
    public static void openSearch(Context context, int from, String hint) {
        // The origin goes under a StringDecoder key, and the hint under the key defined on
        // SearchActivity, even though SearchActivity2 is the target.
        Intent i = new Intent(context, SearchActivity2.class);
        i.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), from);
        i.putExtra(SearchActivity.DEFAULT_SEARCH_TEXT, hint);
        context.startActivity(i);
    }

    // the special (topic) page a deep link's picture leads to
    public static void openSpecialPage(Context context, int type) {
        // Uses TopicActivity's int-type starter, not the id-based one that openTopic calls.
        TopicActivity.startActivity(context, type);
    }

    // A title's page from a list: a movie opens the movie player page, a show its episode player.
    public static void openMovieDetail(Context context, String movieId, String title, int type, int source, String ttsource, String extra, boolean isSubscribe) {
        // Every call goes to MoviePlayerActivity whatever type holds. In the slots that
        // startDownloadTask fills with watch id, source and sourceid, this passes title, 0 and
        // source. Season id and ttsource go as empty strings.
        MoviePlayerActivity.startMyActivity(context, movieId, title, 0, source, "", "", false, false, false, false, "", false, 1.0f, false);
    }

    /**
     * Forwards to launch, so the result is a TvPlayerActivity start with isCache false.
     */
    public static void openSeriesDetail(Context context, String movieId, String seasonId, String watchId, int source, int type, String title, int sourceid, String ttsource, String extra, boolean isSubscribe) {
        launch(context, movieId, seasonId, watchId, source, type, title, sourceid, ttsource, extra, isSubscribe);
    }

    /**
     * Forwards to openMovieDetail with the activity as its context.
     */
    public static void startDetail(Activity activity, String movieId, String title, int type, int source, String ttsource, String extra, boolean isSubscribe, boolean fromThumb) {
        openMovieDetail(activity, movieId, title, type, source, ttsource, extra, isSubscribe);
    }

    /**
     * Forwards to openSeriesDetail unchanged, apart from the last flag.
     */
    public static void startDetailWithType(Activity activity, String movieId, String seasonId, String watchId, int source, int type, String title, int sourceid, String ttsource, String extra, boolean isSubscribe, boolean fromThumb) {
        openSeriesDetail(activity, movieId, seasonId, watchId, source, type, title, sourceid, ttsource, extra, isSubscribe);
    }

    // MovieListAdapter's names for startDetail and startDetailWithType; a styled detail is the movie's page.
    public static void startMovieDetail(Activity activity, String movieId, String title, int type, int source, String ttsource, String extra, boolean isSubscribe, boolean isComment) {
        // One more forwarding layer: startMovieDetail to startDetail to openMovieDetail.
        startDetail(activity, movieId, title, type, source, ttsource, extra, isSubscribe, isComment);
    }

    public static void startTvDetail(Activity activity, String movieId, String seasonId, String watchId, int source, int type, String title, int sourceid, String ttsource, String extra, boolean isSubscribe, boolean isComment) {
        // Forwarding chain: startTvDetail to startDetailWithType to openSeriesDetail to launch.
        startDetailWithType(activity, movieId, seasonId, watchId, source, type, title, sourceid, ttsource, extra, isSubscribe, isComment);
    }

    public static void startStyledDetail(Activity activity, String movieId, String title) {
        // Fixed type 1 and source 10. Traced through openMovieDetail, the 10 ends in the player's
        // sourceid slot and its source slot gets 0.
        openMovieDetail(activity, movieId, title, 1, 10, "", "", false);
    }

    // A short video's or trailer's page from the search results.
    public static void openDetail(Context context, String movieId, String title) {
        // Passes movieId and title to openMoviePage in that order.
        openMoviePage(context, movieId, title);
    }

    // The feedback box's hidden word (examine mode) and the download-mode event both open the full app:
    // the home screen, handed what the page was started with.
    public static void launchFromInput(Context context, Bundle bundle, Uri data) {
        // Identical to openMainWithData: KEY_LAUNCH_FLAG 1, then the caller's bundle and URI if
        // present.
        openMainWithData(context, bundle, data);
    }

    public static void launchAfterDownload(Context context, Bundle bundle, Uri data) {
        // Same home-screen launch as launchFromInput.
        openMainWithData(context, bundle, data);
    }
}
