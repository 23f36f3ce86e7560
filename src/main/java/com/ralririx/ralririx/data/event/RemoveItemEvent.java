package com.ralririx.ralririx.data.event;

public class RemoveItemEvent {
    public int position;
}
