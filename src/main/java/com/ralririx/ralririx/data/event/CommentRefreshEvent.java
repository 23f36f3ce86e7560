package com.ralririx.ralririx.data.event;

public class CommentRefreshEvent {
    public int mCount;

    public CommentRefreshEvent(int mCount) {
        this.mCount = mCount;
    }
}
