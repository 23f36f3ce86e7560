package com.ralririx.ralririx.ui.adapter;

import android.view.View;

/**
 * Tap on a row of a list: the row's position, its data and its view.
 */
public interface ItemClickListener<T> {
    void onItemClick(int position, T data, View view);
}
