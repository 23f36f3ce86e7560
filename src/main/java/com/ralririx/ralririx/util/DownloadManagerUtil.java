package com.ralririx.ralririx.util;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.ralririx.ralririx.data.bean.CachedVideoBean;
import com.ralririx.ralririx.data.db.LiteOrmHelper;
import com.ralririx.ralririx.dservice.mservice.DownloadService;
import com.ralririx.ralririx.dservice.mservice.DownloadTask;
import com.litesuits.orm.db.DataBase;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import java.io.File;
import java.util.List;

// Starts the download of a movie whose link MovieDataManager has resolved: marks its row downloading (type 3), gives
// it a folder of its own under the app's download folder and hands a DownloadTask to DownloadService.
public class DownloadManagerUtil {
    private static DownloadManagerUtil instance;

    public static DownloadManagerUtil getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManagerUtil();
        }
        return instance;
    }

    public void startDownload(Context context, String fileName, String movieId, String videoType, String url) {
        DataBase liteOrmHelper = LiteOrmHelper.getInstance();
        DownloadTask task = new DownloadTask();
        task.name = fileName;
        task.url = url;
        task.movieId = movieId;
        task.videoType = videoType;
        task.videoFrom = 0;
        task.status = 1;
        List<CachedVideoBean> query = liteOrmHelper.query(QueryBuilder.create(CachedVideoBean.class).whereIn("mid", movieId));
        if (query != null && query.size() > 0) {
            CachedVideoBean cachedVideoBean = query.get(0);
            cachedVideoBean.downUrl = url;
            cachedVideoBean.type = 3;
            // each movie in its own folder: the screens size and delete a download by its file's folder
            if (TextUtils.isEmpty(cachedVideoBean.path)) {
                cachedVideoBean.path = StorageUtils.getPrivateDownloadDir(context) + File.separator + movieId;
            }
            new File(cachedVideoBean.path).mkdirs();
            // kind 4: one whole file, whose place DownloadService records as the row's local address when done
            cachedVideoBean.videoFormat = 4;
            liteOrmHelper.update(cachedVideoBean, ConflictAlgorithm.Replace);
            task.path = cachedVideoBean.path;
            task.rights = cachedVideoBean.getSpare3();
            task.type = cachedVideoBean.videoFormat;
            task.posterUrl = cachedVideoBean.downPosterUrl;
        }
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), task);
        intent.setAction(DownloadService.ACTION_START);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }
}
