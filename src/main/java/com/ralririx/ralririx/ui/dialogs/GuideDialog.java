package com.ralririx.ralririx.ui.dialogs;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.ralririx.ralririx.R;

/**
 * A guide picture over the home screen (a playlist or title guide); its button goes on to what it shows.
 */
public class GuideDialog extends BaseDialog {
    private final Bitmap bitmap;
    private OnConfirmListener onConfirmListener;

    public interface OnConfirmListener {
        void onConfirm();
    }

    public GuideDialog(Activity context) {
        this(context, null);
    }

    public GuideDialog(Activity context, Bitmap bitmap) {
        super(context, R.style.NoBackGroundDialog);
        this.bitmap = bitmap;
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_dialog;
    }

    @Override
    public void setupViews() {
        if (bitmap != null) {
            ImageView image = findViewById(R.id.home_dialog_image);
            image.setImageBitmap(bitmap);
            image.setVisibility(View.VISIBLE);
        }
        findViewById(R.id.home_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.home_dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onConfirmListener != null) {
                    onConfirmListener.onConfirm();
                }
            }
        });
    }
}
