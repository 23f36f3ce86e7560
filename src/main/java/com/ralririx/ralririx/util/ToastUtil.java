package com.ralririx.ralririx.util;

/** Another name of {@link com.ralririx.ralririx.core.util.ToastUtil}, as the callers name it. */
public class ToastUtil extends com.ralririx.ralririx.core.util.ToastUtil {
}
