/*
 * Holds shared string constants as interface fields, each computed once when the interface is
 * initialised by passing two byte arrays to a decode helper. The 27 fields paramKeyOne through
 * paramKeyTwentySeven come from StringResources.decode, while the 8 event and login fields at the
 * end come from StringDecoder.decode, so the two groups depend on different helpers. Interface
 * fields are implicitly public, static and final, so implementing classes read them without
 * qualification and nothing can reassign them.
 */
package com.ralririx.ralririx.network;

import com.ralririx.ralririx.util.StringResources;
import com.ralririx.ralririx.util.StringDecoder;

public interface ParamKeys {
    /**
     * An exception thrown by either helper during initialisation causes
     * ExceptionInInitializerError, after which none of the constants here can be read. Because
     * every value comes from a method call, none is a compile-time constant, so they cannot serve
     * as switch case labels or annotation values.
     */
    String paramKeyOne = StringResources.decode(new byte[]{},
            new byte[]{});
    String paramKeyTwo = StringResources.decode(new byte[]{},
            new byte[]{});
    String paramKeyThree = StringResources.decode(new byte[]{}, new byte[]{});
    String paramKeyFour = StringResources.decode(new byte[]{}, new byte[]{});
    String paramKeyFive = StringResources.decode(new byte[]{}, new byte[]{});
    String paramKeySix = StringResources.decode(new byte[]{}, new byte[]{});
    String paramKeySeven = StringResources.decode(new byte[]{}, new byte[]{});
    String paramKeyEight = StringResources.decode(new byte[]{}, new byte[]{});
    String paramKeyNine = StringResources.decode(new byte[]{}, new byte[]{});
    String paramKeyTen = StringResources.decode(new byte[]{}, new byte[]{});
    String paramKeyEleven = StringResources.decode(new byte[]{}, new byte[]{});
    String paramKeyTwelve = StringResources.decode(new byte[]{}, new byte[]{});
    String paramKeyThirteen = StringResources.decode(new byte[]{}, new byte[]{});
    String paramKeyFourteen = StringResources.decode(new byte[]{}, new byte[]{});
    String paramKeyFifteen = StringResources.decode(new byte[]{}, new byte[]{});
    String paramKeySixteen = StringResources.decode(new byte[]{}, new byte[]{});
    String paramKeySeventeen = StringResources.decode(new byte[]{}, new byte[]{});
    String paramKeyEighteen = StringResources.decode(new byte[]{}, new byte[]{});
    String paramKeyNineteen = StringResources.decode(new byte[]{},
            new byte[]{});
    String paramKeyTwenty = StringResources.decode(new byte[]{}, new byte[]{});
    String paramKeyTwentyOne = StringResources.decode(new byte[]{},
            new byte[]{});
    String paramKeyTwentyTwo = StringResources.decode(new byte[]{},
            new byte[]{});
    String paramKeyTwentyThree = StringResources.decode(new byte[]{}, new byte[]{});
    String paramKeyTwentyFour = StringResources.decode(new byte[]{}, new byte[]{});
    String paramKeyTwentyFive = StringResources.decode(new byte[]{}, new byte[]{});
    String paramKeyTwentySix = StringResources.decode(new byte[]{}, new byte[]{});
    String paramKeyTwentySeven = StringResources.decode(new byte[]{}, new byte[]{});
    /**
     * From here on the values come from StringDecoder rather than StringResources, so a change to
     * either helper affects only its own group.
     */
    String EVENT_LOGIN_DONE = StringDecoder.decode(new byte[]{}, new byte[]{});
    String EVENT_USER_INFO_UPDATED = StringDecoder.decode(new byte[]{}, new byte[]{});
    String LOGIN_SUCCESS = StringDecoder.decode(new byte[]{}, new byte[]{});
    String USER_INFO_CHANGED = StringDecoder.decode(new byte[]{}, new byte[]{});
    String USER_LOGIN_CHANGED = StringDecoder.decode(new byte[]{}, new byte[]{});
    String LOGIN_DONE = StringDecoder.decode(new byte[]{}, new byte[]{});
    String LOGIN_DONE_TYPE_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String USER_INFO_UPDATED = StringDecoder.decode(new byte[]{}, new byte[]{});
}
