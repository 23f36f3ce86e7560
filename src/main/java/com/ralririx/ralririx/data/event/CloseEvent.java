package com.ralririx.ralririx.data.event;

public class CloseEvent {
    public int type;

    public CloseEvent(int type) {
        this.type = type;
    }
}
