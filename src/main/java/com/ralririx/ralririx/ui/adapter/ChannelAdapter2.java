package com.ralririx.ralririx.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.data.bean.IptvResponse;
import com.ralririx.ralririx.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The live channels of the IPTV list under a header (the filters): logo, title and the programme on now; the
 * channel playing is marked. A tap hands the channel to the ChannelClickListener.
 */
public class ChannelAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 1;
    private final Activity context;
    private List<IptvResponse.ListDTO> datas = new ArrayList<>();
    private View headerView;
    private String playM3u8;
    private String playChannelId;
    private ChannelClickListener listener;

    public ChannelAdapter2(Activity context, String source) {
        this.context = context;
    }

    public void setDatas(List<IptvResponse.ListDTO> datas) {
        this.datas = datas;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public void setPalyM3u8(String m3u8) {
        this.playM3u8 = m3u8;
    }

    public void setPalyChannelId(String channelId) {
        this.playChannelId = channelId;
    }

    public void setItemClickLister(ChannelClickListener listener) {
        this.listener = listener;
    }

    private int offset() {
        return headerView == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < offset() ? TYPE_HEADER : 0;
    }

    @Override
    public int getItemCount() {
        return datas.size() + offset();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = viewType == TYPE_HEADER ? headerView : LayoutInflater.from(context).inflate(R.layout.iptv_channel_row, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        final int pos = position - offset();
        final IptvResponse.ListDTO channel = datas.get(pos);
        ImageLoader.load(context, (ImageView) holder.itemView.findViewById(R.id.iptv_row_logo), channel.getLogo(), R.drawable.n20execution_keywords);
        TextView title = holder.itemView.findViewById(R.id.iptv_row_title);
        title.setText(channel.getTitle());
        boolean playing = TextUtils.equals(channel.getM3u8(), playM3u8) && TextUtils.equals(channel.getId(), playChannelId);
        title.setTextColor(ContextCompat.getColor(context, playing ? R.color.afq : R.color.iptv_text));
        String show = channel.getList() != null && !channel.getList().isEmpty() ? channel.getList().get(0).name : "";
        ((TextView) holder.itemView.findViewById(R.id.iptv_row_show)).setText(show);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onChannelClick(channel, pos);
                }
            }
        });
    }

    public interface ChannelClickListener {
        void onChannelClick(IptvResponse.ListDTO listDTO, int pos);
    }
}
