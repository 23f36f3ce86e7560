/*
 * Shows a list of stars as fixed-size portrait tiles with a name and a cover image. setDatas
 * replaces the rows and stores the context strings that a click later sends to EventReporter.
 * onCreateViewHolder inflates one layout and sizes it from the screen width, and onBindViewHolder
 * fills each tile. A click, after ClickGuard filters fast repeats, sends two reports and opens the
 * star's topic page.
 */
package com.ralririx.ralririx.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.data.bean.MovieListResponse;
import com.ralririx.ralririx.util.ActivityLauncher;
import com.ralririx.ralririx.util.AppContext;
import com.ralririx.ralririx.util.ClickGuard;
import com.ralririx.ralririx.util.EventReporter;
import com.ralririx.ralririx.util.ImageLoader;
import com.ralririx.ralririx.util.ScreenUtil2;

import java.util.ArrayList;
import java.util.List;

public class StarListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private List<MovieListResponse.DataBeanX.DataBean> datas = new ArrayList<>();
    private Activity context;
    /**
     * These values are set by setDatas. tilte, mlistId and scename are passed into the click
     * reports.
     */
    private String tilte,mlistId,scename,videoType,itemType;
    private final int screenWidth;
    /**
     * Fixed at construction and sent as the first argument of reportOctet on every click.
     */
    private String tabName;

    public StarListAdapter(Activity context, String tabName) {
        this.context = context;
        this.tabName = tabName;
        screenWidth = ScreenUtil2.getScreenWidth(context);
    }

    private class StarViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout container;
        ImageView cover;
        TextView nameText;
        LinearLayout infoLayout;

        public StarViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.dnPb);
            cover = view.findViewById(R.id.dqWZ);
            nameText = view.findViewById(R.id.dhmp);
            infoLayout = view.findViewById(R.id.dHcT);

            // For example, on a 1080-wide screen the width is (1080-180)/3 = 300 and the height is
            // 300*268/182 = 441 after truncation.
            int item_width = (screenWidth - 180)/3;
            int item_height = item_width * 268 / 182;

            // 720-wide screens use a 140 margin, giving a width of 193 and a height of 284.
            if (screenWidth == 720) {
                item_width = (screenWidth - 140)/3;
                item_height = item_width * 268 / 182;
            }

            ViewGroup.LayoutParams lp = container.getLayoutParams();
            if(screenWidth ==720){
                // 720 宽屏幕单独处理
                lp.width = item_height *90/115;
            }else{
                // The width is derived back from the height. For example, at 1080 it is 441*87/115
                // = 333, and at 720 it is 284*90/115 = 222.
                lp.width = item_height *87/115;
            }

            lp.height = item_height;
            container.setLayoutParams(lp);



        }
    }

    private void bindStarHolder(final StarViewHolder holder, int position) {
        final MovieListResponse.DataBeanX.DataBean bean = datas.get(position);

        holder.cover.setScaleType(ImageView.ScaleType.CENTER_CROP);

        holder.nameText.setText(bean.getStar_name());
        ImageLoader.load(AppContext.get(),holder.cover,bean.getCover(),R.drawable.r18vertical_rects);

        // Each accepted click sends both reports before opening the topic page for this bean's id,
        // name and cover.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // 上报点击事件
                EventReporter.reportOctet(tabName,"6",bean.getId(),bean.getStar_name(),"3",scename,mlistId, tilte);
                EventReporter.reportTimedDetailed(14,""+bean.getId(),bean.getStar_name(),"","",3,scename,tilte,"","");
                ActivityLauncher.openTopicPage(context,  bean.getId(), bean.getStar_name(), bean.getCover() );
            }
        });
    }



    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (datas.size() > 0) {
            // The view type is the numeric star id, and an empty id gives 0. An id that is not
            // numeric makes Integer.parseInt throw. Only one layout is inflated whatever the type.
            return TextUtils.isEmpty(datas.get(position).getId()) ? 0 : Integer.parseInt(datas.get(position).getId());
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof StarViewHolder) {
            bindStarHolder((StarViewHolder)holder,position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View view = inflater.inflate(R.layout.h19cruise_overcoats, parent, false);
        return new StarViewHolder(view);
    }

    /**
     * Replaces the rows and stores the report context. The list must be non-null because it goes
     * straight to addAll. This method does not notify the adapter.
     */
    public void setDatas(List<MovieListResponse.DataBeanX.DataBean> datas, String tilte,String mlistId,String videoType,String itemType,String scename) {
        this.tilte = tilte;
        this.mlistId = mlistId;
        this.videoType = videoType;
        this.scename = scename;
        this.itemType = itemType;
        this.datas.clear();
        this.datas.addAll(datas);
    }
}
