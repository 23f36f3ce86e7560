package com.ralririx.ralririx.util;

/**
 * Hidden pref keys and event names (the code hides every text; see StringDecoder).
 */
public class Constants {
    public static final String FAVORITE_CHANGED_EVENT = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String FAVORITE_CHANGED_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_IS_DOWNLOAD = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_LAST_CHECK_DATE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_LAST_DAILY_CHECK = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_LAST_THREE_DAY_CHECK = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_USER_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
}
