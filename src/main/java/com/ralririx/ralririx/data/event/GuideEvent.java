package com.ralririx.ralririx.data.event;

public class GuideEvent {
    public int flag;

    public GuideEvent(int flag) {
        this.flag = flag;
    }
}
