/*
 * Small wrap-content popup with a single remove option, displayed centred above an anchor view.
 * The constructor inflates the layout, sets the option's text and icon, and measures the content
 * once, so showAboveAnchor can position the popup before it has ever been drawn. Tapping the
 * option reports index 0 to the listener, if one is set, and then dismisses the popup.
 */
package com.ralririx.ralririx.ui.popwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.ui.widget.IconImageView;
import com.ralririx.ralririx.util.StringDecoder;

public class CollectionPopup extends PopupWindow {

    private OnOptionSelectListener listener;
    private int popupHeight, popupWidth;

    public CollectionPopup(Activity activity) {
        super(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.d10collection_long, null);
        TextView removeButton = view.findViewById(R.id.dcXm);
        removeButton.setText(StringDecoder.getInstance().getString(597));
        removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOptionSelected(0);
                }
                dismiss();
            }
        });
        IconImageView iv = view.findViewById(R.id.dCBl);
        iv.setMyImageDrawable(619);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        //设置PopupWindow的宽和高
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //将布局设置在PopupWindow中
        setContentView(view);

        // measure(0, 0) passes UNSPECIFIED specs and so yields the content's natural size. These
        // cached values are the only size information showAboveAnchor uses.
        view.measure(0, 0);
        popupHeight = view.getMeasuredHeight();
        popupWidth = view.getMeasuredWidth();
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setListener(OnOptionSelectListener listener) {
        this.listener = listener;
    }

    public void showAboveAnchor(View anchor) {
        final int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // Screen coordinates. The x value centres the popup on the anchor: an anchor at x=100 with
        // width 200 and a popup of width 80 gives 100+100-40=160. The y value puts the popup's
        // bottom 20 px below the anchor's top, so the two overlap slightly.
        showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + anchor.getWidth() / 2 - popupWidth / 2, location[1] - popupHeight + 20);
    }

    public interface OnOptionSelectListener {
        void onOptionSelected(int position);
    }
}
