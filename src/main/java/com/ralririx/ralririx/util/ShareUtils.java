/*
 * Builds and launches Android share sheets whose message text and links come from a server
 * template, and refreshes a shared status list. Each share entry point shows a LoadingDialog,
 * makes an ApiRequests call, dismisses the dialog in both the success and failure callbacks, and
 * then picks a branch by comparing the type string against decoded constants. In most branches it
 * fills the template with the caller's title and text, adds the result to an ACTION_SEND intent
 * and starts a chooser. fetchStatusText writes two static values that other code reads: the
 * statusText field and StorageUtils.itemList. When it finishes, it posts an RxBus event. The
 * public share methods are thin wrappers that call private workers.
 */
package com.ralririx.ralririx.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ralririx.ralririx.base.App;
import com.ralririx.ralririx.api.ApiCallback;
import com.ralririx.ralririx.network.ApiRequests;
import com.ralririx.ralririx.core.json.JsonParser;
import com.ralririx.ralririx.core.manager.config.AppConfig;
import com.ralririx.ralririx.data.DataSource2;
import com.ralririx.ralririx.data.bean.CountResponse;
import com.ralririx.ralririx.data.bean.NoSubNoticeResponse;
import com.ralririx.ralririx.ui.dialogs.VipDialog;
import com.ralririx.ralririx.ui.dialogs.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;

import okhttp3.FormBody;
import okhttp3.RequestBody;
import retrofit2.Call;

/**
 * Holds mostly static helpers, so most callers never create an instance. The only per-instance
 * state is the listener field.
 */
public class ShareUtils {

    /**
     * Shared mutable status text. It starts as the empty string and is reassigned only in
     * fetchStatusText's success callback. When the response has no count data and the app is not
     * in the full state, the field keeps its earlier value, and that earlier value is still added
     * to the list.
     */
    public static String statusText = "";

    /**
     * Returns true only when the dialog was actually shown, so callers can skip their own
     * follow-up UI.
     */
    public static boolean showVipDialogIfNeeded(Activity activity) {
        // A null or finishing activity returns false before preferences are read, because a dialog
        // cannot attach to a window that is going away.
        if (activity == null) {
            return false;
        }
        if (activity.isFinishing()) {
            return false;
        }
        // The preference defaults to true, so the dialog appears whenever the flag was never
        // stored. It stops appearing only after something writes false under showPromptFlag.
        boolean show = PreferenceUtils.getBoolean2(activity, StringConstants.showPromptFlag, true);
        if (show) {
            new VipDialog(activity).show();
            return true;
        }
        return false;
    }

    // 切换调度器后订阅下游
    public static <T> void subscribeAsync(io.reactivex.Flowable<T> upstream, org.reactivestreams.Subscriber<T> downstream) {
        // Upstream work, including its subscription, runs on the RxJava IO pool. Every signal
        // delivered to the downstream subscriber is moved to the Android main thread, so the
        // subscriber may touch views directly. Nothing is returned, so cancellation has to go
        // through the Subscription the subscriber receives.
        upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(downstream);
    }

    /**
     * 获取存储的值
     */
    public static String getStoredString() {
        // Uses the application context from App, so it can be called without any Activity. The
        // empty-string default is returned when nothing is stored, and the cast assumes the stored
        // value is a String.
        return (String) SharedPrefs.get(App.getInstance().getApplicationContext(), StringConstants.encodedText20, "");
    }

    /**
     * 获取FormBody的参数
     */
    public static String formBodyToString(Call<?> call) {
        // Rebuilds the form parameters of a Retrofit call as a single query-style string, for
        // example fields a=1 and b=2 become "a=1&b=2".
        FormBody body;
        // A StringBuffer collects the pairs; a single thread builds it locally here.
        StringBuffer bobyStr = new StringBuffer();
        // Reads the prepared request without executing the call, so it is safe to call before or
        // after enqueueing.
        RequestBody requestBody = call.request().body();
        // Only form-encoded bodies are read; a JSON body, multipart body or no body gives the
        // empty string.
        if (requestBody instanceof FormBody) {
            body = (FormBody) requestBody;
            for (int i = 0; i < body.size(); i++) {
                // The separator goes before every pair except the first, so the result never
                // starts or ends with "&".
                if (i != 0) {
                    bobyStr.append("&");
                }
                // Uses the already-encoded name and value, so the output keeps the same escaping
                // as the wire format and is not decoded again.
                bobyStr.append(body.encodedName(i) + "=" + body.encodedValue(i));
            }
        }
        return bobyStr.toString();
    }

    /**
     * 获取状态文本
     */
    public static void fetchStatusText(Context context) {
        // The network report's success handler rebuilds the status list. A failure leaves
        // statusText, the list and all flags exactly as they were.
        ApiRequests.reportNetworkState(new ApiCallback() {


            @Override
            public void onSuccess(int code, String data) {
                // Clearing first makes each successful response replace the list instead of adding
                // to it, so repeated calls do not duplicate entries.
                StorageUtils.itemList.clear();
                // Parsed before the branch so that the getData_2 items further down are used in
                // every branch, including the full branch.
                CountResponse countResponse = JsonParser.fromJson(data, CountResponse.class);
                // In the full state the counts are ignored entirely. The encodedText82 flag is set
                // to true and the encodedText83 flag to false whatever the server returned.
                if (AppConfig.getInstance().isFull()) {
                    statusText = StringDecoder.getInstance().getString(716);
                    PreferenceUtils.putBoolean2(context, StringConstants.encodedText82, true);
                    PreferenceUtils.putBoolean2(context, StringConstants.encodedText83, false);
                } else {
                    // Without count data nothing in this branch runs, so statusText and both flags
                    // keep their previous values.
                    if (countResponse.getData() != null) {
                        int cnts = countResponse.getData().getCnts();
                        int curCnts = countResponse.getData().getCur_cnts();
                        // Reaching or passing the limit counts as reached. For example, cnts 5
                        // with cur_cnts 5 or 6 lands here, and so does cnts 0 with cur_cnts 0,
                        // because 0 >= 0.
                        if (curCnts >= cnts) {
                            statusText = StringDecoder.getInstance().getString(715);
                            PreferenceUtils.putBoolean2(context, StringConstants.encodedText82, true);
                        } else {
                            // Both remaining cases give the same text and set encodedText82 to
                            // false. They differ only in that a non-zero count also clears
                            // encodedText83. For example, cnts 5 with cur_cnts 2 clears it, while
                            // cur_cnts 0 leaves it untouched.
                            if (curCnts == 0) {
                                PreferenceUtils.putBoolean2(context, StringConstants.encodedText82, false);
                                statusText = StringDecoder.getInstance().getString(714);
                            } else {
                                statusText = StringDecoder.getInstance().getString(714);
                                PreferenceUtils.putBoolean2(context, StringConstants.encodedText82, false);
                                PreferenceUtils.putBoolean2(context, StringConstants.encodedText83, false);
                            }
                        }
                    }
                }
                // Server items are added before the synthetic entry, so the status entry is always
                // the last element of the list.
                if (countResponse.getData_2() != null) {
                    StorageUtils.itemList.addAll(countResponse.getData_2());
                }
                // A synthetic entry carries the status text. Its type "-100" and empty color let
                // list consumers tell it apart from server items.
                CountResponse.DataBean2 dataBean2 = new CountResponse.DataBean2();
                dataBean2.setText(statusText);
                dataBean2.setColor("");
                dataBean2.setType("-100");
                StorageUtils.itemList.add(dataBean2);
                // Posted only after the list is complete, so subscribers reacting to the event see
                // the final contents.
                RxBus.getInstance().post(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // Failures are ignored with no retry; the next call to fetchStatusText is the only way
            // to refresh.
            @Override
            public void onFailed(int code, String message) { }
        });
    }


    /**
     * Single-method callback that reports a boolean outcome.
     */
    public interface BoolCallback {
        void onResult(boolean result);
    }

    /**
     * The only instance state in the class. Each ShareUtils object has its own listener, unlike
     * the static fields.
     */
    BoolCallback listener;

    /**
     * Replaces any earlier listener; passing null clears it.
     */
    public void setListener(BoolCallback listener) {
        this.listener = listener;
    }

    /**
     * 带Uri的分享功能
     *
     * @param type    分享类型
     * @param path    分享的uri
     */
    private static void shareTemplate(Context context, String type, String text, String title, Uri path, int posi) {
        /**
         * 显示加载动画dialog
         */
        LoadingDialog loadingDialog = new LoadingDialog(context);
        // Shown before the request starts; both callbacks below dismiss it, so it covers the whole
        // network wait.
        loadingDialog.show();

        // The request takes no arguments, so the same template response is fetched for every type.
        // The type only selects the branch once the data arrives.
        ApiRequests.fetchLatest(new ApiCallback() {
            @Override
            public void onSuccess(int code, String data) {
                // Dismissal is skipped for a finishing Activity, because dismissing a window that
                // is being torn down can throw. The try/catch also swallows any such exception, so
                // the share still goes ahead.
                try {
                    if (context instanceof Activity) {
                        if (loadingDialog != null && loadingDialog.isShowing() && !((Activity) context).isFinishing()) {
                            loadingDialog.dismiss();
                        }
                    } else {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                } catch (Exception e) {

                }
                // Parsing happens after dismissal, so the dialog closes even when no branch ends
                // up sharing anything.
                NoSubNoticeResponse noSubNoticeResponse = JsonParser.fromJson(data, NoSubNoticeResponse.class);
                // Without a data object the method ends silently: no chooser, no event report.
                if (noSubNoticeResponse.getData() != null) {
                    NoSubNoticeResponse.DataBean dataBean = noSubNoticeResponse.getData();
                    if (dataBean != null) {
                        // The literal action string has the same value as Intent.ACTION_SEND.
                        Intent intent = new Intent("android.intent.action.SEND");
                        // The type is compared against decoded constants in order and the first
                        // match wins. type must not be null, because equals is called on it.
                        if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            String deep_link = "";
                            String deep_link_text = "";
                            // VIP users get the appm link and text; everyone else gets the app
                            // link and text from the same response.
                            if (AppConfig.getInstance().isVip()) {
                                deep_link = dataBean.getAppm_link();
                                deep_link_text = dataBean.getAppm_text();
                            } else {
                                deep_link = dataBean.getApp_link();
                                deep_link_text = dataBean.getApp_text();
                            }
                            /**
                             * 上报分享事件
                             */
                            EventReporter.reportErrorCode(posi, StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                            // The MIME type is set from a decoded constant before the extras are
                            // added.
                            intent.setType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // The message is the template text, a newline, then the link, so the
                            // link sits on its own line.
                            intent.putExtra(Intent.EXTRA_TEXT, deep_link_text + "\n" + deep_link);
                            // Every branch of this method attaches the caller's Uri as a stream;
                            // that is the only difference from shareTemplateWithoutUri.
                            intent.putExtra(Intent.EXTRA_STREAM, path);
                            // The chooser title comes from StringDecoder entry 331, the same title
                            // every share path here uses.
                            context.startActivity(Intent.createChooser(intent, StringDecoder.getInstance().getString(331)));
                        }  else if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            // The template text gets the title substituted for its placeholder.
                            // The link is the server link plus the caller's text and decoded
                            // separators, ending with the title with spaces turned into
                            // underscores. For example, "My Song" is shown as is in the message
                            // and as "My_Song" in the link.
                            String text1 = dataBean.getttlockText2();
                            String text2 = dataBean.getTtlocklink() + StringDecoder.decode(new byte[]{}, new byte[]{}) + text + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + title.replace(" ", "_");
                            String filledText = text1.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), title);
                            StringBuilder sb = new StringBuilder();
                            sb.append(filledText).append("\n").append(text2);
                            String text = sb.toString();
                            intent.setType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            intent.putExtra(Intent.EXTRA_TEXT, text);
                            intent.putExtra(Intent.EXTRA_STREAM, path);
                            context.startActivity(Intent.createChooser(intent, StringDecoder.getInstance().getString(331)));
                        } else if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            // Same construction as the branch above, but it uses the Tttext and
                            // Ttlink fields of the response.
                            String text1 = dataBean.getTttext();
                            String text2 = dataBean.getTtlink() + StringDecoder.decode(new byte[]{}, new byte[]{}) + text + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + title.replace(" ", "_");
                            String filledText = text1.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), title);
                            StringBuilder sb = new StringBuilder();
                            sb.append(filledText).append("\n").append(text2);
                            String text = sb.toString();
                            intent.setType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            intent.putExtra(Intent.EXTRA_TEXT, text);
                            intent.putExtra(Intent.EXTRA_STREAM, path);
                            context.startActivity(Intent.createChooser(intent, StringDecoder.getInstance().getString(331)));
                        } else if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            // Same construction again with the mlock fields. This branch differs
                            // in how the chooser is started.
                            String text1 = dataBean.getmlockText1();
                            String text2 = dataBean.getMlocklink() + StringDecoder.decode(new byte[]{}, new byte[]{}) + text + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + title.replace(" ", "_");
                            String filledText = text1.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), title);

                            StringBuilder sb = new StringBuilder();
                            sb.append(filledText).append("\n").append(text2);
                            String text = sb.toString();
                            intent.setType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            intent.putExtra(Intent.EXTRA_TEXT, text);
                            intent.putExtra(Intent.EXTRA_STREAM, path);
                            // When started from an Activity, the chooser is launched for a result
                            // with request code 1001, so that Activity's onActivityResult receives
                            // it. Other contexts fall back to a plain start with no result.
                            if (context instanceof Activity)
                                ((Activity) context).startActivityForResult(Intent.createChooser(intent, StringDecoder.getInstance().getString(331)), 1001);
                            else
                                context.startActivity(Intent.createChooser(intent, StringDecoder.getInstance().getString(331)));
                        } else if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            // Uses the Mtext and Mlink fields and the same launch rule as the
                            // mlock branch.
                            String text1 = dataBean.getMtext();
                            String text2 = dataBean.getMlink() + StringDecoder.decode(new byte[]{}, new byte[]{}) + text + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + title.replace(" ", "_");
                            String filledText = text1.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), title);
                            StringBuilder sb = new StringBuilder();
                            sb.append(filledText).append("\n").append(text2);
                            String text = sb.toString();
                            intent.setType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            intent.putExtra(Intent.EXTRA_TEXT, text);
                            intent.putExtra(Intent.EXTRA_STREAM, path);
                            if (context instanceof Activity)
                                ((Activity) context).startActivityForResult(Intent.createChooser(intent, StringDecoder.getInstance().getString(331)), 1001);
                            else
                                context.startActivity(Intent.createChooser(intent, StringDecoder.getInstance().getString(331)));
                        } else if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            // The topic link appends "&para2=" and the raw caller text, without
                            // decoded separators or the title.
                            String text1 = dataBean.getTopic_text();
                            String text2 = dataBean.getTopic_link() + "&para2=" + text;
                            // title must have the form "artist@song". For example, "Adele@Hello"
                            // gives art "Adele" and song "Hello". "A@B@C" keeps only "A" and "B".
                            // A title with no "@" yields one element, and parts[1] throws
                            // ArrayIndexOutOfBoundsException inside this callback.
                            String[] parts = title.split("@");
                            String art = parts[0];
                            String song = parts[1];
                            // Two placeholders are replaced in turn: first with the artist, then
                            // with the song.
                            String filledText = text1.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), art).replace(StringDecoder.decode(new byte[]{}, new byte[]{}), song);
                            StringBuilder sb = new StringBuilder();
                            sb.append(filledText).append("\n").append(text2);
                            String text = sb.toString();
                            intent.setType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            intent.putExtra(Intent.EXTRA_TEXT, text);
                            intent.putExtra(Intent.EXTRA_STREAM, path);
                            if (context instanceof Activity)
                                ((Activity) context).startActivityForResult(Intent.createChooser(intent, StringDecoder.getInstance().getString(331)), 1001);
                            else
                                context.startActivity(Intent.createChooser(intent, StringDecoder.getInstance().getString(331)));
                        } else {
                            // Unmatched types share the caller's text as is. Concatenating with ""
                            // turns a null text into the word "null" instead of throwing.
                            intent.setType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            intent.putExtra(Intent.EXTRA_TEXT, "" + text);
                            intent.putExtra(Intent.EXTRA_STREAM, path);
                            context.startActivity(Intent.createChooser(intent, StringDecoder.getInstance().getString(331)));
                            // Reported with code 3 only after the chooser has been started.
                            EventReporter.noopIndexedText(posi, StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
                        }
                    }
                }
            }

            // A failed request only dismisses the dialog; no share sheet opens and nothing is
            // reported.
            @Override
            public void onFailed(int code, String message) {
                try {
                    if (context instanceof Activity) {
                        if (loadingDialog != null && loadingDialog.isShowing() && !((Activity) context).isFinishing()) {
                            loadingDialog.dismiss();
                        }
                    } else {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * 音乐分享功能
     *
     * @param type    分享类型
     * @param text    分享内容
     */
    private static void shareSongOrFile(Context context, String type, String text, int posi, String video_path, String title) {
        /**
         * 显示加载动画dialog
         */
        LoadingDialog loadingDialog = new LoadingDialog(context);
        // Shown before the keyed request; it is dismissed in onFailed or, on success, only when
        // parsing gives a non-null response.
        loadingDialog.show();
        // Sends the type together with the string stored under encodedText35, which defaults to
        // empty, so the server can answer per type.
        ApiRequests.fetchWithKey(type, PreferenceUtils.getString2(context, StringConstants.encodedText35, ""), new ApiCallback() {

            @Override
            public void onSuccess(int code, String data) {
                // Unlike the template methods, the dismissal here sits inside the non-null check
                // on the parsed response.
                NoSubNoticeResponse noSubNoticeResponse = JsonParser.fromJson(data, NoSubNoticeResponse.class);
                if (noSubNoticeResponse != null) {
                    try {
                        if (context instanceof Activity) {
                            if (loadingDialog != null && loadingDialog.isShowing() && !((Activity) context).isFinishing()) {
                                loadingDialog.dismiss();
                            }
                        } else {
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                        }
                    } catch (Exception e) {

                    }
                    // Besides a data object, the status must be exactly the string "200". Any
                    // other status leaves the user with no share sheet.
                    if (noSubNoticeResponse != null && noSubNoticeResponse.getData() != null && noSubNoticeResponse.getStatus().equals("200")) {
                        NoSubNoticeResponse.DataBean dataBean = noSubNoticeResponse.getData();
                        if (dataBean != null) {
                            if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                String sc = "";
                                String sc1 = "";
                                // When DataSource2.isDowbload() is true, the server's app or appm
                                // link is used depending on VIP. Otherwise the link is a decoded
                                // prefix plus this app's package name, with empty text.
                                if (DataSource2.isDowbload()) {
                                    if (AppConfig.getInstance().isVip()) {
                                        sc = dataBean.getAppm_link();
                                        sc1 = dataBean.getAppm_text();
                                    } else {
                                        sc = dataBean.getApp_link();
                                        sc1 = dataBean.getApp_text();
                                    }
                                } else {
                                    // Because the package name comes from the context, the link
                                    // always refers to the installed app itself.
                                    sc = StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName();
                                    sc1 = "";
                                }
                                /**
                                 * 上报分享事件
                                 */
                                EventReporter.reportErrorCode(posi, StringDecoder.decode(new byte[]{}, new byte[]{}), 1);

                                Intent intent = new Intent("android.intent.action.SEND");
                                StringBuilder sb = new StringBuilder();
                                // With an empty sc1 the message starts with a newline followed by
                                // the link.
                                sb.append(sc1).append("\n").append(sc);
                                String text2 = sb.toString();
                                intent.setType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                intent.putExtra(Intent.EXTRA_TEXT, text2);
                                context.startActivity(Intent.createChooser(intent, StringDecoder.getInstance().getString(331)));
                            } else {
                                StringBuilder b = new StringBuilder();
                                // The song link is built like the template links: server link,
                                // decoded separators around the caller's text, then the title with
                                // spaces turned into underscores.
                                String sc = dataBean.getSong_link() + StringDecoder.decode(new byte[]{}, new byte[]{}) + text + StringDecoder.decode(new byte[]{}, new byte[]{});
                                b.append(sc);
                                b.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(title.replace(" ", "_"));
                                String songLink = b.toString();
                                // The song text template gets the title in place of its
                                // placeholder.
                                String sc1 = dataBean.getSong_text().replace(StringDecoder.decode(new byte[]{}, new byte[]{}), title);

                                Intent intent = new Intent("android.intent.action.SEND");
                                StringBuilder sb = new StringBuilder();
                                sb.append(sc1).append("\n").append(songLink);
                                String text2 = sb.toString();
                                intent.setType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                // A boolean extra under a decoded key is set to true on every song
                                // share, whether or not a file is attached.
                                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                                // A file is attached only when the path is non-empty and names an
                                // existing regular file. shareSongLink passes "", so from that
                                // entry point this block never runs.
                                if (!TextUtils.isEmpty(video_path)) {
                                    File file = new File(video_path);
                                    if (file.exists() && file.isFile()) {

                                        // The file name goes in front of the message, so the
                                        // shared text reads name, newline, template text, newline,
                                        // link.
                                        String fileName = String.valueOf(FileUtils.getFileName(video_path));
                                        StringBuilder sb2 = new StringBuilder();
                                        sb2.append(fileName).append("\n").append(text2);
                                        text2 = sb2.toString();
                                        // The MIME type is widened to any type so that apps can
                                        // take the attached file.
                                        intent.setType("*/*");
                                        // The Uri comes from FileIntentUtils, so the receiving app
                                        // gets a Uri instead of a raw filesystem path.
                                        Uri uri = FileIntentUtils.getFileUri(context, file);
                                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                                    }
                                }
                                // EXTRA_TEXT is set after the file block on purpose, so it
                                // includes the prepended file name when a file was attached.
                                intent.putExtra(Intent.EXTRA_TEXT, text2);

                                context.startActivity(Intent.createChooser(intent, StringDecoder.getInstance().getString(331)));
                                // Reported with code 3 after the chooser starts, and only on this
                                // song branch, not on the app-link branch.
                                EventReporter.noopIndexedText(posi, StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
                            }
                        }

                    }
                }
            }

            // A failed request only dismisses the dialog; no share sheet opens and nothing is
            // reported.
            @Override
            public void onFailed(int code, String message) {
                try {
                    if (context instanceof Activity) {
                        if (loadingDialog != null && loadingDialog.isShowing() && !((Activity) context).isFinishing()) {
                            loadingDialog.dismiss();
                        }
                    } else {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * 7天分享功能
     *
     * @param type    分享类型
     */
    private static void shareAppMessage(Context context, String type, int vip, int posi, String song_name, String user_name) {
        /**
         * 显示加载动画dialog
         */
        LoadingDialog loadingDialog = new LoadingDialog(context);
        // The same loading-dialog lifecycle as the other share methods, but here the dialog is
        // dismissed before the parse result is checked.
        loadingDialog.show();
        // Uses the same keyed request and stored encodedText35 value as shareSongOrFile.
        ApiRequests.fetchWithKey(type, PreferenceUtils.getString2(context, StringConstants.encodedText35, ""), new ApiCallback() {

            @Override
            public void onSuccess(int code, String json) {
                // Dismissal happens whatever the parse result, so the dialog closes even when the
                // JSON is empty.
                NoSubNoticeResponse noSubNoticeResponse = JsonParser.fromJson(json, NoSubNoticeResponse.class);
                try {
                    if (context instanceof Activity) {
                        if (loadingDialog != null && loadingDialog.isShowing() && !((Activity) context).isFinishing()) {
                            loadingDialog.dismiss();
                        }
                    } else {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                } catch (Exception e) {

                }
                // The status must be exactly "200" and data must be present; otherwise nothing is
                // shared.
                if (noSubNoticeResponse != null && noSubNoticeResponse.getData() != null && noSubNoticeResponse.getStatus().equals("200")) {
                    NoSubNoticeResponse.DataBean dataBean = noSubNoticeResponse.getData();
                    if (dataBean != null) {
                        // Only one type is handled. Any other type just dismisses the dialog and
                        // shares nothing.
                        if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            String sc = "";
                            String sc1 = "";
                            // Only vip value 2 selects the appm7 fields; any other value, such as
                            // 0, 1 or 3, selects the app7 fields.
                            if (vip == 2) {
                                sc = dataBean.getAppm7_link();
                                sc1 = dataBean.getAppm7_text();
                            } else {
                                sc = dataBean.getApp7_link();
                                sc1 = dataBean.getApp7_text();
                            }

                            /**
                             * 上报分享事件
                             */
                            EventReporter.reportErrorCode(posi, StringDecoder.decode(new byte[]{}, new byte[]{}), 1);

                            Intent intent = new Intent("android.intent.action.SEND");
                            // Plain concatenation: text, newline, link. Unlike the other share
                            // paths, no placeholder substitution happens.
                            String text2 = sc1 + "\n" + sc;
                            intent.setType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            intent.putExtra(Intent.EXTRA_TEXT, text2);
                            context.startActivity(Intent.createChooser(intent, StringDecoder.getInstance().getString(331)));
                        }
                    }
                }
            }

            // A failed request only dismisses the dialog; no share sheet opens and nothing is
            // reported.
            @Override
            public void onFailed(int code, String message) {
                try {
                    if (context instanceof Activity) {
                        if (loadingDialog != null && loadingDialog.isShowing() && !((Activity) context).isFinishing()) {
                            loadingDialog.dismiss();
                        }
                    } else {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * 模板复用
     * 直接分享内容 不带Uri
     */
    private static void shareTemplateWithoutUri(Context context, String type, String text, String title, int posi) {
        /**
         * 显示加载动画dialog
         */
        LoadingDialog loadingDialog = new LoadingDialog(context);
        // Works like shareTemplate branch for branch but never attaches EXTRA_STREAM. A change to
        // one template branch usually has to be made in both methods.
        loadingDialog.show();

        // The same argument-free template request as shareTemplate; the type only picks the branch
        // once the response arrives.
        ApiRequests.fetchLatest(new ApiCallback() {
            @Override
            public void onSuccess(int code, String data) {
                // The same guarded, exception-swallowing dismissal as shareTemplate, done before
                // parsing.
                try {
                    if (context instanceof Activity) {
                        if (loadingDialog != null && loadingDialog.isShowing() && !((Activity) context).isFinishing()) {
                            loadingDialog.dismiss();
                        }
                    } else {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                } catch (Exception e) {

                }
                NoSubNoticeResponse noSubNoticeResponse = JsonParser.fromJson(data, NoSubNoticeResponse.class);
                // Without a data object the method ends silently, as in shareTemplate.
                if (noSubNoticeResponse.getData() != null) {
                    NoSubNoticeResponse.DataBean dataBean = noSubNoticeResponse.getData();
                    if (dataBean != null) {
                        Intent intent = new Intent("android.intent.action.SEND");
                        // The app-link branch picks the VIP or non-VIP fields and shares text plus
                        // link with no attachment.
                        if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            String deep_link = "";
                            String deep_link_text = "";
                            if (AppConfig.getInstance().isVip()) {
                                deep_link = dataBean.getAppm_link();
                                deep_link_text = dataBean.getAppm_text();
                            } else {
                                deep_link = dataBean.getApp_link();
                                deep_link_text = dataBean.getApp_text();
                            }
                            /**
                             * 上报分享事件
                             */
                            EventReporter.reportErrorCode(posi, StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                            intent.setType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            intent.putExtra(Intent.EXTRA_TEXT, deep_link_text + "\n" + deep_link);
                            context.startActivity(Intent.createChooser(intent, StringDecoder.getInstance().getString(331)));
                        } else if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            // The link and filled text are built as in shareTemplate's matching
                            // branch; only the stream extra is left out.
                            String text1 = dataBean.getttlockText2();
                            String text2 = dataBean.getTtlocklink() + StringDecoder.decode(new byte[]{}, new byte[]{}) + text + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + title.replace(" ", "_");
                            String filledText = text1.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), title);
                            StringBuilder sb = new StringBuilder();
                            sb.append(filledText).append("\n").append(text2);
                            // From here on text shadows the parameter and holds the composed
                            // message.
                            String text = sb.toString();
                            intent.setType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            intent.putExtra(Intent.EXTRA_TEXT, text);

                            context.startActivity(Intent.createChooser(intent, StringDecoder.getInstance().getString(331)));
                        } else if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            // Same pattern with the Tttext and Ttlink fields.
                            String text1 = dataBean.getTttext();
                            String text2 = dataBean.getTtlink() + StringDecoder.decode(new byte[]{}, new byte[]{}) + text + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + title.replace(" ", "_");
                            String filledText = text1.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), title);
                            StringBuilder sb = new StringBuilder();
                            sb.append(filledText).append("\n").append(text2);
                            String text = sb.toString();
                            intent.setType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            intent.putExtra(Intent.EXTRA_TEXT, text);
                            context.startActivity(Intent.createChooser(intent, StringDecoder.getInstance().getString(331)));
                        } else if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            // Same pattern with the mlock fields, plus the launch for a result
                            // with request code 1001 when the context is an Activity.
                            String text1 = dataBean.getmlockText1();
                            String text2 = dataBean.getMlocklink() + StringDecoder.decode(new byte[]{}, new byte[]{}) + text + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + title.replace(" ", "_");
                            String filledText = text1.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), title);
                            StringBuilder sb = new StringBuilder();
                            sb.append(filledText).append("\n").append(text2);
                            String text = sb.toString();
                            intent.setType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            intent.putExtra(Intent.EXTRA_TEXT, text);
                            if (context instanceof Activity)
                                ((Activity) context).startActivityForResult(Intent.createChooser(intent, StringDecoder.getInstance().getString(331)), 1001);
                            else
                                context.startActivity(Intent.createChooser(intent, StringDecoder.getInstance().getString(331)));
                        } else if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {

                            // Same pattern with the Mtext and Mlink fields.
                            String text1 = dataBean.getMtext();
                            String text2 = dataBean.getMlink() + StringDecoder.decode(new byte[]{}, new byte[]{}) + text + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + title.replace(" ", "_");
                            String filledText = text1.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), title);
                            StringBuilder sb = new StringBuilder();
                            sb.append(filledText).append("\n").append(text2);
                            String text = sb.toString();
                            intent.setType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            intent.putExtra(Intent.EXTRA_TEXT, text);
                            if (context instanceof Activity)
                                ((Activity) context).startActivityForResult(Intent.createChooser(intent, StringDecoder.getInstance().getString(331)), 1001);
                            else
                                context.startActivity(Intent.createChooser(intent, StringDecoder.getInstance().getString(331)));
                        } else if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            // Same "artist@song" precondition as in shareTemplate. A title without
                            // "@" throws when parts[1] is read.
                            String text1 = dataBean.getTopic_text();
                            String text2 = dataBean.getTopic_link() + "&para2=" + text;
                            String[] parts = title.split("@");
                            String art = parts[0];
                            String song = parts[1];
                            String filledText = text1.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), art).replace(StringDecoder.decode(new byte[]{}, new byte[]{}), song);
                            StringBuilder sb = new StringBuilder();
                            sb.append(filledText).append("\n").append(text2);
                            String text = sb.toString();
                            intent.setType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            intent.putExtra(Intent.EXTRA_TEXT, text);
                            if (context instanceof Activity)
                                ((Activity) context).startActivityForResult(Intent.createChooser(intent, StringDecoder.getInstance().getString(331)), 1001);
                            else
                                context.startActivity(Intent.createChooser(intent, StringDecoder.getInstance().getString(331)));
                        } else {
                            // The fallback shares the raw text, with null becoming "null", and
                            // reports event code 3 after launching.
                            intent.setType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            intent.putExtra(Intent.EXTRA_TEXT, "" + text);
                            context.startActivity(Intent.createChooser(intent, StringDecoder.getInstance().getString(331)));
                            EventReporter.noopIndexedText(posi, StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
                        }
                    }
                }
            }

            // A failed request only dismisses the dialog; no share sheet opens and nothing is
            // reported.
            @Override
            public void onFailed(int code, String message) {
                try {
                    if (context instanceof Activity) {
                        if (loadingDialog != null && loadingDialog.isShowing() && !((Activity) context).isFinishing()) {
                            loadingDialog.dismiss();
                        }
                    } else {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * 分享带Uri
     */
    public static void shareWithUri(Context context, String type, String text, String title, Uri path, int posi) {
        // Straight delegation; the Uri is attached as EXTRA_STREAM in every branch of
        // shareTemplate.
        shareTemplate(context, type, text, title, path, posi);
    }

    /**
     * 分享音频
     */
    public static void shareSongLink(Context context, String type, String text, int posi, String title) {
        // Passes "" as the file path, so shareSongOrFile never attaches a file from this entry
        // point.
        shareSongOrFile(context, type, text, posi, "", title);
    }

    /**
     * 分享7天链接
     */
    public static void shareAppMessage7(Context context, String type, int vip, int posi, String song_name) {
        // The caller's song_name lands in shareAppMessage's user_name slot, while that method's
        // song_name slot receives "".
        shareAppMessage(context, type, vip, posi, "", song_name);
    }

    /**
     * 分享内容 不带Uri
     */
    public static void shareTemplateNoUri(Context context, String type, String text, String title, int posi) {
        // Straight delegation to the variant without an attachment.
        shareTemplateWithoutUri(context, type, text, title, posi);
    }

    /**
     * 获取分享文本和链接
     *
     * @param callback 回调分享文本和链接
     */
    public static void fetchShareText(Activity activity, String type, String text, String title,
                                      ShareTextCallback callback) {
        // Takes an Activity rather than a Context because the dismissal guard checks isFinishing
        // directly.
        LoadingDialog loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();

        // Uses the same template request as the share methods but hands the pieces back instead of
        // launching an intent.
        ApiRequests.fetchLatest(new ApiCallback() {
            @Override
            public void onSuccess(int code, String data) {
                try {
                    // Skipped for a finishing activity; any exception from dismissing is swallowed
                    // so the callback logic still runs.
                    if (loadingDialog != null && loadingDialog.isShowing() && !activity.isFinishing()) {
                        loadingDialog.dismiss();
                    }
                } catch (Exception e) {
                }

                NoSubNoticeResponse noSubNoticeResponse = JsonParser.fromJson(data, NoSubNoticeResponse.class);
                // Only two types produce a result. For any other type, or when data is missing,
                // the callback is never invoked and callers must not wait on it.
                if (noSubNoticeResponse.getData() != null) {
                    NoSubNoticeResponse.DataBean dataBean = noSubNoticeResponse.getData();
                    if (dataBean != null) {
                        if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            String text1 = dataBean.getttlockText2();
                            String text2 = dataBean.getTtlocklink() + StringDecoder.decode(new byte[]{}, new byte[]{}) + text + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + title.replace(" ", "_");
                            String filledText = text1.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), title);
                            // The filled text and the link are passed separately, so the caller
                            // decides how to join and share them.
                            if (callback != null) {
                                callback.onTextReady(filledText, text2);
                            }
                        } else if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            String text1 = dataBean.getmlockText1();
                            String text2 = dataBean.getMlocklink() + StringDecoder.decode(new byte[]{}, new byte[]{}) + text + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + title.replace(" ", "_");
                            String filledText = text1.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), title);
                            if (callback != null) {
                                callback.onTextReady(filledText, text2);
                            }
                        }
                    }
                }
            }

            // On failure the callback still fires with a fallback, so callers get an answer on
            // both success and network error.
            @Override
            public void onFailed(int code, String message) {
                try {
                    if (activity instanceof Activity) {
                        if (loadingDialog != null && loadingDialog.isShowing() && !activity.isFinishing()) {
                            loadingDialog.dismiss();
                        }
                    }
                    if (callback != null) {
                        // The fallback text is the title itself, and the link is a decoded prefix
                        // plus this app's package name.
                        callback.onTextReady(title, StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getPackageName());
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Receives the share text and the link separately; fetchShareText calls it on the main path
     * and again on failure.
     */
    public interface ShareTextCallback {
        /**
         * text is the filled template or the title fallback, and link is the composed link or the
         * package-based fallback.
         */
        void onTextReady(String text, String link);
    }

    // The name HomeMovieFragment uses for fetchStatusText.
    public static void update(Context context) {
        // Simple alias; any change to status fetching belongs in fetchStatusText.
        fetchStatusText(context);
    }
}
