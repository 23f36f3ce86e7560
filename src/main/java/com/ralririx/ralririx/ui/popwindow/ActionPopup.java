/*
 * Builds a popup that shows the action items of an ActionItemsBean in a horizontal list. The
 * constructor only inflates the content view and fills its icon and title. show then creates the
 * PopupWindow through PopupWindowBuilder and gives the caller's callback to a new ActionAdapter.
 * Item clicks and taps on the content view both dismiss the window, and the dismiss listener
 * reports every close to the callback through onDismiss2.
 */
package com.ralririx.ralririx.ui.popwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.data.bean.ActionItemsBean;
import com.ralririx.ralririx.ui.adapter.ActionAdapter;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.ralririx.ralririx.util.StringResources;

public class ActionPopup {

    private Context context;
    private View view;
    private RecyclerView recyclerView;
    private ActionAdapter adapter;
    private final TextView titleView;
    private final String title;
    private final ActionItemsBean data;

    /**
     * Handed to ActionAdapter for item actions; in this class only onDismiss2 is called, from the
     * window's dismiss listener.
     */
    public interface ActionPopupCallback {
        void onPrimaryAction();

        void onSecondaryAction();

        void onDismiss2();
    }

    public ActionPopup(Context context, ActionItemsBean data, String title) {
        this.context = context;
        this.title = title;
        this.data = data;
        // Inflated with no parent; this one view becomes the popup content in show.
        this.view = LayoutInflater.from(context).inflate(R.layout.j7paths_cosmetics, null);
        this.recyclerView = view.findViewById(R.id.dIQA);
        IconImageView iconImageView = view.findViewById(R.id.djki);
        iconImageView.setMyImageDrawable(361);
        this.titleView = view.findViewById(R.id.dDKY);
        titleView.setText(StringResources.getInstance().getString(734));
    }

    /**
     * Call after construction; each call builds a new window and adapter around the same content
     * view.
     */
    public void show(ActionPopupCallback callback) {
        PopupWindow popupWindow = new PopupWindowBuilder(view, null).getPopupWindow();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ActionAdapter(context, callback);
        adapter.setDatas(data.data);
        // Closing on any item click also fires onDismiss2 through the listener set below.
        adapter.setItemClickLister(() -> {
            popupWindow.dismiss();
        });
        recyclerView.setAdapter(adapter);

        // Taps on the content root that no child consumes also close the popup.
        view.setOnClickListener(v -> {
            popupWindow.dismiss();
        });
        popupWindow.setOnDismissListener(()->{
            callback.onDismiss2();
        });
    }

}
