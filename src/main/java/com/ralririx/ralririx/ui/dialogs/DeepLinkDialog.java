package com.ralririx.ralririx.ui.dialogs;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.ralririx.ralririx.R;
import com.ralririx.ralririx.util.ImageLoader;

/**
 * The picture a deep link brings (the deep-link play or dialog URL of ServerUrls), shown once over the home screen.
 */
public class DeepLinkDialog extends BaseDialog {
    private final String url;

    public DeepLinkDialog(Activity context, String url, String type) {
        super(context, R.style.NoBackGroundDialog);
        this.url = url;
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_dialog;
    }

    @Override
    public void setupViews() {
        ImageView image = findViewById(R.id.home_dialog_image);
        image.setVisibility(View.VISIBLE);
        ImageLoader.load(context, image, url);
        findViewById(R.id.home_dialog_cancel).setVisibility(View.GONE);
        findViewById(R.id.home_dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
