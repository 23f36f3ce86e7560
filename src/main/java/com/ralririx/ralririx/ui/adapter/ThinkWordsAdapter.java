package com.ralririx.ralririx.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralririx.ralririx.data.bean.GossipData;
import com.ralririx.ralririx.ui.widget.refreshrecyclerview.adapter.BaseAdapter;
import com.ralririx.ralririx.ui.widget.refreshrecyclerview.adapter.ViewHolder;

import java.util.List;

/**
 * The suggested words of the search box, one row each; a tap hands the row to the ItemClickListener.
 */
public class ThinkWordsAdapter extends BaseAdapter<GossipData.GossipBean.ResultsBean> {

    ItemClickListener<GossipData.GossipBean.ResultsBean> listener;

    public ThinkWordsAdapter(Context context, List<GossipData.GossipBean.ResultsBean> datas) {
        super(context, android.R.layout.simple_list_item_1, datas);
    }

    public void setListener(ItemClickListener<GossipData.GossipBean.ResultsBean> listener) {
        this.listener = listener;
    }

    public void setDatas(List<GossipData.GossipBean.ResultsBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder holder, final GossipData.GossipBean.ResultsBean data, final int position) {
        TextView textView = holder.getView(android.R.id.text1);
        textView.setText(data.getKey());
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, data, v);
                }
            }
        });
    }
}
