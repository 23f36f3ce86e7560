package com.ralririx.ralririx.util;

import com.ralririx.ralririx.core.util.ToastUtil;

/** Another name of {@link ToastUtil}, as the callers name it. */
public class TipUtils extends ToastUtil {
}
