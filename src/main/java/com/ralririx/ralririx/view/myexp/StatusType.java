package com.ralririx.ralririx.view.myexp;

/**
 * Whether an expandable text is shown in full or cut short.
 */
public enum StatusType {
    STATUS_EXPAND,
    STATUS_CONTRACT
}
