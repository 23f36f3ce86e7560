package com.ralririx.ralririx.util;

/** Another name of {@link AppContext}, as the callers name it. */
public class ResourceUtil extends AppContext {
}
