/*
 * Holds shared notification constants: int codes, plus strings computed once when the class is
 * initialized. Each of the three PACKAGE_PREFIXED strings is StorageUtils.packageName followed by
 * a string from StringDecoder.j. They take packageName's value at the moment this class is first
 * initialized and do not follow later changes to it. The DECODED strings come from StringDecoder.j
 * alone.
 */
package com.ralririx.ralririx.ui.notifications;

import com.ralririx.ralririx.util.StorageUtils;
import com.ralririx.ralririx.util.StringDecoder;

public class NotificationKeys {
    public static final int CODE_BASE = 100;
    public static final int TYPE_PLAY = 1;
    public static final int TYPE_PAUSE = 2;
    public static final int TYPE_STOP = 3;
    public static final int TYPE_SEEK = 4;
    /**
     * The TYPE values are 1 to 4 and 6, so no TYPE constant here has the value 5.
     */
    public static final int TYPE_COMPLETE = 6;
    /**
     * The four-digit codes run from 1001 to 1008 and are all distinct, with 1008 declared before
     * 1005 to 1007.
     */
    public static final int CODE_1001 = 1001;
    public static final int CODE_1002 = 1002;
    public static final int CODE_1003 = 1003;
    public static final int CODE_1004 = 1004;
    public static final int CODE_1008 = 1008;

    public static final int CODE_1005 = 1005;
    public static final int CODE_1006 = 1006;
    public static final int CODE_1007 = 1007;


    /**
     * Concatenated at runtime rather than at compile time, because the suffix is the result of a
     * method call.
     */
    public static final String PACKAGE_PREFIXED_FIRST = StorageUtils.packageName + StringDecoder.j(new byte[]{}, new byte[]{});
    public static final String PACKAGE_PREFIXED_SECOND = StorageUtils.packageName + StringDecoder.j(new byte[]{}, new byte[]{});
    public static final String PACKAGE_PREFIXED_THIRD = StorageUtils.packageName + StringDecoder.j(new byte[]{}, new byte[]{});

    public static final String DECODED_FIRST = StringDecoder.j(new byte[]{}, new byte[]{});
    public static final String DECODED_SECOND = StringDecoder.j(new byte[]{}, new byte[]{});
    public static final String DECODED_THIRD = StringDecoder.j(new byte[]{}, new byte[]{});
    public static final String DECODED_FOURTH = StringDecoder.j(new byte[]{}, new byte[]{});
    public static final String DECODED_FIFTH = StringDecoder.j(new byte[]{}, new byte[]{});
    public static final String DECODED_SIXTH = StringDecoder.j(new byte[]{}, new byte[]{});
    public static final String DECODED_SEVENTH = StringDecoder.j(new byte[]{}, new byte[]{});
    public static final String DECODED_EIGHTH = StringDecoder.j(new byte[]{}, new byte[]{});
}
