package com.ralririx.ralririx.data.event;

public class AccountChangedEvent {
    public int type;

    public AccountChangedEvent(int type) {
        this.type = type;
    }
}
