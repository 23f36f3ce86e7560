package com.ralririx.ralririx.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.share.ShareContent2;
import com.ralririx.ralririx.ui.widget.IconImageView;

import java.util.ArrayList;

/**
 * The share menu's grid (CategoryPopup): one cell per target app, its icon and name; a tap hands the entry on.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.Holder> {
    private final Activity activity;
    private final ArrayList<ShareContent2> items;
    private ItemClickListener<ShareContent2> listener;

    public CategoryAdapter(Activity activity, ArrayList<ShareContent2> items) {
        this.activity = activity;
        this.items = items;
    }

    public void setListener(ItemClickListener<ShareContent2> listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.share_app_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final ShareContent2 item = items.get(position);
        holder.icon.setMyImageDrawable(item.getIcon());
        holder.title.setText(item.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(holder.getAdapterPosition(), item, v);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final IconImageView icon;
        final TextView title;

        Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.share_item_icon);
            title = itemView.findViewById(R.id.share_item_title);
        }
    }
}
