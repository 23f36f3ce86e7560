package com.ralririx.ralririx.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView whose icon is chosen by number from the app's hidden icon table.
 */
public class IconImageView extends AppCompatImageView {

    public IconImageView(Context context) {
        super(context);
    }

    public IconImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows icon number {@code index} of the hidden icon table. The table is hidden like the app's
     * texts and holds no icons here, so the drawable set in the layout stays; a view without one
     * gets a plain placeholder.
     */
    public void setMyImageDrawable(int index) {
        if (getDrawable() == null) {
            GradientDrawable placeholder = new GradientDrawable();
            placeholder.setShape(GradientDrawable.OVAL);
            placeholder.setColor(Color.GRAY);
            int size = Math.round(24 * getResources().getDisplayMetrics().density);
            placeholder.setSize(size, size);
            setImageDrawable(placeholder);
        }
    }
}
