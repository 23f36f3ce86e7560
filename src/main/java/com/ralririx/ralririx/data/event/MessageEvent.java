package com.ralririx.ralririx.data.event;

public class MessageEvent {
}
