package com.ralririx.ralririx.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.ralririx.ralririx.util.StringResources;

/** A category's page under the name ActivityLauncher and Navigator use: the browse-by-type page MovieListActivity. */
public class CategoryActivity extends MovieListActivity {

    public static void startActivity(Context context, int type) {
        startMyActivity(context, type);
    }

    public static void startMyActivity(Context context, int type) {
        Intent intent = new Intent(context, CategoryActivity.class);
        intent.putExtra(StringResources.decode(new byte[]{}, new byte[]{}), type);
        context.startActivity(intent);
    }
}
