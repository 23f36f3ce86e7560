package com.ralririx.ralririx.core.common;

import com.ralririx.ralririx.core.tools.LogUtil;

/** Another name of {@link LogUtil}, as the callers name it. */
public class Logger extends LogUtil {
}
