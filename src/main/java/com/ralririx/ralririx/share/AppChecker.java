package com.ralririx.ralririx.share;

import android.content.Context;
import android.content.pm.PackageManager;

import com.ralririx.ralririx.util.StringDecoder;

public class AppChecker {
    public static String packageA = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String packageB = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String packageC = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static String packageD = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static String packageE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String packageF = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String packageG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String packageH = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String packageI = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String packageJ = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String packageK = StringDecoder.decode(new byte[]{}, new byte[]{});


    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
