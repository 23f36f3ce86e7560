/*
 * Holds package-name strings produced by StringResources.decode and tests whether a given package
 * is installed. isAppInstalled asks the PackageManager for that application's info with no flags;
 * success means installed, and NameNotFoundException is mapped to false. The WhatsApp share
 * handler checks packageA here before targeting it.
 */
package com.ralririx.ralririx.share;

import android.content.Context;
import android.content.pm.PackageManager;

import com.ralririx.ralririx.util.StringResources;

public class AppChecker {
    /**
     * The fields are public, static and non-final, so they are computed once when the class loads
     * and any caller may reassign them.
     */
    public static String packageA = StringResources.decode(new byte[]{}, new byte[]{});
    public static String packageB = StringResources.decode(new byte[]{}, new byte[]{});
    public static String packageC = StringResources.decode(new byte[]{},
            new byte[]{});
    public static String packageD = StringResources.decode(new byte[]{},
            new byte[]{});
    public static String packageE = StringResources.decode(new byte[]{}, new byte[]{});
    public static String packageF = StringResources.decode(new byte[]{}, new byte[]{});
    public static String packageG = StringResources.decode(new byte[]{}, new byte[]{});
    public static String packageH = StringResources.decode(new byte[]{}, new byte[]{});
    public static String packageI = StringResources.decode(new byte[]{}, new byte[]{});
    public static String packageJ = StringResources.decode(new byte[]{}, new byte[]{});
    public static String packageK = StringResources.decode(new byte[]{}, new byte[]{});


    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
