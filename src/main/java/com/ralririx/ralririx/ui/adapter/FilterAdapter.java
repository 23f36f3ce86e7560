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
 * All the values of one IPTV filter (genres, TV types or countries) in the filter popup; the one in force is marked.
 */
public class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private List<IptvResponse.FilterDTO.FilterBean> datas = new ArrayList<>();
    private ItemClickListener listener;

    public FilterAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(List<IptvResponse.FilterDTO.FilterBean> datas) {
        this.datas = datas;
    }

    public void setItemClickLister(ItemClickListener listener) {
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
        final IptvResponse.FilterDTO.FilterBean filter = datas.get(position);
        TextView name = (TextView) holder.itemView;
        name.setText(filter.name);
        name.setTextColor(ContextCompat.getColor(context, filter.isselect ? R.color.afq : R.color.iptv_text));
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(filter);
                }
            }
        });
    }

    public interface ItemClickListener {
        void onItemClick(IptvResponse.FilterDTO.FilterBean channel);
    }
}
