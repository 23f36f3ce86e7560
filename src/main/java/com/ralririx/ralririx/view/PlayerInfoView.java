package com.ralririx.ralririx.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ralririx.ralririx.data.bean.VideoListResponse;

/**
 * Shows the title of the video that is playing.
 */
public class PlayerInfoView extends AppCompatTextView {

    public PlayerInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDataType(VideoListResponse.VideoItem item) {
        setText(item == null ? "" : item.title);
    }
}
