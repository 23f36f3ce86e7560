/*
 * Tip bubble with one confirm text, shown above an anchor. The constructor builds and measures the
 * content and writes TRUE under a fixed SharedPrefs key each time a bubble is built.
 * showAboveAnchor positions the bubble using the measured size. Tapping the text dismisses the
 * bubble and then calls the confirm listener.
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
import com.ralririx.ralririx.util.EncodedStrings;
import com.ralririx.ralririx.util.SharedPrefs;
import com.ralririx.ralririx.util.StringDecoder;

public class TipPopup extends PopupWindow {
    private OnConfirmListener listener;
    private int popupHeight, popupWidth;

    public TipPopup(Activity activity, OnConfirmListener confirmListener) {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // For a null or finishing activity the constructor returns before any content is set, so
        // listener stays null and showAboveAnchor never shows this instance.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        listener = confirmListener;
        View view = LayoutInflater.from(activity).inflate(R.layout.p25auto_dialog, null);
        TextView tv = view.findViewById(R.id.dOPr);
        IconImageView iv = view.findViewById(R.id.dmuT);
        iv.setMyImageDrawable(135);
        tv.setText(StringDecoder.getInstance().getString(1109));
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping does nothing without a listener. With one, the bubble is dismissed
                // before the callback runs.
                if (listener != null) {
                    dismiss();
                    listener.onClick();
                }
            }
        });
        // Outside touches do not dismiss the bubble; the confirm tap is the only path here that
        // closes it.
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(view);
        // UNSPECIFIED measure specs give the content's natural size, which showAboveAnchor needs
        // before the first draw.
        view.measure(0, 0);
        popupHeight = view.getMeasuredHeight();
        popupWidth = view.getMeasuredWidth();

        SharedPrefs.put(activity, EncodedStrings.encodedText137, Boolean.TRUE);

    }


    public void showAboveAnchor(View anchor) {
        if (listener != null) {
            int orientation = anchor.getResources().getConfiguration().orientation;

            final int[] location = new int[2];
            anchor.getLocationInWindow(location);
            // Window coordinates. The bubble is centred horizontally on the anchor and raised by
            // nine tenths of its height, computed with integer division: a height of 55 gives
            // 55/10*9 = 45 px, not 49.
            showAtLocation(anchor, Gravity.NO_GRAVITY,
                    location[0] + anchor.getWidth() / 2 - popupWidth / 2, location[1] - popupHeight / 10 * 9
            );

        }

    }

    public interface OnConfirmListener {
        void onClick();
    }
}
