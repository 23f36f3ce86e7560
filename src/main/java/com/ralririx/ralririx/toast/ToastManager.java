package com.ralririx.ralririx.toast;

import com.ralririx.ralririx.core.util.ToastUtil;

/** Another name of {@link ToastUtil}, as the callers name it. */
public class ToastManager extends ToastUtil {
}
