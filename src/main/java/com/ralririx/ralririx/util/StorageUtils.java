/*
 * Resolves and creates the app's storage directories, and holds process-wide static fields that
 * other classes read and write. The directory getters share one pattern: take a base (the shared
 * storage root, or the app's external files or cache directory), append a suffix constant, create
 * the directory and sometimes an extra file inside it, then return a path. Most of them catch
 * exceptions and return a path built from the same parts instead of throwing. openUrl passes a URL
 * to whichever app can view it.
 */
package com.ralririx.ralririx.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.connectsdk.device.ConnectableDevice;
import com.ralririx.ralririx.base.App;
import com.ralririx.ralririx.data.bean.NoticeListNewBean;
import com.ralririx.ralririx.data.bean.CountResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StorageUtils {
    /**
     * Suffixes added to the base directories. cacheSuffix is used by the WithSuffix getters and as
     * the fallback result of several others, downloadSuffix by the plain download getters, and
     * moviesSuffix by the WithCache getters.
     */
    public static final String cacheSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String downloadSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String moviesSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Within this class, fallbackSuffix appears only in the public fallback of getDownloadDirPath,
     * and fileNameSuffix only in getDownloadFilePath.
     */
    public static final String fallbackSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String fileNameSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static boolean isReady = false;

    /**
     * Set once when the class loads, so App.getInstance() must already be available the first time
     * any member of StorageUtils is used.
     */
    public static final String packageName = App.getInstance().getPackageName();

    /**
     * These start empty, and none of the getters in this class fills them.
     */
    public static String cachedCacheDir = "";
    public static String cachedDownloadDir = "";
    public static String cachedMoviesDir = "";

    public static List<CountResponse.DataBean2> itemList = new ArrayList<>();
    // PrivacyNoticeDialog's names for the two policy pages (the login sheets link privacy first, terms second).
    public static final String PRIVACY_URL = com.ralririx.ralririx.api.ServerUrls.firstPolicyUrl;
    public static final String TERMS_URL = com.ralririx.ralririx.api.ServerUrls.secondPolicyUrl;
    // ShareHelper's name for itemList (the same list).
    public static List<CountResponse.DataBean2> dataBean2List = itemList;
    public static List<NoticeListNewBean.DataBean> actionBeanList = new ArrayList<>();

    public static List<String> pendingPaths = new ArrayList<>();

    // the home search box's rotating hints: the default tags plus the saved ones (MainActivity2)
    public static List<String> searchTags = new ArrayList<>();
    public static List<String> defaultSearchTags = new ArrayList<>();
    // a start-up guide dialog is up
    public static boolean guideShowing;
    // the store prices of the 1- and 3-month subscriptions, read at start
    public static String subPrice1 = "";
    public static String subPrice3 = "";
    public static List<String> pendingUrls = new ArrayList<>();

    public static String tempPath = "";
    public static String tempName = "";

    /**
     * Starts as null, unlike the empty-string fields above, so readers need a null check.
     */
    public static String lastFilePath;

    /**
     * Null until a caller assigns a device.
     */
    public static ConnectableDevice castDevice;

    /**
     * Only MEDIA_MOUNTED counts; a read-only mount such as MEDIA_MOUNTED_READ_ONLY returns false.
     */
    public static boolean isExternalStorageMounted(){
        String state = Environment.getExternalStorageState();
        if(state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The result of mkdirs is not checked, so the path comes back whether or not the directory was
     * created.
     */
    public static String getCacheDirPath(Context context) {
        File file = context.getExternalCacheDir();
        try {
            if (!file.exists()) {
                file.mkdirs();
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            return context.getExternalCacheDir().getAbsolutePath();
        }
    }

    /**
     * Creates Downloads plus downloadSuffix under the shared storage root, plus a file inside
     * whose name adds one more decoded piece. It returns only the path relative to that root:
     * "/Download" followed by downloadSuffix. The catch returns the same relative string, so a
     * creation failure is not visible to the caller.
     */
    public static String getPublicDownloadDir(Context context) {
        String storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
        File file = new File(storageRoot + "/" + Environment.DIRECTORY_DOWNLOADS + downloadSuffix);
        File cf = new File(storageRoot + "/" + Environment.DIRECTORY_DOWNLOADS + downloadSuffix + StringDecoder.decode(new byte[]{}, new byte[]{}));

        try {
            if (!file.exists()) {
                file.mkdirs();
            }
            if (!cf.exists()) {
                cf.createNewFile();
            }
            return "/" + Environment.DIRECTORY_DOWNLOADS + downloadSuffix;
        } catch (Exception e) {
            return "/" + Environment.DIRECTORY_DOWNLOADS + downloadSuffix;
        }
    }

    /**
     * Same layout in the app's external files Downloads directory, but it returns the absolute
     * path. getExternalFilesDir is called before the try, so a null result fails there and the
     * fallback does not cover it.
     */
    public static String getPrivateDownloadDir(Context context) {
        String absolutePath = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        File file = new File(absolutePath + downloadSuffix);
        File cf = new File(absolutePath + downloadSuffix + StringDecoder.decode(new byte[]{}, new byte[]{}));

        try {
            if (!file.exists()) {
                file.mkdirs();
            }
            if (!cf.exists()) {
                cf.createNewFile();
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            return absolutePath + downloadSuffix;
        }
    }

    /**
     * Same as getPublicDownloadDir, with cacheSuffix in place of downloadSuffix.
     */
    public static String getPublicDownloadDirWithSuffix(Context context) {
        String storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
        File file = new File(storageRoot + "/" + Environment.DIRECTORY_DOWNLOADS + cacheSuffix);
        File cf = new File(storageRoot + "/" + Environment.DIRECTORY_DOWNLOADS + cacheSuffix + StringDecoder.decode(new byte[]{}, new byte[]{}));

        try {
            if (!file.exists()) {
                file.mkdirs();
            }
            if (!cf.exists()) {
                cf.createNewFile();
            }
            return "/" + Environment.DIRECTORY_DOWNLOADS + cacheSuffix;
        } catch (Exception e) {
            return "/" + Environment.DIRECTORY_DOWNLOADS + cacheSuffix;
        }
    }

    /**
     * Same as getPrivateDownloadDir, with cacheSuffix in place of downloadSuffix.
     */
    public static String getPrivateDownloadDirWithSuffix(Context context) {
        String absolutePath = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        File file = new File(absolutePath + cacheSuffix);
        File cf = new File(absolutePath + cacheSuffix + StringDecoder.decode(new byte[]{}, new byte[]{}));

        try {
            if (!file.exists()) {
                file.mkdirs();
            }
            if (!cf.exists()) {
                cf.createNewFile();
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            return absolutePath + cacheSuffix;
        }
    }

    /**
     * Uses the app's external files Downloads directory when shared storage is mounted or is not
     * removable; only removable, unmounted storage uses the external cache directory. A null
     * directory makes exists() throw, and the catch then returns cacheSuffix alone rather than an
     * absolute path.
     */
    public static String getCacheOrDownloadDir(Context context) {
        File file;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            file = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        } else {
            file = context.getExternalCacheDir();
        }

        try {
            if (!file.exists()) {
                file.mkdirs();
            }
            return file != null ? file.getAbsolutePath() : cacheSuffix;
        } catch (Exception e) {
            return cacheSuffix;
        }
    }

    /**
     * Makes the same choice as getCacheOrDownloadDir, but with the app's Movies directory.
     */
    public static String getCacheOrMoviesDir(Context context) {
        File file;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            file = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        } else {
            file = context.getExternalCacheDir();
        }

        try {
            if (!file.exists()) {
                file.mkdirs();
            }
            return file != null ? file.getAbsolutePath() : cacheSuffix;
        } catch (Exception e) {
            return cacheSuffix;
        }
    }

    /**
     * Creates the root path plus cacheSuffix but returns only cacheSuffix in both cases, so
     * callers must add the storage root themselves.
     */
    public static String getPublicRootDir(Context context) {
        String storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
        File file = new File(storageRoot + cacheSuffix);
        try {
            if (!file.exists()) {
                file.mkdirs();
            }
            return cacheSuffix;
        } catch (Exception e) {
            return cacheSuffix;
        }
    }

    /**
     * The external cache directory, with cacheSuffix as the result when that fails.
     */
    public static String getCacheDirOrFallback(Context context) {
        File file = context.getExternalCacheDir();
        try {
            if (!file.exists()) {
                file.mkdirs();
            }
            return file != null ? file.getAbsolutePath() : cacheSuffix;
        } catch (Exception e) {
            return cacheSuffix;
        }
    }

    /**
     * Same as getPublicDownloadDir, with moviesSuffix in place of downloadSuffix.
     */
    public static String getPublicDownloadDirWithCache(Context context) {
        String storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
        File file = new File(storageRoot + "/" + Environment.DIRECTORY_DOWNLOADS + moviesSuffix);
        File cf = new File(storageRoot + "/" + Environment.DIRECTORY_DOWNLOADS + moviesSuffix + StringDecoder.decode(new byte[]{}, new byte[]{}));

        try {
            if (!file.exists()) {
                file.mkdirs();
            }
            if (!cf.exists()) {
                cf.createNewFile();
            }
            return "/" + Environment.DIRECTORY_DOWNLOADS + moviesSuffix;
        } catch (Exception e) {
            return "/" + Environment.DIRECTORY_DOWNLOADS + moviesSuffix;
        }
    }

    /**
     * Same as getPrivateDownloadDir, with moviesSuffix in place of downloadSuffix.
     */
    public static String getPrivateDownloadDirWithCache(Context context) {
        String absolutePath = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        File file = new File(absolutePath + moviesSuffix);
        File cf = new File(absolutePath + moviesSuffix + StringDecoder.decode(new byte[]{}, new byte[]{}));

        try {
            if (!file.exists()) {
                file.mkdirs();
            }
            if (!cf.exists()) {
                cf.createNewFile();
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            return absolutePath + moviesSuffix;
        }
    }

    /**
     * Gets its context from AppContext rather than from a parameter. The private result is
     * directory, separator, then fileNameSuffix. The public fallback appends fileNameSuffix
     * straight after Download, with no separator added.
     */
    public static String getDownloadFilePath() {
        // 获取外部私有Download目录
        File downloadDir = AppContext.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        String storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();

        try {
            if (!downloadDir.exists()) {
                downloadDir.mkdirs();
            }
            // 返回私有目录下的文件路径
            return downloadDir != null ? downloadDir.getAbsolutePath() + File.separator + fileNameSuffix : storageRoot + "/" + Environment.DIRECTORY_DOWNLOADS + fileNameSuffix;
        } catch (Exception e) {
            // 如果创建目录失败，返回公共目录下的路径
            return storageRoot + "/" + Environment.DIRECTORY_DOWNLOADS + fileNameSuffix;
        }
    }

    /**
     * Works like getDownloadFilePath but returns the directory itself, with fallbackSuffix on the
     * public fallback path.
     */
    public static String getDownloadDirPath() {
        File downloadDir = AppContext.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        String storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();

        try {
            if (!downloadDir.exists()) {
                downloadDir.mkdirs();
            }
            // 返回私有Download目录路径
            return downloadDir != null ? downloadDir.getAbsolutePath() : storageRoot + "/" + Environment.DIRECTORY_DOWNLOADS + fallbackSuffix;
        } catch (Exception e) {
            // 如果创建目录失败，返回公共目录下的路径
            return storageRoot + "/" + Environment.DIRECTORY_DOWNLOADS + fallbackSuffix;
        }
    }


    /**
     * The name is decoded again on every call rather than kept in a constant.
     */
    public static String getDefaultFileName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Only ActivityNotFoundException is caught, and it is ignored, so a URL that no app can open
     * does nothing. Other exceptions, such as one from parsing a null URL, reach the caller.
     */
    public static void openUrl(Context context, String url) {
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.getMessage();
        }
    }

    // month and year subscription variants the plan preference can select (hidden ids)
    public static final String SKU_MONTH_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SKU_MONTH_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SKU_MONTH_4 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SKU_YEAR_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SKU_YEAR_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
}
