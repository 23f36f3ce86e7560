package com.ralririx.ralririx.ui.adapter;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralririx.ralririx.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/** The pictures of AppDetailActivity's carousel; a tap on any tells the listener. */
public class BannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void click();
    }

    private final Activity context;
    private List<String> datas = new ArrayList<>();
    private OnItemClickListener listener;

    public BannerAdapter(Activity context) {
        this.context = context;
    }

    public void setDatas(List<String> datas) {
        this.datas = datas == null ? new ArrayList<String>() : datas;
    }

    public void setClickList(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView view = new ImageView(context);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImageLoader.load(context, (ImageView) holder.itemView, datas.get(position));
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.click();
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
