/*
 * Keeps the app's local movie lists (subscriptions, watched items, history, favorites, follows,
 * search entries, play progress, day records, recent items, channel history) in a LiteOrm database
 * and mirrors many changes to the server when the user is logged in. It also runs a download
 * queue: queued CachedVideoBean rows are picked up by a main-thread Handler, their movie detail is
 * fetched, a link from that detail is requested, and on success the DownloadManagerUtil download
 * is started. The queue depends on shared state in the singleton: isIdle, pendingTaskCount, the
 * last fetched movieDetail and each row's numeric type. Starting the next task is always triggered
 * by resetSendState posting a what-0 message.
 */
package com.ralririx.ralririx.dservice.mservice;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.core.user.UserManager;
import com.ralririx.ralririx.core.revenue.ads.ActivityStackManager;
import com.ralririx.ralririx.core.manager.config.AppConfig;
import com.ralririx.ralririx.core.utils.ThreadUtils;
import com.ralririx.ralririx.core.util.ToastUtil;
import com.ralririx.ralririx.api.ApiCallback;
import com.ralririx.ralririx.network.ApiRequests;
import com.ralririx.ralririx.data.DataSource2;
import com.ralririx.ralririx.data.bean.CachedVideoBean;
import com.ralririx.ralririx.data.bean.MovieHistoryEntity;
import com.ralririx.ralririx.data.bean.DayLimitRecord;
import com.ralririx.ralririx.data.bean.DownloadItem;
import com.ralririx.ralririx.data.bean.FavoriteBean;
import com.ralririx.ralririx.data.bean.FollowItem;
import com.ralririx.ralririx.data.bean.HistoryRecord;
import com.ralririx.ralririx.data.bean.IptvListResponse;
import com.ralririx.ralririx.data.bean.ListResponse;
import com.ralririx.ralririx.data.bean.MovieBean;
import com.ralririx.ralririx.data.bean.MovieDetailResponse;
import com.ralririx.ralririx.data.bean.MovieIdBean;
import com.ralririx.ralririx.data.bean.PlayProgressBean;
import com.ralririx.ralririx.data.bean.PlayRecordBean;
import com.ralririx.ralririx.data.bean.RecentItem;
import com.ralririx.ralririx.data.bean.SearchKeywordRecord;
import com.ralririx.ralririx.data.bean.SearchTagBean;
import com.ralririx.ralririx.data.bean.SearchTextRecord;
import com.ralririx.ralririx.data.bean.WatchedItem;
import com.ralririx.ralririx.data.db.LiteOrmHelper;
import com.ralririx.ralririx.data.event.ICallback2;
import com.ralririx.ralririx.ui.activity.PremiumActivity;
import com.ralririx.ralririx.ui.popwindow.CenterPopupBuilder;
import com.ralririx.ralririx.util.AppContext;
import com.ralririx.ralririx.util.BeanConverter;
import com.ralririx.ralririx.util.DataUtils;
import com.ralririx.ralririx.util.DateTimeUtils;
import com.ralririx.ralririx.util.DownloadManagerUtil;
import com.ralririx.ralririx.util.EncodedStrings;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.HandlerUtil;
import com.ralririx.ralririx.util.NotificationHelper;
import com.ralririx.ralririx.util.PreferenceUtils;
import com.ralririx.ralririx.util.RxBus;
import com.ralririx.ralririx.util.StorageUtils;
import com.ralririx.ralririx.util.StringDecoder;
import com.ralririx.ralririx.util.StringFormatUtil;
import com.ralririx.ralririx.util.ToastUtils;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.DataBase;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Process-wide singleton obtained through getInstance; the list methods work on the LiteOrmHelper
 * database, and the download-queue methods also keep in-memory state on this instance.
 */
public class MovieDataManager {

    private static final int MAX_PLAY_RECORDS = 1000;
    private static MovieDataManager instance;
    /**
     * Holds the value 1; nothing in this class reads it.
     */
    private final int initialMode = 1;
    /**
     * Gate for the download queue: startDownloadTask proceeds only while this is at most 1 and
     * raises it to 2, so a second task cannot start until resetSendState or refreshIdleState puts
     * it back to 1.
     */
    public int pendingTaskCount = 1;
    private Context context;
    private Handler handler;
    /**
     * Cleared by startDownloadTask while a task's links are being resolved and set again by the
     * parse callbacks, onParseFailed and resetDownloadingTypes.
     */
    private boolean isIdle;
    private LiteOrm liteOrm;
    /**
     * Last movie detail returned by fetchMovieDetail; handleDetailResult reads this field rather
     * than receiving the response as an argument.
     */
    private MovieDetailResponse movieDetail;
    /**
     * Time in milliseconds of the last remote play-progress post, static so the one-second
     * throttle in savePlayProgress applies across all calls.
     */
    private static long lastSyncTime;

    /**
     * Notified by clearAllCaches once the local lists have been deleted, or straight away if the
     * background work could not be scheduled.
     */
    public interface ClearCallback {
        void onComplete();
    }

    public MovieDataManager() {
        this.context = AppContext.getContext();
        // Runs on the main looper, so queue steps posted from background callbacks execute on the
        // UI thread. Message 0 starts the next queued task, message 2 restarts the given task
        // without the queue gates.
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void dispatchMessage(Message message) {
                int what = message.what;
                // Scans in database order and hands only the first row of type 1 to
                // startDownloadTask; if none has type 1 the message does nothing.
                if (what == 0) {
                    // start the first queued task
                    ArrayList<CachedVideoBean> query = LiteOrmHelper.getInstance().query(CachedVideoBean.class);
                    for (int i2 = 0; i2 < query.size(); i2++) {
                        CachedVideoBean cachedVideoBean = query.get(i2);
                        if (cachedVideoBean.type == 1) {
                            MovieDataManager.this.startDownloadTask(cachedVideoBean);
                            return;
                        }
                    }
                } else if (what == 1) {
                    if (MovieDataManager.this.context == null) {
                        return;
                    }
                    String text = (String) message.obj;
                } else if (what == 2) {
                    MovieDataManager.this.markDownloading((CachedVideoBean) message.obj);
                }
            }
        };
        // The queue starts idle so the first what-0 message can start a task.
        this.isIdle = true;
        this.liteOrm = LiteOrmHelper.getInstance();
    }

    /**
     * Converts server tab items into WatchedItem rows and adds only those whose movieId is not
     * stored yet. The uptime is in seconds, so it is multiplied by 1000 for Date, for example
     * 1,000 becomes 1,000,000 ms.
     */
    public void saveTabItemsAsRecords(List<ListResponse.DataBean.Tab1Bean> list) {
        if (list != null) {
            Iterator<ListResponse.DataBean.Tab1Bean> it = list.iterator();
            while (it.hasNext()) {
                ListResponse.DataBean.Tab1Bean next = it.next();
                WatchedItem record = new WatchedItem();
                record.movieId = next.getId();
                record.title = next.getTitle();
                // Only info_type_2 depends on m_type; items matching neither comparison keep it
                // unset.
                if (TextUtils.equals("", next.getM_type())) {
                    record.info_type_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (TextUtils.equals("", next.getM_type())) {
                    record.info_type_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                record.data_type = "";
                record.total = next.getTotal();
                record.postUrl = next.getCover();
                record.savedate = new Date(next.getUptime() * 1000L);
                if (!existsWatchedItem(record.movieId)) {
                    // Passing notifyAndSync false keeps the import silent and local, and
                    // keepSaveDate true keeps the server's uptime instead of the current time.
                    getInstance().toggleWatchedItem(record, false, true);
                }
            }
        }
    }

    /**
     * Converts server tab items into history rows through saveHistoryItem, which skips ids already
     * stored and subscribes a notification topic for each new one.
     */
    public void saveTabItemsAsHistory(List<ListResponse.DataBean.Tab1Bean> list) {
        if (list != null) {
            for (ListResponse.DataBean.Tab1Bean tab1Bean : list) {
                FavoriteBean favoriteBean = new FavoriteBean();
                favoriteBean.videofrom = 0;
                favoriteBean.movieId = tab1Bean.getId();
                // A matching m_type marks the row videofrom 2 and appends a decoded string to its
                // id, so the stored id differs from the server id.
                if (TextUtils.equals("", tab1Bean.getM_type())) {
                    favoriteBean.videofrom = 2;
                    favoriteBean.movieId = tab1Bean.getId() + StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                favoriteBean.postUrl = tab1Bean.getCover();
                favoriteBean.title = tab1Bean.getTitle();
                favoriteBean.savedate = new Date(tab1Bean.getUptime() * 1000L);
                saveHistoryItem(favoriteBean, false, true);
            }
        }
    }

    /**
     * Converts server tab items into MovieHistoryEntity rows and adds only ids that are not stored
     * yet, so toggleFavorite is never asked to remove anything here.
     */
    public void saveTabItemsAsFavorites(List<ListResponse.DataBean.Tab1Bean> list) {
        if (list != null) {
            for (ListResponse.DataBean.Tab1Bean tab1Bean : list) {
                MovieHistoryEntity movieHistoryEntity = new MovieHistoryEntity();
                // The id built here, including the appended string, is the same one checked by
                // existsFavorite, so the duplicate check matches rows imported earlier this way.
                if (TextUtils.equals("", tab1Bean.getM_type())) {
                    movieHistoryEntity.videofrom = 2;
                    movieHistoryEntity.movieId = tab1Bean.getId() + StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    movieHistoryEntity.videofrom = 0;
                    movieHistoryEntity.movieId = tab1Bean.getId();
                }
                movieHistoryEntity.postUrl = tab1Bean.getCover();
                movieHistoryEntity.title = tab1Bean.getTitle();
                movieHistoryEntity.savedate = new Date(tab1Bean.getUptime() * 1000L);
                if (!existsFavorite(movieHistoryEntity.movieId)) {
                    toggleFavorite(movieHistoryEntity, false, true);
                }
            }
        }
    }

    /**
     * Converts server tab items into play-progress rows without a remote post and with the
     * server's save time; atime becomes the total progress and ctime the current progress.
     */
    public void saveTabItemsAsPlayRecords(List<ListResponse.DataBean.Tab1Bean> list) {
        if (list != null) {
            for (ListResponse.DataBean.Tab1Bean tab1Bean : list) {
                PlayProgressBean playProgressBean = new PlayProgressBean();
                playProgressBean.movieId = tab1Bean.getId();
                playProgressBean.postUrl = tab1Bean.getCover();
                playProgressBean.title = tab1Bean.getTitle();
                playProgressBean.rate = tab1Bean.getRate();
                playProgressBean.totalPlayProgress = tab1Bean.getAtime();
                playProgressBean.playProgress = tab1Bean.getCtime();
                playProgressBean.videofrom = 0;
                playProgressBean.savedate = new Date(tab1Bean.getUptime() * 1000L);
                // If ctime is 0 and a row for this movie already exists, savePlayProgress keeps
                // the stored progress instead.
                savePlayProgress(playProgressBean, false, true);
            }
        }
    }

    /**
     * Posts the bare movie id on the default EventBus so listeners can refresh that task's state.
     */
    private void postMovieEvent(String movieId) {
        org.greenrobot.eventbus.EventBus.getDefault().post(movieId);
    }

    /**
     * For non-VIP users, counts a newly added download and, when the limit is enabled, builds a
     * popup telling how many remain. With the limit disabled the count just increases; with it
     * enabled and the count above 2 nothing happens and the count stops increasing. VIP users are
     * never counted.
     */
    private void showPremiumPopup(final Context context) {
        int s = AppConfig.getInstance().getDownloadCount();
        if (!AppConfig.getInstance().isVip()) {
            if (!AppConfig.getInstance().isDownloadLimitEnabled()) {
                AppConfig.getInstance().increaseDownloadCount();
            } else if (s <= 2) {
                View inflate = LayoutInflater.from(context).inflate(R.layout.c20state_hauled, null);
                final PopupWindow popupWindow = new CenterPopupBuilder(inflate, null).build();
                TextView textView = inflate.findViewById(R.id.dhmp);
                TextView textView2 = inflate.findViewById(R.id.dOWz);
                LinearLayout premiumButton = inflate.findViewById(R.id.dPKX);
                TextView premiumLabel = inflate.findViewById(R.id.dApH);
                TextView dismissView = inflate.findViewById(R.id.dFDD);
                dismissView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                // Remaining downloads after this one, taken from the count before increasing it: a
                // count of 0 gives 2, 1 gives 1 and 2 gives 0.
                int i = 2 - s;
                // A remaining count of exactly 1 gets a different decoded suffix from every other
                // count.
                String str = i == 1 ? i + StringDecoder.decode(new byte[]{}, new byte[]{}) : i + StringDecoder.decode(new byte[]{}, new byte[]{});
                textView.setText(String.format(StringDecoder.getInstance().getText(791), new Object[]{str}));
                textView2.setText(StringDecoder.getInstance().getText(792));
                premiumLabel.setText(AppContext.getString(R.string.Get_Premium));
                // The premium button reports click 5, opens PremiumActivity with source 15 and
                // closes the popup.
                premiumButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        EventReporter.reportPopupClick(5, 5);
                        PremiumActivity.startActivity(context, 15);
                        popupWindow.dismiss();
                    }
                });
                // Tapping anywhere on the popup's root view reports click 6 and closes it.
                inflate.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        EventReporter.reportPopupClick(6, 5);
                        popupWindow.dismiss();
                    }
                });
                dismissView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        popupWindow.dismiss();
                        EventReporter.reportPopupClick(2, 5);
                    }
                });
                // Increased only after the popup is prepared, so the next call sees a count one
                // higher and shows one fewer remaining.
                AppConfig.getInstance().increaseDownloadCount();
                EventReporter.reportCount2(5);
            }
        }
    }

    /**
     * Ends a task whose links could not be resolved: the queue becomes idle, the failure is
     * reported, the first stored row with the same movie id gets type 5 and the error text, and
     * resetSendState moves the queue on to the next type-1 row.
     */
    private void onParseFailed(CachedVideoBean cachedVideoBean, String errorInfo) {
        this.isIdle = true;
        EventReporter.reportExtendedEvent(cachedVideoBean.getMovie_id(), cachedVideoBean.title, StringDecoder.decode(new byte[]{}, new byte[]{}), "", errorInfo, cachedVideoBean.playingType, 11, "", "", "", "");
        DataBase liteOrmHelper = LiteOrmHelper.getInstance();
        ArrayList<CachedVideoBean> query = liteOrmHelper.query(CachedVideoBean.class);
        int i = 0;
        while (true) {
            if (i >= query.size()) {
                break;
            }
            CachedVideoBean cachedVideoBean2 = query.get(i);
            // Matches by movie id only and stops at the first hit, so only one row is updated even
            // if several share the id.
            if (cachedVideoBean2 != null && cachedVideoBean2.getMovie_id() != null && cachedVideoBean2.getMovie_id().equals(cachedVideoBean.getMovie_id())) {
                cachedVideoBean2.type = 5;
                cachedVideoBean2.error_Analytical_Info = errorInfo;
                // The stored row is updated rather than the passed bean, so a different in-memory
                // copy keeps its old type.
                liteOrmHelper.update(cachedVideoBean2, ConflictAlgorithm.Replace);
                break;
            }
            i++;
        }
        // Without this reset pendingTaskCount would stay at 2 and startDownloadTask would refuse
        // every further task.
        resetSendState();
        postMovieEvent(cachedVideoBean.getMovie_id());
    }

    /**
     * Requests the movie detail for a task, passing the current Unix time in seconds as a string,
     * and resets playingType to 0, which handleDetailResult requires before it tries any link.
     */
    private void fetchMovieDetail(final CachedVideoBean cachedVideoBean) {
        StringBuilder sb = new StringBuilder();
        sb.append(System.currentTimeMillis() / 1000);
        cachedVideoBean.playingType = 0;
        DataSource2.getMdetail(cachedVideoBean.getMovie_id(), StringDecoder.decode(new byte[]{}, new byte[]{}), sb.toString(), new ICallback2<MovieDetailResponse>() {
            public void onSuccessful(Call<MovieDetailResponse> call, Response<MovieDetailResponse> response) {
                // A response without a body or without data counts as a parse failure with an
                // empty error text.
                if (response.body() != null && response.body().data != null) {
                    // Stored in the shared field because handleDetailResult reads the detail from
                    // there.
                    MovieDataManager.this.movieDetail = response.body();
                    if (MovieDataManager.this.movieDetail.data != null) {
                        // The detail also carries the account's logout flag, applied before the
                        // config is refreshed.
                        UserManager.setLogout(MovieDataManager.this.movieDetail.data.logout);
                    }
                    AppConfig.getInstance().refresh();
                    MovieDataManager.this.handleDetailResult(cachedVideoBean);
                } else {
                    MovieDataManager.this.onParseFailed(cachedVideoBean, "");
                }
            }

            public void onFail(Call<MovieDetailResponse> call, Throwable th) {
                // Network or parsing errors end the task with the throwable's message as the error
                // text.
                MovieDataManager.this.onParseFailed(cachedVideoBean, th.getMessage());
            }
        });
    }

    /**
     * Requests the text at url and, on success, starts the file download for the task; the URL
     * check only chooses which decoded values are reported and passed to startDownload. On failure
     * it retries once with fallbackUrl, then gives up.
     */
    private void parseAndPlay(final String url, final CachedVideoBean cachedVideoBean, final String fallbackUrl) {
        ApiRequests.fetchTextAsync(url, new ApiCallback() {
            public void onSuccess(int code, String message) {
                // The queue is marked idle once a link works, but pendingTaskCount stays at 2, so
                // the next task waits until resetSendState or refreshIdleState lowers it.
                MovieDataManager.this.isIdle = true;
                if (url.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    EventReporter.reportExtendedEvent(cachedVideoBean.getMovie_id(), cachedVideoBean.title, StringDecoder.decode(new byte[]{}, new byte[]{}), "", StringDecoder.decode(new byte[]{}, new byte[]{}), cachedVideoBean.playingType == 1 ? 1 : 2, 11, "", "", "", "");
                    DownloadManagerUtil.getInstance(AppContext.getContext()).startDownload(AppContext.getContext(), cachedVideoBean.fileName, cachedVideoBean.getMovie_id(), "", url);
                    return;
                }
                EventReporter.reportExtendedEvent(cachedVideoBean.getMovie_id(), cachedVideoBean.title, StringDecoder.decode(new byte[]{}, new byte[]{}), "", StringDecoder.decode(new byte[]{}, new byte[]{}), cachedVideoBean.playingType == 1 ? 1 : 2, 11, "", "", "", "");
                DownloadManagerUtil.getInstance(AppContext.getContext()).startDownload(AppContext.getContext(), cachedVideoBean.fileName, cachedVideoBean.getMovie_id(), StringDecoder.decode(new byte[]{}, new byte[]{}), url);
            }

            public void onFailed(int code, String message) {
                // The retry happens only on the first attempt (playingType 5) and only if a
                // fallback exists; the retry is called with an empty fallback and playingType 1,
                // so a second failure always reaches onParseFailed.
                if (cachedVideoBean.playingType != 5 || TextUtils.isEmpty(fallbackUrl)) {
                    MovieDataManager.this.onParseFailed(cachedVideoBean, message);
                    return;
                }
                cachedVideoBean.playingType = 1;
                MovieDataManager.this.parseAndPlay(fallbackUrl, cachedVideoBean, "");
            }
        });
    }

    /**
     * Double-checked lazy creation under the class lock, so concurrent first calls still build one
     * instance.
     */
    public static MovieDataManager getInstance() {
        if (instance == null) {
            synchronized (MovieDataManager.class) {
                if (instance == null) {
                    instance = new MovieDataManager();
                }
            }
        }
        return instance;
    }

    /**
     * Starts a queued task only when the queue is idle and pendingTaskCount is at most 1. For
     * example, with pendingTaskCount 1 the task starts and the count becomes 2; a later what-0
     * message finds 2, restores isIdle and returns without starting anything.
     */
    private void startDownloadTask(CachedVideoBean cachedVideoBean) {
        if (cachedVideoBean != null && cachedVideoBean.getMovie_id() != null && this.isIdle) {
            this.isIdle = false;
            int i = this.pendingTaskCount;
            if (i > 1) {
                // isIdle was already cleared above, so it has to be restored here or the queue
                // would stay blocked for good.
                this.isIdle = true;
                return;
            }
            this.pendingTaskCount = i + 1;
            // Type 2 marks the task as in progress; it is persisted and announced before the
            // detail request so the list shows the change at once.
            cachedVideoBean.type = 2;
            LiteOrmHelper.getInstance().update(cachedVideoBean, ConflictAlgorithm.Replace);
            postMovieEvent(cachedVideoBean.getMovie_id());
            fetchMovieDetail(cachedVideoBean);
        }
    }

    /**
     * Same steps as startDownloadTask without the isIdle and pendingTaskCount checks, so a task
     * sent with sendDownloadMessage starts even while another one runs.
     */
    private void markDownloading(CachedVideoBean cachedVideoBean) {
        if (cachedVideoBean != null && cachedVideoBean.getMovie_id() != null) {
            cachedVideoBean.type = 2;
            LiteOrmHelper.getInstance().update(cachedVideoBean, ConflictAlgorithm.Replace);
            postMovieEvent(cachedVideoBean.getMovie_id());
            fetchMovieDetail(cachedVideoBean);
        }
    }

    /**
     * Chooses the link to try for a task from the stored detail: with playingType still 0 and a
     * non-empty cflink it tries cflink first and mflx_vid as the fallback. A missing detail, a
     * changed playingType or an empty cflink each end the task through onParseFailed.
     */
    private void handleDetailResult(CachedVideoBean cachedVideoBean) {
        MovieDetailResponse.MovieDetailBean1 movieDetailBean1;
        MovieDetailResponse detail = this.movieDetail;
        if (detail != null && (movieDetailBean1 = detail.data) != null) {
            String fallbackUrl = movieDetailBean1.mflx_vid;
            if (cachedVideoBean.playingType != 0) {
                onParseFailed(cachedVideoBean, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (!TextUtils.isEmpty(movieDetailBean1.cflink)) {
                // playingType 5 is what lets parseAndPlay's failure handler switch to the
                // fallback.
                cachedVideoBean.playingType = 5;
                parseAndPlay(this.movieDetail.data.cflink, cachedVideoBean, fallbackUrl);
            } else {
                onParseFailed(cachedVideoBean, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            onParseFailed(cachedVideoBean, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Adds the movie to the MovieBean table if its id is absent, otherwise deletes the stored row.
     * notifyAndSync controls both the toast and, for logged-in users, the remote add or remove;
     * videofrom 2 ids are converted with toRemoteId first.
     */
    public void toggleSubscription(MovieBean movieBean, boolean notifyAndSync) {
        DataBase liteOrmHelper = LiteOrmHelper.getInstance();
        System.out.println();
        if (!existsSubscription(movieBean.movieId)) {
            movieBean.savedate = new Date();
            // The whole table is read and the new bean prepended, then the list is inserted with
            // Replace, so existing rows are written again along with the new one.
            ArrayList<MovieBean> query = liteOrmHelper.query(MovieBean.class);
            if (query.isEmpty()) {
                query = new ArrayList<>();
            }
            query.add(0, movieBean);
            liteOrmHelper.insert(query, ConflictAlgorithm.Replace);
            if (notifyAndSync) {
                ToastUtil.show(StringDecoder.getInstance().getText(762));
            }
            if (UserManager.isLoggedIn() && notifyAndSync) {
                ApiRequests.addCollect(movieBean.videofrom == 2 ? DownloadManager.getInstance().toRemoteId(movieBean.getMovieId()) : movieBean.getMovieId(), "", new ApiCallback() {
                    public void onFailed(int i, String str) {
                    }

                    public void onSuccess(int i, String str) {
                    }
                });
            }
        } else {
            // Removes the first row whose mid equals the id; existsSubscription just confirmed
            // such a row exists.
            liteOrmHelper.delete(liteOrmHelper.query(QueryBuilder.create(MovieBean.class).whereIn("mid", movieBean.movieId)).get(0));
            if (UserManager.isLoggedIn() && notifyAndSync) {
                ApiRequests.removeCollect(movieBean.videofrom == 2 ? DownloadManager.getInstance().toRemoteId(movieBean.getMovieId()) : movieBean.getMovieId(), "", new ApiCallback() {
                    public void onFailed(int i, String str) {
                    }

                    public void onSuccess(int i, String str) {
                    }
                });
            }
        }
    }

    /**
     * Returns the first play-progress row for the id, or null when there is none.
     */
    public PlayProgressBean findPlayRecord(String movieId) {
        ArrayList<PlayProgressBean> query = LiteOrmHelper.getInstance().query(QueryBuilder.create(PlayProgressBean.class).whereIn("mid", movieId));
        if (query == null || query.size() <= 0) {
            return null;
        }
        return query.get(0);
    }

    /**
     * True when at least one MovieBean row has this mid.
     */
    public boolean existsSubscription(String movieId) {
        ArrayList query = LiteOrmHelper.getInstance().query(QueryBuilder.create(MovieBean.class).whereIn("mid", movieId));
        return query != null && query.size() > 0;
    }

    public ArrayList<MovieBean> listSubscriptions() {
        return LiteOrmHelper.getInstance().query(MovieBean.class);
    }

    /**
     * Adds or removes a WatchedItem by movieId. keepSaveDate keeps the caller's savedate,
     * otherwise it is set to now; unlike the other toggles, the toast is shown only for logged-in
     * users with notifyAndSync set, and the remote call uses the raw movieId.
     */
    public void toggleWatchedItem(WatchedItem record, boolean notifyAndSync, boolean keepSaveDate) {
        DataBase liteOrmHelper = LiteOrmHelper.getInstance();
        System.out.println();
        if (!existsWatchedItem(record.movieId)) {
            if (!keepSaveDate) {
                record.savedate = new Date();
            }
            // The new item goes to index 0 of the full list, which is then inserted with Replace
            // as a whole.
            ArrayList<WatchedItem> query = liteOrmHelper.query(WatchedItem.class);
            if (query.isEmpty()) {
                query = new ArrayList<>();
            }
            query.add(0, record);
            liteOrmHelper.insert(query, ConflictAlgorithm.Replace);
            if (UserManager.isLoggedIn() && notifyAndSync) {
                ToastUtil.show(StringDecoder.getInstance().getText(762));
                ApiRequests.addCollect(record.movieId, "", new ApiCallback() {
                    public void onFailed(int i, String str) {
                    }

                    public void onSuccess(int i, String str) {
                    }
                });
            }
        } else {
            liteOrmHelper.delete(liteOrmHelper.query(QueryBuilder.create(WatchedItem.class).whereIn("mid", record.movieId)).get(0));
            if (UserManager.isLoggedIn() && notifyAndSync) {
                ApiRequests.removeCollect(record.movieId, "", new ApiCallback() {
                    public void onFailed(int i, String str) {
                    }

                    public void onSuccess(int i, String str) {
                    }
                });
            }
        }
    }

    public boolean existsWatchedItem(String movieId) {
        ArrayList query = LiteOrmHelper.getInstance().query(QueryBuilder.create(WatchedItem.class).whereIn("mid", movieId));
        return query != null && query.size() > 0;
    }

    /**
     * Adds a history row only when its id is absent; an existing id is left unchanged and nothing
     * is removed. Each new row subscribes a notification topic and, for logged-in users with
     * notifyAndSync, a remote collect.
     */
    public void saveHistoryItem(FavoriteBean favoriteBean, boolean notifyAndSync, boolean keepSaveDate) {
        DataBase liteOrmHelper = LiteOrmHelper.getInstance();
        System.out.println();
        if (!existsHistory(favoriteBean.movieId)) {
            if (!keepSaveDate) {
                favoriteBean.savedate = new Date();
            }
            ArrayList<FavoriteBean> query = liteOrmHelper.query(FavoriteBean.class);
            if (query.isEmpty()) {
                query = new ArrayList<>();
            }
            query.add(0, favoriteBean);
            liteOrmHelper.insert(query, ConflictAlgorithm.Replace);
            // Topic naming by source: videofrom 0 uses a decoded prefix plus the local id, 3 the
            // prefix plus the remote id, any other value the remote id alone.
            int i = favoriteBean.videofrom;
            if (i == 0) {
                NotificationHelper.subscribeToTopic(StringDecoder.decode(new byte[]{}, new byte[]{}) + favoriteBean.movieId);
            } else if (i == 3) {
                NotificationHelper.subscribeToTopic(StringDecoder.decode(new byte[]{}, new byte[]{}) + DownloadManager.getInstance().toRemoteId(favoriteBean.movieId));
            } else {
                NotificationHelper.subscribeToTopic(DownloadManager.getInstance().toRemoteId(favoriteBean.movieId));
            }
            if (UserManager.isLoggedIn() && notifyAndSync) {
                // Only videofrom 0 sends the local id; every other source sends the toRemoteId
                // form.
                ApiRequests.addCollect(favoriteBean.videofrom == 0 ? favoriteBean.getMovieId() : DownloadManager.getInstance().toRemoteId(favoriteBean.getMovieId()), "", new ApiCallback() {
                    public void onFailed(int i, String str) {
                    }

                    public void onSuccess(int i, String str) {
                    }
                });
            }
        }
    }

    /**
     * True when at least one history row has this mid.
     */
    public boolean existsHistory(String movieId) {
        ArrayList query = LiteOrmHelper.getInstance().query(QueryBuilder.create(FavoriteBean.class).whereIn("mid", movieId));
        return query != null && query.size() > 0;
    }

    public ArrayList<FavoriteBean> listHistory() {
        return LiteOrmHelper.getInstance().query(FavoriteBean.class);
    }

    /**
     * Deletes the given favorite rows locally only, with no server call.
     */
    public void deleteFavoriteList(List<MovieHistoryEntity> list) {
        LiteOrmHelper.getInstance().delete(list);
    }

    /**
     * Deletes the given history rows locally only, with no server call.
     */
    public void deleteHistoryList(List<FavoriteBean> list) {
        LiteOrmHelper.getInstance().delete(list);
    }

    /**
     * Adds the history row if its id is absent, otherwise removes it. Adding subscribes the
     * notification topic and removing unsubscribes the same topic, both named by the videofrom
     * rule used in saveHistoryItem; the toast follows notifyAndSync and remote sync also needs a
     * logged-in user.
     */
    public void toggleHistoryItem(FavoriteBean favoriteBean, boolean notifyAndSync, boolean keepSaveDate) {
        DataBase liteOrmHelper = LiteOrmHelper.getInstance();
        System.out.println();
        if (!existsHistory(favoriteBean.movieId)) {
            if (!keepSaveDate) {
                favoriteBean.savedate = new Date();
            }
            ArrayList<FavoriteBean> query = liteOrmHelper.query(FavoriteBean.class);
            if (query.isEmpty()) {
                query = new ArrayList<>();
            }
            query.add(0, favoriteBean);
            liteOrmHelper.insert(query, ConflictAlgorithm.Replace);
            if (notifyAndSync) {
                ToastUtil.show(StringDecoder.getInstance().getText(762));
            }
            int videofrom = favoriteBean.videofrom;
            if (videofrom == 0) {
                NotificationHelper.subscribeToTopic(StringDecoder.decode(new byte[]{}, new byte[]{}) + favoriteBean.movieId);
            } else if (videofrom == 3) {
                NotificationHelper.subscribeToTopic(StringDecoder.decode(new byte[]{}, new byte[]{}) + DownloadManager.getInstance().toRemoteId(favoriteBean.movieId));
            } else {
                NotificationHelper.subscribeToTopic(DownloadManager.getInstance().toRemoteId(favoriteBean.movieId));
            }
            if (UserManager.isLoggedIn() && notifyAndSync) {
                ApiRequests.addCollect(favoriteBean.videofrom == 0 ? favoriteBean.getMovieId() : DownloadManager.getInstance().toRemoteId(favoriteBean.getMovieId()), "", new ApiCallback() {
                    public void onFailed(int i, String str) {
                    }

                    public void onSuccess(int i, String str) {
                    }
                });
            }
        } else {
            // The topic is dropped before the row is deleted, using the passed bean's videofrom
            // rather than the stored row's.
            int videofrom = favoriteBean.videofrom;
            if (videofrom == 0) {
                NotificationHelper.unsubscribeFromTopic(StringDecoder.decode(new byte[]{}, new byte[]{}) + favoriteBean.movieId);
            } else if (videofrom == 3) {
                NotificationHelper.unsubscribeFromTopic(StringDecoder.decode(new byte[]{}, new byte[]{}) + DownloadManager.getInstance().toRemoteId(favoriteBean.movieId));
            } else {
                NotificationHelper.unsubscribeFromTopic(DownloadManager.getInstance().toRemoteId(favoriteBean.movieId));
            }
            liteOrmHelper.delete(liteOrmHelper.query(QueryBuilder.create(FavoriteBean.class).whereIn("mid", favoriteBean.movieId)).get(0));
            if (UserManager.isLoggedIn() && notifyAndSync) {
                ApiRequests.removeCollect(favoriteBean.videofrom == 0 ? favoriteBean.getMovieId() : DownloadManager.getInstance().toRemoteId(favoriteBean.getMovieId()), "", new ApiCallback() {
                    public void onFailed(int i, String str) {
                    }

                    public void onSuccess(int i, String str) {
                    }
                });
            }
        }
    }

    /**
     * Adds or removes a MovieHistoryEntity row by movieId, with the same prepend-and-insert
     * pattern as the other toggles. videofrom 2 ids are converted with toRemoteId for the server;
     * all others are sent unchanged.
     */
    public void toggleFavorite(MovieHistoryEntity movieHistoryEntity, boolean notifyAndSync, boolean keepSaveDate) {
        DataBase liteOrmHelper = LiteOrmHelper.getInstance();
        System.out.println();
        if (!existsFavorite(movieHistoryEntity.movieId)) {
            if (!keepSaveDate) {
                movieHistoryEntity.savedate = new Date();
            }
            ArrayList<MovieHistoryEntity> query = liteOrmHelper.query(MovieHistoryEntity.class);
            if (query.isEmpty()) {
                query = new ArrayList<>();
            }
            query.add(0, movieHistoryEntity);
            liteOrmHelper.insert(query, ConflictAlgorithm.Replace);
            if (notifyAndSync) {
                ToastUtil.show(StringDecoder.getInstance().getText(762));
            }
            if (UserManager.isLoggedIn() && notifyAndSync) {
                ApiRequests.addCollect(movieHistoryEntity.videofrom == 2 ? DownloadManager.getInstance().toRemoteId(movieHistoryEntity.getMovieId()) : movieHistoryEntity.getMovieId(), "", new ApiCallback() {
                    public void onFailed(int i, String str) {
                    }

                    public void onSuccess(int i, String str) {
                    }
                });
            }
        } else {
            liteOrmHelper.delete(liteOrmHelper.query(QueryBuilder.create(MovieHistoryEntity.class).whereIn("mid", movieHistoryEntity.movieId)).get(0));
            if (UserManager.isLoggedIn() && notifyAndSync) {
                ApiRequests.removeCollect(movieHistoryEntity.videofrom == 2 ? DownloadManager.getInstance().toRemoteId(movieHistoryEntity.getMovieId()) : movieHistoryEntity.getMovieId(), "", new ApiCallback() {
                    public void onFailed(int i, String str) {
                    }

                    public void onSuccess(int i, String str) {
                    }
                });
            }
        }
    }

    /**
     * Same query as existsCollection: both check the MovieHistoryEntity table.
     */
    public boolean existsFavorite(String movieId) {
        ArrayList query = LiteOrmHelper.getInstance().query(QueryBuilder.create(MovieHistoryEntity.class).whereIn("mid", movieId));
        return query != null && query.size() > 0;
    }

    /**
     * Returns the same rows as listCollections.
     */
    public ArrayList<MovieHistoryEntity> listFavorites() {
        return LiteOrmHelper.getInstance().query(MovieHistoryEntity.class);
    }

    public String cleanString(String str) {
        return Pattern.compile("").matcher(str).replaceAll("");
    }

    /**
     * Returns capture group 1 of the last match of regex in input, or an empty string when regex
     * is null or empty or nothing matches. A regex without a capture group makes Matcher.group(1)
     * throw IndexOutOfBoundsException on the first match.
     */
    public String extractRegexGroup(String regex, String input) {
        String group = "";
        if (regex == null || regex.isEmpty()) {
            return group;
        }
        Matcher matcher = Pattern.compile(regex).matcher(input);
        while (matcher.find()) {
            group = matcher.toMatchResult().group(1);
            System.out.println();
        }
        return group;
    }

    /**
     * Adds the tag if its id is absent, otherwise removes it, and returns whether the insert or
     * delete affected a row. After an insert the table is kept near 100 rows by deleting the first
     * row the query returns once there are more than 100.
     */
    public boolean toggleSearchTag(String text, String tagId) {
        SearchTagBean tag = new SearchTagBean();
        tag.setText(text);
        tag.setId(tagId);
        DataBase liteOrmHelper = LiteOrmHelper.getInstance();
        boolean succeeded = true;
        if (!existsSearchTag(tagId)) {
            long insert = liteOrmHelper.insert(tag, ConflictAlgorithm.Replace);
            List<SearchTagBean> listSearchTags = listSearchTags();
            // Checked after inserting, so the 101st tag triggers one deletion and the count
            // settles at 100.
            if (listSearchTags.size() > 100) {
                liteOrmHelper.delete(listSearchTags.get(0));
            }
            if (insert <= 0) {
                succeeded = false;
            }
            return succeeded;
        } else if (liteOrmHelper.delete(liteOrmHelper.query(QueryBuilder.create(SearchTagBean.class).whereIn("mid", tagId)).get(0)) <= 0) {
            succeeded = false;
        }
        return succeeded;
    }

    public boolean existsSearchTag(String tagId) {
        ArrayList query = LiteOrmHelper.getInstance().query(QueryBuilder.create(SearchTagBean.class).whereIn("mid", tagId));
        return query != null && query.size() > 0;
    }

    public List<SearchTagBean> listSearchTags() {
        return LiteOrmHelper.getInstance().query(SearchTagBean.class);
    }

    /**
     * True only if at least one row was deleted, so clearing an empty table returns false.
     */
    public boolean clearSearchTags() {
        return LiteOrmHelper.getInstance().deleteAll(SearchTagBean.class) > 0;
    }

    /**
     * Local-only toggle on the MovieHistoryEntity table, the same table toggleFavorite uses; it
     * always sets savedate to now and always shows the toast when adding.
     */
    public void toggleCollection(MovieHistoryEntity collectionItem) {
        DataBase liteOrmHelper = LiteOrmHelper.getInstance();
        System.out.println();
        if (!existsCollection(collectionItem.movieId)) {
            collectionItem.savedate = new Date();
            ArrayList<MovieHistoryEntity> query = liteOrmHelper.query(MovieHistoryEntity.class);
            if (query.isEmpty()) {
                query = new ArrayList<>();
            }
            query.add(0, collectionItem);
            liteOrmHelper.insert(query, ConflictAlgorithm.Replace);
            ToastUtil.show(StringDecoder.getInstance().getText(762));
        } else {
            liteOrmHelper.delete(liteOrmHelper.query(QueryBuilder.create(MovieHistoryEntity.class).whereIn("mid", collectionItem.movieId)).get(0));
        }
    }

    public boolean existsCollection(String movieId) {
        ArrayList query = LiteOrmHelper.getInstance().query(QueryBuilder.create(MovieHistoryEntity.class).whereIn("mid", movieId));
        return query != null && query.size() > 0;
    }

    public ArrayList<MovieHistoryEntity> listCollections() {
        return LiteOrmHelper.getInstance().query(MovieHistoryEntity.class);
    }

    /**
     * Stores a search text and keeps at most 10 by deleting the first row the query returns once
     * there are 11. The result reflects the insert only.
     */
    public boolean saveSearchText(String text) {
        SearchTextRecord searchTextRecord = new SearchTextRecord();
        searchTextRecord.setText(text);
        DataBase liteOrmHelper = LiteOrmHelper.getInstance();
        long insert = liteOrmHelper.insert(searchTextRecord, ConflictAlgorithm.Replace);
        List<SearchTextRecord> listSearchTexts = listSearchTexts();
        if (listSearchTexts.size() > 10) {
            liteOrmHelper.delete(listSearchTexts.get(0));
        }
        return insert > 0;
    }

    public List<SearchTextRecord> listSearchTexts() {
        return LiteOrmHelper.getInstance().query(SearchTextRecord.class);
    }

    public boolean clearSearchTexts() {
        return LiteOrmHelper.getInstance().deleteAll(SearchTextRecord.class) > 0;
    }

    /**
     * Stores a keyword with Replace and no size limit.
     */
    public boolean saveSearchKeyword(String text) {
        SearchKeywordRecord searchKeywordRecord = new SearchKeywordRecord();
        searchKeywordRecord.setText(text);
        return LiteOrmHelper.getInstance().insert(searchKeywordRecord, ConflictAlgorithm.Replace) > 0;
    }

    public List<SearchKeywordRecord> listSearchKeywords() {
        return LiteOrmHelper.getInstance().query(SearchKeywordRecord.class);
    }

    public boolean clearSearchKeywords() {
        return LiteOrmHelper.getInstance().deleteAll(SearchKeywordRecord.class) > 0;
    }

    /**
     * Keeps at most 10 search records: with 10 already stored, the oldest by insert time (last in
     * the newest-first order) is deleted before the new one is inserted.
     */
    public boolean saveSearchRecord(MovieIdBean movieIdBean) {
        DataBase liteOrmHelper = LiteOrmHelper.getInstance();
        List<MovieIdBean> listSortedSearchRecords = listSortedSearchRecords();
        if (listSortedSearchRecords.size() >= 10) {
            liteOrmHelper.delete(listSortedSearchRecords.get(listSortedSearchRecords.size() - 1));
        }
        return liteOrmHelper.insert(movieIdBean, ConflictAlgorithm.Replace) > 0;
    }

    /**
     * Returns all MovieIdBean rows sorted by insertTime, newest first.
     */
    public List<MovieIdBean> listSortedSearchRecords() {
        ArrayList<MovieIdBean> query = LiteOrmHelper.getInstance().query(MovieIdBean.class);
        // newest first
        class SearchRecordTimeComparator implements Comparator<MovieIdBean> {
            @Override
            public int compare(MovieIdBean movieIdBean, MovieIdBean movieIdBean2) {
                return movieIdBean.getInsertTime() > movieIdBean2.getInsertTime() ? -1 : 1;
            }
        }
        Collections.sort(query, new SearchRecordTimeComparator());
        return query;
    }

    public boolean deleteSearchKeyword(SearchKeywordRecord searchKeywordRecord) {
        return LiteOrmHelper.getInstance().delete(searchKeywordRecord) > 0;
    }

    /**
     * Deletes only the first MovieIdBean row matching the text in the decoded column; false if
     * none matches or nothing was deleted.
     */
    public boolean deleteSearchByText(String text) {
        DataBase liteOrmHelper = LiteOrmHelper.getInstance();
        ArrayList<MovieIdBean> query = liteOrmHelper.query(QueryBuilder.create(MovieIdBean.class).whereIn(StringDecoder.decode(new byte[]{}, new byte[]{}), text));
        if (query.size() > 0) {
            return liteOrmHelper.delete(query.get(0)) > 0;
        }
        return false;
    }

    /**
     * Adds or removes a FollowItem by movieId. The remote add or remove happens only when
     * syncRemote is set and the user is logged in; videofrom 2 ids are converted with toRemoteId.
     */
    public void toggleFollow(FollowItem followItem, boolean syncRemote) {
        DataBase liteOrmHelper = LiteOrmHelper.getInstance();
        System.out.println();
        if (!existsFollow(followItem.movieId)) {
            followItem.savedate = new Date();
            ArrayList<FollowItem> query = liteOrmHelper.query(FollowItem.class);
            if (query.isEmpty()) {
                query = new ArrayList<>();
            }
            query.add(0, followItem);
            liteOrmHelper.insert(query, ConflictAlgorithm.Replace);
            if (UserManager.isLoggedIn() && syncRemote) {
                ApiRequests.addCollect(followItem.videofrom == 2 ? DownloadManager.getInstance().toRemoteId(followItem.getMovieId()) : followItem.getMovieId(), "", new ApiCallback() {
                    public void onFailed(int i, String str) {
                    }

                    public void onSuccess(int i, String str) {
                    }
                });
            }
        } else {
            liteOrmHelper.delete(liteOrmHelper.query(QueryBuilder.create(FollowItem.class).whereIn("mid", followItem.movieId)).get(0));
            if (UserManager.isLoggedIn() && syncRemote) {
                ApiRequests.removeCollect(followItem.videofrom == 2 ? DownloadManager.getInstance().toRemoteId(followItem.getMovieId()) : followItem.getMovieId(), "", new ApiCallback() {
                    public void onFailed(int i, String str) {
                    }

                    public void onSuccess(int i, String str) {
                    }
                });
            }
        }
    }

    public boolean existsFollow(String movieId) {
        ArrayList query = LiteOrmHelper.getInstance().query(QueryBuilder.create(FollowItem.class).whereIn("mid", movieId));
        return query != null && query.size() > 0;
    }

    /**
     * Stores a day record, stamping the current day time when maxDayTime is 0. With 7 or more rows
     * stored, the first row returned is deleted first, so a new record keeps the table at 7.
     */
    public void saveDayRecord(DayLimitRecord dayLimitRecord) {
        DataBase liteOrmHelper = LiteOrmHelper.getInstance();
        if (dayLimitRecord.maxDayTime == 0) {
            dayLimitRecord.maxDayTime = DateTimeUtils.getDayTime();
        }
        ArrayList<DayLimitRecord> query = liteOrmHelper.query(DayLimitRecord.class);
        if (query.size() >= 7) {
            liteOrmHelper.delete(query.get(0));
        }
        liteOrmHelper.insert(dayLimitRecord, ConflictAlgorithm.Replace);
    }

    /**
     * Returns the stored day records after deleting, from the database and from the result, every
     * record whose maxDayTime is more than 604,800,000 ms (7 × 86,400,000) before now.
     */
    public ArrayList<DayLimitRecord> listDayRecords() {
        DataBase liteOrmHelper = LiteOrmHelper.getInstance();
        ArrayList<DayLimitRecord> query = liteOrmHelper.query(DayLimitRecord.class);
        long currentTimeMillis = System.currentTimeMillis();
        ArrayList<DayLimitRecord> arrayList2 = null;
        for (int i = 0; i < query.size(); i++) {
            DayLimitRecord dayLimitRecord = query.get(i);
            // drop records older than seven days
            if (currentTimeMillis - dayLimitRecord.maxDayTime > 604800000) {
                if (arrayList2 == null) {
                    arrayList2 = new ArrayList<>();
                }
                arrayList2.add(dayLimitRecord);
                liteOrmHelper.delete(dayLimitRecord);
            }
        }
        if (!(arrayList2 == null || arrayList2.isEmpty())) {
            query.removeAll(arrayList2);
        }
        return query;
    }

    /**
     * True when no records remain or the time j is at least 86,400,000 ms after the last record's
     * maxDayTime. For example, last 1,000,000,000 and j 1,086,400,000 give a difference of
     * 86,400,000, so it returns true.
     */
    public boolean isDayExpired(long j) {
        ArrayList<DayLimitRecord> listDayRecords = listDayRecords();
        if (listDayRecords.isEmpty() || j - listDayRecords.get(listDayRecords.size() - 1).maxDayTime >= 86400000L) {
            return true;
        }
        return false;
    }

    /**
     * True only when records exist and j is earlier than the last record's maxDayTime; no records
     * gives false.
     */
    public boolean isDayExpiredBefore(long j) {
        ArrayList<DayLimitRecord> listDayRecords = listDayRecords();
        if (listDayRecords.isEmpty() || j >= listDayRecords.get(listDayRecords.size() - 1).maxDayTime) {
            return false;
        }
        return true;
    }

    /**
     * Saves a recent-play row stamped with the current time. A progress of 0 is replaced by the
     * progress in the matching play-progress row, so starting a movie again keeps its position. At
     * 1000 rows the last row returned is deleted first; remote posting needs syncRemote and a
     * logged-in user.
     */
    public void savePlayRecord(PlayRecordBean playRecord, boolean syncRemote) {
        DataBase liteOrmHelper = LiteOrmHelper.getInstance();
        playRecord.savedate = new Date();
        PlayProgressBean findPlayRecord = findPlayRecord(playRecord.movieId);
        if (findPlayRecord != null && playRecord.playProgress == 0) {
            playRecord.playProgress = findPlayRecord.playProgress;
        }
        ArrayList<PlayRecordBean> listRecentPlays = listRecentPlays();
        if (listRecentPlays.size() >= 1000) {
            liteOrmHelper.delete(listRecentPlays.get(listRecentPlays.size() - 1));
        }
        liteOrmHelper.insert(playRecord, ConflictAlgorithm.Replace);
        if (syncRemote && UserManager.isLoggedIn()) {
            ApiRequests.postVideoRecord(playRecord.getMovieId(), "", "", "", "", playRecord.playProgress, playRecord.totalPlayProgress, new ApiCallback() {
                public void onFailed(int i, String str) {
                }

                public void onSuccess(int i, String str) {
                }
            });
        }
    }

    public ArrayList<PlayRecordBean> listRecentPlays() {
        return LiteOrmHelper.getInstance().query(PlayRecordBean.class);
    }

    /**
     * Saves play progress, keeping the stored position when the new progress is 0, and caps the
     * table at 1000 by sorting with BeanConverter and deleting the last row. Remote posts are
     * throttled: after a post at 5,000 ms a call at 5,800 ms is skipped (800 ≤ 1000), one at 6,001
     * ms posts.
     */
    public void savePlayProgress(PlayProgressBean playProgressBean, boolean syncRemote, boolean keepSaveDate) {
        DataBase liteOrmHelper = LiteOrmHelper.getInstance();
        if (!keepSaveDate) {
            playProgressBean.savedate = new Date();
        }
        PlayProgressBean findPlayRecord = findPlayRecord(playProgressBean.movieId);
        if (findPlayRecord != null && playProgressBean.playProgress == 0) {
            playProgressBean.playProgress = findPlayRecord.playProgress;
        }
        ArrayList<PlayProgressBean> listPlayRecords = listPlayRecords();
        if (listPlayRecords.size() >= 1000) {
            BeanConverter.sort(listPlayRecords);
            liteOrmHelper.delete(listPlayRecords.get(listPlayRecords.size() - 1));
        }
        liteOrmHelper.insert(playProgressBean, ConflictAlgorithm.Replace);
        // sync at most once per second
        if (!(!syncRemote || !UserManager.isLoggedIn() || System.currentTimeMillis() - lastSyncTime <= 1000)) {
            lastSyncTime = System.currentTimeMillis();
            ApiRequests.postVideoRecord(playProgressBean.getMovieId(), "", "", "", "", playProgressBean.playProgress, playProgressBean.totalPlayProgress, new ApiCallback() {
                public void onFailed(int i, String str) {
                }

                public void onSuccess(int i, String str) {
                }
            });
        }
    }

    public ArrayList<PlayProgressBean> listPlayRecords() {
        return LiteOrmHelper.getInstance().query(PlayProgressBean.class);
    }

    /**
     * Deletes the rows locally, then for logged-in users with syncRemote sends all their movie ids
     * to the server in one Arrays.toString call.
     */
    public void deletePlayRecords(List<PlayProgressBean> list, boolean syncRemote) {
        LiteOrmHelper.getInstance().delete(list);
        if (syncRemote && UserManager.isLoggedIn() && list != null) {
            List<String> movieIds = new ArrayList<>();
            for (PlayProgressBean playProgressBean : list) {
                movieIds.add(playProgressBean.getMovieId());
            }
            ApiRequests.deleteProgress(Arrays.toString(DataUtils.toArray(movieIds)), "", new ApiCallback() {
                public void onFailed(int i, String str) {
                }

                public void onSuccess(int i, String str) {
                }
            });
        }
    }

    /**
     * Deletes both lists locally and, for logged-in users, sends one server request covering the
     * ids from both lists. The ids are gathered only when the progress list is non-null; otherwise
     * the request is still sent, with no ids.
     */
    public void deleteRecordsAndSync(List<PlayProgressBean> list, List<HistoryRecord> arrayList) {
        DataBase liteOrmHelper = LiteOrmHelper.getInstance();
        liteOrmHelper.delete(list);
        liteOrmHelper.delete(arrayList);
        if (UserManager.isLoggedIn()) {
            List<String> movieIds = new ArrayList<>();
            if (list != null) {
                for (PlayProgressBean playProgressBean : list) {
                    movieIds.add(playProgressBean.getMovieId());
                }
                for (HistoryRecord historyRecord : arrayList) {
                    movieIds.add(historyRecord.getMovieId());
                }
            }
            ApiRequests.deleteProgress(Arrays.toString(DataUtils.toArray(movieIds)), "", new ApiCallback() {
                public void onFailed(int i, String str) {
                }

                public void onSuccess(int i, String str) {
                }
            });
        }
    }

    /**
     * Returns the first download row with this mid, or null when there is none.
     */
    public CachedVideoBean findDownloadTask(String movieId) {
        ArrayList<CachedVideoBean> query = LiteOrmHelper.getInstance().query(QueryBuilder.create(CachedVideoBean.class).whereIn("mid", movieId));
        if (query == null || query.size() <= 0) {
            return null;
        }
        return query.get(0);
    }

    /**
     * True as soon as any download row has type 3; an empty or missing table gives false.
     */
    public boolean hasPendingDownloads() {
        ArrayList<CachedVideoBean> query = LiteOrmHelper.getInstance().query(CachedVideoBean.class);
        boolean found = false;
        if (query == null || query.size() <= 0) {
            return false;
        }
        int i = 0;
        while (true) {
            if (i >= query.size()) {
                break;
            }
            int type = query.get(i).type;
            if (type == 3 && type != 6) {
                found = true;
                break;
            } else {
                i++;
            }
        }
        return found;
    }

    /**
     * Deletes every download row whose decoded column matches the task's movieId, not only the
     * first one.
     */
    public void deleteDownloadTasks(DownloadTask stateInfo) {
        DataBase liteOrmHelper = LiteOrmHelper.getInstance();
        liteOrmHelper.delete(liteOrmHelper.query(QueryBuilder.create(CachedVideoBean.class).whereIn(StringDecoder.decode(new byte[]{}, new byte[]{}), stateInfo.movieId)));
    }

    /**
     * True when any download row has a type other than 6; a table holding only type-6 rows, or no
     * rows, gives false.
     */
    public boolean hasUnfinishedTasks() {
        ArrayList<CachedVideoBean> query = this.liteOrm.query(CachedVideoBean.class);
        boolean found = false;
        if (query == null || query.size() <= 0) {
            return false;
        }
        int i = 0;
        while (true) {
            if (i >= query.size()) {
                break;
            } else if (query.get(i).type != 6) {
                found = true;
                break;
            } else {
                i++;
            }
        }
        return found;
    }

    /**
     * Puts pendingTaskCount back to 1 when no row has type 2 and no row outside type 6 has
     * downStatus 2, or when the query returns null. This releases the gate left at 2 after a
     * successful start.
     */
    public void refreshIdleState() {
        ArrayList<CachedVideoBean> query = this.liteOrm.query(CachedVideoBean.class);
        if (query != null) {
            boolean hasRunningTask = false;
            int i = 0;
            while (true) {
                if (i >= query.size()) {
                    break;
                } else if (query.get(i).type == 2) {
                    hasRunningTask = true;
                    break;
                } else {
                    i++;
                }
            }
            boolean hasActiveDownload = false;
            int i2 = 0;
            while (true) {
                if (i2 >= query.size()) {
                    break;
                }
                CachedVideoBean cachedVideoBean = query.get(i2);
                if (cachedVideoBean.downStatus == 2 && cachedVideoBean.type != 6) {
                    hasActiveDownload = true;
                    break;
                }
                i2++;
            }
            if (!hasRunningTask && !hasActiveDownload && this.pendingTaskCount != 1) {
                this.pendingTaskCount = 1;
                return;
            }
            return;
        }
        this.pendingTaskCount = 1;
    }

    public List<CachedVideoBean> listDownloadTasks() {
        return LiteOrmHelper.getInstance().query(CachedVideoBean.class);
    }

    public boolean existsRecentItem(String movieId) {
        ArrayList query = LiteOrmHelper.getInstance().query(QueryBuilder.create(RecentItem.class).whereIn("mid", movieId));
        return query != null && query.size() > 0;
    }

    /**
     * Keeps at most 30 recent items: with 30 stored, the first row returned is deleted before
     * inserting, so the count stays at 30.
     */
    public boolean saveRecentItem(RecentItem recentItem) {
        DataBase liteOrmHelper = LiteOrmHelper.getInstance();
        List<RecentItem> listRecentItems = listRecentItems();
        if (listRecentItems.size() >= 30) {
            liteOrmHelper.delete(listRecentItems.get(0));
        }
        return liteOrmHelper.insert(recentItem, ConflictAlgorithm.Replace) > 0;
    }

    public List<RecentItem> listRecentItems() {
        return LiteOrmHelper.getInstance().query(RecentItem.class);
    }

    /**
     * Turns every in-progress (type 2) row back into type 1 and marks the queue idle, so the next
     * what-0 message can start them again. It does not lower pendingTaskCount; resetSendState does
     * that.
     */
    public void resetDownloadingTypes() {
        this.isIdle = true;
        DataBase liteOrmHelper = LiteOrmHelper.getInstance();
        ArrayList<CachedVideoBean> query = liteOrmHelper.query(CachedVideoBean.class);
        for (int i = 0; i < query.size(); i++) {
            CachedVideoBean cachedVideoBean = query.get(i);
            if (cachedVideoBean.type == 2) {
                cachedVideoBean.type = 1;
            }
        }
        liteOrmHelper.update(query, ConflictAlgorithm.Replace);
    }

    /**
     * Sums the sizes of four full-table queries; the MovieHistoryEntity table is queried twice, so
     * its rows count twice.
     */
    public int countAllRecords() {
        DataBase liteOrmHelper = LiteOrmHelper.getInstance();
        ArrayList<MovieHistoryEntity> query = liteOrmHelper.query(MovieHistoryEntity.class);
        ArrayList<CachedVideoBean> query2 = liteOrmHelper.query(CachedVideoBean.class);
        ArrayList<MovieHistoryEntity> query3 = liteOrmHelper.query(MovieHistoryEntity.class);
        ArrayList<FavoriteBean> query4 = liteOrmHelper.query(FavoriteBean.class);
        return query.size() + query2.size() + query3.size() + query4.size();
    }

    /**
     * Opens the gate and posts what 0, so the handler starts the first type-1 row if the queue is
     * idle. Every insert or requeue of a task goes through here.
     */
    public void resetSendState() {
        this.pendingTaskCount = 1;
        Message message = new Message();
        message.what = 0;
        this.handler.sendMessage(message);
    }

    /**
     * Requeues the task as type 1 and posts what 2, which runs markDownloading and starts it at
     * once without the idle and pending checks.
     */
    public void sendDownloadMessage(CachedVideoBean cachedVideoBean) {
        cachedVideoBean.type = 1;
        LiteOrmHelper.getInstance().update(cachedVideoBean, ConflictAlgorithm.Replace);
        Message message = new Message();
        message.what = 2;
        message.obj = cachedVideoBean;
        this.handler.sendMessage(message);
    }

    /**
     * Mode 1 picks the private download directory, any other value the cache variant; the
     * directory is created if missing before the media cache is configured with it.
     */
    public void setupVideoCache(String str, int i) {
        com.media.cache.l.d.l(str);
        File file = new File(i == 1 ? StorageUtils.getPrivateDownloadDir(AppContext.getContext()) : StorageUtils.getPrivateDownloadDirWithCache(AppContext.getContext()));
        if (!file.exists()) {
            file.mkdirs();
        }
        com.media.cache.d config = new com.media.cache.f.f_2(AppContext.getContext()).d(file).l(false).k(30000, 30000, 60000).f(3).i(true).b();
        com.media.cache.f.l().m(config);
    }

    /**
     * Copies a download's status into the matching row: videoFrom 0 updates a CachedVideoBean
     * found by the decoded column, any other value a DownloadItem, whose title is also refreshed.
     * The stored URL changes only when the new one is non-empty and contains the decoded marker.
     */
    public void updateDownloadState(DownloadTask stateInfo) {
        DataBase liteOrmHelper = LiteOrmHelper.getInstance();
        if (stateInfo.videoFrom == 0) {
            ArrayList<CachedVideoBean> query = liteOrmHelper.query(QueryBuilder.create(CachedVideoBean.class).whereIn(StringDecoder.decode(new byte[]{}, new byte[]{}), stateInfo.movieId));
            if (query != null && query.size() > 0) {
                CachedVideoBean cachedVideoBean = query.get(0);
                cachedVideoBean.downStatus = stateInfo.status;
                if (stateInfo.url != null && !stateInfo.url.isEmpty() && stateInfo.url.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    cachedVideoBean.downUrl = stateInfo.url;
                }
                liteOrmHelper.update(cachedVideoBean, ConflictAlgorithm.Replace);
            }
        } else {
            ArrayList<DownloadItem> query2 = liteOrmHelper.query(QueryBuilder.create(DownloadItem.class).whereIn("", stateInfo.movieId));
            if (query2 != null && query2.size() > 0) {
                DownloadItem downloadItem = query2.get(0);
                downloadItem.downStatus = stateInfo.status;
                downloadItem.setTitle(stateInfo.name);
                if (stateInfo.url != null && !stateInfo.url.isEmpty() && stateInfo.url.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    downloadItem.downUrl = stateInfo.url;
                }
                liteOrmHelper.update(downloadItem, ConflictAlgorithm.Replace);
            }
        }
    }

    /**
     * Same lookup and updates as updateDownloadState, also storing errorInfo in the row.
     */
    public void updateDownloadError(DownloadTask stateInfo, String errorInfo) {
        DataBase liteOrmHelper = LiteOrmHelper.getInstance();
        if (stateInfo.videoFrom == 0) {
            ArrayList<CachedVideoBean> query = liteOrmHelper.query(QueryBuilder.create(CachedVideoBean.class).whereIn(StringDecoder.decode(new byte[]{}, new byte[]{}), stateInfo.movieId));
            if (query != null && query.size() > 0) {
                CachedVideoBean cachedVideoBean = query.get(0);
                cachedVideoBean.downStatus = stateInfo.status;
                cachedVideoBean.error_Analytical_Info = errorInfo;
                if (stateInfo.url != null && !stateInfo.url.isEmpty() && stateInfo.url.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    cachedVideoBean.downUrl = stateInfo.url;
                }
                liteOrmHelper.update(cachedVideoBean, ConflictAlgorithm.Replace);
            }
        } else {
            ArrayList<DownloadItem> query2 = liteOrmHelper.query(QueryBuilder.create(DownloadItem.class).whereIn("", stateInfo.movieId));
            if (query2 != null && query2.size() > 0) {
                DownloadItem downloadItem = query2.get(0);
                downloadItem.downStatus = stateInfo.status;
                downloadItem.error_Analytical_Info = errorInfo;
                downloadItem.setTitle(stateInfo.name);
                if (stateInfo.url != null && !stateInfo.url.isEmpty() && stateInfo.url.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    downloadItem.downUrl = stateInfo.url;
                }
                liteOrmHelper.update(downloadItem, ConflictAlgorithm.Replace);
            }
        }
    }

    /**
     * Applies a status to all download rows, skipping rows with downStatus 8 or type 6 or 2. Type
     * 1 becomes 7 when downStatus is 300, type 7 returns to 1 otherwise, type 5 is left as is, and
     * any other type becomes 3.
     */
    public void updateAllDownloadStatus(int downStatus) {
        ArrayList<CachedVideoBean> query = LiteOrmHelper.getInstance().query(CachedVideoBean.class);
        if (query != null && query.size() > 0) {
            for (int i2 = 0; i2 < query.size(); i2++) {
                CachedVideoBean cachedVideoBean = query.get(i2);
                if (cachedVideoBean.getDownStatus() != 8 && cachedVideoBean.type != 6 && cachedVideoBean.type != 2) {
                    // Type swaps are saved at once; the later batch update writes the whole list
                    // again.
                    if (cachedVideoBean.type == 1 || cachedVideoBean.type == 7 || cachedVideoBean.type == 5) {
                        int type = cachedVideoBean.type;
                        if (type == 1) {
                            if (300 == downStatus) {
                                cachedVideoBean.type = 7;
                                LiteOrmHelper.getInstance().update(cachedVideoBean, ConflictAlgorithm.Replace);
                            }
                        } else if (type == 7 && 300 != downStatus) {
                            cachedVideoBean.type = 1;
                            LiteOrmHelper.getInstance().update(cachedVideoBean, ConflictAlgorithm.Replace);
                        }
                    } else {
                        cachedVideoBean.setType(3);
                        // Status 300 always overwrites; other values leave a downStatus of 2
                        // unchanged. For example, a type-0 row with downStatus 2 given 100 becomes
                        // type 3 and keeps 2.
                        if (300 == downStatus) {
                            cachedVideoBean.setDownStatus(downStatus);
                        } else if (cachedVideoBean.getDownStatus() != 2) {
                            cachedVideoBean.setDownStatus(downStatus);
                        }
                    }
                }
            }
            LiteOrmHelper.getInstance().update(query);
        }
    }

    /**
     * Deletes play progress, history records, favorites, history and watched items on a background
     * thread, all without server sync, then calls the callback on the UI thread. If scheduling
     * throws, the callback runs immediately on the caller's thread.
     */
    public void clearAllCaches(final ClearCallback clearCallback) {
        try {
            ThreadUtils.runInBackground(new Runnable() {
                public void run() {
                    ArrayList<PlayProgressBean> listPlayRecords = MovieDataManager.getInstance().listPlayRecords();
                    ArrayList<HistoryRecord> historyRecords = DownloadManager.getInstance().listHistoryRecords();
                    ArrayList<MovieHistoryEntity> listFavorites = MovieDataManager.getInstance().listFavorites();
                    ArrayList<FavoriteBean> listHistory = MovieDataManager.getInstance().listHistory();
                    ArrayList<WatchedItem> listWatchedItems = MovieDataManager.getInstance().listWatchedItems();
                    if (listPlayRecords != null) {
                        MovieDataManager.getInstance().deletePlayRecords(listPlayRecords, false);
                    }
                    if (historyRecords != null) {
                        DownloadManager.getInstance().deleteHistoryRecords(historyRecords, false);
                    }
                    if (listFavorites != null) {
                        MovieDataManager.getInstance().deleteFavoriteList(listFavorites);
                    }
                    if (listHistory != null) {
                        MovieDataManager.getInstance().deleteHistoryList(listHistory);
                    }
                    if (listWatchedItems != null) {
                        MovieDataManager.getInstance().deleteWatchedList(listWatchedItems);
                    }
                    ThreadUtils.runOnUiThread(new Runnable() {
                        public void run() {
                            ClearCallback callback = clearCallback;
                            if (callback != null) {
                                callback.onComplete();
                            }
                        }
                    });
                }
            });
        } catch (Exception unused) {
            if (clearCallback != null) {
                clearCallback.onComplete();
            }
        }
    }

    public ArrayList<WatchedItem> listWatchedItems() {
        return LiteOrmHelper.getInstance().query(WatchedItem.class);
    }

    public void deleteWatchedList(List<WatchedItem> list) {
        LiteOrmHelper.getInstance().delete(list);
    }

    /**
     * Queues a download and returns whether it was accepted. A row with the same movie id and
     * videofrom is reused: type 0 is requeued as type 1 with a toast, any other type is rejected.
     * A new task is inserted as type 1, may trigger the premium popup, and both accepting paths
     * call resetSendState and announce the list change.
     */
    public boolean addDownloadTask(final CachedVideoBean cachedVideoBean, final Context context) {
        if (AppConfig.getInstance().isActivityCheckOn()) {
            // The activity check is posted to the handler, so it runs later on that handler's
            // thread rather than inside this call.
            HandlerUtil.getHandler(context).post(new Runnable() {
                public void run() {
                    if (context instanceof Activity) {
                        ActivityStackManager.getInstance().check((Activity) context);
                    }
                }
            });
        }
        // A null bean or a null or empty movie id is rejected before anything is stored or
        // reported.
        if (cachedVideoBean == null || cachedVideoBean.getMovie_id() == null || cachedVideoBean.getMovie_id().length() < 1) {
            return false;
        }
        Pattern compile = Pattern.compile("");
        cachedVideoBean.setTitle(compile.matcher(cachedVideoBean.getTitle()).replaceAll(""));
        cachedVideoBean.setFileName(compile.matcher(cachedVideoBean.getFileName()).replaceAll(""));
        // spare1 stores the time the task was added, in milliseconds.
        cachedVideoBean.setSpare1(System.currentTimeMillis());
        EventReporter.reportExtendedEvent(cachedVideoBean.getMovie_id(), cachedVideoBean.title, StringDecoder.decode(new byte[]{}, new byte[]{}), "", StringDecoder.decode(new byte[]{}, new byte[]{}), 0, 11, "", "", "", "");
        ArrayList<CachedVideoBean> query = this.liteOrm.query(CachedVideoBean.class);
        if (query != null && query.size() > 0) {
            int i = 0;
            while (true) {
                if (i >= query.size()) {
                    break;
                }
                CachedVideoBean cachedVideoBean2 = query.get(i);
                if (cachedVideoBean2 == null || cachedVideoBean2.getMovie_id() == null || !cachedVideoBean2.getMovie_id().equals(cachedVideoBean.getMovie_id()) || cachedVideoBean2.videofrom != cachedVideoBean.videofrom) {
                    i++;
                } else if (cachedVideoBean2.type != 0) {
                    // An existing row of any type other than 0 (queued, running, failed, pending
                    // and so on) blocks a duplicate add.
                    return false;
                } else {
                    cachedVideoBean2.type = 1;
                    this.liteOrm.update(cachedVideoBean2, ConflictAlgorithm.Replace);
                    resetSendState();
                    ToastUtils.showToast(AppContext.getContext(), StringDecoder.getInstance().getText(126));
                    RxBus.getInstance().post(EncodedStrings.DOWNLOAD_LIST_CHANGED);
                    return true;
                }
            }
        }
        cachedVideoBean.type = 1;
        this.liteOrm.insert(cachedVideoBean, ConflictAlgorithm.Replace);
        resetSendState();
        PreferenceUtils.putBoolean(context, EncodedStrings.KEY_DOWNLOAD_ADDED, true);
        RxBus.getInstance().post(EncodedStrings.DOWNLOAD_LIST_CHANGED);
        // Called only for new tasks, so requeuing an old one never counts toward the download
        // limit.
        showPremiumPopup(context);
        return true;
    }

    /**
     * Stores the task as type 6 without starting anything, and only when no row has the same mid.
     * Type 6 rows are never picked by the handler, which starts only type 1, and are skipped by
     * updateAllDownloadStatus.
     */
    public boolean addPendingTask(CachedVideoBean cachedVideoBean, Context context) {
        if (cachedVideoBean == null || cachedVideoBean.getMovie_id() == null || cachedVideoBean.getMovie_id().length() < 1) {
            return false;
        }
        cachedVideoBean.setSpare1(System.currentTimeMillis());
        Pattern compile = Pattern.compile("");
        cachedVideoBean.setTitle(compile.matcher(cachedVideoBean.getTitle()).replaceAll(""));
        cachedVideoBean.setFileName(compile.matcher(cachedVideoBean.getFileName()).replaceAll(""));
        ArrayList<CachedVideoBean> query = this.liteOrm.query(QueryBuilder.create(CachedVideoBean.class).whereIn("mid", cachedVideoBean.getMovie_id()));
        if (query != null && query.size() > 0) {
            return false;
        }
        cachedVideoBean.type = 6;
        this.liteOrm.insert(cachedVideoBean, ConflictAlgorithm.Replace);
        return true;
    }

    /**
     * Returns all stored channels sorted by insertTime, newest first.
     */
    public List<IptvListResponse.IptvChannel> listSortedHistory() {
        ArrayList<IptvListResponse.IptvChannel> query = LiteOrmHelper.getInstance().query(IptvListResponse.IptvChannel.class);
        // newest first
        class ChannelTimeComparator implements Comparator<IptvListResponse.IptvChannel> {
            @Override
            public int compare(IptvListResponse.IptvChannel iptvChannel, IptvListResponse.IptvChannel iptvChannel2) {
                return iptvChannel.getInsertTime() > iptvChannel2.getInsertTime() ? -1 : 1;
            }
        }
        Collections.sort(query, new ChannelTimeComparator());
        return query;
    }

    /**
     * Stamps the channel with the current time and inserts it; with more than 10 stored, the
     * oldest (last in newest-first order) is deleted, leaving 10.
     */
    public boolean saveHistoryEntry(IptvListResponse.IptvChannel iptvChannel) {
        iptvChannel.setInsertTime(System.currentTimeMillis());
        DataBase liteOrmHelper = LiteOrmHelper.getInstance();
        long insert = liteOrmHelper.insert(iptvChannel, ConflictAlgorithm.Replace);
        List<IptvListResponse.IptvChannel> listSortedHistory = listSortedHistory();
        if (listSortedHistory.size() > 10) {
            liteOrmHelper.delete(listSortedHistory.get(listSortedHistory.size() - 1));
        }
        return insert > 0;
    }

    /**
     * Finds the first channel in newest-first order whose id equals channelId and deletes it;
     * false when the history is empty, nothing matches or the delete affected no row.
     */
    public boolean removeSearchRecord(String channelId) {
        List<IptvListResponse.IptvChannel> listSortedHistory = listSortedHistory();
        if (listSortedHistory == null || listSortedHistory.size() == 0) {
            return false;
        }
        Iterator<IptvListResponse.IptvChannel> it = listSortedHistory.iterator();
        IptvListResponse.IptvChannel iptvChannel = null;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            IptvListResponse.IptvChannel next = it.next();
            // A non-matching row is replaced by the earlier result, which is still null, so the
            // loop keeps going until a match is found.
            if (!TextUtils.equals(next.getId(), channelId)) {
                next = iptvChannel;
            }
            if (next != null) {
                iptvChannel = next;
                break;
            }
        }
        if (iptvChannel == null) {
            return false;
        }
        return LiteOrmHelper.getInstance().delete(iptvChannel) > 0;
    }

    /**
     * Merges a list of tasks into the queue. Incoming tasks whose movie id is not stored are added
     * as type 1, and stored rows of type 0 with a matching id are requeued; other matches are left
     * alone. Inserts and updates run on background threads, each followed by a list-change post
     * and resetSendState, and a toast reports added and skipped counts.
     */
    public void importDownloadTasks(List<CachedVideoBean> list, final Context context) {
        if (list != null && list.size() >= 1) {
            final List<CachedVideoBean> addedTasks = new ArrayList<>();
            final List<CachedVideoBean> requeuedTasks = new ArrayList<>();
            final LiteOrm instance = LiteOrmHelper.getInstance();
            ArrayList<CachedVideoBean> query = instance.query(CachedVideoBean.class);
            int addedCount = 0;
            // With an empty table every incoming task counts as new, without any id check.
            if (query == null || query.size() <= 0) {
                for (int i2 = 0; i2 < list.size(); i2++) {
                    CachedVideoBean cachedVideoBean = list.get(i2);
                    cachedVideoBean.type = 1;
                    addedTasks.add(cachedVideoBean);
                }
                addedCount = addedTasks.size();
            } else {
                for (int i3 = 0; i3 < list.size(); i3++) {
                    CachedVideoBean cachedVideoBean2 = list.get(i3);
                    boolean isNew = true;
                    // Every stored row is compared, so several stored rows with the same id are
                    // all requeued if they are type 0.
                    for (int i4 = 0; i4 < query.size(); i4++) {
                        CachedVideoBean cachedVideoBean3 = query.get(i4);
                        if (!(cachedVideoBean2 == null || cachedVideoBean2.getMovie_id() == null || cachedVideoBean3 == null || cachedVideoBean3.getMovie_id() == null || !cachedVideoBean3.getMovie_id().equals(cachedVideoBean2.getMovie_id()))) {
                            if (cachedVideoBean3.type == 0) {
                                cachedVideoBean3.type = 1;
                                requeuedTasks.add(cachedVideoBean3);
                            }
                            isNew = false;
                        }
                    }
                    if (isNew) {
                        addedCount++;
                        cachedVideoBean2.type = 1;
                        addedTasks.add(cachedVideoBean2);
                    }
                }
            }
            if (addedTasks.size() > 0) {
                ThreadUtils.runInBackground(new Runnable() {
                    public void run() {
                        instance.insert(addedTasks);
                        RxBus.getInstance().post(EncodedStrings.DOWNLOAD_LIST_CHANGED);
                        MovieDataManager.this.resetSendState();
                    }
                });
            }
            if (requeuedTasks.size() > 0) {
                ThreadUtils.runInBackground(new Runnable() {
                    public void run() {
                        instance.update(requeuedTasks);
                        RxBus.getInstance().post(EncodedStrings.DOWNLOAD_LIST_CHANGED);
                        MovieDataManager.this.resetSendState();
                    }
                });
            }
            // Skipped counts all incoming tasks that matched a stored row, requeued or not: for
            // example, 5 incoming with 3 new format as 3 and 2.
            final String message = StringFormatUtil.format(StringDecoder.getInstance().getText(323), addedCount, list.size() - addedCount);
            ThreadUtils.runOnUiThread(new Runnable() {
                public void run() {
                    ToastUtils.showToast(AppContext.getContext(), message);
                }
            });
        }
    }
}
