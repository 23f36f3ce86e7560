package com.ralririx.ralririx.util;

/** Another name of {@link PreferenceUtils}, as the callers name it. */
public class PrefsUtil extends PreferenceUtils {
}
