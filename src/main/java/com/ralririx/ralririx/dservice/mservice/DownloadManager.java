package com.ralririx.ralririx.dservice.mservice;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ralririx.ralririx.api.ApiCallback;
import com.ralririx.ralririx.core.user.UserManager;
import com.ralririx.ralririx.data.bean.DownloadItem;
import com.ralririx.ralririx.data.bean.HistoryRecord;
import com.ralririx.ralririx.data.db.LiteOrmHelper;
import com.ralririx.ralririx.network.ApiRequests;
import com.ralririx.ralririx.util.DataUtils;
import com.litesuits.orm.db.DataBase;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// The tv-episode side of MovieDataManager: DownloadItem rows (episodes of a list) and HistoryRecord rows (tv play history).
public class DownloadManager {
    private static DownloadManager instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    // Episodes left resolving (type 2) wait again (type 1), as MovieDataManager.resetDownloadingTypes does for movies.
    public void init() {
        DataBase liteOrmHelper = LiteOrmHelper.getInstance();
        ArrayList<DownloadItem> query = liteOrmHelper.query(DownloadItem.class);
        for (DownloadItem item : query) {
            if (item.type == 2) {
                item.type = 1;
            }
        }
        liteOrmHelper.update(query, ConflictAlgorithm.Replace);
    }

    // Hands the first waiting episode to TvDownloadQueue, as MovieDataManager.resetSendState does for movies.
    public void refresh() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ArrayList<DownloadItem> query = LiteOrmHelper.getInstance().query(DownloadItem.class);
                for (DownloadItem item : query) {
                    if (item.type == 1) {
                        item.type = 2;
                        LiteOrmHelper.getInstance().update(item, ConflictAlgorithm.Replace);
                        TvDownloadQueue.getInstance().enqueue(item);
                        return;
                    }
                }
            }
        });
    }

    public boolean isDownloading() {
        for (DownloadItem item : LiteOrmHelper.getInstance().query(DownloadItem.class)) {
            if (item.type != 6) {
                return true;
            }
        }
        return false;
    }

    public void reloadDownload(Context context, DownloadItem item) {
        item.type = 1;
        LiteOrmHelper.getInstance().update(item, ConflictAlgorithm.Replace);
        TvDownloadQueue.getInstance().enqueue(item);
    }

    public ArrayList<HistoryRecord> listHistoryRecords() {
        return LiteOrmHelper.getInstance().query(HistoryRecord.class);
    }

    public void deleteHistoryRecords(List<HistoryRecord> list, boolean syncRemote) {
        LiteOrmHelper.getInstance().delete(list);
        if (syncRemote && UserManager.isLoggedIn() && list != null) {
            List<String> movieIds = new ArrayList<>();
            for (HistoryRecord historyRecord : list) {
                movieIds.add(historyRecord.getMovieId());
            }
            ApiRequests.deleteProgress(Arrays.toString(DataUtils.toArray(movieIds)), "", new ApiCallback() {
                public void onFailed(int i, String str) {
                }

                public void onSuccess(int i, String str) {
                }
            });
        }
    }

    // The server id of a local id: the part before "@@".
    public String toRemoteId(String id) {
        String[] split = id.split("@@");
        return split.length > 0 ? split[0] : id;
    }

    public List<DownloadItem> queryByMovieId(String tvId) {
        List<DownloadItem> list = new ArrayList<>();
        for (DownloadItem item : LiteOrmHelper.getInstance().query(DownloadItem.class)) {
            if (tvId != null && tvId.equals(item.getTvId())) {
                list.add(item);
            }
        }
        return list;
    }

    public List<DownloadItem> getListItems(String listId) {
        List<DownloadItem> list = new ArrayList<>();
        for (DownloadItem item : LiteOrmHelper.getInstance().query(DownloadItem.class)) {
            if (listId != null && listId.equals(item.getList_id())) {
                list.add(item);
            }
        }
        return list;
    }

    public String getTvName(String tvId) {
        List<DownloadItem> list = queryByMovieId(tvId);
        return list.size() > 0 ? list.get(0).title : "";
    }

    public String getListName(String listId) {
        List<DownloadItem> list = getListItems(listId);
        return list.size() > 0 ? list.get(0).listTitle : "";
    }

    public String getListCover(String listId) {
        List<DownloadItem> list = getListItems(listId);
        return list.size() > 0 ? list.get(0).downPosterUrl : "";
    }

    // A download name is list id, tv id, list title and file name joined by "&&".
    public List<String> splitTitle(String title) {
        return Arrays.asList(title.split("&&"));
    }
}
