package com.ralririx.ralririx.util;

/** Another name of {@link EventReporter}, as the callers name it. */
public class Tracker extends EventReporter {
}
