package com.ralririx.ralririx.util;

/** Another name of {@link StringFormatUtil}, as the callers name it. */
public class FormatUtils extends StringFormatUtil {
}
