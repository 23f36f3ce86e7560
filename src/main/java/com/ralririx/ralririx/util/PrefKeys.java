package com.ralririx.ralririx.util;

/** Another name of {@link EncodedStrings}, as the callers name it. */
public interface PrefKeys extends EncodedStrings {
}
