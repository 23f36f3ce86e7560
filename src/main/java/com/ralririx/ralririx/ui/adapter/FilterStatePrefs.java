package com.ralririx.ralririx.ui.adapter;

/** The browse page's filters as last requested (MovieFilterFragment.loadData keeps them here). */
public class FilterStatePrefs {
    public static String ORDERBY;
    public static String COUNTRY;
    public static String RELEASE;
    public static String GENRES;
    public static String TYPE;
}
