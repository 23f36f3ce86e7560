package com.ralririx.ralririx.ui.activity;

/** A list page by id under the name MovieListAdapter uses (item type 2): MyActivity. */
public class MovieInfoActivity extends MyActivity {
}
