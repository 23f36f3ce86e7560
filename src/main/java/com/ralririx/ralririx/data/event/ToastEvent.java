package com.ralririx.ralririx.data.event;

public class ToastEvent {
    public boolean isDown;
}
