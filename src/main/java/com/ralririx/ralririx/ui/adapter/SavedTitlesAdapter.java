package com.ralririx.ralririx.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the saved lists (MovieListFragment, CollectionListFragment) and of the home feed's sections (HomeAdapter):
 * cover and title; a tap opens the title.
 */
abstract class SavedTitlesAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected final Activity context;
    protected List<T> datas = new ArrayList<>();

    SavedTitlesAdapter(Activity context) {
        this.context = context;
    }

    abstract String titleOf(T item);

    abstract String coverOf(T item);

    abstract void open(T item);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.browse_poster, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        T item = datas.get(position);
        ((TextView) holder.itemView.findViewById(R.id.browse_name)).setText(titleOf(item));
        ImageLoader.load(context, (ImageView) holder.itemView.findViewById(R.id.browse_cover), coverOf(item));
        holder.itemView.setOnClickListener(v -> open(item));
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }
}
