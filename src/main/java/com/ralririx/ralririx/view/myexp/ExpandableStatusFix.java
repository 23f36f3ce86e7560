package com.ralririx.ralririx.view.myexp;

/**
 * An item that remembers whether its long text is shown expanded or contracted.
 */
public interface ExpandableStatusFix {
    void setStatus(StatusType status);

    StatusType getStatus();
}
