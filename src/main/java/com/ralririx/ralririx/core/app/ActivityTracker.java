package com.ralririx.ralririx.core.app;

import com.ralririx.ralririx.util.ActivityUtil;

/** Another name of {@link ActivityUtil}, as the callers name it. */
public class ActivityTracker extends ActivityUtil {
}
