/*
 * Holds notification constants: two strings computed once at class load, one of them prefixed with
 * StorageUtils.packageName, and the int 1.
 */
package com.ralririx.ralririx.ui.notifications;

import com.ralririx.ralririx.util.StorageUtils;
import com.ralririx.ralririx.util.StringDecoder;

public class NotificationChannels {
    public static final String PACKAGE_PREFIXED = StorageUtils.packageName + StringDecoder.j(new byte[]{}, new byte[]{});

    public static final String DECODED = StringDecoder.j(new byte[]{}, new byte[]{});

    public static final int CHANNEL_DEFAULT = 1;
}
