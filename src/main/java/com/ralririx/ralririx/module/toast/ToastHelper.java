package com.ralririx.ralririx.module.toast;

import com.ralririx.ralririx.core.util.ToastUtil;

/** Another name of {@link ToastUtil}, as the callers name it. */
public class ToastHelper extends ToastUtil {
}
