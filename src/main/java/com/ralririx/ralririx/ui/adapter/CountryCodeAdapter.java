package com.ralririx.ralririx.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralririx.ralririx.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the dialing-code picker: each item is a CountryCodeBean row (1 name, 2 ISO code, 3 dialing code);
 * a tap hands the row to the OnItemClickListener.
 */
public class CountryCodeAdapter extends RecyclerView.Adapter<CountryCodeAdapter.CountryHolder> {
    private final Context context;
    private List<List<String>> datas = new ArrayList<>();
    private OnItemClickListener listener;

    public CountryCodeAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(List<List<String>> datas) {
        this.datas = datas == null ? new ArrayList<>() : datas;
    }

    public void setItemClickLister(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public CountryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CountryHolder(LayoutInflater.from(context).inflate(R.layout.account_country_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CountryHolder holder, int position) {
        final List<String> item = datas.get(position);
        holder.nameView.setText(item.get(1));
        holder.codeView.setText(item.get(3));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class CountryHolder extends RecyclerView.ViewHolder {
        final TextView nameView;
        final TextView codeView;

        CountryHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.account_country_name);
            codeView = itemView.findViewById(R.id.account_country_dial);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(List<String> item);
    }
}
