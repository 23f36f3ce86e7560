package com.ralririx.ralririx.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.data.bean.ChannelListResponse;
import com.ralririx.ralririx.ui.widget.refreshrecyclerview.adapter.BaseAdapter;
import com.ralririx.ralririx.ui.widget.refreshrecyclerview.adapter.ViewHolder;
import com.ralririx.ralririx.util.DateTimeUtils;

import java.util.List;

/**
 * The programmes of a live channel: name and time.
 */
public class ChannelAdapter extends BaseAdapter<ChannelListResponse.DataDTO.ListDTO> {

    ItemClickListener<ChannelListResponse.DataDTO.ListDTO> listener;

    public ChannelAdapter(Context context, List<ChannelListResponse.DataDTO.ListDTO> datas) {
        super(context, R.layout.iptv_show_item, datas);
    }

    public void setListener(ItemClickListener<ChannelListResponse.DataDTO.ListDTO> listener) {
        this.listener = listener;
    }

    @Override
    public void convert(ViewHolder holder, final ChannelListResponse.DataDTO.ListDTO data, final int position) {
        ((TextView) holder.getView(R.id.iptv_show_name)).setText(data.getName());
        ((TextView) holder.getView(R.id.iptv_show_time)).setText(DateTimeUtils.formatLocalDateTimeAlt(data.start * 1000L) + "-" + DateTimeUtils.formatLocalDateTimeAlt(data.end * 1000L));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, data, v);
                }
            }
        });
    }
}
