package com.ralririx.ralririx.ui.adapter;

/** Another name of {@link ItemClickListener}, as the callers name it. */
public interface OnItemClickListener<T> extends ItemClickListener<T> {
}
