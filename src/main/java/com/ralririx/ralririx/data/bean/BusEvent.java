package com.ralririx.ralririx.data.bean;

/** Another name of {@link BroadcastActions}, as the callers name it. */
public class BusEvent extends BroadcastActions {
}
