package com.ralririx.ralririx.network;

import com.ralririx.ralririx.util.StringDecoder;

public interface ParamKeys {
    String paramKeyOne = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String paramKeyTwo = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String paramKeyThree = StringDecoder.decode(new byte[]{}, new byte[]{});
    String paramKeyFour = StringDecoder.decode(new byte[]{}, new byte[]{});
    String paramKeyFive = StringDecoder.decode(new byte[]{}, new byte[]{});
    String paramKeySix = StringDecoder.decode(new byte[]{}, new byte[]{});
    String paramKeySeven = StringDecoder.decode(new byte[]{}, new byte[]{});
    String paramKeyEight = StringDecoder.decode(new byte[]{}, new byte[]{});
    String paramKeyNine = StringDecoder.decode(new byte[]{}, new byte[]{});
    String paramKeyTen = StringDecoder.decode(new byte[]{}, new byte[]{});
    String paramKeyEleven = StringDecoder.decode(new byte[]{}, new byte[]{});
    String paramKeyTwelve = StringDecoder.decode(new byte[]{}, new byte[]{});
    String paramKeyThirteen = StringDecoder.decode(new byte[]{}, new byte[]{});
    String paramKeyFourteen = StringDecoder.decode(new byte[]{}, new byte[]{});
    String paramKeyFifteen = StringDecoder.decode(new byte[]{}, new byte[]{});
    String paramKeySixteen = StringDecoder.decode(new byte[]{}, new byte[]{});
    String paramKeySeventeen = StringDecoder.decode(new byte[]{}, new byte[]{});
    String paramKeyEighteen = StringDecoder.decode(new byte[]{}, new byte[]{});
    String paramKeyNineteen = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String paramKeyTwenty = StringDecoder.decode(new byte[]{}, new byte[]{});
    String paramKeyTwentyOne = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String paramKeyTwentyTwo = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String paramKeyTwentyThree = StringDecoder.decode(new byte[]{}, new byte[]{});
    String paramKeyTwentyFour = StringDecoder.decode(new byte[]{}, new byte[]{});
    String paramKeyTwentyFive = StringDecoder.decode(new byte[]{}, new byte[]{});
    String paramKeyTwentySix = StringDecoder.decode(new byte[]{}, new byte[]{});
    String paramKeyTwentySeven = StringDecoder.decode(new byte[]{}, new byte[]{});
    String EVENT_LOGIN_DONE = StringDecoder.decode(new byte[]{}, new byte[]{});
    String EVENT_USER_INFO_UPDATED = StringDecoder.decode(new byte[]{}, new byte[]{});
    String LOGIN_SUCCESS = StringDecoder.decode(new byte[]{}, new byte[]{});
    String USER_INFO_CHANGED = StringDecoder.decode(new byte[]{}, new byte[]{});
    String USER_LOGIN_CHANGED = StringDecoder.decode(new byte[]{}, new byte[]{});
    String LOGIN_DONE = StringDecoder.decode(new byte[]{}, new byte[]{});
    String LOGIN_DONE_TYPE_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String USER_INFO_UPDATED = StringDecoder.decode(new byte[]{}, new byte[]{});
}
