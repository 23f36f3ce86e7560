package com.ralririx.ralririx.ui.widget;

import android.text.TextWatcher;

/**
 * Listener that a SearchEditText hands its text changes to (see SearchEditText.setListener).
 */
public interface TextWatchListener extends TextWatcher {
}
