package com.ralririx.ralririx.core.tools;

import com.ralririx.ralririx.core.utils.ThreadUtils;

/** Another name of {@link ThreadUtils}, as the callers name it. */
public class AsyncExecutor extends ThreadUtils {
}
