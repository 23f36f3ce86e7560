package com.ralririx.ralririx.ui.activity;

/** Another name of {@link SearchActivity2}, as the callers name it. */
public class SearchActivity3 extends SearchActivity2 {
}
