package com.ralririx.ralririx.util;

/** Another name of {@link FileUtils}, as the callers name it. */
public class FileUtil extends FileUtils {
}
