package com.ralririx.ralririx.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralririx.ralririx.ui.widget.refreshrecyclerview.adapter.BaseAdapter;
import com.ralririx.ralririx.ui.widget.refreshrecyclerview.adapter.ViewHolder;

import java.util.List;

/**
 * The words searched before, newest first; a tap hands the word to the ItemClickListener.
 */
public class HistoryAdapter extends BaseAdapter<String> {

    ItemClickListener<String> listener;

    public HistoryAdapter(Context context, List<String> datas) {
        super(context, android.R.layout.simple_list_item_1, datas);
    }

    public void setListener(ItemClickListener<String> listener) {
        this.listener = listener;
    }

    @Override
    public void convert(ViewHolder holder, final String word, final int position) {
        TextView textView = holder.getView(android.R.id.text1);
        textView.setText(word);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, word, v);
                }
            }
        });
    }
}
