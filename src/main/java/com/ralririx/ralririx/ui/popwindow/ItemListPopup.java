/*
 * Shows a horizontal episode list inside a window built by CenterPopupBuilder. The constructor
 * inflates the content and sets its icon and title text. showPopup then creates the window, fills
 * an adapter from the RecommendBean's data and wires up dismissal. Picking an episode or tapping
 * the content view dismisses the window, and each dismissal is reported through the listener's
 * onDismiss2.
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
import com.ralririx.ralririx.data.bean.RecommendBean;
import com.ralririx.ralririx.ui.adapter.EpisodeAdapter;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.ralririx.ralririx.util.StringDecoder;

public class ItemListPopup {
    private Context context;
    private final String title;
    private final RecommendBean response;
    private EpisodeAdapter adapter;
    private View contentView;
    private RecyclerView recyclerView;
    private final TextView titleView;
    // The views ItemListPopup_ViewBinding binds (a layout with a loading bar and a back button).
    RecyclerView rcyv;
    android.widget.ProgressBar controlProgress;
    TextView tvName;
    android.widget.ImageView ivClose;
    android.widget.ImageView ivBack;

    /**
     * Only inflates the content and fills its static parts; no window exists until showPopup is
     * called.
     */
    public ItemListPopup(Context context, RecommendBean response, String title) {
        this.context = context;
        this.title = title;
        this.response = response;
        contentView = LayoutInflater.from(context).inflate(R.layout.r3sickened_increased, null);
        recyclerView = contentView.findViewById(R.id.dJMz);
         IconImageView iv = contentView.findViewById(R.id.dkFN);
        iv.setMyImageDrawable(361);

         titleView = contentView.findViewById(R.id.depr);
        titleView.setText(StringDecoder.getInstance().getString(734));
    }

    /**
     * Each call builds a new window and a new adapter around the same content view. The listener
     * goes to the adapter and is also called from the dismiss callback, so a null listener would
     * throw on dismissal.
     */
    public void showPopup(final OnPopupActionListener listener) {
        final PopupWindow popupWindow = new CenterPopupBuilder(contentView, null).getPopupWindow();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new EpisodeAdapter(context, listener);
        // response is dereferenced here, so it must be non-null; its data list becomes the
        // adapter's items.
        adapter.setDatas(response.data);
        adapter.setItemClickLister(new EpisodeAdapter.OnEpisodeClickListener() {
            @Override
            public void onEpisodeClick() {
                // Selecting an episode closes the window, which in turn triggers the onDismiss2
                // callback registered below.
                popupWindow.dismiss();
            }
        });
        recyclerView.setAdapter(adapter);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                listener.onDismiss2();
            }
        });
    }

    public interface OnPopupActionListener {
        void onShare();

        void onDismiss2();

        void onPlay();
    }
}
