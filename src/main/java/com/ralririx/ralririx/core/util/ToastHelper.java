package com.ralririx.ralririx.core.util;

/** Another name of {@link ToastUtil}, as the callers name it. */
public class ToastHelper extends ToastUtil {
}
