/*
 * Shows a full-screen dialog that lays the given items out in a three-column grid and passes the
 * position of a tapped item to the caller's listener. The adapter and layout manager are built in
 * show(), not in setupViews(), so each show() call makes a new adapter over the items list held
 * since construction. Tapping the close icon or the root layout dismisses the dialog, and a touch
 * outside cancels it.
 */
package com.ralririx.ralririx.ui.dialogs;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.data.bean.ParamsBean;
import com.ralririx.ralririx.ui.adapter.GridPickerAdapter;
import com.ralririx.ralririx.util.ScreenUtil;

import java.util.List;

public class GridPickerDialog extends BaseDialog {

    @BindView(R.id.dOYp)
    RecyclerView rv_tab;
    @BindView(R.id.dIZt)
    RelativeLayout rl_root;
    @BindView(R.id.doms)
    ImageView iv_close;
    private OnItemPickedListener listener;
    private List<ParamsBean.DataBean.FlexBean> items;
    private GridPickerAdapter adapter;
    /**
     * The context is cast to Activity in show(), so callers must pass an Activity. The items list
     * and listener are kept as references, and the listener may be null.
     */
    public GridPickerDialog(Activity context, List<ParamsBean.DataBean.FlexBean> items, OnItemPickedListener listener) {
        super(context, R.style.NoBackGroundDialog2);
        this.listener = listener;
        this.items = items;
    }

    @Override public int getLayoutId() {
        return R.layout.l5play_boundary;
    }

    @Override public void setupViews() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
    }

    @OnClick({R.id.doms,R.id.dIZt})
    public void onClose() {
        dismiss();

    }

    @Override
    public void show() {
        // Returning early while the Activity is finishing means no window is shown and no adapter
        // is built for an Activity that is going away.
        if(((Activity) context).isFinishing()){
            return;
        }
        super.show();
        final Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The window is sized after super.show() so the screen-sized width and height apply to the
        // window that show() has just made visible.
        lp.width = ScreenUtil.getScreenWidth(context);
        lp.height = ScreenUtil.getScreenHeight(context);
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
        adapter = new GridPickerAdapter(context, items);
        rv_tab.setLayoutManager(new GridLayoutManager(context, 3));
        rv_tab.setAdapter(adapter);
        // Only the position is forwarded. The bean and view that the adapter supplies are dropped,
        // and a null listener makes the tap a no-op.
        adapter.setListener((position, bean, v) -> {
            if (listener != null) {
                listener.onItemSelected(position);
            }
        });
    }


    /**
     * The caller gets the position exactly as the adapter reports it.
     */
    public interface OnItemPickedListener {
        void onItemSelected(int pos);
    }
}
