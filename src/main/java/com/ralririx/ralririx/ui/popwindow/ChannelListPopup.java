/*
 * Builds and immediately shows a full-screen popup listing channels in a vertical RecyclerView,
 * with a header showing the current channel name. The constructor stores the list, the activity
 * and the name, then calls setup. Setup inflates the layout, binds the views through ButterKnife
 * and shows the window anchored at the bottom centre of the activity's decor view. It then
 * attaches ChannelAdapter and wires the close icon and the root view to dismiss the popup.
 */
package com.ralririx.ralririx.ui.popwindow;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.data.bean.ChannelListResponse;
import com.ralririx.ralririx.ui.adapter.ChannelAdapter;
import com.ralririx.ralririx.ui.adapter.ItemClickListener;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.ralririx.ralririx.util.EventReporter;

import java.util.List;

public class ChannelListPopup extends PopupWindow implements ItemClickListener<ChannelListResponse.DataDTO.ListDTO> {
    public Activity activity;


    @BindView(R.id.dIwR)
    LinearLayout root_view;
    @BindView(R.id.dbze)
    RecyclerView rv;
    @BindView(R.id.dPNy)
    IconImageView iv_close;
    @BindView(R.id.dLsK)
    TextView tv_channel_name;

    private ChannelSelectListener listener;
    private List<ChannelListResponse.DataDTO.ListDTO> items;
    private ChannelAdapter adapter;

    private String channelName;

    public ChannelListPopup(Activity activity, List<ChannelListResponse.DataDTO.ListDTO> items,String channelName) {
        // MATCH_PARENT for both sides makes the window cover the whole screen, so root_view's
        // click handler behaves as tap-outside-to-close.
        super(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        this.items = items;
        this.activity = activity;
        this.channelName = channelName;
        // setup runs last so items, activity and channelName are already assigned when the adapter
        // and header text are filled in.
        setup(activity);
    }

    private void setup(Activity activity) {
        // With a null activity nothing is inflated or shown, and every @BindView field stays null.
        if (activity == null) return;
        EventReporter.logSimpleText("8");
        View view = LayoutInflater.from(activity).inflate(R.layout.d25side_edge, null, false);
        // ButterKnife.bind assigns the @BindView fields through ChannelListPopup_ViewBinding and
        // throws if a view id is missing, so this must run before any bound view is touched below.
        ButterKnife.bind(this, view);

        setContentView(view);
        setTouchable(true);
        setOutsideTouchable(true);
        // The window is shown before the list and header are filled; the RecyclerView picks up its
        // adapter on its next layout pass.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        adapter = new ChannelAdapter(activity, items);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(adapter);
        // Registers this popup as the adapter's click receiver, so row taps arrive in onItemClick.
        adapter.setListener(this);
        adapter.notifyDataSetChanged();
        tv_channel_name.setText(channelName);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // root_view fills the full-screen window, so a tap on any area that a child view does not
        // consume also closes the popup.
        root_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    @Override
    public void onItemClick(int position, ChannelListResponse.DataDTO.ListDTO item, View view) {

    }


    public void setListener(ChannelSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public interface ChannelSelectListener {
        void onSelect(int position);
    }
}
