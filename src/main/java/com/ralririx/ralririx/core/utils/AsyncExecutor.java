package com.ralririx.ralririx.core.utils;

/** Another name of {@link ThreadUtils}, as the callers name it. */
public class AsyncExecutor extends ThreadUtils {
}
