package com.ralririx.ralririx.ui.adapter;

import android.content.Context;

import com.ralririx.ralririx.data.bean.IptvResponse;

/**
 * One row of IPTV filter tags above the channel list, drawn as FilterAdapter draws a filter's values; the tag in
 * force is marked.
 */
public class FilterTagAdapter extends FilterAdapter {

    public FilterTagAdapter(Context context) {
        super(context);
    }

    public void setItemClickLister(final FilterTagClickListener listener) {
        setItemClickLister(new ItemClickListener() {
            @Override
            public void onItemClick(IptvResponse.FilterDTO.FilterBean tag) {
                listener.onTagClick(tag);
            }
        });
    }

    public interface FilterTagClickListener {
        void onTagClick(IptvResponse.FilterDTO.FilterBean channel);
    }
}
