package com.ralririx.ralririx.core.activity;

import com.ralririx.ralririx.util.ActivityUtil;

/** Another name of {@link ActivityUtil}, as the callers name it. */
public class ActivityStack extends ActivityUtil {
}
