package com.ralririx.ralririx.util;

/** Another name of {@link ClickGuard}, as the callers name it. */
public class ClickUtil extends ClickGuard {
}
