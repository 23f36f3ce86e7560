package com.ralririx.ralririx.data.event;

public class VideoActionEvent {
    public int type;

    public VideoActionEvent(int type) {
        this.type = type;
    }
}
