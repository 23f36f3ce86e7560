package com.ralririx.ralririx.receiver;

/** Another name of {@link ReceiverStrings}, as the callers name it. */
public class PushFlags extends ReceiverStrings {
}
