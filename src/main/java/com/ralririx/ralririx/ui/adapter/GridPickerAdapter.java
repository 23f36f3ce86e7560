package com.ralririx.ralririx.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralririx.ralririx.data.bean.ParamsBean;

import java.util.List;

/** The tabs of GridPickerDialog, the selected one in bold; a tap hands the position on. */
public class GridPickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position, ParamsBean.DataBean.FlexBean bean, View view);
    }

    private final Context context;
    private final List<ParamsBean.DataBean.FlexBean> items;
    private OnItemClickListener listener;

    public GridPickerAdapter(Context context, List<ParamsBean.DataBean.FlexBean> items) {
        this.context = context;
        this.items = items;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        view.setPadding(16, 24, 16, 24);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ParamsBean.DataBean.FlexBean bean = items.get(position);
        TextView view = (TextView) holder.itemView;
        view.setText(bean.title);
        view.setTypeface(bean.isSelect() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(holder.getAdapterPosition(), bean, v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
