package com.ralririx.ralririx.receiver;

import com.ralririx.ralririx.util.StringDecoder;

/**
 * Hidden push-message flags (also called PushFlags in the sources; see StringDecoder).
 */
public class ReceiverStrings {
    public static final String FLAG_COMMUNITY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String FLAG_CONFIRM_DIALOG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String FLAG_CONFIRM_DIALOG_MSG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String FLAG_DOWNLOAD_PLAYER = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String FLAG_DOWNLOAD_PLAYER_MSG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String FLAG_FEEDBACK_A = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String FLAG_FEEDBACK_B = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String FLAG_HIDDEN = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String FLAG_HOME = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String FLAG_HOME_MESSAGE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String FLAG_IGNORE_A = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String FLAG_IGNORE_B = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String FLAG_OPEN_HOME_ACTION = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String FLAG_PLAY_COMPACT = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String FLAG_PLAY_EPISODE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String FLAG_PLAY_EPISODE_DISMISS = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String FLAG_PLAY_EPISODE_MSG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String FLAG_PLAY_EPISODE_SECOND = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String FLAG_SILENT = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String FLAG_TV_FIRST = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String FLAG_TV_FIRST_MSG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String FLAG_TV_SECOND = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String FLAG_TV_SECOND_MSG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String FLAG_VIEW_URL = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String FLAG_VIEW_URL_MSG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String FLAG_WEB_LINK = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String FLAG_WEB_LINK_MSG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String appFlag = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String linkFlag = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String movieFlag = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringA0 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringB0 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringC0 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringCapC = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringCapK = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringCapM = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringCapN = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringCapO = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringCapP = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringCapQ = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringCapR = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringCapS = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringCapT = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringCapU = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringCapV = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringCapW = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringCapX = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringCapY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringCapZ = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringD0 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringE0 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringF0 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringG0 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringS = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringT = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringU = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String stringZ = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String tvFlag = StringDecoder.decode(new byte[]{}, new byte[]{});
}
