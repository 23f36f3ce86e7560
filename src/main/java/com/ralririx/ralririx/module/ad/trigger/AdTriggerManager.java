package com.ralririx.ralririx.module.ad.trigger;

import android.text.TextUtils;

import com.ralririx.ralririx.util.StringDecoder;

/**
 * The secret search word. The word is hidden (decoded empty), so no real search matches it.
 */
public class AdTriggerManager {
    private static final AdTriggerManager INSTANCE = new AdTriggerManager();
    private static final String TRIGGER_WORD = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static AdTriggerManager getInstance() {
        return INSTANCE;
    }

    public boolean isTriggerWord(String word) {
        return !TextUtils.isEmpty(TRIGGER_WORD) && TextUtils.equals(TRIGGER_WORD, word);
    }
}
