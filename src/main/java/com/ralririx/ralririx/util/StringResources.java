package com.ralririx.ralririx.util;

/** Another name of {@link StringDecoder}, as the callers name it. */
public class StringResources extends StringDecoder {
}
