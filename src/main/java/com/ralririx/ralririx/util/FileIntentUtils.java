package com.ralririx.ralririx.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * 文件意图工具类，处理文件URI和权限
 */
public class FileIntentUtils {

    /**
     * 执行系统命令
     */
    public static void execCommand(String command, String param) {
        try {
            String fullCommand = StringDecoder.decode(new byte[]{}, new byte[]{}) + command + " " + param;
            Runtime.getRuntime().exec(fullCommand);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取文件URI（兼容低版本）
     */
    public static Uri getFileUri(Context context, File file) {

        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? getProviderUri(
                context, file) : Uri.fromFile(file);
    }

    /**
     * 通过FileProvider获取URI（适用于Android 7.0+） 生成文件Provider的URI
     */
    private static Uri getProviderUri(Context context, File file) {

        return FileProvider.getUriForFile(context, context.getPackageName()
                + StringDecoder.decode(new byte[]{}, new byte[]{}), file);
    }

    /**
     * 为Intent添加URI权限
     */
    public static void grantUriPermissions(Context context, Intent intent,
                                           Uri uri, boolean willWrite) {

        int flags = Intent.FLAG_GRANT_READ_URI_PERMISSION;
        if (willWrite) {
            flags |= Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
        }
        intent.addFlags(flags);
        List<ResolveInfo> resolveInfoList = context.getPackageManager()
                .queryIntentActivities(intent,
                        PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resolveInfoList) {
            context.grantUriPermission(
                    resolveInfo.activityInfo.packageName, uri, flags);
        }
    }

    /**
     * 为Intent设置数据URI（处理低版本兼容）
     */
    public static void setFileData(Context context, Intent intent, File file,
                                   boolean willWrite) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setData(getFileUri(context, file));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (willWrite) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else {
            intent.setData(Uri.fromFile(file));
        }
    }

    /**
     * 为Intent设置数据URI和MIME类型
     */
    public static void setFileDataAndType(Context context, Intent intent, String type, File file, boolean willWrite) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setDataAndType(getFileUri(context, file), type);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (willWrite) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else {
            intent.setDataAndType(Uri.fromFile(file), type);
            execCommand(StringDecoder.decode(new byte[]{}, new byte[]{}), file.getAbsolutePath());
        }
    }
}
