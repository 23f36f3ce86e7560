package com.ralririx.ralririx.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.data.bean.SiteItem;
import com.ralririx.ralririx.util.StorageUtils;

import java.util.ArrayList;
import java.util.List;

/** The site shortcuts of DownloadSelectDialog, in a row: each shows its name and opens its address. */
public class SiteAdapter extends RecyclerView.Adapter<SiteAdapter.SiteHolder> {
    private final Context context;
    private List<SiteItem> datas = new ArrayList<>();

    public SiteAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(List<SiteItem> datas) {
        this.datas = datas;
    }

    @NonNull
    @Override
    public SiteHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SiteHolder(LayoutInflater.from(context).inflate(R.layout.downloads_site_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SiteHolder holder, int position) {
        final SiteItem item = datas.get(position);
        ((TextView) holder.itemView).setText(item.name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StorageUtils.openUrl(context, item.url);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class SiteHolder extends RecyclerView.ViewHolder {
        SiteHolder(View itemView) {
            super(itemView);
        }
    }
}
