package com.ralririx.ralririx.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.webkit.MimeTypeMap;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Files on the device, and the request for a signature from the sign URL
 * (also called FileUtil and FileSizeCalculator in the sources).
 */
public class FileUtils {

    public interface NetCallback {
        void onSignReady(String sign);
    }

    /**
     * Fetches the text at the sign URL that the server configured (a pref) and hands it on as the
     * signature. With no URL set, or on failure, the signature is empty and the request goes unsigned.
     * The arguments (app id + time) are what the original signer took; the sign URL's protocol is
     * not in the sources, so they are not sent.
     */
    public static void requestSign(Context context, String url, Object[] args, final NetCallback callback) {
        if (TextUtils.isEmpty(url)) {
            callback.onSignReady("");
            return;
        }
        x.http().get(new RequestParams(url), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                callback.onSignReady(result == null ? "" : result.trim());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                callback.onSignReady("");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    public static void requestUrl(Context context, String url, Object[] args, NetCallback callback) {
        requestSign(context, url, args, callback);
    }

    public static boolean exists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean delete(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.isDirectory() ? deleteDirectory(path) : file.delete();
    }

    public static boolean deleteFile(String path) {
        return !TextUtils.isEmpty(path) && new File(path).delete();
    }

    public static boolean deleteDirectory(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File dir = new File(path);
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteDirectory(child.getPath());
                } else {
                    child.delete();
                }
            }
        }
        return dir.delete();
    }

    public static boolean deleteDir(String path) {
        return deleteDirectory(path);
    }

    public static String getFileName(String path) {
        if (path == null) {
            return null;
        }
        int i = path.lastIndexOf('/');
        return i < 0 ? path : path.substring(i + 1);
    }

    public static String formatFileSize(Context context, long size) {
        return Formatter.formatFileSize(context, size);
    }

    public static String formatSize(Context context, long size) {
        return Formatter.formatFileSize(context, size);
    }

    public static long sizeOfFile(File file) {
        return file.isFile() ? file.length() : 0;
    }

    public static long sizeOfDirectory(File dir) {
        long size = 0;
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                size += child.isDirectory() ? sizeOfDirectory(child) : child.length();
            }
        }
        return size;
    }

    public static long getSize(File file) {
        return file.isDirectory() ? sizeOfDirectory(file) : sizeOfFile(file);
    }

    public static long calculate(File file) {
        return getSize(file);
    }

    // The poster is saved beside the video under the video's path plus a hidden suffix
    // (AppLocalDataSource.saveImageToLocal2).
    public static String getCoverPath(File videoFile) {
        return videoFile.getPath() + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    private static String mimeOf(String path) {
        if (path == null) {
            return null;
        }
        String ext = MimeTypeMap.getFileExtensionFromUrl(Uri.encode(getFileName(path)));
        return ext == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
    }

    public static boolean isVideoFile(String path) {
        String mime = mimeOf(path);
        return mime != null && mime.startsWith("video/");
    }

    public static boolean isAudioFile(String path) {
        String mime = mimeOf(path);
        return mime != null && mime.startsWith("audio/");
    }

    // The file path behind a file:// or content:// Uri, where the provider gives one.
    public static String getPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    // Copies the content behind the Uri into the app's cache folder, under its display name.
    public static String getCachedPath(Context context, Uri uri) throws Exception {
        String name = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    name = cursor.getString(0);
                }
            } finally {
                cursor.close();
            }
        }
        if (TextUtils.isEmpty(name)) {
            name = uri.getLastPathSegment();
        }
        File out = new File(context.getCacheDir(), getFileName(name));
        InputStream in = context.getContentResolver().openInputStream(uri);
        OutputStream os = new FileOutputStream(out);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
        } finally {
            in.close();
            os.close();
        }
        return out.getPath();
    }

    // Unpacks a zip into the folder; with deleteZip the zip is removed afterwards.
    public static void unzip(String zipPath, String destDir, boolean deleteZip) throws java.io.IOException {
        File dest = new File(destDir);
        dest.mkdirs();
        ZipInputStream zis = new ZipInputStream(new java.io.FileInputStream(zipPath));
        try {
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = zis.getNextEntry()) != null) {
                File out = new File(dest, entry.getName());
                if (!out.getCanonicalPath().startsWith(dest.getCanonicalPath() + File.separator)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                OutputStream os = new FileOutputStream(out);
                try {
                    int n;
                    while ((n = zis.read(buffer)) != -1) {
                        os.write(buffer, 0, n);
                    }
                } finally {
                    os.close();
                }
            }
        } finally {
            zis.close();
        }
        if (deleteZip) {
            new File(zipPath).delete();
        }
    }
}
