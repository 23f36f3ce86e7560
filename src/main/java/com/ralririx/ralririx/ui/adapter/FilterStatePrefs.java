package com.ralririx.ralririx.ui.adapter;

import android.app.Activity;

/**
 * The browse page's filters as last requested (MovieFilterFragment.loadData keeps them here) under the name that
 * fragment uses: SearchBeanAdapter's ORDERBY, COUNTRY, RELEASE, GENRES and TYPE, which its title taps report.
 */
public class FilterStatePrefs extends SearchBeanAdapter {

    private FilterStatePrefs(Activity context) {
        super(context, "", "", "");
    }
}
