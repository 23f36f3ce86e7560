/*
 * Shows a full-screen popup with a programme's title, time and description, passed in as
 * ready-made strings. The constructor stores them and calls setup. setup inflates and binds the
 * layout, shows the window at the bottom centre of the activity's decor view and fills the three
 * text views. The close icon and a tap on the root view both dismiss the popup.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.ui.widget.IconImageView;

public class ShowDetailPopup extends PopupWindow {
    public Activity activity;


    @BindView(R.id.dIwR)
    LinearLayout root_view;
    @BindView(R.id.dPNy)
    IconImageView iv_close;
    @BindView(R.id.dmop)
    TextView tv_iptv_show_title;
    @BindView(R.id.dqyG)
    TextView tv_iptv_show_time;
    @BindView(R.id.dgMG)
    TextView tv_iptv_show_desc;

    private ShowSelectListener listener;
    String title;
    String time;
    String desc;


    public ShowDetailPopup(Activity activity, String title, String time, String desc) {
        super(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        this.title = title;
        this.time = time;
        this.desc = desc;
        this.activity = activity;
        // setup runs last because it reads title, time and desc from the fields.
        setup(activity);
    }

    private void setup(Activity activity) {
        // With a null activity nothing is shown and the bound views remain null.
        if (activity == null) return;
        View view = LayoutInflater.from(activity).inflate(R.layout.k15play_bottom, null, false);
        ButterKnife.bind(this, view);

        setContentView(view);
        setTouchable(true);
        setOutsideTouchable(true);
        // The window is displayed before the text is set; the text views redraw when their content
        // changes.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        tv_iptv_show_title.setText(title);
        tv_iptv_show_time.setText(time);
        tv_iptv_show_desc.setText(desc);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // root_view covers the whole full-screen window, so a tap on any area that a child view
        // does not consume closes the popup.
        root_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    public void setListener(ShowSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public interface ShowSelectListener {
        void onSelect(int position);
    }
}
