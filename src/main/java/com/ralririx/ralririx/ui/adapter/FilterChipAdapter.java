package com.ralririx.ralririx.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralririx.ralririx.data.bean.FilterItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The choices of one filter of the browse page (MovieFilterFragment): the chosen one stands out; a tap chooses it
 * and hands it on. FilterListAdapter is this class.
 */
public class FilterChipAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(FilterItem item);
    }

    private final Context context;
    private List<FilterItem> datas = new ArrayList<>();
    private OnItemClickListener listener;

    public FilterChipAdapter(Context context) {
        this.context = context;
    }

    public void setItemClickLister(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setDatas(List<FilterItem> datas) {
        this.datas = datas == null ? new ArrayList<FilterItem>() : datas;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        view.setPadding(24, 20, 24, 20);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FilterItem item = datas.get(position);
        TextView view = (TextView) holder.itemView;
        view.setText(item.title);
        view.setTextColor(item.isselect ? Color.parseColor("#FF1565C0") : Color.parseColor("#FF424242"));
        view.setOnClickListener(v -> {
            for (FilterItem other : datas) {
                other.isselect = false;
            }
            item.isselect = true;
            notifyDataSetChanged();
            if (listener != null) {
                listener.onItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
