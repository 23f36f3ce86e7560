/*
 * Shows channels as chips whose label is the channel title and whose text color follows the
 * channel's selected flag. Chip taps go to an optional listener along with the row position, the
 * channel and the tapped view.
 */
package com.ralririx.ralririx.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.data.bean.IptvListResponse;
import com.ralririx.ralririx.ui.widget.refreshrecyclerview.adapter.BaseAdapter;
import com.ralririx.ralririx.ui.widget.refreshrecyclerview.adapter.ViewHolder;
import com.ralririx.ralririx.util.AppContext;

import java.util.List;

public class CategoryChipAdapter extends BaseAdapter<IptvListResponse.IptvChannel> {

    /**
     * Optional callback set through setListener; while it is null, chip taps are ignored.
     */
    ItemClickListener<IptvListResponse.IptvChannel> listener;

    public CategoryChipAdapter(Context context,
                               List<IptvListResponse.IptvChannel> datas) {
        super(context, R.layout.p18despairs_radius,
                datas);
    }

    public void setListener(ItemClickListener<IptvListResponse.IptvChannel> listener) {
        this.listener = listener;
    }

    @Override
    public void convert(ViewHolder holder, final IptvListResponse.IptvChannel data, int position) {
        TextView textView = holder.getView(R.id.dpck);

        textView.setText(data.getTitle());
        // Selection is read from the item on every bind, so after changing a channel's selected
        // flag the list must be rebound for the color to update.
        if (data.isSelect()) {
            textView.setTextColor(AppContext.getColor(R.color.ajm));
        } else {
            textView.setTextColor(AppContext.getColor(R.color.aGc));
        }

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is the one captured at this bind; it is not refreshed if rows
                    // shift without a rebind.
                    listener.onItemClick(position, data, v);
                }
            }
        });
    }

}
