package com.ralririx.ralririx.ui.adapter;

import android.content.Context;

import com.ralririx.ralririx.data.bean.TagListResponse;

import java.util.List;

/** Another name of {@link TagAdapter}, as the callers name it. */
public class SearchTagAdapter extends TagAdapter {
    public SearchTagAdapter(List<TagListResponse.DataBean> data, Context context) {
        super(data, context);
    }
}
