package com.ralririx.ralririx.ui.fragment;

/** Another name of {@link SearchFragment}, as the callers name it. */
public class SearchConstants extends SearchFragment {
}
