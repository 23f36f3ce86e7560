/*
 * Shows a list of ConnectableDevice entries in a RecyclerView, where entries whose id is "0"
 * become header rows with their own layout and all other entries use the device-row layout.
 * Entries whose id matches CastDeviceActivity.APP_1 or APP_2 also show a section frame, a type
 * icon and an extra icon, and that extra icon is hidden once the install check reports the id as
 * installed. setDatas copies the given devices into the adapter's own list without notifying the
 * RecyclerView, so the caller must trigger a refresh afterwards. Tapping a row's name text passes
 * the bound device to the registered OnDeviceClickListener.
 */
package com.ralririx.ralririx.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.connectsdk.device.ConnectableDevice;
import com.ralririx.ralririx.R;
import com.ralririx.ralririx.share.AppInstallChecker;
import com.ralririx.ralririx.ui.activity.CastDeviceActivity;
import com.ralririx.ralririx.ui.widget.IconImageView;

import java.util.ArrayList;
import java.util.List;

public class DeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Activity used both to create the LayoutInflater and as the context for the install check.
     */
    private Activity context;
    private LayoutInflater inflater;

    /**
     * Owned by the adapter and never replaced, so setDatas changes only its contents.
     */
    private List<ConnectableDevice> datas;
    private OnDeviceClickListener lister;

    public DeviceAdapter(Activity context) {
        this.context = context;
        this.datas = new ArrayList<>();
    }

    /**
     * One holder class binds both layouts, so both layouts must contain all five view ids looked
     * up in DeviceViewHolder. Every visibility is set on each bind because holders are recycled
     * between header and app rows.
     */
    private void bindDeviceHolder(DeviceViewHolder holder, int pos) {
        final ConnectableDevice device = datas.get(pos);

        // An id of "0" marks a header entry
        if (TextUtils.equals("0", device.getId())) {
            holder.headerText.setVisibility(View.VISIBLE);
        } else {
            holder.headerText.setVisibility(View.GONE);
        }

        // Only the two app entries get the section frame and icons. For every other entry, the
        // else branch below hides all three.
        if (TextUtils.equals(device.getId(), CastDeviceActivity.APP_1)
                || TextUtils.equals(device.getId(), CastDeviceActivity.APP_2)
        ) {

            holder.sectionFrame.setVisibility(View.VISIBLE);

            if (TextUtils.equals(device.getId(), CastDeviceActivity.APP_1)) {
                holder.typeIcon.setMyImageDrawable(490);
            } else {
                holder.typeIcon.setMyImageDrawable(489);
            }

            holder.typeIcon.setVisibility(View.VISIBLE);
            holder.iconView.setVisibility(View.VISIBLE);

            // The device id itself is what the install check receives. When it reports installed,
            // the extra icon that was just made visible is hidden again.
            if (AppInstallChecker.isInstalled(context, device.getId())) {
                holder.iconView.setVisibility(View.GONE);
            } else {
                holder.iconView.setVisibility(View.VISIBLE);
            }
        } else {
            holder.sectionFrame.setVisibility(View.GONE);
            holder.typeIcon.setVisibility(View.GONE);
            holder.iconView.setVisibility(View.GONE);
        }

        holder.nameText.setText(device.getFriendlyName());
        // Both text views get the friendly name, so whichever one the inflated layout shows
        // displays it.
        holder.headerText.setText(device.getFriendlyName());

        // A new listener is set on each bind and captures this bind's device. A recycled holder
        // therefore reports the entry it currently shows. A null listener makes clicks do nothing.
        holder.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lister != null) {
                    lister.onDeviceClick(device);
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DeviceViewHolder) {
            bindDeviceHolder((DeviceViewHolder) holder, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns -1 for header entries, which onCreateViewHolder maps to the header layout. All
        // other entries fall through to the default type.
        ConnectableDevice device = datas.get(position);

        if (TextUtils.equals("0", device.getId())) {
            return -1;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Created on first use and reused for every later row.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }

        View view;

        if (viewType == -1) {
            view = inflater.inflate(R.layout.w12items_real, parent, false);
        } else {
            view = inflater.inflate(R.layout.y14fetched_invalid, parent, false);
        }

        return new DeviceViewHolder(view);
    }

    /**
     * Copies the elements, so later changes to the caller's list do not reach the adapter.
     */
    public void setDatas(List<ConnectableDevice> devices) {
        this.datas.clear();
        this.datas.addAll(devices);
    }

    public void setItemClickLister(OnDeviceClickListener lister) {
        this.lister = lister;
    }

    private class DeviceViewHolder extends RecyclerView.ViewHolder {
        IconImageView iconView;
        IconImageView typeIcon;

        FrameLayout sectionFrame;
        TextView nameText;
        TextView headerText;

        DeviceViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.dNpj);
            typeIcon = itemView.findViewById(R.id.dfxf);
            sectionFrame = itemView.findViewById(R.id.dBxY);
            nameText = itemView.findViewById(R.id.djeC);
            headerText = itemView.findViewById(R.id.dBNn);

            // The extra icon's drawable is fixed once per holder. Binding only toggles its
            // visibility.
            iconView.setMyImageDrawable(488);
        }
    }

    public interface OnDeviceClickListener {
        void onDeviceClick(ConnectableDevice device);
    }
}
