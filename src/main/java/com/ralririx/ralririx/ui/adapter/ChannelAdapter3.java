package com.ralririx.ralririx.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.data.bean.ChannelListResponse;
import com.ralririx.ralririx.ui.fragment.IptvChannelFragment;
import com.ralririx.ralririx.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The live channels found by a search: logo, title and the programme on now; a tap hands the channel to the
 * OnItemClickListener.
 */
public class ChannelAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity context;
    private List<ChannelListResponse.DataDTO> datas = new ArrayList<>();
    private OnItemClickListener listener;

    public ChannelAdapter3(Activity context, int ptype, IptvChannelFragment.PlaybackListener lister, int source) {
        this.context = context;
    }

    public void setDatas(List<ChannelListResponse.DataDTO> list) {
        if (list != null) {
            datas = list;
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.search_result_item, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final ChannelListResponse.DataDTO channel = datas.get(position);
        ImageLoader.load(context, (ImageView) holder.itemView.findViewById(R.id.search_item_cover), channel.getLogo(), R.drawable.r18vertical_rects);
        String title = channel.getTitle();
        if (channel.getList() != null && !channel.getList().isEmpty()) {
            title = title + "\n" + channel.getList().get(0).name;
        }
        ((TextView) holder.itemView.findViewById(R.id.search_item_title)).setText(title);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(channel, position);
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(ChannelListResponse.DataDTO dataDTO, int position);
    }
}
