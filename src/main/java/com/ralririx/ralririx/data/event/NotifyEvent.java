package com.ralririx.ralririx.data.event;

public class NotifyEvent {
}
