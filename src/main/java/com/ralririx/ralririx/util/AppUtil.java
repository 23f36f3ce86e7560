package com.ralririx.ralririx.util;

/** Another name of {@link AppUtils}, as the callers name it. */
public class AppUtil extends AppUtils {
}
