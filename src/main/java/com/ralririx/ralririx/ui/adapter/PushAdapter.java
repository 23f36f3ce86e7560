package com.ralririx.ralririx.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.data.bean.ParamsBean;
import com.ralririx.ralririx.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/** The pushed titles of PushGalleryDialog: cover and name; a tap hands the position on. */
public class PushAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context context;
    private List<ParamsBean.PUshBean> datas = new ArrayList<>();
    private ItemClickListener listener;

    public PushAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void setDatas(List<ParamsBean.PUshBean> datas) {
        this.datas = datas;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.browse_poster, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ParamsBean.PUshBean bean = datas.get(position);
        ((TextView) holder.itemView.findViewById(R.id.browse_name)).setText(bean.name);
        ImageLoader.load(context, (ImageView) holder.itemView.findViewById(R.id.browse_cover), bean.cover);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
