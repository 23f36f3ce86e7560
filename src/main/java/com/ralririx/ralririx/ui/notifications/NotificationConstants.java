/*
 * Shared notification keys and integer codes. Each string key is built once, when the class
 * initializes, by StringResources.decode, and the first three are also prefixed with
 * StorageUtils.packageName. The first read of any string key therefore runs every decode call in
 * declaration order.
 */
package com.ralririx.ralririx.ui.notifications;

import com.ralririx.ralririx.util.StringResources;
import com.ralririx.ralririx.util.StorageUtils;

public class NotificationConstants {
    /**
     * The concatenation runs only once, so StorageUtils.packageName must already hold its final
     * value when this class first initializes.
     */
    public static final String PREFIXED_KEY_1 = StorageUtils.packageName+StringResources.decode(new byte[]{}, new byte[]{});
    public static final String PREFIXED_KEY_2 = StorageUtils.packageName+StringResources.decode(new byte[]{}, new byte[]{});
    public static final String PREFIXED_KEY_3 = StorageUtils.packageName+StringResources.decode(new byte[]{}, new byte[]{});
    /**
     * These keys get no package prefix.
     */
    public static final String KEY_4=StringResources.decode(new byte[]{}, new byte[]{});
    public static final String KEY_5=StringResources.decode(new byte[]{}, new byte[]{});
    public static final String KEY_6=StringResources.decode(new byte[]{}, new byte[]{});
    public static final String KEY_7=StringResources.decode(new byte[]{}, new byte[]{});
    public static final String KEY_8=StringResources.decode(new byte[]{}, new byte[]{});
    public static final String KEY_9=StringResources.decode(new byte[]{}, new byte[]{});
    public static final String KEY_10=StringResources.decode(new byte[]{}, new byte[]{});
    public static final String KEY_11=StringResources.decode(new byte[]{}, new byte[]{});
    /**
     * Constant ints are inlined at their use sites, so reading them does not trigger the decoding
     * above.
     */
    public static final int CODE_1 = 1;
    public static final int CODE_2 = 2;
    public static final int CODE_3 = 3;
    public static final int CODE_4 = 4;
    public static final int CODE_6 = 6;
    public static final int CODE_100 = 100;
    public static final int CODE_1001 = 1001;
    public static final int CODE_1002 = 1002;
    public static final int CODE_1003 = 1003;
    public static final int CODE_1004 = 1004;
    public static final int CODE_1005 = 1005;
    public static final int CODE_1006 = 1006;
    public static final int CODE_1007 = 1007;
    public static final int CODE_1008 = 1008;
}
