package com.ralririx.ralririx.ui.dialogs;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.data.bean.RecentItem;

/** The home screen's daily big card: the card's picture and title; "OK" goes on to the title, "Cancel" closes. */
public class ShareDialog extends BaseDialog {
    private final Bitmap bitmap;
    private final RecentItem item;
    private ShareListener shareListener;

    public interface ShareListener {
        void onShare();

        void onCancel();
    }

    public ShareDialog(Activity context, Bitmap bitmap, RecentItem item) {
        super(context, R.style.NoBackGroundDialog);
        this.bitmap = bitmap;
        this.item = item;
    }

    public void setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_dialog;
    }

    @Override
    public void setupViews() {
        ImageView image = findViewById(R.id.home_dialog_image);
        image.setImageBitmap(bitmap);
        image.setVisibility(ImageView.VISIBLE);
        ((TextView) findViewById(R.id.home_dialog_title)).setText(item.title);
        findViewById(R.id.home_dialog_cancel).setOnClickListener(v -> {
            dismiss();
            if (shareListener != null) {
                shareListener.onCancel();
            }
        });
        findViewById(R.id.home_dialog_ok).setOnClickListener(v -> {
            dismiss();
            if (shareListener != null) {
                shareListener.onShare();
            }
        });
    }
}
