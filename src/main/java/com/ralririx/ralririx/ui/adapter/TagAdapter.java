package com.ralririx.ralririx.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralririx.ralririx.data.bean.TagListResponse;
import com.ralririx.ralririx.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * Adapter of a TagFlowLayout: one tappable tag per item; a tap hands the tag's text to the
 * OnTagClickListener.
 */
public class TagAdapter {

    private final List<TagListResponse.DataBean> data;
    private final Context context;
    private OnTagClickListener onTagClickListener;

    public TagAdapter(List<TagListResponse.DataBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public View getView(int position) {
        final String tag = data.get(position).name;
        TextView textView = TagFlowLayout.createTag(context, tag);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(tag);
                }
            }
        });
        return textView;
    }

    public interface OnTagClickListener {
        void onTagClick(String tag);
    }
}
