/*
 * Shows a full-screen popup with one channel's image, title and description, which closes on the
 * close icon or on a tap on the root view. All the work happens in the constructor: it stores the
 * three values, then setup inflates and binds the layout, shows the window at the bottom centre of
 * the activity's decor view and fills the views. The image goes through ImageLoader together with
 * a drawable resource id.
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
import com.ralririx.ralririx.util.ImageLoader;

public class IptvChannelPopup extends PopupWindow {
    public Activity activity;


    @BindView(R.id.dIwR)
    LinearLayout root_view;
    @BindView(R.id.dPNy)
    IconImageView iv_close;
    @BindView(R.id.dPkF)
    IconImageView iv_channel_img;
    @BindView(R.id.diWh)
    TextView tv_iptv_channel_title;
    @BindView(R.id.dOmD)
    TextView tv_iptv_channel_desc;

    private ChannelPopupListener listener;
    String title;
    String imageUrl;
    String desc;

    public IptvChannelPopup(Activity activity, String title, String imageUrl, String desc) {
        super(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        this.title = title;
        this.imageUrl = imageUrl;
        this.desc = desc;
        this.activity = activity;
        // setup must come after the field assignments because it reads title, desc and imageUrl
        // directly.
        setup(activity);
    }

    private void setup(Activity activity) {
        // With a null activity nothing is inflated or shown.
        if (activity == null) return;
        View view = LayoutInflater.from(activity).inflate(R.layout.o11list_forward, null, false);
        ButterKnife.bind(this, view);

        setContentView(view);
        setTouchable(true);
        setOutsideTouchable(true);
        // The texts and image are set after the window is already showing; the views redraw when
        // their content changes.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        tv_iptv_channel_title.setText(title);
        tv_iptv_channel_desc.setText(desc);
        // ImageLoader receives the activity, the target view, the URL and a drawable resource id,
        // in that order.
        ImageLoader.load(activity,iv_channel_img,imageUrl,R.drawable.n20execution_keywords);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // root_view spans the full-screen window, so a tap on any area that a child view does not
        // consume dismisses the popup.
        root_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    public void setListener(ChannelPopupListener listener) {
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public interface ChannelPopupListener {
        void onSelect(int position);
    }
}
