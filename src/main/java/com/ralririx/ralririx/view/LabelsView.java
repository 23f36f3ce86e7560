package com.ralririx.ralririx.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.ralririx.ralririx.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * A row of small framed labels (a movie's tags), wrapping over at most maxLines lines.
 */
public class LabelsView extends TagFlowLayout {

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        requestLayout();
    }

    public void setLabels(List<String> labels) {
        removeAllViews();
        if (labels == null) {
            return;
        }
        for (String label : labels) {
            if (!TextUtils.isEmpty(label)) {
                addView(createTag(getContext(), label));
            }
        }
    }
}
