package com.ralririx.ralririx.util;

import android.os.Environment;

import com.ralririx.ralririx.base.App;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class CacheManager {
    private static SimpleCache cache;

    public static String cacheDirSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static long maxCacheBytes = 500 * 1024 * 1024;
    public static String clearedFlagKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String cacheDirName = StringDecoder.decode(new byte[]{}, new byte[]{});
    // 内存中的 Map
    private static Map<String, String> stringStore = new HashMap<>();
    private static Map<String, Integer> intStore = new HashMap<>();

    //清除所有缓存
    public static void clearAllCaches() {
        // 清除外部缓存目录
        String externalCacheDir = App.getInstance().getExternalCacheDir().getAbsolutePath(); // 获取外部缓存目录
        String cacheDir = externalCacheDir + java.io.File.separator + CacheManager.cacheDirName;
        deleteDirectoryContents(cacheDir);

        // 清除内部缓存目录
        String internalCacheDir = App.getInstance().getCacheDir().getAbsolutePath(); // 获取内部缓存目录
        cacheDir = internalCacheDir + java.io.File.separator + CacheManager.cacheDirName;
        deleteDirectoryContents(cacheDir);
        PreferenceUtils.putString2(App.getInstance(), clearedFlagKey, "");
    }

    // 递归删除子目录
    private static boolean deleteDirectoryContents(String path) {
        java.io.File dir = new java.io.File(path);
        if (dir.exists()) {
            String[] files = dir.list();
            for (int i = 0; i < files.length; i++) {
                java.io.File myFile = new java.io.File(path, files[i]);
                if (myFile.isDirectory()) {
                    deleteDirectoryContents(myFile.getAbsolutePath());
                    myFile.delete();
                }
            }
            return true;
        }
        return false;
    }

    private static File getCacheDirectory() {
        String cacheDirPath;

        // 检查外部存储是否可用
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String externalCacheDir = App.getInstance().getExternalCacheDir().getAbsolutePath(); // 获取外部缓存目录
            cacheDirPath = externalCacheDir + File.separator + CacheManager.cacheDirName;
        } else {
            String internalCacheDir = App.getInstance().getCacheDir().getAbsolutePath(); // 获取内部缓存目录
            cacheDirPath = internalCacheDir + File.separator + CacheManager.cacheDirName;
        }

        // 确保缓存目录存在
        File cacheDir = new File(cacheDirPath);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        return cacheDir;
    }

    public static SimpleCache getCache() {
        if (cache == null) {
            File cacheDir = getCacheDirectory();
            cache = new SimpleCache(cacheDir, new LeastRecentlyUsedCacheEvictor(maxCacheBytes)); // 500MB cache
        }
        return cache;
    }
}
