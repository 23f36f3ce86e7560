package com.ralririx.ralririx.data.event;

public class PurchaseRestoredEvent {
}
