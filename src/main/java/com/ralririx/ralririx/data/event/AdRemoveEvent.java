package com.ralririx.ralririx.data.event;

public class AdRemoveEvent {
    public int adLocation;
    public int position;
}
