/*
 * Callback that reports one selected integer to its listener.
 */
package com.ralririx.ralririx.callback;

public interface IntCallback {
    void onSelected(int selected);
}
