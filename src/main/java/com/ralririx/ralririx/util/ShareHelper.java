/*
 * Builds Android share intents for app, song, topic and lock-style content, and refreshes the
 * share-status data shown elsewhere. Each share worker shows a LoadingDialog and issues an
 * ApiRequests call. Its ResultCallback dismisses the dialog, parses the JSON into
 * NoSubNoticeResponse and picks a text and link pair by comparing a type selector against decoded
 * constants, then opens a system chooser. loadShareInfo instead fills StorageUtils.dataBean2List
 * and the shared static statusText from a CountResponse and posts an RxBus event when both are
 * ready. Public wrappers forward to the private workers, and a few small helpers cover Rx
 * threading, a preference-gated prompt and form-body logging.
 */
package com.ralririx.ralririx.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ralririx.ralririx.base.App;
import com.ralririx.ralririx.data.DataSource;
import com.ralririx.ralririx.data.bean.CountResponse;
import com.ralririx.ralririx.data.bean.NoSubNoticeResponse;
import com.ralririx.ralririx.lib.account.session.UserSession;
import com.ralririx.ralririx.core.json.JsonParser;
import com.ralririx.ralririx.network.ApiRequests;
import com.ralririx.ralririx.network.ResultCallback;
import com.ralririx.ralririx.ui.dialogs.PromptDialog;
import com.ralririx.ralririx.ui.dialogs.LoadingDialog;

import java.io.File;

import okhttp3.FormBody;
import okhttp3.RequestBody;
import com.ralririx.ralririx.core.manager.config.AppConfig;

/**
 * Every share entry point is static and uses the given Context twice: for the loading dialog and
 * for starting the chooser. The only mutable state is the static statusText and the per-instance
 * listener.
 */
public class ShareHelper {

    /**
     * Callback that receives a single boolean; an instance registers it through setListener.
     */
    public interface FlagListener {
        void onFlagChanged(boolean isFlag);
    }

    /**
     * Package-private and per instance, so each ShareHelper object holds its own listener;
     * setListener replaces any earlier one.
     */
    FlagListener listener;
    /**
     * Shared by all callers, starts empty and is overwritten only inside loadShareInfo's success
     * path with resource string 714, 715 or 716. If a non-member response has no data, it keeps
     * the previous value, and that stale value is still appended to the list.
     */
    public static String statusText = "";

    /**
     * Used only by fetchShareText, which hands back the text and the link separately so the caller
     * can compose or present the share itself.
     */
    public interface ShareCallback {
        void onShareReady(String text, String link);
    }

    /**
     * subscribeOn moves subscription and upstream work to the io scheduler, and observeOn then
     * switches delivery to the Android main thread. The subscriber can therefore touch views,
     * while the Flowable's work stays off the UI thread.
     */
    public static <T> void subscribeAsync(io.reactivex.Flowable<T> observable, org.reactivestreams.Subscriber<T> subscriber) {
        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Returns true only when the dialog was actually shown. A null or finishing activity returns
     * false before the preference is read, so no dialog is attached to a window that is going
     * away.
     */
    public static boolean showPromptIfNeeded(Activity activity) {
        if (activity == null) return false;
        if (activity.isFinishing()) return false;
        // A missing preference defaults to true, so the prompt shows. This method never writes the
        // flag, so the prompt keeps appearing on each call until other code stores false.
        if (SharedPrefs.getBoolean(activity, StringConstants.showPromptFlag, true)) {
            new PromptDialog(activity).show();
            return true;
        }
        return false;
    }

    /**
     * Uses the application context so it can be called without an Activity. A missing key gives
     * the "" default, and the cast requires the stored value to be a String.
     */
    public static String getSavedStatus() {
        return (String) PrefsReader.get(App.getInstance().getApplicationContext(), StringConstants.encodedText20, "");
    }

    // Joins the encoded form fields of the call's request body as name=value pairs.
    public static String requestParamsToString(retrofit2.Call call) {
        // Any body that is not a FormBody, including a null body, yields an empty string. Names
        // and values stay in their encoded form as they went on the wire.
        StringBuffer sb = new StringBuffer();
        RequestBody body = call.request().body();
        if (body instanceof FormBody) {
            FormBody formBody = (FormBody) body;
            for (int i = 0; i < formBody.size(); i++) {
                // The separator goes before every field except the first, so two fields a=1 and
                // b=2 give "a=1&b=2" with no leading or trailing "&".
                if (i != 0) sb.append("&");
                sb.append(formBody.encodedName(i) + "=" + formBody.encodedValue(i));
            }
        }
        return sb.toString();
    }

    /**
     * The list is cleared at once, before the request is sent, so it reads as empty until the
     * response arrives. Because onFailed does nothing, a failed request leaves it empty.
     */
    public static void loadShareInfo(Context context) {
        StorageUtils.dataBean2List.clear();
        ApiRequests.reportNetworkState(new ResultCallback() {
            @Override
            public void onSuccess(int statusCode, String responseString) {
                // The parsed counts decide both statusText and the encodedText82 and encodedText83
                // flags, which are written with the captured context.
                CountResponse channelInfoBean = JsonParser.fromJson(responseString, CountResponse.class);
                // Membership is checked first and ignores the counts entirely: a member always
                // gets string 716, encodedText82 true and encodedText83 false.
                if (AppConfig.getInstance().isMember()) {
                    statusText = StringResources.getInstance().getString(716);
                    SharedPrefs.putBoolean(context, StringConstants.encodedText82, true);
                    SharedPrefs.putBoolean(context, StringConstants.encodedText83, false);
                } else {
                    if (channelInfoBean.getData() != null) {
                        int cnts = channelInfoBean.getData().getCnts();
                        int cur_cnts = channelInfoBean.getData().getCur_cnts();
                        // Worked cases: cnts 3 and cur_cnts 3 take this branch and give 715 with
                        // encodedText82 true. Because 0 >= 0, cnts 0 and cur_cnts 0 also land
                        // here, not in the zero branch.
                        if (cur_cnts >= cnts) {
                            statusText = StringResources.getInstance().getString(715);
                            SharedPrefs.putBoolean(context, StringConstants.encodedText82, true);
                        } else if (cur_cnts == 0) {
                            SharedPrefs.putBoolean(context, StringConstants.encodedText82, false);
                            statusText = StringResources.getInstance().getString(714);
                        } else {
                            statusText = StringResources.getInstance().getString(714);
                            SharedPrefs.putBoolean(context, StringConstants.encodedText82, false);
                            SharedPrefs.putBoolean(context, StringConstants.encodedText83, false);
                        }
                    }
                }
                // Server items are added first and the locally built status entry after them, so
                // after each successful load the status entry is the last element in the list.
                if (channelInfoBean.getData_2() != null) {
                    StorageUtils.dataBean2List.addAll(channelInfoBean.getData_2());
                }
                // The type "-100" marks this entry as the locally built status line rather than a
                // server item; its color is left empty.
                CountResponse.DataBean2 dataBean2 = new CountResponse.DataBean2();
                dataBean2.setText(statusText);
                dataBean2.setColor("");
                dataBean2.setType("-100");
                StorageUtils.dataBean2List.add(dataBean2);
                // Posted only after the list is fully built, so subscribers that react to the
                // event read a complete list.
                RxBus.getInstance().post(StringResources.decode(new byte[]{}, new byte[]{}));
            }

            // Failure changes nothing: the list stays cleared, and statusText and the preference
            // flags keep their earlier values.
            @Override
            public void onFailed(int statusCode, String responseString) {

            }
        });
    }

    /**
     * Works like shareWithLink, but every branch also puts the given uri under EXTRA_STREAM, so
     * receivers get an attachment alongside the text.
     */
    private static void shareAppWithStream(Context context, String type, String id, String name, Uri uri, int entranceType) {
        // Shown before the request starts and dismissed first thing in both callbacks, so the
        // share flow runs after the dialog is gone.
        LoadingDialog progressDialog = new LoadingDialog(context);
        progressDialog.show();
        ApiRequests.fetchLatest(new ResultCallback() {
            @Override
            public void onSuccess(int statusCode, String responseString) {
                // For an Activity, the dismiss happens only while it is not finishing, so a window
                // that is being torn down is left alone. Any exception is swallowed so that a
                // dismiss problem never stops the share below.
                try {
                    if (context instanceof Activity) {
                        if (progressDialog != null && progressDialog.isShowing() && !((Activity) context).isFinishing()) {
                            progressDialog.dismiss();
                        }
                    } else {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                } catch (Exception e) {
                }
                // Parsing happens after the dismiss; a share is built only when the response
                // carries data.
                NoSubNoticeResponse baseResponse = JsonParser.fromJson(responseString, NoSubNoticeResponse.class);
                if (baseResponse.getData() != null) {
                    NoSubNoticeResponse.DataBean result = baseResponse.getData();
                    if (result != null) {
                        // One SEND intent is shared by all branches. The type checks run in order,
                        // the first match wins, and a type that matches none falls to the final
                        // branch, which shares the id.
                        Intent shareIntent = new Intent("android.intent.action.SEND");
                        if (type.equals(StringResources.decode(new byte[]{}, new byte[]{}))) {
                            String appUrl;
                            String linkText;
                            // The useAppmLinks setting chooses between the appm text and link pair
                            // and the app pair; both are read from the same response.
                            if (AppConfig.getInstance().useAppmLinks()) {
                                appUrl = result.getAppm_link();
                                linkText = result.getAppm_text();
                            } else {
                                appUrl = result.getApp_link();
                                linkText = result.getApp_text();
                            }
                            // The app branch reports this event with value 1 before the chooser
                            // opens, while the fallback branch reports its event with value 3
                            // after the chooser starts.
                            EventReporter.reportCacheHit(entranceType, StringResources.decode(new byte[]{}, new byte[]{}), 1);
                            shareIntent.setType(StringResources.decode(new byte[]{}, new byte[]{}));
                            shareIntent.putExtra("android.intent.extra.TEXT", linkText + "\n" + appUrl);
                            shareIntent.putExtra("android.intent.extra.STREAM", uri);
                            context.startActivity(Intent.createChooser(shareIntent, StringResources.getInstance().getString(331)));
                        } else if (type.equals(StringResources.decode(new byte[]{}, new byte[]{}))) {
                            String shareString = result.getttlockText2();
                            // The link is the base link followed by decoded separators, the id,
                            // "401" and the name with spaces turned into underscores. For a name
                            // of "My Song", the link ends in "My_Song".
                            String link = result.getTtlocklink()
                                    + StringResources.decode(new byte[]{}, new byte[]{}) + id
                                    + StringResources.decode(new byte[]{}, new byte[]{})
                                    + StringResources.decode(new byte[]{}, new byte[]{}) + "401"
                                    + StringResources.decode(new byte[]{}, new byte[]{})
                                    + name.replace(" ", "_");
                            // The text placeholder receives the name unchanged, so "My Song" keeps
                            // its space here while the link uses "My_Song".
                            shareString = shareString.replace(StringResources.decode(new byte[]{}, new byte[]{}), name);
                            shareIntent.setType(StringResources.decode(new byte[]{}, new byte[]{}));
                            shareIntent.putExtra("android.intent.extra.TEXT", shareString + "\n" + link);
                            shareIntent.putExtra("android.intent.extra.STREAM", uri);
                            context.startActivity(Intent.createChooser(shareIntent, StringResources.getInstance().getString(331)));
                        } else if (type.equals(StringResources.decode(new byte[]{}, new byte[]{}))) {
                            String tttext = result.getTttext();
                            String link = result.getTtlink()
                                    + StringResources.decode(new byte[]{}, new byte[]{}) + id
                                    + StringResources.decode(new byte[]{}, new byte[]{})
                                    + StringResources.decode(new byte[]{}, new byte[]{}) + "401"
                                    + StringResources.decode(new byte[]{}, new byte[]{})
                                    + name.replace(" ", "_");
                            tttext = tttext.replace(StringResources.decode(new byte[]{}, new byte[]{}), name);
                            shareIntent.setType(StringResources.decode(new byte[]{}, new byte[]{}));
                            shareIntent.putExtra("android.intent.extra.TEXT", tttext + "\n" + link);
                            shareIntent.putExtra("android.intent.extra.STREAM", uri);
                            context.startActivity(Intent.createChooser(shareIntent, StringResources.getInstance().getString(331)));
                        } else if (type.equals(StringResources.decode(new byte[]{}, new byte[]{}))) {
                            String mlocktext = result.getmlockText1();
                            String link = result.getMlocklink()
                                    + StringResources.decode(new byte[]{}, new byte[]{}) + id
                                    + StringResources.decode(new byte[]{}, new byte[]{})
                                    + StringResources.decode(new byte[]{}, new byte[]{}) + "401"
                                    + StringResources.decode(new byte[]{}, new byte[]{})
                                    + name.replace(" ", "_");
                            mlocktext = mlocktext.replace(StringResources.decode(new byte[]{}, new byte[]{}), name);
                            shareIntent.setType(StringResources.decode(new byte[]{}, new byte[]{}));
                            shareIntent.putExtra("android.intent.extra.TEXT", mlocktext + "\n" + link);
                            shareIntent.putExtra("android.intent.extra.STREAM", uri);
                            // When the context is an Activity, this branch starts the chooser with
                            // request code 1001 so the Activity's onActivityResult receives the
                            // return; other contexts get a plain startActivity with no result.
                            if (context instanceof Activity) {
                                ((Activity) context).startActivityForResult(Intent.createChooser(shareIntent, StringResources.getInstance().getString(331)), 1001);
                            } else {
                                context.startActivity(Intent.createChooser(shareIntent, StringResources.getInstance().getString(331)));
                            }
                        } else if (type.equals(StringResources.decode(new byte[]{}, new byte[]{}))) {
                            String mText = result.getMtext();
                            String link = result.getMlink()
                                    + StringResources.decode(new byte[]{}, new byte[]{}) + id
                                    + StringResources.decode(new byte[]{}, new byte[]{})
                                    + StringResources.decode(new byte[]{}, new byte[]{}) + "401"
                                    + StringResources.decode(new byte[]{}, new byte[]{})
                                    + name.replace(" ", "_");
                            mText = mText.replace(StringResources.decode(new byte[]{}, new byte[]{}), name);
                            shareIntent.setType(StringResources.decode(new byte[]{}, new byte[]{}));
                            shareIntent.putExtra("android.intent.extra.TEXT", mText + "\n" + link);
                            shareIntent.putExtra("android.intent.extra.STREAM", uri);
                            // Same 1001 result path as the branch above, so callers matching on
                            // request code 1001 cannot tell which of these branches started the
                            // chooser.
                            if (context instanceof Activity) {
                                ((Activity) context).startActivityForResult(Intent.createChooser(shareIntent, StringResources.getInstance().getString(331)), 1001);
                            } else {
                                context.startActivity(Intent.createChooser(shareIntent, StringResources.getInstance().getString(331)));
                            }
                        } else if (type.equals(StringResources.decode(new byte[]{}, new byte[]{}))) {
                            String TITLE = result.getTopic_text();
                            // The topic link carries only the id after "401&para2="; unlike the
                            // other branches, it adds no name segment.
                            String link = result.getTopic_link()
                                    + StringResources.decode(new byte[]{}, new byte[]{}) + "401&para2=" + id;
                            // The name must hold two parts joined by "@", so "Alpha@Beta" fills
                            // the two placeholders with "Alpha" and "Beta". A name without "@"
                            // splits to one element, and reading arr[1] throws
                            // ArrayIndexOutOfBoundsException.
                            String[] arr = name.split("@");
                            TITLE = TITLE.replace(StringResources.decode(new byte[]{}, new byte[]{}), arr[0]).replace(StringResources.decode(new byte[]{}, new byte[]{}), arr[1]);
                            shareIntent.setType(StringResources.decode(new byte[]{}, new byte[]{}));
                            shareIntent.putExtra("android.intent.extra.TEXT", TITLE + "\n" + link);
                            shareIntent.putExtra("android.intent.extra.STREAM", uri);
                            if (context instanceof Activity) {
                                ((Activity) context).startActivityForResult(Intent.createChooser(shareIntent, StringResources.getInstance().getString(331)), 1001);
                            } else {
                                context.startActivity(Intent.createChooser(shareIntent, StringResources.getInstance().getString(331)));
                            }
                        } else {
                            // Fallback for any unmatched type: the raw id becomes the whole text,
                            // and the uri is still attached.
                            shareIntent.setType(StringResources.decode(new byte[]{}, new byte[]{}));
                            shareIntent.putExtra("android.intent.extra.TEXT", id + "");
                            shareIntent.putExtra("android.intent.extra.STREAM", uri);
                            context.startActivity(Intent.createChooser(shareIntent, StringResources.getInstance().getString(331)));
                            EventReporter.reportShareResult(entranceType, StringResources.decode(new byte[]{}, new byte[]{}), 3);
                        }
                    }
                }
            }

            // On failure the dialog is dismissed with the same guard; no share is started and
            // nothing is shown to the user.
            @Override
            public void onFailed(int statusCode, String responseString) {
                try {
                    if (context instanceof Activity) {
                        if (progressDialog != null && progressDialog.isShowing() && !((Activity) context).isFinishing()) {
                            progressDialog.dismiss();
                        }
                    } else {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Sends the id together with the stored encodedText35 string as the key. Only an id equal to
     * the decoded constant leads to a share; any other id just dismisses the dialog. The name and
     * vid arguments are not read.
     */
    private static void shareSevenDayApp(Context context, String id, int judgeChannel, int entranceType, String name, String vid) {

        LoadingDialog progressDialog = new LoadingDialog(context);
        progressDialog.show();
        ApiRequests.fetchWithKey(id, SharedPrefs.getString(context, StringConstants.encodedText35, ""), new ResultCallback() {
            @Override
            public void onSuccess(int statusCode, String responseString) {
                // Parsed before the dismiss, unlike shareAppWithStream; a null parse result is
                // screened out by the check further down.
                NoSubNoticeResponse baseResponse = JsonParser.fromJson(responseString, NoSubNoticeResponse.class);
                try {
                    if (context instanceof Activity) {
                        if (progressDialog != null && progressDialog.isShowing() && !((Activity) context).isFinishing()) {
                            progressDialog.dismiss();
                        }
                    } else {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                } catch (Exception e) {
                }
                // All three conditions must hold: a parsed response, data present and a status of
                // exactly the string "200". Anything else ends the callback after the dismiss.
                if (baseResponse != null && baseResponse.getData() != null && baseResponse.getStatus().equals("200")) {
                    NoSubNoticeResponse.DataBean result = baseResponse.getData();
                    if (result != null) {
                        if (id.equals(StringResources.decode(new byte[]{}, new byte[]{}))) {
                            String appUrl;
                            String linkText;
                            // A judgeChannel of 2 selects the appm7 pair; any other value,
                            // including 0 or 1, selects the app7 pair.
                            if (judgeChannel == 2) {
                                appUrl = result.getAppm7_link();
                                linkText = result.getAppm7_text();
                            } else {
                                appUrl = result.getApp7_link();
                                linkText = result.getApp7_text();
                            }
                            EventReporter.reportCacheHit(entranceType, StringResources.decode(new byte[]{}, new byte[]{}), 1);
                            // Text-only share: no stream extra is attached, and the chooser uses
                            // plain startActivity.
                            Intent shareIntent = new Intent("android.intent.action.SEND");
                            String shareContent = linkText + "\n" + appUrl;
                            shareIntent.setType(StringResources.decode(new byte[]{}, new byte[]{}));
                            shareIntent.putExtra("android.intent.extra.TEXT", shareContent);
                            context.startActivity(Intent.createChooser(shareIntent, StringResources.getInstance().getString(331)));
                        }
                    }
                }
            }

            @Override
            public void onFailed(int statusCode, String responseString) {
                try {
                    if (context instanceof Activity) {
                        if (progressDialog != null && progressDialog.isShowing() && !((Activity) context).isFinishing()) {
                            progressDialog.dismiss();
                        }
                    } else {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * The request is keyed by the type. The app type shares a store or app link, and every other
     * type is treated as a song, with an optional local file attached.
     */
    private static void shareSongOrApp(Context context, String type, String id, int entranceType, String filePath, String name) {
        LoadingDialog progressDialog = new LoadingDialog(context);
        progressDialog.show();
        ApiRequests.fetchWithKey(type, SharedPrefs.getString(context, StringConstants.encodedText35, ""), new ResultCallback() {
            @Override
            public void onSuccess(int statusCode, String responseString) {
                NoSubNoticeResponse baseResponse = JsonParser.fromJson(responseString, NoSubNoticeResponse.class);
                // The dismiss and everything after it run only when parsing returned a response
                // object.
                if (baseResponse != null) {
                    try {
                        if (context instanceof Activity) {
                            if (progressDialog != null && progressDialog.isShowing() && !((Activity) context).isFinishing()) {
                                progressDialog.dismiss();
                            }
                        } else {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                    } catch (Exception e) {
                    }
                    if (baseResponse != null && baseResponse.getData() != null && baseResponse.getStatus().equals("200")) {
                        NoSubNoticeResponse.DataBean result = baseResponse.getData();
                        if (result != null) {
                            if (type.equals(StringResources.decode(new byte[]{}, new byte[]{}))) {
                                String appUrl;
                                String linkText;
                                // When DataSource.isDowbload() is false, the link is a decoded
                                // prefix plus this app's package name and the text is empty. The
                                // shared content is then a newline followed by that link.
                                if (!DataSource.isDowbload()) {
                                    appUrl = StringResources.decode(new byte[]{}, new byte[]{}) + context.getPackageName();
                                    linkText = "";
                                } else {
                                    // When it is true, the choice matches shareWithLink:
                                    // useAppmLinks picks the appm pair, otherwise the app pair.
                                    if (AppConfig.getInstance().useAppmLinks()) {
                                        appUrl = result.getAppm_link();
                                        linkText = result.getAppm_text();
                                    } else {
                                        appUrl = result.getApp_link();
                                        linkText = result.getApp_text();
                                    }
                                }
                                EventReporter.reportCacheHit(entranceType, StringResources.decode(new byte[]{}, new byte[]{}), 1);
                                Intent shareIntent = new Intent("android.intent.action.SEND");
                                String shareContent = linkText + "\n" + appUrl;
                                shareIntent.setType(StringResources.decode(new byte[]{}, new byte[]{}));
                                shareIntent.putExtra("android.intent.extra.TEXT", shareContent);
                                context.startActivity(Intent.createChooser(shareIntent, StringResources.getInstance().getString(331)));
                            } else {
                                // Built the same way as the other content links: base song link,
                                // separators, id, "401" and the underscored name.
                                String link = result.getSong_link()
                                        + StringResources.decode(new byte[]{}, new byte[]{}) + id
                                        + StringResources.decode(new byte[]{}, new byte[]{})
                                        + StringResources.decode(new byte[]{}, new byte[]{}) + "401"
                                        + StringResources.decode(new byte[]{}, new byte[]{})
                                        + name.replace(" ", "_");
                                String linkText = result.getSong_text();
                                linkText = linkText.replace(StringResources.decode(new byte[]{}, new byte[]{}), name);
                                Intent shareIntent = new Intent("android.intent.action.SEND");
                                String shareContent = linkText + "\n" + link;
                                shareIntent.setType(StringResources.decode(new byte[]{}, new byte[]{}));
                                // A boolean extra set to true under a decoded key, added to every
                                // song share whether or not a file is attached.
                                shareIntent.putExtra(StringResources.decode(new byte[]{}, new byte[]{}), true);

                                // Attach the local file when one exists at the given path
                                if (!TextUtils.isEmpty(filePath)) {
                                    File file = new File(filePath);
                                    if (file.exists() && file.isFile()) {
                                        shareContent = FileUtil.getFileName(filePath) + "\n" + shareContent;
                                        shareIntent.setType("*/*");
                                        shareIntent.putExtra("android.intent.extra.STREAM", FileIntentUtils.getFileUri(context, file));
                                    }
                                }

                                // The text is set after the file step so that it includes the file
                                // name line when one was added.
                                shareIntent.putExtra("android.intent.extra.TEXT", shareContent);
                                context.startActivity(Intent.createChooser(shareIntent, StringResources.getInstance().getString(331)));

                                // Reported after the chooser has been started, with value 3,
                                // matching the fallback branches of the link-based share methods.
                                EventReporter.reportShareResult(entranceType, StringResources.decode(new byte[]{}, new byte[]{}), 3);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailed(int statusCode, String responseString) {
                try {
                    if (context instanceof Activity) {
                        if (progressDialog != null && progressDialog.isShowing() && !((Activity) context).isFinishing()) {
                            progressDialog.dismiss();
                        }
                    } else {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Same type selection and link building as shareAppWithStream, but with no EXTRA_STREAM, so
     * each share is text only.
     */
    private static void shareWithLink(Context context, String type, String id, String name, int entranceType) {
        LoadingDialog progressDialog = new LoadingDialog(context);
        progressDialog.show();
        ApiRequests.fetchLatest(new ResultCallback() {
            @Override
            public void onSuccess(int statusCode, String responseString) {
                try {
                    if (context instanceof Activity) {
                        if (progressDialog != null && progressDialog.isShowing() && !((Activity) context).isFinishing()) {
                            progressDialog.dismiss();
                        }
                    } else {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                } catch (Exception e) {
                }
                NoSubNoticeResponse baseResponse = JsonParser.fromJson(responseString, NoSubNoticeResponse.class);
                // As in shareAppWithStream, the dialog is already dismissed here, and a response
                // without data ends the flow silently.
                if (baseResponse.getData() != null) {
                    NoSubNoticeResponse.DataBean result = baseResponse.getData();
                    if (result != null) {
                        Intent shareIntent = new Intent("android.intent.action.SEND");
                        // Branches are tested in order and the first match wins; any unmatched
                        // type falls through to sharing the raw id.
                        if (type.equals(StringResources.decode(new byte[]{}, new byte[]{}))) {
                            String appUrl;
                            String linkText;
                            if (AppConfig.getInstance().useAppmLinks()) {
                                appUrl = result.getAppm_link();
                                linkText = result.getAppm_text();
                            } else {
                                appUrl = result.getApp_link();
                                linkText = result.getApp_text();
                            }
                            EventReporter.reportCacheHit(entranceType, StringResources.decode(new byte[]{}, new byte[]{}), 1);
                            shareIntent.setType(StringResources.decode(new byte[]{}, new byte[]{}));
                            shareIntent.putExtra("android.intent.extra.TEXT", linkText + "\n" + appUrl);
                            context.startActivity(Intent.createChooser(shareIntent, StringResources.getInstance().getString(331)));
                        } else if (type.equals(StringResources.decode(new byte[]{}, new byte[]{}))) {
                            String shareString = result.getttlockText2();
                            String link = result.getTtlocklink()
                                    + StringResources.decode(new byte[]{}, new byte[]{}) + id
                                    + StringResources.decode(new byte[]{}, new byte[]{})
                                    + StringResources.decode(new byte[]{}, new byte[]{}) + "401"
                                    + StringResources.decode(new byte[]{}, new byte[]{})
                                    + name.replace(" ", "_");
                            shareString = shareString.replace(StringResources.decode(new byte[]{}, new byte[]{}), name);
                            shareIntent.setType(StringResources.decode(new byte[]{}, new byte[]{}));
                            shareIntent.putExtra("android.intent.extra.TEXT", shareString + "\n" + link);
                            context.startActivity(Intent.createChooser(shareIntent, StringResources.getInstance().getString(331)));
                        } else if (type.equals(StringResources.decode(new byte[]{}, new byte[]{}))) {
                            String tttext = result.getTttext();
                            String link = result.getTtlink()
                                    + StringResources.decode(new byte[]{}, new byte[]{}) + id
                                    + StringResources.decode(new byte[]{}, new byte[]{})
                                    + StringResources.decode(new byte[]{}, new byte[]{}) + "401"
                                    + StringResources.decode(new byte[]{}, new byte[]{})
                                    + name.replace(" ", "_");
                            tttext = tttext.replace(StringResources.decode(new byte[]{}, new byte[]{}), name);
                            shareIntent.setType(StringResources.decode(new byte[]{}, new byte[]{}));
                            shareIntent.putExtra("android.intent.extra.TEXT", tttext + "\n" + link);
                            context.startActivity(Intent.createChooser(shareIntent, StringResources.getInstance().getString(331)));
                        } else if (type.equals(StringResources.decode(new byte[]{}, new byte[]{}))) {
                            String mlocktext = result.getmlockText1();
                            String link = result.getMlocklink()
                                    + StringResources.decode(new byte[]{}, new byte[]{}) + id
                                    + StringResources.decode(new byte[]{}, new byte[]{})
                                    + StringResources.decode(new byte[]{}, new byte[]{}) + "401"
                                    + StringResources.decode(new byte[]{}, new byte[]{})
                                    + name.replace(" ", "_");
                            mlocktext = mlocktext.replace(StringResources.decode(new byte[]{}, new byte[]{}), name);
                            shareIntent.setType(StringResources.decode(new byte[]{}, new byte[]{}));
                            shareIntent.putExtra("android.intent.extra.TEXT", mlocktext + "\n" + link);
                            // Request code 1001 lets an Activity caller see the chooser's return
                            // in onActivityResult; a non-Activity context falls back to
                            // startActivity.
                            if (context instanceof Activity) {
                                ((Activity) context).startActivityForResult(Intent.createChooser(shareIntent, StringResources.getInstance().getString(331)), 1001);
                            } else {
                                context.startActivity(Intent.createChooser(shareIntent, StringResources.getInstance().getString(331)));
                            }
                        } else if (type.equals(StringResources.decode(new byte[]{}, new byte[]{}))) {
                            String mText = result.getMtext();
                            String link = result.getMlink()
                                    + StringResources.decode(new byte[]{}, new byte[]{}) + id
                                    + StringResources.decode(new byte[]{}, new byte[]{})
                                    + StringResources.decode(new byte[]{}, new byte[]{}) + "401"
                                    + StringResources.decode(new byte[]{}, new byte[]{})
                                    + name.replace(" ", "_");
                            mText = mText.replace(StringResources.decode(new byte[]{}, new byte[]{}), name);
                            shareIntent.setType(StringResources.decode(new byte[]{}, new byte[]{}));
                            shareIntent.putExtra("android.intent.extra.TEXT", mText + "\n" + link);
                            if (context instanceof Activity) {
                                ((Activity) context).startActivityForResult(Intent.createChooser(shareIntent, StringResources.getInstance().getString(331)), 1001);
                            } else {
                                context.startActivity(Intent.createChooser(shareIntent, StringResources.getInstance().getString(331)));
                            }
                        } else if (type.equals(StringResources.decode(new byte[]{}, new byte[]{}))) {
                            String TITLE = result.getTopic_text();
                            String link = result.getTopic_link()
                                    + StringResources.decode(new byte[]{}, new byte[]{}) + "401&para2="
                                    + id;
                            // Same precondition as the topic branch above: the name needs an "@"
                            // for arr[1] to exist.
                            String[] arr = name.split("@");
                            TITLE = TITLE.replace(StringResources.decode(new byte[]{}, new byte[]{}), arr[0]).replace(StringResources.decode(new byte[]{}, new byte[]{}), arr[1]);
                            shareIntent.setType(StringResources.decode(new byte[]{}, new byte[]{}));
                            shareIntent.putExtra("android.intent.extra.TEXT", TITLE + "\n" + link);
                            if (context instanceof Activity) {
                                ((Activity) context).startActivityForResult(Intent.createChooser(shareIntent, StringResources.getInstance().getString(331)), 1001);
                            } else {
                                context.startActivity(Intent.createChooser(shareIntent, StringResources.getInstance().getString(331)));
                            }
                        } else {
                            // Fallback: the id becomes the whole text, and the share result is
                            // reported with value 3 after the chooser starts.
                            shareIntent.setType(StringResources.decode(new byte[]{}, new byte[]{}));
                            shareIntent.putExtra("android.intent.extra.TEXT", id + "");
                            context.startActivity(Intent.createChooser(shareIntent, StringResources.getInstance().getString(331)));
                            EventReporter.reportShareResult(entranceType, StringResources.decode(new byte[]{}, new byte[]{}), 3);
                        }
                    }
                }
            }

            @Override
            public void onFailed(int statusCode, String responseString) {
                try {
                    if (context instanceof Activity) {
                        if (progressDialog != null && progressDialog.isShowing() && !((Activity) context).isFinishing()) {
                            progressDialog.dismiss();
                        }
                    } else {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }


    /**
     * Thin public entry that forwards every argument unchanged to the stream-attaching worker.
     */
    public static void shareWithUri(Context context, String type, String id, String name, Uri uri, int entranceType) {
        shareAppWithStream(context, type, id, name, uri, entranceType);
    }

    /**
     * Passes an empty filePath, so the file check in shareSongOrApp fails and song shares made
     * through this entry are text only.
     */
    public static void shareSong(Context context, String type, String id, int entranceType, String name) {
        shareSongOrApp(context, type, id, entranceType, "", name);
    }

    /**
     * Forwards an empty string in the name slot and the caller's name in the vid slot.
     */
    public static void shareSevenDay(Context context, String id, int judgeChannel, int entranceType, String name) {
        shareSevenDayApp(context, id, judgeChannel, entranceType, "", name);
    }

    /**
     * Arguments are forwarded by position, so link acts as the type selector, CH as the id, TAG as
     * the name and judgeChannel as the entrance type.
     */
    public static void shareLink(Context context, String link, String CH, String TAG, int judgeChannel) {
        shareWithLink(context, link, CH, TAG, judgeChannel);
    }

    /**
     * Builds the text and link the same way the share workers do, but hands them to the callback
     * instead of opening a chooser. Only two channel values are handled; any other value dismisses
     * the dialog and never calls the callback.
     */
    public static void fetchShareText(final Activity activity, final String channel, final String id, final String name, final ShareCallback callback) {
        final LoadingDialog progressDialog = new LoadingDialog(activity);
        progressDialog.show();
        ApiRequests.fetchLatest(new ResultCallback() {
            @Override
            public void onSuccess(int statusCode, String responseString) {
                try {
                    // The parameter is already an Activity, so only its finishing state is checked
                    // before dismissing.
                    if (progressDialog != null && progressDialog.isShowing() && !activity.isFinishing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                }
                NoSubNoticeResponse baseResponse = JsonParser.fromJson(responseString, NoSubNoticeResponse.class);
                if (baseResponse.getData() != null) {
                    NoSubNoticeResponse.DataBean result = baseResponse.getData();
                    if (result != null) {
                        if (channel.equals(StringResources.decode(new byte[]{}, new byte[]{}))) {
                            String shareText = result.getttlockText2();
                            // Same link format as the share workers: base link, separators, id,
                            // "401" and the name with spaces replaced by underscores.
                            String link = result.getTtlocklink()
                                    + StringResources.decode(new byte[]{}, new byte[]{}) + id
                                    + StringResources.decode(new byte[]{}, new byte[]{})
                                    + StringResources.decode(new byte[]{}, new byte[]{}) + "401"
                                    + StringResources.decode(new byte[]{}, new byte[]{})
                                    + name.replace(" ", "_");
                            shareText = shareText.replace(StringResources.decode(new byte[]{}, new byte[]{}), name);
                            // A null callback is allowed; the text and link are then built and
                            // discarded.
                            if (callback != null) {
                                callback.onShareReady(shareText, link);
                            }
                        } else if (channel.equals(StringResources.decode(new byte[]{}, new byte[]{}))) {
                            String mlocktext = result.getmlockText1();
                            String link = result.getMlocklink()
                                    + StringResources.decode(new byte[]{}, new byte[]{}) + id
                                    + StringResources.decode(new byte[]{}, new byte[]{})
                                    + StringResources.decode(new byte[]{}, new byte[]{}) + "401"
                                    + StringResources.decode(new byte[]{}, new byte[]{})
                                    + name.replace(" ", "_");
                            mlocktext = mlocktext.replace(StringResources.decode(new byte[]{}, new byte[]{}), name);
                            if (callback != null) {
                                callback.onShareReady(mlocktext, link);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailed(int statusCode, String responseString) {
                try {
                    // On failure the callback is never invoked, so a caller waiting for
                    // onShareReady gets no signal.
                    if (activity instanceof Activity && progressDialog != null && progressDialog.isShowing() && !activity.isFinishing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Replaces any earlier listener on this instance; passing null clears it.
     */
    public void setListener(FlagListener listener) {
        this.listener = listener;
    }
}
