package com.ralririx.ralririx.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.data.bean.IptvResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of IPTV filter tags above the channel list; the tag in force is marked.
 */
public class FilterTagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private List<IptvResponse.FilterDTO.FilterBean> datas = new ArrayList<>();
    private FilterTagClickListener listener;

    public FilterTagAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(List<IptvResponse.FilterDTO.FilterBean> datas) {
        this.datas = datas;
    }

    public void setItemClickLister(FilterTagClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.iptv_filter_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final IptvResponse.FilterDTO.FilterBean tag = datas.get(position);
        TextView name = (TextView) holder.itemView;
        name.setText(tag.name);
        name.setTextColor(ContextCompat.getColor(context, tag.isselect ? R.color.afq : R.color.iptv_text));
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTagClick(tag);
                }
            }
        });
    }

    public interface FilterTagClickListener {
        void onTagClick(IptvResponse.FilterDTO.FilterBean channel);
    }
}
