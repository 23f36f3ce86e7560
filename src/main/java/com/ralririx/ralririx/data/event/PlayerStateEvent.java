package com.ralririx.ralririx.data.event;

public class PlayerStateEvent {
    public int type;

    public PlayerStateEvent(int type) {
        this.type = type;
    }
}
