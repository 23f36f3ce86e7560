/*
 * Turns Firebase push messages into local notifications, choosing the kind of notice from a type
 * value in the message data. onMessageReceived acts only when DataSource2.isDowbload() is true,
 * and it routes by type: "1"/"2" to a resume-playback suggestion, "3"/"4" to movie or TV update
 * notices, "7" to a link notice gated on a trial-eligibility check, "8" to episode alerts matched
 * against local history, favorites and play records, and "9" to an app notice shown after a
 * purchase query succeeds. The resume and episode paths read local data on the RxJava io scheduler
 * and post notifications on the Android main thread. The other paths build a NotificationBean and
 * pass it to NotificationHelper directly. State carries between messages through PreferenceUtils
 * keys, which keep the same notice from being repeated.
 */
package com.ralririx.ralririx.service;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.ralririx.ralririx.core.manager.config.AppConfig;
import com.ralririx.ralririx.billing.BillingCallback;
import com.ralririx.ralririx.billing.BillingManager;
import com.ralririx.ralririx.billing.BillingManager2;
import com.ralririx.ralririx.billing.SubscriptionManager;
import com.ralririx.ralririx.base.App;
import com.ralririx.ralririx.data.DataSource2;
import com.ralririx.ralririx.data.bean.EpisodeInfo;
import com.ralririx.ralririx.data.bean.FavoriteBean;
import com.ralririx.ralririx.data.bean.MovieHistoryEntity;
import com.ralririx.ralririx.data.bean.NotificationBean;
import com.ralririx.ralririx.data.bean.PlayProgressBean;
import com.ralririx.ralririx.dservice.mservice.DownloadManager;
import com.ralririx.ralririx.dservice.mservice.MovieDataManager;
import com.ralririx.ralririx.receiver.ReceiverStrings;
import com.ralririx.ralririx.ui.notifications.NotificationHelper;
import com.ralririx.ralririx.util.BeanConverter;
import com.ralririx.ralririx.util.EncodedStrings;
import com.ralririx.ralririx.util.PreferenceUtils;
import com.ralririx.ralririx.util.StringDecoder;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The show methods are static and need only a RemoteMessage, taking their context from
 * App.getContext(), so they can be called without a service instance.
 */
public class PushMessagingService extends FirebaseMessagingService {
    /**
     * These three callbacks only delegate to the FirebaseMessagingService defaults; the new token
     * is not stored or sent anywhere in this class.
     */
    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
    }

    @Override
    public void onMessageSent(String s) {
        super.onMessageSent(s);
    }

    /**
     * Every exception, including a missing or malformed field, is swallowed by the empty catch, so
     * a bad push shows no notification and leaves no log. Types outside the listed values match no
     * branch and are ignored.
     */
    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        try {
            // The whole dispatch is skipped unless DataSource2.isDowbload() returns true.
            if (DataSource2.isDowbload()) {
                // The type is read from the data map under a key produced by StringDecoder; if the
                // key is absent, type is null and TextUtils.equals matches no branch.
                String type = remoteMessage.getData().get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The push type decides which notification is built
                if ((TextUtils.equals(type, "1") || TextUtils.equals(type, "2"))) {
                    showResumeNotification(remoteMessage);
                } else if (TextUtils.equals(type, "3") || TextUtils.equals(type, "4")) {
                    showUpdateNotification(type, remoteMessage);
                } else if (TextUtils.equals(type, "8")) {
                    showEpisodeNotifications(type, remoteMessage);
                } else if ((TextUtils.equals(type, "7"))) {
                    showPlainNotification(type, remoteMessage);
                } else if ((TextUtils.equals(type, "9"))) {
                    showTitledNotification(type, remoteMessage);
                }
            }
        } catch (Exception e) {
        }


    }

    /**
     * Saves the sp field, then shows a link notice only if an eligibility check answers true.
     * Nothing happens when AppConfig reports restricted, or when sp is missing or empty. Which
     * billing API answers depends on SubscriptionManager.isSubscriptionSupported(); both callbacks
     * build the same bean, so a change to its fields must be made in both.
     */
    public static void showPlainNotification(final String type, final RemoteMessage remoteMessage) {
        if (!AppConfig.getInstance().isRestricted()) {
            final Map<String, String> data = remoteMessage.getData();
            String sp = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(sp)) {
                // sp is written before the eligibility result arrives, so it is kept even when no
                // notification follows.
                PreferenceUtils.putString(App.getContext(), EncodedStrings.encodedText126, sp);
                if (SubscriptionManager.getInstance().isSubscriptionSupported()) {
                    // The answer arrives through a callback, so data and type are captured as
                    // finals and the bean is built only inside it.
                    BillingManager2.getInstance().checkTrialEligibility(new BillingManager2.TrialCallback() {
                        @Override
                        public void onResult(boolean eligible) {
                            if (eligible) {
                                String mname = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                String title = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                String url = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                NotificationBean notificationBean = new NotificationBean();
                                // Fb_Id comes from the bean's own hashCode, taken before any other
                                // field is set, so it does not depend on the message content.
                                notificationBean.setFb_Id(notificationBean.hashCode() + "");
                                notificationBean.setMname(mname);
                                notificationBean.setUrl(url);
                                notificationBean.setCtype(type);
                                // linkFlag sets this bean apart from the movieFlag, tvFlag and
                                // appFlag beans built elsewhere in this class.
                                notificationBean.setFlag(ReceiverStrings.linkFlag);
                                NotificationHelper.getInstance(App.getContext()).showNotification(notificationBean, type, title);

                            }
                        }
                    });
                } else {
                    // Used when subscriptions are not supported; SubscriptionManager's own check
                    // gives the yes or no, and a yes builds the same bean as above.
                    SubscriptionManager.getInstance().checkTrialEligibility(new SubscriptionManager.BoolResultListener() {
                        @Override
                        public void onResult(boolean b) {
                            if (b) {
                                String mname = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                String title = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                String url = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                NotificationBean notificationBean = new NotificationBean();
                                notificationBean.setFb_Id(notificationBean.hashCode() + "");
                                notificationBean.setMname(mname);
                                notificationBean.setUrl(url);
                                notificationBean.setCtype(type);
                                notificationBean.setFlag(ReceiverStrings.linkFlag);
                                NotificationHelper.getInstance(App.getContext()).showNotification(notificationBean, type, title);
                            }
                        }
                    });
                }
            }
        }

    }

    /**
     * Shows an app notice built from six data fields once BillingManager.queryPurchases reports
     * success; on failure nothing is shown. The obj passed to onSuccess is ignored, so only
     * whether the query succeeds matters. The bean carries appFlag and goes to showAppNotification
     * rather than showNotification.
     */
    public static void showTitledNotification(final String type, final RemoteMessage remoteMessage) {
        BillingManager.getInstance().queryPurchases(new BillingCallback() {
            @Override
            public void onSuccess(Object obj) {
                final Map<String, String> data = remoteMessage.getData();
                String mGtitle1 = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String mGtitle2 = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String mGtext1 = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String mGtext2 = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String mGlinkDn = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String mGapkPg = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                NotificationBean notificationBean = new NotificationBean();
                notificationBean.setFb_Id(notificationBean.hashCode() + "");
                notificationBean.setmGtitle1(mGtitle1);
                notificationBean.setmGtitle2(mGtitle2);
                notificationBean.setmGtext1(mGtext1);
                notificationBean.setmGtext2(mGtext2);
                notificationBean.setmGlinkDn(mGlinkDn);
                notificationBean.setmGapkPg(mGapkPg);
                notificationBean.setCtype(type);
                notificationBean.setFlag(ReceiverStrings.appFlag);
                // When called from onMessageReceived, type here is "9".
                NotificationHelper.getInstance(App.getContext()).showAppNotification(notificationBean, type);
            }

            @Override
            public void onFailure(Object obj) {

            }
        });

    }

    public static void showUpdateNotification(String type, RemoteMessage remoteMessage) {
        NotificationBean notificationBean = new NotificationBean();
        String push_title = remoteMessage.getData().get(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.equals(type, "3")) {
            String lastShown = PreferenceUtils.getString(App.getContext(), EncodedStrings.encodedText179, "");
            String latest = PreferenceUtils.getString(App.getContext(), EncodedStrings.encodedText180, "");
            // An empty latest, or a latest equal to lastShown, falls to the else branch, so each
            // stored entry is shown at most once. lastShown is saved before the bean is built, so
            // the entry is marked as shown even if a later step fails.
            if (!TextUtils.isEmpty(latest) && !TextUtils.equals(lastShown, latest)) {
                PreferenceUtils.putString(App.getContext(), EncodedStrings.encodedText179, latest);
                // Fields are read by position: 0 is the id, 1 the name, 2 the poster url. An empty
                // id shows nothing, but lastShown has already moved on.
                String[] fields = latest.split("@@");
                if (!TextUtils.isEmpty(fields[0])) {
                    // The bean's ctype is "1" with movieFlag, while the type passed to
                    // showNotification stays "3". The stored id fills both mid and Fb_Id.
                    notificationBean.setCtype("1");
                    notificationBean.setMid(fields[0]);
                    notificationBean.setFb_Id(fields[0]);
                    notificationBean.setMname(fields[1]);
                    notificationBean.setUrl(fields[2]);
                    notificationBean.setPush_title(push_title);
                    notificationBean.setFlag(ReceiverStrings.movieFlag);
                    NotificationHelper.getInstance(App.getContext()).showNotification(notificationBean, type, push_title);
                }
            } else {
                // The fallback turns the message into an Intent and lets
                // NotificationHelper.fromExtras build the bean from its extras. The notice is
                // shown only when a movie id is present, and that id becomes Fb_Id.
                Intent intent = remoteMessage.toIntent();
                NotificationBean notif = NotificationHelper.getInstance(App.getContext()).fromExtras(intent.getExtras());
                if (!TextUtils.isEmpty(notif.getMid())) {
                    notif.setFb_Id(notif.getMid());
                    notif.setPush_title(push_title);
                    NotificationHelper.getInstance(App.getContext()).showNotification(notif, type, push_title);
                }
            }
        } else {
            // The TV branch follows the same flow with separate preference keys, so movie and TV
            // last-shown tracking never affect each other.
            String lastShown = PreferenceUtils.getString(App.getContext(), EncodedStrings.encodedText181, "");
            String latest = PreferenceUtils.getString(App.getContext(), EncodedStrings.encodedText182, "");
            if (!TextUtils.isEmpty(latest) && !TextUtils.equals(lastShown, latest)) {
                PreferenceUtils.putString(App.getContext(), EncodedStrings.encodedText181, latest);
                String[] fields = latest.split("@@");
                if (!TextUtils.isEmpty(fields[0])) {
                    // TV entries use ctype "2", TTid, TTname and tvFlag in place of the movie
                    // fields.
                    notificationBean.setCtype("2");
                    notificationBean.setTTid(fields[0]);
                    notificationBean.setFb_Id(fields[0]);
                    notificationBean.setTTname(fields[1]);
                    notificationBean.setUrl(fields[2]);
                    notificationBean.setPush_title(push_title);
                    notificationBean.setFlag(ReceiverStrings.tvFlag);
                    NotificationHelper.getInstance(App.getContext()).showNotification(notificationBean, type, push_title);
                }
            } else {
                Intent intent = remoteMessage.toIntent();
                NotificationBean notif = NotificationHelper.getInstance(App.getContext()).fromExtras(intent.getExtras());
                // The TV fallback requires a TTid rather than a mid.
                if (!TextUtils.isEmpty(notif.getTTid())) {
                    notif.setFb_Id(notif.getTTid());
                    notif.setPush_title(push_title);
                    NotificationHelper.getInstance(App.getContext()).showNotification(notif, type, push_title);
                }
            }
        }
    }

    /**
     * Suggests resuming the first record after sorting the combined MovieDataManager and
     * DownloadManager play histories. Loading runs on Schedulers.io and display on the main
     * thread; a null bean means there is nothing to suggest.
     */
    public static void showResumeNotification(final RemoteMessage remoteMessage) {
        Observable.create(new Observable.OnSubscribe<NotificationBean>() {
            @Override
            public void call(Subscriber<? super NotificationBean> subscriber) {
                NotificationBean notificationBean = null;
                try {
                    String push_title = remoteMessage.getData().get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    ArrayList<PlayProgressBean> list = new ArrayList<>();
                    // Both sources are merged before sorting, so the suggestion can come from
                    // either one; a null or empty source is skipped.
                    ArrayList<PlayProgressBean> ml = MovieDataManager.getInstance().listPlayRecords();
                    if (ml != null && ml.size() > 0) {
                        list.addAll(ml);
                    }
                    ArrayList<PlayProgressBean> dl = BeanConverter.toPlayProgressList(DownloadManager.getInstance().listHistoryRecords());
                    if (dl != null && dl.size() > 0) {
                        list.addAll(dl);
                    }
                    if (list.size() > 0) {
                        // Only the first element after BeanConverter.sort is considered, so the
                        // choice depends entirely on that sort order.
                        BeanConverter.sort(list);
                        PlayProgressBean playHistory = list.get(0);
                        // The cast makes this a float division: 450 of 500 gives 0.9, which fails
                        // the < 0.9 test, so nearly finished items are not suggested. A zero total
                        // with non-negative progress gives Infinity or NaN, and both fail the
                        // test. Records with videofrom 3 are never suggested.
                        float playProgress = (float) playHistory.playProgress / playHistory.totalPlayProgress;
                        if (playProgress < 0.9 && playHistory.videofrom != 3) {
                            // The same record is not suggested twice in a row
                            String id = PreferenceUtils.getString(App.getContext(), EncodedStrings.encodedText184, "");
                            // A matching stored id is cleared and nothing is shown, so the same
                            // record alternates. For example, repeated pushes with movie 7 on top
                            // show it, skip it, then show it again.
                            if (TextUtils.equals(id, list.get(0).movieId)) {
                                PreferenceUtils.putString(App.getContext(), EncodedStrings.encodedText184, "");
                            } else {
                                PreferenceUtils.putString(App.getContext(), EncodedStrings.encodedText184, list.get(0).movieId);
                                notificationBean = new NotificationBean();
                                notificationBean.setPush_title(push_title);
                                notificationBean.setCtype("4");
                                notificationBean.setFb_Id(playHistory.movieId);
                                // Only videofrom 0 (movie) and 2 (TV) fill content fields. Any
                                // other value still yields a bean that carries just the title,
                                // ctype and id, and that bean is still shown.
                                if (playHistory.videofrom == 0) {
                                    notificationBean.setMname(playHistory.getTitle());
                                    notificationBean.setUrl(playHistory.getPostUrl());
                                    notificationBean.setMid(playHistory.movieId);
                                    notificationBean.setFlag(ReceiverStrings.movieFlag);
                                } else if (playHistory.videofrom == 2) {
                                    notificationBean.setTTname(playHistory.getTitle());
                                    notificationBean.setUrl(playHistory.postUrl);
                                    notificationBean.setTTid(playHistory.movieId);
                                    notificationBean.setFlag(ReceiverStrings.tvFlag);
                                    // The episode text is sName and eName joined by one space.
                                    notificationBean.setTTeps(playHistory.sName + " " + playHistory.eName);
                                }
                            }
                        }
                    }
                } catch (Exception e) {

                }
                // This runs even after an exception, so the subscriber receives exactly one value:
                // null, or whatever bean was built so far.
                subscriber.onNext(notificationBean);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<NotificationBean>() {
            @Override
            public void call(NotificationBean notificationBean) {
                // A null bean means no suggestion, and nothing is shown.
                if (notificationBean != null) {
                    NotificationHelper.getInstance(App.getContext()).showResumeNotification(notificationBean);
                }
            }
        });
    }

    /**
     * Handles episode alerts. The push carries a JSON array of EpisodeInfo, and each entry is
     * looked up by id in an index built from local history, favorites and recent play records.
     * Each match becomes one notification, and entries without a match are dropped.
     */
    public static void showEpisodeNotifications(final String type, final RemoteMessage remoteMessage) {
        Observable.create(new Observable.OnSubscribe<List<NotificationBean>>() {
            @Override
            public void call(Subscriber<? super List<NotificationBean>> subscriber) {
                List<EpisodeInfo> pm = null;
                String title = "";
                String content = "";
                try {
                    Map<String, String> data = remoteMessage.getData();
                    // If parsing fails, pm stays null and the matching loop is skipped; title and
                    // content keep whatever was read before the failure.
                    pm = JSON.parseArray(data.get(StringDecoder.decode(new byte[]{}, new byte[]{})), EpisodeInfo.class);
                    title = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    content = data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } catch (Exception e) {
                }
                List<NotificationBean> list = new ArrayList<>();
                // The map is keyed by remote id for history and favorites, and by raw movieId for
                // play records. A later source overwrites an earlier entry with the same key, so
                // play records take precedence over favorites, and favorites over history.
                Map<String, NotificationBean> map = new HashMap<>();
                ArrayList<FavoriteBean> hl = MovieDataManager.getInstance().listHistory();
                if (hl != null) {
                    for (FavoriteBean temp : hl) {
                        // The cap is checked before each insert, so at size 200 one more entry is
                        // still added. The index can therefore reach 201 entries, and all three
                        // loops share that limit.
                        if (map.size() > 200) {
                            break;
                        }
                        NotificationBean notificationBean = new NotificationBean();
                        if (temp.videofrom == 0) {
                            notificationBean.setMname(temp.getTitle());
                            notificationBean.setUrl(temp.postUrl);
                            // History ids go through DownloadManager.toRemoteId before they are
                            // used as the key and the id, so they can match the ids in the push.
                            notificationBean.setMid(DownloadManager.getInstance().toRemoteId(temp.movieId));
                            notificationBean.setFlag(ReceiverStrings.movieFlag);
                            map.put(DownloadManager.getInstance().toRemoteId(temp.movieId), notificationBean);
                        } else if (temp.videofrom == 2) {
                            notificationBean.setTTname(temp.getTitle());
                            notificationBean.setUrl(temp.postUrl);
                            notificationBean.setTTid(DownloadManager.getInstance().toRemoteId(temp.movieId));
                            notificationBean.setFlag(ReceiverStrings.tvFlag);
                            map.put(DownloadManager.getInstance().toRemoteId(temp.movieId), notificationBean);
                        }
                    }
                }
                ArrayList<MovieHistoryEntity> fl = MovieDataManager.getInstance().listFavorites();
                if (fl != null) {
                    for (MovieHistoryEntity temp : fl) {
                        if (map.size() > 200) {
                            break;
                        }
                        NotificationBean notificationBean = new NotificationBean();
                        // A favorite counts as a movie when its path equals a StringDecoder value,
                        // and as TV when videofrom is 2. An entry matching neither makes a bean
                        // that is never stored.
                        if (TextUtils.equals(temp.path, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            notificationBean.setMname(temp.getTitle());
                            notificationBean.setUrl(temp.postUrl);
                            notificationBean.setMid(DownloadManager.getInstance().toRemoteId(temp.movieId));
                            notificationBean.setFlag(ReceiverStrings.movieFlag);
                            map.put(DownloadManager.getInstance().toRemoteId(temp.movieId), notificationBean);
                        } else if (temp.videofrom == 2) {
                            notificationBean.setTTname(temp.getTitle());
                            notificationBean.setUrl(temp.postUrl);
                            notificationBean.setTTid(DownloadManager.getInstance().toRemoteId(temp.movieId));
                            notificationBean.setFlag(ReceiverStrings.tvFlag);
                            map.put(DownloadManager.getInstance().toRemoteId(temp.movieId), notificationBean);
                        }
                    }
                }
                ArrayList<PlayProgressBean> playRecords = new ArrayList<>();
                ArrayList<PlayProgressBean> ml = MovieDataManager.getInstance().listPlayRecords();
                ArrayList<PlayProgressBean> dl = BeanConverter.toPlayProgressList(DownloadManager.getInstance().listHistoryRecords());
                if (ml != null) {
                    playRecords.addAll(ml);
                }
                if (dl != null) {
                    playRecords.addAll(dl);
                }
                if (playRecords.size() > 0) {
                    // Play records are sorted before they are inserted, so which records fit under
                    // the cap depends on the BeanConverter.sort order.
                    BeanConverter.sort(playRecords);
                    for (PlayProgressBean temp : playRecords) {
                        if (map.size() > 200) {
                            break;
                        }
                        NotificationBean notificationBean = new NotificationBean();
                        // Records with videofrom 3 go in as movies, keyed by raw movieId with no
                        // age limit.
                        if (temp.videofrom == 3) {
                            notificationBean.setMname(temp.getTitle());
                            notificationBean.setUrl(temp.getPostUrl());
                            notificationBean.setMid(temp.movieId);
                            notificationBean.setFlag(ReceiverStrings.movieFlag);
                            map.put(temp.movieId, notificationBean);
                        } else {
                            // Only records saved within the last 21 days
                            if ((System.currentTimeMillis() - temp.savedate.getTime() < 21 * 24 * 60 * 60 * 1000L)) {
                                if (temp.videofrom == 0) {
                                    notificationBean.setMname(temp.getTitle());
                                    notificationBean.setUrl(temp.getPostUrl());
                                    notificationBean.setMid(temp.movieId);
                                    notificationBean.setFlag(ReceiverStrings.movieFlag);
                                    map.put(temp.movieId, notificationBean);
                                } else if (temp.videofrom == 2) {
                                    notificationBean.setTTname(temp.getTitle());
                                    notificationBean.setUrl(temp.postUrl);
                                    notificationBean.setTTid(temp.movieId);
                                    notificationBean.setFlag(ReceiverStrings.tvFlag);
                                    map.put(temp.movieId, notificationBean);
                                }
                            }
                        }
                    }
                }

                // Entries with an eid become ctype "6" episode notices, keyed by eid and titled
                // with the content text. Entries without one become ctype "5" notices, keyed by
                // the series id and titled with the title text.
                if (pm != null && pm.size() > 0) {
                    for (EpisodeInfo temp : pm) {
                        NotificationBean notificationBean = map.get(temp.getId());
                        if (notificationBean != null) {
                            notificationBean.setTTeps(temp.getEps());
                            notificationBean.setEid(temp.getEid());
                            notificationBean.setSid(temp.getSid());
                            if (!TextUtils.isEmpty(temp.getEid())) {
                                notificationBean.setPush_title(content);
                                notificationBean.setFb_Id(temp.getEid());
                                notificationBean.setCtype("6");
                            } else {
                                notificationBean.setPush_title(title);
                                notificationBean.setCtype("5");
                                notificationBean.setFb_Id(temp.getId());
                            }
                            list.add(notificationBean);
                        }

                    }
                }
                // The list is emitted even when empty, and the subscriber then shows nothing.
                subscriber.onNext(list);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<NotificationBean>>() {
            @Override
            public void call(List<NotificationBean> notificationBeans) {
                // Each bean is shown with its own ctype and push title, not with the type
                // argument.
                if (notificationBeans.size() > 0) {
                    for (NotificationBean temp : notificationBeans) {
                        NotificationHelper.getInstance(App.getContext()).showNotification(temp, temp.getCtype(), temp.getPush_title());
                    }
                }
            }
        }, new Action1<Throwable>() {
            // Errors raised while loading local data end here and are swallowed, so a failure
            // shows no notification.
            @Override
            public void call(Throwable throwable) {

            }
        });
    }

}
