/*
 * Shows a full-screen popup listing IPTV channels in a vertical RecyclerView, scrolled to the
 * entry flagged as selected, and reports a tapped row to an ItemSelectListener. setup inflates and
 * binds the layout, displays the window at the bottom centre of the activity's decor view, then
 * attaches CategoryChipAdapter with this class as its click receiver. A tap clears the select flag
 * on every item, sets it on the tapped one, dismisses the popup and passes on the position. The
 * flags are stored on the caller's item objects, so a popup built later from the same list scrolls
 * to that row.
 */
package com.ralririx.ralririx.ui.popwindow;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.data.bean.IptvListResponse;
import com.ralririx.ralririx.ui.adapter.CategoryChipAdapter;
import com.ralririx.ralririx.ui.adapter.ItemClickListener;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.ralririx.ralririx.util.EventReporter;

import java.util.List;

public class ChoicePopup extends PopupWindow implements ItemClickListener<IptvListResponse.IptvChannel> {
    public Activity activity;


    @BindView(R.id.dIwR)
    LinearLayout root_view;
    @BindView(R.id.dbze)
    RecyclerView rv;
    @BindView(R.id.dPNy)
    IconImageView iv_close;

    private ItemSelectListener listener;
    private List<IptvListResponse.IptvChannel> items;
    private CategoryChipAdapter adapter;

    public ChoicePopup(Activity activity, List<IptvListResponse.IptvChannel> items) {
        super(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        this.items = items;
        this.activity = activity;
        setup(activity);
    }

    private void setup(Activity activity) {
        // A null activity leaves the popup unshown and its bound views null.
        if (activity == null) return;
        EventReporter.logSimpleText("8");
        View view = LayoutInflater.from(activity).inflate(R.layout.u24started_moon, null, false);
        ButterKnife.bind(this, view);

        setContentView(view);
        setTouchable(true);
        setOutsideTouchable(true);
        // The window is shown first; the adapter and scroll position are applied afterwards and
        // take effect on the RecyclerView's next layout.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        adapter = new CategoryChipAdapter(activity, items);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(adapter);
        adapter.setListener(this);
        adapter.notifyDataSetChanged();

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        root_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Every flagged item triggers a scroll, so with several flagged the list ends at the last
        // one, for example flags at 2 and 5 end at 5; with none flagged the list stays at the top.
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).isSelect()) {
                    rv.scrollToPosition(i);
                }
            }
        }
    }

    @Override
    public void onItemClick(int position, IptvListResponse.IptvChannel item, View view) {
        // Without a listener a tap changes no flags and leaves the popup open.
        if (listener == null) return;
        // All flags are reset first so exactly one item is selected afterwards; position must be a
        // valid index into items.
        for (IptvListResponse.IptvChannel channel : items) {
            channel.setSelect(false);
        }
        items.get(position).setSelect(true);
        // dismiss runs before onSelect, so the listener sees the popup already closed.
        dismiss();
        listener.onSelect(position);
    }

    public void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public interface ItemSelectListener {
        void onSelect(int position);
    }
}
