package com.ralririx.ralririx.util;

/** Another name of {@link PreferenceUtils}, as the callers name it. */
public class PrefsUtils extends PreferenceUtils {
}
