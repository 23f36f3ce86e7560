package com.ralririx.ralririx.ui.activity;

/** Another name of {@link MainActivity2}, as the callers name it. */
public class MainActivity extends MainActivity2 {
}
