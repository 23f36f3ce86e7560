package com.ralririx.ralririx.util;

/**
 * Hands back one result of a background step.
 */
public interface ResultCallback {
    void onResult(Object result);
}
